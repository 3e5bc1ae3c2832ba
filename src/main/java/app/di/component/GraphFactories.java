/*
 * Adapts existing factory classes to the Factory names FragmentComponentImpl and
 * SeriesComponentImpl call. Each nested class either has a static create(...) that passes its
 * Providers, in the same order, to another factory, or a newInstance/provide method that builds
 * the object at once from plain arguments. Several entries feed others: AdConfig_Factory supplies
 * PublisherAdLoader's last input, SingletonHelper_Factory YouthPinPresenter's and
 * FilterOptions_Factory FilterAndSortDialog's. The series chain runs from the module's SeriesPage
 * through SeasonPresenter_Factory to SeasonPageAdapter_Factory. No entry has fields or caches
 * anything; a caller that wants one shared instance must wrap the returned Factory, as
 * DaggerAppComponent does with DoubleCheck.
 */
package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import androidx.loader.app.LoaderManager;
import app.channel.RecordingQueryLoader;
import app.channel.RecordingQueryLoaderFactory;
import app.channel.data.ApiClientFactory;
import app.channel.data.ApiServiceFactory;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.channel.data.ChannelDataRepository;
import app.channel.data.ChannelQualityProvider;
import app.channel.data.ContentSyncFactory;
import app.channel.data.SingletonFactory;
import app.di.factory.CancelRecordingUseCase;
import app.di.factory.ConfigRepositoryFactory;
import app.di.factory.ReceiverFactory;
import app.di.factory.RecordingInfoUseCase;
import app.di.factory.RecordingStateUseCase;
import app.di.factory.RemoveRecordingsUseCase;
import app.di.factory.RepositoryUtilFactory;
import app.di.factory.ServiceFactory;
import app.di.factory.StopSeriesRecordingUseCase;
import app.di.factory.ViewFactory;
import app.feature.youthpin.PinBlockTimer;
import app.feature.youthpin.PinBlockTimerFactory;
import app.feature.youthpin.YouthPinPresenter;
import app.feature.youthpin.YouthPinPresenterFactory;
import app.fragment.BaseFragment;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.inject.localrecording.LocalRecordingManagerFactory;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.prefs.SessionStore;
import app.presenter.channel.ChannelPresenterFactory;
import app.presenter.channel.RecordingSearchDataSource;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.RecordingPresenterFactory;
import app.recording.series.RecordingRepository;
import app.recording.series.SeriesRecordingRepository;
import app.util2.AdConfigFactory;
import app.util2.AdSizeFactory;
import app.util2.AmazonDeviceCheck;
import app.util2.ChannelCursorReader;
import app.util2.DialogHelper;
import app.util2.NetworkMonitor;
import app.util2.OrientationProvider;
import app.util2.OrientationProviderFactory;
import app.util2.PublisherAdLoader;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.lanvonex.core.component.channel.ChannelFactory;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.component.hub.options.FilterAndSortOptionsPresenter;
import com.lanvonex.core.component.hub.options.FilterOptionsPresenterFactory;
import com.lanvonex.core.component.hub.options.HubOptionViewFactory;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.GsonProviderFactory;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.ZapiServiceFactory;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.service.retrofit.ZapiApi;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DelayedRunner;
import com.lanvonex.core.util.DelayedRunnerFactory;
import com.lanvonex.core.util.DensityConverter;
import com.lanvonex.core.util.DensityConverterFactory;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.ThumbnailUrlBuilderFactory;
import com.lanvonex.core.views.live.LiveControllerFactory;
import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.core.views.live.TimeshiftViewFactory;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactoryProvider;
import com.lanvonex.mobile.carousel.CarouselAdapterFactory;
import com.lanvonex.mobile.carousel.CarouselAdapterFactoryProvider;
import com.lanvonex.mobile.carousel.TeaserCarouselAdapter;
import com.lanvonex.mobile.carousel.TeaserCarouselAdapterFactory;
import com.lanvonex.mobile.components.hub.options.FilterAndSortDialog;
import com.lanvonex.mobile.components.hub.options.HubOptionsFragment_Factory;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderFactory;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter;
import com.lanvonex.mobile.image.MarqueeSizer;
import com.lanvonex.mobile.image.MarqueeSizerFactory;
import dagger.internal.Factory;
import hub.teasercollection.CategoryStoreFactory;
import hub.teasercollection.LocalRecordingStoreFactory;
import hub.teasercollection.RecordingPlayingSource;
import hub.teasercollection.TeaserCollectionZapiDataSource;
import javax.inject.Provider;

