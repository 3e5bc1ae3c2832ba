package app.di.component;

import android.content.ContentResolver;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.model.VodTrailerInfo;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.views.live.RecordingPresenter;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter;
import com.lanvonex.mobile.feature.content.ContentModule;
import com.lanvonex.mobile.feature.content.ContentSubcomponent;
import com.lanvonex.mobile.drilldown.DrillDownFragment2;
import com.lanvonex.mobile.drilldown.ProgramRecordingPresenter;
import com.lanvonex.mobile.drilldown.RowMembersInjector;
import com.lanvonex.mobile.trailer.injection.TrailerMembersInjector;
import com.lanvonex.mobile.trailer.injection.VodMovieDetailFragment;
import com.lanvonex.mobile.fragments.OverlayFragmentMembersInjector;
import com.lanvonex.mobile.navigation.Navigator;

import app.base.AppSettings;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.data.ChannelQualityProvider;
import app.data.DataStore;
import app.di.main.MainComponent;
import app.fragment.BaseFragmentMembersInjector;
import hub.teasercollection.RecordingPlayingSource;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.playback.PlaybackHelper;
import app.recording.domain.series.state.SeriesRecordingActiveUseCase;
import app.di.factory.CancelRecordingUseCase;
import app.di.factory.RecordingByTeaserUseCase;
import app.di.factory.RecordingInfoUseCase;
import app.di.factory.RecordingStateUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import app.recording.series.SeriesRecordingRepository;
import app.recording.series.remote.SeriesRecordingDataSource;
import app.stream.TeaserTrackingFactory;
import app.util2.Clock;
import app.util2.DialogHelper;
import app.util2.PlatformInfo;
import app.util2.StringResolver;

import dagger.internal.Preconditions;
import javax.inject.Provider;

// Dagger component that wires fragment dependencies and injects the members of the
// drill-down and VOD movie detail fragments.
public final class FragmentComponentImpl implements FragmentComponent {
  private Provider<ZapiClient> retrofitServiceProvider;

  private Provider<ZapiService2> zapiServiceProvider;

  private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;

  private Provider<RecordingStateUseCase> recordingStateUseCaseProvider;

  private Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;

  private Provider<LocalRecordingRepository> localRecordingProvider;

  private Provider<ChannelQualityProvider> channelQualityProvider;

  private Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

  private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;

  /**
   * Every dependency that the inject methods pull directly comes from here. It must be non-null
   * before either inject method runs.
   */
  private MainComponent appComponent;

  private Provider<ProgramTimeFormatter> programTimeFormatterProvider;

  private Provider<RecordingViewHolderPresenter> recordingListProvider;

  private Provider<RecordingViewHolder> recordingViewHolderProvider;

  private Provider<StringResolver> stringResolverProvider;

  private Provider<PlaybackHelper> playbackHelperProvider;

  private Provider<RecordingPlayingSource> recordingPlayingSourceProvider;

  private Provider<RecordingPresenter> liveViewProvider;

  private Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider;

  private Provider<SeriesRecordingActiveUseCase> seriesRecordingActiveUseCaseProvider;

  private Provider<SeriesRecordingDataSource> seriesRecordingDataSourceProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<androidx.fragment.app.h_2> fragmentManagerProvider;

  /**
   * Each nested provider below holds the MainComponent and defers the lookup until get(). Nothing
   * is cached here, so every get() asks the component again. A null result throws at get() time,
   * not at construction.
   */
  private static class PlatformInfoProvider implements Provider<PlatformInfo> {
    private final MainComponent component;

    PlatformInfoProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public PlatformInfo get() {
      // A null from the component surfaces as a NullPointerException in the caller of get().
      PlatformInfo platformInfo = component.platformInfo();
      Preconditions.checkNotNull(platformInfo, "Cannot return null from a non-@Nullable component method");
      return platformInfo;
    }
  }

  /**
   * Supplies the ProgramTimeFormatter from MainComponent.programTimeFormatter(), going by the code
   * rather than the class name.
   */
  private static class ContentStoreProvider implements Provider<ProgramTimeFormatter> {
    private final MainComponent component;

    ContentStoreProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ProgramTimeFormatter get() {
      ProgramTimeFormatter store = component.programTimeFormatter();
      Preconditions.checkNotNull(store, "Cannot return null from a non-@Nullable component method");
      return store;
    }
  }

