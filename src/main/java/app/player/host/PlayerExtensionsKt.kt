package app.player.host

import com.google.android.exoplayer2.ExoPlayer
import com.google.android.exoplayer2.Format

/**
 * Indicates whether the current [ExoPlayer] source has a real (not null) video stream
 */
fun ExoPlayer.hasVideoStream(): Boolean {
    // With no track groups, or only formats without a pixel count, the result is false.
    val trackGroups = currentTrackGroups
    return if (trackGroups == null) {
        // A null currentTrackGroups counts as having no video.
        false
    } else {
        // Find a stream whose format reports a known pixel count
        (0 until trackGroups.length).asSequence()
                .map { trackGroups.get(it) }
                .flatMap {
                    (0 until it.length).asSequence()
                            .map { index -> it.getFormat(index) }
                }
                .any { it.pixelCount != Format.NO_VALUE }
    }
}
