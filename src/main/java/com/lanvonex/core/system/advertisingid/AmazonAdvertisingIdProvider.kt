/*
 * Reads the advertising ID from the device's secure settings inside a Single that does its work on
 * the subscribing thread.
 */
package com.lanvonex.core.system.advertisingid

import android.content.Context
import android.provider.Settings
import com.lanvonex.core.util.Logger
import io.reactivex.Single
import io.reactivex.SingleOnSubscribe

/**
 * Provider for Amazon advertising ID.
 */
class AmazonAdvertisingIdProvider(private val context: Context) : AdvertisingIdProvider {

    override fun getAdvertisingId(): Single<String> {
        return Single.create(SingleOnSubscribe<String> { emitter ->
            try {
                val contentResolver = context.contentResolver
                // When limit_ad_tracking is nonzero, the single succeeds with an empty string and
                // not an ID. Otherwise it emits the stored advertising_id value.
                emitter.onSuccess(
                    if (Settings.Secure.getInt(contentResolver, "limit_ad_tracking") != 0) {
                        ""
                    } else {
                        Settings.Secure.getString(contentResolver, "advertising_id")
                    }
                )
            } catch (ex: Settings.SettingNotFoundException) {
                // getInt throws SettingNotFoundException when limit_ad_tracking is absent. That
                // exception is logged and turned into AdvertisingIdNotFoundError, as the interface
                // documents.
                Logger.errorWithThrowable("AmazonAdvertisingId", "", ex)
                emitter.onError(AdvertisingIdNotFoundError("Could not get advertising ID from Amazon device"))
            }
        })
    }
}
