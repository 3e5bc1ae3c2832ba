/*
 * Feeds a season tab pager in which each page is a SeasonFragment built from one season's episodes
 * and the shared series state. Each holder remembers its fragment, so getItemPosition can tell the
 * pager which pages survive setSeasons.
 */
package com.lanvonex.mobile.vod.details

import android.content.Context
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.PagerAdapter
import com.mnet.player.R
import com.lanvonex.core.component.hub.vod.series.details.VodSeasonViewState
import com.lanvonex.core.component.hub.vod.series.details.VodSeriesDetailsViewState
import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter

internal class SeasonPagerAdapter(fragmentManager: FragmentManager, private val context: Context) :
    TabPagerAdapter(fragmentManager) {

    /**
     * Readable from outside but replaced only through setSeasons.
     */
    var seasons: List<SeasonHolder> = emptyList()
        private set
    /**
     * Must be set before the first page is built, or getItem throws for an uninitialized lateinit.
     */
    lateinit var vodSeriesDetailsViewState: VodSeriesDetailsViewState

    override fun getItem(position: Int): Fragment =
        SeasonFragment.newInstance(seasons[position].seasonViewState.episodes, vodSeriesDetailsViewState)

    override fun getPageTitle(position: Int): CharSequence =
        context.getString(R.string.vod_series_current_season, seasons[position].seasonViewState.seasonNumber)

    override fun getSeasonNumberText(position: Int) = seasons[position].seasonViewState.seasonNumber.toString()

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        // Records the fragment in its holder so that getItemPosition can match pages by it.
        val fragment = super.instantiateItem(container, position) as SeasonFragment
        seasons[position].fragment = fragment
        return fragment
    }

    override fun getItemPosition(fragment: Any): Int {
        // After setSeasons every holder's fragment is null, so each existing page gets
        // POSITION_NONE; for example, with 3 seasons shown, a new list of 3 replaces all 3
        // fragments.
        val position = seasons.indexOfFirst { it.fragment == fragment }
        return when {
            position != -1 -> position
            else -> PagerAdapter.POSITION_NONE
        }
    }

    override fun getCount(): Int = seasons.size

    fun setSeasons(seasons: List<VodSeasonViewState>) {
        this.seasons = seasons.map {
            SeasonHolder(it, null)
        }
        // This makes the pager query getItemPosition for each page, which triggers that
        // replacement.
        notifyDataSetChanged()
    }
}
