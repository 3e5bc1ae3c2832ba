/*
 * Contract for confirming a purchase receipt. Its factory always returns the Amazon-backed
 * handler, whatever arguments are passed.
 */
package store.fulfillment

import android.content.Context
import app.billing.provider.SkuProvider

interface FulfillmentHandler {

    fun fulfill(receiptId: String)

    companion object {
        fun create(context: Context, skuProvider: SkuProvider): FulfillmentHandler {
            return AmazonFulfillmentHandler(context, skuProvider)
        }
    }

}
