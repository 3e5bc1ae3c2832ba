/*
 * Callbacks the channel list presenter uses for the grouped list, empty and blocked states, and
 * playback by cid.
 */
package com.lanvonex.mobile.components.channel.list

import com.lanvonex.mobile.components.channel.list.item.ChannelGroup

interface ChannelListViewContract {
    fun showEmptyChannelList()

    fun showChannelNotAvailable()

    fun showChannelLocked()

    fun showChannelGroups(groups: List<ChannelGroup>)

    fun playChannel(cid: String)
}
