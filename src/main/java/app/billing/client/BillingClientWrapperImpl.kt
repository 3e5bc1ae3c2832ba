/*
 * Adapts the billing client library to BillingClientWrapper, mapping library types into the app's
 * model types before they reach callers. One client is held in a mutable field, and
 * setBillingClient must supply it before startConnection. Every query, launch or acknowledge first
 * checks that the client is present and throws IllegalStateException if it is not. Purchase
 * results from the library arrive in onPurchasesUpdated and go to the single listener registered
 * last.
 */
package app.billing.client

import android.app.Activity
import android.util.Log
import app.billing.model.BillingFlowParams
import app.billing.model.IabResult
import app.billing.model.Purchase
import app.billing.model.PurchaseHistoryRecord
import app.billing.model.SkuDetails
import app.billing.model.SkuDetailsParams
import app.billing.model.toResult
import app.billing.model.toPurchase
import app.billing.model.toSkuDetails
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.SkuDetailsResponseListener

class BillingClientWrapperImpl : BillingClientWrapper,
    PurchasesUpdatedListener {

    /**
     * Null until setBillingClient is called, and set back to null by endConnection or by a service
     * disconnect.
     */
    private var billingClient: BillingClient? = null

    /**
     * Held strongly: callers pass lambdas nothing else holds, and a purchase result must not be
     * dropped after the user was charged.
     */
    private var purchaseUpdateListener: ((billingResult: IabResult?, purchases: List<Purchase>?) -> Unit)? =
        null

    /**
     * onPurchasesUpdated only runs if the given client was built with this object as its
     * purchases-updated listener. Replacing the client here does not end the old client's
     * connection.
     */
    fun setBillingClient(client: BillingClient?) {
        this.billingClient = client
    }

    override fun onPurchasesUpdated(
        billingResult: com.android.billingclient.api.BillingResult,
        purchases: MutableList<com.android.billingclient.api.Purchase>?
    ) {
        // Does nothing if no listener was set. Null purchases pass through as null.
        val listener = purchaseUpdateListener
        listener?.invoke(
            billingResult.toResult(),
            purchases?.map { it.toPurchase() }?.toList()
        )
    }

    override fun setPurchaseUpdateListener(onPurchaseUpdateListener: (IabResult?, List<Purchase>?) -> Unit) {
        // Replaces any earlier listener, since only one is kept.
        purchaseUpdateListener = onPurchaseUpdateListener
    }

    /**
     * With no client, onStartFailed runs at once, and a client that is already ready reports
     * success without reconnecting. A disconnect drops the client, even one that comes after setup
     * finished, so later calls throw in ensureStarted until a new client is set.
     */
    override fun startConnection(onStartSuccessful: () -> Unit, onStartFailed: () -> Unit) {
        billingClient?.let {
            if (it.isReady) {
                onStartSuccessful.invoke()
            } else {
                it.startConnection(object : BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {
                        setBillingClient(null)
                        onStartFailed.invoke()
                    }

                    override fun onBillingSetupFinished(billingResult: com.android.billingclient.api.BillingResult) {
                        onStartSuccessful.invoke()
                    }
                })
            }
        } ?: onStartFailed.invoke()
    }

    override fun querySkuDetailsAsync(
        skuDetailsParams: SkuDetailsParams,
        listener: (billingResult: IabResult, skuDetails: List<SkuDetails>) -> Unit
    ) {
        ensureStarted()
        billingClient?.querySkuDetailsAsync(skuDetailsParams.toBillingParams(), object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(
                result: com.android.billingclient.api.BillingResult,
                list: MutableList<com.android.billingclient.api.SkuDetails>?
            ) {
                // A null list becomes an empty one, so callers must check the result code to tell
                // a failure apart from a query that matched no skus.
                listener(result.toResult(), list.orEmpty().map { it.toSkuDetails() })
            }
        })
    }

    override fun queryPurchaseHistory(listener: (List<PurchaseHistoryRecord>?) -> Unit) {
        ensureStarted()
        // Asks only for subscription history. A response code of 0, the library's OK code, maps
        // each record to its token, its first sku and its purchase time. Any other code, or a null
        // result, gives the listener null, while a success with no list gives an empty list.
        billingClient?.queryPurchaseHistoryAsync("subs", object : PurchaseHistoryResponseListener {
            override fun onPurchaseHistoryResponse(
                result: com.android.billingclient.api.BillingResult,
                list: MutableList<com.android.billingclient.api.PurchaseHistoryRecord>?
            ) {
                if (result != null && result.responseCode == 0) {
                    listener?.invoke(list?.map {
                        PurchaseHistoryRecord(
                            it.purchaseToken,
                            it.skus.firstOrNull().orEmpty(),
                            it.purchaseTime
                        )
                    } ?: emptyList())
                } else {
                    listener?.invoke(null)
                }
            }
        })
    }

    override fun launchBillingFlow(
        activity: Activity,
        billingFlowParams: BillingFlowParams
    ): IabResult? {
        ensureStarted()
        return billingClient?.launchBillingFlow(activity, billingFlowParams.toBillingFlowParams())
            ?.toResult()
    }

    override fun acknowledgePurchase(purchase: Purchase) {
        ensureStarted()
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .apply { setPurchaseToken(purchase.purchaseToken) }
            .build()
        // The acknowledgement result is only logged, and the caller gets no callback.
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams) {
            Log.i(
                this::class.java.name,
                "Send ack to google pay!\n${it.responseCode}----${it.debugMessage}"
            )
        }
    }

    override fun endConnection() {
        billingClient?.endConnection()
        setBillingClient(null)
    }

    /**
     * Checks only that a client is set, not that its connection is ready.
     */
    private fun ensureStarted() {
        if (billingClient == null) {
            throw IllegalStateException("Billing client is not started yet, Please call start function first!")
        }
    }
}
