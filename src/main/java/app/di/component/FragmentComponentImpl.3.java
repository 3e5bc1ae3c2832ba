package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import app.base.AppSettings;
import app.channel.data.ChannelAvailabilityChecker;
import app.tv.base.channel.ChannelAvailabilityChecker_Factory;
import app.tv.base.channel.ChannelDataMapper_Factory;
import app.channel.data.ChannelDataRepository;
import app.tv.base.channel.ChannelDataRepository_Factory;
import app.channel.data.ChannelQualityProvider;
import app.tv.base.channel.ChannelQualityProvider_Factory;
import app.channel.data.ChannelDataFactory;
import app.tv.base.di.main.MainComponent;
import app.tv.base.feature.recording.PlayerHostPresenter;
import app.recording.series.RecordingRepository;
import app.recording.series.SeriesRecordingRepository;
import app.tv.base.feature.recording.SeriesRecordingRepository_Factory;
import app.tv.base.feature.recording.series.SeriesRecordingActiveUseCase;
import app.tv.base.feature.recording.series.SeriesRecordingActiveUseCase_Factory;
import app.tv.base.feature.usecase.detail.DetailsHeaderModule;
import hub.teasercollection.RecordingPlayingSource;
import app.tv.base.feature.usecase.hub.teaser.RecordingPlayingSource_Factory;
import hub.teasercollection.TeaserCollectionZapiDataSource;
import app.tv.base.feature.usecase.hub.teaser.TeaserCollectionZapiDataSource_Factory;
import app.di.factory.CancelRecordingUseCase;
import app.tv.base.feature.usecase.recording.CancelRecordingUseCase_Factory;
import app.di.factory.RecordingInfoUseCase;
import app.tv.base.feature.usecase.recording.RecordingInfoUseCase_Factory;
import app.di.factory.RecordingStateUseCase;
import app.tv.base.feature.usecase.recording.RecordingStateUseCase_Factory;
import app.di.factory.RemoveRecordingsUseCase;
import app.tv.base.feature.usecase.recording.RemoveRecordingsUseCase_Factory;
import app.di.factory.StopSeriesRecordingUseCase;
import app.tv.base.feature.usecase.recording.StopSeriesRecordingUseCase_Factory;
import app.tv.base.feature.youthpin.PinBlockTimer_Factory;
import app.feature.youthpin.YouthPinPresenter;
import app.tv.base.feature.youthpin.YouthPinPresenter_Factory;
import app.fragment.BaseFragment;
import app.fragment.BaseFragmentMembersInjector;
import app.channel.RecordingQueryLoader;
import app.tv.base.loader.RecordingQueryLoader_Factory;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.tv.base.lpvr.localrecording.usecase.FetchLocalRecordingUseCase_Factory;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.tv.base.lpvr.localrecording.usecase.RemoveLocalRecordingUseCase_Factory;
import app.prefs.SessionStore;
import app.presenter.channel.RecordingSearchDataSource;
import app.tv.base.presenter.channel.search.RecordingSearchDataSource_Factory;
import app.stream.TeaserTrackingFactory;
import app.tv.base.util.AdConfig_Factory;
import app.util2.ChannelCursorReader;
import app.tv.base.util.ChannelCursorReader_Factory;
import app.util2.DialogHelper;
import app.util2.LocalBroadcastHelper;
import app.util2.NetworkMonitor;
import app.util2.OrientationProvider;
import app.tv.base.util.OrientationProvider_Factory;
import app.util2.PublisherAdLoader;
import app.tv.base.util.PublisherAdLoader_Factory;
import app.util2.RecordingSnackbar;
import app.tv.base.util.SingletonHelper_Factory;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.VersionChecker;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder_Factory;
import com.lanvonex.core.component.hub.options.FilterOptions_Factory;
import com.lanvonex.core.component.hub.options.HubOptionViewFactory;
import com.lanvonex.core.component.hub.options.HubOptionViewFactory_Factory;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.GsonProvider_Factory;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.ZapiServiceStarter_Factory;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper_Factory;
import com.lanvonex.core.service.retrofit.ZapiServiceApi;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DelayedRunner_Factory;
import com.lanvonex.core.util.DensityConverter;
import com.lanvonex.core.util.DensityConverter_Factory;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.ThumbnailUrlBuilder_Factory;
import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import com.lanvonex.core.views.live.LiveProgressTimePresenter_Factory;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.core.views.live.RecordingPresenter_Factory;
import com.lanvonex.mobile.adapter.viewholder.MarqueeItemViewHolder;
import com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolder;
import com.lanvonex.mobile.adapter.viewholder.ProviderViewHolder;
import com.lanvonex.mobile.adapter.viewholder.SponsoredAdViewHolder;
import com.lanvonex.mobile.adapter.viewholder.TeaserViewHolder;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory_Factory;
import com.lanvonex.mobile.carousel.CarouselAdapter;
import com.lanvonex.mobile.carousel.CarouselAdapterFactory_Factory;
import com.lanvonex.mobile.carousel.CarouselItem;
import com.lanvonex.mobile.carousel.CarouselItemMembersInjector;
import com.lanvonex.mobile.carousel.HighlightsAdapter;
import com.lanvonex.mobile.carousel.TeaserCarouselAdapter;
import com.lanvonex.mobile.carousel.TeaserCarouselAdapter_Factory;
import com.lanvonex.mobile.components.channel.ChannelModule;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.detail.DetailFragment;
import com.lanvonex.mobile.components.guide.GuideFavoritesFragment;
import com.lanvonex.mobile.components.guide.GuideFragment;
import com.lanvonex.mobile.components.guide.GuidePageFragment;
import com.lanvonex.mobile.components.help.HelpFragment;
import com.lanvonex.mobile.components.hub.options.FilterAndSortDialog;
import com.lanvonex.mobile.components.hub.options.FilterAndSortDialog_Factory;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewView;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.OnboardingFragment;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragment;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter_Factory;
import com.lanvonex.mobile.components.recording.RecordingsFragment;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter_Factory;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder_Factory;
import com.lanvonex.mobile.components.recording.list.RecordingsListFragment;
import com.lanvonex.mobile.components.settings.SettingsFragment;
import com.lanvonex.mobile.components.tvod.TvodDetailsFragment;
import com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder;
import com.lanvonex.mobile.extras.ExtrasFragment;
import com.lanvonex.mobile.fragments.AccountFragment;
import com.lanvonex.mobile.fragments.DrillDownFragment;
import com.lanvonex.mobile.fragments.HubFragment;
import com.lanvonex.mobile.fragments.HubFragmentMembersInjector;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.fragments.TvodFragment;
import com.lanvonex.mobile.fragments.TvodMyRentalsFragment;
import com.lanvonex.mobile.image.MarqueeSizer;
import com.lanvonex.mobile.image.MarqueeSizer_Factory;
import com.lanvonex.mobile.screens.details.DetailsModule;
import com.lanvonex.mobile.screens.details.DetailsSubcomponent;
import com.lanvonex.mobile.screens.details.ProgramDetailsFragment;
import com.lanvonex.mobile.screens.details.episodes.EpisodesFragment;
import com.lanvonex.mobile.screens.details.header.HeaderSubcomponent;
import com.lanvonex.mobile.screens.details.related.RelatedFragment;
import com.lanvonex.mobile.screens.details.series.seasons.list.SeasonListFragment;
import com.lanvonex.mobile.screens.general.GeneralFragment;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import javax.inject.Provider;

