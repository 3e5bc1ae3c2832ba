package app.di.component;

import android.content.ContentResolver;
import app.base.AppSettings;
import app.channel.RecordingQueryLoader;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelQualityProvider;
import app.deeplink.DeepLinkHandler;
import app.di.main.MainComponent;
import app.fragment.BaseFragmentMembersInjector;
import app.fragment.FragmentHelper;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.prefs.CatalogStoreFactory;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.SeriesRecordingRepository;
import hub.teasercollection.RecordingPlayingSource;
import app.di.factory.StopSeriesRecordingUseCase;
import app.util2.IntentFactory;
import app.util2.OrientationProvider;
import app.util2.PlayServicesChecker;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.UriBuilderFactory;
import app.util2.VersionChecker;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.shop.data.CatalogUpdateScheduler;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactoryProvider;
import com.lanvonex.mobile.components.channel.list.ChannelListAdapter;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListFragmentMembersInjector;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter;
import com.lanvonex.mobile.injection.ShopFragment;
import com.lanvonex.mobile.features.shop.ShopFragmentMembersInjector;
import com.lanvonex.mobile.features.shop.ShopPresenter;
import com.lanvonex.mobile.image.MarqueeSizer;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Supplies fragment members from a MainComponent and a FeatureModule. Both fields must be set
 * before either inject method runs, because every injection reads them directly. Each injection
 * builds its objects anew, so nothing built here is shared between two injected fragments.
 */
public final class FragmentComponentImpl implements FragmentComponent {
    private Provider<ZapiClient> zapiClientProvider;
    private Provider<AppSettings> appSettingsProvider;
    private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;
    private Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;
    private Provider<OrientationProvider> orientationProviderProvider;
    private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;
    private Provider<ChannelQualityProvider> channelQualityProviderProvider;
    private Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;
    private Provider<FetchLocalRecordingUseCase> fetchLocalRecordingUseCaseProvider;
    private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;
    /**
     * Source of all app-wide objects. Each accessor result is wrapped in
     * Preconditions.checkNotNull, so a null surfaces as a NullPointerException carrying the
     * message text at injection time, not later inside the fragment.
     */
    private MainComponent mainComponent;
    private Provider<ProgramTimeFormatter> programTimeFormatterProvider;
    private Provider<FragmentHelper> fragmentHelperProvider;
    private Provider<RecordingViewHolderPresenter> recordingViewHolderPresenterProvider;
    private Provider<RecordingViewHolder> recordingViewHolderProvider;
    private Provider<StringResolver> stringResolverProvider;
    private Provider<RecordingQueryLoader> recordingQueryLoaderProvider;
    private Provider<ToastFactory> toastFactoryProvider;
    private Provider<RecordingPlayingSource> recordingPlayingSourceProvider;
    private Provider<IntentFactory> intentFactoryProvider;
    private Provider<RecordingActionsProvider> recordingActionsProviderProvider;
    private FeatureModule featureModule;
    private Provider<MarqueeSizer> marqueeSizerProvider;

    /**
     * Adapts one MainComponent accessor to a javax.inject Provider. Every get() calls the accessor
     * again; this class keeps no cached value, so whether callers share an instance depends only
     * on the accessor.
     */
    private static class BottomSheetDialogProvider implements Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> {
        private final MainComponent appComponent;