/**
 * The X_Factory names FragmentComponentImpl calls, in the shape of Dagger's generated factories
 * (create(...) returns a Factory, get() builds a new instance each call). Where the tree already has
 * a hand-written factory for the type under another name, the entry here hands over to it; the
 * others build the instance with its constructor.
 */
final class GraphFactories {
  /**
   * No instances: the private constructor leaves the class as a holder of static nested entries.
   */
  private GraphFactories() {
  }

  static final class RecordingQueryLoader_Factory {
    /**
     * Passes the Context, LoaderManager and StringResolver providers straight on to
     * RecordingQueryLoaderFactory, in its parameter order.
     */
    static Factory<RecordingQueryLoader> create(Provider<Context> contextProvider,
        Provider<LoaderManager> loaderManagerProvider, Provider<StringResolver> stringResolverProvider) {
      return RecordingQueryLoaderFactory.create(contextProvider, loaderManagerProvider, stringResolverProvider);
    }
  }

  static final class ThumbnailUrlBuilder_Factory {
    /**
     * The same three inputs DaggerAppComponent gives its SingleCheck quality selector; the Factory
     * returned here adds no caching of its own.
     */
    static Factory<ThumbnailUrlBuilder> create(Provider<SessionStore> sessionStoreProvider,
        Provider<NetworkMonitor> networkMonitorProvider, Provider<Resources> resourcesProvider) {
      return ThumbnailUrlBuilderFactory.create(sessionStoreProvider, networkMonitorProvider, resourcesProvider);
    }
  }

  static final class ViewHolderFactory_Factory {
    /**
     * Provider-based route to ViewHolderFactoryProvider; newInstance below is the route for when
     * the fragment and ToastFactory are already at hand.
     */
    static Factory<ViewHolderFactory> create(Provider<BaseFragment> baseFragmentProvider,
        Provider<ToastFactory> toastFactoryProvider) {
      return ViewHolderFactoryProvider.create(baseFragmentProvider, toastFactoryProvider);
    }

    static ViewHolderFactory newInstance(BaseFragment baseFragment, ToastFactory toastFactory) {
      return ViewHolderFactoryProvider.newInstance(baseFragment, toastFactory);
    }
  }

  static final class CarouselAdapterFactory_Factory {
    /**
     * Builds from the fragment at once instead of returning a Factory;
     * CarouselModule.provideCarouselAdapterFactory makes the same call.
     */
    static CarouselAdapterFactory newInstance(BaseFragment baseFragment) {
      return CarouselAdapterFactoryProvider.provideCarouselAdapterFactory(baseFragment);
    }
  }

  static final class OrientationProvider_Factory {
    /**
     * OrientationProvider from Resources alone; TeaserCarouselAdapter_Factory and
     * MarqueeSizer_Factory each take a Provider of it as their last input.
     */
    static Factory<OrientationProvider> create(Provider<Resources> resourcesProvider) {
      return OrientationProviderFactory.create(resourcesProvider);
    }
  }

  static final class TeaserCarouselAdapter_Factory {
    /**
     * The ViewHolderFactory input is a Provider, so it can be the Factory that
     * ViewHolderFactory_Factory.create returns.
     */
    static Factory<TeaserCarouselAdapter> create(Provider<SessionStore> sessionStoreProvider,
        Provider<LayoutInflater> layoutInflaterProvider, Provider<ViewHolderFactory> viewHolderFactoryProvider,
        Provider<OrientationProvider> orientationProvider) {
      return TeaserCarouselAdapterFactory.create(sessionStoreProvider, layoutInflaterProvider,
          viewHolderFactoryProvider, orientationProvider);
    }
  }

  static final class DensityConverter_Factory {
    /**
     * DensityConverter from Context only; PublisherAdLoader, HubOptionViewFactory and
     * FilterAndSortDialog each take a Provider of it.
     */
    static Factory<DensityConverter> create(Provider<Context> contextProvider) {
      return DensityConverterFactory.create(contextProvider);
    }
  }

  /** AdConfig is the AdSizeFactory the PublisherAdLoader takes last. */
  static final class AdConfig_Factory {
    static Factory<AdSizeFactory> create() {
      // Factory has the single method get(), so the constructor reference satisfies it and every
      // get() builds a new AdSizeFactory with its no-arg constructor.
      return AdSizeFactory::new;
    }
  }

