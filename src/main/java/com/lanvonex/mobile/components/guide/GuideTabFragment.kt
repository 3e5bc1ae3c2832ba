/*
 * Hosts the guide screen as two tabs, all channels and favorites, and adds a floating now button.
 * It also manages a banner ad slot. The presenter is attached in onAttach and detached in
 * onDetach, and it calls back into showAd, removeAds and setNowButtonVisibility. Orientation,
 * checked on attach and on configuration change, decides when ads are requested. A now button
 * click goes to the current page only if that page implements NowButtonListener.
 */
package com.lanvonex.mobile.components.guide

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import app.base.PlaybackLifecycle
import app.base.ViewIds
import app.di.component.MainComponent
import app.util2.MobileBannerAdStyle
import app.util2.PublisherAdLoader
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.mnet.player.R
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.util.Tracking.Screen
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.mobile.components.common.PlayerTabFragment
import com.lanvonex.mobile.components.common.tabs.TabItem
import com.lanvonex.mobile.models.DrawerItem
import javax.inject.Inject
import javax.inject.Provider

class GuideTabFragment : PlayerTabFragment(), GuideTabFragmentPresenter.GuideTabView {

    interface NowButtonListener {

        fun onNowButtonClicked()
    }

    @Inject
    lateinit var guideTabFragmentPresenter: GuideTabFragmentPresenter

    @Inject
    lateinit var publisherAdViewBuilderProvider: Provider<PublisherAdLoader>

    /**
     * Null until the first applyOrientation, so the first call always requests ads. Later calls
     * request only when the orientation differs.
     */
    private var lastOrientation: Int? = null

    override fun onHubContentTypeSelected(fragmentComponent: MainComponent) {
        // Fills the @Inject fields; onAttach reads guideTabFragmentPresenter, so this must have
        // run before it or the lateinit access throws.
        fragmentComponent.inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = super.onCreateView(inflater, container, savedInstanceState)
        if (view != null) {
            addNowButton(inflater, container, view)
        }
        // Pages that do not implement NowButtonListener ignore the click.
        view?.findViewById<Button>(ViewIds.guide_fragment_now_button)?.setOnClickListener {
            (currentPageFragment as? NowButtonListener)?.onNowButtonClicked()
        }
        return view
    }

    /**
     * Inflated against the container only for its layout params (attachToRoot false), then wrapped
     * as CoordinatorLayout params so the button is pinned bottom-end. The tabs layout must contain
     * the coordinator, as the !! requires.
     */
    private fun addNowButton(inflater: LayoutInflater, container: ViewGroup?, view: View) {
        val nowButtonView = inflater.inflate(R.layout.guide_fragment_now_button_layout, container, false)
        val layoutParams = nowButtonView.layoutParams
        val coordinatorLayoutParams = CoordinatorLayout.LayoutParams(layoutParams)
        coordinatorLayoutParams.gravity = Gravity.BOTTOM or Gravity.END
        view.findViewById<CoordinatorLayout>(ViewIds.fragment_tabs_coordinatorlayout)!!
            .addView(nowButtonView, coordinatorLayoutParams)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        guideTabFragmentPresenter.setView(this)
        applyOrientation(resources.configuration.orientation)
    }

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)
        guideTabFragmentPresenter.onPageSelected(position)
    }

    override fun getTrackingObject(): TrackingObject = Screen.guide

    override fun onDetach() {
        super.onDetach()
        guideTabFragmentPresenter.detachView()
    }

    override fun showAd(adResponse: AdResponse) {
        // Each ad uses a new loader from the Provider, with setHideFlags applied before loadAd
        // builds the view.
        val adView = publisherAdViewBuilderProvider.get().apply {
            setHideFlags(true, false)
        }.loadAd(MobileBannerAdStyle, adResponse)
        view?.findViewById<FrameLayout>(ViewIds.tabs_ad_layout)?.addView(adView)
    }

    override fun removeAds() {
        // Tablets keep their ads in any orientation, matching requestAds, which shows ads on
        // tablets whatever the orientation.
        if (isTabletUi) {
            return
        }
        view?.findViewById<FrameLayout>(ViewIds.tabs_ad_layout)?.let { adLayout ->
            for (i in adLayout.childCount - 1 downTo 0) {
                (adLayout.getChildAt(i) as? PublisherAdView)?.let {
                    it.destroy()
                    adLayout.removeView(it)
                }
            }
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        applyOrientation(newConfig.orientation)
    }

    private fun applyOrientation(orientation: Int) {
        // For example, on a phone in portrait a rotation to landscape requests with isPortrait
        // false, and the presenter removes the ads. A repeated landscape callback requests
        // nothing.
        if (lastOrientation == null || orientation != lastOrientation) {
            lastOrientation = orientation
            guideTabFragmentPresenter.requestAds(isTabletUi, orientation == Configuration.ORIENTATION_PORTRAIT)
        }
    }

    private val isTabletUi: Boolean
        get() = resources.getBoolean(R.bool.tablet_ui)

    override fun setNowButtonVisibility(visibility: Int) {
        view?.findViewById<Button>(ViewIds.guide_fragment_now_button)?.visibility = visibility
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Routed through the presenter so the state is remembered and reapplied when page 0 is
     * selected again.
     */
    fun setNowButtonShown(shown: Boolean) {
        guideTabFragmentPresenter.setNowButtonVisible(shown)
    }

    override fun isSwipeable(): Boolean = false

    override fun getDrawerItem(): DrawerItem = DrawerItem.GUIDE

    override fun getPresenter(): PlaybackLifecycle = guideTabFragmentPresenter

    override fun getLayoutResId(): Int = R.layout.fragment_tabs_with_ads

    override fun getTitleResId(): Int = R.string.guide

    override fun createTabs(): List<TabItem> {
        return listOf(
            GuideFragment.createAllChannelsTab(),
            GuideFavoritesFragment.createAllChannelsTab()
        )
    }

    companion object {

        fun newInstance(): GuideTabFragment {
            return GuideTabFragment()
        }
    }
}
