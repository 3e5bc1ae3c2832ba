/*
 * Describes one stream quality option with its level, availability, DRM need and stream types,
 * parsed by Gson and passed around as a Parcelable. The derived flags and isAvailable read only
 * the level and availability enums. writeToParcel and the Parcel constructor must keep the same
 * field order, with the enums written as Serializable and the stream types as a typed list.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

class Quality(
    @SerializedName("title") val title: String,
    @SerializedName("logo_token") val logoToken: String,
    @SerializedName("level") val level: QualityLevel,
    @SerializedName("availability") val availability: Availability,
    @SerializedName("drm_required") val isDrmRequired: Boolean,
    @SerializedName("stream_types") val streamTypeList: List<StreamType>
) : Parcelable {

    val isHd: Boolean
        get() = QualityLevel.HD == level

    val isUhd: Boolean
        get() = QualityLevel.UHD == level

    /**
     * NEEDS_WIFI counts as available only when allowWifi is true, while the three other listed
     * states count regardless, and any other value is unavailable. && binds tighter than ||, so
     * allowWifi guards just the last check.
     */
    fun isAvailable(allowWifi: Boolean): Boolean =
        Availability.AVAILABLE == availability ||
            Availability.NEEDS_INTERNAL_NETWORK == availability ||
            Availability.PVR_ONLY == availability ||
            allowWifi && Availability.NEEDS_WIFI == availability

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(title)
        writeString(logoToken)
        writeSerializable(level)
        writeSerializable(availability)
        writeInt(if (isDrmRequired) 1 else 0)
        writeTypedList(streamTypeList)
    }

    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readSerializable() as QualityLevel,
        source.readSerializable() as Availability,
        1 == source.readInt(),
        source.createTypedArrayList(StreamType.CREATOR)!!
    )

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Quality> {
            override fun createFromParcel(source: Parcel): Quality = Quality(source)
            override fun newArray(size: Int): Array<Quality?> = arrayOfNulls(size)
        }
    }
}
