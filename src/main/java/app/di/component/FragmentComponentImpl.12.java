package app.di.component;

import android.content.ContentResolver;
import android.content.Context;

import app.base.AppSettings;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelDataRepository;
import app.channel.data.ChannelQualityProvider;
import app.di.main.AppComponent;
import app.adapter.DelegateAdapterFactory;
import app.adapter.DelegateManagerFactory;
import app.ads.AdRepository;
import app.ads.GuideAdLoader;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.RecordingRepository;
import app.recording.series.SeriesRecordingRepository;
import app.presenter.channel.RecordingSearchDataSource;
import app.di.factory.StopSeriesRecordingUseCase;
import app.feature.youthpin.YouthPinPresenter;
import app.fragment.BaseFragmentMembersInjector;
import hub.teasercollection.RecordingPlayingSource;
import app.channel.RecordingQueryLoader;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.util2.ChannelCursorReader;
import app.util2.HtmlFormatter;
import app.util2.LocalBroadcastHelper;
import app.util2.OrientationProvider;
import app.util2.PlayServicesChecker;
import app.util2.PublisherAdLoader;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.VersionChecker;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.login.BaseForgotPasswordStateView;
import com.lanvonex.core.component.login.BaseLoginStateView;
import com.lanvonex.core.component.login.InProgressStateView;
import com.lanvonex.core.component.login.LoginPresenter;
import com.lanvonex.core.component.login.SsoLoginPresenter;
import com.lanvonex.core.component.shop.data.CatalogUpdateScheduler;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.views.recyclerview.ItemDividerDecorationFactory;
import com.lanvonex.mobile.carousel.CarouselHelper;
import com.lanvonex.mobile.components.common.PlayerTabFragment_MembersInjector;
import com.lanvonex.mobile.components.common.TabFragment_MembersInjector;
import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;
import com.lanvonex.mobile.components.guide.GuideControllerMembersInjector;
import com.lanvonex.mobile.components.guide.GuideTabFragment;
import com.lanvonex.mobile.components.guide.GuideTabFragmentPresenter;
import com.lanvonex.mobile.components.livepreview.LivePreviewScreen;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.LoginFragment_MembersInjector;
import com.lanvonex.mobile.components.login.LoginStatePresenter;
import com.lanvonex.mobile.components.login.RegisterStateView;
import com.lanvonex.mobile.components.login.SignUpPresenter;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter;
import com.lanvonex.mobile.components.recording.list.RecordingsListAdapter_Factory;
import com.lanvonex.mobile.components.recording.list.RecordingsListFragment;
import com.lanvonex.mobile.components.recording.list.RecordingsListFragmentInjector;
import com.lanvonex.mobile.image.MarqueeSizer;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Builds fragment members from the getters of one AppComponent. Every non-null dependency is
 * wrapped in Preconditions.checkNotNull, so a null from the AppComponent throws a
 * NullPointerException carrying the given message during injection, not later when the fragment
 * first uses the member. Nothing is cached between inject calls: each call builds fresh
 * presenters, views and schedulers.
 */
public final class FragmentComponentImpl implements FragmentComponent {
    private Provider<RecordingRepository> recordingRepositoryProvider;
    private Provider<ZapiClient> retrofitServiceProvider;
    private Provider<ZapiService2> zapiServiceProvider;
    private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;
    private Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;
    private Provider<ChannelCursorReader> channelCursorReaderProvider;
    private Provider<ChannelDataRepository> channelDataRepositoryProvider;
    private Provider<LocalRecordingRepository> localRecordingProvider;
    private Provider<ChannelQualityProvider> channelQualityProviderProvider;
    private Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;
    private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;
    private Provider<FetchLocalRecordingUseCase> fetchLocalRecordingUseCaseProvider;
    /**
     * Read by every inject method and by none of the Provider fields. It must be set before any
     * inject method runs, or the first getter call throws a NullPointerException.
     */
    private AppComponent appComponent2;
    private Provider<ProgramTimeFormatter> utilProvider;
    private Provider<RecordingViewHolderPresenter> recordingListProvider;
    private Provider<RecordingViewHolder> recordingViewHolderProvider;
    private Provider<StringResolver> stringResolverProvider;
    private Provider<RecordingQueryLoader> recordingQueryLoaderProvider;
    private Provider<RecordingPlayingSource> tvodProvider;
    private Provider<RecordingSearchDataSource> recordingSearchDataSourceProvider;
    private Provider<OrientationProvider> orientationProviderProvider;
    private Provider<PublisherAdLoader> publisherAdLoaderProvider;
    private Provider<YouthPinPresenter> youthPinPresenterProvider;
    private Provider<MarqueeSizer> marqueeSizerProvider;
    /**
     * Dereferenced directly by the guide and live preview inject methods. It must be assigned
     * before either runs, and get() is called once per injected fragment.
     */
    private Provider<androidx.fragment.app.h_2> fragmentManagerProvider2;

