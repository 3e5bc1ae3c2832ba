package com.lanvonex.core.component.hub.hubcontent

import com.lanvonex.core.model.HubItemSubNavigationTab

/**
 * Creates a [HubContent] for a sub navigation tab
 */
class HubContentFactory {
    fun toHubContent(
        hubItemSubNavigationTab: HubItemSubNavigationTab, displayEmptyState: Boolean
    ): HubContent {
        // perPage and title keep the HubContent defaults of 10 and null.
        return HubContent(contentId = hubItemSubNavigationTab.contentId, displayEmptyState = displayEmptyState)
    }
}
