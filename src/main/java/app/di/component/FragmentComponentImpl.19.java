package app.di.component;

import android.content.res.Resources;
import app.base.AppSettings;
import app.di.main.AppComponent;
import app.fragment.BaseFragmentMembersInjector;
import app.fragment.FragmentNavigator;
import app.hub.HubRepository;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.playback.PlaybackController;
import app.playback.PlaybackLauncher;
import app.playback.PlaybackStateManager;
import app.protection.ParentalControlManager;
import app.recording.data.RecordingDataSource;
import app.recording.series.RecordingRepository;
import app.recording.data.RecordingStateStore;
import app.recording.data.access.RecordingAccessChecker;
import app.recording.domain.list.mapping.RecordingListMapper;
import app.recording.domain.series.SeriesModule;
import app.recording.domain.series.SeriesModule_ProvideSeriesParamsFactory;
import app.recording.domain.series.SeriesModule_ProvideSeriesPresenterFactory;
import app.recording.domain.series.SeriesParams;
import app.di.provider.SeriesPresenter;
import app.recording.domain.series.SeriesRecordingPresenter;
import app.recording.domain.series.SeriesRemoteDataSource;
import app.recording.domain.series.SeriesRemoteDataSource_Factory;
import app.di.provider.SeriesViewStateFactory;
import app.recording.domain.series.SeriesViewStateFactory_Factory;
import app.recording.domain.series.season.SeasonPageAdapter;
import app.recording.domain.series.season.SeasonPageAdapter_Factory;
import app.recording.domain.series.season.SeasonPresenter;
import app.recording.domain.series.season.SeasonPresenter_Factory;
import app.di.factory.CancelRecordingUseCase;
import app.di.factory.RecordingByTeaserUseCase;
import app.di.factory.RecordingInfoUseCase;
import app.di.factory.RecordingStateUseCase;
import app.di.factory.RemoveRecordingsUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import app.recording.ui.RecordingMenuHelper;
import app.search.result.list.SearchResultMapper;
import app.stream.TeaserTrackingFactory;
import app.util2.DialogHelper;
import app.util2.LeakCanaryController;
import app.util2.LocalBroadcastHelper;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.VersionChecker;
import com.lanvonex.core.component.channel.ChannelRepository;
import com.lanvonex.core.component.hub.options.SortOptionsFactory_Factory;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.service.retrofit.ZapiService;
import com.lanvonex.core.service.retrofit.ZapiSessionClient;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.m1.Logger;
import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;
import com.lanvonex.mobile.components.hub.options.FilterAndSortDialog;
import com.lanvonex.mobile.components.hub.series.SeriesComponent;
import com.lanvonex.mobile.components.hub.series.SeriesFragment;
import com.lanvonex.mobile.components.hub.series.SeriesFragment_MembersInjector;
import com.lanvonex.mobile.components.hub.series.season.SeriesSeasonFragment;
import com.lanvonex.mobile.components.hub.series.season.SeriesSeasonFragment_MembersInjector;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter;
import com.lanvonex.mobile.image.MarqueeSizer;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Holds the providers that every subcomponent built from it shares. The inner SeriesComponentImpl
 * reads these fields through FragmentComponentImpl.this, so they must be assigned before a
 * SeriesComponentImpl is constructed.
 */
public final class FragmentComponentImpl implements MainComponent {
  private Provider<ZapiClient> zapiClientProvider;

  private Provider<ZapiService> zapiServiceProvider;

  private Provider<RecordingRepository> recordingRepositoryProvider;

  private Provider<CancelRecordingUseCase> cancelRecordingUseCaseProvider;

  private Provider<RecallPolicy> recallPolicyProvider;

  private Provider<PlaybackController> playbackControllerProvider;

  private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

  private Provider<PlaybackLauncher> playbackLauncherProvider;

  private Provider<PlaybackStateManager> playbackStateManagerProvider;

  private Provider<ChannelRepository> channelRepositoryProvider;

  private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;

  private AppComponent appComponent;

  private Provider<DelayedRunner> delayedRunnerProvider;

