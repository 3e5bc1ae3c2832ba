package app.player.host

import app.base.PlaybackLifecycle
import com.lanvonex.core.model.watchintent.WatchIntent
import com.lanvonex.core.model.watchintent.WatchIntentParams

/**
 * Joins playback lifecycle with the two watch requests a PlayableCallback receiver's presenter
 * takes.
 */
interface PlayableListener : PlaybackLifecycle {
    fun watch(watchIntentParams: WatchIntentParams)

    fun playWatchIntent(watchIntent: WatchIntent)
}
