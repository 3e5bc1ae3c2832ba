/*
 * Derives a recording status, a button state and an action list for a show or for a hub view
 * state. stateForShow and stateFromViewState each turn their inputs into the flags that
 * computeState takes. computeState reads the session from SessionStore and works out three things:
 * whether a recording exists, whether the start is still ahead, and whether the air window is
 * open. It then walks an ordered else-if cascade where the first match sets the result. The
 * session's isSeriesRecordingEligible flag picks the series cascade or the episode-only cascade.
 * Legal and timeshift overrides from RecallPolicy and the channel run last and can replace the
 * button and actions, never the status.
 */
package app.recording.series

import app.channel.data.ChannelData
import app.prefs.SessionStore
import app.hub.teaser.model.RecordingViewState
import com.google.common.collect.Lists
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordableShow
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.addMinute
import com.lanvonex.core.util.isInFuture
import com.lanvonex.core.util.isInPast

/**
 * Computes the recording status, the recording button state and the available recording actions
 * for a show or for a recording view state.
 */
class RecordingActionsProvider(
    private val sessionPrefs: SessionStore,
    private val programInfoHelper: RecallPolicy,
) {

    /**
     * For a ProgramInfo, recording is available when RecallPolicy allows recording the program on
     * the channel or a local recording is available. For any other show, including null, it
     * depends on isRecordingAvailable(recordingInfo). A null show gives start and end of -1 and
     * false for both series flags.
     */
    fun stateForShow(
        show: RecordableShow?,
        channel: ChannelData?,
        recordingInfo: RecordingInfo?,
        localRecording: LocalRecordingInfo?,
        isPlaying: Boolean,
        isGzip: Boolean,
    ): RecordingState {
        val recordingAvailable: Boolean = if (show is ProgramInfo) {
            programInfoHelper.canRecordProgram(channel, show) || programInfoHelper.isLocalRecordingAvailable(show)
        } else {
            programInfoHelper.isRecordingAvailable(recordingInfo)
        }
        // When recordingAvailable is false the show is treated as not series-eligible even if its
        // own flag is set, so computeState uses the non-eligible branches for it.
        val recordable = recordingAvailable && show != null && show.isSeriesRecordingEligible
        return computeState(
            recordableShow = recordingAvailable,
            isSeriesRecordingEligibleShow = recordable,
            isSeriesRecordingRecorded = isSeriesRecorded(show),
            startInMillis = show?.startInMillis ?: -1,
            endInMillis = show?.endInMillis ?: -1,
            channel = channel,
            recordingInfo = recordingInfo,
            localRecordingInfo = localRecording,
            isRecordingPlaying = isPlaying,
            playedWithGzip = isGzip,
        )
    }

    /**
     * True only when a session exists and its account's recordedTvSeries holds an entry with the
     * same id and the same cid as the show.
     */
    fun isSeriesRecorded(show: RecordableShow?): Boolean {
        if (show == null) return false
        val seriesId = show.seriesId
        // Negative series ids are rejected before the session is read.
        if (seriesId < 0) return false
        // The trailing == true turns a missing session, account info or series list into false.
        return sessionPrefs.getSession()?.accountInfo?.recordedTvSeries
            ?.any { it.id == seriesId && it.cid == show.cid } == true
    }

    /**
     * Feeds a view state straight into computeState: isPlayable becomes recordableShow,
     * isStartable the series eligibility, isRemovable the series-recorded flag and availability
     * the channel. The times and the gzip flag come from the caller, and a missing recording
     * counts as not playing.
     */
    fun stateFromViewState(
        recordingViewStateData: RecordingViewState,
        startInMillis: Long,
        endInMillis: Long,
        isGzip: Boolean,
    ): RecordingState {
        return computeState(
            recordableShow = recordingViewStateData.isPlayable,
            isSeriesRecordingEligibleShow = recordingViewStateData.isStartable,
            isSeriesRecordingRecorded = recordingViewStateData.isRemovable,
            startInMillis = startInMillis,
            endInMillis = endInMillis,
            channel = recordingViewStateData.availability,
            recordingInfo = recordingViewStateData.recording?.recordingInfo,
            localRecordingInfo = recordingViewStateData.localRecording,
            isRecordingPlaying = recordingViewStateData.recording?.isPlaying ?: false,
            playedWithGzip = isGzip,
        )
    }

    /**
     * Maps the recording flags to a [RecordingState]. Without a session the empty state is returned;
     * otherwise the legal and timeshift restrictions override the computed button and actions.
     */
    fun computeState(
        recordableShow: Boolean,
        isSeriesRecordingEligibleShow: Boolean,
        isSeriesRecordingRecorded: Boolean,
        startInMillis: Long,
        endInMillis: Long,
        channel: ChannelData?,
        recordingInfo: RecordingInfo?,
        localRecordingInfo: LocalRecordingInfo?,
        isRecordingPlaying: Boolean,
        playedWithGzip: Boolean,
    ): RecordingState {
        // These defaults are returned when there is no session or when no branch below matches:
        // status NONE, button NONE and an empty action list.
        var status = RecordingState.RecordingStatus.NONE
        var action = RecordingState.RecordingButtonState.NONE
        var actions: List<RecordingState.RecordingAction> = mutableListOf()

        val recording = hasRecording(recordingInfo, localRecordingInfo)
        // Both liveRecordable and recordingInLiveWindow require a recording, so either one being
        // true implies recording is true. Both can be true at once when the start has passed but
        // startInMillis.addMinute() is still in the future.
        val liveRecordable = isLiveRecordable(startInMillis, recordingInfo, localRecordingInfo)
        val recordingInLiveWindow = isRecordingWindowOpen(startInMillis, endInMillis, recordingInfo, localRecordingInfo)

        // The flags are computed before this check, but without a session the defaults are
        // returned and the overrides below never run.
        val session = sessionPrefs.getSession() ?: return RecordingState(status, action, actions)
        // Branches are tested in order and the first match wins, so each later condition relies on
        // the earlier ones having failed.
        if (session.isSeriesRecordingEligible) {
            // Series recording enabled
            if (recordableShow && !isSeriesRecordingEligibleShow && !recording) {
                // A recordable but non-eligible show with no recording offers only the
                // single-program record action.
                action = RecordingState.RecordingButtonState.PLUS
                actions = actions(RecordingState.RecordingAction.RECORD_PROGRAM)
            } else if (!isSeriesRecordingEligibleShow && recording && liveRecordable) {
                // This check comes before the finished and in-progress checks. A recording whose
                // start has passed while startInMillis.addMinute() is still ahead therefore
                // reports scheduled, not in progress.
                status = RecordingState.RecordingStatus.EPISODE_RECORDING_SCHEDULED
                if (isRecordingPlaying) {
                    actions = actions(RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING)
                    action = RecordingState.RecordingButtonState.CHECKMARK_PLAYING
                } else {
                    actions = actions(RecordingState.RecordingAction.CANCEL_RECORDING)
                    action = RecordingState.RecordingButtonState.CHECKMARK
                }
            } else if (!isSeriesRecordingEligibleShow && recording && !isSeriesRecordingRecorded &&
                !recordingInLiveWindow && !liveRecordable
            ) {
                // This branch requires the series not to be recorded. A non-eligible show whose
                // series is recorded skips it and can reach the SERIES_RECORDING_SUCCESS branch
                // further down.
                status = RecordingState.RecordingStatus.EPISODE_RECORDING_SUCCESS
                if (isRecordingPlaying) {
                    actions = actions(RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING)
                    action = RecordingState.RecordingButtonState.CHECKMARK_PLAYING
                } else {
                    actions = actions(RecordingState.RecordingAction.CANCEL_RECORDING)
                    action = RecordingState.RecordingButtonState.CHECKMARK
                }
            } else if (!isSeriesRecordingEligibleShow && recording && recordingInLiveWindow) {
                // Only reached when liveRecordable is false; otherwise the scheduled branch above
                // has already matched.
                status = RecordingState.RecordingStatus.EPISODE_RECORDING_IN_PROGRESS
                if (isRecordingPlaying) {
                    actions = actions(RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING)
                    action = RecordingState.RecordingButtonState.CHECKMARK_PLAYING
                } else {
                    actions = actions(RecordingState.RecordingAction.CANCEL_RECORDING)
                    action = RecordingState.RecordingButtonState.CHECKMARK
                }
            } else if (isSeriesRecordingEligibleShow && !recording && !liveRecordable && isSeriesRecordingRecorded) {
                // Because liveRecordable implies a recording, this matches any eligible show
                // without a recording whose series is recorded. It offers cancelling the series
                // plus recording this one episode.
                action = RecordingState.RecordingButtonState.PLUS_STACKED
                actions = actions(
                    RecordingState.RecordingAction.CANCEL_SERIES,
                    RecordingState.RecordingAction.RECORD_EPISODE,
                )
            } else if (isSeriesRecordingEligibleShow && !recording) {
                // Only reached when the series is not recorded, so both series and episode
                // recording are offered.
                action = RecordingState.RecordingButtonState.PLUS_STACKED
                actions = actions(
                    RecordingState.RecordingAction.RECORD_SERIES,
                    RecordingState.RecordingAction.RECORD_EPISODE,
                )
            } else if (isSeriesRecordingEligibleShow && recording && liveRecordable && !isSeriesRecordingRecorded) {
                // Example: an eligible show with a recording, a start still ahead, an unrecorded
                // series and nothing playing gives EPISODE_RECORDING_SCHEDULED, CHECKMARK_STACKED
                // and [RECORD_SERIES, CANCEL_EPISODE].
                status = RecordingState.RecordingStatus.EPISODE_RECORDING_SCHEDULED
                if (isRecordingPlaying) {
                    actions = actions(
                        RecordingState.RecordingAction.RECORD_SERIES,
                        RecordingState.RecordingAction.CANCEL_EPISODE_PLAYING,
                    )
                    action = RecordingState.RecordingButtonState.CHECKMARK_STACKED_PLAYING
                } else {
                    actions = actions(
                        RecordingState.RecordingAction.RECORD_SERIES,
                        RecordingState.RecordingAction.CANCEL_EPISODE,
                    )
                    action = RecordingState.RecordingButtonState.CHECKMARK_STACKED
                }
            } else if (isSeriesRecordingEligibleShow && recording && liveRecordable && isSeriesRecordingRecorded) {
                // With the series recorded, a scheduled episode offers only cancelling the series,
                // and the button ignores isRecordingPlaying.
                status = RecordingState.RecordingStatus.SERIES_RECORDING_SCHEDULED
                actions = actions(RecordingState.RecordingAction.CANCEL_SERIES)
                action = RecordingState.RecordingButtonState.CHECKMARK_STACKED
            } else if (isSeriesRecordingEligibleShow && recording && !recordingInLiveWindow &&
                !liveRecordable && !isSeriesRecordingRecorded
            ) {
                // Example: an eligible show whose recording has ended (window closed, start
                // passed) with an unrecorded series gives EPISODE_RECORDING_SUCCESS and still
                // offers RECORD_SERIES.
                status = RecordingState.RecordingStatus.EPISODE_RECORDING_SUCCESS
                if (isRecordingPlaying) {
                    actions = actions(
                        RecordingState.RecordingAction.RECORD_SERIES,
                        RecordingState.RecordingAction.CANCEL_EPISODE_PLAYING,
                    )
                    action = RecordingState.RecordingButtonState.CHECKMARK_STACKED_PLAYING
                } else {
                    actions = actions(
                        RecordingState.RecordingAction.RECORD_SERIES,
                        RecordingState.RecordingAction.CANCEL_EPISODE,
                    )
                    action = RecordingState.RecordingButtonState.CHECKMARK_STACKED
                }
            } else if (isSeriesRecordingEligibleShow && recording && recordingInLiveWindow &&
                !isSeriesRecordingRecorded
            ) {
                // Example: an eligible show, a recording currently airing,
                // startInMillis.addMinute() already past, an unrecorded series and playback
                // running gives EPISODE_RECORDING_IN_PROGRESS, CHECKMARK_STACKED_PLAYING and
                // [RECORD_SERIES, CANCEL_EPISODE_PLAYING].
                status = RecordingState.RecordingStatus.EPISODE_RECORDING_IN_PROGRESS
                if (isRecordingPlaying) {
                    actions = actions(
                        RecordingState.RecordingAction.RECORD_SERIES,
                        RecordingState.RecordingAction.CANCEL_EPISODE_PLAYING,
                    )
                    action = RecordingState.RecordingButtonState.CHECKMARK_STACKED_PLAYING
                } else {
                    actions = actions(
                        RecordingState.RecordingAction.RECORD_SERIES,
                        RecordingState.RecordingAction.CANCEL_EPISODE,
                    )
                    action = RecordingState.RecordingButtonState.CHECKMARK_STACKED
                }
            } else if (recording && !recordingInLiveWindow && !liveRecordable && isSeriesRecordingRecorded) {
                // This branch does not test eligibility, so it also catches a non-eligible show's
                // finished recording when its series is recorded, and both cancel actions are
                // offered.
                status = RecordingState.RecordingStatus.SERIES_RECORDING_SUCCESS
                if (isRecordingPlaying) {
                    actions = actions(
                        RecordingState.RecordingAction.CANCEL_SERIES,
                        RecordingState.RecordingAction.CANCEL_EPISODE_PLAYING,
                    )
                    action = RecordingState.RecordingButtonState.CHECKMARK_STACKED_PLAYING
                } else {
                    actions = actions(
                        RecordingState.RecordingAction.CANCEL_SERIES,
                        RecordingState.RecordingAction.CANCEL_EPISODE,
                    )
                    action = RecordingState.RecordingButtonState.CHECKMARK_STACKED
                }
            } else if (isSeriesRecordingEligibleShow && recording && recordingInLiveWindow &&
                isSeriesRecordingRecorded
            ) {
                // Reached by an eligible show whose series is recorded, whose recording is airing
                // and whose startInMillis.addMinute() has passed. Before that moment the
                // SERIES_RECORDING_SCHEDULED branch matches first.
                status = RecordingState.RecordingStatus.SERIES_RECORDING_IN_PROGRESS
                if (isRecordingPlaying) {
                    actions = actions(
                        RecordingState.RecordingAction.CANCEL_SERIES,
                        RecordingState.RecordingAction.CANCEL_EPISODE_PLAYING,
                    )
                    action = RecordingState.RecordingButtonState.CHECKMARK_STACKED_PLAYING
                } else {
                    actions = actions(
                        RecordingState.RecordingAction.CANCEL_SERIES,
                        RecordingState.RecordingAction.CANCEL_EPISODE,
                    )
                    action = RecordingState.RecordingButtonState.CHECKMARK_STACKED
                }
            }
        } else {
            // Episode-only recording
            if (recordableShow && !recording && !liveRecordable) {
                // liveRecordable is always false without a recording, so this reduces to a
                // recordable show with no recording.
                action = RecordingState.RecordingButtonState.PLUS
                actions = actions(RecordingState.RecordingAction.RECORD_PROGRAM)
            } else if (recording && liveRecordable) {
                // Same order as the series cascade: while startInMillis.addMinute() is ahead the
                // status stays scheduled even if the window is already open.
                status = RecordingState.RecordingStatus.EPISODE_RECORDING_SCHEDULED
                if (isRecordingPlaying) {
                    actions = actions(RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING)
                    action = RecordingState.RecordingButtonState.CHECKMARK_PLAYING
                } else {
                    actions = actions(RecordingState.RecordingAction.CANCEL_RECORDING)
                    action = RecordingState.RecordingButtonState.CHECKMARK
                }
            } else if (recording && !recordingInLiveWindow && !liveRecordable) {
                status = RecordingState.RecordingStatus.EPISODE_RECORDING_SUCCESS
                if (isRecordingPlaying) {
                    actions = actions(RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING)
                    action = RecordingState.RecordingButtonState.CHECKMARK_PLAYING
                } else {
                    actions = actions(RecordingState.RecordingAction.CANCEL_RECORDING)
                    action = RecordingState.RecordingButtonState.CHECKMARK
                }
            } else if (recording && recordingInLiveWindow) {
                status = RecordingState.RecordingStatus.EPISODE_RECORDING_IN_PROGRESS
                if (isRecordingPlaying) {
                    actions = actions(RecordingState.RecordingAction.CANCEL_RECORDING_PLAYING)
                    action = RecordingState.RecordingButtonState.CHECKMARK_PLAYING
                } else {
                    actions = actions(RecordingState.RecordingAction.CANCEL_RECORDING)
                    action = RecordingState.RecordingButtonState.CHECKMARK
                }
            }
        }

        // Disabled overrides (applied last)
        val recordingEligible = programInfoHelper.isRecordingEligible()
        // A null channel counts as recording unavailable.
        val recordingAvailable = channel != null && channel.isRecordingAvailable
        // Only applies when RecallPolicy.isRecordingEligible() holds. The first case replaces any
        // button, checkmark states included; the other two only affect shows without a recording.
        // Example: a recordable show with no recording on an available channel, played with gzip,
        // gives DEACTIVATED_REASON_TIMESHIFT with status left at NONE.
        if (recordingEligible) {
            if (!recordingAvailable) {
                action = RecordingState.RecordingButtonState.DEACTIVATED_REASON_LEGAL
                actions = actions(RecordingState.RecordingAction.RECORD_PROGRAM_DISABLED_REASON_LEGAL)
            } else if (!recordableShow && !recording) {
                action = RecordingState.RecordingButtonState.DEACTIVATED_REASON_LEGAL
                actions = actions(RecordingState.RecordingAction.RECORD_PROGRAM_DISABLED_REASON_LEGAL)
            } else if (recordableShow && !recording && playedWithGzip) {
                action = RecordingState.RecordingButtonState.DEACTIVATED_REASON_TIMESHIFT
                actions = actions(RecordingState.RecordingAction.RECORD_PROGRAM_DISABLED_REASON_TIMESHIFT)
            }
        }

        return RecordingState(status, action, actions)
    }

    /**
     * A recording exists when either the RecordingInfo or the LocalRecordingInfo is non-null.
     */
    private fun hasRecording(info: RecordingInfo?, localRecording: LocalRecordingInfo?): Boolean =
        info != null || localRecording != null

    /**
     * True while startInMillis.addMinute() is in the future and a recording exists; without a
     * recording it is always false.
     */
    private fun isLiveRecordable(
        startInMillis: Long,
        info: RecordingInfo?,
        localRecording: LocalRecordingInfo?,
    ): Boolean = startInMillis.addMinute().isInFuture() && hasRecording(info, localRecording)

    /**
     * True when the start is in the past, the end is in the future and a recording exists. The
     * start has no addMinute shift here, which is why this can overlap with isLiveRecordable.
     */
    private fun isRecordingWindowOpen(
        startInMillis: Long,
        endInMillis: Long,
        info: RecordingInfo?,
        localRecording: LocalRecordingInfo?,
    ): Boolean = (startInMillis.isInPast() && endInMillis.isInFuture() && hasRecording(info, localRecording))

    /**
     * Copies the varargs into a new mutable ArrayList and keeps the given order.
     */
    private fun actions(
        vararg bottomSheetActionItem: RecordingState.RecordingAction,
    ): List<RecordingState.RecordingAction> =
        Lists.newArrayList(*bottomSheetActionItem)
}
