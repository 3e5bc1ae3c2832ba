/*
 * Assembles the object graph for the app's mobile screens on top of a parent graph reached through
 * ComponentDependencies. AppHelperBuilder collects a SocialLoginModule and the dependencies, fills
 * in default AppModule and PlayerModule instances, and the private constructor runs initialize,
 * which wires every Provider field. Accessors either read dependencies through a null check, call
 * a module method, or call a provider: DoubleCheck-wrapped providers keep their first result for
 * this component, and the rest build or fetch again on each call. The inject overloads pass each
 * activity, fragment or dialog to a private injector that sets its members in a fixed order,
 * mostly building fresh helpers for each target. The accessors near the end delegate to earlier
 * ones.
 */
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
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.hub.vod.api.VodApi;
import com.lanvonex.core.component.hub.vod.presenter.WatchListRepository;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.component.language.LanguageNameMediaTrackFactory;
import com.lanvonex.core.component.language.LanguageInteractorFactory;
import com.lanvonex.core.component.language.GetLanguageNameUseCase;
import com.lanvonex.core.component.language.LanguagePresenterFactory;
import com.lanvonex.core.component.language.LanguageRepository;
import com.lanvonex.core.component.login.GraphRequestFactory;
import com.lanvonex.core.component.login.GraphRequestFactoryProvider;
import com.lanvonex.core.component.player.PlayerInfoStateFactory;
import com.lanvonex.core.component.player.PlayerInfoProvider;
import com.lanvonex.core.component.shop.data.CatalogUpdateScheduler;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.GsonProviderFactory;
import com.lanvonex.core.service.ZapiRequests;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.util.ProductFinder;
import com.lanvonex.core.util.BrandLogoUrlBuilder;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.DensityConverter;
import com.lanvonex.core.util.DensityConverterFactory;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.SsoLogoutHelper;
import com.lanvonex.core.util.SubscriptionPurchaseHandler;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.ThumbnailUrlBuilderFactory;
import com.lanvonex.core.util.TimerFactory;
import com.lanvonex.core.util.m1.Logger;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileActivityMembersInjector;
import com.lanvonex.mobile.image.ShortcutFactoryCreator;
import com.lanvonex.mobile.ads.AdPresenter;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.EasyCastManager;
import com.lanvonex.mobile.cast.factory.CastPresenter;
import com.lanvonex.mobile.cast.factory.CastPresenterFactory;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetPresenter;
import com.lanvonex.mobile.components.bottomsheet.BottomSheetPresenterFactory;
import com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetView;
import com.lanvonex.mobile.components.bottomsheet.MediaTracksReceiver;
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
import com.lanvonex.mobile.components.login.OnboardingActivityMembersInjector;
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
import app.billing.iap.PlayIap;
import com.lanvonex.mobile.fragments.EasyCastDialogFragment;
import com.lanvonex.mobile.fragments.EasyCastDialogFragmentMembersInjector;
import com.lanvonex.mobile.fragments.EasycastHowtoDialogFragment;
import com.lanvonex.mobile.fragments.ContentFragmentMembersInjector;
import com.lanvonex.mobile.fragments.NavigationDrawerFragment;
import com.lanvonex.mobile.fragments.NavigationDrawerFragmentMembersInjector;
import com.lanvonex.mobile.views.castcontroller.CastController;
import com.lanvonex.mobile.views.channelselect.ChannelListSelector;
import com.lanvonex.mobile.views.channelselect.StreamSelector;
import com.lanvonex.mobile.views.channelselect.StreamSelectorRouter;
import com.lanvonex.mobile.views.cast.CastControllerDialog;

import javax.inject.Provider;

import app.billing.provider.SkuProvider;
import app.billing.provider.VariantProvider;
import app.base.AppSettings;
import app.base.BaseActivityMembersInjector;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ApiClientFactory;
import app.channel.data.SingletonFactory;
import app.util2.ChannelCursorReader;
import app.channel.data.ContentSyncFactory;
import app.channel.data.ChannelQualityProvider;
import app.channel.data.ApiServiceFactory;
import app.adstate.HubTypeProvider;
import app.di.application.ComponentDependencies;
import app.ads.AdRepository;
import app.consent.ConsentRepository;
import app.adapter.DelegateManagerFactory;
import app.adapter.DelegateAdapterFactory;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.RecordingRepository;
import app.recording.series.SeriesRecordingRepository;
import app.stream.TeaserTrackingFactory;
import com.lanvonex.core.util.DelayedRunner;
import app.di.factory.CancelRecordingUseCase;
import app.di.factory.RecordingInfoUseCase;
import app.di.factory.RecordingStateUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import app.util2.AdSizeFactory;
import app.util2.AdConfigFactory;
import app.channel.data.ChannelDataRepository;
import app.util2.IconFactoryProvider;
import app.deeplink.DeepLinkHandler;
import app.util2.DialogHelper;
import app.util2.IntentFactory;
import app.util2.UriBuilderFactory;
import app.util2.IntentFactoryProvider;
import com.lanvonex.mobile.orientation.OrientationController;
import app.util2.PlayServicesChecker;
import app.util2.PictureInPictureHelper;
import app.util2.FeatureConfigFactory;
import app.util2.RecordingSnackbar;
import app.util2.RecordingSnackbarFactory;
import app.util2.AppboyTracker;
import app.util2.Clock;
import app.util2.ColorFormatter;
import app.util2.VersionChecker;
import app.language.LanguageResolver;
import app.language.LanguageResolverFactory;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.util2.NetworkMonitor;
import app.prefs.CatalogStore;
import app.prefs.CatalogStoreFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import app.base.DefaultAppConfig;
import app.details.FragmentFactory;
import app.prefs.SessionStore;
import app.util2.LocalBroadcastHelper;
import app.util2.PublisherAdLoader;
import app.util2.StringResolver;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiApi;
import com.lanvonex.core.util.AnalyticsTracker;

public final class AppComponentImpl implements MainComponent {
    /**
     * Message for Preconditions.checkNotNull when a ComponentDependencies accessor returns null.
     * The check throws NullPointerException with this text, so a crash names the component
     * contract rather than a module.
     */
    private static final String NULL_FROM_COMPONENT = "Cannot return null from a non-@Nullable component method";
    /**
     * Used when the null comes from a module method (AppModule, PlayerModule or
     * SocialLoginModule), so a stack trace tells the two sources apart.
     */
    private static final String NULL_FROM_PROVIDES = "Cannot return null from a non-@Nullable @Provides method";

    private Provider<PictureInPictureHelper> playerAccessCheckerProvider;
    private Provider<ChannelLogoUrlBuilder> channelFactoryProvider;
    /**
     * Reads dependencies.getCacheStore() on every get. ApiServiceFactory, ChannelListSelector and
     * the ThumbnailUrlBuilder all take this provider, so each sees whatever NetworkMonitor the
     * parent graph holds at the moment it asks.
     */
    private Provider<NetworkMonitor> channelDataSourceProvider;
    private Provider<FetchLocalRecordingUseCase> fetchLocalRecordingUseCaseProvider;
    private Provider<ChannelQualityProvider> channelRepositoryProvider;
    private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;
    private Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;
    private Provider<ProgramRecordingPresenter> programRecordingPresenterProvider;
    private Provider<ContentResolver> contentResolverProvider;
    private Provider<ChannelCursorReader> channelMapperProvider;
    /**
     * Typed ChannelDataRepository and built by ContentSyncFactory from the ContentResolver and the
     * cursor reader. ChannelListSelector and ProgramRecordingPresenter both take it.
     */
    private Provider<ChannelDataRepository> channelCursorReaderProvider;
    private Provider<EpgRepository> epgDataSourceProvider;
    private Provider<ChannelListSelector> channelListSelectorProvider;
    private Provider<StreamSelector> streamSelectorProvider;
    private Provider<StreamSelectorRouter> streamSelectorRouterProvider;
    private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;
    private Provider<MediaBottomSheetView> mediaBottomSheetViewProvider;
    private Provider<LanguageRepository> languageRepositoryProvider;
    /**
     * Unscoped lambda: each get builds a new app.util2.DateFormatter from the current Resources
     * and VersionChecker. This type shares its simple name with the DateFormatter that
     * getWatchRepository() returns, but the two are different classes in different packages.
     */
    private Provider<app.util2.DateFormatter> languagePreferencesProvider;
    private Provider<LanguageResolver> languageResolverProvider;
    private Provider<GetLanguageNameUseCase> languageNameMapperProvider;
    private Provider<LanguageNameMediaTrackFactory> audioLanguageSelectorProvider;
    private Provider<MediaBottomSheetPresenter> mediaBottomSheetPresenterProvider;
    private Provider<MediaTracksReceiver> mediaTracksHandlerProvider;
    /**
     * Reads dependencies.getChannelRepository(), which returns a SessionStore.
     * ThumbnailUrlBuilderFactory, ChannelFactory and SeriesRecordingRepository receive it.
     */
    private Provider<SessionStore> trackerProvider;
    private Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider;
    /**
     * The builder's PlayerModule, or new PlayerModule() when none was set.
     * getMobileVideoControllerPresenter() calls providePlayer on it for every request.
     */
    private PlayerModule mobileModule;
    private Provider<OrientationController> shortcutHelperProvider;
    private Provider<com.google.android.gms.ads.doubleclick.PublisherAdView> adRequestProvider;
    private Provider<DensityConverter> densityConverterProvider;
    /**
     * The parent graph's accessors. Each pass-through get* method and each Get*Provider reads
     * through it on every call. A value from it is kept only where a DoubleCheck or SingleCheck
     * provider, or pendingTracking, holds the first result.
     */
    private ComponentDependencies dependencies;

    /**
     * Null until the first successful getAnalytics() call, then reused for the component's
     * lifetime.
     */
    private app.stream.PendingTracking pendingTracking;
    private Provider<AnalyticsTracker> deviceInfoProvider;
    private Provider<Context> contextProvider;
    private Provider<PublisherAdLoader> adsConfigRepositoryProvider;
    /**
     * Not wrapped in DoubleCheck, so each get goes through AlertDialogBuilderFactory again with
     * the scoped context. Every DialogHelper receives this provider itself rather than one
     * builder.
     */
    private Provider<androidx.appcompat.app.AlertDialog.Builder> dialogBuilderProvider;
    private Provider<CrossGradingClient> crossGradingClientProvider;
    private Provider<LayoutInflater> layoutInflaterProvider;
    private Provider<SubscriptionPurchaseHandler> subscriptionPurchaseHandlerProvider;
    private Provider<DefaultAppConfig> appSettingsProvider;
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
    private Provider<com.google.android.gms.auth.api.signin.GoogleSignInApi> googleSignInClientProvider;
    private Provider<EasycastFullOnboardingAdapter> easycastFullOnboardingAdapterProvider;
    private Provider<GraphRequestFactory> socialLoginHelperProvider;
    private Provider<RecordingRepository> recordingRepositoryProvider;
    /**
     * Holds the builder's AppModule instance. getProgramBottomSheetBuilder(), dialogBuilderProvider
     * and the ads wiring in injectMobileActivity call it.
     */
    private AppModule appComponent;
    private Provider<ZapiApi> zapiRestClientProvider;
    /**
     * Holds the builder's SocialLoginModule. getAdsClient() calls provideAdsClient on it every
     * time it is asked.
     */
    private SocialLoginModule appModule;
    private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;
    /**
     * Scoped Activity from ActivityFactory over the SocialLoginModule. Within this component only
     * RecordingSnackbarFactory takes it.
     */
    private Provider<Activity> activityHolder;
    private Provider<CancelRecordingUseCase> cancelRecordingUseCaseProvider;
    private Provider<StringResolver> appPreferencesProvider;
    private Provider<RecordingStateUseCase> recordingStateUseCaseProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;
    private Provider<ZapiClient> zapiSessionHolderProvider;
    private Provider<RecordingInfoUseCase> recordingInfoUseCaseProvider;
    private Provider<app.util2.ToastFactory> deviceCapabilitiesProvider;
    private Provider<RecallPolicy> connectivityHelperProvider;
    /**
     * Scoped RecordingSnackbar. getUserSettings(), snackbarDisplayer(), notifier() and every
     * CastControllerDialog's setSnackBarProvider all receive the instance built on the first get.
     */
    private Provider<RecordingSnackbar> screenHelperProvider;
    private Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> programBottomSheetListenerProvider;
    private Provider<VersionChecker> resourceHelperProvider;
    private Provider<ZapiService.Starter> zapiServiceBuilderProvider;
    /**
     * Typed app.player.host.ApiConfig and reads dependencies.getPlayerConfig(). It is one of the
     * inputs to FeatureConfigFactory.
     */
    private Provider<app.player.host.ApiConfig> networkMonitorProvider;
    private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;
    private Provider<AppSettings> appInfoProvider;
    /**
     * Reads dependencies.getTvGuideStore(). It appears only in the ProgramRecordingPresenter
     * argument list.
     */
    private Provider<RecordingActionsProvider> recordingInfoRepositoryProvider;
    private Provider<IntentFactory> intentLauncherProvider;
    private Provider<WatchManager> zapiClientProvider;
    private Provider<PackageManager> packageManagerProvider;
    private Provider<LocalBroadcastHelper> sessionPreferencesProvider;

