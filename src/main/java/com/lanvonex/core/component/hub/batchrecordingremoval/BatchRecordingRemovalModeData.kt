/*
 * Carries the settings for a batch recording removal screen between Android components by writing
 * four fields into a Parcel in a fixed order and rebuilding them through the secondary
 * constructor, which CREATOR calls.
 */
package com.lanvonex.core.component.hub.batchrecordingremoval

import android.os.Parcel
import android.os.Parcelable

data class BatchRecordingRemovalModeData(
    val title: String? = null,
    val selectedSubName: String,
    val channelLogo: String? = null,
    val recordingToggleStatus: Boolean? = null
) : Parcelable {
    /**
     * Reads the fields back in the exact order writeToParcel writes them; selectedSubName must not
     * be null or !! throws, and a null toggle status comes back as null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString()!!,
        parcel.readString(),
        parcel.readValue(Boolean::class.java.classLoader) as? Boolean
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(selectedSubName)
        parcel.writeString(channelLogo)
        parcel.writeValue(recordingToggleStatus)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<BatchRecordingRemovalModeData> {
        override fun createFromParcel(parcel: Parcel): BatchRecordingRemovalModeData {
            return BatchRecordingRemovalModeData(parcel)
        }

        override fun newArray(size: Int): Array<BatchRecordingRemovalModeData?> {
            return arrayOfNulls(size)
        }
    }
}
