package app.di.main;

import android.app.Activity;
import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.view.LayoutInflater;

import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanvonex.android.iab.crossgrading.CrossGradingClient;
import com.lanvonex.core.component.channel.ChannelFactory;
import com.lanvonex.core.component.channel.ChannelFactory_Factory;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.hub.vod.api.VodApi;
import com.lanvonex.core.component.hub.vod.presenter.WatchListRepository;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.component.language.AudioLanguageSelector;
import com.lanvonex.core.component.language.AudioLanguageSelector_Factory;
import com.lanvonex.core.component.language.LanguageNameMapper;
import com.lanvonex.core.component.language.LanguageNameMapper_Factory;
import com.lanvonex.core.component.language.LanguageRepository;
import com.lanvonex.core.component.login.SocialLoginHelper;
import com.lanvonex.core.component.login.SocialLoginHelper_Factory;
import com.lanvonex.core.component.player.PlayerInfoStateFactory;
import com.lanvonex.core.component.player.PlayerStateHelper;
import com.lanvonex.core.component.shop.data.CatalogUpdateScheduler;
import com.lanvonex.core.epg.EpgDataSource;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.GsonProvider_Factory;
import com.lanvonex.core.service.ZapiRequests;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.ZapiServiceBuilder_Factory;
import com.lanvonex.core.service.retrofit.ResponseMapper_Factory;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiRestClient;
import com.lanvonex.core.service.retrofit.ZapiSessionHolder;
import com.lanvonex.core.util.AnalyticsScreenTracker;
import com.lanvonex.core.util.BrandLogoUrlBuilder;
import com.lanvonex.core.util.ConnectivityHelper;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.DensityConverter;
import com.lanvonex.core.util.DensityConverter_Factory;
import com.lanvonex.core.util.DeviceInfo;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.SsoLogoutHelper;
import com.lanvonex.core.util.SubscriptionPurchaseHandler;
import com.lanvonex.core.util.TextUtil;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.ThumbnailUrlBuilder_Factory;
import com.lanvonex.core.util.TimerFactory;
import com.lanvonex.core.util.logging.Logger;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileActivity_MembersInjector;
import com.lanvonex.mobile.ads.AdPresenter;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.EasyCastManager;
import com.lanvonex.mobile.cast.factory.CastPresenter;
import com.lanvonex.mobile.cast.factory.CastPresenter_Factory;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter_Factory;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetView;
import com.lanvonex.mobile.components.bottomsheet.MediaTracksHandler;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetFragment;
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetFragment_MembersInjector;
import com.lanvonex.mobile.components.common.bottomsheet.presenter.BottomSheetPresenter;
import com.lanvonex.mobile.components.detail.DetailsActivity;
import com.lanvonex.mobile.components.detail.DetailsActivity_MembersInjector;
import com.lanvonex.mobile.components.detail.MiniDetailPresenter;
import com.lanvonex.mobile.components.detail.MiniDetailRepository;
import com.lanvonex.mobile.components.easycast.list.CastDeviceAdapter_Factory;
import com.lanvonex.mobile.components.easycast.list.CastDevicePresenter;
import com.lanvonex.mobile.components.easycast.list.CastDevicePresenter_Factory;
import com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolder;
import com.lanvonex.mobile.components.easycast.list.CastDeviceViewHolder_Factory;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingAdapter;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingAdapter_Factory;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialog;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialog_MembersInjector;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.OnboardingActivity;
import com.lanvonex.mobile.components.login.OnboardingActivity_MembersInjector;
import com.lanvonex.mobile.components.login.OnboardingPresenterFactory;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControls;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter_Factory;
import com.lanvonex.mobile.drawer.DrawerFragmentFactory;
import com.lanvonex.mobile.components.consent.ConsentDialogPresenter;
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifier;
import com.lanvonex.mobile.iab.crossgrading.presenter.CrossGradingPresenter;
import com.lanvonex.mobile.settopbox.RemotePlaybackController;
import com.lanvonex.mobile.settopbox.SetTopBoxPlayer;
import app.feature.youthpin.YouthPinPresenter;
import com.lanvonex.mobile.fragments.EasyCastDialogFragment;
import com.lanvonex.mobile.fragments.EasyCastDialogFragment_MembersInjector;
import com.lanvonex.mobile.fragments.EasycastHowtoDialogFragment;
import com.lanvonex.mobile.fragments.EasycastHowtoDialogFragment_MembersInjector;
import com.lanvonex.mobile.fragments.NavigationDrawerFragment;
import com.lanvonex.mobile.fragments.NavigationDrawerFragment_MembersInjector;
import com.lanvonex.mobile.shortcut.ShortcutHelper;
import com.lanvonex.mobile.views.castcontroller.CastControllerOverlay;
import com.lanvonex.mobile.views.channelselect.ChannelListSelector;
import com.lanvonex.mobile.views.channelselect.ChannelListSelector_Factory;
import com.lanvonex.mobile.views.channelselect.ChannelSelectState;
import com.lanvonex.mobile.views.channelselect.StreamSelector;
import com.lanvonex.mobile.views.channelselect.StreamSelectorRouter;
import com.lanvonex.mobile.views.channelselect.StreamSelectorRouter_Factory;
import com.lanvonex.mobile.views.channelselect.StreamSelector_Factory;
import com.lanvonex.mobile.views.player.PlayerView;
import com.lanvonex.mobile.views.player.PlayerView_MembersInjector;

import javax.inject.Provider;

import adsdk.config.AdsSettings;
import adsdk.config.DeviceConfig;
import adsdk.config.UserConfig;
import adsdk.core.AdsManager;
import app.AppInfo;
import app.AppLifecycle;
import app.base.AppSettings;
import app.BaseActivity_MembersInjector;
import app.billing.data.BillingRepository;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.ChannelAvailabilityChecker_Factory;
import app.channel.ChannelCursorMapper_Factory;
import app.util2.ChannelCursorReader;
import app.channel.ChannelCursorReader_Factory;
import app.channel.ChannelRepository;
import app.channel.ChannelRepository_Factory;
import app.di.application.ComponentDependencies;
import app.ads.AdRepository;
import app.consent.ConsentRepository;
import app.feature.details.DetailsRepository;
import app.feature.easycast.DeviceItemMapper_Factory;
import app.feature.easycast.DeviceListAdapterFactory;
import app.feature.recording.RecordingInfoRepository;
import app.recording.series.RecordingRepository;
import app.recording.series.SeriesRecordingRepository;
import app.feature.recording.SeriesRecordingRepository_Factory;
import app.feature.teaser.TeaserPresenter;
import app.feature.teaser.TeaserTracking;
import app.stream.TeaserTrackingFactory;
import app.feature.usecase.YouthPinUseCase;
import app.di.factory.CancelRecordingUseCase;
import app.feature.usecase.recording.CancelRecordingUseCase_Factory;
import app.di.factory.RecordingInfoUseCase;
import app.feature.usecase.recording.RecordingInfoUseCase_Factory;
import app.di.factory.RecordingStateUseCase;
import app.feature.usecase.recording.RecordingStateUseCase_Factory;
import app.di.factory.StopSeriesRecordingUseCase;
import app.feature.usecase.recording.StopSeriesRecordingUseCase_Factory;
import app.helpers.AdUnitMapper_Factory;
import app.helpers.AdsConfigRepository;
import app.helpers.AdsConfigRepository_Factory;
import app.helpers.AppPreferences;
import app.helpers.ChannelDataSource;
import app.helpers.ChannelMapper;
import app.helpers.ChannelMapper_Factory;
import app.helpers.Clock_Factory;
import app.deeplink.DeepLinkHandler;
import app.helpers.DeviceCapabilities;
import app.util2.DialogHelper;
import app.helpers.DurationFormatter;
import app.util2.IntentFactory;
import app.helpers.IntentFactory_Factory;
import app.helpers.IntentLauncher;
import app.helpers.IntentLauncher_Factory;
import app.helpers.LanguagePreferences;
import com.lanvonex.mobile.orientation.OrientationController;
import app.util2.PlayServicesChecker;
import app.helpers.PlayServicesChecker_Factory;
import app.helpers.PlayerAccessChecker;
import app.helpers.PlayerAccessChecker_Factory;
import app.helpers.ResourceHelper;
import app.helpers.ScreenHelper;
import app.helpers.ScreenHelper_Factory;
import app.helpers.SessionPreferences;
import app.helpers.SnackbarHelper;
import app.helpers.TimeFormatter;
import app.util2.VersionChecker;
import app.language.LanguageResolver;
import app.helpers.language.LanguageResolver_Factory;
import app.localrecording.manager.LocalRecordingManager;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.localrecording.usecase.FetchLocalRecordingUseCase_Factory;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.localrecording.usecase.RemoveLocalRecordingUseCase_Factory;
import app.marketing.MarketingTracker;
import app.util2.NetworkMonitor;
import app.network.state.ConnectionStateRepository;
import app.player.PlayerManager;
import app.session.SessionHandler;
import app.tracking.Tracker;
import app.tracking.TrackingContext;
import app.tracking.TrackingContexts;
import app.widget.WidgetManager;
import app.widget.WidgetUpdater;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;

/**
 * Wiring for MainComponent. Objects reach callers with three lifetimes. DoubleCheck providers
 * build once per component on the first get() and lock while doing so. The SingleCheck provider
 * also keeps one value, but it does not lock. Every other provider, every GetXProvider and every
 * direct new below gives a fresh object, or a fresh lookup into dependencies, on each request.
 */