  static final class PublisherAdLoader_Factory {
    /**
     * The five inputs go to AdConfigFactory.create in the same order, with the AdSizeFactory
     * provider last, for example the one AdConfig_Factory.create() returns.
     */
    static Factory<PublisherAdLoader> create(Provider<PublisherAdView> adViewProvider,
        Provider<Resources> resourcesProvider, Provider<DensityConverter> densityConverterProvider,
        Provider<AnalyticsTracker> analyticsTrackerProvider, Provider<AdSizeFactory> adConfigProvider) {
      return AdConfigFactory.create(adViewProvider, resourcesProvider, densityConverterProvider,
          analyticsTrackerProvider, adConfigProvider);
    }
  }

  static final class DelayedRunner_Factory {
    static Factory<DelayedRunner> create() {
      // Takes no inputs and returns DelayedRunnerFactory.getInstance() itself rather than a new
      // Factory object; YouthPinPresenter, LiveProgressTimePresenter and RecordingPresenter take a
      // DelayedRunner provider.
      return DelayedRunnerFactory.getInstance();
    }
  }

  static final class PinBlockTimer_Factory {
    static Factory<PinBlockTimer> create() {
      // Same shape as DelayedRunner_Factory; the timer becomes the second input of
      // YouthPinPresenter_Factory.
      return PinBlockTimerFactory.getInstance();
    }
  }

  /** The singleton helper YouthPinPresenter takes last is the AmazonDeviceCheck. */
  static final class SingletonHelper_Factory {
    static Factory<AmazonDeviceCheck> create() {
      // Constructor reference, so each get() yields a new AmazonDeviceCheck.
      return AmazonDeviceCheck::new;
    }
  }

  static final class YouthPinPresenter_Factory {
    /**
     * Order matches YouthPinPresenterFactory: DelayedRunner, PinBlockTimer, StringResolver, then
     * the AmazonDeviceCheck.
     */
    static Factory<YouthPinPresenter> create(Provider<DelayedRunner> delayedRunnerProvider,
        Provider<PinBlockTimer> pinBlockTimerProvider, Provider<StringResolver> stringResolverProvider,
        Provider<AmazonDeviceCheck> singletonHelperProvider) {
      return YouthPinPresenterFactory.create(delayedRunnerProvider, pinBlockTimerProvider,
          stringResolverProvider, singletonHelperProvider);
    }
  }

  static final class MarqueeSizer_Factory {
    /**
     * MarqueeSizer from Resources plus an OrientationProvider provider, such as the one
     * OrientationProvider_Factory returns.
     */
    static Factory<MarqueeSizer> create(Provider<Resources> resourcesProvider,
        Provider<OrientationProvider> orientationProvider) {
      return MarqueeSizerFactory.create(resourcesProvider, orientationProvider);
    }
  }

  static final class ZapiExceptionMapper_Factory {
    static Factory<ZapiExceptionMapper> create() {
      // A new mapper on every get(); SeriesRecordingRepository_Factory takes a provider of it as
      // its fifth input.
      return ZapiExceptionMapper::new;
    }
  }

  static final class SeriesRecordingRepository_Factory {
    /**
     * The seven inputs go to RecordingPresenterFactory in this order. The repository it yields is
     * the only input of the next three use-case entries and the first input of the two after them.
     */
    static Factory<SeriesRecordingRepository> create(Provider<ZapiClient> zapiClientProvider,
        Provider<ZapiApi> zapiServiceProvider, Provider<app.base.AppSettings> appSettingsProvider,
        Provider<RecordingRepository> recordingRepositoryProvider,
        Provider<ZapiExceptionMapper> exceptionMapperProvider, Provider<SessionStore> sessionStoreProvider,
        Provider<AnalyticsTracker> analyticsTrackerProvider) {
      return RecordingPresenterFactory.create(zapiClientProvider, zapiServiceProvider, appSettingsProvider,
          recordingRepositoryProvider, exceptionMapperProvider, sessionStoreProvider, analyticsTrackerProvider);
    }
  }

  static final class RecordingStateUseCase_Factory {
    static Factory<RecordingStateUseCase> create(Provider<SeriesRecordingRepository> repositoryProvider) {
      // Each use case below takes the SeriesRecordingRepository provider first; this one hands
      // over to ReceiverFactory.
      return ReceiverFactory.create(repositoryProvider);
    }
  }

