/*
 * Pairs a channel's data with its zapping item as one value.
 */
package com.lanvonex.mobile.views

import app.channel.data.ChannelData
import com.lanvonex.mobile.views.zapping.datasources.ZappingItem

data class ChannelListSelectorData(val channelData: ChannelData, val zappingItem: ZappingItem)
