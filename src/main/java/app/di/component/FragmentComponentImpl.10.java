package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.ContentUriProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.service.retrofit.ZapiRetrofitService;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.m1.Logger;
import com.lanvonex.core.views.live.LiveViewPresenter;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder_Factory;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder_MembersInjector;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.LoginFragment_MembersInjector;
import com.lanvonex.mobile.components.login.OnboardingFragment;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;
import com.lanvonex.mobile.components.recording.list.RecordingListPresenter;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.image.MarqueeSizer;
import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.channel.data.ChannelDataRepository;
import app.channel.CurrentDtbAvailabilityCheck;
import app.channel.NetworkQualityProvider;
import app.channel.cursor.CursorMapper;
import app.di.main.AppComponent;
import app.fragment.BaseFragmentMembersInjector;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.prefs.SessionStore;
import hub.teasercollection.RecordingPlayingSource;
import app.di.factory.CancelRecordingUseCase;
import app.di.factory.RecordingInfoUseCase;
import app.di.factory.RecordingStateUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import app.presenter.channel.RecordingSearchDataSource;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.RecordingRepository;
import app.recording.series.SeriesRecordingRepository;
import app.recording.series.active.SeriesRecordingActiveUseCase;
import app.util2.ChannelCursorReader;
import app.util2.DialogHelper;
import app.util2.LeakCanaryController;
import app.util2.LocalBroadcastHelper;
import app.util2.NetworkMonitor;
import app.util2.Notifier;
import app.util2.OrientationProvider;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.VersionChecker;
import com.lanvonex.core.service.retrofit.WatchManager;
import app.feature.youthpin.YouthPinPresenter;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires fragment-level objects and fills the fields of a view holder or fragment. Anything
 * app-wide is obtained from the AppComponent; helpers without dependencies, such as
 * ZapiExceptionMapper, are created with new on each injection. The Provider fields hold what this
 * component hands out lazily; the inject methods read only appComponent2 and
 * fragmentManagerProvider.
 */
public final class FragmentComponentImpl implements MainComponent {
    private Provider<ZapiClient> zapiClientProvider;
    private Provider<ZapiService2> zapiService2Provider;
    private Provider<RecordingRepository> recordingRepositoryProvider;
    private Provider<RecordingInfoUseCase> recordingInfoUseCaseProvider;
    private Provider<LocalRecordingRepository> localRecordingProvider;
    private Provider<CurrentDtbAvailabilityCheck> currentDtbAvailabilityCheckProvider;
    private Provider<DialogHelper> dialogHelperProvider;
    /**
     * Every inject method dereferences this field, so it must be non-null before the first
     * injection.
     */
    private AppComponent appComponent2;
    private Provider<ProgramTimeFormatter> utilProvider;
    private Provider<RecordingListPresenter> recordingListProvider;
    private Provider<Context> contextProvider;
    private Provider<RecordingViewHolder> recordingViewHolderProvider;
    private Provider<StringResolver> stringResolverProvider;
    private Provider<YouthPinPresenter> youthPinPresenterProvider;
    private Provider<WatchManager> watchManagerProvider;
    private Provider<androidx.fragment.app.h_2> fragmentManagerProvider;
    private Provider<LiveViewPresenter> liveViewProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<RecordingPlayingSource> recordingPlayingSourceProvider;
    private Provider<SeriesRecordingActiveUseCase> seriesRecordingActiveUseCaseProvider;
    private Provider<OrientationProvider> orientationProvider;
    private Provider<RecordingSearchDataSource> recordingSearchDataSourceProvider;
    private Provider<MarqueeSizer> marqueeSizerProvider;
    private Provider<androidx.fragment.app.h_2> fragmentManagerProvider2;

    /**
     * Each get() asks the component again and stores nothing, so whether callers share one
     * VersionChecker depends only on the component. A null result throws NullPointerException.
     */
    private static class VersionCheckerProvider implements Provider<VersionChecker> {
        private final AppComponent component;

        VersionCheckerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public VersionChecker get() {
            VersionChecker versionChecker = component.versionChecker();
            Preconditions.checkNotNull(versionChecker, "Cannot return null from a non-@Nullable component method");
            return versionChecker;
        }
    }

    /**
     * Same pattern for Notifier: a fresh component call on every get(), and null becomes a
     * NullPointerException.
     */
    private static class NotifierProvider implements Provider<Notifier> {
        private final AppComponent component;

        NotifierProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public Notifier get() {
            Notifier notifier = component.notifier();
            Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
            return notifier;
        }
    }

    private static class DialogHelperProvider implements Provider<DialogHelper> {
        private final AppComponent component;

        DialogHelperProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public DialogHelper get() {
            DialogHelper dialogHelper = component.dialogHelper();
            Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
            return dialogHelper;
        }
    }

    private static class LocalBroadcastHelperProvider implements Provider<LocalBroadcastHelper> {
        private final AppComponent component;

        LocalBroadcastHelperProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public LocalBroadcastHelper get() {
            LocalBroadcastHelper localBroadcastHelper = component.localBroadcastHelper();
            Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
            return localBroadcastHelper;
        }
    }

    private static class ZapiRetrofitServiceProvider implements Provider<ZapiRetrofitService> {
        private final AppComponent component;

        ZapiRetrofitServiceProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ZapiRetrofitService get() {
            ZapiRetrofitService zapiRetrofitService = component.zapiRetrofitService();
            Preconditions.checkNotNull(zapiRetrofitService, "Cannot return null from a non-@Nullable component method");
            return zapiRetrofitService;
        }
    }

    /**
     * Delegates to the component on every get(); the repository is neither cached nor created
     * here.
     */
    private static class LocalRecordingProvider implements Provider<LocalRecordingRepository> {
        private final AppComponent component;

