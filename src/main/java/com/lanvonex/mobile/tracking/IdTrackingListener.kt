/*
 * Callback for reporting a numeric id against a given tracking object.
 */
package com.lanvonex.mobile.tracking

import com.lanvonex.core.util.Tracking

interface IdTrackingListener {
    fun trackId(id: Long, trackingObject: Tracking.TrackingObject)
}
