/*
 * Pairs a purchase flow's result with the purchase it produced.
 */
package com.lanvonex.android.iab.classic

data class PurchaseFlowResponse(val iabResult: IabResult, val purchase: Purchase)
