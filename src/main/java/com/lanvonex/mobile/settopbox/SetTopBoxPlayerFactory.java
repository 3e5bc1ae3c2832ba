package com.lanvonex.mobile.settopbox;

import app.base.AppSettings;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.util2.Clock;
import app.util2.StringResolver;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.mobile.models.cast.CastStreamInfoConverter;

import h.c.b;

import j.a.a;

/**
 * Builds a new SetTopBoxPlayer on every get call, with nothing cached here. Each dependency is
 * fetched from its provider at that moment.
 */
public final class SetTopBoxPlayerFactory implements b<SetTopBoxPlayer> {
    private final a<AppSettings> playerBaseProvider;
    private final a<ThumbnailUrlBuilder> utilProvider;
    private final a<StringResolver> resourcesProvider;
    private final a<Clock> playerSettingsProvider;
    private final a<DelayedRunner> timerProvider;
    private final a<CastStreamInfoConverter> converterProvider;
    private final a<ChannelData.ChannelDataFactory> castProvider;
    private final a<ChannelAvailabilityChecker> streamProvider;
    private final a<EpgRepository2> programRepositoryProvider;
    private final a<ChannelLogoUrlBuilder> channelProvider;

    public SetTopBoxPlayerFactory(a<AppSettings> playerBaseProvider, a<ThumbnailUrlBuilder> utilProvider, a<StringResolver> resourcesProvider, a<Clock> playerSettingsProvider, a<DelayedRunner> timerProvider, a<CastStreamInfoConverter> converterProvider, a<ChannelData.ChannelDataFactory> castProvider, a<ChannelAvailabilityChecker> streamProvider, a<EpgRepository2> programRepositoryProvider, a<ChannelLogoUrlBuilder> channelProvider) {
        this.playerBaseProvider = playerBaseProvider;
        this.utilProvider = utilProvider;
        this.resourcesProvider = resourcesProvider;
        this.playerSettingsProvider = playerSettingsProvider;
        this.timerProvider = timerProvider;
        this.converterProvider = converterProvider;
        this.castProvider = castProvider;
        this.streamProvider = streamProvider;
        this.programRepositoryProvider = programRepositoryProvider;
        this.channelProvider = channelProvider;
    }

    /**
     * Equivalent to the constructor; every call returns a new factory.
     */
    public static b<SetTopBoxPlayer> create(a<AppSettings> playerBaseProvider, a<ThumbnailUrlBuilder> utilProvider, a<StringResolver> resourcesProvider, a<Clock> playerSettingsProvider, a<DelayedRunner> timerProvider, a<CastStreamInfoConverter> converterProvider, a<ChannelData.ChannelDataFactory> castProvider, a<ChannelAvailabilityChecker> streamProvider, a<EpgRepository2> programRepositoryProvider, a<ChannelLogoUrlBuilder> channelProvider) {
        return new SetTopBoxPlayerFactory(playerBaseProvider, utilProvider, resourcesProvider, playerSettingsProvider, timerProvider, converterProvider, castProvider, streamProvider, programRepositoryProvider, channelProvider);
    }

    @Override
    public SetTopBoxPlayer get() {
        // Argument order must match the player constructor. The Clock comes from
        // playerSettingsProvider and the AppSettings from playerBaseProvider.
        return new SetTopBoxPlayer(this.playerBaseProvider.get(),
                this.utilProvider.get(),
                this.resourcesProvider.get(),
                this.playerSettingsProvider.get(),
                this.timerProvider.get(),
                this.timerProvider.get(),
                this.converterProvider.get(),
                this.castProvider.get(),
                this.streamProvider.get(),
                this.programRepositoryProvider.get(),
                this.channelProvider.get());
    }
}
