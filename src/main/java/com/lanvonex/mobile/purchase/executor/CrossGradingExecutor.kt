/*
 * Runs an upgrade purchase: it parses the upgrade parameters from the URI, checks them with the
 * validator, builds a cross-grading request and launches it through the client. A completed
 * purchase goes to the notifier. The notifier's success callback fires onAlreadyPurchased and then
 * onSuccess on the listener, and its failure callback fires onError. Client errors and the
 * no-purchase case become onError or onAlreadyPurchased calls that carry URLs from the parsed
 * request.
 */
package com.lanvonex.mobile.purchase.executor

import android.app.Activity
import android.net.Uri
import app.billing.model.Purchase
import com.lanvonex.android.iab.crossgrading.CrossGradingClient
import com.lanvonex.android.iab.crossgrading.CrossGradingException
import com.lanvonex.android.iab.crossgrading.CrossGradingListener
import com.lanvonex.android.iab.crossgrading.CrossGradingRequest
import com.lanvonex.mobile.iab.crossgrading.data.PurchaseData
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifier
import com.lanvonex.mobile.iab.crossgrading.validator.PurchaseValidator

class CrossGradingExecutor(private val crossGradingInteractor: CrossGradingClient,
                           private val zapiPurchaseNotifier: ZapiPurchaseNotifier,
                           private val validator: PurchaseValidator) : PurchaseExecutor {

    override fun executePurchase(uri: Uri, activity: Activity, onPurchaseExecutionListener: PurchaseExecutionListener) {
        val purchaseData = parseUpgradeRequest(uri)
        val isValid = validator.validate(purchaseData)
        if (isValid) {
            val request = purchaseData.buildCrossGradingRequest()
            // onPurchaseStarted is sent only after validation passes and before the flow launches;
            // a failed validation goes to onError without it.
            onPurchaseExecutionListener.onPurchaseStarted()
            crossGradingInteractor.launchCrossGrading(activity, request, object : CrossGradingListener {
                override fun onPurchaseCompleted(shopId: String, purchase: Purchase) {
                    zapiPurchaseNotifier.reportPurchase(
                            purchase,
                            purchaseData.basicPurchaseData,
                            {
                                // Both calls read the object the notifier passes back, not the URI
                                // data; a null URL or SKU is sent as an empty string.
                                onPurchaseExecutionListener.onAlreadyPurchased(it.iapSuccessUrl ?: "")
                                onPurchaseExecutionListener.onSuccess(it.selectedSku ?: "")
                            },
                            { onPurchaseExecutionListener.onError(it ?: "") }
                    )
                }

                override fun onError(exception: CrossGradingException) {
                    // Response code 9007 is routed to onAlreadyPurchased with the request's
                    // success URL; any other code reports the error URL.
                    if (exception.responseCode == 9007) {
                        onPurchaseExecutionListener.onAlreadyPurchased(purchaseData.basicPurchaseData.iapSuccessUrl ?: "")
                    } else {
                        onPurchaseExecutionListener.onError(purchaseData.basicPurchaseData.iapErrorUrl ?: "")
                    }
                }

                override fun onNoPurchase() {
                    onPurchaseExecutionListener.onError(purchaseData.basicPurchaseData.iapErrorUrl ?: "")
                }
            })

        } else {
            onPurchaseExecutionListener.onError(purchaseData.basicPurchaseData.iapErrorUrl ?: "")
        }
    }

    /**
     * Copies the new SKU from the basic data and the old SKU, old token and proration mode into
     * the builder without checking them here.
     */
    private fun PurchaseData.CrossGradingPurchaseData.buildCrossGradingRequest(): CrossGradingRequest {
        val builder = CrossGradingRequest.newBuilder()
        builder.setNewSku(basicPurchaseData.selectedSku)
        builder.setOldSku(oldSku)
        builder.setOldPurchaseToken(oldPurchaseToken)
        builder.setProrationMode(prorationMode)
        return builder.build()
    }
}
