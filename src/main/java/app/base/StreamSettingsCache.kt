/*
 * Mutable resume state read and partly reset by ResumeBehaviorProvider; a position of -1 forces a
 * cold start.
 */
package app.base

import app.player.host.Playable

class StreamSettingsCache{
    var playable: Playable? = null
    var lastPosition: Long? = null
    var forceWatchIntent: Boolean = false
    var shouldResume: Boolean = true
    var position: Long = -1
}
