/*
 * Models one receiver status report that Gson reads from JSON. Each property is bound to a
 * snake_case key through @SerializedName. Renaming a Kotlin property therefore leaves parsing
 * intact, but editing a key string changes which JSON field fills that property.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName

/**
 * This is a plain class, not a data class, so two events with equal fields do not compare equal
 * and there is no copy(). The four id fields are nullable, while the rest fall back to defaults
 * such as ReceiverMode.UNKNOWN, ActIVE, ENDED, 0, "" or an empty list.
 */
class ReceiverStatusEvent(
        @SerializedName("recording_id")
        val recordingId: Long? = null,

        @SerializedName("subtitle_id")
        val subtitleTrackId: String? = null,

        @SerializedName("audio_track_id")
        val audioTrackId: String? = null,

        @SerializedName("public_id")
        val publicId: String? = null,

        @SerializedName("mode")
        val mode: ReceiverMode = ReceiverMode.UNKNOWN,

        @SerializedName("duration")
        val duration: Long = 0,

        @SerializedName("volume")
        val volume: Int = 0,

        @SerializedName("receiver_state")
        val receiverState: ReceiverState = ReceiverState.ACTIVE,

        @SerializedName("position")
        val position: Long = 0,

        @SerializedName("program_id")
        val programId: Long = 0,

        @SerializedName("updated_at")
        val updatedAt: String = "",

        @SerializedName("success")
        val success: Boolean = false,

        @SerializedName("stb_volume")
        val stbVolume: Int = 0,

        @SerializedName("player_state")
        val playerState: PlayerState = PlayerState.ENDED,

        @SerializedName("stream_url")
        val streamUrl: String = "",

        @SerializedName("audio_tracks")
        val audioTracks: List<MediaTrackItem> = emptyList(),

        @SerializedName("subtitles")
        val subtitleTracks: List<MediaTrackItem> = emptyList(),

        @SerializedName("cid")
        val cid: String = ""
)
