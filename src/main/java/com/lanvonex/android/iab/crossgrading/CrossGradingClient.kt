/*
 * Defines a client that switches a subscription to another sku, reports the outcome through a
 * listener, and fetches the newest purchase history record. The client is Destroyable, so callers
 * end it when done. The factory wraps a store built by BillingFactory.
 */
package com.lanvonex.android.iab.crossgrading

import android.app.Activity
import android.content.Context
import app.billing.factory.BillingFactory
import app.lifecycle.Destroyable
import app.billing.model.PurchaseHistoryRecord
import io.reactivex.Single

interface CrossGradingClient : Destroyable {
    object CrossGradingClientFactory {
        @JvmStatic
        fun create(context: Context): CrossGradingClient =
            CrossGradingClientImpl(BillingFactory.createStore(context))
    }

    fun launchCrossGrading(
        activity: Activity,
        crossGradeRequest: CrossGradingRequest,
        crossGradingListener: CrossGradingListener
    )

    fun getLatestPurchaseHistory(): Single<PurchaseHistoryRecord>
}
