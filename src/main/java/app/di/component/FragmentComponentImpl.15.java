package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import androidx.fragment.app.h_2;
import app.AppPreferences;
import app.base.DefaultAppConfig;
import app.channel.RecordingQueryLoader;
import app.channel.data.ChannelData;
import app.channel.data.ChannelDataRepository;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelQualityProvider;
import app.di.factory.RecordingInfoUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import hub.teasercollection.RecordingPlayingSource;
import app.feature.youthpin.YouthPinPresenter;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.presenter.channel.RecordingSearchDataSource;
import app.presenter.teasable.VodMovieTeaserFactory;
import app.presenter.teasable.VodSearchProvider;
import app.presenter.teasable.VodSeriesTeaserFactory;
import app.prefs.SessionStore;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.RecordingRepository;
import app.search.SearchPresenter;
import app.search.SearchUseCase;
import app.search.avod.AvodSearchRepository;
import app.search.channel.ChannelSearchDataSource;
import app.search.epg.ProgramItemFactory;
import app.search.epg.ProgramSearchRepository;
import app.search.tvod.TvodSearchRepository;
import app.util2.ChannelCursorReader;
import app.util2.Clock;
import app.util2.DateFormatter;
import app.util2.DialogHelper;
import app.util2.LeakCanaryController;
import app.util2.LocalBroadcastHelper;
import app.util2.NetworkMonitor;
import app.util2.OrientationProvider;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.VersionChecker;
import app.fragment.BaseFragmentMembersInjector;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.component.hub.vod.api.VodApi;
import com.lanvonex.core.component.hub.vod.detail.VodMovieDetailsViewStateFactory;
import com.lanvonex.core.component.hub.vod.factory.SubscriptionTerms;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.ZapiRequests;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.TvodFilmHelper;
import com.lanvonex.core.util.TvodFilmHelperFactory;
import com.lanvonex.core.util.m1.Logger;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;
import com.lanvonex.mobile.carousel.TeaserCarouselAdapter;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter;
import com.lanvonex.mobile.image.MarqueeSizer;
import com.lanvonex.mobile.search.MainActivityMembersInjector;
import com.lanvonex.mobile.search.SearchResultsAdapter;
import com.lanvonex.mobile.search.SearchResultsFragment;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Fragment-level component: holds the providers it is built from and wires the
 * search results fragment with its search use case and presenters.
 */
public final class FragmentComponentImpl implements FragmentComponent {
    /**
     * Of these fields, injectSearchResultsFragment reads appComponent, componentDelegate,
     * thumbnailUrlBuilderProvider and recordingSearchDataSourceProvider.
     */
    private Provider<RecordingRepository> recordingRepositoryProvider;
    private Provider<ZapiService2> zapiServiceProvider;
    private Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;
    private Provider<RecordingInfoUseCase> recordingInfoUseCaseProvider;
    private Provider<ChannelDataRepository> channelDataRepositoryProvider;
    private Provider<LocalRecordingRepository> localRecordingProvider;
    private Provider<ChannelQualityProvider> channelQualityProviderProvider;
    private Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;
    private Provider<ChannelLogoUrlBuilder> channelProvider;
    private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;
    private Provider<DialogHelper> dialogHelperProvider;
    /**
     * Supplies every dependency the fragment graph does not build itself. Its getters are treated
     * as non-null, and each result is checked before use.
     */
    private app.di.main.MainComponent appComponent;
    private Provider<ProgramTimeFormatter> utilProvider;
    private Provider<RecordingViewHolderPresenter> recordingListProvider;
    private Provider<Context> contextProvider;
    private Provider<RecordingViewHolder> recordingViewHolderProvider;
    private Provider<StringResolver> stringResolverProvider;
    /**
     * The FragmentModule whose provide methods build the live, recall and upcoming program search
     * repositories.
     */
    private FragmentModule componentDelegate;
    private Provider<RecordingQueryLoader> recordingQueryLoaderProvider;
    private Provider<RecordingSearchDataSource> recordingSearchDataSourceProvider;
    private Provider<RecordingPresenter> liveViewProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider;
    private Provider<LayoutInflater> layoutInflaterProvider;
    private Provider<ToastFactory> toastFactoryProvider;
    private Provider<RecordingPlayingSource> tvodProvider;
    private Provider<ViewHolderFactory> viewHolderFactory;
    private Provider<OrientationProvider> orientationProviderProvider;
    private Provider<TeaserCarouselAdapter> accountProvider;
    private Provider<YouthPinPresenter> youthPinPresenterProvider;
    private Provider<MarqueeSizer> marqueeSizerProvider;
    private Provider<h_2> fragmentManagerProvider;

