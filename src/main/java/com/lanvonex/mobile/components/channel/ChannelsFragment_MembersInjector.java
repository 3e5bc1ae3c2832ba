package com.lanvonex.mobile.components.channel;

import app.base.AppSettings;
import app.prefs.SessionStore;
import app.util2.DateFormatter;
import app.util2.NetworkMonitor;
import app.util2.PublisherAdLoader;
import app.util2.StringResolver;
import app.util2.ToastFactory;

import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.epg.EpgRepository2;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.service.ZapiService;

import h.b;

import j.a.a;

/**
 * Static setters, one per injected ChannelsFragment field. Each stores its argument as given, null
 * included, and a field stays null until its setter runs.
 */
public final class ChannelsFragment_MembersInjector implements b<ChannelsFragment> {
    public static void injectSessionManager(ChannelsFragment channelsFragment, AppSettings sessionManager) {
        channelsFragment.sessionManager = sessionManager;
    }

    public static void injectAdConfig(ChannelsFragment channelsFragment, SessionStore adConfig) {
        channelsFragment.adConfig = adConfig;
    }

    public static void injectAdLoader(ChannelsFragment channelsFragment, ZapiService.Starter adLoader) {
        channelsFragment.adLoader = adLoader;
    }

    /**
     * The DateFormatter goes into the field named channelRepository. The fragment passes it to the
     * pager adapter, which uses only its locale.
     */
    public static void injectChannelRepository(ChannelsFragment channelsFragment, DateFormatter channelRepository) {
        channelsFragment.channelRepository = channelRepository;
    }

    public static void injectNetworkStatus(ChannelsFragment channelsFragment, NetworkMonitor networkStatus) {
        channelsFragment.networkStatus = networkStatus;
    }

    public static void injectEpgRepository(ChannelsFragment channelsFragment, EpgRepository2 epgRepository) {
        channelsFragment.epgRepository = epgRepository;
    }

    /**
     * Stores the holder itself, not a PublisherAdLoader. The fragment calls get() on it once for
     * each banner it builds.
     */
    public static void injectTrackingProvider(ChannelsFragment channelsFragment, a<PublisherAdLoader> trackingProvider) {
        channelsFragment.trackingProvider = trackingProvider;
    }

    public static void injectStringProvider(ChannelsFragment channelsFragment, StringResolver stringProvider) {
        channelsFragment.stringProvider = stringProvider;
    }

    public static void injectChannelListStore(ChannelsFragment channelsFragment, ChannelsUpdateScheduler channelListStore) {
        channelsFragment.channelListStore = channelListStore;
    }

    public static void injectEpgFetcher(ChannelsFragment channelsFragment, EpgUpdateScheduler epgFetcher) {
        channelsFragment.epgFetcher = epgFetcher;
    }

    public static void injectSnackbarHelper(ChannelsFragment channelsFragment, ToastFactory snackbarHelper) {
        channelsFragment.snackbarHelper = snackbarHelper;
    }
}
