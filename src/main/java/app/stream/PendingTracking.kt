/*
 * Holds at most one pending teaser object, row object and source, and sends them together in a
 * single tracking call when flushed.
 */
package app.stream

import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.Tracking

class PendingTracking(
    private val trackingHelper: AnalyticsTracker
) {
    private var pendingTeaserObject: Tracking.TrackingObject? = null
    private var pendingRowObject: Tracking.TrackingObject? = null
    private var pendingSource: String? = null

    private fun hasPending(): Boolean {
        return pendingSource != null || pendingRowObject != null || pendingTeaserObject != null
    }

    fun flushPending() {
        if (hasPending()) {
            trackingHelper.trackEventWithObjects(null, null, pendingTeaserObject, pendingRowObject, pendingSource)
            // Clearing after the call keeps a second flush from sending the same values again.
            pendingTeaserObject = null
            pendingRowObject = null
            pendingSource = null
        }
    }
}