// Dagger component that injects fragments and view holders.
public final class FragmentComponentImpl implements FragmentComponent {
  private Provider<RecordingRepository> recordingRepositoryProvider;

  private Provider<ZapiClient> zapiClientProvider;

  private Provider<ZapiServiceApi> zapiServiceApiProvider;

  private Provider<AppSettings> appSettingsProvider;

  private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;

  private Provider<RecordingStateUseCase> recordingStateUseCaseProvider;

  private Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;

  private Provider<RecordingInfoUseCase> recordingInfoUseCaseProvider;

  private Provider<CancelRecordingUseCase> cancelRecordingUseCaseProvider;

  private Provider<RecallPolicy> recallPolicyProvider;

  private Provider<ContentResolver> contentResolverProvider;

  private Provider<ChannelCursorReader> channelCursorReaderProvider;

  private Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> programBottomSheetFactoryProvider;

  private Provider<ZapiService.Starter> zapiServiceStarterProvider;

  private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

  private Provider<PlayerHostPresenter> playerHostPresenterProvider;

  private Provider<WatchManager> watchManagerProvider;

  private Provider<ChannelQualityProvider> channelQualityProviderProvider;

  private Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

  private Provider<LocalBroadcastHelper> localBroadcastHelperProvider;

  private Provider<ChannelLogoUrlBuilder> channelLogoUrlBuilderProvider;