    /**
     * Adapts one main-component getter to a Provider. Nothing is fetched at construction time.
     * Each get() calls the getter again and throws NullPointerException with the given message if
     * the getter returns null. The provider classes below follow the same pattern.
     */
    private static class VersionCheckerProvider implements Provider<VersionChecker> {
        private final app.di.main.MainComponent component;

        VersionCheckerProvider(app.di.main.MainComponent mainComponent) {
            component = mainComponent;
        }

        @Override
        public VersionChecker get() {
            // The value comes from getConfig, typed as VersionChecker.
            VersionChecker versionChecker = component.getConfig();
            Preconditions.checkNotNull(versionChecker, "Cannot return null from a non-@Nullable component method");
            return (VersionChecker) versionChecker;
        }
    }

    private static class RecordingSnackbarProvider implements Provider<RecordingSnackbar> {
        private final app.di.main.MainComponent component;

        RecordingSnackbarProvider(app.di.main.MainComponent mainComponent) {
            component = mainComponent;
        }

        @Override
        public RecordingSnackbar get() {
            // The value comes from getUserSettings, typed as RecordingSnackbar.
            RecordingSnackbar recordingSnackbar = component.getUserSettings();
            Preconditions.checkNotNull(recordingSnackbar, "Cannot return null from a non-@Nullable component method");
            return (RecordingSnackbar) recordingSnackbar;
        }
    }

    private static class LocalBroadcastHelperProvider implements Provider<LocalBroadcastHelper> {
        private final app.di.main.MainComponent component;

        LocalBroadcastHelperProvider(app.di.main.MainComponent mainComponent) {
            component = mainComponent;
        }

        @Override
        public LocalBroadcastHelper get() {
            LocalBroadcastHelper localBroadcastHelper = component.getBroadcastManager();
            Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
            return (LocalBroadcastHelper) localBroadcastHelper;
        }
    }

    private static class WatchManagerProvider implements Provider<WatchManager> {
        private final app.di.main.MainComponent component;

        WatchManagerProvider(app.di.main.MainComponent mainComponent) {
            component = mainComponent;
        }

        @Override
        public WatchManager get() {
            WatchManager watchManager = component.getWatchManager();
            Preconditions.checkNotNull(watchManager, "Cannot return null from a non-@Nullable component method");
            return (WatchManager) watchManager;
        }
    }

    private static class LocalRecordingProvider implements Provider<LocalRecordingRepository> {
        private final app.di.main.MainComponent component;

        LocalRecordingProvider(app.di.main.MainComponent mainComponent) {
            component = mainComponent;
        }

        @Override
        public LocalRecordingRepository get() {
            LocalRecordingRepository localRecordingRepository = component.getLocalRecordingRepository();
            Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
            return (LocalRecordingRepository) localRecordingRepository;
        }
    }

    private static class AppProvider implements Provider<AppPreferences> {
        private final app.di.main.MainComponent component;

        AppProvider(app.di.main.MainComponent mainComponent) {
            component = mainComponent;
        }

        @Override
        public AppPreferences get() {
            AppPreferences appPreferences = component.getAppPreferences();
            Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
            return (AppPreferences) appPreferences;
        }
    }

    /**
     * Returns the ZapiClient from getZapiClient on every call.
     */
    private static class EpgProvider implements Provider<ZapiClient> {
        private final app.di.main.MainComponent component;

        EpgProvider(app.di.main.MainComponent mainComponent) {
            component = mainComponent;
        }

        @Override
        public ZapiClient get() {
            ZapiClient zapiClient = component.getZapiClient();
            Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
            return (ZapiClient) zapiClient;
        }
    }