        LocalRecordingProvider(AppComponent component) {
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
     * The ContentResolver comes from the component on every get(); a null is rejected with
     * NullPointerException.
     */
    private static class ContentResolverProvider implements Provider<ContentResolver> {
        private final AppComponent component;

        ContentResolverProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ContentResolver get() {
            ContentResolver resolver = component.contentResolver();
            Preconditions.checkNotNull(resolver, "Cannot return null from a non-@Nullable component method");
            return resolver;
        }
    }

    /**
     * AppSettings are read from the component on each get(), and this provider keeps no copy.
     */
    private static class AppSettingsProvider implements Provider<AppSettings> {
        private final AppComponent component;

        AppSettingsProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public AppSettings get() {
            AppSettings appSettings = component.appSettings();
            Preconditions.checkNotNull(appSettings, "Cannot return null from a non-@Nullable component method");
            return appSettings;
        }
    }

    /**
     * Builds a complete object graph for one holder on every call, so no repository, use case,
     * presenter or logo builder created here is shared between two holders. Only objects the
     * AppComponent itself returns can be shared. If any component method returns null,
     * checkNotNull throws NullPointerException with the message shown, and the holder is left with
     * whichever members were injected before that point.
     */
    private ChannelViewHolder injectChannelViewHolder(ChannelViewHolder holder) {
        NetworkMonitor networkMonitor = appComponent2.networkMonitor();
        Preconditions.checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
        StringResolver stringResolver = appComponent2.stringResolver();
        Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository seriesRecordingRepository = appComponent2.seriesRecordingRepository();
        Preconditions.checkNotNull(seriesRecordingRepository, "Cannot return null from a non-@Nullable component method");
        ZapiClient zapiClient = appComponent2.zapiClient();
        Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
        ZapiService2 zapiService = appComponent2.zapiService2();
        Preconditions.checkNotNull(zapiService, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings = appComponent2.appSettings();
        Preconditions.checkNotNull(appSettings, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository seriesRecordingRepository2 = appComponent2.seriesRecordingRepository();
        Preconditions.checkNotNull(seriesRecordingRepository2, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper exceptionMapper = new ZapiExceptionMapper();
        SessionStore sessionStore = appComponent2.sessionStore();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        // The first of five separate RecordingRepository instances. Each one is built from its own
        // fetched dependencies and its own new ZapiExceptionMapper. This one backs only
        // RecordingInfoUseCase.
        RecordingRepository recordingRepository = new RecordingRepository(zapiClient, zapiService, appSettings,
                seriesRecordingRepository2, exceptionMapper, sessionStore, analyticsTracker);
        RecordingInfoUseCase recordingInfoUseCase = new RecordingInfoUseCase(recordingRepository);
        ZapiClient zapiClient2 = appComponent2.zapiClient();
        Preconditions.checkNotNull(zapiClient2, "Cannot return null from a non-@Nullable component method");
        ZapiService2 zapiService2 = appComponent2.zapiService2();
        Preconditions.checkNotNull(zapiService2, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings2 = appComponent2.appSettings();
        Preconditions.checkNotNull(appSettings2, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository seriesRecordingRepository3 = appComponent2.seriesRecordingRepository();
        Preconditions.checkNotNull(seriesRecordingRepository3, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper exceptionMapper2 = new ZapiExceptionMapper();
        SessionStore sessionStore2 = appComponent2.sessionStore();
        Preconditions.checkNotNull(sessionStore2, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker2 = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(analyticsTracker2, "Cannot return null from a non-@Nullable component method");
        // A second repository, used only by CancelRecordingUseCase.
        RecordingRepository recordingRepository2 = new RecordingRepository(zapiClient2, zapiService2, appSettings2,
                seriesRecordingRepository3, exceptionMapper2, sessionStore2, analyticsTracker2);
        CancelRecordingUseCase cancelRecordingUseCase = new CancelRecordingUseCase(recordingRepository2);
        ZapiClient zapiClient3 = appComponent2.zapiClient();
        Preconditions.checkNotNull(zapiClient3, "Cannot return null from a non-@Nullable component method");
        ZapiService2 zapiService3 = appComponent2.zapiService2();
        Preconditions.checkNotNull(zapiService3, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings3 = appComponent2.appSettings();
        Preconditions.checkNotNull(appSettings3, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository seriesRecordingRepository4 = appComponent2.seriesRecordingRepository();
        Preconditions.checkNotNull(seriesRecordingRepository4, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper exceptionMapper3 = new ZapiExceptionMapper();
        SessionStore sessionStore3 = appComponent2.sessionStore();
        Preconditions.checkNotNull(sessionStore3, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker3 = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(analyticsTracker3, "Cannot return null from a non-@Nullable component method");
        // A third repository, used only by RecordingStateUseCase.
        RecordingRepository recordingRepository3 = new RecordingRepository(zapiClient3, zapiService3, appSettings3,
                seriesRecordingRepository4, exceptionMapper3, sessionStore3, analyticsTracker3);
        RecordingStateUseCase recordingStateUseCase = new RecordingStateUseCase(recordingRepository3);
        ZapiClient zapiClient4 = appComponent2.zapiClient();
        Preconditions.checkNotNull(zapiClient4, "Cannot return null from a non-@Nullable component method");
        ZapiService2 zapiService4 = appComponent2.zapiService2();
        Preconditions.checkNotNull(zapiService4, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings4 = appComponent2.appSettings();
        Preconditions.checkNotNull(appSettings4, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository seriesRecordingRepository5 = appComponent2.seriesRecordingRepository();
        Preconditions.checkNotNull(seriesRecordingRepository5, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper exceptionMapper4 = new ZapiExceptionMapper();
        SessionStore sessionStore4 = appComponent2.sessionStore();
        Preconditions.checkNotNull(sessionStore4, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker4 = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(analyticsTracker4, "Cannot return null from a non-@Nullable component method");
        // A fourth repository, used only by StopSeriesRecordingUseCase, which also takes its own
        // tracker lookup on the next lines.
        RecordingRepository recordingRepository4 = new RecordingRepository(zapiClient4, zapiService4, appSettings4,
                seriesRecordingRepository5, exceptionMapper4, sessionStore4, analyticsTracker4);
        AnalyticsTracker analyticsTracker5 = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(analyticsTracker5, "Cannot return null from a non-@Nullable component method");
        StopSeriesRecordingUseCase stopSeriesRecordingUseCase = new StopSeriesRecordingUseCase(recordingRepository4, analyticsTracker5);
        // fragmentManagerProvider must be assigned before any holder is injected, because get() is
        // called on it here. Only this field, not fragmentManagerProvider2, feeds the presenter.
        androidx.fragment.app.h_2 fragmentManager = fragmentManagerProvider.get();
        StringResolver stringResolver2 = appComponent2.stringResolver();
        Preconditions.checkNotNull(stringResolver2, "Cannot return null from a non-@Nullable component method");
        RecallPolicy recallPolicy = appComponent2.recallPolicy();
        Preconditions.checkNotNull(recallPolicy, "Cannot return null from a non-@Nullable component method");
        Object sentinel = ChannelDataRepository.SENTINEL;
        ContentResolver contentResolver = appComponent2.contentResolver();
        Preconditions.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable component method");
        ContentUriProvider contentUriProvider = new ContentUriProvider();
        CursorMapper cursorMapper = new CursorMapper();
        ChannelCursorReader channelCursorReader = new ChannelCursorReader(contentUriProvider, cursorMapper);
        // ChannelDataRepository queries through the ContentResolver. It reads rows with a
        // ChannelCursorReader that combines a fresh ContentUriProvider and CursorMapper.
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(contentResolver, channelCursorReader);
        ProgramBottomSheetDialogFragment.Launcher bottomSheetLauncher = appComponent2.programBottomSheetLauncher();
        Preconditions.checkNotNull(bottomSheetLauncher, "Cannot return null from a non-@Nullable component method");
        Context context = appComponent2.context();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        // The factory keeps the application Context from the component, not any fragment or holder
        // context.
        ZapiService.Factory zapiServiceFactory = new ZapiService.Factory(context);
        LocalRecordingRepository localRecordingRepository = appComponent2.localRecordingRepository();
        Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
        RecordingActionsProvider recordingActionsProvider = appComponent2.recordingActionsProvider();
        Preconditions.checkNotNull(recordingActionsProvider, "Cannot return null from a non-@Nullable component method");
        ZapiRetrofitService zapiRetrofitService = appComponent2.zapiRetrofitService();
        Preconditions.checkNotNull(zapiRetrofitService, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper exceptionMapper5 = new ZapiExceptionMapper();
        NetworkMonitor networkMonitor2 = appComponent2.networkMonitor();
        Preconditions.checkNotNull(networkMonitor2, "Cannot return null from a non-@Nullable component method");
        NetworkQualityProvider networkQualityProvider = new NetworkQualityProvider(networkMonitor2);
        // This availability check is built on its own NetworkQualityProvider and goes to the
        // presenter. The holder's status provider gets a different check, created inline below.
        CurrentDtbAvailabilityCheck availabilityCheck = new CurrentDtbAvailabilityCheck(networkQualityProvider);
        LocalBroadcastHelper localBroadcastHelper = appComponent2.localBroadcastHelper();
        Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
        ZapiClient zapiClient5 = appComponent2.zapiClient();
        Preconditions.checkNotNull(zapiClient5, "Cannot return null from a non-@Nullable component method");
        ZapiService2 zapiService5 = appComponent2.zapiService2();
        Preconditions.checkNotNull(zapiService5, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings5 = appComponent2.appSettings();
        Preconditions.checkNotNull(appSettings5, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository seriesRecordingRepository6 = appComponent2.seriesRecordingRepository();
        Preconditions.checkNotNull(seriesRecordingRepository6, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper exceptionMapper6 = new ZapiExceptionMapper();
        SessionStore sessionStore5 = appComponent2.sessionStore();
        Preconditions.checkNotNull(sessionStore5, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker6 = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(analyticsTracker6, "Cannot return null from a non-@Nullable component method");
        // A fifth repository, passed straight to the presenter, separate from the four held by the
        // use cases.
        RecordingRepository recordingRepository5 = new RecordingRepository(zapiClient5, zapiService5, appSettings5,
                seriesRecordingRepository6, exceptionMapper6, sessionStore5, analyticsTracker6);
        SessionStore sessionStore6 = appComponent2.sessionStore();
        Preconditions.checkNotNull(sessionStore6, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor3 = appComponent2.networkMonitor();
        Preconditions.checkNotNull(networkMonitor3, "Cannot return null from a non-@Nullable component method");
        NetworkQualityProvider networkQualityProvider2 = new NetworkQualityProvider(networkMonitor3);
        // This logo builder goes to the presenter; the status provider gets its own builder a few
        // lines further on.
        ChannelLogoUrlBuilder channelLogoUrlBuilder = new ChannelLogoUrlBuilder(sessionStore6, networkQualityProvider2);
        LocalRecordingRepository localRecordingRepository2 = appComponent2.localRecordingRepository();
        Preconditions.checkNotNull(localRecordingRepository2, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker7 = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(analyticsTracker7, "Cannot return null from a non-@Nullable component method");
        // The fetch and remove use cases each take their own lookup of the
        // LocalRecordingRepository and the tracker. They are also distinct from the repository
        // passed to the presenter directly.
        FetchLocalRecordingUseCase fetchLocalRecordingUseCase = new FetchLocalRecordingUseCase(localRecordingRepository2, analyticsTracker7);
        LocalRecordingRepository localRecordingRepository3 = appComponent2.localRecordingRepository();
        Preconditions.checkNotNull(localRecordingRepository3, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker8 = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(analyticsTracker8, "Cannot return null from a non-@Nullable component method");
        RemoveLocalRecordingUseCase removeLocalRecordingUseCase = new RemoveLocalRecordingUseCase(localRecordingRepository3, analyticsTracker8);
        // The 21 arguments must follow the constructor's parameter order. Some types repeat across
        // the graph (StringResolver, RecallPolicy, AnalyticsTracker, NetworkQualityProvider), so
        // the compiler will not flag two same-typed values that are swapped. This presenter
        // receives the first SeriesRecordingRepository fetched at the top, not the copies that
        // went into the RecordingRepository instances.
        ProgramRecordingPresenter programRecordingPresenter = new ProgramRecordingPresenter(seriesRecordingRepository,
                recordingInfoUseCase, cancelRecordingUseCase, recordingStateUseCase, stopSeriesRecordingUseCase,
                fragmentManager, stringResolver2, recallPolicy, channelDataRepository, bottomSheetLauncher,
                zapiServiceFactory, localRecordingRepository, recordingActionsProvider, zapiRetrofitService,
                exceptionMapper5, availabilityCheck, localBroadcastHelper, recordingRepository5, channelLogoUrlBuilder,
                fetchLocalRecordingUseCase, removeLocalRecordingUseCase);
        RecallPolicy recallPolicy2 = appComponent2.recallPolicy();
        Preconditions.checkNotNull(recallPolicy2, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore7 = appComponent2.sessionStore();
        Preconditions.checkNotNull(sessionStore7, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor4 = appComponent2.networkMonitor();
        Preconditions.checkNotNull(networkMonitor4, "Cannot return null from a non-@Nullable component method");
        NetworkQualityProvider networkQualityProvider3 = new NetworkQualityProvider(networkMonitor4);
        ChannelLogoUrlBuilder channelLogoUrlBuilder2 = new ChannelLogoUrlBuilder(sessionStore7, networkQualityProvider3);
        NetworkMonitor networkMonitor5 = appComponent2.networkMonitor();
        Preconditions.checkNotNull(networkMonitor5, "Cannot return null from a non-@Nullable component method");
        NetworkQualityProvider networkQualityProvider4 = new NetworkQualityProvider(networkMonitor5);
        // The playback-status provider is injected before the notifier, dialog helper and toast
        // factory. A null from any of those three later lookups therefore throws after the holder
        // already holds this provider.
        ChannelViewHolder_MembersInjector.injectPlaybackStatusProvider(holder,
                ChannelViewHolder_Factory.newInstance(networkMonitor, stringResolver, programRecordingPresenter,
                        recallPolicy2, channelLogoUrlBuilder2, new CurrentDtbAvailabilityCheck(networkQualityProvider4)));
        Notifier notifier = appComponent2.notifier();
        Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
        ChannelViewHolder_MembersInjector.injectNotifier(holder, notifier);
        DialogHelper dialogHelper = appComponent2.dialogHelper();
        Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
        ChannelViewHolder_MembersInjector.injectDialogHelper(holder, dialogHelper);
        ToastFactory toastFactory = appComponent2.toastFactory();
        Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
        ChannelViewHolder_MembersInjector.injectToastFactory(holder, toastFactory);
        return holder;
    }

    /**
     * OnboardingFragment goes through both injectors, so it must be assignable to the base
     * fragment type and to LoginFragment, or this will not compile. Base-fragment members are set
     * first, then the login members. A null lookup stops the injection midway, and the fragment
     * keeps the members already set.
     */
    private OnboardingFragment injectOnboardingFragment(OnboardingFragment fragment) {
        AnalyticsTracker analytics = appComponent2.analyticsTracker();
        Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectAnalytics(fragment, analytics);
        LocalBroadcastHelper broadcastManager = appComponent2.localBroadcastHelper();
        Preconditions.checkNotNull(broadcastManager, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectBroadcastManager(fragment, broadcastManager);
        LeakCanaryController settings = appComponent2.leakCanaryController();
        Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectSettings(fragment, settings);
        Logger logger = appComponent2.logger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectLogger(fragment, logger);
        SessionStore sessionStore = appComponent2.sessionStore();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        // injectEventBus is given the SessionStore; it is the argument type, not the method name,
        // that decides what lands in the field.
        LoginFragment_MembersInjector.injectEventBus(fragment, sessionStore);
        ZapiClient zapiService = appComponent2.zapiClient();
        Preconditions.checkNotNull(zapiService, "Cannot return null from a non-@Nullable component method");
        LoginFragment_MembersInjector.injectZapiService(fragment, zapiService);
        // injectServiceConfig receives a new ZapiExceptionMapper, so each fragment gets its own
        // mapper.
        LoginFragment_MembersInjector.injectServiceConfig(fragment, new ZapiExceptionMapper());
        NetworkMonitor settings2 = appComponent2.networkMonitor();
        Preconditions.checkNotNull(settings2, "Cannot return null from a non-@Nullable component method");
        // This login setter receives the NetworkMonitor, while injectSettings on the base injector
        // above received the LeakCanaryController.
        LoginFragment_MembersInjector.injectSettings(fragment, settings2);
        DefaultAppConfig userManager = appComponent2.defaultAppConfig();
        Preconditions.checkNotNull(userManager, "Cannot return null from a non-@Nullable component method");
        // injectUserManager receives the DefaultAppConfig; the setters below take a DialogHelper
        // and a ToastFactory in the same way, whatever their names say.
        LoginFragment_MembersInjector.injectUserManager(fragment, userManager);
        DialogHelper tracker = appComponent2.dialogHelper();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        LoginFragment_MembersInjector.injectTracker(fragment, tracker);
        ToastFactory navigator = appComponent2.toastFactory();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        LoginFragment_MembersInjector.injectNavigator(fragment, navigator);
        // A new LoginFragment.Factory is handed over as the login callbacks on every injection.
        LoginFragment_MembersInjector.injectLoginCallbacks(fragment, new LoginFragment.Factory());
        return fragment;
    }
}
