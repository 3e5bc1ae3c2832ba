package com.lanvonex.mobile.hub.carousel2

/**
 * The grid adapter builds every teaser holder with MATCH_PARENT.
 */
enum class LayoutSize { DEFAULT, MATCH_PARENT }
