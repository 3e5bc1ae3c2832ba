/*
 * Handles media notification button presses for cast sessions, adding app behaviour on top of the
 * Cast SDK MediaIntentReceiver.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;
import android.content.Intent;

import com.google.android.gms.cast.framework.Session;
import com.google.android.gms.cast.framework.media.MediaIntentReceiver;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.mobile.MobileApp;

import app.player.host.Playable;

import javax.inject.Inject;

public class ZVideoIntentReceiver extends MediaIntentReceiver {

    @Inject WatchManager apiService;
    @Inject CastHelper castPlayer;
    @Inject CastStateManager castStateManager;

    /**
     * Injection runs on every broadcast before the fields are used. For STOP_CASTING, local
     * playback stops and cast state is suppressed before super dispatches the action.
     */
    @Override public void onReceive(Context context, Intent intent) {
        ((MobileApp) context.getApplicationContext()).getAppComponent().inject(this);

        if ("com.google.android.gms.cast.framework.action.STOP_CASTING".equals(intent.getAction())) {
            apiService.stopPlayback();
            castStateManager.stopCasting();
        }

        super.onReceive(context, intent);
    }

    /**
     * Does nothing without a current playable, and skips the seek when its stream info forbids
     * forward seeking.
     */
    @Override protected void onReceiveActionForward(Session session, long actionTimeout) {
        final Playable playable = apiService.getPlayable();
        if (playable == null) {
            return;
        }
        if (playable.getStreamInfo().isForwardSeekingAllowed()) {
            castPlayer.seekForward();
        }
    }

    @Override protected void onReceiveActionRewind(Session session, long actionTimeout) {
        castPlayer.seekBackward();
    }

    /**
     * When the remote media is loaded, local playback is stopped first; play/pause then toggles on
     * the cast player either way.
     */
    @Override protected void onReceiveActionTogglePlayback(Session session) {
        if (castPlayer.isRemoteLoaded()) {
            apiService.stopPlayback();
        }
        castPlayer.togglePlayPause();
    }
}
