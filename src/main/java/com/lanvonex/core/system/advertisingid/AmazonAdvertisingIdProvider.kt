package com.lanvonex.core.system.advertisingid

import android.content.Context
import android.provider.Settings
import com.lanvonex.core.util.Logger
import i.a.w
import i.a.z

/**
 * Provider for Amazon advertising ID.
 */
class AmazonAdvertisingIdProvider(private val context: Context) : AdvertisingIdProvider {

    override fun getAdvertisingId(): w<String> {
        return w.a(z<String> { emitter ->
            try {
                val contentResolver = context.contentResolver
                // Any nonzero limit_ad_tracking value emits an empty string instead of the ID,
                // without failing.
                emitter.onSuccess(
                    if (Settings.Secure.getInt(contentResolver, "limit_ad_tracking") != 0) {
                        ""
                    } else {
                        Settings.Secure.getString(contentResolver, "advertising_id")
                    }
                )
            } catch (ex: Settings.SettingNotFoundException) {
                // getInt throws when limit_ad_tracking is missing, so then the ID is never read
                // and the call fails.
                Logger.errorWithThrowable("AmazonAdvertisingId", "", ex)
                emitter.a(AdvertisingIdNotFoundError("Could not get advertising ID from Amazon device"))
            }
        })
    }
}