    /**
     * Runs once, from the private constructor, and assigns every provider field. A factory's
     * create call receives the provider reference current at that moment, so a provider must be
     * assigned above any line that passes it on, or null is captured in its place. Lambdas read
     * fields only when get() runs, so they just need the field set before first use.
     * DoubleCheck.provider keeps the first result for this component; unwrapped providers build or
     * fetch again on every get.
     */
    private void initialize(AppHelperBuilder builder) {
        dependencies = builder.dependencies;
        // Scoped Context taken from the SocialLoginModule. It is assigned right after dependencies
        // because most later providers capture it.
        contextProvider = DoubleCheck.provider(ContextFactory.create(builder.socialLoginModule));
        dialogBuilderProvider = AlertDialogBuilderFactory.create(builder.appModule, contextProvider);
        layoutInflaterProvider = DoubleCheck.provider(
                LayoutInflaterFactory.create(builder.socialLoginModule, contextProvider));
        // Reads dependencies.getNavigator(). The Facebook callback, Google API client, Amazon
        // authorization and CastPresenter factories all take it, so it must exist before them.
        appSettingsProvider = new GetAppSettingsProvider(builder.dependencies);
        facebookCallbackProvider = DoubleCheck.provider(
                FacebookCallbackManagerFactory.create(builder.socialLoginModule, appSettingsProvider));
        googleSignInOptionsProvider = DoubleCheck.provider(
                GoogleSignInOptionsFactory.create(builder.socialLoginModule));
        googleApiAvailabilityProvider = new GetGoogleApiAvailabilityProvider(builder.dependencies);
        // Unscoped: each get builds a new PlayServicesChecker. getPlayServicesChecker() and each
        // CastPresenter from castPresenterProvider therefore get fresh checkers, while
        // googleApiClientProvider keeps the one used in its single build.
        playServicesCheckerProvider = () -> new PlayServicesChecker(contextProvider.get(), googleApiAvailabilityProvider.get());
        // Needs googleSignInOptionsProvider, appSettingsProvider and playServicesCheckerProvider
        // already assigned above. It is resolved lazily on the first getGoogleApiClient().
        googleApiClientProvider = DoubleCheck.provider(GoogleApiClientFactory.create(
                builder.socialLoginModule, googleSignInOptionsProvider, appSettingsProvider, playServicesCheckerProvider));
        amazonAuthorizationManagerProvider = DoubleCheck.provider(
                AmazonAuthManagerFactory.create(builder.socialLoginModule, appSettingsProvider));
        googleSignInClientProvider = DoubleCheck.provider(
                GoogleSignInClientFactory.create(builder.socialLoginModule));
        socialLoginHelperProvider = DoubleCheck.provider(GraphRequestFactoryProvider.create());
        // appComponent keeps the AppModule and appModule keeps the SocialLoginModule. They are
        // stored for accessors and injectors that call module methods after initialize has
        // finished.
        appComponent = builder.appModule;
        appModule = builder.socialLoginModule;
        activityHolder = DoubleCheck.provider(ActivityFactory.create(builder.socialLoginModule));
        appPreferencesProvider = new GetAppPreferencesProvider(builder.dependencies);
        resourcesProvider = new GetResourcesProvider(builder.dependencies);
        zapiSessionHolderProvider = new GetZapiSessionHolderProvider(builder.dependencies);
        deviceCapabilitiesProvider = new GetDeviceCapabilitiesProvider(builder.dependencies);
        // The snackbar is built from the scoped Activity plus four dependency-backed providers.
        // The first get fixes the instance, so later changes in the parent graph do not reach it.
        screenHelperProvider = DoubleCheck.provider(RecordingSnackbarFactory.create(activityHolder, appPreferencesProvider,
                resourcesProvider, zapiSessionHolderProvider, deviceCapabilitiesProvider));
        resourceHelperProvider = new GetResourceHelperProvider(builder.dependencies);
        networkMonitorProvider = new GetNetworkMonitorProvider(builder.dependencies);
        appInfoProvider = new GetAppInfoProvider(builder.dependencies);
        // UriBuilderFactory::new acts as a provider that builds a new UriBuilderFactory on each
        // get.
        intentLauncherProvider = IntentFactoryProvider.create(UriBuilderFactory::new);
        packageManagerProvider = PackageManagerFactory.create(builder.socialLoginModule, contextProvider);
        // Built once per component. getMobileVideoControllerPresenter() and getSession()
        // both read this one instance.
        playerAccessCheckerProvider = DoubleCheck.provider(FeatureConfigFactory.create(resourceHelperProvider,
                networkMonitorProvider, appInfoProvider, appPreferencesProvider, IconFactoryProvider.of(),
                intentLauncherProvider, packageManagerProvider));
        channelDataSourceProvider = new GetChannelDataSourceProvider(builder.dependencies);
        // Unscoped ChannelQualityProvider over the NetworkMonitor provider.
        // getMobileVideoControllerPresenter() does not use it and builds its own instead.
        channelRepositoryProvider = ApiServiceFactory.create(channelDataSourceProvider);
        // ChannelAvailabilityChecker derived from channelRepositoryProvider. ChannelListSelector,
        // ProgramRecordingPresenter and getChannelAvailabilityChecker() use it, and it is not
        // cached here.
        channelAvailabilityCheckerProvider = ApiClientFactory.create(channelRepositoryProvider);
        contentResolverProvider = new GetContentResolverProvider(builder.dependencies);
        // The cursor reader takes the shared Gson provider instance and SingletonFactory's
        // instance as its two inputs.
        channelMapperProvider = app.util2.ChannelCursorReader_Factory.create(GsonProviderFactory.getInstance(), SingletonFactory.getInstance());
        channelCursorReaderProvider = ContentSyncFactory.create(contentResolverProvider, channelMapperProvider);
        epgDataSourceProvider = new GetEpgDataSourceProvider(builder.dependencies);
        // Scoped ChannelListSelector. Its five inputs are resolved once, on the first get, and the
        // resulting selector is then shared by every StreamSelector.
        channelListSelectorProvider = DoubleCheck.provider((Provider<ChannelListSelector>) () -> new ChannelListSelector(appInfoProvider.get(),
                channelDataSourceProvider.get(), channelAvailabilityCheckerProvider.get(), channelCursorReaderProvider.get(),
                epgDataSourceProvider.get()));
        // Worked case: the router lambda below calls get() twice, so one router holds two distinct
        // StreamSelector objects, and both wrap the same cached ChannelListSelector.
        streamSelectorProvider = () -> new StreamSelector(channelListSelectorProvider.get());
        // The router is cached, so CastControllerDialog and getStreamSelectorRouter() see one instance even
        // though streamSelectorProvider is unscoped.
        streamSelectorRouterProvider = DoubleCheck.provider((Provider<StreamSelectorRouter>) () -> new StreamSelectorRouter(streamSelectorProvider.get(), streamSelectorProvider.get()));
        // Scoped FragmentManager from the SocialLoginModule. The bottom-sheet view and
        // ProgramRecordingPresenter both read it.
        fragmentManagerProvider = DoubleCheck.provider(
                FragmentManagerFactory.create(builder.socialLoginModule));
        // Unscoped MediaBottomSheetView built by AppModule around the scoped FragmentManager.
        mediaBottomSheetViewProvider = BottomSheetControllerFactory.create(builder.appModule,
                fragmentManagerProvider);
        languageRepositoryProvider = new GetLanguageRepositoryProvider(builder.dependencies);
        // The locale source LanguageResolver reads is built here from the resources and VersionChecker.
        languagePreferencesProvider = () -> new app.util2.DateFormatter(resourcesProvider.get(), resourceHelperProvider.get());
        // The language chain runs resolver, then name mapper, then audio selector. Each later
        // provider takes languageResolverProvider, so the resolver must be assigned first.
        languageResolverProvider = LanguageResolverFactory.create(languagePreferencesProvider);
        // LanguagePresenterFactory combines the parent graph's LanguageRepository with the
        // resolver to produce language names.
        languageNameMapperProvider = LanguagePresenterFactory.create(languageRepositoryProvider, languageResolverProvider);
        // LanguageInteractorFactory combines the StringResolver with the same resolver provider.
        audioLanguageSelectorProvider = LanguageInteractorFactory.create(appPreferencesProvider, languageResolverProvider);
        mediaBottomSheetPresenterProvider = BottomSheetPresenterFactory.create(mediaBottomSheetViewProvider,
                languageNameMapperProvider, audioLanguageSelectorProvider, appPreferencesProvider);
        // Unscoped MediaTracksReceiver provider from AppModule over the bottom-sheet presenter.
        // getMobileVideoControllerPresenter() hands this provider itself to each presenter.
        mediaTracksHandlerProvider = BottomSheetFactory.create(builder.appModule,
                mediaBottomSheetPresenterProvider);
        trackerProvider = new GetTrackerProvider(builder.dependencies);
        // SingleCheck keeps its first result for the component without the locking DoubleCheck
        // uses. Every presenter and CastControllerDialog then share that ThumbnailUrlBuilder.
        thumbnailUrlBuilderProvider = SingleCheck.provider(
                ThumbnailUrlBuilderFactory.create(trackerProvider, channelDataSourceProvider, resourcesProvider));
        mobileModule = builder.mobileModule;
        // Scoped OrientationController from PlayerModule over the context. Every MobileActivity
        // injected by this component receives the same one.
        shortcutHelperProvider = DoubleCheck.provider(
                DeviceLayoutFactory.create(builder.mobileModule, contextProvider));
        // Unscoped ad view provider. AdConfigFactory takes it along with AdSizeFactory::new as a
        // second provider, which builds a new AdSizeFactory per get.
        adRequestProvider = AdsClientFactory.create(builder.socialLoginModule, contextProvider);
        densityConverterProvider = DensityConverterFactory.create(contextProvider);
        deviceInfoProvider = new GetDeviceInfoProvider(builder.dependencies);
        adsConfigRepositoryProvider = AdConfigFactory.create(adRequestProvider, resourcesProvider,
                densityConverterProvider, deviceInfoProvider, AdSizeFactory::new);
        // The cross-grading chain of client, purchase notifier and presenter is all scoped. The
        // first injected MobileActivity triggers building all three, and later activities share
        // them.
        crossGradingClientProvider = DoubleCheck.provider(
                CrossgradingClientFactory.create(builder.mobileModule, contextProvider));
        subscriptionPurchaseHandlerProvider = new GetSubscriptionPurchaseHandlerProvider(builder.dependencies);
        purchaseNotifierProvider = DoubleCheck.provider(PurchaseHelperFactory.create(
                builder.mobileModule, subscriptionPurchaseHandlerProvider, zapiSessionHolderProvider));
        crossGradingPresenterProvider = DoubleCheck.provider(IabPurchaseFactory.create(
                builder.mobileModule, crossGradingClientProvider, purchaseNotifierProvider));
        // Stored as a Provider, built from the StringResolver provider. It is not wrapped in
        // DoubleCheck.
        castDevicePresenterProvider = CastDevicePresenter_Factory.newInstance(appPreferencesProvider);
        // Each CastDeviceViewHolder from this provider takes the context and the cast device
        // presenter provider. EasyCastDialogFragment's adapter receives the provider.
        castDeviceViewHolderProvider = CastDeviceViewHolder_Factory.newInstance(contextProvider, castDevicePresenterProvider);
        castStateManagerProvider = new GetCastStateManagerProvider(builder.dependencies);
        easyCastManagerProvider = new GetEasyCastManagerProvider(builder.dependencies);
        // Consumed only by the full onboarding adapter. injectMobileActivity assembles its
        // CastPresenter by hand instead.
        castPresenterProvider = CastPresenterFactory.create(appSettingsProvider, castStateManagerProvider,
                easyCastManagerProvider, resourcesProvider, playServicesCheckerProvider);
        easycastFullOnboardingAdapterProvider = EasycastFullOnboardingAdapter_Factory.newInstance(contextProvider,
                layoutInflaterProvider, castPresenterProvider);
        recordingRepositoryProvider = new GetRecordingRepositoryProvider(builder.dependencies);
        zapiRestClientProvider = new GetZapiRestClientProvider(builder.dependencies);
        // Unscoped: every get builds a new repository with a new ZapiExceptionMapper. The cancel,
        // state, stop and info use cases below each call get(), so each one holds its own
        // repository.
        seriesRecordingRepositoryProvider = () -> new SeriesRecordingRepository(zapiSessionHolderProvider.get(),
                zapiRestClientProvider.get(), appInfoProvider.get(), recordingRepositoryProvider.get(), new ZapiExceptionMapper(),
                trackerProvider.get(), deviceInfoProvider.get());
        // Only the cancel use case also takes the AnalyticsTracker.
        cancelRecordingUseCaseProvider = () -> new CancelRecordingUseCase(seriesRecordingRepositoryProvider.get(),
                deviceInfoProvider.get());
        recordingStateUseCaseProvider = () -> new RecordingStateUseCase(seriesRecordingRepositoryProvider.get());
        stopSeriesRecordingUseCaseProvider = () -> new StopSeriesRecordingUseCase(seriesRecordingRepositoryProvider.get());
        recordingInfoUseCaseProvider = () -> new RecordingInfoUseCase(seriesRecordingRepositoryProvider.get());
        // Reads dependencies.getUserSettings(), which returns a RecallPolicy. This is not this
        // component's getUserSettings(), which returns the RecordingSnackbar.
        connectivityHelperProvider = new GetConnectivityHelperProvider(builder.dependencies);
        // Built through ProgramBottomSheetBuilderFactory over AppModule.
        // getProgramBottomSheetBuilder() calls the module directly instead of going through this
        // provider.
        programBottomSheetListenerProvider = ProgramBottomSheetBuilderFactory.create(builder.appModule);
        // Each get builds a new ZapiService.Starter around the scoped context.
        zapiServiceBuilderProvider = () -> new ZapiService.Starter(contextProvider.get());
        localRecordingRepositoryProvider = new GetLocalRecordingRepositoryProvider(builder.dependencies);
        recordingInfoRepositoryProvider = new GetRecordingInfoRepositoryProvider(builder.dependencies);
        zapiClientProvider = new GetZapiClientProvider(builder.dependencies);
        sessionPreferencesProvider = new GetSessionPreferencesProvider(builder.dependencies);
        // Within this component, only ProgramRecordingPresenter receives this provider.
        // getMobileVideoControllerPresenter() builds its own ChannelLogoUrlBuilder.
        channelFactoryProvider = ChannelFactory.create(trackerProvider, channelRepositoryProvider);
        // Both local recording use cases are unscoped. Each get builds a new use case around the
        // parent graph's LocalRecordingRepository and AnalyticsTracker.
        fetchLocalRecordingUseCaseProvider = () -> new FetchLocalRecordingUseCase(localRecordingRepositoryProvider.get(),
                deviceInfoProvider.get());
        removeLocalRecordingUseCaseProvider = () -> new RemoveLocalRecordingUseCase(localRecordingRepositoryProvider.get(),
                deviceInfoProvider.get());
        // Unscoped and wired from 21 providers passed by position, so they must stay in the order
        // the factory's create method declares. The only consumer in this component is CastControllerDialog,
        // which gets this provider rather than a built presenter.
        programRecordingPresenterProvider = ProgramRecordingPresenter_Factory.create(recordingRepositoryProvider,
                recordingStateUseCaseProvider, stopSeriesRecordingUseCaseProvider, recordingInfoUseCaseProvider,
                cancelRecordingUseCaseProvider, fragmentManagerProvider, appPreferencesProvider, connectivityHelperProvider,
                channelCursorReaderProvider, programBottomSheetListenerProvider, zapiServiceBuilderProvider,
                localRecordingRepositoryProvider, recordingInfoRepositoryProvider, zapiClientProvider,
                ZapiExceptionMapper::new, channelAvailabilityCheckerProvider, sessionPreferencesProvider,
                seriesRecordingRepositoryProvider, channelFactoryProvider, fetchLocalRecordingUseCaseProvider,
                removeLocalRecordingUseCaseProvider);
    }