public final class AppComponentImpl implements MainComponent {
    /**
     * Message for a null returned by a dependencies accessor. Preconditions.checkNotNull throws
     * NullPointerException carrying this text.
     */
    private static final String NULL_FROM_COMPONENT = "Cannot return null from a non-@Nullable component method";
    /**
     * Message for a null returned by a module method called from this class, so the failure points
     * at the module rather than at dependencies.
     */
    private static final String NULL_FROM_PROVIDES = "Cannot return null from a non-@Nullable @Provides method";

    private Provider<PlayerAccessChecker> playerAccessCheckerProvider;
    private Provider<ChannelFactory> channelFactoryProvider;
    private Provider<ChannelDataSource> channelDataSourceProvider;
    private Provider<FetchLocalRecordingUseCase> fetchLocalRecordingUseCaseProvider;
    private Provider<ChannelRepository> channelRepositoryProvider;
    private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;
    private Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;
    private Provider<ProgramRecordingPresenter> programRecordingPresenterProvider;
    private Provider<ContentResolver> contentResolverProvider;
    private Provider<ChannelMapper> channelMapperProvider;
    private Provider<ChannelCursorReader> channelCursorReaderProvider;
    private Provider<EpgDataSource> epgDataSourceProvider;
    private Provider<ChannelListSelector> channelListSelectorProvider;
    private Provider<StreamSelector> streamSelectorProvider;
    private Provider<StreamSelectorRouter> streamSelectorRouterProvider;
    private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;
    private Provider<MediaBottomSheetView> mediaBottomSheetViewProvider;
    private Provider<LanguageRepository> languageRepositoryProvider;
    private Provider<LanguagePreferences> languagePreferencesProvider;
    private Provider<LanguageResolver> languageResolverProvider;
    private Provider<LanguageNameMapper> languageNameMapperProvider;
    private Provider<AudioLanguageSelector> audioLanguageSelectorProvider;
    private Provider<MediaBottomSheetPresenter> mediaBottomSheetPresenterProvider;
    private Provider<MediaTracksHandler> mediaTracksHandlerProvider;
    private Provider<Tracker> trackerProvider;
    private Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider;
    /**
     * Kept for getMediaPlayer(), which calls the module on every request instead
     * of going through a provider.
     */
    private MobileModule mobileModule;
    private Provider<ShortcutHelper> shortcutHelperProvider;
    private Provider<com.google.android.gms.ads.doubleclick.PublisherAdView> adRequestProvider;
    private Provider<DensityConverter> densityConverterProvider;
    /**
     * Source of every object this component does not build itself. It is assigned first in
     * initialize, before any accessor or GetXProvider can read it.
     */
    private ComponentDependencies dependencies;
    private Provider<DeviceInfo> deviceInfoProvider;
    private Provider<Context> contextProvider;
    private Provider<AdsConfigRepository> adsConfigRepositoryProvider;
    private Provider<androidx.appcompat.app.AlertDialog.Builder> dialogBuilderProvider;
    private Provider<CrossGradingClient> crossGradingClientProvider;
    private Provider<LayoutInflater> layoutInflaterProvider;
    private Provider<SubscriptionPurchaseHandler> subscriptionPurchaseHandlerProvider;
    private Provider<AppSettings> appSettingsProvider;
    private Provider<ZapiPurchaseNotifier> purchaseNotifierProvider;
    private Provider<com.facebook.CallbackManager> facebookCallbackProvider;
    private Provider<CrossGradingPresenter> crossGradingPresenterProvider;
    private Provider<GoogleSignInOptions> googleSignInOptionsProvider;
    private Provider<CastDevicePresenter> castDevicePresenterProvider;
    private Provider<GoogleApiAvailability> googleApiAvailabilityProvider;
    private Provider<CastDeviceViewHolder> castDeviceViewHolderProvider;
    private Provider<PlayServicesChecker> playServicesCheckerProvider;
    private Provider<CastStateManager> castStateManagerProvider;
    private Provider<com.google.android.gms.common.api.GoogleApiClient> googleApiClientProvider;
    private Provider<EasyCastManager> easyCastManagerProvider;
    private Provider<AmazonAuthorizationManager> amazonAuthorizationManagerProvider;
    private Provider<CastPresenter> castPresenterProvider;
    private Provider<com.google.android.gms.auth.api.signin.GoogleSignInClient> googleSignInClientProvider;
    private Provider<EasycastFullOnboardingAdapter> easycastFullOnboardingAdapterProvider;
    private Provider<SocialLoginHelper> socialLoginHelperProvider;
    private Provider<RecordingRepository> recordingRepositoryProvider;
    /**
     * Holds the builder's AppModule instance. programBottomSheetListener(), dialogBuilderProvider
     * and the ads wiring in injectMobileActivity call it.
     */
    private AppModule appComponent;
    private Provider<ZapiRestClient> zapiRestClientProvider;
    /**
     * Holds the builder's SocialLoginModule instance. getAdsClient() calls provideAdRequest on it
     * directly.
     */
    private SocialLoginModule appModule;
    private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;
    private Provider<Activity> activityHolder;
    private Provider<CancelRecordingUseCase> cancelRecordingUseCaseProvider;
    private Provider<AppPreferences> appPreferencesProvider;
    private Provider<RecordingStateUseCase> recordingStateUseCaseProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;
    private Provider<ZapiSessionHolder> zapiSessionHolderProvider;
    private Provider<RecordingInfoUseCase> recordingInfoUseCaseProvider;
    private Provider<DeviceCapabilities> deviceCapabilitiesProvider;
    private Provider<ConnectivityHelper> connectivityHelperProvider;
    private Provider<ScreenHelper> screenHelperProvider;
    private Provider<ProgramBottomSheetDialogFragment.Listener> programBottomSheetListenerProvider;
    private Provider<ResourceHelper> resourceHelperProvider;
    private Provider<ZapiService.Builder> zapiServiceBuilderProvider;
    private Provider<NetworkMonitor> networkMonitorProvider;
    private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;
    private Provider<AppInfo> appInfoProvider;
    private Provider<RecordingInfoRepository> recordingInfoRepositoryProvider;
    private Provider<IntentLauncher> intentLauncherProvider;
    private Provider<ZapiClient> zapiClientProvider;
    private Provider<PackageManager> packageManagerProvider;
    private Provider<SessionPreferences> sessionPreferencesProvider;

