package com.lanvonex.mobile.components.channel.list.item

import app.channel.data.ChannelData
import com.lanvonex.core.model.ProgramInfo

/**
 * Pairs each channel with its current program, or with an invalid placeholder when none matched.
 */
data class ChannelItemGroup(
        val name: String,
        val channelDataList: List<Pair<ChannelData, ProgramInfo>>
)
