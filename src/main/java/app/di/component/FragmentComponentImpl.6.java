package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import com.lanvonex.core.component.channel.ChannelInfoProvider;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.ServiceDataParser;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.service.retrofit.ZapiRetrofitService;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DisplayHelper;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.TextFormatter;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.views.live.LiveViewState;
import com.lanvonex.mobile.adapter.viewholder.TeaserViewHolder;
import com.lanvonex.mobile.adapter.viewholder.TeaserViewHolder_MembersInjector;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.recording.RecordingActionHandler;
import com.lanvonex.mobile.components.recording.list.RecordingListItemFactory;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.navigation.NavigationHelper;

import app.AppState;
import app.channel.ChannelRepository;
import app.data.ChannelContentRepository;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import app.data.ImageUrlResolver;
import app.data.mapper.CursorMapper;
import app.di.main.MainComponent;
import app.format.DateTextFormatter;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.recording.domain.local.data.LocalRecordingSource;
import app.recording.domain.series.DeleteSeriesRecordingUseCase;
import app.recording.domain.series.FetchSeriesRecordingUseCase;
import app.recording.domain.series.SeriesRecordingTrackingUseCase;
import app.recording.domain.series.UpdateSeriesRecordingUseCase;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.RecordingDataStore;
import app.recording.series.SeriesRecordingRepository;
import app.recording.series.status.SeriesStatusStore;
import app.recording.view.RecordingItemBinder;
import app.session.SessionManager;
import app.ui.list.layout.ListLayoutConfig;
import app.util2.ChannelCursorReader;
import app.util2.ImageUrlConfig;
import app.util2.LocalBroadcastHelper;
import app.util2.NetworkMonitor;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.TimeSource;
import app.util2.ToastFactory;
import app.util2.UserPreferences;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Component for fragment-level injection, built on top of MainComponent. Anything not created here
 * is fetched from appComponent on every use, and each fetched value is checked for null.
 */
public final class FragmentComponentImpl implements FragmentComponent {
  private Provider<ZapiClient> zapiClientProvider;

  private Provider<ZapiService2> zapiService2Provider;

  private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;

  private Provider<FetchSeriesRecordingUseCase> fetchSeriesRecordingUseCaseProvider;

  private Provider<ChannelContentRepository> channelContentRepositoryProvider;

  private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

  private Provider<ChannelLogoUrlBuilder> channelLogoUrlBuilderProvider;

  private Provider<NetworkMonitor> networkMonitorProvider;

  /**
   * Parent component. Every getter call on it is followed by a non-null check, so a null from
   * MainComponent fails fast with a NullPointerException carrying the given message instead of
   * being injected.
   */
  private MainComponent appComponent;

  private Provider<DisplayHelper> displayHelperProvider;

  private Provider<RecordingListItemFactory> recordingListItemFactoryProvider;

  private Provider<Context> contextProvider;

  private Provider<RecordingViewHolder> recordingViewHolderProvider;

  private Provider<StringResolver> stringResolverProvider;

  private Provider<SessionManager> sessionManagerProvider;

  private Provider<ListLayoutConfig> listLayoutConfigProvider;

  private Provider<androidx.fragment.app.h_2> fragmentHostProvider;

  private Provider<LiveViewState> liveViewStateProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider;

  private Provider<ToastFactory> toastFactoryProvider;

  private Provider<LocalRecordingSource> localRecordingSourceProvider;

  private Provider<SeriesStatusStore> seriesStatusStoreProvider;

  private Provider<TimeSource> timeSourceProvider;

  private Provider<RecordingItemBinder> recordingItemBinderProvider;

  /**
   * Source of the ProgramBottomSheetDialogFragment injected into teaser view holders. It must be
   * assigned before injectTeaserViewHolder2 runs, or that call throws a NullPointerException.
   */
  private FragmentModule fragmentModule;

  private Provider<NavigationHelper> navigationHelperProvider;

  private Provider<androidx.fragment.app.h_2> fragmentHostProvider2;

  /**
   * Adapts a MainComponent getter to a Provider. get() asks appComponent again on every call and
   * does not cache the result, so repeated calls return whatever MainComponent returns each time.
   */
  private static class GetUserPreferencesProvider implements Provider<UserPreferences> {
    private final MainComponent appComponent;

    GetUserPreferencesProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public UserPreferences get() {
      UserPreferences userPreferences = appComponent.getUserPreferences();
      // A null here becomes a NullPointerException with this message rather than a null
      // dependency.
      Preconditions.checkNotNull(userPreferences, "Cannot return null from a non-@Nullable component method");
      return userPreferences;
    }
  }

  /**
   * Same delegation and null rule as GetUserPreferencesProvider, for RecordingSnackbar.
   */
  private static class GetRecordingSnackbarProvider implements Provider<RecordingSnackbar> {
    private final MainComponent appComponent;

    GetRecordingSnackbarProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecordingSnackbar get() {
      RecordingSnackbar recordingSnackbar = appComponent.getRecordingSnackbar();
      Preconditions.checkNotNull(recordingSnackbar, "Cannot return null from a non-@Nullable component method");
      return recordingSnackbar;
    }
  }

  /**
   * Same delegation and null rule as GetUserPreferencesProvider, for NetworkMonitor.
   */
  private static class GetNetworkMonitorProvider implements Provider<NetworkMonitor> {
    private final MainComponent appComponent;

    GetNetworkMonitorProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NetworkMonitor get() {
      NetworkMonitor networkMonitor = appComponent.getNetworkMonitor();
      Preconditions.checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
      return networkMonitor;
    }
  }

  /**
   * Same delegation and null rule as GetUserPreferencesProvider, for LocalBroadcastHelper.
   */
  private static class GetLocalBroadcastHelperProvider implements Provider<LocalBroadcastHelper> {
    private final MainComponent appComponent;

    GetLocalBroadcastHelperProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalBroadcastHelper get() {
      LocalBroadcastHelper localBroadcastHelper = appComponent.getLocalBroadcastHelper();
      Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
      return localBroadcastHelper;
    }
  }

  /**
   * Same delegation and null rule as GetUserPreferencesProvider, for ZapiRetrofitService.
   */
  private static class GetZapiRetrofitServiceProvider implements Provider<ZapiRetrofitService> {
    private final MainComponent appComponent;

    GetZapiRetrofitServiceProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZapiRetrofitService get() {
      ZapiRetrofitService retrofitService = appComponent.getZapiRetrofitService();
      Preconditions.checkNotNull(retrofitService, "Cannot return null from a non-@Nullable component method");
      return retrofitService;
    }
  }

  /**
   * Same delegation and null rule as GetUserPreferencesProvider, for LocalRecordingRepository.
   */
  private static class GetLocalRecordingRepositoryProvider implements Provider<LocalRecordingRepository> {
    private final MainComponent appComponent;

    GetLocalRecordingRepositoryProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalRecordingRepository get() {
      LocalRecordingRepository localRecordingRepository = appComponent.getLocalRecordingRepository();
      Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
      return localRecordingRepository;
    }
  }

  /**
   * Same delegation and null rule as GetUserPreferencesProvider, for the bottom sheet factory.
   */
  private static class GetProgramBottomSheetFactoryProvider
      implements Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> {
    private final MainComponent appComponent;

    GetProgramBottomSheetFactoryProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory get() {
      ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory factory = appComponent.getProgramBottomSheetFactory();
      Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable component method");
      return factory;
    }
  }

