/*
 * Backs a tabbed pager with one SeriesSeasonFragment per SeasonTab, built from the tab's seasonNo
 * and the showDetails flag. setSeasons rebuilds the tab list, keeping the existing fragment of
 * each seasonNo that reappears, then notifies the pager. instantiateItem records the fragment it
 * gets back, and getItemPosition uses those records, so kept fragments stay in place and the rest
 * are dropped.
 */
package com.lanvonex.mobile.components.hub.series

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import app.di.provider.SeasonViewState
import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter
import com.lanvonex.mobile.components.hub.series.season.SeriesSeasonFragment

internal class SeasonPagerAdapter(fragmentManager: FragmentManager) : TabPagerAdapter(fragmentManager) {

    var seasons: List<SeasonTab> = emptyList()
        private set
    /**
     * Read only in getItem, so a change affects only fragments created afterwards.
     */
    var showDetails: Boolean = false

    override fun getItem(position: Int): Fragment {
        val season = seasons[position]
        return SeriesSeasonFragment.newInstance(season.seasonViewState.seasonNo, showDetails)
    }

    override fun getCount(): Int = seasons.size

    override fun getPageTitle(position: Int) = seasons[position].seasonViewState.seasonName

    override fun getSeasonName(position: Int) = seasons[position].seasonViewState.seasonName

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as SeriesSeasonFragment
        seasons[position].seasonFragment = fragment
        return fragment
    }

    override fun getItemPosition(fragment: Any): Int {
        val index = seasons.indexOfFirst { it.seasonFragment == fragment }
        // A fragment no longer held by any tab gets POSITION_NONE, so the pager removes it after
        // setSeasons.
        return index.takeIf { it != -1 } ?: POSITION_NONE
    }

    fun setSeasons(seasonsList: List<SeasonViewState>) {
        val newSeasons = seasonsList.map { viewState ->
            val tab = this.seasons.find {
                it.seasonViewState.seasonNo == viewState.seasonNo
            }?.let { SeasonTab(viewState, it.seasonFragment) } ?: SeasonTab(viewState, null)
            tab
        }

        this.seasons = newSeasons
        notifyDataSetChanged()
    }

    fun indexOfSeason(seasonNo: Int): Int {
        seasons.forEachIndexed { index, seasonTab ->
            if (seasonTab.seasonViewState.seasonNo == seasonNo) {
                return index
            }
        }
        // -1 when no tab has that seasonNo.
        return -1
    }
}
