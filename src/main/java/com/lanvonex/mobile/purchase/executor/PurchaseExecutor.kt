/*
 * Contract for running a purchase described by a URI, with default parsers that read its query
 * parameters. The upgrade parser reuses the basic parser and adds the old SKU, old purchase token
 * and proration mode.
 */
package com.lanvonex.mobile.purchase.executor

import android.app.Activity
import android.net.Uri
import com.lanvonex.mobile.iab.crossgrading.data.PurchaseData

interface PurchaseExecutor {
    fun executePurchase(uri: Uri,
                        activity: Activity,
                        onPurchaseExecutionListener: PurchaseExecutionListener)

    /**
     * Each missing query parameter comes back as null, so any field may be null.
     */
    fun parseRequest(uri: Uri) = PurchaseData.BasicPurchaseData(
            selectedSku = uri.getQueryParameter("selectedSku"),
            iapSuccessUrl = uri.getQueryParameter("iapSuccessUrl"),
            iapErrorUrl = uri.getQueryParameter("iapErrorUrl"))

    fun parseUpgradeRequest(uri: Uri) = PurchaseData.CrossGradingPurchaseData(
            basicPurchaseData = parseRequest(uri),
            oldSku = uri.getQueryParameter("oldSku"),
            oldPurchaseToken = uri.getQueryParameter("oldPurchaseToken"),
            prorationMode = uri.getQueryParameter("prorationMode")
    )

    companion object
}
