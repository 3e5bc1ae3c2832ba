/*
 * Parcelable holder for an EPG time window, a reset flag and the raw guide JSON, so it can be
 * passed in an Android Parcel. writeToParcel and CREATOR must handle the fields in the same order:
 * start, end, reset, then JSON. Changing one without the other would shift every field.
 */
package com.lanvonex.core.service.response

import android.os.Parcel
import android.os.Parcelable

data class EpgDataContainer(
        val start: Long,
        val end: Long,
        val isReset: Boolean,
        val powerGuideJsonString: String) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(start)
        dest.writeLong(end)
        // The boolean is written as 1 or 0 and read back with != 0.
        dest.writeInt(if (isReset) 1 else 0)
        dest.writeString(powerGuideJsonString)
    }

    companion object {

        @JvmField
        val CREATOR: Parcelable.Creator<EpgDataContainer> = object : Parcelable.Creator<EpgDataContainer> {

            override fun createFromParcel(source: Parcel): EpgDataContainer {
                // Arguments are evaluated left to right, so the first readLong fills start and the
                // second fills end. The !! holds because a non-null string was written.
                return EpgDataContainer(source.readLong(), source.readLong(), source.readInt() != 0, source.readString()!!)
            }

            override fun newArray(size: Int): Array<EpgDataContainer?> {
                return arrayOfNulls(size)
            }
        }
    }
}
