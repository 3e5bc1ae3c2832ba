package app.di.component;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiEndpoints;
import com.lanvonex.core.service.retrofit.ZapiService2;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.DeviceInfo;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.mobile.components.channel.ChannelModule;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerManager;
import com.lanvonex.mobile.components.recording.list.RecordingListPresenter;
import com.lanvonex.mobile.navigation.Navigator;
import app.AppEnvironment;
import app.di.main.MainComponent;
import app.feature.hub.teaser.TeaserFactory;
import app.prefs.Preferences;
import app.recording.series.SeriesRecordingService;
import app.recording.storage.db.dao.RecordingDao;
import app.util2.DateFormatter;
import app.util2.NetworkMonitor;
import app.util2.StringResolver;
import app.util2.ToastFactory;
import javax.inject.Provider;

import static dagger.internal.Preconditions.checkNotNull;

/**
 * Fragment-level component whose upstream bindings come from MainComponent through the forwarding
 * providers below.
 */
public final class FragmentComponentImpl implements FragmentComponent {
  private Provider<DeviceInfo> deviceInfoProvider;

  private Provider<RecordingListPresenter> recordingListPresenterProvider;

  private Provider<StringResolver> stringResolverProvider;

  private Provider<TeaserFactory> teaserFactoryProvider;

  private Provider<Resources> resourcesProvider;

  private Provider<RecordingDao> recordingDaoProvider;

  private Provider<Navigator> navigatorProvider;

  private Provider<androidx.fragment.app.h> fragmentManagerProvider;

  /**
   * Each nested provider forwards one binding from MainComponent. It keeps no cache, so every
   * get() calls the component again. Whether callers share an instance is decided by
   * MainComponent, not here.
   */
  private static class NetworkMonitorProvider implements Provider<NetworkMonitor> {
    private final MainComponent component;

    NetworkMonitorProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public NetworkMonitor get() {
      NetworkMonitor networkMonitor = component.networkMonitor();
      // If MainComponent returns null, this throws a NullPointerException with this message, so a
      // null never reaches the fragment's dependencies. Every forwarding provider below repeats
      // the same guard.
      checkNotNull(networkMonitor, "Cannot return null from a non-@Nullable component method");
      return networkMonitor;
    }
  }

  private static class ZapiEndpointsProvider implements Provider<ZapiEndpoints> {
    private final MainComponent component;

    ZapiEndpointsProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ZapiEndpoints get() {
      ZapiEndpoints zapiEndpoints = component.zapiEndpoints();
      checkNotNull(zapiEndpoints, "Cannot return null from a non-@Nullable component method");
      return zapiEndpoints;
    }
  }

  private static class ProgramBottomSheetFactoryProvider implements Provider<ProgramBottomSheetDialogFragment.Factory> {
    private final MainComponent component;

    ProgramBottomSheetFactoryProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ProgramBottomSheetDialogFragment.Factory get() {
      ProgramBottomSheetDialogFragment.Factory factory = component.programBottomSheetFactory();
      checkNotNull(factory, "Cannot return null from a non-@Nullable component method");
      return factory;
    }
  }

  private static class ContentResolverProvider implements Provider<ContentResolver> {
    private final MainComponent component;

    ContentResolverProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ContentResolver get() {
      ContentResolver resolver = component.contentResolver();
      checkNotNull(resolver, "Cannot return null from a non-@Nullable component method");
      return resolver;
    }
  }

  private static class RecallPolicyProvider implements Provider<RecallPolicy> {
    private final MainComponent component;

    RecallPolicyProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public RecallPolicy get() {
      RecallPolicy recallPolicy = component.recallPolicy();
      checkNotNull(recallPolicy, "Cannot return null from a non-@Nullable component method");
      return recallPolicy;
    }
  }

  private static class AppEnvironmentProvider implements Provider<AppEnvironment> {
    private final MainComponent component;

    AppEnvironmentProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public AppEnvironment get() {
      AppEnvironment appEnvironment = component.appEnvironment();
      checkNotNull(appEnvironment, "Cannot return null from a non-@Nullable component method");
      return appEnvironment;
    }
  }

  private static class ZapiService2Provider implements Provider<ZapiService2> {
    private final MainComponent component;

    ZapiService2Provider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ZapiService2 get() {
      ZapiService2 zapiService2 = component.zapiService2();
      checkNotNull(zapiService2, "Cannot return null from a non-@Nullable component method");
      return zapiService2;
    }
  }

  private static class ZapiClientProvider implements Provider<ZapiClient> {
    private final MainComponent component;

    ZapiClientProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ZapiClient get() {
      ZapiClient zapiClient = component.zapiClient();
      checkNotNull(zapiClient, "Cannot return null from a non-@Nullable component method");
      return zapiClient;
    }
  }

  private static class SeriesRecordingServiceProvider implements Provider<SeriesRecordingService> {
    private final MainComponent component;

    SeriesRecordingServiceProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public SeriesRecordingService get() {
      SeriesRecordingService seriesRecordingService = component.seriesRecordingService();
      checkNotNull(seriesRecordingService, "Cannot return null from a non-@Nullable component method");
      return seriesRecordingService;
    }
  }

  private static class MediaPlayerManagerProvider implements Provider<MediaPlayerManager> {
    private final MainComponent component;

    MediaPlayerManagerProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public MediaPlayerManager get() {
      MediaPlayerManager mediaPlayerManager = component.mediaPlayerManager();
      checkNotNull(mediaPlayerManager, "Cannot return null from a non-@Nullable component method");
      return mediaPlayerManager;
    }
  }

  private static class AnalyticsTrackerProvider implements Provider<AnalyticsTracker> {
    private final MainComponent component;

    AnalyticsTrackerProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public AnalyticsTracker get() {
      AnalyticsTracker analyticsTracker = component.analyticsTracker();
      checkNotNull(analyticsTracker, "Cannot return null from a non-@Nullable component method");
      return analyticsTracker;
    }
  }

  private static class AdManagerProvider implements Provider<com.google.android.gms.ads.l.e> {
    private final MainComponent component;

    AdManagerProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public com.google.android.gms.ads.l.e get() {
      com.google.android.gms.ads.l.e adManager = component.adManager();
      checkNotNull(adManager, "Cannot return null from a non-@Nullable component method");
      return adManager;
    }
  }

  private static class ToastFactoryProvider implements Provider<ToastFactory> {
    private final MainComponent component;

    ToastFactoryProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public ToastFactory get() {
      ToastFactory toastFactory = component.toastFactory();
      checkNotNull(toastFactory, "Cannot return null from a non-@Nullable component method");
      return toastFactory;
    }
  }

  private static class LayoutInflaterProvider implements Provider<LayoutInflater> {
    private final MainComponent component;

    LayoutInflaterProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public LayoutInflater get() {
      LayoutInflater inflater = component.layoutInflater();
      checkNotNull(inflater, "Cannot return null from a non-@Nullable component method");
      return inflater;
    }
  }

  private static class ResourcesProvider implements Provider<Resources> {
    private final MainComponent component;

    ResourcesProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public Resources get() {
      Resources resources = component.resources();
      checkNotNull(resources, "Cannot return null from a non-@Nullable component method");
      return resources;
    }
  }

  private static class DateFormatterProvider implements Provider<DateFormatter> {
    private final MainComponent component;

    DateFormatterProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public DateFormatter get() {
      DateFormatter dateFormatter = component.dateFormatter();
      checkNotNull(dateFormatter, "Cannot return null from a non-@Nullable component method");
      return dateFormatter;
    }
  }

  private static class PreferencesProvider implements Provider<Preferences> {
    private final MainComponent component;

    PreferencesProvider(MainComponent component) {
      this.component = component;
    }

    @Override
    public Preferences get() {
      Preferences preferences = component.preferences();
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
      StringResolver stringResolver = component.stringResolver();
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
      Context context = component.context();
      checkNotNull(context, "Cannot return null from a non-@Nullable component method");
      return context;
    }
  }

  /**
   * Collects the modules and the parent component. FragmentModule, ScreenModule and MainComponent
   * are required, and ChannelModule falls back to a default.
   */
  public static final class FragmentComponentBuilder {
    private FragmentModule fragmentModule;

    private ChannelModule channelModule;

    private ScreenModule screenModule;

    private MainComponent component;

    /**
     * Private, so builders can only be created from inside FragmentComponentImpl.
     */
    private FragmentComponentBuilder() {}

    /**
     * The checks run in this order. When several pieces are missing, the exception names
     * FragmentModule first, then ScreenModule, then MainComponent.
     */
    public FragmentComponent build() {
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
      if (screenModule == null) {
        throw new IllegalStateException(ScreenModule.class.getCanonicalName() + " must be set");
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

    public FragmentComponentImpl.FragmentComponentBuilder setScreenModule(ScreenModule screenModuleParam) {
      checkNotNull(screenModuleParam);
      this.screenModule = screenModuleParam;
      return this;
    }

    public FragmentComponentImpl.FragmentComponentBuilder setComponent(MainComponent componentParam) {
      checkNotNull(componentParam);
      this.component = componentParam;
      return this;
    }
  }
}
