/*
 * Decides which zapping list a player shows around its current stream and tells its listener about
 * list and stream changes. It subscribes to ChannelListSelector and rebuilds its state from each
 * new list. A non-VOD selection collapses the state to one item and detaches from those updates
 * until a later state re-attaches it.
 */
package com.lanvonex.mobile.views.channelselect

import com.lanvonex.mobile.views.zapping.datasources.ChannelZappingList
import com.lanvonex.mobile.views.zapping.datasources.OneItemZappingDataSource
import com.lanvonex.mobile.views.zapping.datasources.RecalledChannelZappingList
import com.lanvonex.mobile.views.zapping.datasources.RetainedItemZappingList
import com.lanvonex.mobile.views.zapping.datasources.ZappingItem
import com.lanvonex.mobile.views.zapping.datasources.ZappingList

class StreamSelector(
    private val channelListSelector: ChannelListSelector
) : ChannelListSelector.ChannelListListener {

    interface StreamSelectorListener {

        fun onStateChanged(state: ZappingList)

        fun onStreamChanged(stream: ZappingItem)
    }

    var state: ZappingList = channelListSelector.getLatestList()
        /**
         * Each assignment notifies the listener, even of an equal value, then toggles the channel
         * list subscription. The property initializer sets the field directly, so this runs only
         * on later changes.
         */
        private set(value) {
            field = value
            listener?.onStateChanged(value)
            if (state is OneItemZappingDataSource) {
                channelListSelector.removeListener(this)
            } else {
                channelListSelector.addListener(this)
            }
        }

    var currentStream: ZappingItem? = null
    private var listener: StreamSelectorListener? = null

    init {
        channelListSelector.addListener(this)
    }

    private fun getChannelList(): ChannelZappingList {
        return channelListSelector.getLatestList()
    }

    fun setListener(listener: StreamSelectorListener?) {
        this.listener = listener
    }

    private fun updateState(channelList: ChannelZappingList) {
        var newState: ZappingList = channelList
        // A recalled state keeps the stream wrapped as recalled. Otherwise a stream missing from
        // the new list, e.g. X against [A, B], becomes RetainedItemZappingList([A, B], X).
        currentStream?.let { stream ->
            if (state is RecalledChannelZappingList) {
                newState = RecalledChannelZappingList(channelList, stream)
            } else if (!channelList.contains(stream)) {
                newState = RetainedItemZappingList(channelList, stream)
            }
        }
        state = newState
    }

    override fun onChannelListChanged(newList: ChannelZappingList) {
        updateState(newList)
    }

    fun selectStream(isVod: Boolean, currentStream: ZappingItem, isRecall: Boolean) {
        // Reselecting an equal stream changes nothing and notifies nobody.
        if (this.currentStream == currentStream) {
            return
        }

        this.currentStream = currentStream
        val previousState = state

        if (isVod) {
            if (isRecall) {
                state = RecalledChannelZappingList(
                    getChannelList(),
                    currentStream
                )
            } else if (!state.contains(currentStream)) {
                updateState(getChannelList())
            } else {
                restoreState()
            }
        } else {
            state = OneItemZappingDataSource(currentStream)
        }

        // A changed state already reached the listener through onStateChanged, so onStreamChanged
        // fires only when the state compares equal to the previous one.
        if (previousState == state) {
            listener?.onStreamChanged(currentStream)
        }
    }

    fun restoreState() {
        // A retained state falls back to its inner list only once that list holds the stream
        // again, and a recalled state always falls back. Other states, or no current stream, leave
        // the state as it is.
        currentStream?.let { stream ->
            when (val previousState = state) {
                is RetainedItemZappingList -> {
                    val zappingList = previousState.zappingList
                    if (zappingList.contains(stream)) {
                        state = zappingList
                    }
                }
                is RecalledChannelZappingList -> state = previousState.channelZappingList
            }
        }
    }
}
