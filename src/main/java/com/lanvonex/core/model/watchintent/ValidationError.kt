/*
 * Wraps a ValidationResult so it can be returned as a WatchIntentResult.
 */
package com.lanvonex.core.model.watchintent

data class ValidationError(val validationResult: ValidationResult) : WatchIntentResult() {
}
