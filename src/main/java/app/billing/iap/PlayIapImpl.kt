/*
 * Implements PlayIap on top of an IabController. Each purchase or inventory request first calls
 * the controller's startSetup, and the request only goes ahead if the status is true. Controller
 * results are converted into the app's model types. Failure listeners are handed to the controller
 * unchanged, so failures reach callers with the controller's own codes or exceptions. destroy,
 * onActivityResult and isReady just delegate to the controller.
 */
package app.billing.iap

import android.app.Activity
import android.content.Intent
import app.billing.model.Inventory
import app.billing.model.PurchaseFlowResponse
import app.billing.model.Shop
import app.billing.model.toResult
import app.billing.model.toPurchase
import app.billing.model.toSkuDetails
import androidx.core.util.Consumer
import com.lanvonex.android.iab.classic.IabController

class PlayIapImpl(
    private val inAppHelper: IabController
) : PlayIap {

    override fun destroy() {
        inAppHelper.destroy()
    }

    override fun launchPurchaseFlow(
        activity: Activity,
        sku: String,
        onPurchaseFlowSuccessListener: Consumer<PurchaseFlowResponse>,
        onPurchaseFlowFailedListener: Consumer<Int?>
    ) {
        // startSetup is called on every launch. The purchase request is issued only from inside
        // the setup callback, so it waits until setup reports its status.
        inAppHelper.startSetup(object : Consumer<Boolean> {
            override fun accept(status: Boolean) {
                if (status) {
                    inAppHelper.launchPurchaseFlow(
                        activity = activity,
                        sku = sku,
                        onPurchaseFlowSuccessListener = object :
                            Consumer<com.lanvonex.android.iab.classic.PurchaseFlowResponse> {
                            override fun accept(response: com.lanvonex.android.iab.classic.PurchaseFlowResponse) {
                                // Wraps the controller's result and purchase in the app's
                                // PurchaseFlowResponse.
                                onPurchaseFlowSuccessListener?.accept(
                                    PurchaseFlowResponse(
                                        response.iabResult.toResult(),
                                        response.purchase.toPurchase()
                                    )
                                )
                            }
                        }, onPurchaseFlowFailedListener = onPurchaseFlowFailedListener
                    )
                } else {
                    // Billing could not be set up: the purchase fails as one without a helper
                    // (9009), as the inventory query below reports it through its failure listener.
                    onPurchaseFlowFailedListener.accept(9009)
                }
            }
        })
    }

    override fun queryInventory(
        onInventorySuccessListener: Consumer<Inventory>,
        onInventoryFailedListener: Consumer<Exception?>
    ) {
        // Uses the same setup-then-request order as launchPurchaseFlow, but a false status reports
        // an IllegalStateException instead of a code.
        inAppHelper.startSetup(object : Consumer<Boolean> {
            override fun accept(status: Boolean) {
                if (status) {
                    inAppHelper.queryInventory(
                        object : Consumer<com.lanvonex.android.iab.classic.Inventory> {
                            override fun accept(inventory: com.lanvonex.android.iab.classic.Inventory) {
                                // The inventory is tagged Shop.AndroidShop. Its sku details and
                                // purchases are taken from the controller's maps, in the maps'
                                // iteration order, and the keys are dropped.
                                onInventorySuccessListener.accept(
                                    Inventory(
                                        Shop.AndroidShop, inventory.skuDetails.values.map {
                                            it.toSkuDetails()
                                        }.toList(), inventory.purchases.values.map {
                                            it.toPurchase()
                                        }.toList()
                                    )
                                )
                            }
                        }, onInventoryFailedListener = onInventoryFailedListener
                    )
                } else {
                    onInventoryFailedListener.accept(IllegalStateException("Initialization failed!"))
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        inAppHelper.handleActivityResult(requestCode, resultCode, data)
    }

    /**
     * Within this class, setup is started only by launchPurchaseFlow and queryInventory, so this
     * can be false before the first of those calls.
     */
    override fun isReady() = inAppHelper.isSetupDone()
}
