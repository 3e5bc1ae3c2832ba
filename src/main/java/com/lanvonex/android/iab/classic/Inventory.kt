/*
 * Collects sku details and purchases, each keyed by sku, so adding a second entry for the same sku
 * replaces the first.
 */
package com.lanvonex.android.iab.classic

class Inventory {

    companion object InventoryCompanion {
        private val TAG = Inventory::class.java.simpleName
    }

    val skuDetails: MutableMap<String, SkuDetails> = HashMap()
    val purchases: MutableMap<String, Purchase> = HashMap()

    /**
     * Returns a new list of the skus of stored purchases whose item type matches, in HashMap
     * iteration order.
     */
    fun getSkusByType(itemType: String): List<String> = ArrayList<String>()
        .also {
            purchases.values.forEach { purchase ->
                if (itemType == purchase.itemType) {
                    it.add(purchase.sku)
                }
            }
        }

    fun addSkuDetails(details: SkuDetails) {
        skuDetails[details.sku] = details
    }

    fun addPurchase(purchase: Purchase) {
        purchases[purchase.sku] = purchase
    }
}
