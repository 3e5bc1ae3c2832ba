package app.billing.client

import android.app.Activity
import android.util.Log
import app.billing.model.BillingResult
import app.billing.model.Purchase
import app.billing.model.PurchaseHistoryRecord
import app.billing.model.SkuDetails
import app.billing.model.SkuDetailsParams
import app.billing.model.UpgradeRequest
import app.billing.model.toBillingResult
import app.billing.model.toPurchase
import app.billing.model.toSkuDetails
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.PurchaseHistoryResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import app.billing.client.SkuDetailsResponseListener
import java.lang.ref.WeakReference

class BillingClientWrapperImpl : BillingClientWrapper,
    PurchasesUpdatedListener {

    /**
     * Null until setBillingClient is called, and cleared again when the service disconnects.
     */
    private var billingClient: BillingClient? = null

    /**
     * Held weakly, so a listener with no other strong reference may be collected and later updates
     * dropped.
     */
    private var purchaseUpdateListener: WeakReference<((billingResult: BillingResult?, purchases: List<Purchase>?) -> Unit)>? =
        null

    fun setBillingClient(client: BillingClient?) {
        this.billingClient = client
    }

    override fun onPurchasesUpdated(
        billingResult: app.billing.model.BillingResult?,
        purchases: MutableList<com.android.billingclient.api.Purchase>?
    ) {
        // Does nothing if no listener was set or it was collected. Null purchases pass through as
        // null.
        val listener = purchaseUpdateListener?.get()
        listener?.invoke(
            billingResult?.toBillingResult(),
            purchases?.map { it.toPurchase() }?.toList()
        )
    }

    override fun setPurchaseUpdateListener(onPurchaseUpdateListener: (BillingResult?, List<Purchase>?) -> Unit) {
        purchaseUpdateListener = WeakReference(onPurchaseUpdateListener)
    }

    override fun startConnection(onStartSuccessful: () -> Unit, onStartFailed: () -> Unit) {
        // With no client, this fails immediately. A client that is already ready succeeds without
        // reconnecting.
        billingClient?.let {
            if (it.isReady) {
                onStartSuccessful.invoke()
            } else {
                it.startConnection(object : BillingClientStateListener {
                    override fun onBillingServiceDisconnected() {
                        // Dropping the client makes later ensureStarted calls throw until a new
                        // client is set.
                        setBillingClient(null)
                        onStartFailed.invoke()
                    }

                    // Success is reported whatever response code the setup result carries.
                    override fun onBillingSetupFinished(billingResult: app.billing.model.BillingResult) {
                        onStartSuccessful.invoke()
                    }
                })
            }
        } ?: onStartFailed.invoke()
    }

    override fun querySkuDetailsAsync(
        skuDetailsParams: SkuDetailsParams,
        listener: (billingResult: BillingResult, skuDetails: List<SkuDetails>) -> Unit
    ) {
        // Throws before querying if no client is set.
        ensureStarted()
        billingClient?.querySkuDetailsAsync(skuDetailsParams.toBillingParams(), object : SkuDetailsResponseListener {
            override fun onSkuDetailsResponse(
                result: app.billing.model.BillingResult,
                list: MutableList<app.billing.model.SkuDetails>
            ) {
                // Both the result and each sku entry are converted to app model types.
                listener(result.toBillingResult(), list.map { it.toSkuDetails() })
            }
        })
    }

    override fun queryPurchaseHistory(listener: (List<PurchaseHistoryRecord>?) -> Unit) {
        ensureStarted()
        // Only subscription purchase history is queried.
        billingClient?.queryPurchaseHistoryAsync("subs", object : PurchaseHistoryResponseListener {
            override fun onPurchaseHistoryResponse(
                result: app.billing.model.BillingResult?,
                list: MutableList<app.billing.model.PurchaseHistoryRecord>?
            ) {
                // Response code 0 counts as success, and a null list then becomes an empty list. A
                // null result or any other code gives null.
                if (result != null && result.responseCode == 0) {
                    listener?.invoke(list?.map {
                        PurchaseHistoryRecord(
                            it.purchaseToken,
                            it.sku,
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
        billingFlowParams: UpgradeRequest
    ): BillingResult? {
        // Throws before launching if no client is set.
        ensureStarted()
        return billingClient?.launchBillingFlow(activity, billingFlowParams.toBillingFlowParams())
            ?.toBillingResult()
    }

    override fun acknowledgePurchase(purchase: Purchase) {
        ensureStarted()
        val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
            .apply { setPurchaseToken(purchase.purchaseToken) }
            .build()
        // The response is only logged, so callers get no success or failure signal.
        billingClient?.acknowledgePurchase(acknowledgePurchaseParams) {
            Log.i(
                this::class.java.name,
                "Send ack to google pay!\n${it.responseCode}----${it.debugMessage}"
            )
        }
    }

    /**
     * Checks only that a client is set, not that it is connected.
     */
    private fun ensureStarted() {
        if (billingClient == null) {
            throw IllegalStateException("Billing client is not started yet, Please call start function first!")
        }
    }
}
