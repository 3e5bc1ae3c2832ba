package com.lanvonex.android.iab.classic;

/**
 * A purchase as the classic IabHelper reports it: the Play Billing purchase plus the item type
 * ("inapp" or "subs") it was bought as. Built by IabHelper from the billing client's purchase;
 * purchaseState follows the billing client (1 = purchased, 2 = pending).
 */
public class Purchase {
    private final String itemType;
    private final String sku;
    private final String orderId;
    private final String packageName;
    private final long purchaseTime;
    private final int purchaseState;
    private final String developerPayload;
    private final String purchaseToken;
    private final boolean autoRenewing;
    private final boolean acknowledged;
    private final String originalJson;
    private final String signature;

    Purchase(String itemType, com.android.billingclient.api.Purchase purchase) {
        this.itemType = itemType;
        // A purchase made through launchPurchaseFlow holds exactly one SKU.
        this.sku = purchase.getSkus().isEmpty() ? "" : purchase.getSkus().get(0);
        this.orderId = purchase.getOrderId();
        this.packageName = purchase.getPackageName();
        this.purchaseTime = purchase.getPurchaseTime();
        this.purchaseState = purchase.getPurchaseState();
        this.developerPayload = purchase.getDeveloperPayload();
        this.purchaseToken = purchase.getPurchaseToken();
        this.autoRenewing = purchase.isAutoRenewing();
        this.acknowledged = purchase.isAcknowledged();
        this.originalJson = purchase.getOriginalJson();
        this.signature = purchase.getSignature();
    }

    public String getItemType() {
        return itemType;
    }

    public String getSku() {
        return sku;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPackageName() {
        return packageName;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }

    public int getPurchaseState() {
        return purchaseState;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public String getPurchaseToken() {
        return purchaseToken;
    }

    public boolean isAutoRenewing() {
        return autoRenewing;
    }

    boolean isAcknowledged() {
        return acknowledged;
    }

    public String getOriginalJson() {
        return originalJson;
    }

    public String getSignature() {
        return signature;
    }

    @Override
    public String toString() {
        return "PurchaseInfo(type:" + itemType + "):" + originalJson;
    }
}
