/*
 * Supplies the list of sku ids that is passed to the billing factories.
 */
package app.billing.provider

interface SkuProvider {
    val skus: List<String>
}
