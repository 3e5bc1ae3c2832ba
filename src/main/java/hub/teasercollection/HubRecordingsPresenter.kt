/*
 * Presents a paged list of program teasers for one collection and lets the user select recordings
 * and remove them in bulk. setView subscribes to the repository's teaser, title, loading, options,
 * error and count streams, then requests page 0; detachView clears the repository and disposes
 * every subscription. Sort and filter changes update the shared filterOptions and go through
 * reloadRecordings, which reloads the first page after a delay. Selection lives in
 * recordingSelection: outside edit mode its id array lists the chosen recordings, while in edit
 * mode it lists the excluded ones, counted against sortMode, which each options emission sets to
 * the total count.
 */
package hub.teasercollection

import android.view.View
import app.adstate.HubPage
import app.di.factory.RemoveRecordingsUseCase
import app.hub.teaser.model.ProgramTeaser
import app.mvp.BaseScreen
import app.schedulers.Schedulers
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.options.ActiveFilters
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.options.RecordingSelectionState
import com.lanvonex.core.component.hub.options.SelectedRecordingProvider
import com.lanvonex.core.component.hub.options.SelectionAction
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.core.util.TrackingObjects
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.Disposable

/**
 *
 * Handles loading and displaying paginated program teasers
 * Handles logic and interactions for multi-edit mode
 *
 */
class HubRecordingsPresenter(private val teaserCollectionRepository: TeaserCollectionViewModel, private val simpleTimer: DelayedRunner, private val trackingHelper: AnalyticsTracker, private val batchRecordingRemovalUseCase: RemoveRecordingsUseCase, private val recordingSelection: RecordingSelectionState, private val teaserLogoDescriptionProvider: TeaserCollectionTitleMapper) : BaseScreen<TeaserCollectionView>(), SelectedRecordingProvider {
    /**
     * Each stream's Disposable is kept so that its subscribeTo method can dispose the previous
     * subscription before subscribing again, and so that detachView can dispose all of them.
     */
    private var hubContentSubscription: Disposable? = null
    private var teaserListSubscription: Disposable? = null
    private var loadingSubscription: Disposable? = null
    private var titleSubscription: Disposable? = null
    private var optionsSubscription: Disposable? = null
    private var countSubscription: Disposable? = null
    private var errorSubscription: Disposable? = null
    /**
     * Holds the current filters, sort, total count, mode and editable flag; it is replaced by each
     * options emission and read by reloads, removal and the filter setters.
     */
    private var filterOptions: HubOptions = HubOptions()
    /**
     * Read once at construction from the new selection state; setFilterOptions attaches this
     * presenter as selection provider only when it is above zero.
     */
    private var initialSelectedCount = getSelectedCount()
    /**
     * Starts with an empty title and a null pageId until the hub content stream replaces it.
     */
    var teaserCollection: TeaserCollectionTitleViewState = TeaserCollectionTitleViewState("", getTeaserCollectionId(), null)

    /**
     * In edit mode the ids are sent together with the collection id and the joined active filters
     * as AllRecordingsOnPage; otherwise only the ids are sent as SelectedRecordings.
     */
    private fun removeRecordings(useOverride: Boolean) {
        val recordingIds = recordingSelection.selectedRecordingIdsArray
        val params: RemoveRecordingsUseCase.Params = if (recordingSelection.isEditing) {
            RemoveRecordingsUseCase.Params.AllRecordingsOnPage(getTeaserCollectionId(), recordingIds, filterOptions.activeFilters.getJoinedFilterValues(), useOverride)
        } else {
            RemoveRecordingsUseCase.Params.SelectedRecordings(recordingIds, useOverride)
        }
        // The request runs on the io scheduler. On success the edit UI is hidden and the selection
        // reset before the subscriber shows the returned id count and schedules a reload.
        batchRecordingRemovalUseCase.execute(params)
                .subscribeOn(Schedulers.io())
                // The result leaves the selection mode and shows a toast, both on the main thread.
                .observeOn(Schedulers.mainThread())
                .doOnSuccess { response: RecordingsBatchRemovalResponse? ->
                    view?.hideEditMode()
                    recordingSelection.reset()
                }
                .subscribeWithErrorLog({ response: RecordingsBatchRemovalResponse ->
                    view?.setSelectedCount(response.recordingIds.size)
                    reloadRecordings()
                })
    }

    /**
     * With sortMode 12, edit mode and an empty id array, the count is 12 - 0 = 12, so this is
     * true.
     */
    private val isAllSelected: Boolean
        private get() = getSelectedCount() == recordingSelection.sortMode

    // observables subscriptions:
    private fun subscribeToOptions() {
        optionsSubscription?.dispose()
        optionsSubscription = teaserCollectionRepository.getOptions().subscribeWithErrorLog { hubOptions: HubOptions -> setFilterOptions(hubOptions) }
    }

