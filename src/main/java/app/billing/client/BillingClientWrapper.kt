/*
 * Declares the billing operations the app relies on. Callers connect first, then query product
 * details or purchase history, launch a purchase, acknowledge it, and receive purchase updates
 * through a single listener. All results come back through callbacks, except the result of
 * launching a purchase.
 */
package app.billing.client

import android.app.Activity
import app.billing.model.BillingFlowParams
import app.billing.model.IabResult
import app.billing.model.Purchase
import app.billing.model.PurchaseHistoryRecord
import app.billing.model.SkuDetails
import app.billing.model.SkuDetailsParams

interface BillingClientWrapper {
    fun startConnection(onStartSuccessful: () -> Unit, onStartFailed: () -> Unit)

    fun querySkuDetailsAsync(
        skuDetailsParams: SkuDetailsParams,
        listener: (billingResult: IabResult, skuDetails: List<SkuDetails>) -> Unit
    )

    /**
     * Returns only the outcome of launching the flow; the purchase itself is reported later to the
     * listener set with setPurchaseUpdateListener.
     */
    fun launchBillingFlow(activity: Activity, billingFlowParams: BillingFlowParams): IabResult?

    fun acknowledgePurchase(purchase: Purchase)

    fun setPurchaseUpdateListener(onPurchaseUpdateListener: (IabResult?, List<Purchase>?) -> Unit)

    fun queryPurchaseHistory(listener: (List<PurchaseHistoryRecord>?) -> Unit)

    /**
     * Closes the connection and drops the client; later calls fail until a new client is set.
     */
    fun endConnection()
}
