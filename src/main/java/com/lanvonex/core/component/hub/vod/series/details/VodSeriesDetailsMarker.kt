package com.lanvonex.core.component.hub.vod.series.details

/**
 * This has no members, so implementing it only tags a type.
 */
interface VodSeriesDetailsMarker