  private Provider<FragmentNavigator> fragmentNavigatorProvider;

  private Provider<RecordingViewHolderPresenter> recordingViewHolderPresenterProvider;

  private Provider<f.m.a.a> broadcastManagerProvider;

  private Provider<RecordingViewHolder> recordingViewHolderProvider;

  private Provider<StringResolver> stringResolverProvider;

  private Provider<HubRepository> hubRepositoryProvider;

  private Provider<SearchResultMapper> searchResultMapperProvider;

  private Provider<androidx.fragment.app.h_2> fragmentManagerProvider;

  private Provider<ParentalControlManager> parentalControlManagerProvider;

  private Provider<LiveProgressTimePresenter> liveProgressTimePresenterProvider;

  private Provider<RecordingPresenter> recordingPresenterProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider;

  private Provider<FilterAndSortDialog> filterAndSortDialogProvider;

  private Provider<RecordingSnackbar> recordingSnackbarProvider;

  private Provider<RecordingListMapper> recordingListMapperProvider;

  private Provider<ViewHolderFactory> viewHolderFactoryProvider;

  private Provider<RecordingAccessChecker> recordingAccessCheckerProvider;

  private Provider<RecordingStateUseCase> recordingStateUseCaseProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<RecordingMenuHelper> recordingMenuHelperProvider;

  private Provider<MarqueeSizer> marqueeSizerProvider;

  private Provider<androidx.fragment.app.h_2> fragmentManagerProvider2;

  /**
   * Series-screen scope. Objects behind DoubleCheck providers live exactly as long as one instance
   * of this class. Both SeriesFragment and SeriesSeasonFragment injected through the same instance
   * see the same SeriesParams and SeriesPresenter.
   */
  private final class SeriesComponentImpl implements SeriesComponent {
    private Provider<SeriesParams> seriesParamsProvider;

    private Provider<SeriesRemoteDataSource> seriesRemoteDataSourceProvider;

    private Provider<SeriesViewStateFactory> seriesViewStateFactoryProvider;

    private Provider<SeriesPresenter> seriesPresenterProvider;

    private Provider<SeasonPresenter> seasonPresenterProvider;

    private Provider<SeasonPageAdapter> seasonPageAdapterProvider;

    private final SeriesModule seriesModule;

    /**
     * Order matters. Each create call receives the provider references as they are at that moment,
     * so a field passed in must already be assigned above it. Moving seriesPresenterProvider above
     * seriesRemoteDataSourceProvider, for example, would hand the factory a null provider, and
     * reassigning the field later would not reach it.
     */
    private void initialize() {
      // Wrapped in DoubleCheck, so the module is asked for SeriesParams at most once per
      // component. Every later get() returns that same object, including the gets made for each
      // season page.
      seriesParamsProvider = DoubleCheck.provider(SeriesModule_ProvideSeriesParamsFactory.create(seriesModule));
      // Not scoped. Every get() builds a new SeriesRemoteDataSource, so the series presenter and
      // each season presenter hold separate instances.
      seriesRemoteDataSourceProvider = SeriesRemoteDataSource_Factory.create(FragmentComponentImpl.this.zapiServiceProvider);
      // Not scoped either. Each consumer gets its own SeriesViewStateFactory, built from the eight
      // outer providers in this positional order.
      seriesViewStateFactoryProvider = SeriesViewStateFactory_Factory.create(
          FragmentComponentImpl.this.parentalControlManagerProvider,
          FragmentComponentImpl.this.stringResolverProvider,
          FragmentComponentImpl.this.recallPolicyProvider,
          FragmentComponentImpl.this.recordingSnackbarProvider,
          FragmentComponentImpl.this.resourcesProvider,
          FragmentComponentImpl.this.thumbnailUrlBuilderProvider,
          FragmentComponentImpl.this.channelRepositoryProvider,
          FragmentComponentImpl.this.playbackStateManagerProvider);
      // Scoped like seriesParamsProvider. injectSeriesFragment therefore always receives the one
      // presenter created for this component, however often it runs.
      seriesPresenterProvider = DoubleCheck.provider(SeriesModule_ProvideSeriesPresenterFactory.create(
          seriesModule, seriesRemoteDataSourceProvider, seriesViewStateFactoryProvider,
          FragmentComponentImpl.this.playbackControllerProvider));
      // Unscoped. Each get() yields a fresh SeasonPresenter that still shares the scoped
      // SeriesParams with the rest of the screen.
      seasonPresenterProvider = SeasonPresenter_Factory.create(seriesParamsProvider, seriesRemoteDataSourceProvider,
          seriesViewStateFactoryProvider, FragmentComponentImpl.this.playbackControllerProvider,
          FragmentComponentImpl.this.recordingListMapperProvider);
      // Each adapter built here pulls its own SeasonPresenter from the unscoped provider above.
      // Two adapters never share presenter state.
      seasonPageAdapterProvider = SeasonPageAdapter_Factory.create(seriesParamsProvider, seasonPresenterProvider,
          FragmentComponentImpl.this.analyticsTrackerProvider,
          FragmentComponentImpl.this.recordingAccessCheckerProvider,
          FragmentComponentImpl.this.recordingStateUseCaseProvider,
          SortOptionsFactory_Factory.create());
    }

