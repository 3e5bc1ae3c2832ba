/*
 * Dependency contract listing what the application layer can read from one component graph. Every
 * member is a read-only property, and unlike TvComponent it declares no inject methods. Property
 * names often differ from their declared types, for example sharedPrefs is a LocalBroadcastHelper.
 * A caller should therefore pick a member by its type, since the type alone defines what it
 * receives. StreamSettingsCache is exposed here as startupConfig, so any holder of the component
 * can reach the resume state that ResumeBehaviorProvider reads.
 */
package app.di.main

import android.app.Application
import android.content.ContentResolver
import android.content.Context
import android.content.res.Resources
import android.view.LayoutInflater
import app.base.AppSettings
import app.base.DefaultAppConfig
import app.base.StreamSettingsCache
import app.cast.CastStatus
import app.details.FragmentFactory
import app.di.presenter.DrmCapabilitiesProvider
import app.player.access.AccessPolicy
import app.player.host.ApiConfig
import app.prefs.SessionStore
import app.recording.series.RecordingActionsProvider
import app.recording.series.RecordingRepository
import app.stream.PendingTracking
import com.lanvonex.core.util.DateFormatter
import app.util2.DialogHelper
import app.util2.LeakCanaryController
import app.util2.LocalBroadcastHelper
import app.util2.NetworkMonitor
import app.prefs.SettingsStore
import app.util2.ToastFactory
import com.amazon.identity.auth.device.authorization.api.AmazonAuthorizationManager
import com.google.android.gms.common.GoogleApiAvailability
import com.lanvonex.core.component.hub.vod.api.VodApi
import com.lanvonex.core.component.hub.vod.presenter.WatchListRepository
import com.lanvonex.core.component.hub.vod.status.VodStatusRepository
import com.lanvonex.core.component.language.LanguageRepository
import com.lanvonex.core.component.login.GraphRequestFactory
import com.lanvonex.core.epg.EpgCache
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository
import com.lanvonex.core.service.ZapiRequests
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.util.RecallPolicy
import com.lanvonex.core.util.SsoLogoutHelper
import com.lanvonex.core.util.SubscriptionPurchaseHandler
import com.lanvonex.core.util.m1.Logger
import com.facebook.login.LoginManager
import androidx.work.WorkManager
import app.inject.download.DownloadDataSource

interface AppComponent {
    // exposed dependencies

    val application: Application

    /**
     * This is typed as Context, so code that needs Application APIs uses application above
     * instead.
     */
    val appContext: Context

    val contentResolver: ContentResolver

    val resources: Resources

    val serviceFactory: ZapiApi

    val sharedPrefs: LocalBroadcastHelper

    /**
     * Only this member, googleSignInClient and googleApiClient use fully qualified types, because
     * their classes are not imported.
     */
    val facebookCallbackManager: com.facebook.CallbackManager

    val crashReporter: Logger

    val errorMapper: SsoLogoutHelper

    val navigator: DefaultAppConfig

    val apiService: WatchManager

    val apiProvider: ZapiClient

    val accountService: ZapiRequests

    val userRepository: DialogHelper

    val localRecordingStore: LocalRecordingRepository

    val vodCatalog: VodStatusRepository

    val vodFavorites: WatchListRepository

    val cacheStore: NetworkMonitor

    val layoutInflater: LayoutInflater

    val epgCache: EpgCache

    val googleApi: GoogleApiAvailability

    val schedulers: SubscriptionPurchaseHandler

    /**
     * TvComponent does not expose this, so code built on that component cannot reach it.
     */
    val amazonAuthManager: AmazonAuthorizationManager

    val analytics: PendingTracking

    val eventTracker: FragmentFactory

    val googleSignInClient: com.google.android.gms.auth.api.signin.GoogleSignInApi

    val googleApiClient: com.google.android.gms.common.api.GoogleApiClient

    /**
     * This is a GraphRequestFactory; the Facebook LoginManager itself is facebookLoginManager
     * below.
     */
    val loginManager: GraphRequestFactory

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

    val clock: RecallPolicy

    val tvGuideStore: RecordingActionsProvider

    val playbackTracker: DrmCapabilitiesProvider

    val adsProvider: AccessPolicy

    val settingsStore: SettingsStore

    /**
     * This is the StreamSettingsCache type that ResumeBehaviorProvider reads. Its fields are
     * public vars, so any holder of this component can change later resume decisions.
     */
    val startupConfig: StreamSettingsCache

    val channelRepository: SessionStore

    val imageLoader: DownloadDataSource
    val workManager: WorkManager

     /**
      * Typed AnalyticsTracker, while analytics above is a PendingTracking; the two are separate
      * members.
      */
     val networkState: AnalyticsTracker
}
