/*
 * Dependency contract for the TV-side graph. Five inject overloads fill existing service, view,
 * application and session objects, and read-only properties expose shared dependencies. Many
 * properties match AppComponent in both name and type. It leaves out members such as the Context,
 * LayoutInflater and the login and sign-in clients. As in AppComponent, property names often
 * differ from their types, so members are chosen by declared type.
 */
package app.di.providers

import android.app.Application
import android.content.ContentResolver
import android.content.res.Resources
import app.base.AppSettings
import app.base.BaseApplication
import app.base.DefaultAppConfig
import app.base.StreamSettingsCache
import app.calletra.TifContentManager
import app.calletra.TvSession
import app.cast.CastStatus
import app.details.FragmentFactory
import app.di.presenter.DrmCapabilitiesProvider
import app.player.access.AccessPolicy
import app.player.host.ApiConfig
import app.prefs.SessionStore
import app.recording.series.RecordingActionsProvider
import app.recording.series.RecordingRepository
import com.lanvonex.core.util.DateFormatter
import app.util2.DialogHelper
import app.util2.LeakCanaryController
import app.util2.LocalBroadcastHelper
import app.util2.NetworkMonitor
import app.prefs.SettingsStore
import app.util2.StringResolver
import app.util2.ToastFactory
import app.util2.VersionChecker
import com.google.android.gms.common.GoogleApiAvailability
import com.lanvonex.core.component.hub.vod.api.VodApi
import com.lanvonex.core.component.hub.vod.presenter.WatchListRepository
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.component.language.LanguageRepository
import com.lanvonex.core.epg.EpgRepository
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.epg.ZapiEpgDataSource
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository
import com.lanvonex.core.service.TifService
import com.lanvonex.core.service.ZapiRequests
import com.lanvonex.core.service.ZapiService
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.util.SsoLogoutHelper
import com.lanvonex.core.util.SubscriptionPurchaseHandler
import com.lanvonex.core.util.m1.Logger
import com.lanvonex.core.views.VpView
import com.facebook.login.LoginManager
import app.inject.download.DownloadDataSource
import androidx.work.WorkManager

interface TvComponent {
    /**
     * Kotlin picks the overload by the argument's static type. Each overload receives an already
     * built instance rather than returning a new one.
     */
    fun inject(tifService: TifService)

    fun inject(zapiService: ZapiService)

    fun inject(vpView: VpView)

    fun inject(baseApplication: BaseApplication)

    fun inject(tvSession: TvSession)

    // exposed dependencies

    val application: Application

    val contentResolver: ContentResolver

    val resources: Resources

    val serviceFactory: ZapiApi

    val sharedPrefs: LocalBroadcastHelper

    val crashReporter: Logger

    /**
     * TifContentManager, ZapiEpgDataSource, EpgRepository, VersionChecker and StringResolver are
     * exposed here but not by AppComponent.
     */
    val streamUrlProvider: TifContentManager

    val tvGuideStore: RecordingActionsProvider

    /**
     * This is a third EPG-related type beside channelGuide and epgCache, each with its own API.
     */
    val epgStore: ZapiEpgDataSource

    /**
     * EpgRepository here and EpgCache from epgCache are distinct types, and both are
     * exposed. Callers must request the one whose API they use.
     */
    val channelGuide: EpgRepository

    val channelSource: VersionChecker

    val workManager: WorkManager

     val errorMapper: SsoLogoutHelper

    val navigator: DefaultAppConfig

    val apiService: WatchManager

    val apiProvider: ZapiClient

    val accountService: ZapiRequests


    /**
     * Unlike AppComponent, no DialogHelper is exposed between accountService and this member.
     */
    val localRecordingStore: LocalRecordingRepository

    val vodCatalog: VodStatusRepository

    val vodFavorites: WatchListRepository

    val cacheStore: NetworkMonitor

    val epgCache: EpgCache

    val googleApi: GoogleApiAvailability

    val schedulers: SubscriptionPurchaseHandler

    val eventTracker: FragmentFactory

    val facebookLoginManager: LoginManager

    val billingClient: CastStatus

    val vodHub: VodApi

    val playerConfig: ApiConfig

    val bootstrapper: AppSettings

    val playerSettings: RecordingRepository

    val languageManager: LanguageRepository

    val streamConfig: LeakCanaryController

    val watchRepository: DateFormatter

    val userSession: ToastFactory

    val deviceInfo: ProgramTimeFormatter


    /**
     * Unlike AppComponent, no RecallPolicy member precedes this one.
     */
    val playbackTracker: DrmCapabilitiesProvider

    val adsProvider: AccessPolicy

    val settingsStore: SettingsStore

    /**
     * This has the same StreamSettingsCache type as AppComponent.startupConfig, and its public
     * vars let any holder alter resume decisions.
     */
    val startupConfig: StreamSettingsCache

    val channelRepository: SessionStore

    val imageLoader: DownloadDataSource

    /**
     * StringResolver, under the name recordingSettings, is exposed only by this component.
     */
    val recordingSettings: StringResolver

    val networkState: AnalyticsTracker


}
