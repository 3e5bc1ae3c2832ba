package com.lanvonex.mobile.models

import com.google.gson.annotations.SerializedName

/**
 * Body of the absolute seek call (method=seek): the position to seek to.
 */
class SetTopBoxSeekTo {
    @SerializedName("seek_to")
    var seekTo: Long = 0
}
