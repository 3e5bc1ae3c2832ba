/*
 * Receives the stages of getting a playable (loading, error, ready playable, ad-state result) and
 * the start, pause and finish of playback.
 */
package app.player.host

import com.lanvonex.core.service.retrofit.ZapiException

interface PlayableCallback {
    fun onLoading()
    fun onError(exception: ZapiException)
    fun onPlayable(playable: Playable)
    fun onResultReady(playbackRequest: AdState)

    fun onStarted()
    fun onPaused()
    fun onFinished()
}
