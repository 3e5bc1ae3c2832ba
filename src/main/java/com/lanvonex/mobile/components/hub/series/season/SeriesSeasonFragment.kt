/*
 * Shows the episodes of one series season as a vertical list and acts as the view for a
 * SeriesRecordingPresenter taken from the parent SeriesFragment's component. The presenter pushes
 * episodes, scroll targets, dialogs and selection state into this fragment. List clicks, scroll
 * deltas, sort choices and selection-mode callbacks flow back to the presenter. Events that
 * concern the surrounding screen are forwarded to the parent fragment through the nested Listener.
 * Arguments from newInstance are copied onto the presenter in onCreate, the view is attached in
 * onViewCreated and detached in onDestroyView.
 */
package com.lanvonex.mobile.components.hub.series.season

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.mnet.player.R
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.options.ListEditMode
import com.lanvonex.core.component.hub.options.SelectedRecordingProvider
import com.lanvonex.core.component.hub.options.SelectionAction
import com.lanvonex.core.component.hub.options.OptionsView.ToggleStateListener
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.RecordingPresenter
import com.lanvonex.mobile.components.hub.options.FilterAndSortDialog
import com.lanvonex.mobile.components.hub.options.SelectionModeCallback
import com.lanvonex.mobile.components.hub.series.SeriesFragment
import com.lanvonex.mobile.components.hub.options.SelectionModeCallback.SelectionListener
import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog.FilterAndSortListener
import app.di.component.MainComponent
import app.di.provider.EpisodeActionListener
import app.di.provider.EpisodeViewState
import app.di.provider.SeriesEpisodeAdapter
import app.feature.detail.factory.SeriesRecordingPresenter
import app.feature.detail.factory.SeriesRecordingView
import app.fragment.BaseFragment
import app.hub.tracking.TrackingProvider
import app.recording.series.RecordingState as RecordingViewState
import app.util2.DialogHelper
import app.util2.ToastFactory
import javax.inject.Provider
import kotlinx.android.synthetic.main.fragment_series_season.*

