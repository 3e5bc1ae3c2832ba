/*
 * Maps a server teaser that carries a program into a ProgramTeaser with texts, images, metadata
 * and tap actions. createProgramTeaser gathers the display values and gets a RecordingViewState
 * from the inherited buildTeaserState. resolveTeaserState then passes that state to one of four
 * action builders, chosen by the first program or recording condition that holds. Each builder
 * asks the RecordingActionsProvider for a RecordingState and turns its button state into a record,
 * cancel or more-info action. Connectivity is read only for the download-availability flag.
 */
package app.feature.badge.map

import android.text.SpannableString
import android.text.SpannableStringBuilder
import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelData
import app.collection.action.CancelRecording
import app.collection.action.CancelRecordingData
import app.collection.action.CollectionAction
import app.collection.action.NoAction
import app.collection.action.OpenProgramDetails
import app.collection.action.PlayLive
import app.collection.action.PlayRecall
import app.collection.action.PlayRecording
import app.collection.action.RecordProgram
import app.collection.action.ShowMoreInfo
import app.hub.actions.ActionsViewState
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.RecordingViewState
import app.prefs.SessionStore
import app.recording.series.RecordingActionsProvider
import app.recording.series.RecordingState
import app.recording.series.RecordingState.RecordingButtonState
import app.adstate.DownloadStateProvider
import app.util2.NetworkMonitor
import app.util2.VersionChecker
import com.mnet.player.R
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.ProgramInfoResponse
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Teaser
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.ThumbnailUrlBuilder
import hub.teasercollection.IsRecordingPlaying

/**
 * Only recordingViewStateProvider and connectivityProvider are kept here. The other dependencies
 * go to TeaserFactoryBase, whose members such as programInfoHelper, channelFieldProvider and
 * zapiImageUrlFactory this class uses.
 */
