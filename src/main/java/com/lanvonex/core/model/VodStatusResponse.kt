/*
 * Parses a reply that groups VodStatus entries under movie, season and episode keys, each a
 * string-keyed map.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

data class VodStatusResponse(
    @SerializedName("Vod::Movie")
    val vodMovies: Map<String, VodStatus>?,
    @SerializedName("Vod::Season")
    val vodSeason: Map<String, VodStatus>?,
    @SerializedName("Vod::Episode")
    val vodEpisode: Map<String, VodStatus>?
)
