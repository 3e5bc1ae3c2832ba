/*
 * Decides when to show the full EasyCast onboarding dialog once cast routes are available. The
 * presenter subscribes to the cast manager only while a callback is set. Added routes, a new
 * callback or refresh() all run the same check. That check needs a callback, a non-blank
 * chromecastAppId, available routes and no dialog already on screen. Two flags in AppSettings then
 * allow one showing when a device is first detected and one more when the callback permits it.
 */
package com.lanvonex.mobile.components.easycast.onboarding

import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import app.base.AppSettings
import app.base.DefaultAppConfig
import app.util2.StringResolver
import com.lanvonex.mobile.cast.EasyCastManager
import androidx.mediarouter.media.MediaRouter

class EasycastOnboardingPresenter(
    dialogImplFactory: EasycastFullOnboardingDialogProvider,
    private val easycastManager: EasyCastManager,
    private val fragmentManager: FragmentManager,
    private val appPrefs: AppSettings,
    private val stringProvider: StringResolver,
    private val variant: DefaultAppConfig
) : EasyCastManager.EasyCastListener {

    interface OnboardingCallback {

        fun canShowOnboarding(): Boolean
    }

    /**
     * Created once by the factory and reused for every showing; isShown and the fragment-tag
     * lookup stop it from being shown twice.
     */
    private val onboardingDialog: EasycastFullOnboardingDialog = dialogImplFactory.createDialog()

    private var setCallback: OnboardingCallback? = null

    override fun onRoutesAdded(routes: List<MediaRouter.RouteInfo>) = maybeShowOnboarding()

    override fun onRoutesRemoved(routes: List<MediaRouter.RouteInfo>) = Unit

    private fun maybeShowOnboarding() {
        // Copied into a local so the null check smart-casts for the canShowOnboarding call further
        // down.
        val callback = setCallback
        if (callback == null ||
            stringProvider.isBlank(variant.chromecastAppId) ||
            !easycastManager.hasAvailableRoutes()
        ) {
            return
        }
        val isDialogShown = onboardingDialog.isShown ||
            fragmentManager.findFragmentByTag(EASYCAST_ONBOARDING_DIALOG_FRAGMENT_TAG)?.isAdded == true

        if (isDialogShown) {
            return
        }

        // Each flag is set before the dialog is shown, so later checks skip that step while the
        // flag stays true.
        if (!appPrefs.isEasycastOnboardingFullDeviceDetected) {
            appPrefs.isEasycastOnboardingFullDeviceDetected = true
            showDialog(onboardingDialog)
            // Returning here means the playback step is not reached in the same call, even if the
            // callback would allow it.
            return
        }

        if (callback.canShowOnboarding() &&
            !appPrefs.isEasycastOnboardingFullPlayback
        ) {
            appPrefs.isEasycastOnboardingFullPlayback = true
            showDialog(onboardingDialog)
        }
    }

    /**
     * A non-null callback registers for route events and null unregisters. The check then runs at
     * once, so routes that are already present are handled without waiting for an event.
     */
    fun setCallback(callback: OnboardingCallback?) {
        setCallback = callback
        if (callback != null) {
            easycastManager.addListener(this)
        } else {
            easycastManager.removeListener(this)
        }
        maybeShowOnboarding()
    }

    private fun showDialog(dialog: DialogFragment) {
        dialog.show(fragmentManager, EASYCAST_ONBOARDING_DIALOG_FRAGMENT_TAG)
    }

    fun refresh() {
        maybeShowOnboarding()
    }

    companion object {

        private const val EASYCAST_ONBOARDING_DIALOG_FRAGMENT_TAG = "EASYCAST_ONBOARDING_DIALOG"
    }
}
