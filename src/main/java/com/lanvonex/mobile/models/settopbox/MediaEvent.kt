/*
 * Gson model of one media event from the set-top box. It carries the playback position, the
 * channel, program, recording and stream details, and the metadata of the next item. Every nested
 * object is nullable, so code reading an event must handle any of them being absent.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.StreamType

data class MediaEvent(
    @SerializedName("currentTime") val currentTime: Int = 0,
    @SerializedName("nextMetadata") val nextMetadata: NextMetadata?,
    @SerializedName("stream") val stream: Stream?,
    @SerializedName("success") val success: Boolean = false,
    @SerializedName("channel") val channel: Channel?,
    @SerializedName("recording") val recording: Recording?,
    @SerializedName("streamInfo") val streamInfo: StreamInfo?,
    @SerializedName("program") val program: Program?,
    @SerializedName("autoplay") val autoplay: Boolean = false,
    @SerializedName("url") val url: String?,
    @SerializedName("mediaLaUrl") val licenseUrl: String?,
    @SerializedName("streamType") val streamType: StreamType?
)
