/*
 * Maps teaser kinds to integer codes and back, so that a stored or received number can choose how
 * a teaser is shown.
 */
package com.lanvonex.mobile.teaser.type

enum class TeaserType(val value: Int) {
    DEFAULT(0),
    PROGRAM(1),
    SERIES(2),
    AVOD(3),
    EDITORIAL(4),
    EDITORIAL_COLLECTION(5),
    VOD_MOVIE(6),
    VOD_SERIES(7);

    companion object FACTORY {
        /**
         * Codes 0 to 6 map one to one, and every other value, such as 7, -1 or 42, falls to
         * VOD_SERIES.
         */
        fun fromValue(type: Int): TeaserType {
            return when (type) {
                0 -> DEFAULT
                1 -> PROGRAM
                2 -> SERIES
                3 -> AVOD
                4 -> EDITORIAL
                5 -> EDITORIAL_COLLECTION
                6 -> VOD_MOVIE
                else -> VOD_SERIES
            }
        }
    }
}
