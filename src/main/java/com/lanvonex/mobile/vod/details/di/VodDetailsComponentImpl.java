/*
 * Wires the episode-list and series-detail fragments of the video-on-demand screens, taking most
 * dependencies from a MainComponent given through the nested Builder. The constructor runs
 * initialize once, which builds a graph of Provider objects: adapters over single MainComponent
 * getters, factories that combine them, and two caching wrappers. injectModule and injectFragment
 * then fill a fragment's fields, first the four base-fragment members and then its own presenter,
 * dialog and toast members. Presenters are built fresh on each injection, while the
 * ThumbnailUrlBuilder and the EpisodesMapper are cached and shared by every fragment this
 * component injects.
 */
package com.lanvonex.mobile.vod.details.di;

import android.content.res.Resources;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

import com.lanvonex.core.component.hub.vod.details.SeriesRepository;
import com.lanvonex.core.component.hub.vod.carousel.EpisodeViewStateFactory;
import com.lanvonex.core.component.hub.vod.carousel.EpisodesMapper;
import com.lanvonex.core.component.hub.vod.carousel.SeriesEpisodesPresenter;
import com.lanvonex.core.component.hub.vod.carousel.VodCarouselPresenterFactory;
import com.lanvonex.core.component.hub.vod.factory.SubscriptionTerms;
import com.lanvonex.core.component.hub.vod.factory.VodHubFactory;
import com.lanvonex.core.component.hub.vod.orderflow.VodOrderUseCase;
import com.lanvonex.core.component.hub.vod.presenter.AddToWatchListUseCase;
import com.lanvonex.core.component.hub.vod.presenter.RemoveFromWatchListUseCase;
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsLoader;
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsPresenter;
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsViewStateFactory;
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesOrderMapper;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.model.VodTrailerInfo;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.ThumbnailUrlBuilderFactory;
import com.lanvonex.mobile.seriesdetails.injection.SeriesDetailsMembersInjector;
import com.lanvonex.mobile.seriesdetails.injection.VodSeriesDetailFragment;
import com.lanvonex.mobile.vod.details.SeasonFragment;
import com.lanvonex.mobile.vod.details.VodDetailsMembersInjector;

import app.base.AppSettings;
import app.di.main.MainComponent;
import app.fragment.BaseFragmentMembersInjector;
import app.prefs.SessionStore;
import app.util2.Clock;
import app.util2.ClockFactory;
import app.util2.NetworkMonitor;
import app.util2.StringResolver;

public final class VodDetailsComponentImpl implements VodEpisodeComponent {

    /**
     * Kept for the injection methods, which call its getters directly on every injection; each
     * nested provider holds its own reference to the same object.
     */
    private MainComponent appComponent;

    /**
     * The provider fields are assigned once in initialize and not changed afterwards; only
     * formatterProvider and presenterProvider are wrapped in a cache, the rest are handed out as
     * built.
     */
    private Provider<SessionStore> preferencesProvider;

    private Provider<NetworkMonitor> deviceProvider;

    private Provider<Resources> resourcesProvider;

    /**
     * SingleCheck-wrapped: the first get() builds the ThumbnailUrlBuilder and later calls return
     * that same instance, so the episode view-state factory and the series view-state factory
     * share it.
     */
    private Provider<ThumbnailUrlBuilder> formatterProvider;

    private Provider<ProgramTimeFormatter> resourceHelperProvider;

    private Provider<StringResolver> sessionProvider;

    private Provider<AppSettings> configProvider;

    private Provider<SubscriptionTerms> vodGatewayProvider;

    private Provider<EpisodeViewStateFactory> seriesDetailsProvider;

    private Provider<VodStatusRepository> vodServiceProvider;

    /**
     * DoubleCheck-wrapped, so one EpisodesMapper is built lazily under a lock on first use and
     * then shared by every SeasonFragment this component injects.
     */
    private Provider<EpisodesMapper> presenterProvider;

    /**
     * Private, so instances come only from Builder.build(), which has already rejected a missing
     * MainComponent.
     */
    private VodDetailsComponentImpl(Builder builder) {

        initialize(builder);

    }

