/*
 * Holds a parsed guide response: the per-channel program lists together with the raw JSON text.
 */
package com.lanvonex.core.epg

import com.lanvonex.core.model.ChannelProgramList

class ParsedPowerGuide constructor(
    val channelProgramsList: List<ChannelProgramList>,
    val powerGuideResponseJson: String
)
