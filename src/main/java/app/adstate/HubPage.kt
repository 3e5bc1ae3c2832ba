package app.adstate

import app.hub.emptystate.RecordingsEmptyState
import com.lanvonex.core.util.Tracking.TrackingObject

/**
 * Being sealed, HubPage can have its subclasses declared only in this package and module. index is
 * the position passed by each subclass.
 */
sealed class HubPage(val pageId: String, val tracking: TrackingObject, val hubLayout: RecordingsEmptyState?, val index: Int, val title: String) {

    companion object HubPageFactory {
        /**
         * Hub types 0 to 4 map to the five pages. Any other value throws IllegalStateException, so
         * callers must validate server-supplied types.
         */
        fun createHub(hubType: Int, pageId: String, title: String): HubPage {
            return when (hubType) {
                0 -> HighlightsHub(pageId, title)
                1 -> RecordingsPage(pageId, title)
                2 -> AvodPage(pageId, title)
                3 -> HubPage3(pageId, title)
                4 -> VodPage(pageId, title)
                else -> throw IllegalStateException("Unknown hub type")
            }
        }
    }
}
