/*
 * Converts both the billing client library's SkuDetails and the controller's SkuDetails into the
 * app's single SkuDetails model, passing values in constructor order.
 */
package app.billing.model

fun com.android.billingclient.api.SkuDetails.toSkuDetails(): SkuDetails =
    SkuDetails(
        originalJson,
        description,
        freeTrialPeriod,
        iconUrl,
        introductoryPrice,
        introductoryPriceAmountMicros,
        introductoryPriceCycles.toString(),
        introductoryPricePeriod,
        false, // billing 4.0.0 SkuDetails has no rewarded flag
        originalPrice,
        originalPriceAmountMicros,
        price,
        priceAmountMicros,
        priceCurrencyCode,
        sku,
        subscriptionPeriod,
        title,
        type
    )

/**
 * The controller's type has fewer fields, so the trial, intro, original price, icon and period
 * fields get empty strings or 0L, and a null type becomes empty.
 */
fun com.lanvonex.android.iab.classic.SkuDetails.toSkuDetails(): SkuDetails =
    SkuDetails(
        json,
        description,
        "",
        "",
        "",
        0L,
        "",
        "",
        false,
        "",
        0L,
        price,
        priceAmountMicros,
        currencyCode,
        sku,
        "",
        title,
        type ?: ""
    )
