/*
 * Dagger factory that produces a CastStreamInfoConverter from ten injected dependencies. These are
 * loaders for favorites and recordings; factories for live, recording, recall, timeshift and AVOD
 * playables; a thumbnail URL builder; a channel logo URL builder; and a channel availability
 * checker. The constructor only stores the providers. get() resolves each one and hands the values
 * to the converter's constructor in a fixed order, and create() is a static shortcut that returns
 * the same factory.
 */
package com.lanvonex.mobile.models.cast;

import app.channel.data.ChannelAvailabilityChecker;
import app.channel.FavoritesLoader;
import app.channel.RecordingListLoader;

import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.player.types.AvodPlayable.AvodPlayableFactory;
import com.lanvonex.core.player.types.LiveStreamPlayable.LiveStreamPlayableFactory;
import com.lanvonex.core.player.types.RecallPlayable.RecallPlayableFactory;
import com.lanvonex.core.player.types.RecordingPlayable.RecordingPlayableFactory;
import com.lanvonex.core.player.types.TimeshiftStream.TimeshiftFactory;
import com.lanvonex.core.util.ThumbnailUrlBuilder;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class CastStreamInfoConverter_Factory implements Factory<CastStreamInfoConverter> {
    /**
     * Several field names do not match their types. channelsDataProvider supplies a
     * FavoritesLoader, recordingsDataProvider a RecordingListLoader, zapiImageUrlFactoryProvider a
     * ThumbnailUrlBuilder, channelLogoUriFactoryProvider a ChannelLogoUrlBuilder, and
     * channelFieldProvider a ChannelAvailabilityChecker; go by the type when editing.
     */
    private final Provider<FavoritesLoader> channelsDataProvider;
    private final Provider<RecordingListLoader> recordingsDataProvider;
    private final Provider<LiveStreamPlayableFactory> livePlayableFactoryProvider;
    private final Provider<RecordingPlayableFactory> recordingPlayableFactoryProvider;
    private final Provider<RecallPlayableFactory> recallPlayableFactoryProvider;
    private final Provider<TimeshiftFactory> timeshiftPlayableFactoryProvider;
    private final Provider<AvodPlayableFactory> avodPlayableFactoryProvider;
    private final Provider<ThumbnailUrlBuilder> zapiImageUrlFactoryProvider;
    private final Provider<ChannelLogoUrlBuilder> channelLogoUriFactoryProvider;
    private final Provider<ChannelAvailabilityChecker> channelFieldProvider;

    /**
     * The parameter order here, in create() and in get() must stay in step. Each parameter has a
     * different Provider type, so a mismatch inside this class fails to compile, but the call into
     * the converter depends on its constructor's order.
     */
    public CastStreamInfoConverter_Factory(Provider<FavoritesLoader> channelsDataProvider, Provider<RecordingListLoader> recordingsDataProvider, Provider<LiveStreamPlayableFactory> livePlayableFactoryProvider, Provider<RecordingPlayableFactory> recordingPlayableFactoryProvider, Provider<RecallPlayableFactory> recallPlayableFactoryProvider, Provider<TimeshiftFactory> timeshiftPlayableFactoryProvider, Provider<AvodPlayableFactory> avodPlayableFactoryProvider, Provider<ThumbnailUrlBuilder> zapiImageUrlFactoryProvider, Provider<ChannelLogoUrlBuilder> channelLogoUriFactoryProvider, Provider<ChannelAvailabilityChecker> channelFieldProvider) {
        this.channelsDataProvider = channelsDataProvider;
        this.recordingsDataProvider = recordingsDataProvider;
        this.livePlayableFactoryProvider = livePlayableFactoryProvider;
        this.recordingPlayableFactoryProvider = recordingPlayableFactoryProvider;
        this.recallPlayableFactoryProvider = recallPlayableFactoryProvider;
        this.timeshiftPlayableFactoryProvider = timeshiftPlayableFactoryProvider;
        this.avodPlayableFactoryProvider = avodPlayableFactoryProvider;
        this.zapiImageUrlFactoryProvider = zapiImageUrlFactoryProvider;
        this.channelLogoUriFactoryProvider = channelLogoUriFactoryProvider;
        this.channelFieldProvider = channelFieldProvider;
    }

    @Override
    public CastStreamInfoConverter get() {
        // Each call asks every provider again and builds a new converter. Nothing is cached here,
        // so the lifetime of each dependency is decided by its provider's binding.
        return new CastStreamInfoConverter(this.channelsDataProvider.get(), this.recordingsDataProvider.get(), this.livePlayableFactoryProvider.get(), this.recordingPlayableFactoryProvider.get(), this.recallPlayableFactoryProvider.get(), this.timeshiftPlayableFactoryProvider.get(), this.avodPlayableFactoryProvider.get(), this.zapiImageUrlFactoryProvider.get(), this.channelLogoUriFactoryProvider.get(), this.channelFieldProvider.get());
    }

    /**
     * Same as the constructor, but returned through the Dagger Factory interface.
     */
    public static Factory<CastStreamInfoConverter> create(Provider<FavoritesLoader> channelsDataProvider, Provider<RecordingListLoader> recordingsDataProvider, Provider<LiveStreamPlayableFactory> livePlayableFactoryProvider, Provider<RecordingPlayableFactory> recordingPlayableFactoryProvider, Provider<RecallPlayableFactory> recallPlayableFactoryProvider, Provider<TimeshiftFactory> timeshiftPlayableFactoryProvider, Provider<AvodPlayableFactory> avodPlayableFactoryProvider, Provider<ThumbnailUrlBuilder> zapiImageUrlFactoryProvider, Provider<ChannelLogoUrlBuilder> channelLogoUriFactoryProvider, Provider<ChannelAvailabilityChecker> channelFieldProvider) {
        return new CastStreamInfoConverter_Factory(channelsDataProvider, recordingsDataProvider, livePlayableFactoryProvider, recordingPlayableFactoryProvider, recallPlayableFactoryProvider, timeshiftPlayableFactoryProvider, avodPlayableFactoryProvider, zapiImageUrlFactoryProvider, channelLogoUriFactoryProvider, channelFieldProvider);
    }
}
