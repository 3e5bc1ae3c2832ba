/*
 * Builds and hands out the billing objects: one IabController that is created lazily and then
 * kept, a BillingClientWrapperImpl joined to a new BillingClient, and a FulfillmentHandler. The
 * wrapper is created before the client because it acts as the client's purchase listener, and it
 * receives the client afterwards.
 */
package app.billing.factory

import android.app.Application
import android.content.Context
import app.billing.client.BillingClientWrapper
import app.billing.client.BillingClientWrapperImpl
import app.billing.provider.Logger
import app.billing.provider.SkuProvider
import app.billing.provider.VariantProvider
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.PurchasesUpdatedListener
import com.lanvonex.android.iab.classic.IabController
import store.fulfillment.FulfillmentHandler

internal object BillingFactory {

    /**
     * Set on the first getBillingHelper call and returned by every later call.
     */
    private var instance: IabController? = null

    /**
     * Method to get a [IabController] instance from [IabController.IabControllerFactory.create]
     */
    fun getBillingHelper(app: Application,
                         skuProvider: SkuProvider,
                         variantProvider: VariantProvider,
                         loggerProvider: Logger): IabController {
        // Once a controller exists, later calls ignore their arguments and return the first
        // controller.
        if (instance == null) {
            instance = IabController.IabControllerFactory.create(app,
                    skuProvider,
                    variantProvider,
                    loggerProvider)
        }
        return instance!!
    }

    private fun createBillingClient(context: Context, listener: PurchasesUpdatedListener): BillingClient  {
        val builder = BillingClient.newBuilder(context)
        // Pending purchases must be enabled, or the Play Billing builder rejects build().
        builder.enablePendingPurchases()
        builder.setListener(listener)
        return builder.build()
    }

    /**
     * Create the Store i.e.[BillingClientWrapperImpl] using the given [context]
     */
    fun createStore(context: Context): BillingClientWrapper {
        val billingClientWrapperImpl = BillingClientWrapperImpl()
        // The wrapper is the listener, so it must exist first and gets the client afterwards; each
        // call creates a new client.
        val billingClient = createBillingClient(context, billingClientWrapperImpl)
        billingClientWrapperImpl.setBillingClient(billingClient)
        return billingClientWrapperImpl
    }

    /**
     * Create the shop i.e.[FulfillmentHandler] using the given [context]
     */
    fun createShop(context: Context,
                   skuProvider: SkuProvider): FulfillmentHandler {
        return FulfillmentHandler.create(context, skuProvider)
    }

}
