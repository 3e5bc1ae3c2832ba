/*
 * Recording padding in seconds, read from the JSON keys "pre" and "post". It is converted to the
 * shared PaddingInfo model and carried between components through a Parcel.
 */
package com.lanvonex.core.lpvr.offline.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.model.PaddingInfo
import kotlin.math.max

data class LpvrPaddingInfo(
    @SerializedName("pre") private val preInSec: Int,
    @SerializedName("post") private val postInSec: Int
) : Parcelable {
    /**
     * A negative pre value is clamped to 0, so pre=-30 and post=60 give PaddingInfo(0, 60); post
     * is passed on unchanged, even when negative.
     */
    fun toPaddingInfo(): PaddingInfo = PaddingInfo(max(preInSec, 0), postInSec)

    // Parcelable written out by hand (no parcelize plugin): pre, then post.
    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(preInSec)
        dest.writeInt(postInSec)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<LpvrPaddingInfo> = object : Parcelable.Creator<LpvrPaddingInfo> {
            // Reads must match the order in writeToParcel: the first int is pre and the second is
            // post, since Kotlin evaluates arguments left to right.
            override fun createFromParcel(parcel: Parcel): LpvrPaddingInfo =
                LpvrPaddingInfo(parcel.readInt(), parcel.readInt())

            override fun newArray(size: Int): Array<LpvrPaddingInfo?> = arrayOfNulls(size)
        }
    }
}
