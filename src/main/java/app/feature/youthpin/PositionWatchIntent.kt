/*
 * Pairs a single Long position with a required WatchIntent.
 */
package app.feature.youthpin

import com.lanvonex.core.model.watchintent.WatchIntent

class PositionWatchIntent(
    val position: Long,
    watchIntent: WatchIntent
) : BaseWatchIntent(watchIntent)
