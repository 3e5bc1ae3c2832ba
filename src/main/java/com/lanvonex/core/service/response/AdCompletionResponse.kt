/*
 * Gson model for an ad completion reply: a success flag and the last_ad integer.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

data class AdCompletionResponse(
        @SerializedName("success")
        val success: Boolean,

        @SerializedName("last_ad")
        val lasAd: Int
)