    /**
     * Fills the fields of a SeriesFragment. The BaseFragment members are set first, then the
     * series-specific ones. If any app-component method returns null, checkNotNull throws
     * NullPointerException at that step. The fragment is then left with only the earlier fields
     * set.
     */
    private SeriesFragment injectSeriesFragment(SeriesFragment fragment) {
      AnalyticsTracker analyticsTracker = FragmentComponentImpl.this.appComponent.analyticsTracker();
      Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, analyticsTracker);

      LocalBroadcastHelper localBroadcastHelper = FragmentComponentImpl.this.appComponent.localBroadcastHelper();
      Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectLocalBroadcastHelper(fragment, localBroadcastHelper);

      LeakCanaryController leakCanaryController = FragmentComponentImpl.this.appComponent.leakCanaryController();
      Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectLeakCanaryController(fragment, leakCanaryController);

      Logger logger = FragmentComponentImpl.this.appComponent.logger();
      Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectLogger(fragment, logger);

      // These two come from scoped providers. Repeated injections within one component receive the
      // same objects, while everything built below with new is fresh on every call.
      SeriesParams seriesParams = seriesParamsProvider.get();
      SeriesPresenter seriesPresenter = seriesPresenterProvider.get();

      // Repository for the cancel use case
      ZapiClient zapiClient1 = FragmentComponentImpl.this.appComponent.zapiClient();
      Preconditions.checkNotNull(zapiClient1, "Cannot return null from a non-@Nullable component method");
      ZapiService zapiService1 = FragmentComponentImpl.this.appComponent.zapiService();
      Preconditions.checkNotNull(zapiService1, "Cannot return null from a non-@Nullable component method");
      AppSettings appSettings1 = FragmentComponentImpl.this.appComponent.appSettings();
      Preconditions.checkNotNull(appSettings1, "Cannot return null from a non-@Nullable component method");
      RecordingDataSource recordingDataSource1 = FragmentComponentImpl.this.appComponent.recordingDataSource();
      Preconditions.checkNotNull(recordingDataSource1, "Cannot return null from a non-@Nullable component method");
      ZapiExceptionMapper exceptionMapper1 = new ZapiExceptionMapper();
      ParentalControlManager parentalControlManager1 = FragmentComponentImpl.this.appComponent.parentalControlManager();
      Preconditions.checkNotNull(parentalControlManager1, "Cannot return null from a non-@Nullable component method");
      AnalyticsTracker analyticsTracker1 = FragmentComponentImpl.this.appComponent.analyticsTracker();
      Preconditions.checkNotNull(analyticsTracker1, "Cannot return null from a non-@Nullable component method");
      // Each use case below gets its own new RecordingRepository with its own ZapiExceptionMapper.
      // They share only what the app component hands back, so per-instance state in one repository
      // is never visible through another.
      RecordingRepository recordingRepository1 = new RecordingRepository(zapiClient1, zapiService1, appSettings1,
          recordingDataSource1, exceptionMapper1, parentalControlManager1, analyticsTracker1);
      CancelRecordingUseCase cancelRecordingUseCase = new CancelRecordingUseCase(recordingRepository1);

