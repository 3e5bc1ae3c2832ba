package com.lanvonex.core.component.hub.vod.factory

/**
 * Defines whether a vodContent can be bought with a subscription.
 */
enum class SubscribableState {
    ONLY_SUBSCRIBABLE, // vodContent only contains VodType.SVOD or VodType.AVOD
    SUBSCRIBABLE_AND_OTHER_OPTIONS_AVAILABLE, // vodContent contains VodType.SVOD or VodType.AVOD and other vodTypes
    /**
     * This is also the result for a null or empty catalog list.
     */
    NOT_SUBSCRIBABLE, // vodContent contains neither VodType.SVOD nor VodType.AVOD
}
