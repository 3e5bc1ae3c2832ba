/*
 * Contract for producing the LoadControl an ExoPlayer instance uses; its companion object is
 * empty.
 */
package app.player.loadcontrol

import com.google.android.exoplayer2.LoadControl

interface LoadControlFactory {
    fun createLoadControl(): LoadControl

    companion object SingletonHolder
}
