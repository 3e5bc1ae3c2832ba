/*
 * Holds the display metadata of an offline recording and makes it Parcelable by hand.
 * writeToParcel writes the fields in a fixed order, and LpvrInfoCreator reads them back in exactly
 * that order, so adding, removing or reordering a field needs the same change on both sides. Each
 * nullable Int is written with a 1/0 presence flag before its value.
 */
package com.lanvonex.core.lpvr.offline.metadata

import android.os.Parcel
import android.os.Parcelable

data class LpvrInfo(
    val title: String?,
    val channelName: String,
    val episodeTitle: String,
    val episode: Int?,
    val season: Int?,
    val imageToken: String?,
    val imageLocal: String?,
    val startMs: Long,
    val endMs: Long,
    val description: String?,
    val genresList: List<String>?,
    val country: String?,
    val categoryList: List<String>?,
    val categoryIds: List<Int>,
    val creditsJson: String?,
    val year: Int,
    val fsk: String?,
    val seriesId: Int,
    val expirationIso8601: String?
) : Parcelable {

    override fun describeContents() = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        with(parcel) {
            writeString(title)
            writeString(channelName)
            writeString(episodeTitle)
            // Writes 1 and then the value when episode is set, or only 0 when it is null; for
            // example, episode 3 gives the ints 1, 3.
            episode?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            season?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            writeString(imageToken)
            writeString(imageLocal)
            writeLong(startMs)
            writeLong(endMs)
            writeString(description)
            writeStringList(genresList)
            writeString(country)
            writeStringList(categoryList)
            // The size goes first so the reader knows how many ints follow.
            writeInt(categoryIds.size)
            categoryIds.forEach { writeInt(it) }
            writeString(creditsJson)
            writeInt(year)
            writeString(fsk)
            writeInt(seriesId)
            writeString(expirationIso8601)
        }
    }

    companion object {
        @JvmField val CREATOR: Parcelable.Creator<LpvrInfo> = LpvrInfoCreator()
    }

    class LpvrInfoCreator : Parcelable.Creator<LpvrInfo> {
        override fun createFromParcel(parcel: Parcel): LpvrInfo =
            with(parcel) {
                // readString()!! on channelName and episodeTitle throws if a null string was read.
                // For episode and season, the flag is read first and the value is read only when
                // the flag is nonzero.
                LpvrInfo(readString(), readString()!!, readString()!!,
                    readInt().takeIf { it != 0 }?.let { readInt() }, readInt().takeIf { it != 0 }?.let { readInt() },
                    readString(), readString(), readLong(), readLong(), readString(),
                    createStringArrayList(), readString(), createStringArrayList(),
                    MutableList(readInt()) { readInt() }, readString(),
                    readInt(), readString(), readInt(), readString()
                )
            }

        override fun newArray(size: Int): Array<LpvrInfo?> {
            return arrayOfNulls(size)
        }

    }

}
