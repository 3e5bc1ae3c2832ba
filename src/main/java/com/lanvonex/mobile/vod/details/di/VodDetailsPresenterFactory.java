package com.lanvonex.mobile.vod.details.di;

import com.lanvonex.core.component.hub.vod.carousel.EpisodeViewStateFactory;
import com.lanvonex.core.component.hub.vod.carousel.EpisodesMapper;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;

/**
 * Produces an EpisodesMapper from the module. Both providers are read on every get(), so each call
 * asks the module for a mapper again.
 */
public final class VodDetailsPresenterFactory implements h.c.b<EpisodesMapper> {

    private final VodEpisodeViewStateModule module;

    private final j.a.a<EpisodeViewStateFactory> viewStateFactoryProvider;

    private final j.a.a<VodStatusRepository> statusRepositoryProvider;

    public VodDetailsPresenterFactory(VodEpisodeViewStateModule module,
            j.a.a<EpisodeViewStateFactory> viewStateFactoryProvider,
            j.a.a<VodStatusRepository> statusRepositoryProvider) {
        this.module = module;
        this.viewStateFactoryProvider = viewStateFactoryProvider;
        this.statusRepositoryProvider = statusRepositoryProvider;
    }

    public static h.c.b<EpisodesMapper> create(VodEpisodeViewStateModule module,
            j.a.a<EpisodeViewStateFactory> viewStateFactoryProvider,
            j.a.a<VodStatusRepository> statusRepositoryProvider) {
        return new VodDetailsPresenterFactory(module, viewStateFactoryProvider, statusRepositoryProvider);
    }

    @Override
    public EpisodesMapper get() {
        // Both dependencies are resolved before provideEpisodesMapper runs. The message marks a
        // null result from that method as not allowed.
        return h.c.d.a(module.provideEpisodesMapper(viewStateFactoryProvider.get(),
                        statusRepositoryProvider.get()),
                "Cannot return null from a non-@Nullable @Provides method");
    }
}