    public static VodEpisodeComponent.Builder builder() {

        return new Builder();

    }

    /**
     * Assignment order matters: each factory call reads the provider fields at that moment, so a
     * field passed as an argument must already be set or the factory would keep a null. For
     * example formatterProvider needs preferencesProvider, deviceProvider and resourcesProvider
     * first, and presenterProvider needs seriesDetailsProvider and vodServiceProvider.
     */
    private void initialize(final Builder builder) {

        this.appComponent = builder.appComponent;
        this.preferencesProvider = new VodDetailsComponentImpl.PreferencesProvider(builder.appComponent);
        this.deviceProvider = new VodDetailsComponentImpl.DeviceProvider(builder.appComponent);
        this.resourcesProvider = new VodDetailsComponentImpl.ResourcesProvider(builder.appComponent);
        // Three adapters feed the thumbnail builder; resourcesProvider is reused below by the
        // episode view-state factory.
        this.formatterProvider = SingleCheck.provider(ThumbnailUrlBuilderFactory.create(preferencesProvider, deviceProvider,
                        resourcesProvider));
        this.resourceHelperProvider = new VodDetailsComponentImpl.ResourceHelperProvider(builder.appComponent);
        this.sessionProvider = new VodDetailsComponentImpl.SessionProvider(builder.appComponent);
        this.configProvider = new VodDetailsComponentImpl.AppConfigProvider(builder.appComponent);
        // Combines the AppSettings adapter, which reads getBootstrapper(), with a clock from
        // ClockFactory; injectSeriesDetails builds its own SubscriptionTerms from the same getter
        // and a new Clock instead of using this provider.
        this.vodGatewayProvider = VodHubFactory.create(configProvider,
                ClockFactory.create());
        // Supplies the EpisodeViewStateFactory from five providers, including the cached thumbnail
        // builder; it is not cached itself, only consumed through presenterProvider.
        this.seriesDetailsProvider = VodCarouselPresenterFactory.create(formatterProvider,
                resourcesProvider, resourceHelperProvider,
                sessionProvider, vodGatewayProvider
        );
        this.vodServiceProvider = new VodDetailsComponentImpl.VodServiceProvider(builder.appComponent);
        // builder.module is non-null here because build() supplies a default; the factory asks the
        // module to combine the view-state factory and the status repository into the
        // EpisodesMapper.
        this.presenterProvider = DoubleCheck.provider(VodDetailsPresenterFactory.create(builder.module,
                seriesDetailsProvider, vodServiceProvider));
    }

    /**
     * The instance returned by injectVodDetails is discarded because all fields are set in place.
     */
    @Override
    public void injectModule(SeasonFragment episodesFragment) { injectVodDetails(episodesFragment); }

    @Override
    public void injectFragment(VodSeriesDetailFragment fragment) {
        injectSeriesDetails(fragment);
    }

