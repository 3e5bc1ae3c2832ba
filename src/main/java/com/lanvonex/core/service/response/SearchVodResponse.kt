package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

/**
 * Result of the VOD search; results is null when the key is missing.
 */
class SearchVodResponse : ZapiResponse() {
    @SerializedName("results")
    val results: List<VodResult>? = null

    companion object {
        /** Key of the VOD search result group in the search results list. */
        const val SEARCH_VOD = "search_type_vod"
    }
}
