/*
 * Builds the app-wide objects that the factories in this package hand out. Some methods return the
 * single BaseApplication held since construction under different types, some return platform or
 * library singletons, and the rest build new objects from their parameters. Several bindings chain
 * through the graph: the Room database feeds the VOD and EPG DAOs, the EPG DAO feeds
 * EpgRepository, and EpgRepository and RecallPolicy feed EpgCache. Protected methods can be
 * overridden by a subclass to swap implementations.
 */
package app.di.providers;

import android.app.Application;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.Build;
import android.view.LayoutInflater;

import com.google.android.gms.common.GoogleApiAvailability;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.lanvonex.core.component.hub.vod.status.VodStatusDao;
import com.lanvonex.core.epg.EpgEntityDao;
import com.lanvonex.core.epg.EpgEntityMapper;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.room.LanvonexRoomDatabase;
import com.lanvonex.core.system.advertisingid.AdvertisingIdProvider;
import com.lanvonex.core.system.advertisingid.AmazonAdvertisingIdProvider;
import com.lanvonex.core.system.advertisingid.ErrorAdvertisingIdProvider;
import com.lanvonex.core.system.advertisingid.GoogleAdvertisingIdProvider;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.CrashReporter;
import com.lanvonex.core.util.RecallPolicy;
import com.lanvonex.core.util.m1.CrashlyticsLogger;
import com.lanvonex.core.util.m1.Logger;
import com.lanvonex.core.util.m1.NoOpLogger;
import com.lanvonex.core.util.n1.CommandHolder;

import app.ads.AdReporter;
import app.base.AppSettings;
import app.base.BaseApplication;
import app.base.DefaultAppConfig;
import app.base.StreamSettingsCache;
import app.channel.RecordingListLoader;
import app.channel.data.ChannelDataRepository;
import app.channel.data.ChannelAvailabilityChecker;
import app.metrics.ping.PingTimeCalculator;
import app.environment.DebugEnvironmentProvider;
import app.environment.ReleaseEnvironmentProvider;
import app.network.DefaultNetworkInfoProvider;
import app.network.NetworkInfoProvider;
import app.pageinfo.DeviceUuidProvider;
import app.pageinfo.UuidGenerator;
import app.player.host.AdTimerController;
import app.player.host.AdsLoaderFactory;
import app.player.host.ApiConfig;
import app.player.host.DrmSessionFactory;
import app.player.host.ExoVideoPlayer;
import app.player.host.MediaSourceFactory;
import app.player.host.PlayerFactory;
import app.prefs.SessionStore;
import app.prefs.SettingsStore;
import app.recording.series.RecordingActionsProvider;
import app.recording.series.RecordingRepository;
import app.util2.AmazonDeviceCheck;
import app.util2.ConnectivityMonitor;
import app.util2.DefaultTimeoutProvider;
import app.util2.NetworkMonitor;
import app.util2.PlayServicesChecker;
import app.util2.StringResolver;
import app.util2.TimeoutProvider;
import app.util2.ToastFactory;
import app.util2.UriBuilderFactory;

/**
 * This is a Dagger module. We use this to pass in the BaseApplication dependency to the
 * components.
 */
public class AppModule {
    private final BaseApplication application;

    public AppModule(BaseApplication application) {
        // Throws NullPointerException on a null application at construction, so every provide
        // method below can rely on the field being set.
        com.facebook.common.internal.Preconditions.checkNotNull(application);
        this.application = (BaseApplication) application;
    }

    /**
     * This method, provideApplication and provideContext all return the same object, exposed under
     * three types so that an injection point can ask for whichever type it needs.
     */
    BaseApplication provideApp() {
        return application;
    }

    Application provideApplication() {
        return application;
    }

    ContentResolver provideContentResolver() {
        return application.getContentResolver();
    }

    Context provideContext() {
        return application;
    }

    /**
     * The parameter name shadows the field, so this uses the injected Context; when that Context
     * is the one from provideContext, these are the application's resources.
     */
    Resources provideResources(Context application) {
        return application.getResources();
    }

    RecordingListLoader provideLocalStorage(Context context) {
        return new RecordingListLoader(context);
    }

