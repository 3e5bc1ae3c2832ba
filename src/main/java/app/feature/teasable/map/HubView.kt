/*
 * Screen callbacks for the hub page presenter. The hooks with empty bodies are optional to
 * implement.
 */
package app.feature.teasable.map

import app.adstate.HubPage
import com.lanvonex.core.component.hub.batchrecordingremoval.BatchRecordingRemovalModeData
import com.lanvonex.core.component.hub.hubcontent.HubContent

public interface HubView {
    public fun hideLoading()
    public fun showHubPage(hubPage: HubPage)
    /**
     * HubPagePresenter passes the page's sub-navigation id as the title, and passes true when the
     * page has no items.
     */
    public fun showPageTitle(title: String, useLongGradient: Boolean)
    public fun hideRefreshIndicator()
    public fun showContent()
    public fun showEmptyContent()
    public fun showHubContent(hubContent: HubContent)
    public fun highlightNavigationTab()
    public fun showBatchRecordingRemoval(batchRecordingRemovalModeData: BatchRecordingRemovalModeData) {
    }
    public fun showLoading()

    public fun showDefaultState() {
    }

    public fun hideDefaultState() {
    }

    /**
     * The page could not be had (the server doesn't give it). Empty default, as the hooks above.
     */
    public fun showPageError() {
    }
}
