/*
 * Translates pager events into StreamSelector updates. Swipes and settled pages move the adapter's
 * currentPosition and set the selector's current stream, while settled pages also schedule a
 * delayed channel switch reported to the listener. Channel selection looks the channel up by index
 * and ignores channels not in the selector's state.
 */
package com.lanvonex.mobile.views.zapping.viewpager

import app.channel.data.ChannelData
import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.mobile.views.channelselect.StreamSelector

class ZappingPagerController(
    private val adapter: ZappingPagerAdapter,
    private val selector: StreamSelector,
    private val timer: DelayedRunner
) :
    ZappingViewPager.ZappingViewPagerListener {

    var listener: ChannelSelectionListener? = null

    private var selectedChannel: ChannelData? = null
    private var timerEnabled = true

    override fun onRefreshStarted() {
        // Commits the stream at the adapter's position before the pager snaps back, so the refresh
        // starts from it.
        selector.currentStream = selector.state.getItem(adapter.currentPosition)
    }

    override fun onChannelSelected(channelData: ChannelData) {
        selectChannel(channelData)
    }

    override fun onRefreshFinished() {
        refreshPager()
        selector.restoreState()
    }

    override fun onScrollStarted() {
        listener?.onScrollStarted()
    }

    override fun onSwipe(step: Int) {
        adapter.setPosition(adapter.currentPosition + step)
        selector.currentStream = selector.state.getItem(adapter.currentPosition)
        refreshPager()
    }

    override fun onPageSettled(position: Int) {
        val zappingDS = selector.state
        val count = zappingDS.count

        // Page 1 is the middle, so position 0 means one back and 2 one forward. With 10 channels
        // at position 0, page 0 resolves to channel 9.
        val nextSelectedIndex = adapter.currentPosition + position - 1
        val nextChannelIndex = when {
            nextSelectedIndex < 0 -> nextSelectedIndex + count
            nextSelectedIndex >= count -> nextSelectedIndex - count
            else -> nextSelectedIndex
        }

        if (timerEnabled) {
            // Waits a delay of 250 before switching, and only entries that have channel data start
            // the switch.
            zappingDS.getChannel(nextChannelIndex)?.let { channel ->
                timer.postTask(
                    250,
                    object : DelayedRunner.Task {
                        override fun execute() {
                            selectedChannel = channel
                            listener?.onChannelSelected(channel)
                            selectChannel(channel)
                        }
                    }
                )
            }
        }
    }

    private fun selectChannel(channelData: ChannelData) {
        val index = selector.state.indexOfChannel(channelData)
        if (index != -1) {
            adapter.setPosition(position = index)
            selector.currentStream = selector.state.getItem(index)
        }
    }

    fun updateChannel(channelData: ChannelData) {
        selectChannel(channelData)
        // selectedChannel is set only by the delayed task, so a channel already switched to there
        // skips the page rebind.
        if (channelData != selectedChannel) { // don't refresh pager if nothing changed
            refreshPager()
        }
    }

    private fun refreshPager() {
        adapter.refreshPages()
    }

    interface ChannelSelectionListener {

        fun onChannelSelected(channelData: ChannelData)

        fun onScrollStarted()
    }
}
