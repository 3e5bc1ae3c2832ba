package com.lanvonex.mobile.settopbox;

import com.lanvonex.core.util.Logger;

import f.o.j.c;

/**
 * Forwards route selection changes to a RouteListener. Each override calls super first so the base
 * behaviour is kept.
 */
public class SetTopBoxMediaRouteCallback extends c.d {

    private static final String TAG = "r";

    private RouteListener listener;

    public SetTopBoxMediaRouteCallback(RouteListener listener) {
        this.listener = listener;
    }

    @Override
    public void a() {
        super.a();
        Logger.debug(TAG, "set top box media route released");
    }

    @Override
    public void b() {
        super.b();
        Logger.debug(TAG, "set top box media route selected");
        // The listener may be null here; selection is then only logged.
        if (listener != null) {
            listener.onSelected();
        }
    }

    @Override
    public void c() {
        super.c();
        Logger.debug(TAG, "set top box media route unselected");
        if (listener != null) {
            listener.onUnselected();
        }
    }


    @Override
    public void a(int volume) {
        super.a(volume);
        listener.onRouteVolumeChanged(volume);
    }

    /**
     * This path also reports unselection, so onUnselected can arrive from both c() and here.
     */
    @Override
    public void b(int reason) {
        super.b(reason);
        Logger.debug(TAG, "set top box media route unselected, reason: " + reason);
        if (listener != null) {
            listener.onUnselected();
        }
    }

    @Override
    public void c(int reason) {
        super.c(reason);
        listener.onRouteReasonChanged(reason);
    }

    interface RouteListener {
        void onUnselected();

        void onRouteVolumeChanged(int volume);

        void onSelected();

        void onRouteReasonChanged(int reason);

    }
}
