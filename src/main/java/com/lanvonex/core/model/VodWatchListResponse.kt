/*
 * Holds Gson-parsed watched movies and series as string-keyed maps, and either map may be null.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

data class VodWatchListResponse(
    @SerializedName("Vod::Movie") val vodMovies: Map<String, VodWatchedItem>?,
    @SerializedName("Vod::Series") val vodSeries: Map<String, VodWatchedItem>?
)
