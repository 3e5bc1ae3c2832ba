/*
 * Shows one hub page inside the drawer screen in one of two modes: a vertical list of rows fed to
 * a HubAdapter, or a single HubContentFragment child. The page identity travels in the argument
 * bundle from newInstance, is rebuilt into a HubPage by readHubArguments, and is then used to
 * build the HubComponent that injects every field. Because of that,
 * onHubContentTypeSelected(MainComponent) has to run before onCreate and onViewCreated use the
 * injected members or hub. The HubPagePresenter pushes results in through the HubPageView methods.
 * Row, sub menu, content and bottom sheet events either go back to the presenter or are forwarded
 * to the host through HubFragmentListener.
 */
package com.lanvonex.mobile.features.hub

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.AppSettings
import app.base.PlaybackLifecycle
import app.di.component.MainComponent
import app.ads.HighlightsAd
import app.details.PlaybackTracker
import app.adstate.AdScreenViewState
import app.adstate.GenericHubPage
import app.adstate.HighlightsHub
import app.adstate.HubPage
import app.adstate.HubPagePresenter
import app.adstate.HubPageView
import app.adstate.HubTrackingListener
import app.hub.emptystate.EmptyStateAction
import app.di.provider.SeasonActionListener
import app.collection.action.CollectionAction
import hub.teasercollection.TeaserCollectionView
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.recording.series.RecordingState
import app.prefs.SessionStore
import app.schedulers.Schedulers
import app.stream.RowLayout
import app.stream.TeaserTrackingFactory
import app.util2.DialogHelper
import app.util2.LocalBroadcastHelper
import app.util2.RecordingSnackbar
import app.util2.ToastFactory
import com.mnet.player.R
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.hubcontent.HubContentLayout
import com.lanvonex.core.component.hub.item.AdViewState
import com.lanvonex.core.component.hub.item.HubItemViewHolder
import com.lanvonex.core.component.hub.item.HubItemViewState
import com.lanvonex.core.component.hub.vod.details.SeriesDetailsNavigator
import com.lanvonex.core.component.hub.vod.b.VodActionListener
import com.lanvonex.core.component.recording.recordingnumber.RecordingNumberPresenter
import com.lanvonex.core.component.recording.recordingnumber.RecordingNumberView
import com.lanvonex.core.model.AvodBottomSheetData
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.BottomSheetData
import com.lanvonex.core.model.EditorialBottomSheetData
import com.lanvonex.core.model.ProgramBottomSheetData
import com.lanvonex.core.model.SessionInfo
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams
import com.lanvonex.core.model.watchintent.WatchIntentParams
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.Tracking
import com.lanvonex.mobile.components.common.bottomsheet.BottomSheetListener
import com.lanvonex.mobile.components.common.bottomsheet.RecordingBottomSheetFragment
import com.lanvonex.mobile.components.hub.toggle.ToggleSwitchViewSelectionListener
import com.lanvonex.mobile.hub.HubAdapter
import com.lanvonex.mobile.hub.HubComponent
import com.lanvonex.mobile.hub.HubModule
import com.lanvonex.mobile.hub.HubViewHolderFactory
import com.lanvonex.mobile.hub.carousel.CarouselViewHolder
import com.lanvonex.mobile.hubcontent.HubContentFragment
import com.lanvonex.mobile.marquee.HubMarqueeViewHolder
import com.lanvonex.mobile.hub.submenu.HubSubMenuFragment
import com.lanvonex.mobile.tracking.ActionTrackingListener
import com.lanvonex.mobile.tracking.AvodVideoTrackingListener
import com.lanvonex.mobile.tracking.IdTrackingListener
import com.lanvonex.mobile.tracking.ItemTrackingListener
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.fragments.StringCallback
import com.lanvonex.mobile.models.DrawerItem
import io.reactivex.disposables.Disposable
import javax.inject.Inject

