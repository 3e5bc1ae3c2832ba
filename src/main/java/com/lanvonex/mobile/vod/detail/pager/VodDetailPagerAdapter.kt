/*
 * Supplies the overview and credits pages of a VOD detail pager. Each page inflates a shared page
 * layout and fills one of its containers through OverviewHolder or CreditsHolder. The setters
 * store the data and call notifyDataSetChanged. Because getItemPosition always answers
 * POSITION_NONE, every such call makes the pager destroy and rebuild its pages with the latest
 * data.
 */
package com.lanvonex.mobile.vod.detail.pager

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import com.mnet.player.R
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.views.CustomViewPager

internal class VodDetailPagerAdapter(private val context: Context) : PagerAdapter() {
    private var overview: Overview? = null
    private var credits: Credits? = null

    fun setOverview(overview: Overview?) {
        this.overview = overview
        notifyDataSetChanged()
    }

    fun setCredits(credits: Credits?) {
        this.credits = credits
        notifyDataSetChanged()
    }

    /**
     * Hands the page the pager now treats as primary to a CustomViewPager; other containers or
     * non-View objects are ignored.
     */
    override fun setPrimaryItem(container: ViewGroup, position: Int, obj: Any) {
        super.setPrimaryItem(container, position, obj)
        val view = obj as? View ?: return
        val customViewPager = container as? CustomViewPager ?: return
        customViewPager.setCurrentView(view)
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.vod_detail_pager_item, container, false)
        // The index helpers only match while their data is non-null, so requireNotNull cannot
        // throw here; a page matching neither index gets the bare page layout.
        if (position == overviewPageIndex()) {
            val overviewContainer = view.findViewById<LinearLayout>(R.id.overviewContainer)
            val overviewView = inflater.inflate(R.layout.vod_detail_overview_item, container, false) as ConstraintLayout
            val holder = OverviewHolder(overviewView)
            holder.bind(requireNotNull(overview))
            overviewContainer.addView(overviewView)
        } else if (position == creditsPageIndex()) {
            val creditsContainer = view.findViewById<LinearLayout>(R.id.creditsContainer)
            val creditsView = inflater.inflate(R.layout.vod_credits_detail, container, false) as ConstraintLayout
            val holder = CreditsHolder(creditsView)
            holder.bind(requireNotNull(credits))
            creditsContainer.addView(creditsView)
        }

        container.addView(view)
        return view
    }

    override fun isViewFromObject(view: View, obj: Any) = view == obj

    override fun getPageTitle(position: Int): CharSequence {
        return when (position) {
            0 -> context.getString(R.string.cs_vod_detail_page_overview_tab_title)
            1 -> context.getString(R.string.cs_vod_detail_page_credits_tab_title)
            else -> ""
        }
    }

    override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
        container.removeView(obj as View)
    }

    override fun getCount() = 2

    override fun getItemPosition(obj: Any) = POSITION_NONE

    /**
     * The count stays 2 whatever data is set. With overview null and credits set, creditsPageIndex
     * is -1 + 1 = 0, so credits fill page 0 while page 1 stays bare; with both null, neither page
     * is filled.
     */
    private fun overviewPageIndex() = if (overview != null) 0 else -1
    private fun creditsPageIndex() = if (credits != null) overviewPageIndex() + 1 else -1
}
