/*
 * Carries the arguments for starting playback of a recording so they can be passed as an Android
 * Parcelable. The secondary constructor reads the values in exactly the order that writeToParcel
 * writes them: recording info, the optional tracking object, the start position and the play flag.
 * Changing one side without the other shifts every later read.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable

import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.Tracking

data class RecordingWatchIntentParams(
    val recordingInfo: RecordingInfo,
    val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long,
    val playWhenReady: Boolean
) : WatchIntentParams() {

    /**
     * The recording info read uses !!, so a parcel holding a null recording throws a
     * NullPointerException, while a null tracking object is accepted.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<RecordingInfo>(RecordingInfo::class.java.classLoader)!!,
        parcel.readParcelable<Tracking.TrackingObject>(Tracking.TrackingObject::class.java.classLoader),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(this.recordingInfo, flags)
        parcel.writeParcelable(this.trackingObject, flags)
        parcel.writeLong(this.startPositionAfterPadding)
        // The Boolean is stored as one byte, 1 or 0, and the reader treats any nonzero byte as
        // true.
        parcel.writeByte((if (this.playWhenReady) 1 else 0).toByte())
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RecordingWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): RecordingWatchIntentParams {
            val param = RecordingWatchIntentParams(parcel)
            return param
        }

        override fun newArray(size: Int): Array<RecordingWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
