/*
 * Carries the inputs of a VOD movie watch intent across Android parcels. The Parcel constructor
 * reads the fields in the same order writeToParcel writes them: movie, status, term, tracking
 * object, then the start position as a long. Both must change together, or the fields are read
 * into the wrong slots.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.Tracking.TrackingObject

data class VodMovieWatchIntentParams(
    val vodMovie: VodMovie,
    val vodStatus: VodStatus?,
    val svodTerm: Term?,
    val trackingObject: TrackingObject?,
    val startPositionAfterPadding: Long
) : WatchIntentParams() {

    /**
     * The movie is the only required parcelable; if it reads back as null, !! throws a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VodMovie::class.java.classLoader)!!,
        parcel.readParcelable(VodStatus::class.java.classLoader),
        parcel.readParcelable(Term::class.java.classLoader),
        parcel.readParcelable(TrackingObject::class.java.classLoader),
        parcel.readLong(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(vodMovie, flags)
        parcel.writeParcelable(vodStatus, flags)
        parcel.writeParcelable(svodTerm, flags)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up the CREATOR name to rebuild this class from a parcel.
     */
    companion object CREATOR : Parcelable.Creator<VodMovieWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): VodMovieWatchIntentParams {
            return VodMovieWatchIntentParams(parcel)
        }

        override fun newArray(size: Int): Array<VodMovieWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
