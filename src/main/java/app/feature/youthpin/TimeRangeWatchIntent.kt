/*
 * Pairs Long start and end positions with a required WatchIntent.
 */
package app.feature.youthpin

import com.lanvonex.core.model.watchintent.WatchIntent

class TimeRangeWatchIntent(
    val startPosition: Long,
    val endPosition: Long,
    watchIntent: WatchIntent
) : BaseWatchIntent(watchIntent)
