/*
 * Holds one subscription record, with ids, shop and payment method, SKU, autorenewal flags and
 * date strings, mapped from JSON by Gson through the @SerializedName keys and passed between
 * components as a Parcelable. Every field is final, so values are fixed once an instance is built.
 * The date strings are kept as received and converted to milliseconds on each call through
 * ProgramTimeFormatter. writeToParcel and the Parcel constructor must keep the same eleven-field
 * order.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.util.ProgramTimeFormatter;

@SuppressWarnings("unused")
public class SubscriptionInfo implements Parcelable {
    public static final String ULTIMATE = "ultimate";

    public static final Parcelable.Creator<SubscriptionInfo> CREATOR = new Parcelable.Creator<SubscriptionInfo>() {
        @Override
        public SubscriptionInfo createFromParcel(Parcel source) {
            return new SubscriptionInfo(source);
        }

        @Override
        public SubscriptionInfo[] newArray(int size) {
            return new SubscriptionInfo[size];
        }
    };

    @SerializedName("id")
    private final int id;

    @SerializedName("service_id")
    private final int serviceId;

    @SerializedName("expiration")
    private final String expiration;

    @SerializedName("autorenewing")
    private final boolean autorenewing;

    @SerializedName("may_autorenew")
    private final boolean mayAutorenew;

    @SerializedName("external_autorenewing")
    private final boolean externalAutorenewing;

    @SerializedName("renewal_date")
    private final String renewalDate;

    @SerializedName("beginning")
    private final String beginning;

    /**
     * A raw string that Shop.find can turn into a Shop constant, with null for an id no constant
     * matches.
     */
    @SerializedName("shop_id")
    private final String shopId;

    @SerializedName("payment_method_id")
    private final int paymentMethodId;

    /**
     * The SKU of the product in the associated store
     */
    @SerializedName("sku")
    private final String sku;

    /**
     * Reads in the exact order writeToParcel writes: id, serviceId, expiration, three flag bytes,
     * renewalDate, beginning, shopId, paymentMethodId, sku; a non-zero flag byte means true.
     */
    protected SubscriptionInfo(Parcel in) {
        this.id = in.readInt();
        this.serviceId = in.readInt();
        this.expiration = in.readString();
        this.autorenewing = in.readByte() != 0;
        this.mayAutorenew = in.readByte() != 0;
        this.externalAutorenewing = in.readByte() != 0;
        this.renewalDate = in.readString();
        this.beginning = in.readString();
        this.shopId = in.readString();
        this.paymentMethodId = in.readInt();
        this.sku = in.readString();
    }

    public String getBeginning() {
        return beginning;
    }

    /**
     * @return Expiration date in milliseconds
     */
    public long getExpirationDateInMillis() {
        // Parses the stored string anew on each call; nothing is cached.
        return ProgramTimeFormatter.parseToMillis(expiration);
    }

    public int getId() {
        return id;
    }

    public int getPaymentMethodId() {
        return paymentMethodId;
    }

    /**
     * @return Renewal date in milliseconds
     */
    public long getRenewalDateInMillis() {
        // Parses renewalDate the same way as the expiration date.
        return ProgramTimeFormatter.parseToMillis(renewalDate);
    }

    public int getServiceId() {
        return serviceId;
    }

    public String getShopId() {
        return shopId;
    }

    public String getSku() {
        return sku;
    }

    public boolean isAutorenewing() {
        return autorenewing;
    }

    public boolean isExternalAutorenewing() {
        return externalAutorenewing;
    }

    public boolean isMayAutorenew() {
        return mayAutorenew;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Booleans go out as one byte each, 1 or 0; any reordering or new field must be mirrored
        // in the Parcel constructor.
        dest.writeInt(this.id);
        dest.writeInt(this.serviceId);
        dest.writeString(this.expiration);
        dest.writeByte(this.autorenewing ? (byte) 1 : (byte) 0);
        dest.writeByte(this.mayAutorenew ? (byte) 1 : (byte) 0);
        dest.writeByte(this.externalAutorenewing ? (byte) 1 : (byte) 0);
        dest.writeString(this.renewalDate);
        dest.writeString(this.beginning);
        dest.writeString(this.shopId);
        dest.writeInt(this.paymentMethodId);
        dest.writeString(this.sku);
    }
}
