package com.lanvonex.mobile.components.settings

import android.os.Bundle
import android.os.Process
import app.base.AppConfig
import app.base.AppSettings
import app.base.PlaybackLifecycle
import app.consent.ConsentRepository
import app.environment.Environment
import app.prefs.SessionStore
import app.schedulers.Schedulers
import app.util2.LeakCanaryController
import app.util2.StringResolver
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.util.Logger
import io.reactivex.disposables.CompositeDisposable

/**
 * Presenter of the settings screen's debug panel and consent switches (the bitrate, push, tracking
 * and recall parts live in SettingsFragment itself).
 *
 * The debug panel stays hidden until the version number is tapped, which turns the stored debug
 * flag on. Changing the ZAPI or ZRS environment asks first, then stores it, logs out (which clears
 * the local session data) and asks to kill the app so the change takes effect. Consent switches
 * show the account's consents and send each change to ZAPI.
 */
class SettingsPresenter(
    private val appSettings: AppSettings,
    private val zapiClient: ZapiClient,
    private val leakCanaryController: LeakCanaryController,
    private val consentRepository: ConsentRepository,
    private val appConfig: AppConfig,
    private val stringResolver: StringResolver,
    private val sessionStore: SessionStore
) : PlaybackLifecycle {

    private var view: SettingsView? = null
    private val disposables = CompositeDisposable()

    /**
     * Called from onAttach, before the views exist; the views are filled from onCreate and onStart.
     */
    fun attachView(view: SettingsView) {
        this.view = view
    }

    /**
     * Runs once the views are bound, so the consent rows are added once per view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        loadConsents()
    }

    /**
     * Runs after the fragment has set up its spinners and listeners.
     */
    override fun onStart() {
        val view = view ?: return
        val debugEnabled = appSettings.isDebugSettingsEnabled
        view.setVersionNumberEnabled(!debugEnabled)
        view.setDebugSettingsVisible(debugEnabled)
        if (debugEnabled) {
            showDebugSettings(view)
        }
        if (appConfig.isPipSupported) {
            view.setPipVisible(appSettings.isAutoPipOnAppLeaveEnabled)
        }
    }

    fun detachView() {
        disposables.clear()
        view = null
    }

    /**
     * Unlocks the debug panel; once it is shown the version number is no longer clickable.
     */
    fun onVersionNumberClicked() {
        if (appSettings.isDebugSettingsEnabled) {
            return
        }
        appSettings.setDebugSettingsEnabled(true)
        view?.let {
            it.showDebugNotification()
            it.setDebugSettingsVisible(true)
            it.setVersionNumberEnabled(false)
            showDebugSettings(it)
        }
    }

    fun onKillAppConfirmed() {
        Process.killProcess(Process.myPid())
    }

    fun onKillAppCancelled() {
        // The change is stored; it applies at the next start.
    }

    fun onLeakCanaryChanged(enabled: Boolean) {
        leakCanaryController.setLeakCanaryEnabled(enabled)
        leakCanaryController.dumpHeap()
    }

    /**
     * A blank id removes the stored one, so the product's default receiver is used again.
     */
    fun onChromecastReceiverAppIdChanged(receiverAppId: String) {
        appSettings.setChromecastReceiverAppId(if (stringResolver.isBlank(receiverAppId)) null else receiverAppId)
    }

    fun onVideoInfoChanged(enabled: Boolean) {
        appSettings.setVideoStatsEnabled(enabled)
    }

    fun onCrashlyticsChanged(enabled: Boolean) {
        appSettings.setCrashlyticsEnabled(enabled)
    }

    fun onPipChanged(enabled: Boolean) {
        appSettings.setAutoPipOnAppLeaveEnabled(enabled)
    }

    /**
     * The spinner also reports the current environment (e.g. when it is first laid out); only a
     * different one asks for confirmation.
     */
    fun onZapiEnvironmentSelected(environment: Environment) {
        if (environment != appSettings.zapiEnvironment) {
            view?.showZapiEnvironmentDialog(environment)
        }
    }

    fun onZrsEnvironmentSelected(environment: Environment) {
        if (environment != appSettings.zrsEnvironment) {
            view?.showZrsEnvironmentDialog(environment)
        }
    }

    fun changeZapiEnvironment(environment: Environment) {
        appSettings.setZapiEnvironment(environment)
        logOutForEnvironmentChange()
    }

    fun onZapiEnvironmentChangeCancelled() {
        view?.setZapiEnvironmentSelection(appSettings.zapiEnvironment)
    }

    fun changeZrsEnvironment(environment: Environment) {
        appSettings.setZrsEnvironment(environment)
        logOutForEnvironmentChange()
    }

    fun onZrsEnvironmentChangeCancelled() {
        view?.setZrsEnvironmentSelection(appSettings.zrsEnvironment)
    }

    fun onConsentChanged(identifier: String, accepted: Boolean) {
        disposables.add(
            consentRepository.updateConsent(identifier, accepted.toString())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe({ success ->
                    // The cached list no longer matches the server once a value changed.
                    if (success) consentRepository.clearCache()
                }, { e -> Logger.error(TAG, "Consent update failed: ${e.message}") })
        )
    }

    /**
     * The view is gone; running requests are dropped (cleared, not disposed, so a new view on the
     * same presenter can load again).
     */
    override fun onDestroy() {
        disposables.clear()
    }

    private fun showDebugSettings(view: SettingsView) {
        view.setLeakCanaryVisible(true)
        view.setLeakCanaryChecked(leakCanaryController.isLeakCanaryEnabled())
        view.setZapiEnvironmentVisible(true)
        view.setZapiEnvironmentSelection(appSettings.zapiEnvironment)
        view.setZrsEnvironmentVisible(true)
        view.setZrsEnvironmentSelection(appSettings.zrsEnvironment)
        view.setCrashlyticsEnabled(appSettings.isCrashlyticsEnabled)
        view.setVideoInfoChecked(appSettings.isVideoStatsEnabled)
        view.setChromecastVisible(true)
        view.setChromecastHint(appConfig.productCode)
        view.setChromecastText(appConfig.chromecastAppId)
    }

    /**
     * Consents are listed only for a session that has some.
     */
    private fun loadConsents() {
        if (sessionStore.session == null) {
            return
        }
        disposables.add(
            consentRepository.fetchConsents(false)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe({ consents ->
                    consents.forEach { view?.addConsent(it) }
                }, { e -> Logger.error(TAG, "Consents could not be loaded: ${e.message}") })
        )
    }

    private fun logOutForEnvironmentChange() {
        disposables.add(
            zapiClient.renewSession()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe({ view?.showKillAppDialog() }, { view?.showKillAppDialog() })
        )
    }

    private companion object {
        private val TAG = SettingsPresenter::class.java.simpleName
    }
}
