/*
 * Holds one account record that Gson fills from JSON by the serialized names, and that is passed
 * between Android components as a Parcelable. Getters turn raw fields into usable values. The
 * registration text becomes milliseconds through ProgramTimeFormatter. Second counts become Joda
 * Duration or Instant values, with -1 meaning no value. writeToParcel and the Parcel constructor
 * share one fixed field order, so a field added to one must be added to the other at the same
 * position.
 */
package com.lanvonex.core.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;
import com.lanvonex.core.util.ProgramTimeFormatter;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.joda.time.Duration;
import org.joda.time.Instant;

public class AccountInfo implements Parcelable {

    @SerializedName("public_id")
    private String publicID;

    @SerializedName("login")
    private String login;

    @SerializedName("password")
    private String password;

    @SerializedName("dateregistered")
    private String dateRegistered;

    @SerializedName("youth_protection_required")
    private boolean youthProtectionRequired;

    @SerializedName("subscriptions")
    private List<SubscriptionInfo> subscriptionList;

    @SerializedName("services")
    private List<ServiceInfo> serviceList;

    /**
     * Starts as an empty set, so the Parcel constructor can add to it directly and writeToParcel
     * can read its size.
     */
    @SerializedName("recorded_tv_series")
    private Set<SeriesSummaryInfo> recordedTvSeries = new HashSet<>();

    @SerializedName("products")
    private List<ProductInfo> productList;

    @SerializedName("pvr_trial_expiration")
    private String pvrTrialExpiration;

    @SerializedName("new_sso_user")
    private boolean newSsoUser;

    @SerializedName("variant_group")
    private Integer variantGroup;

    @SerializedName("selective_recall_eligible")
    private boolean selectiveRecallEligible;

    @SerializedName("redeemed_trial_service_ids")
    private List<Integer> redeemedTrialServiceIds;

    /**
     * -1 is the no-limit value: getUsageLimit returns null for it and hasUsageLimit returns false.
     */
    @SerializedName("restricted_usage_limit")
    private long usageLimitInSeconds = -1L;

    /**
     * -1 is the no-reset value, for which getUsageResetInstant returns null.
     */
    @SerializedName("restricted_usage_reset")
    private long usageResetTimestampInSeconds = -1L;

    /**
     * Defaults to 0, so getUsageUsed yields a zero Duration rather than null.
     */
    @SerializedName("restricted_usage_so_far")
    private long usageUsedInSeconds = 0L;

    AccountInfo() {
    }

    public String getLogin() {
        return login;
    }

    public String getPassword() {
        return password;
    }

    public List<ProductInfo> getProductList() {
        return productList;
    }

    public String getPublicId() {
        return publicID;
    }

    public Set<SeriesSummaryInfo> getRecordedTvSeries() {
        return recordedTvSeries;
    }

    public List<Integer> getRedeemedTrialServiceIds() {
        return redeemedTrialServiceIds;
    }

    /**
     * Parses the stored registration text on every call; nothing is cached.
     */
    public Long getRegisteredDateInMillis() {
        return ProgramTimeFormatter.parseToMillis(dateRegistered);
    }

    public List<ServiceInfo> getServiceList() {
        // A fresh empty list is handed out when none is stored, so callers can iterate freely, but
        // adding to that list does not change the account.
        if (serviceList == null) {
            return new ArrayList<>();
        }
        return serviceList;
    }

    public List<SubscriptionInfo> getSubscriptionList() {
        return subscriptionList;
    }

    /**
     * Seconds are scaled to milliseconds for Joda; e.g. 3600 becomes a Duration of 3,600,000 ms,
     * one hour. Only the exact value -1 maps to null.
     */
    public Duration getUsageLimit() {
        return (usageLimitInSeconds == -1L) ? null :
                new Duration(usageLimitInSeconds * 1000L);
    }

    /**
     * Treats the stored value as epoch seconds; e.g. 60 becomes an Instant 60,000 ms after the
     * epoch.
     */
    public Instant getUsageResetInstant() {
        return (usageResetTimestampInSeconds == -1L) ? null :
                new Instant(usageResetTimestampInSeconds * 1000L);
    }

    /**
     * Never returns null, because the field defaults to 0 rather than a no-value marker.
     */
    public Duration getUsageUsed() {
        return new Duration(usageUsedInSeconds * 1000L);
    }

    public Integer getVariantGroup() {
        return variantGroup;
    }

    /**
     * Null and empty lists are treated alike; true needs at least one product.
     */
    public boolean hasProductList() {
        return productList != null && !productList.isEmpty();
    }

    /**
     * As with products, null and empty both give false.
     */
    public boolean hasRedeemedServices() {
        return redeemedTrialServiceIds != null && !redeemedTrialServiceIds.isEmpty();
    }

    /**
     * Expects subscriptionList to be set; with a null list this throws NullPointerException. True
     * only for exactly one subscription whose SKU contains the lowercase text "ultimate"; the
     * match is case-sensitive.
     */
    public boolean hasUltimateSubscription() {
        return subscriptionList.size() == 1 && subscriptionList.get(0).getSku().contains("ultimate");
    }

    /**
     * Any non-negative value counts as a limit, including 0.
     */
    public boolean hasUsageLimit() {
        return usageLimitInSeconds >= 0L;
    }

