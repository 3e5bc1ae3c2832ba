/*
 * Receives the finished UUID text that a presenter wants shown on screen.
 */
package com.lanvonex.core.settings.uuid

interface UuidDisplay {
    fun setUuid(uuid: String)
}
