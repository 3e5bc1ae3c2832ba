/*
 * Turns the service's language names response into a LanguageNameMap with one entry per response
 * key, wrapped in Success. This mapper never yields Failure.
 */
package com.lanvonex.core.component.language

import app.language.LanguageNameMap
import app.language.LanguageNames
import com.lanvonex.core.service.response.IsoLanguageNamesResponse

class IsoLanguageNamesMapper {

    fun toLanguageNames(response: IsoLanguageNamesResponse): LanguageNameResult {
        val languageNames = LanguageNameMap()
        for (entry in response.entries) {
            languageNames.put(entry.key, toLanguageNameEntry(entry.value))
        }
        return LanguageNameResult.Success(languageNames)
    }

    /**
     * Copies the five per-locale names, fr, de, en, it and es, field for field.
     */
    private fun toLanguageNameEntry(languageNamesResponse: IsoLanguageNamesResponse.LanguageNamesResponse): LanguageNames {
        return LanguageNames(
            fr = languageNamesResponse.fr,
            de = languageNamesResponse.de,
            en = languageNamesResponse.en,
            it = languageNamesResponse.it,
            es = languageNamesResponse.es
        )
    }

}
