/*
 * Drives the mobile player's control overlay from player events, key presses, ad phases and cast
 * changes, keeping overlay state in a MobileVideoControls object and pushing a computed view state
 * to a PlayerControllerListener. Auto-hide posts message 1 on the UI handler after hideDelayMs.
 * Showing, seeking, skipping and starting playback reschedule it, while hideControls, seekToOffset
 * and remote playback cancel it. The controls' ad-playing flag gates most of this: while it is
 * set, hides are neither scheduled nor carried out, and errors are not forwarded. A finished PIN
 * countdown looks up its program on the io scheduler and applies the result on the main thread.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.content.Intent;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;

import com.mnet.player.R;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.component.player.PlayerInfoProvider;
import com.lanvonex.core.component.player.PlayerInfoStateFactory;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecallableShow;
import com.lanvonex.core.model.RecordableShow;
import com.lanvonex.core.model.StreamInfo;
import com.lanvonex.core.player.types.LiveStreamPlayable;
import com.lanvonex.core.player.types.TimeshiftStream;
import com.lanvonex.core.util.ImageResolution;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.TimerFactory;
import com.lanvonex.core.util.Tracking.Screen;
import com.lanvonex.core.util.Tracking.TrackingObject;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.PlayerControlsPresenter;
import com.lanvonex.core.views.ViewProgress;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.components.bottomsheet.MediaTracksReceiver;

import app.shared.core.pin.PinRequest;
import app.channel.data.ChannelData;
import app.player.host.Playable;
import app.player.api.PlaybackSession;
import app.player.api.PlayerControl;
import app.player.api.PlayerListener;
import app.schedulers.Schedulers;
import app.util2.Clock;
import app.util2.ColorFormatter;
import app.util2.LocalBroadcastHelper;
import app.util2.TimeoutProvider;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import javax.inject.Provider;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class MobileVideoControllerPresenter extends PlayerControlsPresenter<VideoControllerCallbacks> implements PlayerListener {

    private final MobileVideoControls controls;
    private final LocalBroadcastHelper broadcaster;
    private final Provider<MediaTracksReceiver> bottomSheetProvider;
    private final CastStateManager castController;
    private final ColorFormatter resources;
    private final ThumbnailUrlBuilder imageUrlProvider;
    /**
     * Auto-hide delay in ms. A value of 0 stops scheduleHideIfAllowed from scheduling anything. It
     * is set to 0 for ad phases and remote playback, and back to 3000 when content plays locally.
     */
    private long hideDelayMs = 3000;
    /**
     * Lookup started by the latest PIN countdown. It is disposed before a new one starts, so an
     * older result cannot overwrite the program info.
     */
    private Disposable pinCountdown;
    /**
     * Receives computed view states and lifecycle callbacks. Each use is null-checked because it
     * is only set later, through setVideoControllerListener.
     */
    private PlayerControllerListener videoControllerListener;

    public MobileVideoControllerPresenter(MobileVideoControls controls,
                                          LocalBroadcastHelper broadcaster,
                                          RecallPolicy recallConfig,
                                          Clock clock,
                                          TimerFactory timerFactory,
                                          Provider<MediaTracksReceiver> bottomSheetProvider,
                                          PlayerInfoProvider playerFactory,
                                          PlayerInfoStateFactory playerStateFactory,
                                          ColorFormatter resources,
                                          CastStateManager castController,
                                          EpgCache epgRepository, ThumbnailUrlBuilder imageUrlProvider, ChannelLogoUrlBuilder channelLogoUrlBuilder, TimeoutProvider timeoutProvider) {
        super(controls, recallConfig, clock, timerFactory, playerFactory, playerStateFactory, epgRepository, channelLogoUrlBuilder, timeoutProvider);

        this.controls = controls;
        this.broadcaster = broadcaster;
        this.bottomSheetProvider = bottomSheetProvider;
        this.castController = castController;
        this.resources = resources;
        this.imageUrlProvider = imageUrlProvider;
    }

    // message 1 hides the controls
    private void buildLiveParams(long delay) {
        // obtainMessage takes a message with what = 1. cancelScheduledHide and hideControls remove
        // messages by that same code, so all three must use the same value.
        Message msg = getUiHandler().obtainMessage(1);
        getUiHandler().sendMessageDelayed(msg, delay);
    }

    private void cancelScheduledHide() {
        // Removes every pending message 1, so no previously scheduled hide survives this call.
        getUiHandler().removeMessages(1);
    }

    private void setImage(String image) {
        // Passes the URL, or null, to the controls, then recomputes the listener's view state.
        controls.setTitle(image);
        refreshPlaybackState();
    }

    /**
     * Shared by onCompleted and onPauseControls: runs the base onSeekStart, then detaches the
     * listener if one is set.
     */
    private void stopAndDetach() {
        onSeekStart();
        if (videoControllerListener != null) {
            videoControllerListener.detach();
        }
    }

    /**
     * Locked means the controls show only the title. handleStreamChange reads this before clearing
     * it.
     */
    private boolean isLocked() {
        return controls.isShowingOnlyTitle();
    }

    private boolean isPlaybackUnavailable() {
        // True when there is no view, no current playable, or the playable has no channel id.
        // openProgramDetails relies on this check before dereferencing all three.
        return getView() == null || getCurrentPlayer() == null || getCurrentPlayer().getChannelId() == null;
    }

    /**
     * Configure the view state appropriately if we're not casting
     */
    private void showControlsIfLocal() {
        // Keeps the screen on only for local playback: a LOCAL location with no cast session
        // ready, as isLocalPlayback checks.
        if (getView() != null && isLocalPlayback()) {
            getView().keepScreenOn();
        }
    }

    private void setPlaying(boolean play) {
        // Pausing goes straight to the player. Resuming goes through the base
        // seekToRecording(true), the path syncPlaybackPosition and onSeekBackward use for live
        // streams.
        if (!play) {
            getPlayer().pause();
        } else {
            super.seekToRecording(true);
        }
    }

    private void showRestartPrompt() {
        VideoControllerCallbacks view = getView();
        if (view == null) {
            return;
        }
        // Needs non-null program info. A show whose start the checker reports as in the future has
        // nothing to restart; the others must qualify for recall or selective recall.
        if (getProgramInfo() == null || getRecordingChecker().isTimestampValid(getProgramInfo().getStartInMillis())) {
            return;
        }

        boolean isEligibleForRecall = getRecordingChecker().canRecallShow(getRecordingState(), (RecallableShow) (ProgramInfo) getProgramInfo());
        boolean isEligibleForSelectiveRecall = getRecordingChecker().isSelectiveRecallShow((RecallableShow) (ProgramInfo) getProgramInfo());
        // Either recall path is enough; a show that qualifies for neither gets no prompt.
        if (!isEligibleForRecall && !isEligibleForSelectiveRecall) {
            return;
        }

        view.showProgram((ProgramInfo) getProgramInfo(), getTrackingObject(), -1L, true);
    }

    private void setControlsEnabled(boolean enabled) {
        // Sets the title-only flag that isLocked reads.
        controls.setShowingOnlyTitle(enabled);
    }

    private void scheduleHideIfAllowed() {
        // Any earlier hide is cancelled first, so repeated calls leave at most one pending hide.
        cancelScheduledHide();
        // A zero delay (during an ad phase or remote playback) or a running ad leaves the controls
        // up with nothing scheduled.
        if (hideDelayMs != 0 && !controls.isAdPlaying()) {
            buildLiveParams(hideDelayMs);
        }
    }

    private void updateStreamPadding() {
        PlayerControl player = getPlayer();
        if (player == null) {
            return;
        }
        Playable currentPlayer = this.currentPlayer;
        if (currentPlayer == null) {
            return;
        }

        StreamInfo streamInfo = currentPlayer.getStreamInfo();
        // Zero or negative pre-padding starts at 0. For example, a 120000 ms pre-padding seeks to
        // clampSeekPosition(120000).
        long start = streamInfo.getPaddingInfo().getPre().getMillis() > 0 ? streamInfo.getPaddingInfo().getPre().getMillis() : 0;

        start = clampSeekPosition(start);
        player.seekTo(start);
        // Playback is started only if the player is not already playing, so a playing stream is
        // not restarted.
        if (!player.isPlaying()) {
            player.play();
        }
    }

    private boolean isLocalPlayback() {
        if (controls == null) {
            return false;
        } else {
            // Both checks must pass: a LOCAL location while a cast session is ready still counts
            // as not local.
            return PlaybackSession.SourceType.LOCAL.equals(controls.getPlaybackLocation()) && !castController.isReadyToCast();
        }
    }

    private void restartHideTimer() {
        // Refreshes and reshows the controls, then reschedules the hide through
        // scheduleHideIfAllowed, which reads hideDelayMs.
        buildPaddedParams(hideDelayMs);
    }

    private void showPinDialog() {
        // Once the controls are marked showing, later calls do nothing, so loading is hidden only
        // on the change to showing.
        if (controls.isShowing()) {
            return;
        }

        VideoControllerCallbacks view = getView();
        if (view == null) {
            return;
        }

        controls.setShowing(true);
        view.hideLoading();
    }

    private List<MediaTrack> seekTimeshift(int type) {
        // Returns an empty list when there is no player, so showAudioTrackSelector can read sizes
        // without its own player check.
        return getPlayer() != null ? getPlayer().getTracks(type) : new ArrayList<MediaTrack>();
    }

    private void loadPosterImage() {
        RecordableShow info = getProgramInfo();
        if (info == null) {
            setImage(null);
            return;
        }

        // Requests the high-detail resolution. A null or empty URL is treated like a missing
        // program and sets a null image.
        String imageUrl = imageUrlProvider.buildImageUrl(info.getImageToken(), ImageResolution.ResolutionDetailHigh);
        if (imageUrl == null || imageUrl.isEmpty()) {
            setImage(null);
            return;
        }

        setImage(imageUrl);
    }

    private void refreshPlaybackState() {
        if (getView() == null) {
            return;
        }
        Playable current = getCurrentPlayer();
        // The view state is built only when both a listener and a current playable exist.
        if (videoControllerListener != null && current != null) {
            boolean isChromecast = controls.isLocalPlayback();
            videoControllerListener.setViewState(getPlayerFactory().createViewState(current, getProgramInfo(), getPlayer(),
                    getRecordingState(), getTimeshiftState(),
                    controls.isNextVisible(), isChromecast,
                    controls.isBuffering(), controls.isAdPlaying()));
        }
    }

    private void checkViewReady() {
        if (getView() == null) {
        }
    }

    private void updateRecordingButton() {
        VideoControllerCallbacks view = getView();
        if (view == null) {
            return;
        }
        // The button is hidden while recording or paused, or while an ad plays (stopPolling
        // returns the ad flag). Otherwise the visibility stored by setRecordingButtonVisibility
        // applies.
        if (isRecordingOrPaused() || stopPolling()) {
            view.setRecordingButtonVisibility(View.GONE);
        } else {
            view.setRecordingButtonVisibility(controls.getRecordingVisibility());
        }
    }

    private void resetControlsTimer() {
        // During an ad nothing is refreshed or reshown.
        if (!controls.isAdPlaying()) {
            startProgressTicker();
            onTick();
            buildPaddedParams(0);
        }
    }

    private void buildPaddedParams(long delay) {
        if (getView() != null) {
            // Skipped entirely when there is no view, no listener, or the listener blocks
            // interaction.
            if (videoControllerListener != null && !videoControllerListener.isInteractionBlocked()) {
                // Order matters: the controls and poster refresh first, then the controls are
                // marked showing, the view state is rebuilt, and only then is a new hide
                // scheduled, so the hide follows the latest reshow.
                refreshPlayerControls();
                showPinDialog();
                onTick();
                checkViewReady();
                refreshPlaybackState();
                updatePlayerViewState();
                startProgressTicker();
                scheduleHideIfAllowed();
            }
        }
    }

    void onAudioTrackSelected(int type, int index) {
        PlayerControl playerControl = getPlayer();

        // Nothing happens when the player rejects the selection. A successful selection is
        // broadcast for every track type.
        if (playerControl.selectTrack(type, index)) {
            broadcaster.sendBroadcast(new Intent("com.lanvonex.player.service.event.AUDIO_TRACK_CHANGED"));
            // Only type 1 selections go on to update the view's status index.
            if (type != 1) {
                return;
            }
            List<MediaTrack> trackList = playerControl.getTracks(1);
            // Checks the index against the current list: with two tracks, index 2 returns without
            // touching the view.
            if (trackList == null || trackList.size() <= index) {
                return;
            }
            VideoControllerCallbacks view = getView();
            if (view != null) {
                view.setStatus(index);
            }
        }
    }

    /**
     * A remote player reports a pause here; the controls show it paused, offering play (a playback
     * pause, onPlaybackPaused, is the screen's and leaves only the title).
     */
    @Override
    public void onPaused() {
        updatePlayerViewState();
    }

    @Override
    public void onPrepared() {
        // A prepared stream clears the buffering flag, which releases the keep-up guard in
        // hideControls before buildPaddedParams reshows the controls.
        setControlsShown(false);
        startProgressTicker();
        showControlsIfLocal();
        onTick();
        buildPaddedParams(0L);
        if (videoControllerListener != null) {
            videoControllerListener.onPrepared();
        }
    }

    @Override
    public void onCompleted() {
        VideoControllerCallbacks view = getView();
        if (view != null) {
            // Keep-screen-on is cleared and the listener detached before the error view is shown.
            view.clearKeepScreenOn();
        }
        stopAndDetach();
        if (view != null) {
            view.showPlayerError();
        }
    }

    @Override
    protected void subscribeToProgram() {
        super.subscribeToProgram();
        // The state refresh runs here only when the controls report non-local playback;
        // subscribeToRecording does the same.
        if (!controls.isLocalPlayback()) {
            refreshPlaybackState();
        }
        if (videoControllerListener != null) {
            videoControllerListener.onSubscribe();
        }
    }

    @Override
    public void onBuffering() {
        // Sets the buffering flag, which enables the view's controls and blocks non-forced hides,
        // then reshows the controls if no ad is playing.
        setControlsShown(true);
        showControlsIfLocal();
        resetControlsTimer();
    }

    @Override
    protected void subscribeToRecording() {
        super.subscribeToRecording();
        if (!controls.isLocalPlayback()) {
            refreshPlaybackState();
        }
        if (videoControllerListener != null) {
            videoControllerListener.onSubscribeRecording();
        }
    }

    @Override
    public void onError() {
        // Clears buffering so the controls may hide again. The error reaches the listener only
        // when no ad is playing.
        setControlsShown(false);
        if (getView() != null) {
            getView().clearKeepScreenOn();
        }
        if (videoControllerListener == null) {
            return;
        }
        if (!controls.isAdPlaying()) {
            videoControllerListener.onError();
        }
    }

    @Override
    public void onPlayerReady() {
        updatePlayerViewState();
    }

    @Override
    public void onSeek() {
        // Same path as onBuffering: a seek keeps the controls up until onPrepared, onStarted or
        // onError clears the buffering flag.
        setControlsShown(true);
        showControlsIfLocal();
        resetControlsTimer();
    }

    @Override
    protected void onSeekDone() {
        // Each completed seek reshows the controls and restarts the auto-hide.
        restartHideTimer();
    }

    @Override
    public void refreshPlayerControls() {
        super.refreshPlayerControls();
        // Each base refresh also reloads the poster image, which in turn recomputes the listener's
        // view state.
        loadPosterImage();
    }

    @Override
    public void updatePlayerViewState() {
        super.updatePlayerViewState();
        // The listener's view state and the recording button are updated after each base
        // view-state update.
        refreshPlaybackState();
        updateRecordingButton();
    }

    public void syncPlaybackPosition() {
        // Live streams resume through setPlaying(true). Other playables fall back to player.play()
        // only when the base togglePlayback returns false and a player exists.
        if (currentPlayer instanceof LiveStreamPlayable) {
            setPlaying(true);
        } else if (!super.togglePlayback() && getPlayer() != null) {
            // A remote receiver, always at its live edge (isLive), is not jumped to live: it resumes.
            getPlayer().play();
        }
    }

    public CharSequence startPolling() {
        return controls.getInfoText();
    }

    public boolean stopPolling() {
        // Returns the ad-playing flag; updateRecordingButton uses it to hide the recording button
        // during ads.
        return controls.isAdPlaying();
    }

    public boolean isControlsShown() {
        return controls.isShowing();
    }

    public void prepareForPlaybackStart() {
        // Entering the ad phase: the ad flag, the cancelled hide and the zero delay together keep
        // the controls from auto-hiding until onPlaybackStarted or onPlaybackResumed restores the
        // 3000 ms delay.
        controls.setAdPlaying(true);
        controls.setNextVisible(false);
        cancelScheduledHide();
        setControlsShown(false);

        VideoControllerCallbacks view = getView();
        if (view != null) {
            view.releaseYouthPin();
            view.hideControls();
        }

        refreshPlayerControls();
        // Set after refreshPlayerControls; because the ad flag is already set, that refresh
        // schedules no hide.
        hideDelayMs = 0;
    }

    void lockAndShowControls() {
        // Marks the controls showing, then sets the ad and buffering flags, both of which
        // hideControls checks, so the controls stay up.
        showPinDialog();
        controls.setAdPlaying(true);
        setControlsShown(true);
    }

    public void onPauseControls() {
        stopAndDetach();
        if (getView() != null) {
            getView().releaseYouthPin();
        }
    }

    public void onPlaybackStarted() {
        // Leaving the ad phase: the ad flag is cleared before restartHideTimer so that the 3000 ms
        // hide can be scheduled.
        controls.setAdPlaying(false);
        controls.setNextVisible(false);
        hideDelayMs = 3000;
        restartHideTimer();
        VideoControllerCallbacks view = getView();
        if (view != null) {
            view.resetControls();
        }
    }

    public void onPlaybackResumed() {
        // Unlike onPlaybackStarted, this releases the youth PIN and does not reset the view's
        // controls.
        controls.setAdPlaying(false);
        controls.setNextVisible(false);
        VideoControllerCallbacks view = getView();
        if (view != null) {
            view.releaseYouthPin();
        }
        hideDelayMs = 3000;
        restartHideTimer();
    }

    void handleStreamChange() {
        // The lock state is captured before it is cleared. Only an unlocked, showing overlay is
        // hidden; otherwise the controls are reshown with a fresh hide timer.
        boolean wasLocked = isLocked();
        setControlsEnabled(false);
        refreshPlayerControls();
        if (isReady() && !wasLocked) {
            hideControls(false);
        } else {
            onSeekDone();
        }
    }

    public void notifyViewHidden() {
        if (videoControllerListener != null) {
            videoControllerListener.onViewHidden();
        }
    }

    void setVideoControllerListener(PlayerControllerListener view) {
        videoControllerListener = view;
    }

    public void showAudioTrackSelector() {
        if (getView() == null) {
            return;
        }

        // track type 1 is audio, 3 is text
        List<MediaTrack> audioTracks = seekTimeshift(1);
        List<MediaTrack> subtitleTracks = seekTimeshift(3);

        // Needs a real choice: at least two audio tracks or any subtitle track. One audio track
        // with no subtitles opens nothing.
        if (audioTracks.size() < 2 && subtitleTracks.size() == 0) {
            return;
        }

        // Each pick in the sheet is routed to onAudioTrackSelected with its track type and index.
        bottomSheetProvider.get().setTracks(audioTracks, subtitleTracks, new kotlin.jvm.functions.Function2<Integer, Integer, kotlin.Unit>() {
            @Override
            public kotlin.Unit invoke(Integer trackType, Integer index) {
                onAudioTrackSelected(trackType, index);
                return null;
            }
        });
    }

    public boolean onKeyEvent(KeyEvent event) {
        VideoControllerCallbacks view = getView();
        if (view == null) {
            return false;
        }
        PlayerControl player = getPlayer();
        if (player == null) {
            return view.dispatchKey(event);
        }

        int keyCode = event.getKeyCode();
        // True only for the first ACTION_DOWN of a press, so held keys and key-up events do not
        // act twice.
        boolean modifier = event.getRepeatCount() == 0 && event.getAction() == KeyEvent.ACTION_DOWN;
        switch (keyCode) {
            case KeyEvent.KEYCODE_VOLUME_UP:
            case KeyEvent.KEYCODE_VOLUME_MUTE:
            case KeyEvent.KEYCODE_VOLUME_DOWN:
                // Volume keys go to the view without touching the hide timer.
                return view.dispatchKey(event);
            case KeyEvent.KEYCODE_HEADSETHOOK:
            case KeyEvent.KEYCODE_MEDIA_PLAY_PAUSE:
            case KeyEvent.KEYCODE_SPACE:
                if (modifier) {
                    togglePlaybackState();
                    restartHideTimer();
                }
                // These keys are consumed on both down and up, but act only once per press.
                return true;
            case KeyEvent.KEYCODE_MEDIA_PLAY:
                // Play and pause act only when they change the player's state.
                if (modifier && !player.isPlaying()) {
                    player.play();
                    restartHideTimer();
                }
                return true;
            case KeyEvent.KEYCODE_MEDIA_PAUSE:
            case KeyEvent.KEYCODE_MEDIA_STOP:
                if (modifier && player.isPlaying()) {
                    player.pause();
                    restartHideTimer();
                }
                return true;
            case KeyEvent.KEYCODE_BACK:
            case KeyEvent.KEYCODE_MENU:
                if (modifier) {
                    // Back and Menu are always consumed here; onRecordingToggled(false) runs once
                    // per press.
                    onRecordingToggled(false);
                }
                return true;
            default:
                // Any other key counts as interaction, so the hide timer restarts before the view
                // handles the key.
                restartHideTimer();
                return view.dispatchKey(event);
        }
    }

    @Override
    protected TrackingObject getTrackingObject() {
        return Screen.mobilePlayer;
    }

    public void onPlayPauseClicked() {
        VideoControllerCallbacks view = getView();
        if (view == null) {
            return;
        }

        Playable currentPlayer = getCurrentPlayer();
        // On live streams the button hides an error when the stream is active, or pauses when the
        // show is recallable or being recorded. Other playables just pause.
        if (currentPlayer instanceof LiveStreamPlayable) {
            if (currentPlayer.isActive()) {
                view.hideError();
            } else if (isRecallable() || isRecordingShow()) {
                setPlaying(false);
            }
        } else {
            PlayerControl p = getPlayer();
            if (p != null) {
                p.pause();
            }
        }
    }

    public void onPlayerStopped() {
        if (videoControllerListener != null) {
            videoControllerListener.onStopped();
        }
    }

    @Override
    public void onStarted() {
        setControlsShown(false);
        // Starting playback always clears buffering and notifies the listener, but during an ad
        // the controls are not reshown.
        if (!controls.isAdPlaying()) {
            checkViewReady();
            onTick();
            restartHideTimer();
            startProgressTicker();
            showControlsIfLocal();
            // Local playback also posts a delayed message 1 with hideDelayMs, besides any hide
            // restartHideTimer schedules.
            if (controls.isLocalPlayback()) {
                buildLiveParams(hideDelayMs);
            }
        }
        if (videoControllerListener != null) {
            videoControllerListener.onStarted();
        }
    }

    public void setChapterMarkers(List<Float> m) {
        if (this.videoControllerListener == null) {
            return;
        }
        // Markers are divided by the duration in seconds: with 1800000 ms, a marker at 900 becomes
        // 0.5. A duration that is zero or less sends no cues.
        float duration = getDurationMillis() / 1000;
        if (duration <= 0) return;
        if (m != null && !m.isEmpty()) {
            List<Float> normalized = new ArrayList<>();
            for (Float marker : m) {
                normalized.add(marker / duration);
            }
            videoControllerListener.setAdCues(new NormalizedAdCues(normalized));
        } else {
            // A null or empty list is passed on as it is; setCurrentPlayer uses an empty list to
            // reset the cues.
            videoControllerListener.setAdCues(new NormalizedAdCues(m));
        }
    }

    public void setAdMarkers(List<Float> markers) {
        setChapterMarkers(markers);
    }

    public void updateStreamInfo() {
        Playable playable = getCurrentPlayer();
        // Live and timeshift playables may get a restart prompt. Any other playable instead starts
        // from its pre-padding offset.
        if (playable instanceof LiveStreamPlayable || playable instanceof TimeshiftStream) {
            showRestartPrompt();
        } else {
            updateStreamPadding();
        }
    }

    @Override
    protected int getBackgroundColor() {
        return resources.getColor(R.color.video_info_background_mobile);
    }

    @Override
    protected int getBackgroundOverlay() {
        return R.drawable.mobile_player_background_overlay;
    }

    @Override
    public void onStopped() {
        VideoControllerCallbacks view = getView();
        if (view != null) {
            view.clearKeepScreenOn();
        }
    }

    public void onSeekBackward() {
        if (getView() == null) {
            return;
        }

        Playable current = getCurrentPlayer();
        if (current instanceof TimeshiftStream) {
            // On timeshift, stepping backward steps back by one seek step, as below.
            getPlayer().seekTo(clampSeekPosition(getPlayer().getStreamInfo() - seekConfig.getRetryIntervalMillis()));
            onSeekDone();
        } else if (current instanceof LiveStreamPlayable) {
            // On live streams only a recallable or recorded show can step back, by resuming
            // through setPlaying(true); otherwise nothing happens.
            if (isRecallable() || isRecordingShow()) {
                setPlaying(true);
                onSeekDone();
            }
        } else {
            // Non-live playables step back like timeshift: at 60000 ms with a 10000 ms step the
            // target is clampSeekPosition(50000), then the hide timer restarts.
            PlayerControl playerControl = getPlayer();
            long position = clampSeekPosition(playerControl.getStreamInfo() - seekConfig.getRetryIntervalMillis());
            playerControl.seekTo(position);
            onSeekDone();
        }
    }

    @Override
    public void onSkip(int time) {
        super.onSkip(time);
        // A skip keeps the overlay visible for a full delay from now.
        scheduleHideIfAllowed();
    }

    @Override
    public void seekToOffset(int offsetMs) {
        super.seekToOffset(offsetMs);
        // Cancels any pending hide, leaving the controls up until a later call reschedules it.
        cancelScheduledHide();
    }

    @Override
    public void onStateChanged(int state) {
        startProgressTicker();
        // Any state change clears keep-screen-on. showControlsIfLocal sets it again on the next
        // start, buffering or seek.
        if (getView() != null) {
            getView().clearKeepScreenOn();
        }
        if (videoControllerListener != null) {
            videoControllerListener.onStateChanged();
        }
    }

    @Override
    public void setRecordingButtonVisibility(int visibility) {
        // The stored value is what updateRecordingButton applies outside recording and ads.
        controls.setRecordingVisibility(visibility);
        updateRecordingButton();
    }

    void onHideTimerReset() {
        restartHideTimer();
    }

    @Override
    public boolean isReady() {
        // Ready means the controls are currently marked showing.
        return controls.isShowing();
    }

    @Override
    protected void hideControls(boolean force) {
        // Without force, buffering or a visible next-item state keeps the controls up. Cast
        // playback keeps them up even when forced.
        boolean shouldHide = force || !controls.isBuffering() && !controls.isNextVisible();
        shouldHide = shouldHide && !PlaybackSession.SourceType.CAST.equals(controls.getPlaybackLocation());
        if (!shouldHide) {
            return;
        }

        VideoControllerCallbacks view = getView();
        // A running ad blocks hiding even when forced.
        if (controls.isAdPlaying()) {
            return;
        }

        if (view != null) {
            view.showError();
        }
        // Pending hides and the progress ticker stop along with the showing flag, so a later
        // showPinDialog can reshow the controls.
        getUiHandler().removeMessages(1);
        stopProgressTicker();
        controls.setShowing(false);
    }

    public void openProgramDetails() {
        if (isPlaybackUnavailable()) {
            return;
        }
        getView().showChannel(currentPlayer.getChannelId(), Screen.mobilePlayer);
    }

    void setInfoText(CharSequence text) {
        controls.setInfoText(text);
    }

    /**
     * A youth PIN was requested for this channel: it becomes the presenter's channel, and the
     * listener gets the control state for it.
     */
    void onPinRequested(ChannelData channelData) {
        setChannel(channelData);
        refreshPlaybackState();
    }

    void cancelHide() {
        // Only stops the progress ticker; any scheduled hide still fires.
        stopProgressTicker();
    }

    void setControlsShown(boolean show) {
        // The buffering flag also acts as the keep-up guard that hideControls reads.
        controls.setBuffering(show);
        VideoControllerCallbacks view = getView();
        if (view == null) {
            return;
        }

        view.setControlsEnabled(show);
    }

    void updateCastState(boolean casting) {
        VideoControllerCallbacks view = getView();
        if (view != null) {
            if (casting) {
                // Casting goes immersive unless the listener is missing or reports full screen.
                // When not casting, the system UI is always shown.
                if (videoControllerListener != null && !videoControllerListener.isFullScreen()) {
                    view.applyImmersiveMode();
                } else {
                    view.showSystemUi();
                }
            } else {
                view.showSystemUi();
            }
        }
        // Outside ads, onRecordingToggled(false) runs before the controls are refreshed.
        if (!controls.isAdPlaying()) {
            onRecordingToggled(false);
        }
        refreshPlayerControls();
    }

    void setPlaybackLocation(PlaybackSession.SourceType location) {
        controls.setPlaybackLocation(location);
        checkViewReady();
        refreshPlaybackState();
        // Local playback restores the 3000 ms auto-hide. Remote playback cancels pending hides and
        // sets the delay to 0, so the controls stay up while progress keeps ticking.
        if (controls.isLocalPlayback()) {
            hideDelayMs = 3000;
        } else {
            getUiHandler().removeMessages(1);
            hideDelayMs = 0;
            startProgressTicker();
        }
    }

    @Override
    protected void showProgress(ViewProgress progress) {
        super.showProgress(progress);
        // The listener receives each progress update after the base presenter has handled it.
        if (videoControllerListener == null) {
            return;
        }
        videoControllerListener.setViewProgress(progress);
    }

    public void onPinCountdownFinished(PinRequest pinRequest) {
        if (getView() != null) {
            // Setting next-visible first stops non-forced hides from closing the controls while
            // the program loads.
            controls.setNextVisible(true);
            Disposable countdown = pinCountdown;
            // A previous lookup is disposed so that only the latest countdown's program is
            // applied.
            if (countdown != null) {
                countdown.dispose();
            }
            // The lookup runs on the io scheduler and its result arrives on the main thread. A
            // failure is only logged, leaving the program info unchanged.
            pinCountdown = getEpgRepository().findShow(pinRequest.getProgramId(), null, false)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.mainThread())
                    .subscribe((Consumer<ProgramInfo>) info -> {
                        setProgramInfo(info);
                        onProgramLoaded(pinRequest, info);
                    }, e -> Logger.errorWithThrowable("MobileVideoControllerPresenter", "onPinCountdownFinished", e));
            // The controls are then locked to title-only and marked showing.
            controls.setShowingOnlyTitle(true);
            showPinDialog();
        }
        // The listener hears of the countdown only during local playback, even when there is no
        // view.
        if (videoControllerListener != null && controls.isLocalPlayback()) {
            videoControllerListener.onPinCountdownFinished(pinRequest);
        }
    }

    /**
     * Runs on the main thread once the program of a finished PIN countdown has been loaded and set;
     * the listener then gets the control state for that program.
     */
    private void onProgramLoaded(PinRequest pinRequest, ProgramInfo info) {
        refreshPlaybackState();
    }

    @Override
    public void setCurrentPlayer(Playable playable) {
        super.setCurrentPlayer(playable);
        // A new playable starts with an empty cue list, reset through setChapterMarkers.
        setAdMarkers(Collections.emptyList());
    }

}
