/*
 * Callback for reporting an AvodVideo against a given tracking object.
 */
package com.lanvonex.mobile.tracking

import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.util.Tracking

interface AvodVideoTrackingListener {
    fun trackAvodVideo(avodVideo: AvodVideo, trackingObject: Tracking.TrackingObject)
}
