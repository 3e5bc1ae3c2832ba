/*
 * Hosts a video player in a ConstraintLayout and forwards control, channel, program and timeshift
 * callbacks to a WatchPresenter, reading that presenter's watch manager, player control and
 * navigator through delegating properties. The injected presenter, EPG cache and player config
 * must be set before attachPresenter. On attach and on some control events it works out, off the
 * main thread, how long the current show has left for live, recording, recall or timeshift
 * playables, then schedules a delayed task that calls onBufferingStarted. Most other control
 * interactions cancel that task. Seeking backward during recall looks up the next recallable
 * program and opens it live or as recall, and toasts go through an optional factory.
 */
package com.lanvonex.core.views

import android.content.Context
import android.media.AudioManager
import android.util.AttributeSet
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.OnCompletedListener
import app.channel.data.ChannelData
import app.player.host.AdState
import app.player.host.ApiConfig
import app.player.host.Playable
import app.player.api.PlayerControl
import app.player.api.StreamingListener
import app.recording.series.RecordingPresenter
import app.schedulers.Schedulers
import app.util2.ToastFactory
import com.mnet.player.R
import com.lanvonex.core.component.timeshift.TimeshiftSettings
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.watchintent.WatchIntent
import com.lanvonex.core.player.types.LiveStreamPlayable
import com.lanvonex.core.player.types.RecallPlayable
import com.lanvonex.core.player.types.RecordingPlayable
import com.lanvonex.core.player.types.TimeshiftStream
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.service.retrofit.ZapiException
import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.isInFuture
import io.reactivex.Single
import io.reactivex.disposables.Disposable
import org.joda.time.DateTime
import org.joda.time.DateTimeConstants
import org.joda.time.Duration

/**
 * Subclasses supply the current channel, recording presenter, controller view and the error,
 * intent and toast hooks; the rest of the class is shared wiring between those and the presenter.
 */
abstract class AbstractPlayerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), StreamingListener, DelayedRunner.Task, ProgramViewListener, AudioManager.OnAudioFocusChangeListener, WatchManager.TimeshiftListener, PlayerControlsListener {

    /**
     * Set from outside before attachPresenter; reading it earlier, including through watchManager,
     * playerControl or playerWatchListener, throws UninitializedPropertyAccessException.
     */
    lateinit var playerViewPresenter: WatchPresenter

    /**
     * Source of the current program, of programs found by channel and time, and of the next
     * recallable program after a given one.
     */
    lateinit var epgRepository: EpgCache

    lateinit var programInfoHelper: RecallPolicy

    /**
     * Used here only to set the stream volume on audio focus changes.
     */
    lateinit var lanvonexPlayerControl: ApiConfig

    /**
     * Runs this view's execute once the remaining show time has passed; resetRecallTimer,
     * cancelContinuousRecall and detachPresenter cancel it.
     */
    protected val continuousRecallTimer: DelayedRunner = DelayedRunner()
    /**
     * Subscription for the remaining-duration lookup; it is replaced on each restart and disposed
     * on detach.
     */
    private var durationDisposable: Disposable? = null
    /**
     * Subscription for the backward-seek lookup; a new click disposes the previous one, so only
     * the latest result navigates.
     */
    private var currentShowDisposable: Disposable? = null

    var openShopListener: OnCompletedListener? = null

    protected abstract val currentChannel: ChannelData?

    abstract val recordingPresenter: RecordingPresenter<*>

    protected abstract fun showPlayerError()
    /**
     * Read through the presenter on every access, so it follows whatever watch manager the
     * presenter holds at that moment.
     */
    protected val watchManager: WatchManager
        get() = playerViewPresenter.watchManager
    protected val playerControl: PlayerControl?
        get() = playerViewPresenter.playerControl

    /**
     * Stored on the presenter rather than in this view, so setting it before playerViewPresenter
     * is assigned throws.
     */
    var playerWatchListener: WatchNavigator?
        get() = playerViewPresenter.navigator
        set(listener) {
            playerViewPresenter.navigator = listener
        }