  static final class StopSeriesRecordingUseCase_Factory {
    static Factory<StopSeriesRecordingUseCase> create(Provider<SeriesRecordingRepository> repositoryProvider) {
      // Single-input entry, handed to ViewFactory.
      return ViewFactory.create(repositoryProvider);
    }
  }

  static final class RecordingInfoUseCase_Factory {
    static Factory<RecordingInfoUseCase> create(Provider<SeriesRecordingRepository> repositoryProvider) {
      // Single-input entry, handed to ServiceFactory.
      return ServiceFactory.create(repositoryProvider);
    }
  }

  static final class CancelRecordingUseCase_Factory {
    static Factory<CancelRecordingUseCase> create(Provider<SeriesRecordingRepository> repositoryProvider,
        Provider<AnalyticsTracker> analyticsTrackerProvider) {
      // Adds an AnalyticsTracker provider after the repository; ConfigRepositoryFactory receives
      // both in that order.
      return ConfigRepositoryFactory.create(repositoryProvider, analyticsTrackerProvider);
    }
  }

  static final class RemoveRecordingsUseCase_Factory {
    static Factory<RemoveRecordingsUseCase> create(Provider<SeriesRecordingRepository> repositoryProvider,
        Provider<AnalyticsTracker> analyticsTrackerProvider) {
      // Same two inputs as CancelRecordingUseCase; SeasonPageAdapter_Factory takes a provider of
      // this use case as its fifth input.
      return RepositoryUtilFactory.create(repositoryProvider, analyticsTrackerProvider);
    }
  }

  static final class GsonProvider_Factory {
    static Factory<GsonProvider> create() {
      // Hands back GsonProviderFactory.getInstance(); DaggerAppComponent passes that same instance
      // to ChannelCursorReader_Factory and SettingsStoreFactory.
      return GsonProviderFactory.getInstance();
    }
  }

  /** The channel data mapper the cursor reader takes is ChannelData.Factory. */
  static final class ChannelDataMapper_Factory {
    static Factory<ChannelData.Factory> create() {
      // DaggerAppComponent passes the same SingletonFactory.getInstance() as the second input of
      // ChannelCursorReader_Factory.
      return SingletonFactory.getInstance();
    }
  }

  static final class ChannelDataRepository_Factory {
    static Factory<ChannelDataRepository> create(Provider<ContentResolver> contentResolverProvider,
        Provider<ChannelCursorReader> channelCursorReaderProvider) {
      // The same ContentSyncFactory pairing DaggerAppComponent uses for its unscoped
      // channelDataRepositoryProvider.
      return ContentSyncFactory.create(contentResolverProvider, channelCursorReaderProvider);
    }
  }

  static final class ZapiServiceStarter_Factory {
    static Factory<ZapiService.Starter> create(Provider<Context> contextProvider) {
      // Context is the only input; DaggerAppComponent.injectTvInputSession instead builds a
      // Starter directly with new ZapiService.Starter(context).
      return ZapiServiceFactory.create(contextProvider);
    }
  }

  static final class ChannelQualityProvider_Factory {
    static Factory<ChannelQualityProvider> create(Provider<NetworkMonitor> networkMonitorProvider) {
      // First link of a chain: ChannelAvailabilityChecker_Factory and
      // ChannelLogoUrlBuilder_Factory both take a Provider of this quality provider.
      return ApiServiceFactory.create(networkMonitorProvider);
    }
  }

  static final class ChannelAvailabilityChecker_Factory {
    static Factory<ChannelAvailabilityChecker> create(Provider<ChannelQualityProvider> qualityProvider) {
      // Same call DaggerAppComponent uses for its unscoped channelAvailabilityCheckerProvider.
      return ApiClientFactory.create(qualityProvider);
    }
  }

  static final class ChannelLogoUrlBuilder_Factory {
    static Factory<ChannelLogoUrlBuilder> create(Provider<SessionStore> sessionStoreProvider,
        Provider<ChannelQualityProvider> qualityProvider) {
      // SessionStore first, then the quality provider, as ChannelFactory.create takes them.
      return ChannelFactory.create(sessionStoreProvider, qualityProvider);
    }
  }

