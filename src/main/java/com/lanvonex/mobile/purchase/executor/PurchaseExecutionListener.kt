/*
 * Callbacks that executors use to report purchase start and outcome.
 */
package com.lanvonex.mobile.purchase.executor

interface PurchaseExecutionListener {
    fun onAlreadyPurchased(url: String)
    fun onError(url: String)
    fun onPurchaseStarted()
    fun onSuccess(sku: String)
}
