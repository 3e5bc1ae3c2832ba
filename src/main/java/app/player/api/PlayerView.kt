/*
 * Supplies the rendering and overlay pieces a player takes from its host view: text output, a
 * Surface or SurfaceView, the adForcedSkip TextView, listeners, and ExoPlayer's ad view provider.
 */
package app.player.api

import android.view.Surface
import android.view.SurfaceView
import android.widget.TextView
import app.player.host.StreamFormatListener
import com.google.android.exoplayer2.text.TextOutput
import com.google.android.exoplayer2.ui.AdViewProvider

interface PlayerView : AdViewProvider {
    val textOutput: TextOutput?
    val surface: Surface?
    val adForcedSkip: TextView?
    val surfaceView: SurfaceView?
    val streamingListener: StreamingListener?
    val videoFormatDebugOutput: StreamFormatListener
}
