/*
 * Feeds an ExpandableListView with search results split into labelled groups, one group per
 * non-empty result category. updateResults rebuilds the group list and notifies the view, and the
 * list then pulls headers and child rows through the BaseExpandableListAdapter overrides. Each
 * child row is inflated and bound by a view holder chosen from the result's runtime type, and a
 * recycled row is reused only when its holder class matches. Collapse state lives in a set keyed
 * by each group's titleRes: getGroupView reads it, the expand and collapse callbacks write it, and
 * it outlives updateResults.
 */
package com.lanvonex.mobile.search

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseExpandableListAdapter
import android.widget.ExpandableListView
import android.widget.TextView
import com.mnet.player.R
import com.lanvonex.core.service.response.SearchVodResponse
import com.lanvonex.mobile.components.channel.list.ChannelListAdapter.GroupHeaderViewHolder
import com.lanvonex.mobile.injectors.switchmap.ChannelSearchViewHolder
import com.lanvonex.mobile.injectors.switchmap.AvodSearchViewHolder
import com.lanvonex.mobile.injectors.switchmap.TvodSearchViewHolder
import com.lanvonex.mobile.injectors.switchmap.VodMovieSearchViewHolder
import com.lanvonex.mobile.injectors.switchmap.VodSeriesSearchViewHolder
import com.lanvonex.mobile.injectors.switchmap.RecordingSearchViewHolder
import com.lanvonex.mobile.injectors.switchmap.ShowSearchViewHolder
import app.search.SearchResults
import app.search.result.AvodSearchResult
import app.search.result.ChannelSearchResult
import app.search.result.RecordingSearchResult
import app.search.result.SearchResult
import app.search.result.ShowSearchResult
import app.search.result.TvodSearchResult
import app.search.result.VodMovieSearchResult
import app.search.result.VodSeriesSearchResult
import java.util.ArrayList
import java.util.HashSet

class SearchResultsAdapter : BaseExpandableListAdapter() {

    /**
     * Groups in display order, indexed directly by the positions the list passes in; it changes
     * only in updateResults, which ends with notifyDataSetChanged.
     */
    private val groups = ArrayList<SearchListGroup<out SearchResult>>()
    /**
     * titleRes values of groups the user has collapsed; updateResults does not clear it, so a
     * group that comes back after a new search keeps its collapsed state.
     */
    private val collapsedGroupIds = HashSet<Int>()

