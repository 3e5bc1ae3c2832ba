/*
 * Gives out the Cast SessionManager, or null when the config has no Chromecast app id or the
 * shared CastContext lookup throws. Nothing is cached, so each call looks the context up again and
 * logs any failure.
 */
package com.lanvonex.mobile.cast

import android.content.Context
import app.base.DefaultAppConfig
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.SessionManager
import com.lanvonex.core.util.Logger

class CastContextProvider(
    private val context: Context,
    private val variant: DefaultAppConfig
) {

    companion object {
        private val TAG = CastContextProvider::class.java.simpleName
    }

    private fun createCastContext(): CastContext? {
        if (!variant.hasChromecastAppId()) return null

        return try {
            CastContext.getSharedInstance(context)
        } catch (e: Exception) {
            Logger.errorWithThrowable(TAG, "Error creating CastContext", e)
            null
        }
    }

    fun getSessionManager(): SessionManager? = createCastContext()?.sessionManager
}
