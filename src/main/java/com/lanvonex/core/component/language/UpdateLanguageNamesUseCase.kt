/*
 * Triggers a language names load, which the repository caches on success, and logs a failure
 * instead of passing it on.
 */
package com.lanvonex.core.component.language

import com.lanvonex.core.util.Logger

class UpdateLanguageNamesUseCase(
    private val languageRepository: LanguageRepository
) {

    private val tag = UpdateLanguageNamesUseCase::class.java.simpleName

    suspend fun execute() {
        val languageNamesResult = languageRepository.getLanguageNames()
        if (languageNamesResult is LanguageNameResult.Failure) {
            Logger.errorWithThrowable(tag, "Couldn't update language names", languageNamesResult.error)
        }
    }
}
