/*
 * Adapts a VOD movie or season to ProgramBaseInfo, filling only id, titles, image token and
 * teasable type. The other ProgramBaseInfo members are fixed values and are not parceled. The
 * Factory builds instances from VodMovie and VodSeason, and the Parcel constructor reads fields in
 * the order writeToParcel writes them.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

data class VodTrailerInfo(
    val id: String,
    override val title: String,
    override val subtitle: String?,
    override val imageToken: String?,
    val teasableType: TeasableType
) : ProgramBaseInfo, Parcelable {
    /**
     * These constants are not written to the parcel, so every instance carries them unchanged
     * after unparceling.
     */
    override val cid = ""
    override val startInMillis: Long = -1
    override val endInMillis: Long = -1
    override val durationInMillis: Long = 0
    override val episodeTitle = ""
    override val logo: String? = null
    override val programId: Long = 0
    override val progress = 0f
    override val seriesId = 0
    override val isSeriesRecordingEligible: Boolean = false

    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString(),
        parcel.readString(),
        TeasableType.find(parcel.readString())
    )

    override fun hideUnlessRecording() = false

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeString(id)
        writeString(title)
        writeString(subtitle)
        writeString(imageToken)
        // Written as its serialized string and mapped back with TeasableType.find when read.
        writeString(teasableType.serialized)
    }

    companion object CREATOR : Parcelable.Creator<VodTrailerInfo> {
        override fun createFromParcel(parcel: Parcel) = VodTrailerInfo(parcel)
        override fun newArray(size: Int): Array<VodTrailerInfo?> = arrayOfNulls(size)
    }

    class Factory {
        /**
         * A null movie title becomes an empty string because title is non-null here.
         */
        fun crateFromVodMovie(vodMovie: VodMovie) = VodTrailerInfo(
            vodMovie.id,
            vodMovie.title ?: "",
            vodMovie.subtitle,
            vodMovie.imageToken,
            TeasableType.VOD_MOVIE
        )

        fun crateFromVodSeason(vodSeason: VodSeason) = VodTrailerInfo(
            vodSeason.id,
            vodSeason.title ?: "",
            null,
            vodSeason.imageToken,
            TeasableType.VOD_SEASON
        )
    }
}
