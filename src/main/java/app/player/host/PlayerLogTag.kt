/*
 * Shared log tag equal to the ExoVideoPlayer class's simple name.
 */
package app.player.host

object PlayerLogTag {
    val TAG: String = ExoVideoPlayer::class.java.simpleName
}
