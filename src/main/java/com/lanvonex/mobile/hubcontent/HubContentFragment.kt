/*
 * Shows one hub content collection as a scrolling grid or list of teasers and passes user actions
 * to a presenter and to the parent fragment. HubRecordingsPresenter loads the data and calls back
 * through TeaserCollectionView; teaser lists go into a BaseCarouselAdapter that is rebuilt
 * whenever the layout type changes. The parent fragment, which must implement Listener, gets
 * titles, load states, tracking objects and teaser selections. The edit, sort and filter bar and
 * SelectionModeCallback turn selection changes into presenter calls. newInstance must be used to
 * create it, injection must run before onCreate, and the presenter is attached last in
 * onViewCreated.
 */
package com.lanvonex.mobile.hubcontent

import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewTreeObserver
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.collection.action.CollectionAction
import app.collection.action.CollectionActionListener
import hub.teasercollection.HubRecordingsPresenter
import hub.teasercollection.HubRecordingsPresenterFactory
import hub.teasercollection.TeaserCollectionView
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.TeaserModel
import app.hub.tracking.TrackingFactory
import app.hub.tracking.TrackingProvider
import app.recording.series.RecordingState
import app.di.component.MainComponent
import app.stream.RowLayout
import app.util2.DialogHelper
import app.util2.ToastFactory
import com.mnet.player.R
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.hubcontent.HubContentLayout
import com.lanvonex.core.component.hub.hubcontent.SpacingItemDecoration
import com.lanvonex.core.component.hub.options.BaseFilterAndSortOptionsDialog
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.options.ListEditMode
import com.lanvonex.core.component.hub.options.OptionsView
import com.lanvonex.core.component.hub.options.SelectedRecordingProvider
import com.lanvonex.core.component.hub.options.SelectionAction
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.ThumbnailUrlBuilder
import com.lanvonex.core.views.GridAutofitLayoutManager
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.RecordingPresenter
import com.lanvonex.mobile.hub.EndlessScrollListener
import com.lanvonex.mobile.hub.carousel2.BaseCarouselAdapter
import com.lanvonex.mobile.hub.carousel2.TeaserGridAdapter
import com.lanvonex.mobile.hub.carousel2.TeaserListAdapter
import com.lanvonex.mobile.components.hub.options.FilterAndSortDialog
import com.lanvonex.mobile.components.hub.options.SelectionModeCallback
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.models.DrawerItem
import javax.inject.Inject
import javax.inject.Provider
import kotlin.math.abs
import kotlinx.android.synthetic.main.fragment_hub_content.*

private const val ARGS_HUB_CONTENT_VIEW_STATE = "HUB_CONTENT_VIEW_STATE"
private const val ARGS_HUB_CONTENT_VIEW_TYPE = "HUB_CONTENT_VIEW_TYPE"

/**
 * Fragment that shows a [HubContent].
 */
