/*
 * Models a TV series response read by Gson and passed between Android components as a Parcelable.
 * writeToParcel writes every property in declaration order and the Parcel constructor reads them
 * back in that same order, so a new property must be added at the same position in both. Booleans
 * travel as 0/1 ints, the nullable season number as a presence flag plus value, and the sortings
 * as a serialized ArrayList.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import java.util.ArrayList

/**
 * A TV series as returned under "series" by the series and recording endpoints: its channel,
 * title and image, the series-recording state, the seasons and the episodes (programs) of the
 * requested season, and the sorting options of the episode list.
 */
data class SeriesInfo(
    @SerializedName("cid") val cid: String,
    @SerializedName("title") val title: String,
    @SerializedName("image_token") val imageToken: String?,
    @SerializedName("series_recording_active") val seriesRecordingActive: Boolean,
    @SerializedName("series_recording_eligible") val isSeriesEligibleToBeRecorded: Boolean,
    @SerializedName("current_season") val currentSeasonNumber: Int?,
    @SerializedName("seasons") val seasonNumbers: List<Int>,
    @SerializedName("programs") val programs: List<ProgramInfoResponse>,
    @SerializedName("available_episodes") val availableEpisodes: Int,
    @SerializedName("total_episodes") val totalEpisodes: Int,
    @SerializedName("sortings") val sortings: List<HubSort>,
    @SerializedName("current_sorting") val currentSorting: String?,
    @SerializedName("display_manage_recordings") val displayManageRecordings: Boolean,
    @SerializedName("series_recorded_asynchronously") val seriesRecordedAsynchronously: Boolean = false
) : Parcelable {

    /**
     * Reads in exactly the order writeToParcel writes.
     */
    @Suppress("UNCHECKED_CAST")
    constructor(source: Parcel) : this(
        source.readString()!!,
        source.readString()!!,
        source.readString(),
        0 != source.readInt(),
        0 != source.readInt(),
        if (0 != source.readInt()) source.readInt() else null,
        ArrayList<Int>().apply { source.readList(this as MutableList<Any?>, Int::class.java.classLoader) },
        source.createTypedArrayList(ProgramInfoResponse.CREATOR)!!,
        source.readInt(),
        source.readInt(),
        source.readSerializable() as ArrayList<HubSort>,
        source.readString(),
        0 != source.readInt(),
        0 != source.readInt()
    )

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        // cid and title are read back with !!, so both must be non-null here, which their types
        // ensure.
        writeString(cid)
        writeString(title)
        writeString(imageToken)
        writeInt(if (seriesRecordingActive) 1 else 0)
        writeInt(if (isSeriesEligibleToBeRecorded) 1 else 0)
        // For example season 3 writes 1 then 3, while null writes only 0; the reader reads the
        // second int only when the flag is nonzero, so both sides stay aligned.
        writeInt(if (currentSeasonNumber != null) 1 else 0)
        currentSeasonNumber?.let { writeInt(it) }
        // Written as a generic list; the reader refills an ArrayList<Int> with readList.
        writeList(seasonNumbers)
        writeTypedList(programs)
        writeInt(availableEpisodes)
        writeInt(totalEpisodes)
        // Copied into an ArrayList because writeSerializable needs a Serializable and the reader
        // casts the result back to ArrayList<HubSort>; each HubSort is Serializable.
        writeSerializable(ArrayList(sortings))
        writeString(currentSorting)
        writeInt(if (displayManageRecordings) 1 else 0)
        writeInt(if (seriesRecordedAsynchronously) 1 else 0)
    }

    companion object CREATOR : Parcelable.Creator<SeriesInfo> {
        override fun createFromParcel(source: Parcel): SeriesInfo = SeriesInfo(source)
        override fun newArray(size: Int): Array<SeriesInfo?> = arrayOfNulls(size)
    }
}
