/*
 * Sends a purchase or a purchase history record to ZAPI as a pending Android subscription, built
 * from the handler's JSON form of the record. The request runs on the io scheduler and its result
 * is delivered on the main thread, so callers' callbacks can touch the UI. For a live purchase,
 * the two nested consumers pass the caller's own basic data back on success, or only its error URL
 * on failure. A history record's outcome is only logged. Neither call keeps the subscription it
 * creates.
 */
package com.lanvonex.mobile.iab.crossgrading.notifier

import app.billing.model.Purchase
import app.billing.model.PurchaseHistoryRecord
import app.schedulers.Schedulers
import com.lanvonex.core.model.PendingSubscription
import com.lanvonex.core.model.Shop
import com.lanvonex.core.service.response.ZapiSuccessResponse
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.util.Logger
import com.lanvonex.core.util.SubscriptionPurchaseHandler
import com.lanvonex.mobile.iab.crossgrading.data.PurchaseData
import io.reactivex.functions.Consumer

class ZapiPurchaseNotifierImpl(private val subscriptionUtils: SubscriptionPurchaseHandler, private val zapiClient: ZapiClient) : ZapiPurchaseNotifier {

    override fun reportPurchase(purchase: Purchase, basicPurchaseData: PurchaseData.BasicPurchaseData, onSuccess: (PurchaseData.BasicPurchaseData) -> Unit, onError: (String?) -> Unit) {
        val subscription = PendingSubscription(Shop.ANDROID, subscriptionUtils.purchaseToJson(purchase))
        // The request is made on io, and the outcome is handled on the main thread.
        zapiClient.purchaseSubscription(subscription)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(PurchaseSuccessConsumer(onSuccess, basicPurchaseData), PurchaseErrorConsumer(onError, basicPurchaseData))
    }

    override fun reportPurchaseHistoryRecord(purchaseHistoryRecord: PurchaseHistoryRecord) {
        val subscription = PendingSubscription(Shop.ANDROID, subscriptionUtils.subscriptionInfoToJson(purchaseHistoryRecord))
        zapiClient.purchaseSubscription(subscription)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe({
                    // Success and failure are both only written to the debug log, and nothing is
                    // returned to the caller.
                    Logger.debug(javaClass.name, "Reporting purchase history record to ZAPI was successful state: ${it.isSuccess}" +
                            "Purchase history record data: $purchaseHistoryRecord")
                }, { throwable ->
                    Logger.debug(javaClass.name, "Reporting purchase history record to ZAPI was not successful exception message: ${throwable.message}" +
                            "Purchase history record data: $purchaseHistoryRecord")
                })
    }

    private class PurchaseSuccessConsumer(private val onSuccess: (PurchaseData.BasicPurchaseData) -> Unit, private val basicPurchaseData: PurchaseData.BasicPurchaseData) : Consumer<ZapiSuccessResponse> {
        override fun accept(value: ZapiSuccessResponse) {
            // The response body is ignored, and the caller gets back the same basic data it passed
            // in.
            onSuccess(basicPurchaseData)
        }
    }

    private class PurchaseErrorConsumer(private val onError: (String?) -> Unit, private val basicPurchaseData: PurchaseData.BasicPurchaseData) : Consumer<Throwable> {
        override fun accept(value: Throwable) {
            // The throwable is dropped, and the caller receives only the error URL, which may be
            // null.
            onError(basicPurchaseData.iapErrorUrl)
        }
    }
}
