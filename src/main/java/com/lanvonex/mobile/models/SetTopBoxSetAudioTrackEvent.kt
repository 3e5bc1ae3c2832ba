package com.lanvonex.mobile.models

import com.google.gson.annotations.SerializedName

/**
 * Body of enable_audio_track: the entry id of the audio track, as the box reports it in
 * audio_track_id.
 */
class SetTopBoxSetAudioTrackEvent {
    @SerializedName("audio_track_id")
    var audioTrackId: String? = null
}
