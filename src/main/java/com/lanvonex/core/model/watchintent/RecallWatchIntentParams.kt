/*
 * Parcelable carrier for the program, tracking object, start position and autoplay flag of a
 * recall request, written and read field by field in one fixed order.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.util.Tracking.TrackingObject

data class RecallWatchIntentParams(val programInfo: ProgramInfo, val trackingObject: TrackingObject?, val startPositionAfterPadding: Long, val playWhenReady: Boolean) : WatchIntentParams() {
    /**
     * Reads in the same order writeToParcel writes. A missing ProgramInfo fails on !!, while a
     * missing tracking object stays null, and any nonzero byte reads as true.
     */
    constructor(parcel: Parcel) : this(
            parcel.readParcelable(ProgramInfo::class.java.classLoader)!!,
            parcel.readParcelable(TrackingObject::class.java.classLoader),
            parcel.readLong(),
            parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(programInfo, flags)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
        // playWhenReady is stored as a byte, 1 for true and 0 for false.
        parcel.writeByte(if (playWhenReady) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecallWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): RecallWatchIntentParams {
            return RecallWatchIntentParams(parcel)
        }

        override fun newArray(size: Int): Array<RecallWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
