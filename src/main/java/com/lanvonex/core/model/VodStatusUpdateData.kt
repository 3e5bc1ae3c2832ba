/*
 * Carries a status update for one teasable, identified by type and id. Audio language, caption
 * language and position default to null, so callers may pass only some of them.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

data class VodStatusUpdateData(
    @SerializedName("teasable_type")
    val teasableType: TeasableType,
    @SerializedName("teasable_id")
    val teasableId: String,
    @SerializedName("audio_language_code")
    val audioLanguageCode: String? = null,
    @SerializedName("caption_language_code")
    val captionLanguageCode: String? = null,
    @SerializedName("position")
    val positionInSeconds: Long? = null
)
