/*
 * Groups the Term offers for one video type with an optional disclaimer, as read from JSON and
 * parcelled between components. The term list is written inline as a flag, a count, then each Term
 * through its own writeToParcel, so this layout depends on Term's field order.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

data class TermsCatalog(
    @SerializedName("vod_type") val vodType: VodType?,
    @SerializedName("disclaimer") val disclaimer: String?,
    @SerializedName("terms") val terms: List<Term>?
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (vodType != null) {
            parcel.writeInt(1)
            parcel.writeString(vodType.name)
        } else {
            parcel.writeInt(0)
        }
        parcel.writeString(disclaimer)
        // Flag 0 marks a null list, unlike flag 1 with count 0, which reads back as an empty list.
        if (terms != null) {
            parcel.writeInt(1)
            parcel.writeInt(terms.size)
            terms.forEach {
                it.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<TermsCatalog> {
        override fun createFromParcel(parcel: Parcel): TermsCatalog {
            var vodType: VodType? = null
            if (parcel.readInt() != 0) {
                vodType = VodType.valueOf(parcel.readString()!!)
            }
            val disclaimer = parcel.readString()
            var terms: MutableList<Term>? = null
            if (parcel.readInt() != 0) {
                // For a count of 3 the loop reads three Terms back to back through
                // Term.createFromParcel, counting down to zero.
                var count = parcel.readInt()
                terms = ArrayList(count)
                while (count != 0) {
                    terms.add(Term.createFromParcel(parcel))
                    count--
                }
            }
            return TermsCatalog(vodType, disclaimer, terms)
        }

        override fun newArray(size: Int) = arrayOfNulls<TermsCatalog?>(size)
    }

}