class SeriesSeasonFragment : BaseFragment(), SeriesRecordingView,
        EpisodeActionListener,
        TrackingProvider,
        FilterAndSortListener,
        SelectionListener {

    override fun getLayoutResId(): Int = R.layout.fragment_series_season
    // No tracking object is reported for the fragment itself; per-item tracking comes from
    // createTrackingObject instead.
    override fun getTrackingObject(): TrackingObject? = null

    // This and the other lateinit providers are filled by seriesComponent.inject in initComponent.
    lateinit var seriesSeasonPresenterProvider: Provider<SeriesRecordingPresenter>

    lateinit var liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>
    lateinit var recordingStatusLiveIconPresenterProvider: Provider<RecordingPresenter>
    lateinit var alertDialogProvider: DialogHelper
    lateinit var toastProvider: ToastFactory

    // Always the parent fragment, set in onAttach and cleared in onDetach, so forwards made while
    // detached are silently dropped by the safe calls.
    private var listener: Listener? = null

    // Null until initComponent runs; every use goes through ?. so calls made earlier are no-ops.
    private var seriesSeasonPresenter: SeriesRecordingPresenter? = null
    lateinit var filterAndSortOptionsDialogProvider: Provider<FilterAndSortDialog>

    // Lives as long as the fragment, not the view, so onViewCreated re-attaches the same adapter
    // after a view is recreated.
    private val adapter = SeriesEpisodeAdapter()
    private val optionsManager = SelectionModeCallback()

    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            // Only the vertical delta is passed on; horizontal scrolling is ignored.
            seriesSeasonPresenter?.onScroll(dy)
        }
    }

    override fun onHubContentTypeSelected(fragmentComponent: MainComponent) {
        // do nothing
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws if there is no parent fragment or it does not implement Listener.
        listener = parentFragment as Listener
    }

    // Injection happens here instead of in onHubContentTypeSelected, so the lateinit providers are unset
    // until this runs. onViewCreated reads two of them and would throw before that.
    override fun initComponent() {
        (parentFragment as SeriesFragment).seriesComponent.inject(this)
        seriesSeasonPresenter = seriesSeasonPresenterProvider.get()
        // Visibility may have been set through setUserVisibleHint before the presenter existed, so
        // the current hint is copied over here.
        seriesSeasonPresenter?.setVisible(userVisibleHint)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        arguments?.let {
            // Both casts throw if a key is missing. newInstance always writes both keys. These
            // calls are skipped entirely when initComponent has not yet created the presenter.
            seriesSeasonPresenter?.season = it.get(ORGS_SEASON_NO) as Int

            // One density-independent pixel in physical pixels, truncated: density 2.75 gives 2,
            // and a missing context gives 0.
            seriesSeasonPresenter?.swipeThreshold = (1f * (context?.resources?.displayMetrics?.density ?: 0f)).toInt()

            // The value stored under the scroll-to-next-episode key becomes the presenter's
            // isSelectionAllowed.
            seriesSeasonPresenter?.isSelectionAllowed = it.get(ORGS_SCROLL_TO_NEXT_EPISODE) as Boolean
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        seriesSeasonEpisodes.layoutManager = LinearLayoutManager(context)
        seriesSeasonEpisodes.adapter = adapter
        // The adapter needs these providers before any items are bound.
        adapter.liveProgressTimeViewPresenterProvider = liveProgressTimeViewPresenterProvider
        adapter.recordingStatusLiveIconPresenterProvider = recordingStatusLiveIconPresenterProvider
        adapter.collectionTrackingProvider = this
        adapter.listener = this

        // Attached after the list and adapter are set up, so view calls made from setView land on
        // a ready list.
        seriesSeasonPresenter?.setView(this)
    }

    override fun onStart() {
        super.onStart()
        // Selection-mode callbacks reach this fragment only between onStart and onStop.
        optionsManager.setSelectionListener(this)
    }

    override fun onStop() {
        super.onStop()
        optionsManager.setSelectionListener(null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        seriesSeasonPresenter?.detachView()
        adapter.listener = null
        // Detaching the adapter lets the RecyclerView of the destroyed view be released while the
        // adapter field stays alive.
        seriesSeasonEpisodes.adapter = null
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)

        seriesSeasonPresenter?.setVisible(isVisibleToUser)
    }

    override fun showEpisodes(episodes: List<EpisodeViewState>) {
        adapter.submitList(episodes)
    }

    override fun showFilterAndSortOptions(hubOptions: HubOptions) {
        // Sort choices come back through onSortChanged, and filter choices are ignored by
        // onFilterChanged.
        val filterAndSortDialog = filterAndSortOptionsDialogProvider.get()
        filterAndSortDialog.setListener(this)
        filterAndSortDialog.setHubOptions(hubOptions)
        filterAndSortDialog.show(childFragmentManager, null)
    }

    override fun scrollToEpisode(position: Int) {
        seriesSeasonEpisodes.scrollToPosition(position)

        val itemCount = adapter.itemCount
        // Asks the parent for more once the target is within the last two items: with 10 items,
        // position 8 or 9 triggers it. Lists of two items or fewer never trigger it.
        if (itemCount > 2 && position >= itemCount - 2) {
            listener?.onLoadNextPage()
        }
    }

    override fun onEpisodesLoadedSignal() {
        // Waits for the next layout pass so the jump to the top applies to the newly laid-out
        // items. The listener removes itself first, so it fires only once per signal.
        seriesSeasonEpisodes.viewTreeObserver.addOnGlobalLayoutListener(
                object : ViewTreeObserver.OnGlobalLayoutListener {
                    override fun onGlobalLayout() {
                        seriesSeasonEpisodes.viewTreeObserver.removeOnGlobalLayoutListener(this)
                        seriesSeasonEpisodes.scrollToPosition(0)
                    }
                })
    }

    override fun onDetachSignal() {
        listener?.onDetachSignal()
    }

    override fun onFilterChangedSignal() {
        listener?.onFilterChangedSignal()
    }

    override fun showBatchRemovalSuccess(size: Int) {
        // size is passed twice, once to pick the plural form and once as the format argument.
        val message = resources.getQuantityString(R.plurals.batch_recording_removal_success_message, size, size)
        toastProvider.makeToastFromText(message, Toast.LENGTH_SHORT)
    }

    override fun attachScrollListener() {
        seriesSeasonEpisodes.addOnScrollListener(scrollListener)
    }

    override fun showDeleteConfirmation(size: Int) {
        // Removal starts only from the dialog's click callback, so declining the dialog leaves the
        // selection unchanged.
        alertDialogProvider.showBatchRemovalDialog(size, DialogInterface.OnClickListener { _, _ ->
            seriesSeasonPresenter?.removeSelectedRecordings()
        })
    }

    override fun setToggleState(toggleState: SelectionAction) {
        optionsManager.setToggleState(toggleState)
    }

    override fun onRecordingSelectionChanged(selectedRecordingProvider: SelectedRecordingProvider) {
        // The adapter reads the selection from this provider when showing items, and the parent
        // gets only the count.
        adapter.hubOptionsFilter = selectedRecordingProvider
        listener?.onRecordingSelected(selectedRecordingProvider.getSelectedCount())
    }

    override fun dismissSelectionMode() {
        optionsManager.dismissMode()
    }

    override fun getPresenter(): SeriesRecordingPresenter? {
        return seriesSeasonPresenter
    }

    override fun onFilterOptionsShown(optionsViewState: ListEditMode) {
        listener?.showFilterOptions(optionsViewState)
    }

    // The presenter's remaining view calls and the episode card's selection, under this screen's
    // names.
    override fun setHubItemListener(listener: ToggleStateListener) = onToggleStateChanged(listener)

    // An error ends in the parent's onDetachSignal, the same call as a detach signal.
    override fun showError() = onDetachSignal()

    // An empty result ends in the parent's onFilterChangedSignal.
    override fun showNoEpisodes() = onFilterChangedSignal()

    // Unlike the MainComponent overload, which does nothing, this overload toggles the episode's
    // selection.
    override fun onHubContentTypeSelected(episodeViewState: EpisodeViewState) = onEpisodeSelected(episodeViewState)

    override fun onEpisodeSelected(episodeViewState: EpisodeViewState) {
        seriesSeasonPresenter?.toggleEpisodeSelection(episodeViewState)
    }

    override fun onProgramClick(programId: Long, trackingReferenceLabel: TrackingObject) {
        listener?.onProgramClick(programId, trackingReferenceLabel)
    }

    override fun onToggleStateChanged(toggleState: ToggleStateListener?) {
        listener?.onToggleStateChanged(toggleState)
    }

    override fun onRecordingStateClick(episodeViewState: EpisodeViewState, recordingViewState: RecordingViewState) {
        listener?.onRecordingStateClick(episodeViewState, recordingViewState)
    }

    override fun onPlayClick(id: Long, cid: String, trackingReferenceLabel: TrackingObject) {
        listener?.onPlayClick(id, cid, trackingReferenceLabel)
    }

    override fun createTrackingObject(position: Int): TrackingObject {
        // Every position gets the same tracking object; position is not used.
        return ContentTrackingObjects.seriesInfo
    }

    override fun onSortChanged(sort: String?) {
        seriesSeasonPresenter?.onSortChanged(sort)
    }

    override fun onFilterChanged(filterParam: String, filterValue: String, checked: Boolean) {
        // filter changes are ignored here
    }

    override fun onUnselectAll() {
        seriesSeasonPresenter?.unselectEpisodes()
    }

    override fun onSelectAll() {
        seriesSeasonPresenter?.selectAllEpisodes()
    }

    override fun onSelectionEnded() {
        seriesSeasonPresenter?.clearSelection()
        // Undoes the flag set in onSelectionStarted after the presenter's selection is cleared.
        adapter.recordingsOnly = false
        listener?.onEpisodesLoaded()
    }

    override fun onSelectionStarted() {
        // Set before the parent is told, so the adapter is already in this mode when the parent
        // reacts.
        adapter.recordingsOnly = true
        listener?.onEpisodesRequested()
    }

    override fun attachSelectionMode() {
        // Throws if the fragment is detached or its host is not an AppCompatActivity.
        optionsManager.attachTo(context as AppCompatActivity)
    }

    // Implemented by the parent fragment, as required by the cast in onAttach. Extending
    // EpisodeActionListener lets episode clicks be forwarded unchanged.
    interface Listener : EpisodeActionListener {
        fun onDetachSignal()

        fun onFilterChangedSignal()

        fun onLoadNextPage()

        fun onEpisodesLoaded()

        fun onEpisodesRequested()

        fun onRecordingSelected(selectedCount: Int)

        fun showFilterOptions(optionsViewState: ListEditMode)

        fun onToggleStateChanged(toggleState: ToggleStateListener?)
    }

    companion object {

        private const val ORGS_SEASON_NO = "SEASON_NO"
        /**
         * onCreate reads both keys with non-null casts, so any bundle built elsewhere must contain
         * them with these types.
         */
        private const val ORGS_SCROLL_TO_NEXT_EPISODE = "scrollToNextEpisode"

        /**
         * Use this instead of the constructor, because it is the only code shown that writes both
         * arguments onCreate needs.
         */
        fun newInstance(season: Int,
                        scrollToNextEpisode: Boolean): SeriesSeasonFragment {

            val seriesSeasonFragment = SeriesSeasonFragment()

            val bundle = Bundle()
            bundle.putInt(ORGS_SEASON_NO, season)
            bundle.putBoolean(ORGS_SCROLL_TO_NEXT_EPISODE, scrollToNextEpisode)
            seriesSeasonFragment.arguments = bundle

            return seriesSeasonFragment
        }
    }
}
