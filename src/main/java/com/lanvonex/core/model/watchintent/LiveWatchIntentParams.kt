/*
 * Carries a channel id and an optional tracking object through a Parcel so that a live watch
 * intent can be rebuilt from them. The Parcel constructor reads both values back in the same order
 * that writeToParcel writes them.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.util.Tracking

data class LiveWatchIntentParams @JvmOverloads constructor(
    val cid: String,
    val trackingObject: Tracking.TrackingObject? = null
) : WatchIntentParams() {
    /**
     * readString()!! throws if the parcel holds a null cid, because cid is non-null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readParcelable<Tracking.TrackingObject>(Tracking.TrackingObject::class.java.classLoader)
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cid)
        parcel.writeParcelable(trackingObject, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<LiveWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel): LiveWatchIntentParams {
            return LiveWatchIntentParams(parcel)
        }

        override fun newArray(size: Int): Array<LiveWatchIntentParams?> {
            return arrayOfNulls(size)
        }
    }
}
