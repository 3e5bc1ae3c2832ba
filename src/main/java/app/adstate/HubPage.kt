package app.adstate

import app.hub.emptystate.RecordingsEmptyState
import com.lanvonex.core.component.hub.item.HubItemViewState
import com.lanvonex.core.util.Tracking.TrackingObject

/**
 * One class for a hub: the five hub types (subclasses in this package, built by createHub, index is
 * the position passed by each subclass) and a loaded page (built from contentId, see the second
 * constructor), whose tracking is null and index 3, so it opens as a GenericHubPage.
 */
open class HubPage(val pageId: String, val tracking: TrackingObject?, val hubLayout: RecordingsEmptyState?, val index: Int, val title: String?,
                   val hubItemViewStates: List<HubItemViewState> = emptyList(),
                   val subNavigationPublicId: String? = null,
                   val displayEmptyState: Boolean = false,
                   val numberOfRecordingsEnabled: Boolean = false) {

    /**
     * Only contentId is required; the other fields default to empty or false.
     */
    constructor(contentId: String,
                title: String? = null,
                hubItemViewStates: List<HubItemViewState> = emptyList(),
                subNavigationPublicId: String? = null,
                displayEmptyState: Boolean = false,
                numberOfRecordingsEnabled: Boolean = false) :
            this(contentId, null, null, 3, title, hubItemViewStates, subNavigationPublicId, displayEmptyState, numberOfRecordingsEnabled)

    val contentId: String
        get() = pageId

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
                3 -> GenericHubPage(pageId, title)
                4 -> VodPage(pageId, title)
                else -> throw IllegalStateException("Unknown hub type")
            }
        }
    }
}
