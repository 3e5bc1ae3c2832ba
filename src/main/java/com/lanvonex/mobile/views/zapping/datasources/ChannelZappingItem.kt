/*
 * Zapping item tied to a channel id; equality and hash use only the id, so items for one channel
 * match whatever program they carry.
 */
package com.lanvonex.mobile.views.zapping.datasources

import com.lanvonex.core.model.ProgramBaseInfo

class ChannelZappingItem(val cid: String, programBaseInfo: ProgramBaseInfo) :
    ZappingItem(programBaseInfo) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as ChannelZappingItem
        return cid == other.cid
    }

    override fun hashCode(): Int {
        return cid.hashCode()
    }
}
