/*
 * Routes a purchase URI to one of two executors: an upgrade request passing isValid goes to the
 * cross-grading executor, otherwise a basic request passing isComplete goes to the normal one.
 */
package com.lanvonex.mobile.purchase.executor

import android.app.Activity
import android.net.Uri

class CompositePurchaseExecutor(private val normalExecutor: PurchaseExecutor,
                                private val crossGradingExecutor: PurchaseExecutor) : PurchaseExecutor {

    override fun executePurchase(uri: Uri, activity: Activity, onPurchaseExecutionListener: PurchaseExecutionListener) {
        // The upgrade check runs first, so a URI that passes both checks is always cross-graded.
        if ((parseUpgradeRequest(uri)).isValid()) {
            crossGradingExecutor.executePurchase(uri, activity, onPurchaseExecutionListener)
        } else if (parseRequest(uri).isComplete()) {
            normalExecutor.executePurchase(uri, activity, onPurchaseExecutionListener)
        } else {
            // When neither check passes, this throws instead of calling the listener, so the
            // caller gets an exception rather than onError.
            throw IllegalStateException("Essential purchase arguments are not satisfied in query parameters!")
        }
    }
}
