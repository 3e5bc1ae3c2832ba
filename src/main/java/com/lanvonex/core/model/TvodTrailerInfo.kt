/*
 * Adapts a trailer to ProgramBaseInfo so it can be handled like a program, carrying only a title.
 * Only the title goes into the parcel and the secondary constructor reads it back; every other
 * property is a fixed placeholder.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

class TvodTrailerInfo(override val title: String) : ProgramBaseInfo {

    /**
     * Start and end are -1 rather than 0, and neither is written to the parcel, so they come back
     * the same after unparcelling.
     */
    override val startInMillis: Long = -1
    override val endInMillis: Long = -1

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(title)
    }

    override fun describeContents(): Int {
        return 0
    }

    constructor(parcel: Parcel) : this(
        parcel.readString()!!
    )

    companion object CREATOR : Parcelable.Creator<TvodTrailerInfo> {

        override fun createFromParcel(parcel: Parcel) = TvodTrailerInfo(parcel)

        override fun newArray(size: Int): Array<TvodTrailerInfo?> = arrayOfNulls(size)
    }

    override val cid: String get() {
        return ""
    }

    override val durationInMillis: Long get() {
        return 0
    }

    override val episodeTitle: String get() {
        return ""
    }

    override val imageToken: String? get() {
        return null
    }

    override val logo: String? get() {
        return null
    }

    override val programId = 0L

    override val progress: Float get() {
        return 0f
    }

    override val seriesId: Int get() {
        return 0
    }

    override val subtitle: String? get() {
        return null
    }

    override fun hideUnlessRecording() = false

    override val isSeriesRecordingEligible = false
}
