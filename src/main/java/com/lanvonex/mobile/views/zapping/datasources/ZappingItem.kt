/*
 * Base zapping entry holding program info. The factory returns a channel item when given a
 * non-empty cid, and otherwise a plain item that compares by identity.
 */
package com.lanvonex.mobile.views.zapping.datasources

import com.lanvonex.core.model.ProgramBaseInfo

open class ZappingItem(val programInfo: ProgramBaseInfo) {
    companion object ZappingItemFactory {
        @JvmStatic
        fun create(cid: String?, programBaseInfo: ProgramBaseInfo): ZappingItem {
            return when {
                !cid.isNullOrEmpty() -> ChannelZappingItem(cid, programBaseInfo)
                else -> ZappingItem(programBaseInfo)
            }
        }
    }
}
