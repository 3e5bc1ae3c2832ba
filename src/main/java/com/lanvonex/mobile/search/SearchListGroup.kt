/*
 * Pairs a list of search results with a title string resource chosen from the group's type code.
 * Known codes map to fixed titles, and any other code gets the empty string resource. Equality and
 * hash use only the title, so two groups compare equal whatever their items or element type.
 */
package com.lanvonex.mobile.search

import com.mnet.player.R
import com.lanvonex.core.service.response.SearchVodResponse

class SearchListGroup<T>(type: String, results: List<T>) {

    val items: List<T>
    val titleRes: Int

    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false
        val that = o as SearchListGroup<*>
        // Example: a group of type "l" equals a group of type "le" holding different items,
        // because both map to the same title.
        return titleRes == that.titleRes
    }

    override fun hashCode(): Int {
        return titleRes
    }

    init {
        // Matching is exact and case-sensitive. Every unknown type gets empty_string, so all such
        // groups are equal to each other.
        titleRes = when (type) {
            CHANNEL -> R.string.search_result_group_channels
            AT_EPISODE -> R.string.search_result_group_available_now
            PAST, PAST_LEGACY -> R.string.search_result_group_available_past
            RECORDING -> R.string.playlist
            AVOD -> R.string.search_result_group_ondemand
            TVOD -> R.string.tvod
            SearchVodResponse.SEARCH_VOD -> R.string.vod_search_results_title
            UNAVAILABLE -> R.string.search_result_group_available_later
            else -> R.string.empty_string
        }
        items = results
    }

    companion object {
        private const val CHANNEL = "search_type_channel"
        private const val AT_EPISODE = "e"
        private const val PAST = "l"
        private const val PAST_LEGACY = "le"
        private const val RECORDING = "search_type_recordings"
        private const val AVOD = "avod"
        private const val TVOD = "tvod"
        private const val UNAVAILABLE = "g"
    }
}
