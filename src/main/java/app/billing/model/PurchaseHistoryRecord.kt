/*
 * Holds one past purchase: its token, SKU and purchase time.
 */
package app.billing.model

data class PurchaseHistoryRecord(
        val purchaseToken: String,
        val sku: String,
        val purchaseTime: Long
)