  /**
   * Supplies the WatchManager held by the component; a null result throws on get().
   */
  private static class WatchManagerProvider implements Provider<WatchManager> {
    private final MainComponent component;

    WatchManagerProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public WatchManager get() {
      WatchManager watchProvider = component.watchManager();
      Preconditions.checkNotNull(watchProvider, "Cannot return null from a non-@Nullable component method");
      return watchProvider;
    }
  }

  /**
   * Supplies the component's LocalRecordingRepository on every get(); no copy is kept in this
   * class.
   */
  private static class LocalRecordingProvider implements Provider<LocalRecordingRepository> {
    private final MainComponent component;

    LocalRecordingProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public LocalRecordingRepository get() {
      LocalRecordingRepository localRecordingProvider = component.localRecordingRepository();
      Preconditions.checkNotNull(localRecordingProvider, "Cannot return null from a non-@Nullable component method");
      return localRecordingProvider;
    }
  }

  /**
   * Supplies the component's DialogHelper, with the same null check as the other providers.
   */
  private static class DialogHelperProvider implements Provider<DialogHelper> {
    private final MainComponent component;

    DialogHelperProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public DialogHelper get() {
      DialogHelper dialogHelper = component.dialogHelper();
      Preconditions.checkNotNull(dialogHelper, "Cannot return null from a non-@Nullable component method");
      return dialogHelper;
    }
  }

  /**
   * Supplies the AppSettings from MainComponent.appSettings(), going by the code rather than the
   * class name.
   */
  private static class AppProvider implements Provider<AppSettings> {
    private final MainComponent component;

    AppProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public AppSettings get() {
      AppSettings storeProvider = component.appSettings();
      Preconditions.checkNotNull(storeProvider, "Cannot return null from a non-@Nullable component method");
      return storeProvider;
    }
  }

  /**
   * Supplies the ZapiService2 from MainComponent.zapiService(), with the same fail-on-null rule.
   */
  private static class ApiProvider implements Provider<ZapiService2> {
    private final MainComponent component;

    ApiProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ZapiService2 get() {
      ZapiService2 apiProvider = component.zapiService();
      Preconditions.checkNotNull(apiProvider, "Cannot return null from a non-@Nullable component method");
      return apiProvider;
    }
  }

  /**
   * Supplies the Android ContentResolver held by the component; a null result throws on get().
   */
  private static class ContentResolverProvider implements Provider<ContentResolver> {
    private final MainComponent component;

    ContentResolverProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ContentResolver get() {
      ContentResolver contentResolverProvider = component.contentResolver();
      Preconditions.checkNotNull(contentResolverProvider, "Cannot return null from a non-@Nullable component method");
      return contentResolverProvider;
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
        Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(
        instance,
        Preconditions.checkNotNull(appComponent.localBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectSettings(
        instance,
        Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(
        instance,
        Preconditions.checkNotNull(appComponent.logger(), "Cannot return null from a non-@Nullable component method"));
    // Each of the five use cases gets its own SeriesRecordingRepository and ZapiExceptionMapper,
    // so no repository instance is shared between them. The presenter is also built fresh, so
    // every fragment passed in gets its own object graph here.
    RowMembersInjector.injectPresenter(
        instance,
        new ProgramRecordingPresenter(
            new RecordingStateUseCase(
                new SeriesRecordingRepository(
                    Preconditions.checkNotNull(appComponent.zapiClient(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.zapiService(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.appSettings(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.recordingRepository(), "Cannot return null from a non-@Nullable component method"),
                    new ZapiExceptionMapper(),
                    Preconditions.checkNotNull(appComponent.dataStore(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"))),
            new ZapiExceptionMapper(),
            new RecordingInfoUseCase(
                new SeriesRecordingRepository(
                    Preconditions.checkNotNull(appComponent.zapiClient(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.zapiService(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.appSettings(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.recordingRepository(), "Cannot return null from a non-@Nullable component method"),
                    new ZapiExceptionMapper(),
                    Preconditions.checkNotNull(appComponent.dataStore(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"))),
            new RemoveLocalRecordingUseCase(
                Preconditions.checkNotNull(appComponent.localRecordingRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method")),
            new StopSeriesRecordingUseCase(
                new SeriesRecordingRepository(
                    Preconditions.checkNotNull(appComponent.zapiClient(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.zapiService(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.appSettings(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.recordingRepository(), "Cannot return null from a non-@Nullable component method"),
                    new ZapiExceptionMapper(),
                    Preconditions.checkNotNull(appComponent.dataStore(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"))),
            new RecordingByTeaserUseCase(
                new SeriesRecordingRepository(
                    Preconditions.checkNotNull(appComponent.zapiClient(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.zapiService(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.appSettings(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.recordingRepository(), "Cannot return null from a non-@Nullable component method"),
                    new ZapiExceptionMapper(),
                    Preconditions.checkNotNull(appComponent.dataStore(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"))),
            new CancelRecordingUseCase(
                new SeriesRecordingRepository(
                    Preconditions.checkNotNull(appComponent.zapiClient(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.zapiService(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.appSettings(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.recordingRepository(), "Cannot return null from a non-@Nullable component method"),
                    new ZapiExceptionMapper(),
                    Preconditions.checkNotNull(appComponent.dataStore(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method")),
                Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"))));
    // TeaserTrackingFactory is created new per injection and takes no dependencies.
    RowMembersInjector.injectTeaserTrackingFactory(instance, new TeaserTrackingFactory());
    RowMembersInjector.injectAnalytics(
        instance,
        Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    RowMembersInjector.injectDialogHelper(
        instance,
        Preconditions.checkNotNull(appComponent.dialogHelper(), "Cannot return null from a non-@Nullable component method"));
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
        Preconditions.checkNotNull(appComponent.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(
        instance,
        Preconditions.checkNotNull(appComponent.localBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectSettings(
        instance,
        Preconditions.checkNotNull(appComponent.appPreferences(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(
        instance,
        Preconditions.checkNotNull(appComponent.logger(), "Cannot return null from a non-@Nullable component method"));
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
                    Preconditions.checkNotNull(appComponent.getStore(), "Cannot return null from a non-@Nullable component method"),
                    Preconditions.checkNotNull(appComponent.programTimeFormatter(), "Cannot return null from a non-@Nullable component method"),
                    new com.lanvonex.core.component.hub.vod.factory.SubscriptionTerms(
                        Preconditions.checkNotNull(appComponent.appSettings(), "Cannot return null from a non-@Nullable component method"),
                        new Clock())),
                Preconditions.checkNotNull(appComponent.vodRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.watchListRepository(), "Cannot return null from a non-@Nullable component method")),
            Preconditions.checkNotNull(appComponent.vodRepository(), "Cannot return null from a non-@Nullable component method"),
            new com.lanvonex.core.component.hub.vod.presenter.AddToWatchListUseCase(
                Preconditions.checkNotNull(appComponent.watchListRepository(), "Cannot return null from a non-@Nullable component method")),
            new com.lanvonex.core.component.hub.vod.presenter.RemoveFromWatchListUseCase(
                Preconditions.checkNotNull(appComponent.watchListRepository(), "Cannot return null from a non-@Nullable component method")),
            new com.lanvonex.core.component.hub.vod.orderflow.VodOrderUseCase(
                Preconditions.checkNotNull(appComponent.paymentRepository(), "Cannot return null from a non-@Nullable component method"),
                Preconditions.checkNotNull(appComponent.vodRepository(), "Cannot return null from a non-@Nullable component method")),
            new VodTrailerInfo.Factory(),
            new com.lanvonex.core.component.hub.vod.detail.ActionStateHolder(),
            new com.lanvonex.core.component.hub.vod.factory.SubscriptionTerms(
                Preconditions.checkNotNull(appComponent.appSettings(), "Cannot return null from a non-@Nullable component method"),
                new Clock())));
    // The dialog helper is passed through TrailerMembersInjector.injectNetwork, the same instance
    // type the drill-down fragment gets through injectDialogHelper.
    TrailerMembersInjector.injectNetwork(
        instance,
        Preconditions.checkNotNull(appComponent.dialogHelper(), "Cannot return null from a non-@Nullable component method"));
    TrailerMembersInjector.injectSession(
        instance,
        Preconditions.checkNotNull(appComponent.sessionManager(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Non-static, so each instance is bound to one FragmentComponentImpl and can reach its fields.
   * The module is fixed at construction.
   */
  private final class ContentSubcomponentImpl implements ContentSubcomponent {
    private final ContentModule contentModule;

    ContentSubcomponentImpl(ContentModule contentModule) {
      this.contentModule = contentModule;
    }
  }
}
