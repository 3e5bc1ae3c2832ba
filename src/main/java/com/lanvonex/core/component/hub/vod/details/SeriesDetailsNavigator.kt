/*
 * Callback opening series details, optionally at a given season.
 */
package com.lanvonex.core.component.hub.vod.details

import com.lanvonex.core.model.VodSeries

interface SeriesDetailsNavigator {

    fun onOpenVodSeriesDetails(
        series: VodSeries,
        seasonId: String? = null
    )
}
