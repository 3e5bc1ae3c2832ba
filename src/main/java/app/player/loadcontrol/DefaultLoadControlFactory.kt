/*
 * Builds a new ExoPlayer DefaultLoadControl, with the library's default buffering, on every call.
 */
package app.player.loadcontrol

import com.google.android.exoplayer2.DefaultLoadControl
import com.google.android.exoplayer2.LoadControl

class DefaultLoadControlFactory : LoadControlFactory {
    override fun createLoadControl(): LoadControl = DefaultLoadControl()
}
