/*
 * Builds a placeholder VodStatus for an item without a stored status. Only the id, type and
 * last-watched time come from the caller, and the rest is fixed.
 */
package com.lanvonex.core.component.hub.vod.status2

import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodQuality
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType

object VodStatusFactory {
    /**
     * Arguments are positional, so their order must match VodStatus's constructor.
     */
    fun defaultStatus(teasableId: String, timestampLastWatched: Long?, teasableType: TeasableType) =
        VodStatus(
            null,
            false,
            null,
            null,
            VodType.UNKNOWN,
            null,
            0,
            null,
            VodQuality.UNKNOWN,
            null,
            null,
            null,
            false,
            teasableId,
            null,
            teasableType,
            timestampLastWatched,
            false
        )
}
