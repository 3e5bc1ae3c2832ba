/*
 * Declares playback tracking for a channel program, plus video tracking where either argument may
 * be null.
 */
package app.details

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.util.Tracking.TrackingObject

interface PlaybackTracker {
    fun trackPlayback(channelId: Long, channelName: String, programDate: String, trackingObject: TrackingObject)
    fun trackAvodVideoIfPresent(avodVideo: AvodVideo?, trackingObject: TrackingObject?)
}