    public boolean isNewSsoUser() {
        return newSsoUser;
    }

    public boolean isYouthProtectionRequired() {
        return youthProtectionRequired;
    }

    public void setLogin(String login) {
        this.login = login;
    }

    public void setNewSsoUser(boolean newSsoUser) {
        this.newSsoUser = newSsoUser;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    /**
     * Null is stored as an empty list, so getProductList returns a non-null list after this
     * setter.
     */
    public void setProductList(List<ProductInfo> productList) {
        this.productList = (productList != null) ? productList : new ArrayList<ProductInfo>();
    }

    public void setRedeemedTrialServiceIds(List<Integer> redeemedTrialServiceIds) {
        this.redeemedTrialServiceIds = redeemedTrialServiceIds;
    }

    /**
     * Null becomes an empty list here, matching the fallback in getServiceList.
     */
    public void setServiceList(List<ServiceInfo> serviceList) {
        this.serviceList = (serviceList != null) ? serviceList : new ArrayList<ServiceInfo>();
    }

    /**
     * Null becomes an empty list, which keeps hasUltimateSubscription from meeting a null list
     * after this call.
     */
    public void setSubscriptionList(List<SubscriptionInfo> subscriptionList) {
        this.subscriptionList = (subscriptionList != null) ? subscriptionList : new ArrayList<SubscriptionInfo>();
    }

    void setUsageResetTimestampInSeconds(long usageResetTimestampInSeconds) {
        this.usageResetTimestampInSeconds = usageResetTimestampInSeconds;
    }

    @SuppressWarnings("SameParameterValue")
    public void setVariantGroup(Integer variantGroup) {
        this.variantGroup = variantGroup;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The Parcel constructor reads these values back in exactly this order.
        dest.writeString(this.publicID);
        dest.writeString(this.login);
        dest.writeString(this.dateRegistered);
        dest.writeTypedList(this.subscriptionList);
        dest.writeTypedList(this.serviceList);
        dest.writeTypedList(this.productList);
        dest.writeString(this.pvrTrialExpiration);
        // Booleans travel as one byte, 1 or 0, and are read back as "not 0".
        dest.writeByte(this.newSsoUser ? (byte) 1 : (byte) 0);
        dest.writeString(this.password);
        // writeValue keeps a null Integer as null, which a primitive write could not do.
        dest.writeValue(this.variantGroup);
        dest.writeByte(this.selectiveRecallEligible ? (byte) 1 : (byte) 0);
        dest.writeList(this.redeemedTrialServiceIds);
        // The count goes first so the reader can size its array before readTypedArray fills it.
        dest.writeInt(recordedTvSeries.size());
        final Set<SeriesSummaryInfo> countElementsInSet = recordedTvSeries;
        SeriesSummaryInfo[] seriesSummaryInfos = countElementsInSet.toArray(new SeriesSummaryInfo[countElementsInSet.size()]);
        dest.writeTypedArray(seriesSummaryInfos, flags);
        dest.writeLong(this.usageLimitInSeconds);
        dest.writeLong(this.usageResetTimestampInSeconds);
        dest.writeLong(this.usageUsedInSeconds);
        dest.writeByte(this.youthProtectionRequired ? (byte) 1 : (byte) 0);
    }

    /**
     * Reads in the same order as writeToParcel; each read consumes the next written value.
     */
    protected AccountInfo(Parcel in) {
        this.publicID = in.readString();
        this.login = in.readString();
        this.dateRegistered = in.readString();
        this.subscriptionList = in.createTypedArrayList(SubscriptionInfo.CREATOR);
        this.serviceList = in.createTypedArrayList(ServiceInfo.CREATOR);
        this.productList = in.createTypedArrayList(ProductInfo.CREATOR);
        this.pvrTrialExpiration = in.readString();
        this.newSsoUser = in.readByte() != 0;
        this.password = in.readString();
        this.variantGroup = (Integer) in.readValue(Integer.class.getClassLoader());
        this.selectiveRecallEligible = in.readByte() != 0;
        // readList fills a list it is given, so the list is created before the call.
        this.redeemedTrialServiceIds = new ArrayList<>();
        in.readList(this.redeemedTrialServiceIds, Integer.class.getClassLoader());
        // The array length comes from the count written before the typed array.
        final SeriesSummaryInfo[] seriesSummaryInfos = new SeriesSummaryInfo[in.readInt()];
        in.readTypedArray(seriesSummaryInfos, SeriesSummaryInfo.CREATOR);
        for (SeriesSummaryInfo seriesSummaryInfo : seriesSummaryInfos) {
            recordedTvSeries.add(seriesSummaryInfo);
        }

        usageLimitInSeconds = in.readLong();
        usageResetTimestampInSeconds = in.readLong();
        usageUsedInSeconds = in.readLong();
        youthProtectionRequired = in.readByte() != 0;
    }

    /**
     * Android uses this creator to rebuild accounts from a Parcel through the protected
     * constructor.
     */
    public static final Parcelable.Creator<AccountInfo> CREATOR = new Parcelable.Creator<AccountInfo>() {
        @Override
        public AccountInfo createFromParcel(Parcel source) {
            return new AccountInfo(source);
        }

        @Override
        public AccountInfo[] newArray(int size) {
            return new AccountInfo[size];
        }
    };
}