    /**
     * Usage: call socialLoginModule(...) and appComponent(dependencies), then build(). Each
     * build() yields a separate component with its own scoped instances.
     */
    public static AppHelperBuilder builder() {
        return new AppHelperBuilder();
    }

    /**
     * Like every dependencies pass-through here, this asks the parent graph on each call and
     * throws NullPointerException with NULL_FROM_COMPONENT when it gets null. GetAppInfoProvider
     * wraps the same call for the providers built in initialize.
     */
    @Override
    public AppSettings getBootstrapper() {
        return Preconditions.checkNotNull(dependencies.getBootstrapper(), NULL_FROM_COMPONENT);
    }

    /**
     * The same ZapiClient that zapiSessionHolderProvider reads. It flows into the snackbar, the
     * purchase notifier, SeriesRecordingRepository, DeepLinkHandler and the onboarding presenter,
     * and zapiSessionClient() returns it too.
     */
    @Override
    public ZapiClient getApiProvider() {
        return Preconditions.checkNotNull(dependencies.getApiProvider(), NULL_FROM_COMPONENT);
    }

    /**
     * Same source as GetLocalRecordingRepositoryProvider and MobileActivity's
     * injectLocalRecordingRepository.
     */
    @Override
    public LocalRecordingRepository getLocalRecordingStore() {
        return Preconditions.checkNotNull(dependencies.getLocalRecordingStore(), NULL_FROM_COMPONENT);
    }

