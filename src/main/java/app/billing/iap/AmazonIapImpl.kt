/*
 * Implements AmazonIap by handing each receipt id to the FulfillmentHandler's fulfill, while
 * destroy does nothing.
 */
package app.billing.iap

import store.fulfillment.FulfillmentHandler

class AmazonIapImpl(
    private val amazonIapWrapper: FulfillmentHandler
) : AmazonIap {
    init {
        io.reactivex.disposables.CompositeDisposable()
    }
    override fun destroy() {
    }

    override fun consume(receiptId: String) {
        amazonIapWrapper.fulfill(receiptId)
    }
}
