/*
 * Builds LivePreviewPresenter instances for dagger from providers of FavoritesLoader and
 * SessionStore. Every get() and every static create or newInstance call constructs a new
 * presenter. The provider-based create wraps the providers in a factory, while newInstance and the
 * value-based create build straight from objects already in hand. All paths end in the presenter's
 * package-private constructor.
 */
package com.lanvonex.mobile.components.livepreview;

import app.channel.FavoritesLoader;
import app.prefs.SessionStore;

public final class LivePreviewPresenter_Factory implements dagger.internal.Factory<LivePreviewPresenter> {
    private final javax.inject.Provider<FavoritesLoader> channelRepositoryProvider;
    private final javax.inject.Provider<SessionStore> eventBusProvider;

    public LivePreviewPresenter_Factory(javax.inject.Provider<FavoritesLoader> channelRepositoryProvider,
            javax.inject.Provider<SessionStore> eventBusProvider) {
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.eventBusProvider = eventBusProvider;
    }

    @Override
    public LivePreviewPresenter get() {
        // Reads both providers afresh on each call, so a new presenter is built every time get()
        // runs.
        return newInstance(channelRepositoryProvider.get(), eventBusProvider.get());
    }

    /**
     * Returns a factory, not a presenter; the presenter is only built when get() is called.
     */
    public static LivePreviewPresenter_Factory create(javax.inject.Provider<FavoritesLoader> channelRepositoryProvider,
            javax.inject.Provider<SessionStore> eventBusProvider) {
        return new LivePreviewPresenter_Factory(channelRepositoryProvider, eventBusProvider);
    }

    /**
     * Same as newInstance, for callers that build the presenter from ready values.
     */
    public static LivePreviewPresenter create(FavoritesLoader channelRepository, SessionStore eventBus) {
        return newInstance(channelRepository, eventBus);
    }

    /**
     * Sits in the presenter's package so it can reach the package-private constructor.
     */
    public static LivePreviewPresenter newInstance(FavoritesLoader channelRepository,
            SessionStore eventBus) {
        return new LivePreviewPresenter(channelRepository, eventBus);
    }
}