class HubContentFragment : BaseDrawerFragment(), TeaserCollectionView,
    CollectionActionListener,
    BaseFilterAndSortOptionsDialog.FilterAndSortListener, TrackingProvider, OptionsView.ToggleStateListener,
    SelectionModeCallback.SelectionListener {

    /**
     * Contract the parent fragment must fulfil: onAttach casts parentFragment to it, and most
     * callbacks are forwarded to it.
     */
    interface Listener : CollectionActionListener, TeaserCollectionView.Listener, TrackingFactory

    /**
     * Lazy because resources can only be read once the fragment is attached; together with
     * highlightsItemPadding it sets the grid column width.
     */
    private val carouselItemWidth by lazy { resources.getDimensionPixelSize(R.dimen.mobile_carrousel_item_width) }

    private val highlightsItemPadding by lazy {
        resources.getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding)
    }

    /**
     * Scroll threshold in whole pixels, truncated from the density: a density of 2.75 gives 2, so
     * scroll steps of 0 or 1 pixel are ignored.
     */
    private val displayDensity by lazy { (resources.displayMetrics.density * 1f).toInt() }

    /**
     * Attached only by showEditMode and removed in onDestroyView; it feeds each vertical scroll
     * step to onScrollDelta.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(
            recyclerView: RecyclerView,
            dx: Int,
            dy: Int
        ) {
            onScrollDelta(dy)
        }

        override fun onScrollStateChanged(
            recyclerView: RecyclerView,
            newState: Int
        ) {
        }
    }

    /**
     * Read in onCreate, so onHubContentTypeSelected must inject the fragment before onCreate runs.
     */
    @Inject
    lateinit var teaserCollectionPresenterFactory: HubRecordingsPresenterFactory

    @Inject
    lateinit var liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>

    @Inject
    lateinit var recordingStatusLiveIconPresenterProvider: Provider<RecordingPresenter>

    @Inject
    lateinit var zapiImageUrlFactory: ThumbnailUrlBuilder

    @Inject
    lateinit var filterAndSortOptionsDialogProvider: Provider<FilterAndSortDialog>

    @Inject
    lateinit var alertDialogProvider: DialogHelper

    @Inject
    lateinit var dateFormatHelper: ProgramTimeFormatter

    @Inject
    lateinit var toastProvider: ToastFactory

    /**
     * Created only in onCreate, and only when arguments are present; without newInstance arguments
     * any later use throws UninitializedPropertyAccessException.
     */
    private lateinit var teaserCollectionPresenter: HubRecordingsPresenter
    private var listener: Listener? = null
    private var teaserAdapter: BaseCarouselAdapter? = null
    /**
     * Starts at 0 and is set from the real configuration by setViewType; onConfigurationChanged
     * compares against it.
     */
    private var currentOrientation: Int = 0
    private var layoutManager: LinearLayoutManager? = null
    private var itemDecoration: SpacingItemDecoration? = null
    /**
     * Replaced in onCreate from the arguments; the default applies only if no arguments were
     * given.
     */
    private var hubContentViewType = HubContentLayout.GRID
    private var endlessScrollListener: EndlessScrollListener? = null

    /**
     * Receives its selection listener in onViewCreated, and the listener is cleared again in
     * onDestroyView.
     */
    private val selectionModeCallback: SelectionModeCallback = SelectionModeCallback()

    /**
     * Constant GRID that is passed to tracking whatever layout is actually shown.
     */
    val viewMode: RowLayout = RowLayout.GRID

    override fun getTitleResId(): Int = -1

    override fun getTrackingObject(): Tracking.TrackingObject? = null

    override fun getDrawerItem(): DrawerItem = DrawerItem.NONE

    override fun getLayoutResId(): Int = R.layout.fragment_hub_content

    override fun onHubContentTypeSelected(fragmentComponent: MainComponent) {
        fragmentComponent.inject(this)
    }

    override fun setHubItemListener(toggleState: SelectionAction) {
        selectionModeCallback.setToggleState(toggleState)
    }

    override fun showEditMode() {
        verticalRecyclerView.addOnScrollListener(scrollListener)
    }

    /**
     * Removes any earlier endless listener before adding the new one, so only one at a time
     * reports count changes to the presenter.
     */
    override fun showPageNumber(pageNumber: Int) {
        endlessScrollListener?.let { verticalRecyclerView.removeOnScrollListener(it) }
        endlessScrollListener = EndlessScrollListener(4, pageNumber) { teaserCollectionPresenter.onCountChanged(it) }
        endlessScrollListener?.let { verticalRecyclerView.addOnScrollListener(it) }
    }

    /**
     * The teaser total has no view of its own on this screen (as in CarouselViewHolder).
     */
    override fun showTeaserPosition(position: Int) {}

    override fun showSortedBy(index: Int) {
        alertDialogProvider.showBatchRemovalDialog(index, DialogInterface.OnClickListener { _, _ ->
            teaserCollectionPresenter.onRemoveClicked()
        })
    }

    override fun setSelectedCount(selectedCount: Int) {
        toastProvider.makeToastFromText(
            resources.getQuantityString(
                R.plurals.batch_recording_removal_success_message, selectedCount, selectedCount
            ), Toast.LENGTH_SHORT
        )
    }

    override fun showSortOptions() {
        selectionModeCallback.attachTo(context as AppCompatActivity)
    }

    override fun onSortToggled() {
        teaserCollectionPresenter.refreshView()
    }

    override fun hideEditMode() {
        selectionModeCallback.dismissMode()
    }

    /**
     * Uses the parent's tracking object for this position and collection id; when there is no
     * listener or it returns null, it falls back to one built from an empty string so the result
     * is never null.
     */
    override fun createTrackingObject(position: Int): Tracking.TrackingObject {
        listener?.createTrackingObject(position, teaserCollectionPresenter.getTeaserCollectionId(), viewMode)?.let {
            return it
        }

        return Tracking.TrackingObject("")
    }

    override fun showTitle(title: String) {
        listener?.onTitleChanged(title)
    }

    /**
     * Telling the parent the view is ready is how finished loading is signalled here.
     */
    override fun hideLoading() {
        listener?.onViewReady(this)
    }

    override fun showLoadError() {
        listener?.onLoadError()
    }

    override fun showError(subNavigationId: String) {
        listener?.onItemSelected(subNavigationId)
    }

    /**
     * Does nothing if no adapter exists yet; onViewCreated creates one before the presenter is
     * attached, so this normally has an adapter.
     */
    override fun showTeasers(teasers: List<TeaserModel>) {
        teaserAdapter?.submitList(teasers)
    }

    /**
     * Builds a grid adapter wired to this fragment and the injected helpers, installs it on the
     * RecyclerView and fills it with the given teasers.
     */
    private fun createGridAdapter(teasers: List<TeaserModel>): BaseCarouselAdapter {
        val newAdapter = TeaserGridAdapter(this)

        newAdapter.trackingHelper = this
        newAdapter.liveProgressTimeViewPresenterProvider = liveProgressTimeViewPresenterProvider
        newAdapter.recordingStatusLiveIconPresenterProvider = recordingStatusLiveIconPresenterProvider
        newAdapter.dateFormatHelper = dateFormatHelper
        newAdapter.analyticsListener = zapiImageUrlFactory

        verticalRecyclerView.adapter = newAdapter
        newAdapter.submitList(teasers)

        return newAdapter
    }

    /**
     * Same wiring as createGridAdapter but with the list item layout; both must be kept in sync
     * when adapter dependencies change.
     */
    private fun createListAdapter(teasers: List<TeaserModel>): BaseCarouselAdapter {
        val newAdapter = TeaserListAdapter(this)

        newAdapter.trackingHelper = this
        newAdapter.liveProgressTimeViewPresenterProvider = liveProgressTimeViewPresenterProvider
        newAdapter.recordingStatusLiveIconPresenterProvider = recordingStatusLiveIconPresenterProvider
        newAdapter.dateFormatHelper = dateFormatHelper
        newAdapter.analyticsListener = zapiImageUrlFactory

        verticalRecyclerView.adapter = newAdapter
        newAdapter.submitList(teasers)

        return newAdapter
    }

    override fun onPendingAction(avodTeaser: AvodTeaser) {
        listener?.onPendingAction(avodTeaser)
    }

    override fun onEditorialPageTeaserSelected(editorialPageTeaser: EditorialPageTeaser) {
        listener?.onEditorialPageTeaserSelected(editorialPageTeaser)
    }

    fun clear() {
        teaserCollectionPresenter.reloadRecordings()
    }

    override fun updateCounts(count: Int, total: Int) {
        filterCount.text = total.toString()
        filterCount.visibility = count
    }

    /**
     * Fails with an exception if there is no parent fragment or if it does not implement Listener.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)

        listener = parentFragment as Listener
    }

    /**
     * Only a GridAutofitLayoutManager is told about the new orientation, so its column count can
     * follow; a LinearLayoutManager is left as it is.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val orientation = newConfig.orientation
        if (orientation != currentOrientation) {
            currentOrientation = orientation
            (layoutManager as? GridAutofitLayoutManager)?.setOrientation(currentOrientation)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Arguments come from newInstance: the layout type is stored as its int value and the
        // content as a Parcelable, and they give the presenter its content id and page size.
        arguments?.let {
            hubContentViewType = HubContentLayout.fromValue(it.getInt(ARGS_HUB_CONTENT_VIEW_TYPE))

            val content = it[ARGS_HUB_CONTENT_VIEW_STATE] as HubContent

            teaserCollectionPresenter = teaserCollectionPresenterFactory
                .createPresenter(content.contentId, content.perPage, false)
        }
    }

    /**
     * Adapters are built with this fragment and keep it as tracking helper, so those references
     * are dropped here along with the presenter's view and the selection listener.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        teaserCollectionPresenter.detachView()
        selectionModeCallback.setSelectionListener(null)

        teaserAdapter?.trackingHelper = null
        verticalRecyclerView.adapter = null

        verticalRecyclerView.removeOnScrollListener(scrollListener)
    }

    /**
     * Clearing the listener stops callbacks from reaching a parent the fragment is no longer
     * attached to.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Picks the adapter type from the arguments; setViewType replaces it right away and carries
     * over its list, which is still empty here.
     */
    private fun initAdapter() {
        teaserAdapter = if (hubContentViewType == HubContentLayout.GRID) {
            createGridAdapter(emptyList())
        } else {
            createListAdapter(emptyList())
        }
    }

    /**
     * Makes the edit, sort and filter bar as tall as the theme's action bar plus its own
     * dimension, for example 56dp plus that dimension in pixels; if the theme has no
     * actionBarSize, the height is left unchanged.
     */
    private fun applyActionBarHeight() {
        val tv = TypedValue()
        context?.let {
            if (it.theme.resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
                val actionBarHeight = TypedValue.complexToDimensionPixelSize(tv.data, resources.displayMetrics)
                val layoutParams = editSortAndFilterView.layoutParams

                layoutParams.height = actionBarHeight + resources.getDimensionPixelSize(R.dimen.edit_filter_sort_height)

                editSortAndFilterView.layoutParams = layoutParams
            }
        }
    }

    /**
     * Switching layouts rebuilds the adapter but keeps the current teaser list, so the items stay
     * in place without a reload; does nothing while the fragment has no context.
     */
    fun setViewType(type: HubContentLayout) {
        context?.let {
            currentOrientation = resources.configuration.orientation

            when (type) {
                HubContentLayout.GRID -> {
                    // Each column is one item width plus the padding, matching the spacing
                    // decoration added below.
                    layoutManager = GridAutofitLayoutManager(it, carouselItemWidth + highlightsItemPadding, currentOrientation)

                    itemDecoration = SpacingItemDecoration(highlightsItemPadding)
                    val itemDecoration = itemDecoration

                    if (itemDecoration != null) {
                        verticalRecyclerView.addItemDecoration(itemDecoration)
                    }

                    val tmp = teaserAdapter?.currentList ?: emptyList<TeaserModel>()
                    teaserAdapter = createGridAdapter(tmp)
                }

                // The list layout uses no spacing decoration, so any grid decoration is removed
                // and the field is cleared.
                HubContentLayout.LIST -> {
                    layoutManager = LinearLayoutManager(it)

                    val itemDecoration = itemDecoration

                    if (itemDecoration != null) {
                        verticalRecyclerView.removeItemDecoration(itemDecoration)
                    }

                    this.itemDecoration = null

                    val tmp = teaserAdapter?.currentList ?: emptyList<TeaserModel>()
                    teaserAdapter = createListAdapter(tmp)
                }
            }

            // Installed after the adapter has been swapped, then a full rebind is forced so
            // existing items are laid out again.
            verticalRecyclerView.layoutManager = layoutManager
            teaserAdapter?.notifyDataSetChanged()
        }
    }

    /**
     * Waits for the next layout pass, so the scroll applies to the content that was just laid out,
     * then unregisters itself so it runs only once.
     */
    override fun clearSelection() {
        verticalRecyclerView.viewTreeObserver.let {
            it.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    it.removeOnGlobalLayoutListener(this)
                    layoutManager?.scrollToPosition(0)
                }
            })
        }
    }

    override fun setEditMode(optionsViewState: ListEditMode) {
        editSortAndFilterView.setOptionsViewState(optionsViewState)
    }

    /**
     * Each call gets a new dialog from the provider, with this fragment as its filter and sort
     * listener; nothing is shown while there is no fragment manager.
     */
    override fun setSortConfig(hubOptions: HubOptions) {
        fragmentManager?.let { manager ->
            filterAndSortOptionsDialogProvider.get().let {
                it.setListener(this)
                it.setHubOptions(hubOptions)
                it.show(manager, null)
            }
        }
    }

    /**
     * Order matters: the adapter and layout manager are in place before the presenter gets its
     * view, so its first callbacks such as showTeasers find an adapter to fill.
     */
    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        editSortAndFilterView.setOnEditFilterAndSortListener(this)

        initAdapter()
        setViewType(hubContentViewType)
        applyActionBarHeight()
        selectionModeCallback.setSelectionListener(this)
        teaserCollectionPresenter.setView(this)
    }

    /**
     * Filter and sort changes from the dialog go to the presenter, which reloads and calls back
     * with new teasers.
     */
    override fun onFilterChanged(filterParam: String, filterValue: String, enabled: Boolean) {
        teaserCollectionPresenter.setFilter(filterParam, filterValue, enabled)
    }

    override fun onSortChanged(sort: String?) {
        teaserCollectionPresenter.setSortOrder(sort)
    }

    override fun onSelectionToggled() {
        teaserCollectionPresenter.updateSelectedCount()
    }

    override fun onEditToggled() {
        teaserCollectionPresenter.hideLoadingIndicator()
    }

    override fun onUnselectAll() {
        teaserCollectionPresenter.selectAll()
    }

    /**
     * Enabling the adapter allows items to be selected while selection mode is active; the bar
     * switches to cancel mode.
     */
    override fun onSelectionStarted() {
        teaserAdapter?.enabled = true
        listener?.onRetry()

        editSortAndFilterView.enterCancelMode()
    }

    /**
     * Resets the presenter's selection before disabling the adapter, then returns the bar to edit
     * mode.
     */
    override fun onSelectionEnded() {
        teaserCollectionPresenter.resetSelection()
        teaserAdapter?.enabled = false
        listener?.onDismiss()

        editSortAndFilterView.enterEditMode()
    }

    override fun onCancel() {
        teaserCollectionPresenter.showOptions()
    }

    override fun onSelectAll() {
        teaserCollectionPresenter.unselectAll()
    }

    /**
     * Only steps at least displayDensity pixels long count: with a threshold of 2, a delta of 5
     * hides the bar, a delta of -4 restores it and a delta of 1 does nothing.
     */
    fun onScrollDelta(delta: Int) {
        if (abs(delta) >= displayDensity) {
            if (delta > 0) {
                editSortAndFilterView.hideSortAndFilter()
            } else {
                editSortAndFilterView.refreshState()
            }
        }
    }

    override fun onCollectionAction(teaserAction: CollectionAction, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.onCollectionAction(teaserAction, trackingReferenceLabel)
    }

    override fun onProgramTeaserSelectedWithState(programTeaser: ProgramTeaser, recordingViewState: RecordingState) {
        listener?.onProgramTeaserSelectedWithState(programTeaser, recordingViewState)
    }

    override fun onProgramTeaserSelected(programTeaser: ProgramTeaser) {
        teaserCollectionPresenter.onProgramTeaserSelected(programTeaser)
    }

    /**
     * The adapter reads selection state from the provider, and the bar shows its current count.
     */
    override fun setSelectedRecordingProvider(selectedRecordingProvider: SelectedRecordingProvider) {
        teaserAdapter?.options = selectedRecordingProvider
        editSortAndFilterView.updateSelectionCount(selectedRecordingProvider.getSelectedCount())
    }

    companion object {
        /**
         * The required way to create this fragment: onCreate reads the content and layout type
         * back from these arguments under the same keys.
         */
        fun newInstance(
            hubContent: HubContent,
            hubContentViewType: HubContentLayout
        ): HubContentFragment {
            val newFragment = HubContentFragment()
            val args = Bundle()

            args.putParcelable(ARGS_HUB_CONTENT_VIEW_STATE, hubContent)
            args.putInt(ARGS_HUB_CONTENT_VIEW_TYPE, hubContentViewType.value)

            newFragment.arguments = args
            return newFragment
        }
    }
}