      // This mapper goes straight to SeriesRecordingPresenter. It is a separate instance from the
      // mappers inside the six repositories.
      ZapiExceptionMapper exceptionMapper = new ZapiExceptionMapper();
      ProgramTimeFormatter programTimeFormatter = new ProgramTimeFormatter();

      ParentalControlManager parentalControlManager = FragmentComponentImpl.this.appComponent.parentalControlManager();
      Preconditions.checkNotNull(parentalControlManager, "Cannot return null from a non-@Nullable component method");
      // Built per injection around the app component's ParentalControlManager. Access checks
      // reflect whatever that manager holds when they run, not when the fragment was injected.
      RecordingAccessChecker recordingAccessChecker = new RecordingAccessChecker(parentalControlManager);

      // Repository handed to the presenter directly
      ZapiClient zapiClient2 = FragmentComponentImpl.this.appComponent.zapiClient();
      Preconditions.checkNotNull(zapiClient2, "Cannot return null from a non-@Nullable component method");
      ZapiService zapiService2 = FragmentComponentImpl.this.appComponent.zapiService();
      Preconditions.checkNotNull(zapiService2, "Cannot return null from a non-@Nullable component method");
      AppSettings appSettings2 = FragmentComponentImpl.this.appComponent.appSettings();
      Preconditions.checkNotNull(appSettings2, "Cannot return null from a non-@Nullable component method");
      RecordingDataSource recordingDataSource2 = FragmentComponentImpl.this.appComponent.recordingDataSource();
      Preconditions.checkNotNull(recordingDataSource2, "Cannot return null from a non-@Nullable component method");
      ZapiExceptionMapper exceptionMapper2 = new ZapiExceptionMapper();
      ParentalControlManager parentalControlManager2 = FragmentComponentImpl.this.appComponent.parentalControlManager();
      Preconditions.checkNotNull(parentalControlManager2, "Cannot return null from a non-@Nullable component method");
      AnalyticsTracker analyticsTracker2 = FragmentComponentImpl.this.appComponent.analyticsTracker();
      Preconditions.checkNotNull(analyticsTracker2, "Cannot return null from a non-@Nullable component method");
      // This repository is passed to the presenter itself rather than wrapped in a use case. It is
      // a different object from every repository captured by the use cases.
      RecordingRepository recordingRepository2 = new RecordingRepository(zapiClient2, zapiService2, appSettings2,
          recordingDataSource2, exceptionMapper2, parentalControlManager2, analyticsTracker2);

      AnalyticsTracker presenterTracker = FragmentComponentImpl.this.appComponent.analyticsTracker();
      Preconditions.checkNotNull(presenterTracker, "Cannot return null from a non-@Nullable component method");
      // The presenter's TeaserTrackingFactory. The fragment receives a second, separate instance
      // further down.
      TeaserTrackingFactory teaserTrackingFactory = new TeaserTrackingFactory();

