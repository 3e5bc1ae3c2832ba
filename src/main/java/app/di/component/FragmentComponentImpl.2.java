package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.analytics.EventTracker;
import app.analytics.ScreenTracker;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.ChannelRepository;
import app.channel.FavoritesLoader;
import app.channel.data.ChannelDataMapper;
import app.di.main.MainComponent;
import app.fragment.BaseFragmentMembersInjector;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.player.host.ApiConfig;
import app.prefs.SessionStore;
import app.details.DetailsPagerAdapter;
import app.recording.player.RecordingPlaybackHelper;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.RecordingCache;
import app.recording.series.RecordingRepository;
import app.recording.series.local.LocalRecordingMapper;
import app.di.factory.CancelRecordingUseCase;
import app.di.factory.RecordingInfoUseCase;
import app.di.factory.RecordingStateUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import app.recording.usecase.local.data.LocalRecordingUseCase;
import app.util2.ChannelCursorReader;
import app.util2.ChannelsCache;
import app.util2.DialogHelper;
import app.util2.LeakCanaryController;
import app.util2.LocalBroadcastHelper;
import app.util2.OrientationProvider;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.VersionChecker;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.model.watchintent.WatchIntentParamsFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.RecordingZapiService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.ConnectivityChecker;
import com.lanvonex.core.util.DurationFormatter;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.m1.Logger;
import com.lanvonex.core.views.live.LivePreviewController;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.detail.DetailFragment;
import com.lanvonex.mobile.components.detail.DetailFragmentMembersInjector;
import com.lanvonex.mobile.components.detail.DetailsPresenter_Factory;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter;
import com.lanvonex.mobile.fragments.OverlayFragmentMembersInjector;
import com.lanvonex.mobile.navigation.NavigationIntentFactory;
import com.lanvonex.mobile.navigation.Navigator;
import dagger.internal.Preconditions;
import javax.inject.Provider;

// Component implementation that builds the dependencies injected into fragments,
// taking the shared ones from the app component.
public final class FragmentComponentImpl implements FragmentComponent {
  private Provider<ZapiClient> zapiClientProvider;

  private Provider<RecordingZapiService> recordingZapiServiceProvider;

  private Provider<RecordingRepository> recordingRepositoryProvider;

  private Provider<CancelRecordingUseCase> cancelRecordingUseCaseProvider;

  private Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;

  private Provider<FavoritesLoader> favoritesLoaderProvider;

  private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

  private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;

  private Provider<DialogHelper> dialogHelperProvider;

  /**
   * Every dependency this component does not build itself is read through this app component. Each
   * getter result is checked for null at the point of use, so a null fails fast instead of being
   * injected.
   */
  private MainComponent appComponent2;

  private Provider<ProgramTimeFormatter> programTimeFormatterProvider;

  private Provider<RecordingViewHolderPresenter> recordingViewHolderPresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<RecordingViewHolder> recordingViewHolderProvider;

  private Provider<StringResolver> stringResolverProvider;

  private Provider<ScreenTracker> screenTrackerProvider;

  private Provider<ApiConfig> apiConfigProvider;

  private Provider<androidx.fragment.app.h_2> fragmentManagerProvider;

  private Provider<LivePreviewController> livePreviewControllerProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider;

  private Provider<LocalRecordingUseCase> localRecordingUseCaseProvider;

  private Provider<LocalRecordingMapper> localRecordingMapperProvider;

  private Provider<OrientationProvider> orientationProviderProvider;

  private Provider<RecordingPlaybackHelper> recordingPlaybackHelperProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<androidx.fragment.app.h_2> fragmentManagerProvider2;

  /**
   * Adapts one app component getter to a Provider. The getter runs on each get() call, not once at
   * construction, so a null surfaces only when something first asks for the value.
   */
  private static class VersionCheckerProvider implements Provider<VersionChecker> {
    private final MainComponent component;

    VersionCheckerProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public VersionChecker get() {
      VersionChecker versionChecker = component.getConfig();
      // Throws NullPointerException with this message if the app component returns null, so
      // nothing downstream receives a null VersionChecker.
      Preconditions.checkNotNull(versionChecker, "Cannot return null from a non-@Nullable component method");
      return versionChecker;
    }
  }

