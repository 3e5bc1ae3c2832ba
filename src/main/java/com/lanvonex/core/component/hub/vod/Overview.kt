/*
 * Parcelable text bundle for a VOD item's overview, description, audio and subtitle languages, and
 * video qualities.
 */
package com.lanvonex.core.component.hub.vod

import android.os.Parcel
import android.os.Parcelable
import android.os.Parcelable.Creator

/**
 * videoQualities defaults to null, so callers may build an Overview from the first four strings
 * alone.
 */
data class Overview(
    val overview: String?, val description: String?, val audioLanguages: String?, val subtitleLanguages: String?,
    val videoQualities: String? = null
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Writes the five strings in constructor order, and createFromParcel reads them back in that
     * same order. A new field must be added at the same position in both, or later values land in
     * the wrong properties.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(overview)
        parcel.writeString(description)
        parcel.writeString(audioLanguages)
        parcel.writeString(subtitleLanguages)
        parcel.writeString(videoQualities)
    }

    companion object {

        @JvmField
        val CREATOR: Creator<Overview> = OverviewCreator()
    }

    class OverviewCreator : Creator<Overview> {
        override fun createFromParcel(input: Parcel): Overview {
            return Overview(
                input.readString(), input.readString(), input.readString(), input.readString(),
                input.readString()
            )
        }

        override fun newArray(size: Int): Array<Overview?> {
            return arrayOfNulls(size)
        }
    }
}
