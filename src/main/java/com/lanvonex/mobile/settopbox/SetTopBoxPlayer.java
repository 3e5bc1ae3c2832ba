/*
 * Drives playback on a set-top box through the client of a SetTopBoxRouteController, keeping a
 * local model of player state, position in whole seconds and duration that receiver status events
 * correct. loadAt fetches program metadata on an io thread, builds a MediaEvent on the main thread
 * and sends it with load; media and status events coming back from the controller replace the
 * current playable, the tracks and the position. Between status events a repeating one-second
 * ticker advances the position, and seeks are debounced through a second DelayedRunner.
 * setRouteController must be called first, since most commands return early while no receiver or
 * route API is present. ContentListeners hear load start, reset, stream change, resume and end,
 * while base-class PlayerListeners get onStarted, onPrepared and onStopped.
 */
package com.lanvonex.mobile.settopbox;

import android.util.Pair;

import app.base.AppSettings;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.player.host.Playable;
import app.player.api.PlayerListener;
import app.schedulers.Schedulers;
import app.util2.Clock;
import app.util2.StringResolver;

import com.mnet.player.R;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.mobile.models.settopbox.MediaTrackItem;
import com.lanvonex.core.model.ProgramBaseInfo;
import com.lanvonex.core.player.types.AvodPlayable;
import com.lanvonex.core.player.types.LiveStreamPlayable;
import com.lanvonex.core.player.types.RecallPlayable;
import com.lanvonex.core.player.types.RecordingPlayable;
import com.lanvonex.core.player.types.TimeshiftStream;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.mobile.cast.BaseCastPlayer;
import com.lanvonex.mobile.models.cast.CastStreamInfoConverter;
import com.lanvonex.mobile.models.settopbox.MediaEvent;
import com.lanvonex.mobile.models.settopbox.PlayerState;
import com.lanvonex.mobile.models.settopbox.ReceiverMode;
import com.lanvonex.mobile.models.settopbox.ReceiverStatusEvent;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class SetTopBoxPlayer extends BaseCastPlayer implements ReceiverMarker, SetTopBoxRouteController.Listener {

    private static final String TAG = "p";

    /**
     * Copy-on-write, so callbacks iterate over a snapshot and a listener may add or remove
     * listeners during a callback; a listener already present is not added twice.
     */
    final Set<ContentListener> contentListeners = new CopyOnWriteArraySet<>();
    private final StringResolver resources;
    private final DelayedRunner seekTimer;
    private final DelayedRunner progressTimer;
    private CastStreamInfoConverter streamInfoConverter;
    private final EpgCache programRepository;
    /**
     * Null until setRouteController; while null, load and stop return early and endStream only
     * notifies listeners.
     */
    private SetTopBoxRouteController receiver;

    /**
     * Last media event accepted from the box; onMediaEvent compares new events against it to drop
     * repeats, and endStream and onRouteUnselected clear it.
     */
    private MediaEvent mediaEvent;
    /**
     * Latest status from the box; isCastMode reads its mode, and it stays null until the first
     * status event.
     */
    private ReceiverStatusEvent receiverStatus;

    /**
     * loading is set when a load starts and stopped by endStream; isConnecting reports loading
     * only while stopped is false.
     */
    private boolean loading = false;
    private boolean stopped = false;
    private PlayerState playerState;

    /**
     * Position in whole seconds with -1 meaning unknown; the ticker advances it, seeks move it and
     * status events correct it.
     */
    private long positionSec = -1L;
    /**
     * Millisecond stamp of the newest status event used or of the last local seek; status stamps
     * not newer than it are ignored, so a report older than a seek cannot undo it.
     */
    private long lastUpdateTime = 0L;
    /**
     * Set only by resetState and status events; getDuration returns it unchanged.
     */
    private long duration = -9223372036854775807L;
    /**
     * The in-flight program metadata load; disposing it before starting another keeps a late
     * result of an older request from reaching the box.
     */
    private Disposable mediaSubscription = null;
    /**
     * Relative seconds of a seek burst not yet sent to the box (the debounce cancels earlier requests).
     */
    private long pendingSkipSec = 0L;


    /**
     * appSettings is used only for its timeshift settings, handed to the base class; timer becomes
     * the seek debouncer and progressTimer drives the position ticker.
     */
    public SetTopBoxPlayer(AppSettings appSettings,
                           ThumbnailUrlBuilder utils,
                           StringResolver resources,
                           Clock clock,
                           DelayedRunner timer,
                           DelayedRunner progressTimer,
                           CastStreamInfoConverter streamInfoConverter,
                           ChannelData.Factory castChannelInfoFactory,
                           ChannelAvailabilityChecker streamProvider,
                           EpgCache programRepository,
                           ChannelLogoUrlBuilder channelLogoUrlBuilder) {
        super(utils, appSettings.getTimeshiftSettings(), clock, castChannelInfoFactory, streamProvider, channelLogoUrlBuilder);
        this.resources = resources;
        this.seekTimer = timer;
        this.progressTimer = progressTimer;
        this.streamInfoConverter = streamInfoConverter;
        this.programRepository = programRepository;
    }

    /**
     * Null while no route controller is set or the controller has no route API; each command
     * checks for this and skips itself.
     */
    private SetTopBoxClient getMediaController() {
        return (receiver == null) ? null : receiver.getRouteApi();
    }

    private void notifyLoadStarted() {
        loading = true;
        for (ContentListener listener : contentListeners) {
            listener.onLoadStarted();
        }
    }

    /**
     * Clears stopped as well as the playback model, so isConnecting can report a new load again.
     */
    private void notifyReset() {
        stopped = false;
        resetState();
        for (ContentListener listener : contentListeners) {
            listener.onReset();
        }
    }

    private void resetState() {
        playerState = PlayerState.UNKNOWN;
        positionSec = -1L;
        duration = -9223372036854775807L;
    }

    /**
     * TimeshiftStreams start at the base class's timeshift offset for their channel; every other
     * playable starts at 0.
     */
    private Long getStreamStartTime(Playable stream) {
        if (stream instanceof TimeshiftStream) {
            return getTimeshiftOffsetSeconds(((TimeshiftStream) stream).getChannel());
        } else {
            return 0L;
        }
    }

    /**
     * Live and timeshift streams get the program on now, looked up by channel id, paired with the
     * program at that one's end time; other playables load their own program info with null as the
     * second item. If either lookup fails the Single fails and callers only log it.
     */
    private Single<Pair<ProgramBaseInfo, ProgramBaseInfo>> loadProgramInfo(Playable playable) {
        if ((playable instanceof LiveStreamPlayable) || (playable instanceof TimeshiftStream)) {
            return programRepository.getCurrentProgram(playable.getChannelId())
                    .flatMap(programInfo -> programRepository.getProgramAt(programInfo.getCid(), programInfo.getEndInMillis())
                            .map(nextInfo -> new Pair<>((ProgramBaseInfo) programInfo, (ProgramBaseInfo) nextInfo)));
        } else {
            return playable.loadProgramBaseInfo(programRepository).map(program -> new Pair<>(program, null));
        }
    }

    private void sendMediaEvent(MediaEvent mediaEvent) {
        SetTopBoxClient mediaController = getMediaController();
        if (mediaController != null) {
            mediaController.updateMediaInfo(mediaEvent);
        }
    }

    /**
     * Start and duration are computed before the async load, which runs on the io scheduler and
     * delivers on the main thread. Only the newest result is sent, through updateMediaInfo rather
     * than load; a null MediaEvent from the converter sends nothing.
     */
    private void updateMediaInfo(Playable playable) {
        if (playable == null) {
            return;
        }
        Long timeshiftOffset = getStreamStartTime(playable);
        int durationSeconds = getStreamDuration(playable);
        if (mediaSubscription != null) {
            mediaSubscription.dispose();
        }
        mediaSubscription = loadProgramInfo(playable)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.mainThread())
                .subscribe((Consumer<Pair<ProgramBaseInfo, ProgramBaseInfo>>) programPair -> {
                    MediaEvent mediaEvent = streamInfoConverter.createMediaEvent(
                            playable, durationSeconds, timeshiftOffset, programPair.first, programPair.second);
                    if (mediaEvent != null) {
                        sendMediaEvent(mediaEvent);
                    }
                }, throwable -> {
                    Logger.errorWithThrowable(TAG, "sendMediaInfo", throwable);
                });
    }

    private void updateStreamInfo(Playable playable) {
        Logger.debug(TAG, "update set top box stream info");
        if (playable != null) {
            updateMediaInfo(playable);
        }
    }

    /**
     * True only after a status event whose mode is CAST_MODE.
     */
    public boolean isCastMode() {
        return receiverStatus != null && receiverStatus.getMode() == ReceiverMode.CAST_MODE;
    }

    public void refreshStreamInfo() {
        updateStreamInfo(playable);
    }

    public void refreshReceiver() {
        SetTopBoxClient mediaController = getMediaController();
        if (mediaController != null) {
            mediaController.getAudioTrackInfos();
        }
    }

    /**
     * Called after every status event and status update, so in cast mode each one triggers a media
     * info request.
     */
    void refreshIfCastMode() {
        if (isCastMode()) {
            SetTopBoxClient mediaController = getMediaController();
            if (mediaController != null) {
                mediaController.getMediaInfo();
            }
        }
    }

    public void syncReceiver() {
        SetTopBoxClient mediaController = getMediaController();
        if (mediaController != null) {
            mediaController.getSubtitleTrackInfos();
        }
    }

    @Override
    public long getDuration() {
        return duration;
    }

    /**
     * Converts to milliseconds but keeps -1 as the unknown marker: 42 s gives 42000, while -1
     * stays -1 rather than becoming -1000.
     */
    @Override
    public long getStreamInfo() {
        return (positionSec == -1L) ? positionSec : positionSec * 1000L;
    }

    @Override
    public boolean isPlaying() {
        return (playerState == PlayerState.PLAYING);
    }

    /**
     * State and listeners change only when a client exists, but the ticker is cancelled either
     * way, so the position stops advancing even when the box cannot be reached.
     */
    @Override
    public void pause() {
        Logger.debug(TAG, "pause");
        SetTopBoxClient mediaController = getMediaController();
        if (mediaController != null) {
            mediaController.pause();
            playerState = PlayerState.PAUSED;
            updatePlaybackState(playerState);
        }
        progressTimer.cancelTask();
    }

    /**
     * Without a client nothing changes and the ticker is not started.
     */
    @Override
    public void play() {
        Logger.debug(TAG, "play");
        SetTopBoxClient mediaController = getMediaController();
        if (mediaController != null) {
            mediaController.play();
            playerState = PlayerState.PLAYING;
            updatePlaybackState(playerState);
            progressTimer.postRepeatingTask(1000L, 1000L, new PositionTicker());
        }
    }

    /**
     * Writes the position in milliseconds minus the stream's pre-padding into the base-class
     * currentPosition, for example 90 s with 30000 ms of pre-padding gives 60000; with no playable
     * it is left unchanged.
     */
    @Override
    public final void getChannel() {
        Playable stream = playable;
        if (stream == null) {
            return;
        }
        long channelPadding = stream.getStreamInfo().getPaddingInfo().getPre().getMillis();
        this.currentPosition = this.positionSec * 1000L - channelPadding;
    }

    public Playable getPlayable() {
        return playable;
    }

    /**
     * Content listeners hear onStreamEnded even without a receiver; only with one are the flags
     * set, the last media event dropped and stopApi called. stopped stays true until notifyReset
     * or onDeviceRemoved clears it.
     */
    void endStream() {
        for (ContentListener listener : contentListeners) {
            listener.onStreamEnded();
        }
        if (receiver == null) {
            return;
        }
        loading = false;
        stopped = true;
        mediaEvent = null;
        receiver.stopApi();
    }

    /**
     * Formats the set-top box name resource with the app name as its single argument.
     */
    public String getDeviceName() {
        return resources.getFormattedString(R.string.easycast_set_top_box_name,
                new Object[]{resources.getString(R.string.app_name)});
    }

    /**
     * True while a route controller with a route API is set, i.e. while commands reach the box.
     */
    public boolean isSetTopBoxConnected() {
        return getMediaController() != null;
    }

    /**
     * A stopped stream counts as not connecting even if loading is still true.
     */
    public boolean isConnecting() {
        if (stopped) {
            return false;
        }
        return loading;
    }

    /**
     * receiver must be non-null, since addListener is called on it at once; this player then gets
     * the controller's callbacks and content listeners are told to reset.
     */
    public void setRouteController(SetTopBoxRouteController receiver) {
        this.receiver = receiver;
        this.receiver.addListener(this);
        resetState();
        notifyReset();
    }

    /**
     * Logs only when the listener was actually present and removed; null is ignored.
     */
    public final void removeContentListener(ContentListener contentListener) {
        if (contentListener != null && this.contentListeners.remove(contentListener)) {
            Logger.debug(TAG, "Successfully removed the existing ContentListener: " + contentListener);
        }
    }

    @Override
    public int getPrePadding() {
        return pendingSubtitleIndex;
    }

    /**
     * No-op without a receiver. Bitrate and language are captured while tracks still describe the
     * old stream, before listeners are told and playable is cleared.
     */
    @Override
    public void stop() {
        if (receiver == null) {
            return;
        }
        Logger.debug(TAG, "stop()");
        // Cancelling the ticker and the pending metadata load first keeps either from touching
        // state after the stop.
        progressTimer.cancelTask();
        if (mediaSubscription != null) {
            mediaSubscription.dispose();
        }

        if (playable != null) {
            playable.updateZapiProgress(false, getCastStreamType());
        }

        // save the default language and bitrate that were used
        pendingSubtitleIndex = indexOfEnabledTrack(1);
        defaultLanguage = getTrackLanguage();

        for (PlayerListener listener : playerStateListeners) {
            listener.onStopped();
        }
        // Clearing playable lets loadAt accept the same stream again, since it skips a stream
        // equal to the current one.
        playable = null;
    }

    /**
     * Sends the event as a load command, whereas sendMediaEvent passes it to updateMediaInfo.
     */
    private void dispatchMediaEvent(MediaEvent mediaEvent) {
        SetTopBoxClient mediaController = getMediaController();
        if (mediaController != null) {
            mediaController.load(mediaEvent);
        }
    }

    /**
     * An UNKNOWN state is ignored, so the last known state survives a status without one, and
     * listeners are told only when the state actually changes.
     */
    private void updatePlayerState(ReceiverStatusEvent statusEvent) {
        if (statusEvent.getPlayerState() == PlayerState.UNKNOWN) {
            return;
        }
        if (playerState != statusEvent.getPlayerState()) {
            playerState = statusEvent.getPlayerState();
            updatePlaybackState(playerState);
        }
    }

    @Override
    public String getTrackLanguage() {
        return defaultLanguage;
    }

    @Override
    public void onPlaybackStarted() {
        for (ContentListener listener : contentListeners) {
            listener.onResumed();
        }
    }

    /**
     * The ticker and the metadata load are stopped before endStream, so content listeners hear the
     * end with no further ticks or late loads.
     */
    @Override
    public void onRouteUnselected(String s) {
        mediaEvent = null;
        progressTimer.cancelTask();
        if (mediaSubscription != null) {
            mediaSubscription.dispose();
        }
        loading = false;
        endStream();
    }

    /**
     * Only recordings get a duration: pre-padding plus getPosition in milliseconds, truncated to
     * seconds, for example 60000 + 1800000 gives 1860; any other playable gets 0.
     */
    private int getStreamDuration(Playable playable) {
        if (playable instanceof RecordingPlayable) {
            return (int) ((playable.getPrePadding() + playable.getPosition()) / 1000L);
        }
        return 0;
    }

    /**
     * Pushes the box's audio and subtitle lists and selected ids into the base class, then reads
     * defaultLanguage and pendingSubtitleIndex back after the tracks are set, so a later stop
     * saves values for the current stream.
     */
    private void applyReceiverStatus(ReceiverStatusEvent statusEvent) {
        List<MediaTrackItem> audioTracks = statusEvent.getAudioTracks();
        setAudioTracks(audioTracks, statusEvent.getAudioTrackId());
        setSubtitleTracks(statusEvent.getSubtitleTracks(), statusEvent.getSubtitleTrackId());
        isLowLatency();
        isVod();
        defaultLanguage = isActive();
        pendingSubtitleIndex = indexOfEnabledTrack(1);
    }

    /**
     * Null and duplicates are ignored; only a real addition is logged.
     */
    public final void addContentListener(ContentListener contentListener) {
        if (contentListener == null || !this.contentListeners.add(contentListener)) {
            return;
        }
        Logger.debug(TAG, "Successfully added the new ContentListener: " + contentListener);
    }

    /**
     * Load start is announced only outside cast mode and when no load or stop is already in
     * effect; stream-change listeners are told every time.
     */
    private void setStream(Playable playable) {
        if (!isCastMode() && !loading && !stopped) {
            notifyLoadStarted();
        }
        this.playable = playable;
        for (ContentListener listener : contentListeners) {
            listener.onStreamChanged(this.playable);
        }
    }

    /**
     * Any pending seek is cancelled first, so of a burst of calls within MILLIS_PER_SECOND only
     * the last posts a command. Recordings, recall and AVOD seek to an absolute second; other
     * streams send a relative skip.
     */
    @Override
    public void seekTo(long timeMs) {
        seekTimer.cancelTask();

        if (playable == null) {
            return;
        }
        // Stamping the seek with local time makes status events stamped before it stale in
        // updatePosition.
        lastUpdateTime = config.getTimeMillis();
        if ((playable instanceof RecordingPlayable) ||
                (playable instanceof RecallPlayable) ||
                (playable instanceof AvodPlayable)) {
            // An absolute seek drops any relative skip gathered by earlier calls.
            positionSec = timeMs / 1000L;
            pendingSkipSec = 0L;
            seekTimer.postTask(MILLIS_PER_SECOND, new PositionUpdate(positionSec));
        } else {
            // Example: at 100 s, seekTo(130000) then seekTo(150000) give offsets 30 and 20,
            // pendingSkipSec 50, and one seekBy(50) once the delay runs out.
            long offset = timeMs / 1000L - positionSec;
            positionSec += offset;
            // The burst's skips add up: the one request sent carries them all, not only the last.
            pendingSkipSec += offset;
            seekTimer.postTask(MILLIS_PER_SECOND, new OffsetUpdate(pendingSkipSec));
        }
    }

    /**
     * Two nulls count as unchanged and one null as changed; otherwise the events differ when
     * channel, stream info, program or recording differ under equalsSafe.
     */
    private boolean isMediaEventChanged(MediaEvent mediaEvent) {
        if ((this.mediaEvent == null) && (mediaEvent == null)) {
            return false;
        }

        if ((this.mediaEvent == null) || (mediaEvent == null)) {
            return true;
        }

        return !DateFormatter.equalsSafe(this.mediaEvent.getChannel(), mediaEvent.getChannel()) ||
                !DateFormatter.equalsSafe(this.mediaEvent.getStreamInfo(), mediaEvent.getStreamInfo()) ||
                !DateFormatter.equalsSafe(this.mediaEvent.getProgram(), mediaEvent.getProgram()) ||
                !DateFormatter.equalsSafe(this.mediaEvent.getRecording(), mediaEvent.getRecording());
    }

    @Override
    public boolean getStartTime() {
        return isConnecting();
    }

    /**
     * A blank updatedAt leaves the position unchanged. A non-numeric one throws
     * NumberFormatException. Only stamps newer than the last one are used, and the stamp is
     * compared with config.getTimeMillis(), so both must share the same millisecond base.
     */
    private void updatePosition(ReceiverStatusEvent statusEvent) {
        String updatedTime = statusEvent.getUpdatedAt();
        if (!resources.isBlank(updatedTime)) {
            long updatedStamp = Long.parseLong(updatedTime);
            if (updatedStamp > lastUpdateTime) {
                lastUpdateTime = updatedStamp;
                long nowStamp = config.getTimeMillis();
                long positionMillis = statusEvent.getPosition() * 1000L;
                // Example: position 60 with a stamp 1500 ms before now gives (60000 + 1500) / 1000
                // = 61 s, the division dropping the remainder.
                long deltaMillis = nowStamp - updatedStamp;
                // A stamp at or after local now applies the reported position without
                // extrapolation.
                positionSec = (positionMillis + Math.max(deltaMillis, 0L)) / 1000L;
            }
        }
    }

    /**
     * Builds the Playable from the event alone, with null as the first argument.
     */
    private void playMediaEvent(MediaEvent mediaEvent) {
        Playable stream = streamInfoConverter.createPlayable(null, mediaEvent);
        setStream(stream);
    }

    /**
     * receiverStatus is stored before refreshIfCastMode, so the cast-mode check uses this event's
     * mode, not the previous one.
     */
    private void onReceiverStatus(ReceiverStatusEvent statusEvent) {
        updatePlayerState(statusEvent);
        updatePosition(statusEvent);
        updateDuration(statusEvent);
        applyReceiverStatus(statusEvent);
        receiverStatus = statusEvent;
        refreshIfCastMode();
    }

    /**
     * Takes the player state a load's result answers, then requests fresh media info; the rest is applied through onStatusEvent.
     */
    @Override
    public void onStatusUpdate(ReceiverStatusEvent statusEvent) {
        updatePlayerState(statusEvent);
        refreshIfCastMode();
    }

    /**
     * Clears the ticker and both flags but keeps the receiver, the playable and the last media
     * event.
     */
    @Override
    public void onDeviceRemoved(String s) {
        progressTimer.cancelTask();
        loading = false;
        stopped = false;
    }

    private void updateDuration(ReceiverStatusEvent statusEvent) {
        duration = statusEvent.getDuration();
    }

    public interface ContentListener {
        void onLoadStarted();

        void onReset();

        void onStreamEnded();

        void onResumed();

        void onStreamChanged(Playable playable);
    }

    /**
     * Type 1 enables an audio track and type 3 a subtitle track, by the id at index i of
     * getTracks(t); any other type, an index outside the list or no client returns false.
     */
    @Override
    public boolean selectTrack(int t, int i) {
        SetTopBoxClient mediaController = getMediaController();
        if (mediaController == null) {
            return false;
        }
        List<MediaTrack> audioTracks = getTracks(t);
        if (i < audioTracks.size() && i >= 0) {
            String trackId = audioTracks.get(i).getId();
            switch (t) {
                case 1:
                    mediaController.enableAudioTrack(trackId);
                    return true;
                case 3:
                    mediaController.enableSubtitleTrack(trackId);
                    return true;
            }
        }
        return false;
    }

    /**
     * With -1 as the offset, the position becomes -1 / 1000 = 0 s once the metadata arrives.
     */
    @Override
    public void load(Playable stream, boolean keepAudioLanguage, boolean keepBitrate) {
        loadAt(stream, keepAudioLanguage, keepBitrate, -1L, null);
    }

    /**
     * Returns without effect with no receiver, a null stream or one equal to the current playable.
     * loading stays true afterwards, also when the metadata load fails, until endStream,
     * onRouteUnselected or onDeviceRemoved clears it.
     */
    @Override
    public void loadAt(Playable stream, boolean keepAudioLanguage, boolean keepBitrate, long offsetMillis, String partnerId) {
        if (this.receiver == null) {
            return;
        }

        if (stream == null) {
            return;
        }
        if (stream.equals(playable)) {
            return;
        }

        // Kept in the base-class field and read back when the metadata arrives, to set the start
        // position.
        timeshiftOffset = offsetMillis;

        loading = true;

        Logger.debug(TAG, "playStream");
        if (this.receiver != null) {
            this.receiver.setPlaying(true);
        }

        // playable is set before metadata loads, so a repeat call for the same stream returns
        // early even while loading.
        playable = stream;
        timeshiftSettings = isSameAs(stream);

        Long streamStartTime = getStreamStartTime(stream);
        int durationSeconds = getStreamDuration(stream);
        if (mediaSubscription != null) {
            mediaSubscription.dispose();
        }
        mediaSubscription = loadProgramInfo(stream)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.mainThread())
                .subscribe((Consumer<Pair<ProgramBaseInfo, ProgramBaseInfo>>) programPair -> {
                    MediaEvent mediaEvent = streamInfoConverter.createMediaEvent(
                            stream, durationSeconds, streamStartTime, programPair.first, programPair.second);
                    if (mediaEvent != null) {
                        // The start position is the offset in whole seconds, for example 90500 ms
                        // gives 90; the ticker starts before the load command goes out.
                        positionSec = this.timeshiftOffset / 1000L;
                        progressTimer.postRepeatingTask(1000L, 1000L, new PositionTicker());
                        dispatchMediaEvent(mediaEvent);
                    }
                }, throwable -> {
                    Logger.errorWithThrowable(TAG, "playStream", throwable);
                });
    }

    @Override
    public boolean getWatchIntentParams() {
        return false;
    }

    /**
     * Volume changes reported by the controller are ignored.
     */
    @Override
    public void onVolumeChanged(int i) {
    }

    /**
     * The name, ids and controller passed in are not used; only the playback model is reset.
     */
    @Override
    public void onRouteSelected(String name, String userId, String deviceId, SetTopBoxRouteController setTopBoxRouteController) {
        notifyReset();
    }

    @Override
    public void onStatusEvent(ReceiverStatusEvent statusEvent) {
        onReceiverStatus(statusEvent);
    }

    /**
     * The first event after a stop or unselect is always taken; later ones only when
     * isMediaEventChanged finds a difference, so repeats do not re-announce the stream.
     */
    @Override
    public void onMediaEvent(MediaEvent mediaEvent) {
        if ((this.mediaEvent != null) && !isMediaEventChanged(mediaEvent)) {
            return;
        }
        this.mediaEvent = mediaEvent;
        playMediaEvent(mediaEvent);
    }

    /**
     * PAUSED gives each PlayerListener onPrepared and cancels the ticker; PLAYING gives onStarted
     * and restarts it. The timer calls sit inside the loops, so they run once per listener and not
     * at all when none is registered.
     */
    private void updatePlaybackState(PlayerState newState) {
        if (newState == PlayerState.PAUSED) {
            for (PlayerListener listener : playerStateListeners) {
                listener.onPrepared();
                progressTimer.cancelTask();
            }
        }
        if (newState == PlayerState.PLAYING) {
            for (PlayerListener listener : playerStateListeners) {
                listener.onStarted();
                progressTimer.postRepeatingTask(1000L, 1000L, new PositionTicker());
            }
        }
    }

    /**
     * Adds one second per run; from the unknown value -1 the first tick gives 0.
     */
    private class PositionTicker implements DelayedRunner.Task {
        public PositionTicker() {
        }

        @Override
        public void execute() {
            positionSec++;
        }
    }

    /**
     * Clears pendingSkipSec when it runs, so the next burst starts from zero; the offset sent is
     * the total captured when the task was posted.
     */
    private class OffsetUpdate implements DelayedRunner.Task {
        private final long offset;

        public OffsetUpdate(long offset) {
            this.offset = offset;
        }

        @Override
        public void execute() {
            pendingSkipSec = 0L;
            SetTopBoxClient mediaController = getMediaController();
            if (mediaController != null) {
                mediaController.seekBy(offset);
            }
        }
    }

    /**
     * Sends an absolute seek in seconds, as captured when the task was posted.
     */
    private class PositionUpdate implements DelayedRunner.Task {
        private final long position;

        public PositionUpdate(long position) {
            this.position = position;
        }

        @Override
        public void execute() {
            SetTopBoxClient mediaController = getMediaController();
            if (mediaController != null) {
                mediaController.seekTo(position);
            }
        }
    }
}