        BottomSheetDialogProvider(MainComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory get() {
            // Throws NullPointerException instead of handing a null to the consumer.
            return Preconditions.checkNotNull(this.appComponent.programBottomSheetFactory(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Same pattern as BottomSheetDialogProvider: a fresh accessor call and a null check on every
     * get().
     */
    private static class LocalRecordingProvider implements Provider<LocalRecordingRepository> {
        private final MainComponent appComponent;

        LocalRecordingProvider(MainComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public LocalRecordingRepository get() {
            return Preconditions.checkNotNull(this.appComponent.localRecordingRepository(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class ContentResolverProvider implements Provider<ContentResolver> {
        private final MainComponent appComponent;

        ContentResolverProvider(MainComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ContentResolver get() {
            return Preconditions.checkNotNull(this.appComponent.contentResolver(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class WatchManagerProvider implements Provider<WatchManager> {
        private final MainComponent appComponent;

        WatchManagerProvider(MainComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public WatchManager get() {
            return Preconditions.checkNotNull(this.appComponent.watchManager(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Despite its name, this yields the ZapiClient from MainComponent.zapiClient().
     */
    private static class EpgProvider implements Provider<ZapiClient> {
        private final MainComponent appComponent;

        EpgProvider(MainComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ZapiClient get() {
            return Preconditions.checkNotNull(this.appComponent.zapiClient(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Despite its name, this yields the ProgramTimeFormatter from
     * MainComponent.programTimeFormatter().
     */
    private static class ContentStoreProvider implements Provider<ProgramTimeFormatter> {
        private final MainComponent appComponent;

        ContentStoreProvider(MainComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public ProgramTimeFormatter get() {
            return Preconditions.checkNotNull(this.appComponent.programTimeFormatter(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class VersionCheckerProvider implements Provider<VersionChecker> {
        private final MainComponent appComponent;

        VersionCheckerProvider(MainComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public VersionChecker get() {
            return Preconditions.checkNotNull(this.appComponent.versionChecker(), "Cannot return null from a non-@Nullable component method");
        }
    }

    private static class RecordingSnackbarProvider implements Provider<RecordingSnackbar> {
        private final MainComponent appComponent;

        RecordingSnackbarProvider(MainComponent appComponent) {
            this.appComponent = appComponent;
        }

        @Override
        public RecordingSnackbar get() {
            return Preconditions.checkNotNull(this.appComponent.recordingSnackbar(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Sets the shared fragment members first, then the shop-specific ones. Arguments run left to
     * right. If any accessor or provide method returns null, the NullPointerException leaves the
     * fragment partly injected: base members set, presenter and later members not.
     */
    private ShopFragment injectShopFragment(ShopFragment instance) {
        BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.mainComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(this.mainComponent.localBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
        // The settings slot receives the object from leakCanaryController(); the types of both are
        // defined elsewhere.
        BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.mainComponent.leakCanaryController(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(this.mainComponent.logger(), "Cannot return null from a non-@Nullable component method"));
        // A new ShopPresenter and its whole dependency tree are built per call.
        // CatalogStoreFactory.provide(context) runs at four separate points. provideIabClient and
        // provideRepository each run twice. Whether those results are one object or several
        // depends on CatalogStoreFactory and FeatureModule, not on this method.
        ShopFragmentMembersInjector.injectPresenter(instance, new ShopPresenter(
                Preconditions.checkNotNull(this.mainComponent.stringResolver(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.featureModule.provideIabClient(
                        Preconditions.checkNotNull(this.mainComponent.application(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(this.featureModule.provideBillingHandler(CatalogStoreFactory.provide(Preconditions.checkNotNull(this.mainComponent.context(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
                        Preconditions.checkNotNull(this.featureModule.provideBillingHelper(Preconditions.checkNotNull(this.mainComponent.appConfig(), "Cannot return null from a non-@Nullable component method"), new PlayServicesChecker(Preconditions.checkNotNull(this.mainComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.mainComponent.googleApiAvailability(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
                        Preconditions.checkNotNull(this.featureModule.provideBillingListener(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(this.mainComponent.appConfig(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.mainComponent.sessionStore(), "Cannot return null from a non-@Nullable component method"),
                new UriBuilderFactory(),
                new DeepLinkHandler(
                        Preconditions.checkNotNull(this.mainComponent.stringResolver(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(this.mainComponent.zapiClient(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(this.mainComponent.appConfig(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(this.mainComponent.sessionStore(), "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(this.mainComponent.trackingCookieManager(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.mainComponent.zapiClient(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.mainComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"),
                new ChannelsUpdateScheduler(Preconditions.checkNotNull(this.mainComponent.workManager(), "Cannot return null from a non-@Nullable component method")),
                new EpgUpdateScheduler(Preconditions.checkNotNull(this.mainComponent.workManager(), "Cannot return null from a non-@Nullable component method")),
                new CatalogUpdateScheduler(Preconditions.checkNotNull(this.mainComponent.workManager(), "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(this.featureModule.provideProductLookup(CatalogStoreFactory.provide(Preconditions.checkNotNull(this.mainComponent.context(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(this.featureModule.provideCompositeC(
                        Preconditions.checkNotNull(this.featureModule.provideCompositeA(
                                Preconditions.checkNotNull(this.featureModule.provideRemoteSource(CatalogStoreFactory.provide(Preconditions.checkNotNull(this.mainComponent.context(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(this.mainComponent.sessionStore(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"),
                                Preconditions.checkNotNull(this.featureModule.provideIabClient(
                                        Preconditions.checkNotNull(this.mainComponent.application(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(this.featureModule.provideBillingHandler(CatalogStoreFactory.provide(Preconditions.checkNotNull(this.mainComponent.context(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
                                        Preconditions.checkNotNull(this.featureModule.provideBillingHelper(Preconditions.checkNotNull(this.mainComponent.appConfig(), "Cannot return null from a non-@Nullable component method"), new PlayServicesChecker(Preconditions.checkNotNull(this.mainComponent.context(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.mainComponent.googleApiAvailability(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
                                        Preconditions.checkNotNull(this.featureModule.provideBillingListener(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"),
                                Preconditions.checkNotNull(this.featureModule.provideRepository(Preconditions.checkNotNull(this.mainComponent.subscriptionPurchaseHandler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.mainComponent.zapiClient(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"),
                        Preconditions.checkNotNull(this.featureModule.provideCompositeB(
                                Preconditions.checkNotNull(this.featureModule.provideEmptySource(), "Cannot return null from a non-@Nullable @Provides method"),
                                Preconditions.checkNotNull(this.featureModule.provideCrossgradingClient(Preconditions.checkNotNull(this.mainComponent.context(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"),
                                Preconditions.checkNotNull(this.featureModule.provideRepository(Preconditions.checkNotNull(this.mainComponent.subscriptionPurchaseHandler(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.mainComponent.zapiClient(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method")));
        // Injected after the presenter, so a failure building the presenter leaves these three
        // members unset.
        ShopFragmentMembersInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.mainComponent.dialogHelper(), "Cannot return null from a non-@Nullable component method"));
        ShopFragmentMembersInjector.injectTrackingCookieManager(instance, Preconditions.checkNotNull(this.mainComponent.trackingCookieManager(), "Cannot return null from a non-@Nullable component method"));
        ShopFragmentMembersInjector.injectToastFactory(instance, Preconditions.checkNotNull(this.mainComponent.toastFactory(), "Cannot return null from a non-@Nullable component method"));
        // Returns the same instance it received, now populated, so callers can chain or reassign.
        return instance;
    }

    /**
     * Same order as ShopFragment: base members first, then the channel-list members. The same
     * partial-injection outcome applies if any null check fails.
     */
    private ChannelListFragment injectChannelListFragment(ChannelListFragment instance) {
        BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.mainComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(this.mainComponent.localBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.mainComponent.leakCanaryController(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(this.mainComponent.logger(), "Cannot return null from a non-@Nullable component method"));
        // fragmentHelperProvider must be assigned before this runs. Its get() result is passed on
        // without a null check, unlike the MainComponent values.
        ChannelListFragmentMembersInjector.injectChannelListAdapter(instance, new ChannelListAdapter(ViewHolderFactoryProvider.newInstance(this.fragmentHelperProvider.get(), Preconditions.checkNotNull(this.mainComponent.toastFactory(), "Cannot return null from a non-@Nullable component method")), new ZapiService.Starter(Preconditions.checkNotNull(this.mainComponent.context(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(this.mainComponent.stringResolver(), "Cannot return null from a non-@Nullable component method")));
        // The settings slot here receives versionChecker(). It is a different object from the
        // leakCanaryController() value put into the base settings slot just above.
        ChannelListFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.mainComponent.versionChecker(), "Cannot return null from a non-@Nullable component method"));
        // The presenter slot receives dialogHelper(). The channel list presenter goes into the
        // fragment-presenter slot on the next line.
        ChannelListFragmentMembersInjector.injectPresenter(instance, Preconditions.checkNotNull(this.mainComponent.dialogHelper(), "Cannot return null from a non-@Nullable component method"));
        // recordingQueryLoaderProvider must be assigned beforehand, and its value is not
        // null-checked. networkMonitor() is read twice: once for the presenter and once for the
        // new ChannelQualityProvider inside a new ChannelAvailabilityChecker.
        ChannelListFragmentMembersInjector.injectFragmentPresenter(instance, Preconditions.checkNotNull(this.featureModule.provideChannelListPresenter(Preconditions.checkNotNull(this.mainComponent.favoritesLoader(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.mainComponent.networkMonitor(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.mainComponent.epgRepository(), "Cannot return null from a non-@Nullable component method"), this.recordingQueryLoaderProvider.get(), new ChannelAvailabilityChecker(new ChannelQualityProvider(Preconditions.checkNotNull(this.mainComponent.networkMonitor(), "Cannot return null from a non-@Nullable component method")))), "Cannot return null from a non-@Nullable @Provides method"));
        // Returns the instance it received, now populated.
        return instance;
    }
}
