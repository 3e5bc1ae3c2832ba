/*
 * Holds one purchasable subscription product as read from JSON through Gson field names, and
 * carries it between Android components as a Parcelable. Getters expose the raw fields, while
 * getTitle, getPayInterval, isMonthlySubscription and isYearlySubscription classify the product
 * only by monthCount. The Parcel constructor and writeToParcel must handle the same fields in the
 * same order, because a Parcel stores no field names.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.mnet.player.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ProductInfo implements Parcelable {
    private static final int YEARLY = 12;
    private static final int MONTHLY = 1;
    /**
     * Android rebuilds instances from a Parcel through this public static CREATOR;
     * createFromParcel passes the Parcel to the protected constructor.
     */
    public static final Creator<ProductInfo> CREATOR = new Creator<ProductInfo>() {
        @Override
        public ProductInfo createFromParcel(Parcel source) {
            return new ProductInfo(source);
        }

        @Override
        public ProductInfo[] newArray(int size) {
            return new ProductInfo[size];
        }
    };

    /**
     * Gson maps the JSON strings "days" and "months" to these constants. Parcels store the
     * constant's ordinal, so reordering or inserting constants changes what an already parceled
     * value reads back as.
     */
    public enum Unit {
        @SerializedName("days")
        Days,
        @SerializedName("months")
        Months
    }

    @SerializedName("sku")
    private String sku;
    @SerializedName("service_id")
    private int serviceId;
    @SerializedName("shop_id")
    private String shopId;
    @SerializedName("name")
    private String name;
    @SerializedName("description")
    private String description;
    @SerializedName("length")
    private int length;
    @SerializedName("currency")
    private String currency;
    @SerializedName("cost")
    private int costInCents;
    @SerializedName("vat_amount")
    private int vatAmount;
    @SerializedName("active")
    private boolean active;
    @SerializedName("is_trial")
    private boolean isTrial;
    @SerializedName("renewal_sku")
    private String renewalSku;
    @SerializedName("month_count")
    private int monthCount;
    @SerializedName("promo_savings_percentage")
    private Integer promoSavingsPercentage;
    @SerializedName("units")
    private Unit units;

    public String getSku() {
        return sku;
    }

    /**
     * Only a monthCount of exactly 12 picks the yearly string; any other value, such as 6 or 0,
     * falls to the monthly one, although isMonthlySubscription is true only for 1.
     */
    public int getTitle() {
        if (monthCount == YEARLY) {
            return R.string.shop_yearly_subscription;
        } else {
            return R.string.shop_monthly_subscription;
        }
    }

    public Unit getUnits() {
        return units;
    }

    public String getName() {
        return name;
    }

    /**
     * A null or empty description yields an empty, modifiable list. Otherwise the text is split at
     * each "<br><br>", so "A<br><br>B" gives ["A", "B"]; the Arrays.asList result is fixed-size,
     * and String.split drops trailing empty pieces.
     */
    public List<String> getDescriptionList() {
        if (TextUtils.isEmpty(description)) {
            return new ArrayList<>();
        } else {
            return Arrays.asList(description.split("<br><br>"));
        }
    }

    public String getDescription() {
        return description;
    }

    public int getCost() {
        return costInCents;
    }

    /**
     * Uses the same rule as getTitle: 12 months gives the yearly cost string, and every other
     * count gives the monthly one.
     */
    public int getPayInterval() {
        if (monthCount == YEARLY) {
            return R.string.shop_yearly_cost;
        } else {
            return R.string.shop_monthly_cost;
        }
    }

    public String getCurrency() {
        return currency;
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getShopId() {
        return shopId;
    }

    public int getMonthCount() {
        return monthCount;
    }

    public int getLength() {
        return length;
    }

    public boolean isFreeTrial() {
        return isTrial;
    }

    public Integer getPromoSavingsPercentage() {
        return promoSavingsPercentage;
    }

    public boolean isMonthlySubscription() {
        return monthCount == MONTHLY;
    }

    /**
     * Returns false for a null argument; otherwise compares SKUs ignoring case by calling
     * equalsIgnoreCase on the argument's SKU, which therefore must be set.
     */
    public boolean matchesSku(ProductInfo productInfo) {
        return productInfo != null && productInfo.getSku().equalsIgnoreCase(getSku());
    }

    /**
     * The check is case-sensitive, so a SKU containing "Ultimate" but not "ultimate" returns
     * false.
     */
    public boolean isUltimateSubscription() {
        return sku.contains("ultimate");
    }

    public String getRenewalSku() {
        return renewalSku;
    }

    public boolean isYearlySubscription() {
        return monthCount == YEARLY;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads fields in exactly the order writeToParcel writes them. Booleans come back from single
     * bytes, and for units -1 restores null while any other int indexes Unit.values().
     */
    protected ProductInfo(Parcel in) {
        sku = in.readString();
        serviceId = in.readInt();
        shopId = in.readString();
        name = in.readString();
        description = in.readString();
        length = in.readInt();
        currency = in.readString();
        costInCents = in.readInt();
        vatAmount = in.readInt();
        active = in.readByte() != 0;
        isTrial = in.readByte() != 0;
        renewalSku = in.readString();
        monthCount = in.readInt();
        promoSavingsPercentage = (Integer) in.readValue(Integer.class.getClassLoader());
        int tmpUnit = in.readInt();
        this.units = tmpUnit == -1 ? null : Unit.values()[tmpUnit];
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(sku);
        dest.writeInt(serviceId);
        dest.writeString(shopId);
        dest.writeString(name);
        dest.writeString(description);
        dest.writeInt(length);
        dest.writeString(currency);
        dest.writeInt(costInCents);
        dest.writeInt(vatAmount);
        dest.writeByte((byte) (active ? 1 : 0));
        dest.writeByte((byte) (isTrial ? 1 : 0));
        dest.writeString(renewalSku);
        dest.writeInt(monthCount);
        // writeValue records a type tag, so a null promoSavingsPercentage survives the round trip
        // as null rather than 0.
        dest.writeValue(promoSavingsPercentage);
        dest.writeInt(this.units == null ? -1 : this.units.ordinal());
    }

    @Override
    public String toString() {
        // Prints only the name, so no other field shows up in output from this method.
        return "ProductInfo{" +
                "name='" + name + '\'' +
                '}';
    }
}
