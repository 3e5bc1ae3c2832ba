/*
 * Declares the variant settings passed to BillingFactory when a PlayIap is created.
 */
package app.billing.provider

interface VariantProvider {
    val variantId: String
    val isTrialEnabled: Boolean
    val isDefaultVariant: Boolean
    val variantGroup: String
}
