package app.player.api

interface PlayerListener {

    fun onStopped()
    fun onStarted()
    fun onStateChanged(state: Int)
    fun onCompleted()
    fun onSeek()
    fun onError()
    /**
     * These have empty defaults, so implementers override them only when needed.
     */
    fun onBuffering() {
        // Nothing to do
    }
    fun onPrepared() {
        // Nothing to do
    }
    fun onPaused() {
        // Nothing to do
    }
}
