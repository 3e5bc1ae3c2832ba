package app.di.component;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import com.lanvonex.core.component.channel.ChannelPlayabilityChecker;
import com.lanvonex.core.component.language.GetPreferredLanguageUseCase;
import com.lanvonex.core.component.player.PlayerInfoProvider;
import com.lanvonex.mobile.views.channelselect.PlayerStateFactory;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.model.watchintent.StreamTypeResolver;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsValidator;
import com.lanvonex.core.player.types.AvodPlayable.AvodPlayableFactory;
import com.lanvonex.core.player.types.LiveStreamPlayable.LiveStreamPlayableFactory;
import com.lanvonex.core.player.types.OfflineRecordingPlayable.OfflineRecordingPlayableFactory;
import com.lanvonex.core.player.types.RecallPlayable.RecallPlayableFactory;
import com.lanvonex.core.player.types.RecordingPlayable.RecordingPlayableFactory;
import com.lanvonex.core.player.types.TimeshiftStream.TimeshiftFactory;
import com.lanvonex.core.player.types.TvodRentalStream.TvodRentalFactory;
import com.lanvonex.core.player.types.TvodTrailerStream.TvodTrailerFactory;
import com.lanvonex.core.player.types.VodEpisodeStream;
import com.lanvonex.core.player.types.VodMovieStream;
import com.lanvonex.core.player.types.VodTrailerStream;
import com.lanvonex.core.service.CursorColumnMapper;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.ResponseMapper;
import com.lanvonex.core.service.retrofit.RetrofitZapiService;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.util.ContentStore;
import com.lanvonex.core.util.DensityConverter;
import com.lanvonex.core.util.MarkupFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.views.PlayerViewPresenter;
import com.lanvonex.core.views.live.LiveProgramViewFactory;
import com.lanvonex.mobile.adapter.viewholder.ProgramViewHolder;
import com.lanvonex.mobile.components.channel.ChannelModule;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastOnboardingPresenter;
import com.lanvonex.mobile.components.easycast.onboarding.OnboardingModule;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerController;
import com.lanvonex.mobile.components.recording.RecordingPresenter;
import com.lanvonex.mobile.components.recording.list.RecordingListAdapter;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.deeplink.DeepLinkHandler;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.fragments.MobilePlayerFragmentInjector;

import app.ResumeBehavior;
import app.base.BaseFragmentInjector;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.ChannelRepository;
import app.channel.StreamQualityProvider;
import app.channel.data.ChannelDataFactory;
import app.ads.AdRepository;
import app.ads.AdsPresenter;
import app.data.content.ContentAdapter;
import app.data.recording.RecordingCache;
import app.recording.series.RecordingRepository;
import app.recording.series.SeriesRecordingRepository;
import app.data.recording.series.SeriesRecordingMapper;
import app.di.factory.CancelRecordingUseCase;
import app.data.usecase.recording.GetRecordingInfoUseCase;
import app.data.usecase.recording.GetRecordingStateUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import app.data.usecase.tvod.tracking.TvodStatusTracker;
import app.di.main.MainComponent;
import app.download.local.usecase.DeleteLocalRecordingUseCase;
import app.download.local.usecase.GetLocalRecordingsUseCase;
import app.drm.config.DrmConfigFactory;
import app.favorites.FavoritesRepository;
import app.hub.ui.teaser.TeaserViewFactory;
import app.player.PlaybackStarter;
import app.player.PlayerFragmentInjector;
import app.util.AdViewFactory;
import app.util.BroadcastHelper;
import app.util2.Clock;
import app.util.CursorReader;
import app.util.DialogManager;
import app.util.ImageLoader;
import app.util2.NetworkMonitor;
import app.util.SnackbarDisplayer;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.VersionChecker;
import app.util.language.LanguageResolverModule;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger component that builds the dependencies of the mobile fragments and injects them.
 */
