package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

/**
 * Only the title carries data. Every other member returns a fixed -1, empty, zero, null or false
 * value.
 */
class TvodTrailerInfo(private val title: String) : ProgramBaseInfo {

    /**
     * These times are fixed at -1 and never parcelled, so they come back as -1 after unparcelling.
     */
    private val startInMillis: Long = -1
    private val endInMillis: Long = -1

    override fun getEndInMillis(): Long {
        return endInMillis
    }

    override fun getStartInMillis(): Long {
        return startInMillis
    }

    override fun getTitle(): String {
        return title
    }

    /**
     * Only the title is written. The Parcel constructor must read back just this one string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(getTitle())
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()
    )

    companion object CREATOR : Parcelable.Creator<TvodTrailerInfo> {

        override fun createFromParcel(parcel: Parcel) = TvodTrailerInfo(parcel)

        override fun newArray(size: Int): Array<TvodTrailerInfo?> = arrayOfNulls(size)
    }

    /**
     * An empty cid and a zero programId are returned instead of null.
     */
    override fun getCid(): String {
        return ""
    }

    override fun getDurationInMillis(): Long {
        return 0
    }

    override fun getEpisodeTitle(): String {
        return ""
    }

    override fun getImageToken(): String? {
        return null
    }

    override fun getLogo(): String? {
        return null
    }

    override fun getProgramId() = 0L

    override fun getProgress(): Float {
        return 0f
    }

    override fun getSeriesId(): Int {
        return 0
    }

    override fun getSubtitle(): String? {
        return null
    }

    override fun hideUnlessRecording() = false

    override fun isSeriesRecordingEligible() = false
}
