/*
 * Callback for reporting a hub item, by hub id and optional name, against a tracking object.
 */
package com.lanvonex.mobile.tracking

import com.lanvonex.core.util.Tracking

interface ItemTrackingListener {
    fun trackItem(hubId: Long, hubName: String?, trackingObject: Tracking.TrackingObject)
}
