/*
 * Timer task that, on each run, posts a tick to a listener on the thread that created the task.
 * Both the view holder and the listener are held weakly, so the task keeps neither alive; once the
 * holder is collected, runs post nothing.
 */
package com.lanvonex.mobile.carousel;

import android.os.Handler;

import com.lanvonex.mobile.adapter.viewholder.TeaserViewHolder;

import java.lang.ref.WeakReference;
import java.util.TimerTask;

/**
 * Posts a tick to the listener while the teaser holder is still alive.
 */
public class TeaserAutoScrollTask extends TimerTask {

    private final WeakReference<TeaserViewHolder> holderRef;
    private final WeakReference<TickListener> listenerRef;
    /**
     * Created on the constructing thread, which needs a Looper; the tick then runs on that thread
     * rather than the timer thread.
     */
    private Handler handler = new Handler();

    public TeaserAutoScrollTask(TeaserViewHolder holder, TickListener listener) {
        holderRef = new WeakReference<>(holder);
        listenerRef = new WeakReference<>(listener);
    }

    @Override
    public void run() {
        TeaserViewHolder holder = holderRef.get();
        if (holder == null) {
            return;
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                TickListener listener = listenerRef.get();
                if (listener != null) {
                    listener.onTick();
                }
            }
        });
    }

    /**
     * Listener for when a Tick happens
     */
    public interface TickListener {
        void onTick();
    }
}
