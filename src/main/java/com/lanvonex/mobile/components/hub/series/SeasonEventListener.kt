/*
 * Callback contract: season clicks report a SeriesFragment; selections report the chosen
 * SeriesSeasonFragment.
 */
package com.lanvonex.mobile.components.hub.series

import com.lanvonex.mobile.components.hub.series.season.SeriesSeasonFragment

internal interface SeasonEventListener {
    fun onSeasonClicked(seriesFragment: SeriesFragment)
    fun onSeasonFragmentSelected(seasonFragment: SeriesSeasonFragment)
}
