/*
 * Copies a billing client product's details into final fields once, in the package-private
 * constructor, so only code in this package can build one and its values don't change afterwards;
 * each getter returns the stored copy and toString prints the raw JSON.
 */
package com.lanvonex.android.iab.classic;

/**
 * Product details as the classic IabHelper reports them, taken from the Play Billing SkuDetails
 * of the given item type ("inapp" or "subs"). json is the billing client's original JSON.
 */
public class SkuDetails {
    /**
     * itemType is the type the caller passed in, while type is the one the billing client reports;
     * both are kept and never compared here.
     */
    private final String itemType;
    private final String sku;
    private final String type;
    private final String price;
    /**
     * Price in micro-units of currencyCode, a millionth of a unit each, so 1990000 stands for
     * 1.99.
     */
    private final long priceAmountMicros;
    private final String currencyCode;
    private final String title;
    private final String description;
    private final String json;

    SkuDetails(String itemType, com.android.billingclient.api.SkuDetails details) {
        this.itemType = itemType;
        this.sku = details.getSku();
        this.type = details.getType();
        this.price = details.getPrice();
        this.priceAmountMicros = details.getPriceAmountMicros();
        this.currencyCode = details.getPriceCurrencyCode();
        this.title = details.getTitle();
        this.description = details.getDescription();
        this.json = details.getOriginalJson();
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getType() {
        return type;
    }

    public String getPrice() {
        return price;
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getJson() {
        return json;
    }

    @Override
    public String toString() {
        return "SkuDetails:" + json;
    }
}
