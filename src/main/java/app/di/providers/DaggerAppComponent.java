/*
 * Builds and holds the app-wide object graph. The constructor fills one Provider field per binding
 * in two passes, initialize() and then initializeSecondary(), using the five modules the Builder
 * collects, and objects appear only when a getter, an inject method or another binding calls
 * get(). Getters hand single bindings to callers such as the activity graph. The inject methods
 * fill members of objects the framework creates: views, services, the application, cast receivers
 * and TV input sessions. Many playback, cast, EPG and VOD bindings reach the one cached
 * ZapiClient, which sits on the shared OkHttpClient, Retrofit and ZapiApi.
 */
package app.di.providers;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.webkit.CookieManager;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.gson.Gson;
import com.lanvonex.core.model.DeviceIdentifier;
import com.lanvonex.core.model.DeviceIdentifier_Factory;
import com.lanvonex.core.model.watchintent.StreamTypeResolver;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator;
import com.lanvonex.core.room.LanvonexRoomDatabase;
import com.lanvonex.core.service.TifService;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.views.VpView;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastOptionsProvider;
import com.lanvonex.mobile.cast.ZVideoIntentReceiver;
import com.lanvonex.mobile.models.cast.CafPlayableConverter;
import com.lanvonex.mobile.models.cast.CafPlayableConverter_Factory;
import com.lanvonex.mobile.models.cast.CastStreamInfoConverter;
import com.lanvonex.mobile.models.cast.CastStreamInfoConverter_Factory;

import app.util2.Clock;
import app.util2.StringResolver;
import app.util2.UriBuilderFactoryProvider;
import app.util2.ZapiUrlProvider;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

import javax.inject.Provider;

