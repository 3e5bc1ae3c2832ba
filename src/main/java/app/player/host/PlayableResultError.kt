/*
 * The failed outcome, which carries the watch intent result.
 */
package app.player.host

import com.lanvonex.core.model.watchintent.WatchIntentResult

data class PlayableResultError(val watchIntentResult: WatchIntentResult) : PlayableResult()
