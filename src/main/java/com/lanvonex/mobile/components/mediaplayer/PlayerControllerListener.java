package com.lanvonex.mobile.components.mediaplayer;

import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.views.NormalizedAdCues;
import com.lanvonex.core.views.ViewProgress;

import app.shared.core.pin.PinRequest;

/**
 * Listener that MobileVideoControllerPresenter keeps beside its view (set through
 * MobileVideoControllerView.setVideoControllerListener). It hears playback events, receives the
 * control state, progress and ad cues, and reports whether the host is full screen or blocks
 * interaction.
 */
public interface PlayerControllerListener {
    void detach();

    void setViewState(PlayerControlsViewState viewState);

    /**
     * While true, the presenter neither refreshes nor shows the controls.
     */
    boolean isInteractionBlocked();

    void onPrepared();

    void onSubscribe();

    void onSubscribeRecording();

    void onError();

    void onStarted();

    void onStopped();

    void onStateChanged();

    void onViewHidden();

    boolean isFullScreen();

    void setAdCues(NormalizedAdCues adCues);

    void setViewProgress(ViewProgress progress);

    void onPinCountdownFinished(PinRequest pinRequest);
}
