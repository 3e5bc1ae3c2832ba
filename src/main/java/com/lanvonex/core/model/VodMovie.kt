/*
 * Holds one video-on-demand movie decoded by Gson from the JSON keys in its SerializedName
 * annotations, and carries it between Android components through a Parcel. writeToParcel and
 * CREATOR.createFromParcel must handle the fields in the same order, with the same int presence
 * flags before nullable non-string values. A field added or moved on one side only shifts every
 * later read.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lanvonex.core.util.ProgramTimeFormatter
import org.joda.time.DateTime

data class VodMovie(
  @SerializedName("age_rating")
  val ageRating: String?,
  @SerializedName("category")
  val category: String?,
  @SerializedName("credits")
  val credits: VodCredits?,
  @SerializedName("description")
  val description: String?,
  @SerializedName("display_price")
  val displayPrice: String?,
  @SerializedName("brand")
  val brand: VodBrand?,
  @SerializedName("display_vod_type")
  val displayVodType: VodType?,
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
  @SerializedName("release_date")
  val releaseDate: String?,
  @SerializedName("preview")
  val preview: Boolean,
  @SerializedName("review_rating")
  val reviewRating: Float?,
  @SerializedName("ribbon")
  val ribbon: String?,
  @SerializedName("runtime")
  val runtimeInMinutes: Int,
  @SerializedName("subtitle")
  val subtitle: String?,
  @SerializedName("terms_catalog")
  val termsCatalog: List<TermsCatalog>?,
  @SerializedName("title")
  val title: String?,
  @SerializedName("trailer_token")
  val trailerToken: String?,
  @SerializedName("video_audio_languages")
  val audioLanguages: List<String>?,
  @SerializedName("video_caption_languages")
  val subtitleLanguages: List<String>?,
  @SerializedName("year")
  val year: Int?,
  @SerializedName("qualities")
  var qualities: List<String>?
) : Parcelable {

  // Parsed again on each access with the shared release-date format; null when releaseDate is
  // null, and a string that does not match the format makes DateTime.parse throw.
  val releaseDateTime: DateTime?
    get() = releaseDate?.let { DateTime.parse(it, ProgramTimeFormatter.releaseDateFormat) }

  override fun writeToParcel(parcel: Parcel, flags: Int) {
    parcel.writeString(ageRating)
    parcel.writeString(category)
    parcel.writeParcelable(credits, flags)
    parcel.writeString(description)
    parcel.writeString(displayPrice)
    // Nullable objects, enums and numbers get a 1 or 0 flag first so the reader knows whether a
    // value follows; enums travel as their name and come back through valueOf.
    brand?.let { parcel.writeInt(1); it.writeToParcel(parcel, 0) } ?: parcel.writeInt(0)
    displayVodType?.let { parcel.writeInt(1); parcel.writeString(it.name) } ?: parcel.writeInt(0)
    // String lists need no flag because writeStringList accepts null and createStringArrayList
    // returns null for it.
    parcel.writeStringList(genres)
    parcel.writeString(id)
    imageStyle?.let { parcel.writeInt(1); parcel.writeString(it.name) } ?: parcel.writeInt(0)
    parcel.writeString(imageToken)
    parcel.writeString(originalTitle)
    parcel.writeString(releaseDate)
    // Stored as 1 or 0; the reader treats any nonzero int as true.
    parcel.writeInt(if (preview) 1 else 0)
    reviewRating?.let { parcel.writeInt(1); parcel.writeFloat(it) } ?: parcel.writeInt(0)
    parcel.writeString(ribbon)
    parcel.writeInt(runtimeInMinutes)
    parcel.writeString(subtitle)
    // A present list is written as flag 1, its size, then each item: two items give 1, 2, item,
    // item. An empty list gives 1, 0 and reads back as an empty list because the range 1..0 has no
    // elements.
    termsCatalog?.let { parcel.writeInt(1); parcel.writeInt(it.size); it.forEach { item -> item.writeToParcel(parcel, 0) } }
      ?: parcel.writeInt(0)
    parcel.writeString(title)
    parcel.writeString(trailerToken)
    parcel.writeStringList(audioLanguages)
    parcel.writeStringList(subtitleLanguages)
    year?.let { parcel.writeInt(1); parcel.writeInt(it) } ?: parcel.writeInt(0)
    parcel.writeStringList(qualities)
  }

  override fun describeContents() = 0

  // As a companion named CREATOR it is the Parcelable.Creator that Android looks up to rebuild
  // VodMovie instances.
  companion object CREATOR : Parcelable.Creator<VodMovie> {
    /**
     * Reads constructor arguments positionally in writeToParcel's order; the !! on id and the enum
     * names makes a null there throw instead of yielding a null field.
     */
    override fun createFromParcel(parcel: Parcel) = VodMovie(
      parcel.readString(),
      parcel.readString(),
      parcel.readParcelable(VodMovie::class.java.classLoader),
      parcel.readString(),
      parcel.readString(),
      parcel.readInt().let { if (it != 0) VodBrand.CREATOR.createFromParcel(parcel) else null },
      parcel.readInt().let { if (it != 0) VodType.valueOf(parcel.readString()!!) else null },
      parcel.createStringArrayList(),
      parcel.readString()!!,
      parcel.readInt().let { if (it != 0) ImageStyle.valueOf(parcel.readString()!!) else null },
      parcel.readString(),
      parcel.readString(),
      parcel.readString(),
      parcel.readInt() != 0,
      parcel.readInt().let { if (it != 0) parcel.readFloat() else null },
      parcel.readString(),
      parcel.readInt(),
      parcel.readString(),
      parcel.readInt().let { i ->
        if (i != 0)
          (1..parcel.readInt()).map { TermsCatalog.CREATOR.createFromParcel(parcel) }
        else null
      },
      parcel.readString(),
      parcel.readString(),
      parcel.createStringArrayList(),
      parcel.createStringArrayList(),
      parcel.readInt().let { if (it != 0) parcel.readInt() else null },
      parcel.createStringArrayList()
    )

    override fun newArray(size: Int) = arrayOfNulls<VodMovie>(size)
  }
}