    /**
     * Attaching comes first because restartRecallTimer reads the presenter's playback state and
     * watch manager.
     */
    open fun attachPresenter() {
        playerViewPresenter.attach(this)
        restartRecallTimer()
    }

    /**
     * Pending lookups are disposed and the timer is cancelled before detaching, so no late result
     * schedules a task or navigates against a detached presenter.
     */
    open fun detachPresenter() {
        durationDisposable?.dispose()
        currentShowDisposable?.dispose()
        continuousRecallTimer.cancelTask()
        playerViewPresenter.detach()
    }

    /**
     * bindPlayable calls this between setting channel data and the playable, so the controls see
     * the current timeshift first.
     */
    open fun updateTimeshift() {
        videoControllerView.setTimeshift(watchManager.timeshift)
    }

    open fun cancelContinuousRecall() {
        continuousRecallTimer.cancelTask()
    }

    override fun onTimeshiftError() {
        showToastResource(R.string.timeshift_registration_error)
    }

    /**
     * Play/pause, seek forward, channel up, channel down and idle reports cancel the pending
     * recall task without rescheduling it, while live and fullscreen reschedule it.
     */
    override fun onPlayPauseClicked() {
        resetRecallTimer()
    }

    override fun onSubtitlesClicked() {
        showToastResource(R.string.timeshift_registration_error)
    }

    override fun onSeekForwardClicked() {
        resetRecallTimer()
    }

    override fun onLive() {
        restartRecallTimer()
    }

    override fun onSeekBackwardClicked() {
        // Only a recall playable has a following program to step to; any other type reports a
        // player error.
        if (watchManager.playable !is RecallPlayable) {
            showPlayerError()
        } else {
            // Assigned inside flatMap, so it is set only if the current show resolved and stays
            // null when currentShow itself errors.
            var maybeCid: String? = null

            currentShowDisposable?.dispose()
            currentShowDisposable = currentShow
                .flatMap {
                    // remembered so the error path can fall back to the live channel
                    maybeCid = it.cid

                    epgRepository.findNextRecallable(it)
                }
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe({ nextRecallable ->
                    if (nextRecallable.startInMillis.isInFuture()) {
                        // A next program that has not started yet can only be watched live, so its
                        // channel is opened live; one that has already started opens as recall.
                        playerWatchListener?.onLiveWatchIntentParams(nextRecallable.cid!!, Tracking.Screen.continuousRecall, true)
                    } else {
                        playerWatchListener?.onRecallWatchIntent(nextRecallable, Tracking.Screen.continuousRecall, -1, true)
                    }
                }, {
                    // If the next-program lookup failed after the current show resolved, that
                    // show's channel is opened live; if the show never resolved, the player error
                    // is shown. When the navigator is null the safe call yields null, so the elvis
                    // branch also shows the error.
                    maybeCid?.let {
                        playerWatchListener?.onLiveWatchIntentParams(it, Tracking.Screen.continuousRecall, true)
                    } ?: showPlayerError()
                })
        }
    }

    override fun onFullscreenClicked() {
        restartRecallTimer()
    }

    override fun onSettingsClicked() {
        // Refreshes the controls with the stream info and playable the watch manager holds now,
        // which can differ from the one last passed to bindPlayable.
        videoControllerView.setChannelData(watchManager.getStreamInfo(watchManager.playable))
        videoControllerView.setPlayable(watchManager.playable)
    }

    override fun onRecordClicked() {
        videoControllerView.onRecordClicked()
    }

    override fun onAudioClicked() {
        videoControllerView.onAudioClicked()
    }

    override fun onProgramSelected(programBaseInfo: ProgramBaseInfo) {
        recordingPresenter.setShow(programBaseInfo)
    }

    override fun onLogoClicked(cid: String) {
        recordingPresenter.onButtonClicked(cid, "")
    }

