package com.lanvonex.core.util

import com.lanvonex.core.util.m1.Logger as CrashLogger

/**
 * Forwards errors to the configured [CrashLogger], if one has been set.
 */
object CrashReporter {

    /**
     * Null until setCrashLogger runs; reports made before then are dropped, not queued.
     */
    private var crashLogger: CrashLogger? = null

    fun setCrashLogger(crashLogger: CrashLogger) {
        this.crashLogger = crashLogger
    }

    fun logException(throwable: Throwable) {
        crashLogger?.logException(throwable)
    }

    fun logError(message: String, throwable: Throwable) {
        crashLogger?.logNonFatal(message, throwable)
    }
}
