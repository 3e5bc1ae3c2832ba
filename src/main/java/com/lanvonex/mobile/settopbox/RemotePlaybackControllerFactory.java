package com.lanvonex.mobile.settopbox;

import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastStateManager;

import app.core.base.AppPreferences;
import app.base.StreamSettingsCache;
import app.player.host.ApiConfig;

import h.c.b;

import j.a.a;

/**
 * Creates a new RemotePlaybackController on every get(), resolving all seven providers each time.
 */
public final class RemotePlaybackControllerFactory implements b<RemotePlaybackController> {
    private final a<WatchManager> serviceProvider;
    private final a<CastHelper> castSessionProvider;
    private final a<SetTopBoxPlayer> controllerProvider;
    private final a<ApiConfig> connectionProvider;
    private final a<AppPreferences> positionStoreProvider;
    private final a<CastStateManager> routeSelectorProvider;
    private final a<StreamSettingsCache> playbackLogProvider;

    public RemotePlaybackControllerFactory(a<WatchManager> serviceProvider, a<CastHelper> castSessionProvider, a<SetTopBoxPlayer> controllerProvider, a<ApiConfig> connectionProvider, a<AppPreferences> positionStoreProvider, a<CastStateManager> routeSelectorProvider, a<StreamSettingsCache> playbackLogProvider) {
        this.serviceProvider = serviceProvider;
        this.castSessionProvider = castSessionProvider;
        this.controllerProvider = controllerProvider;
        this.connectionProvider = connectionProvider;
        this.positionStoreProvider = positionStoreProvider;
        this.routeSelectorProvider = routeSelectorProvider;
        this.playbackLogProvider = playbackLogProvider;
    }

    public static b<RemotePlaybackController> create(a<WatchManager> serviceProvider, a<CastHelper> castSessionProvider, a<SetTopBoxPlayer> controllerProvider, a<ApiConfig> connectionProvider, a<AppPreferences> positionStoreProvider, a<CastStateManager> routeSelectorProvider, a<StreamSettingsCache> playbackLogProvider) {
        return new RemotePlaybackControllerFactory(serviceProvider, castSessionProvider, controllerProvider, connectionProvider, positionStoreProvider, routeSelectorProvider, playbackLogProvider);
    }

    @Override
    public RemotePlaybackController get() {
        // Argument order must match the controller constructor: the CastHelper provider feeds
        // setTopBoxPlayer, and the SetTopBoxPlayer provider feeds castPlayer.
        return new RemotePlaybackController(this.serviceProvider.get(), this.castSessionProvider.get(), this.controllerProvider.get(), this.connectionProvider.get(), this.positionStoreProvider.get(), this.routeSelectorProvider.get(), this.playbackLogProvider.get());
    }
}
