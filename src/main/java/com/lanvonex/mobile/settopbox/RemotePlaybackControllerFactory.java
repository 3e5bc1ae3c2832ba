/*
 * Dagger factory for RemotePlaybackController. It holds one provider per constructor argument and
 * asks each for a value only when get is called. Each get builds a new controller, so whether
 * controllers share players or the state manager depends on what the providers return.
 */
package com.lanvonex.mobile.settopbox;

import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastStateManager;

import app.base.AppSettings;
import app.base.StreamSettingsCache;
import app.player.host.ApiConfig;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RemotePlaybackControllerFactory implements Factory<RemotePlaybackController> {
    /**
     * Each field supplies the constructor argument of the same type. get reads them in constructor
     * order, so reordering the constructor's parameters has to be mirrored there.
     */
    private final Provider<WatchManager> serviceProvider;
    private final Provider<CastHelper> castSessionProvider;
    private final Provider<SetTopBoxPlayer> controllerProvider;
    private final Provider<ApiConfig> connectionProvider;
    private final Provider<AppSettings> positionStoreProvider;
    private final Provider<CastStateManager> routeSelectorProvider;
    private final Provider<StreamSettingsCache> playbackLogProvider;

    public RemotePlaybackControllerFactory(Provider<WatchManager> serviceProvider, Provider<CastHelper> castSessionProvider, Provider<SetTopBoxPlayer> controllerProvider, Provider<ApiConfig> connectionProvider, Provider<AppSettings> positionStoreProvider, Provider<CastStateManager> routeSelectorProvider, Provider<StreamSettingsCache> playbackLogProvider) {
        this.serviceProvider = serviceProvider;
        this.castSessionProvider = castSessionProvider;
        this.controllerProvider = controllerProvider;
        this.connectionProvider = connectionProvider;
        this.positionStoreProvider = positionStoreProvider;
        this.routeSelectorProvider = routeSelectorProvider;
        this.playbackLogProvider = playbackLogProvider;
    }

    /**
     * Static counterpart to the constructor; it wraps the providers without calling any of them.
     */
    public static Factory<RemotePlaybackController> create(Provider<WatchManager> serviceProvider, Provider<CastHelper> castSessionProvider, Provider<SetTopBoxPlayer> controllerProvider, Provider<ApiConfig> connectionProvider, Provider<AppSettings> positionStoreProvider, Provider<CastStateManager> routeSelectorProvider, Provider<StreamSettingsCache> playbackLogProvider) {
        return new RemotePlaybackControllerFactory(serviceProvider, castSessionProvider, controllerProvider, connectionProvider, positionStoreProvider, routeSelectorProvider, playbackLogProvider);
    }

    @Override
    public RemotePlaybackController get() {
        // Every provider's get runs on each call, in the order WatchManager, CastHelper,
        // SetTopBoxPlayer, ApiConfig, AppSettings, CastStateManager, StreamSettingsCache.
        return new RemotePlaybackController(this.serviceProvider.get(), this.castSessionProvider.get(), this.controllerProvider.get(), this.connectionProvider.get(), this.positionStoreProvider.get(), this.routeSelectorProvider.get(), this.playbackLogProvider.get());
    }
}
