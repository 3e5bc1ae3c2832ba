package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import app.base.DefaultAppConfig;
import app.channel.FavoritesLoader;
import app.channel.RecordingQueryLoader;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.channel.data.ChannelQualityProvider;
import app.deeplink.DeepLinkHandler;
import app.di.main.AppComponent;
import app.fragment.BaseFragment;
import app.fragment.BaseFragmentMembersInjector;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.prefs.SessionStore;
import hub.teasercollection.RecordingPlayingSource;
import app.di.factory.RecordingStateUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import app.feature.youthpin.YouthPinPresenter;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.RecordingRepository;
import app.recording.series.SeriesRecordingRepository;
import app.presenter.channel.RecordingSearchDataSource;
import app.util2.ChannelCursorReader;
import app.util2.Clock;
import app.util2.ColorFormatter;
import app.util2.DateFormatter;
import app.util.DateHelper;
import app.util2.DialogHelper;
import app.util2.LeakCanaryController;
import app.util2.LocalBroadcastHelper;
import app.util2.NetworkMonitor;
import app.util2.OrientationProvider;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.VersionChecker;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DensityConverter;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.m1.Logger;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactoryProvider;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListAdapter;
import com.lanvonex.mobile.components.channel.list.ChannelListFragmentMembersInjector;
import com.lanvonex.mobile.components.channel.list.ChannelListPresenter;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.guide.GuideFavoritesFragment;
import com.lanvonex.mobile.components.guide.GuideFragment;
import com.lanvonex.mobile.components.guide.GuideFragmentMembersInjector;
import com.lanvonex.mobile.components.guide.GuidePresenterFactory;
import com.lanvonex.mobile.components.guide.RefreshTimer;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter;
import com.lanvonex.mobile.image.MarqueeSizer;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Dagger component that injects fragments with dependencies taken from the app component.
 */
public final class FragmentComponentImpl implements MainComponent {

    private Provider<RecordingRepository> recordingRepositoryProvider;

    private Provider<ZapiClient> zapiClientProvider;

    private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;

    private Provider<RecordingStateUseCase> recordingStateUseCaseProvider;

    private Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;

    private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

    private Provider<ChannelQualityProvider> channelQualityProviderProvider;

    private Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

    private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;

    private Provider<FetchLocalRecordingUseCase> fetchLocalRecordingUseCaseProvider;

    /**
     * This is the source of every dependency not constructed in this class. It must be non-null
     * before any inject method or adapter get() runs, because each one dereferences it
     * immediately.
     */
    private AppComponent appComponent;

    private Provider<ProgramTimeFormatter> programTimeFormatterProvider;

    private Provider<BaseFragment> baseFragmentProvider;

    private Provider<RecordingViewHolderPresenter> recordingViewHolderPresenterProvider;

    private Provider<RecordingViewHolder> recordingViewHolderProvider;

    private Provider<StringResolver> stringResolverProvider;

    /**
     * get() is called once per injected guide or channel-list fragment. Whether those fragments
     * share one loader depends on how this provider is scoped.
     */
    private Provider<RecordingQueryLoader> recordingQueryLoaderProvider;

    private Provider<RecordingSearchDataSource> recordingSearchDataSourceProvider;

    private Provider<RecordingPresenter> recordingPresenterProvider;

    private Provider<Resources> resourcesProvider;

    private Provider<ToastFactory> toastFactoryProvider;

    private Provider<RecordingPlayingSource> recordingPlayingSourceProvider;

    private Provider<OrientationProvider> orientationProviderProvider;

    private Provider<YouthPinPresenter> youthPinPresenterProvider;

    /**
     * Only injectChannelFavoriteFragment reads this, and it must be set before that method is
     * called.
     */
    private FeatureModule featureModule;

    private Provider<MarqueeSizer> marqueeSizerProvider;

    /**
     * This exposes one AppComponent getter as a Provider. get() asks the component on every call
     * and caches nothing, so scoping is whatever the getter gives. A null result throws
     * NullPointerException with the fixed message rather than being passed on.
     */
    private static class VersionCheckerProvider implements Provider<VersionChecker> {
        private final AppComponent component;

        VersionCheckerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public VersionChecker get() {
            // This cast only narrows the checkNotNull return type. Preconditions.checkNotNull
            // returns its argument unchanged when it is non-null.
            return (VersionChecker) Preconditions.checkNotNull(component.getVersionChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This follows the VersionCheckerProvider pattern for getRecordingSnackbar: each get()
     * delegates to the component, and a null result throws NullPointerException.
     */
    private static class RecordingSnackbarProvider implements Provider<RecordingSnackbar> {
        private final AppComponent component;

        RecordingSnackbarProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RecordingSnackbar get() {
            return (RecordingSnackbar) Preconditions.checkNotNull(component.getRecordingSnackbar(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This follows the VersionCheckerProvider pattern for getDialogHelper: each get() delegates to
     * the component, and a null result throws NullPointerException.
     */
    private static class DialogHelperProvider implements Provider<DialogHelper> {
        private final AppComponent component;

        DialogHelperProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public DialogHelper get() {
            return (DialogHelper) Preconditions.checkNotNull(component.getDialogHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This follows the VersionCheckerProvider pattern for getWatchManager: each get() delegates to
     * the component, and a null result throws NullPointerException.
     */
    private static class WatchManagerProvider implements Provider<WatchManager> {
        private final AppComponent component;

        WatchManagerProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public WatchManager get() {
            return (WatchManager) Preconditions.checkNotNull(component.getWatchManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This follows the VersionCheckerProvider pattern for getRecordingActionsProvider. The
     * injectGuideFragment methods call the component getter directly instead of going through this
     * class.
     */
    private static class RecordingActionsProviderProvider implements Provider<RecordingActionsProvider> {
        private final AppComponent component;

        RecordingActionsProviderProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public RecordingActionsProvider get() {
            return (RecordingActionsProvider) Preconditions.checkNotNull(component.getRecordingActionsProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This follows the VersionCheckerProvider pattern for getProgramBottomSheetFactory: each get()
     * delegates to the component, and a null result throws NullPointerException.
     */
    private static class ProgramBottomSheetFactoryProvider implements Provider<ProgramBottomSheetDialogFragment.Factory> {
        private final AppComponent component;

        ProgramBottomSheetFactoryProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ProgramBottomSheetDialogFragment.Factory get() {
            return (ProgramBottomSheetDialogFragment.Factory) Preconditions.checkNotNull(component.getProgramBottomSheetFactory(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This follows the VersionCheckerProvider pattern for getContentResolver: each get() delegates
     * to the component, and a null result throws NullPointerException.
     */
    private static class ContentResolverProvider implements Provider<ContentResolver> {
        private final AppComponent component;

        ContentResolverProvider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ContentResolver get() {
            return (ContentResolver) Preconditions.checkNotNull(component.getContentResolver(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This follows the VersionCheckerProvider pattern for getZapiService2: each get() delegates to
     * the component, and a null result throws NullPointerException.
     */
    private static class ZapiService2Provider implements Provider<ZapiService2> {
        private final AppComponent component;

        ZapiService2Provider(AppComponent component) {
            this.component = component;
        }

        @Override
        public ZapiService2 get() {
            return (ZapiService2) Preconditions.checkNotNull(component.getZapiService2(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Members are set in order: BaseFragment members, then the presenter, then the helper.
     * Injection is not atomic, so a NullPointerException from a later getter leaves the earlier
     * members set on the fragment. The same instance is returned so the caller can chain.
     */
    private GuideFragment injectGuideFragment(GuideFragment instance) {
        // Each BaseFragment member is fetched from appComponent at this point. A null getter
        // result stops injection here, before any GuideFragment member is set.
        BaseFragmentMembersInjector.injectAnalytics(instance, (AnalyticsTracker) Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, (LocalBroadcastHelper) Preconditions.checkNotNull(appComponent.getLocalBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, (LeakCanaryController) Preconditions.checkNotNull(appComponent.getLeakCanaryController(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        // A new presenter is built for every injected fragment, together with its own
        // DeepLinkHandler, DateFormatter, RefreshTimer, ChannelCursorReader and
        // EpgUpdateScheduler. Objects from appComponent are whatever its getters return.
        // getZapiClient, getSessionStore, getAppContext and getStringResolver are each called
        // twice here, so the presenter and the DeepLinkHandler share an instance only if the
        // getter returns the same one each time. A null from any getter throws
        // NullPointerException before the presenter exists.
        GuideFragmentMembersInjector.injectPresenter(instance, GuidePresenterFactory.create((SessionStore) Preconditions.checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method"), (Resources) Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method"), (ZapiClient) Preconditions.checkNotNull(appComponent.getZapiClient(), "Cannot return null from a non-@Nullable component method"), (FavoritesLoader) Preconditions.checkNotNull(appComponent.getFavoritesLoader(), "Cannot return null from a non-@Nullable component method"), new DensityConverter((Context) Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method")), (RecallPolicy) Preconditions.checkNotNull(appComponent.getRecallPolicy(), "Cannot return null from a non-@Nullable component method"), new ChannelCursorReader(new GsonProvider(), new ChannelData.ChannelDataFactory()), new ColorFormatter(), recordingQueryLoaderProvider.get(), new DeepLinkHandler((StringResolver) Preconditions.checkNotNull(appComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method"), (ZapiClient) Preconditions.checkNotNull(appComponent.getZapiClient(), "Cannot return null from a non-@Nullable component method"), (DefaultAppConfig) Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method"), (SessionStore) Preconditions.checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method")), new DateFormatter((Context) Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), (StringResolver) Preconditions.checkNotNull(appComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method")), new RefreshTimer(new Clock()), (RecordingActionsProvider) Preconditions.checkNotNull(appComponent.getRecordingActionsProvider(), "Cannot return null from a non-@Nullable component method"), (DateHelper) Preconditions.checkNotNull(appComponent.getDateHelper(), "Cannot return null from a non-@Nullable component method"), (LocalRecordingRepository) Preconditions.checkNotNull(appComponent.getLocalRecordingRepository(), "Cannot return null from a non-@Nullable component method"), new EpgUpdateScheduler((androidx.work.t) Preconditions.checkNotNull(appComponent.getWorkManager(), "Cannot return null from a non-@Nullable component method"))));
        GuideFragmentMembersInjector.injectHelper(instance, (VersionChecker) Preconditions.checkNotNull(appComponent.getVersionChecker(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private GuideFavoritesFragment injectGuideFavoritesFragment(GuideFavoritesFragment instance) {
        // These BaseFragment members are the same as in the other inject methods. Keep them in
        // step when a BaseFragment member is added.
        BaseFragmentMembersInjector.injectAnalytics(instance, (AnalyticsTracker) Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, (LocalBroadcastHelper) Preconditions.checkNotNull(appComponent.getLocalBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, (LeakCanaryController) Preconditions.checkNotNull(appComponent.getLeakCanaryController(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        // This builds the same presenter argument for argument as injectGuideFragment, through the
        // same GuideFragmentMembersInjector. When the presenter's dependencies change, both
        // methods must be changed together or the two fragments will be wired differently.
        GuideFragmentMembersInjector.injectPresenter(instance, GuidePresenterFactory.create((SessionStore) Preconditions.checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method"), (Resources) Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method"), (ZapiClient) Preconditions.checkNotNull(appComponent.getZapiClient(), "Cannot return null from a non-@Nullable component method"), (FavoritesLoader) Preconditions.checkNotNull(appComponent.getFavoritesLoader(), "Cannot return null from a non-@Nullable component method"), new DensityConverter((Context) Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method")), (RecallPolicy) Preconditions.checkNotNull(appComponent.getRecallPolicy(), "Cannot return null from a non-@Nullable component method"), new ChannelCursorReader(new GsonProvider(), new ChannelData.ChannelDataFactory()), new ColorFormatter(), recordingQueryLoaderProvider.get(), new DeepLinkHandler((StringResolver) Preconditions.checkNotNull(appComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method"), (ZapiClient) Preconditions.checkNotNull(appComponent.getZapiClient(), "Cannot return null from a non-@Nullable component method"), (DefaultAppConfig) Preconditions.checkNotNull(appComponent.getAppConfig(), "Cannot return null from a non-@Nullable component method"), (SessionStore) Preconditions.checkNotNull(appComponent.getSessionStore(), "Cannot return null from a non-@Nullable component method")), new DateFormatter((Context) Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), (StringResolver) Preconditions.checkNotNull(appComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method")), new RefreshTimer(new Clock()), (RecordingActionsProvider) Preconditions.checkNotNull(appComponent.getRecordingActionsProvider(), "Cannot return null from a non-@Nullable component method"), (DateHelper) Preconditions.checkNotNull(appComponent.getDateHelper(), "Cannot return null from a non-@Nullable component method"), (LocalRecordingRepository) Preconditions.checkNotNull(appComponent.getLocalRecordingRepository(), "Cannot return null from a non-@Nullable component method"), new EpgUpdateScheduler((androidx.work.t) Preconditions.checkNotNull(appComponent.getWorkManager(), "Cannot return null from a non-@Nullable component method"))));
        GuideFragmentMembersInjector.injectHelper(instance, (VersionChecker) Preconditions.checkNotNull(appComponent.getVersionChecker(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * This fragment gets the BaseFragment members plus the ChannelListFragment members. Unlike the
     * guide fragments, its presenter comes from featureModule, not from a factory called here.
     */
    private ChannelFavoriteFragment injectChannelFavoriteFragment(ChannelFavoriteFragment instance) {
        // These BaseFragment members are the same as in the other inject methods. Keep them in
        // step when a BaseFragment member is added.
        BaseFragmentMembersInjector.injectAnalytics(instance, (AnalyticsTracker) Preconditions.checkNotNull(appComponent.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, (LocalBroadcastHelper) Preconditions.checkNotNull(appComponent.getLocalBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, (LeakCanaryController) Preconditions.checkNotNull(appComponent.getLeakCanaryController(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, (Logger) Preconditions.checkNotNull(appComponent.getLogger(), "Cannot return null from a non-@Nullable component method"));
        // baseFragmentProvider.get() is read at injection time, so that provider must already be
        // assigned. Each fragment gets its own ChannelListAdapter and ZapiService.Starter.
        ChannelListFragmentMembersInjector.injectChannelListAdapter(instance, new ChannelListAdapter(ViewHolderFactoryProvider.newInstance(baseFragmentProvider.get(), (ToastFactory) Preconditions.checkNotNull(appComponent.getToastFactory(), "Cannot return null from a non-@Nullable component method")), new ZapiService.Starter((Context) Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method")), (StringResolver) Preconditions.checkNotNull(appComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method")));
        // The VersionChecker is passed to injectSettings here, while the guide fragments pass it
        // to injectHelper. Each injector decides what the value is used for.
        ChannelListFragmentMembersInjector.injectSettings(instance, (VersionChecker) Preconditions.checkNotNull(appComponent.getVersionChecker(), "Cannot return null from a non-@Nullable component method"));
        ChannelListFragmentMembersInjector.injectDialogHelper(instance, (DialogHelper) Preconditions.checkNotNull(appComponent.getDialogHelper(), "Cannot return null from a non-@Nullable component method"));
        // The module's result is null-checked with the @Provides message, so a null presenter
        // fails injection with NullPointerException. featureModule is dereferenced here without a
        // check, so it must be assigned before this method runs. The ChannelAvailabilityChecker
        // and its ChannelQualityProvider are created fresh for each fragment.
        ChannelListFragmentMembersInjector.injectFragmentPresenter(instance, (ChannelListPresenter) Preconditions.checkNotNull(featureModule.provideChannelListPresenter((FavoritesLoader) Preconditions.checkNotNull(appComponent.getFavoritesLoader(), "Cannot return null from a non-@Nullable component method"), (NetworkMonitor) Preconditions.checkNotNull(appComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"), (EpgRepository) Preconditions.checkNotNull(appComponent.getEpgRepository(), "Cannot return null from a non-@Nullable component method"), recordingQueryLoaderProvider.get(), new ChannelAvailabilityChecker(new ChannelQualityProvider((NetworkMonitor) Preconditions.checkNotNull(appComponent.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method")))), "Cannot return null from a non-@Nullable @Provides method"));
        return instance;
    }
}
