/*
 * Maps each order option kind to its position in the option list.
 */
package com.lanvonex.mobile.vod.orderoptions

enum class ContentOrderLevel(private val index: Int) {
    SEASON(0),
    EPISODE(1);

    fun getIndex(): Int = index
}
