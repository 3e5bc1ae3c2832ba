package app.player.host

import android.content.Context
import app.player.loadcontrol.LoadControlFactory
import com.google.android.exoplayer2.DefaultRenderersFactory
import com.google.android.exoplayer2.ExoPlayerFactory
import com.google.android.exoplayer2.SimpleExoPlayer
import com.google.android.exoplayer2.drm.DrmSessionManager
import com.google.android.exoplayer2.drm.FrameworkMediaCrypto
import com.google.android.exoplayer2.trackselection.MappingTrackSelector

/**
 * Builds ExoPlayer instances with default renderers and a load control from LoadControlFactory.
 */
class PlayerFactory(private val context: Context, private val loadControlFactory: LoadControlFactory) {

    /**
     * A null drmSessionManager builds the player without DRM session handling. Each call creates a
     * fresh load control.
     */
    fun createPlayer(trackSelector: MappingTrackSelector, drmSessionManager: DrmSessionManager<FrameworkMediaCrypto>?): SimpleExoPlayer {
        return ExoPlayerFactory.newSimpleInstance(context,
            DefaultRenderersFactory(context),
            trackSelector,
            loadControlFactory.createLoadControl(),
            drmSessionManager)
    }
}
