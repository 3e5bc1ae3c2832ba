/*
 * Declares, as no-arg accessors, the app-wide objects the activity graph draws from the app graph:
 * Android services and resources, the ZAPI clients, cast and set-top-box controllers, EPG, VOD and
 * recording repositories, and settings stores. DaggerAppComponent has a getter with the same name
 * and return type for each of them. Most of those getters are backed by a DoubleCheck-cached
 * provider, so repeated reads return the same object. getGoogleApi, getContentResolver,
 * getUserSession and getImageLoader instead call a module again on every request.
 */
package app.di.application;

import android.app.Application;
import android.content.ContentResolver;
import android.content.res.Resources;
import app.consent.ConsentRepository;
import app.recording.series.RecordingRepository;
import app.util2.NetworkMonitor;
import app.util2.VersionChecker;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanvonex.core.component.hub.vod.api.VodApi;
import com.lanvonex.core.component.hub.vod.presenter.WatchListRepository;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.component.language.LanguageRepository;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.ZapiRequests;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.SubscriptionPurchaseHandler;
import com.lanvonex.core.util.m1.Logger;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.EasyCastManager;
import com.lanvonex.mobile.settopbox.RemotePlaybackController;
import com.lanvonex.mobile.settopbox.SetTopBoxPlayer;
import app.base.DefaultAppConfig;
import app.details.FragmentFactory;
import app.prefs.SessionStore;
import app.util2.LocalBroadcastHelper;
import app.util2.StringResolver;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiApi;
import com.lanvonex.core.util.AnalyticsTracker;

/**
 * What the activity graph (AppComponentImpl) takes from the app graph: one no-arg accessor per
 * dependency, read through AppComponentImpl.AppHelperBuilder.appComponent(...). Except for
 * getFacebookLoginManager(), a null return fails the activity graph with NullPointerException.
 * The get-named accessors carry the names and types that the app graph's AppComponent/TvComponent
 * already declare.
 */
public interface ComponentDependencies {

    /**
     * DaggerAppComponent answers this from its cached StringResolver, the one built on Resources,
     * DateFormatter and SessionStore.
     */
    StringResolver getRecordingSettings();

    DefaultAppConfig getNavigator();

    Application getApplication();

    CastHelper getCastHelper();

    CastStateManager getCastStateManager();

    /**
     * Comes from the cached networkStatusProvider, the same NetworkMonitor that TV sessions and
     * the application receive.
     */
    NetworkMonitor getCacheStore();

    ConsentRepository getTrackingManager();

    /**
     * DaggerAppComponent calls its AppModule's provideContentResolver() on each request and throws
     * NullPointerException rather than return null.
     */
    ContentResolver getContentResolver();

    DateFormatter getWatchRepository();

    FragmentFactory getEventTracker();

    AnalyticsTracker getNetworkState();

    EasyCastManager getCastSession();

    com.lanvonex.core.epg.EpgRepository getChannelGuide();

    EpgCache getEpgCache();

    /** May return null; the activity graph hands it on unchecked. */
    com.facebook.login.LoginManager getFacebookLoginManager();

    /**
     * Also answered by a fresh AppModule call per request, null-checked the same way.
     */
    GoogleApiAvailability getGoogleApi();

    LanguageRepository getLanguageManager();

    LocalRecordingRepository getLocalRecordingStore();

    Logger getCrashReporter();

    ProgramTimeFormatter getDeviceInfo();

    RecordingRepository getPlayerSettings();

    RemotePlaybackController getAccountStore();

    VersionChecker getChannelSource();

    Resources getResources();

    LocalBroadcastHelper getSharedPrefs();

    SetTopBoxPlayer getSessionRepository();

    SubscriptionPurchaseHandler getSchedulers();

    SessionStore getChannelRepository();

    VodApi getVodHub();

    VodStatusRepository getVodCatalog();

    WatchListRepository getVodFavorites();

    androidx.work.WorkManager getWorkManager();

    WatchManager getApiService();

    ZapiEpgDataSource getEpgStore();

    ZapiRequests getAccountService();

    ZapiApi getServiceFactory();

    /**
     * The first call builds the cached ZapiClient together with any of its 28 constructor
     * arguments that do not exist yet.
     */
    ZapiClient getApiProvider();

    app.player.access.AccessPolicy getAdsProvider();

    app.channel.FavoritesLoader getDataSource();

    app.cast.CastStatus getBillingClient();

    app.base.AppSettings getBootstrapper();

    com.lanvonex.core.util.RecallPolicy getUserSettings();

    com.lanvonex.core.util.SsoLogoutHelper getErrorMapper();

    app.di.presenter.DrmCapabilitiesProvider getPlaybackTracker();

    app.player.host.ApiConfig getPlayerConfig();

    app.util2.TrackingCookieManager getFeatureToggles();

    com.lanvonex.mobile.views.channelselect.PlayerStateFactory getPlayerStateFactory();

    app.prefs.SettingsStore getSettingsStore();

    app.base.StreamSettingsCache getStartupConfig();

    app.util2.LeakCanaryController getStreamConfig();

    app.recording.series.RecordingActionsProvider getTvGuideStore();

    /**
     * Not cached: the AppModule2 method runs on each call, so two reads give different
     * ToastFactory objects unless the module itself reuses one.
     */
    app.util2.ToastFactory getUserSession();

    /**
     * Read from the offline metadata module on each call, with a NullPointerException if it
     * returns null.
     */
    app.inject.download.DownloadDataSource getImageLoader();
}
