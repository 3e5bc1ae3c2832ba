package app.player.host

import android.content.Context
import app.player.loadcontrol.LoadControlFactory
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * Builds ExoPlayer instances with default renderers and a load control from LoadControlFactory.
 */
class PlayerFactory(private val context: Context, private val loadControlFactory: LoadControlFactory) {

    /**
     * DRM session handling is set on the media source (MediaSourceFactory), not on the player.
     * Each call creates a fresh load control.
     */
    fun createPlayer(trackSelector: MappingTrackSelector): SimpleExoPlayer {
        return SimpleExoPlayer.Builder(context, DefaultRenderersFactory(context))
            .setTrackSelector(trackSelector)
            .setLoadControl(loadControlFactory.createLoadControl())
            .build()
    }
}
