package com.lanvonex.mobile.components.channel.list

import com.lanvonex.mobile.components.channel.list.item.ChannelGroup

interface ChannelListView2 {
    fun showEmptyChannelList()

    fun showChannelNotAvailable()

    fun showChannelLocked()

    fun showChannelGroups(groups: List<ChannelGroup>)

    /**
     * The presenter calls this only after the clicked channel has an available quality.
     */
    fun playChannel(cid: String)
}
