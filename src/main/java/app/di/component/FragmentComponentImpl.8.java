package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import app.base.AppSettings;
import app.channel.FavoritesLoader;
import app.channel.RecordingQueryLoader;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelDataRepository;
import app.channel.data.ChannelQualityProvider;
import app.channel.data.ChannelDataFactory;
import app.config.StreamConfig;
import app.di.main.MainComponent;
import app.fragment.BaseFragment;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.presenter.channel.RecordingSearchDataSource;
import hub.teasercollection.RecordingPlayingSource;
import app.di.factory.CancelRecordingUseCase;
import app.di.factory.RecordingInfoUseCase;
import app.di.factory.RecordingStateUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import app.recording.series.RecordingRepository;
import app.recording.series.RecordingStore;
import app.recording.series.SeriesRecordingRepository;
import app.recording.series.usecase.SeriesRecordingActiveUseCase;
import app.feature.youthpin.YouthPinPresenter;
import app.stream.TeaserTrackingFactory;
import app.util2.ChannelCursorReader;
import app.util2.DeviceInfo;
import app.util2.DialogHelper;
import app.util2.LocalBroadcastHelper;
import app.util2.NetworkMonitor;
import app.util2.OrientationProvider;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.PreviewTransitionNameProvider;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.mobile.adapter.viewholder.MarqueeItemViewHolder;
import com.lanvonex.mobile.adapter.viewholder.MarqueeItemViewHolderMembersInjector;
import com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolder;
import com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolderMembersInjector;
import com.lanvonex.mobile.adapter.viewholder.ProviderViewHolder;
import com.lanvonex.mobile.adapter.viewholder.ProviderViewHolderMembersInjector;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactoryProvider;
import com.lanvonex.mobile.carousel.CarouselAdapter;
import com.lanvonex.mobile.carousel.CarouselAdapterMembersInjector;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter;
import com.lanvonex.mobile.image.MarqueeSizer;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Fragment component implementation. It holds the providers for this component and the
 * member injection code that fills views, holders and adapters.
 */
public final class FragmentComponentImpl implements BaseComponent {
    private Provider<ZapiClient> retrofitServiceProvider;
    private Provider<ZapiService2> zapiServiceProvider;
    private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;
    private Provider<RecordingStateUseCase> recordingStateUseCaseProvider;
    private Provider<ChannelDataRepository> channelDataRepositoryProvider;
    private Provider<LocalRecordingRepository> localRecordingProvider;
    private Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;
    private Provider<DialogHelper> dialogHelperProvider;
    /**
     * Supplies almost every dependency in the inject methods. Each accessor is called again at
     * every use, so whether two calls return the same object depends on how the main component
     * scopes it.
     */
    private MainComponent appComponent2;
    private Provider<ProgramTimeFormatter> programTimeFormatterProvider;
    private Provider<BaseFragment> analyticsProvider;
    private Provider<RecordingViewHolderPresenter> recordingListProvider;
    private Provider<Context> contextProvider;
    private Provider<RecordingViewHolder> recordingViewHolderProvider;
    private Provider<StringResolver> stringResolverProvider;
    private Provider<RecordingQueryLoader> recordingQueryLoaderProvider;
    private Provider<RecordingSearchDataSource> recordingSearchDataSourceProvider;
    /**
     * injectMarqueeItem reads this provider, not fragmentManagerProvider2, although both supply
     * the same type.
     */
    private Provider<androidx.fragment.app.h_2> fragmentManagerProvider;
    private Provider<RecordingPresenter> liveViewProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider;
    private Provider<ToastFactory> toastFactoryProvider;
    private Provider<RecordingPlayingSource> tvodProvider;
    private Provider<SeriesRecordingActiveUseCase> hubProvider;
    private Provider<OrientationProvider> orientationProvider;
    private Provider<YouthPinPresenter> youthPinPresenterProvider;
    private Provider<MarqueeSizer> marqueeSizerProvider;
    private Provider<androidx.fragment.app.h_2> fragmentManagerProvider2;

    /**
     * Adapts the main component's deviceInfo() to a Provider. get() asks the component on every
     * call and keeps nothing, so any caching is left to the main component.
     */
    private static class DeviceInfoProvider implements Provider<DeviceInfo> {
        private final MainComponent component;

        DeviceInfoProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public DeviceInfo get() {
            DeviceInfo deviceInfo = component.deviceInfo();
            // A null from the component fails here with a NullPointerException carrying this
            // message, rather than later where the value is used.
            Preconditions.checkNotNull(deviceInfo, "Cannot return null from a non-@Nullable component method");
            return deviceInfo;
        }
    }

    /**
     * Same pattern as DeviceInfoProvider, delegating to recordingSnackbar() on every get() and
     * rejecting null.
     */
    private static class RecordingSnackbarProvider implements Provider<RecordingSnackbar> {
        private final MainComponent component;

        RecordingSnackbarProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public RecordingSnackbar get() {
            RecordingSnackbar recordingSnackbar = component.recordingSnackbar();
            Preconditions.checkNotNull(recordingSnackbar, "Cannot return null from a non-@Nullable component method");
            return recordingSnackbar;
        }
    }

    /**
     * Same pattern, delegating to dialogHelper() on every get() and rejecting null.
     */
    private static class DialogHelperProvider implements Provider<DialogHelper> {
        private final MainComponent component;

        DialogHelperProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public DialogHelper get() {
            DialogHelper dialogHelper = component.dialogHelper();
            Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
            return dialogHelper;
        }
    }

    /**
     * Same pattern, delegating to localBroadcastHelper() on every get() and rejecting null.
     */
    private static class LocalBroadcastHelperProvider implements Provider<LocalBroadcastHelper> {
        private final MainComponent component;

        LocalBroadcastHelperProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public LocalBroadcastHelper get() {
            LocalBroadcastHelper localBroadcastHelper = component.localBroadcastHelper();
            Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
            return localBroadcastHelper;
        }
    }

    /**
     * Same pattern, delegating to watchManager() on every get() and rejecting null.
     */
    private static class WatchManagerProvider implements Provider<WatchManager> {
        private final MainComponent component;

        WatchManagerProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public WatchManager get() {
            WatchManager watchManager = component.watchManager();
            Preconditions.checkNotNull(watchManager, "Cannot return null from a non-@Nullable component method");
            return watchManager;
        }
    }

    /**
     * Same pattern, delegating to localRecordingRepository() on every get() and rejecting null.
     */
    private static class LocalRecordingProvider implements Provider<LocalRecordingRepository> {
        private final MainComponent component;

        LocalRecordingProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public LocalRecordingRepository get() {
            LocalRecordingRepository localRecordingRepository = component.localRecordingRepository();
            Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
            return localRecordingRepository;
        }
    }

    /**
     * Same pattern, delegating to programBottomSheetBuilder() on every get() and rejecting null.
     */
    private static class BottomSheetDialogProvider implements Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> {
        private final MainComponent component;

        BottomSheetDialogProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory get() {
            ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory factory = component.programBottomSheetBuilder();
            Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable component method");
            return factory;
        }
    }

