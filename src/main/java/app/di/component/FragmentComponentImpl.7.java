package app.di.component;

import android.content.ContentResolver;
import android.content.res.Resources;
import android.view.LayoutInflater;
import app.fragment.BaseFragmentMembersInjector;
import app.channel.data.ChannelAvailabilityChecker;
import app.channel.ChannelQualityRepository;
import app.consent.ConsentRepository;
import app.di.main.MainComponent;
import app.feature.youthpin.YouthPinPresenter;
import app.channel.RecordingQueryLoader;
import app.recording.series.SeriesRecordingRepository;
import app.recording.series.SeriesRecordingStore;
import app.inject.localrecording.RemoveLocalRecordingUseCase;
import app.di.factory.StopSeriesRecordingUseCase;
import com.lanvonex.mobile.image.MarqueeSizer;
import app.util2.AmazonDeviceCheck;
import app.util2.DeviceCheckFactory;
import app.util2.DialogHelperFactory;
import app.util2.PublisherAdLoader;
import app.util2.RecordingSnackbar;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.GsonProvider;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.DensityConverter;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.TvodFilmHelperFactory;
import com.lanvonex.mobile.adapter.viewholder.SponsoredAdViewHolder;
import com.lanvonex.mobile.adapter.viewholder.SponsoredAdViewHolderMembersInjector;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.ChannelsFragment_MembersInjector;
import com.lanvonex.mobile.components.mediaplayer.MobileVideoControllerPresenter;
import com.lanvonex.mobile.components.settings.SettingsFragment;
import com.lanvonex.mobile.components.settings.SettingsFragment_MembersInjector;
import com.lanvonex.mobile.components.settings.SettingsPresenter;
import com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder;
import com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder_MembersInjector;
import com.lanvonex.mobile.fragments.OverlayFragmentMembersInjector;
import com.lanvonex.mobile.image.ImageUrlFactory;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/** Dagger component that injects fragments and view holders from the app-wide component. */
public final class FragmentComponentImpl implements FragmentComponent {
  private Provider<ZapiClient> zapiClientProvider;

  private Provider<ZapiService2> zapiService2Provider;

  private Provider<SeriesRecordingRepository> seriesRecordingRepositoryProvider;

  private Provider<StopSeriesRecordingUseCase> stopSeriesRecordingUseCaseProvider;

  private Provider<ContentResolver> contentResolverProvider;

  private Provider<LocalRecordingRepository> localRecordingRepositoryProvider;

  private Provider<ChannelQualityRepository> channelQualityRepositoryProvider;

  private Provider<ChannelAvailabilityChecker> channelAvailabilityCheckerProvider;

  private Provider<YouthPinPresenter> youthPinPresenterProvider;

  /**
   * Every inject method below reads its app-wide dependencies from this component, so it must be
   * set before any of them runs; a null here fails on the first member lookup.
   */
  private MainComponent appComponent2;

  private Provider<ProgramTimeFormatter> programTimeFormatterProvider;

  private Provider<StringResolver> stringResolverProvider;

  private Provider<ConsentRepository> consentRepositoryProvider;

  private Provider<MarqueeSizer> marqueeSizerProvider;

  private Provider<RemoveLocalRecordingUseCase> removeLocalRecordingUseCaseProvider;

  private Provider<PublisherAdLoader> publisherAdLoaderProvider;

  private Provider<RecordingQueryLoader> recordingQueryLoaderProvider;

  private Provider<ImageUrlFactory> imageUrlFactoryProvider;

  private static class RecordingSnackbarProvider implements Provider<RecordingSnackbar> {
    private final MainComponent appComponent;

    RecordingSnackbarProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public RecordingSnackbar get() {
      // Each wrapper asks the app component again on every get() and keeps nothing, so the
      // lifetime and sharing of the returned object is decided entirely by MainComponent.
      return Preconditions.checkNotNull(appComponent.recordingSnackbar(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ProgramTimeFormatterProvider implements Provider<ProgramTimeFormatter> {
    private final MainComponent appComponent;

    ProgramTimeFormatterProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ProgramTimeFormatter get() {
      return Preconditions.checkNotNull(appComponent.programTimeFormatter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class WatchManagerProvider implements Provider<WatchManager> {
    private final MainComponent appComponent;

    WatchManagerProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public WatchManager get() {
      return Preconditions.checkNotNull(appComponent.watchManager(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class SeriesRecordingStoreProvider implements Provider<SeriesRecordingStore> {
    private final MainComponent appComponent;

    SeriesRecordingStoreProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public SeriesRecordingStore get() {
      return Preconditions.checkNotNull(appComponent.seriesRecordingStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LocalRecordingProvider implements Provider<LocalRecordingRepository> {
    private final MainComponent appComponent;

    LocalRecordingProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LocalRecordingRepository get() {
      return Preconditions.checkNotNull(appComponent.localRecordingRepository(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class MediaPlayerProvider implements Provider<MobileVideoControllerPresenter> {
    private final MainComponent appComponent;

    MediaPlayerProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public MobileVideoControllerPresenter get() {
      return Preconditions.checkNotNull(appComponent.mobileVideoControllerPresenter(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ToastFactoryProvider implements Provider<ToastFactory> {
    private final MainComponent appComponent;

    ToastFactoryProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public ToastFactory get() {
      return Preconditions.checkNotNull(appComponent.toastFactory(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class LayoutInflaterProvider implements Provider<LayoutInflater> {
    private final MainComponent appComponent;

    LayoutInflaterProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public LayoutInflater get() {
      return Preconditions.checkNotNull(appComponent.provideLayoutInflater(), "Cannot return null from a non-@Nullable component method");
    }
  }

  private static class ResourcesProvider implements Provider<Resources> {
    private final MainComponent appComponent;

    ResourcesProvider(MainComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public Resources get() {
      return Preconditions.checkNotNull(appComponent.resources(), "Cannot return null from a non-@Nullable component method");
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
    BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent2.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(appComponent2.localBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLeakCanaryController(instance, Preconditions.checkNotNull(appComponent2.leakCanaryController(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent2.logger(), "Cannot return null from a non-@Nullable component method"));
    // The overlay injector and the settings injector below each receive appConfig from their own
    // separate lookups.
    OverlayFragmentMembersInjector.injectAppConfig(instance, Preconditions.checkNotNull(appComponent2.appConfig(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectAppSettings(instance, Preconditions.checkNotNull(appComponent2.appSettings(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectSessionStore(instance, Preconditions.checkNotNull(appComponent2.sessionStore(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectZapiClient(instance, Preconditions.checkNotNull(appComponent2.zapiClient(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectAnalyticsTracker(instance, Preconditions.checkNotNull(appComponent2.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    // A new SettingsPresenter is built on every injection, so each SettingsFragment instance gets
    // its own presenter rather than a shared one. Its seven arguments come straight from the app
    // component in constructor order.
    SettingsFragment_MembersInjector.injectPresenter(instance, new SettingsPresenter(
        Preconditions.checkNotNull(appComponent2.appSettings(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.zapiClient(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.leakCanaryController(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.channelCacheFactory(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.appConfig(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.stringResolver(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.recordingStorage(), "Cannot return null from a non-@Nullable component method")));
    SettingsFragment_MembersInjector.injectAppConfig(instance, Preconditions.checkNotNull(appComponent2.appConfig(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectStringResolver(instance, Preconditions.checkNotNull(appComponent2.stringResolver(), "Cannot return null from a non-@Nullable component method"));
    SettingsFragment_MembersInjector.injectPictureInPictureHelper(instance, Preconditions.checkNotNull(appComponent2.pictureInPictureHelper(), "Cannot return null from a non-@Nullable component method"));
    // The device check is built here from a fresh AmazonDeviceCheck on every injection and does
    // not come from the app component.
    SettingsFragment_MembersInjector.injectDeviceCheck(instance, DeviceCheckFactory.create(new AmazonDeviceCheck()));
    // The dialog helper is rebuilt per injection from context, string resolver and app config, in
    // that argument order.
    SettingsFragment_MembersInjector.injectDialogHelper(instance, DialogHelperFactory.create(
        Preconditions.checkNotNull(appComponent2.context(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.stringResolver(), "Cannot return null from a non-@Nullable component method"),
        Preconditions.checkNotNull(appComponent2.appConfig(), "Cannot return null from a non-@Nullable component method")));
    SettingsFragment_MembersInjector.injectToastFactory(instance, Preconditions.checkNotNull(appComponent2.toastFactory(), "Cannot return null from a non-@Nullable component method"));
    // A new GsonProvider is created per fragment, with no dependency on the app component.
    SettingsFragment_MembersInjector.injectGsonProvider(instance, new GsonProvider());
    return instance;
  }

  /**
   * Same base fragment members as the settings fragment, then the channel-specific ones. Several
   * collaborators are constructed here per injection rather than taken from the app component.
   */
  private ChannelsFragment injectChannelsFragment2(ChannelsFragment instance) {
    BaseFragmentMembersInjector.injectAnalytics(instance, Preconditions.checkNotNull(appComponent2.analyticsTracker(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectBroadcastManager(instance, Preconditions.checkNotNull(appComponent2.localBroadcastHelper(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLeakCanaryController(instance, Preconditions.checkNotNull(appComponent2.leakCanaryController(), "Cannot return null from a non-@Nullable component method"));
    BaseFragmentMembersInjector.injectLogger(instance, Preconditions.checkNotNull(appComponent2.logger(), "Cannot return null from a non-@Nullable component method"));
    ChannelsFragment_MembersInjector.injectAppSettings(instance, Preconditions.checkNotNull(appComponent2.appSettings(), "Cannot return null from a non-@Nullable component method"));
    ChannelsFragment_MembersInjector.injectSessionStore(instance, Preconditions.checkNotNull(appComponent2.sessionStore(), "Cannot return null from a non-@Nullable component method"));
    // The starter is created per fragment around the app component's context.
    ChannelsFragment_MembersInjector.injectStarter(instance, new ZapiService.Starter(Preconditions.checkNotNull(appComponent2.context(), "Cannot return null from a non-@Nullable component method")));
    ChannelsFragment_MembersInjector.injectDateFormatter(instance, Preconditions.checkNotNull(appComponent2.dateFormatter(), "Cannot return null from a non-@Nullable component method"));
    ChannelsFragment_MembersInjector.injectNetworkStatus(instance, Preconditions.checkNotNull(appComponent2.networkMonitor(), "Cannot return null from a non-@Nullable component method"));
    ChannelsFragment_MembersInjector.injectEpgRepository(instance, Preconditions.checkNotNull(appComponent2.epgRepository(), "Cannot return null from a non-@Nullable component method"));
    // The fragment receives the provider itself rather than an ad loader, so each ad loader is
    // obtained when the fragment calls get(). The same provider is also handed to
    // SponsoredAdViewHolder.
    ChannelsFragment_MembersInjector.injectAdLoader(instance, publisherAdLoaderProvider);
    ChannelsFragment_MembersInjector.injectStringProvider(instance, Preconditions.checkNotNull(appComponent2.stringResolver(), "Cannot return null from a non-@Nullable component method"));
    // Both schedulers are created per injection and each wraps the same WorkManager returned by
    // the app component.
    ChannelsFragment_MembersInjector.injectUpdateScheduler(instance, new ChannelsUpdateScheduler(Preconditions.checkNotNull(appComponent2.workManager(), "Cannot return null from a non-@Nullable component method")));
    ChannelsFragment_MembersInjector.injectEpgUpdateScheduler(instance, new EpgUpdateScheduler(Preconditions.checkNotNull(appComponent2.workManager(), "Cannot return null from a non-@Nullable component method")));
    ChannelsFragment_MembersInjector.injectToastFactory(instance, Preconditions.checkNotNull(appComponent2.toastFactory(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }

  /**
   * Only holder-level members are set here; there is no base fragment injection for view holders.
   */
  private TvodTeaserViewHolder injectTvodTeaserViewHolder2(TvodTeaserViewHolder instance) {
    TvodTeaserViewHolder_MembersInjector.injectSessionStore(instance, Preconditions.checkNotNull(appComponent2.sessionStore(), "Cannot return null from a non-@Nullable component method"));
    TvodTeaserViewHolder_MembersInjector.injectStringResolver(instance, Preconditions.checkNotNull(appComponent2.stringResolver(), "Cannot return null from a non-@Nullable component method"));
    TvodTeaserViewHolder_MembersInjector.injectVersionChecker(instance, Preconditions.checkNotNull(appComponent2.versionChecker(), "Cannot return null from a non-@Nullable component method"));
    // The film helper is built per view holder from the string resolver, which is looked up a
    // second time rather than reused from the line above.
    TvodTeaserViewHolder_MembersInjector.injectTvodFilmHelper(instance, TvodFilmHelperFactory.create(Preconditions.checkNotNull(appComponent2.stringResolver(), "Cannot return null from a non-@Nullable component method")));
    return instance;
  }

  private SponsoredAdViewHolder injectSponsoredAdViewHolder2(SponsoredAdViewHolder instance) {
    // A new DensityConverter is created for every view holder, wrapping the app component's
    // context; the same context is also injected directly below.
    SponsoredAdViewHolderMembersInjector.injectDensityConverter(instance, new DensityConverter(Preconditions.checkNotNull(appComponent2.context(), "Cannot return null from a non-@Nullable component method")));
    // Receives the shared ad loader provider, so ad loaders are obtained lazily when the holder
    // calls get().
    SponsoredAdViewHolderMembersInjector.injectAdLoaderProvider(instance, publisherAdLoaderProvider);
    SponsoredAdViewHolderMembersInjector.injectContext(instance, Preconditions.checkNotNull(appComponent2.context(), "Cannot return null from a non-@Nullable component method"));
    return instance;
  }
}
