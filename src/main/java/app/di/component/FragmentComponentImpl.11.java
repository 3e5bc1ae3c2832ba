package app.di.component;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;

import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.tv.base.account.AccountManager;
import app.tv.base.ads.config.AdsConfig;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelQualityProvider;
import app.tv.base.channel.epg.ProgramRepository;
import app.tv.base.channel.list.favorites.FavoritesRepository;
import app.tv.base.channel.list.groups.data.ChannelGroupsRepository;
import app.di.main.AppComponent;
import app.fragment.BaseFragmentMembersInjector;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.tv.base.player.PlayerController;
import app.prefs.CatalogStore;
import app.prefs.CatalogStoreFactory;
import app.prefs.SessionStore;
import app.tv.base.purchase.PurchaseStateRepository;
import app.tv.base.purchase.SkuRepository;
import hub.teasercollection.RecordingPlayingSource;
import app.tv.base.util.DeviceCapabilities;
import app.tv.base.util.DeviceIdentifier;
import app.util2.DialogHelper;
import app.tv.base.util.InputValidator;
import app.util2.LeakCanaryController;
import app.util2.LocalBroadcastHelper;
import app.util2.NetworkMonitor;
import app.util2.PlayServicesChecker;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.tv.base.util.TimeProvider;
import app.util2.ToastFactory;
import app.util2.UriBuilderFactory;
import app.tv.base.util.UserPreferences;
import app.util2.VersionChecker;
import app.tv.billing.core.client.BillingService;
import app.tv.billing.core.config.StoreDebugConfig;
import app.tv.billing.core.config.StoreEnvironment;
import app.tv.billing.core.config.StoreStorage;

import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanvonex.android.iab.crossgrading.CrossGradingClient;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.login.SsoLoginPresenter;
import com.lanvonex.core.component.shop.data.CatalogUpdateScheduler;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiRequestBuilder;
import com.lanvonex.core.service.retrofit.ZapiService;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.SsoLogoutHelper;
import com.lanvonex.core.util.SubscriptionPurchaseHandler;
import com.lanvonex.core.util.logging.Logger;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragment;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragmentMembersInjector;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter;
import com.lanvonex.mobile.iab.crossgrading.OnboardingPresenter;
import com.lanvonex.mobile.purchase.executor.PurchaseExecutor;
import com.lanvonex.mobile.iab.crossgrading.purchase.notifier.PurchaseNotifier;
import com.lanvonex.mobile.iab.crossgrading.validator.PurchaseValidator;

import dagger.internal.Preconditions;
import javax.inject.Provider;

public final class FragmentComponentImpl implements FragmentComponent {
  private Provider<ZapiService> zapiServiceProvider;

  private Provider<ZapiClient> zapiClientProvider;

  private Provider<AppSettings> appSettingsProvider;

  private Provider<ChannelQualityProvider> channelQualityProvider;

  private Provider<FavoritesRepository> favoritesRepositoryProvider;

  private Provider<ToastFactory> toastFactoryProvider;

  private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

  private Provider<SkuRepository> skuRepositoryProvider;

  private Provider<PurchaseStateRepository> purchaseStateRepositoryProvider;

  private Provider<FetchLocalRecordingUseCase> fetchLocalRecordingUseCaseProvider;

  private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;

  /**
   * This is the single source for every app-wide binding used here. Each getter is called again at
   * each point of use, so whether two calls yield the same object depends on how AppComponent
   * scopes that binding.
   */
  private AppComponent appComponent;

  private Provider<ProgramTimeFormatter> programTimeFormatterProvider;

  private Provider<RecordingViewHolderPresenter> recordingViewHolderPresenterProvider;

  private Provider<RecordingViewHolder> recordingViewHolderProvider;

  private Provider<UserPreferences> userPreferencesProvider;

  private Provider<PlayerController> playerControllerProvider;

  private Provider<RecordingPlayingSource> recordingPlayingSourceProvider;

  private Provider<ChannelGroupsRepository> channelGroupsRepositoryProvider;

  private Provider<RecordingSnackbar> recordingSnackbarProvider;

  private Provider<ProgramRepository> programRepositoryProvider;

  /**
   * Every module alias in injectOnboardingWebviewFragment reads this one field, including
   * serviceModule, adsModule, purchaseModule and the rest. It must therefore be non-null before
   * any injection; the first dereference is the provideStoreStorage call.
   */
  private BillingModule billingModule;

