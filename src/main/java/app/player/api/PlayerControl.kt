/*
 * Contract for controlling a player: listeners, play and pause, and seeking, including jumping to
 * live. It also covers listing and selecting tracks by type and position, and timing values such
 * as duration and clock time.
 */
package app.player.api

import app.player.host.Ticker
import com.lanvonex.core.model.MediaTrack

interface PlayerControl {
    fun addListener(listener: PlayerListener)
    fun removeListener(listener: PlayerListener)
    fun pause()
    fun play()
    fun isPlaying(): Boolean
    fun getStreamInfo(): Long
    fun seekTo(position: Long)
    fun seekToLive()
    fun isTimeshift(): Boolean
    fun setView(player: Ticker?)
    fun getTracks(trackType: Int): List<MediaTrack>?
    fun selectTrack(trackType: Int, trackPos: Int): Boolean
    fun getDuration(): Long
    fun isLive(): Boolean
    fun getClockTime(): Long
}
