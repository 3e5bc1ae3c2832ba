/*
 * Pairs a result id and its TeasableType with a parsed payload, built by a custom Gson
 * deserializer. The deserializer reads "result_id" and "result_type" first, then parses "result"
 * as VodMovie or VodSeries depending on that type. A null JSON element or a JsonParseException
 * from any nested deserialize call yields null rather than a VodResult.
 */
package com.lanvonex.core.service.response

import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonParseException
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodSeries
import java.lang.reflect.Type

data class VodResult(
    val id: String,
    val teasableType: TeasableType,
    val parcelable: Parcelable?
) {

    class Deserializer : JsonDeserializer<VodResult> {

        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): VodResult? {
            if (json == null) {
                return null
            }

            // Any parse failure yields no result instead of failing the whole response
            return try {
                val jsonObject = json.asJsonObject ?: return null

                // The type has to be known before "result" can be parsed, because it selects the
                // target class below.
                val id: String = context.deserialize(jsonObject["result_id"], String::class.java)
                val teasableType: TeasableType = context.deserialize(jsonObject["result_type"], TeasableType::class.java)

                // The payload type depends on the declared result type
                val parcelable: Parcelable? = when (teasableType) {
                    TeasableType.VOD_MOVIE -> context.deserialize(jsonObject["result"], VodMovie::class.java)
                    TeasableType.VOD_SERIES -> context.deserialize(jsonObject["result"], VodSeries::class.java)
                    else -> null
                }

                // A result type other than VOD_MOVIE or VOD_SERIES still produces a VodResult, but
                // with a null parcelable.
                VodResult(id, teasableType, parcelable)
            } catch (jex: JsonParseException) {
                null
            }
        }
    }
}
