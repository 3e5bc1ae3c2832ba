/*
 * Gson fills each property from its snake_case JSON key; allowedQuality is nullable, so that key
 * may be missing or null.
 */
package com.lanvonex.core.component.timeshift

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.QualityLevel

data class RegisterTimeshiftResponse(
    @SerializedName("registered_at") var registeredAtInSec: Int,
    @SerializedName("allowed_offset") var allowedOffsetInSec: Int,
    @SerializedName("allowed_quality") var allowedQuality: QualityLevel?,
    @SerializedName("forward_seeking") var isForwardSeeking: Boolean
)
