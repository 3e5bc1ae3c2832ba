package app.hub.teaser.model

import app.channel.data.ChannelData
import hub.teasercollection.IsRecordingPlaying
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo

/**
 * Plain class without an equals override, so equality is by identity: teasers holding different
 * instances never compare equal.
 */
class RecordingViewState(
    val recording: IsRecordingPlaying? = null,
    val isPlayable: Boolean = false,
    val isStartable: Boolean = false,
    val availability: ChannelData? = null,
    val isRemovable: Boolean = false,
    val localRecording: LocalRecordingInfo? = null
) {
    /**
     * True when a recording is attached to the teaser (for a series teaser: the series is being
     * recorded).
     */
    val isRecording: Boolean
        get() = recording != null
}
