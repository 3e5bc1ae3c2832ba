package com.lanvonex.core.system.advertisingid

import i.a.w

/**
 * ID provider that always returns an error.
 */
class ErrorAdvertisingIdProvider : AdvertisingIdProvider {

    /**
     * Every call fails with AdvertisingIdNotFoundError, so callers take their not-found path.
     */
    override fun getAdvertisingId(): w<String> {
        return w.a(AdvertisingIdNotFoundError("Could not get advertising ID"))
    }
}
