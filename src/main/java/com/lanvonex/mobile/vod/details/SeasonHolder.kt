/*
 * Pairs a season's view state with the fragment currently showing it.
 */
package com.lanvonex.mobile.vod.details

import com.lanvonex.core.component.hub.vod.series.details.VodSeasonViewState

internal class SeasonHolder(val seasonViewState: VodSeasonViewState, var fragment: SeasonFragment?)
