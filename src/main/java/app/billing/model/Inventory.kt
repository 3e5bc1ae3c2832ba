package app.billing.model

data class Inventory(
        val shop: Shop,
        val skuDetails: List<SkuDetails>,
        val purchases: List<Purchase>) {

    /**
     * Method to Check whether there is a Purchase for the given [sku]
     */
    fun hasPurchase(sku: String): Boolean {
        return purchases.any { purchase -> sku == purchase.sku }
    }

    /**
     * Method to Check and get a Purchase for the Given [sku]
     */
    fun getPurchase(sku: String): Purchase? {
        // Returns the first purchase matching the SKU, or null when none matches.
        var purchase: Purchase? = null
        for (nextPurchase in purchases) {
            if (sku == nextPurchase.sku) {
                purchase = nextPurchase
                break
            }
        }
        return purchase
    }

    /**
     * Method to get Purchased SKUs
     */
    fun getPurchasedSkus(): List<String> {
        // Keeps one entry per purchase in list order, so duplicate SKUs repeat.
        return purchases.map { it.sku }
    }
}
