/*
 * Builds a SetTopBoxPlayer from ten injected providers, pulling every dependency from its provider
 * again on each get() call. create is a static shortcut for the constructor, and the factory holds
 * no state besides the providers.
 */
package com.lanvonex.mobile.settopbox;

import app.base.AppSettings;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.util2.Clock;
import app.util2.StringResolver;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.mobile.models.cast.CastStreamInfoConverter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class SetTopBoxPlayerFactory implements Factory<SetTopBoxPlayer> {
    /**
     * Supplies the AppSettings whose timeshift settings the player hands to its base class.
     */
    private final Provider<AppSettings> playerBaseProvider;
    private final Provider<ThumbnailUrlBuilder> utilProvider;
    private final Provider<StringResolver> resourcesProvider;
    /**
     * Supplies the Clock passed to the player.
     */
    private final Provider<Clock> playerSettingsProvider;
    /**
     * One provider serves both DelayedRunner arguments, the seek timer and the progress timer.
     */
    private final Provider<DelayedRunner> timerProvider;
    private final Provider<CastStreamInfoConverter> converterProvider;
    private final Provider<ChannelData.Factory> castProvider;
    private final Provider<ChannelAvailabilityChecker> streamProvider;
    private final Provider<EpgCache> programRepositoryProvider;
    private final Provider<ChannelLogoUrlBuilder> channelProvider;

    public SetTopBoxPlayerFactory(Provider<AppSettings> playerBaseProvider, Provider<ThumbnailUrlBuilder> utilProvider, Provider<StringResolver> resourcesProvider, Provider<Clock> playerSettingsProvider, Provider<DelayedRunner> timerProvider, Provider<CastStreamInfoConverter> converterProvider, Provider<ChannelData.Factory> castProvider, Provider<ChannelAvailabilityChecker> streamProvider, Provider<EpgCache> programRepositoryProvider, Provider<ChannelLogoUrlBuilder> channelProvider) {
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
     * Takes the same arguments in the same order as the constructor and only wraps them in a new
     * factory.
     */
    public static Factory<SetTopBoxPlayer> create(Provider<AppSettings> playerBaseProvider, Provider<ThumbnailUrlBuilder> utilProvider, Provider<StringResolver> resourcesProvider, Provider<Clock> playerSettingsProvider, Provider<DelayedRunner> timerProvider, Provider<CastStreamInfoConverter> converterProvider, Provider<ChannelData.Factory> castProvider, Provider<ChannelAvailabilityChecker> streamProvider, Provider<EpgCache> programRepositoryProvider, Provider<ChannelLogoUrlBuilder> channelProvider) {
        return new SetTopBoxPlayerFactory(playerBaseProvider, utilProvider, resourcesProvider, playerSettingsProvider, timerProvider, converterProvider, castProvider, streamProvider, programRepositoryProvider, channelProvider);
    }

    /**
     * Builds a new player on each call. timerProvider.get() is called twice, first for the seek
     * timer and then for the progress timer; the two runners are separate objects only if that
     * provider returns a new instance per call.
     */
    @Override
    public SetTopBoxPlayer get() {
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
