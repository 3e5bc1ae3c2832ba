package app.deeplink

import android.net.Uri

/**
 * Callbacks for playback state, position, progress and titles, plus requests to open, share or
 * download a URI and to show messages.
 */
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
}
