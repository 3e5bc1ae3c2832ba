/*
 * Single-item ZappingList that answers every index with the same item. Lookups match by comparing
 * program info, or the cid inside it.
 */
package com.lanvonex.mobile.views.zapping.datasources

import app.channel.data.ChannelData

class OneItemZappingDataSource(private val item: ZappingItem) : ZappingList {

    override val count: Int
        get() = 1

    override fun getItem(index: Int): ZappingItem {
        return item
    }

    /**
     * There is no channel data, so callers that pick channels by position get null here.
     */
    override fun getChannel(index: Int): ChannelData? {
        return null
    }

    override fun indexOf(item: ZappingItem): Int {
        return if (this.item.programInfo == item.programInfo) 0 else -1
    }

    override fun indexOfCid(cid: String?): Int {
        return cid?.let {
            if (item.programInfo.cid == cid) 0 else -1
        } ?: -1
    }

    /**
     * Returns 0 for any channel, including null, unlike indexOfCid, which checks the cid.
     */
    override fun indexOfChannel(channel: ChannelData?): Int {
        return 0
    }

    override fun contains(item: ZappingItem): Boolean {
        return this.item.programInfo == item.programInfo
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as OneItemZappingDataSource
        return item == other.item
    }

    override fun hashCode(): Int {
        return item.hashCode()
    }
}
