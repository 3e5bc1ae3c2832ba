/*
 * Pairs a media track with its display label and implements Parcelable by hand so the pair can be
 * written to and read from a Parcel.
 */
package com.lanvonex.core.component.language

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.MediaTrack

data class LanguageNameMediaTrack(
    val mediaTrack: MediaTrack,
    val languageNameLabel: String
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes the track, then the label. createFromParcel reads them in this same order, so both
     * methods must change together.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(mediaTrack, flags)
        parcel.writeString(languageNameLabel)
    }

    companion object CREATOR : Parcelable.Creator<LanguageNameMediaTrack?> {
        /**
         * The !! operators make a missing track or label fail with a NullPointerException rather
         * than produce a partial object.
         */
        override fun createFromParcel(parcel: Parcel): LanguageNameMediaTrack? {
            return LanguageNameMediaTrack(
                parcel.readParcelable<MediaTrack>(LanguageNameMediaTrack::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<LanguageNameMediaTrack?> {
            return arrayOfNulls(size)
        }
    }
}
