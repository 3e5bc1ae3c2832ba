package app.billing.model

/**
 * Model Object to represent The Purchase Object
 */
data class Purchase(val originalJson: String,
                    val developerPayload: String?,
                    val isAcknowledged: Boolean,
                    val isAutoRenewing: Boolean,
                    val orderId: String,
                    val packageName: String,
                    val purchaseState: Int,
                    val purchaseTime: Long,
                    val purchaseToken: String,
                    val signature: String,
                    val sku: String)
