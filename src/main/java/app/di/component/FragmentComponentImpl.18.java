package app.di.component;

import android.content.ContentResolver;
import app.base.AppSettings;
import app.ads.AdsRepository;
import app.cast.session.data.CastSessionRepository;
import app.channel.data.ChannelAvailabilityChecker;
import app.di.main.MainComponent;
import app.epg.ProgramInfoProvider;
import app.epg.ProgramRepository;
import app.fragment.BaseFragmentMembersInjector;
import app.hub.data.ChannelRepository;
import app.hub.data.RecordingStatusRepository;
import app.hub.data.TeaserRepository;
import app.hub.data.local.LocalTeaserCache;
import app.adstate.HubPageFactory;
import app.adstate.HubPageLoader;
import app.adstate.HubViewStateFactory;
import app.adstate.PageRepository;
import app.adstate.TabNavigationMapper;
import app.hub.page.content.HubContentRepository;
import app.feature.teasable.map.HubPagePresenter;
import app.hub.subnavigation.SubNavigationDataSource;
import app.hub.subnavigation.SubNavigationPresenter;
import app.hub.subnavigation.SubNavigationRepository;
import app.hub.page.teaser.TeaserAdapterFactory;
import app.hub.view.HubViewFactory;
import app.player.tracking.event.PlaybackEventTracker;
import app.util2.DialogHelper;
import app.util2.LocalBroadcastHelper;
import com.lanvonex.core.util.m1.Logger;
import app.util2.OrientationProvider;
import app.util2.PlayServicesChecker;
import app.util2.StringResolver;
import com.lanvonex.core.component.hub.hubcontent.HubContentFactory;
import com.lanvonex.core.component.hub.vod.api.VodApi;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.component.hub.vod.factory.VodSubscriptionRepository;
import com.lanvonex.core.component.hub.vod.presenter.WatchListRepository;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.service.retrofit.ZapiService;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.ProgramTimeFormatter;
import app.util2.LeakCanaryController;
import com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchPresenter;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.hub.HubComponent;
import com.lanvonex.mobile.hub.HubFragment;
import com.lanvonex.mobile.hub.HubModule;
import com.lanvonex.mobile.hub.submenu.HubSubMenuFragment;
import com.lanvonex.mobile.hub.submenu.ToggleMembersInjector;
import com.lanvonex.mobile.navigation.NavigationController;
import com.lanvonex.mobile.screen.ScreenTracker;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Wires fragments from the main component. Every dependency taken from it is null-checked where it
 * is used, and a null ends the current injection with NullPointerException.
 */
public final class FragmentComponentImpl implements FragmentComponent {
    private Provider<ZapiService> zapiServiceProvider;
    private Provider<TeaserRepository> teaserRepositoryProvider;
    private Provider<TeaserAdapterFactory> teaserAdapterFactoryProvider;
    private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;
    private Provider<ProgramRepository> programRepositoryProvider;
    private Provider<ProgramInfoProvider> programInfoProviderProvider;
    private Provider<CastSessionRepository> castSessionRepositoryProvider;
    private MainComponent mainComponent;
    private Provider<ProgramTimeFormatter> programTimeFormatterProvider;
    private Provider<RecordingViewHolder> recordingViewHolderProvider;
    private Provider<StringResolver> stringResolverProvider;
    private Provider<AdsRepository> adsRepositoryProvider;
    private Provider<PlaybackEventTracker> playbackEventTrackerProvider;
    private Provider<LocalTeaserCache> localTeaserCacheProvider;
    private Provider<OrientationProvider> orientationProviderProvider;
    private Provider<NavigationController> navigationControllerProvider;
    private Provider<HubViewFactory> hubViewFactoryProvider;
    private Provider<ScreenTracker> screenTrackerProvider;
    private Provider<androidx.fragment.app.h_2> supportFragmentProvider;

    // Forwards the play services checker of the main component.
    private static class PlayServicesCheckerProvider implements Provider<PlayServicesChecker> {
        private final MainComponent component;

        PlayServicesCheckerProvider(MainComponent mainComponent) {
            this.component = mainComponent;
        }

        @Override
        public PlayServicesChecker get() {
            PlayServicesChecker playServicesChecker = component.getPlayServicesChecker();
            // Throws NullPointerException with this message, so a null from the main component
            // fails here at get() instead of later inside the consumer. This provider keeps no
            // instance and asks the main component again on every get().
            Preconditions.checkNotNull(
                    playServicesChecker,
                    "Cannot return null from a non-@Nullable component method");
            return playServicesChecker;
        }
    }

