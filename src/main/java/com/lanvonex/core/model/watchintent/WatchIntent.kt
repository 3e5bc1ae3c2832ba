/*
 * Base for a request to start playback. execute yields the playable asynchronously, and every
 * subclass shares the casting flag and the two tracking objects.
 */
package com.lanvonex.core.model.watchintent

import app.player.host.Playable
import com.lanvonex.core.util.Tracking.TrackingObject
import io.reactivex.Single

abstract class WatchIntent(
    val isCasting: Boolean,
    val trackingAction: TrackingObject?,
    val trackingObject: TrackingObject?
) {
    abstract fun execute(): Single<Playable>
    abstract val channelId: String?
    abstract fun isContentZappable(): Boolean
    abstract fun copyWithPin(pin: String): WatchIntent?
}
