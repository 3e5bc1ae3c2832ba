/*
 * Builds a LocalRecordingTeaser for an offline local recording carried inside a Teaser. convert
 * casts the teaser's payload, then gathers URLs, playback state, progress and a
 * category-plus-channel line from the recording and the optional channel and playback context. It
 * hands off to buildActions for the action and to buildSubtitle for the meta text. Whether the
 * recording's scheduled end has passed decides both the play action and the isPast flag.
 */
package app.feature.badge.map

import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelData
import app.collection.action.PlayOfflineLocalRecording
import app.hub.actions.ActionsViewState
import app.hub.teaser.model.LocalRecordingTeaser
import app.hub.teaser.model.TeaserModel
import app.prefs.SessionStore
import app.adstate.DownloadStateProvider
import app.util2.VersionChecker
import com.mnet.player.R
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecording
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.ThumbnailUrlBuilder
import com.lanvonex.core.util.isInPast
import hub.teasercollection.IsRecordingPlaying

class RecordingTeaserConverter(

    sessionPrefs: SessionStore,
    programInfoHelper: RecallPolicy,
    androidOSProvider: VersionChecker,
    zapiImageUrlFactory: ThumbnailUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlBuilder,
    channelFieldProvider: ChannelAvailabilityChecker
) : TeaserFactoryBase(
    sessionPrefs,
    programInfoHelper,
    androidOSProvider,
    zapiImageUrlFactory,
    channelLogoUriFactory,
    channelFieldProvider
) {
    fun convert(
        teaser: Teaser,
        channelData: ChannelData?,
        isRecordingPlaying: IsRecordingPlaying?,
        downloadStateProvider: DownloadStateProvider?,
        localRecordingInfo: LocalRecordingInfo?,
        status: VodStatus?
    ): TeaserModel {

        // Precondition: the teasable must be an OfflineLocalRecording, and any other payload
        // throws ClassCastException here.
        val recording = teaser.teasable as OfflineLocalRecording
        // The thumbnail comes from the recording's own cid, whereas the model's cid field is taken
        // from the teaser.
        val videoUrl = zapiImageUrlFactory.buildThumbUrl(recording.cid)
        val showState = buildTeaserState(
            isRecordingPlaying,
            channelData,
            null,
            false,
            localRecordingInfo
        )
        val id = teaser.teasableId ?: ""
        val programId = recording.programId
        val cid = teaser.cid
        // A missing program title becomes the empty string. The episode title passes through as is
        // and also feeds the description.
        val programTitle = recording.lpvrInfo.title ?: ""
        val subtitle = recording.lpvrInfo.episodeTitle
        // Without channel data there is no channel logo. When nothing is playing, the progress
        // below is computed from null.
        val channelLogoUrl = channelData?.let { getChannelLogo(it) }
        val keyVisualUrl = getImageUrl(teaser.imageToken)
        val progress = getRecordingProgress(isRecordingPlaying?.recordingInfo)
        val categoryAndChannel =
            buildSubtitle(recording.lpvrInfo.categoryList, channelData)
        val description = subtitle.takeIf { teaser.displaySubtitleInMarquee }
        val clickDrawableId = rippleDrawableId
        val actions = buildActions(recording)
        return LocalRecordingTeaser(
            programTitle,
            subtitle,
            keyVisualUrl,
            channelLogoUrl,
            id,
            clickDrawableId,
            description,
            liveChannel = null,
            progress = progress,
            metaText = categoryAndChannel,
            recordingViewStateData = showState,
            timestamp = programId,
            cid = cid,
            thumbUrl = videoUrl,
            actionsViewState = actions,
            metadataViewState = null,
            isPast = recording.scheduledEndMs.isInPast()
        )
    }

    /**
     * Only a recording whose scheduled end lies in the past gets a highlighted play icon and a
     * play action. A recording that is still running or not yet started gets an empty
     * ActionsViewState.
     */
    private fun buildActions(recording: OfflineLocalRecording): ActionsViewState {
        return if (recording.scheduledEndMs.isInPast()) {
            ActionsViewState(
                actionIcon = R.string.ic_z_play,
                actionIconHighlighted = true,
                primaryAction = PlayOfflineLocalRecording(
                    offlineLocalRecording = recording
                )
            )
        } else ActionsViewState()
    }

    /**
     * Uses only the first category, then the channel title. For example, categories Drama and Film
     * with a channel give appendCategory's Drama text followed by the channel title, while no
     * categories and no channel give the empty string. toString drops any spans.
     */
    private fun buildSubtitle(
        categories: List<String>?,
        channelData: ChannelData?
    ): String {
        return SpannableStringBuilder().apply {
            categories?.firstOrNull()?.let {
                appendCategory(this, it)
            }
            channelData?.let {
                append(SpannableString(channelFieldProvider.resolveTitle(it)))
            }
        }.toString()
    }
}
