/*
 * Shows search results in an expandable list and forwards the chosen item to the hosting activity.
 * Dependencies are injected by onHubContentTypeSelected, which must run before onStart, because
 * onStart attaches this view to the presenter; onStop detaches it. On each start the fragment
 * arguments trigger either a query search or a series search. Typed queries are debounced by one
 * second on a main-thread handler. The presenter answers through the show methods, which call the
 * host's SearchResultsListener.
 */
package com.lanvonex.mobile.search

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.ExpandableListView
import android.widget.LinearLayout
import android.widget.TextView
import app.base.DefaultAppConfig
import app.base.OnCompletedListener
import app.base.ViewIds
import app.channel.data.ChannelAvailabilityChecker
import app.channel.data.ChannelData
import app.di.component.MainComponent
import app.search.SearchPresenter
import app.search.SearchResults
import app.search.SearchViewContract
import app.util2.DateFormatter
import app.util2.DialogHelper
import com.mnet.player.R
import com.lanvonex.core.component.hub.vod.details.SeriesDetailsNavigator
import com.lanvonex.core.component.hub.vod.b.VodActionListener
import com.lanvonex.core.model.AvodVideo
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.TvodFilm
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.util.Tracking
import com.lanvonex.mobile.ContentClickListener
import com.lanvonex.mobile.fragments.BaseDrawerFragment
import com.lanvonex.mobile.models.DrawerItem
import javax.inject.Inject

class SearchResultsFragment : BaseDrawerFragment(), SearchViewContract {

    /**
     * The host activity implements this interface; item clicks, channel selection and closing the
     * search are routed to it.
     */
    interface SearchResultsListener : ContentClickListener, VodActionListener, SeriesDetailsNavigator {
        fun onSearchClosed()
        fun onChannelSelected(channelData: ChannelData?, trackingObject: Tracking.TrackingObject)
    }

    @Inject
    lateinit var searchPresenter: SearchPresenter
    @Inject
    lateinit var dateFormatter: DateFormatter
    @Inject
    lateinit var featureToggles: DefaultAppConfig
    @Inject
    lateinit var alertDialogProvider: DialogHelper
    @Inject
    lateinit var searchResultsListAdapter: SearchResultsAdapter
    @Inject
    lateinit var channelMapper: ChannelAvailabilityChecker
    /**
     * Null while detached or when the host does not implement SearchResultsListener; every
     * forwarding call then does nothing.
     */
    private var listener: SearchResultsListener? = null
    private var headerProgressView: View? = null
    /**
     * Holds the pending debounced query search, and every search entry point clears it first.
     */
    private val handler = Handler(Looper.getMainLooper())
    override fun isSearchEnabled(): Boolean = true

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // as? yields null instead of throwing when the host does not implement the interface.
        listener = context as? SearchResultsListener
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onHubContentTypeSelected(fragmentComponent: MainComponent) {
        // Fills every @Inject field; reading any of them before this throws
        // UninitializedPropertyAccessException.
        fragmentComponent.inject(this)
    }

    override fun onPause() {
        // Drops a pending typed-query search so that it does not run while the fragment is paused.
        handler.removeCallbacksAndMessages(null)
        super.onPause()
    }

    override fun onStart() {
        super.onStart()
        // Attaching comes first so that the searches below run with this fragment as the
        // presenter's view.
        searchPresenter.attachView(this)
        arguments?.let { args ->
            when {
                // The !! throws if the key is present with a null value.
                args.containsKey(QUERY_STRING) -> searchByQuery(args.getString(QUERY_STRING)!!)
                args.containsKey(TV_SERIES_ID) -> searchBySeriesId(args.getString(TV_SERIES_ID)!!)
                else -> false
            }
        }
    }

    override fun onStop() {
        searchPresenter.detachView()
        super.onStop()
    }

