package app.player.api

/**
 * Receives user-facing player events such as seeking, muting and fullscreen toggles.
 */
interface StreamingListener {
    fun onSeekStart()
    fun onSeekEnd()
    fun onExitFullscreen()

    fun onLive()
    fun onMute()
    fun onFullscreen()

    fun onChannelSelected(player: PlayerControl)
    fun onBitratesChanged(bitrates: List<Float>)


}