/**
 * Component holding every app-wide binding. A binding wrapped in DoubleCheck is created once per
 * component on its first request. A bare factory builds a new object on each request, so two
 * callers only share an unscoped type when a cached binding in between holds it.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached SessionManager from AppSettings, Context, a ZapiUrlProvider of its own and the shared
   * CookieManager; the ZapiClient is its only reader.
   */
  private Provider<com.lanvonex.core.util.SessionManager> cookieSynchronizerProvider;

  /**
   * Cached RecallPolicy read by the EPG cache, the RecordingActionsProvider, getUserSettings and
   * each injected TV session. A session reads it twice, for the validator and for
   * WatchIntentFactory, and gets the same instance both times.
   */
  private Provider<com.lanvonex.core.util.RecallPolicy> playbackRulesProvider;

  /**
   * The same object the builder stores as scheduleModule; it is assigned near the end of
   * initializeSecondary(), so it is still null throughout initialize().
   */
  private AppModule2 appModule2;

  /**
   * Cached LoginManager from AppModule and DefaultAppConfig; SsoLogoutHelper receives it through
   * this provider.
   */
  private Provider<com.facebook.login.LoginManager> facebookLoginProvider;

  /**
   * Cached EpgCache; SetTopBoxPlayer, CastPlayer, TifService and getEpgCache all get this one
   * instance.
   */
  private Provider<com.lanvonex.core.epg.EpgCache> epgRepositoryProvider;

  /**
   * Cached RecordingActionsProvider from AppModule, SessionStore and RecallPolicy; getTvGuideStore
   * is its only reader.
   */
  private Provider<app.recording.series.RecordingActionsProvider> localContentRepositoryProvider;

  private Provider<com.lanvonex.core.util.SsoLogoutHelper> socialLoginHelperProvider;

  /**
   * Cached SetTopBoxPlayer shared by EasyCastManager, RemotePlaybackController and
   * getSessionRepository.
   */
  private Provider<com.lanvonex.mobile.settopbox.SetTopBoxPlayer> setTopBoxPlayerProvider;

  private Provider<com.lanvonex.core.component.hub.vod.presenter.VodWatchListZapiDataSource> vodPurchaseRemoteDataSourceProvider;

  /**
   * Unscoped: a new AppboyTracker on each get(); the cached AnalyticsTracker is its only reader
   * here.
   */
  private Provider<app.util2.AppboyTracker> deviceInfoProvider;

  private Provider<com.lanvonex.mobile.cast.RouteSelector> castNotificationTextsProvider;

  private Provider<com.lanvonex.core.component.hub.vod.presenter.WatchListRepository> vodPurchaseRepositoryProvider;

  /**
   * Unscoped, so AnalyticsTracker, NetmetrixTracker and the ZapiClient each get their own;
   * injectVpView2 builds yet another with new.
   */
  private Provider<DeviceIdentifier> deviceIdentifierProvider;

  private Provider<com.lanvonex.mobile.cast.MediaRouterProvider> castContextWrapperProvider;

  private Provider<app.di.presenter.DrmCapabilitiesProvider> drmCapabilitiesProvider;

  /**
   * Unscoped; NetmetrixTracker and the cached session-cookie binding are its readers.
   */
  private Provider<com.lanvonex.core.service.retrofit.ZapiRetrofitApi> sessionCookieReaderProvider;

  /**
   * Cached EasyCastManager; SetTopBoxRouteController gets it as its volume controller and
   * CastStateManager as one of its two inputs.
   */
  private Provider<com.lanvonex.mobile.cast.EasyCastManager> castControllerProvider;

  private Provider<app.stream.PendingTracking> deviceReporterProvider;

  /**
   * Unscoped NetmetrixTracker, built new on each get(); the AnalyticsTracker takes it.
   */
  private Provider<app.stream.NetmetrixTracker> deviceSessionInfoProvider;

  private Provider<com.lanvonex.mobile.cast.CastContextProvider> castDeviceInfoProvider;

  private Provider<com.lanvonex.core.component.language.LanguageZapiDataSource> languageRemoteDataSourceProvider;

  /**
   * Unscoped module provider used by the channel data repository, RecordingRepository and
   * TifContentManager; getContentResolver and injectTvInputSession call the module directly
   * instead.
   */
  private Provider<android.content.ContentResolver> contentResolverProvider;

  private Provider<com.lanvonex.core.player.types.VodTrailerStream.Factory> vodTrailerPlayableFactoryProvider;

  private Provider<com.lanvonex.core.component.language.LanguageRepository> languageRepositoryProvider;

  /**
   * Unscoped: ChannelDataRepository, TifContentManager and FavoritesLoader each get their own
   * cursor reader.
   */
  private Provider<app.util2.ChannelCursorReader> channelQueryFactoryProvider;

  private Provider<com.lanvonex.core.component.hub.vod.api.VodApi> vodApiProvider;

  private app.inject.metadata.OfflineMetadataModule offlineMetadataModule;

  /**
   * Unscoped; the cached AnalyticsTracker and EpgCache each hold one, separate from the two that
   * injectTvInputSession builds by hand.
   */
  private Provider<app.channel.data.ChannelDataRepository> channelDataRepositoryProvider;

  private Provider<com.lanvonex.core.component.hub.vod.status.VodStatusZapiDataSource> vodStatusRemoteDataSourceProvider;

  private Provider<android.view.LayoutInflater> layoutInflaterProvider;

  /**
   * Cached RecordingRepository; AnalyticsTracker and getPlayerSettings share it.
   */
  private Provider<app.recording.series.RecordingRepository> localContentStoreProvider;

  private Provider<com.lanvonex.core.component.hub.vod.status.VodStatusDao> vodStatusDaoProvider;

  /**
   * Cached CrashReporter. Because CrashReporterFactory null-checks the module's result, a null
   * surfaces when either application inject method first asks for it.
   */
  private Provider<com.lanvonex.core.util.CrashReporter> crashReporterProvider;

  private Provider<com.lanvonex.core.util.AnalyticsHelper> connectivityCheckerProvider;

  private Provider<com.lanvonex.core.component.hub.vod.status.VodStatusDbDataSource> vodStatusLocalDataSourceProvider;

  private Provider<com.lanvonex.mobile.settopbox.RemotePlaybackController> setTopBoxSessionManagerProvider;

  private Provider<com.google.firebase.analytics.FirebaseAnalytics> firebaseAnalyticsProvider;

  private Provider<com.lanvonex.core.component.hub.vod.status.VodStatusRepository> vodStatusRepositoryProvider;

  /**
   * Cached PlayerStateFactory, made once from a new PlayerInfoStateFactory, the cached
   * FavoritesLoader and an unscoped ChannelLogoUrlBuilder.
   */
  private Provider<com.lanvonex.mobile.views.channelselect.PlayerStateFactory> qualityOptionsProvider;

  /**
   * Cached AnalyticsTracker; the application, ZapiService, ZapiClient, WatchManager, player
   * controller, purchase handler and PendingTracking all get this instance.
   */
  private Provider<com.lanvonex.core.util.AnalyticsTracker> analyticsTrackerProvider;

  private Provider<com.lanvonex.core.player.types.VodMovieStream.Factory> vodMoviePlayableFactoryProvider;

  /**
   * Cached LocalBroadcastManager from AppModule; getBroadcastManager is its only reader.
   */
  private Provider<androidx.localbroadcastmanager.content.LocalBroadcastManager> localBroadcastManagerProvider;

  /**
   * Cached LocalBroadcastHelper; the ZapiClient, ZapiService and each session's TVOD rental
   * factory share it.
   */
  private Provider<app.util2.LocalBroadcastHelper> broadcastSenderProvider;

  private Provider<com.lanvonex.core.player.types.VodEpisodeStream.Factory> vodEpisodePlayableFactoryProvider;

  private Provider<com.google.android.gms.common.GoogleApiAvailability> googleApiAvailabilityProvider;

  /**
   * Unscoped converter over the trailer, movie and episode playable factories; CastPlayer is its
   * only consumer.
   */
  private Provider<CafPlayableConverter> cafPlayableConverterProvider;

  private Provider<app.util2.PlayServicesChecker> playServicesCheckerProvider;

  /**
   * Cached TimeoutProvider from AppModule; CastPlayer is its only consumer.
   */
  private Provider<app.util2.TimeoutProvider> receiverConfigProvider;

  private Provider<com.lanvonex.core.system.advertisingid.AdvertisingIdProvider> advertisingIdProvider;

  /**
   * Cached CastHelper shared by ZVideoIntentReceiver, RemotePlaybackController, CastStateManager
   * and getCastHelper.
   */
  private Provider<com.lanvonex.mobile.cast.CastHelper> castPlayerProvider;

  /**
   * Cached TrackingCookieManager; the ZapiClient, every ZapiErrorHandler and each injected
   * ZapiService get it.
   */
  private Provider<app.util2.TrackingCookieManager> webRequestHandlerProvider;

  private Provider<com.lanvonex.mobile.cast.CastStateManager> castManagerProvider;

  private Provider<app.prefs.SettingsStore> serviceStoreProvider;

  /**
   * Cached CastStatus. A TV session reads it for StreamTypeResolver and again for its DRM
   * capabilities factory, and gets the same object both times.
   */
  private Provider<app.cast.CastStatus> castStatusProvider;

  private Provider<app.util2.NetworkMonitor> networkStatusProvider;

  /**
   * Unscoped Timeshift; WatchManager is its only reader.
   */
  private Provider<com.lanvonex.core.component.timeshift.Timeshift> timeshiftSettingsProvider;

  private Provider<app.calletra.InsertUrlFactory> tvInputPreferencesProvider;

  private Provider<com.lanvonex.core.service.retrofit.WatchManager> watchManagerProvider;

  /**
   * The ThumbnailUrlBuilder handed to TifContentManager, the cast converters, both players,
   * PlayerStateFactory and each session's WatchIntentFactory.
   */
  private Provider<com.lanvonex.core.util.ThumbnailUrlBuilder> qualitySelectorProvider;

  private Provider<com.lanvonex.core.util.SubscriptionPurchaseHandler> subscriptionPurchaseHandlerProvider;

  /**
   * Unscoped: a new ChannelQualityProvider per get(), so the logo-URL builder and the availability
   * checker built from it do not share one.
   */
  private Provider<app.channel.data.ChannelQualityProvider> channelQualityProvider;

  private Provider<app.player.loadcontrol.LoadControlFactory> mediaSourceConfigProvider;

  private Provider<com.lanvonex.core.component.channel.ChannelLogoUrlBuilder> channelPlaybackPolicyProvider;

  private Provider<app.player.host.PlayerFactory> mediaSourceFactoryProvider;

  private Provider<app.channel.data.ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

  /**
   * Unscoped; both the MediaSourceFactory binding and the DrmSessionFactory binding take it.
   */
  private Provider<app.player.host.DataSourceFactoryProvider> trackSelectionProvider;

  private Provider<android.content.Context> contextProvider;

  /**
   * Cached TifContentManager shared by the ZapiClient, the remote EPG source, each TV session and
   * getStreamUrlProvider.
   */
  private Provider<app.calletra.TifContentManager> tvChannelSyncProvider;

  private Provider<app.offline.cache.provider.ProviderConfig> downloadCacheProvider;

  private Provider<String> primaryAppStringProvider;

  /**
   * Holds the cached ConsentRepository; getTrackingManager and the ZapiClient read it.
   */
  private Provider<app.consent.ConsentRepository> channelCursorReaderProvider;

  private Provider<app.player.host.MediaSourceFactory> playerInstanceFactoryProvider;

  private Provider<String> secondaryAppStringProvider;

  /**
   * Cached StreamSettingsCache shared by the ZapiClient, the player controller,
   * RemotePlaybackController and getStartupConfig.
   */
  private Provider<app.base.StreamSettingsCache> channelsUpdateSchedulerProvider;

  private Provider<app.player.host.AdsLoaderFactory> playerTextFormatterProvider;

  private Provider<app.pageinfo.UuidGenerator> buildInfoProvider;

  private Provider<com.lanvonex.core.component.login.LoginCallback> loginStateProvider;

  private Provider<app.metrics.ping.PingTimeCalculator> displayInfoProvider;

  private Provider<app.pageinfo.DeviceUuidProvider> appInfoProvider;

  private Provider<androidx.work.WorkManager> workManagerProvider;

  private Provider<app.ads.AdReporter> adsRepositoryProvider;

  private Provider<app.base.AppSettings> settingsRepositoryProvider;

  private Provider<com.lanvonex.core.component.channel.ChannelsUpdateScheduler> channelSyncSchedulerProvider;

  private Provider<app.util2.ToastFactory> errorMessageResolverProvider;

  private Provider<android.content.res.Resources> resourcesProvider;

  private Provider<com.lanvonex.core.epg.EpgUpdateScheduler> epgSyncSchedulerProvider;

  private Provider<app.player.host.AdTimerController> playerEventLoggerProvider;

  /**
   * Cached VersionChecker shared by DateFormatter, TrackingCookieManager, EasyCastManager, each
   * session's WatchIntentFactory and getChannelSource.
   */
  private Provider<app.util2.VersionChecker> clockProvider;

  private Provider<okhttp3.JavaNetCookieJar> sessionCookieProvider;

  private Provider<app.player.host.DrmSessionFactory> trackInfoProvider;

  private Provider<app.util2.DateFormatter> dateFormatterProvider;

  /**
   * Unscoped CookieSynchronizer; the ZapiClient is its only reader.
   */
  private Provider<com.lanvonex.core.util.CookieSynchronizer> sessionCookieUpdaterProvider;

  private Provider<app.player.host.ApiConfig> playerControllerProvider;

  private Provider<app.prefs.SessionStore> sessionStoreProvider;

  private Provider<app.billing.provider.SkuProvider> adConfigProvider;

  /**
   * Cached BaseApplication, read only when injectMobileApp2 builds the AppboyInitializer.
   */
  private Provider<app.base.BaseApplication> baseApplicationProvider;

  private Provider<StringResolver> stringResolverProvider;

  /**
   * Cached AmazonIap from Application and the cached SkuProvider; the ZapiClient reads it.
   */
  private Provider<app.billing.iap.AmazonIap> adTrackerProvider;

  private Provider<app.util2.LeakCanaryController> leakCanaryControllerProvider;

  private Provider<android.app.Application> applicationProvider;

  private Provider<com.lanvonex.core.util.FeatureCookieSynchronizer> cookieCleanerProvider;

  private Provider<com.lanvonex.core.lpvr.localrecording.data.LocalRecordingZapiInterface> localRecordingZapiInterfaceProvider;

  private Provider<com.lanvonex.core.service.ZapiExceptionInterceptor> zapiInterceptorProvider;

  private Provider<com.lanvonex.core.service.retrofit.ZapiClient> zapiClientProvider;

  /**
   * Unscoped: the cached RecorderIdProvider and the cached LocalRecordingRepository each get their
   * own data source over the shared interface.
   */
  private Provider<com.lanvonex.core.lpvr.localrecording.data.LocalRecordingZapiDataSource> localRecordingRemoteDataSourceProvider;

  private Provider<okhttp3.EventListener> httpInterceptorProvider;

  private Provider<app.channel.FavoritesLoader> streamSettingsProvider;

  private Provider<com.lanvonex.core.lpvr.offline.metadata.MetadataStorage> metadataFileStoreProvider;

  /**
   * Cached cookie jar, shared by the HTTP client, the CookieSynchronizer and the
   * FeatureCookieSynchronizer.
   */
  private Provider<com.franmontiel.persistentcookiejar.PersistentCookieJar> cookieJarProvider;

  private Provider<app.channel.RecordingListLoader> playbackCapabilitiesProvider;

  private Provider<com.lanvonex.core.lpvr.offline.metadata.SerialNumberDataSource> imageLoaderProvider;

  private Provider<okhttp3.OkHttpClient> httpClientProvider;

  private Provider<app.details.FragmentFactory> watchDetailFactoryProvider;

  private Provider<com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDatabaseNameProvider> metadataImageStoreProvider;

  private Provider<app.base.DefaultAppConfig> userSettingsProvider;

  private Provider<com.lanvonex.core.player.types.LiveStreamPlayable.LiveStreamPlayableFactory> liveStreamPlayableFactoryProvider;

  private Provider<com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDbDataSourceFactory> metadataMapperProvider;

  /**
   * Unscoped lambda; the session manager, Retrofit, TrackingCookieManager, tracking API and both
   * cookie synchronizers each ask for their own.
   */
  private Provider<ZapiUrlProvider> zapiUrlProvider;

  private Provider<com.lanvonex.core.util.DateFormatter> watchlistDataSourceProvider;

  private Provider<com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDataSourceProvider> offlineMetadataDatabaseProvider;

  private Provider<com.google.gson.Gson> gsonProvider;

  private Provider<com.lanvonex.core.player.types.RecordingPlayable.RecordingPlayableFactory> recordingPlayableFactoryProvider;

  private Provider<com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataRepository> metadataStorageProvider;

  private Provider<retrofit2.Retrofit> retrofitProvider;

  private Provider<com.lanvonex.core.player.types.RecallPlayable.RecallPlayableFactory> recallPlayableFactoryProvider;

  private Provider<com.lanvonex.core.lpvr.localrecording.data.RecorderIdProvider> localRecordingSettingsProvider;

  private Provider<com.lanvonex.core.service.retrofit.ZapiApi> zapiApiProvider;

  private Provider<com.lanvonex.core.player.types.TimeshiftStream.TimeshiftFactory> timeshiftPlayableFactoryProvider;

  private Provider<com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository> localRecordingRepositoryProvider;

  private Provider<app.prefs.CatalogStore> channelLogoManagerProvider;

  private Provider<com.lanvonex.core.player.types.AvodPlayable.AvodPlayableFactory> avodPlayableFactoryProvider;

  /**
   * Assigned in initializeSecondary(); getGoogleApi, getContentResolver and injectTvInputSession
   * call it directly.
   */
  private AppModule appModule;

  /**
   * Cached Room database; both the EPG DAO and the VOD status DAO are taken from it.
   */
  private Provider<com.lanvonex.core.room.LanvonexRoomDatabase> roomDatabaseProvider;

  private Provider<CastStreamInfoConverter> castStreamInfoConverterProvider;

  private Provider<com.lanvonex.core.util.ProgramTimeFormatter> durationFormatterProvider;

  private Provider<com.lanvonex.core.epg.EpgEntityDao> epgDaoProvider;

  /**
   * Unscoped lambda, so the remote EPG source, WatchManager and the local recording data source
   * each get a separate ZapiErrorHandler.
   */
  private Provider<com.lanvonex.core.service.retrofit.ZapiErrorHandler> zapiDataSourceProvider;

  private Provider<com.lanvonex.core.util.n1.CommandHolder> toasterProvider;

  private Provider<com.lanvonex.core.epg.EpgRepository> epgLocalDataSourceProvider;

  private Provider<com.lanvonex.core.service.ZapiRequests> trackingApiProvider;

  private Provider<app.player.access.AccessPolicy> adPlaybackConfigProvider;

  private Provider<android.webkit.CookieManager> cookieManagerProvider;

  private Provider<com.lanvonex.core.epg.ZapiEpgDataSource> epgRemoteDataSourceProvider;

  /**
   * Cached Logger; getCrashReporter and both application inject methods (as analytics logger)
   * share it.
   */
  private Provider<com.lanvonex.core.util.m1.Logger> timeoutProvider;

  /**
   * Assigns every provider field without building any object yet. Each create(...) call reads the
   * fields passed to it at that moment. A provider must therefore be assigned on an earlier line
   * than any line that passes it on. Moving a line above one of its inputs hands the factory null
   * instead of a provider. DoubleCheck.provider makes a binding lazy and cached: one instance per
   * component, created under a lock on the first get(). A factory used bare returns a new instance
   * on every get().
   */
  private void initialize(final Builder builder) {
    // Almost every binding below takes contextProvider, so it comes first.
    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.appModule));
    // A cached String from StringFactory and, on the next line, another from DeviceSerialFactory;
    // together with the unscoped UuidGenerator below they are the three inputs of the
    // DeviceUuidProvider factory.
    this.primaryAppStringProvider = DoubleCheck.provider(StringFactory.create(builder.appModule));
    this.secondaryAppStringProvider = DoubleCheck.provider(DeviceSerialFactory.create(builder.appModule));
    this.buildInfoProvider = SessionFactory.create(builder.appModule);
    // create(...) reads the three fields above at this moment, which is why they are assigned
    // first.
    this.appInfoProvider = app.pageinfo.PageInfoFactory.create(primaryAppStringProvider, secondaryAppStringProvider, buildInfoProvider);
    // SettingsRepository is cached, so it receives the DeviceUuidProvider built on its first request. The
    // unscoped DeviceUuidProvider and UuidGenerator factories matter only if other bindings ask for them.
    this.settingsRepositoryProvider = DoubleCheck.provider(SettingsRepositoryFactory.create(builder.appModule, contextProvider, appInfoProvider));
    // Resources depend on the cached Context; DateFormatter, StringResolver, DeviceIdentifier, the
    // thumbnail builder and getResources all use this one instance.
    this.resourcesProvider = DoubleCheck.provider(ResourcesFactory.create(builder.appModule, contextProvider));
    // VersionCheckerFactory.of() takes no inputs; DoubleCheck keeps the first VersionChecker for
    // the whole component.
    this.clockProvider = DoubleCheck.provider(app.util2.VersionCheckerFactory.of());
    // A lambda reads resourcesProvider and clockProvider through this when get() runs, not when it
    // is assigned, so for lambda bindings only the state at the first get() matters.
    this.dateFormatterProvider = DoubleCheck.provider((Provider<app.util2.DateFormatter>) () -> new app.util2.DateFormatter(resourcesProvider.get(), clockProvider.get()));
    this.sessionStoreProvider = DoubleCheck.provider(app.prefs.SessionStoreFactory.create(contextProvider));
    // Stands on three cached bindings, so every StringResolver consumer sees the same
    // DateFormatter and SessionStore underneath.
    this.stringResolverProvider = DoubleCheck.provider(app.util2.StringResolverFactory.create(resourcesProvider, dateFormatterProvider, sessionStoreProvider));
    this.applicationProvider = DoubleCheck.provider(AppInstanceFactory.create(builder.appModule));
    // Unscoped, but only the cached HTTP client consumes it, so in practice a single interceptor
    // is built.
    this.zapiInterceptorProvider = () -> new com.lanvonex.core.service.ZapiExceptionInterceptor(new com.lanvonex.core.service.retrofit.ZapiExceptionMapper());
    // Cached EventListener. Together with the interceptor, a UserAgentProvider::new reference that
    // builds a new provider per get(), and the cookie jar, it makes up the HTTP client's inputs.
    this.httpInterceptorProvider = DoubleCheck.provider(ConfigFactory.create(builder.networkModule));
    this.cookieJarProvider = DoubleCheck.provider(CookieJarFactory.create(builder.networkModule, contextProvider));
    // One HTTP client for the whole component. It is shared by Retrofit, WebRequestHandler,
    // TrackingApi and every SetTopBoxClient. The interceptor and cookie jar given here are fixed
    // for as long as that client lives.
    this.httpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, applicationProvider, zapiInterceptorProvider, httpInterceptorProvider, com.lanvonex.core.service.factory.UserAgentProvider::new, cookieJarProvider));
    // DefaultAppConfig from UserModule and AppSettings; the ZapiUrlProvider lambda below and many
    // other bindings read it.
    this.userSettingsProvider = DoubleCheck.provider(UserProviderFactory.create(builder.userModule, settingsRepositoryProvider));
    // Unscoped: every consumer gets its own ZapiUrlProvider wrapping the shared UserSettings and
    // SettingsRepository.
    this.zapiUrlProvider = () -> new ZapiUrlProvider(userSettingsProvider.get(), settingsRepositoryProvider.get());
    this.gsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule));
    // The Retrofit instance is cached, so it receives one ZapiUrlProvider, built when Retrofit is
    // first requested. The same instance is shared by ZapiApi, VodApi and the local recording
    // interface.
    this.retrofitProvider = DoubleCheck.provider(RetrofitProviderFactory.create(builder.networkModule, httpClientProvider, zapiUrlProvider, gsonProvider));
    // Built on the cached Retrofit; ConsentRepository, ZapiClient, the remote EPG source,
    // AdReporter, the language data source and each TV session all use this one ZapiApi.
    this.zapiApiProvider = DoubleCheck.provider(RetrofitServiceFactory.create(builder.networkModule, retrofitProvider));
    // Unscoped CatalogStore, so the cached SkuProvider and the ZapiClient each get a separate one.
    this.channelLogoManagerProvider = app.prefs.CatalogStoreFactory.create(contextProvider);
    this.roomDatabaseProvider = DoubleCheck.provider(RoomDatabaseFactory.create(builder.appModule, contextProvider));
    // Unscoped, but every DAO is taken from the one cached Room database. The VOD status DAO
    // further down comes from the same database.
    this.epgDaoProvider = EpgDaoFactory.create(builder.appModule, roomDatabaseProvider);
    // EpgEntityMapper::new is passed as a provider, so each get() on it builds a new mapper.
    this.epgLocalDataSourceProvider = DoubleCheck.provider(EpgRepositoryFactory.create(builder.appModule, epgDaoProvider, com.lanvonex.core.epg.EpgEntityMapper::new));
    this.cookieManagerProvider = DoubleCheck.provider(CookieManagerFactory.create(builder.networkModule));
    // Reads zapiUrlProvider, assigned above, and the CookieManager from the line just before.
    this.cookieSynchronizerProvider = DoubleCheck.provider(com.lanvonex.core.util.SessionManagerFactory.create(settingsRepositoryProvider, contextProvider, zapiUrlProvider, cookieManagerProvider));
    this.facebookLoginProvider = DoubleCheck.provider(FacebookLoginManagerFactory.create(builder.appModule, userSettingsProvider));
    this.socialLoginHelperProvider = DoubleCheck.provider(com.lanvonex.core.util.SsoLogoutHelperFactory.create(contextProvider, settingsRepositoryProvider, facebookLoginProvider, userSettingsProvider));
    this.deviceInfoProvider = () -> new app.util2.AppboyTracker(contextProvider.get(), stringResolverProvider.get(), userSettingsProvider.get());
    // Same two inputs that injectVpView2 uses for its hand-built DeviceIdentifier.
    this.deviceIdentifierProvider = DeviceIdentifier_Factory.create(resourcesProvider, userSettingsProvider);
    this.sessionCookieReaderProvider = () -> new com.lanvonex.core.service.retrofit.ZapiRetrofitApi(cookieManagerProvider.get());
    // Each get() also asks the unscoped cookie reader and DeviceIdentifier for new objects.
    this.deviceSessionInfoProvider = () -> new app.stream.NetmetrixTracker(sessionCookieReaderProvider.get(), deviceIdentifierProvider.get(), userSettingsProvider.get(), sessionStoreProvider.get());
    this.contentResolverProvider = ContentResolverFactory.create(builder.appModule);
    // Both inputs are the shared factories GsonProviderFactory.getInstance() and
    // SingletonFactory.getInstance() return.
    this.channelQueryFactoryProvider = app.util2.ChannelCursorReader_Factory.create(com.lanvonex.core.service.GsonProviderFactory.getInstance(), app.channel.data.SingletonFactory.getInstance());
    // Same wiring as GraphFactories.ChannelDataRepository_Factory.
    this.channelDataRepositoryProvider = app.channel.data.ContentSyncFactory.create(contentResolverProvider, channelQueryFactoryProvider);
    this.localContentStoreProvider = DoubleCheck.provider(RecordingRepositoryFactory.create(builder.appModule, contentResolverProvider));
    this.connectivityCheckerProvider = DoubleCheck.provider(com.lanvonex.core.util.AnalyticsHelperFactory.create(contextProvider));
    // Unscoped; the cached AnalyticsTracker is its only reader.
    this.firebaseAnalyticsProvider = FirebaseAnalyticsFactory.create(builder.appModule, contextProvider);
    // Twelve inputs in AnalyticsTrackerFactory's order. The unscoped ones among them
    // (AppboyTracker, DeviceIdentifier, NetmetrixTracker, ChannelDataRepository,
    // FirebaseAnalytics) are built for the tracker alone.
    this.analyticsTrackerProvider = DoubleCheck.provider(com.lanvonex.core.util.AnalyticsTrackerFactory.create(contextProvider, sessionStoreProvider, settingsRepositoryProvider, userSettingsProvider, stringResolverProvider, deviceInfoProvider, deviceIdentifierProvider, deviceSessionInfoProvider, channelDataRepositoryProvider, localContentStoreProvider, connectivityCheckerProvider, firebaseAnalyticsProvider));
    this.broadcastSenderProvider = DoubleCheck.provider((Provider<app.util2.LocalBroadcastHelper>) () -> new app.util2.LocalBroadcastHelper(contextProvider.get()));
    this.googleApiAvailabilityProvider = GoogleApiAvailabilityFactory.create(builder.appModule);
    // Unscoped checker from Context and the unscoped GoogleApiAvailability provider; the
    // advertising id binding is its only reader.
    this.playServicesCheckerProvider = app.util2.ApiHelperFactory.create(contextProvider, googleApiAvailabilityProvider);
    this.advertisingIdProvider = DoubleCheck.provider(AdvertisingIdFactory.create(builder.appModule, contextProvider, playServicesCheckerProvider, app.util2.SingletonHelperProvider.of()));
    // Uses the one HTTP client, a ZapiUrlProvider, the CookieManager, DefaultAppConfig and the
    // VersionChecker.
    this.webRequestHandlerProvider = DoubleCheck.provider(app.util2.TrackingCookieManagerFactory.create(httpClientProvider, zapiUrlProvider, cookieManagerProvider, userSettingsProvider, clockProvider));
    this.serviceStoreProvider = DoubleCheck.provider(app.prefs.SettingsStoreFactory.create(contextProvider, com.lanvonex.core.service.GsonProviderFactory.getInstance()));
    // Cached NetworkMonitor; it must precede the quality selector and the channel quality chain,
    // which pass it on.
    this.networkStatusProvider = DoubleCheck.provider(ServiceProviderFactory.create(builder.appModule, contextProvider));
    this.tvInputPreferencesProvider = () -> new app.calletra.InsertUrlFactory(contextProvider.get());
    // SingleCheck caches the first QualitySelector it builds but takes no lock. Two threads
    // calling get() for the first time at once can each build one, and only one of them stays
    // cached. Every other scoped binding here uses DoubleCheck, which does not allow that.
    this.qualitySelectorProvider = SingleCheck.provider(com.lanvonex.core.util.ThumbnailUrlBuilderFactory.create(sessionStoreProvider, networkStatusProvider, resourcesProvider));
    // Start of an unscoped chain: the logo-URL builder and availability checker below each take
    // this provider and so each ask for their own quality provider.
    this.channelQualityProvider = app.channel.data.ApiServiceFactory.create(networkStatusProvider);
    this.channelPlaybackPolicyProvider = com.lanvonex.core.component.channel.ChannelFactory.create(sessionStoreProvider, channelQualityProvider);
    this.channelAvailabilityCheckerProvider = app.channel.data.ApiClientFactory.create(channelQualityProvider);
    // Eight inputs; the last three are the unscoped thumbnail, logo-URL and availability providers
    // assigned just above.
    this.tvChannelSyncProvider = DoubleCheck.provider(app.calletra.TifContentManagerFactory.create(contextProvider, contentResolverProvider, channelQueryFactoryProvider, networkStatusProvider, tvInputPreferencesProvider, qualitySelectorProvider, channelPlaybackPolicyProvider, channelAvailabilityCheckerProvider));
    // Lambda over the cached ZapiApi and SessionStore, cached so getTrackingManager and the
    // ZapiClient share one ConsentRepository.
    this.channelCursorReaderProvider = DoubleCheck.provider((Provider<app.consent.ConsentRepository>) () -> new app.consent.ConsentRepository(zapiApiProvider.get(), sessionStoreProvider.get()));
    this.channelsUpdateSchedulerProvider = DoubleCheck.provider((Provider<app.base.StreamSettingsCache>) app.base.StreamSettingsCache::new);
    // Unscoped: each consumer gets whatever the module returns on its own call.
    this.loginStateProvider = LoginListenerFactory.create(builder.scheduleModule);
    // Both scheduler lambdas below read this field, so it is assigned first.
    this.workManagerProvider = DoubleCheck.provider(WorkManagerFactory.create(builder.appModule, contextProvider));
    // Both schedulers are unscoped and read the cached WorkManager binding, so each new scheduler
    // instance still talks to the same underlying object.
    this.channelSyncSchedulerProvider = () -> new com.lanvonex.core.component.channel.ChannelsUpdateScheduler(workManagerProvider.get());
    this.epgSyncSchedulerProvider = () -> new com.lanvonex.core.epg.EpgUpdateScheduler(workManagerProvider.get());
    // Cached, so the network module's session cookie provision runs at most once per component,
    // even though SessionCookieReader itself is unscoped.
    this.sessionCookieProvider = DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, sessionCookieReaderProvider));
    // The session cookie input is the cached JavaNetCookieJar from the line above.
    this.sessionCookieUpdaterProvider = com.lanvonex.core.util.CookieSynchronizerFactory.create(cookieJarProvider, sessionCookieProvider, zapiUrlProvider, settingsRepositoryProvider);
    // The CatalogStore provider it receives is unscoped, so this SkuProvider holds its own
    // CatalogStore.
    this.adConfigProvider = DoubleCheck.provider(SkuProviderFactory.create(builder.scheduleModule, channelLogoManagerProvider));
    // Depends on Application and the cached SkuProvider, so the SkuProvider is assigned first.
    this.adTrackerProvider = DoubleCheck.provider(AdTrackerFactory.create(builder.scheduleModule, applicationProvider, adConfigProvider));
    this.cookieCleanerProvider = com.lanvonex.core.util.FeatureCookieSynchronizerFactory.create(cookieJarProvider, zapiUrlProvider);
    // Requesting the ZapiClient for the first time constructs every cached dependency in this list
    // that does not exist yet. That includes TvChannelSync, AnalyticsTracker and the ad tracker.
    // The playable factories, CastController and WatchManager all reach it, so their first use
    // pays this cost.
    this.zapiClientProvider = DoubleCheck.provider((Provider<com.lanvonex.core.service.retrofit.ZapiClient>) () -> new com.lanvonex.core.service.retrofit.ZapiClient(contextProvider.get(), zapiApiProvider.get(), sessionStoreProvider.get(), settingsRepositoryProvider.get(), channelLogoManagerProvider.get(), epgLocalDataSourceProvider.get(), cookieSynchronizerProvider.get(), socialLoginHelperProvider.get(), analyticsTrackerProvider.get(), broadcastSenderProvider.get(), new app.util2.MainLooperProvider(), userSettingsProvider.get(),
        advertisingIdProvider.get(), webRequestHandlerProvider.get(), deviceIdentifierProvider.get(), dateFormatterProvider.get(), serviceStoreProvider.get(), tvChannelSyncProvider.get(), channelCursorReaderProvider.get(), new com.lanvonex.core.service.retrofit.ZapiExceptionMapper(), channelsUpdateSchedulerProvider.get(), loginStateProvider.get(), channelAvailabilityCheckerProvider.get(), channelSyncSchedulerProvider.get(), epgSyncSchedulerProvider.get(), sessionCookieUpdaterProvider.get(),
        adTrackerProvider.get(), cookieCleanerProvider.get()));
    // Cached FavoritesLoader over Context, an unscoped cursor reader, SessionStore and
    // NetworkMonitor.
    this.streamSettingsProvider = DoubleCheck.provider(SessionServiceFactory.create(builder.scheduleModule, contextProvider, channelQueryFactoryProvider, sessionStoreProvider, networkStatusProvider));
    this.playbackCapabilitiesProvider = DoubleCheck.provider(StorageFactory.create(builder.appModule, contextProvider));
    // Cached FragmentFactory from AppModule2; every playable factory, WatchManager and
    // getEventTracker use this one.
    this.watchDetailFactoryProvider = DoubleCheck.provider(DetailComponentFactory.create(builder.scheduleModule));
    // The five playable factories are unscoped; each get() returns a new factory over the same
    // cached ZapiClient and FragmentFactory.
    this.liveStreamPlayableFactoryProvider = com.lanvonex.core.player.types.RetrofitCacheConfigFactory.create(zapiClientProvider, watchDetailFactoryProvider);
    this.watchlistDataSourceProvider = DoubleCheck.provider(com.lanvonex.core.util.DateFormatterFactory.getInstance());
    // The only one of the five that also takes the core DateFormatter.
    this.recordingPlayableFactoryProvider = com.lanvonex.core.player.types.RetrofitCacheUtilFactory.create(zapiClientProvider, watchDetailFactoryProvider, watchlistDataSourceProvider);
    this.recallPlayableFactoryProvider = com.lanvonex.core.player.types.RetrofitCacheStateFactory.create(zapiClientProvider, watchDetailFactoryProvider);
    this.timeshiftPlayableFactoryProvider = com.lanvonex.core.player.types.RetrofitCachePlaybackFactory.create(zapiClientProvider, watchDetailFactoryProvider);
    this.avodPlayableFactoryProvider = com.lanvonex.core.player.types.RetrofitCacheFactory.create(zapiClientProvider, watchDetailFactoryProvider);
    // Unscoped. SetTopBoxPlayer and CastPlayer each get their own converter instance, while the
    // playable factories inside it share the cached ZapiClient.
    this.castStreamInfoConverterProvider = CastStreamInfoConverter_Factory.create(streamSettingsProvider, playbackCapabilitiesProvider, liveStreamPlayableFactoryProvider, recordingPlayableFactoryProvider, recallPlayableFactoryProvider, timeshiftPlayableFactoryProvider, avodPlayableFactoryProvider, qualitySelectorProvider, channelPlaybackPolicyProvider, channelAvailabilityCheckerProvider);
    this.zapiDataSourceProvider = () -> new com.lanvonex.core.service.retrofit.ZapiErrorHandler(settingsRepositoryProvider.get(), webRequestHandlerProvider.get(), zapiClientProvider.get());
    // Built from the HTTP client and URL provider directly, not from the shared Retrofit instance.
    this.trackingApiProvider = DoubleCheck.provider(ServiceFactory.create(builder.networkModule, httpClientProvider, zapiUrlProvider));
    // Lambda, so the ZapiErrorHandler it asks for, and with it the ZapiClient, is built on the
    // first EPG source request.
    this.epgRemoteDataSourceProvider = DoubleCheck.provider((Provider<com.lanvonex.core.epg.ZapiEpgDataSource>) () -> new com.lanvonex.core.epg.ZapiEpgDataSource(zapiApiProvider.get(), zapiDataSourceProvider.get(), sessionStoreProvider.get(), tvChannelSyncProvider.get(), trackingApiProvider.get(), gsonProvider.get()));
    // Cached RecallPolicy; channelAvailabilityCheckerProvider is unscoped, so the policy holds a
    // checker of its own.
    this.playbackRulesProvider = DoubleCheck.provider(RecallPolicyFactory.create(builder.appModule, sessionStoreProvider, stringResolverProvider, channelAvailabilityCheckerProvider));
    // Needing the remote EPG source, the first EpgCache request also builds the ZapiClient.
    this.epgRepositoryProvider = DoubleCheck.provider(EpgManagerFactory.create(builder.appModule, epgLocalDataSourceProvider, epgRemoteDataSourceProvider, playbackRulesProvider, channelDataRepositoryProvider));
    // Ten inputs; the cast converter provider is unscoped and the EpgCache cached, so its first
    // get() builds that EpgCache.
    this.setTopBoxPlayerProvider = DoubleCheck.provider(com.lanvonex.mobile.settopbox.SetTopBoxPlayerFactory.create(settingsRepositoryProvider, qualitySelectorProvider, stringResolverProvider, app.util2.ClockFactory.create(), com.lanvonex.core.util.DelayedRunnerFactory.getInstance(), castStreamInfoConverterProvider, app.channel.data.SingletonFactory.getInstance(), channelAvailabilityCheckerProvider,
        epgRepositoryProvider, channelPlaybackPolicyProvider));
    // Both cast helpers here are unscoped and only EasyCastManager reads them.
    this.castNotificationTextsProvider = com.lanvonex.mobile.cast.CastSessionFactory.create(settingsRepositoryProvider, stringResolverProvider);
    this.castContextWrapperProvider = com.lanvonex.mobile.cast.CastHelperFactory.create(contextProvider);
    // Eleven inputs, including the ZapiClient and SetTopBoxPlayer, so its first get() can build
    // both.
    this.castControllerProvider = DoubleCheck.provider(com.lanvonex.mobile.cast.EasyCastManagerFactory.create(settingsRepositoryProvider, contextProvider, stringResolverProvider, zapiClientProvider, com.lanvonex.core.util.DelayedRunnerFactory.getInstance(), setTopBoxPlayerProvider, sessionStoreProvider, clockProvider, userSettingsProvider, castNotificationTextsProvider, castContextWrapperProvider));
    this.castDeviceInfoProvider = com.lanvonex.mobile.cast.CastContextFactory.create(contextProvider, userSettingsProvider);
    // Unscoped trailer factory over the ZapiClient; the cast playable converter is its only reader
    // here.
    this.vodTrailerPlayableFactoryProvider = com.lanvonex.core.player.types.RetrofitFactory.create(zapiClientProvider);
    // Shares the cached Retrofit instance with ZapiApi, so it uses the same HTTP client and base
    // settings.
    this.vodApiProvider = DoubleCheck.provider(VodComponentFactory.create(builder.networkModule, retrofitProvider));
    // The remote source, DAO and local source are unscoped; only the cached repository at the end
    // of this block keeps them alive.
    this.vodStatusRemoteDataSourceProvider = com.lanvonex.core.component.hub.vod.status.VodStatusApiFactory.create(vodApiProvider);
    this.vodStatusDaoProvider = VodDaoFactory.create(builder.appModule, roomDatabaseProvider);
    this.vodStatusLocalDataSourceProvider = com.lanvonex.core.component.hub.vod.status.VodStatusStoreFactory.create(vodStatusDaoProvider, com.lanvonex.core.component.hub.vod.status.VodStatusBuilderFactory.create());
    // Cached VodStatusRepository; the movie and episode playable factories, each TV session and
    // getVodCatalog share it.
    this.vodStatusRepositoryProvider = DoubleCheck.provider(com.lanvonex.core.component.hub.vod.status.VodStatusServiceFactory.create(vodStatusRemoteDataSourceProvider, vodStatusLocalDataSourceProvider, sessionStoreProvider));
    // Unscoped; movie and episode factories both take the ZapiClient and the cached
    // VodStatusRepository.
    this.vodMoviePlayableFactoryProvider = com.lanvonex.core.player.types.RetrofitVodSessionFactory.create(zapiClientProvider, vodStatusRepositoryProvider);
    this.vodEpisodePlayableFactoryProvider = com.lanvonex.core.player.types.RetrofitVodFactory.create(zapiClientProvider, vodStatusRepositoryProvider);
    // Combines the GsonProvider factory instance, the three VOD playable factories and the quality
    // selector.
    this.cafPlayableConverterProvider = CafPlayableConverter_Factory.create(com.lanvonex.core.service.GsonProviderFactory.getInstance(), vodTrailerPlayableFactoryProvider, vodMoviePlayableFactoryProvider, vodEpisodePlayableFactoryProvider, qualitySelectorProvider);
    this.receiverConfigProvider = DoubleCheck.provider(SessionStateFactory.create(builder.appModule));
    // Fifteen inputs in CastPlayerFactory's order; the unscoped cast converter and CAF converter
    // are built for this player alone.
    this.castPlayerProvider = DoubleCheck.provider(com.lanvonex.mobile.cast.CastPlayerFactory.create(contextProvider, com.lanvonex.core.service.GsonProviderFactory.getInstance(), userSettingsProvider, settingsRepositoryProvider, app.util2.ClockFactory.create(),
        com.lanvonex.core.util.DelayedRunnerFactory.getInstance(), castStreamInfoConverterProvider, app.channel.data.SingletonFactory.getInstance(), castDeviceInfoProvider, cafPlayableConverterProvider, qualitySelectorProvider, channelAvailabilityCheckerProvider, epgRepositoryProvider, channelPlaybackPolicyProvider, receiverConfigProvider));
    // CastManager needs both CastController and CastPlayer. Asking for CastStatus,
    // SetTopBoxSessionManager or CastManager therefore builds the whole cast stack, including
    // SetTopBoxPlayer and the EPG repository.
    this.castManagerProvider = DoubleCheck.provider(com.lanvonex.mobile.cast.CastStateManagerFactory.create(castControllerProvider, castPlayerProvider));
    // Wraps CastStateManager, so the first CastStatus request builds the whole cast stack.
    this.castStatusProvider = DoubleCheck.provider(CastManagerFactory.create(builder.scheduleModule, castManagerProvider));
    // ClockFactory.create() is called here at assignment and its result passed as the clock input.
    this.timeshiftSettingsProvider = com.lanvonex.core.component.timeshift.TimeshiftFactory.create(app.util2.ClockFactory.create(), settingsRepositoryProvider);
    // Passes ZapiExceptionMapper::new, so WatchManager can ask for a new mapper on each get(); the
    // ZapiErrorHandler provider is unscoped as well.
    this.watchManagerProvider = DoubleCheck.provider(com.lanvonex.core.service.retrofit.WatchManagerFactory.create(zapiClientProvider, timeshiftSettingsProvider, app.channel.data.SingletonFactory.getInstance(), analyticsTrackerProvider, zapiDataSourceProvider,
        com.lanvonex.core.service.retrofit.ZapiExceptionMapper::new, watchDetailFactoryProvider));
  }

  /**
   * Depends on fields set in initialize(), so it must run after it. It also copies appModule,
   * scheduleModule and offlineMetadataModule into fields. Several getters and inject methods call
   * those modules directly instead of going through a provider.
   */
  private void initializeSecondary(final Builder builder) {
    // Reads zapiClientProvider, settingsRepositoryProvider and analyticsTrackerProvider, all
    // assigned in initialize().
    this.subscriptionPurchaseHandlerProvider = DoubleCheck.provider(com.lanvonex.core.util.SubscriptionPurchaseHandlerFactory.create(zapiClientProvider, settingsRepositoryProvider, analyticsTrackerProvider, contextProvider));
    // Cached LoadControlFactory from AppModule2; the MediaSourceFactory binding below is its only
    // reader.
    this.mediaSourceConfigProvider = DoubleCheck.provider(PlayerFactory.create(builder.scheduleModule));
    // Unscoped PlayerFactory over Context and the cached LoadControlFactory.
    this.mediaSourceFactoryProvider = app.player.host.ContextStorageFactory.create(contextProvider, mediaSourceConfigProvider);
    this.trackSelectionProvider = app.player.host.ContextBoundFactory.create(contextProvider);
    // Unscoped: every PlayerInstanceFactory triggers a fresh call to the module's download cache
    // method.
    this.downloadCacheProvider = () -> new app.offline.cache.provider.ProviderConfig(new app.offline.cache.provider.ProviderConfig.CacheConfig(com.google.common.base.Optional.absent()));
    // Both inputs are unscoped; each ProviderConfig that comes from downloadCacheProvider wraps a
    // CacheConfig given Optional.absent(), which holds no value.
    this.playerInstanceFactoryProvider = app.player.host.SessionManagerFactory.create(trackSelectionProvider, downloadCacheProvider);
    // Unscoped AdsLoaderFactory from Context and the cached app.util2 DateFormatter.
    this.playerTextFormatterProvider = app.player.host.ChannelListFactory.create(contextProvider, dateFormatterProvider);
    // Cached PingTimeCalculator from its no-arg constructor; the player controller is its only
    // reader.
    this.displayInfoProvider = DoubleCheck.provider((Provider<app.metrics.ping.PingTimeCalculator>) app.metrics.ping.PingTimeCalculator::new);
    // Unscoped AdReporter over the cached ZapiApi.
    this.adsRepositoryProvider = app.ads.ServiceBoundFactory.create(zapiApiProvider);
    // Unscoped, like getUserSession: the module runs on every request.
    this.errorMessageResolverProvider = ContextProviderFactory.create(builder.scheduleModule, contextProvider, stringResolverProvider);
    // Built from the shared instance TimerFactoryFactory.getInstance() returns.
    this.playerEventLoggerProvider = app.player.host.ClockFactory.create(com.lanvonex.core.util.TimerFactoryFactory.getInstance());
    this.trackInfoProvider = app.player.host.MetadataCacheHolderFactory.create(trackSelectionProvider);
    // AppModule plus seventeen inputs; the unscoped ones (media source, player instance, text
    // formatter, ad reporter, error message resolver, event logger, track info) are built for this
    // one controller.
    this.playerControllerProvider = DoubleCheck.provider(PlaybackControllerFactory.create(builder.appModule, contextProvider, sessionStoreProvider, stringResolverProvider, channelsUpdateSchedulerProvider, analyticsTrackerProvider, serviceStoreProvider, networkStatusProvider, mediaSourceFactoryProvider, playerInstanceFactoryProvider, playerTextFormatterProvider, displayInfoProvider, UriBuilderFactoryProvider.getInstance(), userSettingsProvider, adsRepositoryProvider, errorMessageResolverProvider, playerEventLoggerProvider, trackInfoProvider));
    // Cached BaseApplication from AppModule, read only by injectMobileApp2.
    this.baseApplicationProvider = DoubleCheck.provider(BaseApplicationFactory.create(builder.appModule));
    // Lambda over AppSettings; cached, so getStreamConfig and both application inject methods
    // share one LeakCanaryController.
    this.leakCanaryControllerProvider = DoubleCheck.provider((Provider<app.util2.LeakCanaryController>) () -> new app.util2.LeakCanaryController(settingsRepositoryProvider.get()));
    // Also built on the shared Retrofit instance.
    this.localRecordingZapiInterfaceProvider = DoubleCheck.provider(LocalRecordingStoreFactory.create(builder.networkModule, retrofitProvider));
    // Unscoped; pairs the cached local recording interface with an unscoped ZapiErrorHandler.
    this.localRecordingRemoteDataSourceProvider = com.lanvonex.core.lpvr.localrecording.data.LocalRecordingServiceFactory.create(localRecordingZapiInterfaceProvider, zapiDataSourceProvider);
    this.metadataFileStoreProvider = com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataDatabase_Factory.create(contextProvider);
    // Cached SerialNumberDataSource from its no-arg constructor.
    this.imageLoaderProvider = DoubleCheck.provider((Provider<com.lanvonex.core.lpvr.offline.metadata.SerialNumberDataSource>) com.lanvonex.core.lpvr.offline.metadata.SerialNumberDataSource::new);
    // Unscoped store over the cached SerialNumberDataSource; the metadata repository and the
    // metadata database each take this provider.
    this.metadataImageStoreProvider = com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataStore_Factory.create(imageLoaderProvider);
    // FileUtils::new is passed as a provider, so each get() builds a new FileUtils.
    this.metadataMapperProvider = com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataRepository_Factory.create(com.lanvonex.core.lpvr.offline.metadata.FileUtils::new, metadataImageStoreProvider);
    // The metadata database is cached, but the file store, mapper and image store handed to it are
    // unscoped. Each of those is built only as often as the cached consumers ask for them.
    this.offlineMetadataDatabaseProvider = DoubleCheck.provider(app.inject.metadata.MetadataCacheFactory.create(builder.offlineMetadataModule, metadataFileStoreProvider, metadataMapperProvider, metadataImageStoreProvider));
    // Cached on top of the cached metadata database, with a provider from
    // NoArgMetadataHolder_Factory.create().
    this.metadataStorageProvider = DoubleCheck.provider(app.inject.metadata.MetadataRepositoryFactory.create(builder.offlineMetadataModule, offlineMetadataDatabaseProvider, com.lanvonex.core.lpvr.offline.metadata.NoArgMetadataHolder_Factory.create()));
    // Cached RecorderIdProvider over an unscoped remote source, DefaultAppConfig and AppSettings.
    this.localRecordingSettingsProvider = DoubleCheck.provider(com.lanvonex.core.lpvr.localrecording.data.LocalRecordingSyncerFactory.create(localRecordingRemoteDataSourceProvider, userSettingsProvider, settingsRepositoryProvider));
    // Seven inputs; its first get() also builds the cached metadata storage and
    // RecorderIdProvider.
    this.localRecordingRepositoryProvider = DoubleCheck.provider(com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepositoryFactory.create(localRecordingRemoteDataSourceProvider, com.lanvonex.core.lpvr.localrecording.data.LocalRecordingApiFactory.create(),
        metadataStorageProvider, com.lanvonex.core.lpvr.localrecording.data.OfflineLocalRecordingBuilderFactory.create(), localRecordingSettingsProvider, sessionStoreProvider, userSettingsProvider));
    // From here on, getGoogleApi, getContentResolver and injectTvInputSession call
    // this module directly.
    this.appModule = builder.appModule;
    // Cached ProgramTimeFormatter from Context, StringResolver and the app.util2 DateFormatter;
    // getDeviceInfo is its only reader.
    this.durationFormatterProvider = DoubleCheck.provider(com.lanvonex.core.util.ProgramTimeFormatterFactory.create(contextProvider, stringResolverProvider, dateFormatterProvider));
    this.toasterProvider = DoubleCheck.provider(AdManagerFactory.create(builder.scheduleModule, contextProvider));
    DoubleCheck.provider(CommandHolderFactory.create(builder.appModule, () -> new ContextHolder(contextProvider.get())));
    // Cached AccessPolicy from AppModule2; getAdsProvider and each TV session's WatchIntentFactory
    // share it.
    this.adPlaybackConfigProvider = DoubleCheck.provider(ModuleProviderFactory.create(builder.scheduleModule));
    // Cached Logger from AppModule, Context, AppSettings and DefaultAppConfig.
    this.timeoutProvider = DoubleCheck.provider(ImageLoaderFactory.create(builder.appModule, contextProvider, settingsRepositoryProvider, userSettingsProvider));
    // The field takes scheduleModule, which getUserSession calls on every request.
    this.appModule2 = builder.scheduleModule;
    // Cached RecordingActionsProvider, reading playbackRulesProvider from initialize().
    this.localContentRepositoryProvider = DoubleCheck.provider(SyncServiceFactory.create(builder.appModule, sessionStoreProvider, playbackRulesProvider));
    this.vodPurchaseRemoteDataSourceProvider = () -> new com.lanvonex.core.component.hub.vod.presenter.VodWatchListZapiDataSource(vodApiProvider.get());
    // Cached, so getVodFavorites gets one WatchListRepository holding the single data source made
    // by its first get().
    this.vodPurchaseRepositoryProvider = DoubleCheck.provider((Provider<com.lanvonex.core.component.hub.vod.presenter.WatchListRepository>) () -> new com.lanvonex.core.component.hub.vod.presenter.WatchListRepository(vodPurchaseRemoteDataSourceProvider.get(), sessionStoreProvider.get()));
    // Takes the provider PresenterFactory.getProvider() returns and caches its first result.
    this.drmCapabilitiesProvider = DoubleCheck.provider(app.di.presenter.PresenterFactory.getProvider());
    // Cached PendingTracking over the AnalyticsTracker provider.
    this.deviceReporterProvider = DoubleCheck.provider(app.stream.ConsumerFactory.create(analyticsTrackerProvider));
    this.languageRemoteDataSourceProvider = com.lanvonex.core.component.language.LanguageServiceFactory.create(zapiApiProvider);
    // Cached LanguageRepository over an unscoped data source built on the ZapiApi.
    this.languageRepositoryProvider = DoubleCheck.provider(com.lanvonex.core.component.language.LanguageManagerFactory.create(languageRemoteDataSourceProvider));
    DoubleCheck.provider(app.inject.metadata.MetadataSourceFactory.create(builder.offlineMetadataModule));
    // Used directly by getOfflineDownloadManager and injectTvInputSession. Neither caches what the
    // module returns.
    this.offlineMetadataModule = builder.offlineMetadataModule;
    // Cached LayoutInflater from AppModule; injectTvInputSession is its only reader.
    this.layoutInflaterProvider = DoubleCheck.provider(LayoutInflaterFactory.create(builder.appModule, contextProvider));
    // Cached, so the module's CrashReporter method runs at most once per component.
    this.crashReporterProvider = DoubleCheck.provider(CrashReporterFactory.create(builder.appModule));
    // Reads watchManagerProvider, castPlayerProvider and setTopBoxPlayerProvider from
    // initialize(), plus playerControllerProvider set earlier in this method. It must stay below
    // all of those assignments.
    this.setTopBoxSessionManagerProvider = DoubleCheck.provider(com.lanvonex.mobile.settopbox.RemotePlaybackControllerFactory.create(watchManagerProvider, castPlayerProvider, setTopBoxPlayerProvider, playerControllerProvider, settingsRepositoryProvider, castManagerProvider, channelsUpdateSchedulerProvider));
    // Lambda run once under DoubleCheck; the unscoped logo-URL builder it asks for is used only by
    // this PlayerStateFactory.
    this.qualityOptionsProvider = DoubleCheck.provider((Provider<com.lanvonex.mobile.views.channelselect.PlayerStateFactory>) () -> new com.lanvonex.mobile.views.channelselect.PlayerStateFactory(new com.lanvonex.core.component.player.PlayerInfoStateFactory(), streamSettingsProvider.get(), channelPlaybackPolicyProvider.get()));
    // Cached LocalBroadcastManager from AppModule via FileCacheFactory.
    this.localBroadcastManagerProvider = DoubleCheck.provider(FileCacheFactory.create(builder.appModule, contextProvider));
  }

  /**
   * Every call returns a fresh Builder. appModule(...) must be set before build().
   */
  public static Builder builder() {
    // Nothing is checked here; the AppModule check happens in Builder.build().
    return new Builder();
  }

  @Override
  public app.util2.DateFormatter getDateFormatter() {
    // The same cached app.util2 DateFormatter that StringResolver and the player's text formatter
    // hold.
    return dateFormatterProvider.get();
  }

  @Override
  public app.util2.ToastFactory getUserSession() {
    // Not cached: the module method runs on every call, which matches the unscoped
    // errorMessageResolverProvider. A null result throws NullPointerException with the message
    // below.
    app.util2.ToastFactory resolver = appModule2.provideCastSession(contextProvider.get(), stringResolverProvider.get());
    Preconditions.checkNotNull(resolver, "Cannot return null from a non-@Nullable @Provides method");
    return resolver;
  }

  @Override
  public app.base.AppSettings getBootstrapper() {
    // The AppSettings that most bindings here take as settingsRepositoryProvider.
    return settingsRepositoryProvider.get();
  }

  @Override
  public app.util2.TrackingCookieManager getFeatureToggles() {
    return webRequestHandlerProvider.get();
  }

  @Override
  public com.lanvonex.core.service.retrofit.ZapiClient getApiProvider() {
    // The first call here builds the ZapiClient and any of its cached inputs not yet built.
    return zapiClientProvider.get();
  }

  @Override
  public com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository getLocalRecordingStore() {
    // Cached repository; the first call also builds the local recording interface on the shared
    // Retrofit.
    return localRecordingRepositoryProvider.get();
  }

  @Override
  public app.base.DefaultAppConfig getNavigator() {
    return userSettingsProvider.get();
  }

  @Override
  public com.lanvonex.core.component.hub.vod.status.VodStatusRepository getVodCatalog() {
    return vodStatusRepositoryProvider.get();
  }

  @Override
  public app.player.access.AccessPolicy getAdsProvider() {
    // Same AccessPolicy instance the TV sessions put into WatchIntentFactory.
    return adPlaybackConfigProvider.get();
  }

  @Override
  public com.lanvonex.mobile.cast.EasyCastManager getCastSession() {
    return castControllerProvider.get();
  }

  @Override
  public app.consent.ConsentRepository getTrackingManager() {
    // Field name aside, this returns the cached ConsentRepository.
    return channelCursorReaderProvider.get();
  }

  @Override
  public GoogleApiAvailability getGoogleApi() {
    // Calls the module on every request, like the unscoped googleApiAvailabilityProvider. A null
    // result throws NullPointerException.
    GoogleApiAvailability availability = appModule.provideGoogleApiAvailability();
    Preconditions.checkNotNull(availability, "Cannot return null from a non-@Nullable @Provides method");
    return availability;
  }

  @Override
  public com.lanvonex.core.util.ProgramTimeFormatter getDeviceInfo() {
    // Only reader of durationFormatterProvider.
    return durationFormatterProvider.get();
  }

  @Override
  public com.lanvonex.mobile.views.channelselect.PlayerStateFactory getPlayerStateFactory() {
    // Cached PlayerStateFactory built with a new PlayerInfoStateFactory on first call.
    return qualityOptionsProvider.get();
  }

  @Override
  public com.lanvonex.core.util.DateFormatter getWatchRepository() {
    // Returns the core DateFormatter, not the app.util2 one getDateFormatter returns.
    return watchlistDataSourceProvider.get();
  }

  @Override
  public com.lanvonex.core.util.AnalyticsTracker getNetworkState() {
    return analyticsTrackerProvider.get();
  }

  @Override
  public app.player.host.ApiConfig getPlayerConfig() {
    // First call builds the player controller with its seventeen inputs.
    return playerControllerProvider.get();
  }

  @Override
  public com.lanvonex.mobile.cast.CastStateManager getCastStateManager() {
    return castManagerProvider.get();
  }

  @Override
  public app.util2.LeakCanaryController getStreamConfig() {
    return leakCanaryControllerProvider.get();
  }

  @Override
  public app.prefs.SessionStore getChannelRepository() {
    return sessionStoreProvider.get();
  }

  @Override
  public com.lanvonex.core.component.language.LanguageRepository getLanguageManager() {
    // Cached; the first call also builds the language data source over ZapiApi.
    return languageRepositoryProvider.get();
  }

  @Override
  public com.lanvonex.core.epg.ZapiEpgDataSource getEpgStore() {
    // First call builds the remote EPG source, and through its ZapiErrorHandler the ZapiClient.
    return epgRemoteDataSourceProvider.get();
  }

  @Override
  public androidx.work.WorkManager getWorkManager() {
    return workManagerProvider.get();
  }

  @Override
  public com.lanvonex.core.util.m1.Logger getCrashReporter() {
    // Same Logger instance injected into the application as its analytics logger.
    return timeoutProvider.get();
  }

  @Override
  public com.lanvonex.mobile.settopbox.SetTopBoxPlayer getSessionRepository() {
    return setTopBoxPlayerProvider.get();
  }

  @Override
  public ContentResolver getContentResolver() {
    // Calls the module on every request with no caching. A null result throws NullPointerException
    // rather than returning null to the caller.
    ContentResolver resolver = appModule.provideContentResolver();
    Preconditions.checkNotNull(resolver, "Cannot return null from a non-@Nullable @Provides method");
    return resolver;
  }

  @Override
  public com.lanvonex.core.epg.EpgRepository getChannelGuide() {
    // The local EPG repository, not the combined EpgCache getEpgCache returns.
    return epgLocalDataSourceProvider.get();
  }

  @Override
  public app.calletra.TifContentManager getStreamUrlProvider() {
    // Same TifContentManager the TV sessions receive as their channel contract.
    return tvChannelSyncProvider.get();
  }

  @Override
  public com.lanvonex.core.service.ZapiRequests getAccountService() {
    // The cached tracking API built on the shared HTTP client, also injected into ZapiService.
    return trackingApiProvider.get();
  }

  @Override
  public androidx.localbroadcastmanager.content.LocalBroadcastManager getBroadcastManager() {
    // Cached LocalBroadcastManager; no other binding here reads it.
    return localBroadcastManagerProvider.get();
  }

  @Override
  public Application getApplication() {
    return applicationProvider.get();
  }

  @Override
  public app.stream.PendingTracking getDeviceReporter() {
    // Cached PendingTracking over the AnalyticsTracker.
    return deviceReporterProvider.get();
  }

  @Override
  public app.inject.download.DownloadDataSource getImageLoader() {
    // The module is asked again on every call, so any reuse of the same manager depends on the
    // module itself. A null result throws NullPointerException.
    app.inject.download.DownloadDataSource manager = offlineMetadataModule.provideOfflineMetadataCategory();
    Preconditions.checkNotNull(manager, "Cannot return null from a non-@Nullable @Provides method");
    return manager;
  }

  @Override
  public app.prefs.SettingsStore getSettingsStore() {
    return serviceStoreProvider.get();
  }

  @Override
  public app.util2.LocalBroadcastHelper getSharedPrefs() {
    return broadcastSenderProvider.get();
  }

  @Override
  public Resources getResources() {
    return resourcesProvider.get();
  }

  @Override
  public com.lanvonex.core.util.RecallPolicy getUserSettings() {
    return playbackRulesProvider.get();
  }

  @Override
  public com.lanvonex.mobile.settopbox.RemotePlaybackController getAccountStore() {
    // First call builds RemotePlaybackController, and with it the cast stack and the player
    // controller.
    return setTopBoxSessionManagerProvider.get();
  }

  @Override
  public app.recording.series.RecordingActionsProvider getTvGuideStore() {
    // Cached RecordingActionsProvider from AppModule.
    return localContentRepositoryProvider.get();
  }

  @Override
  public app.di.presenter.DrmCapabilitiesProvider getPlaybackTracker() {
    return drmCapabilitiesProvider.get();
  }

  @Override
  public app.details.FragmentFactory getEventTracker() {
    return watchDetailFactoryProvider.get();
  }

  @Override
  public app.util2.VersionChecker getChannelSource() {
    // Returns the cached VersionChecker that the field name calls clockProvider.
    return clockProvider.get();
  }

  @Override
  public app.base.StreamSettingsCache getStartupConfig() {
    // Returns the cached StreamSettingsCache held in channelsUpdateSchedulerProvider.
    return channelsUpdateSchedulerProvider.get();
  }

  @Override
  public app.util2.NetworkMonitor getCacheStore() {
    return networkStatusProvider.get();
  }

  @Override
  public com.lanvonex.core.component.hub.vod.api.VodApi getVodHub() {
    return vodApiProvider.get();
  }

  @Override
  public com.lanvonex.mobile.cast.CastHelper getCastHelper() {
    // The same CastHelper the cast receiver and CastStateManager hold.
    return castPlayerProvider.get();
  }

  @Override
  public com.facebook.login.LoginManager getFacebookLoginManager() {
    // Cached; returns whatever LoginManager the module produced on first request, shared with
    // SsoLogoutHelper.
    return facebookLoginProvider.get();
  }

  @Override
  public com.lanvonex.core.epg.EpgCache getEpgCache() {
    // Combined EpgCache, distinct from the local repository getChannelGuide returns.
    return epgRepositoryProvider.get();
  }

  @Override
  public com.lanvonex.core.component.hub.vod.presenter.WatchListRepository getVodFavorites() {
    return vodPurchaseRepositoryProvider.get();
  }

  @Override
  public app.cast.CastStatus getBillingClient() {
    // First call builds CastStatus and the full cast stack beneath it.
    return castStatusProvider.get();
  }

  @Override
  public com.lanvonex.core.util.SsoLogoutHelper getErrorMapper() {
    return socialLoginHelperProvider.get();
  }

  @Override
  public StringResolver getRecordingSettings() {
    return stringResolverProvider.get();
  }

  @Override
  public com.lanvonex.core.service.retrofit.ZapiApi getServiceFactory() {
    // Same ZapiApi instance the ZapiClient and ConsentRepository use.
    return zapiApiProvider.get();
  }

  @Override
  public app.channel.FavoritesLoader getDataSource() {
    return streamSettingsProvider.get();
  }

  @Override
  public com.lanvonex.core.util.SubscriptionPurchaseHandler getSchedulers() {
    // Cached handler over the ZapiClient, AppSettings, AnalyticsTracker and Context.
    return subscriptionPurchaseHandlerProvider.get();
  }

  /**
   * The two setup calls must stay in this order. initializeSecondary() reads many provider fields
   * that only initialize() assigns, such as zapiClientProvider, settingsRepositoryProvider,
   * castPlayerProvider and watchManagerProvider. The constructor is private, so Builder.build() is
   * the only way to get an instance.
   */
  private DaggerAppComponent(final Builder builder) {
    initialize(builder);
    initializeSecondary(builder);
  }

  @Override
  public com.lanvonex.core.service.retrofit.WatchManager getApiService() {
    // First call builds WatchManager and the ZapiClient it needs.
    return watchManagerProvider.get();
  }

  /**
   * PlayerControl and DeviceIdentifier are new objects for each injected view, each with a new
   * ScreenInfo-based capabilities object. Only SettingsRepository, DateFormatter,
   * DrmCapabilitiesProvider, Resources and UserSettings are shared.
   */
  private VpView injectVpView2(final VpView view) {
    // The third StreamInfoPresenter argument is what AppVersionFactory.provide returns for a new
    // AmazonDeviceCheck, made on each injection.
    com.lanvonex.core.views.VpViewMembersInjector.injectPlayerControl(view,
        new com.lanvonex.core.component.player.StreamInfoPresenter(settingsRepositoryProvider.get(), dateFormatterProvider.get(), app.util2.AppVersionFactory.provide(new app.util2.AmazonDeviceCheck()), drmCapabilitiesProvider.get()));
    // A new DeviceIdentifier per view, not one from the unscoped deviceIdentifierProvider; both
    // use Resources and DefaultAppConfig.
    com.lanvonex.core.views.VpViewMembersInjector.injectDeviceIdentifier(view, new DeviceIdentifier(resourcesProvider.get(), userSettingsProvider.get()));
    return view;
  }

  /**
   * Builds a full WatchIntentFactory for each session. Cached bindings such as ZapiClient,
   * NetworkStatus, CastStatus, PlaybackRules and QualitySelector are shared with the rest of the
   * component. The channel repositories, query factories, availability checkers and playable
   * factories are new objects for every session and are not shared with anything else.
   */
  private app.calletra.TvSession injectTvInputSession(final app.calletra.TvSession session) {
    // The cached player controller, so every TV session shares it.
    app.calletra.TvSessionInjector.setPlaybackController(session, playerControllerProvider.get());
    Context context = contextProvider.get();
    // A new ZapiService.Starter per session, built from the cached Context.
    app.calletra.TvSessionInjector.setZapiServiceConfig(session, new ZapiService.Starter(context));
    app.calletra.TvSessionInjector.setChannelContract(session, tvChannelSyncProvider.get());
    // provideContentResolver() is called on the module every time, with no caching. Each of the
    // three calls in this method is null-checked separately, and a null result throws
    // NullPointerException before the session is fully injected.
    ContentResolver resolver = appModule.provideContentResolver();
    Preconditions.checkNotNull(resolver, "Cannot return null from a non-@Nullable @Provides method");
    app.calletra.TvSessionInjector.setContentResolver(session, resolver);
    // Cached LayoutInflater from the module, shared by all sessions.
    app.calletra.TvSessionInjector.setLayoutInflater(session, layoutInflaterProvider.get());
    // The cached WatchManager, shared with the cast receiver.
    app.calletra.TvSessionInjector.setWatchIntentRepository(session, watchManagerProvider.get());
    Object companion = app.channel.data.ChannelDataRepository.Companion;
    ContentResolver channelResolver = appModule.provideContentResolver();
    Preconditions.checkNotNull(channelResolver, "Cannot return null from a non-@Nullable @Provides method");
    // These three lines rebuild by hand what ChannelCursorReader_Factory builds, as new objects
    // for this session.
    com.lanvonex.core.service.GsonProvider timeSource = new com.lanvonex.core.service.GsonProvider();
    app.channel.data.ChannelData.Factory channelOrder = new app.channel.data.ChannelData.Factory();
    app.util2.ChannelCursorReader queryFactory = new app.util2.ChannelCursorReader(timeSource, channelOrder);
    // This repository goes straight into WatchIntentFactory. The validator further down gets its
    // own separate ChannelDataRepository built from a second resolver and query factory.
    app.channel.data.ChannelDataRepository channelDataRepository = new app.channel.data.ChannelDataRepository(channelResolver, queryFactory);
    // networkStatusProvider is cached, so this and the later networkStatusProvider.get() calls in
    // this method all return the same NetworkStatus instance.
    app.util2.NetworkMonitor networkStatus = networkStatusProvider.get();
    app.cast.CastStatus castStatus = castStatusProvider.get();
    // StreamTypeResolver is new per session but wraps the cached CastStatus.
    StreamTypeResolver streamTypeResolver = new StreamTypeResolver(castStatus);
    ContentResolver validatorResolver = appModule.provideContentResolver();
    Preconditions.checkNotNull(validatorResolver, "Cannot return null from a non-@Nullable @Provides method");
    com.lanvonex.core.service.GsonProvider validatorTimeSource = new com.lanvonex.core.service.GsonProvider();
    app.channel.data.ChannelData.Factory validatorChannelOrder = new app.channel.data.ChannelData.Factory();
    app.util2.ChannelCursorReader validatorQueryFactory = new app.util2.ChannelCursorReader(validatorTimeSource, validatorChannelOrder);
    app.channel.data.ChannelDataRepository validatorChannelDataRepository = new app.channel.data.ChannelDataRepository(validatorResolver, validatorQueryFactory);
    // Returns the same cached RecallPolicy as the later playbackRules read.
    com.lanvonex.core.util.RecallPolicy validatorPlaybackRules = playbackRulesProvider.get();
    app.util2.NetworkMonitor validatorNetworkStatus = networkStatusProvider.get();
    app.util2.NetworkMonitor qualityNetworkStatus = networkStatusProvider.get();
    // Mirrors the unscoped quality-provider and availability-checker chain, with new objects built
    // here for the validator.
    app.channel.data.ChannelQualityProvider validatorQualityProvider = new app.channel.data.ChannelQualityProvider(qualityNetworkStatus);
    app.channel.data.ChannelAvailabilityChecker validatorAvailabilityChecker = new app.channel.data.ChannelAvailabilityChecker(validatorQualityProvider);
    // The validator's channel repository and availability checker are its own, not the ones
    // WatchIntentFactory gets directly.
    WatchIntentParamsValidator validator = new WatchIntentParamsValidator(validatorChannelDataRepository, validatorPlaybackRules, validatorNetworkStatus, validatorAvailabilityChecker);
    com.lanvonex.core.service.retrofit.ZapiApi zapiApi = zapiApiProvider.get();
    com.lanvonex.core.util.RecallPolicy playbackRules = playbackRulesProvider.get();
    // Same call as GraphFactories.LanguageResolverModule.provideLanguageResolver, made with the
    // cached DateFormatter.
    app.language.LanguageResolver languageResolver = app.language.LanguageResolverFactory.newInstance(dateFormatterProvider.get());
    // Each playable factory below gets the one cached ZapiClient; the repeated get() calls do not
    // create new clients. Only the Factory objects themselves are new per session.
    com.lanvonex.core.service.retrofit.ZapiClient liveZapiClient = zapiClientProvider.get();
    app.details.FragmentFactory liveWatchDetailFactory = watchDetailFactoryProvider.get();
    com.lanvonex.core.player.types.LiveStreamPlayable.LiveStreamPlayableFactory liveStreamFactory = new com.lanvonex.core.player.types.LiveStreamPlayable.LiveStreamPlayableFactory(liveZapiClient, liveWatchDetailFactory);
    com.lanvonex.core.service.retrofit.ZapiClient recordingZapiClient = zapiClientProvider.get();
    app.details.FragmentFactory recordingWatchDetailFactory = watchDetailFactoryProvider.get();
    com.lanvonex.core.util.DateFormatter watchlistDataSource = watchlistDataSourceProvider.get();
    com.lanvonex.core.player.types.RecordingPlayable.RecordingPlayableFactory recordingFactory = new com.lanvonex.core.player.types.RecordingPlayable.RecordingPlayableFactory(recordingZapiClient, recordingWatchDetailFactory, watchlistDataSource);
    com.lanvonex.core.service.retrofit.ZapiClient recallZapiClient = zapiClientProvider.get();
    app.details.FragmentFactory recallWatchDetailFactory = watchDetailFactoryProvider.get();
    com.lanvonex.core.player.types.RecallPlayable.RecallPlayableFactory recallFactory = new com.lanvonex.core.player.types.RecallPlayable.RecallPlayableFactory(recallZapiClient, recallWatchDetailFactory);
    com.lanvonex.core.service.retrofit.ZapiClient timeshiftZapiClient = zapiClientProvider.get();
    app.details.FragmentFactory timeshiftWatchDetailFactory = watchDetailFactoryProvider.get();
    com.lanvonex.core.player.types.TimeshiftStream.TimeshiftFactory timeshiftFactory = new com.lanvonex.core.player.types.TimeshiftStream.TimeshiftFactory(timeshiftZapiClient, timeshiftWatchDetailFactory);
    com.lanvonex.core.service.retrofit.ZapiClient avodZapiClient = zapiClientProvider.get();
    app.details.FragmentFactory avodWatchDetailFactory = watchDetailFactoryProvider.get();
    com.lanvonex.core.player.types.AvodPlayable.AvodPlayableFactory avodFactory = new com.lanvonex.core.player.types.AvodPlayable.AvodPlayableFactory(avodZapiClient, avodWatchDetailFactory);
    com.lanvonex.core.service.retrofit.ZapiClient tvodRentalZapiClient = zapiClientProvider.get();
    app.prefs.SessionStore tvodRentalSessionStore = sessionStoreProvider.get();
    app.util2.LocalBroadcastHelper broadcastSender = broadcastSenderProvider.get();
    // No provider field holds TVOD factories or the offline recording factory; this method is
    // where they are built.
    com.lanvonex.core.player.types.TvodRentalStream.TvodRentalFactory tvodRentalFactory = new com.lanvonex.core.player.types.TvodRentalStream.TvodRentalFactory(tvodRentalZapiClient, tvodRentalSessionStore, broadcastSender);
    com.lanvonex.core.service.retrofit.ZapiClient tvodTrailerZapiClient = zapiClientProvider.get();
    app.prefs.SessionStore tvodTrailerSessionStore = sessionStoreProvider.get();
    // Takes the ZapiClient and SessionStore but not the broadcast helper, unlike the rental
    // factory above.
    com.lanvonex.core.player.types.TvodTrailerStream.TvodTrailerFactory tvodTrailerFactory = new com.lanvonex.core.player.types.TvodTrailerStream.TvodTrailerFactory(tvodTrailerZapiClient, tvodTrailerSessionStore);
    com.lanvonex.core.service.retrofit.ZapiClient vodTrailerZapiClient = zapiClientProvider.get();
    // A new trailer factory here, separate from the unscoped vodTrailerPlayableFactoryProvider the
    // cast converter uses.
    com.lanvonex.core.player.types.VodTrailerStream.Factory vodTrailerFactory = new com.lanvonex.core.player.types.VodTrailerStream.Factory(vodTrailerZapiClient);
    com.lanvonex.core.service.retrofit.ZapiClient vodMovieZapiClient = zapiClientProvider.get();
    com.lanvonex.core.component.hub.vod.status.VodStatusRepository vodMovieStatusRepository = vodStatusRepositoryProvider.get();
    com.lanvonex.core.player.types.VodMovieStream.Factory vodMovieFactory = new com.lanvonex.core.player.types.VodMovieStream.Factory(vodMovieZapiClient, vodMovieStatusRepository);
    com.lanvonex.core.service.retrofit.ZapiClient vodEpisodeZapiClient = zapiClientProvider.get();
    com.lanvonex.core.component.hub.vod.status.VodStatusRepository vodEpisodeStatusRepository = vodStatusRepositoryProvider.get();
    com.lanvonex.core.player.types.VodEpisodeStream.Factory vodEpisodeFactory = new com.lanvonex.core.player.types.VodEpisodeStream.Factory(vodEpisodeZapiClient, vodEpisodeStatusRepository);
    com.lanvonex.core.service.retrofit.ZapiClient offlineZapiClient = zapiClientProvider.get();
    // The offline recording factory takes only the ZapiClient.
    com.lanvonex.core.player.types.OfflineRecordingPlayable.OfflineRecordingPlayableFactory offlineRecordingFactory = new com.lanvonex.core.player.types.OfflineRecordingPlayable.OfflineRecordingPlayableFactory(offlineZapiClient);
    app.cast.CastStatus drmCastStatus = castStatusProvider.get();
    app.di.presenter.DrmCapabilitiesProvider drmCapabilities = drmCapabilitiesProvider.get();
    // Combines the cached CastStatus and cached DRM capabilities into a new per-session factory.
    app.di.presenter.WatchRequestDrmCapabilitiesFactory drmCapabilitiesFactory = new app.di.presenter.WatchRequestDrmCapabilitiesFactory(drmCastStatus, drmCapabilities);
    app.player.access.AccessPolicy adPlaybackConfig = adPlaybackConfigProvider.get();
    com.lanvonex.core.util.ThumbnailUrlBuilder qualitySelector = qualitySelectorProvider.get();
    app.util2.NetworkMonitor availabilityNetworkStatus = networkStatusProvider.get();
    // A third quality-provider and availability-checker pair, this one handed straight to
    // WatchIntentFactory.
    app.channel.data.ChannelQualityProvider availabilityQualityProvider = new app.channel.data.ChannelQualityProvider(availabilityNetworkStatus);
    app.channel.data.ChannelAvailabilityChecker availabilityChecker = new app.channel.data.ChannelAvailabilityChecker(availabilityQualityProvider);
    // Called on the module directly, so the module's provideOfflineDownloadManager() runs again
    // for every injected session. A null return throws NullPointerException before
    // injectWatchIntentFactory runs.
    app.inject.download.DownloadDataSource downloadManager = offlineMetadataModule.provideOfflineMetadataCategory();
    Preconditions.checkNotNull(downloadManager, "Cannot return null from a non-@Nullable @Provides method");
    // The cached VersionChecker is the last WatchIntentFactory argument.
    app.util2.VersionChecker clock = clockProvider.get();
    // The 24 arguments must follow WatchIntentFactory's parameter order; several share types, such
    // as the ZapiClient-based factories, so a swap may still compile.
    app.calletra.TvSessionInjector.setWatchIntentFactory(session,
        new WatchIntentFactory(channelDataRepository, networkStatus, streamTypeResolver, validator, zapiApi, playbackRules, languageResolver, liveStreamFactory, recordingFactory, recallFactory, timeshiftFactory, avodFactory, tvodRentalFactory, tvodTrailerFactory, vodTrailerFactory, vodMovieFactory,
        vodEpisodeFactory, offlineRecordingFactory, drmCapabilitiesFactory, adPlaybackConfig, qualitySelector, availabilityChecker, downloadManager, clock));
    // The same session object is returned, now with all seven members set.
    return session;
  }

  /**
   * Sets each member to the component's cached instance. Injecting the same object again reassigns
   * the same instances.
   */
  private app.base.BaseApplication injectBaseApplication(final app.base.BaseApplication baseApplication) {
    app.base.BaseApplicationMembersInjector.injectSettings(baseApplication, settingsRepositoryProvider.get());
    app.base.BaseApplicationMembersInjector.injectTracker(baseApplication, analyticsTrackerProvider.get());
    app.base.BaseApplicationMembersInjector.injectConfig(baseApplication, userSettingsProvider.get());
    app.base.BaseApplicationMembersInjector.injectInitializer(baseApplication, leakCanaryControllerProvider.get());
    app.base.BaseApplicationMembersInjector.injectAnalyticsLogger(baseApplication, timeoutProvider.get());
    app.base.BaseApplicationMembersInjector.injectScheduler(baseApplication, networkStatusProvider.get());
    app.base.BaseApplicationMembersInjector.injectCache(baseApplication, crashReporterProvider.get());
    return baseApplication;
  }

  /**
   * Every dependency injected here is cached, so repeated injections give the service the same
   * objects.
   */
  private ZapiService injectZapiService2(final ZapiService service) {
    com.lanvonex.core.service.BaseZapiServiceMembersInjector.injectAppComponent(service, settingsRepositoryProvider.get());
    // Asking for the ZapiClient here builds it, and its cached inputs, if no earlier caller has.
    com.lanvonex.core.service.BaseZapiServiceMembersInjector.injectZapiClient(service, zapiClientProvider.get());
    // The tracking API is the one built on the HTTP client directly, not on Retrofit.
    com.lanvonex.core.service.BaseZapiServiceMembersInjector.injectZapiRepository(service, trackingApiProvider.get());
    com.lanvonex.core.service.BaseZapiServiceMembersInjector.injectErrorReporter(service, analyticsTrackerProvider.get());
    com.lanvonex.core.service.BaseZapiServiceMembersInjector.injectTracker(service, sessionStoreProvider.get());
    com.lanvonex.core.service.BaseZapiServiceMembersInjector.injectBroadcastSender(service, broadcastSenderProvider.get());
    com.lanvonex.core.service.BaseZapiServiceMembersInjector.injectPreferences(service, webRequestHandlerProvider.get());
    return service;
  }

  private TifService injectTifService2(final TifService service) {
    // Both ZapiClient and EpgCache are cached, so every TifService shares them.
    com.lanvonex.core.service.TifServiceMembersInjector.injectZapiClient(service, zapiClientProvider.get());
    com.lanvonex.core.service.TifServiceMembersInjector.injectEpgRepository(service, epgRepositoryProvider.get());
    // A new scheduler for each injection. It is built on the cached WorkManager, the same as
    // epgSyncSchedulerProvider would produce.
    com.lanvonex.core.service.TifServiceMembersInjector.injectEpgJobScheduler(service, new com.lanvonex.core.epg.EpgUpdateScheduler(workManagerProvider.get()));
    return service;
  }

  /**
   * DeviceObserver and SetTopBoxClient are new per controller. The client reuses the shared HTTP
   * client with a new RequestBuilder.
   */
  private com.lanvonex.mobile.settopbox.SetTopBoxRouteController injectSetTopBoxRouteController(
      final com.lanvonex.mobile.settopbox.SetTopBoxRouteController controller) {
    // A new DelayedRunner per controller, not the one DelayedRunnerFactory.getInstance() returns.
    com.lanvonex.mobile.settopbox.SetTopBoxRouteControllerInjector.injectVolumeScheduler(controller, new com.lanvonex.core.util.DelayedRunner());
    com.lanvonex.mobile.settopbox.SetTopBoxRouteControllerInjector.injectStringResolver(controller, stringResolverProvider.get());
    // A new SetTopBoxClient and Clock per controller, over the one shared HTTP client.
    com.lanvonex.mobile.settopbox.SetTopBoxRouteControllerInjector.injectApiRoute(controller, new com.lanvonex.mobile.settopbox.SetTopBoxClient(httpClientProvider.get(), new Clock()));
    // The cached EasyCastManager is injected as the volume controller; the cached CastStateManager
    // follows as the cast controller.
    com.lanvonex.mobile.settopbox.SetTopBoxRouteControllerInjector.injectVolumeController(controller, castControllerProvider.get());
    com.lanvonex.mobile.settopbox.SetTopBoxRouteControllerInjector.injectCastController(controller, castManagerProvider.get());
    return controller;
  }

  /**
   * All three members are cached bindings, so the receiver shares them with the rest of the app.
   */
  private ZVideoIntentReceiver injectCastReceiver(final ZVideoIntentReceiver receiver) {
    // Getting CastHelper here can build the cast stack and EpgCache on first use.
    com.lanvonex.mobile.cast.ZVideoIntentReceiverMembersInjector.injectCastPlayer(receiver, castPlayerProvider.get());
    com.lanvonex.mobile.cast.ZVideoIntentReceiverMembersInjector.injectApiService(receiver, watchManagerProvider.get());
    com.lanvonex.mobile.cast.ZVideoIntentReceiverMembersInjector.injectCastStateManager(receiver, castManagerProvider.get());
    return receiver;
  }

  private CastOptionsProvider injectCastOptions(final CastOptionsProvider provider) {
    // Both members are cached, so every CastOptionsProvider sees the same DefaultAppConfig and
    // StringResolver.
    com.lanvonex.mobile.cast.CastOptionsProviderMembersInjector.injectVariant(provider, userSettingsProvider.get());
    com.lanvonex.mobile.cast.CastOptionsProviderMembersInjector.injectStringProvider(provider, stringResolverProvider.get());
    return provider;
  }

  /**
   * Repeats every BaseApplication member injection for MobileApp and then adds the app
   * initializer. Any member added to injectBaseApplication also has to be added here, or MobileApp
   * will not receive it.
   */
  private MobileApp injectMobileApp2(final MobileApp mobileApp) {
    // Same order and instances as injectBaseApplication.
    app.base.BaseApplicationMembersInjector.injectSettings(mobileApp, settingsRepositoryProvider.get());
    app.base.BaseApplicationMembersInjector.injectTracker(mobileApp, analyticsTrackerProvider.get());
    app.base.BaseApplicationMembersInjector.injectConfig(mobileApp, userSettingsProvider.get());
    app.base.BaseApplicationMembersInjector.injectInitializer(mobileApp, leakCanaryControllerProvider.get());
    app.base.BaseApplicationMembersInjector.injectAnalyticsLogger(mobileApp, timeoutProvider.get());
    app.base.BaseApplicationMembersInjector.injectScheduler(mobileApp, networkStatusProvider.get());
    app.base.BaseApplicationMembersInjector.injectCache(mobileApp, crashReporterProvider.get());
    // The initializer is new per injection but wraps the cached BaseApplication binding.
    com.lanvonex.mobile.MobileAppMembersInjector.injectAppInitializer(mobileApp, new com.lanvonex.mobile.AppboyInitializer(baseApplicationProvider.get()));
    return mobileApp;
  }

  @Override
  public app.recording.series.RecordingRepository getPlayerSettings() {
    return localContentStoreProvider.get();
  }

  @Override
  public void inject(final VpView vpView) {
    // Each injected view gets a new StreamInfoPresenter and DeviceIdentifier.
    injectVpView2(vpView);
  }

  /**
   * Every call builds a new WatchIntentFactory graph for the given session; see
   * injectTvInputSession.
   */
  @Override
  public void inject(final app.calletra.TvSession tvInputSession) {
    injectTvInputSession(tvInputSession);
  }

  @Override
  public void inject(final app.base.BaseApplication baseApplication) {
    // Injecting the same application twice sets the same cached instances again.
    injectBaseApplication(baseApplication);
  }

  @Override
  public void inject(final ZapiService zapiService) {
    injectZapiService2(zapiService);
  }

  @Override
  public void inject(final TifService tifService) {
    injectTifService2(tifService);
  }

  @Override
  public void inject(final com.lanvonex.mobile.settopbox.SetTopBoxRouteController setTopBoxRouteController) {
    // Each controller gets its own DelayedRunner and SetTopBoxClient, plus the cached cast
    // objects.
    injectSetTopBoxRouteController(setTopBoxRouteController);
  }

  @Override
  public void inject(final ZVideoIntentReceiver zVideoIntentReceiver) {
    injectCastReceiver(zVideoIntentReceiver);
  }

  @Override
  public void inject(final CastOptionsProvider castOptionsProvider) {
    injectCastOptions(castOptionsProvider);
  }

  @Override
  public void inject(final MobileApp mobileApp) {
    injectMobileApp2(mobileApp);
  }

  public static final class Builder {
    /**
     * Required: build() throws IllegalStateException if this is null.
     */
    private AppModule appModule;

    /**
     * Optional; build() creates a NetworkModule with its no-arg constructor when unset.
     */
    private NetworkModule networkModule;

    /**
     * Optional; build() creates a UserModule when unset.
     */
    private UserModule userModule;

    /**
     * Held as scheduleModule; initializeSecondary() also copies it into the component's appModule2
     * field.
     */
    private AppModule2 scheduleModule;

    /**
     * Optional; build() creates one when unset, and the component keeps it for calls it makes
     * directly.
     */
    private app.inject.metadata.OfflineMetadataModule offlineMetadataModule;

    /**
     * Private, so DaggerAppComponent.builder() is the only way to get a Builder.
     */
    private Builder() {
    }

    /**
     * appModule is the only required module and the only one with a setter. The other four are
     * always created here with their no-arg constructors. When appModule is missing, the message
     * reads "app.di.providers.AppModule must be set".
     */
    public AppComponent build() {
      // Checked before any default module is created, so a failed build() leaves the other fields
      // unchanged.
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class
            .getCanonicalName() + " must be set");
      }
      // The defaults are stored in the builder's own fields. Calling build() twice therefore
      // reuses the same module instances, but each component keeps its own cache, so no cached
      // binding is shared between the two components.
      if (networkModule == null) {
        // No setter exists for this or the three modules below, so build() always uses the
        // defaults created here.
        this.networkModule = new NetworkModule();
      }
      if (userModule == null) {
        this.userModule = new UserModule();
      }
      if (scheduleModule == null) {
        this.scheduleModule = new AppModule2();
      }
      if (offlineMetadataModule == null) {
        this.offlineMetadataModule = new app.inject.metadata.OfflineMetadataModule();
      }
      // The constructor runs initialize() and then initializeSecondary() against this builder's
      // module fields.
      return new DaggerAppComponent(this);
    }

    /**
     * The only setter; it returns this so calls can chain into build().
     */
    public Builder appModule(final AppModule appModule) {
      // A null module fails here at once with NullPointerException, rather than later in build().
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }
  }
}
