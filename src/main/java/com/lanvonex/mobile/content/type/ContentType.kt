/*
 * Pairs each content kind with a fixed integer code and converts codes back to kinds.
 */
package com.lanvonex.mobile.content.type

enum class ContentType(private val value: Int) {
    DEFAULT(0),
    PROGRAM(1),
    SERIES(2),
    AVOD(3),
    EDITORIAL(4);

    fun getValue() = value

    companion object {
        /**
         * Any code outside 0..3, including 4 and negatives, maps to EDITORIAL.
         */
        fun fromValue(value: Int): ContentType {
            return when (value) {
                0 -> DEFAULT
                1 -> PROGRAM
                2 -> SERIES
                3 -> AVOD
                else -> EDITORIAL
            }
        }
    }
}