class ProgramTeaserMapper(
    sessionPrefs: SessionStore,
    programInfoHelper: RecallPolicy,
    androidOSProvider: VersionChecker,
    zapiImageUrlFactory: ThumbnailUrlBuilder,
    channelLogoUriFactory: ChannelLogoUrlBuilder,
    private val recordingViewStateProvider: RecordingActionsProvider,
    channelFieldProvider: ChannelAvailabilityChecker,
    private val connectivityProvider: NetworkMonitor
) : TeaserFactoryBase(
    sessionPrefs, programInfoHelper, androidOSProvider, zapiImageUrlFactory, channelLogoUriFactory, channelFieldProvider
) {

    /**
     * Chooses the teaser's actions from the program and recording state:
     * recording options, playback of an existing recording, live playback or restart.
     */
    private fun resolveTeaserState(
        teaserId: String,
        programInfo: ProgramInfo,
        recordingViewState: RecordingViewState,
        isRecordingEligible: Boolean
    ): ActionsViewState {
        // This is a plain let, not ?.let, so the block runs even without a recording, and
        // recordingInfo may be null inside it.
        return recordingViewState.recording?.recordingInfo.let { recordingInfo ->

            val availabilityInfo = recordingViewState.availability

            // Branches are tried in order and the first match wins. A valid program or recording
            // start gives live actions even when a recording exists. Otherwise an existing
            // recording gives playback, a playable program gives live playback, and allowed recall
            // gives restart. If none of these hold, the state has no actions.
            when {
                programInfoHelper.isProgramStartValid(programInfo) || programInfoHelper.isRecordingStartValid(recordingInfo) -> {
                    createLiveAction(
                        teaserId = teaserId,
                        isRecordingEligible = isRecordingEligible,
                        recordingViewState = recordingViewState,
                        programInfo = programInfo
                    )
                }
                recordingInfo != null -> {
                    createRecordingOption(
                        isRecordingEligible = isRecordingEligible,
                        recordingViewState = recordingViewState,
                        recordingInfo = recordingInfo,
                        programInfo = programInfo,
                        teaserId = teaserId
                    )
                }
                programInfoHelper.isPlayableProgram(programInfo) ->
                    createFallbackAction(
                        isRecordingEligible = isRecordingEligible,
                        recordingViewState = recordingViewState,
                        availabilityInfo = availabilityInfo,
                        programInfo = programInfo,
                        teaserId = teaserId
                    )
                // This branch is reached only when there is no recording and the program is not
                // playable. Recall is checked against the channel data taken from the view state.
                programInfoHelper.canRecallShow(availabilityInfo, programInfo) -> {
                    createRestartAction(
                        availabilityInfo = availabilityInfo,
                        isRecordingEligible = isRecordingEligible,
                        recordingViewState = recordingViewState,
                        programInfo = programInfo,
                        teaserId = teaserId
                    )
                }
                else -> ActionsViewState()
            }
        }
    }

    /**
     * Null channel data counts as not downloadable. Otherwise the checker is asked with the
     * unmetered flag as it is at the moment of the call.
     */
    private val isAvailableForDownload: (ChannelData?) -> Boolean = { channelData ->
        channelData?.let { channelFieldProvider.hasAvailableQuality(it, connectivityProvider.isUnmetered()) } ?: false
    }

    fun createProgramTeaser(
        teaser: Teaser,
        availabilityInfo: ChannelData?,
        recording: IsRecordingPlaying?,
        downloadProvider: DownloadStateProvider?,
        localRecording: LocalRecordingInfo?,
        vodStatus: VodStatus?
    ): ProgramTeaser {
        // The teasable must be a ProgramInfoResponse, or this cast throws ClassCastException.
        val programInfo = (teaser.teasable as ProgramInfoResponse).toProgramInfo()
        val imageUrl = zapiImageUrlFactory.buildThumbUrl(programInfo.cid)
        // A missing teasable id becomes an empty string, and that id is carried into every action
        // built below.
        val teaserId = teaser.teasableId ?: ""
        val programId = programInfo.programId
        // The inherited eligibility flag drives the action choice and is also reported as
        // isReplayable.
        val availableForRecording = isRecordingEligible
        val seriesId = programInfo.seriesId
        val cid = teaser.cid
        val title = teaser.title
        val subtitle = programInfo.episodeTitle
        // Both logos stay null when no ChannelData is given.
        val programIcon = availabilityInfo?.let { getChannelLogo(it) }
        val channelLogo = availabilityInfo?.let { getBottomSheetChannelLogo(it) }
        val teaserImage = getImageUrl(teaser.imageToken)
        val programTimeRange = toProgramTimeRange(programInfo)
        val progress = getRecordingProgress(recording?.recordingInfo)
        val meta = buildMetaText(programInfo, availabilityInfo)
        // The episode title is repeated in the marquee only when the teaser asks for it.
        val marqueeText = if (teaser.displaySubtitleInMarquee) subtitle else null
        val theme = rippleDrawableId

        // A missing download provider counts as not downloading.
        val recordingViewState = buildTeaserState(recording, availabilityInfo, programInfo,
            downloadProvider?.isDownloading() ?: false, localRecording)
        // This step needs recordingViewState from the line above, because the actions are chosen
        // from it.
        val actionsViewState = resolveTeaserState(teaserId, programInfo, recordingViewState, availableForRecording)
        val hideUnlessRecording = teaser.hideUnlessRecording()
        val metaDataViewState = createMetadataViewState(programInfo)
        // The call on the right still invokes the member lambda, because a local val is not in
        // scope inside its own initializer.
        val isAvailableForDownload = isAvailableForDownload(availabilityInfo)

        return ProgramTeaser(
            title, subtitle, teaserImage, programIcon,
            teaserId, theme, marqueeText, channelLogo, programTimeRange, progress,
            metaText = meta, recordingViewStateData = recordingViewState, timestamp = programId,
            isReplayable = availableForRecording, seriesId = seriesId, cid = cid, thumbUrl = imageUrl,
            actionsViewState = actionsViewState, isCompleted = hideUnlessRecording,
            metadataPresentation = metaDataViewState, isAvailableForDownload = isAvailableForDownload
        )
    }

    /**
     * Appends the first category, if there is one, then the channel title. toString drops any
     * spans, and with neither part present the result is an empty string.
     */
    private fun buildMetaText(programInfo: ProgramInfo?, channelData: ChannelData?): String {
        return SpannableStringBuilder().apply {
            programInfo?.categoryList?.firstOrNull()?.let { category -> appendCategory(this, category) }
            channelData?.let { append(SpannableString(channelFieldProvider.resolveTitle(it))) }
        }.toString()
    }

    private fun createLiveAction(
        teaserId: String,
        isRecordingEligible: Boolean,
        recordingViewState: RecordingViewState,
        programInfo: ProgramInfo
    ): ActionsViewState {
        // The button state of this RecordingState decides both the icon and the action built
        // below.
        val recordingState = fetchRecordingViewState(programInfo, recordingViewState)

        val programId = programInfo.programId
        val cid = programInfo.cid
        val openDetails = OpenProgramDetails(programId, cid, teaserId)

        val buttonState = recordingState.buttonState
        val openPrimaryAction = openDetails

        val recordingInfo = recordingViewState.recording?.recordingInfo
        val recordingId = recordingInfo?.id
        val remoteRecordingId = recordingViewState.localRecording?.remoteRecordingId

        // Only these six states show an icon, taken from the state's fontIcon. Every other state
        // leaves the icon null.
        val recordingIconResId = when (buttonState) {
            RecordingButtonState.PLUS, RecordingButtonState.CHECKMARK, RecordingButtonState.CHECKMARK_PLAYING,
            RecordingButtonState.PLUS_STACKED, RecordingButtonState.CHECKMARK_STACKED,
            RecordingButtonState.CHECKMARK_STACKED_PLAYING -> buttonState.fontIcon
            else -> null
        }

        // The chosen action serves as both primary and recording action. A cancel carries the
        // cloud recording id plus the local recording's remote id. Any other state falls back to
        // opening the details.
        val recordingOption = when (buttonState) {
            RecordingButtonState.PLUS -> RecordProgram(isRecordingEligible, programId, teaserId)
            RecordingButtonState.CHECKMARK, RecordingButtonState.CHECKMARK_PLAYING ->
                CancelRecording(CancelRecordingData(recordingId, remoteRecordingId, programInfo.title, teaserId))
            RecordingButtonState.PLUS_STACKED, RecordingButtonState.CHECKMARK_STACKED,
            RecordingButtonState.CHECKMARK_STACKED_PLAYING -> ShowMoreInfo(recordingState)
            else -> openPrimaryAction
        }

        return ActionsViewState(
            actionIcon = recordingIconResId, primaryAction = recordingOption, secondaryAction = openDetails,
            isOnlyRecordingActionEnable = true, recordingAction = recordingOption
        )
    }

    /**
     * Used when a recording exists but neither start is valid. Tapping plays the recording, and
     * the details action uses the recording's own programId and cid instead of those in
     * programInfo.
     */
    private fun createRecordingOption(
        isRecordingEligible: Boolean,
        recordingViewState: RecordingViewState,
        recordingInfo: RecordingInfo,
        programInfo: ProgramInfo,
        teaserId: String
    ): ActionsViewState {
        val recordingState = fetchRecordingViewState(programInfo, recordingViewState)
        val recordingOption = PlayRecording(recordingInfo.id)
        val openPrimaryAction = OpenProgramDetails(recordingInfo.programId, recordingInfo.cid, teaserId)
        // The local id is passed as null here, so a cancel built from this branch carries only the
        // cloud recording id.
        val recordingAction = createRecordingOption(recordingInfo.id, null,
            recordingState, programInfo, isRecordingEligible, teaserId)

        return ActionsViewState(
            actionIcon = R.string.ic_z_play, actionIconHighlighted = true,
            primaryAction = recordingOption, secondaryAction = openPrimaryAction,
            recordingAction = recordingAction
        )
    }

    private fun createFallbackAction(
        isRecordingEligible: Boolean,
        recordingViewState: RecordingViewState,
        availabilityInfo: ChannelData?,
        programInfo: ProgramBaseInfo?,
        teaserId: String
    ): ActionsViewState {
        val actionIcon: Int
        val primaryAction: CollectionAction
        var recordingAction: CollectionAction = NoAction
        // Only a full ProgramInfo can give a recording action. A bare ProgramBaseInfo keeps
        // NoAction.
        if (programInfo is ProgramInfo) {
            // We need these only for ProgramInfo
            val recordingState = fetchRecordingViewState(programInfo, recordingViewState)
            recordingAction = createRecordingOption(recordingViewState.recording?.recordingInfo?.id,
                recordingViewState.localRecording?.remoteRecordingId, recordingState,
                programInfo, isRecordingEligible, teaserId)
        }

        // A null channel counts as not playable, which gives the locked icon and no primary
        // action.
        val liveVideoPlayable = (availabilityInfo?.let { channelFieldProvider.isPlayable(it) } ?: false)
        if (availabilityInfo != null && liveVideoPlayable) {
            actionIcon = R.string.ic_z_play
            primaryAction = PlayLive(availabilityInfo.cid)
        } else {
            actionIcon = R.string.ic_z_locked
            primaryAction = NoAction
        }

        // We have to create secondary action for every type of program.
        val secondaryAction = if (programInfo != null) {
            OpenProgramDetails(programInfo.programId, programInfo.cid, teaserId)
        } else {
            NoAction
        }

        return ActionsViewState(
            actionIcon = actionIcon, actionIconHighlighted = true, primaryAction = primaryAction,
            secondaryAction = secondaryAction, recordingAction = recordingAction
        )
    }

    /**
     * Uses the same playability check as the fallback. A playable channel gets the restart icon
     * and a PlayRecall with this program's id and channel id. Otherwise the action stays locked
     * with NoAction, while the details stay reachable as the secondary action.
     */
    private fun createRestartAction(
        availabilityInfo: ChannelData?,
        isRecordingEligible: Boolean,
        recordingViewState: RecordingViewState,
        programInfo: ProgramInfo,
        teaserId: String
    ): ActionsViewState {
        val recordingState = fetchRecordingViewState(programInfo, recordingViewState)
        val recordingAction = createRecordingOption(recordingViewState.recording?.recordingInfo?.id,
            recordingViewState.localRecording?.remoteRecordingId, recordingState,
            programInfo, isRecordingEligible, teaserId)

        val liveVideoRestart = (availabilityInfo?.let { channelFieldProvider.isPlayable(it) } ?: false)
        var actionIcon = R.string.ic_z_locked
        var action: CollectionAction = NoAction

        if (availabilityInfo != null && liveVideoRestart) {
            actionIcon = R.string.ic_z_restart
            val programId = programInfo.programId
            val cid = programInfo.cid
            action = PlayRecall(programId, cid)
        }
        return ActionsViewState(
            actionIcon, actionIconHighlighted = true, primaryAction = action,
            secondaryAction = OpenProgramDetails(programInfo.programId, programInfo.cid, teaserId),
            recordingAction = recordingAction
        )
    }

    private fun createMetadataViewState(programInfo: ProgramInfo): TeaserMetadataViewState {
        // A missing description, fsk or country becomes an empty string. The production year is
        // passed on as given.
        val description = programInfo.description ?: ""
        // Integer division truncates to whole minutes. For example, 5_400_000 ms gives "90", and
        // anything under 60_000 ms gives "0".
        val durationInMinutes = (programInfo.durationInMillis / 60_000).toString()
        val releaseYear = programInfo.productionYear
        val fsk = programInfo.fsk ?: ""
        val shortGenre = getShortGenre(programInfo.genresList)
        val originCountry = programInfo.productionCountryCode ?: ""

        return TeaserMetadataViewState(description, durationInMinutes, releaseYear, fsk, shortGenre, originCountry)
    }

    private fun getShortGenre(genresList: List<String>?): String {
        // Takes the first non-empty genre, or an empty string when the list is null or holds none.
        val defaultGenre = genresList?.firstOrNull { it.isNotEmpty() } ?: ""
        val maxGenreLength = 20
        // Longer names are cut to 20 characters plus "...", so a 25-character genre becomes 23
        // characters. A genre of exactly 20 characters stays unchanged.
        return if (defaultGenre.length > maxGenreLength) {
            defaultGenre.substring(0, maxGenreLength) + "..."
        } else {
            defaultGenre
        }
    }

    /**
     * Shared by the live, recording, fallback and restart builders. It maps the button state to
     * record, cancel or more-info. Any other state yields NoAction, unlike createLiveAction, which
     * falls back to opening the details.
     */
    private fun createRecordingOption(
        npvrRecordingId: Long?,
        localRecordingId: Long?,
        recordingState: RecordingState,
        programInfo: ProgramInfo,
        isRecordingEligible: Boolean,
        teaserId: String
    ): CollectionAction {
        val programId = programInfo.programId
        return when (recordingState.buttonState) {
            RecordingButtonState.PLUS -> RecordProgram(isRecordingEligible, programId, teaserId)
            RecordingButtonState.CHECKMARK, RecordingButtonState.CHECKMARK_PLAYING ->
                CancelRecording(CancelRecordingData(npvrRecordingId, localRecordingId, programInfo.title, teaserId))
            RecordingButtonState.PLUS_STACKED, RecordingButtonState.CHECKMARK_STACKED,
            RecordingButtonState.CHECKMARK_STACKED_PLAYING -> ShowMoreInfo(recordingState)
            else -> NoAction
        }
    }

    /**
     * Asks the provider for a RecordingState from the view state and the program's start and end
     * times. The last argument is always false here.
     */
    private fun fetchRecordingViewState(programInfo: ProgramInfo, recordingViewState: RecordingViewState): RecordingState {
        return recordingViewStateProvider.stateFromViewState(
            recordingViewState,
            programInfo.startInMillis,
            programInfo.endInMillis,
            false
        )
    }
}