      // Repository for the remove use case
      ZapiClient zapiClient3 = FragmentComponentImpl.this.appComponent.zapiClient();
      Preconditions.checkNotNull(zapiClient3, "Cannot return null from a non-@Nullable component method");
      ZapiService zapiService3 = FragmentComponentImpl.this.appComponent.zapiService();
      Preconditions.checkNotNull(zapiService3, "Cannot return null from a non-@Nullable component method");
      AppSettings appSettings3 = FragmentComponentImpl.this.appComponent.appSettings();
      Preconditions.checkNotNull(appSettings3, "Cannot return null from a non-@Nullable component method");
      RecordingDataSource recordingDataSource3 = FragmentComponentImpl.this.appComponent.recordingDataSource();
      Preconditions.checkNotNull(recordingDataSource3, "Cannot return null from a non-@Nullable component method");
      ZapiExceptionMapper exceptionMapper3 = new ZapiExceptionMapper();
      ParentalControlManager parentalControlManager3 = FragmentComponentImpl.this.appComponent.parentalControlManager();
      Preconditions.checkNotNull(parentalControlManager3, "Cannot return null from a non-@Nullable component method");
      AnalyticsTracker analyticsTracker3 = FragmentComponentImpl.this.appComponent.analyticsTracker();
      Preconditions.checkNotNull(analyticsTracker3, "Cannot return null from a non-@Nullable component method");
      RecordingRepository recordingRepository3 = new RecordingRepository(zapiClient3, zapiService3, appSettings3,
          recordingDataSource3, exceptionMapper3, parentalControlManager3, analyticsTracker3);
      RemoveRecordingsUseCase removeRecordingsUseCase = new RemoveRecordingsUseCase(recordingRepository3);

      LocalRecordingRepository localRecordingRepository = FragmentComponentImpl.this.appComponent.localRecordingRepository();
      Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
      AnalyticsTracker localRecordingTracker = FragmentComponentImpl.this.appComponent.analyticsTracker();
      Preconditions.checkNotNull(localRecordingTracker, "Cannot return null from a non-@Nullable component method");
      // Unlike the other removal path, this use case works against the local recording repository
      // plus a tracker, not a RecordingRepository.
      RemoveLocalRecordingUseCase removeLocalRecordingUseCase =
          new RemoveLocalRecordingUseCase(localRecordingRepository, localRecordingTracker);

      // Repository for the info use case
      ZapiClient zapiClient4 = FragmentComponentImpl.this.appComponent.zapiClient();
      Preconditions.checkNotNull(zapiClient4, "Cannot return null from a non-@Nullable component method");
      ZapiService zapiService4 = FragmentComponentImpl.this.appComponent.zapiService();
      Preconditions.checkNotNull(zapiService4, "Cannot return null from a non-@Nullable component method");
      AppSettings appSettings4 = FragmentComponentImpl.this.appComponent.appSettings();
      Preconditions.checkNotNull(appSettings4, "Cannot return null from a non-@Nullable component method");
      RecordingDataSource recordingDataSource4 = FragmentComponentImpl.this.appComponent.recordingDataSource();
      Preconditions.checkNotNull(recordingDataSource4, "Cannot return null from a non-@Nullable component method");
      ZapiExceptionMapper exceptionMapper4 = new ZapiExceptionMapper();
      ParentalControlManager parentalControlManager4 = FragmentComponentImpl.this.appComponent.parentalControlManager();
      Preconditions.checkNotNull(parentalControlManager4, "Cannot return null from a non-@Nullable component method");
      AnalyticsTracker analyticsTracker4 = FragmentComponentImpl.this.appComponent.analyticsTracker();
      Preconditions.checkNotNull(analyticsTracker4, "Cannot return null from a non-@Nullable component method");
      RecordingRepository recordingRepository4 = new RecordingRepository(zapiClient4, zapiService4, appSettings4,
          recordingDataSource4, exceptionMapper4, parentalControlManager4, analyticsTracker4);
      RecordingInfoUseCase recordingInfoUseCase = new RecordingInfoUseCase(recordingRepository4);

