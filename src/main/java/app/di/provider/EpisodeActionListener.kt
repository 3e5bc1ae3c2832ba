/*
 * Declares the callbacks that an episode card fires for its clicks, with the tracking object
 * passed along where the card supplies one.
 */
package app.di.provider

import app.recording.series.RecordingState
import com.lanvonex.core.util.Tracking.TrackingObject

interface EpisodeActionListener : EpisodeMarkerListener {
    fun onHubContentTypeSelected(episodeViewState: EpisodeViewState)
    fun onRecordingStateClick(
        episodeViewState: EpisodeViewState,
        recordingViewState: RecordingState
    )
    fun onProgramClick(programId: Long, trackingObject: TrackingObject)
    fun onPlayClick(programId: Long, cid: String, trackingObject: TrackingObject)
}
