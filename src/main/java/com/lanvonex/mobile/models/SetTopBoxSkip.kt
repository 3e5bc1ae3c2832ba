package com.lanvonex.mobile.models

import com.google.gson.annotations.SerializedName

/**
 * Body of the relative seek call (method=seek): the number of seconds to skip, negative for back.
 */
class SetTopBoxSkip {
    @SerializedName("skip_seconds")
    var skipSeconds: Long = 0
}
