package com.lanvonex.mobile.marquee.carousel.loop

import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.lanvonex.mobile.marquee.HubMarqueeViewHolder

/**
 * Maps a stop on a padding clone back to its real page. With teasers A,B,C,D the adapter holds
 * C,D,A,B,C,D,A,B, so stopping at 7 gives 3, 6 gives 2, 0 gives 4 and 1 gives 5.
 */
internal class InfiniteLoopPageListener(
    private val marqueeViewHolder: HubMarqueeViewHolder,
    private val listener: (Int) -> Unit,
    private var updateSelectedPageListener: (Int) -> Unit,
) : ViewPager2.OnPageChangeCallback() {

    /**
     * Since we have two cloned pages on the left and right of the view, it will in fact be in position 2,
     * so let's use that as the starting position
     */
    private var currentPage = 2

    /*
     * on page pagination for the view pager to enable infinitely scrolling items
     */
    private fun wrapPosition(position: Int) {
        // Null while no adapter is attached.
        val itemCount = marqueeViewHolder.viewPager.adapter?.itemCount

        when {
            position == RecyclerView.NO_POSITION -> {
                // no position available, nothing to do here
            }

            position == currentPage -> {
                // the page was already handled, nothing to do here
            }

            itemCount == null -> {
                // we have a position but item count is unknown; ignore.
            }

            else -> {
                // Overwritten with the jump target before listener runs, so a later idle at that
                // target counts as already handled.
                currentPage = position

                when {
                    itemCount <= 2 -> {
                        // we have few items - let the viewpager do the normal wrapping.
                    }

                    currentPage == itemCount - 1 -> {
                        // we are at the clone of the second real page, jump to that page
                        currentPage = 3
                        listener.invoke(currentPage)
                    }

                    currentPage == itemCount - 2 -> {
                        // we are at the clone of the first real page, jump to that page
                        currentPage = 2
                        listener.invoke(currentPage)
                    }

                    currentPage == 0 -> {
                        // we are at the clone of the second last real page, jump to that page
                        currentPage = itemCount - 4
                        listener.invoke(currentPage)
                    }

                    currentPage == 1 -> {
                        // we are at the clone of the last real page, jump to that page
                        currentPage = itemCount - 3
                        listener.invoke(currentPage)
                    }
                }
            }
        }
    }

    override fun onPageSelected(position: Int) {
        // Reports the raw adapter position, clones included.
        updateSelectedPageListener(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        val currentItem = marqueeViewHolder.viewPager.currentItem

        when (state) {
            // Wrapping waits for idle so a jump never cuts into a drag or settle.
            ViewPager2.SCROLL_STATE_IDLE ->
                wrapPosition(currentItem)

            ViewPager2.SCROLL_STATE_DRAGGING -> {
                // user is currently dragging the items, do nothing
            }

            ViewPager2.SCROLL_STATE_SETTLING -> {
                // scrolling in progress, nothing to do.
            }
        }
    }
}
