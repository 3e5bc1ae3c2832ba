/*
 * Puts a retained item at index 0 ahead of another ZappingList, shifting every index of the
 * wrapped list up by one in both directions.
 */
package com.lanvonex.mobile.views.zapping.datasources

import app.channel.data.ChannelData

class RetainedItemZappingList(
    val zappingList: ZappingList,
    private val firstItem: ZappingItem
) : ZappingList {

    override val count: Int
        get() = zappingList.count + 1

    /**
     * Index 0 is the retained item, and index 3 maps to wrapped index 2.
     */
    override fun getItem(index: Int): ZappingItem? {
        return when (index) {
            0 -> firstItem
            else -> zappingList.getItem(index - 1)
        }
    }

    /**
     * Index 0 asks the wrapped list for -1, which ChannelZappingList answers with null.
     */
    override fun getChannel(index: Int): ChannelData? {
        return zappingList.getChannel(index - 1)
    }

    override fun indexOf(item: ZappingItem): Int {
        // The retained item is matched by program info first. A wrapped hit at 4 becomes 5, and -1
        // stays -1.
        return if (item.programInfo == firstItem.programInfo) 0 else zappingList.indexOf(item).let { if (it < 0) -1 else it + 1 }
    }

    override fun indexOfCid(cid: String?): Int {
        return cid?.let {
            when {
                firstItem.programInfo.cid == cid -> 0
                else -> zappingList.indexOfCid(cid).let { index -> if (index < 0) -1 else index + 1 }
            }
        } ?: -1
    }

    /**
     * The retained item is not checked here, so a channel can only match in the wrapped part, at
     * index 1 or later.
     */
    override fun indexOfChannel(channel: ChannelData?): Int {
        return zappingList.indexOfChannel(channel).let { if (it < 0) -1 else it + 1 }
    }

    override fun contains(item: ZappingItem): Boolean {
        if (firstItem.programInfo == item.programInfo) return true
        return zappingList.contains(item)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as RetainedItemZappingList
        if (zappingList != other.zappingList) return false
        return firstItem == other.firstItem
    }

    override fun hashCode(): Int {
        return zappingList.hashCode() * 31 + firstItem.hashCode()
    }
}
