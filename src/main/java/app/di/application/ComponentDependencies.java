package app.di.application;

import android.app.Application;
import android.content.ContentResolver;
import android.content.res.Resources;
import app.AppInfo;
import app.AppLifecycle;
import app.base.AppSettings;
import app.billing.data.BillingRepository;
import app.consent.ConsentRepository;
import app.deeplink.DeepLinkHandler;
import app.feature.details.DetailsRepository;
import app.feature.recording.RecordingInfoRepository;
import app.helpers.AppPreferences;
import app.helpers.ChannelDataSource;
import app.helpers.DeviceCapabilities;
import app.helpers.LanguagePreferences;
import app.helpers.ResourceHelper;
import app.helpers.SessionPreferences;
import app.localrecording.manager.LocalRecordingManager;
import app.marketing.MarketingTracker;
import app.network.state.ConnectionStateRepository;
import app.player.PlayerManager;
import app.recording.series.RecordingRepository;
import app.tracking.Tracker;
import app.util2.NetworkMonitor;
import app.util2.VersionChecker;
import app.widget.WidgetManager;
import com.google.android.gms.common.GoogleApiAvailability;
import com.lanvonex.core.component.hub.vod.api.VodApi;
import com.lanvonex.core.component.hub.vod.presenter.WatchListRepository;
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository;
import com.lanvonex.core.component.language.LanguageRepository;
import com.lanvonex.core.epg.EpgDataSource;
import com.lanvonex.core.epg.EpgRepository;
import com.lanvonex.core.epg.ZapiEpgDataSource;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.service.ZapiRequests;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiRestClient;
import com.lanvonex.core.service.retrofit.ZapiSessionHolder;
import com.lanvonex.core.util.BrandLogoUrlBuilder;
import com.lanvonex.core.util.ConnectivityHelper;
import com.lanvonex.core.util.DateFormatter;
import com.lanvonex.core.util.DeviceInfo;
import com.lanvonex.core.util.ProgramTimeFormatter;
import com.lanvonex.core.util.SubscriptionPurchaseHandler;
import com.lanvonex.core.util.logging.Logger;
import com.lanvonex.mobile.cast.CastHelper;
import com.lanvonex.mobile.cast.CastStateManager;
import com.lanvonex.mobile.cast.EasyCastManager;
import com.lanvonex.mobile.settopbox.RemotePlaybackController;
import com.lanvonex.mobile.settopbox.SetTopBoxPlayer;
import com.lanvonex.mobile.views.channelselect.ChannelSelectState;

/**
 * What the activity graph (AppComponentImpl) takes from the app graph: one no-arg accessor per
 * dependency, read through AppComponentImpl.AppHelperBuilder.appComponent(...). Except for
 * facebookLoginClient(), a null return fails the activity graph with NullPointerException.
 */
public interface ComponentDependencies {

    AppInfo appInfo();

    AppLifecycle appLifecycle();

    AppPreferences appPreferences();

    AppSettings appSettings();

    Application application();

    BillingRepository billingRepository();

    BrandLogoUrlBuilder brandLogoUrlBuilder();

    CastHelper castHelper();

    CastStateManager castStateManager();

    ChannelDataSource channelDataSource();

    ChannelSelectState channelSelectState();

    ConnectionStateRepository connectionStateRepository();

    ConnectivityHelper connectivityHelper();

    ConsentRepository consentRepository();

    ContentResolver contentResolver();

    DateFormatter dateFormatter();

    DeepLinkHandler deepLinkHandler();

    DetailsRepository detailsRepository();

    DeviceCapabilities deviceCapabilities();

    DeviceInfo deviceInfo();

    EasyCastManager easyCastManager();

    EpgDataSource epgDataSource();

    EpgRepository epgRepository();

    /** May return null; the activity graph hands it on unchecked. */
    com.facebook.login.LoginManager facebookLoginClient();

    GoogleApiAvailability googleApiAvailability();

    LanguagePreferences languagePreferences();

    LanguageRepository languageRepository();

    LocalRecordingManager localRecordingManager();

    LocalRecordingRepository localRecordingRepository();

    Logger logger();

    MarketingTracker marketingTracker();

    NetworkMonitor networkMonitor();

    PlayerManager playerManager();

    ProgramTimeFormatter programTimeFormatter();

    RecordingInfoRepository recordingInfoRepository();

    RecordingRepository recordingRepository();

    RemotePlaybackController remotePlaybackController();

    ResourceHelper resourceHelper();

    Resources resources();

    SessionPreferences sessionPreferences();

    SetTopBoxPlayer setTopBoxPlayer();

    SubscriptionPurchaseHandler subscriptionPurchaseHandler();

    Tracker tracker();

    VersionChecker versionChecker();

    VodApi vodApi();

    VodStatusRepository vodStatusRepository();

    WatchListRepository watchListRepository();

    WidgetManager widgetManager();

    androidx.work.WorkManager workManager();

    ZapiClient zapiClient();

    ZapiEpgDataSource zapiEpgDataSource();

    ZapiRequests zapiRequests();

    ZapiRestClient zapiRestClient();

    ZapiSessionHolder zapiSessionHolder();
}
