package com.lanvonex.core.model

/**
 * The programs of one channel, mapped from a power guide response; stored by EpgRepository and
 * handed to TifContentManager.scheduleEpgInsert.
 */
data class ChannelProgramList(
    val cid: String,
    val programInfoList: List<ProgramInfo>
)
