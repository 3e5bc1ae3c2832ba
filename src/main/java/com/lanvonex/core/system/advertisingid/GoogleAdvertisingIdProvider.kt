/*
 * Gets the advertising ID from Google Play services on the io scheduler and remembers the value
 * once a fetch succeeds, so later calls return it at once without another lookup. Each of the
 * three caught exceptions becomes AdvertisingIdNotFoundError.
 */
package com.lanvonex.core.system.advertisingid

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe
import java.io.IOException

/**
 * Provider for Google advertising ID.
 */
class GoogleAdvertisingIdProvider(
    private val context: Context
) : AdvertisingIdProvider {
    /**
     * Null until a fetch succeeds. It is written on the io thread inside fetchAdvertisingId and
     * read by getAdvertisingId.
     */
    private var cachedAdvertisingId: String? = null

    private fun fetchAdvertisingId(): Single<String> {
        return Single.create(SingleOnSubscribe<String> { emitter ->
            try {
                AdvertisingIdClient.getAdvertisingIdInfo(context)?.let {
                    cachedAdvertisingId = it.id
                    emitter.onSuccess(it.id)
                }
            } catch (e: IOException) {
                emitter.onError(AdvertisingIdNotFoundError("Could not get advertising ID from Google Play services"))
            } catch (e: GooglePlayServicesRepairableException) {
                emitter.onError(AdvertisingIdNotFoundError("Could not get advertising ID from Google Play services"))
            } catch (e: GooglePlayServicesNotAvailableException) {
                emitter.onError(AdvertisingIdNotFoundError("Could not get advertising ID from Google Play services"))
            }
        }).subscribeOn(io.reactivex.schedulers.Schedulers.io())
    }

    override fun getAdvertisingId(): Single<String> {
        // The cache is checked when getAdvertisingId is called, not when the Single is subscribed.
        // A Single obtained before any fetch finishes therefore still does its own lookup.
        return cachedAdvertisingId?.let { Single.just(it) } ?: fetchAdvertisingId()
    }
}
