/*
 * Recording padding in whole seconds, read from the JSON keys "pre" and "post". It is exposed as
 * Joda durations and is Parcelable.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import org.joda.time.Duration

data class PaddingInfo(
        @SerializedName("pre")
        val preInSec: Int,
        @SerializedName("post")
        val postInSec: Int
) : Parcelable {
    /**
     * Returns duration to include in start of the recording.
     */
    val pre: Duration
        get() = Duration(preInSec * 1000L)

    /**
     * Returns duration to include in end of the recording.
     */
    val post: Duration
        get() = Duration(postInSec * 1000L)


    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Pre is written before post, and createFromParcel reads them in that same order; changing
        // either side alone would swap the two values.
        parcel.writeInt(preInSec)
        parcel.writeInt(postInSec)
    }

    companion object CREATOR : Parcelable.Creator<PaddingInfo> {
        override fun createFromParcel(parcel: Parcel): PaddingInfo {
            // Arguments are evaluated left to right, so the first int read becomes preInSec.
            return PaddingInfo(parcel.readInt(), parcel.readInt())
        }

        override fun newArray(size: Int): Array<PaddingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
