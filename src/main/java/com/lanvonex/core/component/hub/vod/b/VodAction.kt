package com.lanvonex.core.component.hub.vod.b

/**
 * Action taken on a VOD item.
 */
enum class VodAction {
    PLAY,
    BOOKMARK,
    TRAILER,
    META_LAYER,
    BUY,
    RENT
}
