package com.lanvonex.core.component.hub.vod.carousel

/**
 * Declares no members, so it works only as a marker type.
 */
interface SeriesEpisodesContract
