/*
 * Result variant that wraps a newly built watch intent.
 */
package com.lanvonex.core.model.watchintent

data class WatchIntentCreated(val watchIntent: WatchIntent) : WatchIntentResult()
