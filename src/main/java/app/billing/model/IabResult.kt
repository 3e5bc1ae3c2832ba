package app.billing.model

/**
 * Model Object to represent Billing Result
 */
data class IabResult(val responseCode: Int, val debugMessage: String?)
