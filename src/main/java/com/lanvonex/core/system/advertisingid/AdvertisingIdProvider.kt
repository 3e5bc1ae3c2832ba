package com.lanvonex.core.system.advertisingid

import io.reactivex.Single

/**
 * Lets callers swap the Google, Amazon or always-failing source without changing other code.
 */
interface AdvertisingIdProvider {
    /**
     * Obtain advertising ID.
     *
     * If advertising ID is not found, the returned single fails with [AdvertisingIdNotFoundError].
     */
    fun getAdvertisingId(): Single<String>
}
