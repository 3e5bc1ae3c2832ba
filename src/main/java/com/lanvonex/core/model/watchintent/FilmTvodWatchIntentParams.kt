/*
 * Holds the values needed to rebuild a film rental watch intent and carries them through an
 * Android Parcel. The parcel constructor reads the values in the same order writeToParcel writes
 * them: provider, rental, tracking object, then start position.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.TvodFilmRental
import com.lanvonex.core.util.Tracking

data class FilmTvodWatchIntentParams(
    val tvodProvider: String,
    val tvodFilmRental: TvodFilmRental,
    val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long
) : WatchIntentParams() {

    /**
     * The provider and the rental are asserted non-null with !!, so either one missing throws
     * while reading. Only the tracking object may be null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<TvodFilmRental>(TvodFilmRental::class.java.classLoader)!!,
        parcel.readParcelable<Tracking.TrackingObject>(Tracking.TrackingObject::class.java.classLoader),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(tvodProvider)
        parcel.writeParcelable(tvodFilmRental, flags)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * The static CREATOR field is what Android uses to rebuild this type from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<FilmTvodWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): FilmTvodWatchIntentParams {
            return FilmTvodWatchIntentParams(parcel)
        }

        override fun newArray(size: Int): Array<FilmTvodWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
