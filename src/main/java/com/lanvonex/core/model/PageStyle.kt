/*
 * Page layout styles paired with their JSON string forms. The nested Gson adapters convert between
 * the enum constants and those strings.
 */
package com.lanvonex.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

enum class PageStyle(val serialized: String) {

    CAROUSEL("carousel"),
    MARQUEE("marquee"),
    CHANNEL_CAROUSEL("channel_carousel"),
    TAB_NAVIGATION("tab_navigation"),
    NULL("null");

    internal class Deserializer : JsonDeserializer<PageStyle> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): PageStyle {
            // The element is read as a string and resolved through find, so an unknown style does
            // not fail here.
            return find(json.asString)
        }
    }

    internal class Serializer : JsonSerializer<PageStyle> {
        override fun serialize(src: PageStyle, typeOfSrc: Type, context: JsonSerializationContext): JsonElement =
            JsonPrimitive(src.serialized)
    }

    companion object {
        fun find(serialized: String): PageStyle {
            // An unrecognised string maps to NULL instead of throwing; for example "grid" gives
            // NULL, and so does "null".
            return values().firstOrNull { it.serialized == serialized } ?: NULL
        }
    }

}
