package app.billing.model

import com.android.billingclient.api.BillingFlowParams as BillingClientFlowParams

/**
 * Model Object to represent the parameters of a Billing Flow
 */
data class BillingFlowParams(
        val skuDetails: SkuDetails?,
        val oldSku: String,
        val oldPurchaseToken: String,
        val prorationMode: Int
) {
    /**
     * Method to Convert this [BillingFlowParams] to Billing's [BillingClientFlowParams]
     */
    fun toBillingFlowParams(): BillingClientFlowParams {
        val builder = BillingClientFlowParams.newBuilder()
        // A null skuDetails is passed through as null rather than dropped.
        builder.setSkuDetails(skuDetails?.toBillingSkuDetails())
        // The old SKU and its purchase token together identify the purchase being replaced.
        builder.setOldSku(oldSku, oldPurchaseToken)
        builder.setReplaceSkusProrationMode(prorationMode)
        return builder.build()
    }
}
