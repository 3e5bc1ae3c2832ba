/*
 * Logging contract for screen names, non-fatal errors with a message, and exceptions.
 */
package com.lanvonex.core.util.m1

interface Logger {
    fun logScreen(screenName: String)

    fun logNonFatal(message: String, throwable: Throwable)

    fun logException(throwable: Throwable)
}
