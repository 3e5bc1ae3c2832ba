/*
 * Runs a regular purchase: it parses the basic parameters, validates them and launches the Play
 * purchase flow for the selected SKU. On success the purchase is reported through the notifier,
 * which then drives onAlreadyPurchased plus onSuccess, or onError. On a flow failure, the integer
 * code picks between onAlreadyPurchased and onError.
 */
package com.lanvonex.mobile.purchase.executor

import android.app.Activity
import android.net.Uri
import app.billing.iap.PlayIap
import com.lanvonex.mobile.iab.crossgrading.data.PurchaseData
import com.lanvonex.mobile.iab.crossgrading.notifier.ZapiPurchaseNotifier
import com.lanvonex.mobile.iab.crossgrading.validator.PurchaseValidator

class GooglePurchaseExecutor(private val validator: PurchaseValidator,
                             private val googlePurchaseInteractor: PlayIap,
                             private val zapiPurchaseNotifier: ZapiPurchaseNotifier) : PurchaseExecutor {

    override fun executePurchase(uri: Uri, activity: Activity, onPurchaseExecutionListener: PurchaseExecutionListener) {
        val purchaseData = parseRequest(uri)
        val isValid = validator.validate(purchaseData)
        if (isValid) {
            onPurchaseExecutionListener.onPurchaseStarted()
            googlePurchaseInteractor.launchPurchaseFlow(
                    activity,
                    purchaseData.selectedSku ?: "",
                    {
                        zapiPurchaseNotifier.reportPurchase(
                                it.purchase,
                                purchaseData,
                                {
                                    onPurchaseExecutionListener.onAlreadyPurchased(it.iapSuccessUrl ?: "")
                                    onPurchaseExecutionListener.onSuccess(it.selectedSku ?: "")
                                },
                                { onPurchaseExecutionListener.onError(it ?: "") }
                        )
                    },
                    {
                        // A failure code of 9007 is reported as already purchased with the URI's
                        // success URL; any other value is reported as an error with the URI's
                        // error URL.
                        if (it == 9007) {
                            onPurchaseExecutionListener.onAlreadyPurchased(purchaseData.iapSuccessUrl ?: "")
                        } else {
                            onPurchaseExecutionListener.onError(purchaseData.iapErrorUrl ?: "")
                        }
                    })
        } else {
            onPurchaseExecutionListener.onError(purchaseData.iapErrorUrl ?: "")
        }
    }
}
