/*
 * Fixed timing values: a one-minute timeout (60000 ms) and a 30-second retry interval (30000 ms),
 * computed once.
 */
package app.util2

import java.util.concurrent.TimeUnit

object DefaultTimeoutProvider : TimeoutProvider {
    private val DEFAULT_TIMEOUT_MS: Long = TimeUnit.MINUTES.toMillis(1)
    private val DEFAULT_RETRY_MS: Long = TimeUnit.SECONDS.toMillis(30)

    override fun getTimeoutMillis(): Long = DEFAULT_TIMEOUT_MS
    override fun getRetryIntervalMillis(): Long = DEFAULT_RETRY_MS
}
