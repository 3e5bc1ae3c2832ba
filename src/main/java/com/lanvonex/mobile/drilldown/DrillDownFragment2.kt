/*
 * Shows one hub content item as a grid inside a child HubContentFragment and acts as the
 * go-between for that grid, an injected ProgramRecordingPresenter and the host activity. Teaser
 * taps go to the presenter, which calls back the show methods here to open a
 * RecordingBottomSheetFragment; a choice made in the sheet returns through the BottomSheetListener
 * methods to the presenter or to the host. Tracking, navigation and playback events are passed on
 * to the host as a DrillDownListener. Order matters: injection through onHubContentTypeSelected
 * fills the fields, onCreate adds the grid, onViewCreated binds the presenter and onDestroyView
 * unbinds it.
 */
package com.lanvonex.mobile.drilldown

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.annotation.StringRes
import app.di.component.MainComponent
import app.details.PlaybackTracker
import app.adstate.HubPage
import app.adstate.HubTrackingListener
import app.di.provider.SeasonActionListener
import app.collection.action.CollectionAction
import hub.teasercollection.TeaserCollectionView
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.recording.series.RecordingState
import app.stream.RowLayout
import app.stream.TeaserTrackingFactory
import app.util2.DialogHelper
import app.util2.RecordingSnackbar
import app.util2.ToastFactory
import com.mnet.player.R
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.hubcontent.HubContentLayout
import com.lanvonex.core.component.hub.vod.details.SeriesDetailsNavigator
import com.lanvonex.core.component.hub.vod.b.VodActionListener
import com.lanvonex.core.model.AvodBottomSheetData
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.BottomSheetData
import com.lanvonex.core.model.EditorialBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.mobile.components.common.bottomsheet.BottomSheetListener
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetFragment
import com.lanvonex.mobile.hubcontent.HubContentFragment
import com.lanvonex.mobile.tracking.ActionTrackingListener
import com.lanvonex.mobile.tracking.AvodVideoTrackingListener
import com.lanvonex.mobile.tracking.IdTrackingListener
import com.lanvonex.mobile.tracking.ItemTrackingListener
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.fragments.StringCallback
import com.lanvonex.mobile.models.DrawerItem
import javax.inject.Inject

class DrillDownFragment2 : BaseDrawerFragment(), OfflineRecordingHandler, HubContentFragment.Listener, BottomSheetListener {
    /**
     * Gets this fragment as its view in onViewCreated and loses it in onDestroyView; reading any
     * lateinit field here before injection throws UninitializedPropertyAccessException.
     */
    @Inject lateinit var drillDownPresenter: ProgramRecordingPresenter
    @Inject lateinit var trackingLabelFactory: TeaserTrackingFactory
    @Inject lateinit var trackingHelper: AnalyticsTracker
    @Inject lateinit var alertDialogProvider: DialogHelper
    @Inject lateinit var snackBarProvider: RecordingSnackbar
    @Inject lateinit var toastProvider: ToastFactory

    override fun getLayoutResId(): Int = R.layout.fragment_drill_down2

    override fun getTitleResId(): Int = -1
    override fun isSearchEnabled(): Boolean = true
    override fun getDrawerItem(): DrawerItem = DrawerItem.NONE
    /**
     * The host context, set in onAttach and cleared in onDetach; every forward uses ?. so events
     * that arrive while detached are dropped quietly.
     */
    private var listener: DrillDownListener? = null
    /**
     * Read from the arguments in onCreate and used only for the content id in screen tracking; it
     * stays null when the fragment has no arguments.
     */
    private var hubContent: HubContent? = null
    /**
     * The most recent sheet this fragment opened; it is dismissed before a choice is handled and
     * is not reset to null afterwards.
     */
    private var bottomSheetDialog: RecordingBottomSheetFragment? = null

