/*
 * Pairs a cid with a nullable timeshift flag and an untyped nullable list that Gson fills with raw
 * JSON values.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

data class StreamInfo(
        @SerializedName("cid")
        val cid: String = "",

        @SerializedName("isTimeshiftAllowed")
        val isTimeshiftAllowed: Boolean?,

        @SerializedName("streamContent")
        val streamContent: List<Any?>?
)
