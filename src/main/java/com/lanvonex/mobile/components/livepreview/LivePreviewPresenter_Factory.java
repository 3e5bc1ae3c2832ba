package com.lanvonex.mobile.components.livepreview;

import app.channel.FavoritesLoader;
import app.prefs.SessionStore;

/**
 * Builds a new presenter on each call and keeps no instance.
 */
public final class LivePreviewPresenter_Factory implements h.c.b<LivePreviewPresenter> {

    public static LivePreviewPresenter newInstance(FavoritesLoader channelRepository,
            SessionStore eventBus) {
        return new LivePreviewPresenter(channelRepository, eventBus);
    }
}
