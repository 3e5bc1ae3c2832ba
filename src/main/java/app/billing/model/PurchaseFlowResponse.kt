package app.billing.model

/**
 * Model Object to represent Purchase Flow Response
 */
data class PurchaseFlowResponse(
        val iabResult: IabResult,
        val purchase: Purchase
)
