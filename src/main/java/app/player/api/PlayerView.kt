package app.player.api

import android.view.Surface
import android.view.SurfaceView
import android.widget.TextView
import app.player.host.StreamFormatListener
import com.google.android.exoplayer2.source.ads.AdsLoader
import com.google.android.exoplayer2.text.TextOutput

/**
 * Supplies render targets to the player, and acts as an AdViewProvider for ad overlays.
 */
interface PlayerView : AdsLoader.AdViewProvider {
    /**
     * Every getter except the debug format listener may return null, so callers check each one.
     */
    fun getTextOutput(): TextOutput?
    fun getSurface(): Surface?
    fun getAdForcedSkip(): TextView?
    fun getSurfaceView(): SurfaceView?
    fun getStreamingListener(): StreamingListener?
    fun getVideoFormatDebugOutput(): StreamFormatListener
}
