/*
 * Read-only indexed source of zapping items; the implementations here return -1 from index lookups
 * when nothing matches.
 */
package com.lanvonex.mobile.views.zapping.datasources

import app.channel.data.ChannelData

interface ZappingList {

    val count: Int

    fun getItem(index: Int): ZappingItem?

    fun getChannel(index: Int): ChannelData?

    fun indexOf(item: ZappingItem): Int

    fun indexOfCid(cid: String?): Int

    fun indexOfChannel(channel: ChannelData?): Int

    operator fun contains(item: ZappingItem): Boolean
}