    /**
     * Sets the four shared base members first, then builds the login state graph bottom-up. Each
     * presenter is built before the state view that takes it, and all state views are built before
     * the LoginStatePresenter that receives them. Reordering these locals breaks compilation,
     * because a later constructor would name a variable not yet declared.
     */
    private LoginFragment injectLoginFragment2(LoginFragment instance) {
        BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent2.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(this.appComponent2.getLocalBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.appComponent2.getLeakCanaryController(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(this.appComponent2.getLogger(), "Cannot return null from a non-@Nullable component method"));
        // SignUpPresenter is passed only to RegisterStateView, and LoginPresenter only to
        // BaseForgotPasswordStateView. Each login fragment gets its own pair.
        SignUpPresenter signUpPresenter = new SignUpPresenter(Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getSessionStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getProgramTimeFormatter(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getZapiClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getGraphRequestFactory(), "Cannot return null from a non-@Nullable component method"));
        LoginPresenter loginPresenter = new LoginPresenter(Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getZapiClient(), "Cannot return null from a non-@Nullable component method"));
        // The context is fetched once here and reused for PlayServicesChecker. The later state
        // views call getAppContext again, each through its own null check.
        Context context = Preconditions.checkNotNull(this.appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method");
        AppComponent mainComponent = this.appComponent2;
        PlayServicesChecker playServicesChecker = new PlayServicesChecker(context, Preconditions.checkNotNull(mainComponent.getGoogleApi(), "Cannot return null from a non-@Nullable component method"));
        // Four arguments skip the null check: the Google API client, the Amazon auth manager and
        // the two Facebook managers. A null from those getters reaches SsoLoginPresenter
        // unchanged, and no exception is raised here. Adding a check would turn that null into an
        // injection-time crash. PlayServicesChecker must already exist because it is a constructor
        // argument, and a new HtmlFormatter is made per fragment.
        SsoLoginPresenter ssoLoginPresenter = new SsoLoginPresenter(this.appComponent2.getGoogleApiClient(), this.appComponent2.getAmazonAuthManager(), Preconditions.checkNotNull(this.appComponent2.getSsoLogoutHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getAppSettings(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getSessionStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getZapiClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"), this.appComponent2.getFacebookCallbackManager(), this.appComponent2.getFacebookLoginManager(), Preconditions.checkNotNull(this.appComponent2.getGoogleSignInClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getAppConfig(), "Cannot return null from a non-@Nullable component method"), playServicesChecker, new HtmlFormatter());
        BaseLoginStateView baseLoginStateView = new BaseLoginStateView(ssoLoginPresenter, Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getToastFactory(), "Cannot return null from a non-@Nullable component method"));
        InProgressStateView inProgressStateView = new InProgressStateView(Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"));
        BaseForgotPasswordStateView baseForgotPasswordStateView = new BaseForgotPasswordStateView(loginPresenter, Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"));
        RegisterStateView registerStateView = new RegisterStateView(signUpPresenter, Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), new CarouselHelper(Preconditions.checkNotNull(this.appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method")));
        // The LoginStatePresenter takes the four state views built above and is the only holder of
        // them. Injecting it last among the presenters keeps every view it depends on fully
        // constructed.
        LoginFragment_MembersInjector.injectLoginStatePresenter(instance, new LoginStatePresenter(Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), baseLoginStateView, inProgressStateView, baseForgotPasswordStateView, registerStateView, Preconditions.checkNotNull(this.appComponent2.getDialogHelper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getAppConfig(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getToastFactory(), "Cannot return null from a non-@Nullable component method")));
        LoginFragment_MembersInjector.injectStateCoordinator(instance, Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"));
        // The three schedulers each get their own instance but share the WorkManager returned by
        // the component.
        LoginFragment_MembersInjector.injectChannelHelper(instance, new ChannelsUpdateScheduler(Preconditions.checkNotNull(this.appComponent2.getWorkManager(), "Cannot return null from a non-@Nullable component method")));
        LoginFragment_MembersInjector.injectEpgHelper(instance, new EpgUpdateScheduler(Preconditions.checkNotNull(this.appComponent2.getWorkManager(), "Cannot return null from a non-@Nullable component method")));
        LoginFragment_MembersInjector.injectShopHelper(instance, new CatalogUpdateScheduler(Preconditions.checkNotNull(this.appComponent2.getWorkManager(), "Cannot return null from a non-@Nullable component method")));
        return instance;
    }

    /**
     * Sets the base members, then the tab members, then the guide members, the same order as the
     * live preview method plus the guide-specific steps.
     */
    private GuideTabFragment injectGuideFragment(GuideTabFragment instance) {
        BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent2.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(this.appComponent2.getLocalBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.appComponent2.getLeakCanaryController(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(this.appComponent2.getLogger(), "Cannot return null from a non-@Nullable component method"));
        // A new TabPagerAdapter per fragment, built around the fragment manager taken from
        // fragmentManagerProvider2 at this point.
        TabFragment_MembersInjector.injectPagerAdapter(instance, new TabPagerAdapter(Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), this.fragmentManagerProvider2.get(), Preconditions.checkNotNull(this.appComponent2.getDateFormatter(), "Cannot return null from a non-@Nullable component method")));
        PlayerTabFragment_MembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.appComponent2.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
        // The ad chain is built inside out: AdRepository over the ZapiService, then GuideAdLoader,
        // then the presenter. None of these objects are shared with other fragments.
        GuideTabFragmentPresenter guideTabFragmentPresenter = new GuideTabFragmentPresenter(new GuideAdLoader(new AdRepository(Preconditions.checkNotNull(this.appComponent2.getZapiService(), "Cannot return null from a non-@Nullable component method"))), Preconditions.checkNotNull(this.appComponent2.getSessionStore(), "Cannot return null from a non-@Nullable component method"));
        GuideControllerMembersInjector.injectDataSource(instance, guideTabFragmentPresenter);
        // The Provider itself is injected, not an instance from it, so the fragment decides when
        // and how often get() is called. This field must be non-null when this method runs.
        GuideControllerMembersInjector.injectProvider(instance, this.publisherAdLoaderProvider);
        return instance;
    }

    /**
     * Same base and tab steps as the guide method, without a presenter or ad loader.
     */
    private LivePreviewScreen injectLivePreviewFragment(LivePreviewScreen instance) {
        BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent2.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(this.appComponent2.getLocalBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.appComponent2.getLeakCanaryController(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(this.appComponent2.getLogger(), "Cannot return null from a non-@Nullable component method"));
        TabFragment_MembersInjector.injectPagerAdapter(instance, new TabPagerAdapter(Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), this.fragmentManagerProvider2.get(), Preconditions.checkNotNull(this.appComponent2.getDateFormatter(), "Cannot return null from a non-@Nullable component method")));
        PlayerTabFragment_MembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.appComponent2.getAppSettings(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Every RecordingsListFragmentInjector call is named inject, and Java picks the overload from
     * the static type of the argument. Changing an argument's declared type can silently route it
     * to a different overload or fail to compile.
     */
    private RecordingsListFragment injectRecordingsListFragment2(RecordingsListFragment instance) {
        BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent2.getAnalyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(this.appComponent2.getLocalBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.appComponent2.getLeakCanaryController(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(this.appComponent2.getLogger(), "Cannot return null from a non-@Nullable component method"));
        RecordingsListFragmentInjector.inject(instance, Preconditions.checkNotNull(this.appComponent2.getZapiClient(), "Cannot return null from a non-@Nullable component method"));
        RecordingsListFragmentInjector.inject(instance, Preconditions.checkNotNull(this.appComponent2.getNetworkMonitor(), "Cannot return null from a non-@Nullable component method"));
        // recordingQueryLoaderProvider is dereferenced here, so it must be assigned before this
        // method runs. One loader is taken per injected fragment.
        RecordingsListFragmentInjector.inject(instance, this.recordingQueryLoaderProvider.get());
        RecordingsListFragmentInjector.inject(instance, DelegateAdapterFactory.create(DelegateManagerFactory.create()));
        // The adapter factory receives the view holder Provider rather than a single holder,
        // leaving holders to be obtained through it.
        RecordingsListFragmentInjector.inject(instance, RecordingsListAdapter_Factory.create(this.recordingViewHolderProvider));
        RecordingsListFragmentInjector.inject(instance, ItemDividerDecorationFactory.provideItemDividerDecoration(Preconditions.checkNotNull(this.appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method")));
        RecordingsListFragmentInjector.inject(instance, Preconditions.checkNotNull(this.appComponent2.getToastFactory(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Adapts one AppComponent getter to a Provider. Nothing is cached: every get() calls the
     * getter again and throws if it returns null. The other Supplier classes below follow the same
     * rule for their own getter.
     */
    private static class AppSettingsSupplier implements Provider<AppSettings> {
        private final AppComponent component;

        AppSettingsSupplier(AppComponent component2) {
            this.component = component2;
        }

        @Override
        public AppSettings get() {
            return Preconditions.checkNotNull(this.component.getAppSettings(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() asks the component again and rejects a null ContentResolver.
     */
    private static class ContentResolverSupplier implements Provider<ContentResolver> {
        private final AppComponent component;

        ContentResolverSupplier(AppComponent component2) {
            this.component = component2;
        }

        @Override
        public ContentResolver get() {
            return Preconditions.checkNotNull(this.component.getContentResolver(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() asks the component again and rejects a null LocalRecordingRepository.
     */
    private static class LocalRecordingRepositorySupplier implements Provider<LocalRecordingRepository> {
        private final AppComponent component;

        LocalRecordingRepositorySupplier(AppComponent component2) {
            this.component = component2;
        }

        @Override
        public LocalRecordingRepository get() {
            return Preconditions.checkNotNull(this.component.getLocalRecordingRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() asks the component again and rejects a null RecordingActionsProvider.
     */
    private static class RecordingActionsSupplier implements Provider<RecordingActionsProvider> {
        private final AppComponent component;

        RecordingActionsSupplier(AppComponent component2) {
            this.component = component2;
        }

        @Override
        public RecordingActionsProvider get() {
            return Preconditions.checkNotNull(this.component.getRecordingActionsProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() asks the component again and rejects a null WatchManager.
     */
    private static class WatchManagerSupplier implements Provider<WatchManager> {
        private final AppComponent component;

        WatchManagerSupplier(AppComponent component2) {
            this.component = component2;
        }

        @Override
        public WatchManager get() {
            return Preconditions.checkNotNull(this.component.getWatchManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() calls the same getter the inject methods use for the broadcast member, and
     * rejects null.
     */
    private static class LocalBroadcastHelperSupplier implements Provider<LocalBroadcastHelper> {
        private final AppComponent component;

        LocalBroadcastHelperSupplier(AppComponent component2) {
            this.component = component2;
        }

        @Override
        public LocalBroadcastHelper get() {
            return Preconditions.checkNotNull(this.component.getLocalBroadcastHelper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() asks the component again and rejects a null RecordingSnackbar.
     */
    private static class RecordingSnackbarSupplier implements Provider<RecordingSnackbar> {
        private final AppComponent component;

        RecordingSnackbarSupplier(AppComponent component2) {
            this.component = component2;
        }

        @Override
        public RecordingSnackbar get() {
            return Preconditions.checkNotNull(this.component.getRecordingSnackbar(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() asks the component again and rejects a null VersionChecker.
     */
    private static class VersionCheckerSupplier implements Provider<VersionChecker> {
        private final AppComponent component;

        VersionCheckerSupplier(AppComponent component2) {
            this.component = component2;
        }

        @Override
        public VersionChecker get() {
            return Preconditions.checkNotNull(this.component.getVersionChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }
}
