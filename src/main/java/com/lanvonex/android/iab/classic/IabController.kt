/*
 * Declares the classic in-app billing contract: setting up, launching a purchase for a sku with
 * separate success and failure callbacks, querying the inventory, passing activity results back in
 * and tearing down.
 */
package com.lanvonex.android.iab.classic

import android.app.Activity
import android.app.Application
import android.content.Intent
import app.billing.provider.Logger
import app.billing.provider.SkuProvider
import app.billing.provider.VariantProvider
import androidx.core.util.Consumer

interface IabController {
    fun startSetup(callback: Consumer<Boolean>)
    fun launchPurchaseFlow(
        activity: Activity,
        sku: String,
        onPurchaseFlowSuccessListener: Consumer<PurchaseFlowResponse>,
        onPurchaseFlowFailedListener: Consumer<Int?>
    )

    fun queryInventory(
        onSuccess: Consumer<Inventory>,
        onInventoryFailedListener: Consumer<Exception?>
    )

    fun isSetupDone(): Boolean
    fun handleActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    fun destroy()

    /**
     * Builds every controller as a ClassicBillingManager from the application and the sku, variant
     * and logger providers, while callers see only the interface.
     */
    object IabControllerFactory {
        fun create(
            app: Application,
            skuProvider: SkuProvider,
            variantProvider: VariantProvider,
            loggerProvider: Logger
        ): IabController =
            ClassicBillingManager(
                app,
                skuProvider,
                variantProvider,
                loggerProvider
            )
    }
}
