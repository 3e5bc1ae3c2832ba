/*
 * Fills a ChannelsFragment's injected fields from eleven providers. injectMembers resolves each
 * provider once and assigns the result through a matching static setter. The exception is the ad
 * loader provider, which is stored as a provider so the fragment can ask it for a new loader for
 * each banner. The static setters can also be called on their own to set a single field. Two
 * overloads named injectAdLoader exist, and the argument's static type picks which field is set.
 */
package com.lanvonex.mobile.components.channel;

import app.base.AppSettings;
import app.prefs.SessionStore;
import app.util2.DateFormatter;
import app.util2.NetworkMonitor;
import app.util2.PublisherAdLoader;
import app.util2.StringResolver;
import app.util2.ToastFactory;

import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.service.ZapiService;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Holds providers only; nothing is resolved until injectMembers runs.
 */
public final class ChannelsFragment_MembersInjector implements MembersInjector<ChannelsFragment> {
    private final Provider<AppSettings> sessionManagerProvider;
    private final Provider<SessionStore> adConfigProvider;
    private final Provider<ZapiService.Starter> adLoaderProvider;
    private final Provider<DateFormatter> channelRepositoryProvider;
    private final Provider<NetworkMonitor> networkStatusProvider;
    private final Provider<EpgCache> epgRepositoryProvider;
    private final Provider<PublisherAdLoader> trackingProviderProvider;
    private final Provider<StringResolver> stringProviderProvider;
    private final Provider<ChannelsUpdateScheduler> channelListStoreProvider;
    private final Provider<EpgUpdateScheduler> epgFetcherProvider;
    private final Provider<ToastFactory> snackbarHelperProvider;

    public ChannelsFragment_MembersInjector(Provider<AppSettings> sessionManagerProvider, Provider<SessionStore> adConfigProvider, Provider<ZapiService.Starter> adLoaderProvider, Provider<DateFormatter> channelRepositoryProvider, Provider<NetworkMonitor> networkStatusProvider, Provider<EpgCache> epgRepositoryProvider, Provider<PublisherAdLoader> trackingProviderProvider, Provider<StringResolver> stringProviderProvider, Provider<ChannelsUpdateScheduler> channelListStoreProvider, Provider<EpgUpdateScheduler> epgFetcherProvider, Provider<ToastFactory> snackbarHelperProvider) {
        this.sessionManagerProvider = sessionManagerProvider;
        this.adConfigProvider = adConfigProvider;
        this.adLoaderProvider = adLoaderProvider;
        this.channelRepositoryProvider = channelRepositoryProvider;
        this.networkStatusProvider = networkStatusProvider;
        this.epgRepositoryProvider = epgRepositoryProvider;
        this.trackingProviderProvider = trackingProviderProvider;
        this.stringProviderProvider = stringProviderProvider;
        this.channelListStoreProvider = channelListStoreProvider;
        this.epgFetcherProvider = epgFetcherProvider;
        this.snackbarHelperProvider = snackbarHelperProvider;
    }

    /**
     * The ad loader provider itself is injected, not one loader taken from it.
     */
    @Override
    public void injectMembers(ChannelsFragment instance) {
        injectSessionManager(instance, sessionManagerProvider.get());
        injectAdConfig(instance, adConfigProvider.get());
        // adLoaderProvider supplies a ZapiService.Starter, so this call resolves to the overload
        // that sets the adLoader field, not the provider overload.
        injectAdLoader(instance, adLoaderProvider.get());
        injectChannelRepository(instance, channelRepositoryProvider.get());
        injectNetworkStatus(instance, networkStatusProvider.get());
        injectEpgRepository(instance, epgRepositoryProvider.get());
        // Unlike the other calls there is no get() here; the fragment calls get() once for each
        // banner it receives.
        injectTrackingProvider(instance, trackingProviderProvider);
        injectStringProvider(instance, stringProviderProvider.get());
        injectChannelListStore(instance, channelListStoreProvider.get());
        injectEpgFetcher(instance, epgFetcherProvider.get());
        injectSnackbarHelper(instance, snackbarHelperProvider.get());
    }

    /**
     * The graph's name for injectTrackingProvider when it hands over the ad loader provider.
     */
    public static void injectAdLoader(ChannelsFragment channelsFragment, Provider<PublisherAdLoader> trackingProvider) {
        // Sets the trackingProvider field; the adLoader field is left untouched.
        injectTrackingProvider(channelsFragment, trackingProvider);
    }

    public static void injectSessionManager(ChannelsFragment channelsFragment, AppSettings sessionManager) {
        // Plain field assignment with no null check; the fragment reads this in onCreate, onStart
        // and its page listener.
        channelsFragment.sessionManager = sessionManager;
    }

    public static void injectAdConfig(ChannelsFragment channelsFragment, SessionStore adConfig) {
        // Read by updateAdBanner to decide between requesting and hiding a banner.
        channelsFragment.adConfig = adConfig;
    }

    public static void injectAdLoader(ChannelsFragment channelsFragment, ZapiService.Starter adLoader) {
        // Picked when the argument is a ZapiService.Starter; the fragment calls startAdBanner on
        // it.
        channelsFragment.adLoader = adLoader;
    }

    public static void injectChannelRepository(ChannelsFragment channelsFragment, DateFormatter channelRepository) {
        // The fragment uses this only as the locale source for tab titles, through the pager
        // adapter.
        channelsFragment.channelRepository = channelRepository;
    }

    public static void injectNetworkStatus(ChannelsFragment channelsFragment, NetworkMonitor networkStatus) {
        // Checked in onRefresh before any update is scheduled.
        channelsFragment.networkStatus = networkStatus;
    }

    public static void injectEpgRepository(ChannelsFragment channelsFragment, EpgCache epgRepository) {
        channelsFragment.epgRepository = epgRepository;
    }

    public static void injectTrackingProvider(ChannelsFragment channelsFragment, Provider<PublisherAdLoader> trackingProvider) {
        channelsFragment.trackingProvider = trackingProvider;
    }

    public static void injectStringProvider(ChannelsFragment channelsFragment, StringResolver stringProvider) {
        // Handed to the pager adapter for tab title strings.
        channelsFragment.stringProvider = stringProvider;
    }

    public static void injectChannelListStore(ChannelsFragment channelsFragment, ChannelsUpdateScheduler channelListStore) {
        // Its schedule() runs on each refresh while online.
        channelsFragment.channelListStore = channelListStore;
    }

    public static void injectEpgFetcher(ChannelsFragment channelsFragment, EpgUpdateScheduler epgFetcher) {
        // Its scheduleNearTerm() runs on each refresh while online, after the channel list update.
        channelsFragment.epgFetcher = epgFetcher;
    }

    public static void injectSnackbarHelper(ChannelsFragment channelsFragment, ToastFactory snackbarHelper) {
        // Shows the offline toast in onRefresh.
        channelsFragment.snackbarHelper = snackbarHelper;
    }
}
