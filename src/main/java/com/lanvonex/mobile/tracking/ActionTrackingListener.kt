/*
 * Callback for reporting a named user action against a tracking object.
 */
package com.lanvonex.mobile.tracking

import com.lanvonex.core.util.Tracking

interface ActionTrackingListener {
    fun trackAction(action: String, trackingObject: Tracking.TrackingObject)
}
