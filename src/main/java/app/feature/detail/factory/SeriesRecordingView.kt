package app.feature.detail.factory

import app.di.provider.EpisodeViewState
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.options.ListEditMode
import com.lanvonex.core.component.hub.options.OptionsView
import com.lanvonex.core.component.hub.options.SelectedRecordingProvider
import com.lanvonex.core.component.hub.options.SelectionAction

/**
 * Extends OptionsView, so edit mode, selection and sort calls also reach this view.
 */
interface SeriesRecordingView : OptionsView {
    fun showEpisodes(newEpisodes: List<EpisodeViewState>)
    fun showNoEpisodes()
    /**
     * The index is a position in the list last passed to showEpisodes.
     */
    fun scrollToEpisode(index: Int)
    fun showError()
    fun setHubItemListener(listener: OptionsView.ToggleStateListener)

    /*
     * The season screen (SeriesSeasonFragment) names the OptionsView calls by what it does with
     * them; the defaults below route each presenter call to that name (HubContentFragment does
     * the same work under the OptionsView names).
     */
    fun showFilterAndSortOptions(hubOptions: HubOptions)
    fun onFilterOptionsShown(optionsViewState: ListEditMode)
    fun attachSelectionMode()
    fun dismissSelectionMode()
    fun attachScrollListener()
    fun onEpisodesLoadedSignal()
    fun showBatchRemovalSuccess(size: Int)
    fun showDeleteConfirmation(size: Int)
    fun setToggleState(toggleState: SelectionAction)
    fun onRecordingSelectionChanged(selectedRecordingProvider: SelectedRecordingProvider)
    fun onToggleStateChanged(toggleState: OptionsView.ToggleStateListener?)
    fun onDetachSignal()
    fun onFilterChangedSignal()
    fun onEpisodeSelected(episodeViewState: EpisodeViewState)

    override fun setSortConfig(hubOptions: HubOptions) = showFilterAndSortOptions(hubOptions)

    override fun setEditMode(mode: ListEditMode) = onFilterOptionsShown(mode)

    override fun showSortOptions() = attachSelectionMode()

    override fun hideEditMode() = dismissSelectionMode()

    override fun showEditMode() = attachScrollListener()

    /**
     * Scrolls back to the top once the reloaded episodes are laid out.
     */
    override fun clearSelection() = onEpisodesLoadedSignal()

    override fun setSelectedCount(selectedCount: Int) = showBatchRemovalSuccess(selectedCount)

    override fun showSortedBy(sortOption: Int) = showDeleteConfirmation(sortOption)

    override fun setHubItemListener(toggleState: SelectionAction) = setToggleState(toggleState)

    override fun setSelectedRecordingProvider(selectedRecordingProvider: SelectedRecordingProvider) =
        onRecordingSelectionChanged(selectedRecordingProvider)

    /**
     * The season screen shows no filter counts.
     */
    override fun updateCounts(filterCount: Int, totalCount: Int) {}
}
