/*
 * Holds one program entry that Gson parses from short JSON keys, and carries it between Android
 * components as a Parcelable. The Parcel constructor and writeToParcel must read and write the
 * same fields in the same order. In that stream, booleans are 0/1 ints, lists are a count followed
 * by items, and nullable ints are a presence flag followed by the value. toProgramInfo turns the
 * second-based times into milliseconds and adds a duration for the ProgramInfo model. CREATOR lets
 * the platform rebuild instances through the secondary constructor.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.util.minutesBetween

/**
 * A representation of the program info response.
 */
data class ProgramInfoResponse(
    @SerializedName("id") val programId: Long,
    @SerializedName("t") val title: String?,
    @SerializedName("et") val episodeTitle: String?,
    @SerializedName("s") val startInSeconds: Long,
    @SerializedName("e") val endInSeconds: Long,
    @SerializedName("i_t") val imageToken: String?,
    @SerializedName("cid") val cid: String,
    @SerializedName("d") val description: String?,
    @SerializedName("bo") val isBlackout: Boolean,
    @SerializedName("c") val categoryList: List<String>,
    @SerializedName("c_ids") val categoryIds: List<Int>,
    @SerializedName("sr_u") val selectiveRecallUntilInSeconds: Long,
    @SerializedName("year") val productionYear: Int,
    @SerializedName("country") val productionCountryCode: String?,
    @SerializedName("g") val genresList: ArrayList<String>,
    @SerializedName("cr") val credits: CreditsInfoJson?,
    @SerializedName("ts_id") val seriesId: Int,
    @SerializedName("ser_e") val isSeriesRecordingEligible: Boolean,
    @SerializedName("r_e") val isRecordingEligible: Boolean,
    @SerializedName("yp_r") val fsk: String?,
    @SerializedName("e_no") val episode: Int?,
    @SerializedName("s_no") val season: Int?,
    @SerializedName("hide_unless_recording")
    var hideUnlessRecording: Boolean = false,
    @SerializedName("cw")
    var continueWatching: Boolean = false
) : Parcelable {
    /**
     * Reads fields in exactly the order writeToParcel writes them, so a change on one side must be
     * mirrored on the other, or every later field is read from the wrong offset. The !! on cid and
     * categoryList throws if a null was written for them.
     */
    constructor(source: Parcel) : this(
        source.readLong(),
        source.readString(),
        source.readString(),
        source.readLong(),
        source.readLong(),
        source.readString(),
        source.readString()!!,
        source.readString(),
        0 != source.readInt(),
        source.createStringArrayList()!!,
        source.readInt().let {
            // Category ids were written as a size followed by that many ints, so the count read
            // here sizes the list and bounds the loop; a count of 0 yields an empty list.
            val array = ArrayList<Int>(it)
            for (i in 0 until it) {
                array.add(source.readInt())
            }
            array
        },
        source.readLong(),
        source.readInt(),
        source.readString(),
        source.readInt().let {
            val array = ArrayList<String>(it)
            for (i in 0 until it) {
                // Throws if a genre was written as null, since the list holds non-null strings.
                array.add(source.readString()!!)
            }
            array
        },
        source.readParcelable(ProgramInfoResponse::class.java.classLoader),
        source.readInt(),
        0 != source.readInt(),
        0 != source.readInt(),
        source.readString(),
        (if (0 != source.readInt()) source.readInt() else null),
        (if (0 != source.readInt()) source.readInt() else null),
        0 != source.readInt(),
        0 != source.readInt()
    )

    /**
     * Multiplies start, end and the selective recall limit by 1000 to get milliseconds. For
     * example, startInSeconds 1,000 and endInSeconds 4,600 give 1,000,000 and 4,600,000 ms, and
     * the last argument is whatever minutesBetween derives from those two values.
     */
    fun toProgramInfo(): ProgramInfo {
        val start = startInSeconds * 1000
        val end = endInSeconds * 1000
        return ProgramInfo(
            programId,
            title,
            episodeTitle,
            start,
            end,
            cid,
            categoryList,
            categoryIds,
            isBlackout,
            description,
            imageToken,
            selectiveRecallUntilInSeconds * 1000,
            productionYear,
            productionCountryCode,
            credits,
            genresList,
            seriesId,
            isSeriesRecordingEligible,
            isRecordingEligible,
            fsk,
            episode,
            season,
            hideUnlessRecording,
            continueWatching,
            start.minutesBetween(end)
        )
    }

    override fun describeContents(): Int = 0

    /**
     * The write order here is the contract that the Parcel constructor depends on.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = with(dest) {
        writeLong(programId)
        writeString(title)
        writeString(episodeTitle)
        writeLong(startInSeconds)
        writeLong(endInSeconds)
        writeString(imageToken)
        writeString(cid)
        writeString(description)
        writeInt((if (isBlackout) 1 else 0))
        writeStringList(categoryList)
        writeInt(categoryIds.size)
        for (catId in categoryIds) {
            writeInt(catId)
        }
        writeLong(selectiveRecallUntilInSeconds)
        writeInt(productionYear)
        writeString(productionCountryCode)
        writeInt(genresList.size)
        for (genre in genresList) {
            writeString(genre)
        }
        writeParcelable(credits, flags)
        writeInt(seriesId)
        writeInt(if (isSeriesRecordingEligible) 1 else 0)
        writeInt(if (isRecordingEligible) 1 else 0)
        writeString(fsk)
        // A 1 flag before the value marks a present episode, and a lone 0 marks null, which the
        // reader turns back into null; season uses the same scheme.
        if (episode != null) {
            writeInt(1)
            writeInt(episode)
        } else {
            writeInt(0)
        }
        if (season != null) {
            writeInt(1)
            writeInt(season)
        } else {
            writeInt(0)
        }
        writeInt(if (hideUnlessRecording) 1 else 0)
        writeInt(if (continueWatching) 1 else 0)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ProgramInfoResponse> = object : Parcelable.Creator<ProgramInfoResponse> {
            override fun createFromParcel(source: Parcel): ProgramInfoResponse = ProgramInfoResponse(source)
            override fun newArray(size: Int): Array<ProgramInfoResponse?> = arrayOfNulls(size)
        }
    }
}
