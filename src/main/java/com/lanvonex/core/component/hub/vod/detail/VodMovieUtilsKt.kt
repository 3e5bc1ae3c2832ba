/*
 * Extension helpers for the detail factory: an upcoming check on the preview flag, a price lookup
 * that yields null at any missing step, and a null-safe ordered-rental test.
 */
package com.lanvonex.core.component.hub.vod.detail

import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType

fun VodMovie.isUpcomingVodMovie(): Boolean =
    preview

fun VodMovie.findPriceForVodType(vodType: VodType): String? =
    termsCatalog
        ?.firstOrNull { it.vodType == vodType }
        ?.terms
        ?.firstOrNull()
        ?.price

fun VodStatus?.isOrderedTvod(): Boolean =
    this != null && this.vodType == VodType.TVOD && this.orderedUntilTimestamp != null
