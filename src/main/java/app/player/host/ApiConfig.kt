/*
 * Playback session contract that adds volume, view and play-state control, plus ad resume, stop
 * and status queries.
 */
package app.player.host

import app.player.api.PlaybackSession
import app.player.api.PlayerView

interface ApiConfig : PlaybackSession {
    fun setVolume(volume: Float)

    fun setView(playerView: PlayerView)

    fun setPlayWhenReady(playWhenReady: Boolean)

    fun isPlaying(): Boolean

    fun resumeAd()

    fun stopAd()

    fun isAdPlaying(): Boolean

    fun isPausedAd(): Boolean

    fun isPaused(): Boolean
}
