/*
 * Contract supplying a timeout and a retry interval, both in milliseconds.
 */
package app.util2

interface TimeoutProvider {
    fun getTimeoutMillis(): Long
    fun getRetryIntervalMillis(): Long
}
