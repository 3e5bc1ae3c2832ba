package app.player.api

import app.player.host.PlayerViewHolder
import com.lanvonex.core.model.MediaTrack

/**
 * Operations one player exposes to screens and helpers.
 */
interface PlayerControl {
    fun addListener(listener: PlayerListener)
    fun removeListener(listener: PlayerListener)
    fun pause()
    fun getTrackingObject(): Boolean
    fun getStreamInfo(): Long
    fun getStreamType(): Boolean
    fun seekTo(position: Long)
    fun isTimeshift(): Boolean
    fun setView(player: PlayerViewHolder)
    /**
     * Nullable as well as possibly empty, so callers must handle both cases.
     */
    fun getTracks(trackType: Int): List<MediaTrack>?
    fun selectTrack(trackType: Int, trackPos: Int): Boolean
    fun getDuration(): Long
    fun isLive()
    fun getPosition(): Boolean
    fun getClockTime(): Long
}
