package com.lanvonex.mobile.ads

import app.prefs.SessionStore
import app.schedulers.Schedulers as RxSchedulers
import com.lanvonex.core.model.AdStyle
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.Disposable

class AdPresenter(
        private val sessionPrefs: SessionStore,
        private val zapiInterface: ZapiApi
) {

    private var adView: AdListener? = null
    private var adDisposable: Disposable? = null

    /**
     * Loads an interstitial ad and passes the response to the attached ad view.
     */
    private fun loadInterstitial() {
        if (adDisposable != null) {
            adDisposable!!.dispose()
        }
        adDisposable =
                zapiInterface
                        .getAdDisplayByCid(AdStyle.INTERSTITIAL.serialized, null)
                        .subscribeOn(RxSchedulers.io())
                        .observeOn(RxSchedulers.mainThread())
                        .subscribeWithErrorLog { response -> adView?.onAdLoaded(response) }
    }

    /** Refreshes the ad with an interstitial ad if ads are allowed for the session.  */
    fun refreshAd() {
        if (sessionPrefs.areAdsAllowed()) {
            loadInterstitial()
        }
    }

    fun attachView(view: AdListener) {
        adView = view
    }

    fun detachView() {
        adView = null
        adDisposable?.dispose()
    }
}
