package app.adstate

import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.util.Tracking.TrackingObject

/**
 * Page and content clicks of a hub, each with the tracking object of the click.
 */
interface HubTrackingListener {
    /**
     * Each click carries its own tracking object, so the caller picks what gets tracked.
     */
    fun onPageClicked(item: HubPage, trackingObject: TrackingObject)

    fun onContentClicked(content: HubContent, trackingObject: TrackingObject)
}
