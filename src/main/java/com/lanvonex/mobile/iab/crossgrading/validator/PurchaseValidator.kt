/*
 * Implementations may throw IllegalArgumentException when given a PurchaseData subtype they don't
 * handle.
 */
package com.lanvonex.mobile.iab.crossgrading.validator

import com.lanvonex.mobile.iab.crossgrading.data.PurchaseData

interface PurchaseValidator {
    @Throws(IllegalArgumentException::class)
    fun <T : PurchaseData> validate(data: T): Boolean
}
