/*
 * Links a player control, a WatchManager and a PlayerControlsListener view, and turns playback
 * requests into WatchNavigator calls. attach registers the presenter with the WatchManager and
 * makes it the control's view, and bindPlayerControl adds it as the control's player listener;
 * player and stream callbacks are then forwarded to view methods. A DelayedRunner drives a
 * repeating check: execute re-reads whether timeshift is active and either reposts itself or stops
 * playback and falls back to the live channel. refresh replays the current playable's stored
 * watch-intent parameters, while the start methods forward fresh requests; with a null navigator
 * or control these calls do nothing.
 */
package com.lanvonex.core.views

import app.base.AppSettings
import app.channel.data.ChannelAvailabilityChecker
import app.mvp.BasePresenter
import app.player.host.Ticker
import app.player.api.PlayerControl
import app.player.api.PlayerListener
import com.lanvonex.core.component.timeshift.TimeshiftSettings
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.QualityLevel
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.TvodFilm
import com.lanvonex.core.model.TvodFilmRental
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams
import com.lanvonex.core.model.watchintent.FilmTvodWatchIntentParams
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams
import com.lanvonex.core.model.watchintent.RecallWatchIntentParams
import com.lanvonex.core.model.watchintent.RecordingWatchIntentParams
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams
import com.lanvonex.core.model.watchintent.TrailerTvodWatchIntentParams
import com.lanvonex.core.model.watchintent.VodEpisodeWatchIntentParams
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams
import com.lanvonex.core.player.types.RecallPlayable
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.core.util.Tracking

