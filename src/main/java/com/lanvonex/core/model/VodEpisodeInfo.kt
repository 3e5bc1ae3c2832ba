/*
 * Adapts a VOD episode's title, subtitle, image token and duration to ProgramBaseInfo so it can be
 * used wherever that interface is expected. Members that this class does not fill return fixed
 * values: -1 for the start and end times, empty strings, 0, false or null. Only the four
 * constructor values go into the Parcel, and the secondary constructor reads them back in the same
 * order writeToParcel writes them.
 */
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
     * Reads in writeToParcel's order. The !! throws if the title written was null.
     */
    constructor(parcel: Parcel) : this(
        title = parcel.readString()!!,
        subtitleString = parcel.readString(),
        imageToken = parcel.readString(),
        durationInMillis = parcel.readLong()
    )

    override val startInMillis: Long get() {
        return -1
    }

    override val endInMillis: Long get() {
        return -1
    }

    override val cid: String get() {
        return ""
    }

    override val isSeriesRecordingEligible: Boolean get() {
        return false
    }

    override fun hideUnlessRecording(): Boolean {
        return false
    }

    override val logo: String? get() {
        return null
    }

    /**
     * Exposes the private subtitleString, which is also the value parcelled.
     */
    override val subtitle: String? get() {
        return subtitleString
    }

    override val programId: Long get() {
        return 0
    }

    override val episodeTitle: String get() {
        return ""
    }

    override val seriesId: Int get() {
        return 0
    }

    override val progress: Float get() {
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
     * Naming the companion object CREATOR gives the class the static CREATOR field that Parcelable
     * unmarshalling looks up.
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
