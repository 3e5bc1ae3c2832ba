/*
 * Room type converters that turn enums into stored ints or strings and lists into JSON text, and
 * back again. Null enums are written as the UNKNOWN or NULL entry, and readers return empty lists
 * instead of null.
 */
package com.lanvonex.core.room

import com.google.gson.Gson
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodQuality
import com.lanvonex.core.model.VodType

class Converters {
    private val gson = Gson()

    /**
     * A null type is stored as UNKNOWN's code, so reading it back gives UNKNOWN rather than null.
     */
    fun serializeVodType(vodType: VodType?): Int {
        return (vodType ?: VodType.UNKNOWN).serialized
    }

    fun deserializeVodType(vodType: Int): VodType {
        return VodType.fromSerialized(vodType)
    }

    fun teasableTypeFromString(teasableType: String): TeasableType {
        return TeasableType.find(teasableType)
    }

    fun serializeVodQuality(vodQuality: VodQuality?): Int {
        return (vodQuality ?: VodQuality.UNKNOWN).serialized
    }

    /**
     * Gson writes a null list as "null", which toStringList turns into an empty list.
     */
    fun fromStringList(list: List<String>?): String {
        return gson.toJson(list)
    }

    fun deserializeVodQuality(vodQuality: Int): VodQuality {
        return VodQuality.fromSerialized(vodQuality)
    }

    fun toStringList(value: String): List<String> {
        val array = gson.fromJson(value, Array<String>::class.java)
        // Gson returns null when the stored text is the JSON literal null, and that case becomes
        // an empty list.
        return array?.toList() ?: emptyList()
    }

    /**
     * A null type is stored as NULL's string, so the column always holds some value.
     */
    fun serializeTeasableType(teasableType: TeasableType?): String {
        return teasableType?.serialized ?: TeasableType.NULL.serialized
    }

    /**
     * A null list is written as the text null; toIntegerList reads that text back as an empty
     * list.
     */
    fun fromIntegerList(list: List<Int>?): String? {
        return gson.toJson(list)
    }

    fun toIntegerList(value: String): List<Int> {
        val array = gson.fromJson(value, Array<Int>::class.java)
        return array?.toList() ?: emptyList()
    }
}