    /**
     * DefaultAppConfig is the most widely consumed dependency. DialogHelper, DeepLinkHandler,
     * AppboyTracker, CastPresenter, the onboarding presenter and several injected members each
     * look it up again.
     */
    @Override
    public DefaultAppConfig getNavigator() {
        return Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT);
    }

    @Override
    public WatchListRepository getVodFavorites() {
        return Preconditions.checkNotNull(dependencies.getVodFavorites(), NULL_FROM_COMPONENT);
    }

    /**
     * Reads dependencies.getCastSession(). This is the same object GetEasyCastManagerProvider
     * supplies and that MobileActivity receives as castConnector.
     */
    @Override
    public EasyCastManager getCastManager() {
        return Preconditions.checkNotNull(dependencies.getCastSession(), NULL_FROM_COMPONENT);
    }

    /**
     * Reads dependencies.getTrackingManager(). ConsentDialogPresenter and channelCacheFactory()
     * receive the same ConsentRepository.
     */
    @Override
    public ConsentRepository getConsentRepository() {
        return Preconditions.checkNotNull(dependencies.getTrackingManager(), NULL_FROM_COMPONENT);
    }

    @Override
    public GoogleApiAvailability getGoogleApi() {
        return Preconditions.checkNotNull(dependencies.getGoogleApi(), NULL_FROM_COMPONENT);
    }

    /**
     * Returns the DateFormatter from com.lanvonex.core.util via getWatchRepository().
     * localeProvider() returns the unrelated app.util2.DateFormatter.
     */
    @Override
    public DateFormatter getWatchRepository() {
        return Preconditions.checkNotNull(dependencies.getWatchRepository(), NULL_FROM_COMPONENT);
    }

    /**
     * The AnalyticsTracker that becomes the base-class tracker, MobileActivity's userSettings and
     * the PendingTracking wrapper. deviceInfoProvider reads it too, for recording use cases and ad
     * config.
     */
    @Override
    public AnalyticsTracker getNetworkState() {
        return Preconditions.checkNotNull(dependencies.getNetworkState(), NULL_FROM_COMPONENT);
    }

    /**
     * GetChannelDataSourceProvider reads the same NetworkMonitor, and the channel and thumbnail
     * providers are built on that provider.
     */
    @Override
    public NetworkMonitor getCacheStore() {
        return Preconditions.checkNotNull(dependencies.getCacheStore(), NULL_FROM_COMPONENT);
    }

    @Override
    public CastStateManager getCastStateManager() {
        return Preconditions.checkNotNull(dependencies.getCastStateManager(), NULL_FROM_COMPONENT);
    }

    /**
     * Reads dependencies.getChannelSource(). The VersionChecker also reaches DetailsActivity,
     * MobileActivity's versionChecker, CastControllerDialog.setAndroidOSProvider and the
     * onboarding presenter.
     */
    @Override
    public VersionChecker getConfig() {
        return Preconditions.checkNotNull(dependencies.getChannelSource(), NULL_FROM_COMPONENT);
    }

    /**
     * Reads dependencies.getChannelRepository(), typed SessionStore. recordingStorage() and
     * dataStore() return it, and injectMobileActivity looks it up anew for each consumer.
     */
    @Override
    public SessionStore getChannelRepository() {
        return Preconditions.checkNotNull(dependencies.getChannelRepository(), NULL_FROM_COMPONENT);
    }

    @Override
    public LanguageRepository getLanguageManager() {
        return Preconditions.checkNotNull(dependencies.getLanguageManager(), NULL_FROM_COMPONENT);
    }

    /**
     * Reads dependencies.getEpgStore(). epgDataSourceProvider instead reads
     * dependencies.getChannelGuide(), a separate accessor with a different return type.
     */
    @Override
    public ZapiEpgDataSource getEpgRepository() {
        return Preconditions.checkNotNull(dependencies.getEpgStore(), NULL_FROM_COMPONENT);
    }

    /**
     * The three update schedulers built in injectMobileActivity each receive this WorkManager from
     * their own lookup.
     */
    @Override
    public androidx.work.WorkManager getWorkManager() {
        return Preconditions.checkNotNull(dependencies.getWorkManager(), NULL_FROM_COMPONENT);
    }

    @Override
    public Logger getCrashReporter() {
        return Preconditions.checkNotNull(dependencies.getCrashReporter(), NULL_FROM_COMPONENT);
    }

    /**
     * Reads dependencies.getSessionRepository(). navigationController() returns the same
     * SetTopBoxPlayer.
     */
    @Override
    public SetTopBoxPlayer getSetTopBoxPlayer() {
        return Preconditions.checkNotNull(dependencies.getSessionRepository(), NULL_FROM_COMPONENT);
    }

    @Override
    public ContentResolver getContentResolver() {
        return Preconditions.checkNotNull(dependencies.getContentResolver(), NULL_FROM_COMPONENT);
    }

    /**
     * Comes from the scoped SocialLoginModule-backed provider, not from dependencies, so no null
     * check is applied here.
     */
    @Override
    public Context getAppContext() {
        return contextProvider.get();
    }

    @Override
    public WatchManager getApiService() {
        return Preconditions.checkNotNull(dependencies.getApiService(), NULL_FROM_COMPONENT);
    }

    /**
     * Scoped: the first call runs GoogleApiClientFactory with the sign-in options,
     * DefaultAppConfig and a PlayServicesChecker, and later calls return that client.
     */
    @Override
    public com.google.android.gms.common.api.GoogleApiClient getGoogleApiClient() {
        return googleApiClientProvider.get();
    }

    @Override
    public ZapiRequests getAccountService() {
        return Preconditions.checkNotNull(dependencies.getAccountService(), NULL_FROM_COMPONENT);
    }

    @Override
    public AmazonAuthorizationManager getAmazonAuthManager() {
        // Scoped and built from the SocialLoginModule and DefaultAppConfig. This class applies no
        // null check to the result.
        return amazonAuthorizationManagerProvider.get();
    }

    @Override
    public Application getApplication() {
        return Preconditions.checkNotNull(dependencies.getApplication(), NULL_FROM_COMPONENT);
    }

    @Override
    public com.facebook.CallbackManager getFacebookCallbackManager() {
        return facebookCallbackProvider.get();
    }

    /**
     * Builds a new presenter per call. MobileVideoControls, both Clocks, TimerFactory,
     * PlayerInfoProvider, PlayerInfoStateFactory, ColorFormatter, ChannelQualityProvider and
     * ChannelLogoUrlBuilder are all fresh. The scoped PictureInPictureHelper and the SingleCheck
     * ThumbnailUrlBuilder are shared. Every dependencies lookup runs before providePlayer, so a
     * null from any of them throws before the module is called.
     */
    @Override
    public MobileVideoControllerPresenter getMobileVideoControllerPresenter() {
        PlayerModule module = mobileModule;
        Context context = contextProvider.get();
        // The controls are built on the scoped context from the SocialLoginModule.
        MobileVideoControls videoControls = new MobileVideoControls(context);
        LocalBroadcastHelper sessionPreferences = Preconditions.checkNotNull(dependencies.getSharedPrefs(),
                NULL_FROM_COMPONENT);
        RecallPolicy connectivityHelper = Preconditions.checkNotNull(dependencies.getUserSettings(),
                NULL_FROM_COMPONENT);
        Clock timeFormatter = new Clock();
        TimerFactory timerFactory = new TimerFactory();
        // Passed on as a provider, so the presenter decides when MediaTracksReceivers are made.
        // Each get builds a new one through AppModule.
        Provider<MediaTracksReceiver> mediaTracksHandler = mediaTracksHandlerProvider;
        // A second lookup of the same dependency. This one goes only to PlayerInfoProvider, while
        // the earlier one is handed straight to the presenter.
        RecallPolicy playerConnectivityHelper = Preconditions.checkNotNull(dependencies.getUserSettings(),
                NULL_FROM_COMPONENT);
        StringResolver playerPreferences = Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT);
        PictureInPictureHelper playerAccessChecker = playerAccessCheckerProvider.get();
        // PlayerInfoProvider gets its own Clock, separate from the one passed to the
        // presenter itself.
        Clock playerTimeFormatter = new Clock();
        PlayerInfoProvider playerStateHelper = new PlayerInfoProvider(playerConnectivityHelper, playerPreferences,
                playerAccessChecker, playerTimeFormatter);
        // PlayerInfoStateFactory has a no-argument constructor and is new for each presenter.
        PlayerInfoStateFactory playerInfoStateFactory = new PlayerInfoStateFactory();
        Context orientationContext = contextProvider.get();
        StringResolver orientationPreferences = Preconditions.checkNotNull(dependencies.getRecordingSettings(),
                NULL_FROM_COMPONENT);
        // The ColorFormatter, held in the local named orientationController, fills that argument
        // slot of providePlayer.
        ColorFormatter orientationController = new ColorFormatter(orientationContext,
                orientationPreferences);
        CastStateManager castStateManager = Preconditions.checkNotNull(dependencies.getCastStateManager(),
                NULL_FROM_COMPONENT);
        EpgCache epgRepository = Preconditions.checkNotNull(dependencies.getEpgCache(), NULL_FROM_COMPONENT);
        // Shared across calls because of SingleCheck. The ChannelLogoUrlBuilder below, by
        // contrast, is new each time.
        ThumbnailUrlBuilder thumbnailUrlBuilder = thumbnailUrlBuilderProvider.get();
        SessionStore tracker = Preconditions.checkNotNull(dependencies.getChannelRepository(), NULL_FROM_COMPONENT);
        NetworkMonitor channelDataSource = Preconditions.checkNotNull(dependencies.getCacheStore(),
                NULL_FROM_COMPONENT);
        // ChannelQualityProvider and ChannelLogoUrlBuilder are constructed here rather than taken from
        // channelRepositoryProvider or channelFactoryProvider, so each presenter gets its own
        // pair.
        ChannelQualityProvider channelRepository = new ChannelQualityProvider(channelDataSource);
        // The thirteen arguments are matched to PlayerModule.providePlayer by position, so
        // reordering them here must follow that method's parameter list.
        MobileVideoControllerPresenter presenter = module.providePlayer(videoControls,
                sessionPreferences, connectivityHelper, timeFormatter, timerFactory, mediaTracksHandler,
                playerStateHelper, playerInfoStateFactory, orientationController, castStateManager, epgRepository,
                thumbnailUrlBuilder, new ChannelLogoUrlBuilder(tracker, channelRepository));
        // The value comes from a PlayerModule method, so a null is reported with
        // NULL_FROM_PROVIDES rather than the component message.
        return Preconditions.checkNotNull(presenter, NULL_FROM_PROVIDES);
    }

    @Override
    public LocalBroadcastHelper getSharedPrefs() {
        return Preconditions.checkNotNull(dependencies.getSharedPrefs(), NULL_FROM_COMPONENT);
    }

    @Override
    public Resources getResources() {
        return Preconditions.checkNotNull(dependencies.getResources(), NULL_FROM_COMPONENT);
    }

    @Override
    public com.google.android.gms.auth.api.signin.GoogleSignInApi getGoogleSignInClient() {
        return googleSignInClientProvider.get();
    }

    @Override
    public GraphRequestFactory getLoginManager() {
        return socialLoginHelperProvider.get();
    }

    @Override
    public RemotePlaybackController getRemotePlaybackController() {
        return Preconditions.checkNotNull(dependencies.getAccountStore(), NULL_FROM_COMPONENT);
    }

    @Override
    public LayoutInflater getLayoutInflater() {
        return layoutInflaterProvider.get();
    }

    /**
     * Not cached: each call asks the SocialLoginModule for a new answer with the scoped context.
     * The ad view provider given to AdConfigFactory is a separate path through AdsClientFactory.
     */
    @Override
    public com.google.android.gms.ads.doubleclick.PublisherAdView getAdsClient() {
        return Preconditions.checkNotNull(appModule.provideAdsClient(contextProvider.get()), NULL_FROM_PROVIDES);
    }

    /**
     * A new DialogHelper per call, holding dialogBuilderProvider rather than a builder.
     * dialogManager() returns a fresh one as well.
     */
    @Override
    public DialogHelper getUserRepository() {
        DefaultAppConfig appSettings = Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT);
        Provider<androidx.appcompat.app.AlertDialog.Builder> dialogBuilderProvider = this.dialogBuilderProvider;
        StringResolver appPreferences = Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT);
        return new DialogHelper(appSettings, dialogBuilderProvider, appPreferences);
    }

    /**
     * Reads dependencies.getEventTracker(). DetailsActivity's third member and
     * streamParamsProvider() receive the same FragmentFactory.
     */
    @Override
    public FragmentFactory getEventTracker() {
        return Preconditions.checkNotNull(dependencies.getEventTracker(), NULL_FROM_COMPONENT);
    }

    /**
     * Same instance for the component's lifetime. mobileVideoControllerPresenter() hands this
     * instance to every PlayerInfoProvider it builds.
     */
    @Override
    public PictureInPictureHelper getSession() {
        return playerAccessCheckerProvider.get();
    }

    /**
     * One router per component, also injected into every CastControllerDialog.
     */
    @Override
    public StreamSelectorRouter getStreamSelectorRouter() {
        return streamSelectorRouterProvider.get();
    }

    /**
     * Created on the first call around the app graph's AnalyticsTracker, then kept for this
     * component, so screens of one activity share the pending teaser/row tracking.
     */
    @Override
    public app.stream.PendingTracking getAnalytics() {
        // Worked case: the first call sees null, fetches the tracker and stores the wrapper; a
        // second call skips the block and returns that object even if the parent graph's tracker
        // has changed. If getNetworkState() returns null, the throw happens before assignment, so
        // the field stays null and the next call tries again.
        if (pendingTracking == null) {
            pendingTracking = new app.stream.PendingTracking(
                    Preconditions.checkNotNull(dependencies.getNetworkState(), NULL_FROM_COMPONENT));
        }
        return pendingTracking;
    }

    @Override
    public app.inject.download.DownloadDataSource getImageLoader() {
        return Preconditions.checkNotNull(dependencies.getImageLoader(), NULL_FROM_COMPONENT);
    }

    /**
     * Returns the scoped RecordingSnackbar. dependencies.getUserSettings() is a different call
     * that returns a RecallPolicy.
     */
    @Override
    public RecordingSnackbar getUserSettings() {
        return screenHelperProvider.get();
    }

    @Override
    public ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory getProgramBottomSheetBuilder() {
        // Calls AppModule on every request rather than using programBottomSheetListenerProvider,
        // and reports a null with NULL_FROM_PROVIDES.
        return Preconditions.checkNotNull(appComponent.provideProgramBottomSheetBuilder(), NULL_FROM_PROVIDES);
    }

    @Override
    public VodApi getVodHub() {
        return Preconditions.checkNotNull(dependencies.getVodHub(), NULL_FROM_COMPONENT);
    }

    @Override
    public CastHelper getCastHelper() {
        return Preconditions.checkNotNull(dependencies.getCastHelper(), NULL_FROM_COMPONENT);
    }

    /**
     * Unlike the other pass-throughs, there is no null check here, so the caller gets whatever
     * dependencies returns, null included.
     */
    @Override
    public com.facebook.login.LoginManager getFacebookLoginManager() {
        return dependencies.getFacebookLoginManager();
    }

    /**
     * The EpgCache also reaches each video presenter, CastController, MiniDetailRepository and
     * MobileActivity's epgProvider, each through its own lookup. epgRepository() returns it too.
     */
    @Override
    public EpgCache getEpgCache() {
        return Preconditions.checkNotNull(dependencies.getEpgCache(), NULL_FROM_COMPONENT);
    }

    @Override
    public VodStatusRepository getVodCatalog() {
        return Preconditions.checkNotNull(dependencies.getVodCatalog(), NULL_FROM_COMPONENT);
    }

    @Override
    public ProgramTimeFormatter getDeviceInfo() {
        return Preconditions.checkNotNull(dependencies.getDeviceInfo(), NULL_FROM_COMPONENT);
    }

    /**
     * Same source as GetAppPreferencesProvider. The StringResolver is the dependency looked up
     * most often across the injectors.
     */
    @Override
    public StringResolver getStringResolver() {
        return Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT);
    }

    /**
     * getZapiService, retrofitZapiService, zapiRetrofitService, getZapiRetrofitService and
     * zapiEndpoints all return this, and GetZapiRestClientProvider reads the same accessor.
     */
    @Override
    public ZapiApi getServiceFactory() {
        return Preconditions.checkNotNull(dependencies.getServiceFactory(), NULL_FROM_COMPONENT);
    }

    /**
     * Reads dependencies.getSchedulers(), typed SubscriptionPurchaseHandler. MobileActivity's
     * preferenceStore gets it, and the purchase notifier gets it through
     * GetSubscriptionPurchaseHandlerProvider.
     */
    @Override
    public SubscriptionPurchaseHandler getSchedulers() {
        return Preconditions.checkNotNull(dependencies.getSchedulers(), NULL_FROM_COMPONENT);
    }

    /**
     * Only AppHelperBuilder.build() calls this. Every provider field is assigned before the
     * component is handed out.
     */
    private AppComponentImpl(AppHelperBuilder builder) {
        initialize(builder);
    }

    /**
     * Sets every injected member of MobileActivity, base-class members first. Each inject overload
     * is chosen by the static type of its argument, so changing a local's declared type here can
     * route a value to a different member. A null from any dependencies accessor throws
     * NullPointerException partway through and leaves the activity partly injected. DialogHelper,
     * DeepLinkHandler, CastPresenter, MiniDetailPresenter, PlayIap and the three schedulers are
     * built new on every call. Only shortcutHelperProvider and crossGradingPresenterProvider give
     * values shared across injections.
     */
    private MobileActivity injectMobileActivity(MobileActivity activity) {
        // These six BaseActivityMembersInjector calls repeat in the same order in
        // injectDetailsActivity and injectOnboardingActivity. A change to the base class's members
        // has to be made in all three.
        BaseActivityMembersInjector.injectTracker(activity,
                Preconditions.checkNotNull(dependencies.getNetworkState(), NULL_FROM_COMPONENT));
        // The LocalBroadcastHelper is passed to the base class twice: once as navigator and once as
        // broadcastManager a few lines below.
        BaseActivityMembersInjector.injectNavigator(activity,
                Preconditions.checkNotNull(dependencies.getSharedPrefs(), NULL_FROM_COMPONENT));
        // The DialogHelper for the base class's featureToggles member is new per activity and is a
        // separate object from the one given to injectBillingClient below.
        DefaultAppConfig dialogSettings = Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT);
        Provider<androidx.appcompat.app.AlertDialog.Builder> dialogBuilderProvider = this.dialogBuilderProvider;
        StringResolver dialogPreferences = Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT);
        BaseActivityMembersInjector.injectFeatureToggles(activity,
                new DialogHelper(dialogSettings, dialogBuilderProvider, dialogPreferences));
        BaseActivityMembersInjector.injectRetrofitService(activity,
                Preconditions.checkNotNull(dependencies.getApiService(), NULL_FROM_COMPONENT));
        BaseActivityMembersInjector.injectLogger(activity,
                Preconditions.checkNotNull(dependencies.getCrashReporter(), NULL_FROM_COMPONENT));
        BaseActivityMembersInjector.injectBroadcastManager(activity,
                Preconditions.checkNotNull(dependencies.getSharedPrefs(), NULL_FROM_COMPONENT));
        // The ZapiClient from getApiProvider() goes into the member named zapiService.
        MobileActivityMembersInjector.injectZapiService(activity,
                Preconditions.checkNotNull(dependencies.getApiProvider(), NULL_FROM_COMPONENT));
        // The SubscriptionPurchaseHandler from getSchedulers() goes into the member named
        // preferenceStore.
        MobileActivityMembersInjector.injectPreferenceStore(activity,
                Preconditions.checkNotNull(dependencies.getSchedulers(), NULL_FROM_COMPONENT));
        SessionStore drawerTracker = Preconditions.checkNotNull(dependencies.getChannelRepository(), NULL_FROM_COMPONENT);
        StringResolver drawerPreferences = Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT);
        // The drawer factory picks hub pages through its own HubTypeProvider.
        MobileActivityMembersInjector.injectDrawerFragmentFactory(activity,
                new DrawerFragmentFactory(new HubTypeProvider(drawerTracker, drawerPreferences)));
        // castManager receives the CastHelper, and castDeviceProvider the CastStateManager. These
        // are two separate parent-graph objects.
        MobileActivityMembersInjector.injectCastManager(activity,
                Preconditions.checkNotNull(dependencies.getCastHelper(), NULL_FROM_COMPONENT));
        MobileActivityMembersInjector.injectCastDeviceProvider(activity,
                Preconditions.checkNotNull(dependencies.getCastStateManager(), NULL_FROM_COMPONENT));
        // userSettings receives the same AnalyticsTracker as the base class's tracker, fetched
        // through a second lookup.
        MobileActivityMembersInjector.injectUserSettings(activity,
                Preconditions.checkNotNull(dependencies.getNetworkState(), NULL_FROM_COMPONENT));
        // PlayIap is put together from four AppModule results, and provideImageLoader runs once
        // for each injected activity.
        AppModule adsModule = appComponent;
        Application application = Preconditions.checkNotNull(dependencies.getApplication(), NULL_FROM_COMPONENT);
        // The SkuProvider uses a CatalogStore created here. The activity later receives separately
        // created ones from CatalogStoreFactory.provide.
        SkuProvider deviceConfig = Preconditions.checkNotNull(
                appComponent.provideMediaCache(CatalogStoreFactory.provide(contextProvider.get())), NULL_FROM_PROVIDES);
        AppModule userConfigModule = appComponent;
        DefaultAppConfig userConfigSettings = Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT);
        Context playServicesContext = contextProvider.get();
        GoogleApiAvailability googleApiAvailability = Preconditions.checkNotNull(dependencies.getGoogleApi(),
                NULL_FROM_COMPONENT);
        // VariantProvider gets its own PlayServicesChecker, built here instead of taken from
        // playServicesCheckerProvider.
        VariantProvider userConfig = Preconditions.checkNotNull(userConfigModule.provideNetworkClient(userConfigSettings,
                new PlayServicesChecker(playServicesContext, googleApiAvailability)), NULL_FROM_PROVIDES);
        // The Logger comes from AppModule.provideHttpCache() and is the last of the four inputs to
        // provideImageLoader.
        app.billing.provider.Logger adsSettings = Preconditions.checkNotNull(appComponent.provideHttpCache(), NULL_FROM_PROVIDES);
        // The four arguments are the Application, the SkuProvider, the VariantProvider and the
        // Logger. The resulting PlayIap goes into the member named analyticsTracker.
        PlayIap adsManager = Preconditions.checkNotNull(
                adsModule.provideImageLoader(application, deviceConfig, userConfig, adsSettings), NULL_FROM_PROVIDES);
        MobileActivityMembersInjector.injectAnalyticsTracker(activity, adsManager);
        MobileActivityMembersInjector.injectAppConfig(activity,
                Preconditions.checkNotNull(dependencies.getBootstrapper(), NULL_FROM_COMPONENT));
        MobileActivityMembersInjector.injectChannelHolder(activity,
                Preconditions.checkNotNull(dependencies.getChannelRepository(), NULL_FROM_COMPONENT));
        // This CatalogStore is a second one built from the scoped context. Another is built
        // further down for ProductFinder.
        MobileActivityMembersInjector.injectCatalogStore(activity, CatalogStoreFactory.provide(contextProvider.get()));
        // MobileActivity's navigator is a new DelayedRunner. The base-class injectNavigator above
        // received a LocalBroadcastHelper, and the two calls go to different injector classes.
        MobileActivityMembersInjector.injectNavigator(activity, new DelayedRunner());
        // epgRepository is filled with DefaultAppConfig, not an EPG type.
        MobileActivityMembersInjector.injectEpgRepository(activity,
                Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT));
        MobileActivityMembersInjector.injectVersionChecker(activity,
                Preconditions.checkNotNull(dependencies.getChannelSource(), NULL_FROM_COMPONENT));
        // A second, independent DialogHelper, assembled from fresh lookups, for the member named
        // billingClient.
        DefaultAppConfig helperSettings = Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT);
        Provider<androidx.appcompat.app.AlertDialog.Builder> helperDialogBuilderProvider = this.dialogBuilderProvider;
        StringResolver helperPreferences = Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT);
        MobileActivityMembersInjector.injectBillingClient(activity,
                new DialogHelper(helperSettings, helperDialogBuilderProvider, helperPreferences));
        // Reads dependencies.getDataSource(). getFavoritesLoader() returns the same
        // FavoritesLoader.
        MobileActivityMembersInjector.injectFavoritesLoader(activity,
                Preconditions.checkNotNull(dependencies.getDataSource(), NULL_FROM_COMPONENT));
        Context snackbarContext = contextProvider.get();
        StringResolver snackbarPreferences = Preconditions.checkNotNull(dependencies.getRecordingSettings(),
                NULL_FROM_COMPONENT);
        // AppboyTracker is new per activity and built from the scoped context, the StringResolver
        // and DefaultAppConfig.
        MobileActivityMembersInjector.injectAppboyTracker(activity, new AppboyTracker(snackbarContext, snackbarPreferences,
                Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT)));
        MobileActivityMembersInjector.injectRecordingHelper(activity,
                Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT));
        // castConnector gets the EasyCastManager from getCastSession(), the same object
        // getCastManager() returns.
        MobileActivityMembersInjector.injectCastConnector(activity,
                Preconditions.checkNotNull(dependencies.getCastSession(), NULL_FROM_COMPONENT));
        // adsManager receives the ToastFactory from getUserSession().
        MobileActivityMembersInjector.injectAdsManager(activity,
                Preconditions.checkNotNull(dependencies.getUserSession(), NULL_FROM_COMPONENT));
        StringResolver sessionPreferences = Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT);
        ZapiClient sessionHolder = Preconditions.checkNotNull(dependencies.getApiProvider(),
                NULL_FROM_COMPONENT);
        DefaultAppConfig sessionSettings = Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT);
        SessionStore sessionTracker = Preconditions.checkNotNull(dependencies.getChannelRepository(), NULL_FROM_COMPONENT);
        // One DeepLinkHandler is built and later passed again to ShortcutFactoryCreator, so the
        // activity's deepLinkHandler member and its cast session object share it.
        DeepLinkHandler deepLinkHandler = new DeepLinkHandler(sessionPreferences, sessionHolder, sessionSettings, sessionTracker);
        MobileActivityMembersInjector.injectDeepLinkHandler(activity, deepLinkHandler);
        // Scoped, so every MobileActivity injected by this component holds the same
        // OrientationController.
        MobileActivityMembersInjector.injectOrientationController(activity, shortcutHelperProvider.get());
        MobileActivityMembersInjector.injectChannelLoader(activity,
                Preconditions.checkNotNull(dependencies.getAccountStore(), NULL_FROM_COMPONENT));
        // CastController is new per activity and built from the CastHelper,
        // RemotePlaybackController, PlayerStateFactory and EpgCache.
        MobileActivityMembersInjector.injectCastController(activity, new CastController(
                Preconditions.checkNotNull(dependencies.getCastHelper(), NULL_FROM_COMPONENT),
                Preconditions.checkNotNull(dependencies.getAccountStore(), NULL_FROM_COMPONENT),
                Preconditions.checkNotNull(dependencies.getPlayerStateFactory(), NULL_FROM_COMPONENT),
                Preconditions.checkNotNull(dependencies.getEpgCache(), NULL_FROM_COMPONENT)));
        SessionStore screenTracker = Preconditions.checkNotNull(dependencies.getChannelRepository(), NULL_FROM_COMPONENT);
        CatalogStore trackingContext = CatalogStoreFactory.provide(contextProvider.get());
        // clock receives a ProductFinder over SessionStore and the third CatalogStore built in
        // this method.
        MobileActivityMembersInjector.injectClock(activity, new ProductFinder(screenTracker, trackingContext));
        // The CastPresenter is assembled by hand, in the same argument order as
        // CastPresenterFactory.create in initialize, but with a PlayServicesChecker built here
        // instead of one from the provider.
        DefaultAppConfig castSettings = Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT);
        CastStateManager castStateManager = Preconditions.checkNotNull(dependencies.getCastStateManager(),
                NULL_FROM_COMPONENT);
        EasyCastManager castEasyCastManager = Preconditions.checkNotNull(dependencies.getCastSession(),
                NULL_FROM_COMPONENT);
        Resources castResources = Preconditions.checkNotNull(dependencies.getResources(), NULL_FROM_COMPONENT);
        Context castContext = contextProvider.get();
        GoogleApiAvailability castAvailability = Preconditions.checkNotNull(dependencies.getGoogleApi(),
                NULL_FROM_COMPONENT);
        PlayServicesChecker playServicesChecker = new PlayServicesChecker(castContext, castAvailability);
        MobileActivityMembersInjector.injectCastSessionListener(activity, new CastPresenter(castSettings, castStateManager,
                castEasyCastManager, castResources, playServicesChecker));
        Resources detailResources = Preconditions.checkNotNull(dependencies.getResources(), NULL_FROM_COMPONENT);
        WatchManager detailZapiClient = Preconditions.checkNotNull(dependencies.getApiService(), NULL_FROM_COMPONENT);
        EpgCache detailEpgRepository = Preconditions.checkNotNull(dependencies.getEpgCache(), NULL_FROM_COMPONENT);
        // MiniDetailRepository is new per activity and wraps only the EpgCache.
        MiniDetailRepository miniDetailRepository = new MiniDetailRepository(detailEpgRepository);
        SessionStore detailTracker = Preconditions.checkNotNull(dependencies.getChannelRepository(), NULL_FROM_COMPONENT);
        // Passed on as a provider, so MiniDetailPresenter builds PublisherAdLoaders through
        // AdConfigFactory whenever it asks.
        Provider<PublisherAdLoader> adsConfigRepositoryProvider = this.adsConfigRepositoryProvider;
        ZapiApi adRestClient = Preconditions.checkNotNull(dependencies.getServiceFactory(), NULL_FROM_COMPONENT);
        // This AdRepository is separate from the AdPresenter further down, which makes its own
        // ZapiApi lookup.
        AdRepository adRepository = new AdRepository(adRestClient);
        EasyCastManager detailEasyCastManager = Preconditions.checkNotNull(dependencies.getCastSession(),
                NULL_FROM_COMPONENT);
        MobileActivityMembersInjector.injectMiniDetailPresenter(activity, new MiniDetailPresenter(detailResources, detailZapiClient,
                miniDetailRepository, detailTracker, adsConfigRepositoryProvider, adRepository, detailEasyCastManager));
        ConsentRepository consentRepository = Preconditions.checkNotNull(dependencies.getTrackingManager(),
                NULL_FROM_COMPONENT);
        SessionStore consentTracker = Preconditions.checkNotNull(dependencies.getChannelRepository(), NULL_FROM_COMPONENT);
        StringResolver consentPreferences = Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT);
        MobileActivityMembersInjector.injectConsentDialogPresenter(activity,
                new ConsentDialogPresenter(consentRepository, consentTracker, consentPreferences));
        MobileActivityMembersInjector.injectEpgProvider(activity,
                Preconditions.checkNotNull(dependencies.getEpgCache(), NULL_FROM_COMPONENT));
        // watchlistStore receives the RecordingRepository from getPlayerSettings().
        MobileActivityMembersInjector.injectWatchlistStore(activity,
                Preconditions.checkNotNull(dependencies.getPlayerSettings(), NULL_FROM_COMPONENT));
        MobileActivityMembersInjector.injectLocalRecordingRepository(activity,
                Preconditions.checkNotNull(dependencies.getLocalRecordingStore(), NULL_FROM_COMPONENT));
        SessionStore adTracker = Preconditions.checkNotNull(dependencies.getChannelRepository(), NULL_FROM_COMPONENT);
        ZapiApi adPresenterRestClient = Preconditions.checkNotNull(dependencies.getServiceFactory(),
                NULL_FROM_COMPONENT);
        // AdPresenter is new per activity and built from SessionStore and ZapiApi.
        MobileActivityMembersInjector.injectAdPresenter(activity, new AdPresenter(adTracker, adPresenterRestClient));
        SessionStore youthPinTracker = Preconditions.checkNotNull(dependencies.getChannelRepository(), NULL_FROM_COMPONENT);
        StringResolver youthPinPreferences = Preconditions.checkNotNull(dependencies.getRecordingSettings(),
                NULL_FROM_COMPONENT);
        // The cast session member comes from ShortcutFactoryCreator with the scoped context,
        // AppSettings, SessionStore, StringResolver and the deepLinkHandler built above.
        MobileActivityMembersInjector.injectCastSession(activity, ShortcutFactoryCreator.create(contextProvider.get(),
                Preconditions.checkNotNull(dependencies.getBootstrapper(), NULL_FROM_COMPONENT), youthPinTracker, youthPinPreferences, deepLinkHandler));
        // playerEventBus receives a new TeaserTrackingFactory.
        MobileActivityMembersInjector.injectPlayerEventBus(activity, new TeaserTrackingFactory());
        // loginManager receives the StreamSettingsCache from getStartupConfig().
        MobileActivityMembersInjector.injectLoginManager(activity,
                Preconditions.checkNotNull(dependencies.getStartupConfig(), NULL_FROM_COMPONENT));
        // Each scheduler makes its own WorkManager lookup and is constructed new. These are
        // channel, EPG and catalog updates, in that order.
        androidx.work.WorkManager channelsWorkManager = Preconditions.checkNotNull(dependencies.getWorkManager(), NULL_FROM_COMPONENT);
        MobileActivityMembersInjector.injectChannelsUpdateScheduler(activity, new ChannelsUpdateScheduler(channelsWorkManager));
        androidx.work.WorkManager epgWorkManager = Preconditions.checkNotNull(dependencies.getWorkManager(), NULL_FROM_COMPONENT);
        MobileActivityMembersInjector.injectCountryProvider(activity, new EpgUpdateScheduler(epgWorkManager));
        androidx.work.WorkManager catalogWorkManager = Preconditions.checkNotNull(dependencies.getWorkManager(), NULL_FROM_COMPONENT);
        MobileActivityMembersInjector.injectCatalogUpdateScheduler(activity, new CatalogUpdateScheduler(catalogWorkManager));
        // Injected last. This first get builds the scoped cross-grading client, notifier and
        // presenter if no earlier activity already did.
        MobileActivityMembersInjector.injectCrossGradingPresenter(activity, crossGradingPresenterProvider.get());
        return activity;
    }

    /**
     * recordingCache() and recordingStateStore() return the same object, and
     * GetRecordingRepositoryProvider reads this accessor.
     */
    @Override
    public RecordingRepository getPlayerSettings() {
        return Preconditions.checkNotNull(dependencies.getPlayerSettings(), NULL_FROM_COMPONENT);
    }

    /**
     * The accessors below hand on app-graph objects unchanged; like the other dependencies
     * accessors, each asks dependencies on every call and keeps no copy.
     */
    @Override
    public app.player.access.AccessPolicy getAdsProvider() {
        return Preconditions.checkNotNull(dependencies.getAdsProvider(), NULL_FROM_COMPONENT);
    }

    @Override
    public app.channel.FavoritesLoader getFavoritesLoader() {
        return Preconditions.checkNotNull(dependencies.getDataSource(), NULL_FROM_COMPONENT);
    }

    @Override
    public app.cast.CastStatus getBillingClient() {
        return Preconditions.checkNotNull(dependencies.getBillingClient(), NULL_FROM_COMPONENT);
    }

    /**
     * Returns the RecallPolicy from dependencies.getUserSettings(), the same value
     * GetConnectivityHelperProvider gives and the video presenter receives.
     */
    @Override
    public com.lanvonex.core.util.RecallPolicy getClock() {
        return Preconditions.checkNotNull(dependencies.getUserSettings(), NULL_FROM_COMPONENT);
    }

    @Override
    public com.lanvonex.core.util.SsoLogoutHelper getErrorMapper() {
        return Preconditions.checkNotNull(dependencies.getErrorMapper(), NULL_FROM_COMPONENT);
    }

    @Override
    public app.di.presenter.DrmCapabilitiesProvider getPlaybackTracker() {
        return Preconditions.checkNotNull(dependencies.getPlaybackTracker(), NULL_FROM_COMPONENT);
    }

    @Override
    public app.player.host.ApiConfig getPlayerConfig() {
        return Preconditions.checkNotNull(dependencies.getPlayerConfig(), NULL_FROM_COMPONENT);
    }

    /**
     * Reads dependencies.getFeatureToggles(). preferences() returns the same
     * TrackingCookieManager.
     */
    @Override
    public app.util2.TrackingCookieManager getTrackingCookieManager() {
        return Preconditions.checkNotNull(dependencies.getFeatureToggles(), NULL_FROM_COMPONENT);
    }

    @Override
    public com.lanvonex.mobile.views.channelselect.PlayerStateFactory getPlayerStateFactory() {
        return Preconditions.checkNotNull(dependencies.getPlayerStateFactory(), NULL_FROM_COMPONENT);
    }

    @Override
    public app.prefs.SettingsStore getSettingsStore() {
        return Preconditions.checkNotNull(dependencies.getSettingsStore(), NULL_FROM_COMPONENT);
    }

    /**
     * MobileActivity's loginManager member receives this StreamSettingsCache.
     */
    @Override
    public app.base.StreamSettingsCache getStartupConfig() {
        return Preconditions.checkNotNull(dependencies.getStartupConfig(), NULL_FROM_COMPONENT);
    }

    @Override
    public app.util2.LeakCanaryController getStreamConfig() {
        return Preconditions.checkNotNull(dependencies.getStreamConfig(), NULL_FROM_COMPONENT);
    }

    /**
     * Same source as GetRecordingInfoRepositoryProvider.
     */
    @Override
    public app.recording.series.RecordingActionsProvider getTvGuideStore() {
        return Preconditions.checkNotNull(dependencies.getTvGuideStore(), NULL_FROM_COMPONENT);
    }

    /**
     * The ToastFactory also reaches deviceCapabilitiesProvider, MobileActivity's adsManager and
     * CastControllerDialog's toast provider.
     */
    @Override
    public app.util2.ToastFactory getUserSession() {
        return Preconditions.checkNotNull(dependencies.getUserSession(), NULL_FROM_COMPONENT);
    }

    @Override
    public void inject(MobileActivity activity) {
        // Each private injector returns the object it was given, and the overloads discard that
        // result.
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

    /**
     * A CastControllerDialog is filled by injectPlayerView, through setters plus one direct field
     * write.
     */
    @Override
    public void inject(CastControllerDialog view) {
        injectPlayerView(view);
    }

    @Override
    public void inject(RecordingBottomSheetFragment fragment) {
        injectRecordingBottomSheetFragment(fragment);
    }

    /**
     * Runs the shared base-class block, then three DetailsActivity members: NetworkMonitor,
     * VersionChecker and FragmentFactory. All are looked up per call and nothing is built.
     */
    private DetailsActivity injectDetailsActivity(DetailsActivity activity) {
        BaseActivityMembersInjector.injectTracker(activity,
                Preconditions.checkNotNull(dependencies.getNetworkState(), NULL_FROM_COMPONENT));
        BaseActivityMembersInjector.injectNavigator(activity,
                Preconditions.checkNotNull(dependencies.getSharedPrefs(), NULL_FROM_COMPONENT));
        DefaultAppConfig dialogSettings = Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT);
        Provider<androidx.appcompat.app.AlertDialog.Builder> dialogBuilderProvider = this.dialogBuilderProvider;
        StringResolver dialogPreferences = Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT);
        BaseActivityMembersInjector.injectFeatureToggles(activity,
                new DialogHelper(dialogSettings, dialogBuilderProvider, dialogPreferences));
        BaseActivityMembersInjector.injectRetrofitService(activity,
                Preconditions.checkNotNull(dependencies.getApiService(), NULL_FROM_COMPONENT));
        BaseActivityMembersInjector.injectLogger(activity,
                Preconditions.checkNotNull(dependencies.getCrashReporter(), NULL_FROM_COMPONENT));
        BaseActivityMembersInjector.injectBroadcastManager(activity,
                Preconditions.checkNotNull(dependencies.getSharedPrefs(), NULL_FROM_COMPONENT));
        DetailsActivity_MembersInjector.injectFirstDependency(activity,
                Preconditions.checkNotNull(dependencies.getCacheStore(), NULL_FROM_COMPONENT));
        DetailsActivity_MembersInjector.injectSecondDependency(activity,
                Preconditions.checkNotNull(dependencies.getChannelSource(), NULL_FROM_COMPONENT));
        DetailsActivity_MembersInjector.injectThirdDependency(activity,
                Preconditions.checkNotNull(dependencies.getEventTracker(), NULL_FROM_COMPONENT));
        return activity;
    }

    /**
     * Everything is looked up or built at call time. BrandLogoUrlBuilder and UriBuilderFactory are
     * new for each fragment.
     */
    private NavigationDrawerFragment injectNavigationDrawerFragment(NavigationDrawerFragment fragment) {
        // settings receives the SessionStore and repository receives AppSettings.
        NavigationDrawerFragmentMembersInjector.injectSettings(fragment,
                Preconditions.checkNotNull(dependencies.getChannelRepository(), NULL_FROM_COMPONENT));
        NavigationDrawerFragmentMembersInjector.injectRepository(fragment,
                Preconditions.checkNotNull(dependencies.getBootstrapper(), NULL_FROM_COMPONENT));
        SessionStore logoutTracker = Preconditions.checkNotNull(dependencies.getChannelRepository(), NULL_FROM_COMPONENT);
        // BrandLogoUrlBuilder wraps a second SessionStore lookup.
        NavigationDrawerFragmentMembersInjector.injectLogger(fragment, new BrandLogoUrlBuilder(logoutTracker));
        // userSession receives a new UriBuilderFactory, not the ToastFactory that getUserSession()
        // returns.
        NavigationDrawerFragmentMembersInjector.injectUserSession(fragment, new UriBuilderFactory());
        NavigationDrawerFragmentMembersInjector.injectAppConfig(fragment,
                Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT));
        NavigationDrawerFragmentMembersInjector.injectDrawerState(fragment,
                Preconditions.checkNotNull(dependencies.getPlayerSettings(), NULL_FROM_COMPONENT));
        return fragment;
    }

    /**
     * Base-class members first, then a presenter from OnboardingPresenterFactory with a new
     * LoginFragment.Factory for each activity.
     */
    private OnboardingActivity injectOnboardingActivity(OnboardingActivity activity) {
        BaseActivityMembersInjector.injectTracker(activity,
                Preconditions.checkNotNull(dependencies.getNetworkState(), NULL_FROM_COMPONENT));
        BaseActivityMembersInjector.injectNavigator(activity,
                Preconditions.checkNotNull(dependencies.getSharedPrefs(), NULL_FROM_COMPONENT));
        DefaultAppConfig dialogSettings = Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT);
        Provider<androidx.appcompat.app.AlertDialog.Builder> dialogBuilderProvider = this.dialogBuilderProvider;
        StringResolver dialogPreferences = Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT);
        BaseActivityMembersInjector.injectFeatureToggles(activity,
                new DialogHelper(dialogSettings, dialogBuilderProvider, dialogPreferences));
        BaseActivityMembersInjector.injectRetrofitService(activity,
                Preconditions.checkNotNull(dependencies.getApiService(), NULL_FROM_COMPONENT));
        BaseActivityMembersInjector.injectLogger(activity,
                Preconditions.checkNotNull(dependencies.getCrashReporter(), NULL_FROM_COMPONENT));
        BaseActivityMembersInjector.injectBroadcastManager(activity,
                Preconditions.checkNotNull(dependencies.getSharedPrefs(), NULL_FROM_COMPONENT));
        // The six presenter inputs are collected first because
        // OnboardingPresenterFactory.newInstance takes them by position: NetworkMonitor,
        // SessionStore, ZapiClient, DefaultAppConfig, the login factory and VersionChecker.
        NetworkMonitor channelDataSource = Preconditions.checkNotNull(dependencies.getCacheStore(),
                NULL_FROM_COMPONENT);
        SessionStore tracker = Preconditions.checkNotNull(dependencies.getChannelRepository(), NULL_FROM_COMPONENT);
        ZapiClient zapiSessionHolder = Preconditions.checkNotNull(dependencies.getApiProvider(),
                NULL_FROM_COMPONENT);
        DefaultAppConfig appSettings = Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT);
        // A new LoginFragment.Factory fills the navigator slot of the presenter.
        LoginFragment.Factory navigator = new LoginFragment.Factory();
        VersionChecker resourceHelper = Preconditions.checkNotNull(dependencies.getChannelSource(), NULL_FROM_COMPONENT);
        // The presenter is passed to injectMembers, the only OnboardingActivity-specific step.
        OnboardingActivityMembersInjector.injectMembers(activity, OnboardingPresenterFactory.newInstance(channelDataSource, tracker,
                zapiSessionHolder, appSettings, navigator, resourceHelper));
        return activity;
    }

    /**
     * Apart from the two adapter objects, every member here is a per-call dependencies lookup.
     */
    private EasyCastDialogFragment injectEasyCastDialogFragment(EasyCastDialogFragment fragment) {
        // The adapter receives castDeviceViewHolderProvider rather than holders, so it creates
        // view holders on demand. Neither that provider nor the device presenter provider is
        // wrapped in DoubleCheck.
        EasyCastDialogFragmentMembersInjector.injectAdapter(fragment,
                CastDeviceAdapter_Factory.newInstance(castDeviceViewHolderProvider));
        EasyCastDialogFragmentMembersInjector.injectSettings(fragment,
                DelegateAdapterFactory.create(DelegateManagerFactory.create()));
        EasyCastDialogFragmentMembersInjector.injectCastManager(fragment,
                Preconditions.checkNotNull(dependencies.getCastSession(), NULL_FROM_COMPONENT));
        EasyCastDialogFragmentMembersInjector.injectCastListener(fragment,
                Preconditions.checkNotNull(dependencies.getCastStateManager(), NULL_FROM_COMPONENT));
        EasyCastDialogFragmentMembersInjector.injectRepository(fragment,
                Preconditions.checkNotNull(dependencies.getBootstrapper(), NULL_FROM_COMPONENT));
        EasyCastDialogFragmentMembersInjector.injectAppConfig(fragment,
                Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT));
        EasyCastDialogFragmentMembersInjector.injectResources(fragment,
                Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT));
        return fragment;
    }

    private EasycastFullOnboardingDialog injectEasycastFullOnboardingDialog(EasycastFullOnboardingDialog dialog) {
        // DoubleCheck.lazy wraps the unscoped adapter provider in a Lazy: the adapter is built on
        // the dialog's first get() and returned again after that. Each dialog gets a new Lazy, and
        // therefore its own adapter.
        EasycastFullOnboardingDialog_MembersInjector.injectAdapterProvider(dialog,
                DoubleCheck.lazy(easycastFullOnboardingAdapterProvider));
        return dialog;
    }

    private EasycastHowtoDialogFragment injectEasycastHowtoDialogFragment(EasycastHowtoDialogFragment fragment) {
        // Builds a new DensityConverter on the scoped context instead of using
        // densityConverterProvider.
        ContentFragmentMembersInjector.injectPreferences(fragment, new DensityConverter(contextProvider.get()));
        return fragment;
    }

    /**
     * Mixes shared and per-view objects. streamSelectorRouter and the snackbar (screenHelper) are
     * per component, and thumbnailUrlBuilder is the SingleCheck value. YouthPinPresenter, both
     * DelayedRunner instances and DialogHelper are new for each dialog.
     */
    private CastControllerDialog injectPlayerView(CastControllerDialog view) {
        // Setters run in this order, and the pin presenter is assigned partway through. A null
        // from any lookup throws and leaves the dialog partly filled.
        view.setAndroidOSProvider(
                Preconditions.checkNotNull(dependencies.getChannelSource(), NULL_FROM_COMPONENT));
        // The scoped router, the same one getStreamSelectorRouter() and overlayController()
        // return.
        view.setZappingFacade(streamSelectorRouterProvider.get());
        view.setZapiImageUrlFactory(thumbnailUrlBuilderProvider.get());
        view.setWatchManager(
                Preconditions.checkNotNull(dependencies.getApiService(), NULL_FROM_COMPONENT));
        DelayedRunner teaserTextUtil = new DelayedRunner();
        // PinBlockTimerFactory.createTimer() is called once per dialog.
        app.feature.youthpin.PinBlockTimer teaserTracking = app.feature.youthpin.PinBlockTimerFactory.createTimer();
        StringResolver teaserPreferences = Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT);
        app.util2.AmazonDeviceCheck durationFormatter = new app.util2.AmazonDeviceCheck();
        // pinPresenter is written directly as a field, not through a setter. Its inputs are a
        // DelayedRunner, the PinBlockTimer, the StringResolver and an AmazonDeviceCheck.
        view.pinPresenter =
                new app.feature.youthpin.YouthPinPresenter(teaserTextUtil, teaserTracking, teaserPreferences, durationFormatter);
        view.setProgramBaseInfoMapper(
                Preconditions.checkNotNull(dependencies.getPlayerStateFactory(), NULL_FROM_COMPONENT));
        // The dialog gets the provider, so it decides when and how many ProgramRecordingPresenters
        // are built.
        view.setMobileRecordingPresenterProvider(programRecordingPresenterProvider);
        // This DelayedRunner is separate from the one inside YouthPinPresenter.
        view.setSimpleTimer(new DelayedRunner());
        view.setSnackBarProvider(screenHelperProvider.get());
        DefaultAppConfig dialogSettings = Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT);
        Provider<androidx.appcompat.app.AlertDialog.Builder> dialogBuilderProvider = this.dialogBuilderProvider;
        StringResolver dialogPreferences = Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT);
        // DialogHelper is assembled the same way as in the activity injectors and is new per
        // dialog.
        view.setAlertDialogProvider(new DialogHelper(dialogSettings, dialogBuilderProvider, dialogPreferences));
        view.setToastProvider(
                Preconditions.checkNotNull(dependencies.getUserSession(), NULL_FROM_COMPONENT));
        return view;
    }

    private RecordingBottomSheetFragment injectRecordingBottomSheetFragment(RecordingBottomSheetFragment fragment) {
        // BottomSheetPresenter takes no arguments and is new per fragment.
        RecordingBottomSheetFragment_MembersInjector.injectPresenter(fragment, new BottomSheetPresenter());
        return fragment;
    }

    @Override
    public void inject(ProgramBottomSheetDialogFragment fragment) {}

    /**
     * Each Get*Provider wraps one dependencies accessor as a javax.inject Provider so factories
     * can take it. get() reads through on every call without caching, and a null throws
     * NullPointerException with NULL_FROM_COMPONENT.
     */
    private static class GetSessionPreferencesProvider implements Provider<LocalBroadcastHelper> {
        private final ComponentDependencies dependencies;

        GetSessionPreferencesProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public LocalBroadcastHelper get() {
            return Preconditions.checkNotNull(dependencies.getSharedPrefs(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getApiService(), a WatchManager, not getApiProvider(), which
     * GetZapiSessionHolderProvider wraps.
     */
    private static class GetZapiClientProvider implements Provider<WatchManager> {
        private final ComponentDependencies dependencies;

        GetZapiClientProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public WatchManager get() {
            return Preconditions.checkNotNull(dependencies.getApiService(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getTvGuideStore(), the same accessor as getTvGuideStore().
     */
    private static class GetRecordingInfoRepositoryProvider implements Provider<RecordingActionsProvider> {
        private final ComponentDependencies dependencies;

        GetRecordingInfoRepositoryProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RecordingActionsProvider get() {
            return Preconditions.checkNotNull(dependencies.getTvGuideStore(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetLocalRecordingRepositoryProvider implements Provider<LocalRecordingRepository> {
        private final ComponentDependencies dependencies;

        GetLocalRecordingRepositoryProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public LocalRecordingRepository get() {
            return Preconditions.checkNotNull(dependencies.getLocalRecordingStore(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getUserSettings(), the RecallPolicy, which getClock() also returns.
     */
    private static class GetConnectivityHelperProvider implements Provider<RecallPolicy> {
        private final ComponentDependencies dependencies;

        GetConnectivityHelperProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RecallPolicy get() {
            return Preconditions.checkNotNull(dependencies.getUserSettings(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetZapiRestClientProvider implements Provider<ZapiApi> {
        private final ComponentDependencies dependencies;

        GetZapiRestClientProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ZapiApi get() {
            return Preconditions.checkNotNull(dependencies.getServiceFactory(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getPlayerSettings(). SeriesRecordingRepository and
     * ProgramRecordingPresenter get their RecordingRepository this way.
     */
    private static class GetRecordingRepositoryProvider implements Provider<RecordingRepository> {
        private final ComponentDependencies dependencies;

        GetRecordingRepositoryProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public RecordingRepository get() {
            return Preconditions.checkNotNull(dependencies.getPlayerSettings(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getCastSession(), the same accessor behind getCastManager().
     */
    private static class GetEasyCastManagerProvider implements Provider<EasyCastManager> {
        private final ComponentDependencies dependencies;

        GetEasyCastManagerProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public EasyCastManager get() {
            return Preconditions.checkNotNull(dependencies.getCastSession(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetCastStateManagerProvider implements Provider<CastStateManager> {
        private final ComponentDependencies dependencies;

        GetCastStateManagerProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public CastStateManager get() {
            return Preconditions.checkNotNull(dependencies.getCastStateManager(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getSchedulers(). The scoped purchase notifier captures this provider.
     */
    private static class GetSubscriptionPurchaseHandlerProvider implements Provider<SubscriptionPurchaseHandler> {
        private final ComponentDependencies dependencies;

        GetSubscriptionPurchaseHandlerProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public SubscriptionPurchaseHandler get() {
            return Preconditions.checkNotNull(dependencies.getSchedulers(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getNetworkState(), the AnalyticsTracker given to recording use cases and
     * ad config.
     */
    private static class GetDeviceInfoProvider implements Provider<AnalyticsTracker> {
        private final ComponentDependencies dependencies;

        GetDeviceInfoProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AnalyticsTracker get() {
            return Preconditions.checkNotNull(dependencies.getNetworkState(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetTrackerProvider implements Provider<SessionStore> {
        private final ComponentDependencies dependencies;

        GetTrackerProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public SessionStore get() {
            return Preconditions.checkNotNull(dependencies.getChannelRepository(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetLanguageRepositoryProvider implements Provider<LanguageRepository> {
        private final ComponentDependencies dependencies;

        GetLanguageRepositoryProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public LanguageRepository get() {
            return Preconditions.checkNotNull(dependencies.getLanguageManager(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getChannelGuide(), unlike getEpgRepository(), which reads getEpgStore().
     */
    private static class GetEpgDataSourceProvider implements Provider<EpgRepository> {
        private final ComponentDependencies dependencies;

        GetEpgDataSourceProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public EpgRepository get() {
            return Preconditions.checkNotNull(dependencies.getChannelGuide(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetContentResolverProvider implements Provider<ContentResolver> {
        private final ComponentDependencies dependencies;

        GetContentResolverProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ContentResolver get() {
            return Preconditions.checkNotNull(dependencies.getContentResolver(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getCacheStore(), the NetworkMonitor under the channel providers.
     */
    private static class GetChannelDataSourceProvider implements Provider<NetworkMonitor> {
        private final ComponentDependencies dependencies;

        GetChannelDataSourceProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public NetworkMonitor get() {
            return Preconditions.checkNotNull(dependencies.getCacheStore(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetAppInfoProvider implements Provider<AppSettings> {
        private final ComponentDependencies dependencies;

        GetAppInfoProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public AppSettings get() {
            return Preconditions.checkNotNull(dependencies.getBootstrapper(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getPlayerConfig(), typed app.player.host.ApiConfig.
     */
    private static class GetNetworkMonitorProvider implements Provider<app.player.host.ApiConfig> {
        private final ComponentDependencies dependencies;

        GetNetworkMonitorProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public app.player.host.ApiConfig get() {
            return Preconditions.checkNotNull(dependencies.getPlayerConfig(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getChannelSource(), the VersionChecker that the locale source and feature
     * config use.
     */
    private static class GetResourceHelperProvider implements Provider<VersionChecker> {
        private final ComponentDependencies dependencies;

        GetResourceHelperProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public VersionChecker get() {
            return Preconditions.checkNotNull(dependencies.getChannelSource(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getUserSession(), the ToastFactory the snackbar takes.
     */
    private static class GetDeviceCapabilitiesProvider implements Provider<app.util2.ToastFactory> {
        private final ComponentDependencies dependencies;

        GetDeviceCapabilitiesProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public app.util2.ToastFactory get() {
            return Preconditions.checkNotNull(dependencies.getUserSession(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getApiProvider(), the ZapiClient.
     */
    private static class GetZapiSessionHolderProvider implements Provider<ZapiClient> {
        private final ComponentDependencies dependencies;

        GetZapiSessionHolderProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public ZapiClient get() {
            return Preconditions.checkNotNull(dependencies.getApiProvider(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetResourcesProvider implements Provider<Resources> {
        private final ComponentDependencies dependencies;

        GetResourcesProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public Resources get() {
            return Preconditions.checkNotNull(dependencies.getResources(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getRecordingSettings(). Many providers in initialize take this
     * StringResolver.
     */
    private static class GetAppPreferencesProvider implements Provider<StringResolver> {
        private final ComponentDependencies dependencies;

        GetAppPreferencesProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public StringResolver get() {
            return Preconditions.checkNotNull(dependencies.getRecordingSettings(), NULL_FROM_COMPONENT);
        }
    }

    private static class GetGoogleApiAvailabilityProvider implements Provider<GoogleApiAvailability> {
        private final ComponentDependencies dependencies;

        GetGoogleApiAvailabilityProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public GoogleApiAvailability get() {
            return Preconditions.checkNotNull(dependencies.getGoogleApi(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Reads dependencies.getNavigator(), the DefaultAppConfig.
     */
    private static class GetAppSettingsProvider implements Provider<DefaultAppConfig> {
        private final ComponentDependencies dependencies;

        GetAppSettingsProvider(ComponentDependencies dependencies) {
            this.dependencies = dependencies;
        }

        @Override
        public DefaultAppConfig get() {
            return Preconditions.checkNotNull(dependencies.getNavigator(), NULL_FROM_COMPONENT);
        }
    }

    /**
     * Collects the component's inputs. Only socialLoginModule and the dependencies have setters,
     * so appModule and mobileModule fall back to the defaults in build().
     */
    public static final class AppHelperBuilder {
        private SocialLoginModule socialLoginModule;
        private AppModule appModule;
        private PlayerModule mobileModule;
        private ComponentDependencies dependencies;

        private AppHelperBuilder() {}

        /**
         * Validates and fills in missing inputs, then constructs the component, whose constructor
         * runs initialize.
         */
        public MainComponent build() {
            // Checked first: if both required inputs are missing, the IllegalStateException names
            // SocialLoginModule, and the dependencies check is never reached.
            if (socialLoginModule == null) {
                throw new IllegalStateException(SocialLoginModule.class.getCanonicalName() + " must be set");
            }
            // A missing AppModule or PlayerModule is not an error and is replaced with a new
            // default instance.
            if (appModule == null) {
                appModule = new AppModule();
            }
            if (mobileModule == null) {
                mobileModule = new PlayerModule();
            }
            // Without dependencies nearly every accessor would fail, so build() refuses to
            // continue.
            if (dependencies == null) {
                throw new IllegalStateException(ComponentDependencies.class.getCanonicalName() + " must be set");
            }
            return new AppComponentImpl(this);
        }

        /**
         * Rejects null here with a NullPointerException, earlier than the IllegalStateException
         * build() would throw for an unset module.
         */
        public AppHelperBuilder socialLoginModule(SocialLoginModule socialLoginModule) {
            this.socialLoginModule = Preconditions.checkNotNull(socialLoginModule);
            return this;
        }

        /**
         * Stores the ComponentDependencies and rejects null with a NullPointerException at this
         * call.
         */
        public AppHelperBuilder appComponent(ComponentDependencies dependencies) {
            this.dependencies = Preconditions.checkNotNull(dependencies);
            return this;
        }
    }

    /**
     * Unscoped like the provider behind it: each call builds a new repository.
     */
    @Override
    public SeriesRecordingRepository seriesRecordingRepository() {
        return seriesRecordingRepositoryProvider.get();
    }

    @Override
    public ChannelAvailabilityChecker getChannelAvailabilityChecker() {
        // Not wrapped in DoubleCheck, so each call goes back through ApiClientFactory over
        // ApiServiceFactory.
        return channelAvailabilityCheckerProvider.get();
    }

    @Override
    public UriBuilderFactory getUriBuilderFactory() {
        // A new UriBuilderFactory per call, the same construction intentLauncherProvider uses.
        return new UriBuilderFactory();
    }

    @Override
    public PlayServicesChecker getPlayServicesChecker() {
        // The provider is an unscoped lambda, so each call returns a new PlayServicesChecker.
        return playServicesCheckerProvider.get();
    }

    /**
     * The same scoped instance getLoginManager returns.
     */
    @Override
    public GraphRequestFactory getGraphRequestFactory() {
        return getLoginManager();
    }

    /**
     * The same service getServiceFactory returns.
     */
    @Override
    public ZapiApi getZapiService() {
        return getServiceFactory();
    }

    // The accessors below hand out what an existing accessor of the same return type gives.

    @Override
    public DefaultAppConfig appConfig() {
        return getNavigator();
    }

    @Override
    public ConsentRepository channelCacheFactory() {
        return getConsentRepository();
    }

    @Override
    public SessionStore recordingStorage() {
        // recordingStorage() and dataStore() both return the SessionStore from
        // getChannelRepository().
        return getChannelRepository();
    }

    @Override
    public EpgCache epgRepository() {
        return getEpgCache();
    }

    @Override
    public app.util2.LeakCanaryController appPreferences() {
        return getStreamConfig();
    }

    @Override
    public SessionStore dataStore() {
        // Same SessionStore as recordingStorage().
        return getChannelRepository();
    }

    @Override
    public app.util2.ToastFactory sessionManager() {
        return getUserSession();
    }

    @Override
    public VodStatusRepository vodRepository() {
        return getVodCatalog();
    }

    @Override
    public VodApi paymentRepository() {
        return getVodHub();
    }

    @Override
    public app.cast.CastStatus castStatus() {
        return getBillingClient();
    }

    @Override
    public ZapiApi retrofitZapiService() {
        // One of five aliases for getServiceFactory(), all returning the same ZapiApi.
        return getServiceFactory();
    }

    @Override
    public FragmentFactory streamParamsProvider() {
        return getEventTracker();
    }

    @Override
    public LocalBroadcastHelper broadcastHelper() {
        return getSharedPrefs();
    }

    @Override
    public app.player.access.AccessPolicy offlineDownloadSelector() {
        return getAdsProvider();
    }

    @Override
    public app.inject.download.DownloadDataSource downloadConfig() {
        return getImageLoader();
    }

    @Override
    public app.di.presenter.DrmCapabilitiesProvider drmCapabilities() {
        return getPlaybackTracker();
    }

    /**
     * A new mapper per call, as the graphs build it everywhere else.
     */
    @Override
    public ZapiExceptionMapper zapiExceptionMapper() {
        return new ZapiExceptionMapper();
    }

    /**
     * The same locale source the activity graph's LanguageResolver reads.
     */
    @Override
    public app.util2.DateFormatter localeProvider() {
        return languagePreferencesProvider.get();
    }

    @Override
    public app.channel.FavoritesLoader favoritesListLoader() {
        return getFavoritesLoader();
    }

    @Override
    public RecordingSnackbar snackbarDisplayer() {
        // snackbarDisplayer() and notifier() both return the scoped snackbar.
        return getUserSettings();
    }

    @Override
    public DialogHelper dialogManager() {
        // A new DialogHelper per call, since getUserRepository() builds one each time.
        return getUserRepository();
    }

    @Override
    public app.stream.PendingTracking streamTracker() {
        // Returns the cached PendingTracking once getAnalytics() has created it.
        return getAnalytics();
    }

    @Override
    public app.player.host.ApiConfig programHandler() {
        return getPlayerConfig();
    }

    @Override
    public RecordingRepository recordingCache() {
        return getPlayerSettings();
    }

    @Override
    public CastHelper castController() {
        return getCastHelper();
    }

    @Override
    public SetTopBoxPlayer navigationController() {
        return getSetTopBoxPlayer();
    }

    @Override
    public RemotePlaybackController screenNavigator() {
        return getRemotePlaybackController();
    }

    @Override
    public StreamSelectorRouter overlayController() {
        // The scoped router, the same instance CastControllerDialog receives.
        return getStreamSelectorRouter();
    }

    @Override
    public com.lanvonex.mobile.views.channelselect.PlayerStateFactory overlayPresenter() {
        return getPlayerStateFactory();
    }

    /**
     * A new runner per call; a DelayedRunner holds one pending task.
     */
    @Override
    public com.lanvonex.core.util.DelayedRunner delayedRunner() {
        return new com.lanvonex.core.util.DelayedRunner();
    }

    @Override
    public ProgramTimeFormatter deviceInfo() {
        return getDeviceInfo();
    }

    @Override
    public RecordingSnackbar notifier() {
        return getUserSettings();
    }

    @Override
    public ZapiApi zapiRetrofitService() {
        return getServiceFactory();
    }

    @Override
    public ZapiApi getZapiRetrofitService() {
        return getServiceFactory();
    }

    @Override
    public ZapiClient zapiSessionClient() {
        return getApiProvider();
    }

    @Override
    public ZapiApi zapiEndpoints() {
        return getServiceFactory();
    }

    @Override
    public ZapiRequests getZapiRequestBuilder() {
        return getAccountService();
    }

    @Override
    public app.util2.TrackingCookieManager preferences() {
        return getTrackingCookieManager();
    }

    @Override
    public SeriesRecordingRepository seriesRecordingService() {
        // A new SeriesRecordingRepository on each call.
        return seriesRecordingRepository();
    }

    @Override
    public RecordingRepository recordingStateStore() {
        return getPlayerSettings();
    }
}
