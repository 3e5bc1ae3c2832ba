package app.di.component;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import androidx.fragment.app.FragmentManager;
import app.adapter.DelegateAdapterFactory;
import app.adapter.DelegateManagerFactory;
import app.ads.AdRepository;
import app.ads.AdsPresenter;
import app.ads.GuideAdLoader;
import app.adstate.HubPageFactory;
import app.adstate.HubPageLoader;
import app.adstate.HubViewStateFactory;
import app.adstate.PageRepository;
import app.adstate.TabNavigationMapper;
import app.base.AppSettings;
import app.base.DefaultAppConfig;
import app.channel.FavoritesLoader;
import app.channel.RecordingQueryLoader;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelData;
import app.channel.data.ChannelDataRepository;
import app.channel.data.ChannelQualityProvider;
import app.consent.ConsentRepository;
import app.deeplink.DeepLinkHandler;
import app.billing.iap.PlayIap;
import app.billing.provider.SkuProvider;
import app.billing.provider.VariantProvider;
import app.catalog.ProductLookup;
import app.util2.TrackingCookieManager;
import app.details.DetailsPagerAdapter;
import app.di.factory.CancelRecordingUseCase;
import app.di.factory.RecordingByTeaserUseCase;
import app.di.factory.RecordingInfoUseCase;
import app.di.factory.RecordingStateUseCase;
import app.di.factory.RemoveRecordingsUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import app.di.main.MainComponent;
import app.di.provider.SeriesPresenter;
import app.di.provider.SeriesViewStateFactory;
import app.feature.badge.map.AvodTeaserFactory;
import app.feature.badge.map.DefaultTeaserFactory;
import app.feature.badge.map.HubTeaserConverter;
import app.feature.badge.map.HubTeaserMapper;
import app.feature.badge.map.ProgramTeaserConverter;
import app.feature.badge.map.ProgramTeaserMapper;
import app.feature.badge.map.RecordingTeaserConverter;
import app.feature.badge.map.SeriesTeaserMapper;
import app.feature.badge.map.TeaserFactoryDispatcher;
import app.feature.badge.map.TvMetaChannelTeaserFactory;
import app.feature.teasable.map.HubPagePresenter;
import app.feature.youthpin.YouthPinPresenter;
import app.fragment.BaseFragment;
import app.fragment.BaseFragmentMembersInjector;
import app.hub.subnavigation.SubNavigationDataSource;
import app.hub.subnavigation.SubNavigationPresenter;
import app.hub.subnavigation.SubNavigationRepository;
import app.inject.localrecording.FetchLocalRecordingUseCase;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.player.api.PlaybackSession;
import app.player.host.ApiConfig;
import app.prefs.CatalogStore;
import app.prefs.CatalogStoreFactory;
import app.prefs.SessionStore;
import app.presenter.channel.RecordingSearchDataSource;
import app.presenter.teasable.VodMovieTeaserFactory;
import app.presenter.teasable.VodSearchProvider;
import app.presenter.teasable.VodSeriesTeaserFactory;
import app.di.component.GraphFactories.SeriesModule_ProvideSeriesParamsFactory;
import app.di.component.GraphFactories.SeriesModule_ProvideSeriesPresenterFactory;
import app.di.provider.SeriesRecordingPresenter;
import app.di.component.GraphFactories.SeriesRemoteDataSource_Factory;
import app.di.component.GraphFactories.SeriesViewStateFactory_Factory;
import app.di.component.GraphFactories.SeasonPageAdapter_Factory;
import app.di.component.GraphFactories.SeasonPresenter_Factory;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.RecordingRepository;
import app.recording.series.SeriesRecordingRepository;
import app.search.SearchPresenter;
import app.search.SearchUseCase;
import app.search.avod.AvodSearchRepository;
import app.search.channel.ChannelSearchDataSource;
import app.search.epg.ProgramItemFactory;
import app.search.epg.ProgramSearchRepository;
import app.search.tvod.TvodSearchRepository;
import app.stream.TeaserTrackingFactory;
import app.di.component.GraphFactories.ChannelAvailabilityChecker_Factory;
import app.di.component.GraphFactories.ChannelDataMapper_Factory;
import app.di.component.GraphFactories.ChannelDataRepository_Factory;
import app.di.component.GraphFactories.ChannelQualityProvider_Factory;
import app.di.component.GraphFactories.SeriesRecordingRepository_Factory;
import app.recording.series.SeriesRecordingActiveUseCase;
import app.di.component.GraphFactories.RecordingPlayingSource_Factory;
import app.di.component.GraphFactories.TeaserCollectionZapiDataSource_Factory;
import app.di.component.GraphFactories.CancelRecordingUseCase_Factory;
import app.di.component.GraphFactories.RecordingInfoUseCase_Factory;
import app.di.component.GraphFactories.RecordingStateUseCase_Factory;
import app.di.component.GraphFactories.RemoveRecordingsUseCase_Factory;
import app.di.component.GraphFactories.StopSeriesRecordingUseCase_Factory;
import app.di.component.GraphFactories.PinBlockTimer_Factory;
import app.di.component.GraphFactories.YouthPinPresenter_Factory;
import app.di.component.GraphFactories.RecordingQueryLoader_Factory;
import app.di.component.GraphFactories.FetchLocalRecordingUseCase_Factory;
import app.di.component.GraphFactories.RemoveLocalRecordingUseCase_Factory;
import app.di.component.GraphFactories.RecordingSearchDataSource_Factory;
import app.di.component.GraphFactories.AdConfig_Factory;
import app.util2.ChannelCursorReader_Factory;
import app.di.component.GraphFactories.OrientationProvider_Factory;
import app.di.component.GraphFactories.PublisherAdLoader_Factory;
import app.di.component.GraphFactories.SingletonHelper_Factory;
import app.di.component.GraphFactories.LanguageResolverModule;
import app.util2.AmazonDeviceCheck;
import app.util2.ChannelCursorReader;
import app.util2.Clock;
import app.util2.ColorFormatter;
import app.util2.CountryMapper;
import app.util2.CountryMapperFactory;
import com.lanvonex.core.util.DateFormatter;
import app.util2.AppVersionFactory;
import app.util2.DialogHelper;
import app.util2.AppboyTracker;
import app.util2.HtmlFormatter;
import app.util2.IntentFactory;
import app.util2.IntentFactoryProvider;
import app.util2.LeakCanaryController;
import app.util2.LocalBroadcastHelper;
import app.util2.NetworkMonitor;
import app.util2.OrientationProvider;
import app.util2.PackageNameProvider;
import app.util2.PackageNameProviderFactory;
import app.util2.PlayServicesChecker;
import app.util2.PublisherAdLoader;
import app.util2.RecordingSnackbar;
import app.util2.StoreUrlCheckerFactory;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.UriBuilderFactory;
import app.util2.VersionChecker;
import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanvonex.android.iab.crossgrading.CrossGradingClient;
import com.lanvonex.core.component.channel.ChannelLogoUrlBuilder;
import app.di.component.GraphFactories.ChannelLogoUrlBuilder_Factory;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.component.hub.hubcontent.HubContentFactory;
import app.di.component.GraphFactories.FilterOptions_Factory;
import com.lanvonex.core.component.hub.options.HubOptionViewFactory;
import app.di.component.GraphFactories.HubOptionViewFactory_Factory;
import app.di.component.GraphFactories.SortOptionsFactory_Factory;
import com.lanvonex.core.component.hub.vod.api.VodApi;
import com.lanvonex.core.component.hub.vod.detail.VodMovieDetailsViewStateFactory;
import com.lanvonex.core.component.hub.vod.factory.SubscriptionTerms;
import com.lanvonex.core.component.hub.vod.factory.VodSubscriptionRepository;
import com.lanvonex.core.component.hub.vod.presenter.WatchListRepository;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.component.login.BaseForgotPasswordStateView;
import com.lanvonex.core.component.login.BaseLoginStateView;
import com.lanvonex.core.component.login.InProgressStateView;
import com.lanvonex.core.component.login.LoginPresenter;
import com.lanvonex.core.component.login.SsoLoginPresenter;
import com.lanvonex.core.component.player.PlayerInfoProvider;
import com.lanvonex.core.component.shop.data.CatalogUpdateScheduler;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.model.VodTrailerInfo;
import com.lanvonex.core.model.watchintent.StreamTypeResolver;
import com.lanvonex.core.model.watchintent.WatchIntentFactory;
import com.lanvonex.core.model.watchintent.WatchIntentParamsFactory;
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
import com.lanvonex.core.service.GsonProvider;
import app.di.component.GraphFactories.GsonProvider_Factory;
import com.lanvonex.core.service.ZapiRequests;
import com.lanvonex.core.service.ZapiService;
import app.di.component.GraphFactories.ZapiServiceStarter_Factory;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import app.di.component.GraphFactories.ZapiExceptionMapper_Factory;
import com.lanvonex.core.service.retrofit.ZapiApi;
import com.lanvonex.core.service.retrofit.ZapiApi;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DelayedRunner;
import app.di.component.GraphFactories.DelayedRunner_Factory;
import com.lanvonex.core.util.DensityConverter;
import app.di.component.GraphFactories.DensityConverter_Factory;
import com.lanvonex.core.util.PreviewTransitionNameProvider;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.SsoLogoutHelper;
import com.lanvonex.core.util.SubscriptionPurchaseHandler;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import app.di.component.GraphFactories.ThumbnailUrlBuilder_Factory;
import com.lanvonex.core.util.TvodFilmHelper;
import com.lanvonex.core.util.TvodFilmHelperFactory;
import com.lanvonex.core.util.m1.Logger;
import com.lanvonex.core.views.live.LiveProgressTimePresenter;
import app.di.component.GraphFactories.LiveProgressTimePresenter_Factory;
import com.lanvonex.core.views.live.RecordingPresenter;
import app.di.component.GraphFactories.RecordingPresenter_Factory;
import com.lanvonex.core.views.recyclerview.ItemDividerDecorationFactory;
import com.lanvonex.mobile.adapter.viewholder.MarqueeItemViewHolder;
import com.lanvonex.mobile.adapter.viewholder.MarqueeItemViewHolderMembersInjector;
import com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolder;
import com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolderMembersInjector;
import com.lanvonex.mobile.adapter.viewholder.ProviderViewHolder;
import com.lanvonex.mobile.adapter.viewholder.ProviderViewHolderMembersInjector;
import com.lanvonex.mobile.adapter.viewholder.SponsoredAdViewHolder;
import com.lanvonex.mobile.adapter.viewholder.SponsoredAdViewHolderMembersInjector;
import com.lanvonex.mobile.adapter.viewholder.TeaserViewHolder;
import com.lanvonex.mobile.adapter.viewholder.TeaserViewHolderInjector;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactoryProvider;
import app.di.component.GraphFactories.ViewHolderFactory_Factory;
import com.lanvonex.mobile.carousel.CarouselAdapter;
import com.lanvonex.mobile.carousel.CarouselAdapterFactoryProvider;
import app.di.component.GraphFactories.CarouselAdapterFactory_Factory;
import com.lanvonex.mobile.carousel.CarouselAdapterMembersInjector;
import com.lanvonex.mobile.carousel.GenderAdapter;
import com.lanvonex.mobile.carousel.HighlightsAdapter;
import com.lanvonex.mobile.carousel.TeaserCarouselAdapter;
import app.di.component.GraphFactories.TeaserCarouselAdapter_Factory;
import com.lanvonex.mobile.components.channel.ChannelModule;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.ChannelsFragment_MembersInjector;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListAdapter;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListFragmentMembersInjector;
import com.lanvonex.mobile.components.channel.list.ChannelListPresenter;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder;
import app.di.component.GraphFactories.ChannelViewHolder_Factory;
import com.lanvonex.mobile.components.channel.list.ChannelViewHolder_MembersInjector;
import com.lanvonex.mobile.components.common.PlayerTabFragment_MembersInjector;
import com.lanvonex.mobile.components.common.TabFragment_MembersInjector;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;
import com.lanvonex.mobile.components.detail.DetailFragment;
import com.lanvonex.mobile.components.detail.DetailFragmentMembersInjector;
import com.lanvonex.mobile.components.detail.DetailsPresenter_Factory;
import com.lanvonex.mobile.components.easycast.onboarding.EasycastOnboardingPresenter;
import app.di.component.GraphFactories.OnboardingModule;
import com.lanvonex.mobile.components.guide.GuideControllerMembersInjector;
import com.lanvonex.mobile.components.guide.GuideFavoritesFragment;
import com.lanvonex.mobile.components.guide.GuideFragment;
import com.lanvonex.mobile.components.guide.GuideFragmentMembersInjector;
import com.lanvonex.mobile.components.guide.GuidePresenterFactory;
import com.lanvonex.mobile.components.guide.GuideTabFragment;
import com.lanvonex.mobile.components.guide.GuideTabFragmentPresenter;
import com.lanvonex.mobile.components.guide.RefreshTimer;
import com.lanvonex.mobile.components.help.HelpFragment;
import com.lanvonex.mobile.components.help.HelpFragment_MembersInjector;
import com.lanvonex.mobile.components.help.HelpPresenter_Factory;
import com.lanvonex.mobile.components.hub.options.FilterAndSortDialog;
import app.di.component.GraphFactories.FilterAndSortDialog_Factory;
import com.lanvonex.mobile.components.hub.series.SeriesComponent;
import com.lanvonex.mobile.components.hub.series.SeriesFragment;
import com.lanvonex.mobile.components.hub.series.season.SeriesSeasonFragment;
import com.lanvonex.mobile.components.hub.toggle.HubToggleSwitchPresenter;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragmentMembersInjector;
import com.lanvonex.mobile.components.livepreview.LivePreviewPresenter_Factory;
import com.lanvonex.mobile.components.livepreview.LivePreviewScreen;
import com.lanvonex.mobile.components.login.LoginFragment;
import com.lanvonex.mobile.components.login.LoginFragment_MembersInjector;
import com.lanvonex.mobile.components.login.LoginStatePresenter;
import com.lanvonex.mobile.components.login.OnboardingFragment;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragment;
import com.lanvonex.mobile.components.login.OnboardingWebviewFragmentMembersInjector;
import com.lanvonex.mobile.components.login.RegisterStateView;
import com.lanvonex.mobile.components.login.SignUpPresenter;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter;
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter_Factory;
import com.lanvonex.mobile.components.recording.RecordingsFragment;
import com.lanvonex.mobile.components.recording.RecordingsFragment_MembersInjector;
import com.lanvonex.mobile.components.recording.RecordingsPresenter;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter_Factory;
import app.di.component.GraphFactories.RecordingViewHolder_Factory;
import com.lanvonex.mobile.components.recording.list.RecordingsListAdapter_Factory;
import com.lanvonex.mobile.components.recording.list.RecordingsListFragment;
import com.lanvonex.mobile.components.recording.list.RecordingsListFragmentInjector;
import com.lanvonex.mobile.components.settings.SettingsFragment;
import com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector;
import com.lanvonex.mobile.components.settings.SettingsPresenter;
import com.lanvonex.mobile.components.tvod.TvodDetailsFragment;
import com.lanvonex.mobile.components.tvod.TvodDetailsFragment_MembersInjector;
import com.lanvonex.mobile.components.tvod.TvodFilmPresenterFactory;
import com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder;
import com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder_MembersInjector;
import com.lanvonex.mobile.drilldown.DrillDownFragment2;
import com.lanvonex.mobile.drilldown.RowMembersInjector;
import com.lanvonex.mobile.injection.PlayerMembersInjector;
import com.lanvonex.mobile.fragments.AccountFragment;
import com.lanvonex.mobile.fragments.AccountFragmentMembersInjector;
import com.lanvonex.mobile.fragments.DrillDownFragment;
import com.lanvonex.mobile.fragments.DrillDownFragmentMembersInjector;
import com.lanvonex.mobile.fragments.HubFragment;
import com.lanvonex.mobile.fragments.HubFragmentMembersInjector;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.fragments.PlayerFragmentMembersInjector;
import com.lanvonex.core.component.player.PlayerControlViewStateProvider;
import com.lanvonex.core.component.player.PlayerInfoStateFactory;
import com.lanvonex.mobile.fragments.OverlayFragmentMembersInjector;
import com.lanvonex.mobile.fragments.TvodFragment;
import com.lanvonex.mobile.fragments.TvodFragmentMembersInjector;
import com.lanvonex.mobile.fragments.TvodMyRentalsFragment;
import com.lanvonex.mobile.fragments.TvodMyRentalsFragmentMembersInjector;
import com.lanvonex.mobile.hub.HubComponent;
import com.lanvonex.mobile.hub.HubModule;
import com.lanvonex.mobile.hub.RecordingsUpsellFragment;
import com.lanvonex.mobile.hub.submenu.HubSubMenuFragment;
import com.lanvonex.mobile.hub.submenu.ToggleMembersInjector;
import com.lanvonex.mobile.hubcontent.HubContentFragment;
import com.lanvonex.mobile.hubcontent.HubMembersInjector;
import com.lanvonex.mobile.injection.OnboardingWebviewPresenter;
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifier;
import com.lanvonex.mobile.iab.crossgrading.validator.PurchaseValidator;
import com.lanvonex.mobile.image.MarqueeSizer;
import app.di.component.GraphFactories.MarqueeSizer_Factory;
import com.lanvonex.mobile.injection.ShopFragment;
import com.lanvonex.mobile.module.CarouselAdapter_Factory;
import app.di.component.GraphFactories.CarouselModule;
import com.lanvonex.mobile.purchase.executor.PurchaseExecutor;
import com.lanvonex.mobile.search.SearchResultsAdapter;
import com.lanvonex.mobile.search.SearchResultsFragment;
import com.lanvonex.mobile.trailer.injection.TrailerMembersInjector;
import com.lanvonex.mobile.trailer.injection.VodMovieDetailFragment;
import com.lanvonex.mobile.views.channelselect.PlayerStateFactory;
import com.lanvonex.mobile.wishlist.WishlistStore;
import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.SingleCheck;
import static dagger.internal.Preconditions.checkNotNull;
import hub.teasercollection.LocalRecordingTeaserMapper;
import hub.teasercollection.RecordingPlayingSource;
import hub.teasercollection.RemovedTeaserStateTracker;
import hub.teasercollection.TeaserCollectionTitleMapper;
import hub.teasercollection.TeaserCollectionZapiDataSource;
import javax.inject.Provider;

/**
 * Fragment-level graph built on top of MainComponent. Bindings taken from the parent are reached
 * through the nested Provider adapters below, which forward to MainComponent on every request.
 */
public final class FragmentComponentImpl implements app.di.component.MainComponent {

  // Each of the following exposes one MainComponent dependency as a Provider.
  private static class GetRecordingSnackbar implements Provider<RecordingSnackbar> {
    /**
     * The parent component is kept for the adapter's whole lifetime and read on every get(). If it
     * is null, the failure shows up only at the first get(), as a NullPointerException.
     */
    private final MainComponent component;

    GetRecordingSnackbar(MainComponent component) {
      this.component = component;
    }

    @Override
    public RecordingSnackbar get() {
      // Nothing is cached here. Each get() asks MainComponent again, so whether callers share one
      // snackbar depends on how MainComponent scopes it.
      RecordingSnackbar snackbar = component.getUserSettings();
      // MainComponent's methods are not @Nullable, so a null return means a broken binding. This
      // throws NullPointerException with this message rather than handing null to a fragment
      // dependency.
      Preconditions.checkNotNull(snackbar, "Cannot return null from a non-@Nullable component method");
      return snackbar;
    }
  }

  private static class GetContentResolver implements Provider<ContentResolver> {
    private final MainComponent component;

    GetContentResolver(MainComponent component) {
      this.component = component;
    }

    @Override
    public ContentResolver get() {
      // Same null rule. The resolver comes from the parent on every call and is never held by this
      // adapter.
      ContentResolver resolver = component.getContentResolver();
      Preconditions.checkNotNull(resolver, "Cannot return null from a non-@Nullable component method");
      return resolver;
    }
  }

  private static class GetZapiClient implements Provider<ZapiClient> {
    private final MainComponent component;

    GetZapiClient(MainComponent component) {
      this.component = component;
    }

    @Override
    public ZapiClient get() {
      // Same null rule. All ZapiClient requests in this graph go through MainComponent.
      ZapiClient zapiClient = component.getApiProvider();
      Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
      return zapiClient;
    }
  }

  private static class GetAnalyticsTracker implements Provider<AnalyticsTracker> {
    private final MainComponent component;

    GetAnalyticsTracker(MainComponent component) {
      this.component = component;
    }

    @Override
    public AnalyticsTracker get() {
      // Same null rule. Tracker identity follows MainComponent's scoping.
      AnalyticsTracker tracker = component.getNetworkState();
      Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
      return tracker;
    }
  }

  private static class GetToastFactory implements Provider<ToastFactory> {
    private final MainComponent component;

    GetToastFactory(MainComponent component) {
      this.component = component;
    }

    @Override
    public ToastFactory get() {
      // Same null rule as the other adapters.
      ToastFactory toastFactory = component.getUserSession();
      Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
      return toastFactory;
    }
  }

  /**
   * The Provider fields are non-final, and the constructor does nothing but call
   * initialize(builder). Any read of them that happens before that call completes sees null.
   */

  private Provider<ZapiClient> zapiClientProvider;

  private Provider<ZapiApi> zapiService2Provider;

  private Provider<app.base.AppSettings> appSettingsProvider;

  private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;





  private Provider<RecallPolicy> recallPolicyProvider;

  private Provider<ContentResolver> contentResolverProvider;





  private Provider<com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository> localRecordingRepositoryProvider;

  private Provider<RecordingActionsProvider> recordingActionsProviderProvider;



  private Provider<app.prefs.SessionStore> sessionStoreProvider;

  private Provider<LocalBroadcastHelper> localBroadcastHelperProvider;

  private Provider<ChannelLogoUrlBuilder> channelRepositoryProvider;




  private Provider<DateFormatter> dateFormatterProvider;

  private MainComponent mainComponent;




  private Provider<Context> contextProvider;

  private Provider<RecordingSnackbar> recordingSnackbarProvider;

  private Provider<androidx.loader.app.LoaderManager> broadcastManagerProvider;

  private Provider<RecordingViewHolder> recordingViewHolderProvider;

  private Provider<StringResolver> stringResolverProvider;

  private app.di.component.FragmentModule fragmentModule;



  private Provider<androidx.fragment.app.FragmentManager> hostActivityProvider;






  private Provider<Resources> resourcesProvider;


  private Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider;
	private javax.inject.Provider<FilterAndSortDialog> hubOptionsAdapterProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;


  private Provider<ToastFactory> toastFactoryProvider;


  private Provider<com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory> viewHolderFactoryProvider;





  private Provider<com.google.android.gms.ads.doubleclick.PublisherAdView> adRequestProvider;


  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<PublisherAdLoader> publisherAdLoaderProvider;

  private com.lanvonex.mobile.components.channel.ChannelModule channelModule;

  private Provider<MobileVideoControllerPresenter> mediaPlayerControllerProvider;


  private app.di.component.FeatureModule featureModule;


  private Provider<androidx.fragment.app.FragmentManager> activityProvider;

  /**
   * Private, so instances can only be created inside this class, starting from newBuilder(). All
   * setup happens in initialize(builder) during construction.
   */
  private FragmentComponentImpl(FragmentComponentBuilder builder) {
    initialize(builder);
  }

  /**
   * Returns a new Builder on each call, so builders are never shared between components.
   */
  public static FragmentComponentBuilder newBuilder() {
    return new FragmentComponentBuilder();
  }


  private Provider<RecordingRepository> recordingRepositoryProvider;

  private Provider<CancelRecordingUseCase> cancelRecordingUseCaseProvider;

  private Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;

  private Provider<FavoritesLoader> favoritesLoaderProvider;

  private Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

  private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;

  private Provider<DialogHelper> dialogHelperProvider;

  /**
   * Every dependency this component does not build itself is read through this app component. Each
   * getter result is checked for null at the point of use, so a null fails fast instead of being
   * injected.
   */
  private MainComponent appComponent2;

  private Provider<ProgramTimeFormatter> programTimeFormatterProvider;

  private Provider<RecordingViewHolderPresenter> recordingViewHolderPresenterProvider;


  private Provider<ApiConfig> apiConfigProvider;

  private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider;




  private Provider<OrientationProvider> orientationProviderProvider;


  private Provider<androidx.fragment.app.FragmentManager> fragmentManagerProvider2;

  /**
   * Adapts one app component getter to a Provider. The getter runs on each get() call, not once at
   * construction, so a null surfaces only when something first asks for the value.
   */
  private static class VersionCheckerProvider implements Provider<VersionChecker> {
    private final MainComponent component;

    VersionCheckerProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public VersionChecker get() {
      VersionChecker versionChecker = component.getConfig();
      // Throws NullPointerException with this message if the app component returns null, so
      // nothing downstream receives a null VersionChecker.
      Preconditions.checkNotNull(versionChecker, "Cannot return null from a non-@Nullable component method");
      return versionChecker;
    }
  }

  /**
   * Adapts the app component's getUserSettings() to a Provider<RecordingSnackbar>. The getter runs
   * on every get() call.
   */
  private static class RecordingSnackbarProvider implements Provider<RecordingSnackbar> {
    private final MainComponent component;

    RecordingSnackbarProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public RecordingSnackbar get() {
      RecordingSnackbar recordingSnackbar = component.getUserSettings();
      Preconditions.checkNotNull(recordingSnackbar, "Cannot return null from a non-@Nullable component method");
      return recordingSnackbar;
    }
  }

  /**
   * Adapts the app component's getProgramTimeFormatter() to a Provider<ProgramTimeFormatter>. The
   * getter runs on every get() call.
   */
  private static class ContentStoreProvider implements Provider<ProgramTimeFormatter> {
    private final MainComponent component;

    ContentStoreProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ProgramTimeFormatter get() {
      ProgramTimeFormatter programTimeFormatter = component.getDeviceInfo();
      Preconditions.checkNotNull(programTimeFormatter, "Cannot return null from a non-@Nullable component method");
      return programTimeFormatter;
    }
  }

  /**
   * Adapts the app component's getDialogHelper() to a Provider. Nothing is cached here; each get()
   * asks the app component again.
   */
  private static class DialogHelperProvider implements Provider<DialogHelper> {
    private final MainComponent component;

    DialogHelperProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public DialogHelper get() {
      DialogHelper dialogHelper = component.getUserRepository();
      Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
      return dialogHelper;
    }
  }

  /**
   * Adapts the app component's getBroadcastHelper() to a Provider. Each get() asks the app
   * component again.
   */
  private static class BroadcastHelperProvider implements Provider<LocalBroadcastHelper> {
    private final MainComponent component;

    BroadcastHelperProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public LocalBroadcastHelper get() {
      LocalBroadcastHelper broadcastHelper = component.getSharedPrefs();
      Preconditions.checkNotNull(broadcastHelper, "Cannot return null from a non-@Nullable component method");
      return broadcastHelper;
    }
  }

  /**
   * Adapts the app component's getWatchManager() to a Provider. Each get() asks the app component
   * again.
   */
  private static class WatchManagerProvider implements Provider<WatchManager> {
    private final MainComponent component;

    WatchManagerProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public WatchManager get() {
      WatchManager watchManager = component.getApiService();
      Preconditions.checkNotNull(watchManager, "Cannot return null from a non-@Nullable component method");
      return watchManager;
    }
  }

  /**
   * Adapts the app component's getRecordingActionsProvider() to a Provider. Each get() asks the
   * app component again.
   */
  private static class RecordingActionsProviderProvider implements Provider<RecordingActionsProvider> {
    private final MainComponent component;

    RecordingActionsProviderProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public RecordingActionsProvider get() {
      RecordingActionsProvider recordingActionsProvider = component.getTvGuideStore();
      Preconditions.checkNotNull(recordingActionsProvider, "Cannot return null from a non-@Nullable component method");
      return recordingActionsProvider;
    }
  }

  /**
   * Fills every injectable member of a DetailFragment and returns the same instance. Members are
   * set in a fixed order: base fragment members first, then the overlay member, then the
   * detail-specific ones. Injection is not atomic. If any app component getter returns null, the
   * NullPointerException is thrown partway through, and the members already set stay set. Requires
   * appComponent2, recordingQueryLoaderProvider, fragmentManagerProvider and thumbnailUrlBuilderProvider
   * to be assigned before the call; otherwise their use throws NullPointerException.
   */
  private DetailFragment injectDetailFragment2(DetailFragment instance) {
    AnalyticsTracker analyticsTracker = appComponent2.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
    BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
    LocalBroadcastHelper broadcastHelper = appComponent2.getSharedPrefs();
    Preconditions.checkNotNull(broadcastHelper, "Cannot return null from a non-@Nullable component method");
    BaseFragmentMembersInjector.injectBroadcastManager(instance, broadcastHelper);
    LeakCanaryController leakCanaryController = appComponent2.getStreamConfig();
    Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
    // A LeakCanaryController goes into the base fragment's settings member here. The injector
    // method is what fixes which member it lands in.
    BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
    Logger logger = appComponent2.getCrashReporter();
    Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
    BaseFragmentMembersInjector.injectLogger(instance, logger);
    DefaultAppConfig appConfig = appComponent2.getNavigator();
    Preconditions.checkNotNull(appConfig, "Cannot return null from a non-@Nullable component method");
    OverlayFragmentMembersInjector.injectAppConfig(instance, appConfig);
    // The screen tracker comes from this component's own provider, not straight from the app
    // component.
    DetailFragmentMembersInjector.injectSubscriptions(instance, recordingQueryLoaderProvider.get());
    // This cache goes directly to ProgramRecordingPresenter as its first argument. It is separate
    // from the caches read below for each RecordingRepository.
    RecordingRepository recordingCache = appComponent2.getPlayerSettings();
    Preconditions.checkNotNull(recordingCache, "Cannot return null from a non-@Nullable component method");

    // Each recording use case below gets its own RecordingRepository. Each repository is built
    // from fresh getter calls and a new ZapiExceptionMapper. Whether the repositories share a
    // client, cache or session store depends on what the app component returns on repeated calls.
    ZapiClient zapiClient1 = appComponent2.getApiProvider();
    Preconditions.checkNotNull(zapiClient1, "Cannot return null from a non-@Nullable component method");
    ZapiApi recordingZapiService1 = appComponent2.getServiceFactory();
    Preconditions.checkNotNull(recordingZapiService1, "Cannot return null from a non-@Nullable component method");
    AppSettings appSettings1 = appComponent2.getBootstrapper();
    Preconditions.checkNotNull(appSettings1, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingCache1 = appComponent2.getPlayerSettings();
    Preconditions.checkNotNull(recordingCache1, "Cannot return null from a non-@Nullable component method");
    // A new mapper per repository. Nothing here shares one ZapiExceptionMapper instance across
    // repositories.
    ZapiExceptionMapper exceptionMapper1 = new ZapiExceptionMapper();
    SessionStore sessionStore1 = appComponent2.getChannelRepository();
    Preconditions.checkNotNull(sessionStore1, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker1 = appComponent2.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker1, "Cannot return null from a non-@Nullable component method");
    SeriesRecordingRepository recordingRepository1 = new SeriesRecordingRepository(zapiClient1, recordingZapiService1, appSettings1,
            recordingCache1, exceptionMapper1, sessionStore1, analyticsTracker1);
    // The cancel use case is bound to the first repository only.
    CancelRecordingUseCase cancelRecordingUseCase = new CancelRecordingUseCase(recordingRepository1, analyticsTracker1);

    ZapiClient zapiClient2 = appComponent2.getApiProvider();
    Preconditions.checkNotNull(zapiClient2, "Cannot return null from a non-@Nullable component method");
    ZapiApi recordingZapiService2 = appComponent2.getServiceFactory();
    Preconditions.checkNotNull(recordingZapiService2, "Cannot return null from a non-@Nullable component method");
    AppSettings appSettings2 = appComponent2.getBootstrapper();
    Preconditions.checkNotNull(appSettings2, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingCache2 = appComponent2.getPlayerSettings();
    Preconditions.checkNotNull(recordingCache2, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper2 = new ZapiExceptionMapper();
    SessionStore sessionStore2 = appComponent2.getChannelRepository();
    Preconditions.checkNotNull(sessionStore2, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker2 = appComponent2.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker2, "Cannot return null from a non-@Nullable component method");
    SeriesRecordingRepository recordingRepository2 = new SeriesRecordingRepository(zapiClient2, recordingZapiService2, appSettings2,
            recordingCache2, exceptionMapper2, sessionStore2, analyticsTracker2);
    // The stop-series use case uses a second, independent repository.
    StopSeriesRecordingUseCase stopSeriesRecordingUseCase = new StopSeriesRecordingUseCase(recordingRepository2);

    ZapiClient zapiClient3 = appComponent2.getApiProvider();
    Preconditions.checkNotNull(zapiClient3, "Cannot return null from a non-@Nullable component method");
    ZapiApi recordingZapiService3 = appComponent2.getServiceFactory();
    Preconditions.checkNotNull(recordingZapiService3, "Cannot return null from a non-@Nullable component method");
    AppSettings appSettings3 = appComponent2.getBootstrapper();
    Preconditions.checkNotNull(appSettings3, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingCache3 = appComponent2.getPlayerSettings();
    Preconditions.checkNotNull(recordingCache3, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper3 = new ZapiExceptionMapper();
    SessionStore sessionStore3 = appComponent2.getChannelRepository();
    Preconditions.checkNotNull(sessionStore3, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker3 = appComponent2.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker3, "Cannot return null from a non-@Nullable component method");
    SeriesRecordingRepository recordingRepository3 = new SeriesRecordingRepository(zapiClient3, recordingZapiService3, appSettings3,
            recordingCache3, exceptionMapper3, sessionStore3, analyticsTracker3);
    RecordingStateUseCase recordingStateUseCase = new RecordingStateUseCase(recordingRepository3);

    ZapiClient zapiClient4 = appComponent2.getApiProvider();
    Preconditions.checkNotNull(zapiClient4, "Cannot return null from a non-@Nullable component method");
    ZapiApi recordingZapiService4 = appComponent2.getServiceFactory();
    Preconditions.checkNotNull(recordingZapiService4, "Cannot return null from a non-@Nullable component method");
    AppSettings appSettings4 = appComponent2.getBootstrapper();
    Preconditions.checkNotNull(appSettings4, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingCache4 = appComponent2.getPlayerSettings();
    Preconditions.checkNotNull(recordingCache4, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper4 = new ZapiExceptionMapper();
    SessionStore sessionStore4 = appComponent2.getChannelRepository();
    Preconditions.checkNotNull(sessionStore4, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker4 = appComponent2.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker4, "Cannot return null from a non-@Nullable component method");
    SeriesRecordingRepository recordingRepository4 = new SeriesRecordingRepository(zapiClient4, recordingZapiService4, appSettings4,
            recordingCache4, exceptionMapper4, sessionStore4, analyticsTracker4);
    // This extra tracker read goes unused: of these use cases only CancelRecordingUseCase takes an
    // AnalyticsTracker besides its repository, and it gets analyticsTracker1.
    AnalyticsTracker analyticsTracker5 = appComponent2.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker5, "Cannot return null from a non-@Nullable component method");
    RecordingInfoUseCase recordingInfoUseCase = new RecordingInfoUseCase(recordingRepository4);

    // Reading the provider here means the fragment manager is resolved once, at injection time. It
    // is then held by the presenter for the fragment's lifetime.
    androidx.fragment.app.FragmentManager fragmentManager = fragmentManagerProvider.get();
    StringResolver stringResolver = appComponent2.getStringResolver();
    Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
    RecallPolicy connectivityChecker = appComponent2.getClock();
    Preconditions.checkNotNull(connectivityChecker, "Cannot return null from a non-@Nullable component method");
    // The companion is read but not passed anywhere below.
    Object companion = ChannelDataRepository.Companion;
    ContentResolver contentResolver = appComponent2.getContentResolver();
    Preconditions.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable component method");
    GsonProvider gsonProvider = new GsonProvider();
    ChannelData.Factory channelDataMapper = new ChannelData.Factory();
    // The favorites loader reads channels through the ContentResolver. Rows are turned into
    // channel data by this reader, which combines Gson with the channel mapper.
    ChannelCursorReader channelCursorReader = new ChannelCursorReader(gsonProvider, channelDataMapper);
    ChannelDataRepository favoritesLoader = new ChannelDataRepository(contentResolver, channelCursorReader);
    ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory bottomSheetLauncher = appComponent2.getProgramBottomSheetBuilder();
    Preconditions.checkNotNull(bottomSheetLauncher, "Cannot return null from a non-@Nullable component method");
    Context context = appComponent2.getAppContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    // The starter is bound to the application-level context from the app component, not to the
    // fragment.
    ZapiService.Starter zapiServiceStarter = new ZapiService.Starter(context);
    LocalRecordingRepository localRecordingRepository = appComponent2.getLocalRecordingStore();
    Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
    RecordingActionsProvider recordingActionsProvider = appComponent2.getTvGuideStore();
    Preconditions.checkNotNull(recordingActionsProvider, "Cannot return null from a non-@Nullable component method");
    WatchManager watchManager = appComponent2.getApiService();
    Preconditions.checkNotNull(watchManager, "Cannot return null from a non-@Nullable component method");
    // This mapper goes straight to ProgramRecordingPresenter, apart from the ones wrapped inside
    // the repositories.
    ZapiExceptionMapper exceptionMapper = new ZapiExceptionMapper();
    NetworkMonitor channelsCache = appComponent2.getCacheStore();
    Preconditions.checkNotNull(channelsCache, "Cannot return null from a non-@Nullable component method");
    // The availability checker reads channels only through this repository over the app's
    // ChannelsCache.
    ChannelQualityProvider channelRepository = new ChannelQualityProvider(channelsCache);
    ChannelAvailabilityChecker channelAvailabilityChecker = new ChannelAvailabilityChecker(channelRepository);
    LocalBroadcastHelper broadcastHelper2 = appComponent2.getSharedPrefs();
    Preconditions.checkNotNull(broadcastHelper2, "Cannot return null from a non-@Nullable component method");

    // A fifth repository, passed to ProgramRecordingPresenter itself rather than to a use case.
    ZapiClient zapiClient5 = appComponent2.getApiProvider();
    Preconditions.checkNotNull(zapiClient5, "Cannot return null from a non-@Nullable component method");
    ZapiApi recordingZapiService5 = appComponent2.getServiceFactory();
    Preconditions.checkNotNull(recordingZapiService5, "Cannot return null from a non-@Nullable component method");
    AppSettings appSettings5 = appComponent2.getBootstrapper();
    Preconditions.checkNotNull(appSettings5, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingCache5 = appComponent2.getPlayerSettings();
    Preconditions.checkNotNull(recordingCache5, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper5 = new ZapiExceptionMapper();
    SessionStore sessionStore5 = appComponent2.getChannelRepository();
    Preconditions.checkNotNull(sessionStore5, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker6 = appComponent2.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker6, "Cannot return null from a non-@Nullable component method");
    SeriesRecordingRepository recordingRepository5 = new SeriesRecordingRepository(zapiClient5, recordingZapiService5, appSettings5,
            recordingCache5, exceptionMapper5, sessionStore5, analyticsTracker6);

    SessionStore sessionStore6 = appComponent2.getChannelRepository();
    Preconditions.checkNotNull(sessionStore6, "Cannot return null from a non-@Nullable component method");
    NetworkMonitor channelsCache2 = appComponent2.getCacheStore();
    Preconditions.checkNotNull(channelsCache2, "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider channelRepository2 = new ChannelQualityProvider(channelsCache2);
    // The logo URL builder needs both the session store and a channel repository.
    ChannelLogoUrlBuilder channelLogoUrlBuilder = new ChannelLogoUrlBuilder(sessionStore6, channelRepository2);
    LocalRecordingRepository localRecordingRepository2 = appComponent2.getLocalRecordingStore();
    Preconditions.checkNotNull(localRecordingRepository2, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker7 = appComponent2.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker7, "Cannot return null from a non-@Nullable component method");
    // The fetch and remove local-recording use cases each take their own getter results for the
    // repository and tracker, read separately.
    FetchLocalRecordingUseCase fetchLocalRecordingUseCase = new FetchLocalRecordingUseCase(localRecordingRepository2, analyticsTracker7);
    LocalRecordingRepository localRecordingRepository3 = appComponent2.getLocalRecordingStore();
    Preconditions.checkNotNull(localRecordingRepository3, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker8 = appComponent2.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker8, "Cannot return null from a non-@Nullable component method");
    RemoveLocalRecordingUseCase removeLocalRecordingUseCase = new RemoveLocalRecordingUseCase(localRecordingRepository3, analyticsTracker8);
    // Arguments are positional and must match ProgramRecordingPresenter's constructor order
    // exactly. Reordering two arguments of compatible types would compile but wire them wrongly.
    ProgramRecordingPresenter programRecordingPresenter = new ProgramRecordingPresenter(recordingCache, recordingStateUseCase,
            stopSeriesRecordingUseCase, recordingInfoUseCase, cancelRecordingUseCase, fragmentManager, stringResolver,
            connectivityChecker, favoritesLoader, bottomSheetLauncher, zapiServiceStarter, localRecordingRepository,
            recordingActionsProvider, watchManager, exceptionMapper, channelAvailabilityChecker, broadcastHelper2,
            recordingRepository5, channelLogoUrlBuilder, fetchLocalRecordingUseCase, removeLocalRecordingUseCase);

    // From here on, everything is built for DetailsPresenter, which wraps the
    // ProgramRecordingPresenter made above.
    SessionStore sessionStore7 = appComponent2.getChannelRepository();
    Preconditions.checkNotNull(sessionStore7, "Cannot return null from a non-@Nullable component method");
    Context context2 = appComponent2.getAppContext();
    Preconditions.checkNotNull(context2, "Cannot return null from a non-@Nullable component method");
    RecallPolicy connectivityChecker2 = appComponent2.getClock();
    Preconditions.checkNotNull(connectivityChecker2, "Cannot return null from a non-@Nullable component method");
    StringResolver stringResolver2 = appComponent2.getStringResolver();
    Preconditions.checkNotNull(stringResolver2, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker9 = appComponent2.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker9, "Cannot return null from a non-@Nullable component method");
    DialogHelper dialogHelper = appComponent2.getUserRepository();
    Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
    StringResolver stringResolver3 = appComponent2.getStringResolver();
    Preconditions.checkNotNull(stringResolver3, "Cannot return null from a non-@Nullable component method");
    // The duration formatter gets its own StringResolver lookup, separate from the one passed to
    // the presenter.
    PreviewTransitionNameProvider durationFormatter = new PreviewTransitionNameProvider(stringResolver3);
    FavoritesLoader eventTracker = appComponent2.getFavoritesLoader();
    Preconditions.checkNotNull(eventTracker, "Cannot return null from a non-@Nullable component method");
    // This mapper is passed to DetailsPresenter directly. A separate one backs the favorites
    // loader just below.
    ChannelData.Factory channelDataMapper2 = new ChannelData.Factory();
    ContentResolver contentResolver2 = appComponent2.getContentResolver();
    Preconditions.checkNotNull(contentResolver2, "Cannot return null from a non-@Nullable component method");
    GsonProvider gsonProvider2 = new GsonProvider();
    ChannelData.Factory channelDataMapper3 = new ChannelData.Factory();
    ChannelCursorReader channelCursorReader2 = new ChannelCursorReader(gsonProvider2, channelDataMapper3);
    ChannelDataRepository favoritesLoader2 = new ChannelDataRepository(contentResolver2, channelCursorReader2);
    RecallPolicy connectivityChecker3 = appComponent2.getClock();
    Preconditions.checkNotNull(connectivityChecker3, "Cannot return null from a non-@Nullable component method");
    NetworkMonitor channelsCache3 = appComponent2.getCacheStore();
    Preconditions.checkNotNull(channelsCache3, "Cannot return null from a non-@Nullable component method");
    NetworkMonitor channelsCache4 = appComponent2.getCacheStore();
    Preconditions.checkNotNull(channelsCache4, "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider channelRepository3 = new ChannelQualityProvider(channelsCache4);
    ChannelAvailabilityChecker channelAvailabilityChecker2 = new ChannelAvailabilityChecker(channelRepository3);
    // The validator receives the channels cache directly and also indirectly, through an
    // availability checker built on a separate cache lookup.
    WatchIntentParamsValidator validator = new WatchIntentParamsValidator(favoritesLoader2, connectivityChecker3,
            channelsCache3, channelAvailabilityChecker2);
    com.lanvonex.mobile.image.DraweeControllerFactory navigationIntentFactory = new com.lanvonex.mobile.image.DraweeControllerFactory();
    EpgCache epgRepository = appComponent2.getEpgCache();
    Preconditions.checkNotNull(epgRepository, "Cannot return null from a non-@Nullable component method");
    WatchIntentParamsFactory factory = new WatchIntentParamsFactory();
    ProgramTimeFormatter programTimeFormatter = appComponent2.getDeviceInfo();
    Preconditions.checkNotNull(programTimeFormatter, "Cannot return null from a non-@Nullable component method");
    // Resolved once per injection from this component's provider.
    ThumbnailUrlBuilder thumbnailUrlBuilder = thumbnailUrlBuilderProvider.get();
    SessionStore sessionStore8 = appComponent2.getChannelRepository();
    Preconditions.checkNotNull(sessionStore8, "Cannot return null from a non-@Nullable component method");
    NetworkMonitor channelsCache5 = appComponent2.getCacheStore();
    Preconditions.checkNotNull(channelsCache5, "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider channelRepository4 = new ChannelQualityProvider(channelsCache5);
    ChannelLogoUrlBuilder channelLogoUrlBuilder2 = new ChannelLogoUrlBuilder(sessionStore8, channelRepository4);
    // channelsCache6 is passed to DetailsPresenter as is, while channelsCache7 backs the
    // availability checker that is its last argument.
    NetworkMonitor channelsCache6 = appComponent2.getCacheStore();
    Preconditions.checkNotNull(channelsCache6, "Cannot return null from a non-@Nullable component method");
    NetworkMonitor channelsCache7 = appComponent2.getCacheStore();
    Preconditions.checkNotNull(channelsCache7, "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider channelRepository5 = new ChannelQualityProvider(channelsCache7);
    // DetailsPresenter_Factory.newInstance takes its arguments positionally. Their order must
    // follow the presenter's constructor, with ProgramRecordingPresenter first and the
    // availability checker last.
    DetailFragmentMembersInjector.injectPresenter(instance,
            DetailsPresenter_Factory.newInstance(programRecordingPresenter, sessionStore7, context2, connectivityChecker2,
            stringResolver2, analyticsTracker9, dialogHelper, durationFormatter, eventTracker, channelDataMapper2, validator,
            navigationIntentFactory, epgRepository, factory, programTimeFormatter, thumbnailUrlBuilder, channelLogoUrlBuilder2,
            channelsCache6, new ChannelAvailabilityChecker(channelRepository5)));
    DialogHelper dialogHelper2 = appComponent2.getUserRepository();
    Preconditions.checkNotNull(dialogHelper2, "Cannot return null from a non-@Nullable component method");
    DetailFragmentMembersInjector.injectDialogs(instance, dialogHelper2);
    StringResolver stringResolver4 = appComponent2.getStringResolver();
    Preconditions.checkNotNull(stringResolver4, "Cannot return null from a non-@Nullable component method");
    LayoutInflater layoutInflater = appComponent2.getLayoutInflater();
    Preconditions.checkNotNull(layoutInflater, "Cannot return null from a non-@Nullable component method");
    // A new DetailsPagerAdapter is created for every injected fragment, so pages are never shared
    // between fragments.
    DetailFragmentMembersInjector.injectPagerAdapter(instance, new DetailsPagerAdapter(stringResolver4, layoutInflater));
    // What getUserSettings() returns is injected as the fragment's recording dialogs.
    RecordingSnackbar recordingSnackbar = appComponent2.getUserSettings();
    Preconditions.checkNotNull(recordingSnackbar, "Cannot return null from a non-@Nullable component method");
    DetailFragmentMembersInjector.injectRecordingDialogs(instance, recordingSnackbar);
    ToastFactory toastFactory = appComponent2.getUserSession();
    Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
    DetailFragmentMembersInjector.injectToaster(instance, toastFactory);
    // Returns the argument itself, now fully injected, so the call can be chained.
    return instance;
  }

  private Provider<ZapiApi> zapiServiceApiProvider;

  private Provider<RecordingStateUseCase> recordingStateUseCaseProvider;

  private Provider<RecordingInfoUseCase> recordingInfoUseCaseProvider;

  private Provider<ChannelCursorReader> channelCursorReaderProvider;

  private Provider<ChannelDataRepository> channelDataRepositoryProvider;

  private Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> programBottomSheetFactoryProvider;

  private Provider<ZapiService.Starter> zapiServiceStarterProvider;

  private Provider<RecordingActionsProvider> playerHostPresenterProvider;

  private Provider<WatchManager> watchManagerProvider;

  private Provider<ChannelQualityProvider> channelQualityProviderProvider;

  private Provider<ChannelLogoUrlBuilder> channelLogoUrlBuilderProvider;

  private Provider<FetchLocalRecordingUseCase> fetchLocalRecordingUseCaseProvider;

  private Provider<ProgramRecordingPresenter> programRecordingPresenterProvider;

  private MainComponent appComponent;

  private Provider<BaseFragment> baseFragmentProvider;

  private Provider<androidx.loader.app.LoaderManager> loaderManagerProvider;

  private Provider<RecordingQueryLoader> recordingQueryLoaderProvider;

  private Provider<RecordingSearchDataSource> recordingSearchDataSourceProvider;

  private Provider<TeaserCollectionZapiDataSource> teaserCollectionZapiDataSourceProvider;

  private Provider<LiveProgressTimePresenter> liveProgressTimePresenterProvider;

  private Provider<NetworkMonitor> networkMonitorProvider;

  private Provider<RecordingPresenter> recordingPresenterProvider;

  private Provider<HubOptionViewFactory> hubOptionViewFactoryProvider;

  private Provider<FilterAndSortDialog> filterAndSortDialogProvider;

  private Provider<VersionChecker> versionCheckerProvider;

  private Provider<RecordingPlayingSource> recordingPlayingSourceProvider;

  private Provider<SeriesRecordingActiveUseCase> seriesRecordingActiveUseCaseProvider;

  private Provider<RemoveRecordingsUseCase> removeRecordingsUseCaseProvider;

  private Provider<TeaserCarouselAdapter> teaserCarouselAdapterProvider;

  private Provider<com.google.android.gms.ads.doubleclick.PublisherAdView> adsProvider;

  private Provider<DensityConverter> densityConverterProvider;

  private Provider<MobileVideoControllerPresenter> videoControllerPresenterProvider;

  private Provider<YouthPinPresenter> youthPinPresenterProvider;

  private Provider<MarqueeSizer> marqueeSizerProvider;

  private Provider<androidx.fragment.app.FragmentManager> childFragmentManagerProvider;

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
    this.appComponent2 = builder.component;
    this.mainComponent = builder.component;
    // DoubleCheck memoizes with locking, so this yields one BaseFragment per component however
    // many callers or threads ask. The two get() calls in injectHubFragment therefore receive the
    // same fragment.
    this.baseFragmentProvider = DoubleCheck.provider(HostFactory.create(builder.fragmentModule));
    this.contextProvider = new ContextProvider(builder.component);
    this.loaderManagerProvider = LoaderManagerFactory.create(builder.fragmentModule);
    this.stringResolverProvider = new StringResolverProvider(builder.component);
    // All three inputs are assigned on the lines above. DoubleCheck keeps one RecordingQueryLoader
    // per component, although loaderManagerProvider is unscoped and asks the module again on every
    // get().
    this.recordingQueryLoaderProvider = DoubleCheck.provider(RecordingQueryLoader_Factory.create(contextProvider, loaderManagerProvider, stringResolverProvider));
    // Cached on first get(), so whatever the module returns then is kept for the life of this
    // component.
    this.fragmentManagerProvider = DoubleCheck.provider(FragmentManagerFactory.create(builder.fragmentModule));
    // The fragment host the view-holder and player injectors read is this same fragment manager.
    this.fragmentHostProvider = fragmentManagerProvider;
    this.analyticsProvider = baseFragmentProvider;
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
    // The billing graph the onboarding web view builds reads this same feature module.
    this.billingModule = builder.featureModule;
    // One MarqueeSizer per component; every get() after the first returns that same instance.
    this.marqueeSizerProvider = DoubleCheck.provider(MarqueeSizer_Factory.create(resourcesProvider, orientationProviderProvider));
    // Cached on first get() like fragmentManagerProvider, but through a separate module method and
    // a separate cache.
    this.childFragmentManagerProvider = DoubleCheck.provider(ChildFragmentManagerFactory.create(builder.fragmentModule));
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
    this.seriesRecordingActiveUseCaseProvider = () -> new SeriesRecordingActiveUseCase(sessionStoreProvider.get());
    this.removeRecordingsUseCaseProvider = RemoveRecordingsUseCase_Factory.create(seriesRecordingRepositoryProvider, analyticsTrackerProvider);
    // Provider fields the series scope reads under other names; each is one of the providers above.
    this.playbackControllerProvider = channelDataRepositoryProvider;
    this.playbackStateManagerProvider = channelAvailabilityCheckerProvider;
    this.parentalControlManagerProvider = sessionStoreProvider;
    this.recordingListMapperProvider = recordingPlayingSourceProvider;
    this.recordingAccessCheckerProvider = seriesRecordingActiveUseCaseProvider;
    this.channelRepositoryProvider = channelLogoUrlBuilderProvider;
    this.zapiServiceProvider = zapiServiceApiProvider;
    this.mediaPlayerControllerProvider = videoControllerPresenterProvider;
    this.adViewFactoryProvider = publisherAdLoaderProvider;
    this.contentAdapterProvider = youthPinPresenterProvider;
    this.liveProvider = liveProgressTimePresenterProvider;
    this.liveViewProvider = recordingPresenterProvider;
    this.hubOptionsAdapterProvider = filterAndSortDialogProvider;
    this.teaserCollectionDataSourceProvider = teaserCollectionZapiDataSourceProvider;
    this.fragmentHelperProvider = baseFragmentProvider;
    this.recordingActionsProviderProvider = new RecordingActionsProviderProvider(builder.component);
    this.fragmentManagerProvider2 = childFragmentManagerProvider;
    this.componentDelegate = builder.fragmentModule;
  }

  /**
   * Each public inject method hands the target to a private helper and ignores the instance the
   * helper returns.
   */
  @Override
  public void inject(DetailFragment fragment) {
    injectDetailFragment2(fragment);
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
    injectLivePreviewFragment2(fragment);
  }

  @Override
  public void inject(TvodDetailsFragment fragment) {
    injectTvodDetailsFragment2(fragment);
  }

  @Override
  public void inject(DrillDownFragment fragment) {
    injectDrillDownFragment2(fragment);
  }

  @Override
  public void inject(TeaserViewHolder holder) {
    injectTeaserViewHolder2(holder);
  }

  @Override
  public void inject(SettingsFragment fragment) {
    injectSettingsFragment2(fragment);
  }

  @Override
  public void inject(ChannelsFragment fragment) {
    injectChannelsFragment2(fragment);
  }

  @Override
  public void inject(TvodTeaserViewHolder holder) {
    injectTvodTeaserViewHolder2(holder);
  }

  @Override
  public void inject(SponsoredAdViewHolder holder) {
    injectSponsoredAdViewHolder2(holder);
  }

  @Override
  public void inject(MarqueeItemViewHolder holder) {
    injectMarqueeItem(holder);
  }

  @Override
  public void inject(ProviderViewHolder holder) {
    injectProvider(holder);
  }

  @Override
  public void inject(MarqueeViewHolder holder) {
    injectMarquee(holder);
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
    injectLoginFragment2(fragment);
  }

  @Override
  public void inject(RecordingsListFragment fragment) {
    injectRecordingsListFragment2(fragment);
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
  public void inject(GuideTabFragment fragment) {
    injectGuideFragment(fragment);
  }

  @Override
  public void inject(LivePreviewScreen fragment) {
    injectLivePreviewFragment(fragment);
  }

  @Override
  public void inject(RecordingsUpsellFragment fragment) {
    injectRecordingsUpsellFragment(fragment);
  }

  @Override
  public void inject(DrillDownFragment2 fragment) {
    injectDrillDownFragment2(fragment);
  }

  @Override
  public void inject(HubContentFragment fragment) {
    injectHubContentFragment(fragment);
  }

  @Override
  public void inject(VodMovieDetailFragment fragment) {
    injectVodMovieDetailFragment(fragment);
  }

  @Override
  public void inject(ShopFragment fragment) {
    injectShopFragment(fragment);
  }

  @Override
  public void inject(SearchResultsFragment fragment) {
    injectSearchResultsFragment(fragment);
  }

  /**
   * Each call opens a new hub scope around the caller's HubModule.
   */
  @Override
  public HubComponent plus(HubModule hubModule) {
    return new HubComponentImpl(hubModule);
  }

  /**
   * Each call opens a new series scope around the caller's SeriesComponentFactory.
   */
  @Override
  public SeriesComponent plus(app.di.provider.SeriesComponentFactory actionsProvider) {
    return new SeriesComponentImpl(actionsProvider);
  }

  /**
   * BaseFragment members are injected first, then HubFragment's own. A null from any MainComponent
   * accessor throws NullPointerException partway through, and the fields set before it stay set.
   */
  private HubFragment injectHubFragment(HubFragment fragment) {
    BaseFragmentMembersInjector.injectAnalytics(fragment, Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(fragment, Preconditions.checkNotNull(appComponent.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectSettings(fragment, Preconditions.checkNotNull(appComponent.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(fragment, Preconditions.checkNotNull(appComponent.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
    HubFragmentMembersInjector.injectZapiService(fragment, Preconditions.checkNotNull(appComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method"));
    // A new HighlightsAdapter is built on every injection. The teaser carousel adapter is wrapped
    // in a Lazy, so it is built only on the first Lazy.get() and then reused by that Lazy.
    // publisherAdLoaderProvider is passed as a provider, so each get() made through it builds a
    // new PublisherAdLoader. The ViewHolderFactory here is created directly rather than through
    // viewHolderFactoryProvider.
    HubFragmentMembersInjector.injectHighlightsAdapter(fragment, new HighlightsAdapter(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), CarouselAdapterFactory_Factory.newInstance(baseFragmentProvider.get()), Preconditions.checkNotNull(appComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method"), DoubleCheck.lazy(teaserCarouselAdapterProvider), ViewHolderFactory_Factory.newInstance(baseFragmentProvider.get(), Preconditions.checkNotNull(appComponent.getUserSession(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(appComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method"), publisherAdLoaderProvider, new TeaserTrackingFactory(), thumbnailUrlBuilderProvider.get()));
    HubFragmentMembersInjector.injectSettings(fragment, Preconditions.checkNotNull(appComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method"));
    HubFragmentMembersInjector.injectSchedulers(fragment, Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
    // A new ZapiService.Starter per injection, built from MainComponent's context rather than
    // through zapiServiceStarterProvider.
    HubFragmentMembersInjector.injectStarter(fragment, new ZapiService.Starter(Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method")));
    // Built directly with a new GsonProvider and ChannelDataFactory, not through
    // channelCursorReaderProvider.
    HubFragmentMembersInjector.injectNavigator(fragment, new ChannelCursorReader(new GsonProvider(), new ChannelData.Factory()));
    // Receives the StringResolver from MainComponent.
    HubFragmentMembersInjector.injectResources(fragment, Preconditions.checkNotNull(appComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method"));
    // Passed as the provider itself, so each get() by the fragment builds a new PublisherAdLoader.
    HubFragmentMembersInjector.injectProvider(fragment, publisherAdLoaderProvider);
    // A different TeaserTrackingFactory instance from the one handed to HighlightsAdapter above.
    HubFragmentMembersInjector.injectEventLogger(fragment, new TeaserTrackingFactory());
    return fragment;
  }
    private Provider<ZapiExceptionMapper> zapiExceptionMapperProvider;
    /**
     * injectMobilePlayerFragment reads this provider for the onboarding and recording presenters.
     * scopedFragmentHostProvider is a separate provider of the same type.
     */
    private Provider<androidx.fragment.app.FragmentManager> fragmentHostProvider;
    private Provider<PublisherAdLoader> adViewFactoryProvider;
    private Provider<YouthPinPresenter> contentAdapterProvider;
    private Provider<androidx.fragment.app.FragmentManager> scopedFragmentHostProvider;

    /**
     * This adapter forwards each get() to mainComponent.snackbarDisplayer() and caches nothing. A
     * null result fails with the message below.
     */
    private static class SnackbarDisplayerProvider implements Provider<RecordingSnackbar> {
        private final MainComponent mainComponent;

        SnackbarDisplayerProvider(MainComponent mainComponent) {
            this.mainComponent = mainComponent;
        }

        @Override
        public RecordingSnackbar get() {
            return Preconditions.checkNotNull(mainComponent.snackbarDisplayer(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This adapter forwards each get() to mainComponent.dialogManager() and caches nothing. A null
     * result fails with the message below.
     */
    private static class DialogManagerProvider implements Provider<DialogHelper> {
        private final MainComponent mainComponent;

        DialogManagerProvider(MainComponent mainComponent) {
            this.mainComponent = mainComponent;
        }

        @Override
        public DialogHelper get() {
            return Preconditions.checkNotNull(mainComponent.dialogManager(),
                    "Cannot return null from a non-@Nullable component method");
        }
    }

    /** Injects every member of the mobile player fragment, building fresh instances where needed. */
    private MobilePlayerFragment injectMobilePlayerFragment(MobilePlayerFragment fragment) {
        // Members are set in three groups: base-fragment, then player-fragment, then
        // mobile-player. Every value passes through checkNotNull first. If one lookup returns
        // null, the NullPointerException stops injection partway, and every member after that
        // point stays unset on the fragment.
        BaseFragmentMembersInjector.injectAnalytics(fragment, Preconditions.checkNotNull(
                mainComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(fragment, Preconditions.checkNotNull(
                mainComponent.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(fragment, Preconditions.checkNotNull(
                mainComponent.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(fragment, Preconditions.checkNotNull(
                mainComponent.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
        // The player-fragment members begin here. The dialog manager comes straight from the main
        // component rather than from DialogManagerProvider.
        PlayerFragmentInjector.injectDialogManager(fragment, Preconditions.checkNotNull(
                mainComponent.dialogManager(), "Cannot return null from a non-@Nullable component method"));

        // The mapper is looked up once and reused only by PlaybackStarter. Later mapper injections
        // call mainComponent again, so they get the same instance only if the main component
        // returns one.
        WatchManager zapiExceptionMapper = Preconditions.checkNotNull(
                mainComponent.getApiService(), "Cannot return null from a non-@Nullable component method");
        // Reads the companion of ChannelRepository; the value itself is not used.
        Object channelRepositoryCompanion = ChannelDataRepository.Companion;
        // This WatchIntentFactory only feeds the PlaybackStarter below. The fragment gets its own
        // factory, built the same way but as a separate object tree, so the two share only what
        // mainComponent hands back. The arguments are positional and must follow the constructor
        // order. thumbnailUrlBuilderProvider is dereferenced without a check, so it must be
        // assigned before this method runs.
        WatchIntentFactory watchIntentFactory = new WatchIntentFactory(
                new ChannelDataRepository(
                        Preconditions.checkNotNull(mainComponent.getContentResolver(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ChannelCursorReader(new GsonProvider(), new ChannelData.Factory())),
                Preconditions.checkNotNull(mainComponent.getCacheStore(),
                        "Cannot return null from a non-@Nullable component method"),
                new StreamTypeResolver(Preconditions.checkNotNull(mainComponent.castStatus(),
                        "Cannot return null from a non-@Nullable component method")),
                new WatchIntentParamsValidator(
                        new ChannelDataRepository(
                                Preconditions.checkNotNull(mainComponent.getContentResolver(),
                                        "Cannot return null from a non-@Nullable component method"),
                                new ChannelCursorReader(new GsonProvider(), new ChannelData.Factory())),
                        Preconditions.checkNotNull(mainComponent.getClock(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getCacheStore(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ChannelAvailabilityChecker(new ChannelQualityProvider(
                                Preconditions.checkNotNull(mainComponent.getCacheStore(),
                                        "Cannot return null from a non-@Nullable component method")))),
                Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.getClock(),
                        "Cannot return null from a non-@Nullable component method"),
                LanguageResolverModule.provideLanguageResolver(Preconditions.checkNotNull(
                        mainComponent.localeProvider(), "Cannot return null from a non-@Nullable component method")),
                new LiveStreamPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new RecordingPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getWatchRepository(),
                                "Cannot return null from a non-@Nullable component method")),
                new RecallPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new TimeshiftFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new AvodPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new TvodRentalFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getChannelRepository(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.broadcastHelper(),
                                "Cannot return null from a non-@Nullable component method")),
                new TvodTrailerFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getChannelRepository(),
                                "Cannot return null from a non-@Nullable component method")),
                new VodTrailerStream.Factory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new VodMovieStream.Factory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getVodCatalog(),
                                "Cannot return null from a non-@Nullable component method")),
                new VodEpisodeStream.Factory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getVodCatalog(),
                                "Cannot return null from a non-@Nullable component method")),
                new OfflineRecordingPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new app.di.presenter.WatchRequestDrmCapabilitiesFactory(
                        Preconditions.checkNotNull(mainComponent.castStatus(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.drmCapabilities(),
                                "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(mainComponent.offlineDownloadSelector(),
                        "Cannot return null from a non-@Nullable component method"),
                thumbnailUrlBuilderProvider.get(),
                new ChannelAvailabilityChecker(new ChannelQualityProvider(
                        Preconditions.checkNotNull(mainComponent.getCacheStore(),
                                "Cannot return null from a non-@Nullable component method"))),
                Preconditions.checkNotNull(mainComponent.downloadConfig(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.getConfig(),
                        "Cannot return null from a non-@Nullable component method"));
        // PlaybackStarter takes the mapper and factory built above, not fresh lookups. The
        // restore-channel use case comes from channelModule instead of mainComponent, which is why
        // its null message names a @Provides method. ResumeBehavior wraps the same
        // streamSettingsCache that the fragment also receives directly.
        PlayerFragmentInjector.injectPlaybackStarter(fragment, new app.player.host.PlayerHostPresenter(
                zapiExceptionMapper,
                watchIntentFactory,
                Preconditions.checkNotNull(mainComponent.castStatus(),
                        "Cannot return null from a non-@Nullable component method"),
                new app.base.ResumeBehaviorProvider(Preconditions.checkNotNull(mainComponent.getStartupConfig(),
                        "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(channelModule.provideRestoreChannelUseCase(channelDataRepositoryProvider.get()),
                        "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(mainComponent.getNetworkState(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.streamTracker(),
                        "Cannot return null from a non-@Nullable component method"),
                new com.lanvonex.core.component.language.UpdateLanguageNamesUseCase(Preconditions.checkNotNull(mainComponent.getLanguageManager(),
                        "Cannot return null from a non-@Nullable component method"))));
        // This is a separate lookup, distinct from the local mapper handed to PlaybackStarter
        // above.
        PlayerFragmentInjector.injectZapiExceptionMapper(fragment, Preconditions.checkNotNull(
                mainComponent.getApiService(), "Cannot return null from a non-@Nullable component method"));
        PlayerFragmentInjector.injectEpgRepository(fragment, Preconditions.checkNotNull(
                mainComponent.epgRepository(), "Cannot return null from a non-@Nullable component method"));
        PlayerFragmentInjector.injectProgramHandler(fragment, Preconditions.checkNotNull(
                mainComponent.programHandler(), "Cannot return null from a non-@Nullable component method"));
        PlayerFragmentInjector.injectRecallPolicy(fragment, Preconditions.checkNotNull(
                mainComponent.getClock(), "Cannot return null from a non-@Nullable component method"));
        // A fresh PlayerViewPresenter is built per injection. It gets its own
        // ChannelAvailabilityChecker and StreamQualityProvider, and looks up the exception mapper
        // again instead of reusing the local one.
        PlayerFragmentInjector.injectPlayerViewPresenter(fragment, new com.lanvonex.core.views.WatchPresenter(
                Preconditions.checkNotNull(mainComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                new DelayedRunner(),
                Preconditions.checkNotNull(mainComponent.getBootstrapper(),
                        "Cannot return null from a non-@Nullable component method"),
                new ChannelAvailabilityChecker(new ChannelQualityProvider(
                        Preconditions.checkNotNull(mainComponent.getCacheStore(),
                                "Cannot return null from a non-@Nullable component method")))));
        PlayerFragmentInjector.injectToastFactory(fragment, Preconditions.checkNotNull(
                mainComponent.getUserSession(), "Cannot return null from a non-@Nullable component method"));

        // The mobile-player members begin here. The stream settings cache injected next is the one
        // ResumeBehavior wraps above.
        PlayerFragmentMembersInjector.injectEasyCast(fragment, Preconditions.checkNotNull(
                mainComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method"));
        PlayerFragmentMembersInjector.injectSession(fragment, Preconditions.checkNotNull(
                mainComponent.getStartupConfig(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectCastController(fragment, Preconditions.checkNotNull(
                mainComponent.castController(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectNavigationController(fragment, Preconditions.checkNotNull(
                mainComponent.navigationController(), "Cannot return null from a non-@Nullable component method"));
        PlayerFragmentMembersInjector.injectSchedulers(fragment, Preconditions.checkNotNull(
                mainComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
        PlayerFragmentMembersInjector.injectClock(fragment, Preconditions.checkNotNull(
                mainComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method"));
        PlayerFragmentMembersInjector.injectResources(fragment, Preconditions.checkNotNull(
                mainComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method"));
        PlayerFragmentMembersInjector.injectChannelsProvider(fragment, Preconditions.checkNotNull(
                mainComponent.favoritesListLoader(), "Cannot return null from a non-@Nullable component method"));
        // This builds another ChannelRepository, separate from the ones inside the watch-intent
        // factories and com.lanvonex.mobile.components.recording.RecordingPresenter. They agree only through the shared content resolver
        // they all read.
        PlayerFragmentMembersInjector.injectConfig(fragment, new ChannelDataRepository(
                Preconditions.checkNotNull(mainComponent.getContentResolver(),
                        "Cannot return null from a non-@Nullable component method"),
                new ChannelCursorReader(new GsonProvider(), new ChannelData.Factory())));
        PlayerFragmentMembersInjector.injectCastManager(fragment, Preconditions.checkNotNull(
                mainComponent.getCastManager(), "Cannot return null from a non-@Nullable component method"));
        PlayerFragmentMembersInjector.injectCastListener(fragment, Preconditions.checkNotNull(
                mainComponent.getCastStateManager(), "Cannot return null from a non-@Nullable component method"));
        PlayerFragmentMembersInjector.injectCastState(fragment, Preconditions.checkNotNull(
                mainComponent.castStatus(), "Cannot return null from a non-@Nullable component method"));
        // The onboarding steps come from OnboardingModule's static method and are not null-checked
        // here. fragmentHostProvider.get() is called at injection time. That provider and the
        // com.lanvonex.mobile.components.recording.RecordingPresenter below therefore see whatever host it yields at this moment.
        PlayerFragmentMembersInjector.injectOnboarding(fragment, new EasycastOnboardingPresenter(
                OnboardingModule.provideOnboardingSteps(),
                Preconditions.checkNotNull(mainComponent.getCastManager(),
                        "Cannot return null from a non-@Nullable component method"),
                this.fragmentHostProvider.get(),
                Preconditions.checkNotNull(mainComponent.getBootstrapper(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.getStringResolver(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.appConfig(),
                        "Cannot return null from a non-@Nullable component method")));
        // A new Clock is created for each PlayerStateFactory, so every injected fragment gets its
        // own.
        PlayerFragmentMembersInjector.injectPlayerComponent(fragment, new PlayerControlViewStateProvider(
                Preconditions.checkNotNull(mainComponent.getClock(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.getStringResolver(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.getSession(),
                        "Cannot return null from a non-@Nullable component method"),
                new Clock()));
        // PlayerInfoProvider takes no dependencies and is created anew for every injected
        // fragment.
        PlayerFragmentMembersInjector.injectPlayerState(fragment, new PlayerInfoStateFactory());
        MobilePlayerFragmentInjector.injectScreenNavigator(fragment, Preconditions.checkNotNull(
                mainComponent.screenNavigator(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectOverlayController(fragment, Preconditions.checkNotNull(
                mainComponent.overlayController(), "Cannot return null from a non-@Nullable component method"));
        MobilePlayerFragmentInjector.injectOverlayPresenter(fragment, Preconditions.checkNotNull(
                mainComponent.overlayPresenter(), "Cannot return null from a non-@Nullable component method"));
        // AdsPresenter receives the provider itself rather than an AdViewFactory. It decides when,
        // and how often, to call get(). adViewFactoryProvider must be assigned before injection,
        // because nothing here checks it.
        PlayerFragmentMembersInjector.injectBrandingDayAdPresenter(fragment, new AdsPresenter(
                Preconditions.checkNotNull(mainComponent.getResources(),
                        "Cannot return null from a non-@Nullable component method"),
                new AdRepository(Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                        "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(mainComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.getChannelRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                this.adViewFactoryProvider,
                new DensityConverter(Preconditions.checkNotNull(mainComponent.getAppContext(),
                        "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(mainComponent.getCastManager(),
                        "Cannot return null from a non-@Nullable component method")));
        // This repeats the argument list used for the PlaybackStarter's factory and builds a
        // second, independent WatchIntentFactory for the fragment. If the constructor changes,
        // both lists must change together, or the two factories will be wired differently.
        PlayerFragmentMembersInjector.injectWatchIntentFactory(fragment, new WatchIntentFactory(
                new ChannelDataRepository(
                        Preconditions.checkNotNull(mainComponent.getContentResolver(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ChannelCursorReader(new GsonProvider(), new ChannelData.Factory())),
                Preconditions.checkNotNull(mainComponent.getCacheStore(),
                        "Cannot return null from a non-@Nullable component method"),
                new StreamTypeResolver(Preconditions.checkNotNull(mainComponent.castStatus(),
                        "Cannot return null from a non-@Nullable component method")),
                new WatchIntentParamsValidator(
                        new ChannelDataRepository(
                                Preconditions.checkNotNull(mainComponent.getContentResolver(),
                                        "Cannot return null from a non-@Nullable component method"),
                                new ChannelCursorReader(new GsonProvider(), new ChannelData.Factory())),
                        Preconditions.checkNotNull(mainComponent.getClock(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getCacheStore(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ChannelAvailabilityChecker(new ChannelQualityProvider(
                                Preconditions.checkNotNull(mainComponent.getCacheStore(),
                                        "Cannot return null from a non-@Nullable component method")))),
                Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.getClock(),
                        "Cannot return null from a non-@Nullable component method"),
                LanguageResolverModule.provideLanguageResolver(Preconditions.checkNotNull(
                        mainComponent.localeProvider(), "Cannot return null from a non-@Nullable component method")),
                new LiveStreamPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new RecordingPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getWatchRepository(),
                                "Cannot return null from a non-@Nullable component method")),
                new RecallPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new TimeshiftFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new AvodPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.streamParamsProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new TvodRentalFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getChannelRepository(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.broadcastHelper(),
                                "Cannot return null from a non-@Nullable component method")),
                new TvodTrailerFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getChannelRepository(),
                                "Cannot return null from a non-@Nullable component method")),
                new VodTrailerStream.Factory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new VodMovieStream.Factory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getVodCatalog(),
                                "Cannot return null from a non-@Nullable component method")),
                new VodEpisodeStream.Factory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getVodCatalog(),
                                "Cannot return null from a non-@Nullable component method")),
                new OfflineRecordingPlayableFactory(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method")),
                new app.di.presenter.WatchRequestDrmCapabilitiesFactory(
                        Preconditions.checkNotNull(mainComponent.castStatus(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.drmCapabilities(),
                                "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(mainComponent.offlineDownloadSelector(),
                        "Cannot return null from a non-@Nullable component method"),
                thumbnailUrlBuilderProvider.get(),
                new ChannelAvailabilityChecker(new ChannelQualityProvider(
                        Preconditions.checkNotNull(mainComponent.getCacheStore(),
                                "Cannot return null from a non-@Nullable component method"))),
                Preconditions.checkNotNull(mainComponent.downloadConfig(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.getConfig(),
                        "Cannot return null from a non-@Nullable component method")));
        PlayerFragmentMembersInjector.injectAppConfig(fragment, Preconditions.checkNotNull(
                mainComponent.appConfig(), "Cannot return null from a non-@Nullable component method"));
        // The module's static method builds a new LanguageResolver for this field. Each
        // WatchIntentFactory already built its own, so these are distinct objects over the same
        // locale provider.
        PlayerFragmentMembersInjector.injectRecorder(fragment,
                LanguageResolverModule.provideLanguageResolver(Preconditions.checkNotNull(
                        mainComponent.localeProvider(), "Cannot return null from a non-@Nullable component method")));
        PlayerFragmentMembersInjector.injectAndroidOSProvider(fragment, Preconditions.checkNotNull(
                mainComponent.getConfig(), "Cannot return null from a non-@Nullable component method"));
        PlayerFragmentMembersInjector.injectChannels(fragment, Preconditions.checkNotNull(
                mainComponent.getSession(), "Cannot return null from a non-@Nullable component method"));
        // Five RecordingRepository objects are built here: one in each of the four use cases and
        // one passed directly. Each has its own ResponseMapper. They share state only through
        // mainComponent.recordingCache(), so cached recordings are visible to all five only as far
        // as that cache holds them. fragmentHostProvider.get() runs during injection, so the host
        // must be obtainable at this point.
        PlayerFragmentMembersInjector.injectMobileRecordingPresenter(fragment, new ProgramRecordingPresenter(
                Preconditions.checkNotNull(mainComponent.recordingCache(),
                        "Cannot return null from a non-@Nullable component method"),
                new RecordingStateUseCase(new SeriesRecordingRepository(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getBootstrapper(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.recordingCache(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ZapiExceptionMapper(),
                        Preconditions.checkNotNull(mainComponent.getChannelRepository(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getNetworkState(),
                                "Cannot return null from a non-@Nullable component method"))),
                new StopSeriesRecordingUseCase(new SeriesRecordingRepository(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getBootstrapper(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.recordingCache(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ZapiExceptionMapper(),
                        Preconditions.checkNotNull(mainComponent.getChannelRepository(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getNetworkState(),
                                "Cannot return null from a non-@Nullable component method"))),
                new RecordingInfoUseCase(new SeriesRecordingRepository(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getBootstrapper(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.recordingCache(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ZapiExceptionMapper(),
                        Preconditions.checkNotNull(mainComponent.getChannelRepository(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getNetworkState(),
                                "Cannot return null from a non-@Nullable component method"))),
                new CancelRecordingUseCase(
                        new SeriesRecordingRepository(
                                Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                        "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                                        "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(mainComponent.getBootstrapper(),
                                        "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(mainComponent.recordingCache(),
                                        "Cannot return null from a non-@Nullable component method"),
                                new ZapiExceptionMapper(),
                                Preconditions.checkNotNull(mainComponent.getChannelRepository(),
                                        "Cannot return null from a non-@Nullable component method"),
                                Preconditions.checkNotNull(mainComponent.getNetworkState(),
                                        "Cannot return null from a non-@Nullable component method")),
                        Preconditions.checkNotNull(mainComponent.getNetworkState(),
                                "Cannot return null from a non-@Nullable component method")),
                this.fragmentHostProvider.get(),
                Preconditions.checkNotNull(mainComponent.getStringResolver(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.getClock(),
                        "Cannot return null from a non-@Nullable component method"),
                new ChannelDataRepository(
                        Preconditions.checkNotNull(mainComponent.getContentResolver(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ChannelCursorReader(new GsonProvider(), new ChannelData.Factory())),
                Preconditions.checkNotNull(mainComponent.getProgramBottomSheetBuilder(),
                        "Cannot return null from a non-@Nullable component method"),
                new ZapiService.Starter(Preconditions.checkNotNull(mainComponent.getAppContext(),
                        "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(mainComponent.getLocalRecordingStore(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.getTvGuideStore(),
                        "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(mainComponent.getApiService(),
                        "Cannot return null from a non-@Nullable component method"),
                new ZapiExceptionMapper(),
                new ChannelAvailabilityChecker(new ChannelQualityProvider(
                        Preconditions.checkNotNull(mainComponent.getCacheStore(),
                                "Cannot return null from a non-@Nullable component method"))),
                Preconditions.checkNotNull(mainComponent.broadcastHelper(),
                        "Cannot return null from a non-@Nullable component method"),
                new SeriesRecordingRepository(
                        Preconditions.checkNotNull(mainComponent.getApiProvider(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.retrofitZapiService(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getBootstrapper(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.recordingCache(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ZapiExceptionMapper(),
                        Preconditions.checkNotNull(mainComponent.getChannelRepository(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getNetworkState(),
                                "Cannot return null from a non-@Nullable component method")),
                new ChannelLogoUrlBuilder(
                        Preconditions.checkNotNull(mainComponent.getChannelRepository(),
                                "Cannot return null from a non-@Nullable component method"),
                        new ChannelQualityProvider(Preconditions.checkNotNull(mainComponent.getCacheStore(),
                                "Cannot return null from a non-@Nullable component method"))),
                new FetchLocalRecordingUseCase(
                        Preconditions.checkNotNull(mainComponent.getLocalRecordingStore(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getNetworkState(),
                                "Cannot return null from a non-@Nullable component method")),
                new RemoveLocalRecordingUseCase(
                        Preconditions.checkNotNull(mainComponent.getLocalRecordingStore(),
                                "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(mainComponent.getNetworkState(),
                                "Cannot return null from a non-@Nullable component method"))));
        // The same provider also supplies both WatchIntentFactories. Whether the three receive one
        // ThumbnailUrlBuilder depends only on that provider.
        PlayerFragmentMembersInjector.injectFormatter(fragment, thumbnailUrlBuilderProvider.get());
        // This ChannelPlayabilityChecker is separate from the one given to com.lanvonex.mobile.components.recording.RecordingPresenter.
        // Both read sessionStore, but each gets its own StreamQualityProvider.
        MobilePlayerFragmentInjector.injectChannelPlayabilityChecker(fragment, new ChannelLogoUrlBuilder(
                Preconditions.checkNotNull(mainComponent.getChannelRepository(),
                        "Cannot return null from a non-@Nullable component method"),
                new ChannelQualityProvider(Preconditions.checkNotNull(mainComponent.getCacheStore(),
                        "Cannot return null from a non-@Nullable component method"))));
        // These two providers are passed through unresolved. The controller and adapter are
        // created only when the fragment calls get(), not during injection. Both fields must
        // already be set when this runs.
        PlayerFragmentMembersInjector.injectVideoControllerPresenter(fragment, mediaPlayerControllerProvider);
        MobilePlayerFragmentInjector.injectContentAdapterProvider(fragment, contentAdapterProvider);
        PlayerFragmentMembersInjector.injectProgramHelper(fragment, Preconditions.checkNotNull(
                mainComponent.snackbarDisplayer(), "Cannot return null from a non-@Nullable component method"));
        // This returns the same fragment it was given, now injected, so the call can be chained.
        return fragment;
    }
  private Provider<RecordingViewHolderPresenter> recordingListProvider;
  private Provider<com.lanvonex.core.views.live.RecordingPresenter> liveViewProvider;
  private Provider<RecordingPlayingSource> tvodProvider;
  private Provider<com.lanvonex.mobile.carousel.CarouselAdapterFactory> carouselAdapterFactoryProvider;
  private Provider<BaseFragment> analyticsProvider;
  private Provider<ZapiClient> retrofitServiceProvider;
  private Provider<LocalRecordingRepository> localRecordingProvider;
  private Provider<ChannelQualityProvider> channelQualityProvider;

  private static class AppProvider implements Provider<app.base.AppSettings> {
    private final MainComponent component;

    AppProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public app.base.AppSettings get() {
      return Preconditions.checkNotNull(component.getBootstrapper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProvider implements Provider<Resources> {
    private final MainComponent component;

    ResourcesProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(component.getResources(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ToastFactoryProvider implements Provider<ToastFactory> {
    private final MainComponent component;

    ToastFactoryProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ToastFactory get() {
      return Preconditions.checkNotNull(component.getUserSession(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BottomSheetDialogProvider implements Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> {
    private final MainComponent component;

    BottomSheetDialogProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory get() {
      return Preconditions.checkNotNull(component.getProgramBottomSheetBuilder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Injects a live preview fragment and returns the same instance. The checks run one after
   * another, so if a later getter returns null, the fields set before it stay set and the fragment
   * is left partly injected.
   */
  private com.lanvonex.mobile.components.livepreview.LivePreviewFragment injectLivePreviewFragment2(
      com.lanvonex.mobile.components.livepreview.LivePreviewFragment instance) {
    // Base fragment members are set first. The fragment-specific injectors below only add fields
    // on top of them.
    BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent2.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(appComponent2.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent2.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent2.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
    // Each call builds a new adapter, so two fragments never share one.
    com.lanvonex.mobile.module.CarouselAdapter adapter = CarouselAdapter_Factory.newInstance();
    LivePreviewFragmentMembersInjector.injectAdapter(instance, adapter);
    LivePreviewFragmentMembersInjector.injectPresenter(instance, LivePreviewPresenter_Factory.create(Preconditions.checkNotNull(appComponent2.getFavoritesLoader(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent2.getChannelRepository(), "Cannot return null from a non-@Nullable component method")));
    LivePreviewFragmentMembersInjector.injectSessionStore(instance, Preconditions.checkNotNull(appComponent2.getUserSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injects a TVOD details fragment and returns the same instance. Fields are set base first, then
   * overlay, then the details fragment's own. A null from any getter stops the chain partway
   * through.
   */
  private com.lanvonex.mobile.components.tvod.TvodDetailsFragment injectTvodDetailsFragment2(
      com.lanvonex.mobile.components.tvod.TvodDetailsFragment instance) {
    BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent2.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(appComponent2.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent2.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent2.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
    OverlayFragmentMembersInjector.injectAppConfig(instance, Preconditions.checkNotNull(appComponent2.getNavigator(), "Cannot return null from a non-@Nullable component method"));
    // The presenter receives its own WishlistStore built here. The store injected further down is
    // a second, separate object built from the same app context.
    TvodDetailsFragment_MembersInjector.injectPresenter(instance, TvodFilmPresenterFactory.create(Preconditions.checkNotNull(appComponent2.getApiProvider(), "Cannot return null from a non-@Nullable component method"), new WishlistStore(Preconditions.checkNotNull(appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(appComponent2.getUserSession(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method")));
    TvodDetailsFragment_MembersInjector.injectConfig(instance, Preconditions.checkNotNull(appComponent2.getChannelRepository(), "Cannot return null from a non-@Nullable component method"));
    TvodDetailsFragment_MembersInjector.injectTextValidator(instance, Preconditions.checkNotNull(appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"));
    TvodDetailsFragment_MembersInjector.injectVersionChecker(instance, Preconditions.checkNotNull(appComponent2.getConfig(), "Cannot return null from a non-@Nullable component method"));
    TvodDetailsFragment_MembersInjector.injectTvodHelper(instance, TvodFilmHelperFactory.create(Preconditions.checkNotNull(appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method")));
    // This is a separate WishlistStore from the one passed to the presenter above, so the two do
    // not share an instance.
    TvodDetailsFragment_MembersInjector.injectWishlist(instance, new WishlistStore(Preconditions.checkNotNull(appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method")));
    TvodDetailsFragment_MembersInjector.injectPagerAdapter(instance, new DetailsPagerAdapter(Preconditions.checkNotNull(appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent2.getLayoutInflater(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Injects a drill-down fragment and returns the same instance. As with the other injectors, a
   * null stops injection with the earlier fields already set.
   */
  private com.lanvonex.mobile.fragments.DrillDownFragment injectDrillDownFragment2(
      com.lanvonex.mobile.fragments.DrillDownFragment instance) {
    BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent2.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(appComponent2.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent2.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent2.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
    DrillDownFragmentMembersInjector.injectPresenterFactory(instance, CarouselModule.provideCarouselAdapterFactory(analyticsProvider.get()));
    DrillDownFragmentMembersInjector.injectZapiService(instance, Preconditions.checkNotNull(appComponent2.getApiProvider(), "Cannot return null from a non-@Nullable component method"));
    DrillDownFragmentMembersInjector.injectSchedulers(instance, Preconditions.checkNotNull(appComponent2.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
    DrillDownFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent2.getChannelRepository(), "Cannot return null from a non-@Nullable component method"));
    // The cursor reader, its Gson provider and its data factory are built fresh for every injected
    // fragment. Nothing here is shared between fragments.
    DrillDownFragmentMembersInjector.injectNavigator(instance, new ChannelCursorReader(new GsonProvider(), new ChannelData.Factory()));
    // A new tracking factory is made per fragment, so tracking state is not carried from one
    // fragment to the next.
    DrillDownFragmentMembersInjector.injectEventLogger(instance, new TeaserTrackingFactory());
    return instance;
  }












  private Provider<androidx.fragment.app.FragmentManager> fragmentHostProvider2;

  /**
   * Adapts a MainComponent getter to a Provider. get() asks appComponent again on every call and
   * does not cache the result, so repeated calls return whatever MainComponent returns each time.
   */
  private static class GetUserPreferencesProvider implements Provider<StringResolver> {
    private final MainComponent appComponent;

    GetUserPreferencesProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public StringResolver get() {
      StringResolver userPreferences = appComponent.getStringResolver();
      // A null here becomes a NullPointerException with this message rather than a null
      // dependency.
      Preconditions.checkNotNull(userPreferences, "Cannot return null from a non-@Nullable component method");
      return userPreferences;
    }
  }

  /**
   * Same delegation and null rule as GetUserPreferencesProvider, for RecordingSnackbar.
   */
  private static class GetRecordingSnackbarProvider implements Provider<RecordingSnackbar> {
    private final MainComponent appComponent;

    GetRecordingSnackbarProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecordingSnackbar get() {
      RecordingSnackbar recordingSnackbar = appComponent.getUserSettings();
      Preconditions.checkNotNull(recordingSnackbar, "Cannot return null from a non-@Nullable component method");
      return recordingSnackbar;
    }
  }

  /**
   * Same delegation and null rule as GetUserPreferencesProvider, for NetworkMonitor.
   */
  private static class GetNetworkMonitorProvider implements Provider<NetworkMonitor> {
    private final MainComponent appComponent;

    GetNetworkMonitorProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NetworkMonitor get() {
      NetworkMonitor networkMonitor = appComponent.getCacheStore();
      Preconditions.checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
      return networkMonitor;
    }
  }

  /**
   * Same delegation and null rule as GetUserPreferencesProvider, for LocalBroadcastHelper.
   */
  private static class GetLocalBroadcastHelperProvider implements Provider<LocalBroadcastHelper> {
    private final MainComponent appComponent;

    GetLocalBroadcastHelperProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalBroadcastHelper get() {
      LocalBroadcastHelper localBroadcastHelper = appComponent.getSharedPrefs();
      Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
      return localBroadcastHelper;
    }
  }

  /**
   * Same delegation and null rule as GetUserPreferencesProvider, for ZapiRetrofitService.
   */
  private static class GetZapiRetrofitServiceProvider implements Provider<ZapiApi> {
    private final MainComponent appComponent;

    GetZapiRetrofitServiceProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZapiApi get() {
      ZapiApi retrofitService = appComponent.getZapiRetrofitService();
      Preconditions.checkNotNull(retrofitService, "Cannot return null from a non-@Nullable component method");
      return retrofitService;
    }
  }

  /**
   * Same delegation and null rule as GetUserPreferencesProvider, for LocalRecordingRepository.
   */
  private static class GetLocalRecordingRepositoryProvider implements Provider<LocalRecordingRepository> {
    private final MainComponent appComponent;

    GetLocalRecordingRepositoryProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalRecordingRepository get() {
      LocalRecordingRepository localRecordingRepository = appComponent.getLocalRecordingStore();
      Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
      return localRecordingRepository;
    }
  }

  /**
   * Same delegation and null rule as GetUserPreferencesProvider, for the bottom sheet factory.
   */
  private static class GetProgramBottomSheetFactoryProvider
      implements Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> {
    private final MainComponent appComponent;

    GetProgramBottomSheetFactoryProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory get() {
      ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory factory = appComponent.getProgramBottomSheetBuilder();
      Preconditions.checkNotNull(factory, "Cannot return null from a non-@Nullable component method");
      return factory;
    }
  }

  /**
   * Fills every injectable field of the given holder and returns that same instance. Each call
   * builds a fresh object graph: five separate SeriesRecordingRepository instances, new mappers,
   * resolvers and formatters. Nothing built here is shared between holders or between the
   * collaborators of one holder. It requires fragmentModule, fragmentHostProvider and
   * thumbnailUrlBuilderProvider to be set already. Any null from appComponent aborts injection
   * part-way, with some fields of the holder already set.
   */
  private TeaserViewHolder injectTeaserViewHolder2(TeaserViewHolder holder) {
    // This store goes straight to RecordingActionHandler. The repository below gets its own
    // lookup, and whether both lookups return the same instance depends on MainComponent's
    // binding.
    RecordingRepository recordingDataStore = appComponent.getPlayerSettings();
    Preconditions.checkNotNull(recordingDataStore, "Cannot return null from a non-@Nullable component method");
    ZapiClient zapiClient = appComponent.getApiProvider();
    Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
    ZapiApi zapiService2 = appComponent.getServiceFactory();
    Preconditions.checkNotNull(zapiService2, "Cannot return null from a non-@Nullable component method");
    AppSettings appState = appComponent.getBootstrapper();
    Preconditions.checkNotNull(appState, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingDataStore2 = appComponent.getPlayerSettings();
    Preconditions.checkNotNull(recordingDataStore2, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper = new ZapiExceptionMapper();
    SessionStore channelRepository = appComponent.getChannelRepository();
    Preconditions.checkNotNull(channelRepository, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker = appComponent.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
    // The argument order must match the SeriesRecordingRepository constructor. Each repository
    // built in this method gets its own ZapiExceptionMapper.
    SeriesRecordingRepository seriesRepository = new SeriesRecordingRepository(zapiClient, zapiService2, appState,
        recordingDataStore2, exceptionMapper, channelRepository, analyticsTracker);
    // The fetch, update, delete and tracking use cases each wrap a different repository object.
    // Per-instance state in one repository is therefore not seen by the others.
    RecordingStateUseCase fetchSeriesRecordingUseCase = new RecordingStateUseCase(seriesRepository);

    ZapiClient zapiClient2 = appComponent.getApiProvider();
    Preconditions.checkNotNull(zapiClient2, "Cannot return null from a non-@Nullable component method");
    ZapiApi zapiService22 = appComponent.getServiceFactory();
    Preconditions.checkNotNull(zapiService22, "Cannot return null from a non-@Nullable component method");
    AppSettings appState2 = appComponent.getBootstrapper();
    Preconditions.checkNotNull(appState2, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingDataStore3 = appComponent.getPlayerSettings();
    Preconditions.checkNotNull(recordingDataStore3, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper2 = new ZapiExceptionMapper();
    SessionStore channelRepository2 = appComponent.getChannelRepository();
    Preconditions.checkNotNull(channelRepository2, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker2 = appComponent.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker2, "Cannot return null from a non-@Nullable component method");
    // This is the second repository, used only by the update use case.
    SeriesRecordingRepository seriesRepository2 = new SeriesRecordingRepository(zapiClient2, zapiService22,
        appState2, recordingDataStore3, exceptionMapper2, channelRepository2, analyticsTracker2);
    StopSeriesRecordingUseCase updateSeriesRecordingUseCase = new StopSeriesRecordingUseCase(seriesRepository2);

    ZapiClient zapiClient3 = appComponent.getApiProvider();
    Preconditions.checkNotNull(zapiClient3, "Cannot return null from a non-@Nullable component method");
    ZapiApi zapiService23 = appComponent.getServiceFactory();
    Preconditions.checkNotNull(zapiService23, "Cannot return null from a non-@Nullable component method");
    AppSettings appState3 = appComponent.getBootstrapper();
    Preconditions.checkNotNull(appState3, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingDataStore4 = appComponent.getPlayerSettings();
    Preconditions.checkNotNull(recordingDataStore4, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper3 = new ZapiExceptionMapper();
    SessionStore channelRepository3 = appComponent.getChannelRepository();
    Preconditions.checkNotNull(channelRepository3, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker3 = appComponent.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker3, "Cannot return null from a non-@Nullable component method");
    // This is the third repository, used only by the delete use case.
    SeriesRecordingRepository seriesRepository3 = new SeriesRecordingRepository(zapiClient3, zapiService23,
        appState3, recordingDataStore4, exceptionMapper3, channelRepository3, analyticsTracker3);
    RecordingInfoUseCase deleteSeriesRecordingUseCase = new RecordingInfoUseCase(seriesRepository3);

    ZapiClient zapiClient4 = appComponent.getApiProvider();
    Preconditions.checkNotNull(zapiClient4, "Cannot return null from a non-@Nullable component method");
    ZapiApi zapiService24 = appComponent.getServiceFactory();
    Preconditions.checkNotNull(zapiService24, "Cannot return null from a non-@Nullable component method");
    AppSettings appState4 = appComponent.getBootstrapper();
    Preconditions.checkNotNull(appState4, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingDataStore5 = appComponent.getPlayerSettings();
    Preconditions.checkNotNull(recordingDataStore5, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper4 = new ZapiExceptionMapper();
    SessionStore channelRepository4 = appComponent.getChannelRepository();
    Preconditions.checkNotNull(channelRepository4, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker4 = appComponent.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker4, "Cannot return null from a non-@Nullable component method");
    // This is the fourth repository, used only by the tracking use case.
    SeriesRecordingRepository seriesRepository4 = new SeriesRecordingRepository(zapiClient4, zapiService24,
        appState4, recordingDataStore5, exceptionMapper4, channelRepository4, analyticsTracker4);
    AnalyticsTracker analyticsTracker5 = appComponent.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker5, "Cannot return null from a non-@Nullable component method");
    // The tracker reaches this use case twice: inside seriesRepository4 and as a direct argument.
    CancelRecordingUseCase seriesRecordingTrackingUseCase =
        new CancelRecordingUseCase(seriesRepository4, analyticsTracker5);

    // The host passed to RecordingActionHandler comes from its own get() call. The holder's own
    // host field is filled by a separate get() further down.
    androidx.fragment.app.FragmentManager fragmentHost = fragmentHostProvider.get();
    StringResolver stringResolver = appComponent.getStringResolver();
    Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
    RecallPolicy recallPolicy = appComponent.getClock();
    Preconditions.checkNotNull(recallPolicy, "Cannot return null from a non-@Nullable component method");
    Object companion = ChannelDataRepository.Companion;
    ContentResolver contentResolver = appComponent.getContentResolver();
    Preconditions.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable component method");
    GsonProvider serviceDataParser = new GsonProvider();
    ChannelData.Factory cursorMapper = new ChannelData.Factory();
    ChannelCursorReader channelCursorReader = new ChannelCursorReader(serviceDataParser, cursorMapper);
    // This channel content repository is built from the parent's ContentResolver and a cursor
    // reader with a fresh parser and mapper. It is used only by the action handler.
    ChannelDataRepository channelContentRepository =
        new ChannelDataRepository(contentResolver, channelCursorReader);
    ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory programBottomSheetFactory =
        appComponent.getProgramBottomSheetBuilder();
    Preconditions.checkNotNull(programBottomSheetFactory, "Cannot return null from a non-@Nullable component method");
    Context context = appComponent.getAppContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    // The service starter is bound to the Context supplied by MainComponent, not to the holder's
    // view.
    ZapiService.Starter zapiServiceStarter = new ZapiService.Starter(context);
    LocalRecordingRepository localRecordingRepository = appComponent.getLocalRecordingStore();
    Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
    RecordingActionsProvider recordingActionsProvider = appComponent.getTvGuideStore();
    Preconditions.checkNotNull(recordingActionsProvider, "Cannot return null from a non-@Nullable component method");
    WatchManager retrofitService = appComponent.getApiService();
    Preconditions.checkNotNull(retrofitService, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper5 = new ZapiExceptionMapper();
    NetworkMonitor imageUrlConfig = appComponent.getCacheStore();
    Preconditions.checkNotNull(imageUrlConfig, "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider imageUrlResolver = new ChannelQualityProvider(imageUrlConfig);
    // This logo builder belongs to the action handler. The holder gets a separate
    // ChannelLogoUrlBuilder with its own ImageUrlResolver below.
    ChannelAvailabilityChecker channelLogoUrlBuilder = new ChannelAvailabilityChecker(imageUrlResolver);
    LocalBroadcastHelper localBroadcastHelper = appComponent.getSharedPrefs();
    Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");

    ZapiClient zapiClient5 = appComponent.getApiProvider();
    Preconditions.checkNotNull(zapiClient5, "Cannot return null from a non-@Nullable component method");
    ZapiApi zapiService25 = appComponent.getServiceFactory();
    Preconditions.checkNotNull(zapiService25, "Cannot return null from a non-@Nullable component method");
    AppSettings appState5 = appComponent.getBootstrapper();
    Preconditions.checkNotNull(appState5, "Cannot return null from a non-@Nullable component method");
    RecordingRepository recordingDataStore6 = appComponent.getPlayerSettings();
    Preconditions.checkNotNull(recordingDataStore6, "Cannot return null from a non-@Nullable component method");
    ZapiExceptionMapper exceptionMapper6 = new ZapiExceptionMapper();
    SessionStore channelRepository5 = appComponent.getChannelRepository();
    Preconditions.checkNotNull(channelRepository5, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker6 = appComponent.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker6, "Cannot return null from a non-@Nullable component method");
    // This fifth repository is passed to the handler directly. It is separate from the four
    // wrapped in the series use cases.
    SeriesRecordingRepository seriesRepository5 = new SeriesRecordingRepository(zapiClient5, zapiService25,
        appState5, recordingDataStore6, exceptionMapper6, channelRepository5, analyticsTracker6);

    SessionStore channelRepository6 = appComponent.getChannelRepository();
    Preconditions.checkNotNull(channelRepository6, "Cannot return null from a non-@Nullable component method");
    NetworkMonitor imageUrlConfig2 = appComponent.getCacheStore();
    Preconditions.checkNotNull(imageUrlConfig2, "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider imageUrlResolver2 = new ChannelQualityProvider(imageUrlConfig2);
    // This channel info provider is used only by the handler. The holder's ChannelInfoProvider is
    // built again below.
    ChannelLogoUrlBuilder channelInfoProvider = new ChannelLogoUrlBuilder(channelRepository6, imageUrlResolver2);
    LocalRecordingRepository localRecordingRepository2 = appComponent.getLocalRecordingStore();
    Preconditions.checkNotNull(localRecordingRepository2, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker7 = appComponent.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker7, "Cannot return null from a non-@Nullable component method");
    // The fetch and remove use cases each look up the local recording repository and tracker on
    // their own.
    FetchLocalRecordingUseCase fetchLocalRecordingUseCase =
        new FetchLocalRecordingUseCase(localRecordingRepository2, analyticsTracker7);
    LocalRecordingRepository localRecordingRepository3 = appComponent.getLocalRecordingStore();
    Preconditions.checkNotNull(localRecordingRepository3, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker analyticsTracker8 = appComponent.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker8, "Cannot return null from a non-@Nullable component method");
    RemoveLocalRecordingUseCase removeLocalRecordingUseCase =
        new RemoveLocalRecordingUseCase(localRecordingRepository3, analyticsTracker8);
    // All 21 arguments are positional and must follow the RecordingActionHandler constructor
    // order. The three series use cases and the local recording use cases are distinct types, but
    // the repositories and trackers inside them are not shared.
    TeaserViewHolderInjector.injectRecordingHandler(holder,
        new ProgramRecordingPresenter(recordingDataStore, fetchSeriesRecordingUseCase, updateSeriesRecordingUseCase,
            deleteSeriesRecordingUseCase, seriesRecordingTrackingUseCase, fragmentHost, stringResolver,
            recallPolicy, channelContentRepository, programBottomSheetFactory, zapiServiceStarter,
            localRecordingRepository, recordingActionsProvider, retrofitService, exceptionMapper5,
            channelLogoUrlBuilder, localBroadcastHelper, seriesRepository5, channelInfoProvider,
            fetchLocalRecordingUseCase, removeLocalRecordingUseCase));

    RecallPolicy recallPolicy2 = appComponent.getClock();
    Preconditions.checkNotNull(recallPolicy2, "Cannot return null from a non-@Nullable component method");
    TeaserViewHolderInjector.injectClock(holder, recallPolicy2);
    ProgramTimeFormatter displayHelper = appComponent.getDeviceInfo();
    Preconditions.checkNotNull(displayHelper, "Cannot return null from a non-@Nullable component method");
    TeaserViewHolderInjector.injectImageCache(holder, displayHelper);
    StringResolver stringResolver2 = appComponent.getStringResolver();
    Preconditions.checkNotNull(stringResolver2, "Cannot return null from a non-@Nullable component method");
    TeaserViewHolderInjector.injectStringResolver(holder, stringResolver2);
    VersionChecker userPreferences = appComponent.getConfig();
    Preconditions.checkNotNull(userPreferences, "Cannot return null from a non-@Nullable component method");
    TeaserViewHolderInjector.injectPlaybackState(holder, userPreferences);
    StringResolver stringResolver3 = appComponent.getStringResolver();
    Preconditions.checkNotNull(stringResolver3, "Cannot return null from a non-@Nullable component method");
    // The formatter wraps its own StringResolver lookup, not the one injected into the holder just
    // above.
    TeaserViewHolderInjector.injectDateFormatter(holder, new PreviewTransitionNameProvider(stringResolver3));
    TeaserViewHolderInjector.injectTrackingHelper(holder, new TeaserTrackingFactory());
    // This comes from the module, not from MainComponent. That is why the null-check message names
    // a provides method.
    ProgramBottomSheetDialogFragment bottomSheetFragment = fragmentModule.provideProgramBottomSheetDialogFragment();
    Preconditions.checkNotNull(bottomSheetFragment, "Cannot return null from a non-@Nullable @Provides method");
    TeaserViewHolderInjector.injectProgramSheet(holder, bottomSheetFragment);
    // This is a second get() on the same provider as the handler's host. Whether both values are
    // the same object depends on that provider.
    TeaserViewHolderInjector.injectFragmentManager(holder, fragmentHostProvider.get());
    TeaserViewHolderInjector.injectPreferences(holder, thumbnailUrlBuilderProvider.get());
    SessionStore channelRepository7 = appComponent.getChannelRepository();
    Preconditions.checkNotNull(channelRepository7, "Cannot return null from a non-@Nullable component method");
    NetworkMonitor imageUrlConfig3 = appComponent.getCacheStore();
    Preconditions.checkNotNull(imageUrlConfig3, "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider imageUrlResolver3 = new ChannelQualityProvider(imageUrlConfig3);
    // This is a new ChannelInfoProvider with its own ImageUrlResolver, independent of the
    // handler's.
    TeaserViewHolderInjector.injectChannelSource(holder,
        new ChannelLogoUrlBuilder(channelRepository7, imageUrlResolver3));
    NetworkMonitor imageUrlConfig4 = appComponent.getCacheStore();
    Preconditions.checkNotNull(imageUrlConfig4, "Cannot return null from a non-@Nullable component method");
    ChannelQualityProvider imageUrlResolver4 = new ChannelQualityProvider(imageUrlConfig4);
    TeaserViewHolderInjector.injectImageLoader(holder, new ChannelAvailabilityChecker(imageUrlResolver4));
    DialogHelper networkMonitor = appComponent.getUserRepository();
    Preconditions.checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
    TeaserViewHolderInjector.injectWatchState(holder, networkMonitor);
    RecordingSnackbar recordingSnackbar = appComponent.getUserSettings();
    Preconditions.checkNotNull(recordingSnackbar, "Cannot return null from a non-@Nullable component method");
    TeaserViewHolderInjector.injectUserSession(holder, recordingSnackbar);
    ToastFactory toastFactory = appComponent.getUserSession();
    Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
    TeaserViewHolderInjector.injectSettings(holder, toastFactory);
    // The same instance passed in is returned, after all fields have been assigned.
    return holder;
  }


  private Provider<ConsentRepository> consentRepositoryProvider;


  private static class ProgramTimeFormatterProvider implements Provider<ProgramTimeFormatter> {
    private final MainComponent appComponent;

    ProgramTimeFormatterProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProgramTimeFormatter get() {
      return Preconditions.checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalRecordingProvider implements Provider<LocalRecordingRepository> {
    private final MainComponent appComponent;

    LocalRecordingProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalRecordingRepository get() {
      return Preconditions.checkNotNull(appComponent.getLocalRecordingStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MediaPlayerProvider implements Provider<MobileVideoControllerPresenter> {
    private final MainComponent appComponent;

    MediaPlayerProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MobileVideoControllerPresenter get() {
      return Preconditions.checkNotNull(appComponent.getMobileVideoControllerPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LayoutInflaterProvider implements Provider<LayoutInflater> {
    private final MainComponent appComponent;

    LayoutInflaterProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LayoutInflater get() {
      return Preconditions.checkNotNull(appComponent.getLayoutInflater(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * Fills the base fragment members first, then the overlay member, then the settings-specific
   * ones. Several values (appSettings, zapiClient, appConfig, stringResolver) are fetched from the
   * app component once per use rather than once per call.
   */
  private SettingsFragment injectSettingsFragment2(SettingsFragment instance) {
    // Every dependency is wrapped in checkNotNull so a null from the app component fails here with
    // a NullPointerException during injection, instead of surfacing later inside the fragment.
    BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent2.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(appComponent2.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent2.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent2.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
    // The overlay injector and the settings injector below each receive appConfig from their own
    // separate lookups.
    OverlayFragmentMembersInjector.injectAppConfig(instance, Preconditions.checkNotNull(appComponent2.appConfig(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectAppSettings(instance, Preconditions.checkNotNull(appComponent2.getBootstrapper(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectSessionStore(instance, Preconditions.checkNotNull(appComponent2.getChannelRepository(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectZapiClient(instance, Preconditions.checkNotNull(appComponent2.getApiProvider(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(appComponent2.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
    // A new SettingsPresenter is built on every injection, so each SettingsFragment instance gets
    // its own presenter rather than a shared one. Its seven arguments come straight from the app
    // component in constructor order.
    SettingsFragment_MembersInjector.injectPresenter(instance, new SettingsPresenter(
        Preconditions.checkNotNull(appComponent2.getBootstrapper(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.getApiProvider(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.getStreamConfig(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.channelCacheFactory(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.appConfig(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.recordingStorage(), "Cannot return null from a non-@Nullable component method")));
    SettingsFragment_MembersInjector.injectAppConfig(instance, Preconditions.checkNotNull(appComponent2.appConfig(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectStringResolver(instance, Preconditions.checkNotNull(appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectDialogHelper(instance, Preconditions.checkNotNull(appComponent2.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
    // The device check is built here from a fresh AmazonDeviceCheck on every injection and does
    // not come from the app component.
    SettingsFragment_MembersInjector.injectAppVersion(instance, AppVersionFactory.provide(new AmazonDeviceCheck()));
    // The Appboy tracker is rebuilt per injection from context, string resolver and app config, in
    // that argument order.
    SettingsFragment_MembersInjector.injectAppboyTracker(instance, new AppboyTracker(
        Preconditions.checkNotNull(appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.appConfig(), "Cannot return null from a non-@Nullable component method")));
    SettingsFragment_MembersInjector.injectToastFactory(instance, Preconditions.checkNotNull(appComponent2.getUserSession(), "Cannot return null from a non-@Nullable component method"));
    // A new GsonProvider is created per fragment, with no dependency on the app component.
    SettingsFragment_MembersInjector.injectGsonProvider(instance, new GsonProvider());
    return instance;
  }

  /**
   * Same base fragment members as the settings fragment, then the channel-specific ones. Several
   * collaborators are constructed here per injection rather than taken from the app component.
   */
  private ChannelsFragment injectChannelsFragment2(ChannelsFragment instance) {
    BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent2.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(appComponent2.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent2.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent2.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
    ChannelsFragment_MembersInjector.injectSessionManager(instance, Preconditions.checkNotNull(appComponent2.getBootstrapper(), "Cannot return null from a non-@Nullable component method"));
    ChannelsFragment_MembersInjector.injectAdConfig(instance, Preconditions.checkNotNull(appComponent2.getChannelRepository(), "Cannot return null from a non-@Nullable component method"));
    // The starter is created per fragment around the app component's context.
    ChannelsFragment_MembersInjector.injectAdLoader(instance, new ZapiService.Starter(Preconditions.checkNotNull(appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method")));
    ChannelsFragment_MembersInjector.injectChannelRepository(instance, Preconditions.checkNotNull(appComponent2.localeProvider(), "Cannot return null from a non-@Nullable component method"));
    ChannelsFragment_MembersInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(appComponent2.getCacheStore(), "Cannot return null from a non-@Nullable component method"));
    ChannelsFragment_MembersInjector.injectEpgRepository(instance, Preconditions.checkNotNull(appComponent2.epgRepository(), "Cannot return null from a non-@Nullable component method"));
    // The fragment receives the provider itself rather than an ad loader, so each ad loader is
    // obtained when the fragment calls get(). The same provider is also handed to
    // SponsoredAdViewHolder.
    ChannelsFragment_MembersInjector.injectAdLoader(instance, publisherAdLoaderProvider);
    ChannelsFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"));
    // Both schedulers are created per injection and each wraps the same WorkManager returned by
    // the app component.
    ChannelsFragment_MembersInjector.injectChannelListStore(instance, new ChannelsUpdateScheduler(Preconditions.checkNotNull(appComponent2.getWorkManager(), "Cannot return null from a non-@Nullable component method")));
    ChannelsFragment_MembersInjector.injectEpgFetcher(instance, new EpgUpdateScheduler(Preconditions.checkNotNull(appComponent2.getWorkManager(), "Cannot return null from a non-@Nullable component method")));
    ChannelsFragment_MembersInjector.injectSnackbarHelper(instance, Preconditions.checkNotNull(appComponent2.getUserSession(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only holder-level members are set here; there is no base fragment injection for view holders.
   */
  private TvodTeaserViewHolder injectTvodTeaserViewHolder2(TvodTeaserViewHolder instance) {
    TvodTeaserViewHolder_MembersInjector.injectConfig(instance, Preconditions.checkNotNull(appComponent2.getChannelRepository(), "Cannot return null from a non-@Nullable component method"));
    TvodTeaserViewHolder_MembersInjector.injectTextValidator(instance, Preconditions.checkNotNull(appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"));
    TvodTeaserViewHolder_MembersInjector.injectVersionChecker(instance, Preconditions.checkNotNull(appComponent2.getConfig(), "Cannot return null from a non-@Nullable component method"));
    // The film helper is built per view holder from the string resolver, which is looked up a
    // second time rather than reused from the line above.
    TvodTeaserViewHolder_MembersInjector.injectTvodHelper(instance, TvodFilmHelperFactory.create(Preconditions.checkNotNull(appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private SponsoredAdViewHolder injectSponsoredAdViewHolder2(SponsoredAdViewHolder instance) {
    // A new DensityConverter is created for every view holder, wrapping the app component's
    // context; the same context is also injected directly below.
    SponsoredAdViewHolderMembersInjector.injectSponsorHelper(instance, new DensityConverter(Preconditions.checkNotNull(appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method")));
    // Receives the shared ad loader provider, so ad loaders are obtained lazily when the holder
    // calls get().
    SponsoredAdViewHolderMembersInjector.injectProvider(instance, publisherAdLoaderProvider);
    SponsoredAdViewHolderMembersInjector.injectContext(instance, Preconditions.checkNotNull(appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
    private Provider<ZapiApi> zapiServiceProvider;
    private Provider<app.recording.series.SeriesRecordingActiveUseCase> hubProvider;
    private Provider<OrientationProvider> orientationProvider;

    /**
     * Adapts the main component's deviceInfo() to a Provider. get() asks the component on every
     * call and keeps nothing, so any caching is left to the main component.
     */
    private static class DeviceInfoProvider implements Provider<ProgramTimeFormatter> {
        private final MainComponent component;

        DeviceInfoProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public ProgramTimeFormatter get() {
            ProgramTimeFormatter deviceInfo = component.deviceInfo();
            // A null from the component fails here with a NullPointerException carrying this
            // message, rather than later where the value is used.
            Preconditions.checkNotNull(deviceInfo, "Cannot return null from a non-@Nullable component method");
            return deviceInfo;
        }
    }

    /**
     * Same pattern, delegating to localBroadcastHelper() on every get() and rejecting null.
     */
    private static class LocalBroadcastHelperProvider implements Provider<LocalBroadcastHelper> {
        private final MainComponent component;

        LocalBroadcastHelperProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public LocalBroadcastHelper get() {
            LocalBroadcastHelper localBroadcastHelper = component.getSharedPrefs();
            Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
            return localBroadcastHelper;
        }
    }

    /**
     * Fills a MarqueeItemViewHolder and returns the same instance. Everything the recording
     * presenter needs is resolved first, so the presenter is complete when it is injected. The
     * remaining fields are then set one lookup at a time, so a null from a later accessor throws
     * after some fields have been injected and leaves the rest unset.
     */
    private MarqueeItemViewHolder injectMarqueeItem(MarqueeItemViewHolder holder) {
        // This instance is passed straight to the presenter. Each series repository below fetches
        // its own RecordingRepository through a separate call.
        RecordingRepository recordingRepository = appComponent2.getPlayerSettings();
        Preconditions.checkNotNull(recordingRepository, "Cannot return null from a non-@Nullable component method");

        // Every use case gets its own series recording repository.
        ZapiClient stateZapiClient = appComponent2.getApiProvider();
        Preconditions.checkNotNull(stateZapiClient, "Cannot return null from a non-@Nullable component method");
        ZapiApi stateZapiService = appComponent2.getServiceFactory();
        Preconditions.checkNotNull(stateZapiService, "Cannot return null from a non-@Nullable component method");
        AppSettings stateAppSettings = appComponent2.getBootstrapper();
        Preconditions.checkNotNull(stateAppSettings, "Cannot return null from a non-@Nullable component method");
        RecordingRepository stateRecordingRepository = appComponent2.getPlayerSettings();
        Preconditions.checkNotNull(stateRecordingRepository, "Cannot return null from a non-@Nullable component method");
        // Created with new rather than taken from the component, so no two series repositories in
        // this method share a mapper instance.
        ZapiExceptionMapper stateExceptionMapper = new ZapiExceptionMapper();
        SessionStore stateStreamConfig = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(stateStreamConfig, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker stateAnalyticsTracker = appComponent2.getNetworkState();
        Preconditions.checkNotNull(stateAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository stateSeriesRepository = new SeriesRecordingRepository(stateZapiClient, stateZapiService,
                stateAppSettings, stateRecordingRepository, stateExceptionMapper, stateStreamConfig, stateAnalyticsTracker);
        RecordingStateUseCase recordingStateUseCase = new RecordingStateUseCase(stateSeriesRepository);

        ZapiClient infoZapiClient = appComponent2.getApiProvider();
        Preconditions.checkNotNull(infoZapiClient, "Cannot return null from a non-@Nullable component method");
        ZapiApi infoZapiService = appComponent2.getServiceFactory();
        Preconditions.checkNotNull(infoZapiService, "Cannot return null from a non-@Nullable component method");
        AppSettings infoAppSettings = appComponent2.getBootstrapper();
        Preconditions.checkNotNull(infoAppSettings, "Cannot return null from a non-@Nullable component method");
        RecordingRepository infoRecordingRepository = appComponent2.getPlayerSettings();
        Preconditions.checkNotNull(infoRecordingRepository, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper infoExceptionMapper = new ZapiExceptionMapper();
        SessionStore infoStreamConfig = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(infoStreamConfig, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker infoAnalyticsTracker = appComponent2.getNetworkState();
        Preconditions.checkNotNull(infoAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository infoSeriesRepository = new SeriesRecordingRepository(infoZapiClient, infoZapiService,
                infoAppSettings, infoRecordingRepository, infoExceptionMapper, infoStreamConfig, infoAnalyticsTracker);
        RecordingInfoUseCase recordingInfoUseCase = new RecordingInfoUseCase(infoSeriesRepository);

        ZapiClient stopZapiClient = appComponent2.getApiProvider();
        Preconditions.checkNotNull(stopZapiClient, "Cannot return null from a non-@Nullable component method");
        ZapiApi stopZapiService = appComponent2.getServiceFactory();
        Preconditions.checkNotNull(stopZapiService, "Cannot return null from a non-@Nullable component method");
        AppSettings stopAppSettings = appComponent2.getBootstrapper();
        Preconditions.checkNotNull(stopAppSettings, "Cannot return null from a non-@Nullable component method");
        RecordingRepository stopRecordingRepository = appComponent2.getPlayerSettings();
        Preconditions.checkNotNull(stopRecordingRepository, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper stopExceptionMapper = new ZapiExceptionMapper();
        SessionStore stopStreamConfig = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(stopStreamConfig, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker stopAnalyticsTracker = appComponent2.getNetworkState();
        Preconditions.checkNotNull(stopAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository stopSeriesRepository = new SeriesRecordingRepository(stopZapiClient, stopZapiService,
                stopAppSettings, stopRecordingRepository, stopExceptionMapper, stopStreamConfig, stopAnalyticsTracker);
        StopSeriesRecordingUseCase stopSeriesRecordingUseCase = new StopSeriesRecordingUseCase(stopSeriesRepository);

        ZapiClient cancelZapiClient = appComponent2.getApiProvider();
        Preconditions.checkNotNull(cancelZapiClient, "Cannot return null from a non-@Nullable component method");
        ZapiApi cancelZapiService = appComponent2.getServiceFactory();
        Preconditions.checkNotNull(cancelZapiService, "Cannot return null from a non-@Nullable component method");
        AppSettings cancelAppSettings = appComponent2.getBootstrapper();
        Preconditions.checkNotNull(cancelAppSettings, "Cannot return null from a non-@Nullable component method");
        RecordingRepository cancelRecordingRepository = appComponent2.getPlayerSettings();
        Preconditions.checkNotNull(cancelRecordingRepository, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper cancelExceptionMapper = new ZapiExceptionMapper();
        SessionStore cancelStreamConfig = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(cancelStreamConfig, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker cancelAnalyticsTracker = appComponent2.getNetworkState();
        Preconditions.checkNotNull(cancelAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository cancelSeriesRepository = new SeriesRecordingRepository(cancelZapiClient, cancelZapiService,
                cancelAppSettings, cancelRecordingRepository, cancelExceptionMapper, cancelStreamConfig, cancelAnalyticsTracker);
        // Besides the tracker inside its repository, the cancel use case takes a tracker of its
        // own from a separate lookup.
        AnalyticsTracker cancelUseCaseAnalyticsTracker = appComponent2.getNetworkState();
        Preconditions.checkNotNull(cancelUseCaseAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        CancelRecordingUseCase cancelRecordingUseCase = new CancelRecordingUseCase(cancelSeriesRepository, cancelUseCaseAnalyticsTracker);

        // Taken from this component's own provider rather than from appComponent2. It is the only
        // presenter argument obtained this way.
        androidx.fragment.app.FragmentManager fragmentManager = fragmentManagerProvider.get();
        StringResolver stringResolver = appComponent2.getStringResolver();
        Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
        RecallPolicy recallPolicy = appComponent2.getClock();
        Preconditions.checkNotNull(recallPolicy, "Cannot return null from a non-@Nullable component method");
        ContentResolver contentResolver = appComponent2.getContentResolver();
        Preconditions.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable component method");
        // The channel data stack is rebuilt for every holder. A new GsonProvider and
        // ChannelDataFactory feed a ChannelCursorReader, which reads through the main component's
        // ContentResolver.
        GsonProvider gsonProvider = new GsonProvider();
        ChannelData.Factory channelDataFactory = new ChannelData.Factory();
        ChannelCursorReader channelCursorReader = new ChannelCursorReader(gsonProvider, channelDataFactory);
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(contentResolver, channelCursorReader);
        ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory bottomSheetFactory = appComponent2.getProgramBottomSheetBuilder();
        Preconditions.checkNotNull(bottomSheetFactory, "Cannot return null from a non-@Nullable component method");
        Context context = appComponent2.getAppContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        // The Starter wraps the application context from the main component.
        ZapiService.Starter starter = new ZapiService.Starter(context);
        LocalRecordingRepository localRecordingRepository = appComponent2.getLocalRecordingStore();
        Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
        RecordingActionsProvider recordingStore = appComponent2.getTvGuideStore();
        Preconditions.checkNotNull(recordingStore, "Cannot return null from a non-@Nullable component method");
        WatchManager watchManager = appComponent2.getApiService();
        Preconditions.checkNotNull(watchManager, "Cannot return null from a non-@Nullable component method");
        // Kept separate from the mappers inside the five series repositories.
        ZapiExceptionMapper exceptionMapper = new ZapiExceptionMapper();
        NetworkMonitor networkMonitor = appComponent2.getCacheStore();
        Preconditions.checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
        // This checker goes to the presenter. The holder gets its own checker further down, built
        // on a separate ChannelQualityProvider.
        ChannelQualityProvider channelQualityProvider = new ChannelQualityProvider(networkMonitor);
        ChannelAvailabilityChecker channelAvailabilityChecker = new ChannelAvailabilityChecker(channelQualityProvider);
        LocalBroadcastHelper localBroadcastHelper = appComponent2.getSharedPrefs();
        Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");

        // A fifth SeriesRecordingRepository, passed to the presenter directly. It is separate from
        // the four wrapped by the state, info, stop and cancel use cases, so none of them sees its
        // state.
        ZapiClient seriesZapiClient = appComponent2.getApiProvider();
        Preconditions.checkNotNull(seriesZapiClient, "Cannot return null from a non-@Nullable component method");
        ZapiApi seriesZapiService = appComponent2.getServiceFactory();
        Preconditions.checkNotNull(seriesZapiService, "Cannot return null from a non-@Nullable component method");
        AppSettings seriesAppSettings = appComponent2.getBootstrapper();
        Preconditions.checkNotNull(seriesAppSettings, "Cannot return null from a non-@Nullable component method");
        RecordingRepository seriesRecordingRepositoryInput = appComponent2.getPlayerSettings();
        Preconditions.checkNotNull(seriesRecordingRepositoryInput, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper seriesExceptionMapper = new ZapiExceptionMapper();
        SessionStore seriesStreamConfig = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(seriesStreamConfig, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker seriesAnalyticsTracker = appComponent2.getNetworkState();
        Preconditions.checkNotNull(seriesAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        SeriesRecordingRepository seriesRecordingRepository = new SeriesRecordingRepository(seriesZapiClient, seriesZapiService,
                seriesAppSettings, seriesRecordingRepositoryInput, seriesExceptionMapper, seriesStreamConfig, seriesAnalyticsTracker);

        // The logo builder gets its own ChannelQualityProvider. That makes three in this method,
        // none shared.
        SessionStore logoStreamConfig = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(logoStreamConfig, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor logoNetworkMonitor = appComponent2.getCacheStore();
        Preconditions.checkNotNull(logoNetworkMonitor, "Cannot return null from a non-@Nullable component method");
        ChannelQualityProvider logoQualityProvider = new ChannelQualityProvider(logoNetworkMonitor);
        ChannelLogoUrlBuilder channelLogoUrlBuilder = new ChannelLogoUrlBuilder(logoStreamConfig, logoQualityProvider);

        // The fetch and remove use cases each get their own repository and tracker lookups. They
        // share nothing with each other through these locals.
        LocalRecordingRepository fetchLocalRecordingRepository = appComponent2.getLocalRecordingStore();
        Preconditions.checkNotNull(fetchLocalRecordingRepository, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker fetchAnalyticsTracker = appComponent2.getNetworkState();
        Preconditions.checkNotNull(fetchAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        FetchLocalRecordingUseCase fetchLocalRecordingUseCase = new FetchLocalRecordingUseCase(fetchLocalRecordingRepository, fetchAnalyticsTracker);
        LocalRecordingRepository removeLocalRecordingRepository = appComponent2.getLocalRecordingStore();
        Preconditions.checkNotNull(removeLocalRecordingRepository, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker removeAnalyticsTracker = appComponent2.getNetworkState();
        Preconditions.checkNotNull(removeAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
        RemoveLocalRecordingUseCase removeLocalRecordingUseCase = new RemoveLocalRecordingUseCase(removeLocalRecordingRepository, removeAnalyticsTracker);

        // Arguments are positional and must follow the ProgramRecordingPresenter constructor
        // order. A new presenter is made for every holder injected, so presenters are never shared
        // between holders.
        MarqueeItemViewHolderMembersInjector.injectRecordingHandler(holder,
                new ProgramRecordingPresenter(recordingRepository, recordingStateUseCase, stopSeriesRecordingUseCase,
                recordingInfoUseCase, cancelRecordingUseCase, fragmentManager, stringResolver, recallPolicy,
                channelDataRepository, bottomSheetFactory, starter, localRecordingRepository, recordingStore,
                watchManager, exceptionMapper, channelAvailabilityChecker, localBroadcastHelper,
                seriesRecordingRepository, channelLogoUrlBuilder, fetchLocalRecordingUseCase, removeLocalRecordingUseCase));
        RecallPolicy holderRecallPolicy = appComponent2.getClock();
        Preconditions.checkNotNull(holderRecallPolicy, "Cannot return null from a non-@Nullable component method");
        MarqueeItemViewHolderMembersInjector.injectProgramStatusHelper(holder, holderRecallPolicy);
        ProgramTimeFormatter programTimeFormatter = appComponent2.getDeviceInfo();
        Preconditions.checkNotNull(programTimeFormatter, "Cannot return null from a non-@Nullable component method");
        MarqueeItemViewHolderMembersInjector.injectTimeFormatter(holder, programTimeFormatter);
        VersionChecker deviceInfo = appComponent2.getConfig();
        Preconditions.checkNotNull(deviceInfo, "Cannot return null from a non-@Nullable component method");
        MarqueeItemViewHolderMembersInjector.injectDeviceInfo(holder, deviceInfo);
        DialogHelper dialogHelper = appComponent2.getUserRepository();
        Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
        MarqueeItemViewHolderMembersInjector.injectDialogHelper(holder, dialogHelper);
        StringResolver holderStringResolver = appComponent2.getStringResolver();
        Preconditions.checkNotNull(holderStringResolver, "Cannot return null from a non-@Nullable component method");
        // A new transition name provider is made per holder around the string resolver.
        MarqueeItemViewHolderMembersInjector.injectTrackingHelper(holder, new PreviewTransitionNameProvider(holderStringResolver));
        Resources resources = appComponent2.getResources();
        Preconditions.checkNotNull(resources, "Cannot return null from a non-@Nullable component method");
        MarqueeItemViewHolderMembersInjector.injectResources(holder, resources);
        FavoritesLoader favoritesLoader = appComponent2.getFavoritesLoader();
        Preconditions.checkNotNull(favoritesLoader, "Cannot return null from a non-@Nullable component method");
        MarqueeItemViewHolderMembersInjector.injectFactory(holder, favoritesLoader);
        // A new TeaserTrackingFactory per holder, not the instance given to the carousel adapter.
        MarqueeItemViewHolderMembersInjector.injectTeaserTracking(holder, new TeaserTrackingFactory());
        // Same provider that ProviderViewHolder uses for its image resolver.
        MarqueeItemViewHolderMembersInjector.injectImageResolver(holder, thumbnailUrlBuilderProvider.get());
        NetworkMonitor holderNetworkMonitor = appComponent2.getCacheStore();
        Preconditions.checkNotNull(holderNetworkMonitor, "Cannot return null from a non-@Nullable component method");
        // A second checker, separate from the presenter's. It wraps a new ChannelQualityProvider
        // over a fresh NetworkMonitor lookup.
        ChannelQualityProvider holderQualityProvider = new ChannelQualityProvider(holderNetworkMonitor);
        MarqueeItemViewHolderMembersInjector.injectRightsChecker(holder, new ChannelAvailabilityChecker(holderQualityProvider));
        RecordingSnackbar recordingSnackbar = appComponent2.getUserSettings();
        Preconditions.checkNotNull(recordingSnackbar, "Cannot return null from a non-@Nullable component method");
        MarqueeItemViewHolderMembersInjector.injectRecordingsHelper(holder, recordingSnackbar);
        return holder;
    }

    /**
     * Fills a ProviderViewHolder and returns the same instance. The string resolver is checked for
     * null before either field is set.
     */
    private ProviderViewHolder injectProvider(ProviderViewHolder holder) {
        StringResolver stringResolver = appComponent2.getStringResolver();
        Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
        ProviderViewHolderMembersInjector.injectStringUtils(holder, stringResolver);
        ProviderViewHolderMembersInjector.injectImageResolver(holder, thumbnailUrlBuilderProvider.get());
        return holder;
    }

    /**
     * Fills a MarqueeViewHolder and returns the same instance. The sizer comes from this component
     * and the context from the main component's appContext(). The sizer is set first, so a null
     * context leaves it injected.
     */
    private MarqueeViewHolder injectMarquee(MarqueeViewHolder holder) {
        MarqueeViewHolderMembersInjector.injectAdapterCallbacks(holder, marqueeSizerProvider.get());
        Context context = appComponent2.getAppContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        MarqueeViewHolderMembersInjector.injectContext(holder, context);
        return holder;
    }

    /**
     * Fills a CarouselAdapter and returns the same instance. The three values looked up on the
     * main component are each checked for null just before their own injection.
     */
    private CarouselAdapter injectCarouselAdapter(CarouselAdapter adapter) {
        SessionStore streamConfig = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(streamConfig, "Cannot return null from a non-@Nullable component method");
        CarouselAdapterMembersInjector.injectPlayerController(adapter, streamConfig);
        ZapiClient zapiClient = appComponent2.getApiProvider();
        Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
        CarouselAdapterMembersInjector.injectZapiService(adapter, zapiClient);
        // The BaseFragment from analyticsProvider and the toast factory are both passed to
        // ViewHolderFactoryProvider.newInstance. Only the toast factory is checked for null here.
        BaseFragment baseFragment = analyticsProvider.get();
        ToastFactory toastFactory = appComponent2.getUserSession();
        Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
        CarouselAdapterMembersInjector.injectViewHolderFactory(adapter, ViewHolderFactoryProvider.newInstance(baseFragment, toastFactory));
        // Its own TeaserTrackingFactory, separate from the ones given to marquee item holders.
        CarouselAdapterMembersInjector.injectCarouselTracker(adapter, new TeaserTrackingFactory());
        return adapter;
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
            RecordingActionsProvider result = component.getTvGuideStore();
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
            LocalRecordingRepository result = component.getLocalRecordingStore();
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
            AnalyticsTracker result = component.getNetworkState();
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
            SessionStore result = component.getChannelRepository();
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
        AnalyticsTracker analyticsTracker = appComponent.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
        LocalBroadcastHelper localBroadcastHelper = appComponent.getSharedPrefs();
        Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectBroadcastManager(instance, localBroadcastHelper);
        LeakCanaryController leakCanaryController = appComponent.getStreamConfig();
        Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
        Logger logger = appComponent.getCrashReporter();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectLogger(instance, logger);
        DefaultAppConfig defaultAppConfig = appComponent.getNavigator();
        Preconditions.checkNotNull(defaultAppConfig, "Cannot return null from a non-@Nullable component method");
        OverlayFragmentMembersInjector.injectAppConfig(instance, defaultAppConfig);
        ZapiClient zapiClient = appComponent.getApiProvider();
        Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
        AccountFragmentMembersInjector.injectZapiService(instance, zapiClient);
        SessionStore sessionStore = appComponent.getChannelRepository();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        AccountFragmentMembersInjector.injectSettings(instance, sessionStore);
        DefaultAppConfig defaultAppConfig2 = appComponent.getNavigator();
        Preconditions.checkNotNull(defaultAppConfig2, "Cannot return null from a non-@Nullable component method");
        AccountFragmentMembersInjector.injectAppConfig(instance, defaultAppConfig2);
        DialogHelper dialogHelper = appComponent.getUserRepository();
        Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
        AccountFragmentMembersInjector.injectTracker(instance, dialogHelper);
        return instance;
    }

    /**
     * Sets the shared BaseFragment and OverlayFragment members, then builds a presenter from
     * app-level objects and hands it over in one injectMembers call. No member here comes from a
     * Provider field.
     */
    private HelpFragment injectHelpFragment(HelpFragment instance) {
        AnalyticsTracker analyticsTracker = appComponent.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
        LocalBroadcastHelper localBroadcastHelper = appComponent.getSharedPrefs();
        Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectBroadcastManager(instance, localBroadcastHelper);
        LeakCanaryController leakCanaryController = appComponent.getStreamConfig();
        Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
        Logger logger = appComponent.getCrashReporter();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectLogger(instance, logger);
        DefaultAppConfig defaultAppConfig = appComponent.getNavigator();
        Preconditions.checkNotNull(defaultAppConfig, "Cannot return null from a non-@Nullable component method");
        OverlayFragmentMembersInjector.injectAppConfig(instance, defaultAppConfig);
        // This config goes to the presenter. The one fetched above went to the overlay setter, and
        // two more are fetched below for the country mapper and the store URL checker.
        DefaultAppConfig defaultAppConfig3 = appComponent.getNavigator();
        Preconditions.checkNotNull(defaultAppConfig3, "Cannot return null from a non-@Nullable component method");
        StringResolver store = appComponent.getStringResolver();
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker2 = appComponent.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker2, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore = appComponent.getChannelRepository();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings = appComponent.getBootstrapper();
        Preconditions.checkNotNull(appSettings, "Cannot return null from a non-@Nullable component method");
        Context appContext = appComponent.getAppContext();
        Preconditions.checkNotNull(appContext, "Cannot return null from a non-@Nullable component method");
        // Unlike the component getters, this factory result gets no null check here.
        PackageNameProvider provide = PackageNameProviderFactory.provide(appContext);
        NetworkMonitor networkMonitor = appComponent.getCacheStore();
        Preconditions.checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
        // The IntentFactory gets its own UriBuilderFactory. The one created below is a separate
        // instance passed straight to the presenter, so the two never share state.
        IntentFactory provideIntentFactory = IntentFactoryProvider.createIntentFactory(new UriBuilderFactory());
        DefaultAppConfig defaultAppConfig4 = appComponent.getNavigator();
        Preconditions.checkNotNull(defaultAppConfig4, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore2 = appComponent.getChannelRepository();
        Preconditions.checkNotNull(sessionStore2, "Cannot return null from a non-@Nullable component method");
        // The CountryMapper is built from its own config and session lookups, not from the ones
        // passed to the presenter directly.
        CountryMapper create = CountryMapperFactory.create(defaultAppConfig4, sessionStore2);
        UriBuilderFactory uriBuilderFactory = new UriBuilderFactory();
        DefaultAppConfig defaultAppConfig5 = appComponent.getNavigator();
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
        AnalyticsTracker analyticsTracker = appComponent.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
        LocalBroadcastHelper localBroadcastHelper = appComponent.getSharedPrefs();
        Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectBroadcastManager(instance, localBroadcastHelper);
        LeakCanaryController leakCanaryController = appComponent.getStreamConfig();
        Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
        Logger logger = appComponent.getCrashReporter();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectLogger(instance, logger);
        ZapiClient zapiClient = appComponent.getApiProvider();
        Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
        TvodFragmentMembersInjector.injectZapiService(instance, zapiClient);
        SessionStore sessionStore = appComponent.getChannelRepository();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        TvodFragmentMembersInjector.injectSettings(instance, sessionStore);
        app.util2.DateFormatter dateFormatter = appComponent.localeProvider();
        Preconditions.checkNotNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
        TvodFragmentMembersInjector.injectVodRepository(instance, dateFormatter);
        DialogHelper dialogHelper = appComponent.getUserRepository();
        Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
        TvodFragmentMembersInjector.injectTracker(instance, dialogHelper);
        return instance;
    }

    /**
     * Only the BaseFragment members plus a carousel adapter factory. Nothing specific to this
     * fragment comes from appComponent.
     */
    private TvodMyRentalsFragment injectTvodMyRentalsFragment(TvodMyRentalsFragment instance) {
        AnalyticsTracker analyticsTracker = appComponent.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
        LocalBroadcastHelper localBroadcastHelper = appComponent.getSharedPrefs();
        Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectBroadcastManager(instance, localBroadcastHelper);
        LeakCanaryController leakCanaryController = appComponent.getStreamConfig();
        Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
        Logger logger = appComponent.getCrashReporter();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectLogger(instance, logger);
        // The carousel adapter factory is built from whatever baseFragmentProvider yields at this
        // moment, not from the instance being injected. get() is called once per injection.
        TvodMyRentalsFragmentMembersInjector.injectPresenterFactory(instance, CarouselAdapterFactoryProvider.provideCarouselAdapterFactory(baseFragmentProvider.get()));
        return instance;
    }

    /**
     * The tab pager adapter is injected before the presenter. Both are new objects on every call,
     * so a recreated fragment never reuses the previous adapter or presenter.
     */
    private RecordingsFragment injectRecordingsFragment(RecordingsFragment instance) {
        AnalyticsTracker analyticsTracker = appComponent.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
        LocalBroadcastHelper localBroadcastHelper = appComponent.getSharedPrefs();
        Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectBroadcastManager(instance, localBroadcastHelper);
        LeakCanaryController leakCanaryController = appComponent.getStreamConfig();
        Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
        Logger logger = appComponent.getCrashReporter();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectLogger(instance, logger);
        StringResolver store = appComponent.getStringResolver();
        Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
        // Results from fragmentManagerProvider and recordingQueryLoaderProvider are used as
        // returned, without the null check applied to component getters.
        FragmentManager fragmentManager = fragmentManagerProvider.get();
        app.util2.DateFormatter dateFormatter = appComponent.localeProvider();
        Preconditions.checkNotNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
        TabPagerAdapter pagerAdapter = new TabPagerAdapter(store, fragmentManager, dateFormatter);
        TabFragment_MembersInjector.injectPagerAdapter(instance, pagerAdapter);
        RecordingQueryLoader recordingQueryLoader = recordingQueryLoaderProvider.get();
        // getStringResolver is called a second time instead of reusing store from above. The pager adapter
        // and the presenter each get the result of their own lookup.
        StringResolver store2 = appComponent.getStringResolver();
        Preconditions.checkNotNull(store2, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore = appComponent.getChannelRepository();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings = appComponent.getBootstrapper();
        Preconditions.checkNotNull(appSettings, "Cannot return null from a non-@Nullable component method");
        ZapiClient zapiClient = appComponent.getApiProvider();
        Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
        // Constructor argument order matters: the loader, the string resolver, the session store,
        // the app settings, then the client.
        RecordingsPresenter presenter = new RecordingsPresenter(recordingQueryLoader, store2, sessionStore, appSettings, zapiClient);
        RecordingsFragment_MembersInjector.injectPresenter(instance, presenter);
        return instance;
    }
    private Provider<ProgramTimeFormatter> utilProvider;

    /**
     * Same pattern for Notifier: a fresh component call on every get(), and null becomes a
     * NullPointerException.
     */
    private static class NotifierProvider implements Provider<RecordingSnackbar> {
        private final MainComponent component;

        NotifierProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public RecordingSnackbar get() {
            RecordingSnackbar notifier = component.notifier();
            Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
            return notifier;
        }
    }

    private static class ZapiRetrofitServiceProvider implements Provider<ZapiApi> {
        private final MainComponent component;

        ZapiRetrofitServiceProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public ZapiApi get() {
            ZapiApi zapiRetrofitService = component.zapiRetrofitService();
            Preconditions.checkNotNull(zapiRetrofitService, "Cannot return null from a non-@Nullable component method");
            return zapiRetrofitService;
        }
    }

    /**
     * AppSettings are read from the component on each get(), and this provider keeps no copy.
     */
    private static class AppSettingsProvider implements Provider<AppSettings> {
        private final MainComponent component;

        AppSettingsProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public AppSettings get() {
            AppSettings appSettings = component.getBootstrapper();
            Preconditions.checkNotNull(appSettings, "Cannot return null from a non-@Nullable component method");
            return appSettings;
        }
    }

    /**
     * Builds a complete object graph for one holder on every call, so no repository, use case,
     * presenter or logo builder created here is shared between two holders. Only objects the
     * AppComponent itself returns can be shared. If any component method returns null,
     * checkNotNull throws NullPointerException with the message shown, and the holder is left with
     * whichever members were injected before that point.
     */
    private ChannelViewHolder injectChannelViewHolder(ChannelViewHolder holder) {
        NetworkMonitor networkMonitor = appComponent2.getCacheStore();
        Preconditions.checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
        StringResolver stringResolver = appComponent2.getStringResolver();
        Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
        RecordingRepository seriesRecordingRepository = appComponent2.getPlayerSettings();
        Preconditions.checkNotNull(seriesRecordingRepository, "Cannot return null from a non-@Nullable component method");
        ZapiClient zapiClient = appComponent2.getApiProvider();
        Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
        ZapiApi zapiService = appComponent2.getServiceFactory();
        Preconditions.checkNotNull(zapiService, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings = appComponent2.getBootstrapper();
        Preconditions.checkNotNull(appSettings, "Cannot return null from a non-@Nullable component method");
        RecordingRepository seriesRecordingRepository2 = appComponent2.getPlayerSettings();
        Preconditions.checkNotNull(seriesRecordingRepository2, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper exceptionMapper = new ZapiExceptionMapper();
        SessionStore sessionStore = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker = appComponent2.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        // The first of five separate RecordingRepository instances. Each one is built from its own
        // fetched dependencies and its own new ZapiExceptionMapper. This one backs only
        // RecordingInfoUseCase.
        SeriesRecordingRepository recordingRepository = new SeriesRecordingRepository(zapiClient, zapiService, appSettings,
                seriesRecordingRepository2, exceptionMapper, sessionStore, analyticsTracker);
        RecordingInfoUseCase recordingInfoUseCase = new RecordingInfoUseCase(recordingRepository);
        ZapiClient zapiClient2 = appComponent2.getApiProvider();
        Preconditions.checkNotNull(zapiClient2, "Cannot return null from a non-@Nullable component method");
        ZapiApi zapiService2 = appComponent2.getServiceFactory();
        Preconditions.checkNotNull(zapiService2, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings2 = appComponent2.getBootstrapper();
        Preconditions.checkNotNull(appSettings2, "Cannot return null from a non-@Nullable component method");
        RecordingRepository seriesRecordingRepository3 = appComponent2.getPlayerSettings();
        Preconditions.checkNotNull(seriesRecordingRepository3, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper exceptionMapper2 = new ZapiExceptionMapper();
        SessionStore sessionStore2 = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(sessionStore2, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker2 = appComponent2.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker2, "Cannot return null from a non-@Nullable component method");
        // A second repository, used only by CancelRecordingUseCase.
        SeriesRecordingRepository recordingRepository2 = new SeriesRecordingRepository(zapiClient2, zapiService2, appSettings2,
                seriesRecordingRepository3, exceptionMapper2, sessionStore2, analyticsTracker2);
        CancelRecordingUseCase cancelRecordingUseCase = new CancelRecordingUseCase(recordingRepository2, analyticsTracker2);
        ZapiClient zapiClient3 = appComponent2.getApiProvider();
        Preconditions.checkNotNull(zapiClient3, "Cannot return null from a non-@Nullable component method");
        ZapiApi zapiService3 = appComponent2.getServiceFactory();
        Preconditions.checkNotNull(zapiService3, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings3 = appComponent2.getBootstrapper();
        Preconditions.checkNotNull(appSettings3, "Cannot return null from a non-@Nullable component method");
        RecordingRepository seriesRecordingRepository4 = appComponent2.getPlayerSettings();
        Preconditions.checkNotNull(seriesRecordingRepository4, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper exceptionMapper3 = new ZapiExceptionMapper();
        SessionStore sessionStore3 = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(sessionStore3, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker3 = appComponent2.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker3, "Cannot return null from a non-@Nullable component method");
        // A third repository, used only by RecordingStateUseCase.
        SeriesRecordingRepository recordingRepository3 = new SeriesRecordingRepository(zapiClient3, zapiService3, appSettings3,
                seriesRecordingRepository4, exceptionMapper3, sessionStore3, analyticsTracker3);
        RecordingStateUseCase recordingStateUseCase = new RecordingStateUseCase(recordingRepository3);
        ZapiClient zapiClient4 = appComponent2.getApiProvider();
        Preconditions.checkNotNull(zapiClient4, "Cannot return null from a non-@Nullable component method");
        ZapiApi zapiService4 = appComponent2.getServiceFactory();
        Preconditions.checkNotNull(zapiService4, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings4 = appComponent2.getBootstrapper();
        Preconditions.checkNotNull(appSettings4, "Cannot return null from a non-@Nullable component method");
        RecordingRepository seriesRecordingRepository5 = appComponent2.getPlayerSettings();
        Preconditions.checkNotNull(seriesRecordingRepository5, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper exceptionMapper4 = new ZapiExceptionMapper();
        SessionStore sessionStore4 = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(sessionStore4, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker4 = appComponent2.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker4, "Cannot return null from a non-@Nullable component method");
        // A fourth repository, used only by StopSeriesRecordingUseCase, which also takes its own
        // tracker lookup on the next lines.
        SeriesRecordingRepository recordingRepository4 = new SeriesRecordingRepository(zapiClient4, zapiService4, appSettings4,
                seriesRecordingRepository5, exceptionMapper4, sessionStore4, analyticsTracker4);
        AnalyticsTracker analyticsTracker5 = appComponent2.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker5, "Cannot return null from a non-@Nullable component method");
        StopSeriesRecordingUseCase stopSeriesRecordingUseCase = new StopSeriesRecordingUseCase(recordingRepository4);
        // fragmentManagerProvider must be assigned before any holder is injected, because get() is
        // called on it here. Only this field, not fragmentManagerProvider2, feeds the presenter.
        androidx.fragment.app.FragmentManager fragmentManager = fragmentManagerProvider.get();
        StringResolver stringResolver2 = appComponent2.getStringResolver();
        Preconditions.checkNotNull(stringResolver2, "Cannot return null from a non-@Nullable component method");
        RecallPolicy recallPolicy = appComponent2.getClock();
        Preconditions.checkNotNull(recallPolicy, "Cannot return null from a non-@Nullable component method");
        Object sentinel = ChannelDataRepository.Companion;
        ContentResolver contentResolver = appComponent2.getContentResolver();
        Preconditions.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable component method");
        GsonProvider contentUriProvider = new GsonProvider();
        ChannelData.Factory cursorMapper = new ChannelData.Factory();
        ChannelCursorReader channelCursorReader = new ChannelCursorReader(contentUriProvider, cursorMapper);
        // ChannelDataRepository queries through the ContentResolver. It reads rows with a
        // ChannelCursorReader that combines a fresh ContentUriProvider and app.channel.cursor.CursorMapper.
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(contentResolver, channelCursorReader);
        ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory bottomSheetLauncher = appComponent2.getProgramBottomSheetBuilder();
        Preconditions.checkNotNull(bottomSheetLauncher, "Cannot return null from a non-@Nullable component method");
        Context context = appComponent2.getAppContext();
        Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
        // The factory keeps the application Context from the component, not any fragment or holder
        // context.
        ZapiService.Starter zapiServiceFactory = new ZapiService.Starter(context);
        LocalRecordingRepository localRecordingRepository = appComponent2.getLocalRecordingStore();
        Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
        RecordingActionsProvider recordingActionsProvider = appComponent2.getTvGuideStore();
        Preconditions.checkNotNull(recordingActionsProvider, "Cannot return null from a non-@Nullable component method");
        WatchManager zapiRetrofitService = appComponent2.getApiService();
        Preconditions.checkNotNull(zapiRetrofitService, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper exceptionMapper5 = new ZapiExceptionMapper();
        NetworkMonitor networkMonitor2 = appComponent2.getCacheStore();
        Preconditions.checkNotNull(networkMonitor2, "Cannot return null from a non-@Nullable component method");
        ChannelQualityProvider networkQualityProvider = new ChannelQualityProvider(networkMonitor2);
        // This availability check is built on its own NetworkQualityProvider and goes to the
        // presenter. The holder's status provider gets a different check, created inline below.
        ChannelAvailabilityChecker availabilityCheck = new ChannelAvailabilityChecker(networkQualityProvider);
        LocalBroadcastHelper localBroadcastHelper = appComponent2.getSharedPrefs();
        Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
        ZapiClient zapiClient5 = appComponent2.getApiProvider();
        Preconditions.checkNotNull(zapiClient5, "Cannot return null from a non-@Nullable component method");
        ZapiApi zapiService5 = appComponent2.getServiceFactory();
        Preconditions.checkNotNull(zapiService5, "Cannot return null from a non-@Nullable component method");
        AppSettings appSettings5 = appComponent2.getBootstrapper();
        Preconditions.checkNotNull(appSettings5, "Cannot return null from a non-@Nullable component method");
        RecordingRepository seriesRecordingRepository6 = appComponent2.getPlayerSettings();
        Preconditions.checkNotNull(seriesRecordingRepository6, "Cannot return null from a non-@Nullable component method");
        ZapiExceptionMapper exceptionMapper6 = new ZapiExceptionMapper();
        SessionStore sessionStore5 = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(sessionStore5, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker6 = appComponent2.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker6, "Cannot return null from a non-@Nullable component method");
        // A fifth repository, passed straight to the presenter, separate from the four held by the
        // use cases.
        SeriesRecordingRepository recordingRepository5 = new SeriesRecordingRepository(zapiClient5, zapiService5, appSettings5,
                seriesRecordingRepository6, exceptionMapper6, sessionStore5, analyticsTracker6);
        SessionStore sessionStore6 = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(sessionStore6, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor3 = appComponent2.getCacheStore();
        Preconditions.checkNotNull(networkMonitor3, "Cannot return null from a non-@Nullable component method");
        ChannelQualityProvider networkQualityProvider2 = new ChannelQualityProvider(networkMonitor3);
        // This logo builder goes to the presenter; the status provider gets its own builder a few
        // lines further on.
        ChannelLogoUrlBuilder channelLogoUrlBuilder = new ChannelLogoUrlBuilder(sessionStore6, networkQualityProvider2);
        LocalRecordingRepository localRecordingRepository2 = appComponent2.getLocalRecordingStore();
        Preconditions.checkNotNull(localRecordingRepository2, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker7 = appComponent2.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker7, "Cannot return null from a non-@Nullable component method");
        // The fetch and remove use cases each take their own lookup of the
        // LocalRecordingRepository and the tracker. They are also distinct from the repository
        // passed to the presenter directly.
        FetchLocalRecordingUseCase fetchLocalRecordingUseCase = new FetchLocalRecordingUseCase(localRecordingRepository2, analyticsTracker7);
        LocalRecordingRepository localRecordingRepository3 = appComponent2.getLocalRecordingStore();
        Preconditions.checkNotNull(localRecordingRepository3, "Cannot return null from a non-@Nullable component method");
        AnalyticsTracker analyticsTracker8 = appComponent2.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker8, "Cannot return null from a non-@Nullable component method");
        RemoveLocalRecordingUseCase removeLocalRecordingUseCase = new RemoveLocalRecordingUseCase(localRecordingRepository3, analyticsTracker8);
        // The 21 arguments must follow the constructor's parameter order. Some types repeat across
        // the graph (StringResolver, RecallPolicy, AnalyticsTracker, NetworkQualityProvider), so
        // the compiler will not flag two same-typed values that are swapped. This presenter
        // receives the first SeriesRecordingRepository fetched at the top, not the copies that
        // went into the RecordingRepository instances.
        ProgramRecordingPresenter programRecordingPresenter = new ProgramRecordingPresenter(seriesRecordingRepository,
                recordingStateUseCase, stopSeriesRecordingUseCase, recordingInfoUseCase, cancelRecordingUseCase,
                fragmentManager, stringResolver2, recallPolicy, channelDataRepository, bottomSheetLauncher,
                zapiServiceFactory, localRecordingRepository, recordingActionsProvider, zapiRetrofitService,
                exceptionMapper5, availabilityCheck, localBroadcastHelper, recordingRepository5, channelLogoUrlBuilder,
                fetchLocalRecordingUseCase, removeLocalRecordingUseCase);
        RecallPolicy recallPolicy2 = appComponent2.getClock();
        Preconditions.checkNotNull(recallPolicy2, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore7 = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(sessionStore7, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor4 = appComponent2.getCacheStore();
        Preconditions.checkNotNull(networkMonitor4, "Cannot return null from a non-@Nullable component method");
        ChannelQualityProvider networkQualityProvider3 = new ChannelQualityProvider(networkMonitor4);
        ChannelLogoUrlBuilder channelLogoUrlBuilder2 = new ChannelLogoUrlBuilder(sessionStore7, networkQualityProvider3);
        NetworkMonitor networkMonitor5 = appComponent2.getCacheStore();
        Preconditions.checkNotNull(networkMonitor5, "Cannot return null from a non-@Nullable component method");
        ChannelQualityProvider networkQualityProvider4 = new ChannelQualityProvider(networkMonitor5);
        // The playback-status provider is injected before the notifier, dialog helper and toast
        // factory. A null from any of those three later lookups therefore throws after the holder
        // already holds this provider.
        ChannelViewHolder_MembersInjector.injectPlaybackStatusProvider(holder,
                ChannelViewHolder_Factory.newInstance(networkMonitor, stringResolver, programRecordingPresenter,
                        recallPolicy2, channelLogoUrlBuilder2, new ChannelAvailabilityChecker(networkQualityProvider4)));
        RecordingSnackbar notifier = appComponent2.getUserSettings();
        Preconditions.checkNotNull(notifier, "Cannot return null from a non-@Nullable component method");
        ChannelViewHolder_MembersInjector.injectNavigator(holder, notifier);
        DialogHelper dialogHelper = appComponent2.getUserRepository();
        Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
        ChannelViewHolder_MembersInjector.injectDialogHelper(holder, dialogHelper);
        ToastFactory toastFactory = appComponent2.getUserSession();
        Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
        ChannelViewHolder_MembersInjector.injectMessageDisplayer(holder, toastFactory);
        return holder;
    }

    /**
     * OnboardingFragment goes through both injectors, so it must be assignable to the base
     * fragment type and to LoginFragment, or this will not compile. Base-fragment members are set
     * first, then the login members. A null lookup stops the injection midway, and the fragment
     * keeps the members already set.
     */
    private OnboardingFragment injectOnboardingFragment(OnboardingFragment fragment) {
        AnalyticsTracker analytics = appComponent2.getNetworkState();
        Preconditions.checkNotNull(analytics, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectAnalytics(fragment, analytics);
        LocalBroadcastHelper broadcastManager = appComponent2.getSharedPrefs();
        Preconditions.checkNotNull(broadcastManager, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectBroadcastManager(fragment, broadcastManager);
        LeakCanaryController settings = appComponent2.getStreamConfig();
        Preconditions.checkNotNull(settings, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectSettings(fragment, settings);
        Logger logger = appComponent2.getCrashReporter();
        Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectLogger(fragment, logger);
        SessionStore sessionStore = appComponent2.getChannelRepository();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        // injectEventBus is given the SessionStore; it is the argument type, not the method name,
        // that decides what lands in the field.
        LoginFragment_MembersInjector.injectEventBus(fragment, sessionStore);
        ZapiClient zapiService = appComponent2.getApiProvider();
        Preconditions.checkNotNull(zapiService, "Cannot return null from a non-@Nullable component method");
        LoginFragment_MembersInjector.injectZapiService(fragment, zapiService);
        // injectServiceConfig receives a new ZapiExceptionMapper, so each fragment gets its own
        // mapper.
        LoginFragment_MembersInjector.injectServiceConfig(fragment, new ZapiExceptionMapper());
        NetworkMonitor settings2 = appComponent2.getCacheStore();
        Preconditions.checkNotNull(settings2, "Cannot return null from a non-@Nullable component method");
        // This login setter receives the NetworkMonitor, while injectSettings on the base injector
        // above received the LeakCanaryController.
        LoginFragment_MembersInjector.injectSettings(fragment, settings2);
        DefaultAppConfig userManager = appComponent2.getNavigator();
        Preconditions.checkNotNull(userManager, "Cannot return null from a non-@Nullable component method");
        // injectUserManager receives the DefaultAppConfig; the setters below take a DialogHelper
        // and a ToastFactory in the same way, whatever their names say.
        LoginFragment_MembersInjector.injectUserManager(fragment, userManager);
        DialogHelper tracker = appComponent2.getUserRepository();
        Preconditions.checkNotNull(tracker, "Cannot return null from a non-@Nullable component method");
        LoginFragment_MembersInjector.injectTracker(fragment, tracker);
        ToastFactory navigator = appComponent2.getUserSession();
        Preconditions.checkNotNull(navigator, "Cannot return null from a non-@Nullable component method");
        LoginFragment_MembersInjector.injectNavigator(fragment, navigator);
        // A new LoginFragment.Factory is handed over as the login callbacks on every injection.
        LoginFragment_MembersInjector.injectLoginCallbacks(fragment, new LoginFragment.Factory());
        return fragment;
    }







  /**
   * Every module alias in injectOnboardingWebviewFragment reads this one field, including
   * serviceModule, adsModule, purchaseModule and the rest. It must therefore be non-null before
   * any injection; the first dereference is the provideStoreStorage call.
   */
  private FeatureModule billingModule;

  /**
   * Adapts an AppComponent getter to Provider. get() does not cache: each call asks appComponent
   * again, and a null result throws instead of being returned. The other nested Provider classes
   * below follow the same pattern for their own getter.
   */
  private static class NetworkMonitorProvider implements Provider<NetworkMonitor> {
    private final MainComponent appComponent;

    NetworkMonitorProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public NetworkMonitor get() {
      NetworkMonitor networkMonitor = appComponent.getCacheStore();
      Preconditions.checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
      return networkMonitor;
    }
  }

  private static class ZapiRequestBuilderProvider implements Provider<ZapiRequests> {
    private final MainComponent appComponent;

    ZapiRequestBuilderProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZapiRequests get() {
      ZapiRequests zapiRequestBuilder = appComponent.getZapiRequestBuilder();
      Preconditions.checkNotNull(zapiRequestBuilder, "Cannot return null from a non-@Nullable component method");
      return zapiRequestBuilder;
    }
  }

  private static class ChannelAvailabilityCheckerProvider implements Provider<ChannelAvailabilityChecker> {
    private final MainComponent appComponent;

    ChannelAvailabilityCheckerProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ChannelAvailabilityChecker get() {
      ChannelAvailabilityChecker channelAvailabilityChecker = appComponent.getChannelAvailabilityChecker();
      Preconditions.checkNotNull(channelAvailabilityChecker, "Cannot return null from a non-@Nullable component method");
      return channelAvailabilityChecker;
    }
  }

  /**
   * Injects the base fragment dependencies and the onboarding, purchase and login collaborators.
   */
  private OnboardingWebviewFragment injectOnboardingWebviewFragment(OnboardingWebviewFragment fragment) {
    // Base-fragment fields are injected first, then the onboarding-specific ones. Nothing is
    // rolled back: if any later getter or @Provides method returns null, the NullPointerException
    // leaves the fragment holding only the fields set so far.
    AnalyticsTracker analyticsTracker = appComponent.getNetworkState();
    Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
    BaseFragmentMembersInjector.injectAnalytics(fragment, analyticsTracker);
    LocalBroadcastHelper localBroadcastHelper = appComponent.getSharedPrefs();
    Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
    BaseFragmentMembersInjector.injectBroadcastManager(fragment, localBroadcastHelper);
    LeakCanaryController leakCanaryController = appComponent.getStreamConfig();
    Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
    BaseFragmentMembersInjector.injectSettings(fragment, leakCanaryController);
    Logger logger = appComponent.getCrashReporter();
    Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
    BaseFragmentMembersInjector.injectLogger(fragment, logger);
    DialogHelper dialogHelper = appComponent.getUserRepository();
    Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
    OnboardingWebviewFragmentMembersInjector.injectTracker(fragment, dialogHelper);
    Context context = appComponent.getAppContext();
    Preconditions.checkNotNull(context, "Cannot return null from a non-@Nullable component method");
    StringResolver userPreferences = appComponent.getStringResolver();
    Preconditions.checkNotNull(userPreferences, "Cannot return null from a non-@Nullable component method");
    // DeviceCapabilities is built fresh on each injection from the context and preferences fetched
    // just above, not taken from AppComponent.
    OnboardingWebviewFragmentMembersInjector.injectDeviceCapabilities(fragment,
        new ColorFormatter(context, userPreferences));

    // Onboarding presenter
    StringResolver presenterPreferences = appComponent.getStringResolver();
    Preconditions.checkNotNull(presenterPreferences, "Cannot return null from a non-@Nullable component method");
    // serviceModule is the same object as billingModule; the alias only marks its role for
    // provideBillingService below.
    FeatureModule serviceModule = this.billingModule;
    Application application = appComponent.getApplication();
    Preconditions.checkNotNull(application, "Cannot return null from a non-@Nullable component method");
    Context storeContext = appComponent.getAppContext();
    Preconditions.checkNotNull(storeContext, "Cannot return null from a non-@Nullable component method");
    // A new CatalogStore is created from the context and handed to provideStoreStorage. The ads,
    // validator and executor steps each create their own as well, so there are four per injection.
    SkuProvider storeStorage = billingModule.provideBillingHandler(CatalogStoreFactory.provide(storeContext));
    Preconditions.checkNotNull(storeStorage, "Cannot return null from a non-@Nullable @Provides method");
    DefaultAppConfig appConfig = appComponent.getNavigator();
    Preconditions.checkNotNull(appConfig, "Cannot return null from a non-@Nullable component method");
    Context availabilityContext = appComponent.getAppContext();
    Preconditions.checkNotNull(availabilityContext, "Cannot return null from a non-@Nullable component method");
    GoogleApiAvailability googleApiAvailability = appComponent.getGoogleApi();
    Preconditions.checkNotNull(googleApiAvailability, "Cannot return null from a non-@Nullable component method");
    // Each StoreEnvironment gets its own PlayServicesChecker, built over the context and
    // GoogleApiAvailability fetched just above.
    VariantProvider storeEnvironment = billingModule.provideBillingHelper(appConfig,
        new PlayServicesChecker(availabilityContext, googleApiAvailability));
    Preconditions.checkNotNull(storeEnvironment, "Cannot return null from a non-@Nullable @Provides method");
    app.billing.provider.Logger storeDebugConfig = this.billingModule.provideBillingListener();
    Preconditions.checkNotNull(storeDebugConfig, "Cannot return null from a non-@Nullable @Provides method");
    // This BillingService goes only to OnboardingPresenter. The purchase executor gets a second
    // one from another provideBillingService call, with its own storage, environment and debug
    // config. Whether the two are the same object is decided by BillingModule, not here.
    PlayIap billingService = serviceModule.provideIabClient(application, storeStorage, storeEnvironment,
        storeDebugConfig);
    Preconditions.checkNotNull(billingService, "Cannot return null from a non-@Nullable @Provides method");
    DefaultAppConfig presenterAppConfig = appComponent.getNavigator();
    Preconditions.checkNotNull(presenterAppConfig, "Cannot return null from a non-@Nullable component method");
    SessionStore sessionStore = appComponent.getChannelRepository();
    Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
    // TimeProvider and AccountManager are constructed directly on each injection. AccountManager
    // gets its own fetch of preferences, com.lanvonex.core.service.retrofit.ZapiService, config and session store, separate from the
    // presenter's.
    UriBuilderFactory timeProvider = new UriBuilderFactory();
    StringResolver accountPreferences = appComponent.getStringResolver();
    Preconditions.checkNotNull(accountPreferences, "Cannot return null from a non-@Nullable component method");
    ZapiClient accountZapiService = appComponent.getApiProvider();
    Preconditions.checkNotNull(accountZapiService, "Cannot return null from a non-@Nullable component method");
    DefaultAppConfig accountAppConfig = appComponent.getNavigator();
    Preconditions.checkNotNull(accountAppConfig, "Cannot return null from a non-@Nullable component method");
    SessionStore accountSessionStore = appComponent.getChannelRepository();
    Preconditions.checkNotNull(accountSessionStore, "Cannot return null from a non-@Nullable component method");
    DeepLinkHandler accountManager = new DeepLinkHandler(accountPreferences, accountZapiService, accountAppConfig,
        accountSessionStore);
    TrackingCookieManager stringResolver = appComponent.getTrackingCookieManager();
    Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
    ZapiClient zapiService = appComponent.getApiProvider();
    Preconditions.checkNotNull(zapiService, "Cannot return null from a non-@Nullable component method");
    AnalyticsTracker presenterAnalyticsTracker = appComponent.getNetworkState();
    Preconditions.checkNotNull(presenterAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
    // Each of the three update schedulers is built over its own getWorkManager() result.
    androidx.work.WorkManager channelsWorkManager = appComponent.getWorkManager();
    Preconditions.checkNotNull(channelsWorkManager, "Cannot return null from a non-@Nullable component method");
    ChannelsUpdateScheduler channelsUpdateScheduler = new ChannelsUpdateScheduler(channelsWorkManager);
    androidx.work.WorkManager epgWorkManager = appComponent.getWorkManager();
    Preconditions.checkNotNull(epgWorkManager, "Cannot return null from a non-@Nullable component method");
    EpgUpdateScheduler epgUpdateScheduler = new EpgUpdateScheduler(epgWorkManager);
    androidx.work.WorkManager catalogWorkManager = appComponent.getWorkManager();
    Preconditions.checkNotNull(catalogWorkManager, "Cannot return null from a non-@Nullable component method");
    CatalogUpdateScheduler catalogUpdateScheduler = new CatalogUpdateScheduler(catalogWorkManager);
    FeatureModule adsModule = this.billingModule;
    Context adsContext = appComponent.getAppContext();
    Preconditions.checkNotNull(adsContext, "Cannot return null from a non-@Nullable component method");
    // The ads config is read through a CatalogStore of its own, built from the application
    // context.
    ProductLookup adsConfig = adsModule.provideProductLookup(CatalogStoreFactory.provide(adsContext));
    Preconditions.checkNotNull(adsConfig, "Cannot return null from a non-@Nullable @Provides method");

    // Purchase executor backed by the store billing service
    FeatureModule purchaseModule = this.billingModule;
    Context validatorContext = appComponent.getAppContext();
    Preconditions.checkNotNull(validatorContext, "Cannot return null from a non-@Nullable component method");
    CatalogStore catalogStore = CatalogStoreFactory.provide(validatorContext);
    SessionStore validatorSessionStore = appComponent.getChannelRepository();
    Preconditions.checkNotNull(validatorSessionStore, "Cannot return null from a non-@Nullable component method");
    PurchaseValidator purchaseValidator = purchaseModule.provideRemoteSource(catalogStore, validatorSessionStore);
    Preconditions.checkNotNull(purchaseValidator, "Cannot return null from a non-@Nullable @Provides method");
    FeatureModule executorServiceModule = this.billingModule;
    Application executorApplication = appComponent.getApplication();
    Preconditions.checkNotNull(executorApplication, "Cannot return null from a non-@Nullable component method");
    Context executorStoreContext = appComponent.getAppContext();
    Preconditions.checkNotNull(executorStoreContext, "Cannot return null from a non-@Nullable component method");
    SkuProvider executorStoreStorage = billingModule.provideBillingHandler(CatalogStoreFactory.provide(executorStoreContext));
    Preconditions.checkNotNull(executorStoreStorage, "Cannot return null from a non-@Nullable @Provides method");
    DefaultAppConfig executorAppConfig = appComponent.getNavigator();
    Preconditions.checkNotNull(executorAppConfig, "Cannot return null from a non-@Nullable component method");
    Context executorAvailabilityContext = appComponent.getAppContext();
    Preconditions.checkNotNull(executorAvailabilityContext, "Cannot return null from a non-@Nullable component method");
    GoogleApiAvailability executorGoogleApiAvailability = appComponent.getGoogleApi();
    Preconditions.checkNotNull(executorGoogleApiAvailability, "Cannot return null from a non-@Nullable component method");
    VariantProvider executorStoreEnvironment = billingModule.provideBillingHelper(executorAppConfig,
        new PlayServicesChecker(executorAvailabilityContext, executorGoogleApiAvailability));
    Preconditions.checkNotNull(executorStoreEnvironment, "Cannot return null from a non-@Nullable @Provides method");
    app.billing.provider.Logger executorStoreDebugConfig = this.billingModule.provideBillingListener();
    Preconditions.checkNotNull(executorStoreDebugConfig, "Cannot return null from a non-@Nullable @Provides method");
    PlayIap executorBillingService = executorServiceModule.provideIabClient(executorApplication,
        executorStoreStorage, executorStoreEnvironment, executorStoreDebugConfig);
    Preconditions.checkNotNull(executorBillingService, "Cannot return null from a non-@Nullable @Provides method");
    // The notifier is built from the subscription purchase handler and com.lanvonex.core.service.retrofit.ZapiService. The
    // cross-grading path builds a second notifier from fresh fetches of the same two bindings.
    FeatureModule notifierModule = this.billingModule;
    SubscriptionPurchaseHandler purchaseHandler = appComponent.getSchedulers();
    Preconditions.checkNotNull(purchaseHandler, "Cannot return null from a non-@Nullable component method");
    ZapiClient notifierZapiService = appComponent.getApiProvider();
    Preconditions.checkNotNull(notifierZapiService, "Cannot return null from a non-@Nullable component method");
    ZapiPurchaseNotifier purchaseNotifier = notifierModule.provideRepository(purchaseHandler, notifierZapiService);
    Preconditions.checkNotNull(purchaseNotifier, "Cannot return null from a non-@Nullable @Provides method");
    // The store-billing executor chains validator, billing service and notifier. It is never
    // injected on its own, only as the first argument of the combined executor.
    PurchaseExecutor purchaseExecutor = purchaseModule.provideCompositeA(purchaseValidator,
        executorBillingService, purchaseNotifier);
    Preconditions.checkNotNull(purchaseExecutor, "Cannot return null from a non-@Nullable @Provides method");

    // Purchase executor backed by the cross-grading client
    FeatureModule crossgradingModule = this.billingModule;
    // Unlike the store-path validator, which is built from a CatalogStore and the session store,
    // the cross-grading validator takes no inputs.
    PurchaseValidator crossgradingValidator = crossgradingModule.provideEmptySource();
    Preconditions.checkNotNull(crossgradingValidator, "Cannot return null from a non-@Nullable @Provides method");
    FeatureModule clientModule = this.billingModule;
    Context crossgradingContext = appComponent.getAppContext();
    Preconditions.checkNotNull(crossgradingContext, "Cannot return null from a non-@Nullable component method");
    // The cross-grading client is created from the application context on every injection.
    CrossGradingClient crossGradingClient = clientModule.provideCrossgradingClient(crossgradingContext);
    Preconditions.checkNotNull(crossGradingClient, "Cannot return null from a non-@Nullable @Provides method");
    FeatureModule crossgradingNotifierModule = this.billingModule;
    SubscriptionPurchaseHandler crossgradingPurchaseHandler = appComponent.getSchedulers();
    Preconditions.checkNotNull(crossgradingPurchaseHandler, "Cannot return null from a non-@Nullable component method");
    ZapiClient crossgradingZapiService = appComponent.getApiProvider();
    Preconditions.checkNotNull(crossgradingZapiService, "Cannot return null from a non-@Nullable component method");
    ZapiPurchaseNotifier crossgradingNotifier = crossgradingNotifierModule.provideRepository(
        crossgradingPurchaseHandler, crossgradingZapiService);
    Preconditions.checkNotNull(crossgradingNotifier, "Cannot return null from a non-@Nullable @Provides method");
    PurchaseExecutor crossgradingExecutor = crossgradingModule.provideCompositeB(
        crossgradingValidator, crossGradingClient, crossgradingNotifier);
    Preconditions.checkNotNull(crossgradingExecutor, "Cannot return null from a non-@Nullable @Provides method");
    // OnboardingPresenter receives only this combined executor. The store-billing executor and the
    // cross-grading executor are reachable only through it.
    PurchaseExecutor combinedExecutor = purchaseModule.provideCompositeC(purchaseExecutor,
        crossgradingExecutor);
    Preconditions.checkNotNull(combinedExecutor, "Cannot return null from a non-@Nullable @Provides method");
    // The presenter is created here rather than taken from AppComponent. Each injected fragment
    // therefore gets its own OnboardingPresenter, together with its own billing and purchase
    // graph.
    OnboardingWebviewFragmentMembersInjector.injectOnboardingPresenter(fragment,
        new OnboardingWebviewPresenter(presenterPreferences, billingService, presenterAppConfig, sessionStore, timeProvider,
            accountManager, stringResolver, zapiService, presenterAnalyticsTracker, channelsUpdateScheduler,
            epgUpdateScheduler, catalogUpdateScheduler, adsConfig, combinedExecutor));

    // Login presenter
    com.google.android.gms.common.api.GoogleApiClient googleApiClient = appComponent.getGoogleApiClient();
    // googleApiClient (fetched just above), amazonAuthorizationManager and the two Facebook
    // objects below are passed on without a null check, unlike every other login input. Each of
    // them may reach SsoLoginPresenter as null.
    AmazonAuthorizationManager amazonAuthorizationManager = appComponent.getAmazonAuthManager();
    SsoLogoutHelper ssoLogoutHelper = appComponent.getErrorMapper();
    Preconditions.checkNotNull(ssoLogoutHelper, "Cannot return null from a non-@Nullable component method");
    AppSettings appSettings = appComponent.getBootstrapper();
    Preconditions.checkNotNull(appSettings, "Cannot return null from a non-@Nullable component method");
    StringResolver loginPreferences = appComponent.getStringResolver();
    Preconditions.checkNotNull(loginPreferences, "Cannot return null from a non-@Nullable component method");
    SessionStore loginSessionStore = appComponent.getChannelRepository();
    Preconditions.checkNotNull(loginSessionStore, "Cannot return null from a non-@Nullable component method");
    ZapiClient loginZapiService = appComponent.getApiProvider();
    Preconditions.checkNotNull(loginZapiService, "Cannot return null from a non-@Nullable component method");
    NetworkMonitor uriBuilderFactory = appComponent.getCacheStore();
    Preconditions.checkNotNull(uriBuilderFactory, "Cannot return null from a non-@Nullable component method");
    com.facebook.CallbackManager facebookCallbackManager = appComponent.getFacebookCallbackManager();
    com.facebook.login.LoginManager facebookLoginManager = appComponent.getFacebookLoginManager();
    com.google.android.gms.auth.api.signin.GoogleSignInApi googleSignInClient = appComponent.getGoogleSignInClient();
    // googleSignInClient, by contrast, is required; a null fails the injection.
    Preconditions.checkNotNull(googleSignInClient, "Cannot return null from a non-@Nullable component method");
    DefaultAppConfig loginAppConfig = appComponent.getNavigator();
    Preconditions.checkNotNull(loginAppConfig, "Cannot return null from a non-@Nullable component method");
    Context loginContext = appComponent.getAppContext();
    Preconditions.checkNotNull(loginContext, "Cannot return null from a non-@Nullable component method");
    GoogleApiAvailability loginGoogleApiAvailability = appComponent.getGoogleApi();
    Preconditions.checkNotNull(loginGoogleApiAvailability, "Cannot return null from a non-@Nullable component method");
    // This is a third PlayServicesChecker, separate from the two built for the billing
    // environments.
    PlayServicesChecker playServicesChecker = new PlayServicesChecker(loginContext, loginGoogleApiAvailability);
    // DeviceIdentifier is constructed directly on each injection.
    HtmlFormatter deviceIdentifier = new HtmlFormatter();
    OnboardingWebviewFragmentMembersInjector.injectLoginTracker(fragment,
        new SsoLoginPresenter(googleApiClient, amazonAuthorizationManager, ssoLogoutHelper, appSettings,
            loginPreferences, loginSessionStore, loginZapiService, uriBuilderFactory, facebookCallbackManager,
            facebookLoginManager, googleSignInClient, loginAppConfig, playServicesChecker, deviceIdentifier));
    // InputValidator is injected last, after both presenters. A null here throws while both
    // presenters are already set on the fragment.
    ToastFactory inputValidator = appComponent.getUserSession();
    Preconditions.checkNotNull(inputValidator, "Cannot return null from a non-@Nullable component method");
    OnboardingWebviewFragmentMembersInjector.injectInputValidator(fragment, inputValidator);
    // Returns the same fragment instance that was passed in, now populated.
    return fragment;
  }

    /**
     * Sets the four shared base members first, then builds the login state graph bottom-up. Each
     * presenter is built before the state view that takes it, and all state views are built before
     * the LoginStatePresenter that receives them. Reordering these locals breaks compilation,
     * because a later constructor would name a variable not yet declared.
     */
    private LoginFragment injectLoginFragment2(LoginFragment instance) {
        BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent2.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(this.appComponent2.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.appComponent2.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(this.appComponent2.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
        // SignUpPresenter is passed only to RegisterStateView, and LoginPresenter only to
        // BaseForgotPasswordStateView. Each login fragment gets its own pair.
        SignUpPresenter signUpPresenter = new SignUpPresenter(Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getChannelRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getNetworkState(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getCacheStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getApiProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getGraphRequestFactory(), "Cannot return null from a non-@Nullable component method"));
        LoginPresenter loginPresenter = new LoginPresenter(Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getCacheStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getApiProvider(), "Cannot return null from a non-@Nullable component method"));
        // The context is fetched once here and reused for PlayServicesChecker. The later state
        // views call getAppContext again, each through its own null check.
        Context context = Preconditions.checkNotNull(this.appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method");
        MainComponent mainComponent = this.appComponent2;
        PlayServicesChecker playServicesChecker = new PlayServicesChecker(context, Preconditions.checkNotNull(mainComponent.getGoogleApi(), "Cannot return null from a non-@Nullable component method"));
        // Four arguments skip the null check: the Google API client, the Amazon auth manager and
        // the two Facebook managers. A null from those getters reaches SsoLoginPresenter
        // unchanged, and no exception is raised here. Adding a check would turn that null into an
        // injection-time crash. PlayServicesChecker must already exist because it is a constructor
        // argument, and a new HtmlFormatter is made per fragment.
        SsoLoginPresenter ssoLoginPresenter = new SsoLoginPresenter(this.appComponent2.getGoogleApiClient(), this.appComponent2.getAmazonAuthManager(), Preconditions.checkNotNull(this.appComponent2.getErrorMapper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getBootstrapper(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getChannelRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getApiProvider(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getCacheStore(), "Cannot return null from a non-@Nullable component method"), this.appComponent2.getFacebookCallbackManager(), this.appComponent2.getFacebookLoginManager(), Preconditions.checkNotNull(this.appComponent2.getGoogleSignInClient(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getNavigator(), "Cannot return null from a non-@Nullable component method"), playServicesChecker, new HtmlFormatter());
        BaseLoginStateView baseLoginStateView = new BaseLoginStateView(ssoLoginPresenter, Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getUserSession(), "Cannot return null from a non-@Nullable component method"));
        InProgressStateView inProgressStateView = new InProgressStateView(Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"));
        BaseForgotPasswordStateView baseForgotPasswordStateView = new BaseForgotPasswordStateView(loginPresenter, Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"));
        RegisterStateView registerStateView = new RegisterStateView(signUpPresenter, Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), new GenderAdapter(Preconditions.checkNotNull(this.appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method")));
        // The LoginStatePresenter takes the four state views built above and is the only holder of
        // them. Injecting it last among the presenters keeps every view it depends on fully
        // constructed.
        LoginFragment_MembersInjector.injectLoginStatePresenter(instance, new LoginStatePresenter(Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), baseLoginStateView, inProgressStateView, baseForgotPasswordStateView, registerStateView, Preconditions.checkNotNull(this.appComponent2.getUserRepository(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getNavigator(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.appComponent2.getUserSession(), "Cannot return null from a non-@Nullable component method")));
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
        BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent2.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(this.appComponent2.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.appComponent2.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(this.appComponent2.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
        // A new TabPagerAdapter per fragment, built around the fragment manager taken from
        // fragmentManagerProvider2 at this point.
        TabFragment_MembersInjector.injectPagerAdapter(instance, new TabPagerAdapter(Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), this.fragmentManagerProvider2.get(), Preconditions.checkNotNull(this.appComponent2.localeProvider(), "Cannot return null from a non-@Nullable component method")));
        PlayerTabFragment_MembersInjector.injectPlaybackController(instance, Preconditions.checkNotNull(this.appComponent2.getBootstrapper(), "Cannot return null from a non-@Nullable component method"));
        // The ad chain is built inside out: AdRepository over the ZapiService, then GuideAdLoader,
        // then the presenter. None of these objects are shared with other fragments.
        GuideTabFragmentPresenter guideTabFragmentPresenter = new GuideTabFragmentPresenter(new GuideAdLoader(new AdRepository(Preconditions.checkNotNull(this.appComponent2.getZapiService(), "Cannot return null from a non-@Nullable component method"))), Preconditions.checkNotNull(this.appComponent2.getChannelRepository(), "Cannot return null from a non-@Nullable component method"));
        GuideControllerMembersInjector.injectDataSource(instance, guideTabFragmentPresenter);
        // The Provider itself is injected, not an instance from it, so the fragment decides when
        // and how often get() is called. This field must be non-null when this method runs.
        GuideControllerMembersInjector.injectPublisherAdLoaderProvider(instance, this.publisherAdLoaderProvider);
        return instance;
    }

    /**
     * Same base and tab steps as the guide method, without a presenter or ad loader.
     */
    private LivePreviewScreen injectLivePreviewFragment(LivePreviewScreen instance) {
        BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent2.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(this.appComponent2.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.appComponent2.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(this.appComponent2.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
        TabFragment_MembersInjector.injectPagerAdapter(instance, new TabPagerAdapter(Preconditions.checkNotNull(this.appComponent2.getStringResolver(), "Cannot return null from a non-@Nullable component method"), this.fragmentManagerProvider2.get(), Preconditions.checkNotNull(this.appComponent2.localeProvider(), "Cannot return null from a non-@Nullable component method")));
        PlayerTabFragment_MembersInjector.injectPlaybackController(instance, Preconditions.checkNotNull(this.appComponent2.getBootstrapper(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Every RecordingsListFragmentInjector call is named inject, and Java picks the overload from
     * the static type of the argument. Changing an argument's declared type can silently route it
     * to a different overload or fail to compile.
     */
    private RecordingsListFragment injectRecordingsListFragment2(RecordingsListFragment instance) {
        BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.appComponent2.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(this.appComponent2.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.appComponent2.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(this.appComponent2.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
        RecordingsListFragmentInjector.inject(instance, Preconditions.checkNotNull(this.appComponent2.getApiProvider(), "Cannot return null from a non-@Nullable component method"));
        RecordingsListFragmentInjector.inject(instance, Preconditions.checkNotNull(this.appComponent2.getCacheStore(), "Cannot return null from a non-@Nullable component method"));
        // recordingQueryLoaderProvider is dereferenced here, so it must be assigned before this
        // method runs. One loader is taken per injected fragment.
        RecordingsListFragmentInjector.inject(instance, this.recordingQueryLoaderProvider.get());
        RecordingsListFragmentInjector.inject(instance, DelegateAdapterFactory.create(DelegateManagerFactory.create()));
        // The adapter factory receives the view holder Provider rather than a single holder,
        // leaving holders to be obtained through it.
        RecordingsListFragmentInjector.inject(instance, RecordingsListAdapter_Factory.create(this.recordingViewHolderProvider));
        RecordingsListFragmentInjector.inject(instance, ItemDividerDecorationFactory.provideItemDividerDecoration(Preconditions.checkNotNull(this.appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method")));
        RecordingsListFragmentInjector.inject(instance, Preconditions.checkNotNull(this.appComponent2.getUserSession(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * Adapts one AppComponent getter to a Provider. Nothing is cached: every get() calls the
     * getter again and throws if it returns null. The other Supplier classes below follow the same
     * rule for their own getter.
     */
    private static class AppSettingsSupplier implements Provider<AppSettings> {
        private final MainComponent component;

        AppSettingsSupplier(MainComponent component) {
            this.component = component;
        }

        @Override
        public AppSettings get() {
            return Preconditions.checkNotNull(this.component.getBootstrapper(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() asks the component again and rejects a null ContentResolver.
     */
    private static class ContentResolverSupplier implements Provider<ContentResolver> {
        private final MainComponent component;

        ContentResolverSupplier(MainComponent component) {
            this.component = component;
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
        private final MainComponent component;

        LocalRecordingRepositorySupplier(MainComponent component) {
            this.component = component;
        }

        @Override
        public LocalRecordingRepository get() {
            return Preconditions.checkNotNull(this.component.getLocalRecordingStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() asks the component again and rejects a null RecordingActionsProvider.
     */
    private static class RecordingActionsSupplier implements Provider<RecordingActionsProvider> {
        private final MainComponent component;

        RecordingActionsSupplier(MainComponent component) {
            this.component = component;
        }

        @Override
        public RecordingActionsProvider get() {
            return Preconditions.checkNotNull(this.component.getTvGuideStore(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() asks the component again and rejects a null WatchManager.
     */
    private static class WatchManagerSupplier implements Provider<WatchManager> {
        private final MainComponent component;

        WatchManagerSupplier(MainComponent component) {
            this.component = component;
        }

        @Override
        public WatchManager get() {
            return Preconditions.checkNotNull(this.component.getApiService(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() calls the same getter the inject methods use for the broadcast member, and
     * rejects null.
     */
    private static class LocalBroadcastHelperSupplier implements Provider<LocalBroadcastHelper> {
        private final MainComponent component;

        LocalBroadcastHelperSupplier(MainComponent component) {
            this.component = component;
        }

        @Override
        public LocalBroadcastHelper get() {
            return Preconditions.checkNotNull(this.component.getSharedPrefs(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() asks the component again and rejects a null RecordingSnackbar.
     */
    private static class RecordingSnackbarSupplier implements Provider<RecordingSnackbar> {
        private final MainComponent component;

        RecordingSnackbarSupplier(MainComponent component) {
            this.component = component;
        }

        @Override
        public RecordingSnackbar get() {
            return Preconditions.checkNotNull(this.component.getUserSettings(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Each get() asks the component again and rejects a null VersionChecker.
     */
    private static class VersionCheckerSupplier implements Provider<VersionChecker> {
        private final MainComponent component;

        VersionCheckerSupplier(MainComponent component) {
            this.component = component;
        }

        @Override
        public VersionChecker get() {
            return Preconditions.checkNotNull(this.component.getConfig(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This follows the VersionCheckerProvider pattern for getProgramBottomSheetFactory: each get()
     * delegates to the component, and a null result throws NullPointerException.
     */
    private static class ProgramBottomSheetFactoryProvider implements Provider<ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory> {
        private final MainComponent component;

        ProgramBottomSheetFactoryProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory get() {
            return (ProgramBottomSheetDialogFragment.ProgramBottomSheetFactory) Preconditions.checkNotNull(component.getProgramBottomSheetBuilder(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * This follows the VersionCheckerProvider pattern for getZapiService2: each get() delegates to
     * the component, and a null result throws NullPointerException.
     */
    private static class ZapiApiProvider implements Provider<ZapiApi> {
        private final MainComponent component;

        ZapiApiProvider(MainComponent component) {
            this.component = component;
        }

        @Override
        public ZapiApi get() {
            return (ZapiApi) Preconditions.checkNotNull(component.getServiceFactory(), "Cannot return null from a non-@Nullable component method");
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
        BaseFragmentMembersInjector.injectAnalytics(instance, (AnalyticsTracker) Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, (LocalBroadcastHelper) Preconditions.checkNotNull(appComponent.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, (LeakCanaryController) Preconditions.checkNotNull(appComponent.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, (Logger) Preconditions.checkNotNull(appComponent.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
        // A new presenter is built for every injected fragment, together with its own
        // DeepLinkHandler, DateFormatter, RefreshTimer, ChannelCursorReader and
        // EpgUpdateScheduler. Objects from appComponent are whatever its getters return.
        // getZapiClient, getSessionStore, getAppContext and getStringResolver are each called
        // twice here, so the presenter and the DeepLinkHandler share an instance only if the
        // getter returns the same one each time. A null from any getter throws
        // NullPointerException before the presenter exists.
        GuideFragmentMembersInjector.injectPresenter(instance, GuidePresenterFactory.create((SessionStore) Preconditions.checkNotNull(appComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method"), (Resources) Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method"), (ZapiClient) Preconditions.checkNotNull(appComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method"), (FavoritesLoader) Preconditions.checkNotNull(appComponent.getFavoritesLoader(), "Cannot return null from a non-@Nullable component method"), new DensityConverter((Context) Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method")), (RecallPolicy) Preconditions.checkNotNull(appComponent.getClock(), "Cannot return null from a non-@Nullable component method"), new ChannelCursorReader(new GsonProvider(), new ChannelData.Factory()), new UriBuilderFactory(), recordingQueryLoaderProvider.get(), new DeepLinkHandler((StringResolver) Preconditions.checkNotNull(appComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method"), (ZapiClient) Preconditions.checkNotNull(appComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method"), (DefaultAppConfig) Preconditions.checkNotNull(appComponent.getNavigator(), "Cannot return null from a non-@Nullable component method"), (SessionStore) Preconditions.checkNotNull(appComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method")), new ColorFormatter((Context) Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), (StringResolver) Preconditions.checkNotNull(appComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method")), new RefreshTimer(new Clock()), (RecordingActionsProvider) Preconditions.checkNotNull(appComponent.getTvGuideStore(), "Cannot return null from a non-@Nullable component method"), (app.util2.DateFormatter) Preconditions.checkNotNull(appComponent.localeProvider(), "Cannot return null from a non-@Nullable component method"), (LocalRecordingRepository) Preconditions.checkNotNull(appComponent.getLocalRecordingStore(), "Cannot return null from a non-@Nullable component method"), new EpgUpdateScheduler((androidx.work.WorkManager) Preconditions.checkNotNull(appComponent.getWorkManager(), "Cannot return null from a non-@Nullable component method"))));
        GuideFragmentMembersInjector.injectHelper(instance, (VersionChecker) Preconditions.checkNotNull(appComponent.getConfig(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    private GuideFavoritesFragment injectGuideFavoritesFragment(GuideFavoritesFragment instance) {
        // These BaseFragment members are the same as in the other inject methods. Keep them in
        // step when a BaseFragment member is added.
        BaseFragmentMembersInjector.injectAnalytics(instance, (AnalyticsTracker) Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, (LocalBroadcastHelper) Preconditions.checkNotNull(appComponent.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, (LeakCanaryController) Preconditions.checkNotNull(appComponent.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, (Logger) Preconditions.checkNotNull(appComponent.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
        // This builds the same presenter argument for argument as injectGuideFragment, through the
        // same GuideFragmentMembersInjector. When the presenter's dependencies change, both
        // methods must be changed together or the two fragments will be wired differently.
        GuideFragmentMembersInjector.injectPresenter(instance, GuidePresenterFactory.create((SessionStore) Preconditions.checkNotNull(appComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method"), (Resources) Preconditions.checkNotNull(appComponent.getResources(), "Cannot return null from a non-@Nullable component method"), (ZapiClient) Preconditions.checkNotNull(appComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method"), (FavoritesLoader) Preconditions.checkNotNull(appComponent.getFavoritesLoader(), "Cannot return null from a non-@Nullable component method"), new DensityConverter((Context) Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method")), (RecallPolicy) Preconditions.checkNotNull(appComponent.getClock(), "Cannot return null from a non-@Nullable component method"), new ChannelCursorReader(new GsonProvider(), new ChannelData.Factory()), new UriBuilderFactory(), recordingQueryLoaderProvider.get(), new DeepLinkHandler((StringResolver) Preconditions.checkNotNull(appComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method"), (ZapiClient) Preconditions.checkNotNull(appComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method"), (DefaultAppConfig) Preconditions.checkNotNull(appComponent.getNavigator(), "Cannot return null from a non-@Nullable component method"), (SessionStore) Preconditions.checkNotNull(appComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method")), new ColorFormatter((Context) Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), (StringResolver) Preconditions.checkNotNull(appComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method")), new RefreshTimer(new Clock()), (RecordingActionsProvider) Preconditions.checkNotNull(appComponent.getTvGuideStore(), "Cannot return null from a non-@Nullable component method"), (app.util2.DateFormatter) Preconditions.checkNotNull(appComponent.localeProvider(), "Cannot return null from a non-@Nullable component method"), (LocalRecordingRepository) Preconditions.checkNotNull(appComponent.getLocalRecordingStore(), "Cannot return null from a non-@Nullable component method"), new EpgUpdateScheduler((androidx.work.WorkManager) Preconditions.checkNotNull(appComponent.getWorkManager(), "Cannot return null from a non-@Nullable component method"))));
        GuideFragmentMembersInjector.injectHelper(instance, (VersionChecker) Preconditions.checkNotNull(appComponent.getConfig(), "Cannot return null from a non-@Nullable component method"));
        return instance;
    }

    /**
     * This fragment gets the BaseFragment members plus the ChannelListFragment members. Unlike the
     * guide fragments, its presenter comes from featureModule, not from a factory called here.
     */
    private ChannelFavoriteFragment injectChannelFavoriteFragment(ChannelFavoriteFragment instance) {
        // These BaseFragment members are the same as in the other inject methods. Keep them in
        // step when a BaseFragment member is added.
        BaseFragmentMembersInjector.injectAnalytics(instance, (AnalyticsTracker) Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, (LocalBroadcastHelper) Preconditions.checkNotNull(appComponent.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, (LeakCanaryController) Preconditions.checkNotNull(appComponent.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, (Logger) Preconditions.checkNotNull(appComponent.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
        // baseFragmentProvider.get() is read at injection time, so that provider must already be
        // assigned. Each fragment gets its own ChannelListAdapter and ZapiService.Starter.
        ChannelListFragmentMembersInjector.injectAdapter(instance, new ChannelListAdapter(ViewHolderFactoryProvider.newInstance(baseFragmentProvider.get(), (ToastFactory) Preconditions.checkNotNull(appComponent.getUserSession(), "Cannot return null from a non-@Nullable component method")), new ZapiService.Starter((Context) Preconditions.checkNotNull(appComponent.getAppContext(), "Cannot return null from a non-@Nullable component method")), (StringResolver) Preconditions.checkNotNull(appComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method")));
        // The VersionChecker is passed to injectSettings here, while the guide fragments pass it
        // to injectHelper. Each injector decides what the value is used for.
        ChannelListFragmentMembersInjector.injectSettings(instance, (VersionChecker) Preconditions.checkNotNull(appComponent.getConfig(), "Cannot return null from a non-@Nullable component method"));
        ChannelListFragmentMembersInjector.injectDialogHelper(instance, (DialogHelper) Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
        // The module's result is null-checked with the @Provides message, so a null presenter
        // fails injection with NullPointerException. featureModule is dereferenced here without a
        // check, so it must be assigned before this method runs. The ChannelAvailabilityChecker
        // and its ChannelQualityProvider are created fresh for each fragment.
        ChannelListFragmentMembersInjector.injectFragmentPresenter(instance, (ChannelListPresenter) Preconditions.checkNotNull(featureModule.provideChannelListPresenter((FavoritesLoader) Preconditions.checkNotNull(appComponent.getFavoritesLoader(), "Cannot return null from a non-@Nullable component method"), (NetworkMonitor) Preconditions.checkNotNull(appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method"), (EpgCache) Preconditions.checkNotNull(appComponent.getEpgCache(), "Cannot return null from a non-@Nullable component method"), recordingQueryLoaderProvider.get(), new ChannelAvailabilityChecker(new ChannelQualityProvider((NetworkMonitor) Preconditions.checkNotNull(appComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method")))), "Cannot return null from a non-@Nullable @Provides method"));
        return instance;
    }
    private Provider<BaseFragment> fragmentHelperProvider;
    private Provider<IntentFactory> intentFactoryProvider;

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
            return Preconditions.checkNotNull(this.appComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method");
        }
    }

    /**
     * Sets the shared fragment members first, then the shop-specific ones. Arguments run left to
     * right. If any accessor or provide method returns null, the NullPointerException leaves the
     * fragment partly injected: base members set, presenter and later members not.
     */
    private ShopFragment injectShopFragment(ShopFragment instance) {
        BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.mainComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(this.mainComponent.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
        // The settings slot receives the object from leakCanaryController(); the types of both are
        // defined elsewhere.
        BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.mainComponent.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(this.mainComponent.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
        // A new ShopPresenter and its whole dependency tree are built per call.
        // CatalogStoreFactory.provide(context) runs at four separate points. provideIabClient and
        // provideRepository each run twice. Whether those results are one object or several
        // depends on CatalogStoreFactory and FeatureModule, not on this method.
        ShopFragmentMembersInjector.injectPresenter(instance, new OnboardingWebviewPresenter(
                Preconditions.checkNotNull(this.mainComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.featureModule.provideIabClient(
                        Preconditions.checkNotNull(this.mainComponent.getApplication(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(this.featureModule.provideBillingHandler(CatalogStoreFactory.provide(Preconditions.checkNotNull(this.mainComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
                        Preconditions.checkNotNull(this.featureModule.provideBillingHelper(Preconditions.checkNotNull(this.mainComponent.appConfig(), "Cannot return null from a non-@Nullable component method"), new PlayServicesChecker(Preconditions.checkNotNull(this.mainComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.mainComponent.getGoogleApi(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
                        Preconditions.checkNotNull(this.featureModule.provideBillingListener(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(this.mainComponent.appConfig(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.mainComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method"),
                new UriBuilderFactory(),
                new DeepLinkHandler(
                        Preconditions.checkNotNull(this.mainComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(this.mainComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(this.mainComponent.appConfig(), "Cannot return null from a non-@Nullable component method"),
                        Preconditions.checkNotNull(this.mainComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(this.mainComponent.getTrackingCookieManager(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.mainComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(this.mainComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"),
                new ChannelsUpdateScheduler(Preconditions.checkNotNull(this.mainComponent.getWorkManager(), "Cannot return null from a non-@Nullable component method")),
                new EpgUpdateScheduler(Preconditions.checkNotNull(this.mainComponent.getWorkManager(), "Cannot return null from a non-@Nullable component method")),
                new CatalogUpdateScheduler(Preconditions.checkNotNull(this.mainComponent.getWorkManager(), "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(this.featureModule.provideProductLookup(CatalogStoreFactory.provide(Preconditions.checkNotNull(this.mainComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
                Preconditions.checkNotNull(this.featureModule.provideCompositeC(
                        Preconditions.checkNotNull(this.featureModule.provideCompositeA(
                                Preconditions.checkNotNull(this.featureModule.provideRemoteSource(CatalogStoreFactory.provide(Preconditions.checkNotNull(this.mainComponent.getAppContext(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(this.mainComponent.getChannelRepository(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"),
                                Preconditions.checkNotNull(this.featureModule.provideIabClient(
                                        Preconditions.checkNotNull(this.mainComponent.getApplication(), "Cannot return null from a non-@Nullable component method"),
                                        Preconditions.checkNotNull(this.featureModule.provideBillingHandler(CatalogStoreFactory.provide(Preconditions.checkNotNull(this.mainComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
                                        Preconditions.checkNotNull(this.featureModule.provideBillingHelper(Preconditions.checkNotNull(this.mainComponent.appConfig(), "Cannot return null from a non-@Nullable component method"), new PlayServicesChecker(Preconditions.checkNotNull(this.mainComponent.getAppContext(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.mainComponent.getGoogleApi(), "Cannot return null from a non-@Nullable component method"))), "Cannot return null from a non-@Nullable @Provides method"),
                                        Preconditions.checkNotNull(this.featureModule.provideBillingListener(), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"),
                                Preconditions.checkNotNull(this.featureModule.provideRepository(Preconditions.checkNotNull(this.mainComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.mainComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method"),
                        Preconditions.checkNotNull(this.featureModule.provideCompositeB(
                                Preconditions.checkNotNull(this.featureModule.provideEmptySource(), "Cannot return null from a non-@Nullable @Provides method"),
                                Preconditions.checkNotNull(this.featureModule.provideCrossgradingClient(Preconditions.checkNotNull(this.mainComponent.getAppContext(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method"),
                                Preconditions.checkNotNull(this.featureModule.provideRepository(Preconditions.checkNotNull(this.mainComponent.getSchedulers(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.mainComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method")), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method")), "Cannot return null from a non-@Nullable @Provides method")));
        // Injected after the presenter, so a failure building the presenter leaves these three
        // members unset.
        ShopFragmentMembersInjector.injectDialogHelper(instance, Preconditions.checkNotNull(this.mainComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
        ShopFragmentMembersInjector.injectTrackingCookieManager(instance, Preconditions.checkNotNull(this.mainComponent.getTrackingCookieManager(), "Cannot return null from a non-@Nullable component method"));
        ShopFragmentMembersInjector.injectToastFactory(instance, Preconditions.checkNotNull(this.mainComponent.getUserSession(), "Cannot return null from a non-@Nullable component method"));
        // Returns the same instance it received, now populated, so callers can chain or reassign.
        return instance;
    }

    /**
     * Same order as ShopFragment: base members first, then the channel-list members. The same
     * partial-injection outcome applies if any null check fails.
     */
    private ChannelListFragment injectChannelListFragment(ChannelListFragment instance) {
        BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(this.mainComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(this.mainComponent.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.mainComponent.getStreamConfig(), "Cannot return null from a non-@Nullable component method"));
        BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(this.mainComponent.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
        // fragmentHelperProvider must be assigned before this runs. Its get() result is passed on
        // without a null check, unlike the MainComponent values.
        ChannelListFragmentMembersInjector.injectAdapter(instance, new ChannelListAdapter(ViewHolderFactoryProvider.newInstance(this.fragmentHelperProvider.get(), Preconditions.checkNotNull(this.mainComponent.getUserSession(), "Cannot return null from a non-@Nullable component method")), new ZapiService.Starter(Preconditions.checkNotNull(this.mainComponent.getAppContext(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(this.mainComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method")));
        // The settings slot here receives versionChecker(). It is a different object from the
        // leakCanaryController() value put into the base settings slot just above.
        ChannelListFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(this.mainComponent.getConfig(), "Cannot return null from a non-@Nullable component method"));
        // The presenter slot receives dialogHelper(). The channel list presenter goes into the
        // fragment-presenter slot on the next line.
        ChannelListFragmentMembersInjector.injectPresenter(instance, Preconditions.checkNotNull(this.mainComponent.getConfig(), "Cannot return null from a non-@Nullable component method"));
        // recordingQueryLoaderProvider must be assigned beforehand, and its value is not
        // null-checked. networkMonitor() is read twice: once for the presenter and once for the
        // new ChannelQualityProvider inside a new ChannelAvailabilityChecker.
        ChannelListFragmentMembersInjector.injectFragmentPresenter(instance, Preconditions.checkNotNull(this.featureModule.provideChannelListPresenter(Preconditions.checkNotNull(this.mainComponent.getFavoritesLoader(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.mainComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(this.mainComponent.getEpgCache(), "Cannot return null from a non-@Nullable component method"), this.recordingQueryLoaderProvider.get(), new ChannelAvailabilityChecker(new ChannelQualityProvider(Preconditions.checkNotNull(this.mainComponent.getCacheStore(), "Cannot return null from a non-@Nullable component method")))), "Cannot return null from a non-@Nullable @Provides method"));
        // Returns the instance it received, now populated.
        return instance;
    }
    private Provider<ChannelLogoUrlBuilder> channelProvider;
    /**
     * The FragmentModule whose provide methods build the live, recall and upcoming program search
     * repositories.
     */
    private FragmentModule componentDelegate;
    private Provider<ViewHolderFactory> viewHolderFactory;
    private Provider<TeaserCarouselAdapter> accountProvider;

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
        AnalyticsTracker analyticsTracker = appComponent.getNetworkState();
        Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectAnalytics(fragment, (AnalyticsTracker) analyticsTracker);
        LocalBroadcastHelper broadcastManager = appComponent.getSharedPrefs();
        Preconditions.checkNotNull(broadcastManager, "Cannot return null from a non-@Nullable component method");
        BaseFragmentMembersInjector.injectBroadcastManager(fragment, (LocalBroadcastHelper) broadcastManager);
        LeakCanaryController leakCanaryController = appComponent.getStreamConfig();
        Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
        // The LeakCanaryController goes into the member the base injector calls settings.
        BaseFragmentMembersInjector.injectSettings(fragment, (LeakCanaryController) leakCanaryController);
        Logger logger = appComponent.getCrashReporter();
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
        ChannelData.Factory channelDataFactory = new ChannelData.Factory();
        ChannelCursorReader channelCursorReader = new ChannelCursorReader(gsonProvider, channelDataFactory);
        SessionStore sessionStore = appComponent.getChannelRepository();
        Preconditions.checkNotNull(sessionStore, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore1 = (SessionStore) sessionStore;
        NetworkMonitor networkMonitor = appComponent.getCacheStore();
        Preconditions.checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor1 = (NetworkMonitor) networkMonitor;
        // Channel search builds two ChannelQualityProvider instances from separately fetched
        // NetworkMonitor references. One feeds the logo URL builder and the other feeds the
        // availability checker below. Whether those references point to one monitor is decided by
        // how the main component provides it.
        ChannelQualityProvider channelQualityProvider = new ChannelQualityProvider(networkMonitor1);
        ChannelLogoUrlBuilder channelLogoUrlBuilder = new ChannelLogoUrlBuilder(sessionStore1, channelQualityProvider);
        NetworkMonitor networkMonitor2 = appComponent.getCacheStore();
        Preconditions.checkNotNull(networkMonitor2, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor3 = (NetworkMonitor) networkMonitor2;
        NetworkMonitor networkMonitor4 = appComponent.getCacheStore();
        Preconditions.checkNotNull(networkMonitor4, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor5 = (NetworkMonitor) networkMonitor4;
        ChannelQualityProvider channelQualityProvider1 = new ChannelQualityProvider(networkMonitor5);
        ChannelAvailabilityChecker channelAvailabilityChecker = new ChannelAvailabilityChecker(channelQualityProvider1);
        // networkMonitor3 is passed in directly, apart from the monitors wrapped inside the two
        // quality providers.
        ChannelSearchDataSource channelSearchDataSource = new ChannelSearchDataSource(contentResolver1, channelCursorReader, channelLogoUrlBuilder, networkMonitor3, channelAvailabilityChecker);
        ZapiRequests zapiRequests = appComponent.getAccountService();
        Preconditions.checkNotNull(zapiRequests, "Cannot return null from a non-@Nullable component method");
        ZapiRequests zapiRequests1 = (ZapiRequests) zapiRequests;
        SessionStore sessionStore2 = appComponent.getChannelRepository();
        Preconditions.checkNotNull(sessionStore2, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore3 = (SessionStore) sessionStore2;
        // getStringResolver supplies the StringResolver that TvodFilmHelperFactory turns into the film
        // helper for TVOD search.
        StringResolver stringResolver = appComponent.getStringResolver();
        Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
        StringResolver stringResolver1 = (StringResolver) stringResolver;
        TvodFilmHelper tvodFilmHelper = TvodFilmHelperFactory.create(stringResolver1);
        TvodSearchRepository tvodSearchRepository = new TvodSearchRepository(zapiRequests1, sessionStore3, tvodFilmHelper);
        ZapiRequests zapiRequests2 = appComponent.getAccountService();
        Preconditions.checkNotNull(zapiRequests2, "Cannot return null from a non-@Nullable component method");
        ZapiRequests zapiRequests3 = (ZapiRequests) zapiRequests2;
        SessionStore sessionStore4 = appComponent.getChannelRepository();
        Preconditions.checkNotNull(sessionStore4, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore5 = (SessionStore) sessionStore4;
        // The URL builder comes from a field provider rather than the main component. Whether each
        // get() yields a new or a shared instance depends on how that provider was made. It is
        // called once per consumer in this method, seven times in all.
        ThumbnailUrlBuilder thumbnailUrlBuilder = thumbnailUrlBuilderProvider.get();
        AvodSearchRepository avodSearchRepository = new AvodSearchRepository(zapiRequests3, sessionStore5, thumbnailUrlBuilder);
        FragmentModule fragmentModule = this.componentDelegate;
        ZapiRequests zapiRequests4 = appComponent.getAccountService();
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
        ChannelData.Factory channelDataFactory1 = new ChannelData.Factory();
        ChannelCursorReader channelCursorReader1 = new ChannelCursorReader(gsonProvider1, channelDataFactory1);
        ChannelDataRepository channelDataRepository = new ChannelDataRepository(contentResolver3, channelCursorReader1);
        RecordingRepository recordingRepository = appComponent.getPlayerSettings();
        Preconditions.checkNotNull(recordingRepository, "Cannot return null from a non-@Nullable component method");
        RecordingRepository recordingRepository1 = (RecordingRepository) recordingRepository;
        RecallPolicy recallPolicy = appComponent.getClock();
        Preconditions.checkNotNull(recallPolicy, "Cannot return null from a non-@Nullable component method");
        RecallPolicy recallPolicy1 = (RecallPolicy) recallPolicy;
        ThumbnailUrlBuilder thumbnailUrlBuilder1 = thumbnailUrlBuilderProvider.get();
        NetworkMonitor networkMonitor6 = appComponent.getCacheStore();
        Preconditions.checkNotNull(networkMonitor6, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor7 = (NetworkMonitor) networkMonitor6;
        SessionStore sessionStore6 = appComponent.getChannelRepository();
        Preconditions.checkNotNull(sessionStore6, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore7 = (SessionStore) sessionStore6;
        NetworkMonitor networkMonitor8 = appComponent.getCacheStore();
        Preconditions.checkNotNull(networkMonitor8, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor9 = (NetworkMonitor) networkMonitor8;
        ChannelQualityProvider channelQualityProvider2 = new ChannelQualityProvider(networkMonitor9);
        ChannelLogoUrlBuilder channelLogoUrlBuilder1 = new ChannelLogoUrlBuilder(sessionStore7, channelQualityProvider2);
        NetworkMonitor networkMonitor10 = appComponent.getCacheStore();
        Preconditions.checkNotNull(networkMonitor10, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor11 = (NetworkMonitor) networkMonitor10;
        ChannelQualityProvider channelQualityProvider3 = new ChannelQualityProvider(networkMonitor11);
        ChannelAvailabilityChecker channelAvailabilityChecker1 = new ChannelAvailabilityChecker(channelQualityProvider3);
        RecordingActionsProvider recordingActionsProvider = appComponent.getTvGuideStore();
        Preconditions.checkNotNull(recordingActionsProvider, "Cannot return null from a non-@Nullable component method");
        RecordingActionsProvider recordingActionsProvider1 = (RecordingActionsProvider) recordingActionsProvider;
        app.util2.DateFormatter dateFormatter = appComponent.localeProvider();
        Preconditions.checkNotNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
        app.util2.DateFormatter dateFormatter1 = dateFormatter;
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
        ZapiRequests zapiRequests6 = appComponent.getAccountService();
        Preconditions.checkNotNull(zapiRequests6, "Cannot return null from a non-@Nullable component method");
        ZapiRequests zapiRequests7 = (ZapiRequests) zapiRequests6;
        ZapiEpgDataSource zapiEpgDataSource2 = appComponent.getEpgRepository();
        Preconditions.checkNotNull(zapiEpgDataSource2, "Cannot return null from a non-@Nullable component method");
        ZapiEpgDataSource zapiEpgDataSource3 = (ZapiEpgDataSource) zapiEpgDataSource2;
        ContentResolver contentResolver4 = appComponent.getContentResolver();
        Preconditions.checkNotNull(contentResolver4, "Cannot return null from a non-@Nullable component method");
        ContentResolver contentResolver5 = (ContentResolver) contentResolver4;
        GsonProvider gsonProvider2 = new GsonProvider();
        ChannelData.Factory channelDataFactory2 = new ChannelData.Factory();
        ChannelCursorReader channelCursorReader2 = new ChannelCursorReader(gsonProvider2, channelDataFactory2);
        ChannelDataRepository channelDataRepository1 = new ChannelDataRepository(contentResolver5, channelCursorReader2);
        RecordingRepository recordingRepository2 = appComponent.getPlayerSettings();
        Preconditions.checkNotNull(recordingRepository2, "Cannot return null from a non-@Nullable component method");
        RecordingRepository recordingRepository3 = (RecordingRepository) recordingRepository2;
        RecallPolicy recallPolicy2 = appComponent.getClock();
        Preconditions.checkNotNull(recallPolicy2, "Cannot return null from a non-@Nullable component method");
        RecallPolicy recallPolicy3 = (RecallPolicy) recallPolicy2;
        ThumbnailUrlBuilder thumbnailUrlBuilder2 = thumbnailUrlBuilderProvider.get();
        NetworkMonitor networkMonitor12 = appComponent.getCacheStore();
        Preconditions.checkNotNull(networkMonitor12, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor13 = (NetworkMonitor) networkMonitor12;
        SessionStore sessionStore8 = appComponent.getChannelRepository();
        Preconditions.checkNotNull(sessionStore8, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore9 = (SessionStore) sessionStore8;
        NetworkMonitor networkMonitor14 = appComponent.getCacheStore();
        Preconditions.checkNotNull(networkMonitor14, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor15 = (NetworkMonitor) networkMonitor14;
        ChannelQualityProvider channelQualityProvider4 = new ChannelQualityProvider(networkMonitor15);
        ChannelLogoUrlBuilder channelLogoUrlBuilder2 = new ChannelLogoUrlBuilder(sessionStore9, channelQualityProvider4);
        NetworkMonitor networkMonitor16 = appComponent.getCacheStore();
        Preconditions.checkNotNull(networkMonitor16, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor17 = (NetworkMonitor) networkMonitor16;
        ChannelQualityProvider channelQualityProvider5 = new ChannelQualityProvider(networkMonitor17);
        ChannelAvailabilityChecker channelAvailabilityChecker2 = new ChannelAvailabilityChecker(channelQualityProvider5);
        RecordingActionsProvider recordingActionsProvider2 = appComponent.getTvGuideStore();
        Preconditions.checkNotNull(recordingActionsProvider2, "Cannot return null from a non-@Nullable component method");
        RecordingActionsProvider recordingActionsProvider3 = (RecordingActionsProvider) recordingActionsProvider2;
        app.util2.DateFormatter dateFormatter2 = appComponent.localeProvider();
        Preconditions.checkNotNull(dateFormatter2, "Cannot return null from a non-@Nullable component method");
        app.util2.DateFormatter dateFormatter3 = dateFormatter2;
        // The recall repository is built from exactly the same kinds of inputs as the live one;
        // only the module method differs. A change to the ProgramItemFactory arguments has to be
        // made in all three blocks, or the categories will render items differently.
        ProgramSearchRepository programSearchRepository2 = fragmentModule2.provideRecallProgramSearchRepository(zapiRequests7, zapiEpgDataSource3, channelDataRepository1, recordingRepository3, new ProgramItemFactory(recallPolicy3, thumbnailUrlBuilder2, networkMonitor13, channelLogoUrlBuilder2, channelAvailabilityChecker2, recordingActionsProvider3, dateFormatter3));
        Preconditions.checkNotNull(programSearchRepository2, "Cannot return null from a non-@Nullable @Provides method");
        ProgramSearchRepository programSearchRepository3 = (ProgramSearchRepository) programSearchRepository2;
        FragmentModule fragmentModule3 = this.componentDelegate;
        ZapiRequests zapiRequests8 = appComponent.getAccountService();
        Preconditions.checkNotNull(zapiRequests8, "Cannot return null from a non-@Nullable component method");
        ZapiRequests zapiRequests9 = (ZapiRequests) zapiRequests8;
        ZapiEpgDataSource zapiEpgDataSource4 = appComponent.getEpgRepository();
        Preconditions.checkNotNull(zapiEpgDataSource4, "Cannot return null from a non-@Nullable component method");
        ZapiEpgDataSource zapiEpgDataSource5 = (ZapiEpgDataSource) zapiEpgDataSource4;
        ContentResolver contentResolver6 = appComponent.getContentResolver();
        Preconditions.checkNotNull(contentResolver6, "Cannot return null from a non-@Nullable component method");
        ContentResolver contentResolver7 = (ContentResolver) contentResolver6;
        GsonProvider gsonProvider3 = new GsonProvider();
        ChannelData.Factory channelDataFactory3 = new ChannelData.Factory();
        ChannelCursorReader channelCursorReader3 = new ChannelCursorReader(gsonProvider3, channelDataFactory3);
        ChannelDataRepository channelDataRepository2 = new ChannelDataRepository(contentResolver7, channelCursorReader3);
        RecordingRepository recordingRepository4 = appComponent.getPlayerSettings();
        Preconditions.checkNotNull(recordingRepository4, "Cannot return null from a non-@Nullable component method");
        RecordingRepository recordingRepository5 = (RecordingRepository) recordingRepository4;
        RecallPolicy recallPolicy4 = appComponent.getClock();
        Preconditions.checkNotNull(recallPolicy4, "Cannot return null from a non-@Nullable component method");
        RecallPolicy recallPolicy5 = (RecallPolicy) recallPolicy4;
        ThumbnailUrlBuilder thumbnailUrlBuilder3 = thumbnailUrlBuilderProvider.get();
        NetworkMonitor networkMonitor18 = appComponent.getCacheStore();
        Preconditions.checkNotNull(networkMonitor18, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor19 = (NetworkMonitor) networkMonitor18;
        SessionStore sessionStore10 = appComponent.getChannelRepository();
        Preconditions.checkNotNull(sessionStore10, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore11 = (SessionStore) sessionStore10;
        NetworkMonitor networkMonitor20 = appComponent.getCacheStore();
        Preconditions.checkNotNull(networkMonitor20, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor21 = (NetworkMonitor) networkMonitor20;
        ChannelQualityProvider channelQualityProvider6 = new ChannelQualityProvider(networkMonitor21);
        ChannelLogoUrlBuilder channelLogoUrlBuilder3 = new ChannelLogoUrlBuilder(sessionStore11, channelQualityProvider6);
        NetworkMonitor networkMonitor22 = appComponent.getCacheStore();
        Preconditions.checkNotNull(networkMonitor22, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor23 = (NetworkMonitor) networkMonitor22;
        ChannelQualityProvider channelQualityProvider7 = new ChannelQualityProvider(networkMonitor23);
        ChannelAvailabilityChecker channelAvailabilityChecker3 = new ChannelAvailabilityChecker(channelQualityProvider7);
        RecordingActionsProvider recordingActionsProvider4 = appComponent.getTvGuideStore();
        Preconditions.checkNotNull(recordingActionsProvider4, "Cannot return null from a non-@Nullable component method");
        RecordingActionsProvider recordingActionsProvider5 = (RecordingActionsProvider) recordingActionsProvider4;
        app.util2.DateFormatter dateFormatter4 = appComponent.localeProvider();
        Preconditions.checkNotNull(dateFormatter4, "Cannot return null from a non-@Nullable component method");
        app.util2.DateFormatter dateFormatter5 = dateFormatter4;
        // The upcoming repository is the third of the same-shaped blocks. It also has its own
        // channel repository and item factory.
        ProgramSearchRepository programSearchRepository4 = fragmentModule3.provideUpcomingProgramSearchRepository(zapiRequests9, zapiEpgDataSource5, channelDataRepository2, recordingRepository5, new ProgramItemFactory(recallPolicy5, thumbnailUrlBuilder3, networkMonitor19, channelLogoUrlBuilder3, channelAvailabilityChecker3, recordingActionsProvider5, dateFormatter5));
        Preconditions.checkNotNull(programSearchRepository4, "Cannot return null from a non-@Nullable @Provides method");
        ProgramSearchRepository programSearchRepository5 = (ProgramSearchRepository) programSearchRepository4;
        // Unlike the program repositories, the recording search source comes from a field
        // provider. Its lifetime is set wherever that provider was built.
        RecordingSearchDataSource recordingSearchDataSource = recordingSearchDataSourceProvider.get();
        VodApi vodApi = appComponent.getVodHub();
        Preconditions.checkNotNull(vodApi, "Cannot return null from a non-@Nullable component method");
        VodApi vodApi1 = (VodApi) vodApi;
        SessionStore sessionStore12 = appComponent.getChannelRepository();
        Preconditions.checkNotNull(sessionStore12, "Cannot return null from a non-@Nullable component method");
        SessionStore sessionStore13 = (SessionStore) sessionStore12;
        VodStatusRepository vodStatusRepository = appComponent.getVodCatalog();
        Preconditions.checkNotNull(vodStatusRepository, "Cannot return null from a non-@Nullable component method");
        VodStatusRepository vodStatusRepository1 = (VodStatusRepository) vodStatusRepository;
        ThumbnailUrlBuilder thumbnailUrlBuilder4 = thumbnailUrlBuilderProvider.get();
        ProgramTimeFormatter programTimeFormatter = appComponent.getDeviceInfo();
        Preconditions.checkNotNull(programTimeFormatter, "Cannot return null from a non-@Nullable component method");
        ProgramTimeFormatter programTimeFormatter1 = (ProgramTimeFormatter) programTimeFormatter;
        ThumbnailUrlBuilder thumbnailUrlBuilder5 = thumbnailUrlBuilderProvider.get();
        StringResolver stringResolver2 = appComponent.getStringResolver();
        Preconditions.checkNotNull(stringResolver2, "Cannot return null from a non-@Nullable component method");
        StringResolver stringResolver3 = (StringResolver) stringResolver2;
        ProgramTimeFormatter programTimeFormatter2 = appComponent.getDeviceInfo();
        Preconditions.checkNotNull(programTimeFormatter2, "Cannot return null from a non-@Nullable component method");
        ProgramTimeFormatter programTimeFormatter3 = (ProgramTimeFormatter) programTimeFormatter2;
        AppSettings appPreferences = appComponent.getBootstrapper();
        Preconditions.checkNotNull(appPreferences, "Cannot return null from a non-@Nullable component method");
        AppSettings appPreferences1 = appPreferences;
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
        app.util2.DateFormatter dateFormatter6 = appComponent.localeProvider();
        Preconditions.checkNotNull(dateFormatter6, "Cannot return null from a non-@Nullable component method");
        MainActivityMembersInjector.injectDateFormatter(fragment, dateFormatter6);
        DefaultAppConfig defaultAppConfig = appComponent.getNavigator();
        Preconditions.checkNotNull(defaultAppConfig, "Cannot return null from a non-@Nullable component method");
        // The DefaultAppConfig from the main component is set as the member the injector calls
        // feature toggles.
        MainActivityMembersInjector.injectFeatureToggles(fragment, (DefaultAppConfig) defaultAppConfig);
        DialogHelper dialogHelper = appComponent.getUserRepository();
        Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
        MainActivityMembersInjector.injectDialogFactory(fragment, (DialogHelper) dialogHelper);
        // Each injected fragment gets its own new adapter instance.
        MainActivityMembersInjector.injectSearchResultsAdapter(fragment, new SearchResultsAdapter());
        NetworkMonitor networkMonitor24 = appComponent.getCacheStore();
        Preconditions.checkNotNull(networkMonitor24, "Cannot return null from a non-@Nullable component method");
        NetworkMonitor networkMonitor25 = (NetworkMonitor) networkMonitor24;
        ChannelQualityProvider channelQualityProvider8 = new ChannelQualityProvider(networkMonitor25);
        // This availability checker is a separate instance from the one inside channel search and
        // from those inside each ProgramItemFactory. Each has its own ChannelQualityProvider.
        MainActivityMembersInjector.injectChannelAvailabilityChecker(fragment, new ChannelAvailabilityChecker(channelQualityProvider8));
        return fragment;
    }
	private javax.inject.Provider<PlaybackSession> playbackSessionProvider;
	private javax.inject.Provider<TeaserCollectionZapiDataSource> teaserCollectionDataSourceProvider;
	private javax.inject.Provider<LiveProgressTimePresenter> liveProvider;

	/**
	 * Adapts a single AppComponent getter to javax.inject.Provider. get() calls the getter again
	 * on every call and keeps no result, so callers see whatever the component returns at that
	 * moment. The other nested providers below follow the same rule for their own getter.
	 */
	private static class DateFormatterProvider implements javax.inject.Provider<DateFormatter> {
		private final MainComponent component;

		DateFormatterProvider(MainComponent component) {
			this.component = component;
		}

		@Override
		public DateFormatter get() {
			// A null from the component becomes a NullPointerException carrying this message.
			// Callers of get() therefore never receive null; they get an exception instead.
			DateFormatter dateFormatter = component.getWatchRepository();
			Preconditions.checkNotNull(
				dateFormatter,
				"Cannot return null from a non-@Nullable component method"
			);
			return dateFormatter;
		}
	}

	/**
	 * Each get() goes back to component.getPlayServicesChecker(). A null result throws rather than
	 * being returned.
	 */
	private static class PlayServicesCheckerProvider implements javax.inject.Provider<PlayServicesChecker> {
		private final MainComponent component;

		PlayServicesCheckerProvider(MainComponent component) {
			this.component = component;
		}

		@Override
		public PlayServicesChecker get() {
			PlayServicesChecker playServicesChecker = component.getPlayServicesChecker();
			Preconditions.checkNotNull(
				playServicesChecker,
				"Cannot return null from a non-@Nullable component method"
			);
			return playServicesChecker;
		}
	}

	/**
	 * Sets only the four members that every fragment from BaseFragmentMembersInjector takes. The
	 * same instance is returned, so callers can chain the call.
	 */
	private RecordingsUpsellFragment injectRecordingsUpsellFragment(RecordingsUpsellFragment instance) {
		// The steps run strictly one after another. If the logger getter returns null, analytics,
		// broadcast manager and settings are already set on the instance when the exception leaves
		// this method.
		AnalyticsTracker analyticsTracker = appComponent2.getNetworkState();
		Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
		LocalBroadcastHelper broadcastHelper = appComponent2.getSharedPrefs();
		Preconditions.checkNotNull(broadcastHelper, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectBroadcastManager(instance, broadcastHelper);
		LeakCanaryController leakCanaryController = appComponent2.getStreamConfig();
		Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
		Logger logger = appComponent2.getCrashReporter();
		Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectLogger(instance, logger);
		return instance;
	}

	// Builds the teaser mappers, the teaser collection repository and its presenter for the hub content screen.
	private HubContentFragment injectHubContentFragment(HubContentFragment instance) {
		// The base fragment members are set first. If a later getter returns null, the fragment is
		// left partly injected. For example, a null from getFeatureFlags throws after the four
		// base members are set but before any HubMembersInjector call runs, so the fragment gets
		// no teaser collection presenter.
		AnalyticsTracker analyticsTracker = appComponent2.getNetworkState();
		Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectAnalytics(instance, analyticsTracker);
		LocalBroadcastHelper broadcastHelper = appComponent2.getSharedPrefs();
		Preconditions.checkNotNull(broadcastHelper, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectBroadcastManager(instance, broadcastHelper);
		LeakCanaryController leakCanaryController = appComponent2.getStreamConfig();
		Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectSettings(instance, leakCanaryController);
		Logger logger = appComponent2.getCrashReporter();
		Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
		BaseFragmentMembersInjector.injectLogger(instance, logger);
		// The repository receives the provider itself, not an instance. When and how often get()
		// is called is left to TeaserCollectionRepository.
		javax.inject.Provider<TeaserCollectionZapiDataSource> dataSourceProvider = this.teaserCollectionDataSourceProvider;

		SessionStore sessionStore1 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(sessionStore1, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy1 = appComponent2.getClock();
		Preconditions.checkNotNull(recallPolicy1, "Cannot return null from a non-@Nullable component method");
		VersionChecker dateFormatter1 = appComponent2.getConfig();
		Preconditions.checkNotNull(dateFormatter1, "Cannot return null from a non-@Nullable component method");
		// A separate get() is made for each factory below. Factories share a builder only if
		// thumbnailUrlBuilderProvider returns the same object on each call.
		ThumbnailUrlBuilder thumbnailUrlBuilder1 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore1 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(logoSessionStore1, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor1 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(logoNetworkMonitor1, "Cannot return null from a non-@Nullable component method");
		// Every teaser factory below gets its own ChannelQualityProvider, ChannelLogoUrlBuilder
		// and ChannelAvailabilityChecker, built with new. None of these three objects is shared
		// between factories, or between the logo and availability paths of the same factory.
		// Whether the SessionStore and NetworkMonitor inside them are shared depends on what
		// appComponent2 returns.
		ChannelQualityProvider logoQualityProvider1 = new ChannelQualityProvider(logoNetworkMonitor1);
		ChannelLogoUrlBuilder channelLogoUrlBuilder1 = new ChannelLogoUrlBuilder(logoSessionStore1, logoQualityProvider1);
		RecordingActionsProvider recordingStatusProvider = appComponent2.getTvGuideStore();
		Preconditions.checkNotNull(recordingStatusProvider, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor availabilityNetworkMonitor1 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(availabilityNetworkMonitor1, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider1 = new ChannelQualityProvider(availabilityNetworkMonitor1);
		ChannelAvailabilityChecker availabilityChecker1 = new ChannelAvailabilityChecker(availabilityQualityProvider1);
		// RecordingTeaserConverter and HubTeaserConverter are the only factories that also take a
		// NetworkMonitor directly, in addition to the ones wrapped inside their quality providers.
		NetworkMonitor networkMonitor1 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(networkMonitor1, "Cannot return null from a non-@Nullable component method");
		// Each converter constructor is positional. The arguments must follow the constructor's
		// parameter order, and the
		// SessionStore/RecallPolicy/DateFormatter/thumbnail/logo/availability prefix is the same
		// for every factory here.
		ProgramTeaserMapper recordingTeaserConverter = new ProgramTeaserMapper(sessionStore1, recallPolicy1, dateFormatter1, thumbnailUrlBuilder1, channelLogoUrlBuilder1, recordingStatusProvider, availabilityChecker1, networkMonitor1);

		SessionStore sessionStore2 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(sessionStore2, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy2 = appComponent2.getClock();
		Preconditions.checkNotNull(recallPolicy2, "Cannot return null from a non-@Nullable component method");
		VersionChecker dateFormatter2 = appComponent2.getConfig();
		Preconditions.checkNotNull(dateFormatter2, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder2 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore2 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(logoSessionStore2, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor2 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(logoNetworkMonitor2, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider2 = new ChannelQualityProvider(logoNetworkMonitor2);
		ChannelLogoUrlBuilder channelLogoUrlBuilder2 = new ChannelLogoUrlBuilder(logoSessionStore2, logoQualityProvider2);
		NetworkMonitor availabilityNetworkMonitor2 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(availabilityNetworkMonitor2, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider2 = new ChannelQualityProvider(availabilityNetworkMonitor2);
		ChannelAvailabilityChecker availabilityChecker2 = new ChannelAvailabilityChecker(availabilityQualityProvider2);
		ProgramTeaserConverter programTeaserConverter = new ProgramTeaserConverter(sessionStore2, recallPolicy2, dateFormatter2, thumbnailUrlBuilder2, channelLogoUrlBuilder2, availabilityChecker2);

		SessionStore sessionStore3 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(sessionStore3, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy3 = appComponent2.getClock();
		Preconditions.checkNotNull(recallPolicy3, "Cannot return null from a non-@Nullable component method");
		VersionChecker dateFormatter3 = appComponent2.getConfig();
		Preconditions.checkNotNull(dateFormatter3, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder3 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore3 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(logoSessionStore3, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor3 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(logoNetworkMonitor3, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider3 = new ChannelQualityProvider(logoNetworkMonitor3);
		ChannelLogoUrlBuilder channelLogoUrlBuilder3 = new ChannelLogoUrlBuilder(logoSessionStore3, logoQualityProvider3);
		NetworkMonitor availabilityNetworkMonitor3 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(availabilityNetworkMonitor3, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider3 = new ChannelQualityProvider(availabilityNetworkMonitor3);
		ChannelAvailabilityChecker availabilityChecker3 = new ChannelAvailabilityChecker(availabilityQualityProvider3);
		AvodTeaserFactory avodTeaserFactory = new AvodTeaserFactory(sessionStore3, recallPolicy3, dateFormatter3, thumbnailUrlBuilder3, channelLogoUrlBuilder3, availabilityChecker3);

		SessionStore sessionStore4 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(sessionStore4, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy4 = appComponent2.getClock();
		Preconditions.checkNotNull(recallPolicy4, "Cannot return null from a non-@Nullable component method");
		VersionChecker dateFormatter4 = appComponent2.getConfig();
		Preconditions.checkNotNull(dateFormatter4, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder4 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore4 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(logoSessionStore4, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor4 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(logoNetworkMonitor4, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider4 = new ChannelQualityProvider(logoNetworkMonitor4);
		ChannelLogoUrlBuilder channelLogoUrlBuilder4 = new ChannelLogoUrlBuilder(logoSessionStore4, logoQualityProvider4);
		NetworkMonitor availabilityNetworkMonitor4 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(availabilityNetworkMonitor4, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider4 = new ChannelQualityProvider(availabilityNetworkMonitor4);
		ChannelAvailabilityChecker availabilityChecker4 = new ChannelAvailabilityChecker(availabilityQualityProvider4);
		DefaultTeaserFactory defaultTeaserFactory = new DefaultTeaserFactory(sessionStore4, recallPolicy4, dateFormatter4, thumbnailUrlBuilder4, channelLogoUrlBuilder4, availabilityChecker4);

		SessionStore sessionStore5 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(sessionStore5, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy5 = appComponent2.getClock();
		Preconditions.checkNotNull(recallPolicy5, "Cannot return null from a non-@Nullable component method");
		VersionChecker dateFormatter5 = appComponent2.getConfig();
		Preconditions.checkNotNull(dateFormatter5, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder5 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore5 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(logoSessionStore5, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor5 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(logoNetworkMonitor5, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider5 = new ChannelQualityProvider(logoNetworkMonitor5);
		ChannelLogoUrlBuilder channelLogoUrlBuilder5 = new ChannelLogoUrlBuilder(logoSessionStore5, logoQualityProvider5);
		NetworkMonitor availabilityNetworkMonitor5 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(availabilityNetworkMonitor5, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider5 = new ChannelQualityProvider(availabilityNetworkMonitor5);
		ChannelAvailabilityChecker availabilityChecker5 = new ChannelAvailabilityChecker(availabilityQualityProvider5);
		RecordingTeaserConverter tvMetaChannelTeaserFactory = new RecordingTeaserConverter(sessionStore5, recallPolicy5, dateFormatter5, thumbnailUrlBuilder5, channelLogoUrlBuilder5, availabilityChecker5);

		SessionStore sessionStore6 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(sessionStore6, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy6 = appComponent2.getClock();
		Preconditions.checkNotNull(recallPolicy6, "Cannot return null from a non-@Nullable component method");
		VersionChecker dateFormatter6 = appComponent2.getConfig();
		Preconditions.checkNotNull(dateFormatter6, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder6 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore6 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(logoSessionStore6, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor6 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(logoNetworkMonitor6, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider6 = new ChannelQualityProvider(logoNetworkMonitor6);
		ChannelLogoUrlBuilder channelLogoUrlBuilder6 = new ChannelLogoUrlBuilder(logoSessionStore6, logoQualityProvider6);
		NetworkMonitor availabilityNetworkMonitor6 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(availabilityNetworkMonitor6, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider6 = new ChannelQualityProvider(availabilityNetworkMonitor6);
		ChannelAvailabilityChecker availabilityChecker6 = new ChannelAvailabilityChecker(availabilityQualityProvider6);
		// The VOD movie factory is the only one that needs a details view-state factory. This
		// needs its own thumbnail builder, string resolver, time formatter and status repository.
		ThumbnailUrlBuilder detailsThumbnailUrlBuilder = thumbnailUrlBuilderProvider.get();
		StringResolver stringResolver = appComponent2.getStringResolver();
		Preconditions.checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
		ProgramTimeFormatter programTimeFormatter = appComponent2.getDeviceInfo();
		Preconditions.checkNotNull(programTimeFormatter, "Cannot return null from a non-@Nullable component method");
		AppSettings detailsAppSettings = appComponent2.getBootstrapper();
		Preconditions.checkNotNull(detailsAppSettings, "Cannot return null from a non-@Nullable component method");
		// A fresh Clock for each VodStatusRepository. The details view-state factory and the movie
		// teaser factory each read status through their own repository and clock, not a shared
		// one.
		Clock detailsClock = new Clock();
		SubscriptionTerms detailsVodStatusRepository = new SubscriptionTerms(detailsAppSettings, detailsClock);
		VodMovieDetailsViewStateFactory detailsViewStateFactory = new VodMovieDetailsViewStateFactory(detailsThumbnailUrlBuilder, stringResolver, programTimeFormatter, detailsVodStatusRepository);
		AppSettings vodAppSettings = appComponent2.getBootstrapper();
		Preconditions.checkNotNull(vodAppSettings, "Cannot return null from a non-@Nullable component method");
		Clock vodClock = new Clock();
		// This is the second, independent VodStatusRepository. Any state it keeps is not visible
		// to the one inside detailsViewStateFactory.
		SubscriptionTerms vodStatusRepository = new SubscriptionTerms(vodAppSettings, vodClock);
		// This call takes the six common arguments, then the details factory, then the status
		// repository, in that order.
		app.feature.badge.map.VodMovieTeaserFactory vodMovieTeaserFactory = new app.feature.badge.map.VodMovieTeaserFactory(sessionStore6, recallPolicy6, dateFormatter6, thumbnailUrlBuilder6, channelLogoUrlBuilder6, availabilityChecker6, detailsViewStateFactory, vodStatusRepository);

		SessionStore sessionStore7 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(sessionStore7, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy7 = appComponent2.getClock();
		Preconditions.checkNotNull(recallPolicy7, "Cannot return null from a non-@Nullable component method");
		VersionChecker dateFormatter7 = appComponent2.getConfig();
		Preconditions.checkNotNull(dateFormatter7, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder7 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore7 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(logoSessionStore7, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor7 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(logoNetworkMonitor7, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider7 = new ChannelQualityProvider(logoNetworkMonitor7);
		ChannelLogoUrlBuilder channelLogoUrlBuilder7 = new ChannelLogoUrlBuilder(logoSessionStore7, logoQualityProvider7);
		NetworkMonitor availabilityNetworkMonitor7 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(availabilityNetworkMonitor7, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider7 = new ChannelQualityProvider(availabilityNetworkMonitor7);
		ChannelAvailabilityChecker availabilityChecker7 = new ChannelAvailabilityChecker(availabilityQualityProvider7);
		SeriesTeaserMapper seriesTeaserMapper = new SeriesTeaserMapper(sessionStore7, recallPolicy7, dateFormatter7, thumbnailUrlBuilder7, channelLogoUrlBuilder7, availabilityChecker7);

		SessionStore sessionStore8 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(sessionStore8, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy8 = appComponent2.getClock();
		Preconditions.checkNotNull(recallPolicy8, "Cannot return null from a non-@Nullable component method");
		VersionChecker dateFormatter8 = appComponent2.getConfig();
		Preconditions.checkNotNull(dateFormatter8, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder8 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore8 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(logoSessionStore8, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor8 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(logoNetworkMonitor8, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider8 = new ChannelQualityProvider(logoNetworkMonitor8);
		ChannelLogoUrlBuilder channelLogoUrlBuilder8 = new ChannelLogoUrlBuilder(logoSessionStore8, logoQualityProvider8);
		NetworkMonitor availabilityNetworkMonitor8 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(availabilityNetworkMonitor8, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider8 = new ChannelQualityProvider(availabilityNetworkMonitor8);
		ChannelAvailabilityChecker availabilityChecker8 = new ChannelAvailabilityChecker(availabilityQualityProvider8);
		NetworkMonitor networkMonitor8 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(networkMonitor8, "Cannot return null from a non-@Nullable component method");
		TvMetaChannelTeaserFactory hubTeaserConverter = new TvMetaChannelTeaserFactory(sessionStore8, recallPolicy8, dateFormatter8, thumbnailUrlBuilder8, channelLogoUrlBuilder8, availabilityChecker8, networkMonitor8);

		SessionStore sessionStore9 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(sessionStore9, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy9 = appComponent2.getClock();
		Preconditions.checkNotNull(recallPolicy9, "Cannot return null from a non-@Nullable component method");
		VersionChecker dateFormatter9 = appComponent2.getConfig();
		Preconditions.checkNotNull(dateFormatter9, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder9 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore9 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(logoSessionStore9, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor9 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(logoNetworkMonitor9, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider9 = new ChannelQualityProvider(logoNetworkMonitor9);
		ChannelLogoUrlBuilder channelLogoUrlBuilder9 = new ChannelLogoUrlBuilder(logoSessionStore9, logoQualityProvider9);
		NetworkMonitor availabilityNetworkMonitor9 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(availabilityNetworkMonitor9, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider9 = new ChannelQualityProvider(availabilityNetworkMonitor9);
		ChannelAvailabilityChecker availabilityChecker9 = new ChannelAvailabilityChecker(availabilityQualityProvider9);
		app.feature.badge.map.VodSeriesTeaserFactory vodSeriesTeaserFactory = new app.feature.badge.map.VodSeriesTeaserFactory(sessionStore9, recallPolicy9, dateFormatter9, thumbnailUrlBuilder9, channelLogoUrlBuilder9, availabilityChecker9);

		SessionStore sessionStore10 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(sessionStore10, "Cannot return null from a non-@Nullable component method");
		RecallPolicy recallPolicy10 = appComponent2.getClock();
		Preconditions.checkNotNull(recallPolicy10, "Cannot return null from a non-@Nullable component method");
		VersionChecker dateFormatter10 = appComponent2.getConfig();
		Preconditions.checkNotNull(dateFormatter10, "Cannot return null from a non-@Nullable component method");
		ThumbnailUrlBuilder thumbnailUrlBuilder10 = thumbnailUrlBuilderProvider.get();
		SessionStore logoSessionStore10 = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(logoSessionStore10, "Cannot return null from a non-@Nullable component method");
		NetworkMonitor logoNetworkMonitor10 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(logoNetworkMonitor10, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider logoQualityProvider10 = new ChannelQualityProvider(logoNetworkMonitor10);
		ChannelLogoUrlBuilder channelLogoUrlBuilder10 = new ChannelLogoUrlBuilder(logoSessionStore10, logoQualityProvider10);
		NetworkMonitor availabilityNetworkMonitor10 = appComponent2.getCacheStore();
		Preconditions.checkNotNull(availabilityNetworkMonitor10, "Cannot return null from a non-@Nullable component method");
		ChannelQualityProvider availabilityQualityProvider10 = new ChannelQualityProvider(availabilityNetworkMonitor10);
		ChannelAvailabilityChecker availabilityChecker10 = new ChannelAvailabilityChecker(availabilityQualityProvider10);
		HubTeaserConverter programTeaserMapper = new HubTeaserConverter(sessionStore10, recallPolicy10, dateFormatter10, thumbnailUrlBuilder10, channelLogoUrlBuilder10, availabilityChecker10);

		// The ten factories are passed by position. Reordering them here, or in the constructor,
		// changes which factory the dispatcher holds in each slot.
		TeaserFactoryDispatcher teaserFactoryDispatcher = new TeaserFactoryDispatcher(recordingTeaserConverter, seriesTeaserMapper, avodTeaserFactory, programTeaserConverter, programTeaserMapper, vodMovieTeaserFactory, vodSeriesTeaserFactory, hubTeaserConverter, tvMetaChannelTeaserFactory, defaultTeaserFactory);
		// Read of the companion object; the value itself is not used.
		Object companion = ChannelDataRepository.Companion;
		// The channel repository is built for this fragment from the app's ContentResolver. Its
		// GsonProvider, cursor reader and row mapper are all new, so none of them are shared with
		// other fragments.
		ContentResolver contentResolver = appComponent2.getContentResolver();
		Preconditions.checkNotNull(contentResolver, "Cannot return null from a non-@Nullable component method");
		GsonProvider gsonProvider = new GsonProvider();
		ChannelData.Factory channelCursorReader = new ChannelData.Factory();
		ChannelCursorReader channelRowMapper = new ChannelCursorReader(gsonProvider, channelCursorReader);
		ChannelDataRepository channelDataRepository = new ChannelDataRepository(contentResolver, channelRowMapper);
		RecordingRepository zapiRecordingDataSource = appComponent2.getPlayerSettings();
		Preconditions.checkNotNull(zapiRecordingDataSource, "Cannot return null from a non-@Nullable component method");
		WatchManager watchManager = appComponent2.getApiService();
		Preconditions.checkNotNull(watchManager, "Cannot return null from a non-@Nullable component method");
		LocalRecordingRepository localRecordingRepository = appComponent2.getLocalRecordingStore();
		Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
		// Recording teasers combine three sources: server recordings, the watch manager and local
		// recordings.
		RecordingPlayingSource recordingTeaserDataSource = new RecordingPlayingSource(zapiRecordingDataSource, watchManager, localRecordingRepository);
		SessionStore availabilitySessionStore = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(availabilitySessionStore, "Cannot return null from a non-@Nullable component method");
		// The availability filter reads its state only from the SessionStore passed here.
		SeriesRecordingActiveUseCase recordingAvailabilityChecker = new SeriesRecordingActiveUseCase(availabilitySessionStore);
		hub.teasercollection.SeriesRecordingStatusFetcher recordingTeaserFilter = new hub.teasercollection.SeriesRecordingStatusFetcher(recordingAvailabilityChecker);
		// A new tracker on every injection. Removed-teaser state is never carried over from
		// another fragment or from an earlier injection of this one.
		RemovedTeaserStateTracker removedTeaserStateTracker = new RemovedTeaserStateTracker();
		VodStatusRepository vodSubscriptionRepository = appComponent2.getVodCatalog();
		Preconditions.checkNotNull(vodSubscriptionRepository, "Cannot return null from a non-@Nullable component method");
		// This LocalRecordingRepository is fetched separately from the one given to
		// recordingTeaserDataSource. The two are the same object only if the component returns the
		// same instance on each call.
		LocalRecordingRepository teaserLocalRecordingRepository = appComponent2.getLocalRecordingStore();
		Preconditions.checkNotNull(teaserLocalRecordingRepository, "Cannot return null from a non-@Nullable component method");
		LocalRecordingTeaserMapper localRecordingTeaserMapper = new LocalRecordingTeaserMapper();
		ThumbnailUrlBuilder hubThumbnailUrlBuilder = thumbnailUrlBuilderProvider.get();
		HubTeaserMapper hubTeaserMapper = new HubTeaserMapper(hubThumbnailUrlBuilder);
		DefaultAppConfig featureFlags = appComponent2.getNavigator();
		Preconditions.checkNotNull(featureFlags, "Cannot return null from a non-@Nullable component method");
		// The constructor is positional, with eleven arguments whose order must match
		// TeaserCollectionRepository. The first argument is the provider, not a data source
		// instance.
		hub.teasercollection.TeaserCollectionBuilder teaserCollectionRepository = new hub.teasercollection.TeaserCollectionBuilder(dataSourceProvider, teaserFactoryDispatcher, channelDataRepository, recordingTeaserDataSource, recordingTeaserFilter, removedTeaserStateTracker, vodSubscriptionRepository, teaserLocalRecordingRepository, localRecordingTeaserMapper, hubTeaserMapper, featureFlags);
		// A new DelayedRunner for each presenter, so work scheduled by one hub fragment's
		// presenter is held in a runner no other fragment uses.
		DelayedRunner delayedRunner = new DelayedRunner();
		AnalyticsTracker presenterAnalyticsTracker = appComponent2.getNetworkState();
		Preconditions.checkNotNull(presenterAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
		ZapiClient zapiClient = appComponent2.getApiProvider();
		Preconditions.checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
		ZapiApi zapiService = appComponent2.getZapiService();
		Preconditions.checkNotNull(zapiService, "Cannot return null from a non-@Nullable component method");
		AppSettings repositoryAppSettings = appComponent2.getBootstrapper();
		Preconditions.checkNotNull(repositoryAppSettings, "Cannot return null from a non-@Nullable component method");
		RecordingRepository repositoryDataSource = appComponent2.getPlayerSettings();
		Preconditions.checkNotNull(repositoryDataSource, "Cannot return null from a non-@Nullable component method");
		// This RecordingRepository is built here with new and its own exception mapper. It is a
		// separate object from anything held in recordingRepositoryProvider, and it exists only to
		// back recordingActionsUseCase.
		ZapiExceptionMapper zapiExceptionMapper = new ZapiExceptionMapper();
		SessionStore repositorySessionStore = appComponent2.getChannelRepository();
		Preconditions.checkNotNull(repositorySessionStore, "Cannot return null from a non-@Nullable component method");
		AnalyticsTracker repositoryAnalyticsTracker = appComponent2.getNetworkState();
		Preconditions.checkNotNull(repositoryAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
		SeriesRecordingRepository recordingRepository = new SeriesRecordingRepository(zapiClient, zapiService, repositoryAppSettings, repositoryDataSource, zapiExceptionMapper, repositorySessionStore, repositoryAnalyticsTracker);
		// The presenter, the recording repository and the actions use case each fetch the
		// analytics tracker separately. They share one tracker only if the component returns the
		// same instance each time.
		AnalyticsTracker actionsAnalyticsTracker = appComponent2.getNetworkState();
		Preconditions.checkNotNull(actionsAnalyticsTracker, "Cannot return null from a non-@Nullable component method");
		RemoveRecordingsUseCase recordingActionsUseCase = new RemoveRecordingsUseCase(recordingRepository, actionsAnalyticsTracker);
		StringResolver titleStringResolver = appComponent2.getStringResolver();
		Preconditions.checkNotNull(titleStringResolver, "Cannot return null from a non-@Nullable component method");
		TeaserCollectionTitleMapper teaserCollectionTitleMapper = new TeaserCollectionTitleMapper(titleStringResolver);
		// The presenter is injected as one finished instance, so the fragment holds exactly one
		// presenter from this call. It is created only after every dependency above has passed its
		// null check.
		HubMembersInjector.injectHubRecordingsPresenterFactory(instance, new hub.teasercollection.HubRecordingsPresenterFactory(teaserCollectionRepository, delayedRunner, presenterAnalyticsTracker, recordingActionsUseCase, teaserCollectionTitleMapper));
		// These members are given as providers, so the fragment calls get() itself whenever it
		// needs a presenter or dialog. How many instances that yields depends on the provider's
		// scope, not on this method.
		HubMembersInjector.injectLiveProgressTimePresenterProvider(instance, liveProvider);
		HubMembersInjector.injectRecordingPresenterProvider(instance, liveViewProvider);
		// Unlike the provider-typed members, the thumbnail builder is resolved once here. The
		// fragment keeps that single instance.
		HubMembersInjector.injectThumbnailUrlBuilder(instance, thumbnailUrlBuilderProvider.get());
		HubMembersInjector.injectFilterAndSortDialogProvider(instance, hubOptionsAdapterProvider);
		// The version checker, time formatter and toast factory are checked for null and injected
		// one by one, in that order. A null from any of them leaves the members after it unset.
		DialogHelper versionChecker = appComponent2.getUserRepository();
		Preconditions.checkNotNull(versionChecker, "Cannot return null from a non-@Nullable component method");
		HubMembersInjector.injectDialogHelper(instance, versionChecker);
		ProgramTimeFormatter fragmentTimeFormatter = appComponent2.getDeviceInfo();
		Preconditions.checkNotNull(fragmentTimeFormatter, "Cannot return null from a non-@Nullable component method");
		HubMembersInjector.injectProgramTimeFormatter(instance, fragmentTimeFormatter);
		ToastFactory toastFactory = appComponent2.getUserSession();
		Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
		HubMembersInjector.injectToastFactory(instance, toastFactory);
		// The same fragment object is returned with its members set. No copy is made.
		return instance;
	}



  /**
   * Each nested provider below holds the MainComponent and defers the lookup until get(). Nothing
   * is cached here, so every get() asks the component again. A null result throws at get() time,
   * not at construction.
   */
  /**
   * Supplies the ZapiApi from MainComponent.zapiService(), with the same fail-on-null rule.
   */
  private static class ApiProvider implements Provider<ZapiApi> {
    private final MainComponent component;

    ApiProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ZapiApi get() {
      ZapiApi apiProvider = component.getServiceFactory();
      Preconditions.checkNotNull(apiProvider, "Cannot return null from a non-@Nullable component method");
      return apiProvider;
    }
  }

  /**
   * Sets every injectable field on the given fragment and returns the same instance. Any null from
   * appComponent throws a NullPointerException carrying the message shown, so injection fails at
   * this call rather than at first use.
   */
  private DrillDownFragment2 injectDrillDownFragment2(DrillDownFragment2 instance) {
    // Base fragment members are set before the row members. If any later checkNotNull throws, the
    // fragment is left with only the base fields set.
    BaseFragmentMembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(
        instance,
        Preconditions.checkNotNull(appComponent.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectSettings(
        instance,
        Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(
        instance,
        Preconditions.checkNotNull(appComponent.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
    // Each of the five use cases gets its own SeriesRecordingRepository and ZapiExceptionMapper,
    // so no repository instance is shared between them. The presenter is also built fresh, so
    // every fragment passed in gets its own object graph here.
    RowMembersInjector.injectProgramRecordingPresenter(
        instance,
        new com.lanvonex.mobile.drilldown.ProgramRecordingPresenter(
            new RecordingStateUseCase(
                new SeriesRecordingRepository(
                    Preconditions.checkNotNull(appComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getServiceFactory(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getBootstrapper(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getPlayerSettings(), "Cannot return null from a non-@Nullable component method"),
                    new ZapiExceptionMapper(),
                    Preconditions.checkNotNull(appComponent.dataStore(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"))),
            new ZapiExceptionMapper(),
            new RecordingInfoUseCase(
                new SeriesRecordingRepository(
                    Preconditions.checkNotNull(appComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getServiceFactory(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getBootstrapper(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getPlayerSettings(), "Cannot return null from a non-@Nullable component method"),
                    new ZapiExceptionMapper(),
                    Preconditions.checkNotNull(appComponent.dataStore(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"))),
            new RemoveLocalRecordingUseCase(
                Preconditions.checkNotNull(appComponent.getLocalRecordingStore(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method")),
            new StopSeriesRecordingUseCase(
                new SeriesRecordingRepository(
                    Preconditions.checkNotNull(appComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getServiceFactory(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getBootstrapper(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getPlayerSettings(), "Cannot return null from a non-@Nullable component method"),
                    new ZapiExceptionMapper(),
                    Preconditions.checkNotNull(appComponent.dataStore(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"))),
            new RecordingByTeaserUseCase(
                new SeriesRecordingRepository(
                    Preconditions.checkNotNull(appComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getServiceFactory(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getBootstrapper(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getPlayerSettings(), "Cannot return null from a non-@Nullable component method"),
                    new ZapiExceptionMapper(),
                    Preconditions.checkNotNull(appComponent.dataStore(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"))),
            new CancelRecordingUseCase(
                new SeriesRecordingRepository(
                    Preconditions.checkNotNull(appComponent.getApiProvider(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getServiceFactory(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getBootstrapper(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getPlayerSettings(), "Cannot return null from a non-@Nullable component method"),
                    new ZapiExceptionMapper(),
                    Preconditions.checkNotNull(appComponent.dataStore(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"))));
    // TeaserTrackingFactory is created new per injection and takes no dependencies.
    RowMembersInjector.injectTeaserTrackingFactory(instance, new TeaserTrackingFactory());
    RowMembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
    RowMembersInjector.injectDialogHelper(
        instance,
        Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
    // User settings and the session come from separate component methods, and each is null-checked
    // on its own.
    RowMembersInjector.injectUserSettings(
        instance,
        Preconditions.checkNotNull(appComponent.getUserSettings(), "Cannot return null from a non-@Nullable component method"));
    RowMembersInjector.injectSession(
        instance,
        Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Sets the base, overlay and trailer members on the given fragment, in that order, and returns
   * the same instance. A null from any component method aborts with a NullPointerException after
   * the earlier members are already set.
   */
  private VodMovieDetailFragment injectVodMovieDetailFragment(VodMovieDetailFragment instance) {
    BaseFragmentMembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(appComponent.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(
        instance,
        Preconditions.checkNotNull(appComponent.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectSettings(
        instance,
        Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(
        instance,
        Preconditions.checkNotNull(appComponent.getCrashReporter(), "Cannot return null from a non-@Nullable component method"));
    // The overlay member is set after the base members and before the trailer members.
    OverlayFragmentMembersInjector.injectAppConfig(
        instance,
        Preconditions.checkNotNull(appComponent.appConfig(), "Cannot return null from a non-@Nullable component method"));
    // The view-state factory and the presenter each get a separate SubscriptionTerms with its own
    // Clock; neither holds a reference to the other's instance.
    TrailerMembersInjector.injectInfo(
        instance,
        new com.lanvonex.core.component.hub.vod.detail.MovieDetailsPresenter(
            new com.lanvonex.core.component.hub.vod.detail.VodMovieDetailsLoader(
                new com.lanvonex.core.component.hub.vod.detail.VodMovieDetailsViewStateFactory(
                    thumbnailUrlBuilderProvider.get(),
                    Preconditions.checkNotNull(appComponent.getStringResolver(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.getDeviceInfo(), "Cannot return null from a non-@Nullable component method"),
                    new com.lanvonex.core.component.hub.vod.factory.SubscriptionTerms(
                        Preconditions.checkNotNull(appComponent.getBootstrapper(), "Cannot return null from a non-@Nullable component method"),
                        new Clock())),
                Preconditions.checkNotNull(appComponent.vodRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.getVodFavorites(), "Cannot return null from a non-@Nullable component method")),
            Preconditions.checkNotNull(appComponent.vodRepository(), "Cannot return null from a non-@Nullable component method"),
            new com.lanvonex.core.component.hub.vod.presenter.AddToWatchListUseCase(
                Preconditions.checkNotNull(appComponent.getVodFavorites(), "Cannot return null from a non-@Nullable component method")),
            new com.lanvonex.core.component.hub.vod.presenter.RemoveFromWatchListUseCase(
                Preconditions.checkNotNull(appComponent.getVodFavorites(), "Cannot return null from a non-@Nullable component method")),
            new com.lanvonex.core.component.hub.vod.orderflow.VodOrderUseCase(
                Preconditions.checkNotNull(appComponent.paymentRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.vodRepository(), "Cannot return null from a non-@Nullable component method")),
            new VodTrailerInfo.Factory(),
            new com.lanvonex.core.component.hub.vod.detail.ActionStateHolder(),
            new com.lanvonex.core.component.hub.vod.factory.SubscriptionTerms(
                Preconditions.checkNotNull(appComponent.getBootstrapper(), "Cannot return null from a non-@Nullable component method"),
                new Clock())));
    // The dialog helper is passed through TrailerMembersInjector.injectNetwork, the same instance
    // type the drill-down fragment gets through injectDialogHelper.
    TrailerMembersInjector.injectNetwork(
        instance,
        Preconditions.checkNotNull(appComponent.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
    TrailerMembersInjector.injectSession(
        instance,
        Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

    private Provider<androidx.fragment.app.FragmentManager> supportFragmentProvider;

    // Injects the hub screens, using the hub module for page loading.
    private final class HubComponentImpl implements HubComponent {
        private final HubModule hubModule;

        @Override
        public void inject(com.lanvonex.mobile.features.hub.HubFragment2 hubFragment) {
            injectHubFragment2(hubFragment);
        }

        private HubComponentImpl(HubModule hubModule) {
            // A null module fails here with NullPointerException, so the hub module methods used
            // during injection never run against a missing module.
            Preconditions.checkNotNull(hubModule);
            this.hubModule = hubModule;
        }

        @Override
        public void inject(HubSubMenuFragment hubSubMenuFragment) {
            // The fragment is filled in place, and nothing is returned to the caller.
            injectHubSubMenuFragment(hubSubMenuFragment);
        }

        /**
         * Fills a HubFragment2 through PageMembersInjector. Its page presenter loads the hub through
         * this component's HubModule, like the sub-menu's; the presenter, the view-holder factory
         * and the recordings-number presenter are built fresh per injection.
         */
        private com.lanvonex.mobile.features.hub.HubFragment2 injectHubFragment2(
                com.lanvonex.mobile.features.hub.HubFragment2 hubFragment) {
            MainComponent main = FragmentComponentImpl.this.mainComponent;
            BaseFragmentMembersInjector.injectAnalytics(hubFragment, Preconditions.checkNotNull(main.getNetworkState(),
                    "Cannot return null from a non-@Nullable component method"));
            BaseFragmentMembersInjector.injectBroadcastManager(hubFragment, Preconditions.checkNotNull(main.getSharedPrefs(),
                    "Cannot return null from a non-@Nullable component method"));
            BaseFragmentMembersInjector.injectSettings(hubFragment, Preconditions.checkNotNull(main.getStreamConfig(),
                    "Cannot return null from a non-@Nullable component method"));
            BaseFragmentMembersInjector.injectLogger(hubFragment, Preconditions.checkNotNull(main.getCrashReporter(),
                    "Cannot return null from a non-@Nullable component method"));
            com.lanvonex.mobile.hub.PageMembersInjector.injectHubPagePresenter(hubFragment, buildHubPagePresenter());
            com.lanvonex.mobile.hub.PageMembersInjector.injectHubViewHolderFactory(hubFragment,
                    new com.lanvonex.mobile.hub.HubViewHolderFactory(
                            FragmentComponentImpl.this.liveProgressTimePresenterProvider,
                            FragmentComponentImpl.this.recordingPresenterProvider,
                            Preconditions.checkNotNull(main.getDeviceInfo(),
                                    "Cannot return null from a non-@Nullable component method"),
                            FragmentComponentImpl.this.buildHubRecordingsPresenterFactory(),
                            new com.lanvonex.mobile.marquee.presenter.MarqueeTeaserPresenterFactory(
                                    new com.lanvonex.mobile.marquee.usecase.LoadMarqueeTeaserViewStateUseCase(
                                            new com.lanvonex.mobile.marquee.repository.MarqueeRepository(
                                                    FragmentComponentImpl.this.buildTeaserCollectionBuilder()))),
                            FragmentComponentImpl.this.publisherAdLoaderProvider));
            com.lanvonex.mobile.hub.PageMembersInjector.injectRecordingNumberPresenter(hubFragment,
                    new com.lanvonex.core.component.recording.recordingnumber.RecordingNumberPresenter(
                            new com.lanvonex.core.component.recording.recordingnumber.RecordingNumberRepository(
                                    Preconditions.checkNotNull(main.getPlayerSettings(),
                                            "Cannot return null from a non-@Nullable component method"),
                                    Preconditions.checkNotNull(main.getChannelRepository(),
                                            "Cannot return null from a non-@Nullable component method"),
                                    Preconditions.checkNotNull(main.getBootstrapper(),
                                            "Cannot return null from a non-@Nullable component method")),
                            Preconditions.checkNotNull(main.getStringResolver(),
                                    "Cannot return null from a non-@Nullable component method")));
            com.lanvonex.mobile.hub.PageMembersInjector.injectDialogHelper(hubFragment, Preconditions.checkNotNull(
                    main.getUserRepository(), "Cannot return null from a non-@Nullable component method"));
            com.lanvonex.mobile.hub.PageMembersInjector.injectRecordingSnackbar(hubFragment, Preconditions.checkNotNull(
                    main.getUserSettings(), "Cannot return null from a non-@Nullable component method"));
            com.lanvonex.mobile.hub.PageMembersInjector.injectAppSettings(hubFragment, Preconditions.checkNotNull(
                    main.getBootstrapper(), "Cannot return null from a non-@Nullable component method"));
            com.lanvonex.mobile.hub.PageMembersInjector.injectSessionStore(hubFragment, Preconditions.checkNotNull(
                    main.getChannelRepository(), "Cannot return null from a non-@Nullable component method"));
            com.lanvonex.mobile.hub.PageMembersInjector.injectAnalyticsTracker(hubFragment, Preconditions.checkNotNull(
                    main.getNetworkState(), "Cannot return null from a non-@Nullable component method"));
            com.lanvonex.mobile.hub.PageMembersInjector.injectTeaserTrackingFactory(hubFragment, new TeaserTrackingFactory());
            com.lanvonex.mobile.hub.PageMembersInjector.injectLocalBroadcastHelper(hubFragment, Preconditions.checkNotNull(
                    main.getSharedPrefs(), "Cannot return null from a non-@Nullable component method"));
            com.lanvonex.mobile.hub.PageMembersInjector.injectToastFactory(hubFragment, Preconditions.checkNotNull(
                    main.getUserSession(), "Cannot return null from a non-@Nullable component method"));
            return hubFragment;
        }

        /**
         * The hub page presenter of a HubFragment2: the page loads through this component's
         * HubModule (as for the sub-menu), with the recording use cases of this graph.
         */
        private app.adstate.HubPagePresenter buildHubPagePresenter() {
            MainComponent main = FragmentComponentImpl.this.mainComponent;
            PageRepository pageRepository = new PageRepository(
                    Preconditions.checkNotNull(main.getZapiService(), "Cannot return null from a non-@Nullable component method"),
                    new com.lanvonex.core.service.retrofit.ZapiErrorHandler(main.getBootstrapper(), main.getTrackingCookieManager(), main.getApiProvider()),
                    Preconditions.checkNotNull(main.getChannelRepository(), "Cannot return null from a non-@Nullable component method"));
            HubPageLoader pageLoader = Preconditions.checkNotNull(hubModule.createPageLoader(pageRepository,
                    new HubPageFactory(new HubViewStateFactory(Preconditions.checkNotNull(hubModule.createDataSource(),
                            "Cannot return null from a non-@Nullable @Provides method"))),
                    new ZapiExceptionMapper()), "Cannot return null from a non-@Nullable @Provides method");
            AppSettings appSettings = Preconditions.checkNotNull(main.getBootstrapper(),
                    "Cannot return null from a non-@Nullable component method");
            app.hub.recordings.RecordingsHubPresenter loadHubUseCase = new app.hub.recordings.RecordingsHubPresenter(pageLoader,
                    Preconditions.checkNotNull(main.seriesRecordingRepository(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(main.getVodCatalog(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(main.getVodFavorites(), "Cannot return null from a non-@Nullable component method"),
                    new VodSubscriptionRepository(Preconditions.checkNotNull(main.getVodHub(),
                            "Cannot return null from a non-@Nullable component method"), appSettings));
            return new app.adstate.HubPagePresenter(
                    FragmentComponentImpl.this.recordingStateUseCaseProvider.get(),
                    new ZapiExceptionMapper(),
                    new app.ads.HighlightsAdLoader(new app.ads.AdRepository(Preconditions.checkNotNull(main.getZapiService(),
                            "Cannot return null from a non-@Nullable component method"))),
                    FragmentComponentImpl.this.recordingInfoUseCaseProvider.get(),
                    FragmentComponentImpl.this.removeLocalRecordingUseCaseProvider.get(),
                    FragmentComponentImpl.this.stopSeriesRecordingUseCaseProvider.get(),
                    new RecordingByTeaserUseCase(FragmentComponentImpl.this.seriesRecordingRepositoryProvider.get()),
                    FragmentComponentImpl.this.cancelRecordingUseCaseProvider.get(),
                    loadHubUseCase);
        }


        /**
         * Builds a fresh object graph on every call. The repositories, presenters, DelayedRunner
         * and ZapiExceptionMapper instances below are new for each injected fragment and are not
         * shared with other fragments or with later injections. Only the main component getters
         * and the hub module methods decide what is shared.
         */
        private HubSubMenuFragment injectHubSubMenuFragment(HubSubMenuFragment hubSubMenuFragment) {
            AnalyticsTracker analytics = FragmentComponentImpl.this.mainComponent.getNetworkState();
            Preconditions.checkNotNull(
                    analytics,
                    "Cannot return null from a non-@Nullable component method");
            // Base fragment members are set before any presenter is built. If a later getter
            // returns null, the NullPointerException leaves the fragment with these base members
            // set but with no presenters.
            BaseFragmentMembersInjector.injectAnalytics(hubSubMenuFragment, analytics);
            LocalBroadcastHelper localBroadcastHelper = FragmentComponentImpl.this.mainComponent.getSharedPrefs();
            Preconditions.checkNotNull(
                    localBroadcastHelper,
                    "Cannot return null from a non-@Nullable component method");
            BaseFragmentMembersInjector.injectBroadcastManager(hubSubMenuFragment,
                    localBroadcastHelper);
            Logger logger = FragmentComponentImpl.this.mainComponent.getCrashReporter();
            Preconditions.checkNotNull(logger,
                    "Cannot return null from a non-@Nullable component method");
            BaseFragmentMembersInjector.injectLogger(hubSubMenuFragment,
                    logger);
            LeakCanaryController leakCanaryController = FragmentComponentImpl.this.mainComponent.getStreamConfig();
            Preconditions.checkNotNull(
                    leakCanaryController,
                    "Cannot return null from a non-@Nullable component method");
            BaseFragmentMembersInjector.injectSettings(hubSubMenuFragment,
                    leakCanaryController);

            // The com.lanvonex.core.service.retrofit.ZapiService, AppSettings, AnalyticsTracker and ChannelAvailabilityChecker are
            // fetched again for each dependent rather than reused, and each fetch is null-checked
            // on its own.
            ZapiApi subNavigationZapiService = FragmentComponentImpl.this.mainComponent.getZapiService();
            Preconditions.checkNotNull(subNavigationZapiService,
                    "Cannot return null from a non-@Nullable component method");
            SubNavigationRepository subNavigationRepository =
                    new SubNavigationRepository(
                            new SubNavigationDataSource(subNavigationZapiService));
            // A new DelayedRunner is created for each injected sub-navigation presenter and is not
            // shared.
            DelayedRunner delayedRunner = new DelayedRunner();
            AnalyticsTracker subNavigationAnalytics = FragmentComponentImpl.this.mainComponent.getNetworkState();
            Preconditions.checkNotNull(subNavigationAnalytics,
                    "Cannot return null from a non-@Nullable component method");
            ToggleMembersInjector.injectSubNavigationPresenter(
                    hubSubMenuFragment,
                    new SubNavigationPresenter(subNavigationRepository, delayedRunner, subNavigationAnalytics));

            AppSettings toggleAppSettings = FragmentComponentImpl.this.mainComponent.getBootstrapper();
            Preconditions.checkNotNull(toggleAppSettings,
                    "Cannot return null from a non-@Nullable component method");
            AnalyticsTracker toggleAnalytics = FragmentComponentImpl.this.mainComponent.getNetworkState();
            Preconditions.checkNotNull(toggleAnalytics,
                    "Cannot return null from a non-@Nullable component method");
            ToggleMembersInjector.injectHubToggleSwitchPresenter(hubSubMenuFragment,
                    new HubToggleSwitchPresenter(toggleAppSettings, toggleAnalytics));

            ZapiApi pageZapiService = FragmentComponentImpl.this.mainComponent.getZapiService();
            Preconditions.checkNotNull(pageZapiService,
                    "Cannot return null from a non-@Nullable component method");
            SessionStore pageAvailabilityChecker = FragmentComponentImpl.this.mainComponent.getChannelRepository();
            Preconditions.checkNotNull(pageAvailabilityChecker,
                    "Cannot return null from a non-@Nullable component method");
            PageRepository pageRepository = new PageRepository(pageZapiService, new com.lanvonex.core.service.retrofit.ZapiErrorHandler(
                    FragmentComponentImpl.this.mainComponent.getBootstrapper(), FragmentComponentImpl.this.mainComponent.getTrackingCookieManager(),
                    FragmentComponentImpl.this.mainComponent.getApiProvider()), pageAvailabilityChecker);
            // The hub module supplies the mapper and the page loader. A null from either @Provides
            // method throws NullPointerException, and the message names the @Provides method
            // rather than the main component.
            TabNavigationMapper tabNavigationMapper = hubModule.createDataSource();
            Preconditions.checkNotNull(tabNavigationMapper,
                    "Cannot return null from a non-@Nullable @Provides method");
            HubViewStateFactory hubViewStateFactory = new HubViewStateFactory(tabNavigationMapper);
            // The page loader has to exist before HubContentRepository is built at the end, since
            // that repository takes it together with the teaser repository. Keep that dependency
            // if these blocks are reordered.
            HubPageLoader pageLoader = hubModule.createPageLoader(
                    pageRepository, new HubPageFactory(hubViewStateFactory), new ZapiExceptionMapper());
            Preconditions.checkNotNull(pageLoader,
                    "Cannot return null from a non-@Nullable @Provides method");

            ZapiClient zapiClient = FragmentComponentImpl.this.mainComponent.getApiProvider();
            Preconditions.checkNotNull(zapiClient,
                    "Cannot return null from a non-@Nullable component method");
            ZapiApi teaserZapiService = FragmentComponentImpl.this.mainComponent.getZapiService();
            Preconditions.checkNotNull(teaserZapiService,
                    "Cannot return null from a non-@Nullable component method");
            AppSettings teaserAppSettings = FragmentComponentImpl.this.mainComponent.getBootstrapper();
            Preconditions.checkNotNull(teaserAppSettings,
                    "Cannot return null from a non-@Nullable component method");
            RecordingRepository channelRepository = FragmentComponentImpl.this.mainComponent.getPlayerSettings();
            Preconditions.checkNotNull(channelRepository,
                    "Cannot return null from a non-@Nullable component method");
            // The teaser repository gets its own ZapiExceptionMapper, separate from the one passed
            // to the page loader.
            ZapiExceptionMapper exceptionMapper = new ZapiExceptionMapper();
            SessionStore teaserAvailabilityChecker = FragmentComponentImpl.this.mainComponent.getChannelRepository();
            Preconditions.checkNotNull(teaserAvailabilityChecker,
                    "Cannot return null from a non-@Nullable component method");
            AnalyticsTracker teaserAnalytics = FragmentComponentImpl.this.mainComponent.getNetworkState();
            Preconditions.checkNotNull(teaserAnalytics,
                    "Cannot return null from a non-@Nullable component method");
            SeriesRecordingRepository teaserRepository = new SeriesRecordingRepository(zapiClient, teaserZapiService, teaserAppSettings,
                    channelRepository, exceptionMapper, teaserAvailabilityChecker, teaserAnalytics);

            VodStatusRepository vodStatusRepository = FragmentComponentImpl.this.mainComponent.getVodCatalog();
            Preconditions.checkNotNull(vodStatusRepository,
                    "Cannot return null from a non-@Nullable component method");
            WatchListRepository watchListRepository = FragmentComponentImpl.this.mainComponent.getVodFavorites();
            Preconditions.checkNotNull(watchListRepository,
                    "Cannot return null from a non-@Nullable component method");
            VodApi vodApi = FragmentComponentImpl.this.mainComponent.getVodHub();
            Preconditions.checkNotNull(vodApi,
                    "Cannot return null from a non-@Nullable component method");
            AppSettings vodAppSettings = FragmentComponentImpl.this.mainComponent.getBootstrapper();
            Preconditions.checkNotNull(vodAppSettings,
                    "Cannot return null from a non-@Nullable component method");
            VodSubscriptionRepository vodSubscriptionRepository = new VodSubscriptionRepository(vodApi, vodAppSettings);
            // Combines page loading with teaser, VOD status, watch list and subscription data.
            // Every input is created or fetched above, so this stays the last repository built
            // before the presenter.
            app.hub.recordings.RecordingsHubPresenter hubContentRepository = new app.hub.recordings.RecordingsHubPresenter(
                    pageLoader, teaserRepository, vodStatusRepository, watchListRepository, vodSubscriptionRepository);
            HubContentFactory hubContentFactory = new HubContentFactory();
            ToggleMembersInjector.injectHubSubMenuPresenter(hubSubMenuFragment,
                    new HubPagePresenter(hubContentRepository, hubContentFactory));
            return hubSubMenuFragment;
        }
    }

  private Provider<ChannelDataRepository> playbackControllerProvider;


  private Provider<ChannelAvailabilityChecker> playbackStateManagerProvider;

  private Provider<DelayedRunner> delayedRunnerProvider;




  private Provider<SessionStore> parentalControlManagerProvider;

  private Provider<RecordingPlayingSource> recordingListMapperProvider;

  private Provider<SeriesRecordingActiveUseCase> recordingAccessCheckerProvider;


  /**
   * Series-screen scope. Objects behind DoubleCheck providers live exactly as long as one instance
   * of this class. Both SeriesFragment and SeriesSeasonFragment injected through the same instance
   * see the same SeriesParams and SeriesPresenter.
   */
  private final class SeriesComponentImpl implements SeriesComponent {
    private Provider<app.di.provider.SeriesPage> seriesParamsProvider;

    private Provider<app.di.provider.SeriesDataSource> seriesRemoteDataSourceProvider;

    private Provider<SeriesViewStateFactory> seriesViewStateFactoryProvider;

    private Provider<SeriesPresenter> seriesPresenterProvider;

    private Provider<app.feature.detail.factory.SeriesRecordingRepository> seasonPresenterProvider;

    private Provider<app.feature.detail.factory.SeriesRecordingPresenter> seasonPageAdapterProvider;

    private final app.di.provider.SeriesComponentFactory seriesModule;

    /**
     * Order matters. Each create call receives the provider references as they are at that moment,
     * so a field passed in must already be assigned above it. Moving seriesPresenterProvider above
     * seriesRemoteDataSourceProvider, for example, would hand the factory a null provider, and
     * reassigning the field later would not reach it.
     */
    private void initialize() {
      // Wrapped in DoubleCheck, so the module is asked for SeriesParams at most once per
      // component. Every later get() returns that same object, including the gets made for each
      // season page.
      seriesParamsProvider = DoubleCheck.provider(SeriesModule_ProvideSeriesParamsFactory.create(seriesModule));
      // Not scoped. Every get() builds a new SeriesRemoteDataSource, so the series presenter and
      // each season presenter hold separate instances.
      seriesRemoteDataSourceProvider = SeriesRemoteDataSource_Factory.create(FragmentComponentImpl.this.zapiServiceProvider);
      // Not scoped either. Each consumer gets its own SeriesViewStateFactory, built from the eight
      // outer providers in this positional order.
      seriesViewStateFactoryProvider = SeriesViewStateFactory_Factory.create(
          FragmentComponentImpl.this.parentalControlManagerProvider,
          FragmentComponentImpl.this.stringResolverProvider,
          FragmentComponentImpl.this.recallPolicyProvider,
          FragmentComponentImpl.this.versionCheckerProvider,
          FragmentComponentImpl.this.resourcesProvider,
          FragmentComponentImpl.this.thumbnailUrlBuilderProvider,
          FragmentComponentImpl.this.channelRepositoryProvider,
          FragmentComponentImpl.this.playbackStateManagerProvider);
      // Scoped like seriesParamsProvider. injectSeriesFragment therefore always receives the one
      // presenter created for this component, however often it runs.
      seriesPresenterProvider = DoubleCheck.provider(SeriesModule_ProvideSeriesPresenterFactory.create(
          seriesModule, seriesRemoteDataSourceProvider, seriesViewStateFactoryProvider,
          FragmentComponentImpl.this.playbackControllerProvider));
      // Unscoped. Each get() yields a fresh SeasonPresenter that still shares the scoped
      // SeriesParams with the rest of the screen.
      seasonPresenterProvider = SeasonPresenter_Factory.create(seriesParamsProvider, seriesRemoteDataSourceProvider,
          seriesViewStateFactoryProvider, FragmentComponentImpl.this.playbackControllerProvider,
          FragmentComponentImpl.this.recordingListMapperProvider);
      // Each adapter built here pulls its own SeasonPresenter from the unscoped provider above.
      // Two adapters never share presenter state.
      seasonPageAdapterProvider = SeasonPageAdapter_Factory.create(seriesParamsProvider, seasonPresenterProvider,
          FragmentComponentImpl.this.analyticsTrackerProvider,
          FragmentComponentImpl.this.recordingAccessCheckerProvider,
          FragmentComponentImpl.this.removeRecordingsUseCaseProvider,
          SortOptionsFactory_Factory.create());
    }

    /**
     * Fills the fields of a SeriesFragment. The BaseFragment members are set first, then the
     * series-specific ones. If any app-component method returns null, checkNotNull throws
     * NullPointerException at that step. The fragment is then left with only the earlier fields
     * set.
     */
    private SeriesFragment injectSeriesFragment(SeriesFragment fragment) {
      AnalyticsTracker analyticsTracker = FragmentComponentImpl.this.appComponent.getNetworkState();
      Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectAnalytics(fragment, analyticsTracker);

      LocalBroadcastHelper localBroadcastHelper = FragmentComponentImpl.this.appComponent.getSharedPrefs();
      Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectBroadcastManager(fragment, localBroadcastHelper);

      LeakCanaryController leakCanaryController = FragmentComponentImpl.this.appComponent.getStreamConfig();
      Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectSettings(fragment, leakCanaryController);

      Logger logger = FragmentComponentImpl.this.appComponent.getCrashReporter();
      Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectLogger(fragment, logger);

      // These two come from scoped providers. Repeated injections within one component receive the
      // same objects, while everything built below with new is fresh on every call.
      app.di.provider.SeriesPage seriesParams = seriesParamsProvider.get();
      SeriesPresenter seriesPresenter = seriesPresenterProvider.get();

      // Repository for the cancel use case
      ZapiClient zapiClient1 = FragmentComponentImpl.this.appComponent.getApiProvider();
      Preconditions.checkNotNull(zapiClient1, "Cannot return null from a non-@Nullable component method");
      ZapiApi zapiService1 = FragmentComponentImpl.this.appComponent.getServiceFactory();
      Preconditions.checkNotNull(zapiService1, "Cannot return null from a non-@Nullable component method");
      AppSettings appSettings1 = FragmentComponentImpl.this.appComponent.getBootstrapper();
      Preconditions.checkNotNull(appSettings1, "Cannot return null from a non-@Nullable component method");
      RecordingRepository recordingDataSource1 = FragmentComponentImpl.this.appComponent.getPlayerSettings();
      Preconditions.checkNotNull(recordingDataSource1, "Cannot return null from a non-@Nullable component method");
      ZapiExceptionMapper exceptionMapper1 = new ZapiExceptionMapper();
      SessionStore parentalControlManager1 = FragmentComponentImpl.this.appComponent.getChannelRepository();
      Preconditions.checkNotNull(parentalControlManager1, "Cannot return null from a non-@Nullable component method");
      AnalyticsTracker analyticsTracker1 = FragmentComponentImpl.this.appComponent.getNetworkState();
      Preconditions.checkNotNull(analyticsTracker1, "Cannot return null from a non-@Nullable component method");
      // Each use case below gets its own new RecordingRepository with its own ZapiExceptionMapper.
      // They share only what the app component hands back, so per-instance state in one repository
      // is never visible through another.
      SeriesRecordingRepository recordingRepository1 = new SeriesRecordingRepository(zapiClient1, zapiService1, appSettings1,
          recordingDataSource1, exceptionMapper1, parentalControlManager1, analyticsTracker1);
      RecordingStateUseCase cancelRecordingUseCase = new RecordingStateUseCase(recordingRepository1);

      // This mapper goes straight to SeriesRecordingPresenter. It is a separate instance from the
      // mappers inside the six repositories.
      ZapiExceptionMapper exceptionMapper = new ZapiExceptionMapper();
      DelayedRunner programTimeFormatter = new DelayedRunner();

      SessionStore parentalControlManager = FragmentComponentImpl.this.appComponent.getChannelRepository();
      Preconditions.checkNotNull(parentalControlManager, "Cannot return null from a non-@Nullable component method");
      // Built per injection around the app component's ParentalControlManager. Access checks
      // reflect whatever that manager holds when they run, not when the fragment was injected.
      SeriesRecordingActiveUseCase recordingAccessChecker = new SeriesRecordingActiveUseCase(parentalControlManager);

      // Repository handed to the presenter directly
      ZapiClient zapiClient2 = FragmentComponentImpl.this.appComponent.getApiProvider();
      Preconditions.checkNotNull(zapiClient2, "Cannot return null from a non-@Nullable component method");
      ZapiApi zapiService2 = FragmentComponentImpl.this.appComponent.getServiceFactory();
      Preconditions.checkNotNull(zapiService2, "Cannot return null from a non-@Nullable component method");
      AppSettings appSettings2 = FragmentComponentImpl.this.appComponent.getBootstrapper();
      Preconditions.checkNotNull(appSettings2, "Cannot return null from a non-@Nullable component method");
      RecordingRepository recordingDataSource2 = FragmentComponentImpl.this.appComponent.getPlayerSettings();
      Preconditions.checkNotNull(recordingDataSource2, "Cannot return null from a non-@Nullable component method");
      ZapiExceptionMapper exceptionMapper2 = new ZapiExceptionMapper();
      SessionStore parentalControlManager2 = FragmentComponentImpl.this.appComponent.getChannelRepository();
      Preconditions.checkNotNull(parentalControlManager2, "Cannot return null from a non-@Nullable component method");
      AnalyticsTracker analyticsTracker2 = FragmentComponentImpl.this.appComponent.getNetworkState();
      Preconditions.checkNotNull(analyticsTracker2, "Cannot return null from a non-@Nullable component method");
      // This repository is passed to the presenter itself rather than wrapped in a use case. It is
      // a different object from every repository captured by the use cases.
      SeriesRecordingRepository recordingRepository2 = new SeriesRecordingRepository(zapiClient2, zapiService2, appSettings2,
          recordingDataSource2, exceptionMapper2, parentalControlManager2, analyticsTracker2);

      AnalyticsTracker presenterTracker = FragmentComponentImpl.this.appComponent.getNetworkState();
      Preconditions.checkNotNull(presenterTracker, "Cannot return null from a non-@Nullable component method");
      // The presenter's TeaserTrackingFactory. The fragment receives a second, separate instance
      // further down.
      TeaserTrackingFactory teaserTrackingFactory = new TeaserTrackingFactory();

      // Repository for the remove use case
      ZapiClient zapiClient3 = FragmentComponentImpl.this.appComponent.getApiProvider();
      Preconditions.checkNotNull(zapiClient3, "Cannot return null from a non-@Nullable component method");
      ZapiApi zapiService3 = FragmentComponentImpl.this.appComponent.getServiceFactory();
      Preconditions.checkNotNull(zapiService3, "Cannot return null from a non-@Nullable component method");
      AppSettings appSettings3 = FragmentComponentImpl.this.appComponent.getBootstrapper();
      Preconditions.checkNotNull(appSettings3, "Cannot return null from a non-@Nullable component method");
      RecordingRepository recordingDataSource3 = FragmentComponentImpl.this.appComponent.getPlayerSettings();
      Preconditions.checkNotNull(recordingDataSource3, "Cannot return null from a non-@Nullable component method");
      ZapiExceptionMapper exceptionMapper3 = new ZapiExceptionMapper();
      SessionStore parentalControlManager3 = FragmentComponentImpl.this.appComponent.getChannelRepository();
      Preconditions.checkNotNull(parentalControlManager3, "Cannot return null from a non-@Nullable component method");
      AnalyticsTracker analyticsTracker3 = FragmentComponentImpl.this.appComponent.getNetworkState();
      Preconditions.checkNotNull(analyticsTracker3, "Cannot return null from a non-@Nullable component method");
      SeriesRecordingRepository recordingRepository3 = new SeriesRecordingRepository(zapiClient3, zapiService3, appSettings3,
          recordingDataSource3, exceptionMapper3, parentalControlManager3, analyticsTracker3);
      RecordingInfoUseCase removeRecordingsUseCase = new RecordingInfoUseCase(recordingRepository3);

      LocalRecordingRepository localRecordingRepository = FragmentComponentImpl.this.appComponent.getLocalRecordingStore();
      Preconditions.checkNotNull(localRecordingRepository, "Cannot return null from a non-@Nullable component method");
      AnalyticsTracker localRecordingTracker = FragmentComponentImpl.this.appComponent.getNetworkState();
      Preconditions.checkNotNull(localRecordingTracker, "Cannot return null from a non-@Nullable component method");
      // Unlike the other removal path, this use case works against the local recording repository
      // plus a tracker, not a RecordingRepository.
      RemoveLocalRecordingUseCase removeLocalRecordingUseCase =
          new RemoveLocalRecordingUseCase(localRecordingRepository, localRecordingTracker);

      // Repository for the info use case
      ZapiClient zapiClient4 = FragmentComponentImpl.this.appComponent.getApiProvider();
      Preconditions.checkNotNull(zapiClient4, "Cannot return null from a non-@Nullable component method");
      ZapiApi zapiService4 = FragmentComponentImpl.this.appComponent.getServiceFactory();
      Preconditions.checkNotNull(zapiService4, "Cannot return null from a non-@Nullable component method");
      AppSettings appSettings4 = FragmentComponentImpl.this.appComponent.getBootstrapper();
      Preconditions.checkNotNull(appSettings4, "Cannot return null from a non-@Nullable component method");
      RecordingRepository recordingDataSource4 = FragmentComponentImpl.this.appComponent.getPlayerSettings();
      Preconditions.checkNotNull(recordingDataSource4, "Cannot return null from a non-@Nullable component method");
      ZapiExceptionMapper exceptionMapper4 = new ZapiExceptionMapper();
      SessionStore parentalControlManager4 = FragmentComponentImpl.this.appComponent.getChannelRepository();
      Preconditions.checkNotNull(parentalControlManager4, "Cannot return null from a non-@Nullable component method");
      AnalyticsTracker analyticsTracker4 = FragmentComponentImpl.this.appComponent.getNetworkState();
      Preconditions.checkNotNull(analyticsTracker4, "Cannot return null from a non-@Nullable component method");
      SeriesRecordingRepository recordingRepository4 = new SeriesRecordingRepository(zapiClient4, zapiService4, appSettings4,
          recordingDataSource4, exceptionMapper4, parentalControlManager4, analyticsTracker4);
      StopSeriesRecordingUseCase recordingInfoUseCase = new StopSeriesRecordingUseCase(recordingRepository4);

      // Repository for the stop series use case
      ZapiClient zapiClient5 = FragmentComponentImpl.this.appComponent.getApiProvider();
      Preconditions.checkNotNull(zapiClient5, "Cannot return null from a non-@Nullable component method");
      ZapiApi zapiService5 = FragmentComponentImpl.this.appComponent.getServiceFactory();
      Preconditions.checkNotNull(zapiService5, "Cannot return null from a non-@Nullable component method");
      AppSettings appSettings5 = FragmentComponentImpl.this.appComponent.getBootstrapper();
      Preconditions.checkNotNull(appSettings5, "Cannot return null from a non-@Nullable component method");
      RecordingRepository recordingDataSource5 = FragmentComponentImpl.this.appComponent.getPlayerSettings();
      Preconditions.checkNotNull(recordingDataSource5, "Cannot return null from a non-@Nullable component method");
      ZapiExceptionMapper exceptionMapper5 = new ZapiExceptionMapper();
      SessionStore parentalControlManager5 = FragmentComponentImpl.this.appComponent.getChannelRepository();
      Preconditions.checkNotNull(parentalControlManager5, "Cannot return null from a non-@Nullable component method");
      AnalyticsTracker analyticsTracker5 = FragmentComponentImpl.this.appComponent.getNetworkState();
      Preconditions.checkNotNull(analyticsTracker5, "Cannot return null from a non-@Nullable component method");
      SeriesRecordingRepository recordingRepository5 = new SeriesRecordingRepository(zapiClient5, zapiService5, appSettings5,
          recordingDataSource5, exceptionMapper5, parentalControlManager5, analyticsTracker5);
      RecordingByTeaserUseCase stopSeriesRecordingUseCase = new RecordingByTeaserUseCase(recordingRepository5);

      // Repository for the teaser use case
      ZapiClient zapiClient6 = FragmentComponentImpl.this.appComponent.getApiProvider();
      Preconditions.checkNotNull(zapiClient6, "Cannot return null from a non-@Nullable component method");
      ZapiApi zapiService6 = FragmentComponentImpl.this.appComponent.getServiceFactory();
      Preconditions.checkNotNull(zapiService6, "Cannot return null from a non-@Nullable component method");
      AppSettings appSettings6 = FragmentComponentImpl.this.appComponent.getBootstrapper();
      Preconditions.checkNotNull(appSettings6, "Cannot return null from a non-@Nullable component method");
      RecordingRepository recordingDataSource6 = FragmentComponentImpl.this.appComponent.getPlayerSettings();
      Preconditions.checkNotNull(recordingDataSource6, "Cannot return null from a non-@Nullable component method");
      ZapiExceptionMapper exceptionMapper6 = new ZapiExceptionMapper();
      SessionStore parentalControlManager6 = FragmentComponentImpl.this.appComponent.getChannelRepository();
      Preconditions.checkNotNull(parentalControlManager6, "Cannot return null from a non-@Nullable component method");
      AnalyticsTracker analyticsTracker6 = FragmentComponentImpl.this.appComponent.getNetworkState();
      Preconditions.checkNotNull(analyticsTracker6, "Cannot return null from a non-@Nullable component method");
      SeriesRecordingRepository recordingRepository6 = new SeriesRecordingRepository(zapiClient6, zapiService6, appSettings6,
          recordingDataSource6, exceptionMapper6, parentalControlManager6, analyticsTracker6);
      AnalyticsTracker teaserTracker = FragmentComponentImpl.this.appComponent.getNetworkState();
      Preconditions.checkNotNull(teaserTracker, "Cannot return null from a non-@Nullable component method");
      CancelRecordingUseCase recordingByTeaserUseCase = new CancelRecordingUseCase(recordingRepository6, teaserTracker);

      // All fourteen constructor arguments are positional. Reordering the SeriesRecordingPresenter
      // parameters means reordering this list to match, or same-typed arguments would be silently
      // swapped.
      SeriesFragment_MembersInjector.injectSeriesRecordingPresenter(fragment,
          new SeriesRecordingPresenter(seriesParams, seriesPresenter, cancelRecordingUseCase, exceptionMapper,
              programTimeFormatter, recordingAccessChecker, recordingRepository2, presenterTracker,
              teaserTrackingFactory, removeRecordingsUseCase, removeLocalRecordingUseCase, recordingInfoUseCase,
              stopSeriesRecordingUseCase, recordingByTeaserUseCase));

      // Fetched again instead of reusing analyticsTracker. Whether both references point to the
      // same object depends on what the app component returns.
      AnalyticsTracker fragmentTracker = FragmentComponentImpl.this.appComponent.getNetworkState();
      Preconditions.checkNotNull(fragmentTracker, "Cannot return null from a non-@Nullable component method");
      SeriesFragment_MembersInjector.injectAnalyticsTracker(fragment, fragmentTracker);

      // A new TeaserTrackingFactory per injection, distinct from the one given to the presenter
      // above.
      SeriesFragment_MembersInjector.injectTeaserTrackingFactory(fragment, new TeaserTrackingFactory());

      DialogHelper dialogHelper = FragmentComponentImpl.this.appComponent.getUserRepository();
      Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
      SeriesFragment_MembersInjector.injectDialogHelper(fragment, dialogHelper);

      ToastFactory toastFactory = FragmentComponentImpl.this.appComponent.getUserSession();
      Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
      SeriesFragment_MembersInjector.injectToastFactory(fragment, toastFactory);

      LocalBroadcastHelper fragmentBroadcastHelper = FragmentComponentImpl.this.appComponent.getSharedPrefs();
      Preconditions.checkNotNull(fragmentBroadcastHelper, "Cannot return null from a non-@Nullable component method");
      SeriesFragment_MembersInjector.injectLocalBroadcastHelper(fragment, fragmentBroadcastHelper);

      RecordingSnackbar versionChecker = FragmentComponentImpl.this.appComponent.getUserSettings();
      Preconditions.checkNotNull(versionChecker, "Cannot return null from a non-@Nullable component method");
      SeriesFragment_MembersInjector.injectRecordingSnackbar(fragment, versionChecker);
      return fragment;
    }

    /**
     * Each call creates a new series scope. A second SeriesComponentImpl gets new scoped
     * SeriesParams and SeriesPresenter instances.
     */
    private SeriesComponentImpl(app.di.provider.SeriesComponentFactory seriesModule) {
      // A null module fails here with NullPointerException, before any provider is built.
      Preconditions.checkNotNull(seriesModule);
      this.seriesModule = seriesModule;
      // Runs after the module is stored, because the two SeriesModule factories in initialize
      // capture seriesModule.
      initialize();
    }

    /**
     * The injected fragment is returned by the helper, but the interface method returns nothing,
     * so the result is dropped.
     */
    @Override
    public void inject(SeriesFragment fragment) {
      injectSeriesFragment(fragment);
    }

    @Override
    public void inject(SeriesSeasonFragment fragment) {
      injectSeriesSeasonFragment(fragment);
    }

    /**
     * Fills a season page fragment. The base fields come first, as for SeriesFragment. The
     * season-specific dependencies are injected as providers, so the fragment decides when and how
     * often instances are built.
     */
    private SeriesSeasonFragment injectSeriesSeasonFragment(SeriesSeasonFragment fragment) {
      AnalyticsTracker analyticsTracker = FragmentComponentImpl.this.appComponent.getNetworkState();
      Preconditions.checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectAnalytics(fragment, analyticsTracker);

      LocalBroadcastHelper localBroadcastHelper = FragmentComponentImpl.this.appComponent.getSharedPrefs();
      Preconditions.checkNotNull(localBroadcastHelper, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectBroadcastManager(fragment, localBroadcastHelper);

      LeakCanaryController leakCanaryController = FragmentComponentImpl.this.appComponent.getStreamConfig();
      Preconditions.checkNotNull(leakCanaryController, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectSettings(fragment, leakCanaryController);

      Logger logger = FragmentComponentImpl.this.appComponent.getCrashReporter();
      Preconditions.checkNotNull(logger, "Cannot return null from a non-@Nullable component method");
      BaseFragmentMembersInjector.injectLogger(fragment, logger);

      // The provider itself is injected, not an adapter. Each get() the fragment makes builds a
      // new SeasonPageAdapter with its own SeasonPresenter.
      SeriesSeasonFragment_MembersInjector.injectSeasonPageAdapterProvider(fragment, seasonPageAdapterProvider);
      // Passed straight through from the outer component. Instances come from whatever binding
      // backs that outer provider.
      SeriesSeasonFragment_MembersInjector.injectLiveProgressTimePresenterProvider(fragment,
          FragmentComponentImpl.this.liveProgressTimePresenterProvider);
      SeriesSeasonFragment_MembersInjector.injectRecordingPresenterProvider(fragment,
          FragmentComponentImpl.this.recordingPresenterProvider);

      DialogHelper dialogHelper = FragmentComponentImpl.this.appComponent.getUserRepository();
      Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
      SeriesSeasonFragment_MembersInjector.injectDialogHelper(fragment, dialogHelper);

      ToastFactory versionChecker = FragmentComponentImpl.this.appComponent.getUserSession();
      Preconditions.checkNotNull(versionChecker, "Cannot return null from a non-@Nullable component method");
      SeriesSeasonFragment_MembersInjector.injectToastFactory(fragment, versionChecker);

      // Provider again, so a dialog instance is created only when the fragment calls get().
      SeriesSeasonFragment_MembersInjector.injectFilterAndSortDialogProvider(fragment,
          FragmentComponentImpl.this.filterAndSortDialogProvider);
      return fragment;
    }
  }

  /**
   * Same pattern as RecordingSnackbarProvider. A null DelayedRunner is reported only when get()
   * runs.
   */
  private static class DelayedRunnerProvider implements Provider<DelayedRunner> {
    private final MainComponent appComponent;

    DelayedRunnerProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DelayedRunner get() {
      DelayedRunner delayedRunner = appComponent.delayedRunner();
      Preconditions.checkNotNull(delayedRunner, "Cannot return null from a non-@Nullable component method");
      return delayedRunner;
    }
  }

  /**
   * Same pattern. Every get() asks the app component for the session client anew, so any instance
   * sharing comes from the app component.
   */
  private static class ZapiSessionClientProvider implements Provider<ZapiClient> {
    private final MainComponent appComponent;

    ZapiSessionClientProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ZapiClient get() {
      ZapiClient zapiSessionClient = appComponent.zapiSessionClient();
      Preconditions.checkNotNull(zapiSessionClient, "Cannot return null from a non-@Nullable component method");
      return zapiSessionClient;
    }
  }

  private static class RecordingStateStoreProvider implements Provider<RecordingRepository> {
    private final MainComponent appComponent;

    RecordingStateStoreProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecordingRepository get() {
      RecordingRepository recordingStateStore = appComponent.recordingStateStore();
      Preconditions.checkNotNull(recordingStateStore, "Cannot return null from a non-@Nullable component method");
      return recordingStateStore;
    }
  }




  private static class ZapiEndpointsProvider implements Provider<ZapiApi> {
    private final MainComponent component;

    ZapiEndpointsProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ZapiApi get() {
      ZapiApi zapiEndpoints = component.zapiEndpoints();
      checkNotNull(zapiEndpoints, "Cannot return null from a non-@Nullable component method");
      return zapiEndpoints;
    }
  }

  private static class RecallPolicyProvider implements Provider<RecallPolicy> {
    private final MainComponent component;

    RecallPolicyProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public RecallPolicy get() {
      RecallPolicy recallPolicy = component.getClock();
      checkNotNull(recallPolicy, "Cannot return null from a non-@Nullable component method");
      return recallPolicy;
    }
  }

  private static class ZapiClientProvider implements Provider<ZapiClient> {
    private final MainComponent component;

    ZapiClientProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ZapiClient get() {
      ZapiClient zapiClient = component.getApiProvider();
      checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
      return zapiClient;
    }
  }

  private static class SeriesRecordingServiceProvider implements Provider<SeriesRecordingRepository> {
    private final MainComponent component;

    SeriesRecordingServiceProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public SeriesRecordingRepository get() {
      SeriesRecordingRepository seriesRecordingService = component.seriesRecordingService();
      checkNotNull(seriesRecordingService, "Cannot return null from a non-@Nullable component method");
      return seriesRecordingService;
    }
  }

  private static class AdManagerProvider implements Provider<com.google.android.gms.ads.doubleclick.PublisherAdView> {
    private final MainComponent component;

    AdManagerProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public com.google.android.gms.ads.doubleclick.PublisherAdView get() {
      com.google.android.gms.ads.doubleclick.PublisherAdView adManager = component.getAdsClient();
      checkNotNull(adManager, "Cannot return null from a non-@Nullable component method");
      return adManager;
    }
  }

  private static class PreferencesProvider implements Provider<TrackingCookieManager> {
    private final MainComponent component;

    PreferencesProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public TrackingCookieManager get() {
      TrackingCookieManager preferences = component.preferences();
      checkNotNull(preferences, "Cannot return null from a non-@Nullable component method");
      return preferences;
    }
  }

  private static class StringResolverProvider implements Provider<StringResolver> {
    private final MainComponent component;

    StringResolverProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public StringResolver get() {
      StringResolver stringResolver = component.getStringResolver();
      checkNotNull(stringResolver, "Cannot return null from a non-@Nullable component method");
      return stringResolver;
    }
  }

  private static class ContextProvider implements Provider<Context> {
    private final MainComponent component;

    ContextProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public Context get() {
      Context context = component.getAppContext();
      checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      return context;
    }
  }

  /**
   * Collects the modules and the parent component. FragmentModule, FeatureModule and MainComponent
   * are required, and ChannelModule falls back to a default.
   */
  public static final class FragmentComponentBuilder {
    private FragmentModule fragmentModule;

    private ChannelModule channelModule;

    private FeatureModule featureModule;

    private MainComponent component;

    /**
     * Private, so builders can only be created from inside FragmentComponentImpl.
     */
    private FragmentComponentBuilder() {}

    /**
     * The checks run in this order. When several pieces are missing, the exception names
     * FragmentModule first, then FeatureModule, then MainComponent.
     */
    public app.di.component.MainComponent build() {
      if (fragmentModule == null) {
        // The setters already reject null, so a null here only means the setter was never called.
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      // No setter in this builder assigns channelModule, so this branch always runs on the first
      // build. The default is stored back on the builder, so a second build() on the same builder
      // reuses the same ChannelModule instance.
      if (channelModule == null) {
        this.channelModule = new ChannelModule();
      }
      if (featureModule == null) {
        throw new IllegalStateException(FeatureModule.class.getCanonicalName() + " must be set");
      }
      if (component == null) {
        throw new IllegalStateException(MainComponent.class.getCanonicalName() + " must be set");
      }
      // The whole builder is handed over only after every required module has been checked, so the
      // component can read its modules without null checks.
      return new FragmentComponentImpl(this);
    }

    public FragmentComponentImpl.FragmentComponentBuilder setFragmentModule(FragmentModule fragmentModuleParam) {
      // A null argument throws a NullPointerException here at the call site, so build() never sees
      // a module that was set to null. Calling a setter again overwrites the earlier value, and
      // the last one wins.
      checkNotNull(fragmentModuleParam);
      this.fragmentModule = fragmentModuleParam;
      return this;
    }

    public FragmentComponentImpl.FragmentComponentBuilder setRecordingModule(FeatureModule featureModuleParam) {
      checkNotNull(featureModuleParam);
      this.featureModule = featureModuleParam;
      return this;
    }

    public FragmentComponentImpl.FragmentComponentBuilder setComponent(MainComponent componentParam) {
      checkNotNull(componentParam);
      this.component = componentParam;
      return this;
    }
  }

  // Provider names initialize() asks for, each handing over to the existing adapter of the same
  // MainComponent accessor.
  private static class AdsProvider extends AdManagerProvider {
    AdsProvider(MainComponent component) {
      super(component);
    }
  }

  private static class VideoControllerPresenterProvider extends MediaPlayerProvider {
    VideoControllerPresenterProvider(MainComponent component) {
      super(component);
    }
  }

  private static class PlayerHostPresenterProvider extends RecordingActionsProviderProvider {
    PlayerHostPresenterProvider(MainComponent component) {
      super(component);
    }
  }

  private static class ZapiServiceApiProvider extends ApiProvider {
    ZapiServiceApiProvider(MainComponent component) {
      super(component);
    }
  }

  private static class RecordingRepositoryProvider implements Provider<RecordingRepository> {
    private final MainComponent component;

    RecordingRepositoryProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public RecordingRepository get() {
      RecordingRepository recordingRepository = component.getPlayerSettings();
      Preconditions.checkNotNull(recordingRepository, "Cannot return null from a non-@Nullable component method");
      return recordingRepository;
    }
  }

  /**
   * The injector name the login and onboarding helpers above call. It shadows the imported
   * LoginFragment_MembersInjector inside this class: the LoginFragment setters go to that injector,
   * and the OnboardingFragment setters to OnboardingFragmentMembersInjector, which holds them.
   */
  private static final class LoginFragment_MembersInjector {
    static void injectLoginStatePresenter(com.lanvonex.mobile.components.login.LoginFragment instance,
        com.lanvonex.mobile.components.login.LoginStatePresenter loginStatePresenter) {
      com.lanvonex.mobile.components.login.LoginFragment_MembersInjector.injectLoginStatePresenter(instance, loginStatePresenter);
    }

    static void injectStateCoordinator(com.lanvonex.mobile.components.login.LoginFragment instance,
        StringResolver stringResolver) {
      com.lanvonex.mobile.components.login.LoginFragment_MembersInjector.injectStateCoordinator(instance, stringResolver);
    }

    static void injectChannelHelper(com.lanvonex.mobile.components.login.LoginFragment instance,
        ChannelsUpdateScheduler channelsUpdateScheduler) {
      com.lanvonex.mobile.components.login.LoginFragment_MembersInjector.injectChannelHelper(instance, channelsUpdateScheduler);
    }

    static void injectEpgHelper(com.lanvonex.mobile.components.login.LoginFragment instance,
        EpgUpdateScheduler epgUpdateScheduler) {
      com.lanvonex.mobile.components.login.LoginFragment_MembersInjector.injectEpgHelper(instance, epgUpdateScheduler);
    }

    static void injectShopHelper(com.lanvonex.mobile.components.login.LoginFragment instance,
        CatalogUpdateScheduler catalogUpdateScheduler) {
      com.lanvonex.mobile.components.login.LoginFragment_MembersInjector.injectShopHelper(instance, catalogUpdateScheduler);
    }

    static void injectEventBus(OnboardingFragment instance, SessionStore sessionStore) {
      com.lanvonex.mobile.components.login.OnboardingFragmentMembersInjector.injectEventBus(instance, sessionStore);
    }

    static void injectZapiService(OnboardingFragment instance, ZapiClient zapiClient) {
      com.lanvonex.mobile.components.login.OnboardingFragmentMembersInjector.injectZapiService(instance, zapiClient);
    }

    static void injectServiceConfig(OnboardingFragment instance, ZapiExceptionMapper exceptionMapper) {
      com.lanvonex.mobile.components.login.OnboardingFragmentMembersInjector.injectServiceConfig(instance, exceptionMapper);
    }

    static void injectSettings(OnboardingFragment instance, NetworkMonitor networkMonitor) {
      com.lanvonex.mobile.components.login.OnboardingFragmentMembersInjector.injectSettings(instance, networkMonitor);
    }

    static void injectUserManager(OnboardingFragment instance, DefaultAppConfig appConfig) {
      com.lanvonex.mobile.components.login.OnboardingFragmentMembersInjector.injectUserManager(instance, appConfig);
    }

    static void injectTracker(OnboardingFragment instance, DialogHelper dialogHelper) {
      com.lanvonex.mobile.components.login.OnboardingFragmentMembersInjector.injectTracker(instance, dialogHelper);
    }

    static void injectNavigator(OnboardingFragment instance, ToastFactory toastFactory) {
      com.lanvonex.mobile.components.login.OnboardingFragmentMembersInjector.injectNavigator(instance, toastFactory);
    }

    static void injectLoginCallbacks(OnboardingFragment instance,
        com.lanvonex.mobile.components.login.LoginFragment.Factory loginCallbacks) {
      com.lanvonex.mobile.components.login.OnboardingFragmentMembersInjector.injectLoginCallbacks(instance, loginCallbacks);
    }
  }

  /**
   * The injector name injectSearchResultsFragment calls; its setters are those of
   * SearchResultsFragment_MembersInjector, some under other names.
   */
  private static final class MainActivityMembersInjector {
    static void injectSearchPresenter(SearchResultsFragment instance, SearchPresenter searchPresenter) {
      com.lanvonex.mobile.search.SearchResultsFragment_MembersInjector.injectSearchPresenter(instance, searchPresenter);
    }

    static void injectDateFormatter(SearchResultsFragment instance, app.util2.DateFormatter dateFormatter) {
      com.lanvonex.mobile.search.SearchResultsFragment_MembersInjector.injectDateFormatter(instance, dateFormatter);
    }

    static void injectFeatureToggles(SearchResultsFragment instance, DefaultAppConfig appConfig) {
      com.lanvonex.mobile.search.SearchResultsFragment_MembersInjector.injectFeatureToggles(instance, appConfig);
    }

    static void injectDialogFactory(SearchResultsFragment instance, DialogHelper dialogHelper) {
      com.lanvonex.mobile.search.SearchResultsFragment_MembersInjector.injectAlertDialogProvider(instance, dialogHelper);
    }

    static void injectSearchResultsAdapter(SearchResultsFragment instance, SearchResultsAdapter adapter) {
      com.lanvonex.mobile.search.SearchResultsFragment_MembersInjector.injectSearchResultsListAdapter(instance, adapter);
    }

    static void injectChannelAvailabilityChecker(SearchResultsFragment instance,
        ChannelAvailabilityChecker channelAvailabilityChecker) {
      com.lanvonex.mobile.search.SearchResultsFragment_MembersInjector.injectChannelMapper(instance, channelAvailabilityChecker);
    }
  }

  /**
   * The drill-down injector as injectDrillDownFragment2 calls it. It shadows the imported
   * RowMembersInjector inside this class and hands each value to that injector's setter of the
   * same type.
   */
  private static final class RowMembersInjector {
    static void injectProgramRecordingPresenter(DrillDownFragment2 instance,
        com.lanvonex.mobile.drilldown.ProgramRecordingPresenter programRecordingPresenter) {
      com.lanvonex.mobile.drilldown.RowMembersInjector.injectProgramRecordingPresenter(instance, programRecordingPresenter);
    }

    static void injectTeaserTrackingFactory(DrillDownFragment2 instance, TeaserTrackingFactory teaserTrackingFactory) {
      com.lanvonex.mobile.drilldown.RowMembersInjector.injectTeaserTrackingFactory(instance, teaserTrackingFactory);
    }

    static void injectAnalytics(DrillDownFragment2 instance, AnalyticsTracker analyticsTracker) {
      com.lanvonex.mobile.drilldown.RowMembersInjector.injectAnalyticsTracker(instance, analyticsTracker);
    }

    static void injectDialogHelper(DrillDownFragment2 instance, DialogHelper dialogHelper) {
      com.lanvonex.mobile.drilldown.RowMembersInjector.injectDialogHelper(instance, dialogHelper);
    }

    static void injectUserSettings(DrillDownFragment2 instance, RecordingSnackbar recordingSnackbar) {
      com.lanvonex.mobile.drilldown.RowMembersInjector.injectRecordingSnackbar(instance, recordingSnackbar);
    }

    static void injectSession(DrillDownFragment2 instance, ToastFactory toastFactory) {
      com.lanvonex.mobile.drilldown.RowMembersInjector.injectToastFactory(instance, toastFactory);
    }
  }

  /**
   * The player-host setters injectMobilePlayerFragment calls under these names; each hands its
   * value to the app.player.host.MemberInjector setter of the same type.
   */
  private static final class PlayerFragmentInjector {
    static void injectDialogManager(MobilePlayerFragment instance, DialogHelper dialogHelper) {
      app.player.host.MemberInjector.injectAlertDialogProvider(instance, dialogHelper);
    }

    static void injectPlaybackStarter(MobilePlayerFragment instance, app.player.host.PlayerHostPresenter presenter) {
      app.player.host.MemberInjector.injectPlayerHostPresenter(instance, presenter);
    }

    static void injectZapiExceptionMapper(MobilePlayerFragment instance, WatchManager watchManager) {
      app.player.host.MemberInjector.injectWatchManager(instance, watchManager);
    }

    static void injectEpgRepository(MobilePlayerFragment instance, EpgCache epgRepository) {
      app.player.host.MemberInjector.injectEpgRepository(instance, epgRepository);
    }

    static void injectProgramHandler(MobilePlayerFragment instance, ApiConfig playerControl) {
      app.player.host.MemberInjector.injectPlayerControl(instance, playerControl);
    }

    static void injectRecallPolicy(MobilePlayerFragment instance, RecallPolicy recallPolicy) {
      app.player.host.MemberInjector.injectRecallPolicy(instance, recallPolicy);
    }

    static void injectPlayerViewPresenter(MobilePlayerFragment instance,
        com.lanvonex.core.views.WatchPresenter watchPresenter) {
      app.player.host.MemberInjector.injectWatchPresenter(instance, watchPresenter);
    }

    static void injectToastFactory(MobilePlayerFragment instance, ToastFactory toastFactory) {
      app.player.host.MemberInjector.injectToastProvider(instance, toastFactory);
    }
  }

  /**
   * The series-fragment injector names SeriesComponentImpl calls; the setters are those of
   * DetailMembersInjector (SeriesFragment) and DetailViewMembersInjector (SeriesSeasonFragment).
   */
  private static final class SeriesFragment_MembersInjector {
    static void injectSeriesRecordingPresenter(SeriesFragment instance, SeriesRecordingPresenter presenter) {
      com.lanvonex.mobile.components.hub.series.DetailMembersInjector.injectSeriesRecordingPresenter(instance, presenter);
    }

    static void injectAnalyticsTracker(SeriesFragment instance, AnalyticsTracker analyticsTracker) {
      com.lanvonex.mobile.components.hub.series.DetailMembersInjector.injectAnalyticsTracker(instance, analyticsTracker);
    }

    static void injectTeaserTrackingFactory(SeriesFragment instance, TeaserTrackingFactory teaserTrackingFactory) {
      com.lanvonex.mobile.components.hub.series.DetailMembersInjector.injectTeaserTrackingFactory(instance, teaserTrackingFactory);
    }

    static void injectDialogHelper(SeriesFragment instance, DialogHelper dialogHelper) {
      com.lanvonex.mobile.components.hub.series.DetailMembersInjector.injectDialogHelper(instance, dialogHelper);
    }

    static void injectToastFactory(SeriesFragment instance, ToastFactory toastFactory) {
      com.lanvonex.mobile.components.hub.series.DetailMembersInjector.injectToastFactory(instance, toastFactory);
    }

    static void injectLocalBroadcastHelper(SeriesFragment instance, LocalBroadcastHelper localBroadcastHelper) {
      com.lanvonex.mobile.components.hub.series.DetailMembersInjector.injectLocalBroadcastHelper(instance, localBroadcastHelper);
    }

    static void injectRecordingSnackbar(SeriesFragment instance, RecordingSnackbar recordingSnackbar) {
      com.lanvonex.mobile.components.hub.series.DetailMembersInjector.injectRecordingSnackbar(instance, recordingSnackbar);
    }
  }

  private static final class SeriesSeasonFragment_MembersInjector {
    /** The season page's presenter provider fills the fragment's episode-recording presenter slot. */
    static void injectSeasonPageAdapterProvider(SeriesSeasonFragment instance,
        Provider<app.feature.detail.factory.SeriesRecordingPresenter> presenterProvider) {
      com.lanvonex.mobile.components.hub.series.season.DetailViewMembersInjector.injectEpisodeRecordingPresenterProvider(instance, presenterProvider);
    }

    static void injectLiveProgressTimePresenterProvider(SeriesSeasonFragment instance,
        Provider<LiveProgressTimePresenter> liveProgressTimePresenterProvider) {
      com.lanvonex.mobile.components.hub.series.season.DetailViewMembersInjector.injectLiveProgressTimePresenterProvider(instance, liveProgressTimePresenterProvider);
    }

    static void injectRecordingPresenterProvider(SeriesSeasonFragment instance,
        Provider<com.lanvonex.core.views.live.RecordingPresenter> recordingPresenterProvider) {
      com.lanvonex.mobile.components.hub.series.season.DetailViewMembersInjector.injectRecordingPresenterProvider(instance, recordingPresenterProvider);
    }

    static void injectDialogHelper(SeriesSeasonFragment instance, DialogHelper dialogHelper) {
      com.lanvonex.mobile.components.hub.series.season.DetailViewMembersInjector.injectDialogHelper(instance, dialogHelper);
    }

    static void injectToastFactory(SeriesSeasonFragment instance, ToastFactory toastFactory) {
      com.lanvonex.mobile.components.hub.series.season.DetailViewMembersInjector.injectToastFactory(instance, toastFactory);
    }

    static void injectFilterAndSortDialogProvider(SeriesSeasonFragment instance,
        Provider<FilterAndSortDialog> filterAndSortDialogProvider) {
      com.lanvonex.mobile.components.hub.series.season.DetailViewMembersInjector.injectFilterAndSortDialogProvider(instance, filterAndSortDialogProvider);
    }
  }

  /**
   * The onboarding web-view setters as injectOnboardingWebviewFragment calls them. This shadows the
   * imported OnboardingWebviewFragmentMembersInjector inside this class and hands each value to its
   * setter of the same type.
   */
  private static final class OnboardingWebviewFragmentMembersInjector {
    static void injectTracker(OnboardingWebviewFragment instance, DialogHelper dialogHelper) {
      com.lanvonex.mobile.components.login.OnboardingWebviewFragmentMembersInjector.injectTracker(instance, dialogHelper);
    }

    static void injectDeviceCapabilities(OnboardingWebviewFragment instance, ColorFormatter colorFormatter) {
      com.lanvonex.mobile.components.login.OnboardingWebviewFragmentMembersInjector.injectWebviewHelper(instance, colorFormatter);
    }

    static void injectOnboardingPresenter(OnboardingWebviewFragment instance, OnboardingWebviewPresenter presenter) {
      com.lanvonex.mobile.components.login.OnboardingWebviewFragmentMembersInjector.injectWebviewClient(instance, presenter);
    }

    static void injectLoginTracker(OnboardingWebviewFragment instance, SsoLoginPresenter ssoLoginPresenter) {
      com.lanvonex.mobile.components.login.OnboardingWebviewFragmentMembersInjector.injectLoginTracker(instance, ssoLoginPresenter);
    }

    static void injectInputValidator(OnboardingWebviewFragment instance, ToastFactory toastFactory) {
      com.lanvonex.mobile.components.login.OnboardingWebviewFragmentMembersInjector.injectNavigator(instance, toastFactory);
    }
  }

  /** ShopFragment's setters, held by com.lanvonex.mobile.injection.PlayerMembersInjector. */
  private static final class ShopFragmentMembersInjector {
    static void injectPresenter(ShopFragment instance, OnboardingWebviewPresenter presenter) {
      PlayerMembersInjector.injectPresenter(instance, presenter);
    }

    static void injectDialogHelper(ShopFragment instance, DialogHelper dialogHelper) {
      PlayerMembersInjector.injectDialogHelper(instance, dialogHelper);
    }

    static void injectTrackingCookieManager(ShopFragment instance, TrackingCookieManager trackingCookieManager) {
      PlayerMembersInjector.injectTrackingCookieManager(instance, trackingCookieManager);
    }

    static void injectToastFactory(ShopFragment instance, ToastFactory toastFactory) {
      PlayerMembersInjector.injectToastFactory(instance, toastFactory);
    }
  }

  /**
   * The mobile-player setters as injectMobilePlayerFragment calls them; each hands its value to the
   * PlayerFragmentMembersInjector setter of the same type.
   */
  private static final class MobilePlayerFragmentInjector {
    static void injectCastController(MobilePlayerFragment instance, com.lanvonex.mobile.cast.CastHelper castHelper) {
      PlayerFragmentMembersInjector.injectCalendar(instance, castHelper);
    }

    static void injectNavigationController(MobilePlayerFragment instance,
        com.lanvonex.mobile.settopbox.SetTopBoxPlayer setTopBoxPlayer) {
      PlayerFragmentMembersInjector.injectPlayerHelper(instance, setTopBoxPlayer);
    }

    static void injectScreenNavigator(MobilePlayerFragment instance,
        com.lanvonex.mobile.settopbox.RemotePlaybackController playbackController) {
      PlayerFragmentMembersInjector.injectPlaybackOrchestrator(instance, playbackController);
    }

    static void injectOverlayController(MobilePlayerFragment instance,
        com.lanvonex.mobile.views.channelselect.StreamSelectorRouter streamSelectorRouter) {
      PlayerFragmentMembersInjector.injectViewHolder(instance, streamSelectorRouter);
    }

    static void injectOverlayPresenter(MobilePlayerFragment instance, PlayerStateFactory playerStateFactory) {
      PlayerFragmentMembersInjector.injectAdapter(instance, playerStateFactory);
    }

    static void injectChannelPlayabilityChecker(MobilePlayerFragment instance, ChannelLogoUrlBuilder channelLogoUrlBuilder) {
      PlayerFragmentMembersInjector.injectChannelLogoUriFactory(instance, channelLogoUrlBuilder);
    }

    static void injectContentAdapterProvider(MobilePlayerFragment instance,
        Provider<YouthPinPresenter> youthPinPresenterProvider) {
      PlayerFragmentMembersInjector.injectLazyAdapter(instance, youthPinPresenterProvider);
    }
  }

  /**
   * The teaser-collection builder the hub screens share the shape of: the same teaser factories,
   * dispatcher order and sources injectHubContentFragment wires, taken from this component's
   * providers. A new builder per call.
   */
  private hub.teasercollection.TeaserCollectionBuilder buildTeaserCollectionBuilder() {
    SessionStore sessionStore = sessionStoreProvider.get();
    RecallPolicy recallPolicy = recallPolicyProvider.get();
    VersionChecker versionChecker = versionCheckerProvider.get();
    ThumbnailUrlBuilder thumbnailUrlBuilder = thumbnailUrlBuilderProvider.get();
    ChannelLogoUrlBuilder channelLogoUrlBuilder = channelLogoUrlBuilderProvider.get();
    ChannelAvailabilityChecker availabilityChecker = channelAvailabilityCheckerProvider.get();
    NetworkMonitor networkMonitor = networkMonitorProvider.get();
    SubscriptionTerms subscriptionTerms = new SubscriptionTerms(appSettingsProvider.get(), new Clock());
    TeaserFactoryDispatcher dispatcher = new TeaserFactoryDispatcher(
        new ProgramTeaserMapper(sessionStore, recallPolicy, versionChecker, thumbnailUrlBuilder, channelLogoUrlBuilder,
            recordingActionsProviderProvider.get(), availabilityChecker, networkMonitor),
        new SeriesTeaserMapper(sessionStore, recallPolicy, versionChecker, thumbnailUrlBuilder, channelLogoUrlBuilder, availabilityChecker),
        new AvodTeaserFactory(sessionStore, recallPolicy, versionChecker, thumbnailUrlBuilder, channelLogoUrlBuilder, availabilityChecker),
        new ProgramTeaserConverter(sessionStore, recallPolicy, versionChecker, thumbnailUrlBuilder, channelLogoUrlBuilder, availabilityChecker),
        new HubTeaserConverter(sessionStore, recallPolicy, versionChecker, thumbnailUrlBuilder, channelLogoUrlBuilder, availabilityChecker),
        new app.feature.badge.map.VodMovieTeaserFactory(sessionStore, recallPolicy, versionChecker, thumbnailUrlBuilder,
            channelLogoUrlBuilder, availabilityChecker,
            new VodMovieDetailsViewStateFactory(thumbnailUrlBuilder, stringResolverProvider.get(), programTimeFormatterProvider.get(),
                subscriptionTerms), subscriptionTerms),
        new app.feature.badge.map.VodSeriesTeaserFactory(sessionStore, recallPolicy, versionChecker, thumbnailUrlBuilder,
            channelLogoUrlBuilder, availabilityChecker),
        new TvMetaChannelTeaserFactory(sessionStore, recallPolicy, versionChecker, thumbnailUrlBuilder, channelLogoUrlBuilder,
            availabilityChecker, networkMonitor),
        new RecordingTeaserConverter(sessionStore, recallPolicy, versionChecker, thumbnailUrlBuilder, channelLogoUrlBuilder, availabilityChecker),
        new DefaultTeaserFactory(sessionStore, recallPolicy, versionChecker, thumbnailUrlBuilder, channelLogoUrlBuilder, availabilityChecker));
    return new hub.teasercollection.TeaserCollectionBuilder(teaserCollectionZapiDataSourceProvider, dispatcher,
        channelDataRepositoryProvider.get(), recordingPlayingSourceProvider.get(),
        new hub.teasercollection.SeriesRecordingStatusFetcher(seriesRecordingActiveUseCaseProvider.get()),
        new RemovedTeaserStateTracker(),
        Preconditions.checkNotNull(mainComponent.getVodCatalog(), "Cannot return null from a non-@Nullable component method"),
        localRecordingRepositoryProvider.get(), new LocalRecordingTeaserMapper(), new HubTeaserMapper(thumbnailUrlBuilder),
        Preconditions.checkNotNull(mainComponent.getNavigator(), "Cannot return null from a non-@Nullable component method"));
  }

  /** The recordings-hub presenter factory over a new teaser-collection builder. */
  private hub.teasercollection.HubRecordingsPresenterFactory buildHubRecordingsPresenterFactory() {
    return new hub.teasercollection.HubRecordingsPresenterFactory(buildTeaserCollectionBuilder(), new DelayedRunner(),
        analyticsTrackerProvider.get(), removeRecordingsUseCaseProvider.get(),
        new TeaserCollectionTitleMapper(stringResolverProvider.get()));
  }
}
