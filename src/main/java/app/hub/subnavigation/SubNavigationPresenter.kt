/*
 * Loads the tabs for a sub-navigation id, keeps them with a selected index in the inherited state,
 * and hands a chosen tab to the view. Each id loads once, unless detachView forgets an unfinished
 * request. Tracking fires on a successful load and when the selection moves from one tab to
 * another. A selection updates the state at once and reaches the view through a timer task that
 * detachView cancels.
 */
package app.hub.subnavigation

import com.lanvonex.core.model.HubItemSubNavigationTab
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.core.util.TrackingObjects
import com.lanvonex.core.util.subscribeWithErrorLog
import app.schedulers.Schedulers
import io.reactivex.disposables.Disposable

/**
 * Loads the sub-navigation tabs of a hub page and handles the tab selection.
 */
public class SubNavigationPresenter(private val subNavigationRepository: SubNavigationRepository,
                                    private val delaySelectionTimer: DelayedRunner,
                                    private val trackingHelper: AnalyticsTracker) : SubNavigationBasePresenter<HubItemSubNavigationTab>(), SubNavigationContract {

    /**
     * Id of the last load started, compared to skip repeat calls.
     */
    private var selectedPublicId: String? = null
    private var tabsSubscription: Disposable? = null

    override fun detachView() {
        super.detachView()
        delaySelectionTimer.cancelTask()
        // A request still running is dropped here, so its id is forgotten and loads again later.
        if (tabsSubscription?.isDisposed == false) {
            selectedPublicId = null
        }
        tabsSubscription?.dispose()
    }

    public fun loadSubNavigationTabs(subNavigationPublicId: String, selectFirstNavigationTabOnLoad: Boolean) {
        // The same id loads only once. detachView resets it while its request is still running,
        // so a later call with that id loads again.
        if (selectedPublicId == subNavigationPublicId) {
            return
        }
        selectedPublicId = subNavigationPublicId

        tabsSubscription?.dispose()

        // The show event is tracked only on success. An empty id yields an empty Maybe, so nothing
        // is tracked or shown.
        tabsSubscription = subNavigationRepository.getSubNavigationTabs(subNavigationPublicId)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .doOnSuccess { trackingHelper.trackEventWithObjects(null, null, ContentTrackingObjects.tabNavigation, TrackingObjects.show, subNavigationPublicId) }
                .subscribeWithErrorLog(
                        { subNavigationTabs ->
                            if (selectFirstNavigationTabOnLoad) {
                                // Index -1 comes first, so selectTab finds no current tab. It logs
                                // no click, moves the state to index 0 and hands the first tab to
                                // the view. An empty list returns after this setTabs.
                                setTabs(subNavigationTabs, -1)
                                selectTab(subNavigationTabs.firstOrNull() ?: return@subscribeWithErrorLog)
                            } else {
                                val firstTab = subNavigationTabs.firstOrNull()
                                // Marks the first tab as selected (index 0) without handing it to
                                // the view; an empty list gives -1.
                                setTabs(subNavigationTabs, if (firstTab != null) subNavigationTabs.indexOf(firstTab) else -1)
                            }
                        })
    }

    public fun setTabs(subNavigationTabs: List<HubItemSubNavigationTab>, selectedIndex: Int) {
        val newState = SubNavigationTabsState(subNavigationTabs, selectedIndex)
        // Data class equality means the same list and index cause no view update.
        if (newState == state) return

        state = newState
        view?.showState(state)
    }

    public fun selectTab(selectedSubNavigationTab: HubItemSubNavigationTab) {
        val tabs = state.subNavigationTabs
        val currentTab = tabs.getOrNull(state.selectedIndex)
        if (currentTab == selectedSubNavigationTab) return
        // Only tracked when a tab was selected before
        currentTab?.let {
            trackingHelper.trackEventWithObjects(
                    null,
                    null,
                    ContentTrackingObjects.tabNavigation,
                    TrackingObjects.clickTab,
                    selectedSubNavigationTab.contentId)
        }

        // A tab that is not in the list gives index -1, yet the view still receives it below.
        setTabs(tabs, tabs.indexOf(selectedSubNavigationTab))
        // Runs through the timer so that detachView can cancel it before it reaches the view.
        delaySelectionTimer.postTask(0L, object : DelayedRunner.Task {
            override fun execute() {
                view?.accept(selectedSubNavigationTab)
            }
        })
    }
}