  /**
   * Adapts the app component's getUserSettings() to a Provider<RecordingSnackbar>. The getter runs
   * on every get() call.
   */
  private static class RecordingSnackbarProvider implements Provider<RecordingSnackbar> {
    private final MainComponent component;

    RecordingSnackbarProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public RecordingSnackbar get() {
      RecordingSnackbar recordingSnackbar = component.getUserSettings();
      Preconditions.checkNotNull(recordingSnackbar, "Cannot return null from a non-@Nullable component method");
      return recordingSnackbar;
    }
  }

  /**
   * Adapts the app component's getProgramTimeFormatter() to a Provider<ProgramTimeFormatter>. The
   * getter runs on every get() call.
   */
  private static class ContentStoreProvider implements Provider<ProgramTimeFormatter> {
    private final MainComponent component;

    ContentStoreProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ProgramTimeFormatter get() {
      ProgramTimeFormatter programTimeFormatter = component.getProgramTimeFormatter();
      Preconditions.checkNotNull(programTimeFormatter, "Cannot return null from a non-@Nullable component method");
      return programTimeFormatter;
    }
  }

  /**
   * Adapts the app component's getDialogHelper() to a Provider. Nothing is cached here; each get()
   * asks the app component again.
   */
  private static class DialogHelperProvider implements Provider<DialogHelper> {
    private final MainComponent component;

    DialogHelperProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public DialogHelper get() {
      DialogHelper dialogHelper = component.getDialogHelper();
      Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
      return dialogHelper;
    }
  }

  /**
   * Adapts the app component's getBroadcastHelper() to a Provider. Each get() asks the app
   * component again.
   */
  private static class BroadcastHelperProvider implements Provider<LocalBroadcastHelper> {
    private final MainComponent component;

    BroadcastHelperProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public LocalBroadcastHelper get() {
      LocalBroadcastHelper broadcastHelper = component.getBroadcastHelper();
      Preconditions.checkNotNull(broadcastHelper, "Cannot return null from a non-@Nullable component method");
      return broadcastHelper;
    }
  }

  /**
   * Adapts the app component's getWatchManager() to a Provider. Each get() asks the app component
   * again.
   */
  private static class WatchManagerProvider implements Provider<WatchManager> {
    private final MainComponent component;

    WatchManagerProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public WatchManager get() {
      WatchManager watchManager = component.getWatchManager();
      Preconditions.checkNotNull(watchManager, "Cannot return null from a non-@Nullable component method");
      return watchManager;
    }
  }

  /**
   * Adapts the app component's getRecordingActionsProvider() to a Provider. Each get() asks the
   * app component again.
   */
  private static class RecordingActionsProviderProvider implements Provider<RecordingActionsProvider> {
    private final MainComponent component;

    RecordingActionsProviderProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public RecordingActionsProvider get() {
      RecordingActionsProvider recordingActionsProvider = component.getRecordingActionsProvider();
      Preconditions.checkNotNull(recordingActionsProvider, "Cannot return null from a non-@Nullable component method");
      return recordingActionsProvider;
    }
  }