    private fun subscribeToTitle() {
        titleSubscription?.dispose()
        titleSubscription = teaserCollectionRepository.getSubNavigationPublicId().subscribeWithErrorLog { title: String ->
            view?.showError(title)
        }
    }

    private fun subscribeToCount() {
        countSubscription?.dispose()
        countSubscription = teaserCollectionRepository.getTeaserTotal().subscribeWithErrorLog { count: Int -> view?.showTeaserPosition(count) }
    }

    private fun subscribeToErrors() {
        errorSubscription?.dispose()
        errorSubscription = teaserCollectionRepository.getErrors().subscribeWithErrorLog { view?.showLoadError() }
    }

    private fun subscribeToLoading() {
        loadingSubscription?.dispose()
        loadingSubscription = teaserCollectionRepository.getTeaserHideDescription().subscribeWithErrorLog { teaserLoading: Boolean -> view?.setLoadingVisible(teaserLoading) }
    }

    private fun subscribeToTeasers() {
        teaserListSubscription?.dispose()
        // The title and subtitle are applied only to non-empty lists, using whichever
        // teaserCollection the hub content stream stored last.
        val observable = teaserCollectionRepository.getTeasers().map { teasers ->
            if (!teasers.isEmpty()) {
                teaserLogoDescriptionProvider.applyTitleSubtitle(teaserCollection, teasers)
            }
            teasers
        }
        teaserListSubscription = observable.subscribeWithErrorLog { teasers ->
            if (teasers.isEmpty()) {
                view?.hideLoading()
            } else {
                view?.showTeasers(teasers)
            }
        }
    }

    private fun subscribeToHubContent() {
        hubContentSubscription?.dispose()
        // The stored state is reused by showTeaserCollection and by the title mapper in
        // subscribeToTeasers.
        hubContentSubscription = teaserCollectionRepository.getTitle().subscribeWithErrorLog { title: TeaserCollectionTitleViewState ->
            teaserCollection = title
            view?.showTitle(title.title)
        }
    }

    /**
     * In edit mode the ids count as exclusions: sortMode 20 with 3 ids gives 17. Outside edit
     * mode, 3 ids give 3.
     */
    override fun getSelectedCount(): Int {
        return if (recordingSelection.isEditing) {
            recordingSelection.sortMode - recordingSelection.selectedRecordingIdsArray.size
        } else {
            recordingSelection.selectedRecordingIdsArray.size
        }
    }

    override fun detachView() {
        super.detachView()
        // The repository is cleared before the subscriptions to its streams are disposed.
        teaserCollectionRepository.clear()
        hubContentSubscription?.dispose()
        teaserListSubscription?.dispose()
        loadingSubscription?.dispose()
        titleSubscription?.dispose()
        optionsSubscription?.dispose()
        countSubscription?.dispose()
        errorSubscription?.dispose()
    }

    // observable updates
    fun reloadRecordings() {
        // The sort string is fixed at call time, while the filters are the same object that the
        // filter setters mutate.
        val activeFilters = filterOptions.activeFilters
        val activeSort = filterOptions.activeSort
        // After 500 ms the teasers are reset, page 0 is requested and the view's selection is
        // cleared.
        simpleTimer.postTask(500) {
            teaserCollectionRepository.resetTeasers()
            reloadFirstPage(activeFilters, activeSort)
            view?.clearSelection()
        }
    }

    fun getTeaserCollectionId(): String {
        return teaserCollectionRepository.teaserCollectionId
    }

    fun showTeaserCollection() {
        val teaserCollection = teaserCollection
        // A null pageId opens HubContent keyed by the collection id; otherwise a HubPage is opened
        // with the pageId.
        if (teaserCollection.pageId == null) {
            view?.showHubContent(HubContent(teaserCollection.teaserCollectionId, title = teaserCollection.title))
        } else {
            view?.showHubPage(HubPage(teaserCollection.pageId, teaserCollection.title))
        }
    }

    fun hideLoadingIndicator() {
        view?.hideEditMode()
    }

    fun refreshView() {
        view?.showSortOptions()
    }

    fun resetSelection() {
        recordingSelection.reset()
    }

    /**
     * The count shown follows getSelectedCount, so in edit mode it is the total minus the excluded
     * ids.
     */
    fun updateSelectedCount() {
        view?.showSortedBy(getSelectedCount())
    }

    fun onRemoveClicked() {
        removeRecordings(true)
    }

    /**
     * Switches to edit mode, where the ids count as exclusions, then hands the view this provider
     * and the UNSELECT_ALL action.
     */
    fun unselectAll() {
        recordingSelection.enterEditMode()
        view?.setSelectedRecordingProvider(this)
        view?.setHubItemListener(SelectionAction.UNSELECT_ALL)
    }

    fun showOptions() {
        view?.setSortConfig(filterOptions)
    }

