/*
 * Routes billing logger calls to the core Logger: info as plain debug lines, errors as debug lines
 * carrying the exception.
 */
package app.shop

import app.billing.provider.Logger as BillingLogger
import com.lanvonex.core.util.Logger

class AnalyticsLogger : BillingLogger {
    override fun logInfo(tag: String, logValue: String) {
        Logger.debug(tag, logValue)
    }

    override fun logError(tag: String, logValue: String, exception: Exception) {
        Logger.debugWithThrowable(tag, logValue, exception)
    }
}
