/*
 * Supplies the subscribed SKUs, either fetched from the API and saved to settings, or read
 * straight from settings.
 */
package com.lanvonex.core.component.hub.vod.factory

import app.base.AppSettings
import com.lanvonex.core.component.hub.vod.api.VodApi
import io.reactivex.Single

class VodSubscriptionRepository(
    private val vodZapiInterface: VodApi,
    private val appPrefs: AppSettings
) {

    /**
     * Only the keys of the response map are kept, and settings are written only after a successful
     * fetch.
     */
    fun getSubscriptions(useZapi: Boolean): Single<List<String>> {
        return if (useZapi) {
            vodZapiInterface.getSubscriptions()
                .map { it.vodSubscriptions.keys.toList() }
                .doOnSuccess { appPrefs.setVodSubscriptionsUpdated(it) }
        } else {
            Single.just(appPrefs.vodSubscriptionsUpdated)
        }
    }
}