    /**
     * Sets the four base-fragment members before the SeasonFragment ones, the same order
     * injectSeriesDetails uses. Each component getter passes through checkNotNull, so a null from
     * MainComponent stops injection with a NullPointerException carrying the quoted message and
     * leaves the earlier fields already set.
     */
    private SeasonFragment injectVodDetails(SeasonFragment instance) {

        BaseFragmentMembersInjector.injectAnalytics(instance,
                Preconditions.checkNotNull(appComponent.getNetworkState(),
                        "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance,
                Preconditions.checkNotNull(appComponent.getSharedPrefs(),
                        "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance,
                Preconditions.checkNotNull(appComponent.getStreamConfig(),
                        "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance,
                Preconditions.checkNotNull(appComponent.getCrashReporter(),
                        "Cannot return null from a non-@Nullable component method"));
        // A new SeriesEpisodesPresenter on each call, combining the shared EpisodesMapper, the VOD
        // catalog, a fresh VodSeriesOrderMapper and an order use case over the VOD hub and
        // catalog; getVodCatalog() is called twice here.
        VodDetailsMembersInjector.injectService(instance,
                new SeriesEpisodesPresenter(presenterProvider.get(),
                        Preconditions.checkNotNull(appComponent.getVodCatalog(),
                                "Cannot return null from a non-@Nullable component method"),
                        new VodSeriesOrderMapper(),
                        new VodOrderUseCase(Preconditions.checkNotNull(appComponent.getVodHub(),
                                "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent.getVodCatalog(),
                                        "Cannot return null from a non-@Nullable component method")))
                        );
        // The dialog helper comes from getUserRepository() and the toast factory below from
        // getUserSession(), the same getters injectSeriesDetails uses for its fragment.
        VodDetailsMembersInjector.injectAlertDialogProvider(instance,
                Preconditions.checkNotNull(appComponent.getUserRepository(),
                        "Cannot return null from a non-@Nullable component method"));
        VodDetailsMembersInjector.injectToastProvider(instance,
                Preconditions.checkNotNull(appComponent.getUserSession(),
                        "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Same base-fragment sequence as injectVodDetails, then a new VodSeriesDetailsPresenter whose
     * object tree is created for this one fragment, apart from the cached ThumbnailUrlBuilder and
     * whatever the MainComponent getters return.
     */
    private VodSeriesDetailFragment injectSeriesDetails(VodSeriesDetailFragment instance) {
        BaseFragmentMembersInjector.injectAnalytics(instance,
                Preconditions.checkNotNull(appComponent.getNetworkState(),
                        "Cannot return null from a non-@Nullable component method"));

        BaseFragmentMembersInjector.injectBroadcastManager(instance,
                Preconditions.checkNotNull(appComponent.getSharedPrefs(),
                        "Cannot return null from a non-@Nullable component method"));

        BaseFragmentMembersInjector.injectSettings(instance,
                Preconditions.checkNotNull(appComponent.getStreamConfig(),
                        "Cannot return null from a non-@Nullable component method"));

        BaseFragmentMembersInjector.injectLogger(instance,
                Preconditions.checkNotNull(appComponent.getCrashReporter(),
                        "Cannot return null from a non-@Nullable component method"));

        // getVodFavorites() is read three times, for the add and remove watch-list use cases and
        // for the loader; formatterProvider.get() builds the ThumbnailUrlBuilder here on first
        // call if no SeasonFragment injection has done so yet.
        SeriesDetailsMembersInjector.injectPresenter(instance,
                new VodSeriesDetailsPresenter(new VodTrailerInfo.Factory(),
                        new AddToWatchListUseCase(Preconditions.checkNotNull(appComponent.getVodFavorites(),
                                "Cannot return null from a non-@Nullable component method")),
                        new RemoveFromWatchListUseCase(Preconditions.checkNotNull(appComponent.getVodFavorites(),
                                "Cannot return null from a non-@Nullable component method")),
                        new VodSeriesDetailsLoader(new VodSeriesDetailsViewStateFactory(formatterProvider.get(),
                                Preconditions.checkNotNull(appComponent.getStringResolver(),
                                        "Cannot return null from a non-@Nullable component method"),
                                new SubscriptionTerms(Preconditions.checkNotNull(appComponent.getBootstrapper(),
                                        "Cannot return null from a non-@Nullable component method"),
                                        new Clock())),
                                new SeriesRepository(Preconditions.checkNotNull(appComponent.getVodHub(),
                                        "Cannot return null from a non-@Nullable component method")),
                                Preconditions.checkNotNull(appComponent.getVodFavorites(),
                                        "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent.getVodCatalog(),
                                        "Cannot return null from a non-@Nullable component method")),
                        new VodOrderUseCase(Preconditions.checkNotNull(appComponent.getVodHub(),
                                "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(appComponent.getVodCatalog(),
                                        "Cannot return null from a non-@Nullable component method"))));


        // Same getters as in injectVodDetails, checked for null the same way.
        SeriesDetailsMembersInjector.injectAlertDialogProvider(instance,
                Preconditions.checkNotNull(appComponent.getUserRepository(),
                        "Cannot return null from a non-@Nullable component method"));

        SeriesDetailsMembersInjector.injectToastProvider(instance,
                Preconditions.checkNotNull(appComponent.getUserSession(),
                        "Cannot return null from a non-@Nullable component method"));

        return instance;
    }

    /**
     * Each nested provider calls one MainComponent getter on every get(). The declared type tells
     * what it supplies; this one returns getChannelRepository() as a SessionStore.
     */
    private static class PreferencesProvider implements Provider<SessionStore> {

        private final MainComponent component;

        PreferencesProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public SessionStore get() {
            // First of the three inputs of ThumbnailUrlBuilderFactory; a null from the getter
            // throws NullPointerException inside the thumbnail builder's first construction.
            return Preconditions.checkNotNull(this.component.getChannelRepository(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns getCacheStore() typed as NetworkMonitor; used only as the second input of the
     * thumbnail builder.
     */
    private static class DeviceProvider implements Provider<NetworkMonitor> {

        private final MainComponent component;

        DeviceProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public NetworkMonitor get() {
            return Preconditions.checkNotNull(this.component.getCacheStore(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Serves both the thumbnail builder and the episode view-state factory, calling getResources()
     * each time either one asks.
     */
    private static class ResourcesProvider implements Provider<Resources> {

        private final MainComponent component;

        ResourcesProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public Resources get() {
            return Preconditions.checkNotNull(this.component.getResources(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns getDeviceInfo() as a ProgramTimeFormatter, an input of the episode view-state
     * factory only.
     */
    private static class ResourceHelperProvider implements Provider<ProgramTimeFormatter> {

        private final MainComponent component;

        ResourceHelperProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public ProgramTimeFormatter get() {

            return Preconditions.checkNotNull(this.component.getDeviceInfo(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns getStringResolver() as a StringResolver. The same getter also feeds
     * VodSeriesDetailsViewStateFactory.
     */
    private static class SessionProvider implements Provider<StringResolver> {

        private final MainComponent component;

        SessionProvider(MainComponent component) {

            this.component = component;
        }

        @Override
        public StringResolver get() {

            return Preconditions.checkNotNull(this.component.getStringResolver(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns getBootstrapper() as AppSettings, which VodHubFactory consumes for the episode path.
     */
    private static class AppConfigProvider implements Provider<AppSettings> {

        private final MainComponent component;

        AppConfigProvider(MainComponent component) {

            this.component = component;
        }

        @Override
        public AppSettings get() {

            return Preconditions.checkNotNull(this.component.getBootstrapper(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Returns getVodCatalog() as a VodStatusRepository, the second input of the EpisodesMapper;
     * injectVodDetails also passes the same getter's result straight to the presenter and its
     * order use case.
     */
    private static class VodServiceProvider implements Provider<VodStatusRepository> {

        private final MainComponent component;

        VodServiceProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public VodStatusRepository get() {
            return Preconditions.checkNotNull(this.component.getVodCatalog(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * The only way to create the component: setDependencies or setAppComponent must be called
     * before build().
     */
    private static final class Builder implements VodEpisodeComponent.Builder {

        private MainComponent appComponent;
        private VodEpisodeViewStateModule module;


        @Override
        public VodEpisodeComponent build() {
            // The first build() always takes this branch because nothing else in this builder
            // assigns module; a second build() on the same builder reuses that module.
            if (module == null) {
                this.module = new VodEpisodeViewStateModule();
            }

            // A missing MainComponent fails here with IllegalStateException naming the class; the
            // default module has already been created by this point.
            if (appComponent == null) {
                throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
            }

            return new VodDetailsComponentImpl(this);
        }

        @Override
        public VodEpisodeComponent.Builder setDependencies(MainComponent appComponent) {

            // Delegates so both setters share one null check; a null argument throws
            // NullPointerException at set time instead of IllegalStateException at build time.
            setAppComponent(appComponent);
            return this;
        }

        public Builder setAppComponent(MainComponent component) {

            this.appComponent = Preconditions.checkNotNull(component);

            return this;
        }

    }
}
