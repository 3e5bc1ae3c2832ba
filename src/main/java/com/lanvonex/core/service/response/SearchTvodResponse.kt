package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.TvodFilm

/**
 * Result of the TVOD film search; films is null when the key is missing.
 */
class SearchTvodResponse : ZapiResponse() {
    @SerializedName("films")
    val films: List<TvodFilm>? = null
}
