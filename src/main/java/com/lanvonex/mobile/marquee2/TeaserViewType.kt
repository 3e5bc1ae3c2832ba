/*
 * Lists the marquee holder kinds, and the adapter uses their ordinals as view types.
 */
package com.lanvonex.mobile.marquee2

enum class TeaserViewType {
    AVOD, PROGRAM_INFO, EDITORIAL, VOD_MOVIE, VOD_SERIES, DEFAULT
}
