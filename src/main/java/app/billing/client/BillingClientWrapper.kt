package app.billing.client

import android.app.Activity
import app.billing.model.BillingResult
import app.billing.model.Purchase
import app.billing.model.PurchaseHistoryRecord
import app.billing.model.SkuDetails
import app.billing.model.SkuDetailsParams
import app.billing.model.UpgradeRequest

interface BillingClientWrapper {
    /**
     * The implementation fails at once when no client is set.
     */
    fun startConnection(onStartSuccessful: () -> Unit, onStartFailed: () -> Unit)

    fun querySkuDetailsAsync(
        skuDetailsParams: SkuDetailsParams,
        listener: (billingResult: BillingResult, skuDetails: List<SkuDetails>) -> Unit
    )

    /**
     * A null result means no billing client was available.
     */
    fun launchBillingFlow(activity: Activity, billingFlowParams: UpgradeRequest): BillingResult?

    fun acknowledgePurchase(purchase: Purchase)

    /**
     * Only one listener is kept, and a later call replaces it.
     */
    fun setPurchaseUpdateListener(onPurchaseUpdateListener: (BillingResult?, List<Purchase>?) -> Unit)

    /**
     * A null list signals a failed query.
     */
    fun queryPurchaseHistory(listener: (List<PurchaseHistoryRecord>?) -> Unit)
}
