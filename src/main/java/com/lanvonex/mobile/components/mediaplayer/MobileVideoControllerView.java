/*
 * Hosts the mobile player's control overlay. The constructor inflates the controller layout, binds
 * its child views through ButterKnife and routes each action from PlayerControlView to a method of
 * MobileVideoControllerPresenter. setMobileVideoControllerPresenter hands this view to the
 * presenter with setView. The callback methods below then drive the control view, the window's
 * keep-screen-on flag, the decor view's system UI flags, toasts, dialogs and the snackbar.
 * Collaborators arrive through setters after construction, so the presenter, dialog helper,
 * version checker, toast provider, snackbar and youth PIN presenter must be set before the methods
 * that read them run.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.mnet.player.R;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.component.player.PlayerControlStreamInfoViewState;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.util.ViewExtensionsKt;
import com.lanvonex.core.views.BasePlayerView;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.PlaybackCommandError;
import com.lanvonex.core.views.ProgramViewListener;
import com.lanvonex.core.views.ViewProgress;
import com.lanvonex.mobile.components.recording.RecordingDialogCallbacks;
import com.lanvonex.mobile.views.YouthPinProtectionView;

import app.channel.data.ChannelData;
import app.player.api.PlayerControl;
import app.player.api.PlayerListener;
import app.player.api.PlaybackSession;
import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.ToastFactory;
import app.util2.VersionChecker;
import app.feature.youthpin.BaseWatchIntent;
import app.feature.youthpin.WatchIntentListener;
import app.feature.youthpin.YouthPinPresenter;

import java.util.Collections;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

@SuppressLint({"ViewConstructor"})
public class MobileVideoControllerView extends BasePlayerView<MobileVideoControllerPresenter> implements VideoControllerCallbacks, MediaPlayerListener, RecordingDialogCallbacks {
    // Package-private, as are playerControlView and youthPinProtectionView, because
    // MobileVideoControllerView_ViewBinding writes these fields directly during the constructor's
    // ButterKnife.bind call and nulls them again on unbind.
    ProgressBar bufferingView;
    private DialogHelper alertDialogProvider;
    private VersionChecker androidOSProvider;
    PlayerControlView playerControlView;
    // Null until setMobileVideoControllerPresenter runs, so it must be set before any player
    // action or delegating method reaches it.
    private MobileVideoControllerPresenter presenter;
    private RecordingSnackbar snackBarProvider;
    // Taken once from the window in the constructor; showSystemUi and applyImmersiveMode write
    // their flags to it.
    private final View decorView;
    private YouthPinPresenter youthPinPresenter;
    YouthPinProtectionView youthPinProtectionView;
    private final Window window;

    public MobileVideoControllerView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        // Binding must come first: playerControlView is assigned only by
        // MobileVideoControllerView_ViewBinding, so registering the listener before this line
        // would dereference a null field.
        ButterKnife.bind(this, LayoutInflater.from(context).inflate(R.layout.view_media_controller, this, true));
        // Singleton actions are matched by identity with ==, and IndexState, PositionState and
        // DismissedState by type, the first two being unpacked for their value. An action that
        // matches no branch is ignored. The presenter field is read when an action arrives, not
        // when the listener is registered.
        this.playerControlView.setPlayerActionListener(playerAction -> {
            if (playerAction == PlayPauseAction.INSTANCE) {
                this.presenter.onPauseControls();
            } else if (playerAction == BufferingState.INSTANCE) {
                this.presenter.onPlayPauseClicked();
            } else if (playerAction == ErrorState.INSTANCE) {
                this.presenter.syncPlaybackPosition();
            } else if (playerAction == LoadingState.INSTANCE) {
                this.presenter.onSeekBackward();
            } else if (playerAction == RecordAction.INSTANCE) {
                this.presenter.onSeekForward();
            } else if (playerAction == EndedState.INSTANCE) {
                this.presenter.updateStreamInfo();
            } else if (playerAction == IdleState.INSTANCE) {
                this.presenter.openProgramDetails();
            } else if (playerAction == SubtitlesAction.INSTANCE) {
                this.presenter.showAudioTrackSelector();
            } else if (playerAction == PlayingState.INSTANCE) {
                this.presenter.onPlayerStopped();
            } else if (playerAction == LiveAction.INSTANCE) {
                this.presenter.notifyViewHidden();
            } else if (playerAction instanceof IndexState) {
                this.presenter.seekToOffset(((IndexState) playerAction).getIndex());
            } else if (playerAction instanceof PositionState) {
                this.presenter.onSkip(((PositionState) playerAction).getPosition());
            } else if (playerAction instanceof DismissedState) {
                this.presenter.onSeekBack();
            }
            return null;
        });
        // The window is captured here and kept for the view's lifetime, and both keep-screen-on
        // methods use it.
        this.window = ViewExtensionsKt.getActivity(this).getWindow();
        this.decorView = this.window.getDecorView();
    }

    public void showTooManyConcurrentRecordings() {
        showToast(R.string.local_recordings_error_too_many_concurrent, Toast.LENGTH_SHORT);
    }

    @Override
    public void onCancelClicked() {
        showToast(R.string.local_recordings_stop_recording, Toast.LENGTH_SHORT);
    }

    @Override
    public void onPlayClicked() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSeriesClicked() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onEpisodeClicked() {
        showToast(R.string.unknown_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void onDismissed() {
        showToast(R.string.local_recordings_schedule_recording, Toast.LENGTH_SHORT);
    }

    public void onPlaybackStarted() {
        // Playback only proceeds while the youth PIN prompt is not shown
        if (this.youthPinPresenter.isViewShown()) {
            return;
        }
        this.presenter.onPlaybackStarted();
    }

    @Override
    public void clearKeepScreenOn() {
        // Copied to a local before the null check; with no window the call does nothing. It undoes
        // keepScreenOn, so the display may time out again.
        Window window = this.window;
        if (window != null) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    @Override
    public void hideLoading() {
        setVisibility(View.VISIBLE);
    }

    @Override
    public void showSystemUi() {
        // LAYOUT_STABLE | LAYOUT_FULLSCREEN
        this.decorView.setSystemUiVisibility(1280);
    }

    @Override
    public void hidePlayer() {
        setVisibility(View.GONE);
    }

    /**
     * The presenter hides the controls through this (see MobileVideoControllerPresenter.hideControls),
     * so it hides this view like hidePlayer.
     */
    @Override
    public void showError() {
        hidePlayer();
    }

    public void prepareForPlaybackStart() {
        this.presenter.prepareForPlaybackStart();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.KITKAT)
    public void applyImmersiveMode() {
        // Sticky immersive mode on API 19+, otherwise just hide the navigation and status bars
        if (this.androidOSProvider.isSdkAtLeast(Build.VERSION_CODES.KITKAT)) {
            this.decorView.setSystemUiVisibility(5894);
        } else {
            this.decorView.setSystemUiVisibility(6);
        }
    }

    public boolean isControlsShown() {
        return this.presenter.isControlsShown();
    }

    public boolean isYouthPinShown() {
        // Only VISIBLE counts as shown; INVISIBLE and GONE both report false.
        return this.youthPinProtectionView.getVisibility() == View.VISIBLE;
    }

    @Override
    public void resetControls() {
        this.playerControlView.resetControls();
    }

    public void lockAndShowControls() {
        this.presenter.lockAndShowControls();
    }

    @Override
    public void keepScreenOn() {
        Window window = this.window;
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        }
    }

    public void clearChapterMarkers() {
        // Passes an immutable empty list rather than null, so the presenter still receives a list.
        this.presenter.setChapterMarkers(Collections.emptyList());
    }

    public void handleStreamChange() {
        this.presenter.handleStreamChange();
    }

    public void onPlaybackResumed() {
        this.presenter.onPlaybackResumed();
    }

    /**
     * Shows the controls as playback start does (the presenter's restartHideTimer): shown and refreshed, then hidden
     * again by the presenter's timer.
     */
    public void showControls() {
        this.presenter.onHideTimerReset();
    }

    public void cancelHide() {
        this.presenter.cancelHide();
    }

    public void onPinRequested(ChannelData channelData) {
        this.presenter.onPinRequested(channelData);
    }

    @Override
    public void showConfirmation(String title, String message) {
        showToast(R.string.added_to_playlist, Toast.LENGTH_SHORT);
    }

    @Override
    public void showRecordingLink(String tag, String link) {
        showToast(R.string.series_recording_canceled, Toast.LENGTH_SHORT);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent) {
        // Every key event goes to the presenter, and its return value is the handled result.
        // Default View dispatch is reached only through dispatchKey.
        return this.presenter.onKeyEvent(keyEvent);
    }

    @Override
    public void setControlsEnabled(boolean z) {
        this.bufferingView.setVisibility(z ? 0 : 8);
    }

    @Override
    public void showMessage(int i) {
        // Needs alertDialogProvider to be set; the given string resource is shown with an OK
        // button.
        this.alertDialogProvider.showMessageWithButton(i, R.string.ok);
    }

    public void setOverlayVisible(boolean z) {
        this.presenter.setControlsShown(z);
    }

    @Override
    public DialogHelper getAlertDialogProvider() {
        return this.alertDialogProvider;
    }

    public PlayerListener getPlayerStateListener() {
        // Returns the presenter itself, so player state events go to it directly rather than
        // through this view.
        return this.presenter;
    }

    @Override
    public void onRetry() {
        showToast(R.string.playlist_error, Toast.LENGTH_SHORT);
    }

    @Override
    public void showToast(String str) {
        showTextToast(str, Toast.LENGTH_SHORT);
    }

    @Override
    public void onRecordClicked() {
        // Shares the handler that MobileVideoControllerView_ViewBinding wires to the recording
        // button.
        onRecordingButtonClicked();
    }

    @Override
    public void onAudioClicked() {
        this.presenter.showAudioTrackSelector();
    }

    public void onRecordingButtonClicked() {
        // listener is inherited from BasePlayerView and may be null, in which case the click does
        // nothing. Otherwise the mobile player screen's tracking identifier is passed along.
        ProgramViewListener programViewListener = this.listener;
        if (programViewListener != null) {
            programViewListener.onLogoClicked(Tracking.Screen.mobilePlayer.getIdentifier());
        }
    }

    @Override
    public boolean onTrackballEvent(MotionEvent motionEvent) {
        // Any trackball motion restarts the presenter's hide timer. Returning false leaves the
        // event unconsumed.
        this.presenter.onHideTimerReset();
        return false;
    }

    @Override
    public void releaseYouthPin() {
        this.youthPinPresenter.release();
    }

    public void setAlertDialogProvider(DialogHelper dialogHelper) {
        this.alertDialogProvider = dialogHelper;
    }

    public void setAndroidOSProvider(VersionChecker versionChecker) {
        this.androidOSProvider = versionChecker;
    }

    public void setCastDeviceName(CharSequence charSequence) {
        this.presenter.setInfoText(charSequence);
    }

    public void setFullScreenControls(boolean z) {
        this.presenter.updateCastState(z);
    }

    public void setMobileVideoControllerPresenter(MobileVideoControllerPresenter mobileVideoControllerPresenter) {
        this.presenter = mobileVideoControllerPresenter;
        // setView runs before onCreate, so the presenter already holds this view when onCreate is
        // called.
        mobileVideoControllerPresenter.setView(this);
        // Already attached (see BasePlayerView.onAttachedToWindow): started here instead.
        if (isAttachedToWindow()) {
            mobileVideoControllerPresenter.onCreate((android.os.Bundle) null);
        }
        // Runs whether or not the view is attached, after the presenter is stored.
        notifyPresenterAction();
    }

    public void setOnPinProtectionListener(WatchIntentListener watchIntentListener) {
        // This requires setYouthPinPresenter to have run. So do onPlaybackStarted, onStateChanged
        // and releaseYouthPin.
        this.youthPinPresenter.setListener(watchIntentListener);
    }

    @Override
    public void setPlayerControl(PlayerControl playerControl) {
        this.presenter.setPlayer(playerControl);
    }

    @Override
    public void setPlayerControlStreamInfoViewState(PlayerControlStreamInfoViewState streamInfoViewState) {
        this.playerControlView.setPlayerControlStreamInfoViewState(streamInfoViewState);
    }

    @Override
    public void setPlayerControlsViewState(PlayerControlsViewState playerControlsViewState) {
        this.playerControlView.setPlayerControlsViewState(playerControlsViewState);
    }

    @Override
    public void setProgress(ViewProgress viewProgress) {
        this.playerControlView.setPlayerControlProgressViewState(viewProgress);
    }

    @Override
    public void setRecordingButtonActivated(boolean z) {
        this.playerControlView.setRecordingButtonActivated(z);
    }

    @Override
    public void setRecordingButtonIconFont(int i) {
        this.playerControlView.setRecordingButtonIconFont(i);
    }

    @Override
    public void setRecordingButtonVisibility(int i) {
        this.playerControlView.setRecordingButtonVisibility(i);
    }

    public void setSnackBarProvider(RecordingSnackbar recordingSnackbar) {
        this.snackBarProvider = recordingSnackbar;
        // Also forwards the snackbar to the youth PIN view, which exists from the constructor's
        // binding. onRecordingUpdated and the undo confirmation use the stored reference.
        this.youthPinProtectionView.setSnackBarProvider(recordingSnackbar);
    }

    @Override
    public void setToastProvider(ToastFactory toastFactory) {
        // The base class keeps the provider that both showToast helpers use, and the youth PIN
        // view gets the same one.
        super.setToastProvider(toastFactory);
        this.youthPinProtectionView.setToastProvider(toastFactory);
    }

    public void setVideoControllerListener(PlayerControllerListener playerControllerListener) {
        this.presenter.setVideoControllerListener(playerControllerListener);
    }

    public void setYouthPinPresenter(YouthPinPresenter youthPinPresenter) {
        this.youthPinPresenter = youthPinPresenter;
        this.youthPinProtectionView.setYouthPinPresenter(youthPinPresenter);
    }

    @Override
    public void showPlayerError() {
        showToast(R.string.video_player_error_message, Toast.LENGTH_SHORT);
    }

    @Override
    public void hideControls() {
        this.playerControlView.hideControls();
    }

    @Override
    public void onRecordingStarted() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_LONG);
    }

    @Override
    public void onRecordingStopped() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_SHORT);
    }

    @Override
    public void onSeriesCancelled() {
        showToast(R.string.local_recordings_stop_recording_failed, Toast.LENGTH_SHORT);
    }

    @Override
    public void onEpisodeCancelled() {
        showToast(R.string.local_recordings_error_no_available_recorders, Toast.LENGTH_SHORT);
    }

    @Override
    public MobileVideoControllerPresenter getPresenter() {
        return this.presenter;
    }

    // toastProvider is the inherited field that setToastProvider fills, so both helpers need that
    // setter to have run.
    private void showTextToast(String str, int i) {
        this.toastProvider.makeToastFromText(str, i);
    }

    private void showToast(int stringRes, int duration) {
        this.toastProvider.show(stringRes, duration);
    }

    public void setSeekPositions(List<Float> list) {
        this.presenter.setAdMarkers(list);
    }

    public void setSourceType(PlaybackSession.SourceType sourceType) {
        this.presenter.setPlaybackLocation(sourceType);
    }

    public void setAdCues(NormalizedAdCues normalizedAdCues) {
        this.playerControlView.setNormalizedAdCues(normalizedAdCues);
    }

    @Override
    public boolean dispatchKey(KeyEvent keyEvent) {
        // Calls the superclass dispatch directly, skipping this class's override, so the event is
        // not routed to presenter.onKeyEvent a second time.
        return super.dispatchKeyEvent(keyEvent);
    }

    @Override
    public void onStateChanged(BaseWatchIntent baseWatchIntent) {
        this.youthPinPresenter.setPinState(baseWatchIntent);
    }

    @Override
    public void setRecordingButtonText(int i) {
    }

    @Override
    public void setViewState(PlaybackCommandError playbackCommandError) {
    }

    @Override
    public void onRecordingUpdated(String str, RecordingInfo recordingInfo) {
        // With a recording, the snackbar's undeleteRecording receives it together with the string.
        // With null, only a toast is shown.
        if (recordingInfo != null) {
            this.snackBarProvider.undeleteRecording(recordingInfo, str);
        } else {
            showToast(R.string.removed_from_playlist, Toast.LENGTH_SHORT);
        }
    }

    @Override
    public void onRecordingFailed(String tag, String message, String title) {
        showToast(R.string.series_recording_activated, Toast.LENGTH_SHORT);
    }

    @Override
    public void showActionDialog(int i, String str, final Function0<Unit> action) {
        // The action runs only for the positive button; any other button leaves it unrun.
        this.alertDialogProvider.showSeriesRecordingDialog(i, str, (dialogInterface, which) -> {
            // -1 is DialogInterface.BUTTON_POSITIVE
            if (which == -1) {
                action.invoke();
            }
        });
    }

    @Override
    public void runWhenReady(final Function0<Unit> action) {
        // The button index is ignored, so whichever dialog button is pressed runs the action.
        this.alertDialogProvider.showRemoveCurrentlyPlayingDialog((dialogInterface, which) -> action.invoke());
    }

    @Override
    public void showConfirmation(String str, final Function0<Unit> action) {
        // The clicked view is ignored; the action runs when the snackbar's action is clicked.
        this.snackBarProvider.showWithUndo(str, view -> action.invoke());
    }
}
