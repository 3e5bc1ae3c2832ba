/*
 * Holds one season record whose fields Gson fills from the snake_case JSON keys in the
 * @SerializedName annotations, and moves it across Android Parcels. writeToParcel flattens the
 * fields in a fixed order, and CREATOR.createFromParcel reads them back in exactly that order, so
 * the two sides must change together. Adding, removing or reordering a field on one side shifts
 * every later read. Nested TermsCatalog, VodEpisode and VodBrand values are handled by their own
 * writeToParcel and CREATOR, so their layouts are part of this one too.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * Only id, preview and teasableType are non-nullable; every other field may be absent and is
 * carried through the parcel as null.
 */
data class VodSeason(
        @SerializedName("display_price") val displayPrice: String?,
        @SerializedName("display_vod_type") val displayVodType: VodType?,
        @SerializedName("id") val id: String,
        @SerializedName("image_style") val imageStyle: ImageStyle?,
        @SerializedName("image_token") val imageToken: String?,
        @SerializedName("preview") val preview: Boolean,
        @SerializedName("ribbon") val ribbon: String?,
        @SerializedName("release_date") val releaseDate: String?,
        @SerializedName("review_rating") val reviewRating: Float?,
        @SerializedName("video_audio_languages") val audioLanguages: List<String>?,
        @SerializedName("video_caption_languages") val subtitleLanguages: List<String>?,
        @SerializedName("year") val year: Int?,
        @SerializedName("type") val teasableType: TeasableType,
        @SerializedName("trailer_token") val trailerToken: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("terms_catalog") val termsCatalog: List<TermsCatalog>?,
        @SerializedName("series_id") val seriesId: String?,
        @SerializedName("number") val number: Int?,
        @SerializedName("episodes") val episodes: List<VodEpisode>?,
        @SerializedName("qualities") val qualities: List<String>?,
        @SerializedName("brand") val brand: VodBrand?
): Parcelable {


    /**
     * Zero means the parcel carries no file descriptors or other special objects.
     */
    override fun describeContents(): Int {
        return 0
    }

    // Nullable values are preceded by a 1/0 presence flag
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // Plain strings skip the presence flag because writeString records null itself and
        // readString returns it as null.
        parcel.writeString(displayPrice)
        if (displayVodType != null) {
            parcel.writeInt(1)
            // Enums travel by constant name, and the reader calls valueOf, which throws on an
            // unknown name, so renaming a constant breaks reading parcels written under the old
            // name.
            parcel.writeString(displayVodType.name)
        } else {
            parcel.writeInt(0)
        }
        // id is non-null, so the reader unwraps it with !!.
        parcel.writeString(id)
        if (imageStyle != null) {
            parcel.writeInt(1)
            parcel.writeString(imageStyle.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(imageToken)
        // The Boolean is written as an int 1/0, and the reader treats any non-zero value as true.
        parcel.writeInt(if(preview) 1 else 0)
        parcel.writeString(ribbon)
        parcel.writeString(releaseDate)

        reviewRating?.also {
            parcel.writeInt(1)
            parcel.writeFloat(it)
        } ?: parcel.writeInt(0)

        // writeStringList marks a null list itself, and createStringArrayList turns that mark back
        // into null, so no extra flag is needed.
        parcel.writeStringList(audioLanguages)
        parcel.writeStringList(subtitleLanguages)
        if (year != null) {
            parcel.writeInt(1)
            parcel.writeInt(year)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(teasableType.name)
        parcel.writeString(trailerToken)
        parcel.writeString(title)

        // The layout is flag, element count, then each element's own fields; for 3 items that is
        // 1, 3 and three TermsCatalog blocks. An empty list writes 1, 0 and is read back as an
        // empty list, not null.
        termsCatalog?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)



        parcel.writeString(seriesId)
        if (number !=  null) {
            parcel.writeInt(1)
            parcel.writeInt(number)
        } else {
            parcel.writeInt(0)
        }
        episodes?.also {
            parcel.writeInt(1)
            parcel.writeInt(it.size)
            it.forEach {
                it.writeToParcel(parcel, 0)
            }
        } ?: parcel.writeInt(0)
        parcel.writeStringList(qualities)
        brand?.also {
            parcel.writeInt(1)
            // The brand's fields follow its flag inline and end the stream, matching the last read
            // in createFromParcel.
            it.writeToParcel(parcel, 0)
        } ?: parcel.writeInt(0)
    }

    companion object {

        @JvmField val CREATOR: Parcelable.Creator<VodSeason> = object : Parcelable.Creator<VodSeason> {

            override fun createFromParcel(dest: Parcel): VodSeason {
                val displayPrice = dest.readString()

                val displayVodType = if (dest.readInt() != 0) VodType.valueOf(dest.readString()!!) else null

                val id = dest.readString()!!

                val imageStyle = if (dest.readInt() != 0) ImageStyle.valueOf(dest.readString()!!) else null

                val imageToken = dest.readString()

                val preview = dest.readInt() != 0

                val ribbon: String? = dest.readString()
                val releaseDate: String? = dest.readString()

                val reviewRating: Float? = if (dest.readInt() != 0) dest.readFloat() else null

                val audioLanguages = dest.createStringArrayList()
                val subtitleLanguages = dest.createStringArrayList()
                val year = if (dest.readInt() != 0) dest.readInt() else null

                val teasableType = TeasableType.valueOf(dest.readString()!!)

                val trailerToken = dest.readString()

                val title: String? = dest.readString()

                val termsCatalog = if (dest.readInt() != 0) {
                    val numberCount = dest.readInt()
                    val numbersList = mutableListOf<TermsCatalog>()
                    // Counting from numberCount down to 1 runs the loop numberCount times; with 0
                    // it runs no times and yields an empty list.
                    for (i in numberCount downTo 1) {
                        numbersList.add(TermsCatalog.CREATOR.createFromParcel(dest))
                    }
                    numbersList
                } else {
                    null
                }

                val seriesId = dest.readString()
                val number = if (dest.readInt() != 0) dest.readInt() else null

                val episodes = if (dest.readInt() != 0) {
                    val numbersCount = dest.readInt()
                    val numberList = mutableListOf<VodEpisode>()
                    for (i in numbersCount downTo 1) {
                        numberList.add(VodEpisode.CREATOR.createFromParcel(dest))
                    }
                    numberList
                } else {
                    null
                }

                val qualities = dest.createStringArrayList()

                val brand: VodBrand? = if (dest.readInt() != 0) VodBrand.CREATOR.createFromParcel(dest)  else null

                return VodSeason(displayPrice, displayVodType, id, imageStyle, imageToken, preview, ribbon, releaseDate, reviewRating, audioLanguages, subtitleLanguages, year, teasableType, trailerToken, title, termsCatalog, seriesId, number, episodes, qualities, brand)
            }

            // Required by Parcelable.Creator for building typed arrays; every entry starts as
            // null.
            override fun newArray(size: Int): Array<VodSeason?> {
                return arrayOfNulls(size)
            }

        }
    }

}
