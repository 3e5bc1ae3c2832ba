/*
 * Holds a recording record as Gson reads it from JSON, with its times still as strings, and lets
 * it pass between Android components as a Parcelable. toRecordingInfo builds a RecordingInfo,
 * parsing start, end and position to milliseconds through ProgramTimeFormatter and copying the
 * other fields unchanged. The Parcel constructor and writeToParcel must handle the same fields in
 * the same order and types, because a Parcel stores values without names.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.util.ProgramTimeFormatter

/**
 * expiration has no SerializedName, so Gson maps it from the JSON key of the same name.
 */
data class RecordingInfoResponse(
    @SerializedName("id")
    val id: Long,
    @SerializedName("cid")
    val cid: String?,
    @SerializedName("start")
    val start: String?,
    @SerializedName("end")
    val end: String?,
    @SerializedName("program_id")
    val programId: Long,
    @SerializedName("title")
    val title: String?,
    @SerializedName("episode_title")
    val subtitle: String?,
    @SerializedName("image_url")
    val imageUrl: String?,
    @SerializedName("image_url_640x360")
    val imageUrlLarge: String?,
    @SerializedName("position")
    val position: String?,
    @SerializedName("partial")
    val isPartial: Boolean,
    @SerializedName("level")
    val level: String?,
    @SerializedName("image_token")
    val imageToken: String?,
    @SerializedName("tv_series_id")
    val seriesId: Int,
    @SerializedName("series_recording_eligible")
    val isSeriesRecordingEligible: Boolean,
    val expiration: String
) : Parcelable {
    /**
     * Arguments are passed by position, so their order must match RecordingInfo's constructor;
     * position goes through the same time parser as start and end.
     */
    fun toRecordingInfo() = RecordingInfo(
        id,
        cid,
        ProgramTimeFormatter.parseToMillis(start),
        ProgramTimeFormatter.parseToMillis(end),
        programId,
        title,
        subtitle,
        imageUrl,
        imageUrlLarge,
        ProgramTimeFormatter.parseToMillis(position),
        isPartial,
        level,
        imageToken,
        seriesId,
        isSeriesRecordingEligible,
        expiration
    )

    /**
     * Reads values in exactly the order writeToParcel wrote them; each boolean comes back from one
     * byte, where any non-zero value means true, and the final readString()!! throws if the parcel
     * holds null for expiration.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readLong(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readString(),
        parcel.readByte() != 0.toByte(),
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(id)
        parcel.writeString(cid)
        parcel.writeString(start)
        parcel.writeString(end)
        parcel.writeLong(programId)
        parcel.writeString(title)
        parcel.writeString(subtitle)
        parcel.writeString(imageUrl)
        parcel.writeString(imageUrlLarge)
        parcel.writeString(position)
        parcel.writeByte(if (isPartial) 1 else 0)
        parcel.writeString(level)
        parcel.writeString(imageToken)
        parcel.writeInt(seriesId)
        parcel.writeByte(if (isSeriesRecordingEligible) 1 else 0)
        parcel.writeString(expiration)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Android's Parcelable contract finds the creator through a field named CREATOR, so the
     * companion keeps that name.
     */
    companion object CREATOR : Parcelable.Creator<RecordingInfoResponse> {
        override fun createFromParcel(parcel: Parcel): RecordingInfoResponse {
            return RecordingInfoResponse(parcel)
        }

        override fun newArray(size: Int): Array<RecordingInfoResponse?> {
            return arrayOfNulls(size)
        }
    }
}