    /**
     * Fills a MarqueeItemViewHolder and returns the same instance. Everything the recording
     * presenter needs is resolved first, so the presenter is complete when it is injected. The
     * remaining fields are then set one lookup at a time, so a null from a later accessor throws
     * after some fields have been injected and leaves the rest unset.
     */
    private MarqueeItemViewHolder injectMarqueeItem(MarqueeItemViewHolder holder) {
        // This instance is passed straight to the presenter. Each series repository below fetches
        // its own RecordingRepository through a separate call.
        RecordingRepository recordingRepository = appComponent2.recordingRepository();
        Preconditions.checkNotNull(recordingRepository, "Cannot return null from a non-@Nullable component method");

        // Every use case gets its own series recording repository.
        ZapiClient stateZapiClient = appComponent2.zapiClient();
        Preconditions.checkNotNull(stateZapiClient, "Cannot return null from a non-@Nullable component method");
        ZapiService2 stateZapiService = appComponent2.zapiService2();
        Preconditions.checkNotNull(stateZapiService, "Cannot return null from a non-@Nullable component method");
        AppSettings stateAppSettings = appComponent2.appSettings();
        Preconditions.checkNotNull(stateAppSettings, "Cannot return null from a non-@Nullable component method");
        RecordingRepository stateRecordingRepository = appComponent2.recordingRepository();
        Preconditions.checkNotNull(stateRecordingRepository, "Cannot return null from a non-@Nullable component method");
        // Created with new rather than taken from the component, so no two series repositories in
        // this method share a mapper instance.
        ZapiExceptionMapper stateExceptionMapper = new ZapiExceptionMapper();
        StreamConfig stateStreamConfig = appComponent2.streamConfig();
        Preconditions.checkNotNull(stateStreamConfig, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker stateAnalyticsTracker = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(stateAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository stateSeriesRepository = new SeriesRecordingRepository(stateZapiClient, stateZapiService,
                stateAppSettings, stateRecordingRepository, stateExceptionMapper, stateStreamConfig, stateAnalyticsTracker);
        RecordingStateUseCase recordingStateUseCase = new RecordingStateUseCase(stateSeriesRepository);

        ZapiClient infoZapiClient = appComponent2.zapiClient();
        Preconditions.checkNotNull(infoZapiClient, "Cannot return null from a non-@Nullable component method");
        ZapiService2 infoZapiService = appComponent2.zapiService2();
        Preconditions.checkNotNull(infoZapiService, "Cannot return null from a non-@Nullable component method");
        AppSettings infoAppSettings = appComponent2.appSettings();
        Preconditions.checkNotNull(infoAppSettings, "Cannot return null from a non-@Nullable component method");
        RecordingRepository infoRecordingRepository = appComponent2.recordingRepository();
        Preconditions.checkNotNull(infoRecordingRepository, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper infoExceptionMapper = new ZapiExceptionMapper();
        StreamConfig infoStreamConfig = appComponent2.streamConfig();
        Preconditions.checkNotNull(infoStreamConfig, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker infoAnalyticsTracker = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(infoAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository infoSeriesRepository = new SeriesRecordingRepository(infoZapiClient, infoZapiService,
                infoAppSettings, infoRecordingRepository, infoExceptionMapper, infoStreamConfig, infoAnalyticsTracker);
        RecordingInfoUseCase recordingInfoUseCase = new RecordingInfoUseCase(infoSeriesRepository);

        ZapiClient stopZapiClient = appComponent2.zapiClient();
        Preconditions.checkNotNull(stopZapiClient, "Cannot return null from a non-@Nullable component method");
        ZapiService2 stopZapiService = appComponent2.zapiService2();
        Preconditions.checkNotNull(stopZapiService, "Cannot return null from a non-@Nullable component method");
        AppSettings stopAppSettings = appComponent2.appSettings();
        Preconditions.checkNotNull(stopAppSettings, "Cannot return null from a non-@Nullable component method");
        RecordingRepository stopRecordingRepository = appComponent2.recordingRepository();
        Preconditions.checkNotNull(stopRecordingRepository, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper stopExceptionMapper = new ZapiExceptionMapper();
        StreamConfig stopStreamConfig = appComponent2.streamConfig();
        Preconditions.checkNotNull(stopStreamConfig, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker stopAnalyticsTracker = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(stopAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository stopSeriesRepository = new SeriesRecordingRepository(stopZapiClient, stopZapiService,
                stopAppSettings, stopRecordingRepository, stopExceptionMapper, stopStreamConfig, stopAnalyticsTracker);
        StopSeriesRecordingUseCase stopSeriesRecordingUseCase = new StopSeriesRecordingUseCase(stopSeriesRepository);

        ZapiClient cancelZapiClient = appComponent2.zapiClient();
        Preconditions.checkNotNull(cancelZapiClient, "Cannot return null from a non-@Nullable component method");
        ZapiService2 cancelZapiService = appComponent2.zapiService2();
        Preconditions.checkNotNull(cancelZapiService, "Cannot return null from a non-@Nullable component method");
        AppSettings cancelAppSettings = appComponent2.appSettings();
        Preconditions.checkNotNull(cancelAppSettings, "Cannot return null from a non-@Nullable component method");
        RecordingRepository cancelRecordingRepository = appComponent2.recordingRepository();
        Preconditions.checkNotNull(cancelRecordingRepository, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper cancelExceptionMapper = new ZapiExceptionMapper();
        StreamConfig cancelStreamConfig = appComponent2.streamConfig();
        Preconditions.checkNotNull(cancelStreamConfig, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker cancelAnalyticsTracker = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(cancelAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository cancelSeriesRepository = new SeriesRecordingRepository(cancelZapiClient, cancelZapiService,
                cancelAppSettings, cancelRecordingRepository, cancelExceptionMapper, cancelStreamConfig, cancelAnalyticsTracker);
        // Besides the tracker inside its repository, the cancel use case takes a tracker of its
        // own from a separate lookup.
        AnalyticsTracker cancelUseCaseAnalyticsTracker = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(cancelUseCaseAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        CancelRecordingUseCase cancelRecordingUseCase = new CancelRecordingUseCase(cancelSeriesRepository, cancelUseCaseAnalyticsTracker);

        // Taken from this component's own provider rather than from appComponent2. It is the only
        // presenter argument obtained this way.
        androidx.fragment.app.h_2 fragmentManager = fragmentManagerProvider.get();
        StringResolver stringResolver = appComponent2.stringResolver();
        Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
        RecallPolicy recallPolicy = appComponent2.recallPolicy();
        Preconditions.checkNotNull(recallPolicy, "Cannot return null from a non-@Nullable component method");
        ContentResolver contentResolver = appComponent2.contentResolver();
        Preconditions.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable component method");
        // The channel data stack is rebuilt for every holder. A new GsonProvider and
        // ChannelDataFactory feed a ChannelCursorReader, which reads through the main component's
        // ContentResolver.
        GsonProvider gsonProvider = new GsonProvider();
        ChannelDataFactory channelDataFactory = new ChannelDataFactory();
        ChannelCursorReader channelCursorReader = new ChannelCursorReader(gsonProvider, channelDataFactory);
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(contentResolver, channelCursorReader);
        ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory bottomSheetFactory = appComponent2.programBottomSheetBuilder();
        Preconditions.checkNotNull(bottomSheetFactory, "Cannot return null from a non-@Nullable component method");
        Context context = appComponent2.appContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        // The Starter wraps the application context from the main component.
        ZapiService.Starter starter = new ZapiService.Starter(context);
        LocalRecordingRepository localRecordingRepository = appComponent2.localRecordingRepository();
        Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
        RecordingStore recordingStore = appComponent2.recordingStore();
        Preconditions.checkNotNull(recordingStore, "Cannot return null from a non-@Nullable component method");
        WatchManager watchManager = appComponent2.watchManager();
        Preconditions.checkNotNull(watchManager, "Cannot return null from a non-@Nullable component method");
        // Kept separate from the mappers inside the five series repositories.
        ZapiExceptionMapper exceptionMapper = new ZapiExceptionMapper();
        NetworkMonitor networkMonitor = appComponent2.networkMonitor();
        Preconditions.checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
        // This checker goes to the presenter. The holder gets its own checker further down, built
        // on a separate ChannelQualityProvider.
        ChannelQualityProvider channelQualityProvider = new ChannelQualityProvider(networkMonitor);
        ChannelAvailabilityChecker channelAvailabilityChecker = new ChannelAvailabilityChecker(channelQualityProvider);
        LocalBroadcastHelper localBroadcastHelper = appComponent2.localBroadcastHelper();
        Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");

        // A fifth SeriesRecordingRepository, passed to the presenter directly. It is separate from
        // the four wrapped by the state, info, stop and cancel use cases, so none of them sees its
        // state.
        ZapiClient seriesZapiClient = appComponent2.zapiClient();
        Preconditions.checkNotNull(seriesZapiClient, "Cannot return null from a non-@Nullable component method");
        ZapiService2 seriesZapiService = appComponent2.zapiService2();
        Preconditions.checkNotNull(seriesZapiService, "Cannot return null from a non-@Nullable component method");
        AppSettings seriesAppSettings = appComponent2.appSettings();
        Preconditions.checkNotNull(seriesAppSettings, "Cannot return null from a non-@Nullable component method");
        RecordingRepository seriesRecordingRepositoryInput = appComponent2.recordingRepository();
        Preconditions.checkNotNull(seriesRecordingRepositoryInput, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper seriesExceptionMapper = new ZapiExceptionMapper();
        StreamConfig seriesStreamConfig = appComponent2.streamConfig();
        Preconditions.checkNotNull(seriesStreamConfig, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker seriesAnalyticsTracker = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(seriesAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository seriesRecordingRepository = new SeriesRecordingRepository(seriesZapiClient, seriesZapiService,
                seriesAppSettings, seriesRecordingRepositoryInput, seriesExceptionMapper, seriesStreamConfig, seriesAnalyticsTracker);

        // The logo builder gets its own ChannelQualityProvider. That makes three in this method,
        // none shared.
        StreamConfig logoStreamConfig = appComponent2.streamConfig();
        Preconditions.checkNotNull(logoStreamConfig, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor logoNetworkMonitor = appComponent2.networkMonitor();
        Preconditions.checkNotNull(logoNetworkMonitor, "Cannot return null from a non-@Nullable component method");
        ChannelQualityProvider logoQualityProvider = new ChannelQualityProvider(logoNetworkMonitor);
        ChannelLogoUrlBuilder channelLogoUrlBuilder = new ChannelLogoUrlBuilder(logoStreamConfig, logoQualityProvider);

        // The fetch and remove use cases each get their own repository and tracker lookups. They
        // share nothing with each other through these locals.
        LocalRecordingRepository fetchLocalRecordingRepository = appComponent2.localRecordingRepository();
        Preconditions.checkNotNull(fetchLocalRecordingRepository, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker fetchAnalyticsTracker = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(fetchAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        FetchLocalRecordingUseCase fetchLocalRecordingUseCase = new FetchLocalRecordingUseCase(fetchLocalRecordingRepository, fetchAnalyticsTracker);
        LocalRecordingRepository removeLocalRecordingRepository = appComponent2.localRecordingRepository();
        Preconditions.checkNotNull(removeLocalRecordingRepository, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker removeAnalyticsTracker = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(removeAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        RemoveLocalRecordingUseCase removeLocalRecordingUseCase = new RemoveLocalRecordingUseCase(removeLocalRecordingRepository, removeAnalyticsTracker);

        // Arguments are positional and must follow the ProgramRecordingPresenter constructor
        // order. A new presenter is made for every holder injected, so presenters are never shared
        // between holders.
        MarqueeItemViewHolderMembersInjector.injectRecordingHandler(holder,
                new ProgramRecordingPresenter(recordingRepository, recordingStateUseCase, recordingInfoUseCase,
                stopSeriesRecordingUseCase, cancelRecordingUseCase, fragmentManager, stringResolver, recallPolicy,
                channelDataRepository, bottomSheetFactory, starter, localRecordingRepository, recordingStore,
                watchManager, exceptionMapper, channelAvailabilityChecker, localBroadcastHelper,
                seriesRecordingRepository, channelLogoUrlBuilder, fetchLocalRecordingUseCase, removeLocalRecordingUseCase));
        RecallPolicy holderRecallPolicy = appComponent2.recallPolicy();
        Preconditions.checkNotNull(holderRecallPolicy, "Cannot return null from a non-@Nullable component method");
        MarqueeItemViewHolderMembersInjector.injectProgramStatusHelper(holder, holderRecallPolicy);
        ProgramTimeFormatter programTimeFormatter = appComponent2.programTimeFormatter();
        Preconditions.checkNotNull(programTimeFormatter, "Cannot return null from a non-@Nullable component method");
        MarqueeItemViewHolderMembersInjector.injectTimeFormatter(holder, programTimeFormatter);
        DeviceInfo deviceInfo = appComponent2.deviceInfo();
        Preconditions.checkNotNull(deviceInfo, "Cannot return null from a non-@Nullable component method");
        MarqueeItemViewHolderMembersInjector.injectDeviceInfo(holder, deviceInfo);
        DialogHelper dialogHelper = appComponent2.dialogHelper();
        Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
        MarqueeItemViewHolderMembersInjector.injectDialogHelper(holder, dialogHelper);
        StringResolver holderStringResolver = appComponent2.stringResolver();
        Preconditions.checkNotNull(holderStringResolver, "Cannot return null from a non-@Nullable component method");
        // A new transition name provider is made per holder around the string resolver.
        MarqueeItemViewHolderMembersInjector.injectTransitionNameProvider(holder, new PreviewTransitionNameProvider(holderStringResolver));
        Resources resources = appComponent2.resources();
        Preconditions.checkNotNull(resources, "Cannot return null from a non-@Nullable component method");
        MarqueeItemViewHolderMembersInjector.injectResources(holder, resources);
        FavoritesLoader favoritesLoader = appComponent2.favoritesLoader();
        Preconditions.checkNotNull(favoritesLoader, "Cannot return null from a non-@Nullable component method");
        MarqueeItemViewHolderMembersInjector.injectFavoritesLoader(holder, favoritesLoader);
        // A new TeaserTrackingFactory per holder, not the instance given to the carousel adapter.
        MarqueeItemViewHolderMembersInjector.injectTrackingHelper(holder, new TeaserTrackingFactory());
        // Same provider that ProviderViewHolder uses for its image resolver.
        MarqueeItemViewHolderMembersInjector.injectImageResolver(holder, thumbnailUrlBuilderProvider.get());
        NetworkMonitor holderNetworkMonitor = appComponent2.networkMonitor();
        Preconditions.checkNotNull(holderNetworkMonitor, "Cannot return null from a non-@Nullable component method");
        // A second checker, separate from the presenter's. It wraps a new ChannelQualityProvider
        // over a fresh NetworkMonitor lookup.
        ChannelQualityProvider holderQualityProvider = new ChannelQualityProvider(holderNetworkMonitor);
        MarqueeItemViewHolderMembersInjector.injectAvailabilityChecker(holder, new ChannelAvailabilityChecker(holderQualityProvider));
        RecordingSnackbar recordingSnackbar = appComponent2.recordingSnackbar();
        Preconditions.checkNotNull(recordingSnackbar, "Cannot return null from a non-@Nullable component method");
        MarqueeItemViewHolderMembersInjector.injectRecordingsHelper(holder, recordingSnackbar);
        return holder;
    }

    /**
     * Fills a ProviderViewHolder and returns the same instance. The string resolver is checked for
     * null before either field is set.
     */
    private ProviderViewHolder injectProvider(ProviderViewHolder holder) {
        StringResolver stringResolver = appComponent2.stringResolver();
        Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
        ProviderViewHolderMembersInjector.injectStringUtils(holder, stringResolver);
        ProviderViewHolderMembersInjector.injectImageResolver(holder, thumbnailUrlBuilderProvider.get());
        return holder;
    }

    /**
     * Fills a MarqueeViewHolder and returns the same instance. The sizer comes from this component
     * and the context from the main component's appContext(). The sizer is set first, so a null
     * context leaves it injected.
     */
    private MarqueeViewHolder injectMarquee(MarqueeViewHolder holder) {
        MarqueeViewHolderMembersInjector.injectMarqueeSizer(holder, marqueeSizerProvider.get());
        Context context = appComponent2.appContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        MarqueeViewHolderMembersInjector.injectContext(holder, context);
        return holder;
    }

    /**
     * Fills a CarouselAdapter and returns the same instance. The three values looked up on the
     * main component are each checked for null just before their own injection.
     */
    private CarouselAdapter injectCarouselAdapter(CarouselAdapter adapter) {
        StreamConfig streamConfig = appComponent2.streamConfig();
        Preconditions.checkNotNull(streamConfig, "Cannot return null from a non-@Nullable component method");
        CarouselAdapterMembersInjector.injectPlayerController(adapter, streamConfig);
        ZapiClient zapiClient = appComponent2.zapiClient();
        Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
        CarouselAdapterMembersInjector.injectZapiService(adapter, zapiClient);
        // The BaseFragment from analyticsProvider and the toast factory are both passed to
        // ViewHolderFactoryProvider.newInstance. Only the toast factory is checked for null here.
        BaseFragment baseFragment = analyticsProvider.get();
        ToastFactory toastFactory = appComponent2.toastFactory();
        Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
        CarouselAdapterMembersInjector.injectViewHolderFactory(adapter, ViewHolderFactoryProvider.newInstance(baseFragment, toastFactory));
        // Its own TeaserTrackingFactory, separate from the ones given to marquee item holders.
        CarouselAdapterMembersInjector.injectCarouselTracker(adapter, new TeaserTrackingFactory());
        return adapter;
    }
}