  private Provider<FetchLocalRecordingUseCase> fetchLocalRecordingUseCaseProvider;

  private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;

  private Provider<ProgramRecordingPresenter> programRecordingPresenterProvider;

  private Provider<DialogHelper> dialogHelperProvider;

  private MainComponent appComponent;

  private Provider<ProgramTimeFormatter> programTimeFormatterProvider;

  private Provider<BaseFragment> baseFragmentProvider;

  private Provider<RecordingViewHolderPresenter> recordingViewHolderPresenterProvider;

  private Provider<Context> contextProvider;

  private Provider<RecordingSnackbar> recordingSnackbarProvider;

  private Provider<f.m.a.a> loaderManagerProvider;

  private Provider<RecordingViewHolder> recordingViewHolderProvider;

  private Provider<StringResolver> stringResolverProvider;

  private FragmentModule fragmentModule;

  private Provider<RecordingQueryLoader> recordingQueryLoaderProvider;

  private Provider<RecordingSearchDataSource> recordingSearchDataSourceProvider;

  private Provider<androidx.fragment.app.h_2> fragmentManagerProvider;

  private Provider<TeaserCollectionZapiDataSource> teaserCollectionZapiDataSourceProvider;

  private Provider<SessionStore> sessionStoreProvider;

  private Provider<LiveProgressTimePresenter> liveProgressTimePresenterProvider;

  private Provider<NetworkMonitor> networkMonitorProvider;

  private Provider<RecordingPresenter> recordingPresenterProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<HubOptionViewFactory> hubOptionViewFactoryProvider;

  private Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider;

  private Provider<FilterAndSortDialog> filterAndSortDialogProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<VersionChecker> versionCheckerProvider;

  private Provider<ToastFactory> toastFactoryProvider;

  private Provider<RecordingPlayingSource> recordingPlayingSourceProvider;

  private Provider<ViewHolderFactory> viewHolderFactoryProvider;

  private Provider<SeriesRecordingActiveUseCase> seriesRecordingActiveUseCaseProvider;

  private Provider<OrientationProvider> orientationProviderProvider;

  private Provider<RemoveRecordingsUseCase> removeRecordingsUseCaseProvider;

  private Provider<TeaserCarouselAdapter> teaserCarouselAdapterProvider;

  private Provider<com.google.android.gms.ads.l.e_2> adsProvider;

  private Provider<DensityConverter> densityConverterProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<PublisherAdLoader> publisherAdLoaderProvider;

  private ChannelModule channelModule;

  private Provider<MobileVideoControllerPresenter> videoControllerPresenterProvider;

  private Provider<YouthPinPresenter> youthPinPresenterProvider;

  private FeatureModule featureModule;

  private Provider<MarqueeSizer> marqueeSizerProvider;

  private Provider<androidx.fragment.app.h_2> childFragmentManagerProvider;

  /**
   * A static nested class, so it holds only the MainComponent and no reference to the enclosing
   * FragmentComponentImpl.
   */
  private static class VersionCheckerProvider implements Provider<VersionChecker> {
    private final MainComponent component;

    VersionCheckerProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public VersionChecker get() {
      // checkNotNull turns a null from MainComponent into a NullPointerException with this
      // message. It fires at get() time, not while the graph is being wired. Nothing is cached, so
      // each get() asks MainComponent again.
      return Preconditions.checkNotNull(component.versionChecker(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Same delegation as VersionCheckerProvider: each get() defers to MainComponent and rejects a
   * null result.
   */
  private static class RecordingSnackbarProvider implements Provider<RecordingSnackbar> {
    private final MainComponent component;

    RecordingSnackbarProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public RecordingSnackbar get() {
      return Preconditions.checkNotNull(component.recordingSnackbar(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Wires the provider graph from the builder. Each factory's create call receives whatever value
   * a provider field holds at that moment. So a field must be assigned on an earlier line than any
   * factory that takes it. Moving contextProvider below RecordingQueryLoader_Factory.create would
   * hand that factory null, and the failure would only show up on its first get().
   */
  private void initialize(final FragmentComponentBuilder builder) {
    // Kept so the inject methods can call MainComponent accessors directly instead of going
    // through provider fields.
    this.appComponent = builder.component;
    // DoubleCheck memoizes with locking, so this yields one BaseFragment per component however
    // many callers or threads ask. The two get() calls in injectHubFragment therefore receive the
    // same fragment.
    this.baseFragmentProvider = DoubleCheck.provider(FragmentModule_ProvideBaseFragmentFactory.create(builder.fragmentModule));
    this.contextProvider = new ContextProvider(builder.component);
    this.loaderManagerProvider = FragmentModule_ProvideLoaderManagerFactory.create(builder.fragmentModule);
    this.stringResolverProvider = new StringResolverProvider(builder.component);
    // All three inputs are assigned on the lines above. DoubleCheck keeps one RecordingQueryLoader
    // per component, although loaderManagerProvider is unscoped and asks the module again on every
    // get().
    this.recordingQueryLoaderProvider = DoubleCheck.provider(RecordingQueryLoader_Factory.create(contextProvider, loaderManagerProvider, stringResolverProvider));
    // Cached on first get(), so whatever the module returns then is kept for the life of this
    // component.
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentModule_ProvideFragmentManagerFactory.create(builder.fragmentModule));
    this.sessionStoreProvider = new SessionStoreProvider(builder.component);
    this.networkMonitorProvider = new NetworkMonitorProvider(builder.component);
    this.resourcesProvider = new ResourcesProvider(builder.component);
    // SingleCheck memoizes without locking. After the first get() every caller sees one
    // ThumbnailUrlBuilder, but first calls racing on several threads may each build one.
    // CarouselItem and HubFragment injection share this instance.
    this.thumbnailUrlBuilderProvider = SingleCheck.provider(ThumbnailUrlBuilder_Factory.create(sessionStoreProvider, networkMonitorProvider, resourcesProvider));
    this.layoutInflaterProvider = new LayoutInflaterProvider(builder.component);
    this.toastFactoryProvider = new ToastFactoryProvider(builder.component);
    // Unscoped: each get() builds a new ViewHolderFactory, so each TeaserCarouselAdapter gets its
    // own.
    this.viewHolderFactoryProvider = ViewHolderFactory_Factory.create(baseFragmentProvider, toastFactoryProvider);
    this.orientationProviderProvider = OrientationProvider_Factory.create(resourcesProvider);
    this.teaserCarouselAdapterProvider = TeaserCarouselAdapter_Factory.create(sessionStoreProvider, layoutInflaterProvider, viewHolderFactoryProvider, orientationProviderProvider);
    this.adsProvider = new AdsProvider(builder.component);
    this.densityConverterProvider = DensityConverter_Factory.create(contextProvider);
    this.analyticsTrackerProvider = new AnalyticsTrackerProvider(builder.component);
    // Unscoped, with a new AdConfig requested for every PublisherAdLoader built.
    this.publisherAdLoaderProvider = PublisherAdLoader_Factory.create(adsProvider, resourcesProvider, densityConverterProvider, analyticsTrackerProvider, AdConfig_Factory.create());
    this.channelModule = builder.channelModule;
    this.videoControllerPresenterProvider = new VideoControllerPresenterProvider(builder.component);
    // Unscoped: each get() builds a new YouthPinPresenter with freshly requested dependencies.
    this.youthPinPresenterProvider = YouthPinPresenter_Factory.create(DelayedRunner_Factory.create(), PinBlockTimer_Factory.create(), stringResolverProvider, SingletonHelper_Factory.create());
    this.featureModule = builder.featureModule;
    // One MarqueeSizer per component; every get() after the first returns that same instance.
    this.marqueeSizerProvider = DoubleCheck.provider(MarqueeSizer_Factory.create(resourcesProvider, orientationProviderProvider));
    // Cached on first get() like fragmentManagerProvider, but through a separate module method and
    // a separate cache.
    this.childFragmentManagerProvider = DoubleCheck.provider(FragmentModule_ProvideChildFragmentManagerFactory.create(builder.fragmentModule));
    this.recordingRepositoryProvider = new RecordingRepositoryProvider(builder.component);
    this.zapiClientProvider = new ZapiClientProvider(builder.component);
    this.zapiServiceApiProvider = new ZapiServiceApiProvider(builder.component);
    this.appSettingsProvider = new AppSettingsProvider(builder.component);
    // Unscoped. The four use cases below and removeRecordingsUseCaseProvider each build a new
    // SeriesRecordingRepository on every get(), so no repository instance is shared between them.
    this.seriesRecordingRepositoryProvider = SeriesRecordingRepository_Factory.create(zapiClientProvider, zapiServiceApiProvider, appSettingsProvider, recordingRepositoryProvider, ZapiExceptionMapper_Factory.create(), sessionStoreProvider, analyticsTrackerProvider);
    this.recordingStateUseCaseProvider = RecordingStateUseCase_Factory.create(seriesRecordingRepositoryProvider);
    this.stopSeriesRecordingUseCaseProvider = StopSeriesRecordingUseCase_Factory.create(seriesRecordingRepositoryProvider);
    this.recordingInfoUseCaseProvider = RecordingInfoUseCase_Factory.create(seriesRecordingRepositoryProvider);
    this.cancelRecordingUseCaseProvider = CancelRecordingUseCase_Factory.create(seriesRecordingRepositoryProvider, analyticsTrackerProvider);
    this.recallPolicyProvider = new RecallPolicyProvider(builder.component);
    this.contentResolverProvider = new ContentResolverProvider(builder.component);
    // Unscoped: each get() builds a new ChannelCursorReader from new GsonProvider and
    // ChannelDataMapper instances.
    this.channelCursorReaderProvider = ChannelCursorReader_Factory.create(GsonProvider_Factory.create(), ChannelDataMapper_Factory.create());
    this.channelDataRepositoryProvider = ChannelDataRepository_Factory.create(contentResolverProvider, channelCursorReaderProvider);
    this.programBottomSheetFactoryProvider = new ProgramBottomSheetFactoryProvider(builder.component);
    this.zapiServiceStarterProvider = ZapiServiceStarter_Factory.create(contextProvider);
    this.localRecordingRepositoryProvider = new LocalRecordingRepositoryProvider(builder.component);
    this.playerHostPresenterProvider = new PlayerHostPresenterProvider(builder.component);
    this.watchManagerProvider = new WatchManagerProvider(builder.component);
    // Unscoped: channelAvailabilityCheckerProvider and channelLogoUrlBuilderProvider each get
    // their own ChannelQualityProvider per get().
    this.channelQualityProviderProvider = ChannelQualityProvider_Factory.create(networkMonitorProvider);
    this.channelAvailabilityCheckerProvider = ChannelAvailabilityChecker_Factory.create(channelQualityProviderProvider);
    this.localBroadcastHelperProvider = new LocalBroadcastHelperProvider(builder.component);
    this.channelLogoUrlBuilderProvider = ChannelLogoUrlBuilder_Factory.create(sessionStoreProvider, channelQualityProviderProvider);
    this.fetchLocalRecordingUseCaseProvider = FetchLocalRecordingUseCase_Factory.create(localRecordingRepositoryProvider, analyticsTrackerProvider);
    this.removeLocalRecordingUseCaseProvider = RemoveLocalRecordingUseCase_Factory.create(localRecordingRepositoryProvider, analyticsTrackerProvider);
    // Unscoped. Each RecordingViewHolderPresenter, and so each RecordingViewHolder from
    // recordingViewHolderProvider, receives a fresh ProgramRecordingPresenter with its own
    // dependency chain.
    this.programRecordingPresenterProvider = ProgramRecordingPresenter_Factory.create(recordingRepositoryProvider, recordingStateUseCaseProvider, stopSeriesRecordingUseCaseProvider, recordingInfoUseCaseProvider, cancelRecordingUseCaseProvider, fragmentManagerProvider, stringResolverProvider, recallPolicyProvider, channelDataRepositoryProvider, programBottomSheetFactoryProvider, zapiServiceStarterProvider, localRecordingRepositoryProvider, playerHostPresenterProvider, watchManagerProvider, ZapiExceptionMapper_Factory.create(), channelAvailabilityCheckerProvider, localBroadcastHelperProvider, seriesRecordingRepositoryProvider, channelLogoUrlBuilderProvider,
        fetchLocalRecordingUseCaseProvider, removeLocalRecordingUseCaseProvider);
    this.dialogHelperProvider = new DialogHelperProvider(builder.component);
    this.programTimeFormatterProvider = new ProgramTimeFormatterProvider(builder.component);
    this.recordingViewHolderPresenterProvider = RecordingViewHolderPresenter_Factory.create(programRecordingPresenterProvider, stringResolverProvider, dialogHelperProvider, channelDataRepositoryProvider, programTimeFormatterProvider, thumbnailUrlBuilderProvider, channelAvailabilityCheckerProvider);
    // Must stay above RecordingViewHolder_Factory.create on the next line, which captures this
    // field's value when it is called.
    this.recordingSnackbarProvider = new RecordingSnackbarProvider(builder.component);
    this.recordingViewHolderProvider = RecordingViewHolder_Factory.create(contextProvider, recordingViewHolderPresenterProvider, dialogHelperProvider, recordingSnackbarProvider, toastFactoryProvider);
    // Stored as the module instance itself rather than wrapped in a provider.
    this.fragmentModule = builder.fragmentModule;
    // DoubleCheck keeps one RecordingSearchDataSource per component. Its unscoped inputs are built
    // only once, on that first get().
    this.recordingSearchDataSourceProvider = DoubleCheck.provider(RecordingSearchDataSource_Factory.create(recordingRepositoryProvider, channelDataRepositoryProvider, playerHostPresenterProvider, channelLogoUrlBuilderProvider, thumbnailUrlBuilderProvider, programTimeFormatterProvider));
    this.teaserCollectionZapiDataSourceProvider = TeaserCollectionZapiDataSource_Factory.create(zapiServiceApiProvider, sessionStoreProvider);
    this.liveProgressTimePresenterProvider = LiveProgressTimePresenter_Factory.create(DelayedRunner_Factory.create(), programTimeFormatterProvider);
    this.recordingPresenterProvider = RecordingPresenter_Factory.create(DelayedRunner_Factory.create(), playerHostPresenterProvider);
    this.hubOptionViewFactoryProvider = HubOptionViewFactory_Factory.create(resourcesProvider, layoutInflaterProvider, densityConverterProvider);
    this.filterAndSortDialogProvider = FilterAndSortDialog_Factory.create(densityConverterProvider, hubOptionViewFactoryProvider, FilterOptions_Factory.create());
    this.versionCheckerProvider = new VersionCheckerProvider(builder.component);
    this.recordingPlayingSourceProvider = RecordingPlayingSource_Factory.create(recordingRepositoryProvider, watchManagerProvider, localRecordingRepositoryProvider);
    this.seriesRecordingActiveUseCaseProvider = SeriesRecordingActiveUseCase_Factory.create(sessionStoreProvider);
    this.removeRecordingsUseCaseProvider = RemoveRecordingsUseCase_Factory.create(seriesRecordingRepositoryProvider, analyticsTrackerProvider);
  }

  /**
   * Each public inject method hands the target to a private helper and ignores the instance the
   * helper returns.
   */
  @Override
  public void inject(DetailFragment fragment) {
    injectDetailFragment(fragment);
  }

  @Override
  public void inject(HubFragment fragment) {
    injectHubFragment(fragment);
  }

  @Override
  public void inject(MobilePlayerFragment fragment) {
    injectMobilePlayerFragment(fragment);
  }

  @Override
  public void inject(LivePreviewFragment fragment) {
    injectLivePreviewFragment(fragment);
  }

  @Override
  public void inject(TvodDetailsFragment fragment) {
    injectTvodDetailsFragment(fragment);
  }

  @Override
  public void inject(DrillDownFragment fragment) {
    injectDrillDownFragment(fragment);
  }

  @Override
  public void inject(TeaserViewHolder holder) {
    injectTeaserViewHolder(holder);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment(fragment);
  }

  @Override
  public void inject(ChannelsFragment fragment) {
    injectChannelsFragment(fragment);
  }

  @Override
  public void inject(TvodTeaserViewHolder holder) {
    injectTvodTeaserViewHolder(holder);
  }

  @Override
  public void inject(SponsoredAdViewHolder holder) {
    injectSponsoredAdViewHolder(holder);
  }

  @Override
  public void inject(MarqueeItemViewHolder holder) {
    injectMarqueeItemViewHolder(holder);
  }

  @Override
  public void inject(ProviderViewHolder holder) {
    injectProviderViewHolder(holder);
  }

  @Override
  public void inject(MarqueeViewHolder holder) {
    injectMarqueeViewHolder(holder);
  }

  @Override
  public void inject(CarouselAdapter carouselAdapter) {
    injectCarouselAdapter(carouselAdapter);
  }

  @Override
  public void inject(AccountFragment fragment) {
    injectAccountFragment(fragment);
  }

  @Override
  public void inject(HelpFragment fragment) {
    injectHelpFragment(fragment);
  }

  @Override
  public void inject(TvodFragment fragment) {
    injectTvodFragment(fragment);
  }

  @Override
  public void inject(TvodMyRentalsFragment fragment) {
    injectTvodMyRentalsFragment(fragment);
  }

  @Override
  public void inject(RecordingsFragment fragment) {
    injectRecordingsFragment(fragment);
  }

  @Override
  public void inject(ChannelViewHolder holder) {
    injectChannelViewHolder(holder);
  }

  @Override
  public void inject(OnboardingFragment fragment) {
    injectOnboardingFragment(fragment);
  }

  @Override
  public void inject(OnboardingWebviewFragment fragment) {
    injectOnboardingWebviewFragment(fragment);
  }

  @Override
  public void inject(LoginFragment fragment) {
    injectLoginFragment(fragment);
  }

  @Override
  public void inject(GuidePageFragment fragment) {
    injectGuidePageFragment(fragment);
  }

  @Override
  public void inject(LivePreviewView view) {
    injectLivePreviewView(view);
  }

  @Override
  public void inject(RecordingsListFragment fragment) {
    injectRecordingsListFragment(fragment);
  }

  @Override
  public void inject(GuideFragment fragment) {
    injectGuideFragment(fragment);
  }

  @Override
  public void inject(GuideFavoritesFragment fragment) {
    injectGuideFavoritesFragment(fragment);
  }

  @Override
  public void inject(ChannelFavoriteFragment fragment) {
    injectChannelFavoriteFragment(fragment);
  }

  @Override
  public void inject(ChannelListFragment fragment) {
    injectChannelListFragment(fragment);
  }

  @Override
  public void inject(GeneralFragment fragment) {
    injectGeneralFragment(fragment);
  }

  @Override
  public void inject(ExtrasFragment fragment) {
    injectExtrasFragment(fragment);
  }

  @Override
  public void inject(ProgramDetailsFragment fragment) {
    injectProgramDetailsFragment(fragment);
  }

  @Override
  public void inject(RelatedFragment fragment) {
    injectRelatedFragment(fragment);
  }

  @Override
  public void inject(EpisodesFragment fragment) {
    injectEpisodesFragment(fragment);
  }

  @Override
  public void inject(SeasonListFragment fragment) {
    injectSeasonListFragment(fragment);
  }

  /**
   * Every call builds a new subcomponent from the given module; two calls never return the same
   * one.
   */
  @Override
  public HeaderSubcomponent headerSubcomponent(DetailsHeaderModule module) {
    return new HeaderSubcomponentImpl(module);
  }

  /**
   * Like headerSubcomponent, this builds a new DetailsSubcomponent on every call.
   */
  @Override
  public DetailsSubcomponent detailsSubcomponent(DetailsModule module) {
    return new DetailsSubcomponentImpl(module);
  }

  /**
   * thumbnailUrlBuilder comes from the shared SingleCheck provider. The ChannelAvailabilityChecker
   * and its ChannelQualityProvider are built new for every item, each from a fresh
   * networkMonitor() call. A null there throws NullPointerException and leaves the item partly
   * injected.
   */
  private CarouselItem injectCarouselItem(CarouselItem item) {
    CarouselItemMembersInjector.injectThumbnailUrlBuilder(item, thumbnailUrlBuilderProvider.get());
    CarouselItemMembersInjector.injectNetworkMonitor(item, Preconditions.checkNotNull(appComponent.networkMonitor(), "Cannot return null from a non-@Nullable component method"));
    CarouselItemMembersInjector.injectChannelAvailabilityChecker(item, new ChannelAvailabilityChecker(new ChannelQualityProvider(Preconditions.checkNotNull(appComponent.networkMonitor(), "Cannot return null from a non-@Nullable component method"))));
    return item;
  }

  /**
   * BaseFragment members are injected first, then HubFragment's own. A null from any MainComponent
   * accessor throws NullPointerException partway through, and the fields set before it stay set.
   */
  private HubFragment injectHubFragment(HubFragment fragment) {
    BaseFragmentMembersInjector.injectAnalytics(fragment, Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(fragment, Preconditions.checkNotNull(appComponent.localBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLeakCanaryController(fragment, Preconditions.checkNotNull(appComponent.leakCanaryController(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(fragment, Preconditions.checkNotNull(appComponent.logger(), "Cannot return null from a non-@Nullable component method"));
    HubFragmentMembersInjector.injectZapiService(fragment, Preconditions.checkNotNull(appComponent.zapiClient(), "Cannot return null from a non-@Nullable component method"));
    // A new HighlightsAdapter is built on every injection. The teaser carousel adapter is wrapped
    // in a Lazy, so it is built only on the first Lazy.get() and then reused by that Lazy.
    // publisherAdLoaderProvider is passed as a provider, so each get() made through it builds a
    // new PublisherAdLoader. The ViewHolderFactory here is created directly rather than through
    // viewHolderFactoryProvider.
    HubFragmentMembersInjector.injectHighlightsAdapter(fragment, new HighlightsAdapter(Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method"), CarouselAdapterFactory_Factory.newInstance(baseFragmentProvider.get()), Preconditions.checkNotNull(appComponent.zapiClient(), "Cannot return null from a non-@Nullable component method"), DoubleCheck.lazy(teaserCarouselAdapterProvider), ViewHolderFactory_Factory.newInstance(baseFragmentProvider.get(), Preconditions.checkNotNull(appComponent.toastFactory(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(appComponent.stringResolver(), "Cannot return null from a non-@Nullable component method"), publisherAdLoaderProvider, new TeaserTrackingFactory(), thumbnailUrlBuilderProvider.get()));
    HubFragmentMembersInjector.injectSessionStore(fragment, Preconditions.checkNotNull(appComponent.sessionStore(), "Cannot return null from a non-@Nullable component method"));
    HubFragmentMembersInjector.injectAnalyticsTracker(fragment, Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    // A new ZapiService.Starter per injection, built from MainComponent's context rather than
    // through zapiServiceStarterProvider.
    HubFragmentMembersInjector.injectStarter(fragment, new ZapiService.Starter(Preconditions.checkNotNull(appComponent.context(), "Cannot return null from a non-@Nullable component method")));
    // Built directly with a new GsonProvider and ChannelDataFactory, not through
    // channelCursorReaderProvider.
    HubFragmentMembersInjector.injectChannelCursorReader(fragment, new ChannelCursorReader(new GsonProvider(), new ChannelDataFactory()));
    // Receives the StringResolver from MainComponent.
    HubFragmentMembersInjector.injectResources(fragment, Preconditions.checkNotNull(appComponent.stringResolver(), "Cannot return null from a non-@Nullable component method"));
    // Passed as the provider itself, so each get() by the fragment builds a new PublisherAdLoader.
    HubFragmentMembersInjector.injectPublisherAdLoaderProvider(fragment, publisherAdLoaderProvider);
    // A different TeaserTrackingFactory instance from the one handed to HighlightsAdapter above.
    HubFragmentMembersInjector.injectEventLogger(fragment, new TeaserTrackingFactory());
    return fragment;
  }
}
