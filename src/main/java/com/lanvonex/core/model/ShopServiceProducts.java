/*
 * Holds the product, free-trial product and service details offered for one service, a base
 * monthly cost, and an owned product and subscription, and carries them between Android components
 * as a Parcelable. The free-trial product, service details and cost are fixed in the constructor,
 * while productInfo and the two owned values can be replaced later through setters. writeToParcel
 * and the Parcel constructor must handle the six fields in the same order, since a Parcel is read
 * back sequentially.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

@SuppressWarnings("unused")
public class ShopServiceProducts implements Parcelable {
    public static final Parcelable.Creator<ShopServiceProducts> CREATOR = new Parcelable.Creator<ShopServiceProducts>() {
        @Override
        public ShopServiceProducts createFromParcel(Parcel source) {
            return new ShopServiceProducts(source);
        }

        @Override
        public ShopServiceProducts[] newArray(int size) {
            return new ShopServiceProducts[size];
        }
    };
    private final int baseMonthlyCost;
    private final ProductInfo freeTrialProduct;
    private final ServiceInfo serviceInfo;
    private ProductInfo ownedProduct;
    private ProductInfo productInfo;
    private SubscriptionInfo ownedSubscription;

    /**
     * Leaves every object field null and the cost at 0; no constructor assigns the owned values,
     * so they start null until their setters run.
     */
    public ShopServiceProducts() {
        productInfo = null;
        serviceInfo = null;
        freeTrialProduct = null;
        baseMonthlyCost = 0;
    }

    public ShopServiceProducts(ProductInfo productInfo, ProductInfo freeTrialProduct, ServiceInfo serviceInfo, int baseMonthlyCost) {
        this.productInfo = productInfo;
        this.freeTrialProduct = freeTrialProduct;
        this.serviceInfo = serviceInfo;
        this.baseMonthlyCost = baseMonthlyCost;
    }

    public int getBaseMonthlyCost() {
        return baseMonthlyCost;
    }

    public ProductInfo getFreeTrialProduct() {
        return freeTrialProduct;
    }

    public ProductInfo getOwnedProductInfo() {
        return ownedProduct;
    }

    public SubscriptionInfo getOwnedSubscriptionInfo() {
        return ownedSubscription;
    }

    public ProductInfo getProductInfo() {
        return productInfo;
    }

    public ServiceInfo getServiceInfo() {
        return serviceInfo;
    }

    public void setOwnedProduct(ProductInfo ownedProduct) {
        this.ownedProduct = ownedProduct;
    }

    public void setOwnedSubscription(SubscriptionInfo ownedSubscription) {
        this.ownedSubscription = ownedSubscription;
    }

    public void setProductInfo(ProductInfo productInfo) {
        this.productInfo = productInfo;
    }

    @Override
    public String toString() {
        // Only productInfo appears in the text; the other five fields are omitted.
        return "ShopServiceProducts{\n" + "productInfo=" + productInfo + '\n' + '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order is productInfo, freeTrialProduct, serviceInfo, cost, ownedProduct,
        // ownedSubscription; a new field must go at the same position here and in the Parcel
        // constructor.
        dest.writeParcelable(this.productInfo, flags);
        dest.writeParcelable(this.freeTrialProduct, flags);
        dest.writeParcelable(this.serviceInfo, flags);
        dest.writeInt(this.baseMonthlyCost);
        dest.writeParcelable(this.ownedProduct, flags);
        dest.writeParcelable(this.ownedSubscription, flags);
    }

    /**
     * Each readParcelable uses the class loader of the expected type so the nested Parcelable can
     * be recreated; swapping two reads would put values in the wrong fields or misread the stream.
     */
    protected ShopServiceProducts(Parcel in) {
        this.productInfo = in.readParcelable(ProductInfo.class.getClassLoader());
        this.freeTrialProduct = in.readParcelable(ProductInfo.class.getClassLoader());
        this.serviceInfo = in.readParcelable(ServiceInfo.class.getClassLoader());
        this.baseMonthlyCost = in.readInt();
        this.ownedProduct = in.readParcelable(ProductInfo.class.getClassLoader());
        this.ownedSubscription = in.readParcelable(SubscriptionInfo.class.getClassLoader());
    }
}
