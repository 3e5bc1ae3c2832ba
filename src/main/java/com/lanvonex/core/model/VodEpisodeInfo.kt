package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

class VodEpisodeInfo(
    override val title: String,
    private val subtitleString: String?,
    override val imageToken: String?,
    override val durationInMillis: Long
) : ProgramBaseInfo {

    /**
     * Reads in exactly the order writeToParcel writes: title, subtitle, image token, then
     * duration.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString(),
        subtitleString = parcel.readString(),
        imageToken = parcel.readString(),
        durationInMillis = parcel.readLong()
    )

    /**
     * Only the duration carries timing here. Start and end are always -1, and the other overrides
     * return fixed empty or zero values.
     */
    override fun getStartInMillis(): Long {
        return -1
    }

    override fun getEndInMillis(): Long {
        return -1
    }

    override fun getCid(): String {
        return ""
    }

    override fun isSeriesRecordingEligible(): Boolean {
        return false
    }

    override fun hideUnlessRecording(): Boolean {
        return false
    }

    override fun getLogo(): String? {
        return null
    }

    override fun getSubtitle(): String? {
        return subtitleString
    }

    override fun getProgramId(): Long {
        return 0
    }

    override fun getEpisodeTitle(): String {
        return ""
    }

    override fun getSeriesId(): Int {
        return 0
    }

    override fun getProgress(): Float {
        return 0f
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(title)
        parcel.writeString(subtitleString)
        parcel.writeString(imageToken)
        parcel.writeLong(durationInMillis)
    }

    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR gives the static CREATOR field that Parcelable requires.
     */
    companion object CREATOR : Parcelable.Creator<VodEpisodeInfo> {
        override fun createFromParcel(parcel: Parcel): VodEpisodeInfo {
            return VodEpisodeInfo(parcel)
        }

        override fun newArray(size: Int): Array<VodEpisodeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
