/*
 * Returns a new random UUID string on each call; nothing is cached.
 */
package app.pageinfo

import java.util.UUID

class UuidGenerator {
    fun generateUuid(): String = UUID.randomUUID().toString()
}
