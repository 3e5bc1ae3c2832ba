package com.lanvonex.mobile.models

import com.google.gson.annotations.SerializedName

/**
 * Body of the set-top box calls that carry no other data (play, quit, pause, get_media_info,
 * get_audio_track_infos, get_subtitle_track_infos): only the time the command was sent, in ms.
 */
class SetTopBoxEvent {
    @SerializedName("timestamp")
    var timestamp: Long = 0
}