    /**
     * Forwards the DialogHelper of the main component. Each get() asks the component again and
     * rejects null.
     */
    private static class DialogHelperProvider implements Provider<DialogHelper> {
        private final MainComponent component;

        DialogHelperProvider(MainComponent mainComponent) {
            this.component = mainComponent;
        }

        @Override
        public DialogHelper get() {
            DialogHelper dialogHelper = component.getDialogHelper();
            Preconditions.checkNotNull(
                    dialogHelper,
                    "Cannot return null from a non-@Nullable component method");
            return dialogHelper;
        }
    }

    /**
     * Forwards the WatchManager of the main component. Each get() asks the component again and
     * rejects null.
     */
    private static class WatchManagerProvider implements Provider<WatchManager> {
        private final MainComponent component;

        WatchManagerProvider(MainComponent mainComponent) {
            this.component = mainComponent;
        }

        @Override
        public WatchManager get() {
            WatchManager watchManager = component.getWatchManager();
            Preconditions.checkNotNull(
                    watchManager,
                    "Cannot return null from a non-@Nullable component method");
            return watchManager;
        }
    }

    /**
     * Forwards the RecordingStatusRepository of the main component. Each get() asks the component
     * again and rejects null.
     */
    private static class RecordingStatusRepositoryProvider implements Provider<RecordingStatusRepository> {
        private final MainComponent component;

        RecordingStatusRepositoryProvider(MainComponent mainComponent) {
            this.component = mainComponent;
        }

        @Override
        public RecordingStatusRepository get() {
            RecordingStatusRepository recordingStatusRepository = component.getRecordingStatusRepository();
            Preconditions.checkNotNull(
                    recordingStatusRepository,
                    "Cannot return null from a non-@Nullable component method");
            return recordingStatusRepository;
        }
    }

    /**
     * Forwards the ContentResolver of the main component. Each get() asks the component again and
     * rejects null.
     */
    private static class ContentResolverProvider implements Provider<ContentResolver> {
        private final MainComponent component;

        ContentResolverProvider(MainComponent mainComponent) {
            this.component = mainComponent;
        }

        @Override
        public ContentResolver get() {
            ContentResolver contentResolver = component.getContentResolver();
            Preconditions.checkNotNull(
                    contentResolver,
                    "Cannot return null from a non-@Nullable component method");
            return contentResolver;
        }
    }

    /**
     * Provides the AppSettings of the main component, not an application object. Each get() asks
     * the component again and rejects null.
     */
    private static class AppProvider implements Provider<AppSettings> {
        private final MainComponent component;

        AppProvider(MainComponent mainComponent) {
            this.component = mainComponent;
        }

        @Override
        public AppSettings get() {
            AppSettings appSettings = component.getAppSettings();
            Preconditions.checkNotNull(
                    appSettings,
                    "Cannot return null from a non-@Nullable component method");
            return appSettings;
        }
    }

    /**
     * Provides the ZapiService of the main component. Each get() asks the component again and
     * rejects null.
     */
    private static class ApiProvider implements Provider<ZapiService> {
        private final MainComponent component;

        ApiProvider(MainComponent mainComponent) {
            this.component = mainComponent;
        }

        @Override
        public ZapiService get() {
            ZapiService zapiService = component.getZapiService();
            Preconditions.checkNotNull(
                    zapiService,
                    "Cannot return null from a non-@Nullable component method");
            return zapiService;
        }
    }

    /**
     * Provides the MobileVideoControllerPresenter returned by getMediaPlayer() of the main
     * component. Each get() asks the component again and rejects null.
     */
    private static class MediaPlayerProvider implements Provider<MobileVideoControllerPresenter> {
        private final MainComponent component;

        MediaPlayerProvider(MainComponent mainComponent) {
            this.component = mainComponent;
        }

        @Override
        public MobileVideoControllerPresenter get() {
            MobileVideoControllerPresenter mediaPlayer = component.getMediaPlayer();
            Preconditions.checkNotNull(
                    mediaPlayer,
                    "Cannot return null from a non-@Nullable component method");
            return mediaPlayer;
        }
    }

    // Injects the hub screens, using the hub module for page loading.
    private final class HubComponentImpl implements HubComponent {
        private final HubModule hubModule;

        @Override
        public void injectFragment(HubFragment hubFragment) {
            injectHubFragment(hubFragment);
        }

