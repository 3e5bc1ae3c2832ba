package app.di.component;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolder;

import app.di.main.MainComponent;
import app.util2.PublisherAdLoader;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.LocalBroadcastHelper;
import app.util2.ToastFactory;
import app.recording.series.SeriesRecordingRepository;
import app.recording.series.RecordingActionsProvider;

import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Fragment-level graph built on top of MainComponent. Bindings taken from the parent are reached
 * through the nested Provider adapters below, which forward to MainComponent on every request.
 */
public final class FragmentComponentImpl implements FragmentComponent {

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
      RecordingSnackbar snackbar = component.recordingSnackbar();
      // MainComponent's methods are not @Nullable, so a null return means a broken binding. This
      // throws NullPointerException with this message rather than handing null to a fragment
      // dependency.
      Preconditions.checkNotNull(snackbar, "Cannot return null from a non-@Nullable component method");
      return snackbar;
    }
  }

  private static class GetZapiRetrofitFactory implements Provider<com.lanvonex.core.service.retrofit.ZapiRetrofitFactory> {
    private final MainComponent component;

    GetZapiRetrofitFactory(MainComponent component) {
      this.component = component;
    }

    @Override
    public com.lanvonex.core.service.retrofit.ZapiRetrofitFactory get() {
      // Same rule as the snackbar adapter: a null factory fails here, not later at its first use.
      com.lanvonex.core.service.retrofit.ZapiRetrofitFactory retrofitFactory = component.zapiRetrofitFactory();
      Preconditions.checkNotNull(retrofitFactory, "Cannot return null from a non-@Nullable component method");
      return retrofitFactory;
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
      ContentResolver resolver = component.contentResolver();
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
      ZapiClient zapiClient = component.zapiClient();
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
      AnalyticsTracker tracker = component.analyticsTracker();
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
      ToastFactory toastFactory = component.toastFactory();
      Preconditions.checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
      return toastFactory;
    }
  }

  /**
   * The Provider fields are non-final, and the constructor does nothing but call
   * initialize(builder). Any read of them that happens before that call completes sees null.
   */
  private Provider<app.recording.series.SeriesRecordingManager> seriesRecordingManagerProvider;

  private Provider<ZapiClient> zapiClientProvider;

  private Provider<ZapiService2> zapiService2Provider;

  private Provider<app.base.AppSettings> appSettingsProvider;

  private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;

  private Provider<app.recording.data.usecase.RecordingPlaybackUseCase> recordingPlaybackUseCaseProvider;

  private Provider<app.recording.data.usecase.RecordingDeleteUseCase> recordingDeleteUseCaseProvider;

  private Provider<app.recording.data.usecase.RecordingCreateUseCase> recordingCreateUseCaseProvider;

  private Provider<app.recording.data.usecase.RecordingListUseCase> recordingListUseCaseProvider;

  private Provider<RecallPolicy> recallPolicyProvider;

  private Provider<ContentResolver> contentResolverProvider;

  private Provider<app.util2.ConnectivityHelper> connectivityHelperProvider;

  private Provider<app.session.SessionManager> sessionManagerProvider;

  private Provider<ProgramBottomSheetDialogFragment.Factory> bottomSheetFactoryProvider;

  private Provider<ZapiService.Factory> zapiServiceFactoryProvider;

  private Provider<com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository> localRecordingRepositoryProvider;

  private Provider<RecordingActionsProvider> recordingActionsProviderProvider;

  private Provider<com.lanvonex.core.service.retrofit.ZapiRetrofitFactory> zapiRetrofitFactoryProvider;

  private Provider<app.session.SessionRepository> sessionRepositoryProvider;

  private Provider<app.prefs.SessionStore> sessionStoreProvider;

  private Provider<LocalBroadcastHelper> localBroadcastHelperProvider;

  private Provider<com.lanvonex.core.component.channel.ChannelRepository> channelRepositoryProvider;

  private Provider<app.analytics.events.core.TrackingEventFactory> trackingEventFactoryProvider;

  private Provider<app.analytics.events.core.TrackingEventSender> trackingEventSenderProvider;

  private Provider<com.lanvonex.mobile.components.recording.RecordingNavigator> recordingNavigatorProvider;

  private Provider<app.util2.DateFormatter> dateFormatterProvider;

  private MainComponent mainComponent;

  private Provider<com.lanvonex.core.util.TimeProvider> timeProviderProvider;

  private Provider<app.ads.AdsManager> adsManagerProvider;

  private Provider<com.lanvonex.mobile.components.recording.list.RecordingListAdapter> recordingListAdapterProvider;

  private Provider<Context> contextProvider;

  private Provider<RecordingSnackbar> recordingSnackbarProvider;

  private Provider<f.m.a.a> broadcastManagerProvider;

  private Provider<RecordingViewHolder> recordingViewHolderProvider;

  private Provider<StringResolver> stringResolverProvider;

  private app.di.component.FragmentModule fragmentModule;

  private Provider<app.network.NetworkClient> networkClientProvider;

  private Provider<app.player.ui.controls.PlayerControlsController> playerControlsControllerProvider;

  private Provider<androidx.fragment.app.h_2> hostActivityProvider;

  private Provider<app.recording.data.remote.api.RecordingApi> recordingApiProvider;

  private Provider<app.cast.CastManager> castManagerProvider;

  private Provider<com.lanvonex.core.views.live.LiveProgressPresenter> liveProgressPresenterProvider;

  private Provider<app.util2.DeviceInfo> deviceInfoProvider;

  private Provider<com.lanvonex.core.views.live.LiveProgressFormatter> liveProgressFormatterProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<com.lanvonex.core.component.hub.options.HubOptionsRepository> hubOptionsRepositoryProvider;

  private Provider<ThumbnailUrlBuilder> thumbnailUrlBuilderProvider;

  private Provider<com.lanvonex.mobile.components.hub.options.HubOptionsAdapter> hubOptionsAdapterProvider;

  private Provider<LayoutInflater> layoutInflaterProvider;

  private Provider<app.util2.ImageLoader> imageLoaderProvider;

  private Provider<ToastFactory> toastFactoryProvider;

  private Provider<app.recording.data.remote.api.RecordingApiMapper> recordingApiMapperProvider;

  private Provider<com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory> viewHolderFactoryProvider;

  private Provider<app.recording.series.model.SeriesRecordingMapper> seriesRecordingMapperProvider;

  private Provider<app.util2.ScreenSizeHelper> screenSizeHelperProvider;

  private Provider<app.recording.data.usecase.RecordingStatusUseCase> recordingStatusUseCaseProvider;

  private Provider<com.lanvonex.mobile.navigation.Navigator> navigatorProvider;

  private Provider<com.google.android.gms.ads.l.e_2> adRequestProvider;

  private Provider<com.lanvonex.core.util.DurationFormatter> durationFormatterProvider;

  private Provider<AnalyticsTracker> analyticsTrackerProvider;

  private Provider<PublisherAdLoader> publisherAdLoaderProvider;

  private com.lanvonex.mobile.components.channel.ChannelModule channelModule;

  private Provider<com.lanvonex.mobile.components.mediaplayer.MediaPlayerController> mediaPlayerControllerProvider;

  private Provider<app.recording.state.RecordingStateRepository> recordingStateRepositoryProvider;

  private app.di.component.FeatureModule featureModule;

  private Provider<com.lanvonex.mobile.settings.SettingsRepository> settingsRepositoryProvider;

  private Provider<androidx.fragment.app.h_2> activityProvider;

  /**
   * Private, so instances can only be created inside this class, starting from builder(). All
   * setup happens in initialize(builder) during construction.
   */
  private FragmentComponentImpl(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a new Builder on each call, so builders are never shared between components.
   */
  public static Builder builder() {
    return new Builder();
  }
}