public final class FragmentComponentImpl implements FragmentComponent {
    private Provider<RecordingCache> recordingCacheProvider;
    private Provider<ZapiClient> zapiClientProvider;
    private Provider<RetrofitZapiService> retrofitZapiServiceProvider;
    private Provider<RecordingRepository> recordingRepositoryProvider;
    private Provider<GetRecordingStateUseCase> getRecordingStateUseCaseProvider;
    private Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;
    private Provider<GetRecordingInfoUseCase> getRecordingInfoUseCaseProvider;
    private Provider<CancelRecordingUseCase> cancelRecordingUseCaseProvider;
    private Provider<RecallPolicy> recallPolicyProvider;
    private Provider<ProgramBottomSheetDialogFragment.Factory> programBottomSheetFactoryProvider;
    private Provider<ZapiService.Starter> zapiServiceStarterProvider;
    private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;
    private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;
    private Provider<ZapiExceptionMapper> zapiExceptionMapperProvider;
    private Provider<StreamQualityProvider> streamQualityProviderProvider;
    private Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;
    private Provider<BroadcastHelper> broadcastHelperProvider;
    private Provider<GetLocalRecordingsUseCase> getLocalRecordingsUseCaseProvider;
    private Provider<RecordingPresenter> recordingPresenterProvider;
    private Provider<DialogManager> dialogManagerProvider;
    /**
     * This is the source of every dependency not built locally in this class. It must be assigned
     * before any provider's get() or any injection call, since it is used without a null check.
     */
    private MainComponent mainComponent;
    private Provider<ContentStore> contentStoreProvider;
    private Provider<RecordingListAdapter> recordingListAdapterProvider;
    private Provider<Context> contextProvider;
    private Provider<RecordingViewHolder> recordingViewHolderProvider;
    private Provider<StringResolver> stringResolverProvider;
    private Provider<FavoritesRepository> favoritesRepositoryProvider;
    private Provider<TeaserViewFactory> teaserViewFactoryProvider;
    /**
     * injectMobilePlayerFragment reads this provider for the onboarding and recording presenters.
     * scopedFragmentHostProvider is a separate provider of the same type.
     */
    private Provider<androidx.fragment.app.h_2> fragmentHostProvider;
    private Provider<NetworkMonitor> networkMonitorProvider;
    private Provider<LiveProgramViewFactory> liveProgramViewFactoryProvider;
    private Provider<Resources> resourcesProvider;
    private Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider;
    private Provider<LayoutInflater> layoutInflaterProvider;
    private Provider<ToastFactory> toastFactoryProvider;
    private Provider<TvodStatusTracker> tvodStatusTrackerProvider;
    private Provider<ProgramViewHolder> programViewHolderProvider;
    private Provider<SeriesRecordingMapper> seriesRecordingMapperProvider;
    private Provider<ImageLoader> imageLoaderProvider;
    private Provider<AdViewFactory> adViewFactoryProvider;
    /**
     * This supplies the restore-channel use case to PlaybackStarter and must be set before
     * injection.
     */
    private ChannelModule channelModule;
    private Provider<MediaPlayerController> mediaPlayerControllerProvider;
    private Provider<ContentAdapter> contentAdapterProvider;
    private Provider<DeepLinkHandler> deepLinkHandlerProvider;
    private Provider<androidx.fragment.app.h_2> scopedFragmentHostProvider;

    /**
     * This adapter forwards every get() to the main component and keeps no instance of its own.
     * Whether repeated calls return the same VersionChecker is decided there.
     */
    private static class VersionCheckerProvider implements Provider<VersionChecker> {
        private final MainComponent mainComponent;

        VersionCheckerProvider(MainComponent mainComponent) {
            this.mainComponent = mainComponent;
        }

