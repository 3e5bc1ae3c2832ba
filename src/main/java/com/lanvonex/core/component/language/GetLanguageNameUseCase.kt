/*
 * Resolves a display name for a language code in the resolver's locale, using the repository's
 * language name table.
 */
package com.lanvonex.core.component.language

import app.language.Language
import app.language.LanguageNames
import app.language.LanguageResolver

class GetLanguageNameUseCase(
    private val languageRepository: LanguageRepository,
    private val languageProvider: LanguageResolver
) {

    suspend fun execute(params: GetLanguageNameParams): String? {
        val iso = params.iso
        // Codes not found in Language map to OTHER.
        val isoLanguage = Language.values().find { it.iso639_1 == iso } ?: Language.OTHER
        val locale = languageProvider.localeLanguage
        val languageNamesResult = languageRepository.getLanguageNames()

        if (languageNamesResult is LanguageNameResult.Success) {
            val shouldAddAdditionalISOCode = isoLanguage == Language.OTHER && iso.isNotEmpty()
            // The lookup key is the enum's own code, with the "default" entry as fallback. An
            // unknown non-empty code is appended, so "xx" resolving to name N yields "N (xx)".
            val languageNameEntity: LanguageNames? = languageNamesResult.result[isoLanguage.iso639_1] ?: (languageNamesResult.result["default"])

            val languageName = languageNameEntity?.getName(locale)
            if (languageName != null) {
                return if (shouldAddAdditionalISOCode) "$languageName ($iso)" else languageName
            }
        }
        // Null when the names failed to load, or when no entry or no name for the locale was
        // found.
        return null
    }
}
