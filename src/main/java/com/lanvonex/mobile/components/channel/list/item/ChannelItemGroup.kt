/*
 * A named channel group whose channels each carry their current program.
 */
package com.lanvonex.mobile.components.channel.list.item

import app.channel.data.ChannelData
import com.lanvonex.core.model.ProgramInfo

data class ChannelGroup(
        val name: String,
        val channels: List<Pair<ChannelData, ProgramInfo>>
)
