/*
 * Contract for sending purchases to ZAPI: a live purchase reports its outcome through success and
 * error callbacks, while a history record gets no callback.
 */
package com.lanvonex.mobile.iab.crossgrading.notifier

import app.billing.model.Purchase
import app.billing.model.PurchaseHistoryRecord
import com.lanvonex.mobile.iab.crossgrading.data.PurchaseData

interface ZapiPurchaseNotifier {

    fun reportPurchase(purchase: Purchase, basicPurchaseData: PurchaseData.BasicPurchaseData, onSuccess: (PurchaseData.BasicPurchaseData) -> Unit, onError: (String?) -> Unit)

    fun reportPurchaseHistoryRecord(purchaseHistoryRecord: PurchaseHistoryRecord)
}
