package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.AvodVideo

/**
 * Result of the AVOD video search; avodVideos is null when the key is missing.
 */
class SearchAvodResponse : ZapiResponse() {
    @SerializedName("videos")
    val avodVideos: List<AvodVideo>? = null
}
