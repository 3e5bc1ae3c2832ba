package app.billing.iap

import android.app.Activity
import android.content.Intent
import app.billing.model.Inventory
import app.billing.model.PurchaseFlowResponse
import app.billing.model.Shop2
import app.billing.model.toBillingResult
import app.billing.model.toPurchase
import app.billing.model.toSkuDetails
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
        onPurchaseFlowSuccessListener: f.h.r.a<PurchaseFlowResponse>,
        onPurchaseFlowFailedListener: f.h.r.a<Int?>
    ) {
        // Setup runs again before every purchase, and the flow is launched only if setup reports
        // success.
        inAppHelper.startSetup(object : f.h.r.a<Boolean> {
            override fun a(status: Boolean) {
                if (status) {
                    inAppHelper.launchPurchaseFlow(
                        activity = activity,
                        sku = sku,
                        onPurchaseFlowSuccessListener = object :
                            f.h.r.a<com.lanvonex.android.iab.classic.PurchaseFlowResponse> {
                            override fun a(response: com.lanvonex.android.iab.classic.PurchaseFlowResponse) {
                                // Converts the helper's result and purchase into app model types
                                // before handing them on.
                                onPurchaseFlowSuccessListener?.a(
                                    PurchaseFlowResponse(
                                        toBillingResult(response.iabResult),
                                        toPurchase(response.purchase)
                                    )
                                )
                            }
                        }, onPurchaseFlowFailedListener = onPurchaseFlowFailedListener
                    )
                } else {
                    // This throws inside the setup callback and does not call the failure
                    // listener.
                    throw IllegalStateException("Initialization failed!")
                }
            }
        })
    }

    override fun queryInventory(
        onInventorySuccessListener: f.h.r.a<Inventory>,
        onInventoryFailedListener: f.h.r.a<Exception?>
    ) {
        // Inventory queries also re-run setup first.
        inAppHelper.startSetup(object : f.h.r.a<Boolean> {
            override fun a(status: Boolean) {
                if (status) {
                    inAppHelper.queryInventory(
                        object : f.h.r.a<com.lanvonex.android.iab.classic.Inventory> {
                            override fun a(inventory: com.lanvonex.android.iab.classic.Inventory) {
                                onInventorySuccessListener.a(
                                    Inventory(
                                        Shop2.AndroidShop, inventory.skuDetails.values.map {
                                            it.toSkuDetails()
                                        }.toList(), inventory.purchases.values.map {
                                            toPurchase(
                                                it
                                            )
                                        }.toList()
                                    )
                                )
                            }
                        }, onInventoryFailedListener = onInventoryFailedListener
                    )
                } else {
                    // Setup failure here is reported through the failure listener rather than
                    // thrown.
                    onInventoryFailedListener.a(IllegalStateException("Initialization failed!"))
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        inAppHelper.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Reports the helper's readiness, but launch and query run setup regardless.
     */
    override fun isReady() = inAppHelper.isReady()
}
