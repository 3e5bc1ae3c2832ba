package com.lanvonex.core.model.watchintent

/**
 * Sealed, so the set of results is closed and `when` over it can be exhaustive.
 */
sealed class ValidationResult
