/*
 * Drives the episode list of a series recordings screen: onStart loads the series through the
 * repository, and each non-empty result is pushed to the view, scrolled, used to refresh the sort
 * options and used to restart a watcher that reloads the list when the series' recording-active
 * state changes. Selected recordings live in the shared RecordingSelectionState; the presenter
 * toggles ids there and tells the view which select-all action to offer by comparing the selected
 * count with the total episode count. Batch removal, sort changes and the change watcher all end
 * by calling loadSeries again, and onDestroy disposes every running stream.
 */
package app.feature.detail.factory

import app.di.factory.RemoveRecordingsUseCase
import app.di.provider.EpisodeViewState
import app.di.provider.SeriesPage
import app.mvp.BaseScreen
import app.recording.series.SeriesRecordingActiveUseCase
import app.schedulers.Schedulers
import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.options.ListEditMode
import com.lanvonex.core.component.hub.options.OptionsView
import com.lanvonex.core.component.hub.options.RecordingSelectionState
import com.lanvonex.core.component.hub.options.SelectedRecordingProvider
import com.lanvonex.core.component.hub.options.SelectionAction
import com.lanvonex.core.service.retrofit.ZapiException
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.TrackingObjects
import com.lanvonex.core.util.subscribeWithErrorLog
import io.reactivex.disposables.Disposable
import kotlin.math.abs

