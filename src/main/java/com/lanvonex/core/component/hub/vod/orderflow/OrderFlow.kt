/*
 * Turns terms catalogs into option view states and maps a chosen option back to its token. The
 * catalog is picked by VodType, and its terms become option states, skipping any term whose
 * quality is null or UNKNOWN. The token lookup matches a term on price, quality and type, so the
 * view state's price string must equal the term's price.
 */
package com.lanvonex.core.component.hub.vod.orderflow

import com.lanvonex.core.model.TermsCatalog
import com.lanvonex.core.model.VodQuality
import com.lanvonex.core.model.VodType

/**
 * first is the catalog list, second becomes each option's ordered flag, and orderedContent becomes
 * buyEpisode. Only the EST catalog is used, and a null list or no such catalog gives an empty
 * list.
 */
fun Pair<List<TermsCatalog>?, Boolean>.findContentPurchaseOption(
    orderedContent: Boolean
) = first
    ?.find { it.vodType == VodType.EST }
    ?.terms
    ?.mapNotNull {
        val quality = it.quality
        if (quality == null || quality == VodQuality.UNKNOWN) {
            null
        } else {
            ContentOrderOptionViewState(it.price.orEmpty(), second, orderedContent, quality)
        }
    }
    .orEmpty()

fun findOrderOptions(
    catalogs: List<TermsCatalog>?,
    vodType: VodType
) = catalogs
    ?.find { it.vodType == vodType }
    ?.terms
    ?.mapNotNull {
        val quality = it.quality
        if (quality == null || quality == VodQuality.UNKNOWN) {
            null
        } else {
            OrderOptionViewState(quality, it.price.orEmpty(), vodType)
        }
    }
    .orEmpty()

/**
 * Returns null when no catalog of that type exists or none of its terms matches all three fields.
 */
fun List<TermsCatalog>.findTokenForOrderOption(
    orderOptionViewState: OrderOptionViewState
): String? {
    return find { it.vodType == orderOptionViewState.vodType }
        ?.terms
        ?.find {
            it.price == orderOptionViewState.price &&
                    it.quality == orderOptionViewState.quality &&
                    it.vodType == orderOptionViewState.vodType
        }?.token
}
