/*
 * Gson model of a media track, holding an id and a language code that may both be null.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

data class MediaTrackItem(
    @SerializedName("id") val id: String?,
    @SerializedName("languageCode") val languageCode: String?
)
