/*
 * Forwards media-router route controller callbacks to one RouteListener, always calling the
 * superclass first and logging release, select and unselect. The listener is set once in the
 * constructor and may be null, in which case each event only reaches the superclass and the log.
 */
package com.lanvonex.mobile.settopbox;

import com.lanvonex.core.util.Logger;

import androidx.mediarouter.media.MediaRouteProvider;

public class SetTopBoxMediaRouteCallback extends MediaRouteProvider.RouteController {

    private static final String TAG = "r";

    private RouteListener listener;

    public SetTopBoxMediaRouteCallback(RouteListener listener) {
        this.listener = listener;
    }

    @Override
    public void onRelease() {
        super.onRelease();
        Logger.debug(TAG, "set top box media route released");
    }

    @Override
    public void onSelect() {
        super.onSelect();
        Logger.debug(TAG, "set top box media route selected");
        if (listener != null) {
            listener.onSelected();
        }
    }

    @Override
    public void onUnselect() {
        super.onUnselect();
        Logger.debug(TAG, "set top box media route unselected");
        if (listener != null) {
            listener.onUnselected();
        }
    }


    /**
     * Volume changes are passed on without being logged, unlike select and unselect.
     */
    @Override
    public void onSetVolume(int volume) {
        super.onSetVolume(volume);
        if (listener != null) {
            listener.onRouteVolumeChanged(volume);
        }
    }

    /**
     * Both unselect variants end in onUnselected, so the listener cannot tell them apart; the
     * reason only reaches the log.
     */
    @Override
    public void onUnselect(int reason) {
        super.onUnselect(reason);
        Logger.debug(TAG, "set top box media route unselected, reason: " + reason);
        if (listener != null) {
            listener.onUnselected();
        }
    }

    /**
     * The update reason goes to onRouteReasonChanged, not to onRouteVolumeChanged.
     */
    @Override
    public void onUpdateVolume(int reason) {
        super.onUpdateVolume(reason);
        if (listener != null) {
            listener.onRouteReasonChanged(reason);
        }
    }

    interface RouteListener {
        void onUnselected();

        void onRouteVolumeChanged(int volume);

        void onSelected();

        void onRouteReasonChanged(int reason);

    }
}
