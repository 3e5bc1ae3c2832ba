package app.adstate

import com.lanvonex.core.component.hub.item.HubItemViewState

/**
 * Only contentId is required; the other fields default to empty or false.
 */
data class HubPage(val contentId: String,
                   val title: String? = null,
                   val hubItemViewStates: List<HubItemViewState> = emptyList(),
                   val subNavigationPublicId: String? = null,
                   val displayEmptyState: Boolean = false,
                   val numberOfRecordingsEnabled: Boolean = false)
