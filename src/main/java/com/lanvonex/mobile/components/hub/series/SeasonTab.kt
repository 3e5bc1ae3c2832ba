/*
 * Pairs a season's view state with its pager fragment, null until instantiated.
 */
package com.lanvonex.mobile.components.hub.series

import app.di.provider.SeasonViewState
import com.lanvonex.mobile.components.hub.series.season.SeriesSeasonFragment

internal class SeasonTab(
    val seasonViewState: SeasonViewState,
    var seasonFragment: SeriesSeasonFragment?
)
