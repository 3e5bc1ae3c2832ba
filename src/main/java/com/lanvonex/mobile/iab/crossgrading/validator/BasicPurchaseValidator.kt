/*
 * Accepts basic purchase data only when all its fields are present, and rejects a trial SKU if the
 * current account has already redeemed services. A null account never causes a rejection.
 */
package com.lanvonex.mobile.iab.crossgrading.validator

import app.prefs.CatalogStore
import app.prefs.SessionStore
import com.lanvonex.mobile.iab.crossgrading.data.PurchaseData

class BasicPurchaseValidator(private val catalogPrefs: CatalogStore, private val sessionPrefs: SessionStore) : PurchaseValidator {

    override fun <T : PurchaseData> validate(data: T): Boolean {
        return if (data !is PurchaseData.BasicPurchaseData)
            // Cross-grading data or any other subtype is treated as a caller error, so it throws
            // instead of returning false.
            throw IllegalArgumentException("Wrong data passed to validator is type is not basic data!")
        else {
            if (!data.isComplete())
                false
            else {
                // A trial SKU is rejected once the account has redeemed services
                !(catalogPrefs.load().containsSkuInTrialProductList(data.selectedSku)
                        && sessionPrefs.account?.hasRedeemedServices() == true)
            }
        }
    }
}
