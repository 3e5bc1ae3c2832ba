package com.lanvonex.core.model.watchintent

import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.Tracking

class WatchIntentParamsFactory {
    /**
     * When the caller gives no position, it defaults to -1, which is passed into the params
     * unchanged.
     */
    fun createRecordings(
        recordingInfo: RecordingInfo,
        trackingObject: Tracking.TrackingObject?,
        position: Long = -1,
        enforceClearStream: Boolean
    ): RecordingWatchIntentParams {
        // enforceClearStream is a flag of the params base class, not the playWhenReady argument;
        // playback starts when ready, as for the other params built for the details screen.
        return RecordingWatchIntentParams(recordingInfo, trackingObject, position, true)
            .also { it.enforceClearStream = enforceClearStream }
    }
}
