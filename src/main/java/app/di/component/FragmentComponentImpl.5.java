package app.di.component;

import android.content.res.Resources;
import app.fragment.BaseFragment;
import app.fragment.BaseFragmentMembersInjector;
import app.channel.data.ChannelQualityProvider;
import app.channel.data.ChannelDataFactory;
import app.di.main.MainComponent;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.details.DetailsPagerAdapter;
import app.feature.youthpin.YouthPinPresenter;
import hub.teasercollection.RecordingPlayingSource;
import app.presenter.channel.RecordingSearchDataSource;
import app.stream.TeaserTrackingFactory;
import app.util2.ChannelCursorReader;
import app.util2.DialogHelper;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import app.util2.VersionChecker;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.TvodFilmHelperFactory;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.livepreview.LivePreviewFragmentMembersInjector;
import com.lanvonex.mobile.components.livepreview.LivePreviewPresenter_Factory;
import com.lanvonex.mobile.components.recording.list.RecordingViewHolderPresenter;
import com.lanvonex.mobile.components.tvod.TvodDetailsFragment_MembersInjector;
import com.lanvonex.mobile.components.tvod.TvodFilmPresenterFactory;
import com.lanvonex.mobile.fragments.DrillDownFragmentMembersInjector;
import com.lanvonex.mobile.fragments.OverlayFragmentMembersInjector;
import com.lanvonex.mobile.module.CarouselAdapter;
import com.lanvonex.mobile.module.CarouselAdapter_Factory;
import com.lanvonex.mobile.module.CarouselModule;
import com.lanvonex.mobile.wishlist.WishlistStore;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Fragment-level component that fills fragment fields from the MainComponent held in
 * appComponent2. Every dependency taken from MainComponent is null-checked, and a null value
 * throws a NullPointerException carrying the message shown.
 */
public final class FragmentComponentImpl implements FragmentComponent {
  private Provider<RecordingViewHolderPresenter> recordingListProvider;
  private Provider<StringResolver> stringResolverProvider;
  private Provider<com.lanvonex.core.views.live.RecordingPresenter> liveViewProvider;
  private Provider<ToastFactory> toastFactoryProvider;
  private Provider<RecordingPlayingSource> tvodProvider;
  private Provider<com.lanvonex.mobile.carousel.CarouselAdapterFactory> carouselAdapterFactoryProvider;
  private Provider<BaseFragment> analyticsProvider;
  private Provider<ProgramTimeFormatter> programTimeFormatterProvider;
  private Provider<RecordingSearchDataSource> recordingSearchDataSourceProvider;
  private Provider<app.channel.RecordingQueryLoader> recordingQueryLoaderProvider;
  private Provider<YouthPinPresenter> youthPinPresenterProvider;
  private Provider<ZapiClient> retrofitServiceProvider;
  private MainComponent appComponent2;
  private Provider<app.recording.series.SeriesRecordingRepository> seriesRecordingRepositoryProvider;
  private Provider<app.di.factory.StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;
  private Provider<app.common.ToastMessageFactory> toastMessageFactoryProvider;
  private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;
  private Provider<LocalRecordingRepository> localRecordingProvider;
  private Provider<ChannelQualityProvider> channelQualityProvider;

  /**
   * Each nested provider wraps one MainComponent getter. get() calls the getter every time and
   * keeps nothing, so any reuse of instances depends on MainComponent alone.
   */
  private static class WatchManagerProvider implements Provider<WatchManager> {
    private final MainComponent component;

    WatchManagerProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public WatchManager get() {
      // Throws a NullPointerException when get() is called, not when the provider is built, so a
      // missing dependency shows up only once something asks for it.
      return Preconditions.checkNotNull(component.getWatchManager(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class AppProvider implements Provider<app.base.AppSettings> {
    private final MainComponent component;

    AppProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public app.base.AppSettings get() {
      return Preconditions.checkNotNull(component.getAppSettings(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RecordingActionsProviderProvider implements Provider<app.recording.series.RecordingActionsProvider> {
    private final MainComponent component;

    RecordingActionsProviderProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public app.recording.series.RecordingActionsProvider get() {
      return Preconditions.checkNotNull(component.getRecordingActionsProvider(),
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

  private static class DialogHelperProvider implements Provider<DialogHelper> {
    private final MainComponent component;

    DialogHelperProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public DialogHelper get() {
      return Preconditions.checkNotNull(component.getDialogHelper(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class VersionCheckerProvider implements Provider<VersionChecker> {
    private final MainComponent component;

    VersionCheckerProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public VersionChecker get() {
      return Preconditions.checkNotNull(component.getConfig(),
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
      return Preconditions.checkNotNull(component.getToastFactory(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class BottomSheetDialogProvider implements Provider<ProgramBottomSheetDialogFragment.Factory> {
    private final MainComponent component;

    BottomSheetDialogProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ProgramBottomSheetDialogFragment.Factory get() {
      return Preconditions.checkNotNull(component.getProgramBottomSheetBuilder(),
          "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class RecordingSnackbarProvider implements Provider<RecordingSnackbar> {
    private final MainComponent component;

    RecordingSnackbarProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public RecordingSnackbar get() {
      return Preconditions.checkNotNull(component.getUserSettings(),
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
    BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent2.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(appComponent2.getBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent2.getLeakCanaryController(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent2.getLogger(), "Cannot return null from a non-@Nullable component method"));
    // Each call builds a new adapter, so two fragments never share one.
    CarouselAdapter adapter = CarouselAdapter_Factory.newInstance();
    // The adapter gets its own members before it is handed over, so the fragment never receives an
    // adapter with empty fields.
    injectCarouselAdapter(adapter);
    LivePreviewFragmentMembersInjector.injectAdapter(instance, adapter);
    LivePreviewFragmentMembersInjector.injectPresenter(instance, LivePreviewPresenter_Factory.create(Preconditions.checkNotNull(appComponent2.getAuthStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent2.getSessionStore(), "Cannot return null from a non-@Nullable component method")));
    LivePreviewFragmentMembersInjector.injectSessionStore(instance, Preconditions.checkNotNull(appComponent2.getToastFactory(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Injects a TVOD details fragment and returns the same instance. Fields are set base first, then
   * overlay, then the details fragment's own. A null from any getter stops the chain partway
   * through.
   */
  private com.lanvonex.mobile.components.tvod.TvodDetailsFragment injectTvodDetailsFragment2(
      com.lanvonex.mobile.components.tvod.TvodDetailsFragment instance) {
    BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent2.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(appComponent2.getBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent2.getLeakCanaryController(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent2.getLogger(), "Cannot return null from a non-@Nullable component method"));
    OverlayFragmentMembersInjector.injectAppConfig(instance, Preconditions.checkNotNull(appComponent2.getAppConfig(), "Cannot return null from a non-@Nullable component method"));
    // The presenter receives its own WishlistStore built here. The store injected further down is
    // a second, separate object built from the same app context.
    TvodDetailsFragment_MembersInjector.injectPresenter(instance, TvodFilmPresenterFactory.create(Preconditions.checkNotNull(appComponent2.getZapiClient(), "Cannot return null from a non-@Nullable component method"), new WishlistStore(Preconditions.checkNotNull(appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method")), Preconditions.checkNotNull(appComponent2.getToastFactory(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent2.getStore(), "Cannot return null from a non-@Nullable component method")));
    TvodDetailsFragment_MembersInjector.injectSessionStore(instance, Preconditions.checkNotNull(appComponent2.getSessionStore(), "Cannot return null from a non-@Nullable component method"));
    TvodDetailsFragment_MembersInjector.injectTextValidator(instance, Preconditions.checkNotNull(appComponent2.getStore(), "Cannot return null from a non-@Nullable component method"));
    TvodDetailsFragment_MembersInjector.injectVersionChecker(instance, Preconditions.checkNotNull(appComponent2.getConfig(), "Cannot return null from a non-@Nullable component method"));
    TvodDetailsFragment_MembersInjector.injectTvodHelper(instance, TvodFilmHelperFactory.create(Preconditions.checkNotNull(appComponent2.getStore(), "Cannot return null from a non-@Nullable component method")));
    // This is a separate WishlistStore from the one passed to the presenter above, so the two do
    // not share an instance.
    TvodDetailsFragment_MembersInjector.injectWishlist(instance, new WishlistStore(Preconditions.checkNotNull(appComponent2.getAppContext(), "Cannot return null from a non-@Nullable component method")));
    TvodDetailsFragment_MembersInjector.injectPagerAdapter(instance, new DetailsPagerAdapter(Preconditions.checkNotNull(appComponent2.getStore(), "Cannot return null from a non-@Nullable component method"), Preconditions.checkNotNull(appComponent2.getLayoutInflater(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  /**
   * Injects a drill-down fragment and returns the same instance. As with the other injectors, a
   * null stops injection with the earlier fields already set.
   */
  private com.lanvonex.mobile.fragments.DrillDownFragment injectDrillDownFragment2(
      com.lanvonex.mobile.fragments.DrillDownFragment instance) {
    BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent2.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(appComponent2.getBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectSettings(instance, Preconditions.checkNotNull(appComponent2.getLeakCanaryController(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent2.getLogger(), "Cannot return null from a non-@Nullable component method"));
    DrillDownFragmentMembersInjector.injectPresenterFactory(instance, CarouselModule.provideCarouselAdapterFactory(analyticsProvider.get()));
    DrillDownFragmentMembersInjector.injectZapiService(instance, Preconditions.checkNotNull(appComponent2.getZapiClient(), "Cannot return null from a non-@Nullable component method"));
    DrillDownFragmentMembersInjector.injectSchedulers(instance, Preconditions.checkNotNull(appComponent2.getAnalytics(), "Cannot return null from a non-@Nullable component method"));
    DrillDownFragmentMembersInjector.injectSessionStore(instance, Preconditions.checkNotNull(appComponent2.getSessionStore(), "Cannot return null from a non-@Nullable component method"));
    // The cursor reader, its Gson provider and its data factory are built fresh for every injected
    // fragment. Nothing here is shared between fragments.
    DrillDownFragmentMembersInjector.injectChannelCursorReader(instance, new ChannelCursorReader(new GsonProvider(), new ChannelDataFactory()));
    // A new tracking factory is made per fragment, so tracking state is not carried from one
    // fragment to the next.
    DrillDownFragmentMembersInjector.injectTeaserTrackingFactory(instance, new TeaserTrackingFactory());
    return instance;
  }
}
