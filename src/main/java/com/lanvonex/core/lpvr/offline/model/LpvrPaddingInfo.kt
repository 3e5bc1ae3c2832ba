package com.lanvonex.core.lpvr.offline.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.PaddingInfo
import kotlinx.android.parcel.Parcelize
import kotlin.math.max

@Parcelize
internal data class LpvrPaddingInfo(
    @SerializedName("pre") private val preInSec: Int,
    @SerializedName("post") private val postInSec: Int
) : Parcelable {
    /**
     * A negative pre padding is clamped to 0, so -30 becomes 0, while post passes through
     * unchanged.
     */
    fun toPaddingInfo(): PaddingInfo = PaddingInfo(max(preInSec, 0), postInSec)
}
