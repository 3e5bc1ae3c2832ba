/*
 * Confirms purchases through the Amazon in-app purchasing SDK by reporting each receipt as
 * fulfilled to PurchasingService.
 */
package store.fulfillment

import android.content.Context
import app.billing.provider.SkuProvider
import com.amazon.device.iap.PurchasingService
import com.amazon.device.iap.model.FulfillmentResult

internal class AmazonFulfillmentHandler(context: Context, skuProvider: SkuProvider) : FulfillmentHandler {

    override fun fulfill(receiptId: String) {
        // notifyFulfillment returns nothing, so fulfill gives its caller no result to check.
        PurchasingService.notifyFulfillment(receiptId, FulfillmentResult.FULFILLED);
    }

}
