/*
 * Outcome of loading language names: the name map on success, or the error that stopped the load.
 */
package com.lanvonex.core.component.language

import app.language.LanguageNameMap

sealed class LanguageNameResult {
    data class Success(val result: LanguageNameMap) : LanguageNameResult()
    data class Failure(val error: Throwable) : LanguageNameResult()
}
