package app.billing.model

import app.billing.model.BillingResult
import app.billing.model.IabResult as ClassicIabResult

/**
 * Keeps the response code and debug message unchanged.
 */
fun BillingResult.toResult() = IabResult(responseCode, debugMessage)

fun ClassicIabResult.toResult() = IabResult(code, message)
