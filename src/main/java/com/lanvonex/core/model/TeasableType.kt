/*
 * Maps the teaser type identifiers used in JSON to enum constants that each carry a unique type
 * number. The nested Gson Serializer writes a constant as its serialized string. The Deserializer
 * reads the element's string and resolves it through find, so an unknown identifier becomes NULL
 * instead of failing.
 */
package com.lanvonex.core.model

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

/**
 * Enum of teaser types.
 *
 * @property serialized The identifier used in JSONs
 * @property typeNo A unique int identifying the type
 */
enum class TeasableType(val serialized: String, @JvmField val typeNo: Int) {

    /**
     * NULL is what find falls back to for a null or unrecognised identifier, and its typeNo is 0.
     */
    NULL("null", 0),
    AVOD_SERIES("Avod::Series", 1),
    AVOD_VIDEO("Avod::Video", 2),
    EDITORIAL_PAGE("Editorial::Page", 3),
    EDITORIAL_TEASER_COLLECTION("Editorial::TeaserCollection", 4),
    TV_BROADCAST("Tv::Broadcast", 5),
    TV_SERIES("Tv::Series", 6),
    TVOD_FILM("Tvod::Film", 7),
    /**
     * Type numbers do not follow declaration order, because 8 and 9 belong to the two constants
     * declared last.
     */
    VOD_MOVIE("Vod::Movie", 10),
    VOD_SERIES("Vod::Series", 11),
    VOD_SEASON("Vod::Season", 12),
    VOD_EPISODE("Vod::Episode", 13),
    LOCAL_RECORDING("Tv::LocalRecording", 14),
    TV_META_CHANNEL("Tv::MetaChannel", 15),

    // For sponsored/ad teaser.
    AD_SPONSORED_TILE("Ad::SponsoredTile", 8),

    // For provider tile, Editorial::Provider
    PROVIDER_TILE("Editorial::Provider", 9);

    companion object {

        /**
         * Find the teaser type by the identifier used in the JSON.
         */
        fun find(s: String?): TeasableType {
            // Scans every constant and returns the first whose serialized string equals s, so
            // find("Foo::Bar") returns NULL.
            return TeasableType.values().firstOrNull { teasableType ->
                teasableType.serialized == s
            } ?: NULL
        }
    }

    class Serializer : JsonSerializer<TeasableType> {
        override fun serialize(
            src: TeasableType,
            typeOfSrc: Type,
            context: JsonSerializationContext
        ): JsonElement = JsonPrimitive(src.serialized)
    }

    class Deserializer : JsonDeserializer<TeasableType> {
        override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
        ): TeasableType {
            return find(json.asString)
        }
    }
}
