/*
 * Supplies the ApiConfig binding, which AppModule.providePlaybackSession fills with a new
 * ExoVideoPlayer. The factory keeps seventeen providers, one for each parameter of that module
 * method. On get() it reads them all and passes the values through in the same order. Nothing is
 * built at construction, so the player and any unscoped dependencies are created only when get()
 * runs, and again on each later call.
 */
package app.di.providers;

import android.content.Context;

import com.lanvonex.core.util.AnalyticsTracker;

import app.ads.AdReporter;
import app.base.DefaultAppConfig;
import app.base.StreamSettingsCache;
import app.metrics.ping.PingTimeCalculator;
import app.player.host.AdTimerController;
import app.player.host.AdsLoaderFactory;
import app.player.host.ApiConfig;
import app.player.host.DrmSessionFactory;
import app.player.host.MediaSourceFactory;
import app.player.host.PlayerFactory;
import app.prefs.SessionStore;
import app.prefs.SettingsStore;
import app.util2.NetworkMonitor;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.UriBuilderFactory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class PlaybackControllerFactory implements Factory<ApiConfig> {
  private final AppModule module;

  /**
   * Supplies the Context that becomes the player's first constructor argument.
   */
  private final Provider<Context> contextProvider;

  private final Provider<SessionStore> sessionStoreProvider;

  private final Provider<StringResolver> stringResolverProvider;

  private final Provider<StreamSettingsCache> streamSettingsCacheProvider;

  private final Provider<AnalyticsTracker> analyticsTrackerProvider;

  private final Provider<SettingsStore> settingsStoreProvider;

  /**
   * For this type, AppModule's protected provideNetworkMonitor returns a ConnectivityMonitor.
   */
  private final Provider<NetworkMonitor> networkMonitorProvider;

  private final Provider<PlayerFactory> playerFactoryProvider;

  private final Provider<MediaSourceFactory> mediaSourceFactoryProvider;

  private final Provider<AdsLoaderFactory> adsLoaderFactoryProvider;

  /**
   * Supplies the PingTimeCalculator that the module receives under the parameter name client.
   */
  private final Provider<PingTimeCalculator> clientProvider;

  private final Provider<UriBuilderFactory> uriBuilderFactoryProvider;

  /**
   * Supplies the DefaultAppConfig that is passed to the player as appConfig.
   */
  private final Provider<DefaultAppConfig> defaultAppConfigProvider;

  private final Provider<AdReporter> adReporterProvider;

  private final Provider<ToastFactory> toastFactoryProvider;

  private final Provider<AdTimerController> adTimerControllerProvider;

  /**
   * The last of the seventeen providers; its value becomes the final argument of both
   * providePlaybackSession and the ExoVideoPlayer constructor.
   */
  private final Provider<DrmSessionFactory> drmSessionFactoryProvider;

  /**
   * Only stores the providers and calls none of them. Every provider has a distinct type, so
   * passing one in the wrong position fails to compile instead of wiring the wrong dependency.
   */
  public PlaybackControllerFactory(AppModule module, Provider<Context> contextProvider,
      Provider<SessionStore> sessionStoreProvider,
      Provider<StringResolver> stringResolverProvider,
      Provider<StreamSettingsCache> streamSettingsCacheProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SettingsStore> settingsStoreProvider,
      Provider<NetworkMonitor> networkMonitorProvider,
      Provider<PlayerFactory> playerFactoryProvider,
      Provider<MediaSourceFactory> mediaSourceFactoryProvider,
      Provider<AdsLoaderFactory> adsLoaderFactoryProvider, Provider<PingTimeCalculator> clientProvider,
      Provider<UriBuilderFactory> uriBuilderFactoryProvider,
      Provider<DefaultAppConfig> defaultAppConfigProvider,
      Provider<AdReporter> adReporterProvider, Provider<ToastFactory> toastFactoryProvider,
      Provider<AdTimerController> adTimerControllerProvider,
      Provider<DrmSessionFactory> drmSessionFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.sessionStoreProvider = sessionStoreProvider;
    this.stringResolverProvider = stringResolverProvider;
    this.streamSettingsCacheProvider = streamSettingsCacheProvider;
    this.analyticsTrackerProvider = analyticsTrackerProvider;
    this.settingsStoreProvider = settingsStoreProvider;
    this.networkMonitorProvider = networkMonitorProvider;
    this.playerFactoryProvider = playerFactoryProvider;
    this.mediaSourceFactoryProvider = mediaSourceFactoryProvider;
    this.adsLoaderFactoryProvider = adsLoaderFactoryProvider;
    this.clientProvider = clientProvider;
    this.uriBuilderFactoryProvider = uriBuilderFactoryProvider;
    this.defaultAppConfigProvider = defaultAppConfigProvider;
    this.adReporterProvider = adReporterProvider;
    this.toastFactoryProvider = toastFactoryProvider;
    this.adTimerControllerProvider = adTimerControllerProvider;
    this.drmSessionFactoryProvider = drmSessionFactoryProvider;
  }

  @Override
  public ApiConfig get() {
    // Each of the seventeen providers is called once per get(), left to right. An exception from
    // any of them aborts before providePlaybackSession runs, and a null ApiConfig throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.providePlaybackSession(contextProvider.get(), sessionStoreProvider.get(), stringResolverProvider.get(), streamSettingsCacheProvider.get(), analyticsTrackerProvider.get(), settingsStoreProvider.get(), networkMonitorProvider.get(), playerFactoryProvider.get(), mediaSourceFactoryProvider.get(), adsLoaderFactoryProvider.get(), clientProvider.get(), uriBuilderFactoryProvider.get(), defaultAppConfigProvider.get(), adReporterProvider.get(), toastFactoryProvider.get(), adTimerControllerProvider.get(), drmSessionFactoryProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Takes the same seventeen providers in the same order as the constructor and passes them on
   * unchanged.
   */
  public static Factory<ApiConfig> create(AppModule module, Provider<Context> contextProvider,
      Provider<SessionStore> sessionStoreProvider, Provider<StringResolver> stringResolverProvider,
      Provider<StreamSettingsCache> streamSettingsCacheProvider,
      Provider<AnalyticsTracker> analyticsTrackerProvider,
      Provider<SettingsStore> settingsStoreProvider, Provider<NetworkMonitor> networkMonitorProvider,
      Provider<PlayerFactory> playerFactoryProvider,
      Provider<MediaSourceFactory> mediaSourceFactoryProvider,
      Provider<AdsLoaderFactory> adsLoaderFactoryProvider, Provider<PingTimeCalculator> clientProvider,
      Provider<UriBuilderFactory> uriBuilderFactoryProvider,
      Provider<DefaultAppConfig> defaultAppConfigProvider, Provider<AdReporter> adReporterProvider,
      Provider<ToastFactory> toastFactoryProvider,
      Provider<AdTimerController> adTimerControllerProvider,
      Provider<DrmSessionFactory> drmSessionFactoryProvider) {
    return new PlaybackControllerFactory(module, contextProvider, sessionStoreProvider, stringResolverProvider, streamSettingsCacheProvider, analyticsTrackerProvider, settingsStoreProvider, networkMonitorProvider, playerFactoryProvider, mediaSourceFactoryProvider, adsLoaderFactoryProvider, clientProvider, uriBuilderFactoryProvider, defaultAppConfigProvider, adReporterProvider, toastFactoryProvider, adTimerControllerProvider, drmSessionFactoryProvider);
  }
}