    /**
     * Builds the provider graph once for this component. Each create call stores the provider
     * references it is given at that moment, so a field has to be assigned before any later line
     * passes it on. If a provider is used before it is assigned, null is captured silently, and
     * the failure only shows up when that factory's get() runs.
     */
    private void initialize(AppHelperBuilder builder) {
        dependencies = builder.dependencies;
        // contextProvider comes first because most factories below capture it. It is cached, so
        // every object in this component that needs a Context gets the one SocialLoginModule
        // returned on the first get().
        contextProvider = DoubleCheck.provider(SocialLoginModule_ProvideContextFactory.create(builder.socialLoginModule));
        dialogBuilderProvider = AppModule_ProvideDialogBuilderFactory.create(builder.appModule, contextProvider);
        layoutInflaterProvider = DoubleCheck.provider(
                SocialLoginModule_ProvideLayoutInflaterFactory.create(builder.socialLoginModule, contextProvider));
        // GetXProvider wrappers put off each dependencies lookup until get() and null-check it
        // there. A missing dependency fails when something first asks for it, not while initialize
        // runs.
        appSettingsProvider = new GetAppSettingsProvider(builder.dependencies);
        facebookCallbackProvider = DoubleCheck.provider(
                SocialLoginModule_ProvideFacebookCallbackFactory.create(builder.socialLoginModule, appSettingsProvider));
        googleSignInOptionsProvider = DoubleCheck.provider(
                SocialLoginModule_ProvideGoogleSignInOptionsFactory.create(builder.socialLoginModule));
        googleApiAvailabilityProvider = new GetGoogleApiAvailabilityProvider(builder.dependencies);
        // Unscoped. googleApiClientProvider and castPresenterProvider each get their own checker
        // through it.
        playServicesCheckerProvider = PlayServicesChecker_Factory.create(contextProvider, googleApiAvailabilityProvider);
        googleApiClientProvider = DoubleCheck.provider(SocialLoginModule_ProvideGoogleApiClientFactory.create(
                builder.socialLoginModule, googleSignInOptionsProvider, appSettingsProvider, playServicesCheckerProvider));
        amazonAuthorizationManagerProvider = DoubleCheck.provider(
                SocialLoginModule_ProvideAmazonAuthorizationManagerFactory.create(builder.socialLoginModule, appSettingsProvider));
        googleSignInClientProvider = DoubleCheck.provider(
                SocialLoginModule_ProvideGoogleSignInClientFactory.create(builder.socialLoginModule));
        socialLoginHelperProvider = DoubleCheck.provider(SocialLoginHelper_Factory.create());
        appComponent = builder.appModule;
        appModule = builder.socialLoginModule;
        // activityHolder is cached, so whatever Activity SocialLoginModule returns on first use is
        // kept for the component's lifetime. The ScreenHelper below is also cached and is built
        // from it.
        activityHolder = DoubleCheck.provider(SocialLoginModule_ProvideActivityFactory.create(builder.socialLoginModule));
        appPreferencesProvider = new GetAppPreferencesProvider(builder.dependencies);
        resourcesProvider = new GetResourcesProvider(builder.dependencies);
        zapiSessionHolderProvider = new GetZapiSessionHolderProvider(builder.dependencies);
        deviceCapabilitiesProvider = new GetDeviceCapabilitiesProvider(builder.dependencies);
        // Cached. The five inputs are captured here, so activityHolder and the GetXProviders above
        // must already be assigned.
        screenHelperProvider = DoubleCheck.provider(ScreenHelper_Factory.create(activityHolder, appPreferencesProvider,
                resourcesProvider, zapiSessionHolderProvider, deviceCapabilitiesProvider));
        resourceHelperProvider = new GetResourceHelperProvider(builder.dependencies);
        networkMonitorProvider = new GetNetworkMonitorProvider(builder.dependencies);
        appInfoProvider = new GetAppInfoProvider(builder.dependencies);
        intentLauncherProvider = IntentLauncher_Factory.create(IntentFactory_Factory.create());
        packageManagerProvider = SocialLoginModule_ProvidePackageManagerFactory.create(builder.socialLoginModule, contextProvider);
        // Built once per component. getMediaPlayer() and playerAccessChecker()
        // both read this one instance.
        playerAccessCheckerProvider = DoubleCheck.provider(PlayerAccessChecker_Factory.create(resourceHelperProvider,
                networkMonitorProvider, appInfoProvider, appPreferencesProvider, Clock_Factory.create(),
                intentLauncherProvider, packageManagerProvider));
        channelDataSourceProvider = new GetChannelDataSourceProvider(builder.dependencies);
        channelRepositoryProvider = ChannelRepository_Factory.create(channelDataSourceProvider);
        channelAvailabilityCheckerProvider = ChannelAvailabilityChecker_Factory.create(channelRepositoryProvider);
        contentResolverProvider = new GetContentResolverProvider(builder.dependencies);
        channelMapperProvider = ChannelMapper_Factory.create(GsonProvider_Factory.create(), ChannelCursorMapper_Factory.create());
        channelCursorReaderProvider = ChannelCursorReader_Factory.create(contentResolverProvider, channelMapperProvider);
        epgDataSourceProvider = new GetEpgDataSourceProvider(builder.dependencies);
        // ChannelListSelector is cached per component, so every StreamSelector that the unscoped
        // streamSelectorProvider builds works on the same selector.
        channelListSelectorProvider = DoubleCheck.provider(ChannelListSelector_Factory.create(appInfoProvider,
                channelDataSourceProvider, channelAvailabilityCheckerProvider, channelCursorReaderProvider,
                epgDataSourceProvider));
        streamSelectorProvider = StreamSelector_Factory.create(channelListSelectorProvider);
        // The router is cached, so PlayerView and getNavigatorView() see one instance even
        // though streamSelectorProvider is unscoped.
        streamSelectorRouterProvider = DoubleCheck.provider(StreamSelectorRouter_Factory.create(streamSelectorProvider));
        // Cached on the first get(). Every MediaBottomSheetView and ProgramRecordingPresenter
        // built later uses the value SocialLoginModule returned that first time.
        fragmentManagerProvider = DoubleCheck.provider(
                SocialLoginModule_ProvideFragmentManagerFactory.create(builder.socialLoginModule));
        // Unscoped. Each MediaBottomSheetPresenter gets a new view, while the cached
        // fragmentManagerProvider stays shared.
        mediaBottomSheetViewProvider = AppModule_ProvideMediaBottomSheetViewFactory.create(builder.appModule,
                fragmentManagerProvider);
        languageRepositoryProvider = new GetLanguageRepositoryProvider(builder.dependencies);
        languagePreferencesProvider = new GetLanguagePreferencesProvider(builder.dependencies);
        languageResolverProvider = LanguageResolver_Factory.create(languagePreferencesProvider);
        languageNameMapperProvider = LanguageNameMapper_Factory.create(languageRepositoryProvider, languageResolverProvider);
        audioLanguageSelectorProvider = AudioLanguageSelector_Factory.create(appPreferencesProvider, languageResolverProvider);
        mediaBottomSheetPresenterProvider = MediaBottomSheetPresenter_Factory.create(mediaBottomSheetViewProvider,
                languageNameMapperProvider, audioLanguageSelectorProvider, appPreferencesProvider);
        // Unscoped chain: each get() creates a new handler, presenter and view.
        mediaTracksHandlerProvider = AppModule_ProvideMediaTracksHandlerFactory.create(builder.appModule,
                mediaBottomSheetPresenterProvider);
        trackerProvider = new GetTrackerProvider(builder.dependencies);
        // SingleCheck keeps one value without locking. If two threads hit the first get() at the
        // same time, each may build and receive its own ThumbnailUrlBuilder. After that, every
        // caller gets the stored value.
        thumbnailUrlBuilderProvider = SingleCheck.provider(
                ThumbnailUrlBuilder_Factory.create(trackerProvider, channelDataSourceProvider, resourcesProvider));
        mobileModule = builder.mobileModule;
        // Cached per component, created from the cached context on the first get().
        shortcutHelperProvider = DoubleCheck.provider(
                MobileModule_ProvideShortcutHelperFactory.create(builder.mobileModule, contextProvider));
        // Unscoped, as is AdsConfigRepository built on top of it, so nothing in this chain is
        // shared between consumers.
        adRequestProvider = SocialLoginModule_ProvideAdRequestFactory.create(builder.socialLoginModule, contextProvider);
        densityConverterProvider = DensityConverter_Factory.create(contextProvider);
        deviceInfoProvider = new GetDeviceInfoProvider(builder.dependencies);
        adsConfigRepositoryProvider = AdsConfigRepository_Factory.create(adRequestProvider, resourcesProvider,
                densityConverterProvider, deviceInfoProvider, AdUnitMapper_Factory.create());
        // The cross-grading client, purchase notifier and presenter below are each cached per
        // component. Every MobileActivity injection shares one presenter and the one client behind
        // it.
        crossGradingClientProvider = DoubleCheck.provider(
                MobileModule_ProvideCrossGradingClientFactory.create(builder.mobileModule, contextProvider));
        subscriptionPurchaseHandlerProvider = new GetSubscriptionPurchaseHandlerProvider(builder.dependencies);
        purchaseNotifierProvider = DoubleCheck.provider(MobileModule_ProvidePurchaseNotifierFactory.create(
                builder.mobileModule, subscriptionPurchaseHandlerProvider, zapiSessionHolderProvider));
        crossGradingPresenterProvider = DoubleCheck.provider(MobileModule_ProvideCrossGradingPresenterFactory.create(
                builder.mobileModule, crossGradingClientProvider, purchaseNotifierProvider));
        castDevicePresenterProvider = CastDevicePresenter_Factory.create(appPreferencesProvider);
        // Unscoped: every view holder gets its own CastDevicePresenter.
        castDeviceViewHolderProvider = CastDeviceViewHolder_Factory.create(contextProvider, castDevicePresenterProvider);
        castStateManagerProvider = new GetCastStateManagerProvider(builder.dependencies);
        easyCastManagerProvider = new GetEasyCastManagerProvider(builder.dependencies);
        // Unscoped. injectMobileActivity builds its CastPresenter directly rather than through
        // this provider.
        castPresenterProvider = CastPresenter_Factory.create(appSettingsProvider, castStateManagerProvider,
                easyCastManagerProvider, resourcesProvider, playServicesCheckerProvider);
        easycastFullOnboardingAdapterProvider = EasycastFullOnboardingAdapter_Factory.create(contextProvider,
                layoutInflaterProvider, castPresenterProvider);
        recordingRepositoryProvider = new GetRecordingRepositoryProvider(builder.dependencies);
        zapiRestClientProvider = new GetZapiRestClientProvider(builder.dependencies);
        // Unscoped. Every use case below, and ProgramRecordingPresenter itself, gets a separate
        // SeriesRecordingRepository each time it is built, so no state is shared between them
        // through this provider.
        seriesRecordingRepositoryProvider = SeriesRecordingRepository_Factory.create(zapiSessionHolderProvider,
                zapiRestClientProvider, appInfoProvider, recordingRepositoryProvider, ResponseMapper_Factory.create(),
                trackerProvider, deviceInfoProvider);
        cancelRecordingUseCaseProvider = CancelRecordingUseCase_Factory.create(seriesRecordingRepositoryProvider);
        recordingStateUseCaseProvider = RecordingStateUseCase_Factory.create(seriesRecordingRepositoryProvider);
        stopSeriesRecordingUseCaseProvider = StopSeriesRecordingUseCase_Factory.create(seriesRecordingRepositoryProvider);
        recordingInfoUseCaseProvider = RecordingInfoUseCase_Factory.create(seriesRecordingRepositoryProvider,
                deviceInfoProvider);
        connectivityHelperProvider = new GetConnectivityHelperProvider(builder.dependencies);
        programBottomSheetListenerProvider = AppModule_ProvideProgramBottomSheetListenerFactory.create(builder.appModule);
        zapiServiceBuilderProvider = ZapiServiceBuilder_Factory.create(contextProvider);
        localRecordingRepositoryProvider = new GetLocalRecordingRepositoryProvider(builder.dependencies);
        recordingInfoRepositoryProvider = new GetRecordingInfoRepositoryProvider(builder.dependencies);
        zapiClientProvider = new GetZapiClientProvider(builder.dependencies);
        sessionPreferencesProvider = new GetSessionPreferencesProvider(builder.dependencies);
        // Within this component, only ProgramRecordingPresenter receives this provider.
        // getMediaPlayer() builds its own ChannelFactory.
        channelFactoryProvider = ChannelFactory_Factory.create(trackerProvider, channelRepositoryProvider);
        fetchLocalRecordingUseCaseProvider = FetchLocalRecordingUseCase_Factory.create(localRecordingRepositoryProvider,
                deviceInfoProvider);
        removeLocalRecordingUseCaseProvider = RemoveLocalRecordingUseCase_Factory.create(localRecordingRepositoryProvider,
                deviceInfoProvider);
        // Unscoped and wired from 21 providers passed by position, so they must stay in the order
        // the factory's create method declares. The only consumer in this component is PlayerView,
        // which gets this provider rather than a built presenter.
        programRecordingPresenterProvider = ProgramRecordingPresenter_Factory.create(recordingRepositoryProvider,
                cancelRecordingUseCaseProvider, recordingStateUseCaseProvider, stopSeriesRecordingUseCaseProvider,
                recordingInfoUseCaseProvider, fragmentManagerProvider, appPreferencesProvider, connectivityHelperProvider,
                channelCursorReaderProvider, programBottomSheetListenerProvider, zapiServiceBuilderProvider,
                localRecordingRepositoryProvider, recordingInfoRepositoryProvider, zapiClientProvider,
                ResponseMapper_Factory.create(), channelAvailabilityCheckerProvider, sessionPreferencesProvider,
                seriesRecordingRepositoryProvider, channelFactoryProvider, fetchLocalRecordingUseCaseProvider,
                removeLocalRecordingUseCaseProvider);
    }