      // Repository for the stop series use case
      ZapiClient zapiClient5 = FragmentComponentImpl.this.appComponent.zapiClient();
      Preconditions.checkNotNull(zapiClient5, "Cannot return null from a non-@Nullable component method");
      ZapiService zapiService5 = FragmentComponentImpl.this.appComponent.zapiService();
      Preconditions.checkNotNull(zapiService5, "Cannot return null from a non-@Nullable component method");
      AppSettings appSettings5 = FragmentComponentImpl.this.appComponent.appSettings();
      Preconditions.checkNotNull(appSettings5, "Cannot return null from a non-@Nullable component method");
      RecordingDataSource recordingDataSource5 = FragmentComponentImpl.this.appComponent.recordingDataSource();
      Preconditions.checkNotNull(recordingDataSource5, "Cannot return null from a non-@Nullable component method");
      ZapiExceptionMapper exceptionMapper5 = new ZapiExceptionMapper();
      ParentalControlManager parentalControlManager5 = FragmentComponentImpl.this.appComponent.parentalControlManager();
      Preconditions.checkNotNull(parentalControlManager5, "Cannot return null from a non-@Nullable component method");
      AnalyticsTracker analyticsTracker5 = FragmentComponentImpl.this.appComponent.analyticsTracker();
      Preconditions.checkNotNull(analyticsTracker5, "Cannot return null from a non-@Nullable component method");
      RecordingRepository recordingRepository5 = new RecordingRepository(zapiClient5, zapiService5, appSettings5,
          recordingDataSource5, exceptionMapper5, parentalControlManager5, analyticsTracker5);
      StopSeriesRecordingUseCase stopSeriesRecordingUseCase = new StopSeriesRecordingUseCase(recordingRepository5);

      // Repository for the teaser use case
      ZapiClient zapiClient6 = FragmentComponentImpl.this.appComponent.zapiClient();
      Preconditions.checkNotNull(zapiClient6, "Cannot return null from a non-@Nullable component method");
      ZapiService zapiService6 = FragmentComponentImpl.this.appComponent.zapiService();
      Preconditions.checkNotNull(zapiService6, "Cannot return null from a non-@Nullable component method");
      AppSettings appSettings6 = FragmentComponentImpl.this.appComponent.appSettings();
      Preconditions.checkNotNull(appSettings6, "Cannot return null from a non-@Nullable component method");
      RecordingDataSource recordingDataSource6 = FragmentComponentImpl.this.appComponent.recordingDataSource();
      Preconditions.checkNotNull(recordingDataSource6, "Cannot return null from a non-@Nullable component method");
      ZapiExceptionMapper exceptionMapper6 = new ZapiExceptionMapper();
      ParentalControlManager parentalControlManager6 = FragmentComponentImpl.this.appComponent.parentalControlManager();
      Preconditions.checkNotNull(parentalControlManager6, "Cannot return null from a non-@Nullable component method");
      AnalyticsTracker analyticsTracker6 = FragmentComponentImpl.this.appComponent.analyticsTracker();
      Preconditions.checkNotNull(analyticsTracker6, "Cannot return null from a non-@Nullable component method");
      RecordingRepository recordingRepository6 = new RecordingRepository(zapiClient6, zapiService6, appSettings6,
          recordingDataSource6, exceptionMapper6, parentalControlManager6, analyticsTracker6);
      AnalyticsTracker teaserTracker = FragmentComponentImpl.this.appComponent.analyticsTracker();
      Preconditions.checkNotNull(teaserTracker, "Cannot return null from a non-@Nullable component method");
      RecordingByTeaserUseCase recordingByTeaserUseCase = new RecordingByTeaserUseCase(recordingRepository6, teaserTracker);

      // All fourteen constructor arguments are positional. Reordering the SeriesRecordingPresenter
      // parameters means reordering this list to match, or same-typed arguments would be silently
      // swapped.
      SeriesFragment_MembersInjector.injectSeriesRecordingPresenter(fragment,
          new SeriesRecordingPresenter(seriesParams, seriesPresenter, cancelRecordingUseCase, exceptionMapper,
              programTimeFormatter, recordingAccessChecker, recordingRepository2, presenterTracker,
              teaserTrackingFactory, removeRecordingsUseCase, removeLocalRecordingUseCase, recordingInfoUseCase,
              stopSeriesRecordingUseCase, recordingByTeaserUseCase));

      // Fetched again instead of reusing analyticsTracker. Whether both references point to the
      // same object depends on what the app component returns.
      AnalyticsTracker fragmentTracker = FragmentComponentImpl.this.appComponent.analyticsTracker();
      Preconditions.checkNotNull(fragmentTracker, "Cannot return null from a non-@Nullable component method");
      SeriesFragment_MembersInjector.injectAnalyticsTracker(fragment, fragmentTracker);

