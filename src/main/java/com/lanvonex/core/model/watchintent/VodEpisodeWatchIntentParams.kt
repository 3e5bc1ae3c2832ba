/*
 * Carries the parameters for a VOD episode watch intent through a Parcel. writeToParcel writes the
 * fields in one fixed order and the Parcel constructor reads them back in that order, and CREATOR
 * uses that constructor. Adding or moving a field means changing both sides together.
 */
package com.lanvonex.core.model.watchintent

import android.os.Parcel
import android.os.Parcelable
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.util.Tracking.TrackingObject

data class VodEpisodeWatchIntentParams(
    val vodEpisodePlayableData: VodEpisodePlayableData,
    val vodStatus: VodStatus?,
    val trackingObject: TrackingObject?,
    val startPositionAfterPadding: Long
) : WatchIntentParams() {

    /**
     * Only the episode data is forced non-null. vodStatus and trackingObject may be read back as
     * null, matching their nullable types.
     */
    constructor(parcel: Parcel) : this(
        parcel.readParcelable(VodEpisodePlayableData::class.java.classLoader)!!,
        parcel.readParcelable(VodStatus::class.java.classLoader),
        parcel.readParcelable(TrackingObject::class.java.classLoader),
        parcel.readLong()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeParcelable(vodEpisodePlayableData, flags)
        parcel.writeParcelable(vodStatus, flags)
        parcel.writeParcelable(trackingObject, flags)
        parcel.writeLong(startPositionAfterPadding)
    }

    /**
     * Zero reports that the parcel holds no special objects such as file descriptors.
     */
    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<VodEpisodeWatchIntentParams> {
        override fun createFromParcel(parcel: Parcel) =
            VodEpisodeWatchIntentParams(parcel)

        override fun newArray(size: Int) = arrayOfNulls<VodEpisodeWatchIntentParams>(size)
    }
}
