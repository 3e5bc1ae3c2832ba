package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.SeriesInfo

/**
 * Response of the series endpoint, carrying the "series" object.
 */
data class SeriesResponse(
    @SerializedName("series") val series: SeriesInfo
)
