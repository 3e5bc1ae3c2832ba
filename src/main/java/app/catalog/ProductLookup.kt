/*
 * Finds a product by sku, returning null when no product matches.
 */
package app.catalog

import com.lanvonex.core.model.ProductInfo

interface ProductLookup {
  fun findProductBySku(sku: String): ProductInfo?
}
