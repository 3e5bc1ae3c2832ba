/*
 * Immutable display state for one episode card; it derives a few ids from its own recording data.
 */
package app.di.provider

import app.hub.teaser.model.RecordingViewState
import com.lanvonex.core.views.live.LiveInterval

data class EpisodeViewState(
    val title: String,
    val subTitle: String?,
    val episodeNumberText: String?, //seasonAndEpisodeNumberTextView
    val availableEpisodes: Int,
    val continueWatching: Boolean,
    val isAfterNow: Boolean,
    val channelLogoUri: String?,
    val bottomSheetChannelLogoUri: String?,
    val imageUri: String?,
    val liveInterval: LiveInterval?,
    val nonLiveProgress: Float?,
    val recordingViewStateData: RecordingViewState,
    val programId: Long,
    val userCanRecord: Boolean,
    val seriesId: Int,
    val cid: String,
    val liveThumbnailUrl: String?
) {
    /**
     * Null when the recording data has no local recording; otherwise it holds that local
     * recording's remoteRecordingId.
     */
    val localRecordingId: Long? = recordingViewStateData.localRecording?.remoteRecordingId
    val recordingId: Long? = recordingViewStateData.recording?.recordingInfo?.id
    /**
     * Concatenates cid, seriesId and programId as text and hashes the result. For example, cid
     * "a", seriesId 3 and programId 7 give "a37". The Int hash is widened to Long, so it stays in
     * the Int range.
     */
    val stableId = (cid + seriesId + programId).hashCode().toLong()
}
