/*
 * Wraps a map of VOD subscriptions keyed by string id, built from a JSON object by the Gson
 * Deserializer and carried between Android components as a Parcelable. The parcel form is a count
 * followed by id and subscription pairs, so writing and reading must keep that order. A null json
 * argument yields an empty map.
 */
package com.lanvonex.core.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

data class VodSubscriptionResponse(val vodSubscriptions: Map<String, VodSubscription> = emptyMap()) : Parcelable {
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The count comes first so createFromParcel knows how many pairs to read, e.g. two entries
        // write 2, then id, name and service type twice.
        dest.writeInt(vodSubscriptions.size)
        vodSubscriptions.forEach { (id, subscription) ->
            dest.writeString(id)
            subscription.writeToParcel(dest, 0)
        }
    }

    companion object CREATOR : Parcelable.Creator<VodSubscriptionResponse> {
        override fun createFromParcel(parcel: Parcel): VodSubscriptionResponse {
            val vodSubscriptions = mutableMapOf<String, VodSubscription>()
            repeat(parcel.readInt()) {
                // The id is read before the subscription's two strings, mirroring writeToParcel.
                vodSubscriptions[parcel.readString()!!] = VodSubscription.CREATOR.createFromParcel(parcel)
            }
            return VodSubscriptionResponse(vodSubscriptions)
        }

        override fun newArray(size: Int): Array<VodSubscriptionResponse?> {
            return arrayOfNulls(size)
        }
    }

    class Deserializer : JsonDeserializer<VodSubscriptionResponse> {
        override fun deserialize(
            json: JsonElement?,
            typeOfT: Type?,
            context: JsonDeserializationContext
        ): VodSubscriptionResponse {
            val vodSubscriptions = mutableMapOf<String, VodSubscription>()
            // Each top-level key becomes a map key, and its value goes through the context so
            // VodSubscription's serialized names apply.
            json?.asJsonObject?.let { jsonObject ->
                val keySet = jsonObject.keySet()
                keySet.forEach {
                    val vodSubscription: VodSubscription = context.deserialize<VodSubscription>(
                        jsonObject.get(it),
                        VodSubscription::class.java
                    )

                    vodSubscriptions[it] = vodSubscription
                }
            }
            return VodSubscriptionResponse(vodSubscriptions)
        }
    }
}