    /**
     * Entry point for creating a component. socialLoginModule and dependencies must be set on the
     * returned builder before build(), or build() throws IllegalStateException.
     */
    public static AppHelperBuilder builder() {
        return new AppHelperBuilder();
    }

    /**
     * Accessors like this one go to dependencies on every call and keep no copy. If it returns
     * null, they throw NullPointerException with NULL_FROM_COMPONENT.
     */
    @Override
    public LanguagePreferences languagePreferences() {
        return Preconditions.checkNotNull(dependencies.languagePreferences(), NULL_FROM_COMPONENT);
    }

    @Override
    public DeviceCapabilities deviceCapabilities() {
        return Preconditions.checkNotNull(dependencies.deviceCapabilities(), NULL_FROM_COMPONENT);
    }

    @Override
    public AppInfo appInfo() {
        return Preconditions.checkNotNull(dependencies.appInfo(), NULL_FROM_COMPONENT);
    }

    @Override
    public DeepLinkHandler deepLinkHandler() {
        return Preconditions.checkNotNull(dependencies.deepLinkHandler(), NULL_FROM_COMPONENT);
    }

    @Override
    public ZapiSessionHolder zapiSessionHolder() {
        return Preconditions.checkNotNull(dependencies.zapiSessionHolder(), NULL_FROM_COMPONENT);
    }

    @Override
    public LocalRecordingRepository getLocalRecordingStore() {
        return Preconditions.checkNotNull(dependencies.localRecordingRepository(), NULL_FROM_COMPONENT);
    }

