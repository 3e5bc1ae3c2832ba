/*
 * Finds a product by exact sku match. It reloads the stored catalog on every call, returns the
 * first matching product, and returns null if none matches.
 */
package app.catalog

import app.prefs.CatalogStore
import com.lanvonex.core.model.ProductInfo

class CatalogProductLookup(private val catalogPrefs: CatalogStore) : ProductLookup {
  override fun findProductBySku(sku: String): ProductInfo? {
    val catalogInfo = catalogPrefs.load()
    for (product in catalogInfo.productList) {
      if (product.sku == sku) {
        return product
      }
    }
    return null
  }
}
