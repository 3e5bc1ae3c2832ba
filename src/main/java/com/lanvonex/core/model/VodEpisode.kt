/*
 * Carries one video-on-demand episode as read by Gson from the JSON keys named in @SerializedName,
 * and lets it travel through an Android Parcel. writeToParcel writes the fields in constructor
 * order and CREATOR.createFromParcel reads them back in exactly that order, so the two must always
 * be changed together. Nullable strings use Parcel's own null handling. Nullable enums, the Float
 * rating and the terms list are each preceded by an int flag: 1 means a value follows, 0 means
 * null and nothing follows.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VodEpisode(
    @SerializedName("age_rating")
    val ageRating: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("credits")
    val credits: VodCredits,
    @SerializedName("description")
    val description: String?,
    @SerializedName("display_price")
    val price: String?,
    @SerializedName("display_vod_type")
    val displayVodType: VodType?,
    @SerializedName("id")
    val id: String,
    @SerializedName("image_style")
    val imageStyle: ImageStyle?,
    @SerializedName("image_token")
    val imageToken: String?,
    @SerializedName("number")
    val number: Int,
    @SerializedName("original_title")
    val originalTitle: String?,
    @SerializedName("preview")
    val preview: Boolean,
    @SerializedName("release_date")
    val releaseDate: String?,
    @SerializedName("review_rating")
    val reviewRating: Float?,
    @SerializedName("ribbon")
    val ribbon: String?,
    @SerializedName("runtime")
    val runtimeInMinutes: Int,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("terms_catalog")
    val termsCatalogs: List<TermsCatalog>?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("type")
    val type: String?,
    @SerializedName("video_audio_languages")
    val audioLanguages: List<String>?,
    @SerializedName("video_caption_languages")
    val subtitleLanguages: List<String>?
) : Parcelable {
    /**
     * Returns 0 because no field holds a file descriptor.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Each write here has a matching read in createFromParcel at the same position; inserting,
     * removing or reordering one step shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ageRating)
        parcel.writeString(category)
        parcel.writeParcelable(credits, flags)
        parcel.writeString(description)
        parcel.writeString(price)

        // The enum is stored by its constant name and restored with valueOf, which throws if the
        // name is not a VodType constant.
        if (displayVodType !== null) {
            parcel.writeInt(1)
            parcel.writeString(displayVodType.name)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(id)

        if (imageStyle !== null) {
            parcel.writeInt(1)
            parcel.writeString(imageStyle.name)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(imageToken)
        parcel.writeInt(number)
        parcel.writeString(originalTitle)
        // The Boolean travels as an int, 1 for true and 0 for false, and is read back as != 0.
        parcel.writeInt(if (preview) 1 else 0)
        parcel.writeString(releaseDate)

        if (reviewRating !== null) {
            parcel.writeInt(1)
            parcel.writeFloat(reviewRating)
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(ribbon)
        parcel.writeInt(runtimeInMinutes)
        parcel.writeString(subtitle)

        // Layout is presence flag, then the element count, then each TermsCatalog written by its
        // own writeToParcel. An empty list writes 1 then 0 and comes back as an empty list, not
        // null.
        if (termsCatalogs !== null) {
            parcel.writeInt(1)
            parcel.writeInt(termsCatalogs.size)
            for (item in termsCatalogs) {
                item.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }

        parcel.writeString(title)
        parcel.writeString(type)
        // writeStringList records null itself, and createStringArrayList on the read side returns
        // null for it, so no flag is needed here.
        parcel.writeStringList(audioLanguages)
        parcel.writeStringList(subtitleLanguages)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<VodEpisode> = object : Parcelable.Creator<VodEpisode> {

            override fun createFromParcel(parcel: Parcel): VodEpisode {
                return VodEpisode(
                    ageRating = parcel.readString(),
                    category = parcel.readString(),
                    credits = parcel.readParcelable(VodEpisode::class.java.classLoader)!!,
                    description = parcel.readString(),
                    price = parcel.readString(),
                    displayVodType = if (parcel.readInt() != 0) VodType.valueOf(parcel.readString()!!) else null,
                    id = parcel.readString()!!,
                    imageStyle = if (parcel.readInt() != 0) ImageStyle.valueOf(parcel.readString()!!) else null,
                    imageToken = parcel.readString(),
                    number = parcel.readInt(),
                    originalTitle = parcel.readString(),
                    preview = parcel.readInt() != 0,
                    releaseDate = parcel.readString(),
                    reviewRating = if (parcel.readInt() != 0) parcel.readFloat() else null,
                    ribbon = parcel.readString(),
                    runtimeInMinutes = parcel.readInt(),
                    subtitle = parcel.readString(),
                    termsCatalogs = if (parcel.readInt() != 0) {
                        mutableListOf<TermsCatalog>().apply {
                            // Counts down from the stored size to 1, so the body runs exactly size
                            // times. For example, size 3 reads three TermsCatalog entries, and
                            // size 0 runs no reads.
                            for (item in parcel.readInt() downTo 1) {
                                add(TermsCatalog.CREATOR.createFromParcel(parcel))
                            }
                        }
                    } else {
                        null
                    },
                    title = parcel.readString(),
                    type = parcel.readString(),
                    audioLanguages = parcel.createStringArrayList(),
                    subtitleLanguages = parcel.createStringArrayList()
                )
            }

            // Used by the framework to create typed arrays when unparcelling.
            override fun newArray(size: Int): Array<VodEpisode?> {
                return arrayOfNulls(size)
            }
        }
    }
}
