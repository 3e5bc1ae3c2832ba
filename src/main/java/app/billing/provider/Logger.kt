/*
 * Declares the info and error logging that the billing code receives as a provider.
 */
package app.billing.provider

interface Logger {
    fun logInfo(TAG: String, msg: String)
    fun logError(TAG: String, msg: String, e: Exception)
}
