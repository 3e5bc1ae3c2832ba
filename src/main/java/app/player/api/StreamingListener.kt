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

    /**
     * These have empty defaults, so implementers override them only when needed.
     */
    fun onPlaybackEnded() {
        // Nothing to do
    }
    fun onLoading() {
        // Nothing to do
    }
    fun onStreamChanged() {
        // Nothing to do
    }
    fun onStreamStopped() {
        // Nothing to do
    }


}