    /**
     * Full gain restores the full level, a transient loss mutes, a duckable transient loss lowers
     * the volume and a permanent loss goes to onPlayerError; other focus values are ignored.
     */
    override fun onAudioFocusChange(focusChangeType: Int) {
        when (focusChangeType) {
            AudioManager.AUDIOFOCUS_GAIN -> setStreamVolume(VolumeLevel.FULL.volume)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT -> setStreamVolume(VolumeLevel.MUTED.volume)
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> setStreamVolume(VolumeLevel.LOW.volume)
            AudioManager.AUDIOFOCUS_LOSS -> onPlayerError()
        }
    }

    override fun onPositionChanged(newSecondsPosition: Int) {
        // The position arrives in seconds and is passed on unchanged.
        watchManager.setSwitchResult(newSecondsPosition)
    }

    override fun onChannelUpClicked() {
        resetRecallTimer()
    }

    fun setStreamVolume(volume: Float) {
        lanvonexPlayerControl.setVolume(volume)
    }

    fun onTimeshiftReadyError() {
        // A failed timeshift readiness still ends the presenter's buffering state.
        playerViewPresenter.onBufferingFinished()
    }

    override fun onChannelSelected(cid: String, analyticsPlayerScreen: Tracking.TrackingObject) {
        playerViewPresenter.startLiveChannel(cid, analyticsPlayerScreen)
    }

    override fun onChannelSelected(playerControl: PlayerControl) {
        // The attached player is bound with its state listener, so the presenter hears its errors.
        playerViewPresenter.bindPlayerControl(playerControl)
    }

    open fun bindPlayable(playable: Playable) {
        // Clears any PIN or lock state left from the previous playable before the new one's stream
        // info is shown.
        videoControllerView.setPinRequiredOrLocked(false)
        videoControllerView.setChannelData(watchManager.getStreamInfo(playable))
        // The controls read timeshift playables' positions from the watch manager's timeshift.
        updateTimeshift()
        videoControllerView.setPlayable(playable)
    }

    override fun onStreamSelected(
        cid: String,
        analyticsPlayerScreen: Tracking.TrackingObject,
        watchFrom: Long,
        streamType: Int,
        queued: Boolean
    ) {
        playerViewPresenter.openLiveChannelAt(cid, analyticsPlayerScreen, watchFrom, streamType, queued)
    }

    override fun onProgramChanged(
        programBaseInfo: ProgramInfo,
        analyticsPlayerScreen: Tracking.TrackingObject,
        watchFrom: Long,
        queued: Boolean
    ) {
        playerViewPresenter.startProgram(programBaseInfo, analyticsPlayerScreen, watchFrom, queued)
    }

    override fun onCloseClicked() {
        showToastResource(R.string.timeshift_hd_to_sd_switch)
    }

    override fun setPlayerIdle(idleTimeInSeconds: Int) {
        resetRecallTimer()
    }

    override fun onTimeshiftReady(settings: TimeshiftSettings) {
        playerViewPresenter.applyTimeshiftSettings(settings)
    }

    /**
     * Only cancels; scheduling again needs restartRecallTimer.
     */
    private fun resetRecallTimer() {
        continuousRecallTimer.cancelTask()
    }

    private fun restartRecallTimer() {
        resetRecallTimer()
        // Rescheduling happens only while film playback is active. The remaining duration is
        // computed on the io scheduler and the task is posted on the main thread; a lookup error
        // is swallowed, which leaves no task scheduled.
        if (playerViewPresenter.isFilmPlaybackActive) {
            durationDisposable?.dispose()

            durationDisposable = durationTillShowEnd
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe({ duration -> continuousRecallTimer.postTaskAt(duration, this) }, { })
        }
    }

    override fun onDismiss() {
        watchManager.stopPlayback()
    }

    override fun onChannelDownClicked() {
        // Besides cancelling the recall task this also puts the presenter into buffering, which
        // channel up does not do.
        resetRecallTimer()
        playerViewPresenter.onBufferingStarted()
    }

