/*
 * Declares a Destroyable purchase handle whose consume passes a receipt id on. Its Factory gets a
 * FulfillmentHandler from BillingFactory for the given context and skus and wraps it in
 * AmazonIapImpl.
 */
package app.billing.iap

import android.content.Context
import app.billing.factory.BillingFactory
import app.billing.provider.SkuProvider
import app.lifecycle.Destroyable

interface AmazonIap: Destroyable{

    fun consume(receiptId: String)

    object Factory{

        fun create(
            context: Context,
            skuProvider: SkuProvider
        ): AmazonIap {
            val amazonIapWrapper = BillingFactory.createShop(
                context = context,
                skuProvider = skuProvider
            )
            return AmazonIapImpl(amazonIapWrapper = amazonIapWrapper)
        }

    }
}
