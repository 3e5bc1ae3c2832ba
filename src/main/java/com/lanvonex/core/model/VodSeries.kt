/*
 * Holds one series record whose fields Gson fills from JSON using the serialized names, and lets
 * it be passed between Android components as a Parcelable. writeToParcel writes the fields in a
 * fixed order, and CREATOR.createFromParcel reads them back in that same order, so the two must be
 * changed together. Each nullable nested object and the nullable enum is preceded by an int flag,
 * 1 for present and 0 for absent, with the payload written only when the flag is 1.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class VodSeries(
    @SerializedName("age_rating")
    val ageRating: String?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("credits")
    val credits: VodCredits?,
    @SerializedName("description")
    val description: String?,
    @SerializedName("genres")
    val genres: List<String>?,
    @SerializedName("id")
    val id: String,
    @SerializedName("image_style")
    val imageStyle: ImageStyle?,
    @SerializedName("image_token")
    val imageToken: String?,
    @SerializedName("original_title")
    val originalTitle: String?,
    @SerializedName("ribbon")
    val ribbon: String?,
    @SerializedName("release_date")
    val releaseDate: String?,
    @SerializedName("subtitle")
    val subtitle: String?,
    @SerializedName("title")
    val title: String?,
    @SerializedName("trailer_token")
    val trailerToken: String?,
    @SerializedName("current_season")
    val currentSeason: VodSeason?,
    @SerializedName("production_years")
    val productionYears: String?,
    @SerializedName("seasons")
    val seasons: List<VodSeasons>,
    @SerializedName("type")
    val teasableType: TeasableType,
    @SerializedName("brand")
    val brand: VodBrand?
) : Parcelable {
    /**
     * The order of writes here is the wire format that createFromParcel depends on; adding,
     * removing or reordering a field on one side without the other shifts every later read.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(ageRating)
        parcel.writeString(category)
        // writeParcelable stores the class name along with the data, which is why the read side
        // passes a class loader for credits.
        parcel.writeParcelable(credits, flags)
        parcel.writeString(description)
        parcel.writeStringList(genres)
        parcel.writeString(id)
        if (imageStyle != null) {
            parcel.writeInt(1)
            // Only the enum constant name is stored, and ImageStyle.valueOf on the read side
            // throws if that name is not a constant.
            parcel.writeString(imageStyle.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(imageToken)
        parcel.writeString(originalTitle)
        parcel.writeString(ribbon)
        parcel.writeString(releaseDate)
        parcel.writeString(subtitle)
        parcel.writeString(title)
        parcel.writeString(trailerToken)
        if (currentSeason != null) {
            parcel.writeInt(1)
            // Nested objects are written inline with no class name, so the reader calls the
            // matching CREATOR directly instead of readParcelable.
            currentSeason.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(productionYears)
        // The count comes first: with two seasons this writes 2 and then two payloads, and the
        // reader maps over 0 until 2. An empty list writes 0 and reads back as an empty list.
        parcel.writeInt(seasons.size)
        for (season in seasons) {
            season.writeToParcel(parcel, 0)
        }
        parcel.writeString(teasableType.name)
        if (brand != null) {
            parcel.writeInt(1)
            brand.writeToParcel(parcel, 0)
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<VodSeries> {
        override fun createFromParcel(parcel: Parcel): VodSeries {
            // The `!!` on id throws if a null string was read at that position.
            return VodSeries(parcel.readString(),
                parcel.readString(),
                parcel.readParcelable(VodSeries::class.java.classLoader),
                parcel.readString(),
                parcel.createStringArrayList(),
                parcel.readString()!!,
                if (parcel.readInt() == 0) null else ImageStyle.valueOf(parcel.readString()!!),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() == 0) null else VodSeason.CREATOR.createFromParcel(parcel),
                parcel.readString(),
                (0 until parcel.readInt()).map { VodSeasons.CREATOR.createFromParcel(parcel) },
                TeasableType.valueOf(parcel.readString()!!),
                if (parcel.readInt() == 0) null else VodBrand.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<VodSeries?> {
            return arrayOfNulls(size)
        }
    }
}
