/*
 * Drives a hub page view. It either loads a hub page through the use case or shows locally built
 * content for a chosen sub-navigation tab, and it mirrors the loading state onto the view. Page
 * requests go through subscribeHubPages, which holds one disposable at a time, and each new load
 * disposes the old one first. The selected tab outlives the view, so attachView can restore it.
 */
package app.feature.teasable.map

import app.adstate.HubPage
import app.hub.recordings.RecordingsHubPresenter
import app.schedulers.Schedulers
import com.lanvonex.core.component.hub.batchrecordingremoval.BatchRecordingRemovalModeData
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.hubcontent.HubContentFactory
import com.lanvonex.core.model.HubItemSubNavigationTab
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.util.Logger
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.Maybe
import io.reactivex.disposables.Disposable

/**
 * Presenter for a hub page and the content of its selected sub-navigation tab.
 */
public class HubPagePresenter(private val loadHubUseCase: RecordingsHubPresenter, private val hubContentFactory: HubContentFactory) : HubPresenter {
    /**
     * Null while detached. Every view call uses ?., so calls made after detachView do nothing.
     */
    private var view: HubView? = null
    /**
     * The last page that arrived. Its contentId and displayEmptyState feed loadTabContent.
     */
    private var hubPage: HubPage? = null
    /**
     * Content built for a teaser-collection tab. It is cleared when a page arrives, and refresh
     * shows content only while it is set.
     */
    private var hubContent: HubContent? = null
    /**
     * Mirrors the last show or hide so refresh can reapply it. loadTabContent sets it, and only a
     * page result clears it.
     */
    private var loading = false

    private var pageSubscription: Disposable? = null

    private var subNavigationTab: HubItemSubNavigationTab? = null

    /**
     * A tab chosen earlier is reloaded instead of the hub page, so a reattached view gets the same
     * tab back.
     */
    public fun attachView(view: HubView) {
        this.view = view
        if (subNavigationTab != null) {
            loadSubNavigationTab(subNavigationTab!!)
        } else {
            loadHubPage()
        }
    }

    /**
     * Disposing drops a pending page result; the next attachView loads again.
     */
    public fun detachView() {
        view = null
        pageSubscription?.dispose()
    }

    public fun selectSubNavigationTab(subNavigationTab: HubItemSubNavigationTab) {
        this.subNavigationTab = subNavigationTab
        loadSubNavigationTab(subNavigationTab)
    }

    public fun startBatchRecordingRemoval() {
        // Also logs when no view is attached, as the last view call then yields null
        subNavigationTab?.let { subNavigationTab ->
            view?.showBatchRecordingRemoval(BatchRecordingRemovalModeData(selectedSubName = subNavigationTab.title))
            view?.highlightNavigationTab()
            view?.hideLoading()
        } ?: Logger.error(HubPageTags.tag, "current Navigation tab is null")
    }

    /**
     * Reapplies the current content and loading state without issuing a new request.
     */
    public fun refresh() {
        if (hubContent != null) {
            view?.showContent()
        }
        updateLoadingIndicator()
        view?.hideRefreshIndicator()
    }

    private fun hideLoadingIndicator() {
        view?.hideLoading()
        loading = false
    }

    private fun showLoadingIndicator() {
        view?.showLoading()
        loading = true
    }

    private fun updateLoadingIndicator() {
        if (loading) {
            view?.showLoading()
        } else {
            view?.hideLoading()
        }
    }

    private fun loadHubPage() {
        pageSubscription?.dispose()

        subscribeHubPages(loadHubUseCase.execute(RecordingsHubPresenter.PresenterRequest.InitRequest))
    }

    /**
     * EDITORIAL_PAGE fetches a page by id. EDITORIAL_TEASER_COLLECTION builds content with no
     * request. Other types do nothing, though the tab stays stored.
     */
    private fun loadSubNavigationTab(tab: HubItemSubNavigationTab) {
        when (tab.teasableType) {
            TeasableType.EDITORIAL_PAGE -> {
                loadTabContent(tab.contentId)
            }
            TeasableType.EDITORIAL_TEASER_COLLECTION -> {
                loadTabContent(tab, true)
            }
            else -> {
            }
        }
    }

    private fun loadTabContent(contentId: String) {
        pageSubscription?.dispose()

        subscribeHubPages(loadHubUseCase.execute(RecordingsHubPresenter.PresenterRequest.PageRequest(contentId)))
    }

    private fun loadTabContent(tab: HubItemSubNavigationTab, forceReload: Boolean) {
        // Skipped when the tab matches the current page, unless forced; loadSubNavigationTab
        // always forces.
        if (tab.contentId == hubPage?.contentId && !forceReload) {
            return
        }

        // Disposed so that a page still loading cannot later replace the built content.
        pageSubscription?.dispose()

        val hubContent = hubContentFactory.toHubContent(tab, hubPage?.displayEmptyState ?: false)

        showLoadingIndicator()
        view?.showHubContent(hubContent)

        this.hubContent = hubContent
    }

    /**
     * Results arrive on the main thread. An error logs and shows the page error but leaves the
     * loading flag as it was; an empty Maybe calls neither callback.
     */
    private fun subscribeHubPages(pages: Maybe<HubPage>) {
        pageSubscription = pages.observeOn(Schedulers.mainThread())
            .subscribe(
                { page ->
                    hideLoadingIndicator()

                    view?.showHubPage(page)
                    showHubPageContent(page)

                    // Cleared so refresh stops showing tab content once a page has replaced it.
                    hubContent = null
                    hubPage = page
                },
                { error ->
                    Logger.errorWithThrowable(HubPageTags.tag, error.message, error)
                    view?.showPageError()
                }
            )
    }

    private fun showHubPageContent(page: HubPage) {
        val subNavigationPublicId = page.subNavigationPublicId
        if (subNavigationPublicId != null) {
            // useLongGradient is true when the page has no item view states.
            view?.showPageTitle(subNavigationPublicId, page.hubItemViewStates.isEmpty())
            view?.showContent()
        } else {
            view?.showEmptyContent()
        }
    }
}
