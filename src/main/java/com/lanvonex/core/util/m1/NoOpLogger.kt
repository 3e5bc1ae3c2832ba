package com.lanvonex.core.util.m1

/**
 * Logger whose every method returns Unit without recording or sending anything.
 */
class NoOpLogger : Logger {
    override fun logScreen(screenName: String) = Unit

    override fun logNonFatal(message: String, throwable: Throwable) = Unit

    override fun logException(throwable: Throwable) = Unit
}