    /**
     * Each recording-list callback below only shows a fixed toast; onFilterChanged is the one that
     * uses the long duration, the rest take the short default.
     */
    override fun onRefresh() = showToast(R.string.undelete_recording_failed)
    override fun onSelectAll() = showToast(R.string.playlist_error)
    override fun onDeselectAll() = showToast(R.string.local_recordings_stop_recording_failed)
    override fun onDeleteRequested() = showToast(R.string.playlist_error)
    override fun onDeleteConfirmed() = showToast(R.string.local_recordings_stop_recording)
    override fun onDeleteCancelled() = showToast(R.string.playlist_error)
    override fun onSeriesStopRequested() = showToast(R.string.added_to_playlist)
    override fun onSeriesStopConfirmed() = showToast(R.string.undelete_recording_success)
    override fun onSeriesStopCancelled() = showToast(R.string.series_recording_activated)
    override fun onSortChanged() = showToast(R.string.playlist_too_large)
    override fun onFilterChanged() = showToast(R.string.playlist_too_large, Toast.LENGTH_LONG)
    override fun onEmptyStateShown() = showToast(R.string.series_recording_canceled)
    override fun onItemSelected(subNavigationId: String) {}

    override fun onDismiss() {}
    override fun onRetry() {}
    /**
     * The new title goes to the host as a plain message through StringCallback.
     */
    override fun onTitleChanged(title: String) {
        listener?.onMessage(title)
    }

    override fun getTrackingObject(): TrackingObject = Tracking.Screen.drilldown

    /**
     * This screen's tracking object, used as the origin label of sheet and playback events.
     */
    private val screenName: TrackingObject
        get() = getTrackingObject()

    override fun onContentClicked(hubContent: HubContent, originInfo: TrackingObject) {
        listener?.onContentClicked(hubContent, originInfo)
    }

    /**
     * Leaves the screen as soon as the collection view reports ready; with no fragment manager, as
     * when detached, nothing is popped.
     */
    override fun onViewReady(teaserCollectionView: TeaserCollectionView) {
        fragmentManager?.popBackStack()
    }

    /**
     * A collection the server doesn't give (a link's unknown one): the app's error message, and the screen closes as
     * it closes on a collection without teasers.
     */
    override fun onLoadError() {
        showToast(R.string.unknown_error)
        fragmentManager?.popBackStack()
    }

    override fun onPageClicked(hubPage: HubPage, originInfo: TrackingObject) {
        drillDownPresenter.showHubPage(hubPage, originInfo)
    }

    /**
     * Finds the grid by its tag; if it isn't added yet or is another type, the as? cast gives null
     * and the call does nothing.
     */
    override fun clear() {
        (childFragmentManager.findFragmentByTag(HUB_FRAGMENT_TAG) as? HubContentFragment)?.clear()
    }

    /**
     * A one-off dialog whose OK button has a null listener, so it only closes the dialog.
     */
    override fun onPositionSelected(textResId: Int) {
        val builder = alertDialogProvider.createBuilder()
        builder.setMessage(textResId)
        builder.setPositiveButton(R.string.ok, null)
        builder.show()
    }

    /**
     * The layout argument is ignored, so the label depends only on the collection id and the
     * position.
     */
    override fun createTrackingObject(position: Int, teaserCollectionId: String, collectionLayout: RowLayout) = trackingLabelFactory.createTeaserTracking(teaserCollectionId, position)

    override fun onProgramTeaserSelected(programTeaser: ProgramTeaser) {}
    /**
     * The recording state travels with the teaser to the presenter; the one-argument overload
     * above is empty, so only this one leads to a sheet.
     */
    override fun onProgramTeaserSelectedWithState(programTeaser: ProgramTeaser, recordingViewState: RecordingState) {
        drillDownPresenter.showProgramTeaser(programTeaser, recordingViewState)
    }

    override fun showMessage(channelTitle: String) {}

    override fun onPendingAction(avodTeaser: AvodTeaser) {
        drillDownPresenter.showAvodTeaser(avodTeaser)
    }

    override fun onEditorialPageTeaserSelected(editorialPageTeaser: EditorialPageTeaser) {
        drillDownPresenter.showEditorialPageTeaser(editorialPageTeaser)
    }

    override fun onPageTracked(hubPage: HubPage, originInfo: Tracking.TrackingObject) {
        listener?.onPageClicked(hubPage, originInfo)
    }

    /**
     * Defaults to the short duration; only onFilterChanged asks for the long one.
     */
    private fun showToast(@StringRes messageRes: Int, length: Int = Toast.LENGTH_SHORT) {
        toastProvider.show(messageRes, length)
    }

