/*
 * Maps Play Billing and classic results into one IabResult of code and message.
 */
package app.billing.model

import com.android.billingclient.api.BillingResult
import com.lanvonex.android.iab.classic.IabResult as ClassicIabResult

fun BillingResult.toResult() = IabResult(responseCode, debugMessage)

fun ClassicIabResult.toResult() = IabResult(code, message)