    /**
     * Injects one SearchResultsFragment and returns that same instance. Members declared by the
     * base fragment are set first, then the search screen's own members. Each dependency is
     * fetched and checked in turn. If a main-component getter or module method returns null,
     * checkNotNull throws NullPointerException at that point, and the members already set stay
     * set, leaving the fragment partly injected. The method dereferences appComponent,
     * componentDelegate, thumbnailUrlBuilderProvider and recordingSearchDataSourceProvider, so
     * these must be assigned before it runs. Everything created here with new belongs to this
     * call; injecting another fragment builds a fresh graph.
     */
    private SearchResultsFragment injectSearchResultsFragment(SearchResultsFragment fragment) {
        AnalyticsTracker analyticsTracker = appComponent.getAnalytics();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectAnalytics(fragment, (AnalyticsTracker) analyticsTracker);
        LocalBroadcastHelper broadcastManager = appComponent.getBroadcastManager();
        Preconditions.checkNotNull(broadcastManager, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectBroadcastManager(fragment, (LocalBroadcastHelper) broadcastManager);
        LeakCanaryController leakCanaryController = appComponent.getLeakCanaryController();
        Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
        // The LeakCanaryController goes into the member the base injector calls settings.
        BaseFragmentMembersInjector.injectSettings(fragment, (LeakCanaryController) leakCanaryController);
        Logger logger = appComponent.getLogger();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectLogger(fragment, (Logger) logger);
        ContentResolver contentResolver = appComponent.getContentResolver();
        Preconditions.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable component method");
        // The cast repeats the declared type and has no effect at runtime. The same holds for
        // every cast after a checkNotNull in this method.
        ContentResolver contentResolver1 = (ContentResolver) contentResolver;
        GsonProvider gsonProvider = new GsonProvider();
        // Each ChannelCursorReader gets its own new GsonProvider and ChannelDataFactory. Four
        // readers are built per injection: one for channel search and one per program repository.
        ChannelData.ChannelDataFactory channelDataFactory = new ChannelData.ChannelDataFactory();
        ChannelCursorReader channelCursorReader = new ChannelCursorReader(gsonProvider, channelDataFactory);
        SessionStore sessionStore = appComponent.getSessionStore();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore1 = (SessionStore) sessionStore;
        NetworkMonitor networkMonitor = appComponent.getNetworkMonitor();
        Preconditions.checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor1 = (NetworkMonitor) networkMonitor;
        // Channel search builds two ChannelQualityProvider instances from separately fetched
        // NetworkMonitor references. One feeds the logo URL builder and the other feeds the
        // availability checker below. Whether those references point to one monitor is decided by
        // how the main component provides it.
        ChannelQualityProvider channelQualityProvider = new ChannelQualityProvider(networkMonitor1);
        ChannelLogoUrlBuilder channelLogoUrlBuilder = new ChannelLogoUrlBuilder(sessionStore1, channelQualityProvider);
        NetworkMonitor networkMonitor2 = appComponent.getNetworkMonitor();
        Preconditions.checkNotNull(networkMonitor2, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor3 = (NetworkMonitor) networkMonitor2;
        NetworkMonitor networkMonitor4 = appComponent.getNetworkMonitor();
        Preconditions.checkNotNull(networkMonitor4, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor5 = (NetworkMonitor) networkMonitor4;
        ChannelQualityProvider channelQualityProvider1 = new ChannelQualityProvider(networkMonitor5);
        ChannelAvailabilityChecker channelAvailabilityChecker = new ChannelAvailabilityChecker(channelQualityProvider1);
        // networkMonitor3 is passed in directly, apart from the monitors wrapped inside the two
        // quality providers.
        ChannelSearchDataSource channelSearchDataSource = new ChannelSearchDataSource(contentResolver1, channelCursorReader, channelLogoUrlBuilder, networkMonitor3, channelAvailabilityChecker);
        ZapiRequests zapiRequests = appComponent.getZapiRequests();
        Preconditions.checkNotNull(zapiRequests, "Cannot return null from a non-@Nullable component method");
        ZapiRequests zapiRequests1 = (ZapiRequests) zapiRequests;
        SessionStore sessionStore2 = appComponent.getSessionStore();
        Preconditions.checkNotNull(sessionStore2, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore3 = (SessionStore) sessionStore2;
        // getStore supplies the StringResolver that TvodFilmHelperFactory turns into the film
        // helper for TVOD search.
        StringResolver stringResolver = appComponent.getStore();
        Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
        StringResolver stringResolver1 = (StringResolver) stringResolver;
        TvodFilmHelper tvodFilmHelper = TvodFilmHelperFactory.create(stringResolver1);
        TvodSearchRepository tvodSearchRepository = new TvodSearchRepository(zapiRequests1, sessionStore3, tvodFilmHelper);
        ZapiRequests zapiRequests2 = appComponent.getZapiRequests();
        Preconditions.checkNotNull(zapiRequests2, "Cannot return null from a non-@Nullable component method");
        ZapiRequests zapiRequests3 = (ZapiRequests) zapiRequests2;
        SessionStore sessionStore4 = appComponent.getSessionStore();
        Preconditions.checkNotNull(sessionStore4, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore5 = (SessionStore) sessionStore4;
        // The URL builder comes from a field provider rather than the main component. Whether each
        // get() yields a new or a shared instance depends on how that provider was made. It is
        // called once per consumer in this method, seven times in all.
        ThumbnailUrlBuilder thumbnailUrlBuilder = thumbnailUrlBuilderProvider.get();
        AvodSearchRepository avodSearchRepository = new AvodSearchRepository(zapiRequests3, sessionStore5, thumbnailUrlBuilder);
        FragmentModule fragmentModule = this.componentDelegate;
        ZapiRequests zapiRequests4 = appComponent.getZapiRequests();
        Preconditions.checkNotNull(zapiRequests4, "Cannot return null from a non-@Nullable component method");
        ZapiRequests zapiRequests5 = (ZapiRequests) zapiRequests4;
        ZapiEpgDataSource zapiEpgDataSource = appComponent.getEpgRepository();
        Preconditions.checkNotNull(zapiEpgDataSource, "Cannot return null from a non-@Nullable component method");
        ZapiEpgDataSource zapiEpgDataSource1 = (ZapiEpgDataSource) zapiEpgDataSource;
        Object allAvailabilities = ChannelDataRepository.ALL_AVAILABILITIES;
        ContentResolver contentResolver2 = appComponent.getContentResolver();
        Preconditions.checkNotNull(contentResolver2, "Cannot return null from a non-@Nullable component method");
        ContentResolver contentResolver3 = (ContentResolver) contentResolver2;
        GsonProvider gsonProvider1 = new GsonProvider();
        ChannelData.ChannelDataFactory channelDataFactory1 = new ChannelData.ChannelDataFactory();
        ChannelCursorReader channelCursorReader1 = new ChannelCursorReader(gsonProvider1, channelDataFactory1);
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(contentResolver3, channelCursorReader1);
        RecordingRepository recordingRepository = appComponent.getRecordingRepository();
        Preconditions.checkNotNull(recordingRepository, "Cannot return null from a non-@Nullable component method");
        RecordingRepository recordingRepository1 = (RecordingRepository) recordingRepository;
        RecallPolicy recallPolicy = appComponent.getRecallPolicy();
        Preconditions.checkNotNull(recallPolicy, "Cannot return null from a non-@Nullable component method");
        RecallPolicy recallPolicy1 = (RecallPolicy) recallPolicy;
        ThumbnailUrlBuilder thumbnailUrlBuilder1 = thumbnailUrlBuilderProvider.get();
        NetworkMonitor networkMonitor6 = appComponent.getNetworkMonitor();
        Preconditions.checkNotNull(networkMonitor6, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor7 = (NetworkMonitor) networkMonitor6;
        SessionStore sessionStore6 = appComponent.getSessionStore();
        Preconditions.checkNotNull(sessionStore6, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore7 = (SessionStore) sessionStore6;
        NetworkMonitor networkMonitor8 = appComponent.getNetworkMonitor();
        Preconditions.checkNotNull(networkMonitor8, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor9 = (NetworkMonitor) networkMonitor8;
        ChannelQualityProvider channelQualityProvider2 = new ChannelQualityProvider(networkMonitor9);
        ChannelLogoUrlBuilder channelLogoUrlBuilder1 = new ChannelLogoUrlBuilder(sessionStore7, channelQualityProvider2);
        NetworkMonitor networkMonitor10 = appComponent.getNetworkMonitor();
        Preconditions.checkNotNull(networkMonitor10, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor11 = (NetworkMonitor) networkMonitor10;
        ChannelQualityProvider channelQualityProvider3 = new ChannelQualityProvider(networkMonitor11);
        ChannelAvailabilityChecker channelAvailabilityChecker1 = new ChannelAvailabilityChecker(channelQualityProvider3);
        RecordingActionsProvider recordingActionsProvider = appComponent.getRecordingActionsProvider();
        Preconditions.checkNotNull(recordingActionsProvider, "Cannot return null from a non-@Nullable component method");
        RecordingActionsProvider recordingActionsProvider1 = (RecordingActionsProvider) recordingActionsProvider;
        DateFormatter dateFormatter = appComponent.getDateFormatter();
        Preconditions.checkNotNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
        DateFormatter dateFormatter1 = (DateFormatter) dateFormatter;
        // This is the live program search repository. It gets its own ChannelDataRepository,
        // ChannelCursorReader and ProgramItemFactory, and none of these objects are shared with
        // the recall or upcoming repositories built below. State held in one of them does not show
        // up in the others.
        ProgramSearchRepository programSearchRepository = fragmentModule.provideLiveProgramSearchRepository(zapiRequests5, zapiEpgDataSource1, channelDataRepository, recordingRepository1, new ProgramItemFactory(recallPolicy1, thumbnailUrlBuilder1, networkMonitor7, channelLogoUrlBuilder1, channelAvailabilityChecker1, recordingActionsProvider1, dateFormatter1));
        // Module results are null-checked with a different message than component getters, so the
        // text tells which kind of source returned null.
        Preconditions.checkNotNull(programSearchRepository, "Cannot return null from a non-@Nullable @Provides method");
        ProgramSearchRepository programSearchRepository1 = (ProgramSearchRepository) programSearchRepository;
        FragmentModule fragmentModule2 = this.componentDelegate;
        ZapiRequests zapiRequests6 = appComponent.getZapiRequests();
        Preconditions.checkNotNull(zapiRequests6, "Cannot return null from a non-@Nullable component method");
        ZapiRequests zapiRequests7 = (ZapiRequests) zapiRequests6;
        ZapiEpgDataSource zapiEpgDataSource2 = appComponent.getEpgRepository();
        Preconditions.checkNotNull(zapiEpgDataSource2, "Cannot return null from a non-@Nullable component method");
        ZapiEpgDataSource zapiEpgDataSource3 = (ZapiEpgDataSource) zapiEpgDataSource2;
        ContentResolver contentResolver4 = appComponent.getContentResolver();
        Preconditions.checkNotNull(contentResolver4, "Cannot return null from a non-@Nullable component method");
        ContentResolver contentResolver5 = (ContentResolver) contentResolver4;
        GsonProvider gsonProvider2 = new GsonProvider();
        ChannelData.ChannelDataFactory channelDataFactory2 = new ChannelData.ChannelDataFactory();
        ChannelCursorReader channelCursorReader2 = new ChannelCursorReader(gsonProvider2, channelDataFactory2);
        ChannelDataRepository channelDataRepository1 = new ChannelDataRepository(contentResolver5, channelCursorReader2);
        RecordingRepository recordingRepository2 = appComponent.getRecordingRepository();
        Preconditions.checkNotNull(recordingRepository2, "Cannot return null from a non-@Nullable component method");
        RecordingRepository recordingRepository3 = (RecordingRepository) recordingRepository2;
        RecallPolicy recallPolicy2 = appComponent.getRecallPolicy();
        Preconditions.checkNotNull(recallPolicy2, "Cannot return null from a non-@Nullable component method");
        RecallPolicy recallPolicy3 = (RecallPolicy) recallPolicy2;
        ThumbnailUrlBuilder thumbnailUrlBuilder2 = thumbnailUrlBuilderProvider.get();
        NetworkMonitor networkMonitor12 = appComponent.getNetworkMonitor();
        Preconditions.checkNotNull(networkMonitor12, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor13 = (NetworkMonitor) networkMonitor12;
        SessionStore sessionStore8 = appComponent.getSessionStore();
        Preconditions.checkNotNull(sessionStore8, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore9 = (SessionStore) sessionStore8;
        NetworkMonitor networkMonitor14 = appComponent.getNetworkMonitor();
        Preconditions.checkNotNull(networkMonitor14, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor15 = (NetworkMonitor) networkMonitor14;
        ChannelQualityProvider channelQualityProvider4 = new ChannelQualityProvider(networkMonitor15);
        ChannelLogoUrlBuilder channelLogoUrlBuilder2 = new ChannelLogoUrlBuilder(sessionStore9, channelQualityProvider4);
        NetworkMonitor networkMonitor16 = appComponent.getNetworkMonitor();
        Preconditions.checkNotNull(networkMonitor16, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor17 = (NetworkMonitor) networkMonitor16;
        ChannelQualityProvider channelQualityProvider5 = new ChannelQualityProvider(networkMonitor17);
        ChannelAvailabilityChecker channelAvailabilityChecker2 = new ChannelAvailabilityChecker(channelQualityProvider5);
        RecordingActionsProvider recordingActionsProvider2 = appComponent.getRecordingActionsProvider();
        Preconditions.checkNotNull(recordingActionsProvider2, "Cannot return null from a non-@Nullable component method");
        RecordingActionsProvider recordingActionsProvider3 = (RecordingActionsProvider) recordingActionsProvider2;
        DateFormatter dateFormatter2 = appComponent.getDateFormatter();
        Preconditions.checkNotNull(dateFormatter2, "Cannot return null from a non-@Nullable component method");
        DateFormatter dateFormatter3 = (DateFormatter) dateFormatter2;
        // The recall repository is built from exactly the same kinds of inputs as the live one;
        // only the module method differs. A change to the ProgramItemFactory arguments has to be
        // made in all three blocks, or the categories will render items differently.
        ProgramSearchRepository programSearchRepository2 = fragmentModule2.provideRecallProgramSearchRepository(zapiRequests7, zapiEpgDataSource3, channelDataRepository1, recordingRepository3, new ProgramItemFactory(recallPolicy3, thumbnailUrlBuilder2, networkMonitor13, channelLogoUrlBuilder2, channelAvailabilityChecker2, recordingActionsProvider3, dateFormatter3));
        Preconditions.checkNotNull(programSearchRepository2, "Cannot return null from a non-@Nullable @Provides method");
        ProgramSearchRepository programSearchRepository3 = (ProgramSearchRepository) programSearchRepository2;
        FragmentModule fragmentModule3 = this.componentDelegate;
        ZapiRequests zapiRequests8 = appComponent.getZapiRequests();
        Preconditions.checkNotNull(zapiRequests8, "Cannot return null from a non-@Nullable component method");
        ZapiRequests zapiRequests9 = (ZapiRequests) zapiRequests8;
        ZapiEpgDataSource zapiEpgDataSource4 = appComponent.getEpgRepository();
        Preconditions.checkNotNull(zapiEpgDataSource4, "Cannot return null from a non-@Nullable component method");
        ZapiEpgDataSource zapiEpgDataSource5 = (ZapiEpgDataSource) zapiEpgDataSource4;
        ContentResolver contentResolver6 = appComponent.getContentResolver();
        Preconditions.checkNotNull(contentResolver6, "Cannot return null from a non-@Nullable component method");
        ContentResolver contentResolver7 = (ContentResolver) contentResolver6;
        GsonProvider gsonProvider3 = new GsonProvider();
        ChannelData.ChannelDataFactory channelDataFactory3 = new ChannelData.ChannelDataFactory();
        ChannelCursorReader channelCursorReader3 = new ChannelCursorReader(gsonProvider3, channelDataFactory3);
        ChannelDataRepository channelDataRepository2 = new ChannelDataRepository(contentResolver7, channelCursorReader3);
        RecordingRepository recordingRepository4 = appComponent.getRecordingRepository();
        Preconditions.checkNotNull(recordingRepository4, "Cannot return null from a non-@Nullable component method");
        RecordingRepository recordingRepository5 = (RecordingRepository) recordingRepository4;
        RecallPolicy recallPolicy4 = appComponent.getRecallPolicy();
        Preconditions.checkNotNull(recallPolicy4, "Cannot return null from a non-@Nullable component method");
        RecallPolicy recallPolicy5 = (RecallPolicy) recallPolicy4;
        ThumbnailUrlBuilder thumbnailUrlBuilder3 = thumbnailUrlBuilderProvider.get();
        NetworkMonitor networkMonitor18 = appComponent.getNetworkMonitor();
        Preconditions.checkNotNull(networkMonitor18, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor19 = (NetworkMonitor) networkMonitor18;
        SessionStore sessionStore10 = appComponent.getSessionStore();
        Preconditions.checkNotNull(sessionStore10, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore11 = (SessionStore) sessionStore10;
        NetworkMonitor networkMonitor20 = appComponent.getNetworkMonitor();
        Preconditions.checkNotNull(networkMonitor20, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor21 = (NetworkMonitor) networkMonitor20;
        ChannelQualityProvider channelQualityProvider6 = new ChannelQualityProvider(networkMonitor21);
        ChannelLogoUrlBuilder channelLogoUrlBuilder3 = new ChannelLogoUrlBuilder(sessionStore11, channelQualityProvider6);
        NetworkMonitor networkMonitor22 = appComponent.getNetworkMonitor();
        Preconditions.checkNotNull(networkMonitor22, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor23 = (NetworkMonitor) networkMonitor22;
        ChannelQualityProvider channelQualityProvider7 = new ChannelQualityProvider(networkMonitor23);
        ChannelAvailabilityChecker channelAvailabilityChecker3 = new ChannelAvailabilityChecker(channelQualityProvider7);
        RecordingActionsProvider recordingActionsProvider4 = appComponent.getRecordingActionsProvider();
        Preconditions.checkNotNull(recordingActionsProvider4, "Cannot return null from a non-@Nullable component method");
        RecordingActionsProvider recordingActionsProvider5 = (RecordingActionsProvider) recordingActionsProvider4;
        DateFormatter dateFormatter4 = appComponent.getDateFormatter();
        Preconditions.checkNotNull(dateFormatter4, "Cannot return null from a non-@Nullable component method");
        DateFormatter dateFormatter5 = (DateFormatter) dateFormatter4;
        // The upcoming repository is the third of the same-shaped blocks. It also has its own
        // channel repository and item factory.
        ProgramSearchRepository programSearchRepository4 = fragmentModule3.provideUpcomingProgramSearchRepository(zapiRequests9, zapiEpgDataSource5, channelDataRepository2, recordingRepository5, new ProgramItemFactory(recallPolicy5, thumbnailUrlBuilder3, networkMonitor19, channelLogoUrlBuilder3, channelAvailabilityChecker3, recordingActionsProvider5, dateFormatter5));
        Preconditions.checkNotNull(programSearchRepository4, "Cannot return null from a non-@Nullable @Provides method");
        ProgramSearchRepository programSearchRepository5 = (ProgramSearchRepository) programSearchRepository4;
        // Unlike the program repositories, the recording search source comes from a field
        // provider. Its lifetime is set wherever that provider was built.
        RecordingSearchDataSource recordingSearchDataSource = recordingSearchDataSourceProvider.get();
        VodApi vodApi = appComponent.getVodApi();
        Preconditions.checkNotNull(vodApi, "Cannot return null from a non-@Nullable component method");
        VodApi vodApi1 = (VodApi) vodApi;
        SessionStore sessionStore12 = appComponent.getSessionStore();
        Preconditions.checkNotNull(sessionStore12, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore13 = (SessionStore) sessionStore12;
        VodStatusRepository vodStatusRepository = appComponent.getVodStatusRepository();
        Preconditions.checkNotNull(vodStatusRepository, "Cannot return null from a non-@Nullable component method");
        VodStatusRepository vodStatusRepository1 = (VodStatusRepository) vodStatusRepository;
        ThumbnailUrlBuilder thumbnailUrlBuilder4 = thumbnailUrlBuilderProvider.get();
        ProgramTimeFormatter programTimeFormatter = appComponent.getProgramTimeFormatter();
        Preconditions.checkNotNull(programTimeFormatter, "Cannot return null from a non-@Nullable component method");
        ProgramTimeFormatter programTimeFormatter1 = (ProgramTimeFormatter) programTimeFormatter;
        ThumbnailUrlBuilder thumbnailUrlBuilder5 = thumbnailUrlBuilderProvider.get();
        StringResolver stringResolver2 = appComponent.getStore();
        Preconditions.checkNotNull(stringResolver2, "Cannot return null from a non-@Nullable component method");
        StringResolver stringResolver3 = (StringResolver) stringResolver2;
        ProgramTimeFormatter programTimeFormatter2 = appComponent.getProgramTimeFormatter();
        Preconditions.checkNotNull(programTimeFormatter2, "Cannot return null from a non-@Nullable component method");
        ProgramTimeFormatter programTimeFormatter3 = (ProgramTimeFormatter) programTimeFormatter2;
        AppPreferences appPreferences = appComponent.getAppPreferences();
        Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
        AppPreferences appPreferences1 = (AppPreferences) appPreferences;
        // A new Clock is created on every injection. SubscriptionTerms takes the app preferences
        // and this Clock; no clock is shared with other objects built here.
        Clock clock = new Clock();
        SubscriptionTerms subscriptionTerms = new SubscriptionTerms(appPreferences1, clock);
        // The detail-view factory and the movie teaser factory each receive their own
        // ThumbnailUrlBuilder and ProgramTimeFormatter fetch rather than one shared reference.
        VodMovieDetailsViewStateFactory vodMovieDetailsViewStateFactory = new VodMovieDetailsViewStateFactory(thumbnailUrlBuilder5, stringResolver3, programTimeFormatter3, subscriptionTerms);
        VodMovieTeaserFactory vodMovieTeaserFactory = new VodMovieTeaserFactory(thumbnailUrlBuilder4, programTimeFormatter1, vodMovieDetailsViewStateFactory);
        // Series teasers need only a thumbnail URL builder, which is fetched inline.
        VodSeriesTeaserFactory vodSeriesTeaserFactory = new VodSeriesTeaserFactory(thumbnailUrlBuilderProvider.get());
        VodSearchProvider vodSearchProvider = new VodSearchProvider(vodApi1, sessionStore13, vodStatusRepository1, vodMovieTeaserFactory, vodSeriesTeaserFactory);
        // The three ProgramSearchRepository arguments share one type, so only their position tells
        // them apart: live first, then recall, then upcoming, matching the module methods that
        // built them. Swapping two of them still compiles but puts results under the wrong
        // category.
        SearchUseCase searchUseCase = new SearchUseCase(channelSearchDataSource, tvodSearchRepository, avodSearchRepository, programSearchRepository1, programSearchRepository3, programSearchRepository5, recordingSearchDataSource, vodSearchProvider);
        // The presenter wraps this call's SearchUseCase, and a new pair is built on every
        // injection. Search state therefore does not carry over between fragment instances.
        MainActivityMembersInjector.injectSearchPresenter(fragment, new SearchPresenter(searchUseCase));
        DateFormatter dateFormatter6 = appComponent.getDateFormatter();
        Preconditions.checkNotNull(dateFormatter6, "Cannot return null from a non-@Nullable component method");
        MainActivityMembersInjector.injectDateFormatter(fragment, (DateFormatter) dateFormatter6);
        DefaultAppConfig defaultAppConfig = appComponent.getDefaultAppConfig();
        Preconditions.checkNotNull(defaultAppConfig, "Cannot return null from a non-@Nullable component method");
        // The DefaultAppConfig from the main component is set as the member the injector calls
        // feature toggles.
        MainActivityMembersInjector.injectFeatureToggles(fragment, (DefaultAppConfig) defaultAppConfig);
        DialogHelper dialogHelper = appComponent.getDialogHelper();
        Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
        MainActivityMembersInjector.injectDialogFactory(fragment, (DialogHelper) dialogHelper);
        // Each injected fragment gets its own new adapter instance.
        MainActivityMembersInjector.injectSearchResultsAdapter(fragment, new SearchResultsAdapter());
        NetworkMonitor networkMonitor24 = appComponent.getNetworkMonitor();
        Preconditions.checkNotNull(networkMonitor24, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor25 = (NetworkMonitor) networkMonitor24;
        ChannelQualityProvider channelQualityProvider8 = new ChannelQualityProvider(networkMonitor25);
        // This availability checker is a separate instance from the one inside channel search and
        // from those inside each ProgramItemFactory. Each has its own ChannelQualityProvider.
        MainActivityMembersInjector.injectChannelAvailabilityChecker(fragment, new ChannelAvailabilityChecker(channelQualityProvider8));
        return fragment;
    }
}