class SeriesRecordingPresenter(
    private val seriesPage: SeriesPage,
    private val seriesSeasonRepository: SeriesRecordingRepository,
    private val trackingHelper: AnalyticsTracker,
    private val seriesRecordingActiveUseCase: SeriesRecordingActiveUseCase,
    private val batchRecordingRemovalUseCase: RemoveRecordingsUseCase,
    private val recordingSelection: RecordingSelectionState
) :
    BaseScreen<SeriesRecordingView>(),
    SeriesRecordingListener,
    BaseFilterAndSortOptionsDialog.FilterAndSortListener,
    OptionsView.ToggleStateListener,
    SelectedRecordingProvider
{

    // The watcher and load subscriptions are disposed before being replaced, so at most one of
    // each runs; all three are disposed in onDestroy.
    private var seriesRecordingDisposable: Disposable? = null
    private var removalDisposable: Disposable? = null
    private var seriesSeasonDisposable: Disposable? = null
    /**
     * Set to true when the hub is visible.
     * While visible, sort options are presented as soon as they arrive;
     * otherwise they are presented once the hub becomes visible.
     */
    private var isVisible: Boolean = false
    // Minimum absolute scroll delta that onScroll acts on; at 0 every call counts, even dy = 0.
    var swipeThreshold = 0
    // When true, updateEpisodes skips the scroll to the continue-watching episode.
    var isSelectionAllowed = false
    // -1 means there is no episode to scroll to, which scrollToSelectedEpisode checks before
    // scrolling.
    private var selectedEpisodeIndex = -1
    // -1 makes the repository fetch without a season and with only enabled recordings; any other
    // value fetches that season.
    var season = -1
    // Replaced by the options of each loaded result; its activeSort is sent with every load and
    // compared in onSortChanged.
    private var sortOptions = HubOptions()
    // Recording ids of the last loaded episodes; episodes without a recording id are left out.
    private var selectedEpisodeIds = listOf<Long>()

    private fun scrollToSelectedEpisode() {
        if (selectedEpisodeIndex != -1) {
            view?.scrollToEpisode(selectedEpisodeIndex)
        }
    }

    // Removes the ids selected at call time, as the array is read when the params are built,
    // before reset clears it. With all = true the params also flag the request as covering all
    // recordings. doOnSuccess runs before the subscriber, so edit mode is hidden and the selection
    // reset before the removed count is shown and the list reloaded.
    private fun removeBatchRecordings(all: Boolean) {
        val disposable = batchRecordingRemovalUseCase
            .execute(
                RemoveRecordingsUseCase.Params.SelectedRecordings(
                    recordingIds = recordingSelection.selectedRecordingIdsArray,
                    isAllRecordings = all
                )
            )
            .observeOn(Schedulers.mainThread())
            .doOnSuccess {
                view?.hideEditMode()

                recordingSelection.reset()
            }
        removalDisposable = disposable.subscribeWithErrorLog { result ->
            view?.setSelectedCount(result.recordingIds.size)
            // reload series
            loadSeries()
        }
    }

    // sortMode holds the series' total episode count, set in applySortOptions, so this is true
    // when every episode's recording is selected, e.g. 5 of 5.
    private fun isAllSelected() = getSelectedCount() == recordingSelection.sortMode

    // Runs after each non-empty load. skip(1) drops the state current at subscription and
    // distinctUntilChanged drops repeats, so only a real change calls loadSeries. Because that
    // load subscribes here again, the skip also keeps the new subscription from reloading at once.
    private fun observeSeriesRecordingActive() {
        seriesRecordingDisposable?.dispose()
        val disposable = seriesRecordingActiveUseCase.observe("", seriesPage.cid, seriesPage.seriesId)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            // only react to changes after the current state
            .skip(1L)
            .distinctUntilChanged()
        seriesRecordingDisposable = disposable.subscribeWithErrorLog {
            loadSeries()
        }
    }

    // Disposing the previous load first keeps an earlier, slower result from reaching the view
    // after a newer request.
    private fun loadSeries() {
        seriesSeasonDisposable?.dispose()
        val oseasonEpisodesViewState = seriesSeasonRepository.loadSeries(season, sortOptions.activeSort)
            .subscribeOn(Schedulers.io())
            .observeOn(Schedulers.mainThread())
            .doOnError {
                // Errors that are not a ZapiException cast to null and, like codes other than 450
                // and 451, get no view call here.
                when ((it as? ZapiException)?.internalCode) {
                    450 -> {
                        view?.showError()
                    }
                    451 -> {
                        view?.showNoEpisodes()
                    }
                    else -> {}
                }
            }
        seriesSeasonDisposable = oseasonEpisodesViewState.subscribeWithErrorLog { viewState ->
            if (viewState.episodeViewSates.isEmpty()) {
                view?.showNoEpisodes()
            } else {
                view?.showEpisodes(viewState.episodeViewSates)
                updateEpisodes(viewState.episodeViewSates)
                // Runs after updateEpisodes, so a stored selected index overrides the
                // continue-watching scroll.
                scrollToSelectedEpisode()
                storeSelectedEpisodeIds(viewState.episodeViewSates)
                applySortOptions(viewState.options)
                observeSeriesRecordingActive()
            }
        }
    }

    // Only a visible hub gets the stored mode; setVisible and applySortOptions call this again to
    // catch up.
    private fun updateSortOptions() {
        if (isVisible) {
            view?.setEditMode(sortOptions.mode)
        }
    }

    private fun attachFilterListener() {
        if (isVisible) {
            view?.setHubItemListener(this)
        }
    }

    // The loaded options never carry available filters, so filter changes are ignored.
    override fun onFilterChanged(filter: String, value: String, checked: Boolean) {

    }

    override fun onEditToggled() {
        view?.hideEditMode()
    }

    override fun onSortToggled() {
        view?.showSortOptions()
    }

    override fun onDestroy() {
        super.onDestroy()
        seriesRecordingDisposable?.dispose()
        removalDisposable?.dispose()
        seriesSeasonDisposable?.dispose()
    }

    override fun getSelectedCount(): Int {
        return recordingSelection.selectedRecordingIdsArray.size
    }

    fun clearSelection() {
        recordingSelection.reset()
    }

    // Passes all = true, which only sets the isAllRecordings flag; the ids sent are still the
    // current selection.
    fun removeSelectedRecordings() {
        removeBatchRecordings(true)
    }

    // Puts every loaded recording id into the selection, then offers UNSELECT_ALL.
    fun unselectEpisodes() {
        recordingSelection.selectRecordings(selectedEpisodeIds)
        view?.setSelectedRecordingProvider(this)
        view?.setHubItemListener(SelectionAction.UNSELECT_ALL)
    }

    // Edit mode is hidden on every visibility change; when the hub becomes visible the listener is
    // attached and the stored mode restored.
    fun setVisible(isVisible: Boolean) {
        this.isVisible = isVisible
        view?.hideEditMode()
        attachFilterListener()
        updateSortOptions()
    }

    // Calls exitEditMode on the selection state and makes the view offer SELECT_ALL.
    fun selectAllEpisodes() {
        recordingSelection.exitEditMode()
        view?.setSelectedRecordingProvider(this)
        view?.setHubItemListener(SelectionAction.SELECT_ALL)
    }

    // Each start reloads the list, which in turn restarts the watcher after a non-empty result.
    override fun onStart() {
        super.onStart()
        loadSeries()
        view?.showEditMode()
    }

    // Example with swipeThreshold 10: dy = 4 does nothing, dy = 12 hides the edit controls with
    // NONE, and dy = -12 restores the stored mode if the hub is visible.
    fun onScroll(dy: Int) {
        if (abs(dy) >= swipeThreshold) {
            if (dy > 0) {
                view?.setEditMode(ListEditMode.NONE)
            } else {
                updateSortOptions()
            }
        }
    }

    override fun onSelectionToggled() {
        view?.showSortedBy(getSelectedCount())
    }

    // Repeating the current sort returns early, with no reload and no tracking event. Otherwise
    // the new sort is stored first so that loadSeries sends it.
    override fun onSortChanged(sort: String?) {
        if (sortOptions.activeSort == sort) {
            return
        }
        sortOptions.activeSort = sort
        loadSeries()
        trackingHelper.trackEventWithObjects(
            null, null, ContentTrackingObjects.seriesInfo, TrackingObjects.sort, sort
        )
        view?.clearSelection()
    }

    override fun onCancel() {
        // Dismissing the sort dialog resets it to the stored options.
        view?.setSortConfig(sortOptions)
    }

    override fun setView(newView: SeriesRecordingView) {
        super.setView(newView)
        attachFilterListener()
    }

    private fun applySortOptions(viewOptions: HubOptions?) {
        // A null options value keeps the previous options but still reapplies the stored mode.
        if (viewOptions != null) {
            sortOptions = viewOptions
            recordingSelection.sortMode = sortOptions.totalCount
        }
        updateSortOptions()
    }

    // Example: continueWatching flags false, true, true scroll to index 1; if no flag is set the
    // list scrolls to 0.
    private fun updateEpisodes(episodeViewStates: List<EpisodeViewState>) {
        if (!isSelectionAllowed) {
            if (isVisible) {
                val index = episodeViewStates.indexOfFirst { model -> model.continueWatching }
                view?.scrollToEpisode(if (index == -1) 0 else index)
            }
        }
    }

    private fun storeSelectedEpisodeIds(viewState: List<EpisodeViewState>) {
        selectedEpisodeIds = viewState.mapNotNull { r -> r.recordingId }
    }

    fun toggleEpisodeSelection(episodeViewState: EpisodeViewState) {
        // Episodes without a recording id cannot be selected, and nothing changes for them.
        episodeViewState.recordingId?.let {
            recordingSelection.toggleRecording(it)
            view?.setSelectedRecordingProvider(this)
            if (isAllSelected()) {
                view?.setHubItemListener(SelectionAction.UNSELECT_ALL)
            } else {
                view?.setHubItemListener(SelectionAction.SELECT_ALL)
            }
        }
    }

    override fun isSelected(recordingId: Long?): Boolean {
        // A null id is never reported as selected.
        return recordingId != null && recordingSelection.selectedRecordingIdsArray.contains(recordingId)
    }
}
