/*
 * Holds the values needed to rebuild an AVOD watch intent and carries them through an Android
 * Parcel. The parcel constructor reads the fields in exactly the order writeToParcel writes them:
 * video, tracking object, start position, then the play flag as one byte.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.util.Tracking

data class AvodWatchIntentParams(
    val avodVideo: AvodVideo,
    val trackingObject: Tracking.TrackingObject?,
    val startPositionAfterPadding: Long,
    val playWhenReady: Boolean
) : WatchIntentParams() {

    /**
     * The video must not be null, because a null read throws at the !! assertion. The tracking
     * object may stay null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable<AvodVideo>(AvodVideo::class.java.classLoader)!!,
        parcel.readParcelable<Tracking.TrackingObject>(Tracking.TrackingObject::class.java.classLoader),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(avodVideo, flags)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
        // true is stored as 1 and false as 0. The reader treats any nonzero byte as true.
        parcel.writeByte(if (playWhenReady) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android finds the static CREATOR field to unparcel this type, and naming the companion
     * CREATOR provides that field.
     */
    companion object CREATOR : Parcelable.Creator<AvodWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): AvodWatchIntentParams {
            return AvodWatchIntentParams(parcel)
        }

        override fun newArray(size: Int): Array<AvodWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
