package app.billing.model

import com.android.billingclient.api.SkuDetails as BillingSkuDetails

/**
 * Model Object to represent The details of SKU
 */
data class SkuDetails(val originalJson: String,
                      val description: String,
                      val freeTrialPeriod: String,
                      val iconUrl: String,
                      val introductoryPrice: String,
                      val introductoryAmountPriceMicros: Long,
                      val introductoryPriceCycles: String,
                      val introductoryPricePeriod: String,
                      val isRewarded: Boolean,
                      val originalPrice: String,
                      val originalPriceAmountMicros: Long,
                      val price: String,
                      val priceAmountMicros: Long,
                      val priceCurrencyCode: String,
                      val sku: String,
                      val subscriptionPeriod: String,
                      val title: String,
                      val type: String) {
    /**
     * Method to convert the [SkuDetails] Model Object to Billing's [BillingSkuDetails]
     */
    fun toBillingSkuDetails() = BillingSkuDetails(originalJson)
}
