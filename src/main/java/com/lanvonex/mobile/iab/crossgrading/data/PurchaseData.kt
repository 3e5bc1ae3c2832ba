/*
 * Describes a purchase either as basic data, with a SKU and two result URLs, or as cross-grading
 * data that wraps basic data with details of the old subscription.
 */
package com.lanvonex.mobile.iab.crossgrading.data

sealed class PurchaseData {

    data class BasicPurchaseData(
            val selectedSku: String?,
            val iapSuccessUrl: String?,
            val iapErrorUrl: String?
    ) : PurchaseData() {

        /**
         * Null, empty and whitespace-only values all count as missing, so an iapErrorUrl of " "
         * makes the data incomplete.
         */
        fun isComplete() = !selectedSku.isNullOrBlank() && !iapSuccessUrl.isNullOrBlank() && !iapErrorUrl.isNullOrBlank()
    }

    data class CrossGradingPurchaseData(
            val basicPurchaseData: BasicPurchaseData,
            val oldSku: String?,
            val oldPurchaseToken: String?,
            val prorationMode: String?
    ) : PurchaseData() {
        /**
         * Complete basic data is needed first, then all three old-subscription fields must be
         * non-blank.
         */
        fun isValid() = basicPurchaseData.isComplete() && !oldSku.isNullOrBlank() && !oldPurchaseToken.isNullOrBlank() && !prorationMode.isNullOrBlank()
    }
}
