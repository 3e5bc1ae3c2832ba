/*
 * Parcelable holder for a trailer watch intent's inputs: trailer info, tracking object and start
 * position. The Parcel constructor must read in the order writeToParcel writes: info, tracking
 * object, then the long.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.util.Tracking.TrackingObject

data class VodTrailerWatchIntentParams(
    val vodTrailerInfo: VodTrailerInfo,
    val trackingObject: TrackingObject?,
    val startPositionAfterPadding: Long
) : WatchIntentParams() {

    /**
     * Trailer info is required; if it reads back as null, !! throws.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VodTrailerInfo::class.java.classLoader)!!,
        parcel.readParcelable(TrackingObject::class.java.classLoader),
        parcel.readLong(),
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(vodTrailerInfo, flags)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each createFromParcel call delegates to the Parcel constructor.
     */
    companion object CREATOR : Parcelable.Creator<VodTrailerWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): VodTrailerWatchIntentParams {
            return VodTrailerWatchIntentParams(parcel)
        }

        override fun newArray(size: Int): Array<VodTrailerWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
