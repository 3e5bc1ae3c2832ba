/*
 * Receives one of three outcomes: a completed purchase with its source, an error, or no purchase.
 */
package com.lanvonex.android.iab.crossgrading

import app.billing.model.Purchase

interface CrossGradingListener {
    fun onPurchaseCompleted(source: String, purchase: Purchase)
    fun onError(exception: CrossGradingException)
    fun onNoPurchase()
}
