/*
 * Holds one purchase or rental offer for a video, filled from JSON through the Gson field names
 * and passed between Android components as a Parcelable. writeToParcel and
 * CREATOR.createFromParcel must stay in step. Each field is written and read in the same fixed
 * order, and each nullable enum or Long is preceded by an int flag: 1 when present, 0 when absent.
 * Adding, removing or reordering a field means changing both methods together.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class Term(
    @SerializedName("drm_required") val drmRequired: Boolean,
    @SerializedName("quality") val quality: VodQuality?,
    @SerializedName("price") val price: String?,
    @SerializedName("rental_period_in_seconds") val rentalPeriodInSeconds: Int,
    @SerializedName("vod_type") val vodType: VodType?,
    @SerializedName("video_token") val videoToken: String?,
    @SerializedName("token") val token: String?,
    @SerializedName("published_until") val publishedUntilTimestampInSeconds: Long?,
    @SerializedName("published_from") val publishedFromTimestampInSeconds: Long?,
    @SerializedName("subscription_sku") val subscriptionSku: String?,
    @SerializedName("subscription_name") val subscriptionName: String?
) : Parcelable {

    /**
     * Nullable strings go straight to writeString, which can carry null, so only the enums and
     * Longs need the extra flag int.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(if (drmRequired) 1 else 0)
        // Enums travel by constant name; with quality null the parcel gets only a 0 here, and the
        // next value read is the price string.
        if (quality != null) {
            parcel.writeInt(1)
            parcel.writeString(quality.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(price)
        parcel.writeInt(rentalPeriodInSeconds)
        if (vodType != null) {
            parcel.writeInt(1)
            parcel.writeString(vodType.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(videoToken)
        parcel.writeString(token)
        // writeLong has no null form for a Long?, so the flag decides whether the value follows.
        if (publishedUntilTimestampInSeconds != null) {
            parcel.writeInt(1)
            parcel.writeLong(publishedUntilTimestampInSeconds)
        } else {
            parcel.writeInt(0)
        }
        if (publishedFromTimestampInSeconds != null) {
            parcel.writeInt(1)
            parcel.writeLong(publishedFromTimestampInSeconds)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(subscriptionSku)
        parcel.writeString(subscriptionName)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Term> {

        /**
         * Each flag is read before its optional value, matching the layout above;
         * VodQuality.valueOf throws if the stored name matches no constant, and !! throws on a
         * null string.
         */
        override fun createFromParcel(parcel: Parcel) = Term(
            drmRequired = parcel.readInt() != 0,
            quality = if (parcel.readInt() != 0) VodQuality.valueOf(parcel.readString()!!) else null,
            price = parcel.readString(),
            rentalPeriodInSeconds = parcel.readInt(),
            vodType = if (parcel.readInt() != 0) VodType.valueOf(parcel.readString()!!) else null,
            videoToken = parcel.readString(),
            token = parcel.readString(),
            publishedUntilTimestampInSeconds = if (parcel.readInt() != 0) parcel.readLong() else null,
            publishedFromTimestampInSeconds = if (parcel.readInt() != 0) parcel.readLong() else null,
            subscriptionSku = parcel.readString(),
            subscriptionName = parcel.readString()
        )

        override fun newArray(size: Int) = arrayOfNulls<Term?>(size)
    }

}