        @Override
        public VersionChecker get() {
            // A null result becomes a NullPointerException carrying this message. A missing
            // binding then fails here rather than later at the caller.
            return Preconditions.checkNotNull(mainComponent.versionChecker(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter forwards each get() to mainComponent.snackbarDisplayer() and caches nothing. A
     * null result fails with the message below.
     */
    private static class SnackbarDisplayerProvider implements Provider<SnackbarDisplayer> {
        private final MainComponent mainComponent;

        SnackbarDisplayerProvider(MainComponent mainComponent) {
            this.mainComponent = mainComponent;
        }

        @Override
        public SnackbarDisplayer get() {
            return Preconditions.checkNotNull(mainComponent.snackbarDisplayer(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter forwards each get() to mainComponent.contentStore() and caches nothing. A null
     * result fails with the message below.
     */
    private static class ContentStoreProvider implements Provider<ContentStore> {
        private final MainComponent mainComponent;

        ContentStoreProvider(MainComponent mainComponent) {
            this.mainComponent = mainComponent;
        }

        @Override
        public ContentStore get() {
            return Preconditions.checkNotNull(mainComponent.contentStore(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter forwards each get() to mainComponent.dialogManager() and caches nothing. A null
     * result fails with the message below.
     */
    private static class DialogManagerProvider implements Provider<DialogManager> {
        private final MainComponent mainComponent;

        DialogManagerProvider(MainComponent mainComponent) {
            this.mainComponent = mainComponent;
        }

        @Override
        public DialogManager get() {
            return Preconditions.checkNotNull(mainComponent.dialogManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter forwards each get() to mainComponent.broadcastHelper() and caches nothing. A
     * null result fails with the message below.
     */
    private static class BroadcastHelperProvider implements Provider<BroadcastHelper> {
        private final MainComponent mainComponent;

        BroadcastHelperProvider(MainComponent mainComponent) {
            this.mainComponent = mainComponent;
        }

        @Override
        public BroadcastHelper get() {
            return Preconditions.checkNotNull(mainComponent.broadcastHelper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /** Injects every member of the mobile player fragment, building fresh instances where needed. */
    private MobilePlayerFragment injectMobilePlayerFragment(MobilePlayerFragment fragment) {
        // Members are set in three groups: base-fragment, then player-fragment, then
        // mobile-player. Every value passes through checkNotNull first. If one lookup returns
        // null, the NullPointerException stops injection partway, and every member after that
        // point stays unset on the fragment.
        BaseFragmentInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNull(
                mainComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectBroadcastHelper(fragment, Preconditions.checkNotNull(
                mainComponent.broadcastHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectAppPreferences(fragment, Preconditions.checkNotNull(
                mainComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentInjector.injectLogger(fragment, Preconditions.checkNotNull(
                mainComponent.logger(), "Cannot return null from a non-@Nullable component method"));
        // The player-fragment members begin here. The dialog manager comes straight from the main
        // component rather than from DialogManagerProvider.
        PlayerFragmentInjector.injectDialogManager(fragment, Preconditions.checkNotNull(
                mainComponent.dialogManager(), "Cannot return null from a non-@Nullable component method"));

        // The mapper is looked up once and reused only by PlaybackStarter. Later mapper injections
        // call mainComponent again, so they get the same instance only if the main component
        // returns one.
        ZapiExceptionMapper zapiExceptionMapper = Preconditions.checkNotNull(
                mainComponent.zapiExceptionMapper(), "Cannot return null from a non-@Nullable component method");
        // Reads the companion of ChannelRepository; the value itself is not used.
        Object channelRepositoryCompanion = ChannelRepository.Companion;
        // This WatchIntentFactory only feeds the PlaybackStarter below. The fragment gets its own
        // factory, built the same way but as a separate object tree, so the two share only what
        // mainComponent hands back. The arguments are positional and must follow the constructor
        // order. thumbnailUrlBuilderProvider is dereferenced without a check, so it must be
        // assigned before this method runs.
        WatchIntentFactory watchIntentFactory = new WatchIntentFactory(
                new ChannelRepository(
                        Preconditions.checkNotNull(mainComponent.contentResolver(),
                                "Cannot return null from a non-@Nullable component method"),
                        new CursorReader(new CursorColumnMapper(), new ChannelDataFactory())),
                Preconditions.checkNotNull(mainComponent.networkMonitor(),
                        "Cannot return null from a non-@Nullable component method"),
                new StreamTypeResolver(Preconditions.checkNotNull(mainComponent.castStatus(),
                        "Cannot return null from a non-@Nullable component method")),
                new WatchIntentParamsValidator(
                        new ChannelRepository(
                                Preconditions.checkNotNull(mainComponent.contentResolver(),
                                        "Cannot return null from a non-@Nullable component method"),
                                new CursorReader(new CursorColumnMapper(), new ChannelDataFactory())),
                        Preconditions.checkNotNull(mainComponent.recallPolicy(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.networkMonitor(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ChannelAvailabilityChecker(new StreamQualityProvider(
                                Preconditions.checkNotNull(mainComponent.networkMonitor(),
                                        "Cannot return null from a non-@Nullable component method")))),
                Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.recallPolicy(),
                        "Cannot return null from a non-@Nullable component method"),
                LanguageResolverModule.provideLanguageResolver(Preconditions.checkNotNull(
                        mainComponent.localeProvider(), "Cannot return null from a non-@Nullable component method")),
                new LiveStreamPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new RecordingPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.dateFormatter(),
                                "Cannot return null from a non-@Nullable component method")),
                new RecallPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new TimeshiftFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new AvodPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new TvodRentalFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.sessionStore(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.broadcastHelper(),
                                "Cannot return null from a non-@Nullable component method")),
                new TvodTrailerFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.sessionStore(),
                                "Cannot return null from a non-@Nullable component method")),
                new VodTrailerStream.Factory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method")),
                new VodMovieStream.Factory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.vodStatusRepository(),
                                "Cannot return null from a non-@Nullable component method")),
                new VodEpisodeStream.Factory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.vodStatusRepository(),
                                "Cannot return null from a non-@Nullable component method")),
                new OfflineRecordingPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method")),
                new DrmConfigFactory(
                        Preconditions.checkNotNull(mainComponent.castStatus(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.drmCapabilities(),
                                "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(mainComponent.offlineDownloadSelector(),
                        "Cannot return null from a non-@Nullable component method"),
                thumbnailUrlBuilderProvider.get(),
                new ChannelAvailabilityChecker(new StreamQualityProvider(
                        Preconditions.checkNotNull(mainComponent.networkMonitor(),
                                "Cannot return null from a non-@Nullable component method"))),
                Preconditions.checkNotNull(mainComponent.downloadConfig(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.versionChecker(),
                        "Cannot return null from a non-@Nullable component method"));
        // PlaybackStarter takes the mapper and factory built above, not fresh lookups. The
        // restore-channel use case comes from channelModule instead of mainComponent, which is why
        // its null message names a @Provides method. ResumeBehavior wraps the same
        // streamSettingsCache that the fragment also receives directly.
        PlayerFragmentInjector.injectPlaybackStarter(fragment, new PlaybackStarter(
                zapiExceptionMapper,
                watchIntentFactory,
                Preconditions.checkNotNull(mainComponent.castStatus(),
                        "Cannot return null from a non-@Nullable component method"),
                new ResumeBehavior(Preconditions.checkNotNull(mainComponent.streamSettingsCache(),
                        "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(channelModule.provideRestoreChannelUseCase(),
                        "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(mainComponent.analyticsTracker(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.streamTracker(),
                        "Cannot return null from a non-@Nullable component method"),
                new GetPreferredLanguageUseCase(Preconditions.checkNotNull(mainComponent.languageRepository(),
                        "Cannot return null from a non-@Nullable component method"))));
        // This is a separate lookup, distinct from the local mapper handed to PlaybackStarter
        // above.
        PlayerFragmentInjector.injectZapiExceptionMapper(fragment, Preconditions.checkNotNull(
                mainComponent.zapiExceptionMapper(), "Cannot return null from a non-@Nullable component method"));
        PlayerFragmentInjector.injectEpgRepository(fragment, Preconditions.checkNotNull(
                mainComponent.epgRepository(), "Cannot return null from a non-@Nullable component method"));
        PlayerFragmentInjector.injectProgramHandler(fragment, Preconditions.checkNotNull(
                mainComponent.programHandler(), "Cannot return null from a non-@Nullable component method"));
        PlayerFragmentInjector.injectRecallPolicy(fragment, Preconditions.checkNotNull(
                mainComponent.recallPolicy(), "Cannot return null from a non-@Nullable component method"));
        // A fresh PlayerViewPresenter is built per injection. It gets its own
        // ChannelAvailabilityChecker and StreamQualityProvider, and looks up the exception mapper
        // again instead of reusing the local one.
        PlayerFragmentInjector.injectPlayerViewPresenter(fragment, new PlayerViewPresenter(
                Preconditions.checkNotNull(mainComponent.zapiExceptionMapper(),
                        "Cannot return null from a non-@Nullable component method"),
                new MarkupFormatter(),
                Preconditions.checkNotNull(mainComponent.appSettings(),
                        "Cannot return null from a non-@Nullable component method"),
                new ChannelAvailabilityChecker(new StreamQualityProvider(
                        Preconditions.checkNotNull(mainComponent.networkMonitor(),
                                "Cannot return null from a non-@Nullable component method")))));
        PlayerFragmentInjector.injectToastFactory(fragment, Preconditions.checkNotNull(
                mainComponent.toastFactory(), "Cannot return null from a non-@Nullable component method"));

        // The mobile-player members begin here. The stream settings cache injected next is the one
        // ResumeBehavior wraps above.
        MobilePlayerFragmentInjector.injectSessionStore(fragment, Preconditions.checkNotNull(
                mainComponent.sessionStore(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectStreamSettingsCache(fragment, Preconditions.checkNotNull(
                mainComponent.streamSettingsCache(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectCastController(fragment, Preconditions.checkNotNull(
                mainComponent.castController(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectNavigationController(fragment, Preconditions.checkNotNull(
                mainComponent.navigationController(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNull(
                mainComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectNetworkMonitor(fragment, Preconditions.checkNotNull(
                mainComponent.networkMonitor(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectStringResolver(fragment, Preconditions.checkNotNull(
                mainComponent.stringResolver(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectFavoritesListLoader(fragment, Preconditions.checkNotNull(
                mainComponent.favoritesListLoader(), "Cannot return null from a non-@Nullable component method"));
        // This builds another ChannelRepository, separate from the ones inside the watch-intent
        // factories and RecordingPresenter. They agree only through the shared content resolver
        // they all read.
        MobilePlayerFragmentInjector.injectChannelRepository(fragment, new ChannelRepository(
                Preconditions.checkNotNull(mainComponent.contentResolver(),
                        "Cannot return null from a non-@Nullable component method"),
                new CursorReader(new CursorColumnMapper(), new ChannelDataFactory())));
        MobilePlayerFragmentInjector.injectEasycastManager(fragment, Preconditions.checkNotNull(
                mainComponent.easycastManager(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectCastStateManager(fragment, Preconditions.checkNotNull(
                mainComponent.castStateManager(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectCastStatus(fragment, Preconditions.checkNotNull(
                mainComponent.castStatus(), "Cannot return null from a non-@Nullable component method"));
        // The onboarding steps come from OnboardingModule's static method and are not null-checked
        // here. fragmentHostProvider.get() is called at injection time. That provider and the
        // RecordingPresenter below therefore see whatever host it yields at this moment.
        MobilePlayerFragmentInjector.injectOnboardingPresenter(fragment, new EasycastOnboardingPresenter(
                OnboardingModule.provideOnboardingSteps(),
                Preconditions.checkNotNull(mainComponent.easycastManager(),
                        "Cannot return null from a non-@Nullable component method"),
                this.fragmentHostProvider.get(),
                Preconditions.checkNotNull(mainComponent.appSettings(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.stringResolver(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.appConfig(),
                        "Cannot return null from a non-@Nullable component method")));
        // A new Clock is created for each PlayerStateFactory, so every injected fragment gets its
        // own.
        MobilePlayerFragmentInjector.injectPlayerStateFactory(fragment, new PlayerStateFactory(
                Preconditions.checkNotNull(mainComponent.recallPolicy(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.stringResolver(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.pictureInPictureHelper(),
                        "Cannot return null from a non-@Nullable component method"),
                new Clock()));
        // PlayerInfoProvider takes no dependencies and is created anew for every injected
        // fragment.
        MobilePlayerFragmentInjector.injectPlayerInfoProvider(fragment, new PlayerInfoProvider());
        MobilePlayerFragmentInjector.injectScreenNavigator(fragment, Preconditions.checkNotNull(
                mainComponent.screenNavigator(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectOverlayController(fragment, Preconditions.checkNotNull(
                mainComponent.overlayController(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectOverlayPresenter(fragment, Preconditions.checkNotNull(
                mainComponent.overlayPresenter(), "Cannot return null from a non-@Nullable component method"));
        // AdsPresenter receives the provider itself rather than an AdViewFactory. It decides when,
        // and how often, to call get(). adViewFactoryProvider must be assigned before injection,
        // because nothing here checks it.
        MobilePlayerFragmentInjector.injectAdsPresenter(fragment, new AdsPresenter(
                Preconditions.checkNotNull(mainComponent.resources(),
                        "Cannot return null from a non-@Nullable component method"),
                new AdRepository(Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                        "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(mainComponent.zapiExceptionMapper(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.sessionStore(),
                        "Cannot return null from a non-@Nullable component method"),
                this.adViewFactoryProvider,
                new DensityConverter(Preconditions.checkNotNull(mainComponent.context(),
                        "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(mainComponent.easycastManager(),
                        "Cannot return null from a non-@Nullable component method")));
        // This repeats the argument list used for the PlaybackStarter's factory and builds a
        // second, independent WatchIntentFactory for the fragment. If the constructor changes,
        // both lists must change together, or the two factories will be wired differently.
        MobilePlayerFragmentInjector.injectWatchIntentFactory(fragment, new WatchIntentFactory(
                new ChannelRepository(
                        Preconditions.checkNotNull(mainComponent.contentResolver(),
                                "Cannot return null from a non-@Nullable component method"),
                        new CursorReader(new CursorColumnMapper(), new ChannelDataFactory())),
                Preconditions.checkNotNull(mainComponent.networkMonitor(),
                        "Cannot return null from a non-@Nullable component method"),
                new StreamTypeResolver(Preconditions.checkNotNull(mainComponent.castStatus(),
                        "Cannot return null from a non-@Nullable component method")),
                new WatchIntentParamsValidator(
                        new ChannelRepository(
                                Preconditions.checkNotNull(mainComponent.contentResolver(),
                                        "Cannot return null from a non-@Nullable component method"),
                                new CursorReader(new CursorColumnMapper(), new ChannelDataFactory())),
                        Preconditions.checkNotNull(mainComponent.recallPolicy(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.networkMonitor(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ChannelAvailabilityChecker(new StreamQualityProvider(
                                Preconditions.checkNotNull(mainComponent.networkMonitor(),
                                        "Cannot return null from a non-@Nullable component method")))),
                Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.recallPolicy(),
                        "Cannot return null from a non-@Nullable component method"),
                LanguageResolverModule.provideLanguageResolver(Preconditions.checkNotNull(
                        mainComponent.localeProvider(), "Cannot return null from a non-@Nullable component method")),
                new LiveStreamPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new RecordingPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.dateFormatter(),
                                "Cannot return null from a non-@Nullable component method")),
                new RecallPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new TimeshiftFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new AvodPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new TvodRentalFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.sessionStore(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.broadcastHelper(),
                                "Cannot return null from a non-@Nullable component method")),
                new TvodTrailerFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.sessionStore(),
                                "Cannot return null from a non-@Nullable component method")),
                new VodTrailerStream.Factory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method")),
                new VodMovieStream.Factory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.vodStatusRepository(),
                                "Cannot return null from a non-@Nullable component method")),
                new VodEpisodeStream.Factory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.vodStatusRepository(),
                                "Cannot return null from a non-@Nullable component method")),
                new OfflineRecordingPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method")),
                new DrmConfigFactory(
                        Preconditions.checkNotNull(mainComponent.castStatus(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.drmCapabilities(),
                                "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(mainComponent.offlineDownloadSelector(),
                        "Cannot return null from a non-@Nullable component method"),
                thumbnailUrlBuilderProvider.get(),
                new ChannelAvailabilityChecker(new StreamQualityProvider(
                        Preconditions.checkNotNull(mainComponent.networkMonitor(),
                                "Cannot return null from a non-@Nullable component method"))),
                Preconditions.checkNotNull(mainComponent.downloadConfig(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.versionChecker(),
                        "Cannot return null from a non-@Nullable component method")));
        MobilePlayerFragmentInjector.injectAppConfig(fragment, Preconditions.checkNotNull(
                mainComponent.appConfig(), "Cannot return null from a non-@Nullable component method"));
        // The module's static method builds a new LanguageResolver for this field. Each
        // WatchIntentFactory already built its own, so these are distinct objects over the same
        // locale provider.
        MobilePlayerFragmentInjector.injectLanguageResolver(fragment,
                LanguageResolverModule.provideLanguageResolver(Preconditions.checkNotNull(
                        mainComponent.localeProvider(), "Cannot return null from a non-@Nullable component method")));
        MobilePlayerFragmentInjector.injectVersionChecker(fragment, Preconditions.checkNotNull(
                mainComponent.versionChecker(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectPictureInPictureHelper(fragment, Preconditions.checkNotNull(
                mainComponent.pictureInPictureHelper(), "Cannot return null from a non-@Nullable component method"));
        // Five RecordingRepository objects are built here: one in each of the four use cases and
        // one passed directly. Each has its own ResponseMapper. They share state only through
        // mainComponent.recordingCache(), so cached recordings are visible to all five only as far
        // as that cache holds them. fragmentHostProvider.get() runs during injection, so the host
        // must be obtainable at this point.
        MobilePlayerFragmentInjector.injectRecordingPresenter(fragment, new RecordingPresenter(
                Preconditions.checkNotNull(mainComponent.recordingCache(),
                        "Cannot return null from a non-@Nullable component method"),
                new GetRecordingStateUseCase(new RecordingRepository(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.appSettings(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.recordingCache(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ResponseMapper(),
                        Preconditions.checkNotNull(mainComponent.sessionStore(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.analyticsTracker(),
                                "Cannot return null from a non-@Nullable component method"))),
                new StopSeriesRecordingUseCase(new RecordingRepository(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.appSettings(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.recordingCache(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ResponseMapper(),
                        Preconditions.checkNotNull(mainComponent.sessionStore(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.analyticsTracker(),
                                "Cannot return null from a non-@Nullable component method"))),
                new GetRecordingInfoUseCase(new RecordingRepository(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.appSettings(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.recordingCache(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ResponseMapper(),
                        Preconditions.checkNotNull(mainComponent.sessionStore(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.analyticsTracker(),
                                "Cannot return null from a non-@Nullable component method"))),
                new CancelRecordingUseCase(
                        new RecordingRepository(
                                Preconditions.checkNotNull(mainComponent.zapiClient(),
                                        "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                                        "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(mainComponent.appSettings(),
                                        "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(mainComponent.recordingCache(),
                                        "Cannot return null from a non-@Nullable component method"),
                                new ResponseMapper(),
                                Preconditions.checkNotNull(mainComponent.sessionStore(),
                                        "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(mainComponent.analyticsTracker(),
                                        "Cannot return null from a non-@Nullable component method")),
                        Preconditions.checkNotNull(mainComponent.analyticsTracker(),
                                "Cannot return null from a non-@Nullable component method")),
                this.fragmentHostProvider.get(),
                Preconditions.checkNotNull(mainComponent.stringResolver(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.recallPolicy(),
                        "Cannot return null from a non-@Nullable component method"),
                new ChannelRepository(
                        Preconditions.checkNotNull(mainComponent.contentResolver(),
                                "Cannot return null from a non-@Nullable component method"),
                        new CursorReader(new CursorColumnMapper(), new ChannelDataFactory())),
                Preconditions.checkNotNull(mainComponent.programBottomSheetFactory(),
                        "Cannot return null from a non-@Nullable component method"),
                new ZapiService.Starter(Preconditions.checkNotNull(mainComponent.context(),
                        "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(mainComponent.localRecordingRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.seriesRecordingRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.zapiExceptionMapper(),
                        "Cannot return null from a non-@Nullable component method"),
                new ResponseMapper(),
                new ChannelAvailabilityChecker(new StreamQualityProvider(
                        Preconditions.checkNotNull(mainComponent.networkMonitor(),
                                "Cannot return null from a non-@Nullable component method"))),
                Preconditions.checkNotNull(mainComponent.broadcastHelper(),
                        "Cannot return null from a non-@Nullable component method"),
                new RecordingRepository(
                        Preconditions.checkNotNull(mainComponent.zapiClient(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.appSettings(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.recordingCache(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ResponseMapper(),
                        Preconditions.checkNotNull(mainComponent.sessionStore(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.analyticsTracker(),
                                "Cannot return null from a non-@Nullable component method")),
                new ChannelPlayabilityChecker(
                        Preconditions.checkNotNull(mainComponent.sessionStore(),
                                "Cannot return null from a non-@Nullable component method"),
                        new StreamQualityProvider(Preconditions.checkNotNull(mainComponent.networkMonitor(),
                                "Cannot return null from a non-@Nullable component method"))),
                new DeleteLocalRecordingUseCase(
                        Preconditions.checkNotNull(mainComponent.localRecordingRepository(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.analyticsTracker(),
                                "Cannot return null from a non-@Nullable component method")),
                new GetLocalRecordingsUseCase(
                        Preconditions.checkNotNull(mainComponent.localRecordingRepository(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.analyticsTracker(),
                                "Cannot return null from a non-@Nullable component method"))));
        // The same provider also supplies both WatchIntentFactories. Whether the three receive one
        // ThumbnailUrlBuilder depends only on that provider.
        MobilePlayerFragmentInjector.injectThumbnailUrlBuilder(fragment, thumbnailUrlBuilderProvider.get());
        // This ChannelPlayabilityChecker is separate from the one given to RecordingPresenter.
        // Both read sessionStore, but each gets its own StreamQualityProvider.
        MobilePlayerFragmentInjector.injectChannelPlayabilityChecker(fragment, new ChannelPlayabilityChecker(
                Preconditions.checkNotNull(mainComponent.sessionStore(),
                        "Cannot return null from a non-@Nullable component method"),
                new StreamQualityProvider(Preconditions.checkNotNull(mainComponent.networkMonitor(),
                        "Cannot return null from a non-@Nullable component method"))));
        // These two providers are passed through unresolved. The controller and adapter are
        // created only when the fragment calls get(), not during injection. Both fields must
        // already be set when this runs.
        MobilePlayerFragmentInjector.injectMediaPlayerControllerProvider(fragment, mediaPlayerControllerProvider);
        MobilePlayerFragmentInjector.injectContentAdapterProvider(fragment, contentAdapterProvider);
        MobilePlayerFragmentInjector.injectSnackbarDisplayer(fragment, Preconditions.checkNotNull(
                mainComponent.snackbarDisplayer(), "Cannot return null from a non-@Nullable component method"));
        // This returns the same fragment it was given, now injected, so the call can be chained.
        return fragment;
    }
}