class HubFragment2 : BaseDrawerFragment(), HubPageView, ToggleSwitchViewSelectionListener,
    BottomSheetListener, CarouselViewHolder.CarouselListener, HubSubMenuFragment.Listener, HubContentFragment.Listener,
    HubMarqueeViewHolder.MarqueeListener {

    /**
     * Contract the hosting activity must implement. onAttach casts the context to it, so a host
     * that does not implement it fails with a ClassCastException on attach. Navigation, tracking
     * and watch intents leave the fragment only through this interface.
     */
    interface HubFragmentListener : PlaybackTracker, SeasonActionListener, HubTrackingListener,
        IdTrackingListener, ActionTrackingListener, ItemTrackingListener,
        AvodVideoTrackingListener, StringCallback, VodActionListener, SeriesDetailsNavigator {
        fun startWatchIntent(params: WatchIntentParams)

        fun openHubItemPage(action: EmptyStateAction)
    }

    companion object {
        @JvmStatic
        fun newInstance(hub: HubPage): HubFragment2 {
            val fragment = HubFragment2()
            val bundle = Bundle()
            bundle.putInt("HUB_TYPE", hub.index)
            bundle.putString("HUB_PAGE_ID", hub.pageId)
            bundle.putString("HUB_TITLE", hub.title)
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Host activity, set in onAttach and cleared in onDetach. Every forward uses ?., so calls made
     * while detached are dropped without effect.
     */
    var listener: HubFragmentListener? = null
        private set
    /**
     * Assigned by readHubArguments and replaced in onHubPageSelected. It is lateinit, so reading
     * it before onHubContentTypeSelected(MainComponent) has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var hub: HubPage
    /**
     * Session subscription opened in onStart and disposed in onStop, so it only updates the
     * presenter while the fragment is started.
     */
    private var disposable: Disposable? = null

    /**
     * Built from the parent component plus a HubModule for the current hub, so the objects it
     * injects are created for this page.
     */
    lateinit var hubComponent: HubComponent
    /**
     * Created once in onCreate and kept across view recreation. onViewCreated attaches it to the
     * RecyclerView and onDestroyView detaches it again.
     */
    private lateinit var hubAdapter: HubAdapter

    @Inject
    lateinit var hubPresenter: HubPagePresenter

    @Inject
    lateinit var hubItemViewHolderFactory: HubViewHolderFactory

    @Inject
    lateinit var recordingNumberViewPresenter: RecordingNumberPresenter

    @Inject
    lateinit var alertDialogProvider: DialogHelper

    @Inject
    lateinit var snackBarProvider: RecordingSnackbar

    @Inject
    lateinit var appPrefs: AppSettings

    @Inject
    lateinit var sessionPrefs: SessionStore

    @Inject
    lateinit var trackingHelper: AnalyticsTracker

    @Inject
    lateinit var trackingLabelFactory: TeaserTrackingFactory

    @Inject
    lateinit var localBroadcastManagerProvider: LocalBroadcastHelper

    @Inject
    lateinit var toastProvider: ToastFactory

    override fun getLayoutResId(): Int {
        return R.layout.fragment_hub2
    }

    override fun getDrawerItem(): DrawerItem {
        // Maps the HUB_TYPE argument written by newInstance to the drawer entry to mark. Index 3
        // has no entry and falls to NONE, as do null arguments. Arguments without the key read as
        // the getInt default 0 and give HIGHLIGHTS.
        return when (arguments?.getInt("HUB_TYPE")) {
            0 -> DrawerItem.HIGHLIGHTS
            2 -> DrawerItem.ON_DEMAND
            1 -> DrawerItem.HUBTYPE_RECORDINGS
            4 -> DrawerItem.VOD
            else -> DrawerItem.NONE
        }
    }

    override fun isSearchEnabled(): Boolean {
        // Search is offered only for hub index 3. Without arguments the answer is false rather
        // than a test of the getInt default 0.
        val bundle = arguments ?: return false
        return bundle.getInt("HUB_TYPE") == 3
    }

    override fun isToolbarEnabled(): Boolean {
        return true
    }

    override fun onTeaserEvent(teaserTitle: String?, teaserTermId: Long, teaserId: String) {
        // Offers an undo: the snackbar's click listener asks the presenter to undelete the
        // recording by its teaserId.
        snackBarProvider
            .showFormattedMessage(R.string.undelete_recording_hint, teaserTitle,
                View.OnClickListener { hubPresenter.unDeleteRecording(teaserId) })
    }

    /**
     * Records the request as playback tracking under the page's own label. getScreenTrackingLabel
     * therefore requires hub.tracking to be set.
     */
    override fun onRecordingRequested(
        teaserTermId: Long,
        cid: String,
        teaserId: String
    ) = trackPlayback(teaserTermId, cid, teaserId, getScreenTrackingLabel())

    override fun onEditorialPageTeaserSelected(editorialPageTeaser: EditorialPageTeaser) =
        hubPresenter.showEditorialPageTeaser(editorialPageTeaser)

    /**
     * Forwards the chosen layout to the content fragment found under the shared tag. In list mode
     * no such fragment exists, the as? cast yields null and nothing happens.
     */
    override fun onModeSelected(type: HubContentLayout) {
        (childFragmentManager.findFragmentByTag("HubContentFragmentTag") as? HubContentFragment)?.setViewType(type)
    }

    /**
     * Uses the same tag lookup as onModeSelected, so it clears only a content fragment that is
     * currently added.
     */
    override fun clear() {
        (childFragmentManager.findFragmentByTag("HubContentFragmentTag") as? HubContentFragment)?.clear()
    }

    override fun onHubPageSelected(hubPage: HubPage) {
        // As HubFragment does, a page of type 3 (a link's, opened by its id alone) shows the title the server gives it.
        if (hub is GenericHubPage) {
            // The replacement keeps the current page id and takes the new title, falling back to
            // an empty string when none is given. The title goes to the host right away rather
            // than waiting for onResume.
            hub = GenericHubPage(hub.pageId, hubPage.title ?: "")
            listener?.onMessage(hub.title)
        }
        // Runs for every page type, after any title swap, so the presenter always receives the
        // selected page.
        hubPresenter.showHubPage(hubPage)
    }

    /**
     * A page the server doesn't give (a link's unknown one): the app's error message, and the screen closes, as the
     * drill-down closes.
     */
    override fun onPageError() {
        showToast(R.string.unknown_error)
        fragmentManager?.popBackStack()
    }

    override fun onOpenVodSeriesDetails(vodSeries: VodSeries, trackingTitle: String?) {
        listener?.onOpenVodSeriesDetails(vodSeries, trackingTitle)
    }

    override fun onSeasonClick(
        termId: Int,
        cid: String,
        isLocked: Boolean,
        trackingReferenceLabel: Tracking.TrackingObject
    ) {
        listener?.onSeasonClick(termId, cid, isLocked, trackingReferenceLabel)
    }

    override fun onAction(vodMovie: VodMovie) {
        listener?.onAction(vodMovie)
    }

    override fun trackPlayback(teaserTermId: Long, cid: String, teaserId: String, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.trackPlayback(teaserTermId, cid, teaserId, trackingReferenceLabel)
    }

    override fun trackAvodVideoIfPresent(avodVideo: AvodVideo?, trackingReferenceLabel: Tracking.TrackingObject?) {
        listener?.trackAvodVideoIfPresent(avodVideo, trackingReferenceLabel)
    }

    override fun showAvodVideo(avodVideo: AvodVideo, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.trackAvodVideo(avodVideo, trackingReferenceLabel)
    }

    /**
     * Builds a row label from this page's id, the row's collection id and layout, the row's
     * position among non-ad items (-1 when the collection is not in the list) and the item id.
     */
    override fun createTrackingObject(id: Int, teaserCollectionId: String, collectionLayout: RowLayout): Tracking.TrackingObject {
        return trackingLabelFactory.createRowTracking(hub.pageId, teaserCollectionId, collectionLayout, indexOfHubItem(teaserCollectionId), id)
    }

    override fun showRecordingStatus(teaserId: Long, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.trackId(teaserId, trackingReferenceLabel)
    }

    override fun showTeaserAction(cid: String, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.trackAction(cid, trackingReferenceLabel)
    }

    override fun showRecordingStatusWithLabel(teaserId: Long, teaserCid: String?, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.trackItem(teaserId, teaserCid, trackingReferenceLabel)
    }

    override fun showVodMovie(vodMovie: VodMovie, status: VodStatus?, term: Term?, trackingReferenceLabel: Tracking.TrackingObject) {
        // Bundles the movie, its status, term and label into watch intent parameters and leaves
        // starting playback to the host.
        listener?.startWatchIntent(
            VodMovieWatchIntentParams(
                vodMovie,
                status,
                term,
                trackingReferenceLabel,
                -1
            )
        )
    }

    override fun showProgramTeaserItems(programTeaser: ProgramTeaser, bottomSheetActionItemList: List<RecordingState.RecordingAction>) {
        // Program teasers bring the presenter's recording actions into the sheet. The identifier
        // of the page's tracking label travels with the sheet data.
        showBottomSheet(ProgramBottomSheetData(programTeaser, getScreenTrackingLabel().identifier), bottomSheetActionItemList)
    }

    override fun showAvodTeaserItem(avodTeaser: AvodTeaser) {
        val screenTrackingLabel = getScreenTrackingLabel()
        // AVOD and editorial sheets get an empty action list, so they offer no recording actions.
        showBottomSheet(AvodBottomSheetData(avodTeaser, screenTrackingLabel.identifier), emptyList())
    }

    override fun showEditorialTeaserItem(editorialPageTeaser: EditorialPageTeaser) {
        showBottomSheet(EditorialBottomSheetData(editorialPageTeaser), emptyList())
    }

    override fun showHubItems(hubItemViewStates: List<HubItemViewState>) {
        // Switching to list mode first removes any content fragment left over from showHubContent,
        // so the content view and the row list are not shown together.
        val fragment = childFragmentManager.findFragmentByTag("HubContentFragmentTag")
        if (fragment != null) {
            childFragmentManager.beginTransaction().apply {
                remove(fragment)
                commit()
            }
        }
        // The carousel is made visible again because showHubContent sets it to GONE.
        hubAdapter.submitList(hubItemViewStates)
        val carouselView = view!!.findViewById<RecyclerView>(R.id.carouselsView)
        carouselView.visibility = View.VISIBLE
        // As for hub content, the empty state waits until a row reports that it has no teasers (onViewReady).
        hideEmptyState()
    }

    override fun showHubContent(hubContent: HubContent) {
        val carouselView = view!!.findViewById<RecyclerView>(R.id.carouselsView)
        // Content mode mirrors showHubItems. The row list and the empty state are hidden, and a
        // new content fragment goes into its container under the tag the other lookups use. That
        // fragment is created with the layout stored in AppSettings.
        carouselView.visibility = View.GONE
        hideEmptyState()
        val viewType = appPrefs.selectedHubViewType
        showChildFragment(
            R.id.hubContentContainer,
            HubContentFragment.newInstance(hubContent, viewType),
            "HubContentFragmentTag"
        )
    }

    override fun showRecordingsEnabled() {
        // Only the container's visibility changes here; the count view inside it receives its
        // presenter in onViewCreated.
        view!!.findViewById<View>(R.id.numberOfRecordingContainer).visibility = View.VISIBLE
    }

    override fun hideRecordingsEnabled() {
        view!!.findViewById<View>(R.id.numberOfRecordingContainer).visibility = View.GONE
    }

    // Inserts the ad only if its position lies within the current list
    override fun showAd(highlightsAd: HighlightsAd) {
        // Works on a copy of the adapter's list. With three rows, an ad at position 3 is appended
        // as the fourth item. An ad at position 4 is dropped and nothing is resubmitted.
        val items = hubAdapter.currentList.toMutableList()
        highlightsAd
            .takeIf { it.position <= items.size }
            ?.also {
                items.add(it.position, AdViewState(it.ad))
                hubAdapter.submitList(items)
            }
    }

    override fun hideAd(highlightsAd: HighlightsAd) {
        // The ad's unit id is passed as the item id to hide, then the list is re-filtered through
        // the presenter.
        val adUnitId = highlightsAd.ad.adUnitId
        refreshHubAd(adUnitId)
    }

    override fun showEmptyState() {
        setEmptyStateVisible(true)
    }

    override fun hideEmptyState() {
        setEmptyStateVisible(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        showChildFragment(R.id.subMenu, HubSubMenuFragment.newInstance(), HubSubMenuFragment.TAG)
        // Building the adapter needs the injected view holder factory, so injection through
        // onHubContentTypeSelected must already have happened. The fragment registers itself for
        // every adapter callback, including the carousel and marquee listeners.
        hubAdapter = HubAdapter(hubItemViewHolderFactory).apply {
            carouselViewHolder2Listener = this@HubFragment2
            setItemListener(this@HubFragment2)
            setPresenter(this@HubFragment2)
            setListener(this@HubFragment2)
            marqueeViewHolder2Listener = this@HubFragment2
        }
    }

    override fun onSelectAll() {
        showToast(R.string.playlist_error)
    }

    override fun onDeselectAll() {
        showToast(R.string.local_recordings_stop_recording_failed)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val orientation = resources.configuration.orientation
        // setView runs before showAvodTeaser so the presenter has a view to report to. The ad
        // state combines the current orientation with the tablet-width resource flag.
        hubPresenter.setView(this)
        hubPresenter.showAvodTeaser(AdScreenViewState(orientation, hasMinimumTabletAdWidth()))
        // Reads hub.hubLayout, so hub must already be set when the view is created.
        fillEmptyState()

        val carouselView = view.findViewById<RecyclerView>(R.id.carouselsView)
        carouselView.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        // The adapter outlives the view, so each new view gets the same adapter instance and its
        // current list.
        carouselView.adapter = hubAdapter

        val recordingNumberView = view.findViewById<RecordingNumberView>(R.id.numberOfRecordingView)
        // The count view gets the presenter instance injected for this page.
        recordingNumberView.recordingNumberViewPresenter = recordingNumberViewPresenter
    }

    private fun fillEmptyState() {
        // Only hubs with an empty-state layout get texts, image and button filled in. For other
        // hubs the views keep what the layout file defines, and showEmptyState still toggles them.
        val emptyStateAction = hub.hubLayout
        if (emptyStateAction != null) {
            val imageView = view!!.findViewById<ImageView>(R.id.emptyStateImageView)
            imageView.setImageResource(emptyStateAction.imageResourceId)
            val titleView = view!!.findViewById<TextView>(R.id.emptyStateTitle)
            titleView.setText(emptyStateAction.titleResourceId)
            val textView = view!!.findViewById<TextView>(R.id.emptyStateText)
            textView.setText(emptyStateAction.textResourceId)
            val button = view!!.findViewById<Button>(R.id.emptyStateButton)
            button.setText(emptyStateAction.buttonTextResourceId)
            val emptyStateButton = view!!.findViewById<Button>(R.id.emptyStateButton)
            // The click hands the layout's buttonAction to the host, which opens the matching
            // page.
            emptyStateButton.setOnClickListener { listener?.openHubItemPage(emptyStateAction.buttonAction) }
        }
    }

    /**
     * The scroll container and each view inside it get the same visibility, so a show followed by
     * a hide restores exactly the previous state.
     */
    private fun setEmptyStateVisible(visible: Boolean) {
        val scrollView = view!!.findViewById<NestedScrollView>(R.id.emptyStateScroll)
        scrollView.visibility = if (visible) View.VISIBLE else View.GONE
        val imageView = view!!.findViewById<ImageView>(R.id.emptyStateImageView)
        imageView.visibility = if (visible) View.VISIBLE else View.GONE
        val titleView = view!!.findViewById<TextView>(R.id.emptyStateTitle)
        titleView.visibility = if (visible) View.VISIBLE else View.GONE
        val textView = view!!.findViewById<TextView>(R.id.emptyStateText)
        textView.visibility = if (visible) View.VISIBLE else View.GONE
        val button = view!!.findViewById<Button>(R.id.emptyStateButton)
        button.visibility = if (visible) View.VISIBLE else View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The presenter is detached from this view before the adapter is unset.
        hubPresenter.detachView()
        val carouselView = view!!.findViewById<RecyclerView>(R.id.carouselsView)
        // The adapter stays alive in the fragment after the view is gone. Setting it to null here
        // drops the old RecyclerView's hold on it.
        carouselView.adapter = null
    }

    private fun getScreenTrackingLabel(): Tracking.TrackingObject {
        // Throws a NullPointerException if the page has no tracking object. Sheets, recording
        // tracking and AVOD selection all depend on this label.
        return hub.tracking!!
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = context as HubFragmentListener
    }

    override fun onResume() {
        super<BaseDrawerFragment>.onResume()
        // Sends the page title to the host on every resume, so the host gets it again whenever
        // this fragment returns to the front.
        listener?.onMessage(hub.title)
    }

    // TeaserView (RecordingsActionListener) has empty lifecycle defaults; the fragment's own win.
    override fun onPause() = super<BaseDrawerFragment>.onPause()

    override fun onDestroy() = super<BaseDrawerFragment>.onDestroy()

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onStart() {
        super.onStart()
        // Screen tracking runs on every start, including returns from other screens.
        trackingHelper.trackScreen(Tracking.Screen.hub, hub.pageId)
        // Ads are enabled only when the session allows them and the page is a HighlightsHub. Every
        // new session value re-evaluates this.
        disposable = sessionPrefs.observeSession()
            .subscribeOn(Schedulers.io())
            .subscribe { info: SessionInfo ->
                hubPresenter.setAdsEnabled(info.isAdsAllowed && hub is HighlightsHub)
            }
    }

    override fun onStop() {
        super<BaseDrawerFragment>.onStop()
        // Pairs with onStart. After a stop, session changes no longer reach the presenter, and the
        // next start stores a new subscription here.
        disposable?.dispose()
    }

    /**
     * Compares only the page ids stored in the arguments. Two fragments for the same page id match
     * even with different titles. A null fragment matches only when this fragment has no page id
     * either.
     */
    fun isSameHub(hubFragment: HubFragment2?): Boolean {
        val hubPageId = arguments?.getString("HUB_PAGE_ID")
        val otherHubPageId = hubFragment?.arguments?.getString("HUB_PAGE_ID")
        return hubPageId == otherHubPageId
    }

    override fun getPresenter(): PlaybackLifecycle {
        // Supplies the hub presenter as the PlaybackLifecycle this override asks for.
        return hubPresenter
    }

    override fun onHubContentTypeSelected(fragmentComponent: MainComponent) {
        // Arguments are read first because the HubModule is built from hub. Injection then fills
        // every @Inject field that onCreate and later callbacks use.
        readHubArguments()
        hubComponent = fragmentComponent.plus(HubModule(hub))
        hubComponent.inject(this)
    }

    override fun getTitleResId(): Int {
        return -1
    }

    private fun readHubArguments() {
        val bundle = arguments

        if (bundle != null) {
            // Both getString results are cast with as String, so a missing page id or title throws
            // here. Without any arguments, hub stays unset and the HubModule construction that
            // follows throws.
            val hubType = bundle.getInt("HUB_TYPE")
            val hubId = bundle.getString("HUB_PAGE_ID") as String
            val hubTitle = bundle.getString("HUB_TITLE") as String
            hub = HubPage.createHub(hubType, hubId, hubTitle)
        }
    }

    /**
     * Upsell messages are not shown on the hub, as on the drill-down screen.
     */
    override fun showMessage(message: String) {}

    override fun onPositionSelected(recordingState: Int) {
        // Shows the received value as the dialog message with an OK button that has no click
        // action.
        alertDialogProvider.createBuilder()
            .setMessage(recordingState)
            .setPositiveButton(R.string.ok, null)
            .show()
    }

    /**
     * A HubContentFragment reporting ready is removed and the empty state shown instead. A
     * HubItemViewHolder's row is hidden by the id of its list item and the list re-filtered.
     */
    override fun onViewReady(teaserCollectionView: TeaserCollectionView) {
        if (teaserCollectionView is HubContentFragment) {
            // The removal is committed like the other child transactions here, and the empty state
            // is shown in its place.
            childFragmentManager
                .beginTransaction()
                .remove(teaserCollectionView)
                .commit()
            showEmptyState()
        } else if (teaserCollectionView is HubItemViewHolder) {
            // getOrNull covers a holder that has no position: adapterPosition is then -1
            // (RecyclerView.NO_POSITION), and nothing is hidden.
            hubAdapter.currentList.getOrNull(teaserCollectionView.adapterPosition)?.let { refreshHubAd(it.id) }
            // A hub with an empty state (the recordings hub) shows it once its row has no teasers.
            if (hub.hubLayout != null) showEmptyState()
        }

    }

    /**
     * A layout choice made in the sub menu takes the same path as the toggle switch.
     */
    override fun onHubContentTypeSelected(type: HubContentLayout) =
        onModeSelected(type)

    /**
     * A page without a sub navigation hides the sub menu. The detach is committed, not run at
     * once, because the sub menu still touches its own view after this call.
     */
    override fun onSubMenuHidden() {
        val fragment = childFragmentManager.findFragmentByTag(HubSubMenuFragment.TAG)
        if (fragment != null) {
            childFragmentManager.beginTransaction().apply {
                detach(fragment)
                commit()
            }
        }
    }

    override fun onSubMenuShown() {
        val fragment = childFragmentManager.findFragmentByTag(HubSubMenuFragment.TAG)
        // Only a detached sub menu is attached again, so repeated calls do not queue extra attach
        // transactions and never attach one that was not hidden.
        if (fragment != null && fragment.isDetached) {
            childFragmentManager.beginTransaction().apply {
                attach(fragment)
                commit()
            }
        }
    }

    // Position among the hub items, ads not counted
    private fun indexOfHubItem(teaserCollectionId: String): Int {
        // For [row A, ad, row B], B yields 1, not 2. An id that is not in the list yields -1.
        return hubAdapter.currentList
            .filter { it !is AdViewState }
            .indexOfFirst { it.id == teaserCollectionId }
    }

    override fun onRetry() {
        (childFragmentManager.findFragmentByTag(HubSubMenuFragment.TAG) as? HubSubMenuFragment)?.refreshSubMenu()
    }

    override fun onRefresh() {
        showToast(R.string.undelete_recording_failed)
    }

    override fun onItemSelected(subNavigationId: String) {
        (childFragmentManager.findFragmentByTag(HubSubMenuFragment.TAG) as? HubSubMenuFragment)?.selectSubNavigation(
            subNavigationId
        )
    }

    override fun onCollectionAction(
        teaserAction: CollectionAction,
        trackingReferenceLabel: Tracking.TrackingObject
    ) {
        hubPresenter.onTeaserAction(teaserAction, trackingReferenceLabel)
    }

    override fun onPendingAction(pendingAction: () -> Unit) {
        // The pending action runs only when the dialog's button is clicked. A local broadcast then
        // announces the removed recording to any registered receivers.
        alertDialogProvider.showRemoveCurrentlyPlayingDialog(DialogInterface.OnClickListener { _, _ ->
            pendingAction.invoke()
            localBroadcastManagerProvider.sendBroadcast(Intent("com.lanvonex.player.action.RECORDING_REMOVED"))
        })
    }

    override fun onDismiss() {
        (childFragmentManager.findFragmentByTag(HubSubMenuFragment.TAG) as? HubSubMenuFragment)?.loadSubMenu()
    }

    override fun onSortChanged() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_LONG)
    }

    override fun onFilterChanged() {
        showToast(R.string.playlist_too_large, Toast.LENGTH_SHORT)
    }

    override fun onDeleteRequested() {
        showToast(R.string.playlist_error)
    }

    override fun onHubContentSelected(hubContent: HubContent) =
        hubPresenter.showHubContent(hubContent)

    override fun onRecordingEvent(
        timestampInMillis: Int,
        title: String,
        teaserTermId: Long,
        trackingReferenceLabel: String
    ) {
        alertDialogProvider
            .showSeriesRecordingDialog(timestampInMillis, title, DialogInterface.OnClickListener { _, which ->
                if (which == DialogInterface.BUTTON_POSITIVE) {
                    hubPresenter.recordSeries(teaserTermId, title, true, trackingReferenceLabel)
                }
            })
    }

    override fun onContentClicked(hubContent: HubContent, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.onContentClicked(hubContent, trackingReferenceLabel)
    }

    override fun onProgramTeaserSelectedWithState(
        programTeaser: ProgramTeaser,
        recordingViewState: RecordingState
    ) {
        hubPresenter.showProgramTeaser(programTeaser, recordingViewState)
    }

    override fun onAvodVideoSelected(avodVideo: AvodVideo) {
        // Tracks the video under the page's own tracking label, not a row label.
        trackAvodVideoIfPresent(avodVideo, getScreenTrackingLabel())
    }

    override fun onProgramActionSelected(
        bottomSheetActionItem: RecordingState.RecordingAction,
        programBottomSheetData: ProgramBottomSheetData
    ) {
        hubPresenter.onBottomSheetAction(bottomSheetActionItem, programBottomSheetData)
    }

    override fun onProgramTeaserSelected(programTeaser: ProgramTeaser) {
    }

    override fun onTitleChanged(channelTitle: String) {
    }

    override fun onEmptyStateShown() {
        showToast(R.string.series_recording_canceled)
    }

    override fun onPageClicked(hubPage: HubPage, trackingReferenceLabel: Tracking.TrackingObject) {
        listener?.onPageClicked(hubPage, trackingReferenceLabel)
    }

    override fun onSeriesStopRequested() {
        showToast(R.string.added_to_playlist)
    }

    override fun onSeriesStopConfirmed() {
        showToast(R.string.undelete_recording_success)
    }

    override fun onSeriesStopCancelled() {
        showToast(R.string.series_recording_activated)
    }

    override fun onDeleteCancelled() {
        showToast(R.string.playlist_error)
    }

    override fun onDeleteConfirmed() {
        showToast(R.string.local_recordings_stop_recording)
    }

    override fun onPendingAction(avodTeaser: AvodTeaser) {
        // Hands the AVOD teaser to the presenter. This overload differs from the pending-action
        // dialog one only by its parameter type.
        hubPresenter.showAvodTeaser(avodTeaser)
    }

    override fun getTrackingObject(): Tracking.TrackingObject? {
        return null
    }

    private fun showBottomSheet(data: BottomSheetData, list: List<RecordingState.RecordingAction>) {
        val activity = activity
        // Uses the activity's fragment manager so that only one sheet with this tag exists. Any
        // existing sheet is removed in a committed transaction. The new sheet, built with the
        // action list and this fragment as listener, is then shown with the data. Without an
        // activity nothing happens.
        if (activity != null) {
            val fragmentManager = activity.supportFragmentManager
            if (fragmentManager != null) {
                val fragmentTransaction = fragmentManager.beginTransaction()
                val fragment: Fragment? = fragmentManager
                    .findFragmentByTag(RecordingBottomSheetFragment.TAG)
                if (fragment != null) {
                    fragmentTransaction.remove(fragment)
                }
                fragmentTransaction.commit()
                val recordingBottomSheetFragment = RecordingBottomSheetFragment.create(list)
                recordingBottomSheetFragment.setListener(this)
                recordingBottomSheetFragment.showSheet(fragmentManager, data)
            }
        }
    }

    /**
     * Defaults to a short toast; only onSortChanged asks for a long one.
     */
    private fun showToast(messageId: Int, messageLength: Int = Toast.LENGTH_SHORT) {
        toastProvider.show(messageId, messageLength)
    }

    private fun refreshHubAd(itemId: String) {
        // Marks the item hidden in the presenter first, so the filter in reloadHubAdapter already
        // knows the new id when the list is rebuilt.
        hubPresenter.hideHubItem(itemId)
        reloadHubAdapter()
    }

    private fun hasMinimumTabletAdWidth(): Boolean {
        // A boolean resource can differ per configuration, which is why it is read again on each
        // configuration change.
        return resources.getBoolean(R.bool.minimum_tablet_ad_width)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Recomputes the ad state for the new orientation and width flag, then asks the adapter to
        // refresh its marquee items.
        val screenViewState = AdScreenViewState(newConfig.orientation, hasMinimumTabletAdWidth())
        hubPresenter.showAvodTeaser(screenViewState)
        hubAdapter.refreshMarqueeItems()
    }

    private fun reloadHubAdapter() {
        // The presenter filters a copy in place, and the copy is submitted as a new list. The
        // adapter's current list object itself is not modified.
        val list = hubAdapter.currentList.toMutableList()
        hubPresenter.filterHiddenItems(list)
        hubAdapter.submitList(list)
    }
}