    GoogleApiAvailability provideGoogleApiAvailability() {
        return GoogleApiAvailability.getInstance();
    }

    /**
     * Each call builds a new database object over the file "lanvonex.db", so sharing one instance
     * depends on how the graph scopes this binding.
     */
    LanvonexRoomDatabase provideRoomDatabase(Context context) {
        androidx.room.RoomDatabase.Builder<LanvonexRoomDatabase> builder = androidx.room.Room.databaseBuilder(context, LanvonexRoomDatabase.class, "lanvonex.db");
        // When Room finds no migration path between schema versions, it drops and recreates the
        // tables instead of failing, so stored VOD status and EPG rows are lost on such an
        // upgrade.
        builder.fallbackToDestructiveMigration();
        return (LanvonexRoomDatabase) builder.build();
    }

    /**
     * Returns the CrashReporter singleton object itself.
     */
    CrashReporter provideDefaultSettings() {
        return CrashReporter.INSTANCE;
    }

    /**
     * Reads Build.SERIAL from the platform on each call, and the calling factory rejects a null
     * value.
     */
    String provideDeviceSerial() {
        return Build.SERIAL;
    }

    protected NetworkInfoProvider provideNetworkInfo() {
        return new DefaultNetworkInfoProvider();
    }

    com.facebook.login.LoginManager provideFacebookLoginManager(DefaultAppConfig appConfig) {
        // Returns the Facebook LoginManager only when the app config lists FACEBOOK among its SSO
        // providers; otherwise the method returns null.
        if (appConfig.getSsoProviders().contains(SsoProvider.FACEBOOK)) {
            return com.facebook.login.LoginManager.getInstance();
        } else {
            return null;
        }
    }

    VodStatusDao provideVodDao(LanvonexRoomDatabase db) {
        return db.vodStatusDao();
    }

    LayoutInflater provideLayoutInflater(Context context) {
        // "layout_inflater" is the platform's system-service name for LayoutInflater, which is why
        // the cast holds.
        return (LayoutInflater) context.getSystemService("layout_inflater");
    }

    androidx.localbroadcastmanager.content.LocalBroadcastManager provideLocalBroadcastManager(Context c) {
        return androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(c);
    }

    UuidGenerator provideTimer() {
        return new UuidGenerator();
    }

    androidx.work.WorkManager provideWorkManager(Context c) {
        return androidx.work.WorkManager.getInstance(c);
    }

    /**
     * Returns the shared DefaultTimeoutProvider instance, and a subclass can override this to
     * return another TimeoutProvider.
     */
    protected TimeoutProvider provideSessionStore() {
        return DefaultTimeoutProvider.INSTANCE;
    }

    FirebaseAnalytics provideFirebaseAnalytics(Context context) {
        return FirebaseAnalytics.getInstance(context);
    }

    /**
     * Builds a new ExoVideoPlayer behind the ApiConfig type, passing its seventeen dependencies in
     * the same order they arrive.
     */
    ApiConfig providePlaybackSession(Context context, SessionStore sessionStore, StringResolver stringResolver, StreamSettingsCache streamSettingsCache, AnalyticsTracker analyticsTracker, SettingsStore settingsStore, NetworkMonitor networkMonitor, PlayerFactory playerFactory, MediaSourceFactory mediaSourceFactory, AdsLoaderFactory adsLoaderFactory, PingTimeCalculator client, UriBuilderFactory uriBuilderFactory, DefaultAppConfig appConfig, AdReporter adReporter, ToastFactory toastFactory, AdTimerController adTimerController, DrmSessionFactory drmSessionFactory) {
        return new ExoVideoPlayer(context, sessionStore, stringResolver, streamSettingsCache, analyticsTracker, settingsStore, networkMonitor, playerFactory, mediaSourceFactory, adsLoaderFactory, client, uriBuilderFactory, appConfig, adReporter, toastFactory, adTimerController, drmSessionFactory);
    }

    EpgEntityDao provideEpgDao(LanvonexRoomDatabase roomDatabase) {
        return roomDatabase.epgEntityDao();
    }

