/*
 * Holds the arguments for starting timeshift playback of a channel as a Parcelable. It writes and
 * reads, in the same order, the channel id string, an optional tracking object, a long start
 * position, an int registration time and a byte flag.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable

import com.lanvonex.core.util.Tracking

/**
 * playWhenReady defaults to true only when the object is built in code. Parcels always carry the
 * written value.
 */
data class TimeshiftWatchIntentParams(
    val cid: String,
    val trackingObject: Tracking.TrackingObject?,
    val startPositionInMs: Long,
    val timeshiftRegisteredAtTimeInSecs: Int,
    val playWhenReady: Boolean = true
) : WatchIntentParams() {

    /**
     * The channel id is read with !!, so a parcel holding a null string throws a
     * NullPointerException.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<Tracking.TrackingObject>(Tracking.TrackingObject::class.java.classLoader),
        parcel.readLong(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte()
    )

    /**
     * The write order must mirror the parcel constructor's read order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cid)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionInMs)
        parcel.writeInt(timeshiftRegisteredAtTimeInSecs)
        parcel.writeByte((if (playWhenReady) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TimeshiftWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): TimeshiftWatchIntentParams {
            return TimeshiftWatchIntentParams(parcel)
        }

        override fun newArray(size: Int): Array<TimeshiftWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