      // A new TeaserTrackingFactory per injection, distinct from the one given to the presenter
      // above.
      SeriesFragment_MembersInjector.injectTeaserTrackingFactory(fragment, new TeaserTrackingFactory());

      DialogHelper dialogHelper = FragmentComponentImpl.this.appComponent.dialogHelper();
      Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
      SeriesFragment_MembersInjector.injectDialogHelper(fragment, dialogHelper);

      ToastFactory toastFactory = FragmentComponentImpl.this.appComponent.toastFactory();
      Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
      SeriesFragment_MembersInjector.injectToastFactory(fragment, toastFactory);

      LocalBroadcastHelper fragmentBroadcastHelper = FragmentComponentImpl.this.appComponent.localBroadcastHelper();
      Preconditions.checkNotNull(fragmentBroadcastHelper, "Cannot return null from a non-@Nullable component method");
      SeriesFragment_MembersInjector.injectLocalBroadcastHelper(fragment, fragmentBroadcastHelper);

      VersionChecker versionChecker = FragmentComponentImpl.this.appComponent.versionChecker();
      Preconditions.checkNotNull(versionChecker, "Cannot return null from a non-@Nullable component method");
      SeriesFragment_MembersInjector.injectVersionChecker(fragment, versionChecker);
      return fragment;
    }

    /**
     * Each call creates a new series scope. A second SeriesComponentImpl gets new scoped
     * SeriesParams and SeriesPresenter instances.
     */
    private SeriesComponentImpl(SeriesModule seriesModule) {
      // A null module fails here with NullPointerException, before any provider is built.
      Preconditions.checkNotNull(seriesModule);
      this.seriesModule = seriesModule;
      // Runs after the module is stored, because the two SeriesModule factories in initialize
      // capture seriesModule.
      initialize();
    }

    /**
     * The injected fragment is returned by the helper, but the interface method returns nothing,
     * so the result is dropped.
     */
    @Override
    public void inject(SeriesFragment fragment) {
      injectSeriesFragment(fragment);
    }

    @Override
    public void inject(SeriesSeasonFragment fragment) {
      injectSeriesSeasonFragment(fragment);
    }

