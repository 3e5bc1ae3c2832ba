/*
 * Adapts an offline local recording to ProgramBaseInfo so it can be shown like any other program.
 * Scheduled times, ids and LPVR metadata are copied out once at construction, while duration and
 * subtitle are read from the recording on each access. Parcelling writes and restores only the
 * wrapped recording.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording

class OfflineLocalRecordingInfo(
    private val offlineLocalRecording: OfflineLocalRecording
) : ProgramBaseInfo {

    override val startInMillis: Long = offlineLocalRecording.scheduledStartMs
    override val endInMillis: Long = offlineLocalRecording.scheduledEndMs
    /**
     * Difference of the scheduled times, e.g. start 1000 and end 4600000 give 4599000 ms.
     */
    override val durationInMillis: Long
        get() = offlineLocalRecording.scheduledEndMs - offlineLocalRecording.scheduledStartMs
    override val imageToken: String? = offlineLocalRecording.lpvrInfo.imageToken
    /**
     * A missing LPVR title becomes an empty string because title is non-null.
     */
    override val title: String = offlineLocalRecording.lpvrInfo.title ?: ""
    override val cid: String? = offlineLocalRecording.cid
    override val episodeTitle: String? = offlineLocalRecording.lpvrInfo.episodeTitle
    override val subtitle: String?
        get() = offlineLocalRecording.lpvrInfo.episodeTitle

    override val programId: Long = offlineLocalRecording.programId
    /**
     * Offline recordings report no logo, zero progress, no series eligibility and series id 0.
     */
    override val logo: String?
        get() = null
    override val progress: Float
        get() = 0f
    override val isSeriesRecordingEligible: Boolean
        get() = false
    override val seriesId: Int
        get() = 0

    override fun hideUnlessRecording() = false

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Only the wrapped recording is written, with flags passed as 0; CREATOR rebuilds it
        // through OfflineLocalRecording.CREATOR.
        offlineLocalRecording.writeToParcel(dest, 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<OfflineLocalRecordingInfo> {
        override fun createFromParcel(parcel: Parcel): OfflineLocalRecordingInfo {
            return OfflineLocalRecordingInfo(OfflineLocalRecording.CREATOR.createFromParcel(parcel) as OfflineLocalRecording)
        }

        override fun newArray(size: Int): Array<OfflineLocalRecordingInfo?> {
            return arrayOfNulls(size)
        }
    }
}