  /**
   * Fills every injectable field of the given holder and returns that same instance. Each call
   * builds a fresh object graph: five separate SeriesRecordingRepository instances, new mappers,
   * resolvers and formatters. Nothing built here is shared between holders or between the
   * collaborators of one holder. It requires fragmentModule, fragmentHostProvider and
   * thumbnailUrlBuilderProvider to be set already. Any null from appComponent aborts injection
   * part-way, with some fields of the holder already set.
   */
  private TeaserViewHolder injectTeaserViewHolder2(TeaserViewHolder holder) {
    // This store goes straight to RecordingActionHandler. The repository below gets its own
    // lookup, and whether both lookups return the same instance depends on MainComponent's
    // binding.
    RecordingDataStore recordingDataStore = appComponent.getRecordingDataStore();
    Preconditions.checkNotNull(recordingDataStore, "Cannot return null from a non-@Nullable component method");
    ZapiClient zapiClient = appComponent.getZapiClient();
    Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
    ZapiService2 zapiService2 = appComponent.getZapiService2();
    Preconditions.checkNotNull(zapiService2, "Cannot return null from a non-@Nullable component method");
    AppState appState = appComponent.getAppState();
    Preconditions.checkNotNull(appState, "Cannot return null from a non-@Nullable component method");
    RecordingDataStore recordingDataStore2 = appComponent.getRecordingDataStore();
    Preconditions.checkNotNull(recordingDataStore2, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper = new ZapiExceptionMapper();
    ChannelRepository channelRepository = appComponent.getChannelRepository();
    Preconditions.checkNotNull(channelRepository, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker = appComponent.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
    // The argument order must match the SeriesRecordingRepository constructor. Each repository
    // built in this method gets its own ZapiExceptionMapper.
    SeriesRecordingRepository seriesRepository = new SeriesRecordingRepository(zapiClient, zapiService2, appState,
        recordingDataStore2, exceptionMapper, channelRepository, analyticsTracker);
    // The fetch, update, delete and tracking use cases each wrap a different repository object.
    // Per-instance state in one repository is therefore not seen by the others.
    FetchSeriesRecordingUseCase fetchSeriesRecordingUseCase = new FetchSeriesRecordingUseCase(seriesRepository);

    ZapiClient zapiClient2 = appComponent.getZapiClient();
    Preconditions.checkNotNull(zapiClient2, "Cannot return null from a non-@Nullable component method");
    ZapiService2 zapiService22 = appComponent.getZapiService2();
    Preconditions.checkNotNull(zapiService22, "Cannot return null from a non-@Nullable component method");
    AppState appState2 = appComponent.getAppState();
    Preconditions.checkNotNull(appState2, "Cannot return null from a non-@Nullable component method");
    RecordingDataStore recordingDataStore3 = appComponent.getRecordingDataStore();
    Preconditions.checkNotNull(recordingDataStore3, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper2 = new ZapiExceptionMapper();
    ChannelRepository channelRepository2 = appComponent.getChannelRepository();
    Preconditions.checkNotNull(channelRepository2, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker2 = appComponent.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker2, "Cannot return null from a non-@Nullable component method");
    // This is the second repository, used only by the update use case.
    SeriesRecordingRepository seriesRepository2 = new SeriesRecordingRepository(zapiClient2, zapiService22,
        appState2, recordingDataStore3, exceptionMapper2, channelRepository2, analyticsTracker2);
    UpdateSeriesRecordingUseCase updateSeriesRecordingUseCase = new UpdateSeriesRecordingUseCase(seriesRepository2);

    ZapiClient zapiClient3 = appComponent.getZapiClient();
    Preconditions.checkNotNull(zapiClient3, "Cannot return null from a non-@Nullable component method");
    ZapiService2 zapiService23 = appComponent.getZapiService2();
    Preconditions.checkNotNull(zapiService23, "Cannot return null from a non-@Nullable component method");
    AppState appState3 = appComponent.getAppState();
    Preconditions.checkNotNull(appState3, "Cannot return null from a non-@Nullable component method");
    RecordingDataStore recordingDataStore4 = appComponent.getRecordingDataStore();
    Preconditions.checkNotNull(recordingDataStore4, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper3 = new ZapiExceptionMapper();
    ChannelRepository channelRepository3 = appComponent.getChannelRepository();
    Preconditions.checkNotNull(channelRepository3, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker3 = appComponent.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker3, "Cannot return null from a non-@Nullable component method");
    // This is the third repository, used only by the delete use case.
    SeriesRecordingRepository seriesRepository3 = new SeriesRecordingRepository(zapiClient3, zapiService23,
        appState3, recordingDataStore4, exceptionMapper3, channelRepository3, analyticsTracker3);
    DeleteSeriesRecordingUseCase deleteSeriesRecordingUseCase = new DeleteSeriesRecordingUseCase(seriesRepository3);

    ZapiClient zapiClient4 = appComponent.getZapiClient();
    Preconditions.checkNotNull(zapiClient4, "Cannot return null from a non-@Nullable component method");
    ZapiService2 zapiService24 = appComponent.getZapiService2();
    Preconditions.checkNotNull(zapiService24, "Cannot return null from a non-@Nullable component method");
    AppState appState4 = appComponent.getAppState();
    Preconditions.checkNotNull(appState4, "Cannot return null from a non-@Nullable component method");
    RecordingDataStore recordingDataStore5 = appComponent.getRecordingDataStore();
    Preconditions.checkNotNull(recordingDataStore5, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper4 = new ZapiExceptionMapper();
    ChannelRepository channelRepository4 = appComponent.getChannelRepository();
    Preconditions.checkNotNull(channelRepository4, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker4 = appComponent.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker4, "Cannot return null from a non-@Nullable component method");
    // This is the fourth repository, used only by the tracking use case.
    SeriesRecordingRepository seriesRepository4 = new SeriesRecordingRepository(zapiClient4, zapiService24,
        appState4, recordingDataStore5, exceptionMapper4, channelRepository4, analyticsTracker4);
    AnalyticsTracker analyticsTracker5 = appComponent.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker5, "Cannot return null from a non-@Nullable component method");
    // The tracker reaches this use case twice: inside seriesRepository4 and as a direct argument.
    SeriesRecordingTrackingUseCase seriesRecordingTrackingUseCase =
        new SeriesRecordingTrackingUseCase(seriesRepository4, analyticsTracker5);

    // The host passed to RecordingActionHandler comes from its own get() call. The holder's own
    // host field is filled by a separate get() further down.
    androidx.fragment.app.h_2 fragmentHost = fragmentHostProvider.get();
    StringResolver stringResolver = appComponent.getStringResolver();
    Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
    RecallPolicy recallPolicy = appComponent.getRecallPolicy();
    Preconditions.checkNotNull(recallPolicy, "Cannot return null from a non-@Nullable component method");
    Object companion = ChannelContentRepository.Companion;
    ContentResolver contentResolver = appComponent.getContentResolver();
    Preconditions.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable component method");
    ServiceDataParser serviceDataParser = new ServiceDataParser();
    CursorMapper cursorMapper = new CursorMapper();
    ChannelCursorReader channelCursorReader = new ChannelCursorReader(serviceDataParser, cursorMapper);
    // This channel content repository is built from the parent's ContentResolver and a cursor
    // reader with a fresh parser and mapper. It is used only by the action handler.
    ChannelContentRepository channelContentRepository =
        new ChannelContentRepository(contentResolver, channelCursorReader);
    ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory programBottomSheetFactory =
        appComponent.getProgramBottomSheetFactory();
    Preconditions.checkNotNull(programBottomSheetFactory, "Cannot return null from a non-@Nullable component method");
    Context context = appComponent.getContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    // The service starter is bound to the Context supplied by MainComponent, not to the holder's
    // view.
    ZapiService.Starter zapiServiceStarter = new ZapiService.Starter(context);
    LocalRecordingRepository localRecordingRepository = appComponent.getLocalRecordingRepository();
    Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
    RecordingActionsProvider recordingActionsProvider = appComponent.getRecordingActionsProvider();
    Preconditions.checkNotNull(recordingActionsProvider, "Cannot return null from a non-@Nullable component method");
    ZapiRetrofitService retrofitService = appComponent.getZapiRetrofitService();
    Preconditions.checkNotNull(retrofitService, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper5 = new ZapiExceptionMapper();
    ImageUrlConfig imageUrlConfig = appComponent.getImageUrlConfig();
    Preconditions.checkNotNull(imageUrlConfig, "Cannot return null from a non-@Nullable component method");
    ImageUrlResolver imageUrlResolver = new ImageUrlResolver(imageUrlConfig);
    // This logo builder belongs to the action handler. The holder gets a separate
    // ChannelLogoUrlBuilder with its own ImageUrlResolver below.
    ChannelLogoUrlBuilder channelLogoUrlBuilder = new ChannelLogoUrlBuilder(imageUrlResolver);
    LocalBroadcastHelper localBroadcastHelper = appComponent.getLocalBroadcastHelper();
    Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");

    ZapiClient zapiClient5 = appComponent.getZapiClient();
    Preconditions.checkNotNull(zapiClient5, "Cannot return null from a non-@Nullable component method");
    ZapiService2 zapiService25 = appComponent.getZapiService2();
    Preconditions.checkNotNull(zapiService25, "Cannot return null from a non-@Nullable component method");
    AppState appState5 = appComponent.getAppState();
    Preconditions.checkNotNull(appState5, "Cannot return null from a non-@Nullable component method");
    RecordingDataStore recordingDataStore6 = appComponent.getRecordingDataStore();
    Preconditions.checkNotNull(recordingDataStore6, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper6 = new ZapiExceptionMapper();
    ChannelRepository channelRepository5 = appComponent.getChannelRepository();
    Preconditions.checkNotNull(channelRepository5, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker6 = appComponent.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker6, "Cannot return null from a non-@Nullable component method");
    // This fifth repository is passed to the handler directly. It is separate from the four
    // wrapped in the series use cases.
    SeriesRecordingRepository seriesRepository5 = new SeriesRecordingRepository(zapiClient5, zapiService25,
        appState5, recordingDataStore6, exceptionMapper6, channelRepository5, analyticsTracker6);

    ChannelRepository channelRepository6 = appComponent.getChannelRepository();
    Preconditions.checkNotNull(channelRepository6, "Cannot return null from a non-@Nullable component method");
    ImageUrlConfig imageUrlConfig2 = appComponent.getImageUrlConfig();
    Preconditions.checkNotNull(imageUrlConfig2, "Cannot return null from a non-@Nullable component method");
    ImageUrlResolver imageUrlResolver2 = new ImageUrlResolver(imageUrlConfig2);
    // This channel info provider is used only by the handler. The holder's ChannelInfoProvider is
    // built again below.
    ChannelInfoProvider channelInfoProvider = new ChannelInfoProvider(channelRepository6, imageUrlResolver2);
    LocalRecordingRepository localRecordingRepository2 = appComponent.getLocalRecordingRepository();
    Preconditions.checkNotNull(localRecordingRepository2, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker7 = appComponent.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker7, "Cannot return null from a non-@Nullable component method");
    // The fetch and remove use cases each look up the local recording repository and tracker on
    // their own.
    FetchLocalRecordingUseCase fetchLocalRecordingUseCase =
        new FetchLocalRecordingUseCase(localRecordingRepository2, analyticsTracker7);
    LocalRecordingRepository localRecordingRepository3 = appComponent.getLocalRecordingRepository();
    Preconditions.checkNotNull(localRecordingRepository3, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker8 = appComponent.getAnalyticsTracker();
    Preconditions.checkNotNull(analyticsTracker8, "Cannot return null from a non-@Nullable component method");
    RemoveLocalRecordingUseCase removeLocalRecordingUseCase =
        new RemoveLocalRecordingUseCase(localRecordingRepository3, analyticsTracker8);
    // All 21 arguments are positional and must follow the RecordingActionHandler constructor
    // order. The three series use cases and the local recording use cases are distinct types, but
    // the repositories and trackers inside them are not shared.
    TeaserViewHolder_MembersInjector.injectRecordingActionHandler(holder,
        new RecordingActionHandler(recordingDataStore, fetchSeriesRecordingUseCase, updateSeriesRecordingUseCase,
            deleteSeriesRecordingUseCase, seriesRecordingTrackingUseCase, fragmentHost, stringResolver,
            recallPolicy, channelContentRepository, programBottomSheetFactory, zapiServiceStarter,
            localRecordingRepository, recordingActionsProvider, retrofitService, exceptionMapper5,
            channelLogoUrlBuilder, localBroadcastHelper, seriesRepository5, channelInfoProvider,
            fetchLocalRecordingUseCase, removeLocalRecordingUseCase));

    RecallPolicy recallPolicy2 = appComponent.getRecallPolicy();
    Preconditions.checkNotNull(recallPolicy2, "Cannot return null from a non-@Nullable component method");
    TeaserViewHolder_MembersInjector.injectRecallPolicy(holder, recallPolicy2);
    DisplayHelper displayHelper = appComponent.getDisplayHelper();
    Preconditions.checkNotNull(displayHelper, "Cannot return null from a non-@Nullable component method");
    TeaserViewHolder_MembersInjector.injectDisplayHelper(holder, displayHelper);
    StringResolver stringResolver2 = appComponent.getStringResolver();
    Preconditions.checkNotNull(stringResolver2, "Cannot return null from a non-@Nullable component method");
    TeaserViewHolder_MembersInjector.injectStringResolver(holder, stringResolver2);
    UserPreferences userPreferences = appComponent.getUserPreferences();
    Preconditions.checkNotNull(userPreferences, "Cannot return null from a non-@Nullable component method");
    TeaserViewHolder_MembersInjector.injectUserPreferences(holder, userPreferences);
    StringResolver stringResolver3 = appComponent.getStringResolver();
    Preconditions.checkNotNull(stringResolver3, "Cannot return null from a non-@Nullable component method");
    // The formatter wraps its own StringResolver lookup, not the one injected into the holder just
    // above.
    TeaserViewHolder_MembersInjector.injectTextFormatter(holder, new TextFormatter(stringResolver3));
    TeaserViewHolder_MembersInjector.injectDateTextFormatter(holder, new DateTextFormatter());
    // This comes from the module, not from MainComponent. That is why the null-check message names
    // a provides method.
    ProgramBottomSheetDialogFragment bottomSheetFragment = fragmentModule.provideProgramBottomSheetDialogFragment();
    Preconditions.checkNotNull(bottomSheetFragment, "Cannot return null from a non-@Nullable @Provides method");
    TeaserViewHolder_MembersInjector.injectProgramBottomSheetDialogFragment(holder, bottomSheetFragment);
    // This is a second get() on the same provider as the handler's host. Whether both values are
    // the same object depends on that provider.
    TeaserViewHolder_MembersInjector.injectFragmentHost(holder, fragmentHostProvider.get());
    TeaserViewHolder_MembersInjector.injectThumbnailUrlBuilder(holder, thumbnailUrlBuilderProvider.get());
    ChannelRepository channelRepository7 = appComponent.getChannelRepository();
    Preconditions.checkNotNull(channelRepository7, "Cannot return null from a non-@Nullable component method");
    ImageUrlConfig imageUrlConfig3 = appComponent.getImageUrlConfig();
    Preconditions.checkNotNull(imageUrlConfig3, "Cannot return null from a non-@Nullable component method");
    ImageUrlResolver imageUrlResolver3 = new ImageUrlResolver(imageUrlConfig3);
    // This is a new ChannelInfoProvider with its own ImageUrlResolver, independent of the
    // handler's.
    TeaserViewHolder_MembersInjector.injectChannelInfoProvider(holder,
        new ChannelInfoProvider(channelRepository7, imageUrlResolver3));
    ImageUrlConfig imageUrlConfig4 = appComponent.getImageUrlConfig();
    Preconditions.checkNotNull(imageUrlConfig4, "Cannot return null from a non-@Nullable component method");
    ImageUrlResolver imageUrlResolver4 = new ImageUrlResolver(imageUrlConfig4);
    TeaserViewHolder_MembersInjector.injectChannelLogoUrlBuilder(holder, new ChannelLogoUrlBuilder(imageUrlResolver4));
    NetworkMonitor networkMonitor = appComponent.getNetworkMonitor();
    Preconditions.checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
    TeaserViewHolder_MembersInjector.injectNetworkMonitor(holder, networkMonitor);
    RecordingSnackbar recordingSnackbar = appComponent.getRecordingSnackbar();
    Preconditions.checkNotNull(recordingSnackbar, "Cannot return null from a non-@Nullable component method");
    TeaserViewHolder_MembersInjector.injectRecordingSnackbar(holder, recordingSnackbar);
    ToastFactory toastFactory = appComponent.getToastFactory();
    Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
    TeaserViewHolder_MembersInjector.injectToastFactory(holder, toastFactory);
    // The same instance passed in is returned, after all fields have been assigned.
    return holder;
  }
}