  private Provider<androidx.fragment.app.h_2> activityProvider;

  /**
   * Adapts an AppComponent getter to Provider. get() does not cache: each call asks appComponent
   * again, and a null result throws instead of being returned. The other nested Provider classes
   * below follow the same pattern for their own getter.
   */
  private static class NetworkMonitorProvider implements Provider<NetworkMonitor> {
    private final AppComponent appComponent;

    NetworkMonitorProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NetworkMonitor get() {
      NetworkMonitor networkMonitor = appComponent.getNetworkMonitor();
      Preconditions.checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
      return networkMonitor;
    }
  }

  private static class VersionCheckerProvider implements Provider<VersionChecker> {
    private final AppComponent appComponent;

    VersionCheckerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public VersionChecker get() {
      VersionChecker versionChecker = appComponent.getVersionChecker();
      Preconditions.checkNotNull(versionChecker, "Cannot return null from a non-@Nullable component method");
      return versionChecker;
    }
  }

  private static class LocalBroadcastHelperProvider implements Provider<LocalBroadcastHelper> {
    private final AppComponent appComponent;

    LocalBroadcastHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalBroadcastHelper get() {
      LocalBroadcastHelper localBroadcastHelper = appComponent.getLocalBroadcastHelper();
      Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
      return localBroadcastHelper;
    }
  }

  private static class ZapiRequestBuilderProvider implements Provider<ZapiRequestBuilder> {
    private final AppComponent appComponent;

    ZapiRequestBuilderProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZapiRequestBuilder get() {
      ZapiRequestBuilder zapiRequestBuilder = appComponent.getZapiRequestBuilder();
      Preconditions.checkNotNull(zapiRequestBuilder, "Cannot return null from a non-@Nullable component method");
      return zapiRequestBuilder;
    }
  }

  private static class ChannelAvailabilityCheckerProvider implements Provider<ChannelAvailabilityChecker> {
    private final AppComponent appComponent;

    ChannelAvailabilityCheckerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChannelAvailabilityChecker get() {
      ChannelAvailabilityChecker channelAvailabilityChecker = appComponent.getChannelAvailabilityChecker();
      Preconditions.checkNotNull(channelAvailabilityChecker, "Cannot return null from a non-@Nullable component method");
      return channelAvailabilityChecker;
    }
  }

  private static class LocalRecordingRepositoryProvider implements Provider<LocalRecordingRepository> {
    private final AppComponent appComponent;

    LocalRecordingRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalRecordingRepository get() {
      LocalRecordingRepository localRecordingRepository = appComponent.getLocalRecordingRepository();
      Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
      return localRecordingRepository;
    }
  }

  private static class ContentResolverProvider implements Provider<ContentResolver> {
    private final AppComponent appComponent;

    ContentResolverProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ContentResolver get() {
      ContentResolver contentResolver = appComponent.getContentResolver();
      Preconditions.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable component method");
      return contentResolver;
    }
  }

  private static class AppSettingsProvider implements Provider<AppSettings> {
    private final AppComponent appComponent;

    AppSettingsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public AppSettings get() {
      AppSettings appSettings = appComponent.getAppSettings();
      Preconditions.checkNotNull(appSettings, "Cannot return null from a non-@Nullable component method");
      return appSettings;
    }
  }

  /**
   * Injects the base fragment dependencies and the onboarding, purchase and login collaborators.
   */
  private OnboardingWebviewFragment injectOnboardingWebviewFragment(OnboardingWebviewFragment fragment) {
    // Base-fragment fields are injected first, then the onboarding-specific ones. Nothing is
    // rolled back: if any later getter or @Provides method returns null, the NullPointerException
    // leaves the fragment holding only the fields set so far.
    AnalyticsTracker analyticsTracker = appComponent.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
    BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, analyticsTracker);
    LocalBroadcastHelper localBroadcastHelper = appComponent.getLocalBroadcastHelper();
    Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
    BaseFragmentMembersInjector.injectLocalBroadcastHelper(fragment, localBroadcastHelper);
    LeakCanaryController leakCanaryController = appComponent.getLeakCanaryController();
    Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
    BaseFragmentMembersInjector.injectLeakCanaryController(fragment, leakCanaryController);
    Logger logger = appComponent.getLogger();
    Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
    BaseFragmentMembersInjector.injectLogger(fragment, logger);
    DialogHelper dialogHelper = appComponent.getDialogHelper();
    Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
    OnboardingWebviewFragmentMembersInjector.injectDialogHelper(fragment, dialogHelper);
    Context context = appComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    UserPreferences userPreferences = appComponent.getUserPreferences();
    Preconditions.checkNotNull(userPreferences, "Cannot return null from a non-@Nullable component method");
    // DeviceCapabilities is built fresh on each injection from the context and preferences fetched
    // just above, not taken from AppComponent.
    OnboardingWebviewFragmentMembersInjector.injectDeviceCapabilities(fragment,
        new DeviceCapabilities(context, userPreferences));

