package app.billing.provider

/**
 * Variant settings handed to the Play billing helper when it is created.
 */
interface VariantProvider {
    fun getVariantId(): String
    fun isTrialEnabled(): Boolean
    fun isDefaultVariant(): Boolean
    fun getVariantGroup(): String
}