    /**
     * The same screen object is passed as tracking context in the channel, id, TVOD and AVOD
     * forwards below.
     */
    override fun getTrackingObject(): Tracking.TrackingObject = Tracking.Screen.search

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is passed as parent only for layout parameters. attachToRoot is false, so the
        // progress row is added later as a header by showLoading. The cast throws if the layout's
        // root is not a LinearLayout.
        headerProgressView = layoutInflater.inflate(R.layout.list_item_progress, view.findViewById(ViewIds.search_results_list), false) as LinearLayout
        val listView = view.findViewById<ExpandableListView>(ViewIds.search_results_list)!!
        listView.setAdapter(searchResultsListAdapter)
        // Passing null removes the default expand and collapse indicator.
        listView.setGroupIndicator(null)
        // onChildSelected returns true, marking the click as handled.
        listView.setOnChildClickListener { expandableListView, childView, groupPosition, childPosition, id ->
            onChildSelected(groupPosition, childPosition)
        }
    }

    override fun showLoading() {
        // Adds the progress row as a list header; hideLoading removes that same view instance.
        requireView().findViewById<ExpandableListView>(ViewIds.search_results_list)!!.addHeaderView(headerProgressView)
    }

    override fun hideLoading() {
        requireView().findViewById<ExpandableListView>(ViewIds.search_results_list)!!.removeHeaderView(headerProgressView)
    }

    override fun showError() {
    }

    override fun showMessage(channelTitle: String) {
        // The channel title is not passed on. Once the upgrade dialog completes, the host is asked
        // to close the search.
        alertDialogProvider.showUpgradeDialog(OnCompletedListener { listener?.onSearchClosed() })
    }

    override fun showChannel(channelData: ChannelData) {
        listener?.onChannelSelected(channelData, Tracking.Screen.search)
    }

    override fun showRecording(recordingInfo: RecordingInfo) {
        // Recordings and programs both open through onIdClicked, using the channel id and the
        // program id.
        listener?.onIdClicked(recordingInfo.cid, recordingInfo.programId, Tracking.Screen.search)
    }

    override fun showTvodFilm(tvodFilm: TvodFilm) {
        // An empty list is passed as the second argument, as in the AVOD forward.
        listener?.onTvodFilmClicked(tvodFilm, emptyList(), Tracking.Screen.search)
    }

    override fun showProgram(programInfo: ProgramInfo) {
        listener?.onIdClicked(programInfo.cid, programInfo.programId, Tracking.Screen.search)
    }

    override fun showAvodVideo(avodVideo: AvodVideo) {
        listener?.onAvodVideoClicked(avodVideo, emptyList(), Tracking.Screen.search)
    }

    override fun showVodMovie(vodMovie: VodMovie) {
        listener?.onAction(vodMovie)
    }

    override fun showVodSeries(vodSeries: VodSeries) {
        listener?.onOpenVodSeriesDetails(vodSeries)
    }

    override fun showResults(results: SearchResults) {
        searchResultsListAdapter.updateResults(results);
        // The empty view is registered only when results are empty. Once set, the list shows it
        // whenever the adapter has no items and hides it otherwise.
        if (results.isEmpty) {
            (requireView().findViewById<ExpandableListView>(ViewIds.search_results_list))!!.setEmptyView(requireView().findViewById<TextView>(ViewIds.search_hint_no_results));
        }
    }

    private fun onChildSelected(groupPosition: Int, childPosition: Int): Boolean {
        // The positions come straight from the click callback, and the presenter receives the
        // adapter's item at those positions.
        val listItem = searchResultsListAdapter.getChild(groupPosition, childPosition)
        searchPresenter.onResultClicked(listItem)
        return true
    }

    fun onQueryChanged(newQuery: String): Boolean {
        // Each call cancels the previous pending search and schedules a new one 1000 ms later. For
        // example, typing "a", "ab" and "abc" within a second searches only "abc", one second
        // after the last change.
        handler.removeCallbacksAndMessages(null)
        handler.postDelayed({ searchPresenter.searchByQuery(newQuery) }, 1000)
        return false
    }

    private fun searchByQuery(query: String): Boolean {
        // Clearing first stops a pending typed query from running after this immediate search.
        handler.removeCallbacksAndMessages(null)
        return searchPresenter.searchByQuery(query)
    }

    private fun searchBySeriesId(seriesId: String): Boolean {
        handler.removeCallbacksAndMessages(null)
        return searchPresenter.searchTvSeries(seriesId)
    }

    override fun getLayoutResId(): Int {
        return R.layout.fragment_search_results
    }

    override fun getTitleResId(): Int {
        return R.string.search
    }

    override fun getDrawerItem(): DrawerItem? {
        return null
    }

    companion object {
        private const val QUERY_STRING = "query_string"
        private const val TV_SERIES_ID = "tv_series_id"
        private const val TV_SERIES_TITLE = "tv_series_title"

        @JvmStatic
        fun newInstanceForQuery(query: String): SearchResultsFragment {
            val searchResultsFragment = SearchResultsFragment()
            val args = Bundle()
            args.putString(QUERY_STRING, query)
            searchResultsFragment.arguments = args
            return searchResultsFragment
        }

        @JvmStatic
        fun newInstanceForSeries(tvSeriesId: String, tvSeriesTitle: String): SearchResultsFragment {
            val searchResultsFragment = SearchResultsFragment()
            val args = Bundle()
            args.putString(TV_SERIES_ID, tvSeriesId)
            args.putString(TV_SERIES_TITLE, tvSeriesTitle)
            searchResultsFragment.arguments = args
            return searchResultsFragment
        }
    }
}
