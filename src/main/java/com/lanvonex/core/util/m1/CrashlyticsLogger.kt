/*
 * Sends screen names, messages and exceptions to Crashlytics. Fabric is initialized with the
 * Crashlytics kit in the constructor, so an instance must exist before any logging call reaches
 * Crashlytics.
 */
package com.lanvonex.core.util.m1

import android.content.Context
import com.crashlytics.android.Crashlytics
import io.fabric.sdk.android.Fabric

class CrashlyticsLogger(context: Context) : Logger {

    init {
        val builder = Fabric.Builder(context)
            .kits(Crashlytics())

        Fabric.with(builder.build())
    }

    override fun logNonFatal(message: String, throwable: Throwable) {
        // The message is logged before the exception so it is included in that report's log.
        Crashlytics.log(message)
        logException(throwable)
    }

    override fun logScreen(screenName: String) {
        Crashlytics.log(screenName)
    }

    override fun logException(throwable: Throwable) {
        Crashlytics.logException(throwable)
    }
}
