/*
 * Shows one horizontal carousel row of teasers inside a hub list and serves as the view of a
 * presenter created on every bind. bind builds a new presenter and CarouselAdapter, hooks the
 * adapter to the RecyclerView, and attaches itself last. The presenter then calls back
 * showTeasers, showTitle, showPageNumber and hideLoading. Content and page clicks reach the
 * CarouselListener passed to bind. refresh detaches the presenter and drops the adapter and
 * listener, so the holder needs another bind before it shows data again.
 */
package com.lanvonex.mobile.hub.carousel

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewIds
import app.stream.RowLayout
import app.adstate.HubPage
import hub.teasercollection.HubRecordingsPresenter
import hub.teasercollection.HubRecordingsPresenterFactory
import hub.teasercollection.TeaserCollectionView
import app.hub.teaser.model.TeaserModel
import app.hub.tracking.TrackingProvider
import com.mnet.player.R
import com.lanvonex.core.component.hub.hubcontent.HubContent
import com.lanvonex.core.component.hub.item.CarouselViewState
import com.lanvonex.core.component.hub.item.HubItemViewHolder
import com.lanvonex.core.component.hub.options.HubOptions
import com.lanvonex.core.component.hub.options.ListEditMode
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.util.SpacingItemDecoration
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.RecordingPresenter
import com.lanvonex.mobile.hub.EndlessScrollListener
import com.lanvonex.mobile.hub.carousel2.CarouselAdapter
import javax.inject.Provider

class CarouselViewHolder(itemView: View,
                                  private val liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>,
                                  private val recordingStatusLiveIconViewPresenterProvider: Provider<RecordingPresenter>,
                                  private val dateFormatHelper: ProgramTimeFormatter,
                                  private val teaserCollectionPresenterFactory: HubRecordingsPresenterFactory)
    : HubItemViewHolder(itemView), TeaserCollectionView, TrackingProvider {

    /**
     * Null between refresh and the next bind, which is why every use goes through a safe call.
     */
    private var presenter: HubRecordingsPresenter? = null

    private var listener: CarouselListener? = null
    private val recyclerView: RecyclerView = itemView.findViewById(ViewIds.carouselRecyclerview)
    private val headerTextView: TextView = itemView.findViewById(ViewIds.carouselHeaderTextView)
    private val headerContainer: View = itemView.findViewById<LinearLayout>(ViewIds.carouselHeaderContainer)
    private var adapter: CarouselAdapter? = null
    private var scrollListener: EndlessScrollListener? = null

    val itemType: RowLayout = RowLayout.CAROUSEL
    /**
     * Lazy, so resources are read on first use, which is during init.
     */
    private val itemPadding: Int by lazy { itemView.resources.getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding) }


    interface CarouselListener {
        fun onContentClicked(hubContent: HubContent, trackingObject: Tracking.TrackingObject)
        fun onPageClicked(hubPage: HubPage, trackingObject: Tracking.TrackingObject)
    }

    init {
        recyclerView.apply {
            // Added only here and not in bind, so rebinding the same holder does not stack extra
            // spacing.
            addItemDecoration(SpacingItemDecoration(itemPadding, true))
            layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        }
    }

    fun bind(carouselViewState: CarouselViewState, listener: CarouselListener, viewPool: RecyclerView.RecycledViewPool) {
        this.listener = listener

        // A new presenter per bind, keyed by the row's id and page size.
        presenter = teaserCollectionPresenterFactory
                .createPresenter(carouselViewState.id, carouselViewState.perPage, true)

        adapter = CarouselAdapter(this, liveProgressTimeViewPresenterProvider, recordingStatusLiveIconViewPresenterProvider, dateFormatHelper).apply {
            // The base class's hubItemPresenter serves as the adapter's tracking helper.
            setTrackingHelper(hubItemPresenter)
        }
        // A shared pool lets several carousels reuse each other's recycled item views.
        recyclerView.setRecycledViewPool(viewPool)
        recyclerView.adapter = adapter
        // Attached after the adapter is in place, so presenter callbacks such as showTeasers find
        // an adapter to fill.
        presenter?.setView(this)
    }

    override fun showTeasers(teasers: List<TeaserModel>) {
        adapter?.submitList(teasers)
    }

    override fun showPageNumber(pageNumber: Int) {
        // The old listener is removed before it is replaced, so only one listener, holding the
        // newest page number, reports scrolling.
        scrollListener?.let { recyclerView.removeOnScrollListener(it) }
        scrollListener = EndlessScrollListener(8, pageNumber) {
            // Each reported count goes to the presenter.
            presenter?.onCountChanged(it)
        }
        scrollListener?.let {
            recyclerView.addOnScrollListener(it)
        }
    }

    override fun createTrackingObject(position: Int): Tracking.TrackingObject {
        // Without a hubItemListener this falls back to a tracking object with an empty label.
        return hubItemListener?.createTrackingObject(position, getTitle(), itemType) ?: Tracking.TrackingObject("")
    }

    override fun getViewType(): Int {
        // Returns the first visible item position, or -1 when the layout manager is not a
        // LinearLayoutManager.
        return (recyclerView.layoutManager as? LinearLayoutManager)?.findFirstVisibleItemPosition() ?: -1
    }

    /**
     * Empty when there is no presenter or collection, for example after refresh.
     */
    override fun getTitle(): String = presenter?.teaserCollection?.title ?: ""

    override fun showTitle(title: String) {
        headerTextView.text = title
        headerContainer.setOnClickListener {
            // Tapping the header asks the presenter to open the whole collection.
            presenter?.showTeaserCollection()
        }
    }

    override fun refresh() {
        presenter?.detachView()
        presenter = null

        // The tracking helper is cleared before the adapter reference is dropped.
        adapter?.setTrackingHelper(null)
        adapter = null

        headerTextView.text = ""
        listener = null
    }

    override fun showHubContent(hubContent: HubContent) {
        // Forwarded with an empty tracking label, not one built by createTrackingObject.
        listener?.onContentClicked(hubContent, Tracking.TrackingObject(""))
    }

    override fun showHubPage(hubPage: HubPage) {
        listener?.onPageClicked(hubPage, Tracking.TrackingObject(""))
    }

    override fun hideLoading() {
        // Tells the renderer this row is ready once loading ends.
        hubItemRenderer?.onViewReady(this)
    }

    // No-ops for carousels
    override fun updateCounts(filterCount: Int, totalCount: Int) {}

    override fun setSortConfig(hubOptions: HubOptions) {}

    override fun setEditMode(mode: ListEditMode) {}

    override fun showSortOptions() {}

    /**
     * Errors are not shown, so the row keeps whatever it last displayed.
     */
    override fun showError(msg: String) {}

    override fun clearSelection() {}

    override fun showTeaserPosition(position: Int) {}
}
