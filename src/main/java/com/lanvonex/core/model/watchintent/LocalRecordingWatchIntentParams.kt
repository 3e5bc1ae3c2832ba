/*
 * Parcels a local recording together with an optional tracking object. The recording writes itself
 * first and is read back through its own CREATOR, then the tracking object follows, so the write
 * and read sides must keep this order.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.util.Tracking

data class LocalRecordingWatchIntentParams(
    val offlineLocalRecording: OfflineLocalRecording,
    val trackingObject: Tracking.TrackingObject?
) : WatchIntentParams(), Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The recording is written with flags 0, whatever flags this call received.
        offlineLocalRecording.writeToParcel(parcel, 0)
        parcel.writeParcelable(trackingObject, flags)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<LocalRecordingWatchIntentParams> {
            override fun createFromParcel(parcel: Parcel): LocalRecordingWatchIntentParams {
                return LocalRecordingWatchIntentParams(
                    OfflineLocalRecording.CREATOR.createFromParcel(parcel),
                    parcel.readParcelable(LocalRecordingWatchIntentParams::class.java.classLoader)
                )
            }

            override fun newArray(size: Int): Array<LocalRecordingWatchIntentParams?> {
                return arrayOfNulls(size)
            }
        }
    }
}