    override fun execute() {
        // Runs when the continuous-recall timer fires, moving the presenter into its
        // buffering-started state.
        playerViewPresenter.onBufferingStarted()
    }

    override fun onRetry() {
        playerViewPresenter.onTimeshiftEdgeEnded()
    }

    abstract fun onWatchIntent(watchIntent: WatchIntent)

    abstract fun onPlayerReady()

    abstract fun onStreamError(adState: AdState?)

    abstract fun onZapiError(zapiException: ZapiException)

    abstract fun onPlayerError()

    protected abstract fun setToastProviderInstance(toastFactory: ToastFactory)

    protected abstract val videoControllerView: BasePlayerView<*>

    /**
     * Assigning null is ignored and keeps the previous factory; a non-null factory is first handed
     * to setToastProviderInstance and then stored.
     */
    var toastProvider: ToastFactory? = null
        set(factory) {
            factory?.also {
                setToastProviderInstance(it)
                field = factory
            }
        }

    protected fun showToastResource(textResourceId: Int) {
        showToastWithDuration(textResourceId, Toast.LENGTH_SHORT)
    }

    protected fun showToastWithDuration(textResourceId: Int, duration: Int) {
        // Toasts are dropped silently while no factory is set.
        if (toastProvider != null) {
            toastProvider!!.show(textResourceId, duration)
        }
    }

    protected fun showToastText(text: String, duration: Int) {
        // Goes through makeToastFromText rather than show, so whether anything is displayed
        // depends on the factory.
        if (toastProvider != null) {
            toastProvider!!.makeToastFromText(text, duration)
        }
    }

    private val durationTillShowEnd: Single<Duration>
        get() {
            // Picks the remaining-time computation by playable type; a missing or unrecognised
            // playable yields an error Single, which restartRecallTimer ignores.
            val streamContent = watchManager.playable

            return if (streamContent != null) {
                when (streamContent) {
                    is LiveStreamPlayable -> {
                        liveDuration(streamContent)
                    }
                    is RecordingPlayable -> {
                        recordingDuration(streamContent)
                    }
                    is RecallPlayable -> {
                        onFavoritesChanged(streamContent)
                    }
                    is TimeshiftStream -> {
                        timeshiftDuration(streamContent)
                    }
                    else -> {
                        Single.error(Exception("No duration available"))
                    }
                }
            } else {
                Single.error(Exception("no streamContent available"))
            }
        }

    private fun liveDuration(streamContent: LiveStreamPlayable): Single<Duration> {
        // now is taken when the Single is built, not when the EPG answer arrives. The result runs
        // from one second after now to the program end; a program ending 600,000 ms after now
        // gives 599,000 ms.
        val now = DateTime.now()
        return epgRepository.getCurrentProgram(streamContent.channel.cid)
            .map {
                val nowPlusOneSecond = now.plus(DateTimeConstants.MILLIS_PER_SECOND.toLong())
                Duration(nowPlusOneSecond.millis, it.endInMillis)
            }
    }

    private fun recordingDuration(streamContent: RecordingPlayable): Single<Duration> {
        // The player's stream position minus the pre-padding is the offset into the recording, and
        // the remaining time is the recording length minus (offset + 1000). For example, a
        // 3,600,000 ms recording with position 1,200,000 and pre-padding 300,000 gives an offset
        // of 900,000 and 2,699,000 ms left. Without a player the duration is zero.
        val playerControl = playerControl
        return if (playerControl != null) {
            val now = playerControl.getStreamInfo() - streamContent.streamInfo.paddingInfo.pre.millis
            val streamingInfo = streamContent.recordingInfo
            val duration = streamingInfo.endInMillis - streamingInfo.startInMillis
            Single.just(Duration(now + 1000, duration))
        } else {
            Single.just(Duration.ZERO)
        }
    }

