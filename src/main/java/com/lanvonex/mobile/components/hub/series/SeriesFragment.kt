/*
 * Shows a series screen: a header with a large image, channel logo, title and a series-recording
 * switch, above a tab strip and a pager of season pages. The fragment is the view of
 * SeriesRecordingPresenter: the presenter pushes state into the show and hide methods, and the
 * fragment sends user input (switch toggles, bottom-sheet picks, dialog answers, undo clicks) back
 * to it. The injected fields are filled in onHubContentTypeSelected(MainComponent) from the
 * arguments written by newInstance, and as lateinit fields they throw if read before that. The
 * host activity must implement SeriesListener; it gets the title, tracking ids and tracked
 * actions, and is held only between onAttach and onDetach.
 */
package com.lanvonex.mobile.components.hub.series

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.graphics.PointF
import android.os.Bundle
import android.view.View
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.viewpager.widget.ViewPager
import com.facebook.drawee.view.SimpleDraweeView
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.mnet.player.R
import app.base.PlaybackLifecycle
import app.base.ViewIds
import app.di.component.MainComponent
import app.di.provider.EpisodeViewState
import app.di.provider.SeriesComponentFactory
import app.di.provider.SeriesPage
import app.di.provider.SeriesRecordingPresenter
import app.di.provider.SeriesView
import app.di.provider.SeriesViewState
import app.recording.series.RecordingState
import app.recording.series.RecordingState.RecordingAction
import app.stream.TeaserTrackingFactory
import app.util2.DialogHelper
import app.util2.LocalBroadcastHelper
import app.util2.RecordingSnackbar
import app.util2.ToastFactory
import com.lanvonex.core.component.hub.options.ListEditMode
import com.lanvonex.core.component.hub.options.OptionsView
import com.lanvonex.core.model.EpisodeBottomSheetData
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.util.TrackingObjects
import com.lanvonex.mobile.components.common.bottomsheet.BottomSheetListener
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetFragment
import com.lanvonex.mobile.components.hub.options.EditFilterAndSortView
import com.lanvonex.mobile.components.hub.series.season.SeriesSeasonFragment
import com.lanvonex.mobile.tracking.IdTrackingListener
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.fragments.StringCallback
import com.lanvonex.mobile.models.DrawerItem
import javax.inject.Inject

