/*
 * Callbacks the ad countdown controller sends to its ad display.
 */
package app.player.host

interface AdView {
    fun updateProgress(position: Int)

    fun onAdStopped()

    fun onAdPaused()

    fun onAdFinished()

}
