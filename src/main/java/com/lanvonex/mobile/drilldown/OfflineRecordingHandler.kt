/*
 * Declares a teaser view that is also told when a hub page gets tracked.
 */
package com.lanvonex.mobile.drilldown

import app.adstate.HubPage
import app.adstate.TeaserView
import com.lanvonex.core.util.Tracking

interface OfflineRecordingHandler : TeaserView {
    fun onPageTracked(hubPage: HubPage, trackingRefLabel: Tracking.TrackingObject)
}
