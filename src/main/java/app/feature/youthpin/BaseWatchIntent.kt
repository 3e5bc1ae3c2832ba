/*
 * Sealed root for watch-intent variants, each optionally carrying a WatchIntent.
 */
package app.feature.youthpin

import com.lanvonex.core.model.watchintent.WatchIntent

sealed class BaseWatchIntent(val intent: WatchIntent? = null)