    /**
     * Leaves edit mode, where the ids count as chosen recordings, then hands the view this
     * provider and the SELECT_ALL action.
     */
    fun selectAll() {
        recordingSelection.exitEditMode()
        view?.setSelectedRecordingProvider(this)
        view?.setHubItemListener(SelectionAction.SELECT_ALL)
    }

    /**
     * The count is passed as the page number to loadTeaserPage, together with the current filters
     * and sort.
     */
    fun onCountChanged(count: Int) {
        reloadTeaserCollection(count, filterOptions.activeFilters, filterOptions.activeSort)
    }

    fun setSortOrder(sort: String?) {
        // Setting the same sort again returns early, so no reload and no tracking event happen.
        if (filterOptions.activeSort == sort) {
            return
        }
        filterOptions.activeSort = sort
        reloadRecordings()
        trackingHelper.trackEventWithObjects(null, null, ContentTrackingObjects.teaserCollections, TrackingObjects.sort, sort)
    }

    /**
     * Removes the value from the active filters and reloads; unlike adding a value, it sends no
     * tracking event.
     */
    private fun updateFilterValue(filterParam: String, filterValue: String) {
        filterOptions.activeFilters.removeFilterValue(filterParam, filterValue)
        reloadRecordings()
    }

    fun setFilter(filterParam: String, filterValue: String, selected: Boolean) {
        if (selected) {
            addFilterValue(filterParam, filterValue)
        } else {
            updateFilterValue(filterParam, filterValue)
        }
    }

    private fun addFilterValue(filterParam: String, filterValue: String) {
        filterOptions.activeFilters.addFilterValue(filterParam, filterValue)
        reloadRecordings()
        trackingHelper.trackEventWithObjects(null, null, ContentTrackingObjects.teaserCollections, TrackingObjects.filter, filterParam)
    }

    fun onProgramTeaserSelected(programTeaser: ProgramTeaser) {
        val recordId = programTeaser.recordingInfoId
        // Only teasers with a recordingInfoId toggle their selection. The view then gets
        // UNSELECT_ALL when every item counts as selected, and SELECT_ALL otherwise.
        if (recordId?.toLong() != null) {
            recordingSelection.toggleRecording(recordId.toLong())
            view?.setSelectedRecordingProvider(this)
            if (isAllSelected) {
                view?.setHubItemListener(SelectionAction.UNSELECT_ALL)
            } else {
                view?.setHubItemListener(SelectionAction.SELECT_ALL)
            }
        }
    }

    override fun isSelected(itemId: Long?): Boolean {
        return if (itemId != null) {
            val isEditMode = recordingSelection.isEditing
            val isIndividuallySelected = recordingSelection.selectedRecordingIdsArray.contains(itemId)
            // A null id is never selected. In edit mode an item is selected when its id is missing
            // from the array; otherwise it is selected when its id is present.
            isEditMode && !isIndividuallySelected || !isEditMode && isIndividuallySelected
        } else {
            false
        }
    }

    private fun setFilterOptions(config: HubOptions) {
        filterOptions = config

        // 1. update number of selected items for multiedit:
        recordingSelection.sortMode = config.totalCount

        // 2. update filter count:
        val view = view ?: return
        // With no view attached, only filterOptions and sortMode are updated. Two active filters
        // give VISIBLE with count 2; zero give GONE.
        val activeFilterCount = config.activeFilters.countActiveFilters()
        val filterVisibility = if (activeFilterCount > 0) View.VISIBLE else View.GONE
        view.updateCounts(filterVisibility, activeFilterCount)

        // 3. update edit mode:
        view.setEditMode(config.mode)

        // 4. update editable state:
        if (config.editable && initialSelectedCount > 0) {
            // The provider is attached only when the options are editable and the selection count
            // taken at construction was positive.
            view.setSelectedRecordingProvider(this)
        }
    }

    override fun setView(view: TeaserCollectionView) {
        super.setView(view)
        // The streams are subscribed before page 0 is requested with the current filters and sort;
        // the count stream is subscribed only after that request.
        subscribeToTeasers()
        subscribeToHubContent()
        subscribeToLoading()
        subscribeToTitle()
        subscribeToOptions()
        subscribeToErrors()
        view.showEditMode()
        reloadFirstPage(filterOptions.activeFilters, filterOptions.activeSort)
        subscribeToCount()
    }

    private fun reloadTeaserCollection(pageNumber: Int, filters: ActiveFilters, sort: String?) {
        teaserCollectionRepository.loadTeaserPage(pageNumber, filters.getJoinedFilterValues(), sort)
    }

    private fun reloadFirstPage(activeFilters: ActiveFilters, activeSort: String?) {
        // The repository's page size is passed to showPageNumber before page 0 is loaded.
        view?.showPageNumber(teaserCollectionRepository.pageSize)
        reloadTeaserCollection(0, activeFilters, activeSort)
    }
}
