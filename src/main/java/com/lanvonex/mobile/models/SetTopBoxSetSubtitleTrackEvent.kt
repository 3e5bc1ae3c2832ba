package com.lanvonex.mobile.models

import com.google.gson.annotations.SerializedName

/**
 * Body of enable_subtitle_track: the entry id of the subtitle track, as the box reports it in
 * subtitle_id.
 */
class SetTopBoxSetSubtitleTrackEvent {
    @SerializedName("subtitle_id")
    var subtitleId: String? = null
}
