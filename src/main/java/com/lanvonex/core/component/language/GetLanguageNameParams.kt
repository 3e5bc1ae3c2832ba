/*
 * Carries the ISO code whose display name GetLanguageNameUseCase looks up.
 */
package com.lanvonex.core.component.language

data class GetLanguageNameParams(val iso: String)
