package com.lanvonex.mobile.components.hub.series

import com.lanvonex.mobile.components.hub.series.season.SeriesSeasonFragment

/**
 * Series-screen injector, built per series page (FragmentComponentImpl.SeriesComponentImpl). The
 * series fragment and its season pages are filled from the same instance, so they share the
 * scoped series objects.
 */
interface SeriesComponent {

    fun inject(fragment: SeriesFragment)

    fun inject(fragment: SeriesSeasonFragment)
}