class WatchPresenter(
    val watchManager: WatchManager,
    private val timeshiftEdgeTimer: DelayedRunner,
    appPrefs: AppSettings,
    private val channelFieldProvider: ChannelAvailabilityChecker
) : BasePresenter<PlayerControlsListener>(), DelayedRunner.Task,
    WatchManager.PlayableListener, Ticker, PlayerListener {

    /**
     * Setting this detaches the presenter as view from the previous control and attaches it to the
     * new one; assigning null only detaches.
     */
    var playerControl: PlayerControl? = null
        set(playerControl) {
            field?.setView(null)
            field = playerControl
            field?.setView(this)
        }
    /**
     * Target of every navigation call; while it is null, refresh, the start methods and the live
     * fallbacks do nothing.
     */
    var navigator: WatchNavigator? = null

    /**
     * True only when the control does not report live (a missing control counts as not live) and
     * trySeekTimeshift returns false; it is given the control's stream info, or 0 when there is no
     * control.
     */
    private fun shouldShowTimeshiftEdge(): Boolean =
        !(playerControl?.isLive() ?: false) && !watchManager.trySeekTimeshift(
            playerControl?.getStreamInfo() ?: 0L
        )

    /**
     * Cancelling first leaves at most one pending task on this path, since scheduleEdgeCheck posts
     * a new one.
     */
    private fun onWatchStateChanged() {
        timeshiftEdgeTimer.cancelTask()
        if (watchManager.isTimeshiftActive) {
            scheduleEdgeCheck()
        } else {
            handleIdleWatch()
        }
    }

    /**
     * While timeshift stays active this reposts the presenter as the runner task after 1000, so
     * execute keeps returning here until isTimeshiftActive turns false; releaseTimeshift runs on
     * every round, after the post.
     */
    private fun scheduleEdgeCheck() {
        if (shouldShowTimeshiftEdge()) {
            view?.onCastClicked()
        }
        timeshiftEdgeTimer.postTask(1000, this)
        watchManager.releaseTimeshift()
    }

    /**
     * stopPlayback runs before the channel id is read; with no playable or no channel id, the view
     * call and stop still happen but there is no navigation.
     */
    private fun handleIdleWatch() {
        view?.onAudioClicked()
        watchManager.stopPlayback()
        val channelId = watchManager.playable?.channelId ?: return
        // Tracking is null and skipConfirmation is false; fromWatchIntent keeps its default of
        // false.
        navigator?.onLiveWatchIntentParams(channelId, null, false)
    }

    /**
     * Player callbacks are forwarded one-to-one to view methods, with no state kept in the
     * presenter.
     */
    override fun onPrepared() {
        view?.onPlayPauseClicked()
    }

    override fun onBuffering() {
        view?.onChannelUpClicked()
    }

    override fun onError() {
        view?.onChannelDownClicked()
    }

    /**
     * True only when the control reports live and the playable is a RecallPlayable; with no
     * control it is false.
     */
    val isFilmPlaybackActive
        get() = (playerControl?.isLive() ?: false) && watchManager.playable is RecallPlayable

    fun onBufferingStarted() {
        view?.onSeekBackwardClicked()
    }

    fun cancelTimeshiftEdgeTimer() {
        timeshiftEdgeTimer.cancelTask()
    }

    /**
     * The pending check is cancelled before the navigator is asked to show the edge.
     */
    fun onTimeshiftEdgeEnded() {
        timeshiftEdgeTimer.cancelTask()
        navigator?.showTimeshiftEdge()
    }

    fun onBufferingFinished() {
        view?.onSubtitlesClicked()
    }

    override fun onStreamChanged() {
        // The view hands the controls the new playable and its channel (as on a stopped stream);
        // a stream change is no click on the record button.
        view?.onSettingsClicked()
    }

    /**
     * Handled exactly like onStreamChanged.
     */
    override fun onStreamStopped() {
        view?.onSettingsClicked()
    }

    /**
     * The timer is posted, using the settings' window size as its delay, before any early return,
     * so execute still runs even when no stream info is found; the player is paused in either
     * case.
     */
    fun applyTimeshiftSettings(settings: TimeshiftSettings) {
        timeshiftEdgeTimer.postTask(settings.timeWindowSize, this)
        playerControl?.pause()

        val channelData = watchManager.getStreamInfo(watchManager.playable) ?: return

        // The view is told only when SD quality is selected on a channel that the checker reports
        // as HD; HD quality or an SD channel leaves it alone.
        if (QualityLevel.SD == watchManager.qualityLevel &&
            channelFieldProvider.isHd(channelData)
        ) {
            view?.onCloseClicked()
        }
    }

    fun openChannelDetail(cid: String) {
        // Uses the fallbackAfterWatchError screen as tracking, whereas startLiveChannel passes the
        // caller's object.
        navigator?.onLiveWatchIntentParams(cid, Tracking.Screen.fallbackAfterWatchError, false)
    }

    /**
     * DelayedRunner.Task callback, so every timer expiry re-evaluates the timeshift state.
     */
    override fun execute() {
        onWatchStateChanged()
    }

    /**
     * Registers with the watch manager and becomes the current control's view; detach undoes both
     * after super.detach.
     */
    override fun attach(view: PlayerControlsListener?) {
        super.attach(view)
        watchManager.addListener(this)
        playerControl?.setView(this)
    }

    /**
     * Moves the player listener from the old control to the new one; the assignment also swaps the
     * view through the property setter.
     */
    fun bindPlayerControl(playerControl: PlayerControl) {
        (this.playerControl)?.removeListener(this)
        this.playerControl = playerControl
        playerControl.addListener(this)
    }

    /**
     * Passes the raw player state integer to the view unchanged.
     */
    override fun onStateChanged(state: Int) {
        view?.setPlayerIdle(state)
    }

    override fun refresh() {
        // Each branch replays the stored parameters with fromWatchIntent true, and substitutes
        // watchAfterDrmError when no tracking object was stored.
        val watchParams = watchManager.playable.watchIntentParams
        // Most branches pass startPositionAfterPadding, timeshift passes the raw startPositionInMs
        // with its registration time, and live passes no position; any other parameter type
        // returns without navigating.
        when (watchParams) {
            is LiveWatchIntentParams -> navigator?.onLiveWatchIntentParams(
                watchParams.cid,
                watchParams.trackingObject
                    ?: Tracking.Screen.watchAfterDrmError,
                watchParams.skipConfirmation,
                true
            )
            is RecordingWatchIntentParams -> navigator?.onRecordingWatchIntent(
                watchParams.recordingInfo,
                watchParams.trackingObject
                    ?: Tracking.Screen.watchAfterDrmError,
                watchParams.startPositionAfterPadding,
                watchParams.playWhenReady,
                true
            )
            is FilmTvodWatchIntentParams -> navigator?.onFilmTvodWatchIntent(
                watchParams.tvodProvider,
                watchParams.tvodFilmRental,
                watchParams.trackingObject
                    ?: Tracking.Screen.watchAfterDrmError,
                watchParams.startPositionAfterPadding,
                true
            )
            is AvodWatchIntentParams -> navigator?.onAvodWatchIntent(
                watchParams.avodVideo,
                watchParams.trackingObject
                    ?: Tracking.Screen.watchAfterDrmError,
                watchParams.startPositionAfterPadding, watchParams.playWhenReady, true
            )
            is RecallWatchIntentParams -> navigator?.onRecallWatchIntent(
                watchParams.programInfo,
                watchParams.trackingObject
                    ?: Tracking.Screen.watchAfterDrmError,
                watchParams.startPositionAfterPadding, watchParams.playWhenReady,
                watchParams.skipConfirmation, true
            )
            is TrailerTvodWatchIntentParams -> navigator?.onTrailerTvodWatchIntent(
                watchParams.tvodProvider,
                watchParams.tvodFilm,
                watchParams.trackingObject
                    ?: Tracking.Screen.watchAfterDrmError,
                watchParams.startPositionAfterPadding, true
            )
            is VodTrailerWatchIntentParams -> navigator?.playVodTrailer(
                watchParams.vodTrailerInfo,
                watchParams.trackingObject
                    ?: Tracking.Screen.watchAfterDrmError,
                watchParams.startPositionAfterPadding, true
            )
            is TimeshiftWatchIntentParams -> navigator?.onTimeshiftWatchIntent(
                watchParams.cid,
                watchParams.trackingObject
                    ?: Tracking.Screen.watchAfterDrmError,
                watchParams.startPositionInMs, watchParams.timeshiftRegisteredAtTimeInSecs,
                watchParams.playWhenReady, true
            )
            is VodMovieWatchIntentParams -> navigator?.playVodMovie(
                watchParams.vodMovie,
                watchParams.vodStatus,
                watchParams.svodTerm,
                watchParams.trackingObject
                    ?: Tracking.Screen.watchAfterDrmError,
                watchParams.startPositionAfterPadding, true
            )
            is VodEpisodeWatchIntentParams -> navigator?.playVodEpisode(
                watchParams.vodEpisodePlayableData,
                watchParams.vodStatus,
                watchParams.trackingObject
                    ?: Tracking.Screen.watchAfterDrmError,
                watchParams.startPositionAfterPadding,
                true
            )
            else -> return
        }
    }

    override fun detach() {
        super.detach()
        watchManager.removeListener(this)
        playerControl?.setView(null)
    }

    override fun onStarted() {
        view?.onFullscreenClicked()
    }

    override fun onCompleted() {
        view?.onSeekForwardClicked()
    }

    override fun onStopped() {
        // Nothing to do
    }

    override fun onSeek() {
        // Nothing to do
    }

    /**
     * Fresh live request: skipConfirmation and fromWatchIntent both keep their false defaults.
     */
    fun startLiveChannel(cid: String, trackingObject: Tracking.TrackingObject?) {
        navigator?.onLiveWatchIntentParams(cid, trackingObject)
    }

    /**
     * registeredAtInSecs is passed through unchanged, and fromWatchIntent defaults to false.
     */
    fun openLiveChannelAt(
        cid: String,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long,
        registeredAtInSecs: Int,
        playWhenReady: Boolean
    ) {
        navigator?.onTimeshiftWatchIntent(
            cid, trackingObject, startPositionInMs, registeredAtInSecs,
            playWhenReady
        )
    }

    /**
     * Recall request that leaves skipConfirmation and fromWatchIntent at false.
     */
    fun startProgram(
        programBaseInfo: ProgramInfo,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long,
        playWhenReady: Boolean
    ) {
        navigator?.onRecallWatchIntent(
            programBaseInfo, trackingObject, startPositionInMs,
            playWhenReady
        )
    }

    /**
     * Recording, AVOD and TVOD starts forward their arguments as given and rely on the navigator's
     * fromWatchIntent default.
     */
    fun startRecording(
        recordingInfo: RecordingInfo,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long,
        playWhenReady: Boolean
    ) {
        navigator?.onRecordingWatchIntent(
            recordingInfo,
            trackingObject,
            startPositionInMs,
            playWhenReady
        )
    }

    fun startAvod(
        avodVideo: AvodVideo,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long,
        playWhenReady: Boolean
    ) {
        navigator?.onAvodWatchIntent(
            avodVideo,
            trackingObject,
            startPositionInMs,
            playWhenReady
        )
    }

    fun startFilmRental(
        tvodProvider: String,
        tvodFilmRental: TvodFilmRental,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long
    ) {
        navigator?.onFilmTvodWatchIntent(
            tvodProvider,
            tvodFilmRental,
            trackingObject, startPositionInMs
        )
    }

    fun startTrailerTvod(
        tvodProvider: String,
        tvodFilm: TvodFilm,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long
    ) {
        navigator?.onTrailerTvodWatchIntent(tvodProvider, tvodFilm, trackingObject, startPositionInMs)
    }

    /**
     * The three VOD starts pass false explicitly because the navigator's VOD entries declare
     * fromWatchIntent with no default.
     */
    fun startVodTrailer(
        vodTrailerInfo: VodTrailerInfo,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long
    ) {
        navigator?.playVodTrailer(vodTrailerInfo, trackingObject, startPositionInMs, false)
    }

    /**
     * status and term may be null and are forwarded unchanged.
     */
    fun startVodMovie(
        vodMovie: VodMovie,
        status: VodStatus?,
        term: Term?,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long
    ) {
        navigator?.playVodMovie(
            vodMovie, status, term, trackingObject, startPositionInMs,
            false
        )
    }

    fun startVodEpisode(
        vodEpisodePlayableData: VodEpisodePlayableData,
        status: VodStatus?,
        trackingObject: Tracking.TrackingObject?,
        startPositionInMs: Long
    ) {
        navigator?.playVodEpisode(
            vodEpisodePlayableData,
            status,
            trackingObject,
            startPositionInMs,
            false
        )
    }
}
