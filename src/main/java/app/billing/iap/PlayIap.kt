/*
 * Declares the app-facing purchase API built on an IabController. It can launch a purchase for one
 * sku, query the inventory, forward activity results and check readiness, and it reports outcomes
 * through success and failure Consumers. The Factory gets the controller from BillingFactory and
 * wraps it in PlayIapImpl.
 */
package app.billing.iap

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.billing.factory.BillingFactory
import app.billing.model.Inventory
import app.billing.model.PurchaseFlowResponse
import app.billing.provider.Logger
import app.billing.provider.SkuProvider
import app.billing.provider.VariantProvider
import app.lifecycle.Destroyable
import androidx.core.util.Consumer

interface PlayIap : Destroyable {

    /**
     * Launch the in-app purchase flow for the given sku.
     */
    fun launchPurchaseFlow(
        activity: Activity,
        sku: String,
        onPurchaseFlowSuccessListener: Consumer<PurchaseFlowResponse>,
        onPurchaseFlowFailedListener: Consumer<Int?>
    )

    /**
     * On failure, the Consumer may receive null instead of an exception.
     */
    fun queryInventory(
        onInventorySuccessListener: Consumer<Inventory>,
        onInventoryFailedListener: Consumer<Exception?>
    )

    /**
     * Passes activity results on to the controller, so callers must route their Activity's
     * onActivityResult here.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)

    /**
     * True once the controller reports that its setup is done.
     */
    fun isReady(): Boolean

    object Factory{
        /**
         * Every call wraps the one process-wide helper BillingFactory keeps (built on first use).
         */
        fun create(
            app: Application,
            skuProvider: SkuProvider,
            variantProvider: VariantProvider,
            loggerProvider: Logger
        ): PlayIap {
            val playIapWrapper = BillingFactory.getBillingHelper(
                app = app,
                skuProvider = skuProvider,
                variantProvider = variantProvider,
                loggerProvider = loggerProvider
            )
            return PlayIapImpl(inAppHelper = playIapWrapper)
        }
    }
}