    override fun onCollectionAction(teaserAction: CollectionAction, originInfo: TrackingObject) {
        drillDownPresenter.onTeaserAction(teaserAction, originInfo)
    }

    override fun showRecordingStatus(id: Long, originInfo: TrackingObject) {
        listener?.trackId(id, originInfo)
    }

    override fun showTeaserAction(cid: String, originInfo: TrackingObject) {
        listener?.trackAction(cid, originInfo)
    }

    override fun showRecordingStatusWithLabel(position: Long, cid: String?, originInfo: TrackingObject) {
        listener?.trackItem(position, cid, originInfo)
    }

    fun trackAvodVideo(avodVideo: AvodVideo, originInfo: TrackingObject) {
        listener?.trackAvodVideo(avodVideo, originInfo)
    }

    override fun trackAvodVideoIfPresent(avodVideo: AvodVideo?, trackingObject: TrackingObject?) {
        listener?.trackAvodVideoIfPresent(avodVideo, trackingObject)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException if the host doesn't implement DrillDownListener, so
        // every host activity must.
        listener = context as DrillDownListener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments come from newInstance; if the key is missing, casting null to HubContent
        // throws, and with no arguments at all no grid is added.
        arguments?.apply {
            HubContentFragment.newInstance((get(HUB_CONTENT_VIEW_STATE) as HubContent).also { hubContent = it }, HubContentLayout.GRID)
                    .let { showChildFragment(R.id.root, it, HUB_FRAGMENT_TAG) }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Paired with setView in onViewCreated, so the presenter stops calling back into a
        // fragment whose view is gone.
        drillDownPresenter.detachView()
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // The content id is null when hubContent was never set in onCreate.
        trackingHelper.trackScreen(Tracking.Screen.drilldown, hubContent?.contentId)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        drillDownPresenter.setView(this)
    }

    override fun onHubContentTypeSelected(fragmentComponent: MainComponent) {
        // Fills all @Inject fields; it has to run before onViewCreated and onStart read the
        // presenter and the tracker.
        fragmentComponent.inject(this)
    }

    // RecordingsActionListener (through the teaser view) has empty lifecycle defaults; the
    // fragment's own win.
    override fun onResume() = super<BaseDrawerFragment>.onResume()

    override fun onPause() = super<BaseDrawerFragment>.onPause()

    override fun onStop() = super<BaseDrawerFragment>.onStop()

    override fun onDestroy() = super<BaseDrawerFragment>.onDestroy()

    /**
     * Uses the activity's fragment manager, so the sheet outlives this fragment's child manager;
     * with no activity nothing is shown. Any sheet already under the tag is removed first in its
     * own committed transaction, so two sheets are never stacked. The new sheet reports back here
     * through setListener.
     */
    private fun showBottomSheet(bottomSheetData: BottomSheetData, bottomSheetActions: List<RecordingState.RecordingAction>) {
        activity?.supportFragmentManager?.let { fragmentManager ->
            fragmentManager.beginTransaction().let { transaction ->
                fragmentManager.findFragmentByTag(RecordingBottomSheetFragment.TAG)?.let { transaction.remove(it) }
                transaction.commit()
            }
            bottomSheetDialog = RecordingBottomSheetFragment.create(bottomSheetActions)
            bottomSheetDialog?.setListener(this)
            bottomSheetDialog?.showSheet(fragmentManager, bottomSheetData)
        }
    }

    override fun showProgramTeaserItems(programTeaser: ProgramTeaser, bottomSheetActionItemList: List<RecordingState.RecordingAction>) {
        // Program sheets carry this screen's identifier as their origin, as do AVOD sheets through
        // screenName, which returns the same tracking object.
        showBottomSheet(ProgramBottomSheetData(programTeaser, getTrackingObject().identifier), bottomSheetActionItemList)
    }

    override fun showEditorialTeaserItem(editorialPageTeaser: EditorialPageTeaser) {
        // Editorial and AVOD sheets get an empty action list, so they offer no recording actions.
        showBottomSheet(EditorialBottomSheetData(editorialPageTeaser), emptyList())
    }

    override fun showAvodTeaserItem(avodTeaser: AvodTeaser) {
        showBottomSheet(AvodBottomSheetData(avodTeaser, screenName.identifier), emptyList())
    }

    override fun showAvodVideo(avodVideo: AvodVideo, originInfo: TrackingObject) {
        listener?.trackAvodVideoIfPresent(avodVideo, originInfo)
    }

    override fun showVodMovie(vodMovie: VodMovie, vodStatus: VodStatus?, term: Term?, origin: TrackingObject) {
        // The movie, its status, term and origin are wrapped into watch-intent parameters and the
        // host decides what to play.
        listener?.onWatchIntent(VodMovieWatchIntentParams(vodMovie, vodStatus, term, origin, -1))
    }

    override fun onAction(vodMovie: VodMovie) {
        listener?.onAction(vodMovie)
    }

    /**
     * The sheet is closed before tracking, and the origin is always this screen, not the tap's
     * origin.
     */
    override fun onAvodVideoSelected(avodVideo: AvodVideo) {
        bottomSheetDialog?.dismiss()
        trackAvodVideo(avodVideo, screenName)
    }

    override fun onOpenVodSeriesDetails(vodSeries: VodSeries, origin: String?) {
        listener?.onOpenVodSeriesDetails(vodSeries, origin)
    }

    /**
     * A recording request from the sheet becomes a playback-tracking event for the host rather
     * than going to the presenter.
     */
    override fun onRecordingRequested(id: Long, cid: String, teaserId: String) {
        bottomSheetDialog?.dismiss()
        trackPlayback(id, cid, teaserId, screenName)
    }

    override fun onProgramActionSelected(bottomSheetActionItem: RecordingState.RecordingAction, programBottomSheetData: ProgramBottomSheetData) {
        bottomSheetDialog?.dismiss()
        // The sheet is closed first; the presenter then handles the chosen action together with
        // the program data it was built from.
        drillDownPresenter.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData)
    }

