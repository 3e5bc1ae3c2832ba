/*
 * Behavior carrying a playable to resume. Equality and hash depend only on that playable, so two
 * instances wrapping equal playables compare equal.
 */
package app.base

import app.player.host.Playable

class ResumeFromPlayableBehavior(val playable: Playable) : PlaybackBehavior() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResumeFromPlayableBehavior) return false

        if (playable != other.playable) return false

        return true
    }

    override fun hashCode(): Int {
        return playable.hashCode()
    }

    override fun toString(): String {
        return "ResumeFromPlayableBehavior(playable=$playable)"
    }
}
