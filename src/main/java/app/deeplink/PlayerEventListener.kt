/*
 * Callback contract for a player screen, covering playback state events, setters for position,
 * progress and titles, actions on a URI, and user messages. It also covers navigation commands,
 * where only the live channel command accepts a null argument, so implementations must handle a
 * missing channel id.
 */
package app.deeplink

import android.net.Uri

public interface PlayerEventListener {
    public fun onPlay()
    public fun onStop()
    public fun onPause()
    public fun onResume()
    public fun onCompleted()
    public fun onBuffering()
    public fun onSeekStart()
    public fun onSeekEnd()
    public fun onReady()
    public fun setPlaybackPosition(positionMs: Long)
    public fun setProgress(progress: Int)
    public fun setTitle(title: String)
    public fun setSubtitle(subTitle: String)
    public fun openUri(uri: Uri)
    public fun shareUri(uri: Uri)
    public fun downloadUri(uri: Uri)
    public fun showMessage(text: String)
    public fun showError(text: String)

    // Deep-link commands, one per first path segment handled by DeepLinkHandler.handleIntent.
    public fun openLiveChannel(cid: String?)
    public fun openChannelNumber(number: Int)
    public fun openChannels()
    public fun openProgram(uri: Uri)
    public fun openShop()
    public fun openGuide()
    public fun openRecordings()
    public fun openSettings()
    public fun openOnDemand()
    public fun playVod(id: String)
    public fun openVodVideo(id: String)
    public fun openPLink(uri: Uri)
    public fun openTcLink(uri: Uri)
    public fun activateRecall()
    public fun openWatch(watchId: String)
    /**
     * Recordings are addressed by a Long id, while VOD and watch commands take String ids.
     */
    public fun openRecording(recordingId: Long)
    public fun openFavorites()
    public fun openSearch()
}