class SeriesFragment :
    BaseDrawerFragment(),
    SeriesView,
    SeriesSeasonFragment.Listener,
    ViewPager.OnPageChangeListener,
    BottomSheetListener {

    companion object {
        @JvmStatic
        fun newInstance(seriesId: Int, channelId: String, recordingsOnly: Boolean): SeriesFragment {
            val fragment = SeriesFragment()

            val bundle = Bundle()
            bundle.putString("CHANNEL_ID", channelId)
            bundle.putInt("SERIES_ID", seriesId)
            bundle.putBoolean("RECORDINGS_ONLY", recordingsOnly)
            fragment.arguments = bundle

            return fragment
        }
    }

    @Inject
    internal lateinit var seriesPresenter: SeriesRecordingPresenter

    @Inject
    internal lateinit var trackingHelper: AnalyticsTracker

    @Inject
    internal lateinit var fragmentHelper: TeaserTrackingFactory

    @Inject
    internal lateinit var alertDialogProvider: DialogHelper

    @Inject
    internal lateinit var snackBarProvider: RecordingSnackbar

    @Inject
    internal lateinit var localBroadcastManagerProvider: LocalBroadcastHelper

    @Inject
    internal lateinit var toastProvider: ToastFactory

    /**
     * Set by casting the host in onAttach and cleared in onDetach, so every call on it uses ?. and
     * is dropped while detached.
     */
    private var listener: SeriesListener? = null

    /**
     * Created in onViewCreated; before that it is null and the ?. calls on it do nothing.
     */
    private var seasonsAdapter: SeasonPagerAdapter? = null

    /**
     * Assigned only in onHubContentTypeSelected(MainComponent); reading it earlier throws because
     * it is lateinit.
     */
    lateinit var seriesComponent: SeriesComponent

    @StringRes
    override fun getTitleResId(): Int = R.string.playlist

    override fun getDrawerItem(): DrawerItem? = null

    override fun getTrackingObject(): TrackingObject? = null

    override fun isSearchEnabled(): Boolean = true

    @LayoutRes
    override fun getLayoutResId(): Int = R.layout.fragment_series

    override fun clear() {}

    private fun updateImageLayout() {
        // A positive series_image_height gives the image a fixed height with the tabs over its
        // lower edge; zero or less lets the image wrap its content with the tabs placed below it.
        val expectedImageHeight = resources.getDimensionPixelSize(R.dimen.series_image_height)
        val view = requireView()
        val layoutParams = if (expectedImageHeight > 0) {
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, expectedImageHeight)
        } else {
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        }
        val seriesImage: SimpleDraweeView = view.findViewById(ViewIds.seriesImage)
        seriesImage.layoutParams = layoutParams
        val imageHierarchy = seriesImage.hierarchy
        // When the image is cropped, the point at half the width and a third of the height stays
        // in view.
        imageHierarchy.setActualImageFocusPoint(PointF(0.5f, 0.333f))

        val constraints: ConstraintLayout = view.findViewById(ViewIds.seriesConstraintLayout)
        val set = ConstraintSet()
        // Cloning copies the current constraints, and clearing both TOP and BOTTOM of the tabs
        // before connecting one keeps a link from an earlier call from staying alongside the new
        // one.
        set.clone(constraints)
        set.clear(R.id.seriesSeasonsTabs, ConstraintSet.TOP)
        set.clear(R.id.seriesSeasonsTabs, ConstraintSet.BOTTOM)
        if (expectedImageHeight > 0) {
            // Example: a height of 200 px pins the tabs' bottom to the image's bottom, so the tabs
            // sit inside the image's last strip; with 0 the branch below links the tabs' top to
            // the image's bottom.
            set.connect(R.id.seriesSeasonsTabs, ConstraintSet.BOTTOM, R.id.seriesImage, ConstraintSet.BOTTOM)
        } else {
            set.connect(R.id.seriesSeasonsTabs, ConstraintSet.TOP, R.id.seriesImage, ConstraintSet.BOTTOM)
        }
        set.applyTo(constraints)
    }

    /**
     * Reattached only after the switch's checked state has been set in code, so only user toggles
     * reach toggleSeriesRecording.
     */
    private fun bindRecordingSwitch() {
        val view = requireView()
        val recordingSwitch: Switch = view.findViewById(ViewIds.seriesRecordingStateSwitch)
        recordingSwitch.setOnCheckedChangeListener { _, isChecked ->
            seriesPresenter.toggleSeriesRecording(isChecked)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The presenter gets this view before the adapter exists, so a showSeries call made at
        // once would find seasonsAdapter null and skip the seasons.
        seriesPresenter.setView(this)
        seasonsAdapter = SeasonPagerAdapter(childFragmentManager)
        val pager: ViewPager = view.findViewById(ViewIds.seriesSeasonsPager)
        pager.addOnPageChangeListener(this)
        pager.adapter = seasonsAdapter

        val tabs: TabLayout = view.findViewById(ViewIds.seriesSeasonsTabs)
        // The tabs take their titles and count from the pager's adapter, so the adapter is set on
        // the pager first.
        tabs.setupWithViewPager(pager)

        updateImageLayout()
    }

    override fun getPresenter(): PlaybackLifecycle = seriesPresenter

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host context does not implement
        // SeriesListener.
        listener = (context as SeriesListener)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Runs when the activity handles the change itself instead of being recreated, so the
        // height dimension is read again for the new configuration.
        updateImageLayout()
    }

    override fun onDestroyView() {
        super.onDestroyView()

        val pager: ViewPager = requireView().findViewById(ViewIds.seriesSeasonsPager)
        // The pager listener is removed and the presenter detached, so no page or state callbacks
        // reach views that are being destroyed.
        pager.removeOnPageChangeListener(this)

        seriesPresenter.detachView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * The options view enters edit mode once episodes have loaded; onEpisodesRequested switches it
     * to cancel mode.
     */
    override fun onEpisodesLoaded() {
        val optionsView: EditFilterAndSortView = requireView().findViewById(ViewIds.editSortAndFilterView)
        optionsView.enterEditMode()
    }

    /**
     * Shows how many recordings are now selected in the options view.
     */
    override fun onRecordingSelected(selected: Int) {
        val optionsView: EditFilterAndSortView =
            requireView().findViewById(ViewIds.editSortAndFilterView)
        optionsView.updateSelectionCount(selected)
    }

    /**
     * INVISIBLE keeps the header row's space, so the layout does not shift when the state is
     * hidden.
     */
    override fun hideRecordingState() {
        val view = requireView()
        val stateText: TextView = view.findViewById(ViewIds.seriesRecordingStateText)
        stateText.setVisibility(View.INVISIBLE)

        val stateIcon: TextView = view.findViewById(ViewIds.seriesRecordingStateIcon)
        stateIcon.setVisibility(View.INVISIBLE)

        val recordingSwitch: Switch = view.findViewById(ViewIds.seriesRecordingStateSwitch)
        recordingSwitch.setVisibility(View.INVISIBLE)
    }

    /**
     * Shows the disabled text with the icon removed from the layout (GONE) and the switch
     * unchecked.
     */
    override fun showRecordingDisabled() {
        val view = requireView()
        val recordingSwitch: Switch = view.findViewById(ViewIds.seriesRecordingStateSwitch)
        // Disable on checked changed listener temporarily to avoid click events triggered by just
        // changing checked state
        recordingSwitch.setOnCheckedChangeListener(null)

        val stateText: TextView = view.findViewById(ViewIds.seriesRecordingStateText)
        stateText.setText(R.string.series_recording_disabled)
        stateText.setVisibility(View.VISIBLE)
        recordingSwitch.setVisibility(View.VISIBLE)

        val stateIcon: TextView = view.findViewById(ViewIds.seriesRecordingStateIcon)
        stateIcon.setVisibility(View.GONE)

        // The listener was cleared above, so this does not call toggleSeriesRecording(false).
        recordingSwitch.isChecked = false

        bindRecordingSwitch()
    }

    /**
     * Same as showRecordingDisabled, but with the enabled text, a visible icon and the switch
     * checked.
     */
    override fun showRecordingEnabled() {
        val view = requireView()
        val recordingSwitch: Switch = view.findViewById(ViewIds.seriesRecordingStateSwitch)
        // Disable on checked changed listener temporarily to avoid click events triggered by just
        // changing checked state
        recordingSwitch.setOnCheckedChangeListener(null)

        val stateText: TextView = view.findViewById(ViewIds.seriesRecordingStateText)
        stateText.setText(R.string.series_recording_enabled)
        stateText.setVisibility(View.VISIBLE)
        recordingSwitch.setVisibility(View.VISIBLE)

        val stateIcon: TextView = view.findViewById(ViewIds.seriesRecordingStateIcon)
        stateIcon.setVisibility(View.VISIBLE)

        recordingSwitch.isChecked = true

        bindRecordingSwitch()
    }

    /**
     * Passes the presenter's toggle listener to the options view, which then reports edit, filter
     * and sort input to it.
     */
    override fun onToggleStateChanged(listener: OptionsView.ToggleStateListener?) {
        val optionsView: EditFilterAndSortView = requireView().findViewById(ViewIds.editSortAndFilterView)
        optionsView.setOnEditFilterAndSortListener(listener)
    }

    override fun onRefresh() {
        showToast(R.string.undelete_recording_failed)
    }

    override fun onSelectAll() {
        showToast(R.string.playlist_error)
    }

    override fun onSeriesStopConfirmed() {
        showToast(R.string.undelete_recording_success)
    }

    override fun onDeleteCancelled() {
        showToast(R.string.playlist_error)
    }

    override fun onSeriesStopCancelled() {
        showToast(R.string.series_recording_activated)
    }

    override fun onFilterChangedSignal() {
        // A filter change reloads the data through the presenter.
        seriesPresenter.refresh()
    }

    override fun onSortChanged() {
        showToast(R.string.playlist_too_large)
    }

    override fun onEpisodesRequested() {
        val optionsView: EditFilterAndSortView = requireView().findViewById(ViewIds.editSortAndFilterView)
        optionsView.enterCancelMode()
    }

    override fun onLoadNextPage() {
        // Collapses the app bar so the header image no longer takes up the screen.
        val bar: AppBarLayout = requireView().findViewById(ViewIds.appBarLayout)
        bar.setExpanded(false)
    }

    override fun onEmptyStateShown() {
        showToast(R.string.series_recording_canceled)
    }

    override fun onPositionSelected(@StringRes messageResId: Int) {
        // A message-only dialog; the OK button has a null listener, so it only dismisses the
        // dialog.
        val builder = alertDialogProvider.createBuilder()
        builder.setMessage(messageResId)
        builder.setPositiveButton(R.string.ok, null)
        builder.show()
    }

    override fun showFilterOptions(state: ListEditMode) {
        val optionsView: EditFilterAndSortView = requireView().findViewById(ViewIds.editSortAndFilterView)
        optionsView.setOptionsViewState(state)
    }

    override fun onPageSelected(position: Int) {
        // getOrNull gives null when the seasons are not set yet or the position is out of range,
        // and then nothing is tracked; with three seasons, position 3 tracks nothing.
        val viewState = seasonsAdapter?.seasons?.getOrNull(position)
        if (viewState != null) {
            trackingHelper.trackEventWithObjects(
                null,
                null,
                ContentTrackingObjects.seriesInfo,
                TrackingObjects.switchTab,
                viewState.seasonViewState.seasonName
            )
        }
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onHubContentTypeSelected(episodeViewState: EpisodeViewState) {
    }

    override fun showSeriesNotAvailable() {
        // Pops the back stack of the manager holding this fragment; when that manager is null,
        // nothing happens.
        fragmentManager?.popBackStack()
    }

    private fun showToast(@StringRes stringRes: Int) {
        toastProvider.show(stringRes, Toast.LENGTH_SHORT)
    }

    override fun onSeasonSelected(seasonNumber: Int) {
        // indexOfSeason reports a missing season as -1 and takeIf turns that into null, so an
        // unknown season changes nothing; with seasons 1, 2 and 4, season 4 moves the pager to
        // index 2.
        val selectedPosition = seasonsAdapter?.indexOfSeason(seasonNumber)?.takeIf { it != -1 }
        if (selectedPosition != null) {
            val seasonsPager: ViewPager = requireView().findViewById(ViewIds.seriesSeasonsPager)
            seasonsPager.currentItem = selectedPosition
            seasonsAdapter?.showDetails = true
        }
    }

    override fun onHubContentTypeSelected(fragmentComponent: MainComponent) {
        // A missing argument, or null arguments, makes the non-null cast throw; these keys must
        // match newInstance.
        val seriesId: Int = arguments?.get("SERIES_ID") as Int
        val channelId: String = arguments?.get("CHANNEL_ID") as String
        val recordingsOnly: Boolean = arguments?.get("RECORDINGS_ONLY") as Boolean
        val seriesPage = SeriesPage(seriesId, channelId, recordingsOnly)
        // Builds a series-scoped subcomponent for this page, and inject then fills every @Inject
        // field above.
        seriesComponent = fragmentComponent.plus(
            SeriesComponentFactory(seriesPage)
        )
        seriesComponent.inject(this)
    }

    override fun onTrackedProgramAction(programId: Long, cid: String, trackingReferenceLabel: TrackingObject) {
        listener?.onTrackedAction(programId, cid, trackingReferenceLabel)
    }

    override fun onPlayClick(channelIdentifier: Long, displayName: String, referenceLabel: TrackingObject) {
        seriesPresenter.trackCancelRecording(channelIdentifier, displayName, referenceLabel)
    }

    override fun onProgramClick(channelIdentifier: Long, referenceLabel: TrackingObject) {
        seriesPresenter.trackRecordingEvent(channelIdentifier, referenceLabel)
    }

    override fun onPendingAction(pendingAction: (() -> Unit)) {
        // The pending action runs only when the dialog's click listener fires, and the local
        // RECORDING_REMOVED broadcast is sent after the action has run.
        alertDialogProvider.showRemoveCurrentlyPlayingDialog(DialogInterface.OnClickListener { _, _ ->
            pendingAction.invoke()
            localBroadcastManagerProvider.sendBroadcast(Intent("com.lanvonex.player.action.RECORDING_REMOVED"))
        })
    }

    override fun showSeries(seriesViewState: SeriesViewState) {
        // A null title is sent to the host as an empty string, while the title view below gets the
        // value as it is.
        listener?.onMessage(seriesViewState.title ?: "")
        val view = requireView()
        val seriesImage: SimpleDraweeView = view.findViewById(ViewIds.seriesImage)
        seriesImage.setImageURI(seriesViewState.imageUri)

        val channelLogo: SimpleDraweeView = view.findViewById(ViewIds.seriesChannelLogo)
        channelLogo.setImageURI(seriesViewState.channelLogoUri)

        val title: TextView = view.findViewById(ViewIds.seriesRecordingTitle)
        title.text = seriesViewState.title

        // Handing over the season states refills the pager and, through setupWithViewPager, the
        // tabs.
        seasonsAdapter?.setSeasons(seriesViewState.seasonViewStates)
    }

    override fun onTeaserEvent(status: String?, errorCode: Long, teaserId: String) {
        // The snackbar text is formatted with status, and its click asks the presenter to undelete
        // the recording with this teaserId.
        snackBarProvider.showFormattedMessage(
            R.string.undelete_recording_hint,
            status,
            View.OnClickListener { seriesPresenter.undeleteRecording(teaserId) }
        )
    }

    override fun loadPage(numberOfEpisodes: Int, seasonTitle: String) {
        // Only BUTTON_POSITIVE records the whole series; any other button closes the dialog and
        // does nothing else.
        alertDialogProvider.showSeriesRecordingDialog(numberOfEpisodes, seasonTitle, DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                seriesPresenter.recordWholeSeries()
            }
        })
    }

    override fun showEpisodeBottomSheet(episodeViewState: EpisodeViewState, actions: List<RecordingAction>) {
        // Uses the activity's fragment manager, and returns without showing anything when the
        // fragment has no activity.
        val fragmentManager = activity?.supportFragmentManager ?: return
        val transaction = fragmentManager.beginTransaction()
        // An earlier sheet with the same tag is removed in its own committed transaction before
        // the new sheet is shown.
        val sheet = fragmentManager.findFragmentByTag(
            RecordingBottomSheetFragment.TAG
        )
        if (sheet != null) {
            transaction.remove(sheet)
        }

        transaction.commit()
        val bottomSheet = RecordingBottomSheetFragment.create(actions)
        // With this fragment as the sheet's listener, the chosen action comes back through
        // onEpisodeActionSelected.
        bottomSheet.setListener(this)
        bottomSheet.showSheet(
            fragmentManager,
            EpisodeBottomSheetData(
                episodeViewState,
                ContentTrackingObjects.seriesInfo.identifier
            )
        )
    }

    override fun onRecordingStateClick(episodeViewState: EpisodeViewState, recordingState: RecordingState) {
        seriesPresenter.showRecordingOptions(episodeViewState, recordingState)
    }

    override fun onRecordingRequested(channelIdentifier: Long, displayName: String, programTitle: String) {
        // Goes through onPlayClick with the seriesInfo label, so it ends in trackCancelRecording.
        onPlayClick(channelIdentifier, displayName, ContentTrackingObjects.seriesInfo)
    }

    override fun trackId(identifier: Long, referenceLabel: TrackingObject) {
        // Goes to the host only while attached.
        listener?.trackId(identifier, referenceLabel)
    }

    override fun onEpisodeActionSelected(bottomSheetActionItem: RecordingAction, episodeBottomSheetData: EpisodeBottomSheetData) {
        seriesPresenter.onBottomSheetAction(bottomSheetActionItem, episodeBottomSheetData)
    }

    /**
     * The qualified super call states that BaseDrawerFragment's body runs for these lifecycle
     * methods, which Kotlin requires when more than one supertype provides one.
     */
    override fun onResume() = super<BaseDrawerFragment>.onResume()

    override fun onPause() = super<BaseDrawerFragment>.onPause()

    override fun onStop() = super<BaseDrawerFragment>.onStop()

    override fun onDestroy() = super<BaseDrawerFragment>.onDestroy()

    // The remaining presenter and season-page callbacks. The toasts follow the hub screens
    // (DrillDownFragment2) for the same presenter calls.
    override fun onDeselectAll() = showToast(R.string.local_recordings_stop_recording_failed)

    override fun onDeleteConfirmed() = showToast(R.string.local_recordings_stop_recording)

    override fun onDeleteRequested() = showToast(R.string.playlist_error)

    override fun onSeriesStopRequested() = showToast(R.string.added_to_playlist)

    /**
     * Unlike the other messages here, this toast uses the long duration.
     */
    override fun onFilterChanged() {
        toastProvider.show(R.string.playlist_too_large, Toast.LENGTH_LONG)
    }

    /**
     * A season page that cannot be loaded (450) closes the series screen like the header does.
     */
    override fun onDetachSignal() = showSeriesNotAvailable()

    /**
     * The series presenter reports a recording limit through loadPage; this hub form of it asks
     * the same question.
     */
    override fun onRecordingEvent(recordingEvent: Int, publicId: String, teaserId: Long, trackingReferenceLabel: String) =
        loadPage(recordingEvent, publicId)

    // The header has no loading, error or empty state of its own; the season pages show theirs.
    override fun showLoading() {}

    override fun hideLoading() {}

    override fun showError() {}

    override fun showEmpty() {}

    /**
     * The host contract; trackId and onMessage, called in this fragment, come from the two
     * inherited interfaces.
     */
    interface SeriesListener : IdTrackingListener, StringCallback {

        /**
         * Called from onTrackedProgramAction, with the program id passed as the first argument.
         */
        fun onTrackedAction(
            channelIdentifier: Long,
            displayName: String,
            referenceLabel: TrackingObject
        )
    }
}