  static final class FetchLocalRecordingUseCase_Factory {
    static Factory<FetchLocalRecordingUseCase> create(Provider<LocalRecordingRepository> repositoryProvider,
        Provider<AnalyticsTracker> analyticsTrackerProvider) {
      // LocalRecordingRepository first, then AnalyticsTracker.
      return LocalRecordingManagerFactory.create(repositoryProvider, analyticsTrackerProvider);
    }
  }

  static final class RemoveLocalRecordingUseCase_Factory {
    static Factory<RemoveLocalRecordingUseCase> create(Provider<LocalRecordingRepository> repositoryProvider,
        Provider<AnalyticsTracker> analyticsTrackerProvider) {
      // Written out in full because the imported LocalRecordingStoreFactory is the
      // hub.teasercollection one, which RecordingPlayingSource_Factory uses.
      return app.inject.localrecording.LocalRecordingStoreFactory.create(repositoryProvider, analyticsTrackerProvider);
    }
  }

  static final class RecordingViewHolder_Factory {
    static Factory<RecordingViewHolder> create(Provider<Context> contextProvider,
        Provider<RecordingViewHolderPresenter> presenterProvider, Provider<DialogHelper> dialogHelperProvider,
        Provider<RecordingSnackbar> recordingSnackbarProvider, Provider<ToastFactory> toastFactoryProvider) {
      // All five inputs go through unchanged to RecordingViewHolderFactory.
      return RecordingViewHolderFactory.create(contextProvider, presenterProvider, dialogHelperProvider,
          recordingSnackbarProvider, toastFactoryProvider);
    }
  }

  static final class RecordingSearchDataSource_Factory {
    static Factory<RecordingSearchDataSource> create(Provider<RecordingRepository> recordingRepositoryProvider,
        Provider<ChannelDataRepository> channelDataRepositoryProvider,
        Provider<RecordingActionsProvider> recordingActionsProvider,
        Provider<ChannelLogoUrlBuilder> channelLogoUrlBuilderProvider,
        Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider,
        Provider<ProgramTimeFormatter> programTimeFormatterProvider) {
      // Six inputs to ChannelPresenterFactory; the ChannelLogoUrlBuilder and ThumbnailUrlBuilder
      // providers can come from the entries of those names above.
      return ChannelPresenterFactory.create(recordingRepositoryProvider, channelDataRepositoryProvider,
          recordingActionsProvider, channelLogoUrlBuilderProvider, thumbnailUrlBuilderProvider,
          programTimeFormatterProvider);
    }
  }

  static final class TeaserCollectionZapiDataSource_Factory {
    static Factory<TeaserCollectionZapiDataSource> create(Provider<ZapiApi> zapiServiceProvider,
        Provider<SessionStore> sessionStoreProvider) {
      // ZapiApi first, then SessionStore, as CategoryStoreFactory.create takes them.
      return CategoryStoreFactory.create(zapiServiceProvider, sessionStoreProvider);
    }
  }

  static final class LiveProgressTimePresenter_Factory {
    static Factory<LiveProgressTimePresenter> create(Provider<DelayedRunner> delayedRunnerProvider,
        Provider<ProgramTimeFormatter> programTimeFormatterProvider) {
      // DelayedRunner first, then ProgramTimeFormatter.
      return LiveControllerFactory.create(delayedRunnerProvider, programTimeFormatterProvider);
    }
  }

  static final class RecordingPresenter_Factory {
    static Factory<RecordingPresenter> create(Provider<DelayedRunner> delayedRunnerProvider,
        Provider<RecordingActionsProvider> recordingActionsProvider) {
      // Shares the DelayedRunner input with LiveProgressTimePresenter_Factory and adds
      // RecordingActionsProvider.
      return TimeshiftViewFactory.create(delayedRunnerProvider, recordingActionsProvider);
    }
  }

  static final class HubOptionViewFactory_Factory {
    static Factory<HubOptionViewFactory> create(Provider<Resources> resourcesProvider,
        Provider<LayoutInflater> layoutInflaterProvider, Provider<DensityConverter> densityConverterProvider) {
      // FilterAndSortDialog_Factory takes a Provider of this view factory as its second input.
      return FilterOptionsPresenterFactory.create(resourcesProvider, layoutInflaterProvider, densityConverterProvider);
    }
  }

