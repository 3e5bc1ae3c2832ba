/*
 * Carries out a subscription switch through a billing client wrapper. launchCrossGrading sets a
 * purchase-update listener, connects, queries subscription details for the new sku and launches
 * the billing flow with the old sku, token and proration mode. The outcome later reaches that
 * listener, which hands completed purchases to the caller and acknowledges them.
 * getLatestPurchaseHistory opens its own connection and emits the newest history record as an
 * RxJava Single. Both paths share the one wrapper, and destroy ends its connection.
 */
package com.lanvonex.android.iab.crossgrading

import android.app.Activity
import app.billing.client.BillingClientWrapper
import app.billing.model.Purchase
import app.billing.model.PurchaseHistoryRecord
import app.billing.model.SkuDetails
import app.billing.model.SkuDetailsParams
import app.billing.model.BillingFlowParams
import com.android.billingclient.api.BillingClient
import com.lanvonex.android.iab.classic.InstallSource
import io.reactivex.Single
import org.json.JSONException

class CrossGradingClientImpl(private val billingClientWrapper: BillingClientWrapper) : CrossGradingClient {

    companion object CrossGradingClientImplCompanion {
        /**
         * Reported to the listener in place of Play's own code when the item is already owned.
         */
        private const val NO_PURCHASE_ERROR = 9007
    }

    /**
     * Closes the billing client connection this client was built with.
     */
    override fun destroy() {
        billingClientWrapper.endConnection()
    }

    override fun getLatestPurchaseHistory(): Single<PurchaseHistoryRecord> {
        // The Single is cold, so nothing runs until subscription, and each subscription connects
        // and queries again.
        return Single.create<PurchaseHistoryRecord> { emitter ->
            // The history is asked for once the client is connected (a new client is not), as the cross-grading
            // launch below does; a failed connection ends without a record.
            billingClientWrapper.startConnection({
            this.billingClientWrapper.queryPurchaseHistory { purchaseHistoryList ->
                if (purchaseHistoryList == null || purchaseHistoryList.isEmpty()) emitter.onError(IllegalStateException("There were no history!"))
                else {
                    // Keeps the record with the larger purchaseTime, and only a strictly later
                    // time replaces it, so on ties the earlier record stays; times 5, 9, 9 give
                    // the first record with 9.
                    emitter.onSuccess(purchaseHistoryList.reduce { r, c ->
                        if (r.purchaseTime < c.purchaseTime) c else r
                    })
                }
            }
            }, {
                emitter.onError(IllegalStateException("Failed to start connection to billing client service!"))
            })
        }
    }

    override fun launchCrossGrading(
        activity: Activity,
        crossGradeRequest: CrossGradingRequest,
        crossGradingListener: CrossGradingListener
    ) {
        // Set before connecting so the flow launched below already has a handler when its result
        // arrives; a null result matches no branch and falls to the else case with code 0.
        billingClientWrapper.setPurchaseUpdateListener { billingResult, purchases ->
            when (billingResult?.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // An OK result that carries no purchases goes to onNoPurchase and is not
                    // treated as an error.
                    if (!purchases.isNullOrEmpty()) {
                        // Each purchase is processed on its own, so several completed purchases
                        // lead to several onPurchaseCompleted calls.
                        purchases.forEach { purchase ->
                            processPurchase(purchase, crossGradingListener)
                        }
                    } else {
                        crossGradingListener.onNoPurchase()
                    }
                }
                // An already-owned item is reported with NO_PURCHASE_ERROR, and Play's debug
                // message is kept.
                BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED -> crossGradingListener.onError(
                    CrossGradingException(
                        NO_PURCHASE_ERROR,
                        billingResult?.debugMessage
                    )
                )
                else -> crossGradingListener.onError(
                    CrossGradingException(
                        responseCode = billingResult?.responseCode ?: 0,
                        debugMessage = billingResult?.debugMessage
                    )
                )
            }
        }
        // Details are queried only after a successful connection; a failed connection gives the
        // listener code 0 and a fixed message.
        billingClientWrapper.startConnection({
            billingClientWrapper.querySkuDetailsAsync(createSubscriptionQueryParams(crossGradeRequest)) { billingResult, list ->
                if (billingResult == null || billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
                    crossGradingListener.onError(
                        CrossGradingException(
                            responseCode = billingResult?.responseCode ?: 0,
                            debugMessage = billingResult?.debugMessage
                        )
                    )
                } else {
                    // Null when the new sku is absent from the response: Play offers nothing to buy, so no flow is
                    // launched (the billing flow cannot be built without details) and the listener gets the error.
                    val skuDetails = list.matchSkuDetails(crossGradeRequest)
                    if (skuDetails == null) {
                        crossGradingListener.onError(
                            CrossGradingException(
                                responseCode = BillingClient.BillingResponseCode.ITEM_UNAVAILABLE,
                                debugMessage = "No details for sku " + crossGradeRequest.newSku
                            )
                        )
                        // Leaves only the query callback, so no flow is launched for this request.
                        return@querySkuDetailsAsync
                    }
                    val billingFlowParams = createBillingFlowParams(skuDetails, crossGradeRequest)
                    billingClientWrapper.launchBillingFlow(activity, billingFlowParams)
                }
            }
        }, {
            crossGradingListener.onError(
                CrossGradingException(
                    responseCode = 0,
                    debugMessage = "Failed to start connection to billing client service!"
                )
            )
        })
    }

    /**
     * Returns the first entry whose sku equals the request's new sku, or null, which includes the
     * empty-list case.
     */
    private fun List<SkuDetails>.matchSkuDetails(crossGradeRequest: CrossGradingRequest): SkuDetails? {
        forEach {
            if (it.sku == crossGradeRequest.newSku) {
                return it
            }
        }
        return null
    }

    private fun createBillingFlowParams(
        skuDetails: SkuDetails?,
        crossGradeRequest: CrossGradingRequest
    ) = BillingFlowParams(skuDetails, crossGradeRequest.oldSku, crossGradeRequest.oldPurchaseToken, crossGradeRequest.prorationMode)

    /**
     * Asks only for subscription-type details, and only for the request's new sku.
     */
    private fun createSubscriptionQueryParams(crossGradeRequest: CrossGradingRequest) = SkuDetailsParams(BillingClient.SkuType.SUBS, mutableListOf(crossGradeRequest.newSku))

    /**
     * Only purchases whose state equals 1 are reported and acknowledged; all others are dropped
     * without any callback.
     */
    private fun processPurchase(purchase: Purchase, crossGradingListener: CrossGradingListener) {
        if (purchase.purchaseState == 1) {
            try {
                // The listener runs before any acknowledgement. A JSONException it throws is
                // rethrown as IllegalStateException, which skips acknowledging this purchase and
                // processing any later ones in the list.
                crossGradingListener.onPurchaseCompleted(InstallSource.AndroidInstallSource.name, purchase)
            } catch (e: JSONException) {
                throw IllegalStateException("Failed to create purchase object!")
            }
            // Purchases already acknowledged are reported but get no second acknowledge call.
            if (!purchase.isAcknowledged) {
                billingClientWrapper.acknowledgePurchase(purchase)
            }
        }
    }
}
