/*
 * Converts Play Billing and classic purchases into the app's Purchase model, field by field.
 */
package app.billing.model

import com.android.billingclient.api.Purchase as BillingPurchase
import com.lanvonex.android.iab.classic.Purchase as ZPurchase

/**
 * Only the first entry of skus is kept, so a purchase with two SKUs maps to its first; an empty
 * skus list gives an empty sku.
 */
fun BillingPurchase.toPurchase() = Purchase(originalJson = originalJson,
        developerPayload = developerPayload,
        isAcknowledged = isAcknowledged,
        isAutoRenewing = isAutoRenewing,
        orderId = orderId,
        packageName = packageName,
        purchaseState = purchaseState,
        purchaseTime = purchaseTime,
        purchaseToken = purchaseToken, signature = signature, sku = skus.firstOrNull().orEmpty())

/**
 * isAcknowledged is always set to false for every classic purchase.
 */
fun ZPurchase.toPurchase() = Purchase(originalJson = originalJson,
        developerPayload = developerPayload,
        isAcknowledged = false,
        isAutoRenewing = isAutoRenewing,
        orderId = orderId,
        packageName = packageName,
        purchaseState = purchaseState,
        purchaseTime = purchaseTime, purchaseToken = purchaseToken, signature = signature, sku = sku)
