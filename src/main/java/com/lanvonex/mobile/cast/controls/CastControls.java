package com.lanvonex.mobile.cast.controls;

import app.player.host.Playable;

/**
 * Control surface for a cast session: start, pause, resume and stop, seeking, mute, stream changes
 * and control visibility.
 */
public interface CastControls {

    void seekBackward();

    void onStreamChanged(Playable playable);

    void seekForward();

    void pauseCasting();

    void startCasting();

    void resumeCasting();

    void hideControls();

    void showControls();

    void stopCasting();

    void setMuted(boolean isMuted);

    /**
     * A cast session started or resumed; wasLaunched tells whether the receiver app was launched
     * for it.
     */
    void onSessionStarted(boolean wasLaunched);

    void onSessionEnded();
}
