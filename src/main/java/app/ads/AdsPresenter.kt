package app.ads

import android.content.res.Resources
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.b
import app.mvp.BaseScreen
import app.prefs.SessionStore
import app.schedulers.RxSchedulers
import app.util2.AdViewStyle
import app.util2.PublisherAdLoader
import com.google.android.gms.ads.l.e_2
import com.mnet.player.R
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.util.DensityConverter
import com.lanvonex.mobile.cast.EasyCastManager
import i.a.c0.c
import i.a.d0.g_2

/**
 * Shows a branding-day ad beside the player and reacts to cast route changes. Each public refresh
 * asks for an ad only when LayoutState actually changed.
 */
class AdsPresenter(
        private val resources: Resources,
        private val adsRepository: AdRepository,
        private val watchManager: WatchManager,
        private val sessionPrefs: SessionStore,
        private val adViewBuilderProvider: j.a.a<PublisherAdLoader>,
        private val pixelConverter: DensityConverter,
        private val easycastManager: EasyCastManager
) : BaseScreen<AdsPresenter.AdHost>(), EasyCastManager.EasyCastListener {

    /**
     * Set when an ad is loaded and cleared once its removal is scheduled.
     */
    private var adView: e_2? = null

    /**
     * The latest ad fetch. It is disposed before a new one starts and on destroy, so a stale
     * response cannot replace a newer ad.
     */
    private var adDisposable: c? = null

    private var layoutState = LayoutState(
            landscapeAd = false,
            portraitAd = false,
            isFullscreen = false,
            isPlaying = false,
            isCasting = false
    )

    /**
     * Given the root layout in setView and again in removeAdView.
     */
    private val constraintSet = b()

    private val adListener = object : com.google.android.gms.ads.a() {

        // Removes the ad view and runs no follow-up action.
        override fun a(errorCode: Int) = removeAdViewThen(NoOpAction)

        override fun d() {
            view?.run {
                val rootView = videoPlayerRootLayout
                if (rootView != null) {
                    layoutAdView(
                            adView = adView,
                            rootViewWidth = rootView.measuredWidth,
                            rootViewHeight = rootView.measuredHeight)
                    b().apply {
                        // Truncated to 80% of the root height, so a 1001 px root gives 800.
                        val adHeight = (rootView.measuredHeight * 0.8f).toInt()
                        b(R.id.fragment_vp_viewpager, adHeight)
                        c(R.id.fragment_vp_viewpager, 0)
                        a(R.id.fragment_vp_viewpager, "16:9")
                        a(R.id.fragment_vp_viewpager, 3, 0, 3)
                        a(R.id.fragment_vp_viewpager, 2, 0, 2)
                    }.a(rootView)
                }
            }
        }
    }

    /**
     * With no ad view, the action runs at once. Otherwise it waits for the removal's layout pass.
     * adView is cleared here, so a repeat call takes the fast path.
     */
    private fun removeAdViewThen(action: () -> Unit) {
        if (adView == null) {
            action()
            return
        }
        adView?.apply {
            a()
            view?.attachAdView(this)
            removeAdView(action)
            adView = null
        }

    }

    private fun removeAdView(action: () -> Unit) {
        // the action runs only after the next global layout pass
        view?.videoPlayerRootLayout?.apply {
            constraintSet.a(this)
            val layoutListener = GlobalLayoutListener(this, action)
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        } ?: action()
    }

    /**
     * True when nothing is playable or the playable is not being watched.
     */
    private fun isNotWatching(): Boolean {
        val playable = watchManager.playable
        return playable == null || !playable.watching
    }

    /**
     * Every condition must hold to fetch. If any fails, the current ad is removed instead.
     */
    private fun requestAd() {
        if (sessionPrefs.areAdsAllowed() &&
                !layoutState.isCasting &&
                !layoutState.isFullscreen &&
                (layoutState.landscapeAd || layoutState.portraitAd) &&
                layoutState.isPlaying &&
                isNotWatching()) {
            adDisposable?.dispose()
            // A failed fetch is ignored and leaves any shown ad in place.
            adDisposable = adsRepository.fetchBrandingDay()
                    .b(RxSchedulers.io())
                    .a(RxSchedulers.mainThread())
                    .a(AdResponseConsumer(this), IgnoreErrorConsumer)
        } else {
            removeAdViewThen(NoOpAction)
        }
    }

    fun refreshAd() {
        // The elvis return skips the request when the state did not change.
        updateLayoutState(playing = false) ?: return
        requestAd()
    }

    fun refreshAdForFullscreen() {
        updateLayoutState(playing = true) ?: return
        requestAd()
    }

    /**
     * Orientation flags come from boolean resources.
     */
    fun refreshAdForBranding() {
        updateLayoutState(
                landscapeAd = resources.getBoolean(R.bool.branding_day_landscape),
                portraitAd = resources.getBoolean(R.bool.branding_day_portrait)) ?: return
        requestAd()
    }

    fun refreshAdDefault() {
        updateLayoutState(playing = false) ?: return
        requestAd()
    }

    fun onFullscreenChanged(fullscreen: Boolean) {
        updateLayoutState(fullscreen = fullscreen) ?: return
        requestAd()
    }

    override fun onStop() {
        super.onStop()
        easycastManager.removeListener(this)
    }

    override fun onStart() {
        super.onStart()
        easycastManager.addListener(this)
    }

    override fun onPause() {
        super.onPause()
        adView?.b()
    }

    override fun onResume() {
        super.onResume()
        adView?.c()
    }

    /**
     * Disposing the fetch keeps a late response from reaching a destroyed presenter.
     */
    override fun onDestroy() {
        super.onDestroy()
        adDisposable?.dispose()
        adView?.a()
    }

    override fun setView(view: AdHost) {
        super.setView(view)
        //cache the constrain set layout
        constraintSet.c(view.videoPlayerRootLayout)
    }

    override fun onRoutesAdded(routes: List<f.o.j.g_2.g_3>) { /* we dont care */
    }

    override fun onRoutesRemoved(routes: List<f.o.j.g_2.g_3>) {
        // Casting is true unless the selected route is still connecting.
        updateLayoutState(casting = !easycastManager.isSelectedRouteConnecting) ?: return
        requestAd()
    }

    // returns null when the state did not change
    private fun updateLayoutState(landscapeAd: Boolean? = null,
                                  portraitAd: Boolean? = null,
                                  fullscreen: Boolean? = null,
                                  playing: Boolean? = null,
                                  casting: Boolean? = null): Unit? {
        // Null arguments keep the current value, so callers pass only what they change. For
        // example, playing = true while already playing returns null.
        val newState = LayoutState(
                landscapeAd = landscapeAd ?: layoutState.landscapeAd,
                portraitAd = portraitAd ?: layoutState.portraitAd,
                isFullscreen = fullscreen ?: layoutState.isFullscreen,
                isPlaying = playing ?: layoutState.isPlaying,
                isCasting = casting ?: layoutState.isCasting
        )
        // Data class equality compares all five flags.
        return if (newState == layoutState) {
            null
        } else {
            layoutState = newState
            Unit
        }

    }

    private fun showAd(adResponse: AdResponse) {
        view?.run {
            val rootView = videoPlayerRootLayout
            if (rootView != null) {
                // Nothing is shown when the host refuses or neither orientation is enabled. If
                // both are enabled, landscape wins.
                if (!canShowAd()) return
                val extraTargeting = HashMap<String, String>()
                when {
                    layoutState.landscapeAd -> extraTargeting["orientation"] = "landscape"
                    layoutState.portraitAd -> extraTargeting["orientation"] = "portrait"
                    else -> return
                }
                // Sizes are sent in dp, not px.
                extraTargeting["native_height"] = pixelConverter.pxToDp(rootView.measuredHeight).toString()
                extraTargeting["native_width"] = pixelConverter.pxToDp(rootView.measuredWidth).toString()
                // Each ad gets a fresh loader from the provider.
                val adViewBuilder = adViewBuilderProvider.get()
                adViewBuilder.setAdListener(adListener)
                adViewBuilder.setHideFlags(false, false)
                adViewBuilder.setExtraTargeting(extraTargeting)
                adView = adViewBuilder.loadAd(AdViewStyle.BRANDING_DAY, adResponse)
            }
        }
    }

    private class AdResponseConsumer(private val presenter: AdsPresenter) : g_2<AdResponse> {
        /**
         * Removes the current ad first and shows the new one only after that layout pass.
         */
        override fun a(adResponse: AdResponse) = presenter.removeAdViewThen(ShowAdAction(presenter, adResponse))
    }

    private class ShowAdAction(private val presenter: AdsPresenter,
                               private val adResponse: AdResponse) : () -> Unit {
        override fun invoke() = presenter.showAd(adResponse)
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() = Unit
    }

    private object IgnoreErrorConsumer : g_2<Throwable> {
        override fun a(throwable: Throwable) = Unit
    }

    private class GlobalLayoutListener(
            private val layout: ConstraintLayout,
            private val action: () -> Unit
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // Unregisters itself before acting, so the action runs once per registration.
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    }

    /**
     * Compared as a whole in updateLayoutState to detect changes.
     */
    data class LayoutState(
            val landscapeAd: Boolean,
            val portraitAd: Boolean,
            val isFullscreen: Boolean,
            val isPlaying: Boolean,
            val isCasting: Boolean
    )

    interface AdHost {
        fun canShowAd(): Boolean
        /**
         * When this is null, no ad is shown and removal actions run immediately.
         */
        val videoPlayerRootLayout: ConstraintLayout?
        fun attachAdView(adView: e_2)
        fun layoutAdView(adView: e_2?, rootViewWidth: Int, rootViewHeight: Int)
    }
}