    /**
     * Fills a season page fragment. The base fields come first, as for SeriesFragment. The
     * season-specific dependencies are injected as providers, so the fragment decides when and how
     * often instances are built.
     */
    private SeriesSeasonFragment injectSeriesSeasonFragment(SeriesSeasonFragment fragment) {
      AnalyticsTracker analyticsTracker = FragmentComponentImpl.this.appComponent.analyticsTracker();
      Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectAnalyticsTracker(fragment, analyticsTracker);

      LocalBroadcastHelper localBroadcastHelper = FragmentComponentImpl.this.appComponent.localBroadcastHelper();
      Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectLocalBroadcastHelper(fragment, localBroadcastHelper);

      LeakCanaryController leakCanaryController = FragmentComponentImpl.this.appComponent.leakCanaryController();
      Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectLeakCanaryController(fragment, leakCanaryController);

      Logger logger = FragmentComponentImpl.this.appComponent.logger();
      Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectLogger(fragment, logger);

      // The provider itself is injected, not an adapter. Each get() the fragment makes builds a
      // new SeasonPageAdapter with its own SeasonPresenter.
      SeriesSeasonFragment_MembersInjector.injectSeasonPageAdapterProvider(fragment, seasonPageAdapterProvider);
      // Passed straight through from the outer component. Instances come from whatever binding
      // backs that outer provider.
      SeriesSeasonFragment_MembersInjector.injectLiveProgressTimePresenterProvider(fragment,
          FragmentComponentImpl.this.liveProgressTimePresenterProvider);
      SeriesSeasonFragment_MembersInjector.injectRecordingPresenterProvider(fragment,
          FragmentComponentImpl.this.recordingPresenterProvider);

      DialogHelper dialogHelper = FragmentComponentImpl.this.appComponent.dialogHelper();
      Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
      SeriesSeasonFragment_MembersInjector.injectDialogHelper(fragment, dialogHelper);

      VersionChecker versionChecker = FragmentComponentImpl.this.appComponent.versionChecker();
      Preconditions.checkNotNull(versionChecker, "Cannot return null from a non-@Nullable component method");
      SeriesSeasonFragment_MembersInjector.injectVersionChecker(fragment, versionChecker);

      // Provider again, so a dialog instance is created only when the fragment calls get().
      SeriesSeasonFragment_MembersInjector.injectFilterAndSortDialogProvider(fragment,
          FragmentComponentImpl.this.filterAndSortDialogProvider);
      return fragment;
    }
  }

  /**
   * Adapts one app-component method to a Provider. Nothing is cached: every get() calls the app
   * component again. A null result raises NullPointerException at that get(), not when the
   * provider is constructed. The adapters below follow the same rule.
   */
  private static class RecordingSnackbarProvider implements Provider<RecordingSnackbar> {
    private final AppComponent appComponent;

    RecordingSnackbarProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecordingSnackbar get() {
      RecordingSnackbar recordingSnackbar = appComponent.recordingSnackbar();
      Preconditions.checkNotNull(recordingSnackbar, "Cannot return null from a non-@Nullable component method");
      return recordingSnackbar;
    }
  }

  private static class ToastFactoryProvider implements Provider<ToastFactory> {
    private final AppComponent appComponent;

    ToastFactoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ToastFactory get() {
      ToastFactory toastFactory = appComponent.toastFactory();
      Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
      return toastFactory;
    }
  }

  /**
   * Same pattern as RecordingSnackbarProvider. A null DelayedRunner is reported only when get()
   * runs.
   */
  private static class DelayedRunnerProvider implements Provider<DelayedRunner> {
    private final AppComponent appComponent;

    DelayedRunnerProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DelayedRunner get() {
      DelayedRunner delayedRunner = appComponent.delayedRunner();
      Preconditions.checkNotNull(delayedRunner, "Cannot return null from a non-@Nullable component method");
      return delayedRunner;
    }
  }

  private static class DialogHelperProvider implements Provider<DialogHelper> {
    private final AppComponent appComponent;

    DialogHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DialogHelper get() {
      DialogHelper dialogHelper = appComponent.dialogHelper();
      Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
      return dialogHelper;
    }
  }

  private static class LocalBroadcastHelperProvider implements Provider<LocalBroadcastHelper> {
    private final AppComponent appComponent;

    LocalBroadcastHelperProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalBroadcastHelper get() {
      LocalBroadcastHelper localBroadcastHelper = appComponent.localBroadcastHelper();
      Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
      return localBroadcastHelper;
    }
  }

  /**
   * Same pattern. Every get() asks the app component for the session client anew, so any instance
   * sharing comes from the app component.
   */
  private static class ZapiSessionClientProvider implements Provider<ZapiSessionClient> {
    private final AppComponent appComponent;

    ZapiSessionClientProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZapiSessionClient get() {
      ZapiSessionClient zapiSessionClient = appComponent.zapiSessionClient();
      Preconditions.checkNotNull(zapiSessionClient, "Cannot return null from a non-@Nullable component method");
      return zapiSessionClient;
    }
  }

  private static class RecordingStateStoreProvider implements Provider<RecordingStateStore> {
    private final AppComponent appComponent;

    RecordingStateStoreProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecordingStateStore get() {
      RecordingStateStore recordingStateStore = appComponent.recordingStateStore();
      Preconditions.checkNotNull(recordingStateStore, "Cannot return null from a non-@Nullable component method");
      return recordingStateStore;
    }
  }

  /**
   * Same pattern. Each get() delegates to localRecordingRepository() and rejects a null result.
   */
  private static class LocalRecordingRepositoryProvider implements Provider<LocalRecordingRepository> {
    private final AppComponent appComponent;

    LocalRecordingRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalRecordingRepository get() {
      LocalRecordingRepository localRecordingRepository = appComponent.localRecordingRepository();
      Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
      return localRecordingRepository;
    }
  }
}
