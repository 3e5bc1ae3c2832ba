/*
 * Shows a hub row of teasers in a ViewPager2 carousel, with one MarqueeTeaserPresenter per teaser
 * collection. bind creates a presenter when the collection id changes, wires the adapter's click
 * listener and page-change listener, applies orientation-specific padding and height, then
 * attaches the presenter. The presenter pushes teasers and page positions back through setTeasers
 * and scrollToPage. startPage is shared state: the page listener writes it on page changes, and
 * applyOrientation reads it to restore the position. refresh undoes what bind set up.
 */
package com.lanvonex.mobile.marquee

import android.content.res.Configuration
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.ViewGroup.LayoutParams.WRAP_CONTENT
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewpager2.widget.ViewPager2
import com.lanvonex.core.component.hub.item.HubItemViewHolder
import com.lanvonex.core.component.hub.item.MarqueeViewState
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.RecordingPresenter
import com.lanvonex.mobile.marquee2.MarqueeAdapter
import com.lanvonex.mobile.marquee.carousel.loop.InfiniteLoopPageListener
import com.lanvonex.mobile.marquee.carousel.transform.CarouselPageTransformer
import com.lanvonex.mobile.marquee.presenter.MarqueeTeaserPresenter
import com.lanvonex.mobile.marquee.presenter.MarqueeTeaserPresenterFactory
import javax.inject.Provider
import app.base.ViewIds
import app.collection.action.CollectionActionListener
import app.hub.teaser.model.TeaserModel
import app.hub.tracking.TrackingProvider
import app.stream.RowLayout

class HubMarqueeViewHolder(
    itemView: View,
    liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>,
    recordingStatusLiveIconViewPresenterProvider: Provider<RecordingPresenter>,
    dateFormatHelper: ProgramTimeFormatter,
    private val marqueePresenterFactory: MarqueeTeaserPresenterFactory
) : HubItemViewHolder(itemView), MarqueeView, TrackingProvider {

    val viewPager: ViewPager2 = itemView.findViewById(ViewIds.marqueeViewPager2)
    private val marqueeContainer: RelativeLayout = itemView.findViewById(ViewIds.marqueeContainer)
    /**
     * Compared in bind so layout is reapplied only when the device orientation actually changes.
     */
    private var currentOrientation: Int = Configuration.ORIENTATION_PORTRAIT

    // 16:9 width derived from the marquee height
    private val marqueeItemWidth: Int by lazy {
        val resources = itemView.resources
        val height = resources.getDimensionPixelSize(com.mnet.player.R.dimen.mobile_highlights_marquee_height)

        // Integer math: a 180 px height gives 16*180/9 = 320 px, and 200 px gives 3200/9 = 355 px
        // after truncation.
        16 * height / 9
    }

    private val marqueeAdapter =
        MarqueeAdapter(
            dateFormatHelper,
            liveProgressTimeViewPresenterProvider,
            recordingStatusLiveIconViewPresenterProvider
        )

    private var marqueePresenter: MarqueeTeaserPresenter? = null
    /**
     * Set by attachPageClickListener; refresh unregisters it, and bind only calls refresh when a
     * presenter already exists, which means this listener was assigned.
     */
    private lateinit var viewPager2PageClickListener: InfiniteLoopPageListener

    init {
        viewPager.adapter = marqueeAdapter
    }

    fun bind(
        marqueeViewState: MarqueeViewState,
        startPage: Int,
        listener: MarqueeListener
    ) {
        val res = itemView.resources
        val orientation = res.configuration.orientation

        // A rebind with the same collection id keeps the existing presenter and skips setup; a
        // different id first tears down the old presenter through refresh.
        if (marqueePresenter == null || marqueePresenter?.teaserCollectionId != marqueeViewState.id) {
            if (marqueePresenter != null) refresh()
            marqueePresenter = marqueePresenterFactory.createPresenter().apply {
                teaserCollectionId = marqueeViewState.id
                perPage = marqueeViewState.perPage
                this.startPage = startPage
            }

            marqueeAdapter.clickListener = hubItemPresenter
            attachPageClickListener()
            // Called before attach so the padding is set and currentOrientation is recorded; the
            // check below then sees no change for a new presenter.
            applyOrientation(orientation)
            marqueePresenter?.attach(this)
        }

        if (orientation != currentOrientation) {
            applyOrientation(orientation)
        }
    }

    /**
     * In landscape, tablets pad by half the item width (for example 320 px gives 160 px per side)
     * and phones use the offset padding; the container height is fixed in landscape and wraps its
     * content in portrait.
     */
    private fun applyOrientation(orientation: Int) {
        currentOrientation = orientation
        val res = itemView.resources
        val marqueeHeight =
            res.getDimensionPixelSize(com.mnet.player.R.dimen.mobile_highlights_marquee_height)
        val paddingHorizontal =
            res.getDimensionPixelSize(com.mnet.player.R.dimen.mobile_marquee_item_offset_padding)

        if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val padding = marqueeItemWidth / 2
            if (res.getBoolean(com.mnet.player.R.bool.tablet_ui)) {
                viewPager.setPadding(padding, 0, padding, 0)
            } else {
                viewPager.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
            }
            marqueeContainer.layoutParams =
                FrameLayout.LayoutParams(MATCH_PARENT, marqueeHeight)
        } else {
            viewPager.setPadding(paddingHorizontal, 0, paddingHorizontal, 0)
            marqueeContainer.layoutParams = FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
        }

        // Restores the last page stored in the presenter, so the current item survives a layout
        // change.
        marqueePresenter?.startPage?.let { position -> scrollToPage(position, true) }
    }

    private fun attachPageClickListener() {
        // The first callback jumps without animation; the second stores the new position in the
        // presenter so applyOrientation can return to it later.
        viewPager2PageClickListener = InfiniteLoopPageListener(this, {
            viewPager.setCurrentItem(it, false)
        }, {
            marqueePresenter?.startPage = it
        })
        viewPager.registerOnPageChangeCallback(viewPager2PageClickListener)
    }

    /**
     * When there is no hubItemListener, it falls back to a TrackingObject built from an empty
     * string.
     */
    override fun createTrackingObject(position: Int): TrackingObject {
        return hubItemListener?.createTrackingObject(position, getTitle(), RowLayout.MARQUEE)
            ?: TrackingObject("")
    }

    /**
     * Returns the current page index rather than a layout type.
     */
    override fun getViewType(): Int {
        return viewPager.currentItem
    }

    /**
     * Uses the collection id as the title; it is empty when no presenter is bound.
     */
    override fun getTitle(): String {
        return marqueePresenter?.teaserCollectionId ?: ""
    }

    override fun refresh() {
        marqueePresenter?.detach()
        marqueePresenter = null
        marqueeAdapter.clickListener = null
        viewPager.unregisterOnPageChangeCallback(viewPager2PageClickListener)
    }

    /**
     * Turning off clipping lets neighbouring pages draw inside the padding, and offscreenPageLimit
     * 1 keeps one page laid out on each side for the carousel transformer.
     */
    override fun setTeasers(teasers: List<TeaserModel>) {
        marqueeAdapter.setTeasers(teasers)
        with(viewPager) {
            clipChildren = false
            clipToPadding = false
            offscreenPageLimit = 1
            setPageTransformer(CarouselPageTransformer())
        }
    }

    override fun scrollToPage(position: Int, smoothScroll: Boolean) {
        // Posting defers the page change until the pager has processed any pending layout.
        viewPager.post {
            viewPager.setCurrentItem(position, smoothScroll)
        }
    }

    interface MarqueeListener : CollectionActionListener
}
