/*
 * View pager that forwards page and touch events to a ZappingViewPagerListener. It reports a
 * settled page only when scrolling goes idle on a page other than the default one, and it blocks
 * touches while a scroll is settling. After a programmatic channel selection it runs
 * refresh-started, snap to the default page, then refresh-finished, in that order.
 */
package com.lanvonex.mobile.views.zapping.viewpager

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import androidx.viewpager.widget.ViewPager
import app.channel.data.ChannelData

class ZappingViewPager(context: Context, attrs: AttributeSet) : ViewPager(context, attrs) {

    var listener: ZappingViewPagerListener? = null

    private var pendingPosition: Int? = null
    private var swipeEnabled = true
    private val pageChangeListener = object : ViewPager.SimpleOnPageChangeListener() {
        override fun onPageSelected(position: Int) {
            pendingPosition = position
        }

        override fun onPageScrollStateChanged(state: Int) {
            listener?.onScrollStarted()
            if (state == ViewPager.SCROLL_STATE_IDLE) {
                // The default page holds the current stream, so settling back there reports
                // nothing.
                if (pendingPosition != computeDefaultPosition()) {
                    pendingPosition?.let { pendingPosition ->
                        listener?.onPageSettled(pendingPosition)
                    }
                }
            }
            swipeEnabled = state != ViewPager.SCROLL_STATE_SETTLING
        }
    }

    init {
        addOnPageChangeListener(pageChangeListener)

        setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Returning true consumes the touch, so swipes are ignored while settling.
                return !swipeEnabled
            }
        })
    }

    private fun notifyRefresh() {
        listener?.onRefreshStarted()
        snapToDefaultPage()
        listener?.onRefreshFinished()
    }

    private fun computeDefaultPosition(): Int {
        // A single-page pager uses page 0; otherwise the default is the middle page 1.
        return if (adapter?.count == 1) 0 else 1
    }

    fun snapToDefaultPage() {
        // Without an adapter or pages there is nothing to snap to.
        if (adapter == null || adapter?.count == 0) return
        val defaultPosition = computeDefaultPosition()
        if (currentItem != defaultPosition) {
            setCurrentItem(defaultPosition, false)
        }
    }

    fun advance() {
        // Starting from the right page steps back by one; any other page steps forward by one.
        val forward = if (currentItem == 2) -1 else +1
        setCurrentItem(computeDefaultPosition(), true)
        listener?.onSwipe(forward)
    }

    fun selectChannel(channelData: ChannelData) {
        listener?.onChannelSelected(channelData = channelData)
        notifyRefresh()
    }

    interface ZappingViewPagerListener {

        fun onRefreshStarted()

        fun onChannelSelected(channelData: ChannelData)

        fun onSwipe(step: Int)

        fun onRefreshFinished()

        fun onScrollStarted()

        fun onPageSettled(position: Int)
    }
}