    fun updateResults(searchResults: SearchResults) {
        // Starting empty each time drops categories missing from the new results; the checks below
        // add groups in a fixed order and skip empty categories, so results where only avodVideos
        // is non-empty yield one group at position 0.
        groups.clear()
        if (searchResults.errors.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup("search_type_channel", searchResults.errors))
        }
        if (searchResults.liveTypes.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup("e", searchResults.liveTypes))
        }
        if (searchResults.pastTypes.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup("le", searchResults.pastTypes))
        }
        if (searchResults.vodSeries.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup("search_type_recordings", searchResults.vodSeries))
        }
        if (searchResults.others.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup(SearchVodResponse.SEARCH_VOD, searchResults.others))
        }
        if (searchResults.tvodFilms.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup("tvod", searchResults.tvodFilms))
        }
        if (searchResults.avodVideos.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup("avod", searchResults.avodVideos))
        }
        if (searchResults.channelTypes.isNotEmpty()) {
            addOrReplaceGroup(SearchListGroup("g", searchResults.channelTypes))
        }
        // Without this the list keeps using old counts and positions against the rebuilt group
        // list.
        notifyDataSetChanged()
    }

    /**
     * Takes the result at the given group and child position, picks the holder class for its type,
     * and binds the result into that holder.
     */
    override fun getChildView(groupPosition: Int, childPosition: Int, isLastChild: Boolean, convertView: View?, parent: ViewGroup): View {
        val result = groups[groupPosition].items[childPosition]
        val viewClass = viewClassFor(result)
        val view =
                if (convertView == null || convertView.tag == null || convertView.tag.javaClass != viewClass)
                    createView(result, parent)
                else
                    convertView

        // The casts hold because viewClass comes from result and the view's tag was either checked
        // against it or just set by createView; a result type with no branch here would get a row
        // that is never bound.
        when (viewClass) {
            ShowSearchViewHolder::class.java -> (view.tag as ShowSearchViewHolder).bind(result as ShowSearchResult)
            ChannelSearchViewHolder::class.java -> (view.tag as ChannelSearchViewHolder).bind(result as ChannelSearchResult)
            AvodSearchViewHolder::class.java -> (view.tag as AvodSearchViewHolder).bind(result as AvodSearchResult)
            TvodSearchViewHolder::class.java -> (view.tag as TvodSearchViewHolder).bind(result as TvodSearchResult)
            VodMovieSearchViewHolder::class.java -> (view.tag as VodMovieSearchViewHolder).bind(result as VodMovieSearchResult)
            VodSeriesSearchViewHolder::class.java -> (view.tag as VodSeriesSearchViewHolder).bind(result as VodSeriesSearchResult)
            RecordingSearchViewHolder::class.java -> (view.tag as RecordingSearchViewHolder).bind(result as RecordingSearchResult)
        }
        return view
    }

    override fun getChildrenCount(groupPosition: Int): Int {
        return groups.get(groupPosition).items.size
    }

    override fun getGroup(groupPosition: Int): Any {
        return groups.get(groupPosition)
    }

    override fun getGroupCount(): Int {
        return groups.size
    }

    /**
     * Builds a header with the group's title and an up or down arrow, after forcing the list's
     * expansion state to match collapsedGroupIds, so groups default to expanded.
     */
    override fun getGroupView(groupPosition: Int, isExpanded: Boolean, convertView: View?, parent: ViewGroup): View {
        var expanded = isExpanded
        // Groups are shown expanded unless the user has collapsed them
        if (parent is ExpandableListView) {
            // expandGroup and collapseGroup make the list call onGroupExpanded or onGroupCollapsed
            // here, which leaves the set as it is in these branches; expanded is updated locally
            // so the arrow drawn now matches the new state.
            if (groups.get(groupPosition).titleRes !in collapsedGroupIds && !expanded) {
                parent.expandGroup(groupPosition)
                expanded = true
            } else if (groups.get(groupPosition).titleRes in collapsedGroupIds && expanded) {
                parent.collapseGroup(groupPosition)
                expanded = false
            }
        }

        val view: View
        val viewHolder: GroupHeaderViewHolder
        // All header rows share one layout, so any convertView is expected to carry a
        // GroupHeaderViewHolder tag.
        if (convertView == null) {
            view = LayoutInflater.from(parent.context).inflate(R.layout.list_header, parent, false)
            viewHolder = GroupHeaderViewHolder()
            viewHolder.groupNameTextView = view.findViewById<TextView>(R.id.list_group_name)
            viewHolder.ceIndicatorTextView = view.findViewById<TextView>(R.id.list_group_ce_indicator)
            view.tag = viewHolder

        } else {
            view = convertView
            viewHolder = convertView.tag as GroupHeaderViewHolder
        }

        // titleRes is resolved as a string resource id here, and the same value is the key in
        // collapsedGroupIds.
        viewHolder.groupNameTextView.text = view.resources.getString(groups.get(groupPosition).titleRes)
        if(expanded) {
            viewHolder.ceIndicatorTextView.setText(R.string.ic_z_arrow_filled_up)
        } else {
            viewHolder.ceIndicatorTextView.setText(R.string.ic_z_arrow_filled_down)
        }

        return view
    }

    /**
     * True only when no group has any item; with no groups at all, any returns false, so the
     * adapter reports empty.
     */
    override fun isEmpty(): Boolean {
        return !groups.any { it.items.isNotEmpty() }
    }

    /**
     * Keyed by title rather than position so the state survives a later search adding or dropping
     * other categories; groups sharing a titleRes share one state.
     */
    override fun onGroupCollapsed(groupPosition: Int) {
        collapsedGroupIds.add(groups.get(groupPosition).titleRes)
    }

    override fun onGroupExpanded(groupPosition: Int) {
        collapsedGroupIds.remove(groups.get(groupPosition).titleRes)
    }

    override fun areAllItemsEnabled(): Boolean {
        return true
    }

    override fun getChild(groupPosition: Int, childPosition: Int): SearchResult {
        return groups.get(groupPosition).items.get(childPosition)
    }

    override fun getChildId(groupPosition: Int, childPosition: Int): Long {
        // Packs both positions into one number, e.g. group 2, child 5 gives 20005; ids stay
        // distinct only while every group has fewer than 10000 children, and they follow positions
        // rather than the results themselves.
        return (groupPosition * 10000 + childPosition).toLong()
    }

    override fun getGroupId(groupPosition: Int): Long {
        return groupPosition.toLong()
    }

    override fun hasStableIds(): Boolean {
        return true
    }

    override fun isChildSelectable(groupPosition: Int, childPosition: Int): Boolean {
        return true
    }

    /**
     * Replaces the first element equal to the group under SearchListGroup's equals, or appends it;
     * since updateResults clears the list first, a replacement happens only when two categories
     * produce equal groups, and the later one then takes the earlier one's position.
     */
    private fun addOrReplaceGroup(group: SearchListGroup<out SearchResult>) {
        if (groups.contains(group))
            groups[groups.indexOf(group)] = group
        else
            groups.add(group)
    }

    /**
     * Maps each result type to the holder class that tags its row; the when has no else branch, so
     * it compiles only while it covers every SearchResult subtype, and a new subtype also needs
     * branches in createView and getChildView.
     */
    private fun viewClassFor(result: SearchResult): Class<out Any> {
        return when (result) {
            is ShowSearchResult -> ShowSearchViewHolder::class.java
            is RecordingSearchResult -> RecordingSearchViewHolder::class.java
            is ChannelSearchResult -> ChannelSearchViewHolder::class.java
            is AvodSearchResult -> AvodSearchViewHolder::class.java
            is TvodSearchResult -> TvodSearchViewHolder::class.java
            is VodMovieSearchResult -> VodMovieSearchViewHolder::class.java
            is VodSeriesSearchResult -> VodSeriesSearchViewHolder::class.java
        }
    }

    /**
     * Inflates the layout for the result's type and stores a new holder as the view's tag, which
     * getChildView later compares by class; shows and recordings share one layout, as do VOD
     * movies and series, but their holder classes differ, so their rows are not reused for each
     * other.
     */
    private fun createView(result: SearchResult, group: ViewGroup): View {
        return when (result) {
            is ShowSearchResult -> LayoutInflater.from(group.context)
                    .inflate(R.layout.list_item_search_result, group, false)
                    .apply { tag = ShowSearchViewHolder(this) }

            is RecordingSearchResult -> LayoutInflater.from(group.context)
                    .inflate(R.layout.list_item_search_result, group, false)
                    .apply { tag = RecordingSearchViewHolder(this) }

            is AvodSearchResult -> LayoutInflater.from(group.context)
                    .inflate(R.layout.list_item_search_result_avod, group, false)
                    .apply { tag = AvodSearchViewHolder(this) }

            is ChannelSearchResult -> LayoutInflater.from(group.context)
                    .inflate(R.layout.list_item_search_result_channel, group, false)
                    .apply { tag = ChannelSearchViewHolder(this) }

            is TvodSearchResult -> LayoutInflater.from(group.context)
                    .inflate(R.layout.list_item_search_result_tvod, group, false)
                    .apply { tag = TvodSearchViewHolder(this) }

            is VodMovieSearchResult -> LayoutInflater.from(group.context)
                    .inflate(R.layout.list_item_search_result_vod, group, false)
                    .apply { tag = VodMovieSearchViewHolder(this) }

            is VodSeriesSearchResult -> LayoutInflater.from(group.context)
                    .inflate(R.layout.list_item_search_result_vod, group, false)
                    .apply { tag = VodSeriesSearchViewHolder(this) }

        }
    }
}
