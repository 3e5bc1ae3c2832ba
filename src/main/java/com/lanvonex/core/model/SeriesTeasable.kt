/*
 * Carries a series teaser as Gson reads it from JSON, and writes it to and reads it from an
 * Android Parcel so it can be passed between components. The Parcel constructor reads the fields
 * in the same order that writeToParcel writes them.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class SeriesTeasable(
    @SerializedName("cid")
    val cid: String,
    @SerializedName("tv_series_id")
    val seriesId: Int,
    @SerializedName("image_token")
    val imageToken: String?,
    @SerializedName("title")
    val title: String,
    @SerializedName("text")
    val subTitle: String,
    @SerializedName("recordings_only")
    val recordingsOnly: Boolean,
    @SerializedName("series_recording_eligible")
    val seriesRecordingEligible: Boolean
) : Parcelable {
    /**
     * cid, title and subTitle are read with !!, so a parcel holding null in those slots throws,
     * and only imageToken may be null; each boolean comes back true for any non-zero byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cid)
        parcel.writeInt(seriesId)
        parcel.writeString(imageToken)
        parcel.writeString(title)
        parcel.writeString(subTitle)
        parcel.writeByte(if (recordingsOnly) 1 else 0)
        parcel.writeByte(if (seriesRecordingEligible) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<SeriesTeasable> {
        override fun createFromParcel(parcel: Parcel): SeriesTeasable {
            return SeriesTeasable(parcel)
        }

        override fun newArray(size: Int): Array<SeriesTeasable?> {
            return arrayOfNulls(size)
        }
    }
}
