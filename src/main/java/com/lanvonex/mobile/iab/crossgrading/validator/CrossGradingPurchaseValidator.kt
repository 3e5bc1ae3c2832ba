/*
 * Checks cross-grading data: the nested basic fields and the old SKU, token and proration mode
 * must all be non-blank. Any other data type throws.
 */
package com.lanvonex.mobile.iab.crossgrading.validator

import com.lanvonex.mobile.iab.crossgrading.data.PurchaseData

class CrossGradingPurchaseValidator : PurchaseValidator {

    override fun <T : PurchaseData> validate(data: T): Boolean {
        return if (data !is PurchaseData.CrossGradingPurchaseData)
            throw IllegalArgumentException("Wrong data passed to validator is type is not cross grading data!")
        else data.isValid()
    }
}