  /**
   * Fills every injectable member of a DetailFragment and returns the same instance. Members are
   * set in a fixed order: base fragment members first, then the overlay member, then the
   * detail-specific ones. Injection is not atomic. If any app component getter returns null, the
   * NullPointerException is thrown partway through, and the members already set stay set. Requires
   * appComponent2, screenTrackerProvider, fragmentManagerProvider and thumbnailUrlBuilderProvider
   * to be assigned before the call; otherwise their use throws NullPointerException.
   */
  private DetailFragment injectDetailFragment2(DetailFragment instance) {
    AnalyticsTracker analyticsTracker = appComponent2.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
    BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
    LocalBroadcastHelper broadcastHelper = appComponent2.getBroadcastHelper();
    Preconditions.checkNotNull(broadcastHelper, "Cannot return null from a non-@Nullable component method");
    BaseFragmentMembersInjector.injectBroadcastManager(instance, broadcastHelper);
    LeakCanaryController leakCanaryController = appComponent2.getLeakCanaryController();
    Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
    // A LeakCanaryController goes into the base fragment's settings member here. The injector
    // method is what fixes which member it lands in.
    BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
    Logger logger = appComponent2.getLogger();
    Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
    BaseFragmentMembersInjector.injectLogger(instance, logger);
    DefaultAppConfig appConfig = appComponent2.getAppConfig();
    Preconditions.checkNotNull(appConfig, "Cannot return null from a non-@Nullable component method");
    OverlayFragmentMembersInjector.injectAppConfig(instance, appConfig);
    // The screen tracker comes from this component's own provider, not straight from the app
    // component.
    DetailFragmentMembersInjector.injectScreenTracker(instance, screenTrackerProvider.get());
    // This cache goes directly to ProgramRecordingPresenter as its first argument. It is separate
    // from the caches read below for each RecordingRepository.
    RecordingCache recordingCache = appComponent2.getRecordingCache();
    Preconditions.checkNotNull(recordingCache, "Cannot return null from a non-@Nullable component method");

    // Each recording use case below gets its own RecordingRepository. Each repository is built
    // from fresh getter calls and a new ZapiExceptionMapper. Whether the repositories share a
    // client, cache or session store depends on what the app component returns on repeated calls.
    ZapiClient zapiClient1 = appComponent2.getZapiClient();
    Preconditions.checkNotNull(zapiClient1, "Cannot return null from a non-@Nullable component method");
    RecordingZapiService recordingZapiService1 = appComponent2.getRecordingZapiService();
    Preconditions.checkNotNull(recordingZapiService1, "Cannot return null from a non-@Nullable component method");
    AppSettings appSettings1 = appComponent2.getAppSettings();
    Preconditions.checkNotNull(appSettings1, "Cannot return null from a non-@Nullable component method");
    RecordingCache recordingCache1 = appComponent2.getRecordingCache();
    Preconditions.checkNotNull(recordingCache1, "Cannot return null from a non-@Nullable component method");
    // A new mapper per repository. Nothing here shares one ZapiExceptionMapper instance across
    // repositories.
    ZapiExceptionMapper exceptionMapper1 = new ZapiExceptionMapper();
    SessionStore sessionStore1 = appComponent2.getSessionStore();
    Preconditions.checkNotNull(sessionStore1, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker1 = appComponent2.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker1, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingRepository1 = new RecordingRepository(zapiClient1, recordingZapiService1, appSettings1,
            recordingCache1, exceptionMapper1, sessionStore1, analyticsTracker1);
    // The cancel use case is bound to the first repository only.
    CancelRecordingUseCase cancelRecordingUseCase = new CancelRecordingUseCase(recordingRepository1);

    ZapiClient zapiClient2 = appComponent2.getZapiClient();
    Preconditions.checkNotNull(zapiClient2, "Cannot return null from a non-@Nullable component method");
    RecordingZapiService recordingZapiService2 = appComponent2.getRecordingZapiService();
    Preconditions.checkNotNull(recordingZapiService2, "Cannot return null from a non-@Nullable component method");
    AppSettings appSettings2 = appComponent2.getAppSettings();
    Preconditions.checkNotNull(appSettings2, "Cannot return null from a non-@Nullable component method");
    RecordingCache recordingCache2 = appComponent2.getRecordingCache();
    Preconditions.checkNotNull(recordingCache2, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper2 = new ZapiExceptionMapper();
    SessionStore sessionStore2 = appComponent2.getSessionStore();
    Preconditions.checkNotNull(sessionStore2, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker2 = appComponent2.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker2, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingRepository2 = new RecordingRepository(zapiClient2, recordingZapiService2, appSettings2,
            recordingCache2, exceptionMapper2, sessionStore2, analyticsTracker2);
    // The stop-series use case uses a second, independent repository.
    StopSeriesRecordingUseCase stopSeriesRecordingUseCase = new StopSeriesRecordingUseCase(recordingRepository2);

    ZapiClient zapiClient3 = appComponent2.getZapiClient();
    Preconditions.checkNotNull(zapiClient3, "Cannot return null from a non-@Nullable component method");
    RecordingZapiService recordingZapiService3 = appComponent2.getRecordingZapiService();
    Preconditions.checkNotNull(recordingZapiService3, "Cannot return null from a non-@Nullable component method");
    AppSettings appSettings3 = appComponent2.getAppSettings();
    Preconditions.checkNotNull(appSettings3, "Cannot return null from a non-@Nullable component method");
    RecordingCache recordingCache3 = appComponent2.getRecordingCache();
    Preconditions.checkNotNull(recordingCache3, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper3 = new ZapiExceptionMapper();
    SessionStore sessionStore3 = appComponent2.getSessionStore();
    Preconditions.checkNotNull(sessionStore3, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker3 = appComponent2.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker3, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingRepository3 = new RecordingRepository(zapiClient3, recordingZapiService3, appSettings3,
            recordingCache3, exceptionMapper3, sessionStore3, analyticsTracker3);
    RecordingStateUseCase recordingStateUseCase = new RecordingStateUseCase(recordingRepository3);

    ZapiClient zapiClient4 = appComponent2.getZapiClient();
    Preconditions.checkNotNull(zapiClient4, "Cannot return null from a non-@Nullable component method");
    RecordingZapiService recordingZapiService4 = appComponent2.getRecordingZapiService();
    Preconditions.checkNotNull(recordingZapiService4, "Cannot return null from a non-@Nullable component method");
    AppSettings appSettings4 = appComponent2.getAppSettings();
    Preconditions.checkNotNull(appSettings4, "Cannot return null from a non-@Nullable component method");
    RecordingCache recordingCache4 = appComponent2.getRecordingCache();
    Preconditions.checkNotNull(recordingCache4, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper4 = new ZapiExceptionMapper();
    SessionStore sessionStore4 = appComponent2.getSessionStore();
    Preconditions.checkNotNull(sessionStore4, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker4 = appComponent2.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker4, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingRepository4 = new RecordingRepository(zapiClient4, recordingZapiService4, appSettings4,
            recordingCache4, exceptionMapper4, sessionStore4, analyticsTracker4);
    // RecordingInfoUseCase is the only one of these use cases that also takes an AnalyticsTracker,
    // read here in addition to the one inside its repository.
    AnalyticsTracker analyticsTracker5 = appComponent2.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker5, "Cannot return null from a non-@Nullable component method");
    RecordingInfoUseCase recordingInfoUseCase = new RecordingInfoUseCase(recordingRepository4, analyticsTracker5);

    // Reading the provider here means the fragment manager is resolved once, at injection time. It
    // is then held by the presenter for the fragment's lifetime.
    androidx.fragment.app.h_2 fragmentManager = fragmentManagerProvider.get();
    StringResolver stringResolver = appComponent2.getStringResolver();
    Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
    ConnectivityChecker connectivityChecker = appComponent2.getConnectivityChecker();
    Preconditions.checkNotNull(connectivityChecker, "Cannot return null from a non-@Nullable component method");
    // The companion is read but not passed anywhere below.
    Object companion = FavoritesLoader.Companion;
    ContentResolver contentResolver = appComponent2.getContentResolver();
    Preconditions.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable component method");
    GsonProvider gsonProvider = new GsonProvider();
    ChannelDataMapper channelDataMapper = new ChannelDataMapper();
    // The favorites loader reads channels through the ContentResolver. Rows are turned into
    // channel data by this reader, which combines Gson with the channel mapper.
    ChannelCursorReader channelCursorReader = new ChannelCursorReader(gsonProvider, channelDataMapper);
    FavoritesLoader favoritesLoader = new FavoritesLoader(contentResolver, channelCursorReader);
    ProgramBottomSheetDialogFragment.Launcher bottomSheetLauncher = appComponent2.getProgramBottomSheetLauncher();
    Preconditions.checkNotNull(bottomSheetLauncher, "Cannot return null from a non-@Nullable component method");
    Context context = appComponent2.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    // The starter is bound to the application-level context from the app component, not to the
    // fragment.
    ZapiService.Starter zapiServiceStarter = new ZapiService.Starter(context);
    LocalRecordingRepository localRecordingRepository = appComponent2.getLocalRecordingRepository();
    Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
    RecordingActionsProvider recordingActionsProvider = appComponent2.getRecordingActionsProvider();
    Preconditions.checkNotNull(recordingActionsProvider, "Cannot return null from a non-@Nullable component method");
    WatchManager watchManager = appComponent2.getWatchManager();
    Preconditions.checkNotNull(watchManager, "Cannot return null from a non-@Nullable component method");
    // This mapper goes straight to ProgramRecordingPresenter, apart from the ones wrapped inside
    // the repositories.
    ZapiExceptionMapper exceptionMapper = new ZapiExceptionMapper();
    ChannelsCache channelsCache = appComponent2.getChannelsCache();
    Preconditions.checkNotNull(channelsCache, "Cannot return null from a non-@Nullable component method");
    // The availability checker reads channels only through this repository over the app's
    // ChannelsCache.
    ChannelRepository channelRepository = new ChannelRepository(channelsCache);
    ChannelAvailabilityChecker channelAvailabilityChecker = new ChannelAvailabilityChecker(channelRepository);
    LocalBroadcastHelper broadcastHelper2 = appComponent2.getBroadcastHelper();
    Preconditions.checkNotNull(broadcastHelper2, "Cannot return null from a non-@Nullable component method");

    // A fifth repository, passed to ProgramRecordingPresenter itself rather than to a use case.
    ZapiClient zapiClient5 = appComponent2.getZapiClient();
    Preconditions.checkNotNull(zapiClient5, "Cannot return null from a non-@Nullable component method");
    RecordingZapiService recordingZapiService5 = appComponent2.getRecordingZapiService();
    Preconditions.checkNotNull(recordingZapiService5, "Cannot return null from a non-@Nullable component method");
    AppSettings appSettings5 = appComponent2.getAppSettings();
    Preconditions.checkNotNull(appSettings5, "Cannot return null from a non-@Nullable component method");
    RecordingCache recordingCache5 = appComponent2.getRecordingCache();
    Preconditions.checkNotNull(recordingCache5, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper5 = new ZapiExceptionMapper();
    SessionStore sessionStore5 = appComponent2.getSessionStore();
    Preconditions.checkNotNull(sessionStore5, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker6 = appComponent2.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker6, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingRepository5 = new RecordingRepository(zapiClient5, recordingZapiService5, appSettings5,
            recordingCache5, exceptionMapper5, sessionStore5, analyticsTracker6);

    SessionStore sessionStore6 = appComponent2.getSessionStore();
    Preconditions.checkNotNull(sessionStore6, "Cannot return null from a non-@Nullable component method");
    ChannelsCache channelsCache2 = appComponent2.getChannelsCache();
    Preconditions.checkNotNull(channelsCache2, "Cannot return null from a non-@Nullable component method");
    ChannelRepository channelRepository2 = new ChannelRepository(channelsCache2);
    // The logo URL builder needs both the session store and a channel repository.
    ChannelLogoUrlBuilder channelLogoUrlBuilder = new ChannelLogoUrlBuilder(sessionStore6, channelRepository2);
    LocalRecordingRepository localRecordingRepository2 = appComponent2.getLocalRecordingRepository();
    Preconditions.checkNotNull(localRecordingRepository2, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker7 = appComponent2.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker7, "Cannot return null from a non-@Nullable component method");
    // The fetch and remove local-recording use cases each take their own getter results for the
    // repository and tracker, read separately.
    FetchLocalRecordingUseCase fetchLocalRecordingUseCase = new FetchLocalRecordingUseCase(localRecordingRepository2, analyticsTracker7);
    LocalRecordingRepository localRecordingRepository3 = appComponent2.getLocalRecordingRepository();
    Preconditions.checkNotNull(localRecordingRepository3, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker8 = appComponent2.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker8, "Cannot return null from a non-@Nullable component method");
    RemoveLocalRecordingUseCase removeLocalRecordingUseCase = new RemoveLocalRecordingUseCase(localRecordingRepository3, analyticsTracker8);
    // Arguments are positional and must match ProgramRecordingPresenter's constructor order
    // exactly. Reordering two arguments of compatible types would compile but wire them wrongly.
    ProgramRecordingPresenter programRecordingPresenter = new ProgramRecordingPresenter(recordingCache, cancelRecordingUseCase,
            stopSeriesRecordingUseCase, recordingStateUseCase, recordingInfoUseCase, fragmentManager, stringResolver,
            connectivityChecker, favoritesLoader, bottomSheetLauncher, zapiServiceStarter, localRecordingRepository,
            recordingActionsProvider, watchManager, exceptionMapper, channelAvailabilityChecker, broadcastHelper2,
            recordingRepository5, channelLogoUrlBuilder, fetchLocalRecordingUseCase, removeLocalRecordingUseCase);

    // From here on, everything is built for DetailsPresenter, which wraps the
    // ProgramRecordingPresenter made above.
    SessionStore sessionStore7 = appComponent2.getSessionStore();
    Preconditions.checkNotNull(sessionStore7, "Cannot return null from a non-@Nullable component method");
    Context context2 = appComponent2.getContext();
    Preconditions.checkNotNull(context2, "Cannot return null from a non-@Nullable component method");
    ConnectivityChecker connectivityChecker2 = appComponent2.getConnectivityChecker();
    Preconditions.checkNotNull(connectivityChecker2, "Cannot return null from a non-@Nullable component method");
    StringResolver stringResolver2 = appComponent2.getStringResolver();
    Preconditions.checkNotNull(stringResolver2, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker9 = appComponent2.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker9, "Cannot return null from a non-@Nullable component method");
    DialogHelper dialogHelper = appComponent2.getDialogHelper();
    Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
    StringResolver stringResolver3 = appComponent2.getStringResolver();
    Preconditions.checkNotNull(stringResolver3, "Cannot return null from a non-@Nullable component method");
    // The duration formatter gets its own StringResolver lookup, separate from the one passed to
    // the presenter.
    DurationFormatter durationFormatter = new DurationFormatter(stringResolver3);
    EventTracker eventTracker = appComponent2.getEventTracker();
    Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
    // This mapper is passed to DetailsPresenter directly. A separate one backs the favorites
    // loader just below.
    ChannelDataMapper channelDataMapper2 = new ChannelDataMapper();
    ContentResolver contentResolver2 = appComponent2.getContentResolver();
    Preconditions.checkNotNull(contentResolver2, "Cannot return null from a non-@Nullable component method");
    GsonProvider gsonProvider2 = new GsonProvider();
    ChannelDataMapper channelDataMapper3 = new ChannelDataMapper();
    ChannelCursorReader channelCursorReader2 = new ChannelCursorReader(gsonProvider2, channelDataMapper3);
    FavoritesLoader favoritesLoader2 = new FavoritesLoader(contentResolver2, channelCursorReader2);
    ConnectivityChecker connectivityChecker3 = appComponent2.getConnectivityChecker();
    Preconditions.checkNotNull(connectivityChecker3, "Cannot return null from a non-@Nullable component method");
    ChannelsCache channelsCache3 = appComponent2.getChannelsCache();
    Preconditions.checkNotNull(channelsCache3, "Cannot return null from a non-@Nullable component method");
    ChannelsCache channelsCache4 = appComponent2.getChannelsCache();
    Preconditions.checkNotNull(channelsCache4, "Cannot return null from a non-@Nullable component method");
    ChannelRepository channelRepository3 = new ChannelRepository(channelsCache4);
    ChannelAvailabilityChecker channelAvailabilityChecker2 = new ChannelAvailabilityChecker(channelRepository3);
    // The validator receives the channels cache directly and also indirectly, through an
    // availability checker built on a separate cache lookup.
    WatchIntentParamsValidator validator = new WatchIntentParamsValidator(favoritesLoader2, connectivityChecker3,
            channelsCache3, channelAvailabilityChecker2);
    NavigationIntentFactory navigationIntentFactory = new NavigationIntentFactory();
    EpgRepository epgRepository = appComponent2.getEpgRepository();
    Preconditions.checkNotNull(epgRepository, "Cannot return null from a non-@Nullable component method");
    WatchIntentParamsFactory factory = new WatchIntentParamsFactory();
    ProgramTimeFormatter programTimeFormatter = appComponent2.getProgramTimeFormatter();
    Preconditions.checkNotNull(programTimeFormatter, "Cannot return null from a non-@Nullable component method");
    // Resolved once per injection from this component's provider.
    ThumbnailUrlBuilder thumbnailUrlBuilder = thumbnailUrlBuilderProvider.get();
    SessionStore sessionStore8 = appComponent2.getSessionStore();
    Preconditions.checkNotNull(sessionStore8, "Cannot return null from a non-@Nullable component method");
    ChannelsCache channelsCache5 = appComponent2.getChannelsCache();
    Preconditions.checkNotNull(channelsCache5, "Cannot return null from a non-@Nullable component method");
    ChannelRepository channelRepository4 = new ChannelRepository(channelsCache5);
    ChannelLogoUrlBuilder channelLogoUrlBuilder2 = new ChannelLogoUrlBuilder(sessionStore8, channelRepository4);
    // channelsCache6 is passed to DetailsPresenter as is, while channelsCache7 backs the
    // availability checker that is its last argument.
    ChannelsCache channelsCache6 = appComponent2.getChannelsCache();
    Preconditions.checkNotNull(channelsCache6, "Cannot return null from a non-@Nullable component method");
    ChannelsCache channelsCache7 = appComponent2.getChannelsCache();
    Preconditions.checkNotNull(channelsCache7, "Cannot return null from a non-@Nullable component method");
    ChannelRepository channelRepository5 = new ChannelRepository(channelsCache7);
    // DetailsPresenter_Factory.newInstance takes its arguments positionally. Their order must
    // follow the presenter's constructor, with ProgramRecordingPresenter first and the
    // availability checker last.
    DetailFragmentMembersInjector.injectPresenter(instance,
            DetailsPresenter_Factory.newInstance(programRecordingPresenter, sessionStore7, context2, connectivityChecker2,
            stringResolver2, analyticsTracker9, dialogHelper, durationFormatter, eventTracker, channelDataMapper2, validator,
            navigationIntentFactory, epgRepository, factory, programTimeFormatter, thumbnailUrlBuilder, channelLogoUrlBuilder2,
            channelsCache6, new ChannelAvailabilityChecker(channelRepository5)));
    DialogHelper dialogHelper2 = appComponent2.getDialogHelper();
    Preconditions.checkNotNull(dialogHelper2, "Cannot return null from a non-@Nullable component method");
    DetailFragmentMembersInjector.injectDialogs(instance, dialogHelper2);
    StringResolver stringResolver4 = appComponent2.getStringResolver();
    Preconditions.checkNotNull(stringResolver4, "Cannot return null from a non-@Nullable component method");
    LayoutInflater layoutInflater = appComponent2.getLayoutInflater();
    Preconditions.checkNotNull(layoutInflater, "Cannot return null from a non-@Nullable component method");
    // A new DetailsPagerAdapter is created for every injected fragment, so pages are never shared
    // between fragments.
    DetailFragmentMembersInjector.injectPagerAdapter(instance, new DetailsPagerAdapter(stringResolver4, layoutInflater));
    // What getUserSettings() returns is injected as the fragment's recording dialogs.
    RecordingSnackbar recordingSnackbar = appComponent2.getUserSettings();
    Preconditions.checkNotNull(recordingSnackbar, "Cannot return null from a non-@Nullable component method");
    DetailFragmentMembersInjector.injectRecordingDialogs(instance, recordingSnackbar);
    ToastFactory toastFactory = appComponent2.getToastFactory();
    Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
    DetailFragmentMembersInjector.injectToaster(instance, toastFactory);
    // Returns the argument itself, now fully injected, so the call can be chained.
    return instance;
  }
}