    // Onboarding presenter
    UserPreferences presenterPreferences = appComponent.getUserPreferences();
    Preconditions.checkNotNull(presenterPreferences, "Cannot return null from a non-@Nullable component method");
    // serviceModule is the same object as billingModule; the alias only marks its role for
    // provideBillingService below.
    BillingModule serviceModule = this.billingModule;
    Application application = appComponent.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    Context storeContext = appComponent.getContext();
    Preconditions.checkNotNull(storeContext, "Cannot return null from a non-@Nullable component method");
    // A new CatalogStore is created from the context and handed to provideStoreStorage. The ads,
    // validator and executor steps each create their own as well, so there are four per injection.
    StoreStorage storeStorage = billingModule.provideStoreStorage(CatalogStoreFactory.create(storeContext));
    Preconditions.checkNotNull(storeStorage, "Cannot return null from a non-@Nullable @Provides method");
    DefaultAppConfig appConfig = appComponent.getDefaultAppConfig();
    Preconditions.checkNotNull(appConfig, "Cannot return null from a non-@Nullable component method");
    Context availabilityContext = appComponent.getContext();
    Preconditions.checkNotNull(availabilityContext, "Cannot return null from a non-@Nullable component method");
    GoogleApiAvailability googleApiAvailability = appComponent.getGoogleApiAvailability();
    Preconditions.checkNotNull(googleApiAvailability, "Cannot return null from a non-@Nullable component method");
    // Each StoreEnvironment gets its own PlayServicesChecker, built over the context and
    // GoogleApiAvailability fetched just above.
    StoreEnvironment storeEnvironment = billingModule.provideStoreEnvironment(appConfig,
        new PlayServicesChecker(availabilityContext, googleApiAvailability));
    Preconditions.checkNotNull(storeEnvironment, "Cannot return null from a non-@Nullable @Provides method");
    StoreDebugConfig storeDebugConfig = this.billingModule.provideStoreDebugConfig();
    Preconditions.checkNotNull(storeDebugConfig, "Cannot return null from a non-@Nullable @Provides method");
    // This BillingService goes only to OnboardingPresenter. The purchase executor gets a second
    // one from another provideBillingService call, with its own storage, environment and debug
    // config. Whether the two are the same object is decided by BillingModule, not here.
    BillingService billingService = serviceModule.provideBillingService(application, storeStorage, storeEnvironment,
        storeDebugConfig);
    Preconditions.checkNotNull(billingService, "Cannot return null from a non-@Nullable @Provides method");
    DefaultAppConfig presenterAppConfig = appComponent.getDefaultAppConfig();
    Preconditions.checkNotNull(presenterAppConfig, "Cannot return null from a non-@Nullable component method");
    SessionStore sessionStore = appComponent.getSessionStore();
    Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
    // TimeProvider and AccountManager are constructed directly on each injection. AccountManager
    // gets its own fetch of preferences, ZapiService, config and session store, separate from the
    // presenter's.
    TimeProvider timeProvider = new TimeProvider();
    UserPreferences accountPreferences = appComponent.getUserPreferences();
    Preconditions.checkNotNull(accountPreferences, "Cannot return null from a non-@Nullable component method");
    ZapiService accountZapiService = appComponent.getZapiService();
    Preconditions.checkNotNull(accountZapiService, "Cannot return null from a non-@Nullable component method");
    DefaultAppConfig accountAppConfig = appComponent.getDefaultAppConfig();
    Preconditions.checkNotNull(accountAppConfig, "Cannot return null from a non-@Nullable component method");
    SessionStore accountSessionStore = appComponent.getSessionStore();
    Preconditions.checkNotNull(accountSessionStore, "Cannot return null from a non-@Nullable component method");
    AccountManager accountManager = new AccountManager(accountPreferences, accountZapiService, accountAppConfig,
        accountSessionStore);
    StringResolver stringResolver = appComponent.getStringResolver();
    Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
    ZapiService zapiService = appComponent.getZapiService();
    Preconditions.checkNotNull(zapiService, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker presenterAnalyticsTracker = appComponent.getAnalyticsTracker();
    Preconditions.checkNotNull(presenterAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
    // Each of the three update schedulers is built over its own getWorkManager() result.
    androidx.work.t channelsWorkManager = appComponent.getWorkManager();
    Preconditions.checkNotNull(channelsWorkManager, "Cannot return null from a non-@Nullable component method");
    ChannelsUpdateScheduler channelsUpdateScheduler = new ChannelsUpdateScheduler(channelsWorkManager);
    androidx.work.t epgWorkManager = appComponent.getWorkManager();
    Preconditions.checkNotNull(epgWorkManager, "Cannot return null from a non-@Nullable component method");
    EpgUpdateScheduler epgUpdateScheduler = new EpgUpdateScheduler(epgWorkManager);
    androidx.work.t catalogWorkManager = appComponent.getWorkManager();
    Preconditions.checkNotNull(catalogWorkManager, "Cannot return null from a non-@Nullable component method");
    CatalogUpdateScheduler catalogUpdateScheduler = new CatalogUpdateScheduler(catalogWorkManager);
    BillingModule adsModule = this.billingModule;
    Context adsContext = appComponent.getContext();
    Preconditions.checkNotNull(adsContext, "Cannot return null from a non-@Nullable component method");
    // The ads config is read through a CatalogStore of its own, built from the application
    // context.
    AdsConfig adsConfig = adsModule.provideAdsConfig(CatalogStoreFactory.create(adsContext));
    Preconditions.checkNotNull(adsConfig, "Cannot return null from a non-@Nullable @Provides method");

    // Purchase executor backed by the store billing service
    BillingModule purchaseModule = this.billingModule;
    Context validatorContext = appComponent.getContext();
    Preconditions.checkNotNull(validatorContext, "Cannot return null from a non-@Nullable component method");
    CatalogStore catalogStore = CatalogStoreFactory.create(validatorContext);
    SessionStore validatorSessionStore = appComponent.getSessionStore();
    Preconditions.checkNotNull(validatorSessionStore, "Cannot return null from a non-@Nullable component method");
    PurchaseValidator purchaseValidator = purchaseModule.providePurchaseValidator(catalogStore, validatorSessionStore);
    Preconditions.checkNotNull(purchaseValidator, "Cannot return null from a non-@Nullable @Provides method");
    BillingModule executorServiceModule = this.billingModule;
    Application executorApplication = appComponent.getApplication();
    Preconditions.checkNotNull(executorApplication, "Cannot return null from a non-@Nullable component method");
    Context executorStoreContext = appComponent.getContext();
    Preconditions.checkNotNull(executorStoreContext, "Cannot return null from a non-@Nullable component method");
    StoreStorage executorStoreStorage = billingModule.provideStoreStorage(CatalogStoreFactory.create(executorStoreContext));
    Preconditions.checkNotNull(executorStoreStorage, "Cannot return null from a non-@Nullable @Provides method");
    DefaultAppConfig executorAppConfig = appComponent.getDefaultAppConfig();
    Preconditions.checkNotNull(executorAppConfig, "Cannot return null from a non-@Nullable component method");
    Context executorAvailabilityContext = appComponent.getContext();
    Preconditions.checkNotNull(executorAvailabilityContext, "Cannot return null from a non-@Nullable component method");
    GoogleApiAvailability executorGoogleApiAvailability = appComponent.getGoogleApiAvailability();
    Preconditions.checkNotNull(executorGoogleApiAvailability, "Cannot return null from a non-@Nullable component method");
    StoreEnvironment executorStoreEnvironment = billingModule.provideStoreEnvironment(executorAppConfig,
        new PlayServicesChecker(executorAvailabilityContext, executorGoogleApiAvailability));
    Preconditions.checkNotNull(executorStoreEnvironment, "Cannot return null from a non-@Nullable @Provides method");
    StoreDebugConfig executorStoreDebugConfig = this.billingModule.provideStoreDebugConfig();
    Preconditions.checkNotNull(executorStoreDebugConfig, "Cannot return null from a non-@Nullable @Provides method");
    BillingService executorBillingService = executorServiceModule.provideBillingService(executorApplication,
        executorStoreStorage, executorStoreEnvironment, executorStoreDebugConfig);
    Preconditions.checkNotNull(executorBillingService, "Cannot return null from a non-@Nullable @Provides method");
    // The notifier is built from the subscription purchase handler and ZapiService. The
    // cross-grading path builds a second notifier from fresh fetches of the same two bindings.
    BillingModule notifierModule = this.billingModule;
    SubscriptionPurchaseHandler purchaseHandler = appComponent.getSubscriptionPurchaseHandler();
    Preconditions.checkNotNull(purchaseHandler, "Cannot return null from a non-@Nullable component method");
    ZapiService notifierZapiService = appComponent.getZapiService();
    Preconditions.checkNotNull(notifierZapiService, "Cannot return null from a non-@Nullable component method");
    PurchaseNotifier purchaseNotifier = notifierModule.providePurchaseNotifier(purchaseHandler, notifierZapiService);
    Preconditions.checkNotNull(purchaseNotifier, "Cannot return null from a non-@Nullable @Provides method");
    // The store-billing executor chains validator, billing service and notifier. It is never
    // injected on its own, only as the first argument of the combined executor.
    PurchaseExecutor purchaseExecutor = purchaseModule.providePurchaseExecutor(purchaseValidator,
        executorBillingService, purchaseNotifier);
    Preconditions.checkNotNull(purchaseExecutor, "Cannot return null from a non-@Nullable @Provides method");

    // Purchase executor backed by the cross-grading client
    BillingModule crossgradingModule = this.billingModule;
    // Unlike the store-path validator, which is built from a CatalogStore and the session store,
    // the cross-grading validator takes no inputs.
    PurchaseValidator crossgradingValidator = crossgradingModule.provideCrossgradingPurchaseValidator();
    Preconditions.checkNotNull(crossgradingValidator, "Cannot return null from a non-@Nullable @Provides method");
    BillingModule clientModule = this.billingModule;
    Context crossgradingContext = appComponent.getContext();
    Preconditions.checkNotNull(crossgradingContext, "Cannot return null from a non-@Nullable component method");
    // The cross-grading client is created from the application context on every injection.
    CrossGradingClient crossGradingClient = clientModule.provideCrossGradingClient(crossgradingContext);
    Preconditions.checkNotNull(crossGradingClient, "Cannot return null from a non-@Nullable @Provides method");
    BillingModule crossgradingNotifierModule = this.billingModule;
    SubscriptionPurchaseHandler crossgradingPurchaseHandler = appComponent.getSubscriptionPurchaseHandler();
    Preconditions.checkNotNull(crossgradingPurchaseHandler, "Cannot return null from a non-@Nullable component method");
    ZapiService crossgradingZapiService = appComponent.getZapiService();
    Preconditions.checkNotNull(crossgradingZapiService, "Cannot return null from a non-@Nullable component method");
    PurchaseNotifier crossgradingNotifier = crossgradingNotifierModule.providePurchaseNotifier(
        crossgradingPurchaseHandler, crossgradingZapiService);
    Preconditions.checkNotNull(crossgradingNotifier, "Cannot return null from a non-@Nullable @Provides method");
    PurchaseExecutor crossgradingExecutor = crossgradingModule.provideCrossgradingPurchaseExecutor(
        crossgradingValidator, crossGradingClient, crossgradingNotifier);
    Preconditions.checkNotNull(crossgradingExecutor, "Cannot return null from a non-@Nullable @Provides method");
    // OnboardingPresenter receives only this combined executor. The store-billing executor and the
    // cross-grading executor are reachable only through it.
    PurchaseExecutor combinedExecutor = purchaseModule.provideCombinedPurchaseExecutor(purchaseExecutor,
        crossgradingExecutor);
    Preconditions.checkNotNull(combinedExecutor, "Cannot return null from a non-@Nullable @Provides method");
    // The presenter is created here rather than taken from AppComponent. Each injected fragment
    // therefore gets its own OnboardingPresenter, together with its own billing and purchase
    // graph.
    OnboardingWebviewFragmentMembersInjector.injectOnboardingPresenter(fragment,
        new OnboardingPresenter(presenterPreferences, billingService, presenterAppConfig, sessionStore, timeProvider,
            accountManager, stringResolver, zapiService, presenterAnalyticsTracker, channelsUpdateScheduler,
            epgUpdateScheduler, catalogUpdateScheduler, adsConfig, combinedExecutor));

    // Login presenter
    com.google.android.gms.common.api.d googleApiClient = appComponent.getGoogleApiClient();
    // googleApiClient (fetched just above), amazonAuthorizationManager and the two Facebook
    // objects below are passed on without a null check, unlike every other login input. Each of
    // them may reach SsoLoginPresenter as null.
    AmazonAuthorizationManager amazonAuthorizationManager = appComponent.getAmazonAuthorizationManager();
    SsoLogoutHelper ssoLogoutHelper = appComponent.getSsoLogoutHelper();
    Preconditions.checkNotNull(ssoLogoutHelper, "Cannot return null from a non-@Nullable component method");
    AppSettings appSettings = appComponent.getAppSettings();
    Preconditions.checkNotNull(appSettings, "Cannot return null from a non-@Nullable component method");
    UserPreferences loginPreferences = appComponent.getUserPreferences();
    Preconditions.checkNotNull(loginPreferences, "Cannot return null from a non-@Nullable component method");
    SessionStore loginSessionStore = appComponent.getSessionStore();
    Preconditions.checkNotNull(loginSessionStore, "Cannot return null from a non-@Nullable component method");
    ZapiService loginZapiService = appComponent.getZapiService();
    Preconditions.checkNotNull(loginZapiService, "Cannot return null from a non-@Nullable component method");
    UriBuilderFactory uriBuilderFactory = appComponent.getUriBuilderFactory();
    Preconditions.checkNotNull(uriBuilderFactory, "Cannot return null from a non-@Nullable component method");
    com.facebook.d facebookCallbackManager = appComponent.getFacebookCallbackManager();
    com.facebook.login.f_2 facebookLoginManager = appComponent.getFacebookLoginManager();
    com.google.android.gms.auth.api.signin.a googleSignInClient = appComponent.getGoogleSignInClient();
    // googleSignInClient, by contrast, is required; a null fails the injection.
    Preconditions.checkNotNull(googleSignInClient, "Cannot return null from a non-@Nullable component method");
    DefaultAppConfig loginAppConfig = appComponent.getDefaultAppConfig();
    Preconditions.checkNotNull(loginAppConfig, "Cannot return null from a non-@Nullable component method");
    Context loginContext = appComponent.getContext();
    Preconditions.checkNotNull(loginContext, "Cannot return null from a non-@Nullable component method");
    GoogleApiAvailability loginGoogleApiAvailability = appComponent.getGoogleApiAvailability();
    Preconditions.checkNotNull(loginGoogleApiAvailability, "Cannot return null from a non-@Nullable component method");
    // This is a third PlayServicesChecker, separate from the two built for the billing
    // environments.
    PlayServicesChecker playServicesChecker = new PlayServicesChecker(loginContext, loginGoogleApiAvailability);
    // DeviceIdentifier is constructed directly on each injection.
    DeviceIdentifier deviceIdentifier = new DeviceIdentifier();
    OnboardingWebviewFragmentMembersInjector.injectSsoLoginPresenter(fragment,
        new SsoLoginPresenter(googleApiClient, amazonAuthorizationManager, ssoLogoutHelper, appSettings,
            loginPreferences, loginSessionStore, loginZapiService, uriBuilderFactory, facebookCallbackManager,
            facebookLoginManager, googleSignInClient, loginAppConfig, playServicesChecker, deviceIdentifier));
    // InputValidator is injected last, after both presenters. A null here throws while both
    // presenters are already set on the fragment.
    InputValidator inputValidator = appComponent.getInputValidator();
    Preconditions.checkNotNull(inputValidator, "Cannot return null from a non-@Nullable component method");
    OnboardingWebviewFragmentMembersInjector.injectInputValidator(fragment, inputValidator);
    // Returns the same fragment instance that was passed in, now populated.
    return fragment;
  }
}