  /** The filter options FilterAndSortDialog takes last are a FilterAndSortOptionsPresenter. */
  static final class FilterOptions_Factory {
    static Factory<FilterAndSortOptionsPresenter> create() {
      // A new FilterAndSortOptionsPresenter on every get(), from its no-arg constructor.
      return FilterAndSortOptionsPresenter::new;
    }
  }

  static final class FilterAndSortDialog_Factory {
    static Factory<FilterAndSortDialog> create(Provider<DensityConverter> densityConverterProvider,
        Provider<HubOptionViewFactory> hubOptionViewFactoryProvider,
        Provider<FilterAndSortOptionsPresenter> filterOptionsProvider) {
      // DensityConverter, HubOptionViewFactory, then the options presenter, passed in that order
      // to HubOptionsFragment_Factory.
      return HubOptionsFragment_Factory.create(densityConverterProvider, hubOptionViewFactoryProvider,
          filterOptionsProvider);
    }
  }

  static final class RecordingPlayingSource_Factory {
    static Factory<RecordingPlayingSource> create(Provider<RecordingRepository> recordingRepositoryProvider,
        Provider<WatchManager> watchManagerProvider, Provider<LocalRecordingRepository> localRecordingProvider) {
      // SeasonPresenter_Factory takes a provider of this source as its last input.
      return LocalRecordingStoreFactory.create(recordingRepositoryProvider, watchManagerProvider,
          localRecordingProvider);
    }
  }

  /** Hands over to the LanguageResolverFactory of app.language. */
  static final class LanguageResolverModule {
    static app.language.LanguageResolver provideLanguageResolver(app.util2.DateFormatter localeProvider) {
      // The input is the app.util2 DateFormatter, not the core one; injectTvInputSession in
      // DaggerAppComponent calls the same newInstance with its cached DateFormatter.
      return app.language.LanguageResolverFactory.newInstance(localeProvider);
    }
  }

  /** The playback-status presenter a ChannelViewHolder gets, built by ChannelRecordingPresenter_Factory. */
  static final class ChannelViewHolder_Factory {
    static com.lanvonex.mobile.components.channel.list.ChannelRecordingPresenter newInstance(
        NetworkMonitor networkMonitor, StringResolver stringResolver,
        com.lanvonex.mobile.components.recording.ProgramRecordingPresenter recordingPresenter,
        com.lanvonex.core.util.RecallPolicy recallPolicy, ChannelLogoUrlBuilder channelLogoUrlBuilder,
        ChannelAvailabilityChecker channelAvailabilityChecker) {
      // Unlike the provider-based entries, this takes the six objects themselves, so the caller
      // must already hold all of them when it asks.
      return com.lanvonex.mobile.components.channel.list.ChannelRecordingPresenter_Factory.create(networkMonitor,
          stringResolver, recordingPresenter, recallPolicy, channelLogoUrlBuilder, channelAvailabilityChecker);
    }
  }

  /** Hands over to CarouselAdapterFactoryProvider, which builds the factory for a fragment. */
  static final class CarouselModule {
    static CarouselAdapterFactory provideCarouselAdapterFactory(BaseFragment baseFragment) {
      // Same call as CarouselAdapterFactory_Factory.newInstance.
      return CarouselAdapterFactoryProvider.provideCarouselAdapterFactory(baseFragment);
    }
  }

  // The series-scope factories, under the names SeriesComponentImpl calls. The series module is
  // app.di.provider.SeriesComponentFactory; each entry hands over to its existing factory.

  static final class SeriesModule_ProvideSeriesParamsFactory {
    static Factory<app.di.provider.SeriesPage> create(app.di.provider.SeriesComponentFactory module) {
      // Takes the module object rather than a Provider; the resulting SeriesPage is the first
      // input of SeasonPresenter_Factory and SeasonPageAdapter_Factory.
      return app.di.provider.ResultFactory.create(module);
    }
  }

  static final class SeriesModule_ProvideSeriesPresenterFactory {
    static Factory<app.di.provider.SeriesPresenter> create(app.di.provider.SeriesComponentFactory module,
        Provider<app.di.provider.SeriesDataSource> dataSourceProvider,
        Provider<app.di.provider.SeriesViewStateFactory> viewStateFactoryProvider,
        Provider<ChannelDataRepository> channelDataRepositoryProvider) {
      // The module first, then the data source, view-state factory and channel data repository
      // providers, in ProviderFactory's order.
      return app.di.provider.ProviderFactory.create(module, dataSourceProvider, viewStateFactoryProvider,
          channelDataRepositoryProvider);
    }
  }

