/*
 * Carries the parameters for a TVOD trailer watch intent through an Android Parcel. The Parcel
 * constructor reads fields in the same order that writeToParcel writes them, and the CREATOR
 * companion rebuilds instances through that constructor.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.TvodFilm
import com.lanvonex.core.util.Tracking.TrackingObject

data class TrailerTvodWatchIntentParams(
    val tvodProvider: String,
    val tvodFilm: TvodFilm,
    val trackingObject: TrackingObject?,
    val startPositionAfterPadding: Long
) : WatchIntentParams() {

    /**
     * The order of reads must match writeToParcel. The provider and film are forced non-null, so a
     * parcel without them throws, but the tracking object may come back null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable(TvodFilm::class.java.classLoader)!!,
        parcel.readParcelable(TrackingObject::class.java.classLoader),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tvodProvider)
        parcel.writeParcelable(tvodFilm, flags)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<TrailerTvodWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel) =
            TrailerTvodWatchIntentParams(parcel)

        override fun newArray(size: Int) = arrayOfNulls<TrailerTvodWatchIntentParams>(size)
    }
}
