/*
 * Converts a CallsignMapping to and from a flat JSON object through Gson adapters keyed by
 * CallsignKeys. The serializer writes every field as a string and packs the id list into one
 * string. The deserializer reverses this and gives null instead of a partial object.
 */
package com.lanvonex.core.alexa.model.zapi

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonPrimitive
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type

data class CallsignMapping(
        val callSign: String,
        val cids: List<String>,
        val amazonCombeeId: String
) {
    class Serializer : JsonSerializer<CallsignMapping> {
        override fun serialize(src: CallsignMapping, typeOfSrc: Type, context: JsonSerializationContext): JsonElement {
            return JsonObject().apply {
                add(CallsignKeys.CALLSIGN, JsonPrimitive(src.callSign))
                // Ids are joined with semicolons, so ["a", "b"] is written as "a;b" and read back
                // by the split in the deserializer.
                add(CallsignKeys.CIDS, JsonPrimitive(src.cids.joinToString(";")))
                add(CallsignKeys.AMAZON_COMBEE_ID, JsonPrimitive(src.amazonCombeeId))
            }
        }
    }

    class Deserializer : JsonDeserializer<CallsignMapping?> {
        override fun deserialize(json: JsonElement?, typeOfT: Type, context: JsonDeserializationContext): CallsignMapping? {
            return with(json?.asJsonObject) {
                // A null input or any absent key ends the with block with null, so callers get
                // null rather than a mapping with missing fields.
                val callSign = this?.get(CallsignKeys.CALLSIGN)?.asString ?: return@with null
                val amazonCombeeId = this[CallsignKeys.AMAZON_COMBEE_ID]?.asString ?: return@with null
                val cids = this[CallsignKeys.CIDS]?.asString?.split(";") ?: return@with null

                CallsignMapping(callSign, cids, amazonCombeeId)
            }
        }
    }
}
