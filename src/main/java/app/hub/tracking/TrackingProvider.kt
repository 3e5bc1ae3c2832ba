package app.hub.tracking

import com.lanvonex.core.util.Tracking.TrackingObject

/**
 * [TrackingProvider] helps to create [TrackingObject]s.
 */
interface TrackingProvider {

  /**
   * Creates a [TrackingObject] for an item
   *
   * @param item index of the item
   */
  fun createTrackingObject(item: Int): TrackingObject
}
