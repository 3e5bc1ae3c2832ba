/*
 * Drives a player-controls overlay: it turns skip, seek, rewind and play/pause requests into
 * player seeks or into view navigation, and keeps the progress bar and the program-info panel
 * current. The kind of the current Playable (LiveStreamPlayable, TimeshiftStream, or any other)
 * picks the branch in most methods, and clampSeekPosition uses the same split to choose one of
 * four PlaybackProgress builders before pushing the result to the view. Two one-second timers run:
 * a poll started by setView that re-queries the EPG cache when playback leaves the current
 * program, and a progress ticker built on ListenerTimerTask with this presenter as listener. The
 * three subscribe methods share programSubscription, so each new query disposes the last one, and
 * every result flows into setProgramInfo, which ignores repeats. Subclasses supply tracking,
 * hiding, colours and what happens after a seek.
 */
package com.lanvonex.core.views;

import android.os.Handler;
import android.os.Message;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.component.player.PlayerInfoProvider;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.PlayerInfoStateFactory;
import com.lanvonex.core.component.timeshift.Timeshift;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecallableShow;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.player.types.LiveStreamPlayable;
import com.lanvonex.core.player.types.TimeshiftStream;
import com.lanvonex.core.util.ListenerTimerTask;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.Tracking.TrackingObject;
import com.lanvonex.core.util.TimerFactory;

import app.channel.data.ChannelData;
import app.player.api.PlayerControl;
import app.player.host.Playable;
import app.mvp.BaseScreen;
import app.recording.series.RecordingButtonView;
import app.schedulers.Schedulers;
import app.util2.Clock;
import app.util2.TimeoutProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Generic over the view type so subclasses get their own view methods from getView(); the
 * TickListener methods let the progress ticker ask for readiness and dragging, and the
 * RecordingButtonView methods forward button changes to the view.
 */
