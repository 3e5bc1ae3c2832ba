/*
 * Adapts a list of selector entries to ZappingList. Items and channels are looked up by position,
 * and positions are found by channel id with a linear scan. Out-of-range or unmatched lookups give
 * null or -1.
 */
package com.lanvonex.mobile.views.zapping.datasources

import app.channel.data.ChannelData
import com.lanvonex.mobile.views.ChannelListSelectorData

data class ChannelZappingList(private val channelListSelectorData: List<ChannelListSelectorData>) : ZappingList {

    override val count: Int
        get() = channelListSelectorData.size

    override fun getItem(index: Int): ZappingItem? {
        return channelListSelectorData.getOrNull(index)?.zappingItem
    }

    override fun getChannel(index: Int): ChannelData? {
        return channelListSelectorData.getOrNull(index)?.channelData
    }

    /**
     * Only channel items can be located, so a plain ZappingItem without a cid always yields -1.
     * When several entries share a cid, the first one wins.
     */
    override fun indexOf(item: ZappingItem): Int {
        return when (item) {
            is ChannelZappingItem -> channelListSelectorData.indexOfFirst { it.channelData.cid == item.cid }
            else -> -1
        }
    }

    override fun indexOfCid(cid: String?): Int {
        return cid?.let {
            return channelListSelectorData.indexOfFirst { it.channelData.cid == cid }
        } ?: -1
    }

    override fun indexOfChannel(channel: ChannelData?): Int {
        return channel?.let {
            return channelListSelectorData.indexOfFirst { it.channelData.cid == channel.cid }
        } ?: -1
    }

    override fun contains(item: ZappingItem): Boolean {
        return indexOf(item) != -1
    }
}
