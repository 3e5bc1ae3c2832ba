/*
 * Holds the display data of a VOD episode and writes its Parcelable form by hand. writeToParcel
 * and createFromParcel must keep the same field order, because parcel values are read back by
 * position. The three non-null strings are read with !!, while imageToken and token may round-trip
 * as null.
 */
package com.lanvonex.core.player.types

import android.os.Parcel
import android.os.Parcelable

data class VodEpisodePlayableData(
    val id: String,
    val title: String,
    val subtitle: String,
    val imageToken: String?,
    val durationInMillis: Long,
    val token: String?,
) : Parcelable {
    /**
     * Zero, because no file descriptors are written.
     */
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(imageToken)
        parcel.writeLong(durationInMillis)
        parcel.writeString(token)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VodEpisodePlayableData> = object : Parcelable.Creator<VodEpisodePlayableData> {
            override fun createFromParcel(parcel: Parcel): VodEpisodePlayableData = VodEpisodePlayableData(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString(),
                parcel.readLong(),
                parcel.readString(),
            )

            // Returns an array of nulls of the requested size for the platform to fill.
            override fun newArray(size: Int): Array<VodEpisodePlayableData?> {
                return arrayOfNulls(size)
            }
        }
    }
}