    private fun onFavoritesChanged(streamContent: RecallPlayable): Single<Duration> {
        // Same arithmetic as recordingDuration, but the length comes from the recall program's
        // start and end.
        val playerControl = playerControl
        return if (playerControl != null) {
            val programInfo = streamContent.programInfo
            val now = playerControl.getStreamInfo() - streamContent.streamInfo.paddingInfo.pre.millis
            val duration = programInfo.endInMillis - programInfo.startInMillis
            Single.just(Duration(now + 1000, duration))
        } else {
            Single.just(Duration.ZERO)
        }
    }

    private fun timeshiftDuration(streamContent: TimeshiftStream): Single<Duration> {
        // Remaining time of the EPG program found at the current timeshift time, measured from one
        // second after that time to the program's end.
        val now = DateTime(currentShowTimeInTimeshiftInMillis)
        return epgRepository.findByCid(streamContent.channel.cid, currentShowTimeInTimeshiftInMillis)
            .map {
                val nowPlusOneSecond = now.plus(DateTimeConstants.MILLIS_PER_SECOND.toLong())
                Duration(nowPlusOneSecond.millis, it.endInMillis)
            }
    }

    protected val currentShowTimeInTimeshiftInMillis: Long
        get() {
            // For an unlimited timeshift the position is offset by the player's stream info, or by
            // 0 without a player; otherwise the position is used as is. For example, position
            // 5,000 with stream info 60,000 gives 65,000 when unlimited and 5,000 when not.
            val timeshift = watchManager.timeshift
            val currentPositionInMillis = timeshift.position

            val equatorInSecondsToNowOnEpochScaleInMillis =
                playerControl?.getStreamInfo() ?: 0L

            return when {
                timeshift.isUnlimited ->
                    currentPositionInMillis + equatorInSecondsToNowOnEpochScaleInMillis
                else ->
                    currentPositionInMillis
            }
        }

    private val liveProgramInfo: Single<ProgramInfo>
        get() {
            // Errors when the subclass reports no current channel.
            return currentChannel?.let { epgRepository.getCurrentProgram(it.cid) }
                ?: Single.error(Exception("no channel data available"))
        }

    private val timeshiftProgramInfo: Single<ProgramInfo>
        get() {
            return currentChannel?.let {
                epgRepository.findByCid(
                    it.cid,
                    currentShowTimeInTimeshiftInMillis
                )
            }
                ?: Single.error(Exception("no channel data available"))
        }

    private val recordingAsProgramInfo: Single<ProgramInfo>
        get() {
            // Builds a ProgramInfo from only the recording's id, titles, cid and image token;
            // start and end are 0 and the other fields are empty, false, null, 0 or -1, so its
            // times carry no information.
            return (watchManager.playable as? RecordingPlayable)?.recordingInfo?.let {
                Single.just(
                    ProgramInfo(
                        it.programId,
                        it.title,
                        it.episodeTitle,
                        0L,
                        0L,
                        it.cid,
                        emptyList(),
                        emptyList(),
                        false,
                        "",
                        it.imageToken,
                        0L,
                        0,
                        null,
                        null,
                        null,
                        -1,
                        false,
                        false,
                        null,
                        -1,
                        -1,
                        false,
                        false,
                        0L
                    )
                )
            }
                ?: Single.error<ProgramInfo>(Exception("no recording info"))
        }

    val currentShow: Single<ProgramInfo>
        get() {
            // Resolves the current program by playable type: live and timeshift go through the
            // EPG, recall uses the program it carries and a recording is converted, while an
            // unknown or absent playable gives an error Single. onSeekBackwardClicked starts its
            // lookup from this.
            return watchManager.playable?.let {
                when (it) {
                    is LiveStreamPlayable -> {
                        liveProgramInfo
                    }
                    is TimeshiftStream -> {
                        timeshiftProgramInfo
                    }
                    is RecallPlayable -> {
                        Single.just(it.programInfo)
                    }
                    is RecordingPlayable -> {
                        recordingAsProgramInfo
                    }
                    else -> {
                        Single.error(Exception("unknown streamContent type!"))
                    }
                }
            }
                ?: Single.error(Exception("no streamContent available!"))
        }
}
