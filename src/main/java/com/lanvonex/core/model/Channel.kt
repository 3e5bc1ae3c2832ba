/*
 * A channel read from JSON by Gson, with some keys renamed, and passed between Android components
 * as a Parcelable. Its qualities are not a constructor parameter, so equals, hashCode, copy and
 * toString ignore them. They are added one at a time through addQuality, and they still travel
 * through the Parcel: written last and read back in the secondary constructor.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class Channel(
    val _id: Long,
    val title: String,
    val cid: String,
    @SerializedName("recording")
    val isRecordingAvailable: Boolean,
    val groupName: String,
    val favoriteOrder: Int = 0,
    @SerializedName("selective_recall_seconds")
    val selectiveRecallSeconds: Int? = null,
    @SerializedName("number")
    val number: Int
) : Parcelable {

    val id: Long
        get() = _id

    private var qualities: List<Quality> = emptyList()

    /**
     * Retrieves the list of qualities added to this channel
     */
    val qualityList: List<Quality>
        get() = qualities

    /**
     * Reads fields in the same order writeToParcel writes them; selectiveRecallSeconds goes
     * through readValue so a null survives, and the boolean comes from a single byte.
     */
    constructor(parcel: Parcel) : this(
        parcel.readLong(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readValue(Int::class.java.classLoader) as? Int,
        parcel.readInt()
    ) {
        // Runs after the primary constructor, matching the quality list written last by
        // writeToParcel.
        qualities = parcel.createTypedArrayList(Quality.CREATOR)!!
    }

    /**
     * Builds a new list instead of mutating, so a list already returned by qualityList stays
     * unchanged.
     */
    fun addQuality(quality: Quality) {
        val mutableList = qualities.toMutableList()
        mutableList.add(quality)
        qualities = mutableList
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(_id)
        parcel.writeString(title)
        parcel.writeString(cid)
        parcel.writeByte(if (isRecordingAvailable) 1 else 0)
        parcel.writeString(groupName)
        parcel.writeInt(favoriteOrder)
        parcel.writeValue(selectiveRecallSeconds)
        parcel.writeInt(number)
        parcel.writeTypedList(qualities)
    }

    companion object CREATOR : Parcelable.Creator<Channel> {
        override fun createFromParcel(parcel: Parcel): Channel {
            return Channel(parcel)
        }

        override fun newArray(size: Int): Array<Channel?> {
            return arrayOfNulls(size)
        }
    }
}
