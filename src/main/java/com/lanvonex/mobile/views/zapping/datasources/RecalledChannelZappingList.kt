/*
 * Wraps a channel list and swaps in a recalled item at the position whose channel id matches it.
 * Counts, channels and index lookups pass straight through to the wrapped list.
 */
package com.lanvonex.mobile.views.zapping.datasources

import app.channel.data.ChannelData

class RecalledChannelZappingList(
    val channelZappingList: ChannelZappingList,
    private val recalledChannelItem: ZappingItem
) : ZappingList {

    override val count: Int
        get() = channelZappingList.count

    override fun getItem(index: Int): ZappingItem? {
        // Requires every wrapped item to be a ChannelZappingItem. For example, if the recalled
        // item's cid is "7", the entry for channel "7" returns the recalled item instead of the
        // wrapped one.
        return (channelZappingList.getItem(index) as ChannelZappingItem?)?.let {
            if (it.cid == recalledChannelItem.programInfo.cid) recalledChannelItem else it
        }
    }

    override fun getChannel(index: Int): ChannelData? {
        return channelZappingList.getChannel(index)
    }

    override fun indexOf(item: ZappingItem): Int {
        return channelZappingList.indexOf(item)
    }

    override fun indexOfCid(cid: String?): Int {
        return channelZappingList.indexOfCid(cid)
    }

    override fun indexOfChannel(channel: ChannelData?): Int {
        return channelZappingList.indexOfChannel(channel)
    }

    override fun contains(item: ZappingItem): Boolean {
        return channelZappingList.contains(item)
    }
}
