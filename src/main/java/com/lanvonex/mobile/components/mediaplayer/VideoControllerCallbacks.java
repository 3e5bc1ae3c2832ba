/*
 * Adds to ProgramPlayerView the window, system UI, key, control and youth PIN operations that
 * MobileVideoControllerView implements.
 */
package com.lanvonex.mobile.components.mediaplayer;

import android.view.KeyEvent;

import com.lanvonex.core.views.ProgramPlayerView;

public interface VideoControllerCallbacks extends ProgramPlayerView {
    void applyImmersiveMode();

    void clearKeepScreenOn();

    boolean dispatchKey(KeyEvent keyEvent);

    void hideControls();

    void keepScreenOn();

    void releaseYouthPin();

    void resetControls();

    void showPlayerError();

    void showSystemUi();
}
