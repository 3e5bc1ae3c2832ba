/*
 * Holds one title's order and playback state as parsed by Gson, with each JSON key mapped through
 * @SerializedName, and lets it pass between Android components as a Parcelable. Only teasableId
 * and teasableType are declared non-null. The secondary constructor rebuilds an instance by
 * reading fields in exactly the order writeToParcel writes them, and CREATOR calls it.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VodStatus(
    @SerializedName("caption_language_code")
    val subtitlesLanguageCode: String?,
    @SerializedName("ordered")
    val ordered: Boolean?,
    @SerializedName("order_id")
    val orderId: Long?,
    @SerializedName("price")
    val price: String?,
    @SerializedName("vod_type")
    val vodType: VodType?,
    @SerializedName("video_token")
    val videoToken: String?,
    @SerializedName("rental_period_in_seconds")
    val rentalPeriodInSeconds: Long?,
    @SerializedName("ordered_at")
    val orderedAtTimestamp: Long?,
    @SerializedName("quality")
    val vodQuality: VodQuality?,
    @SerializedName("audio_language_code")
    val audioLanguageCode: String?,
    @SerializedName("ordered_until")
    val orderedUntilTimestamp: Long?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("expired")
    val expired: Boolean?,
    @SerializedName("teasable_id")
    val teasableId: String,
    @SerializedName("term_token")
    val termToken: String?,
    @SerializedName("teasable_type")
    val teasableType: TeasableType,
    @SerializedName("position")
    val positionInSeconds: Long?,
    @SerializedName("drm_required")
    val drmRequired: Boolean?,
) : Parcelable {

    /**
     * Fields are read in the same order writeToParcel writes them, so changing one order without
     * the other shifts every later field. A null teasableId in the parcel throws here because of
     * the !!.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        VodType.fromSerialized(parcel.readInt()),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Long::class.java.classLoader) as? Long,
        VodQuality.fromSerialized(parcel.readInt()),
        parcel.readString(),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
        parcel.readString()!!,
        parcel.readString(),
        TeasableType.find(parcel.readString()),
        parcel.readValue(Long::class.java.classLoader) as? Long,
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean,
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(subtitlesLanguageCode)
        // writeValue tags each value with its type, so null Booleans and Longs survive the round
        // trip; the constructor reads them back with readValue and a safe cast.
        parcel.writeValue(ordered)
        parcel.writeValue(orderId)
        parcel.writeString(price)
        // writeInt cannot carry null, so a missing type is written as UNKNOWN's code and read back
        // through VodType.fromSerialized; vodQuality below is handled the same way.
        parcel.writeInt((vodType ?: VodType.UNKNOWN).serialized)
        parcel.writeString(videoToken)
        parcel.writeValue(rentalPeriodInSeconds)
        parcel.writeValue(orderedAtTimestamp)
        parcel.writeInt((vodQuality ?: VodQuality.UNKNOWN).serialized)
        parcel.writeString(audioLanguageCode)
        parcel.writeValue(orderedUntilTimestamp)
        parcel.writeString(title)
        parcel.writeValue(expired)
        parcel.writeString(teasableId)
        parcel.writeString(termToken)
        // Written as its serialized string and rebuilt with TeasableType.find when read.
        parcel.writeString(teasableType.serialized)
        parcel.writeValue(positionInSeconds)
        parcel.writeValue(drmRequired)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android looks up a static CREATOR field to rebuild parcels, and naming the companion CREATOR
     * exposes it as that field.
     */
    companion object CREATOR : Parcelable.Creator<VodStatus> {
        override fun createFromParcel(parcel: Parcel): VodStatus {
            return VodStatus(parcel)
        }

        override fun newArray(size: Int): Array<VodStatus?> {
            return arrayOfNulls(size)
        }
    }
}
