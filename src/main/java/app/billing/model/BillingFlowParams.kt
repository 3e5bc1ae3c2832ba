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
        // Billing 4.0.0 takes no null here; a null skuDetails is left unset, so build() rejects it.
        skuDetails?.let { builder.setSkuDetails(it.toBillingSkuDetails()) }
        // The old purchase's token identifies the purchase being replaced (billing 4.0.0 takes no
        // old SKU; oldSku is kept in the model only).
        builder.setSubscriptionUpdateParams(BillingClientFlowParams.SubscriptionUpdateParams.newBuilder()
                .setOldSkuPurchaseToken(oldPurchaseToken)
                .setReplaceSkusProrationMode(prorationMode)
                .build())
        return builder.build()
    }
}
