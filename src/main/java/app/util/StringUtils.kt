/*
 * Wraps Kotlin's isBlank, with isNotBlank as its negation, so strings made only of whitespace
 * count as blank.
 */
package app.util

object StringUtils {
    fun isBlank(string: String) = string.isBlank()
    fun isNotBlank(string: String) = !isBlank(string)
}