    @Override
    public AppSettings getBootstrapper() {
        return Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT);
    }

    @Override
    public WatchListRepository getVodFavorites() {
        return Preconditions.checkNotNull(dependencies.watchListRepository(), NULL_FROM_COMPONENT);
    }

    @Override
    public ConnectionStateRepository connectionStateRepository() {
        return Preconditions.checkNotNull(dependencies.connectionStateRepository(), NULL_FROM_COMPONENT);
    }

    @Override
    public EasyCastManager getCastManager() {
        return Preconditions.checkNotNull(dependencies.easyCastManager(), NULL_FROM_COMPONENT);
    }

    @Override
    public ConsentRepository getAnalytics2() {
        return Preconditions.checkNotNull(dependencies.consentRepository(), NULL_FROM_COMPONENT);
    }

    @Override
    public GoogleApiAvailability getGoogleApi() {
        return Preconditions.checkNotNull(dependencies.googleApiAvailability(), NULL_FROM_COMPONENT);
    }

    @Override
    public BrandLogoUrlBuilder brandLogoUrlBuilder() {
        return Preconditions.checkNotNull(dependencies.brandLogoUrlBuilder(), NULL_FROM_COMPONENT);
    }

    @Override
    public ChannelSelectState channelSelectState() {
        return Preconditions.checkNotNull(dependencies.channelSelectState(), NULL_FROM_COMPONENT);
    }

    @Override
    public DateFormatter getWatchRepository() {
        return Preconditions.checkNotNull(dependencies.dateFormatter(), NULL_FROM_COMPONENT);
    }

    @Override
    public DeviceInfo deviceInfo() {
        return Preconditions.checkNotNull(dependencies.deviceInfo(), NULL_FROM_COMPONENT);
    }

    @Override
    public NetworkMonitor getCacheStore() {
        return Preconditions.checkNotNull(dependencies.networkMonitor(), NULL_FROM_COMPONENT);
    }

    @Override
    public CastStateManager getCastStateManager() {
        return Preconditions.checkNotNull(dependencies.castStateManager(), NULL_FROM_COMPONENT);
    }

    @Override
    public VersionChecker getConfig() {
        return Preconditions.checkNotNull(dependencies.versionChecker(), NULL_FROM_COMPONENT);
    }

    @Override
    public Tracker tracker() {
        return Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT);
    }

    @Override
    public LanguageRepository getLanguageManager() {
        return Preconditions.checkNotNull(dependencies.languageRepository(), NULL_FROM_COMPONENT);
    }

    @Override
    public ZapiEpgDataSource getEpgRepository() {
        return Preconditions.checkNotNull(dependencies.zapiEpgDataSource(), NULL_FROM_COMPONENT);
    }

    @Override
    public androidx.work.WorkManager getWorkManager() {
        return Preconditions.checkNotNull(dependencies.workManager(), NULL_FROM_COMPONENT);
    }

    @Override
    public Logger logger() {
        return Preconditions.checkNotNull(dependencies.logger(), NULL_FROM_COMPONENT);
    }

    @Override
    public SetTopBoxPlayer getImageLoader2() {
        return Preconditions.checkNotNull(dependencies.setTopBoxPlayer(), NULL_FROM_COMPONENT);
    }

    @Override
    public ContentResolver getContentResolver() {
        return Preconditions.checkNotNull(dependencies.contentResolver(), NULL_FROM_COMPONENT);
    }

    /**
     * Served from the cached provider. The first call runs SocialLoginModule's context factory,
     * and every later call returns that same object.
     */
    @Override
    public Context getAppContext() {
        return contextProvider.get();
    }

    @Override
    public ZapiClient getApiProvider() {
        return Preconditions.checkNotNull(dependencies.zapiClient(), NULL_FROM_COMPONENT);
    }

    /**
     * Built once per component on the first call, from the sign-in options, AppSettings and a
     * PlayServicesChecker. Later calls return the stored value.
     */
    @Override
    public com.google.android.gms.common.api.GoogleApiClient getGoogleApiClient() {
        return googleApiClientProvider.get();
    }

    @Override
    public ZapiRequests getAccountService() {
        return Preconditions.checkNotNull(dependencies.zapiRequests(), NULL_FROM_COMPONENT);
    }

    /**
     * Created on the first call and kept for the component's lifetime.
     */
    @Override
    public AmazonAuthorizationManager getAmazonAuthManager() {
        return amazonAuthorizationManagerProvider.get();
    }

    @Override
    public Application getApplication() {
        return Preconditions.checkNotNull(dependencies.application(), NULL_FROM_COMPONENT);
    }

    /**
     * Created on the first call from SocialLoginModule and AppSettings, then reused.
     */
    @Override
    public com.facebook.CallbackManager getFacebookCallbackManager() {
        return facebookCallbackProvider.get();
    }

    @Override
    public LocalRecordingManager localRecordingManager() {
        return Preconditions.checkNotNull(dependencies.localRecordingManager(), NULL_FROM_COMPONENT);
    }

    /**
     * Builds a new presenter on every call. The only shared parts are playerAccessChecker
     * (DoubleCheck), thumbnailUrlBuilder (SingleCheck) and the cached context. Everything else is
     * constructed here or looked up in dependencies each time. The module is called directly
     * rather than through a provider, so no result is kept.
     */
    @Override
    public MobileVideoControllerPresenter getMediaPlayer() {
        MobileModule module = mobileModule;
        Context context = contextProvider.get();
        MobileVideoControls videoControls = new MobileVideoControls(context);
        SessionPreferences sessionPreferences = Preconditions.checkNotNull(dependencies.sessionPreferences(),
                NULL_FROM_COMPONENT);
        ConnectivityHelper connectivityHelper = Preconditions.checkNotNull(dependencies.connectivityHelper(),
                NULL_FROM_COMPONENT);
        TimeFormatter timeFormatter = new TimeFormatter();
        TimerFactory timerFactory = new TimerFactory();
        // Passed as a Provider rather than a handler. Each get() the presenter makes creates a new
        // MediaTracksHandler, with its own MediaBottomSheetPresenter and view, so the presenter
        // decides when and how often that happens.
        Provider<MediaTracksHandler> mediaTracksHandler = mediaTracksHandlerProvider;
        // A second lookup of the same dependency. This one goes only to PlayerStateHelper, while
        // the earlier one is handed straight to the presenter.
        ConnectivityHelper playerConnectivityHelper = Preconditions.checkNotNull(dependencies.connectivityHelper(),
                NULL_FROM_COMPONENT);
        AppPreferences playerPreferences = Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT);
        PlayerAccessChecker playerAccessChecker = playerAccessCheckerProvider.get();
        // PlayerStateHelper gets its own TimeFormatter, separate from the one passed to the
        // presenter itself.
        TimeFormatter playerTimeFormatter = new TimeFormatter();
        PlayerStateHelper playerStateHelper = new PlayerStateHelper(playerConnectivityHelper, playerPreferences,
                playerAccessChecker, playerTimeFormatter);
        PlayerInfoStateFactory playerInfoStateFactory = new PlayerInfoStateFactory();
        Context orientationContext = contextProvider.get();
        AppPreferences orientationPreferences = Preconditions.checkNotNull(dependencies.appPreferences(),
                NULL_FROM_COMPONENT);
        OrientationController orientationController = new OrientationController(orientationContext,
                orientationPreferences);
        CastStateManager castStateManager = Preconditions.checkNotNull(dependencies.castStateManager(),
                NULL_FROM_COMPONENT);
        EpgRepository epgRepository = Preconditions.checkNotNull(dependencies.epgRepository(), NULL_FROM_COMPONENT);
        ThumbnailUrlBuilder thumbnailUrlBuilder = thumbnailUrlBuilderProvider.get();
        Tracker tracker = Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT);
        ChannelDataSource channelDataSource = Preconditions.checkNotNull(dependencies.channelDataSource(),
                NULL_FROM_COMPONENT);
        // ChannelRepository and ChannelFactory are constructed here rather than taken from
        // channelRepositoryProvider or channelFactoryProvider, so each presenter gets its own
        // pair.
        ChannelRepository channelRepository = new ChannelRepository(channelDataSource);
        MobileVideoControllerPresenter presenter = module.provideMobileVideoControllerPresenter(videoControls,
                sessionPreferences, connectivityHelper, timeFormatter, timerFactory, mediaTracksHandler,
                playerStateHelper, playerInfoStateFactory, orientationController, castStateManager, epgRepository,
                thumbnailUrlBuilder, new ChannelFactory(tracker, channelRepository));
        // The value comes from a MobileModule method, so a null is reported with
        // NULL_FROM_PROVIDES rather than the component message.
        return Preconditions.checkNotNull(presenter, NULL_FROM_PROVIDES);
    }

    @Override
    public SessionPreferences sessionPreferences() {
        return Preconditions.checkNotNull(dependencies.sessionPreferences(), NULL_FROM_COMPONENT);
    }

    @Override
    public WidgetManager widgetManager() {
        return Preconditions.checkNotNull(dependencies.widgetManager(), NULL_FROM_COMPONENT);
    }

    @Override
    public Resources getResources() {
        return Preconditions.checkNotNull(dependencies.resources(), NULL_FROM_COMPONENT);
    }

    @Override
    public com.google.android.gms.auth.api.signin.GoogleSignInClient getGoogleSignInClient() {
        return googleSignInClientProvider.get();
    }

    @Override
    public ConnectivityHelper connectivityHelper() {
        return Preconditions.checkNotNull(dependencies.connectivityHelper(), NULL_FROM_COMPONENT);
    }

    /**
     * One instance per component, created on the first call.
     */
    @Override
    public SocialLoginHelper socialLoginHelper() {
        return socialLoginHelperProvider.get();
    }

    @Override
    public RemotePlaybackController getBottomSheetController() {
        return Preconditions.checkNotNull(dependencies.remotePlaybackController(), NULL_FROM_COMPONENT);
    }

    /**
     * One instance per component, built from the cached context.
     */
    @Override
    public LayoutInflater getLayoutInflater() {
        return layoutInflaterProvider.get();
    }

    @Override
    public RecordingInfoRepository recordingInfoRepository() {
        return Preconditions.checkNotNull(dependencies.recordingInfoRepository(), NULL_FROM_COMPONENT);
    }

    /**
     * Calls the SocialLoginModule stored in appModule on every request and caches nothing. Each
     * call gets whatever provideAdRequest creates at that moment.
     */
    @Override
    public com.google.android.gms.ads.doubleclick.PublisherAdView getAdsClient() {
        return Preconditions.checkNotNull(appModule.provideAdRequest(contextProvider.get()), NULL_FROM_PROVIDES);
    }

    @Override
    public BillingRepository billingRepository() {
        return Preconditions.checkNotNull(dependencies.billingRepository(), NULL_FROM_COMPONENT);
    }

    /**
     * A new DialogHelper on each call. It receives dialogBuilderProvider itself, which is
     * unscoped, so each get() it makes asks AppModule for a fresh value.
     */
    @Override
    public DialogHelper getUserRepository() {
        AppSettings appSettings = Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT);
        Provider<androidx.appcompat.app.AlertDialog.Builder> dialogBuilderProvider = this.dialogBuilderProvider;
        AppPreferences appPreferences = Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT);
        return new DialogHelper(appSettings, dialogBuilderProvider, appPreferences);
    }

    @Override
    public DetailsRepository detailsRepository() {
        return Preconditions.checkNotNull(dependencies.detailsRepository(), NULL_FROM_COMPONENT);
    }

    /**
     * Same instance for the component's lifetime. getMediaPlayer() hands this
     * instance to every PlayerStateHelper it builds.
     */
    @Override
    public PlayerAccessChecker playerAccessChecker() {
        return playerAccessCheckerProvider.get();
    }

    @Override
    public ResourceHelper resourceHelper() {
        return Preconditions.checkNotNull(dependencies.resourceHelper(), NULL_FROM_COMPONENT);
    }

    /**
     * One router per component, also injected into every PlayerView.
     */
    @Override
    public StreamSelectorRouter getNavigatorView() {
        return streamSelectorRouterProvider.get();
    }

    @Override
    public AppLifecycle appLifecycle() {
        return Preconditions.checkNotNull(dependencies.appLifecycle(), NULL_FROM_COMPONENT);
    }

    /**
     * One instance per component, created with the cached activityHolder, so it sees the Activity
     * supplied on first use.
     */
    @Override
    public ScreenHelper screenHelper() {
        return screenHelperProvider.get();
    }

    @Override
    public ChannelDataSource channelDataSource() {
        return Preconditions.checkNotNull(dependencies.channelDataSource(), NULL_FROM_COMPONENT);
    }

    /**
     * Calls AppModule on every request; no result is cached here.
     */
    @Override
    public ProgramBottomSheetDialogFragment.Listener programBottomSheetListener() {
        return Preconditions.checkNotNull(appComponent.provideProgramBottomSheetListener(), NULL_FROM_PROVIDES);
    }

    @Override
    public VodApi getVodHub() {
        return Preconditions.checkNotNull(dependencies.vodApi(), NULL_FROM_COMPONENT);
    }

    @Override
    public CastHelper getCastDevices() {
        return Preconditions.checkNotNull(dependencies.castHelper(), NULL_FROM_COMPONENT);
    }

    /**
     * Returned as is. Unlike the other accessors there is no null check, so a null from
     * dependencies reaches the caller unchanged.
     */
    @Override
    public com.facebook.login.LoginManager getFacebookLoginManager() {
        return dependencies.facebookLoginClient();
    }

    @Override
    public EpgRepository epgRepository() {
        return Preconditions.checkNotNull(dependencies.epgRepository(), NULL_FROM_COMPONENT);
    }

    @Override
    public VodStatusRepository getVodCatalog() {
        return Preconditions.checkNotNull(dependencies.vodStatusRepository(), NULL_FROM_COMPONENT);
    }

    @Override
    public MarketingTracker marketingTracker() {
        return Preconditions.checkNotNull(dependencies.marketingTracker(), NULL_FROM_COMPONENT);
    }

    @Override
    public ProgramTimeFormatter getDeviceInfo() {
        return Preconditions.checkNotNull(dependencies.programTimeFormatter(), NULL_FROM_COMPONENT);
    }

    @Override
    public AppPreferences appPreferences() {
        return Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT);
    }

    @Override
    public ZapiRestClient zapiRestClient() {
        return Preconditions.checkNotNull(dependencies.zapiRestClient(), NULL_FROM_COMPONENT);
    }

    @Override
    public PlayerManager playerManager() {
        return Preconditions.checkNotNull(dependencies.playerManager(), NULL_FROM_COMPONENT);
    }

    @Override
    public SubscriptionPurchaseHandler getSchedulers() {
        return Preconditions.checkNotNull(dependencies.subscriptionPurchaseHandler(), NULL_FROM_COMPONENT);
    }

    /**
     * Private, so instances come only from AppHelperBuilder.build(), which has already checked the
     * required inputs.
     */
    private AppComponentImpl(AppHelperBuilder builder) {
        initialize(builder);
    }

    /**
     * Sets every injected member of MobileActivity, base-class members first. Each inject overload
     * is chosen by the static type of its argument, so changing a local's declared type here can
     * route a value to a different member. A null from any dependencies accessor throws
     * NullPointerException partway through and leaves the activity partly injected. DialogHelper,
     * SessionHandler, CastPresenter, MiniDetailPresenter, AdsManager and the three schedulers are
     * built new on every call. Only shortcutHelperProvider and crossGradingPresenterProvider give
     * values shared across injections.
     */
    private MobileActivity injectMobileActivity(MobileActivity activity) {
        BaseActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.deviceInfo(), NULL_FROM_COMPONENT));
        // SessionPreferences is passed to the base class twice: once through this named method and
        // once through the inject overload a few lines below.
        BaseActivity_MembersInjector.injectSessionPreferences(activity,
                Preconditions.checkNotNull(dependencies.sessionPreferences(), NULL_FROM_COMPONENT));
        AppSettings dialogSettings = Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT);
        Provider<androidx.appcompat.app.AlertDialog.Builder> dialogBuilderProvider = this.dialogBuilderProvider;
        AppPreferences dialogPreferences = Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT);
        // This DialogHelper is a separate object from the one MobileActivity_MembersInjector
        // receives further down, so the activity holds two instances.
        BaseActivity_MembersInjector.inject(activity,
                new DialogHelper(dialogSettings, dialogBuilderProvider, dialogPreferences));
        BaseActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.zapiClient(), NULL_FROM_COMPONENT));
        BaseActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.logger(), NULL_FROM_COMPONENT));
        BaseActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.sessionPreferences(), NULL_FROM_COMPONENT));
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.zapiSessionHolder(), NULL_FROM_COMPONENT));
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.subscriptionPurchaseHandler(), NULL_FROM_COMPONENT));
        Context drawerContext = contextProvider.get();
        AppInfo drawerAppInfo = Preconditions.checkNotNull(dependencies.appInfo(), NULL_FROM_COMPONENT);
        Tracker drawerTracker = Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT);
        AppPreferences drawerPreferences = Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT);
        AppPreferences drawerSessionPreferences = Preconditions.checkNotNull(dependencies.appPreferences(),
                NULL_FROM_COMPONENT);
        ZapiSessionHolder drawerSessionHolder = Preconditions.checkNotNull(dependencies.zapiSessionHolder(),
                NULL_FROM_COMPONENT);
        AppSettings drawerSessionSettings = Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT);
        Tracker drawerSessionTracker = Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT);
        // The drawer factory gets its own SessionHandler, separate from the one injected directly
        // further down. Both are built from the same four dependencies.
        MobileActivity_MembersInjector.inject(activity, DrawerFragmentFactory.create(drawerContext, drawerAppInfo,
                drawerTracker, drawerPreferences, new SessionHandler(drawerSessionPreferences, drawerSessionHolder,
                        drawerSessionSettings, drawerSessionTracker)));
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.castHelper(), NULL_FROM_COMPONENT));
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.castStateManager(), NULL_FROM_COMPONENT));
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.deviceInfo(), NULL_FROM_COMPONENT));
        // AdsManager is put together from four AppModule results, and provideAdsManager runs once
        // for each injected activity.
        AppModule adsModule = appComponent;
        Application application = Preconditions.checkNotNull(dependencies.application(), NULL_FROM_COMPONENT);
        // DeviceConfig uses a TrackingContext created here. The activity later receives separately
        // created ones from TrackingContexts.create.
        DeviceConfig deviceConfig = Preconditions.checkNotNull(
                appComponent.provideDeviceConfig(TrackingContexts.create(contextProvider.get())), NULL_FROM_PROVIDES);
        AppModule userConfigModule = appComponent;
        AppSettings userConfigSettings = Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT);
        Context playServicesContext = contextProvider.get();
        GoogleApiAvailability googleApiAvailability = Preconditions.checkNotNull(dependencies.googleApiAvailability(),
                NULL_FROM_COMPONENT);
        // UserConfig gets its own PlayServicesChecker, built here instead of taken from
        // playServicesCheckerProvider.
        UserConfig userConfig = Preconditions.checkNotNull(userConfigModule.provideUserConfig(userConfigSettings,
                new PlayServicesChecker(playServicesContext, googleApiAvailability)), NULL_FROM_PROVIDES);
        AdsSettings adsSettings = Preconditions.checkNotNull(appComponent.provideAdsSettings(), NULL_FROM_PROVIDES);
        AdsManager adsManager = Preconditions.checkNotNull(
                adsModule.provideAdsManager(application, deviceConfig, userConfig, adsSettings), NULL_FROM_PROVIDES);
        MobileActivity_MembersInjector.inject(activity, adsManager);
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.appInfo(), NULL_FROM_COMPONENT));
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT));
        MobileActivity_MembersInjector.inject(activity, TrackingContexts.create(contextProvider.get()));
        MobileActivity_MembersInjector.inject(activity, new TextUtil());
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT));
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.resourceHelper(), NULL_FROM_COMPONENT));
        AppSettings helperSettings = Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT);
        Provider<androidx.appcompat.app.AlertDialog.Builder> helperDialogBuilderProvider = this.dialogBuilderProvider;
        AppPreferences helperPreferences = Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT);
        MobileActivity_MembersInjector.inject(activity,
                new DialogHelper(helperSettings, helperDialogBuilderProvider, helperPreferences));
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.playerManager(), NULL_FROM_COMPONENT));
        Context snackbarContext = contextProvider.get();
        AppPreferences snackbarPreferences = Preconditions.checkNotNull(dependencies.appPreferences(),
                NULL_FROM_COMPONENT);
        MobileActivity_MembersInjector.inject(activity, SnackbarHelper.create(snackbarContext, snackbarPreferences,
                Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT)));
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT));
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.easyCastManager(), NULL_FROM_COMPONENT));
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.deviceCapabilities(), NULL_FROM_COMPONENT));
        AppPreferences sessionPreferences = Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT);
        ZapiSessionHolder sessionHolder = Preconditions.checkNotNull(dependencies.zapiSessionHolder(),
                NULL_FROM_COMPONENT);
        AppSettings sessionSettings = Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT);
        Tracker sessionTracker = Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT);
        MobileActivity_MembersInjector.inject(activity,
                new SessionHandler(sessionPreferences, sessionHolder, sessionSettings, sessionTracker));
        // The shortcut helper is cached per component, so every injected activity gets the same
        // one.
        MobileActivity_MembersInjector.inject(activity, shortcutHelperProvider.get());
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.remotePlaybackController(), NULL_FROM_COMPONENT));
        MobileActivity_MembersInjector.inject(activity, new CastControllerOverlay());
        Tracker screenTracker = Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT);
        TrackingContext trackingContext = TrackingContexts.create(contextProvider.get());
        MobileActivity_MembersInjector.inject(activity, new AnalyticsScreenTracker(screenTracker, trackingContext));
        AppSettings castSettings = Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT);
        CastStateManager castStateManager = Preconditions.checkNotNull(dependencies.castStateManager(),
                NULL_FROM_COMPONENT);
        EasyCastManager castEasyCastManager = Preconditions.checkNotNull(dependencies.easyCastManager(),
                NULL_FROM_COMPONENT);
        Resources castResources = Preconditions.checkNotNull(dependencies.resources(), NULL_FROM_COMPONENT);
        Context castContext = contextProvider.get();
        GoogleApiAvailability castAvailability = Preconditions.checkNotNull(dependencies.googleApiAvailability(),
                NULL_FROM_COMPONENT);
        PlayServicesChecker playServicesChecker = new PlayServicesChecker(castContext, castAvailability);
        // This CastPresenter is constructed directly, so it is not the instance
        // EasycastFullOnboardingAdapter receives through castPresenterProvider.
        MobileActivity_MembersInjector.inject(activity, new CastPresenter(castSettings, castStateManager,
                castEasyCastManager, castResources, playServicesChecker));
        Resources detailResources = Preconditions.checkNotNull(dependencies.resources(), NULL_FROM_COMPONENT);
        ZapiClient detailZapiClient = Preconditions.checkNotNull(dependencies.zapiClient(), NULL_FROM_COMPONENT);
        EpgRepository detailEpgRepository = Preconditions.checkNotNull(dependencies.epgRepository(), NULL_FROM_COMPONENT);
        MiniDetailRepository miniDetailRepository = new MiniDetailRepository(detailEpgRepository);
        Tracker detailTracker = Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT);
        // Passed as a Provider. Each get() the presenter makes builds a new AdsConfigRepository,
        // with a fresh result from the unscoped adRequestProvider.
        Provider<AdsConfigRepository> adsConfigRepositoryProvider = this.adsConfigRepositoryProvider;
        ZapiRestClient adRestClient = Preconditions.checkNotNull(dependencies.zapiRestClient(), NULL_FROM_COMPONENT);
        AdRepository adRepository = new AdRepository(adRestClient);
        EasyCastManager detailEasyCastManager = Preconditions.checkNotNull(dependencies.easyCastManager(),
                NULL_FROM_COMPONENT);
        MobileActivity_MembersInjector.inject(activity, new MiniDetailPresenter(detailResources, detailZapiClient,
                miniDetailRepository, detailTracker, adsConfigRepositoryProvider, adRepository, detailEasyCastManager));
        ConsentRepository consentRepository = Preconditions.checkNotNull(dependencies.consentRepository(),
                NULL_FROM_COMPONENT);
        Tracker consentTracker = Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT);
        AppPreferences consentPreferences = Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT);
        MobileActivity_MembersInjector.inject(activity,
                new ConsentDialogPresenter(consentRepository, consentTracker, consentPreferences));
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.epgRepository(), NULL_FROM_COMPONENT));
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.recordingRepository(), NULL_FROM_COMPONENT));
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.localRecordingRepository(), NULL_FROM_COMPONENT));
        Tracker adTracker = Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT);
        ZapiRestClient adPresenterRestClient = Preconditions.checkNotNull(dependencies.zapiRestClient(),
                NULL_FROM_COMPONENT);
        MobileActivity_MembersInjector.inject(activity, new AdPresenter(adTracker, adPresenterRestClient));
        Tracker youthPinTracker = Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT);
        AppPreferences youthPinPreferences = Preconditions.checkNotNull(dependencies.appPreferences(),
                NULL_FROM_COMPONENT);
        YouthPinUseCase youthPinUseCase = new YouthPinUseCase(youthPinTracker, youthPinPreferences);
        MobileActivity_MembersInjector.inject(activity, new YouthPinPresenter(youthPinUseCase));
        MobileActivity_MembersInjector.inject(activity, new WidgetUpdater());
        MobileActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.appLifecycle(), NULL_FROM_COMPONENT));
        // Each scheduler does its own workManager lookup, and all three are new objects on every
        // injection.
        androidx.work.WorkManager channelsWorkManager = Preconditions.checkNotNull(dependencies.workManager(), NULL_FROM_COMPONENT);
        MobileActivity_MembersInjector.inject(activity, new ChannelsUpdateScheduler(channelsWorkManager));
        androidx.work.WorkManager epgWorkManager = Preconditions.checkNotNull(dependencies.workManager(), NULL_FROM_COMPONENT);
        MobileActivity_MembersInjector.inject(activity, new EpgUpdateScheduler(epgWorkManager));
        androidx.work.WorkManager catalogWorkManager = Preconditions.checkNotNull(dependencies.workManager(), NULL_FROM_COMPONENT);
        MobileActivity_MembersInjector.inject(activity, new CatalogUpdateScheduler(catalogWorkManager));
        // Comes from a DoubleCheck provider, so every MobileActivity injected through this
        // component gets the same presenter.
        MobileActivity_MembersInjector.inject(activity, crossGradingPresenterProvider.get());
        return activity;
    }

    @Override
    public RecordingRepository getPlayerSettings() {
        return Preconditions.checkNotNull(dependencies.recordingRepository(), NULL_FROM_COMPONENT);
    }

    @Override
    public void inject(MobileActivity activity) {
        injectMobileActivity(activity);
    }

    @Override
    public void inject(DetailsActivity activity) {
        injectDetailsActivity(activity);
    }

    @Override
    public void inject(NavigationDrawerFragment fragment) {
        injectNavigationDrawerFragment(fragment);
    }

    @Override
    public void inject(OnboardingActivity activity) {
        injectOnboardingActivity(activity);
    }

    @Override
    public void inject(EasyCastDialogFragment fragment) {
        injectEasyCastDialogFragment(fragment);
    }

    @Override
    public void inject(EasycastFullOnboardingDialog dialog) {
        injectEasycastFullOnboardingDialog(dialog);
    }

    @Override
    public void inject(EasycastHowtoDialogFragment fragment) {
        injectEasycastHowtoDialogFragment(fragment);
    }

    @Override
    public void inject(PlayerView view) {
        injectPlayerView(view);
    }

    @Override
    public void inject(RecordingBottomSheetFragment fragment) {
        injectRecordingBottomSheetFragment(fragment);
    }

    /**
     * Repeats the base-class part of injectMobileActivity in the same order, then sets the three
     * DetailsActivity members. A null from dependencies throws before the later members are set.
     */
    private DetailsActivity injectDetailsActivity(DetailsActivity activity) {
        BaseActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.deviceInfo(), NULL_FROM_COMPONENT));
        BaseActivity_MembersInjector.injectSessionPreferences(activity,
                Preconditions.checkNotNull(dependencies.sessionPreferences(), NULL_FROM_COMPONENT));
        AppSettings dialogSettings = Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT);
        Provider<androidx.appcompat.app.AlertDialog.Builder> dialogBuilderProvider = this.dialogBuilderProvider;
        AppPreferences dialogPreferences = Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT);
        BaseActivity_MembersInjector.inject(activity,
                new DialogHelper(dialogSettings, dialogBuilderProvider, dialogPreferences));
        BaseActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.zapiClient(), NULL_FROM_COMPONENT));
        BaseActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.logger(), NULL_FROM_COMPONENT));
        BaseActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.sessionPreferences(), NULL_FROM_COMPONENT));
        DetailsActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.channelDataSource(), NULL_FROM_COMPONENT));
        DetailsActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.resourceHelper(), NULL_FROM_COMPONENT));
        DetailsActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.detailsRepository(), NULL_FROM_COMPONENT));
        return activity;
    }

    /**
     * Everything is looked up or built at call time. SsoLogoutHelper and IntentFactory are new for
     * each fragment.
     */
    private NavigationDrawerFragment injectNavigationDrawerFragment(NavigationDrawerFragment fragment) {
        NavigationDrawerFragment_MembersInjector.inject(fragment,
                Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT));
        NavigationDrawerFragment_MembersInjector.inject(fragment,
                Preconditions.checkNotNull(dependencies.appInfo(), NULL_FROM_COMPONENT));
        Object companion = SsoLogoutHelper.Companion;
        Tracker logoutTracker = Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT);
        NavigationDrawerFragment_MembersInjector.inject(fragment, new SsoLogoutHelper(logoutTracker));
        NavigationDrawerFragment_MembersInjector.inject(fragment, new IntentFactory());
        NavigationDrawerFragment_MembersInjector.inject(fragment,
                Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT));
        NavigationDrawerFragment_MembersInjector.inject(fragment,
                Preconditions.checkNotNull(dependencies.recordingRepository(), NULL_FROM_COMPONENT));
        return fragment;
    }

    /**
     * Base-class members first, then a presenter from OnboardingPresenterFactory with a new
     * LoginFragment.Navigator for each activity.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity activity) {
        BaseActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.deviceInfo(), NULL_FROM_COMPONENT));
        BaseActivity_MembersInjector.injectSessionPreferences(activity,
                Preconditions.checkNotNull(dependencies.sessionPreferences(), NULL_FROM_COMPONENT));
        AppSettings dialogSettings = Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT);
        Provider<androidx.appcompat.app.AlertDialog.Builder> dialogBuilderProvider = this.dialogBuilderProvider;
        AppPreferences dialogPreferences = Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT);
        BaseActivity_MembersInjector.inject(activity,
                new DialogHelper(dialogSettings, dialogBuilderProvider, dialogPreferences));
        BaseActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.zapiClient(), NULL_FROM_COMPONENT));
        BaseActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.logger(), NULL_FROM_COMPONENT));
        BaseActivity_MembersInjector.inject(activity,
                Preconditions.checkNotNull(dependencies.sessionPreferences(), NULL_FROM_COMPONENT));
        ChannelDataSource channelDataSource = Preconditions.checkNotNull(dependencies.channelDataSource(),
                NULL_FROM_COMPONENT);
        Tracker tracker = Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT);
        ZapiSessionHolder zapiSessionHolder = Preconditions.checkNotNull(dependencies.zapiSessionHolder(),
                NULL_FROM_COMPONENT);
        AppSettings appSettings = Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT);
        LoginFragment.Navigator navigator = new LoginFragment.Navigator();
        ResourceHelper resourceHelper = Preconditions.checkNotNull(dependencies.resourceHelper(), NULL_FROM_COMPONENT);
        OnboardingActivity_MembersInjector.inject(activity, OnboardingPresenterFactory.create(channelDataSource, tracker,
                zapiSessionHolder, appSettings, navigator, resourceHelper));
        return activity;
    }

    private EasyCastDialogFragment injectEasyCastDialogFragment(EasyCastDialogFragment fragment) {
        // The adapter keeps castDeviceViewHolderProvider, which is unscoped. Every view holder it
        // asks for is new and comes with its own CastDevicePresenter.
        EasyCastDialogFragment_MembersInjector.inject(fragment,
                CastDeviceAdapter_Factory.newInstance(castDeviceViewHolderProvider));
        EasyCastDialogFragment_MembersInjector.inject(fragment,
                DeviceListAdapterFactory.create(DeviceItemMapper_Factory.create()));
        EasyCastDialogFragment_MembersInjector.inject(fragment,
                Preconditions.checkNotNull(dependencies.easyCastManager(), NULL_FROM_COMPONENT));
        EasyCastDialogFragment_MembersInjector.inject(fragment,
                Preconditions.checkNotNull(dependencies.castStateManager(), NULL_FROM_COMPONENT));
        EasyCastDialogFragment_MembersInjector.inject(fragment,
                Preconditions.checkNotNull(dependencies.appInfo(), NULL_FROM_COMPONENT));
        EasyCastDialogFragment_MembersInjector.inject(fragment,
                Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT));
        EasyCastDialogFragment_MembersInjector.inject(fragment,
                Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT));
        return fragment;
    }

    private EasycastFullOnboardingDialog injectEasycastFullOnboardingDialog(EasycastFullOnboardingDialog dialog) {
        // DoubleCheck.lazy over an unscoped provider. The adapter is built on this dialog's first
        // Lazy.get() and reused by the same dialog after that. Each injected dialog gets its own
        // Lazy, so two dialogs never share an adapter.
        EasycastFullOnboardingDialog_MembersInjector.inject(dialog,
                DoubleCheck.lazy(easycastFullOnboardingAdapterProvider));
        return dialog;
    }

    private EasycastHowtoDialogFragment injectEasycastHowtoDialogFragment(EasycastHowtoDialogFragment fragment) {
        // A new DensityConverter for each fragment, built from the per-component context.
        EasycastHowtoDialogFragment_MembersInjector.inject(fragment, new DensityConverter(contextProvider.get()));
        return fragment;
    }

    /**
     * Mixes shared and per-view objects. streamSelectorRouter and screenHelper are per component,
     * and thumbnailUrlBuilder is the SingleCheck value. TeaserPresenter, both TextUtil instances
     * and DialogHelper are new for each view.
     */
    private PlayerView injectPlayerView(PlayerView view) {
        PlayerView_MembersInjector.inject(view,
                Preconditions.checkNotNull(dependencies.resourceHelper(), NULL_FROM_COMPONENT));
        PlayerView_MembersInjector.inject(view, streamSelectorRouterProvider.get());
        PlayerView_MembersInjector.inject(view, thumbnailUrlBuilderProvider.get());
        PlayerView_MembersInjector.inject(view,
                Preconditions.checkNotNull(dependencies.zapiClient(), NULL_FROM_COMPONENT));
        TextUtil teaserTextUtil = new TextUtil();
        TeaserTracking teaserTracking = TeaserTrackingFactory.create();
        AppPreferences teaserPreferences = Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT);
        DurationFormatter durationFormatter = new DurationFormatter();
        PlayerView_MembersInjector.inject(view,
                new TeaserPresenter(teaserTextUtil, teaserTracking, teaserPreferences, durationFormatter));
        PlayerView_MembersInjector.inject(view,
                Preconditions.checkNotNull(dependencies.channelSelectState(), NULL_FROM_COMPONENT));
        // The view gets the provider itself, not an instance. Every get() it makes builds a whole
        // new ProgramRecordingPresenter, with new use cases and a separate
        // SeriesRecordingRepository behind each one. The cached providers inside that graph, such
        // as fragmentManagerProvider, still hand out their one shared value.
        PlayerView_MembersInjector.inject(view, programRecordingPresenterProvider);
        PlayerView_MembersInjector.inject(view, new TextUtil());
        PlayerView_MembersInjector.inject(view, screenHelperProvider.get());
        AppSettings dialogSettings = Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT);
        Provider<androidx.appcompat.app.AlertDialog.Builder> dialogBuilderProvider = this.dialogBuilderProvider;
        AppPreferences dialogPreferences = Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT);
        PlayerView_MembersInjector.inject(view, new DialogHelper(dialogSettings, dialogBuilderProvider, dialogPreferences));
        PlayerView_MembersInjector.inject(view,
                Preconditions.checkNotNull(dependencies.deviceCapabilities(), NULL_FROM_COMPONENT));
        return view;
    }

    private RecordingBottomSheetFragment injectRecordingBottomSheetFragment(RecordingBottomSheetFragment fragment) {
        RecordingBottomSheetFragment_MembersInjector.inject(fragment, new BottomSheetPresenter());
        return fragment;
    }

    @Override
    public void inject(ProgramBottomSheetDialogFragment fragment) {}

    /**
     * Looks up SessionPreferences in dependencies on every get() and caches nothing, so callers
     * see whatever dependencies returns at that moment. The Get*Provider classes below follow the
     * same pattern for their own types.
     */
    private static class GetSessionPreferencesProvider implements Provider<SessionPreferences> {
        private final ComponentDependencies dependencies;

        GetSessionPreferencesProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public SessionPreferences get() {
            return Preconditions.checkNotNull(dependencies.sessionPreferences(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetZapiClientProvider implements Provider<ZapiClient> {
        private final ComponentDependencies dependencies;

        GetZapiClientProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ZapiClient get() {
            return Preconditions.checkNotNull(dependencies.zapiClient(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetRecordingInfoRepositoryProvider implements Provider<RecordingInfoRepository> {
        private final ComponentDependencies dependencies;

        GetRecordingInfoRepositoryProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RecordingInfoRepository get() {
            return Preconditions.checkNotNull(dependencies.recordingInfoRepository(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetLocalRecordingRepositoryProvider implements Provider<LocalRecordingRepository> {
        private final ComponentDependencies dependencies;

        GetLocalRecordingRepositoryProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public LocalRecordingRepository get() {
            return Preconditions.checkNotNull(dependencies.localRecordingRepository(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetConnectivityHelperProvider implements Provider<ConnectivityHelper> {
        private final ComponentDependencies dependencies;

        GetConnectivityHelperProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ConnectivityHelper get() {
            return Preconditions.checkNotNull(dependencies.connectivityHelper(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetZapiRestClientProvider implements Provider<ZapiRestClient> {
        private final ComponentDependencies dependencies;

        GetZapiRestClientProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ZapiRestClient get() {
            return Preconditions.checkNotNull(dependencies.zapiRestClient(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetRecordingRepositoryProvider implements Provider<RecordingRepository> {
        private final ComponentDependencies dependencies;

        GetRecordingRepositoryProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RecordingRepository get() {
            return Preconditions.checkNotNull(dependencies.recordingRepository(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetEasyCastManagerProvider implements Provider<EasyCastManager> {
        private final ComponentDependencies dependencies;

        GetEasyCastManagerProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public EasyCastManager get() {
            return Preconditions.checkNotNull(dependencies.easyCastManager(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetCastStateManagerProvider implements Provider<CastStateManager> {
        private final ComponentDependencies dependencies;

        GetCastStateManagerProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public CastStateManager get() {
            return Preconditions.checkNotNull(dependencies.castStateManager(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetSubscriptionPurchaseHandlerProvider implements Provider<SubscriptionPurchaseHandler> {
        private final ComponentDependencies dependencies;

        GetSubscriptionPurchaseHandlerProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public SubscriptionPurchaseHandler get() {
            return Preconditions.checkNotNull(dependencies.subscriptionPurchaseHandler(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetDeviceInfoProvider implements Provider<DeviceInfo> {
        private final ComponentDependencies dependencies;

        GetDeviceInfoProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public DeviceInfo get() {
            return Preconditions.checkNotNull(dependencies.deviceInfo(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetTrackerProvider implements Provider<Tracker> {
        private final ComponentDependencies dependencies;

        GetTrackerProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Tracker get() {
            return Preconditions.checkNotNull(dependencies.tracker(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetLanguagePreferencesProvider implements Provider<LanguagePreferences> {
        private final ComponentDependencies dependencies;

        GetLanguagePreferencesProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public LanguagePreferences get() {
            return Preconditions.checkNotNull(dependencies.languagePreferences(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetLanguageRepositoryProvider implements Provider<LanguageRepository> {
        private final ComponentDependencies dependencies;

        GetLanguageRepositoryProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public LanguageRepository get() {
            return Preconditions.checkNotNull(dependencies.languageRepository(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetEpgDataSourceProvider implements Provider<EpgDataSource> {
        private final ComponentDependencies dependencies;

        GetEpgDataSourceProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public EpgDataSource get() {
            return Preconditions.checkNotNull(dependencies.epgDataSource(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetContentResolverProvider implements Provider<ContentResolver> {
        private final ComponentDependencies dependencies;

        GetContentResolverProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ContentResolver get() {
            return Preconditions.checkNotNull(dependencies.contentResolver(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetChannelDataSourceProvider implements Provider<ChannelDataSource> {
        private final ComponentDependencies dependencies;

        GetChannelDataSourceProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ChannelDataSource get() {
            return Preconditions.checkNotNull(dependencies.channelDataSource(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetAppInfoProvider implements Provider<AppInfo> {
        private final ComponentDependencies dependencies;

        GetAppInfoProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AppInfo get() {
            return Preconditions.checkNotNull(dependencies.appInfo(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetNetworkMonitorProvider implements Provider<NetworkMonitor> {
        private final ComponentDependencies dependencies;

        GetNetworkMonitorProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public NetworkMonitor get() {
            return Preconditions.checkNotNull(dependencies.networkMonitor(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetResourceHelperProvider implements Provider<ResourceHelper> {
        private final ComponentDependencies dependencies;

        GetResourceHelperProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ResourceHelper get() {
            return Preconditions.checkNotNull(dependencies.resourceHelper(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetDeviceCapabilitiesProvider implements Provider<DeviceCapabilities> {
        private final ComponentDependencies dependencies;

        GetDeviceCapabilitiesProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public DeviceCapabilities get() {
            return Preconditions.checkNotNull(dependencies.deviceCapabilities(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetZapiSessionHolderProvider implements Provider<ZapiSessionHolder> {
        private final ComponentDependencies dependencies;

        GetZapiSessionHolderProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ZapiSessionHolder get() {
            return Preconditions.checkNotNull(dependencies.zapiSessionHolder(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetResourcesProvider implements Provider<Resources> {
        private final ComponentDependencies dependencies;

        GetResourcesProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Resources get() {
            return Preconditions.checkNotNull(dependencies.resources(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetAppPreferencesProvider implements Provider<AppPreferences> {
        private final ComponentDependencies dependencies;

        GetAppPreferencesProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AppPreferences get() {
            return Preconditions.checkNotNull(dependencies.appPreferences(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetGoogleApiAvailabilityProvider implements Provider<GoogleApiAvailability> {
        private final ComponentDependencies dependencies;

        GetGoogleApiAvailabilityProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public GoogleApiAvailability get() {
            return Preconditions.checkNotNull(dependencies.googleApiAvailability(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetAppSettingsProvider implements Provider<AppSettings> {
        private final ComponentDependencies dependencies;

        GetAppSettingsProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AppSettings get() {
            return Preconditions.checkNotNull(dependencies.appSettings(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Collects component inputs; socialLoginModule and dependencies are required. appModule and
     * mobileModule have no setters here, so build() always creates them with their no-argument
     * constructors.
     */
    public static final class AppHelperBuilder {
        private SocialLoginModule socialLoginModule;
        private AppModule appModule;
        private MobileModule mobileModule;
        private ComponentDependencies dependencies;

        private AppHelperBuilder() {}

        /**
         * Checks the required inputs in field order, so a missing socialLoginModule is reported
         * before a missing dependencies. Once defaulted, the modules stay in the builder, so a
         * second build() gets a new component that shares the same module instances.
         */
        public MainComponent build() {
            if (socialLoginModule == null) {
                throw new IllegalStateException(SocialLoginModule.class.getCanonicalName() + " must be set");
            }
            if (appModule == null) {
                appModule = new AppModule();
            }
            if (mobileModule == null) {
                mobileModule = new MobileModule();
            }
            if (dependencies == null) {
                throw new IllegalStateException(ComponentDependencies.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }

        public AppHelperBuilder socialLoginModule(SocialLoginModule socialLoginModule) {
            // Null is rejected at once with NullPointerException instead of being left for
            // build(). Calling again replaces the earlier module.
            this.socialLoginModule = Preconditions.checkNotNull(socialLoginModule);
            return this;
        }

        public AppHelperBuilder appComponent(ComponentDependencies dependencies) {
            // Null is rejected immediately, and a later call replaces the earlier value. build()
            // still throws if this is never called.
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }
    }
}
