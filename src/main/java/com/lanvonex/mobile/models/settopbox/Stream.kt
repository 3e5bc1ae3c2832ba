/*
 * Carries stream playback settings read by Gson. Most JSON keys are snake_case, but startPadding
 * and endPadding use camelCase keys.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

/**
 * paused_at and both offsets default to -1, while the other numbers default to 0. brandTitle and
 * brandLogoToken have no default, so Kotlin callers must pass them.
 */
data class Stream(
    @SerializedName("mode") val mode: StreamMode,
    @SerializedName("forward_seeking") val forwardSeeking: Boolean = true,
    @SerializedName("start") val startInSeconds: Long = 0,
    @SerializedName("end") val endInSeconds: Long = 0,
    @SerializedName("startPadding") val startPadding: Int = 0,
    @SerializedName("endPadding") val endPadding: Int = 0,
    @SerializedName("paused_at") val pausedAtInSeconds: Int = -1,
    @SerializedName("allowed_offset") val allowedOffsetInSeconds: Int = -1,
    @SerializedName("offset") val offsetInSeconds: Int = -1,
    @SerializedName("brand_title")
    val brandTitle: String?,
    @SerializedName("brand_logo_token")
    val brandLogoToken: String?
)
