package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import androidx.fragment.app.h_2;
import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelQualityProvider;
import app.tv.base.di.main.MainComponent;
import app.fragment.BaseFragment;
import app.fragment.BaseFragmentMembersInjector;
import app.channel.RecordingQueryLoader;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.player.host.ApiConfig;
import app.prefs.SessionStore;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.RecordingRepository;
import app.recording.series.SeriesRecordingRepository;
import hub.teasercollection.RecordingPlayingSource;
import app.di.factory.StopSeriesRecordingUseCase;
import app.feature.youthpin.YouthPinPresenter;
import app.util2.CountryMapper;
import app.util2.CountryMapperFactory;
import app.util2.DateFormatter;
import app.util2.DialogHelper;
import app.util2.IntentFactory;
import app.util2.IntentFactoryProvider;
import app.util2.LeakCanaryController;
import app.util2.LocalBroadcastHelper;
import app.util2.NetworkMonitor;
import app.util2.PackageNameProvider;
import app.util2.PackageNameProviderFactory;
import app.presenter.channel.RecordingSearchDataSource;
import app.util2.RecordingSnackbar;
import app.util2.StoreUrlCheckerFactory;
import app.util2.StringResolver;
import app.util2.UriBuilderFactory;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiService;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.m1.Logger;
import com.lanvonex.mobile.carousel.CarouselAdapterFactoryProvider;
import com.lanvonex.mobile.components.common.TabFragment_MembersInjector;
import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;
import com.lanvonex.mobile.components.help.HelpFragment;
import com.lanvonex.mobile.components.help.HelpFragment_MembersInjector;
import com.lanvonex.mobile.components.help.HelpPresenter_Factory;
import com.lanvonex.mobile.components.recording.RecordingsFragment;
import com.lanvonex.mobile.components.recording.RecordingsFragment_MembersInjector;
import com.lanvonex.mobile.components.recording.RecordingsPresenter;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.fragments.AccountFragment;
import com.lanvonex.mobile.fragments.AccountFragmentMembersInjector;
import com.lanvonex.mobile.fragments.OverlayFragmentMembersInjector;
import com.lanvonex.mobile.fragments.TvodFragment;
import com.lanvonex.mobile.fragments.TvodFragmentMembersInjector;
import com.lanvonex.mobile.fragments.TvodMyRentalsFragment;
import com.lanvonex.mobile.fragments.TvodMyRentalsFragmentMembersInjector;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger component that injects the fragments' members from the app component.
 */
public final class FragmentComponentImpl implements FragmentComponent {
    private Provider<RecordingRepository> recordingRepositoryProvider;

    private Provider<ZapiService> zapiServiceProvider;

    private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;

    private Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;

    private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

    private Provider<ChannelQualityProvider> channelQualityProviderProvider;

    private Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

    private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;

    /**
     * Every direct lookup in the inject methods goes through this component. Results are never
     * kept between calls, so each getter call is a separate lookup.
     */
    private MainComponent appComponent;

    private Provider<ProgramTimeFormatter> programTimeFormatterProvider;

    private Provider<BaseFragment> baseFragmentProvider;

    private Provider<RecordingViewHolder> recordingViewHolderProvider;

    private Provider<StringResolver> stringResolverProvider;

    private Provider<RecordingQueryLoader> recordingQueryLoaderProvider;

    private Provider<ApiConfig> apiConfigProvider;

    private Provider<RecordingPlayingSource> recordingPlayingSourceProvider;

    private Provider<RecordingSearchDataSource> recordingSearchDataSourceProvider;

    private Provider<YouthPinPresenter> youthPinPresenterProvider;

    private Provider<h_2> fragmentManagerProvider;

    /**
     * Adapts one MainComponent getter to a Provider. Every get() asks the component again; this
     * wrapper keeps no copy of the result.
     */
    private static class RecordingSnackbarProvider implements Provider<RecordingSnackbar> {
        private final MainComponent component;

        RecordingSnackbarProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public RecordingSnackbar get() {
            RecordingSnackbar result = component.getRecordingSnackbar();
            // Preconditions.checkNotNull throws NullPointerException with this message, so a null
            // from the main component fails here at lookup rather than later inside the fragment
            // that would use it.
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    /**
     * Same pattern as RecordingSnackbarProvider: each get() is a fresh, null-checked component
     * lookup.
     */
    private static class ProgramTimeFormatterProvider implements Provider<ProgramTimeFormatter> {
        private final MainComponent component;

        ProgramTimeFormatterProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public ProgramTimeFormatter get() {
            ProgramTimeFormatter result = component.getProgramTimeFormatter();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    /**
     * Same pattern: each get() is a fresh, null-checked component lookup.
     */
    private static class WatchManagerProvider implements Provider<WatchManager> {
        private final MainComponent component;

        WatchManagerProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public WatchManager get() {
            WatchManager result = component.getWatchManager();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    /**
     * Same pattern, but the component method it calls is getRecordingActions.
     */
    private static class RecordingActionsProviderSource implements Provider<RecordingActionsProvider> {
        private final MainComponent component;

        RecordingActionsProviderSource(MainComponent component) {
            this.component = component;
        }

        @Override
        public RecordingActionsProvider get() {
            RecordingActionsProvider result = component.getRecordingActions();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    private static class LocalRecordingRepositoryProvider implements Provider<LocalRecordingRepository> {
        private final MainComponent component;

        LocalRecordingRepositoryProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public LocalRecordingRepository get() {
            LocalRecordingRepository result = component.getLocalRecordingRepository();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    private static class ContentResolverProvider implements Provider<ContentResolver> {
        private final MainComponent component;

        ContentResolverProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public ContentResolver get() {
            ContentResolver result = component.getContentResolver();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    private static class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
        private final MainComponent component;

        AnalyticsTrackerProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public AnalyticsTracker get() {
            AnalyticsTracker result = component.getAnalyticsTracker();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    private static class ResourcesProvider implements Provider<Resources> {
        private final MainComponent component;

        ResourcesProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public Resources get() {
            Resources result = component.getResources();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    private static class SessionStoreProvider implements Provider<SessionStore> {
        private final MainComponent component;

        SessionStoreProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public SessionStore get() {
            SessionStore result = component.getSessionStore();
            Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable component method");
            return result;
        }
    }

    /**
     * Members are set from the base type down: BaseFragment setters first, then OverlayFragment,
     * then AccountFragment. getAppConfig is called twice, once for each setter that needs it, and
     * each result is null-checked on its own.
     */
    private AccountFragment injectAccountFragment(AccountFragment instance) {
        AnalyticsTracker analyticsTracker = appComponent.getAnalyticsTracker();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
        LocalBroadcastHelper localBroadcastHelper = appComponent.getBroadcastManager();
        Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectBroadcastManager(instance, localBroadcastHelper);
        LeakCanaryController leakCanaryController = appComponent.getLeakCanaryController();
        Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
        Logger logger = appComponent.getLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectLogger(instance, logger);
        DefaultAppConfig defaultAppConfig = appComponent.getAppConfig();
        Preconditions.checkNotNull(defaultAppConfig, "Cannot return null from a non-@Nullable component method");
        OverlayFragmentMembersInjector.injectAppConfig(instance, defaultAppConfig);
        ZapiClient zapiClient = appComponent.getZapiClient();
        Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
        AccountFragmentMembersInjector.injectZapiService(instance, zapiClient);
        SessionStore sessionStore = appComponent.getSessionStore();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        AccountFragmentMembersInjector.injectSettings(instance, sessionStore);
        DefaultAppConfig defaultAppConfig2 = appComponent.getAppConfig();
        Preconditions.checkNotNull(defaultAppConfig2, "Cannot return null from a non-@Nullable component method");
        AccountFragmentMembersInjector.injectAppConfig(instance, defaultAppConfig2);
        DialogHelper dialogHelper = appComponent.getDialogHelper();
        Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
        AccountFragmentMembersInjector.injectDialogHelper(instance, dialogHelper);
        return instance;
    }

    /**
     * Sets the shared BaseFragment and OverlayFragment members, then builds a presenter from
     * app-level objects and hands it over in one injectMembers call. No member here comes from a
     * Provider field.
     */
    private HelpFragment injectHelpFragment(HelpFragment instance) {
        AnalyticsTracker analyticsTracker = appComponent.getAnalyticsTracker();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
        LocalBroadcastHelper localBroadcastHelper = appComponent.getBroadcastManager();
        Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectBroadcastManager(instance, localBroadcastHelper);
        LeakCanaryController leakCanaryController = appComponent.getLeakCanaryController();
        Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
        Logger logger = appComponent.getLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectLogger(instance, logger);
        DefaultAppConfig defaultAppConfig = appComponent.getAppConfig();
        Preconditions.checkNotNull(defaultAppConfig, "Cannot return null from a non-@Nullable component method");
        OverlayFragmentMembersInjector.injectAppConfig(instance, defaultAppConfig);
        // This config goes to the presenter. The one fetched above went to the overlay setter, and
        // two more are fetched below for the country mapper and the store URL checker.
        DefaultAppConfig defaultAppConfig3 = appComponent.getAppConfig();
        Preconditions.checkNotNull(defaultAppConfig3, "Cannot return null from a non-@Nullable component method");
        StringResolver store = appComponent.getStore();
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker2 = appComponent.getAnalyticsTracker();
        Preconditions.checkNotNull(analyticsTracker2, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore = appComponent.getSessionStore();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings = appComponent.getAppSettings();
        Preconditions.checkNotNull(appSettings, "Cannot return null from a non-@Nullable component method");
        Context appContext = appComponent.getAppContext();
        Preconditions.checkNotNull(appContext, "Cannot return null from a non-@Nullable component method");
        // Unlike the component getters, this factory result gets no null check here.
        PackageNameProvider provide = PackageNameProviderFactory.provide(appContext);
        NetworkMonitor networkMonitor = appComponent.getNetworkMonitor();
        Preconditions.checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
        // The IntentFactory gets its own UriBuilderFactory. The one created below is a separate
        // instance passed straight to the presenter, so the two never share state.
        IntentFactory provideIntentFactory = IntentFactoryProvider.createIntentFactory(new UriBuilderFactory());
        DefaultAppConfig defaultAppConfig4 = appComponent.getAppConfig();
        Preconditions.checkNotNull(defaultAppConfig4, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore2 = appComponent.getSessionStore();
        Preconditions.checkNotNull(sessionStore2, "Cannot return null from a non-@Nullable component method");
        // The CountryMapper is built from its own config and session lookups, not from the ones
        // passed to the presenter directly.
        CountryMapper create = CountryMapperFactory.create(defaultAppConfig4, sessionStore2);
        UriBuilderFactory uriBuilderFactory = new UriBuilderFactory();
        DefaultAppConfig defaultAppConfig5 = appComponent.getAppConfig();
        Preconditions.checkNotNull(defaultAppConfig5, "Cannot return null from a non-@Nullable component method");
        // A new presenter is created on every injection, so two HelpFragment instances never share
        // one. StoreUrlCheckerFactory.create is evaluated as the last argument, after every other
        // lookup above has already succeeded.
        HelpFragment_MembersInjector.injectMembers(instance, HelpPresenter_Factory.newInstance(defaultAppConfig3, store, analyticsTracker2, sessionStore, appSettings, provide, networkMonitor, provideIntentFactory, create, uriBuilderFactory, StoreUrlCheckerFactory.create(defaultAppConfig5)));
        return instance;
    }

    /**
     * TvodFragment gets the BaseFragment members and then its own four. There is no
     * OverlayFragment step, unlike AccountFragment and HelpFragment.
     */
    private TvodFragment injectTvodFragment(TvodFragment instance) {
        AnalyticsTracker analyticsTracker = appComponent.getAnalyticsTracker();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
        LocalBroadcastHelper localBroadcastHelper = appComponent.getBroadcastManager();
        Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectBroadcastManager(instance, localBroadcastHelper);
        LeakCanaryController leakCanaryController = appComponent.getLeakCanaryController();
        Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
        Logger logger = appComponent.getLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectLogger(instance, logger);
        ZapiClient zapiClient = appComponent.getZapiClient();
        Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
        TvodFragmentMembersInjector.injectZapiService(instance, zapiClient);
        SessionStore sessionStore = appComponent.getSessionStore();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        TvodFragmentMembersInjector.injectSettings(instance, sessionStore);
        DateFormatter dateFormatter = appComponent.getDateFormatter();
        Preconditions.checkNotNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
        TvodFragmentMembersInjector.injectDateFormatter(instance, dateFormatter);
        DialogHelper dialogHelper = appComponent.getDialogHelper();
        Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
        TvodFragmentMembersInjector.injectDialogHelper(instance, dialogHelper);
        return instance;
    }

    /**
     * Only the BaseFragment members plus a carousel adapter factory. Nothing specific to this
     * fragment comes from appComponent.
     */
    private TvodMyRentalsFragment injectTvodMyRentalsFragment(TvodMyRentalsFragment instance) {
        AnalyticsTracker analyticsTracker = appComponent.getAnalyticsTracker();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
        LocalBroadcastHelper localBroadcastHelper = appComponent.getBroadcastManager();
        Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectBroadcastManager(instance, localBroadcastHelper);
        LeakCanaryController leakCanaryController = appComponent.getLeakCanaryController();
        Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
        Logger logger = appComponent.getLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectLogger(instance, logger);
        // The carousel adapter factory is built from whatever baseFragmentProvider yields at this
        // moment, not from the instance being injected. get() is called once per injection.
        TvodMyRentalsFragmentMembersInjector.injectCarouselAdapterFactory(instance, CarouselAdapterFactoryProvider.provideCarouselAdapterFactory(baseFragmentProvider.get()));
        return instance;
    }

    /**
     * The tab pager adapter is injected before the presenter. Both are new objects on every call,
     * so a recreated fragment never reuses the previous adapter or presenter.
     */
    private RecordingsFragment injectRecordingsFragment(RecordingsFragment instance) {
        AnalyticsTracker analyticsTracker = appComponent.getAnalyticsTracker();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
        LocalBroadcastHelper localBroadcastHelper = appComponent.getBroadcastManager();
        Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectBroadcastManager(instance, localBroadcastHelper);
        LeakCanaryController leakCanaryController = appComponent.getLeakCanaryController();
        Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
        Logger logger = appComponent.getLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectLogger(instance, logger);
        StringResolver store = appComponent.getStore();
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        // Results from fragmentManagerProvider and recordingQueryLoaderProvider are used as
        // returned, without the null check applied to component getters.
        h_2 fragmentManager = fragmentManagerProvider.get();
        DateFormatter dateFormatter = appComponent.getDateFormatter();
        Preconditions.checkNotNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(store, fragmentManager, dateFormatter);
        TabFragment_MembersInjector.injectPagerAdapter(instance, pagerAdapter);
        RecordingQueryLoader recordingQueryLoader = recordingQueryLoaderProvider.get();
        // getStore is called a second time instead of reusing store from above. The pager adapter
        // and the presenter each get the result of their own lookup.
        StringResolver store2 = appComponent.getStore();
        Preconditions.checkNotNull(store2, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore = appComponent.getSessionStore();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings = appComponent.getAppSettings();
        Preconditions.checkNotNull(appSettings, "Cannot return null from a non-@Nullable component method");
        ZapiClient zapiClient = appComponent.getZapiClient();
        Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
        // Constructor argument order matters: the loader, the string resolver, the session store,
        // the app settings, then the client.
        RecordingsPresenter presenter = new RecordingsPresenter(recordingQueryLoader, store2, sessionStore, appSettings, zapiClient);
        RecordingsFragment_MembersInjector.injectPresenter(instance, presenter);
        return instance;
    }
}
