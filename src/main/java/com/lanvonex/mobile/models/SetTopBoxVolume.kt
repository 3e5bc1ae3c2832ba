package com.lanvonex.mobile.models

import com.google.gson.annotations.SerializedName

/**
 * Body of set_volume: the volume 0-100.
 */
class SetTopBoxVolume(
    @SerializedName("volume")
    val volume: Int
)
