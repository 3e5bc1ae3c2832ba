/*
 * Supplies the billing SKUs from the stored catalog, keeping products whose shop id matches the
 * Android shop from both the regular and the trial product list.
 */
package app.shop

import app.billing.provider.SkuProvider
import app.prefs.CatalogStore
import com.lanvonex.core.model.ProductInfo
import com.lanvonex.core.model.Shop

class ShopSkuProvider(private val catalogPrefs: CatalogStore) : SkuProvider {

    override val skus: List<String>
        get() {
            val allSkus = mutableListOf<String>()

            allSkus.addAll(getSkusForShop(Shop.ANDROID, catalogPrefs.load().productList))
            // Each list is de-duplicated on its own, so a SKU present in both lists appears twice
            // in the result.
            allSkus.addAll(getSkusForShop(Shop.ANDROID, catalogPrefs.load().trialProductList))

            return allSkus
        }

    private fun getSkusForShop(shop: Shop, availableProducts: List<ProductInfo>): Set<String> {
        val products = availableProducts
            .filterTo(ArrayList()) { productInfo -> productInfo.shopId == shop.shopId }

        return products
            .mapTo(ArrayList(products.size)) { productInfo -> productInfo.sku }
            .toSet()
    }
}
