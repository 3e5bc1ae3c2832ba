/*
 * A timer task that holds a player view only weakly. When it runs, it posts onPlayerReady to the
 * view's handler so the call runs on that handler's thread, and it does nothing if the view has
 * been collected or has no handler.
 */
package com.lanvonex.core.util;

import android.os.Handler;

import com.lanvonex.core.views.AbstractPlayerView;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

public class WeakTimerTask extends TimerTask {
    private final WeakReference<AbstractPlayerView> viewRef;

    public WeakTimerTask(AbstractPlayerView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override
    public void run() {
        final AbstractPlayerView view = viewRef.get();
        if (view == null) {
            return;
        }
        Handler handler = view.getHandler();
        if (handler != null) {
            handler.post(view::onPlayerReady);
        }
    }
}
