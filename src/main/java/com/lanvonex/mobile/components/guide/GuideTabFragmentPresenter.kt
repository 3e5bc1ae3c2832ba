/*
 * Backs the guide tabs by holding the now button state and loading one guide ad for a phone or
 * tablet. It caches the loaded ad for reuse. Each new load disposes the previous subscription, and
 * detachView disposes the current one.
 */
package com.lanvonex.mobile.components.guide

import android.view.View
import app.ads.DeviceType
import app.ads.GuideAd
import app.ads.GuideAdLoader
import app.mvp.BaseScreen
import app.prefs.SessionStore
import app.schedulers.Schedulers
import com.lanvonex.core.service.response.AdResponse
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.Disposable

class GuideTabFragmentPresenter(
    private val guideAdsUseCase: GuideAdLoader,
    private val sessionPrefs: SessionStore
) : BaseScreen<GuideTabFragmentPresenter.GuideTabView>() {

    interface GuideTabView {

        fun setNowButtonVisibility(visibility: Int)

        fun removeAds()

        fun showAd(adResponse: AdResponse)
    }

    private var adsDisposable: Disposable? = null

    /**
     * Kept across detach, so a later requestAds shows this ad again without a new load.
     */
    private var cachedAdResult: GuideAd? = null

    private var nowButtonVisible = false

    override fun detachView() {
        super.detachView()
        adsDisposable?.dispose()
    }

    fun setNowButtonVisible(visible: Boolean) {
        nowButtonVisible = visible

        getView()?.setNowButtonVisibility(if (nowButtonVisible) View.VISIBLE else View.INVISIBLE)
    }

    private fun loadAds(tablet: Boolean) {
        adsDisposable?.dispose()

        adsDisposable = guideAdsUseCase.execute(if (tablet) DeviceType.TABLET else DeviceType.PHONE)
            .observeOn(Schedulers.mainThread())
            .subscribeWithErrorLog { ad ->
                cachedAdResult = ad
                getView()?.showAd(ad.ad)
            }
    }

    fun onPageSelected(position: Int) {
        // Page 0 restores the button only if it was set visible, and page 1 always hides it. Other
        // positions leave it as it is.
        if (position == 0 && nowButtonVisible) {
            getView()?.setNowButtonVisibility(View.VISIBLE)
        }
        if (position == 1) {
            getView()?.setNowButtonVisibility(View.INVISIBLE)
        }
    }

    fun requestAds(tablet: Boolean, isPortrait: Boolean) {
        if (!sessionPrefs.areAdsAllowed()) {
            return
        }
        // A phone in landscape gets no ad and loses any existing ones; portrait phones and tablets
        // in any orientation get one.
        if (isPortrait || tablet) {
            // Reuse the cached ad when a view can show it, otherwise load a new one
            cachedAdResult?.ad?.let { getView()?.showAd(it) } ?: loadAds(tablet)
        } else {
            getView()?.removeAds()
        }
    }
}
