package app.hub.tracking

import app.stream.RowLayout
import com.lanvonex.core.util.Tracking.TrackingObject

/**
 * Factory for generating tracking objects for hub
 */
interface TrackingFactory {
  /**
   * [TrackingObject] for an item in a row
   *
   * @param item index of the item within a row
   * @param rowId id of row
   * @param rowLayout layout of the row
   */
  fun createTrackingObject(item: Int, rowId: String, rowLayout: RowLayout): TrackingObject
}
