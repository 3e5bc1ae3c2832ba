/*
 * Holds the service, product, trial-product and shop lists of a catalog, read from JSON or rebuilt
 * from a Parcel. The public constructor replaces null lists with empty ones.
 * containsSkuInTrialProductList searches the trial products for a SKU, ignoring case.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class CatalogInfo implements Parcelable {

    @SerializedName("services")
    private final List<ServiceInfo> serviceList;

    @SerializedName("products")
    private final List<ProductInfo> productList;

    @SerializedName("trial_products")
    private final List<ProductInfo> trialProductList;

    @SerializedName("shops")
    private final List<Shop> shopList;

    public CatalogInfo(List<ServiceInfo> serviceList, List<ProductInfo> productList,
                List<Shop> shopList, List<ProductInfo> trialProductList) {
        // When built through this constructor, each list is non-null, so the getters and the SKU
        // lookup need no null checks.
        this.serviceList = (serviceList != null) ? serviceList : new ArrayList<>(0);
        this.productList = (productList != null) ? productList : new ArrayList<>(0);
        this.shopList = (shopList != null) ? shopList : new ArrayList<>(0);
        this.trialProductList = (trialProductList != null) ? trialProductList : new ArrayList<>(0);
    }

    /**
     * A linear scan that returns true at the first SKU equal to the argument, ignoring case; e.g.
     * "PREMIUM" matches "premium". getSku is called on each product, so every trial product needs
     * a non-null SKU.
     */
    public boolean containsSkuInTrialProductList(String productSku) {
        for (ProductInfo product : trialProductList) {
            if (product.getSku().equalsIgnoreCase(productSku)) {
                return true;
            }
        }
        return false;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }

    public List<ServiceInfo> getServiceList() {
        return serviceList;
    }

    public List<Shop> getShopList() {
        return shopList;
    }

    public List<ProductInfo> getTrialProductList() {
        return trialProductList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.serviceList);
        dest.writeTypedList(this.productList);
        dest.writeTypedList(this.trialProductList);
        // Shops go through the generic writeList rather than writeTypedList, and are read back
        // with readList and the Shop class loader.
        dest.writeList(this.shopList);
    }

    protected CatalogInfo(Parcel in) {
        this.serviceList = in.createTypedArrayList(ServiceInfo.CREATOR);
        this.productList = in.createTypedArrayList(ProductInfo.CREATOR);
        this.trialProductList = in.createTypedArrayList(ProductInfo.CREATOR);
        // readList fills a list it is given, so an empty list is created first.
        this.shopList = new ArrayList<>();
        in.readList(this.shopList, Shop.class.getClassLoader());
    }

    public static final Parcelable.Creator<CatalogInfo> CREATOR = new Parcelable.Creator<CatalogInfo>() {
        @Override
        public CatalogInfo createFromParcel(Parcel source) {
            return new CatalogInfo(source);
        }

        @Override
        public CatalogInfo[] newArray(int size) {
            return new CatalogInfo[size];
        }
    };
}
