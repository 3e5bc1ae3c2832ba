/*
 * Dagger factory for the EpisodesMapper of the VOD details component: each get() pulls a value
 * from both providers and hands them to the module's provideEpisodesMapper, rejecting a null
 * result. It does no caching itself; VodDetailsComponentImpl wraps it in DoubleCheck so the mapper
 * is built once per component.
 */
package com.lanvonex.mobile.vod.details.di;

import com.lanvonex.core.component.hub.vod.carousel.EpisodeViewStateFactory;
import com.lanvonex.core.component.hub.vod.carousel.EpisodesMapper;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;

public final class VodDetailsPresenterFactory implements dagger.internal.Factory<EpisodesMapper> {

    private final VodEpisodeViewStateModule module;

    private final javax.inject.Provider<EpisodeViewStateFactory> viewStateFactoryProvider;

    private final javax.inject.Provider<VodStatusRepository> statusRepositoryProvider;

    public VodDetailsPresenterFactory(VodEpisodeViewStateModule module,
            javax.inject.Provider<EpisodeViewStateFactory> viewStateFactoryProvider,
            javax.inject.Provider<VodStatusRepository> statusRepositoryProvider) {
        this.module = module;
        this.viewStateFactoryProvider = viewStateFactoryProvider;
        this.statusRepositoryProvider = statusRepositoryProvider;
    }

    public static dagger.internal.Factory<EpisodesMapper> create(VodEpisodeViewStateModule module,
            javax.inject.Provider<EpisodeViewStateFactory> viewStateFactoryProvider,
            javax.inject.Provider<VodStatusRepository> statusRepositoryProvider) {
        return new VodDetailsPresenterFactory(module, viewStateFactoryProvider, statusRepositoryProvider);
    }

    @Override
    public EpisodesMapper get() {
        // Both providers are queried on every call, in argument order, before the module method
        // runs; a null from the module ends in NullPointerException with the quoted message.
        return dagger.internal.Preconditions.checkNotNull(module.provideEpisodesMapper(viewStateFactoryProvider.get(),
                        statusRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