  static final class SeriesRemoteDataSource_Factory {
    static Factory<app.di.provider.SeriesDataSource> create(Provider<ZapiApi> zapiServiceProvider) {
      // ZapiApi alone; SeriesModule_ProvideSeriesPresenterFactory and SeasonPresenter_Factory take
      // a provider of the resulting data source.
      return app.di.provider.SessionFactory.create(zapiServiceProvider);
    }
  }

  static final class SeriesViewStateFactory_Factory {
    static Factory<app.di.provider.SeriesViewStateFactory> create(Provider<SessionStore> sessionStoreProvider,
        Provider<StringResolver> stringResolverProvider, Provider<com.lanvonex.core.util.RecallPolicy> recallPolicyProvider,
        Provider<app.util2.VersionChecker> versionCheckerProvider, Provider<Resources> resourcesProvider,
        Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider,
        Provider<ChannelLogoUrlBuilder> channelLogoUrlBuilderProvider,
        Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider) {
      // Eight inputs handed to ComponentFactory in this order; the last three come from the
      // thumbnail, logo-URL and availability entries.
      return app.di.provider.ComponentFactory.create(sessionStoreProvider, stringResolverProvider, recallPolicyProvider,
          versionCheckerProvider, resourcesProvider, thumbnailUrlBuilderProvider, channelLogoUrlBuilderProvider,
          channelAvailabilityCheckerProvider);
    }
  }

  /** A season's presenter source: app.feature.detail.factory.SeriesRecordingRepository. */
  static final class SeasonPresenter_Factory {
    static Factory<app.feature.detail.factory.SeriesRecordingRepository> create(
        Provider<app.di.provider.SeriesPage> seriesPageProvider,
        Provider<app.di.provider.SeriesDataSource> dataSourceProvider,
        Provider<app.di.provider.SeriesViewStateFactory> viewStateFactoryProvider,
        Provider<ChannelDataRepository> channelDataRepositoryProvider,
        Provider<RecordingPlayingSource> recordingPlayingSourceProvider) {
      // Its result feeds SeasonPageAdapter_Factory as the second input.
      return app.feature.detail.factory.TeasableFactory.create(seriesPageProvider, dataSourceProvider,
          viewStateFactoryProvider, channelDataRepositoryProvider, recordingPlayingSourceProvider);
    }
  }

  /** A season page's presenter: app.feature.detail.factory.SeriesRecordingPresenter. */
  static final class SeasonPageAdapter_Factory {
    static Factory<app.feature.detail.factory.SeriesRecordingPresenter> create(
        Provider<app.di.provider.SeriesPage> seriesPageProvider,
        Provider<app.feature.detail.factory.SeriesRecordingRepository> seasonPresenterProvider,
        Provider<AnalyticsTracker> analyticsTrackerProvider,
        Provider<app.recording.series.SeriesRecordingActiveUseCase> seriesRecordingActiveUseCaseProvider,
        Provider<RemoveRecordingsUseCase> removeRecordingsUseCaseProvider,
        Provider<com.lanvonex.core.component.hub.options.RecordingSelectionState> selectionStateProvider) {
      // The last input is the RecordingSelectionState provider, for example from
      // SortOptionsFactory_Factory.
      return app.feature.detail.factory.DetailPresenterFactory.create(seriesPageProvider, seasonPresenterProvider,
          analyticsTrackerProvider, seriesRecordingActiveUseCaseProvider, removeRecordingsUseCaseProvider,
          selectionStateProvider);
    }
  }

  /** The sort options a season page starts with: a new RecordingSelectionState. */
  static final class SortOptionsFactory_Factory {
    static Factory<com.lanvonex.core.component.hub.options.RecordingSelectionState> create() {
      // No inputs; hands over to SortOptionsFactory.create().
      return com.lanvonex.core.component.hub.options.SortOptionsFactory.create();
    }
  }

  /** The easycast onboarding steps: a new EasycastFullOnboardingDialogProvider. */
  static final class OnboardingModule {
    static com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialogProvider provideOnboardingSteps() {
      // No inputs; each call hands over to
      // EasycastFullOnboardingDialogProvider_Factory.newInstance().
      return com.lanvonex.mobile.components.easycast.onboarding.EasycastFullOnboardingDialogProvider_Factory.newInstance();
    }
  }
}
