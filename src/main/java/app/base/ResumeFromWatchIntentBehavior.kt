/*
 * Behavior resuming from watch-intent parameters built from the cached playable and last position.
 * Equality and hash use only those parameters, so instances wrapping equal parameters are
 * interchangeable.
 */
package app.base

import com.lanvonex.core.model.watchintent.WatchIntentParams

class ResumeFromWatchIntentBehavior(val watchIntentParams: WatchIntentParams) : PlaybackBehavior(){
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ResumeFromWatchIntentBehavior) return false

        if (watchIntentParams != other.watchIntentParams) return false

        return true
    }

    override fun hashCode(): Int {
        return watchIntentParams.hashCode()
    }

    override fun toString(): String {
        return "ResumeFromWatchIntentParamsBehavior(watchIntentParams=$watchIntentParams)"
    }
}
