/*
 * Loads language names through the data source, maps them, and keeps the first successful result
 * in memory for later calls.
 */
package com.lanvonex.core.component.language

import com.lanvonex.core.util.Result

class LanguageRepository(private val languageZapiDataSource: LanguageZapiDataSource) {

    private val mapper = IsoLanguageNamesMapper()

    private var cachedLanguageNames: LanguageNameResult? = null

    suspend fun getLanguageNames(): LanguageNameResult {
        cachedLanguageNames?.let { return it }

        val request = languageZapiDataSource.getLanguageNames()

        // Only successes are cached. A failure is returned but not stored, so the next call
        // queries the source again. Any other Result subtype throws IllegalStateException.
        return when (request) {
            is Result.Success -> mapper.toLanguageNames(request.data).also { cachedLanguageNames = it }
            is Result.Error -> LanguageNameResult.Failure(request.exception)
            else -> throw IllegalStateException("Result should be either success or error")
        }
    }
}
