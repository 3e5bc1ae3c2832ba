package com.lanvonex.core.system.advertisingid

import io.reactivex.Single

/**
 * ID provider that always returns an error.
 */
class ErrorAdvertisingIdProvider : AdvertisingIdProvider {

    /**
     * Every call fails with AdvertisingIdNotFoundError, so callers take their not-found path.
     */
    override fun getAdvertisingId(): Single<String> {
        return Single.error(AdvertisingIdNotFoundError("Could not get advertising ID"))
    }
}
