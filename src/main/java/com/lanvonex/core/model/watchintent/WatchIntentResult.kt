/*
 * Declares an empty sealed root for the outcomes of a watch request.
 */
package com.lanvonex.core.model.watchintent

sealed class WatchIntentResult
