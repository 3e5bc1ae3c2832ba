/*
 * Supplies CastHelper instances for dependency injection. It holds fifteen providers, one per
 * CastHelper constructor argument, and on each get() it resolves them all and passes the results
 * by position. The constructor and create take the providers in one fixed order, and get() passes
 * them on in that same order. Adding, removing or reordering a dependency therefore means changing
 * the fields, the constructor, create and get() together.
 */
package com.lanvonex.mobile.cast;

import android.content.Context;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.mobile.models.cast.CafPlayableConverter;
import com.lanvonex.mobile.models.cast.CastStreamInfoConverter;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.util2.Clock;
import app.util2.TimeoutProvider;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastPlayerFactory implements Factory<CastHelper> {
    /**
     * Go by each field's Provider type: sessionService yields a GsonProvider, appComponent an
     * AppSettings, userSettings a Clock, preferences a DelayedRunner, mediaStore a
     * ChannelData.Factory, resourceLoader a ThumbnailUrlBuilder, mediaBackend a
     * ChannelAvailabilityChecker, channelRepository an EpgCache, channelStore a
     * ChannelLogoUrlBuilder and epgRepository a TimeoutProvider.
     */
    private final Provider<Context> context;
    private final Provider<GsonProvider> sessionService;
    private final Provider<DefaultAppConfig> variant;
    private final Provider<AppSettings> appComponent;
    private final Provider<Clock> userSettings;
    private final Provider<DelayedRunner> preferences;
    private final Provider<CastStreamInfoConverter> streamInfoConverter;
    private final Provider<ChannelData.Factory> mediaStore;
    private final Provider<CastContextProvider> castContext;
    private final Provider<CafPlayableConverter> playableConverter;
    private final Provider<ThumbnailUrlBuilder> resourceLoader;
    private final Provider<ChannelAvailabilityChecker> mediaBackend;
    private final Provider<EpgCache> channelRepository;
    private final Provider<ChannelLogoUrlBuilder> channelStore;
    private final Provider<TimeoutProvider> epgRepository;

    /**
     * Only stores the providers; nothing is resolved until get(), so no dependency is created at
     * construction time. Each parameter goes into the field at the same position in the list.
     */
    public CastPlayerFactory(Provider<Context> contextProvider,
        Provider<GsonProvider> sessionServiceProvider, Provider<DefaultAppConfig> variantProvider,
        Provider<AppSettings> appComponentProvider, Provider<Clock> userSettingsProvider,
        Provider<DelayedRunner> preferencesProvider, Provider<CastStreamInfoConverter> streamInfoConverterProvider,
        Provider<ChannelData.Factory> mediaStoreProvider, Provider<CastContextProvider> castContextProvider,
        Provider<CafPlayableConverter> playableConverterProvider, Provider<ThumbnailUrlBuilder> resourceLoaderProvider,
        Provider<ChannelAvailabilityChecker> mediaBackendProvider, Provider<EpgCache> channelRepositoryProvider,
        Provider<ChannelLogoUrlBuilder> channelStoreProvider,
        Provider<TimeoutProvider> epgRepositoryProvider) {
        context = contextProvider;
        sessionService = sessionServiceProvider;
        variant = variantProvider;
        appComponent = appComponentProvider;
        userSettings = userSettingsProvider;
        preferences = preferencesProvider;
        streamInfoConverter = streamInfoConverterProvider;
        mediaStore = mediaStoreProvider;
        castContext = castContextProvider;
        playableConverter = playableConverterProvider;
        resourceLoader = resourceLoaderProvider;
        mediaBackend = mediaBackendProvider;
        channelRepository = channelRepositoryProvider;
        channelStore = channelStoreProvider;
        this.epgRepository = epgRepositoryProvider;
    }

    /**
     * Static entry point that forwards all fifteen providers, in the same order, to the
     * constructor.
     */
    public static Factory<CastHelper> create(Provider<Context> contextProvider,
            Provider<GsonProvider> sessionServiceProvider, Provider<DefaultAppConfig> variantProvider,
            Provider<AppSettings> appComponentProvider, Provider<Clock> userSettingsProvider,
            Provider<DelayedRunner> preferencesProvider, Provider<CastStreamInfoConverter> streamInfoConverterProvider,
            Provider<ChannelData.Factory> mediaStoreProvider, Provider<CastContextProvider> castContextProvider,
            Provider<CafPlayableConverter> playableConverterProvider, Provider<ThumbnailUrlBuilder> resourceLoaderProvider,
            Provider<ChannelAvailabilityChecker> mediaBackendProvider, Provider<EpgCache> channelRepositoryProvider,
            Provider<ChannelLogoUrlBuilder> channelStoreProvider,
            Provider<TimeoutProvider> epgRepositoryProvider) {
        return new CastPlayerFactory(contextProvider, sessionServiceProvider, variantProvider,
                appComponentProvider, userSettingsProvider, preferencesProvider, streamInfoConverterProvider,
                mediaStoreProvider, castContextProvider, playableConverterProvider, resourceLoaderProvider,
                mediaBackendProvider, channelRepositoryProvider, channelStoreProvider, epgRepositoryProvider);
    }

    /**
     * Each call resolves all fifteen providers and builds a new CastHelper; whether the arguments
     * are shared objects depends on what each provider returns. The argument order follows
     * CastHelper's constructor parameters. Because all fifteen types differ, a misordered call
     * fails to compile rather than silently swapping values.
     */
    @Override
    public CastHelper get() {
        return new CastHelper(context.get(), sessionService.get(), variant.get(),
                appComponent.get(), userSettings.get(), preferences.get(),
                streamInfoConverter.get(), mediaStore.get(), castContext.get(),
                playableConverter.get(), resourceLoader.get(), mediaBackend.get(),
                channelRepository.get(), channelStore.get(), epgRepository.get());
    }
}
