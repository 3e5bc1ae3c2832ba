/*
 * Lists the stream modes, each read from the lowercase JSON string given in its @SerializedName.
 */
package com.lanvonex.mobile.models.settopbox

import com.google.gson.annotations.SerializedName
import com.lanvonex.core.service.GsonEnumFactory

@GsonEnumFactory.CaseInsensitive
enum class StreamMode {
    @SerializedName("live")
    LIVE,
    @SerializedName("recall")
    RECALL,
    @SerializedName("timeshift")
    TIMESHIFT,
    @SerializedName("recording")
    RECORDING,
    @SerializedName("avod")
    AVOD,
    @GsonEnumFactory.DefaultEnumValue
    UNKNOWN,
}
