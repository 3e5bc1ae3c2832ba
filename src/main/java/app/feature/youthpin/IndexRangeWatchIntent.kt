/*
 * Pairs a start and end index with a required WatchIntent.
 */
package app.feature.youthpin

import com.lanvonex.core.model.watchintent.WatchIntent

class IndexRangeWatchIntent(
    val startIndex: Int,
    val endIndex: Int,
    watchIntent: WatchIntent
) : BaseWatchIntent(watchIntent)
