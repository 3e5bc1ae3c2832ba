/*
 * Pairs a recording with a flag saying whether it is currently playing.
 */
package hub.teasercollection

import com.lanvonex.core.model.RecordingInfo

data class IsRecordingPlaying(
    val recordingInfo: RecordingInfo,
    val isPlaying: Boolean
)