        private HubComponentImpl(HubModule hubModule) {
            // A null module fails here with NullPointerException, so the hub module methods used
            // during injection never run against a missing module.
            Preconditions.checkNotNull(hubModule);
            this.hubModule = hubModule;
        }

        @Override
        public void injectSubMenuFragment(HubSubMenuFragment hubSubMenuFragment) {
            // The fragment is filled in place, and nothing is returned to the caller.
            injectHubSubMenuFragment(hubSubMenuFragment);
        }

        /**
         * Builds a fresh object graph on every call. The repositories, presenters, DelayedRunner
         * and ZapiExceptionMapper instances below are new for each injected fragment and are not
         * shared with other fragments or with later injections. Only the main component getters
         * and the hub module methods decide what is shared.
         */
        private HubSubMenuFragment injectHubSubMenuFragment(HubSubMenuFragment hubSubMenuFragment) {
            AnalyticsTracker analytics = FragmentComponentImpl.this.mainComponent.getAnalyticsTracker();
            Preconditions.checkNotNull(
                    analytics,
                    "Cannot return null from a non-@Nullable component method");
            // Base fragment members are set before any presenter is built. If a later getter
            // returns null, the NullPointerException leaves the fragment with these base members
            // set but with no presenters.
            BaseFragmentMembersInjector.injectAnalytics(hubSubMenuFragment, analytics);
            LocalBroadcastHelper localBroadcastHelper = FragmentComponentImpl.this.mainComponent.getLocalBroadcastHelper();
            Preconditions.checkNotNull(
                    localBroadcastHelper,
                    "Cannot return null from a non-@Nullable component method");
            BaseFragmentMembersInjector.injectBroadcastManager(hubSubMenuFragment,
                    localBroadcastHelper);
            Logger logger = FragmentComponentImpl.this.mainComponent.getLogger();
            Preconditions.checkNotNull(logger,
                    "Cannot return null from a non-@Nullable component method");
            BaseFragmentMembersInjector.injectLogger(hubSubMenuFragment,
                    logger);
            LeakCanaryController leakCanaryController = FragmentComponentImpl.this.mainComponent.getLeakCanaryController();
            Preconditions.checkNotNull(
                    leakCanaryController,
                    "Cannot return null from a non-@Nullable component method");
            BaseFragmentMembersInjector.injectLeakCanaryController(hubSubMenuFragment,
                    leakCanaryController);

            // The ZapiService, AppSettings, AnalyticsTracker and ChannelAvailabilityChecker are
            // fetched again for each dependent rather than reused, and each fetch is null-checked
            // on its own.
            ZapiService subNavigationZapiService = FragmentComponentImpl.this.mainComponent.getZapiService();
            Preconditions.checkNotNull(subNavigationZapiService,
                    "Cannot return null from a non-@Nullable component method");
            SubNavigationRepository subNavigationRepository =
                    new SubNavigationRepository(
                            new SubNavigationDataSource(subNavigationZapiService));
            // A new DelayedRunner is created for each injected sub-navigation presenter and is not
            // shared.
            DelayedRunner delayedRunner = new DelayedRunner();
            AnalyticsTracker subNavigationAnalytics = FragmentComponentImpl.this.mainComponent.getAnalyticsTracker();
            Preconditions.checkNotNull(subNavigationAnalytics,
                    "Cannot return null from a non-@Nullable component method");
            ToggleMembersInjector.injectSubNavigationPresenter(
                    hubSubMenuFragment,
                    new SubNavigationPresenter(subNavigationRepository, delayedRunner, subNavigationAnalytics));

            AppSettings toggleAppSettings = FragmentComponentImpl.this.mainComponent.getAppSettings();
            Preconditions.checkNotNull(toggleAppSettings,
                    "Cannot return null from a non-@Nullable component method");
            AnalyticsTracker toggleAnalytics = FragmentComponentImpl.this.mainComponent.getAnalyticsTracker();
            Preconditions.checkNotNull(toggleAnalytics,
                    "Cannot return null from a non-@Nullable component method");
            ToggleMembersInjector.injectHubToggleSwitchPresenter(hubSubMenuFragment,
                    new HubToggleSwitchPresenter(toggleAppSettings, toggleAnalytics));

            ZapiService pageZapiService = FragmentComponentImpl.this.mainComponent.getZapiService();
            Preconditions.checkNotNull(pageZapiService,
                    "Cannot return null from a non-@Nullable component method");
            ChannelAvailabilityChecker pageAvailabilityChecker = FragmentComponentImpl.this.mainComponent.getChannelAvailabilityChecker();
            Preconditions.checkNotNull(pageAvailabilityChecker,
                    "Cannot return null from a non-@Nullable component method");
            PageRepository pageRepository = new PageRepository(pageZapiService, pageAvailabilityChecker);
            // The hub module supplies the mapper and the page loader. A null from either @Provides
            // method throws NullPointerException, and the message names the @Provides method
            // rather than the main component.
            TabNavigationMapper tabNavigationMapper = hubModule.provideTabNavigationMapper();
            Preconditions.checkNotNull(tabNavigationMapper,
                    "Cannot return null from a non-@Nullable @Provides method");
            HubViewStateFactory hubViewStateFactory = new HubViewStateFactory(tabNavigationMapper);
            // The page loader has to exist before HubContentRepository is built at the end, since
            // that repository takes it together with the teaser repository. Keep that dependency
            // if these blocks are reordered.
            HubPageLoader pageLoader = hubModule.providePageLoader(
                    pageRepository, new HubPageFactory(hubViewStateFactory), new ZapiExceptionMapper());
            Preconditions.checkNotNull(pageLoader,
                    "Cannot return null from a non-@Nullable @Provides method");

            ZapiClient zapiClient = FragmentComponentImpl.this.mainComponent.getZapiClient();
            Preconditions.checkNotNull(zapiClient,
                    "Cannot return null from a non-@Nullable component method");
            ZapiService teaserZapiService = FragmentComponentImpl.this.mainComponent.getZapiService();
            Preconditions.checkNotNull(teaserZapiService,
                    "Cannot return null from a non-@Nullable component method");
            AppSettings teaserAppSettings = FragmentComponentImpl.this.mainComponent.getAppSettings();
            Preconditions.checkNotNull(teaserAppSettings,
                    "Cannot return null from a non-@Nullable component method");
            ChannelRepository channelRepository = FragmentComponentImpl.this.mainComponent.getChannelRepository();
            Preconditions.checkNotNull(channelRepository,
                    "Cannot return null from a non-@Nullable component method");
            // The teaser repository gets its own ZapiExceptionMapper, separate from the one passed
            // to the page loader.
            ZapiExceptionMapper exceptionMapper = new ZapiExceptionMapper();
            ChannelAvailabilityChecker teaserAvailabilityChecker = FragmentComponentImpl.this.mainComponent.getChannelAvailabilityChecker();
            Preconditions.checkNotNull(teaserAvailabilityChecker,
                    "Cannot return null from a non-@Nullable component method");
            AnalyticsTracker teaserAnalytics = FragmentComponentImpl.this.mainComponent.getAnalyticsTracker();
            Preconditions.checkNotNull(teaserAnalytics,
                    "Cannot return null from a non-@Nullable component method");
            TeaserRepository teaserRepository = new TeaserRepository(zapiClient, teaserZapiService, teaserAppSettings,
                    channelRepository, exceptionMapper, teaserAvailabilityChecker, teaserAnalytics);

            VodStatusRepository vodStatusRepository = FragmentComponentImpl.this.mainComponent.getVodStatusRepository();
            Preconditions.checkNotNull(vodStatusRepository,
                    "Cannot return null from a non-@Nullable component method");
            WatchListRepository watchListRepository = FragmentComponentImpl.this.mainComponent.getWatchListRepository();
            Preconditions.checkNotNull(watchListRepository,
                    "Cannot return null from a non-@Nullable component method");
            VodApi vodApi = FragmentComponentImpl.this.mainComponent.getVodApi();
            Preconditions.checkNotNull(vodApi,
                    "Cannot return null from a non-@Nullable component method");
            AppSettings vodAppSettings = FragmentComponentImpl.this.mainComponent.getAppSettings();
            Preconditions.checkNotNull(vodAppSettings,
                    "Cannot return null from a non-@Nullable component method");
            VodSubscriptionRepository vodSubscriptionRepository = new VodSubscriptionRepository(vodApi, vodAppSettings);
            // Combines page loading with teaser, VOD status, watch list and subscription data.
            // Every input is created or fetched above, so this stays the last repository built
            // before the presenter.
            HubContentRepository hubContentRepository = new HubContentRepository(
                    pageLoader, teaserRepository, vodStatusRepository, watchListRepository, vodSubscriptionRepository);
            HubContentFactory hubContentFactory = new HubContentFactory();
            ToggleMembersInjector.injectHubPagePresenter(hubSubMenuFragment,
                    new HubPagePresenter(hubContentRepository, hubContentFactory));
            return hubSubMenuFragment;
        }
    }
}
