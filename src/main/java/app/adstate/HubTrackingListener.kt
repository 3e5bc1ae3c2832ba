package app.adstate

import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.util.Tracking.TrackingObject

/**
 * Internal, so only code in this module can implement or call this listener.
 */
internal interface HubTrackingListener {
    /**
     * Each click carries its own tracking object, so the caller picks what gets tracked.
     */
    fun onPageClicked(item: HubPageItem, trackingObject: TrackingObject)

    fun onContentClicked(content: HubContent, trackingObject: TrackingObject)
}