public abstract class PlayerControlsPresenter<View extends ProgramPlayerView> extends BaseScreen<View> implements
        ListenerTimerTask.TickListener, RecordingButtonView {

    /**
     * Shared mutable flags (dragging, showing, ad playing, local playback, title-only, next
     * visible, buffering) that most branches read; it also receives each built
     * PlayerControlsViewState.
     */
    private final ViewControllerState settings;
    private final RecallPolicy recordingChecker;
    private final Clock clock;
    private final TimerFactory timerFactory;
    private final PlayerInfoProvider playerFactory;
    private final PlayerInfoStateFactory streamInfoFactory;
    private final EpgCache epgRepository;
    /**
     * Timer threads post work through this handler so that view calls and EPG subscriptions start
     * on the handler's thread; the implicit no-arg Handler constructor binds it to the Looper of
     * the thread that builds the presenter.
     */
    private final Handler uiHandler;

    private ChannelLogoUrlBuilder channel;
    protected TimeoutProvider seekConfig;
    protected Playable currentPlayer;
    protected ChannelData channelData;
    private Timeshift timeshiftState;

    /**
     * Single slot for the latest program-info query; replacing it always disposes the old one
     * first, so a slow earlier lookup cannot overwrite a newer result.
     */
    private Disposable programSubscription;
    /**
     * Null until setPlayer is called; most methods return early or report failure while it is
     * null.
     */
    private PlayerControl player;
    private boolean recordingActive;
    private Timer pollTimer;
    /**
     * May hold a ProgramInfo or another ProgramBaseInfo; recall checks, showProgram casts and
     * subscribeToProgram act only on ProgramInfo.
     */
    private ProgramBaseInfo programInfo;

    /**
     * A cancelled Timer cannot be scheduled again, so scheduleSeekHide swaps in a fresh one each
     * time.
     */
    private Timer seekTimer = new Timer();
    /**
     * Non-daemon timer; startProgressTicker replaces it with a new instance after cancelling.
     */
    private Timer progressTimer = new Timer(false);

    public PlayerControlsPresenter(ViewControllerState settings,
                                   RecallPolicy recordingChecker,
                                   Clock clock,
                                   TimerFactory timerFactory,
                                   PlayerInfoProvider playerFactory,
                                   PlayerInfoStateFactory streamInfoFactory,
                                   EpgCache epgRepository,
                                   ChannelLogoUrlBuilder channel,
                                   TimeoutProvider seekConfig) {
        this.settings = settings;
        this.recordingChecker = recordingChecker;
        this.clock = clock;
        this.timerFactory = timerFactory;
        this.playerFactory = playerFactory;
        this.streamInfoFactory = streamInfoFactory;
        this.epgRepository = epgRepository;
        this.channel = channel;
        this.seekConfig = seekConfig;
        // The handler holds the presenter through a WeakReference, so a queued message does not by
        // itself keep the presenter reachable.
        uiHandler = new WeakPlayerHandler(this);
    }

    // region BaseScreen
    @Override
    public void detachView() {
        super.detachView();
        // Polling runs only while a view is attached; setView starts it again.
        stopPolling();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (programSubscription != null) {
            // Disposing stops a pending EPG lookup from calling setProgramInfo after destruction.
            programSubscription.dispose();
        }
        stopProgressTicker();
    }

    @Override
    public void setView(View view) {
        super.setView(view);
        // Each setView restarts polling; startPolling cancels any earlier poll timer first, so
        // repeated attaches do not stack timers.
        startPolling();
    }
    // endregion

    public void onSkip(int timeOffsetSecs) {
        // Dragging must be cleared before seekRelative, which only redraws the bar and skips the
        // real seek while isAttached() reports dragging.
        setDragging(false);
        seekRelative(timeOffsetSecs);
        startProgressTicker();
    }

    public boolean onSeekForward() {
        // The timeout value doubles as the fast-forward step in milliseconds.
        return seekForward(seekConfig.getTimeoutMillis());
    }

    public void onSeekBack() {
        // Only marks dragging, so later seekRelative calls preview the position without moving the
        // player.
        setDragging(true);
    }

    @Override
    public boolean isAttached() {
        // Reports the dragging flag; seekRelative reads it to decide between preview and a real
        // seek.
        return settings.isDragging();
    }

    @Override
    public void onTick() {
        // Each tick redraws the bar at the current playback position; the returned millisecond
        // value is not needed here.
        clampSeekPosition(getPlaybackPosition());
    }

    @Override
    public boolean isReady() {
        return settings.isShowing();
    }

    @Override
    public void onAfterTick() {
    }

    /**
     * Turns a scaled offset into a seek. Timeshift streams go to seekTimeshift; others are mapped
     * to milliseconds by getSeekOffsetMillis and clamped, and are then either previewed (while
     * dragging), refused (forward seeking disallowed), sent to the view as program playback, or
     * passed to player.seekTo.
     */
    void seekRelative(int timeOffsetSecs) {
        // getDurationMillis returns Long.MIN_VALUE + 1 when nothing is known, so this also stops
        // seeks with no program and no player duration.
        if (getDurationMillis() <= 0) {
            return;
        }

        Playable playable = getCurrentPlayer();

        if (playable == null) {
            return;
        }

        // Timeshift seeks are positioned on the wall clock rather than through clampSeekPosition.
        if (playable instanceof TimeshiftStream) {
            seekTimeshift(timeOffsetSecs);
            return;
        }

        // clampSeekPosition also redraws the bar; it yields -1 when no progress can be computed,
        // which aborts the seek.
        final long newPositionMillis = clampSeekPosition(getSeekOffsetMillis(timeOffsetSecs));

        if (isAttached() || newPositionMillis == -1) {
            return;
        }

        StreamInfo streamInfo = playable.getStreamInfo();
        // A target past the value from getStreamInfo() counts as forward; when forward seeking is
        // off, the controls are released and hidden later instead of seeking.
        if (!streamInfo.isForwardSeekingAllowed() && (newPositionMillis > getPlayer().getStreamInfo())) {
            scheduleSeekHide();
            return;
        }

        ProgramPlayerView view = getView();

        // On a live stream whose program can be recalled or is a recording show, a target more
        // than 60 s behind the live position opens program playback at that offset. Example: live
        // position 1,800,000 ms, target 1,500,000 ms; 1,500,000 < 1,740,000 so showProgram is
        // used.
        if (view != null
                && (playable instanceof LiveStreamPlayable)
                && (newPositionMillis >= 0)
                && (isRecordingShow() || isRecallable())
                && (newPositionMillis < (getPlaybackPosition() - 60000L))) {
            view.showProgram((ProgramInfo) programInfo,
                    getTrackingObject(),
                    newPositionMillis,
                    true);
        } else {
            getPlayer().seekTo(newPositionMillis);
        }
    }

    /**
     * Only unlimited timeshift moves; a limited timeshift ignores skip requests.
     */
    private void seekTimeshift(int timeOffsetSecs) {
        final Timeshift timeshiftState = getTimeshiftState();
        if (timeshiftState.isUnlimited()) {
            getPlayer().seekTo(getTimeshiftSeekPosition(timeOffsetSecs));
        }
    }

    /**
     * Steps back from the player's current value; clampSeekPosition redraws the bar and supplies
     * the target passed to seekTo.
     */
    private void seekBackBy(long seekOffsetMillis) {
        long clampedSeekTime = clampSeekPosition(getPlayer().getStreamInfo() - seekOffsetMillis);
        getPlayer().seekTo(clampedSeekTime);
    }

    /**
     * Progress for non-live playables with a known program start. The live edge is now minus 60 s;
     * a target whose wall-clock time, less pre-padding, passes that edge is capped to (edge + pre)
     * − start. Example: start 1,000,000, pre 0, now 1,600,000, target 700,000: edge 1,540,000,
     * 1,700,000 > 1,540,000, so position 540,000.
     */
    private PlaybackProgress buildPaddedParams(long positionMillis) {
        final long seekOffset = positionMillis >= 0 ? positionMillis : 0;
        final long clampedPaddingTimeMillis = clock.getTimeMillis() - 60000L;
        final StreamInfo streamInfo = getCurrentPlayer().getStreamInfo();
        final long preMillis = streamInfo.getPaddingInfo().getPre().getMillis();
        final long postMillis = streamInfo.getPaddingInfo().getPost().getMillis();

        long offsetPositionMillis;
        if ((programInfo.getStartInMillis() != -1L)
                && ((programInfo.getStartInMillis() + (seekOffset - preMillis)) > clampedPaddingTimeMillis)) {
            offsetPositionMillis = (clampedPaddingTimeMillis + preMillis)
                    - programInfo.getStartInMillis();
        } else {
            offsetPositionMillis = seekOffset;
        }

        // The buffered bar shows that same capped edge, but only for local playback with a player;
        // otherwise it stays at 0.
        final int bufferedPosition = settings.isLocalPlayback() && player != null ?
                (int) ((clampedPaddingTimeMillis + preMillis) - programInfo.getStartInMillis())
                : 0;
        return new PlaybackProgress(programInfo.getStartInMillis(),
                getDurationMillis(),
                offsetPositionMillis,
                bufferedPosition,
                preMillis,
                postMillis,
                0L);
    }

    /**
     * Progress for a TimeshiftStream, where bufferedDurationMillis comes from getStartTime2(). A
     * target beyond now plus that amount is capped to now − start; the amount is then subtracted
     * whenever the player value is non-negative, the buffer bar spans start to now, and the
     * timeshift bar takes the state's position.
     */
    private PlaybackProgress buildTimeshiftParams(long positionMillis, long bufferedDurationMillis) {
        StreamInfo streamInfo = getCurrentPlayer().getStreamInfo();
        final long preMillis = streamInfo.getPaddingInfo().getPre().getMillis();
        final long postMillis = streamInfo.getPaddingInfo().getPost().getMillis();
        long positionOffsetMillis;
        long clockTimeMillis = clock.getTimeMillis();
        long recordingStartTimeMillis = programInfo.getStartInMillis();
        if ((recordingStartTimeMillis + positionMillis) > (clockTimeMillis + bufferedDurationMillis)) {
            // Seeking beyond current clock time
            positionOffsetMillis = clockTimeMillis - recordingStartTimeMillis;
        } else {
            positionOffsetMillis = positionMillis;
        }
        long bufferPositionMillis = clock.getTimeMillis() - programInfo.getStartInMillis();

        long timeshiftOffsetMillis = player.getStreamInfo() >= 0 ? bufferedDurationMillis : 0;
        positionOffsetMillis -= timeshiftOffsetMillis;

        return new PlaybackProgress(programInfo.getStartInMillis(),
                getDurationMillis(), positionOffsetMillis, bufferPositionMillis, preMillis, postMillis, getTimeshiftState().getPosition());
    }

    /**
     * Progress for a live stream: the position is capped at now − start and used for both bars.
     * Example: start 1,000,000, now 2,200,000, target 1,500,000; 2,500,000 > 2,200,000, so both
     * bars show 1,200,000.
     */
    private PlaybackProgress buildLiveParams(long positionMillis) {
        final long clockTimeMillis = clock.getTimeMillis();
        long offsetPositionMillis;

        if ((programInfo.getStartInMillis() + positionMillis) > clockTimeMillis) {
            offsetPositionMillis = clockTimeMillis - programInfo.getStartInMillis();
        } else {
            offsetPositionMillis = positionMillis;
        }
        return new PlaybackProgress(programInfo.getStartInMillis(),
                getDurationMillis(),
                offsetPositionMillis,
                offsetPositionMillis,
                getCurrentPlayer().getStreamInfo().getPaddingInfo().getPre().getMillis(),
                getCurrentPlayer().getStreamInfo().getPaddingInfo().getPost().getMillis(),
                0L);
    }

    /**
     * Reached for playables that report isLive() but are neither live streams nor timeshift; the
     * bar starts at 0, and for local playback the buffered bar is the larger of the position and
     * player.getClockTime().
     */
    private PlaybackProgress buildRecordingParams(long positionMillis) {
        final int bufferedPosition = settings.isLocalPlayback() && player != null ?
                Math.max((int) positionMillis, (int) player.getClockTime())
                : 0;
        return new PlaybackProgress(0L,
                getDurationMillis(),
                positionMillis,
                bufferedPosition,
                getCurrentPlayer().getStreamInfo().getPaddingInfo().getPre().getMillis(),
                getCurrentPlayer().getStreamInfo().getPaddingInfo().getPost().getMillis(),
                0L);
    }

    /**
     * Fast-forward for a TimeshiftStream. Unlimited timeshift adds the step to the player value,
     * capped at now minus the state's position; example: value 100,000, step 30,000, cap 120,000
     * gives 120,000. Otherwise the view reopens the channel stream with an offset of 25,000 ms
     * plus the step.
     */
    private void syncPlaybackPosition() {
        final ProgramPlayerView view = getView();

        if (view == null) {
            return;
        }

        final Timeshift timeshiftStatus = getTimeshiftState();
        long offsetMillis = seekConfig.getTimeoutMillis();
        long bufferedDurationMillis = timeshiftStatus.getPosition();

        if (timeshiftStatus.isUnlimited()) {
            long startOffsetMillis = player.getStreamInfo();
            long liveOffsetMillis = clock.getTimeMillis() - bufferedDurationMillis;
            long seekPositionMillis = startOffsetMillis + offsetMillis;

            long position = seekPositionMillis > liveOffsetMillis
                    ? liveOffsetMillis
                    : seekPositionMillis;
            player.seekTo(position);
        } else {
            ChannelData channel = getRecordingState();
            if (channel != null) {
                view.showStream(channel.getCid(),
                        getTrackingObject(),
                        25000L + offsetMillis,
                        -1,
                        true);
            }
        }
    }

    /**
     * Maps a scaled offset to an absolute timeshift position: program start plus the millisecond
     * offset gives a clock time, minus the state's position; it is floored to 0 when the clock
     * time is below that position and capped to now minus the position when the clock time is in
     * the future.
     */
    private long getTimeshiftSeekPosition(int timeOffsetSecs) {
        long bufferedDurationMillis = getTimeshiftState().getPosition();
        long currentTimeMillis = clock.getTimeMillis();
        long clockTimeMillis = getSeekOffsetMillis(timeOffsetSecs) + getProgramInfo().getStartInMillis();
        long positionMillis = clockTimeMillis - bufferedDurationMillis;

        if (clockTimeMillis < bufferedDurationMillis) {
            positionMillis = 0;
        } else if (clockTimeMillis > currentTimeMillis) {
            positionMillis = currentTimeMillis - bufferedDurationMillis;
        }

        return positionMillis;
    }

    /**
     * Scales the offset against the full padded length: offset × (pre + duration + post) / 1000.
     * Example: offset 250, pre 60,000, duration 3,600,000, post 120,000 gives 945,000 ms. With no
     * playable both paddings count as 0.
     */
    private long getSeekOffsetMillis(int timeOffsetSecs) {
        final Playable playable = getCurrentPlayer();
        final StreamInfo streamInfo = playable != null ? playable.getStreamInfo() : null;
        final long preBufferSecs = streamInfo != null ? streamInfo.getPaddingInfo().getPre().getMillis() : 0;
        final long postBufferSecs = streamInfo != null ? streamInfo.getPaddingInfo().getPost().getMillis() : 0;

        return timeOffsetSecs * (preBufferSecs + getDurationMillis() + postBufferSecs) / 1000;
    }

    /**
     * Returns whether the request was handled. A disallowed forward seek is consumed after hiding
     * the controls; a live stream sets an error state and returns false; timeshift streams sync,
     * timeshift-capable players step ahead; any other case returns false.
     */
    private boolean seekForward(long timeoutMillis) {
        final Playable playable = getCurrentPlayer();
        if (playable == null) {
            return false;
        }

        if (!isForwardSeekingAllowed(playable)) {
            scheduleSeekHide();
            return true;
        }

        if (getView() == null || player == null) {
            return false;
        }

        if ((playable instanceof LiveStreamPlayable)) {
            getView().setViewState(PlaybackCommandError.FASTFORWARD_ON_LIVE);
            return false;
        }

        if ((playable instanceof TimeshiftStream)) {
            syncPlaybackPosition();
        } else if (player.isTimeshift()) {
            player.seekTo(clampSeekPosition(player.getStreamInfo() + timeoutMillis));
        } else {
            return false;
        }

        // When less than one step remains in the program, false is returned and onSeekDone is
        // skipped. Example: duration 3,600,000, value 3,590,000, step 30,000 leaves 10,000 <
        // 30,000.
        if (programInfo != null && programInfo.getDurationInMillis() - player.getStreamInfo() < timeoutMillis) {
            return false;
        }

        onSeekDone();
        return true;
    }

    /**
     * Timeshift streams carry their own forward-seeking setting, separate from the stream info.
     */
    private boolean isForwardSeekingAllowed(Playable playable) {
        if (playable instanceof TimeshiftStream) {
            return ((TimeshiftStream) playable).getTimeshiftSettings().isForwardSeekingAllowed();
        }
        return playable.getStreamInfo().isForwardSeekingAllowed();
    }

    private void setDragging(boolean isDragging) {
        settings.setDragging(isDragging);
    }

    public abstract void onPlayerReady();

    /**
     * Rewinds by the retry interval; the boolean reports whether seekTo handled it.
     */
    public boolean canSeekBack() {
        return seekTo(seekConfig.getRetryIntervalMillis());
    }

    /**
     * Only redraws the bar at the scaled offset; the player is not moved.
     */
    public void seekToOffset(int offset) {
        clampSeekPosition(getSeekOffsetMillis(offset));
    }

    // region Timer methods
    private void startPolling() {
        if (pollTimer != null) {
            pollTimer.cancel();
        }
        pollTimer = timerFactory.createTimer(true);
        pollTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                // programInfo is read once so the worker check and the posted runnable use the
                // same snapshot.
                final ProgramBaseInfo currentProgramInfo = programInfo;
                if (currentProgramInfo == null) {
                    return;
                }
                Playable playable = getCurrentPlayer();
                if (playable == null) {
                    return;
                }
                // Recordings and limited timeshift need no program tracking, so they return here.
                if (!((playable instanceof TimeshiftStream) && getTimeshiftState().isUnlimited())
                        && !(playable instanceof LiveStreamPlayable)) {
                    return;
                }
                // Position reads and subscriptions happen on the handler's thread, not the timer
                // thread.
                uiHandler.post(() -> {
                    if (PowerGuide.INVALID_PROGRAM_INFO.equals(currentProgramInfo)) {
                        return;
                    }
                    long currentPositionMillis = getPlaybackPosition();
                    // Past the program end the channel's current program is fetched; a negative
                    // position means playback is before the start, so the program is looked up by
                    // its start time.
                    if (currentPositionMillis >= currentProgramInfo.getDurationInMillis()) {
                        subscribeToRecording();
                    } else if (currentPositionMillis < 0) {
                        subscribeToProgram();
                    }
                });
            }
        }, 0, 1000);
    }

    /**
     * pollTimer is only assigned in startPolling, so a view must have been set before this runs.
     */
    private void stopPolling() {
        pollTimer.cancel();
    }

    public void onPlaybackPaused() {
        // Sets title-only mode, which isRecordingOrPaused and updateStreamInfoView read; nothing
        // is redrawn here.
        settings.setShowingOnlyTitle(true);
    }

    /**
     * Starts the one-second progress ticker, first tick after 1 s, only with a known program, a
     * player, no ad, and either a live player or a live or timeshift playable; any previous ticker
     * is stopped first.
     */
    protected void startProgressTicker() {
        if (programInfo == null)
            return;

        if (settings.isAdPlaying() || player == null)
            return;

        stopProgressTicker();

        Playable playable = getCurrentPlayer();
        if ((player != null) && (!player.isLive() && !(playable instanceof LiveStreamPlayable) && !(playable instanceof TimeshiftStream)))
            return;

        if (playable == null) {
            return;
        }

        ListenerTimerTask timerTask = new ListenerTimerTask(this, uiHandler);
        progressTimer = new Timer(false);
        progressTimer.scheduleAtFixedRate(timerTask, 1000, 1000);
    }

    public void stopProgressTicker() {
        // The cancelled timer is not reused; startProgressTicker builds a new one.
        progressTimer.cancel();
    }

    /**
     * After this the seek timer stays cancelled until scheduleSeekHide replaces it.
     */
    void cancelSeekTimer() {
        seekTimer.cancel();
    }
    // endregion

    // region RecordingButtonView

    @Override
    public void setRecordingButtonText(int textResId) {
    }

    /**
     * Button changes go to the view when one is attached and are dropped otherwise.
     */
    @Override
    public void setRecordingButtonVisibility(int visibility) {
        ProgramPlayerView view = getView();
        if (view != null) {
            view.setRecordingButtonVisibility(visibility);
        }
    }

    @Override
    public void setRecordingButtonActivated(boolean activate) {
        ProgramPlayerView view = getView();
        if (view != null) {
            view.setRecordingButtonActivated(activate);
        }
    }

    @Override
    public void setRecordingButtonIconFont(int iconFont) {
        ProgramPlayerView view = getView();
        if (view != null) {
            view.setRecordingButtonIconFont(iconFont);
        }
    }

    // endregion

    public boolean togglePlayback() {
        // Jumps to live for non-live players. A limited timeshift cannot move the player, so the
        // view reopens the channel stream 25,000 ms in, from the timeshift's registration time;
        // every other case calls player.seekToLive().
        final ProgramPlayerView view = getView();
        if (view == null || player == null || player.isLive()) {
            return false;
        }

        if ((getCurrentPlayer() instanceof TimeshiftStream) && !getTimeshiftState().isUnlimited()) {
            ChannelData channel = getRecordingState();
            if (channel != null) {
                view.showStream(channel.getCid(),
                        getTrackingObject(),
                        25000L,
                        getTimeshiftState().getSettings().getRegisteredAt(),
                        true);
                return true;
            }
            return false;
        }

        player.seekToLive();
        return true;
    }

    /**
     * For a live stream that is not active, a recallable or recording program is opened at its
     * recording; an active live stream only clears the error; any other playable is paused. An
     * inactive live stream without recall returns false.
     */
    public boolean togglePlayPause() {
        final ProgramPlayerView view = getView();
        if (view == null || player == null) {
            return false;
        }

        Playable playable = getCurrentPlayer();
        if ((playable instanceof LiveStreamPlayable) && !playable.isActive()) {
            if ((isRecallable() || isRecordingShow())) {
                seekToRecording(false);
                return true;
            }
        } else if (playable instanceof LiveStreamPlayable) {
            view.hideError();
            return true;
        } else {
            player.pause();
            return true;
        }

        return false;
    }

    /**
     * Needs a known program start and a channel; a negative offset from getLiveOffset shows an
     * invalid-seek state instead of opening the program.
     */
    protected void seekToRecording(boolean timeshift) {
        final ProgramPlayerView view = getView();
        if (view == null) {
            return;
        }
        final ChannelData fullEpgProgram = getRecordingState();
        if ((programInfo != null) && (programInfo.getStartInMillis() != -1) && (fullEpgProgram != null)) {
            long offset = getLiveOffset(timeshift);

            if (offset >= 0) {
                view.showProgram((ProgramInfo) programInfo, getTrackingObject(), offset, timeshift);
            } else {
                view.setViewState(PlaybackCommandError.INVALID_SEEK_VALUE);
            }
        }
    }

    protected void seekToLive() {
        // Steps back by the retry interval from the player value, floored at 0. Example: value
        // 8,000, interval 10,000 gives 0.
        long clampedSeek = player.getStreamInfo() - seekConfig.getRetryIntervalMillis();
        // Make sure we stay above 0
        if (clampedSeek < 0L) {
            clampedSeek = 0L;
        }
        player.seekTo(clampedSeek);
    }

    /**
     * Also reached from WeakPlayerHandler when a message with what 1 arrives, with confirmed
     * false.
     */
    public final void onRecordingToggled(boolean confirmed) {
        hideControls(confirmed);
    }

    protected abstract TrackingObject getTrackingObject();

    protected abstract void hideControls(boolean confirmed);

    protected void updatePlayerControls() {
        updateStreamInfoView(getRecordingState(), getProgramInfo());
    }

    protected Handler getUiHandler() {
        return uiHandler;
    }

    protected Playable getCurrentPlayer() {
        return currentPlayer;
    }

    public PlayerControl getPlayer() {
        return player;
    }

    protected PlayerInfoProvider getPlayerFactory() {
        return playerFactory;
    }

    public ProgramBaseInfo getProgramInfo() {
        return programInfo;
    }

    public RecallPolicy getRecordingChecker() {
        return recordingChecker;
    }

    public void setRecordingActive(boolean active) {
        recordingActive = active;
    }

    protected ChannelData getRecordingState() {
        return channelData;
    }

    protected Timeshift getTimeshiftState() {
        return timeshiftState;
    }

    protected EpgCache getEpgRepository() {
        return epgRepository;
    }

    /**
     * True when the next view is visible, a recording is marked active, or only the title is
     * shown.
     */
    protected boolean isRecordingOrPaused() {
        return settings.isNextVisible() || recordingActive || settings.isShowingOnlyTitle();
    }

    public void setTimeshiftState(Timeshift state) {
        this.timeshiftState = state;
    }

    /**
     * A secure playable resets the view first. Unless resetPlayer is set, program info is
     * requested again from the playable; then the controls state is rebuilt and the ticker
     * restarted.
     */
    protected void reloadPlayer(boolean resetPlayer) {
        if (currentPlayer != null
                && currentPlayer.isSecure()
                && getView() != null) {
            getView().reset();
        }
        settings.setNextVisible(false);
        if (!resetPlayer) {
            subscribeToPlayerState(currentPlayer);
        }
        updatePlayerViewState();
        startProgressTicker();
    }

    /**
     * Prefers a positive program duration, then the player's duration. With neither,
     * Long.MIN_VALUE + 1 is returned, which fails every "duration <= 0" check.
     */
    protected long getDurationMillis() {
        long theoreticalDurationMillis = programInfo != null ? programInfo.getDurationInMillis() : -1;
        if (theoreticalDurationMillis > 0) {
            return theoreticalDurationMillis;
        }
        return player != null ? player.getDuration() : Long.MIN_VALUE + 1;
    }

    /**
     * Setting the same instance again does nothing, so no reload or resubscription happens.
     */
    public void setCurrentPlayer(Playable currentPlayer) {
        if (this.currentPlayer == currentPlayer) {
            return;
        }
        this.currentPlayer = currentPlayer;
        reloadPlayer(false);
    }

    public void setChannel(ChannelData cd) {
        this.channelData = cd;
    }

    /**
     * Sink for all three subscriptions; null and equal values are ignored, so the view and
     * controls refresh only when the program differs by equals.
     */
    public void setProgramInfo(ProgramBaseInfo currentProgramInfo) {
        if (currentProgramInfo == null) {
            return;
        }
        boolean programChanged = !currentProgramInfo.equals(this.programInfo);
        if (!programChanged) {
            return;
        }
        this.programInfo = currentProgramInfo;
        final ProgramPlayerView view = getView();
        if (view != null) {
            view.showProgramInfo(currentProgramInfo);
        }
        updatePlayerControls();
    }

    /**
     * Looks up the program on the same channel at the current start time; errors are swallowed and
     * the last known program stays.
     */
    protected void subscribeToProgram() {
        if (!(programInfo instanceof ProgramInfo)) {
            return;
        }

        Disposable subscription = programSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        programSubscription = epgRepository.findByChannelId(programInfo.getCid(), programInfo.getStartInMillis())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe((Consumer<ProgramInfo>) this::setProgramInfo, e -> {});
    }

    /**
     * Asks the playable to load its own program info through the EPG cache; lookup runs on the io
     * scheduler and delivery on the main one.
     */
    protected void subscribeToPlayerState(Playable currentPlayer) {
        if (currentPlayer == null) {
            return;
        }
        Disposable subscription = programSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        programSubscription = currentPlayer.loadProgramBaseInfo(epgRepository)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe((Consumer<ProgramBaseInfo>) this::setProgramInfo, e -> {});
    }

    /**
     * Replaces the program with the channel's current one; nothing happens without channel data.
     */
    protected void subscribeToRecording() {
        ChannelData channel = getRecordingState();
        if (channel == null) {
            return;
        }
        Disposable subscription = programSubscription;
        if (subscription != null) {
            subscription.dispose();
        }

        programSubscription = epgRepository.getCurrentProgram(channel.getCid())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe((Consumer<ProgramInfo>) this::setProgramInfo, e -> {});
    }

    /**
     * The exact-class check means subclasses of ProgramInfo are never treated as recallable.
     */
    protected boolean isRecallable() {
        if (programInfo == null) {
            return false;
        }

        if (programInfo.getClass() == ProgramInfo.class) {
            final ChannelData recordingState = getRecordingState();
            return recordingState != null
                    && recordingChecker.canRecallShow(recordingState, (RecallableShow) (ProgramInfo) programInfo);
        }
        return false;
    }

    protected void onSeekStart() {
        final ProgramPlayerView view = getView();
        if (view != null) {
            view.reset();
        }
    }

    /**
     * Same exact-class rule as isRecallable; only a plain ProgramInfo is checked for selective
     * recall.
     */
    protected boolean isRecordingShow() {
        if (programInfo == null) {
            return false;
        }

        if (programInfo.getClass() == ProgramInfo.class) {
            return recordingChecker.isSelectiveRecallShow((RecallableShow) (ProgramInfo) programInfo);
        }
        return false;
    }

    protected abstract void onSeekDone();

    protected void scheduleSeekHide() {
        // Any pending hide is replaced. A cancelled Timer cannot be reused, so a new one is made.
        // The view is released at once, and showLoading() runs 3000 ms later through uiHandler.
        seekTimer.cancel();
        seekTimer = new Timer();
        TimerTask fingerOffTask = new TimerTask() {
            @Override
            public void run() {
                uiHandler.post(() -> {
                    if (getView() != null) {
                        getView().showLoading();
                    }
                });
            }
        };
        seekTimer.schedule(fingerOffTask, 3000);
        if (getView() != null) {
            getView().release();
        }
    }

    /**
     * Picks a progress builder for the playable kind, shows the result and returns the primary
     * progress in milliseconds, or -1 when the view, player, program or playable is missing, the
     * position is negative, or a non-live playable has no positive start. Passing null to
     * showProgress leaves the bar untouched.
     */
    protected long clampSeekPosition(long seekPositionMillis) {
        final ProgramPlayerView view = getView();

        if (view == null || player == null || seekPositionMillis < 0 || programInfo == null
                || getCurrentPlayer() == null) {
            showProgress((ViewProgress) null);
            return -1;
        }

        Playable playable = getCurrentPlayer();
        if (playable == null || (!playable.isLive() && (programInfo.getStartInMillis() <= 0))) {
            showProgress((ViewProgress) null);
            return -1;
        }

        PlaybackProgress progressParams;

        if (playable instanceof LiveStreamPlayable) {
            progressParams = buildLiveParams(seekPositionMillis);
        } else if (playable instanceof TimeshiftStream) {
            // The timeshift stream's getStartTime2() value is used as the buffered duration.
            long bufferedDurationMillis = ((TimeshiftStream) playable).getStartTime2();
            progressParams = buildTimeshiftParams(seekPositionMillis, bufferedDurationMillis);
        } else if (playable.isLive()) {
            progressParams = buildRecordingParams(seekPositionMillis);
        } else {
            progressParams = buildPaddedParams(seekPositionMillis);
        }
        showProgress(
                new ViewProgress(progressParams.elapsedTime(),
                        progressParams.remainingTime(),
                        progressParams.primaryProgress(),
                        progressParams.secondaryProgress(),
                        progressParams.timeshiftProgress()));
        return progressParams.getPrimaryProgressInMillis();
    }

    /**
     * A null progress is ignored rather than clearing the bar.
     */
    protected void showProgress(ViewProgress viewProgress) {
        final ProgramPlayerView view = getView();
        if (view != null && viewProgress != null) {
            view.setProgress(viewProgress);
        }
    }

    /**
     * Offset into the program 60 s behind now, and a further retry interval back when forward is
     * true. Example: start 1,000,000, now 2,000,000, interval 10,000, forward: 1,000,000 − 60,000
     * − 10,000 = 930,000.
     */
    protected long getLiveOffset(boolean forward) {
        long now = clock.getTimeMillis() - programInfo.getStartInMillis();
        long timeshiftOffsetMillis = seekConfig.getRetryIntervalMillis();
        long timeshiftOffset = (-60000L) - (forward ? timeshiftOffsetMillis : 0);
        return now + timeshiftOffset;
    }

    /**
     * With no program an empty state is shown; in title-only mode the colour is -1 and the overlay
     * is applied, otherwise the background colour is used and the overlay is 0.
     */
    protected void updateStreamInfoView(ChannelData channelInfo, ProgramBaseInfo programInfo) {
        if (getView() == null) {
            return;
        }

        if (programInfo == null) {
            getView().setPlayerControlStreamInfoViewState(streamInfoFactory.empty());
            return;
        }

        getView().setPlayerControlStreamInfoViewState(
                streamInfoFactory.createViewState(channelInfo,
                        programInfo,
                        channel,
                        settings.isAdPlaying(),
                        settings.isLocalPlayback(),
                        null,
                        null,
                        false,
                        settings.isShowingOnlyTitle() ? -1 : getBackgroundColor(),
                        settings.isShowingOnlyTitle() ? getBackgroundOverlay() : 0));
    }

    protected abstract int getBackgroundColor();

    protected abstract int getBackgroundOverlay();

    /**
     * Program-relative position in ms. Timeshift: player value (unlimited only) plus state
     * position minus start. Live stream with known start: now − start. Otherwise the player value,
     * or -1 with no player. Example: live, start 1,000,000, now 1,900,000 gives 900,000.
     */
    long getPlaybackPosition() {
        Playable playable = getCurrentPlayer();
        if (player != null && (playable instanceof TimeshiftStream) && programInfo != null) {
            return (getTimeshiftState().isUnlimited() ? player.getStreamInfo() : 0)
                    + (getTimeshiftState().getPosition() - programInfo.getStartInMillis());
        } else if ((playable instanceof LiveStreamPlayable) && programInfo != null && programInfo.getStartInMillis() != -1L) {
            return clock.getTimeMillis() - programInfo.getStartInMillis();
        } else if (player != null) {
            return player.getStreamInfo();
        }
        return -1L;
    }

    /**
     * Nothing is refreshed here; callers rebuild the controls state when needed.
     */
    public void setPlayer(PlayerControl player) {
        this.player = player;
    }

    public void refreshPlayerControls() {
        updatePlayerViewState();
    }

    public void updatePlayerViewState() {
        ProgramPlayerView view = getView();
        if (view == null) {
            return;
        }

        PlayerControlsViewState viewState = playerFactory.create(getCurrentPlayer(),
                getProgramInfo(),
                player,
                getRecordingState(),
                getTimeshiftState(),
                isRecordingOrPaused(),
                settings.isLocalPlayback(),
                settings.isBuffering(),
                settings.isAdPlaying());
        // The state is kept in settings as well as sent to the view, so later reads see the same
        // state.
        settings.setPlayerControlsViewState(viewState);
        view.setPlayerControlsViewState(viewState);
    }

    /**
     * Non-live players go to togglePlayback (jump to live); live players go to togglePlayPause.
     */
    public boolean togglePlaybackState() {
        if (getView() == null || player == null) {
            return false;
        }

        if (!player.isLive()) {
            return togglePlayback();
        } else {
            return togglePlayPause();
        }
    }

    /**
     * Rewind step, which must be positive. Timeshift ignores the step and uses seekToLive; other
     * non-live playables refuse a step larger than the player value and otherwise step back; live
     * streams open the recalled program further back or show a rewind error.
     */
    public boolean seekTo(long seekPositionMillis) {
        if (seekPositionMillis <= 0) {
            return false;
        }

        final ProgramPlayerView view = getView();
        if (view == null || player == null) {
            return false;
        }

        final Playable playable = getCurrentPlayer();
        if (playable instanceof TimeshiftStream) {
            seekToLive();
            return true;
        } else if (!(playable instanceof LiveStreamPlayable)) {
            if (seekPositionMillis > player.getStreamInfo()) {
                view.setViewState(PlaybackCommandError.INVALID_SEEK_VALUE);
                return false;
            }

            seekBackBy(seekPositionMillis);
            onSeekDone();
            return true;
        } else {
            if ((isRecallable() || isRecordingShow())) {
                seekToRecording(true);
            } else {
                view.setViewState(PlaybackCommandError.REWIND_NOT_ALLOWED);
                return false;
            }
            onSeekDone();
        }
        return true;
    }

    /**
     * Only a message with what 1 is acted on, and only while the presenter is still reachable and
     * has a player; Runnables posted with post() run directly rather than through handleMessage.
     */
    private static class WeakPlayerHandler extends Handler {
        private final WeakReference<PlayerControlsPresenter> presenterRef;

        WeakPlayerHandler(PlayerControlsPresenter playerControls) {
            presenterRef = new WeakReference<>(playerControls);
        }

        @Override
        public void handleMessage(Message inputMessage) {
            PlayerControlsPresenter presenter = presenterRef.get();
            if (presenter != null && presenter.player != null) {
                switch (inputMessage.what) {
                    case 1:
                        presenter.onRecordingToggled(false);
                        break;
                }
            }
        }
    }
}