    override fun trackPlayback(id: Long, cid: String, teaserId: String, originInfo: TrackingObject) {
        listener?.trackPlayback(id, cid, teaserId, originInfo)
    }

    override fun onSeasonClick(id: Int, cid: String, episodes: Boolean, originInfo: TrackingObject) {
        listener?.onSeasonClick(id, cid, episodes, originInfo)
    }

    override fun onRecordingEvent(@StringRes messageId: Int, title: String, cid: Long, trackingReferenceLabel: String) {
        // Only the positive button starts the series recording through the presenter; any other
        // button just closes the dialog.
        alertDialogProvider.showSeriesRecordingDialog(messageId, title, DialogInterface.OnClickListener { _, which ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                drillDownPresenter.recordSeries(cid, title, true, trackingReferenceLabel)
            }
        })
    }

    override fun onTeaserEvent(title: String?, id: Long, teaserId: String) {
        // The hint is formatted with the title, and tapping the snackbar action asks the presenter
        // to restore the recording by teaser id.
        snackBarProvider.showFormattedMessage(R.string.undelete_recording_hint, title, View.OnClickListener { drillDownPresenter.unDeleteRecording(teaserId) })
    }

    companion object {
        /**
         * Lets clear() find the grid child that onCreate added under this tag.
         */
        private const val HUB_FRAGMENT_TAG = "HubContentFragmentTag"
        /**
         * Argument key shared by newInstance, which writes it, and onCreate, which reads it.
         */
        private const val HUB_CONTENT_VIEW_STATE = "HUB_CONTENT_VIEW_STATE"

        @JvmStatic
        fun newInstance(hubContent: HubContent): DrillDownFragment2 = DrillDownFragment2().apply { arguments = Bundle().apply { putParcelable(HUB_CONTENT_VIEW_STATE, hubContent) } }
    }

    /**
     * What a host activity must implement: the tracking, navigation and callback interfaces this
     * fragment forwards to, plus onWatchIntent, which showVodMovie uses.
     */
    interface DrillDownListener : PlaybackTracker, SeasonActionListener, VodActionListener, SeriesDetailsNavigator, IdTrackingListener, ActionTrackingListener, ItemTrackingListener, AvodVideoTrackingListener, StringCallback, HubTrackingListener {
        fun onWatchIntent(params: WatchIntentParams)
    }
}
