/*
 * Receives hub page output from HubPagePresenter: hub items, content, empty state, the recordings
 * indicator, and highlights ads.
 */
package app.adstate

import app.ads.HighlightsAd
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.item.HubItemViewState

interface HubPageView : TeaserView {
    fun showHubItems(hubItemViewStates: List<HubItemViewState>)
    fun showRecordingsEnabled()
    fun hideRecordingsEnabled()
    fun showEmptyState()
    fun hideEmptyState()
    fun showHubContent(hubContent: HubContent)

    /**
     * hideAd receives the same ad that showAd displayed.
     */
    fun showAd(highlightsAd: HighlightsAd)
    fun hideAd(highlightsAd: HighlightsAd)
}