    EpgRepository provideEpgRepository(EpgEntityDao dao, EpgEntityMapper epgMapper) {
        return new EpgRepository(dao, epgMapper);
    }

    /**
     * Builds a new ConnectivityMonitor over the given Context, and a subclass can override this to
     * return another NetworkMonitor.
     */
    protected NetworkMonitor provideNetworkMonitor(Context context) {
        return new ConnectivityMonitor(context);
    }

    // Amazon devices come first, then Google Play services; otherwise no advertising id is available.
    protected AdvertisingIdProvider provideAdvertisingIdProvider(Context context, PlayServicesChecker googleSettings, AmazonDeviceCheck amazon) {
        // The Amazon check runs first, so an Amazon device gets the Amazon provider even if Play
        // services also report available.
        if (amazon.isAmazonDevice()) {
            return new AmazonAdvertisingIdProvider(context);
        } else if (googleSettings.isPlayServicesAvailable()) {
            return new GoogleAdvertisingIdProvider(context);
        } else {
            // Returns an error provider instead of null, so on devices with neither option the
            // factory's non-null check still passes.
            return new ErrorAdvertisingIdProvider();
        }
    }

    Logger provideTrackingClient(Context context, AppSettings appSettings, DefaultAppConfig appConfig) {
        // Crashlytics logging needs both the build config to support it and the user setting to
        // enable it; if either is false, a NoOpLogger is returned. The choice is fixed when this
        // runs, so a later change to the setting only affects later calls.
        if (appConfig.isCrashlyticsSupported() && appSettings.isCrashlyticsEnabled()) {
            return new CrashlyticsLogger(context);
        } else {
            return new NoOpLogger();
        }
    }

    /**
     * Wraps the bound Command in a new CommandHolder on each call.
     */
    CommandHolder provideCommandHolder(CommandHolder.Command commandHolder) {
        return new CommandHolder(commandHolder);
    }

    AppSettings provideSettingsRepository(Context context, DeviceUuidProvider uuidProvider) {
        // Opens the "lanvonex.prefs" file in private mode from the application context, so the
        // same file is used whatever Context is passed in.
        SharedPreferences prefs = context.getApplicationContext().getSharedPreferences("lanvonex.prefs", Context.MODE_PRIVATE);
        // Both environment providers are created here on each call instead of being injected, and
        // both are handed to AppSettings.
        DebugEnvironmentProvider environmentProvider = new DebugEnvironmentProvider();
        ReleaseEnvironmentProvider releaseEnvironmentProvider = new ReleaseEnvironmentProvider();
        return new AppSettings(prefs, environmentProvider, releaseEnvironmentProvider, uuidProvider);
    }

    RecordingActionsProvider provideCategoryRepository(SessionStore sessionStore, RecallPolicy recallPolicy) {
        return new RecordingActionsProvider(sessionStore, recallPolicy);
    }

    /**
     * RecallPolicy is built from the session store, the string resolver and the channel
     * availability checker; RecordingActionsProvider and EpgCache both take it as an input.
     */
    RecallPolicy provideConfigRepository(SessionStore sessionStore, StringResolver stringResolver, ChannelAvailabilityChecker channelAvailabilityChecker) {
        return new RecallPolicy(sessionStore, stringResolver, channelAvailabilityChecker);
    }

    /**
     * Gives RecordingRepository the bound ContentResolver, which provideContentResolver takes from
     * the application.
     */
    RecordingRepository provideDeviceContentStore(ContentResolver contentResolver) {
        return new RecordingRepository(contentResolver);
    }

    /**
     * EpgCache combines the local EpgRepository, the remote ZapiEpgDataSource, RecallPolicy and
     * the channel data repository, with a new instance built on each call.
     */
    EpgCache provideProgramRepository(EpgRepository epgRepository, ZapiEpgDataSource remoteEpgDataSource, RecallPolicy recallPolicy, ChannelDataRepository channelDataRepository) {
        return new EpgCache(epgRepository, remoteEpgDataSource, recallPolicy, channelDataRepository);
    }

    /**
     * Returns the same constant string on every call.
     */
    String provideAppName() {
        return "mnetUiMobileApp";
    }
}
