/*
 * Map from a string key to that entry's names in French, German, English, Italian and Spanish.
 */
package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

class IsoLanguageNamesResponse : HashMap<String, IsoLanguageNamesResponse.LanguageNamesResponse>() {

    /**
     * Each field is read from the JSON key of the same name: fr, de, en, it or es.
     */
    data class LanguageNamesResponse(
        @SerializedName("fr")
        val fr: String,
        @SerializedName("de")
        val de: String,
        @SerializedName("en")
        val en: String,
        @SerializedName("it")
        val it: String,
        @SerializedName("es")
        val es: String
    )
}
