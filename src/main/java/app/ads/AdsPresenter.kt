/*
 * Shows a branding-day ad inside the video player's root layout while the current LayoutState
 * allows it. Each public refresh method, and a change in fullscreen or in cast routes, updates the
 * state and returns early if nothing changed; otherwise requestAd either fetches an ad or tears
 * down the current one. A fetched response first removes any existing ad view, restores the
 * constraints cached in setView and waits for one global layout pass before showAd builds a new
 * view. The cached constraintSet, adView, adDisposable and layoutState are shared by all these
 * paths, so setView must run before any ad is removed.
 */
package app.ads

import android.content.res.Resources
import android.view.ViewTreeObserver
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.mediarouter.media.MediaRouter
import app.mvp.BaseScreen
import app.prefs.SessionStore
import app.schedulers.Schedulers as RxSchedulers
import app.util2.BrandingDayAdStyle
import app.util2.PublisherAdLoader
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.mnet.player.R
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.util.DensityConverter
import com.lanvonex.mobile.cast.EasyCastManager
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import javax.inject.Provider

class AdsPresenter(
        private val resources: Resources,
        private val adsRepository: AdRepository,
        private val watchManager: WatchManager,
        private val sessionPrefs: SessionStore,
        private val adViewBuilderProvider: Provider<PublisherAdLoader>,
        private val pixelConverter: DensityConverter,
        private val easycastManager: EasyCastManager
) : BaseScreen<AdsPresenter.AdHost>(), EasyCastManager.EasyCastListener {

    /**
     * Holds the ad view currently attached, or null. showAd replaces it, and removeAdViewThen
     * destroys it and clears it.
     */
    private var adView: PublisherAdView? = null

    /**
     * Holds the pending fetch. It is disposed before each new fetch, when ads stop being allowed,
     * and in onDestroy, so a late response cannot show an ad.
     */
    private var adDisposable: Disposable? = null

    /**
     * All flags start false, and requestAd needs isPlaying and an orientation flag. Nothing is
     * fetched until refreshAdForFullscreen and refreshAdForBranding have both changed the state.
     */
    private var layoutState = LayoutState(
            landscapeAd = false,
            portraitAd = false,
            isFullscreen = false,
            isPlaying = false,
            isCasting = false
    )

    /**
     * Holds the root layout as cloned in setView. Applying it in removeAdView undoes the viewpager
     * constraints set in onAdLoaded.
     */
    private val constraintSet = ConstraintSet()

    private val adListener = object : com.google.android.gms.ads.AdListener() {

        // A failed load only removes the view; no retry is scheduled.
        override fun onAdFailedToLoad(errorCode: Int) = removeAdViewThen(NoOpAction)

        override fun onAdLoaded() {
            getView()?.run {
                val rootView = videoPlayerRootLayout
                if (rootView != null) {
                    layoutAdView(
                            adView = adView,
                            rootViewWidth = rootView.measuredWidth,
                            rootViewHeight = rootView.measuredHeight)
                    // A fresh set holding only the viewpager's constraints. The height is fixed,
                    // width 0 means match constraints, and the 16:9 ratio derives the width. For a
                    // root 1000 px high, the height is 800 and the width is about 1422. The
                    // connects use the ConstraintSet values TOP = 3, RIGHT = 2 and PARENT_ID = 0.
                    ConstraintSet().apply {
                        val adHeight = (rootView.measuredHeight * 0.8f).toInt()
                        constrainHeight(R.id.fragment_vp_viewpager, adHeight)
                        constrainWidth(R.id.fragment_vp_viewpager, 0)
                        setDimensionRatio(R.id.fragment_vp_viewpager, "16:9")
                        connect(R.id.fragment_vp_viewpager, 3, 0, 3)
                        connect(R.id.fragment_vp_viewpager, 2, 0, 2)
                    }.applyTo(rootView)
                }
            }
        }
    }

    /**
     * If no ad view exists, the action runs at once. Otherwise the view is destroyed, detached
     * from its parent, and the action is deferred until the restored layout has been laid out.
     */
    private fun removeAdViewThen(action: () -> Unit) {
        if (adView == null) {
            action()
            return
        }
        adView?.apply {
            destroy()
            (parent as? android.view.ViewGroup)?.removeView(this)
            removeAdView(action)
            adView = null
        }

    }

    /**
     * Falls back to running the action immediately when there is no view or root layout, so the
     * action is never lost.
     */
    private fun removeAdView(action: () -> Unit) {
        // the action runs only after the next global layout pass
        getView()?.videoPlayerRootLayout?.apply {
            constraintSet.applyTo(this)
            val layoutListener = GlobalLayoutListener(this, action)
            viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
        } ?: action()
    }

    /**
     * True when nothing is playing or the playable is inactive.
     */
    private fun isNotWatching(): Boolean {
        val playable = watchManager.playable
        return playable == null || !playable.isActive
    }

    /**
     * All six conditions must hold for a fetch. If any one fails, the pending fetch is cancelled
     * and the current ad is removed. Fetch errors go to IgnoreErrorConsumer, so an ad already
     * shown stays.
     */
    private fun requestAd() {
        if (sessionPrefs.areAdsAllowed() &&
                !layoutState.isCasting &&
                !layoutState.isFullscreen &&
                (layoutState.landscapeAd || layoutState.portraitAd) &&
                layoutState.isPlaying &&
                isNotWatching()) {
            // Only the latest request's response can reach AdResponseConsumer.
            adDisposable?.dispose()
            adDisposable = adsRepository.fetchBrandingDay()
                    .subscribeOn(RxSchedulers.io())
                    .observeOn(RxSchedulers.mainThread())
                    .subscribe(AdResponseConsumer(this), IgnoreErrorConsumer)
        } else {
            adDisposable?.dispose()
            removeAdViewThen(NoOpAction)
        }
    }

    /**
     * Setting playing to false makes requestAd fail its isPlaying check, so after a change this
     * always removes the ad. refreshAdDefault does the same.
     */
    fun refreshAd() {
        updateLayoutState(playing = false) ?: return
        requestAd()
    }

    /**
     * The only caller that sets isPlaying to true.
     */
    fun refreshAdForFullscreen() {
        updateLayoutState(playing = true) ?: return
        requestAd()
    }

    /**
     * The orientation flags come from boolean resources, so the configuration decides landscape or
     * portrait.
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

    /**
     * The cast listener is registered only between onStart and onStop, so route changes outside
     * that window do not update isCasting.
     */
    override fun onStart() {
        super.onStart()
        easycastManager.addListener(this)
    }

    override fun onPause() {
        super.onPause()
        adView?.pause()
    }

    override fun onResume() {
        super.onResume()
        adView?.resume()
    }

    /**
     * Ends any pending fetch and destroys the ad view.
     */
    override fun onDestroy() {
        super.onDestroy()
        adDisposable?.dispose()
        adView?.destroy()
    }

    /**
     * The clone must be taken while the root has no ad constraints, because removeAdView restores
     * exactly this state.
     */
    override fun setView(view: AdHost) {
        super.setView(view)
        //cache the constrain set layout
        constraintSet.clone(view.videoPlayerRootLayout)
    }

    override fun onRoutesAdded(routes: List<MediaRouter.RouteInfo>) { /* we dont care */
    }

    /**
     * Route removal is the only event here that changes the casting flag.
     */
    override fun onRoutesRemoved(routes: List<MediaRouter.RouteInfo>) {
        // Casting: a route other than this device's own is selected and no longer connecting.
        updateLayoutState(casting = !easycastManager.isActiveRouteSelected && !easycastManager.isSelectedRouteConnecting) ?: return
        requestAd()
    }

    // returns null when the state did not change
    private fun updateLayoutState(landscapeAd: Boolean? = null,
                                  portraitAd: Boolean? = null,
                                  fullscreen: Boolean? = null,
                                  playing: Boolean? = null,
                                  casting: Boolean? = null): Unit? {
        // A null argument keeps the current value. The data-class equality then compares all five
        // flags. For example, onFullscreenChanged(true) while already fullscreen yields an equal
        // state, returns null, and the caller stops before requestAd.
        val newState = LayoutState(
                landscapeAd = landscapeAd ?: layoutState.landscapeAd,
                portraitAd = portraitAd ?: layoutState.portraitAd,
                isFullscreen = fullscreen ?: layoutState.isFullscreen,
                isPlaying = playing ?: layoutState.isPlaying,
                isCasting = casting ?: layoutState.isCasting
        )
        return if (newState == layoutState) {
            null
        } else {
            layoutState = newState
            Unit
        }

    }

    /**
     * Runs as the deferred action after the old ad is gone. It does nothing if the host refuses or
     * neither orientation flag is set; landscape wins when both are set. The root's measured size
     * is sent in dp as string targeting.
     */
    private fun showAd(adResponse: AdResponse) {
        getView()?.run {
            val rootView = videoPlayerRootLayout
            if (rootView != null) {
                if (!canShowAd()) return
                val extraTargeting = HashMap<String, String>()
                when {
                    layoutState.landscapeAd -> extraTargeting["orientation"] = "landscape"
                    layoutState.portraitAd -> extraTargeting["orientation"] = "portrait"
                    else -> return
                }
                extraTargeting["native_height"] = pixelConverter.pxToDp(rootView.measuredHeight).toString()
                extraTargeting["native_width"] = pixelConverter.pxToDp(rootView.measuredWidth).toString()
                // Each ad gets a new loader from the provider, carrying adListener so that
                // onAdLoaded can lay the view out.
                val adViewBuilder = adViewBuilderProvider.get()
                adViewBuilder.setAdListener(adListener)
                adViewBuilder.setHideFlags(false, false)
                adViewBuilder.setExtraTargeting(extraTargeting)
                adView = adViewBuilder.loadAd(BrandingDayAdStyle, adResponse)
                // The host shows the ad view in its slot while it loads; onAdLoaded lays it out.
                adView?.let { attachAdView(it) }
            }
        }
    }

    /**
     * Removes the old ad before showing the new one, so showAd runs only after the restored layout
     * has had a layout pass.
     */
    private class AdResponseConsumer(private val presenter: AdsPresenter) : Consumer<AdResponse> {
        override fun accept(adResponse: AdResponse) = presenter.removeAdViewThen(ShowAdAction(presenter, adResponse))
    }

    private class ShowAdAction(private val presenter: AdsPresenter,
                               private val adResponse: AdResponse) : () -> Unit {
        override fun invoke() = presenter.showAd(adResponse)
    }

    private object NoOpAction : () -> Unit {
        override fun invoke() = Unit
    }

    /**
     * Drops fetch errors with no retry or state change.
     */
    private object IgnoreErrorConsumer : Consumer<Throwable> {
        override fun accept(throwable: Throwable) = Unit
    }

    private class GlobalLayoutListener(
            private val layout: ConstraintLayout,
            private val action: () -> Unit
    ) : ViewTreeObserver.OnGlobalLayoutListener {
        /**
         * Removes itself first, so the action runs once per registration even though global layout
         * fires repeatedly.
         */
        override fun onGlobalLayout() {
            layout.viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    }

    /**
     * A data class, so updateLayoutState can detect "no change" with ==.
     */
    data class LayoutState(
            val landscapeAd: Boolean,
            val portraitAd: Boolean,
            val isFullscreen: Boolean,
            val isPlaying: Boolean,
            val isCasting: Boolean
    )

    /**
     * Implemented by the screen hosting the player. A null videoPlayerRootLayout makes showAd and
     * onAdLoaded do nothing.
     */
    interface AdHost {
        fun canShowAd(): Boolean
        val videoPlayerRootLayout: ConstraintLayout?
        fun attachAdView(adView: PublisherAdView)
        fun layoutAdView(adView: PublisherAdView?, rootViewWidth: Int, rootViewHeight: Int)
    }
}
