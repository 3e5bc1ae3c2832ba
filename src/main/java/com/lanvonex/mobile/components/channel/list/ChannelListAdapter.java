/*
 * Backs an expandable channel list whose groups each hold (channel, program) pairs, and maps flat
 * list positions onto them by counting one header slot per group ahead of its channels. Row views
 * come from ViewHolderFactory and get their data through ChannelViewHolder.bindProgramInfo, while
 * selection highlight and the mode value are read on every bind. Reordering only touches the first
 * group: swapChannels reorders it, markPendingUpdate flags the change, and flushPendingUpdate then
 * sends every channel cid, in display order, to the order updater. Collapse state is kept by group
 * name so it outlasts setGroups.
 */
package com.lanvonex.mobile.components.channel.list;

import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.mnet.player.R;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;
import com.lanvonex.mobile.components.channel.list.item.ChannelGroup;

import app.channel.data.ChannelData;
import app.util2.StringResolver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import kotlin.Pair;

public class ChannelListAdapter extends BaseExpandableListAdapter {

    /**
     * Handed by getChildView to each row holder it creates, so program selections from the rows
     * reach whoever set it.
     */
    public interface OnProgramSelectedListener {
        void onProgramSelected(ProgramInfo program);
    }

    /**
     * Called from a row's touch handler on ACTION_DOWN with that row's channel; having one set is
     * also what turns isDragging on.
     */
    public interface OnChannelClickListener {
        void onChannelClicked(ChannelData channel);
    }

    /**
     * Told the new mode by setMode before the list is refreshed.
     */
    public interface OnModeChangedListener {
        void onModeChanged(int mode);
    }

    /**
     * Stored as the header view's tag so a recycled header can skip the findViewById lookups.
     */
    public static class GroupHeaderViewHolder {
        public TextView groupNameTextView;
        public TextView ceIndicatorTextView;
    }

    private static final String TAG = ChannelListAdapter.class.getSimpleName();

    /**
     * Held in display order; swapChannels and toChannelIndex only ever look at the group at index
     * 0.
     */
    private final List<ChannelGroup> groups = new ArrayList<>();

    /**
     * In mode 0 headers are drawn and collapsed groups stay collapsed; any other value swaps
     * headers for empty views and forces groups open, and 3 also makes children unselectable.
     */
    private int mode = 0;
    /**
     * Raised by markPendingUpdate and lowered by setGroups or flushPendingUpdate; a flush only
     * sends the order while it is true.
     */
    private boolean hasPendingUpdate = false;
    /**
     * While true, getChildView no longer forces rows visible; markPendingUpdate resets it.
     */
    private boolean isDragging = false;

    private boolean childSelectable = true;

    /**
     * Keyed by group name rather than position, so the state survives setGroups, and two groups
     * with the same name share one entry.
     */
    private Set<String> collapsedGroupNames
            = new HashSet<>();

    private final ViewHolderFactory viewHolderFactory;
    private final ZapiService.Starter channelOrderUpdater;

    private final StringResolver channelSelectionHelper;
    /**
     * Matched against each row's cid when binding; null or blank highlights no row.
     */
    private String selectedChannelId;

    private OnProgramSelectedListener listener;
    private OnChannelClickListener channelClickListener;
    private OnModeChangedListener modeChangedListener;

    public ChannelListAdapter(
            ViewHolderFactory viewHolderFactory,
            ZapiService.Starter channelOrderUpdater,
            StringResolver channelSelectionHelper) {
        this.viewHolderFactory = viewHolderFactory;
        this.channelOrderUpdater = channelOrderUpdater;
        this.channelSelectionHelper = channelSelectionHelper;
    }

    /**
     * Position 0 is the first group's header, so position 1 maps to channel 0; with three channels
     * in that group, position 4 gives 3, which is out of range and yields -1, as do 0 and any
     * negative position.
     */
    private int toChannelIndex(int position) {
        int index = position - 1;
        if (index >= 0 && index < groups.get(0).getChannels().size()) {
            return index;
        } else {
            return -1;
        }
    }

    public void setProgramListener(OnProgramSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * Returns -1 for header slots and out-of-range positions, since getChannelAt yields null for
     * them.
     */
    public long getChannelIdAt(int position) {
        final ChannelData channel = getChannelAt(position);
        return channel != null ? channel.getId() : -1;
    }

    /**
     * The listener hears the change before notifyDataSetChanged, so it runs ahead of the rebind
     * that applies the new mode.
     */
    public void setMode(int mode) {
        this.mode = mode;
        childSelectable = this.mode != 3;
        if (modeChangedListener != null) {
            modeChangedListener.onModeChanged(mode);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getGroupCount() {
        return groups.size();
    }

    @Override
    public long getGroupId(int groupPosition) {
        // Group 2 gets id -2, so every group id is zero or negative.
        return -groupPosition;
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        return groups.get(groupPosition).getChannels().size();
    }

    @Override
    public Pair<ChannelData, ProgramInfo> getChild(int groupPosition, int childPosition) {
        return groups.get(groupPosition).getChannels().get(childPosition);
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        final Pair<ChannelData, ProgramInfo> channelProgramInfo =
                getChild(groupPosition, childPosition);
        return channelProgramInfo != null ? channelProgramInfo.getFirst().getId() : -1;
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public ChannelGroup getGroup(int groupPosition) {
        return groups.get(groupPosition);
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // Each header bind pushes the list toward the stored state: in mode 0 a group named in
        // collapsedGroupNames is collapsed, and in every other case the group is expanded, which
        // also opens every group outside mode 0.
        if (parent instanceof ExpandableListView) {
            if (mode == 0
                    && collapsedGroupNames.contains(groups.get(groupPosition).getName())) {
                if (mode == 0
                        && collapsedGroupNames.contains(groups.get(groupPosition).getName())) {
                    ((ExpandableListView) parent).collapseGroup(groupPosition);
                    isExpanded = false;
                }
            } else {
                ((ExpandableListView) parent).expandGroup(groupPosition);
                isExpanded = true;
            }
        }
        // Outside mode 0 a bare FrameLayout stands in for the header, so no group name or arrow is
        // shown.
        if (mode != 0) {
            return new FrameLayout(parent.getContext());
        } else {
            GroupHeaderViewHolder groupHeaderViewHolder;
            // A recycled FrameLayout placeholder carries no GroupHeaderViewHolder tag, so a fresh
            // header is inflated instead of reusing it.
            if (convertView == null || convertView instanceof FrameLayout) {
                convertView = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.list_header, parent, false);
                groupHeaderViewHolder = new GroupHeaderViewHolder();
                groupHeaderViewHolder.groupNameTextView = (TextView)
                        convertView.findViewById(R.id.list_group_name);
                groupHeaderViewHolder.ceIndicatorTextView = (TextView)
                        convertView.findViewById(R.id.list_group_ce_indicator);
                convertView.setTag(groupHeaderViewHolder);
            } else {
                groupHeaderViewHolder = (GroupHeaderViewHolder) convertView.getTag();
            }
            groupHeaderViewHolder.groupNameTextView.setText(groups.get(groupPosition).getName());
            // The arrow follows isExpanded after it may have been overwritten above, so it matches
            // the state just applied.
            if (isExpanded) {
                groupHeaderViewHolder.ceIndicatorTextView.setText(R.string.ic_z_arrow_filled_up);
            } else {
                groupHeaderViewHolder.ceIndicatorTextView.setText(R.string.ic_z_arrow_filled_down);
            }
            return convertView;
        }
    }

    @Override
    public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
                             View convertView, ViewGroup parent) {
        Logger.debug(TAG, "getChildView()");
        ChannelViewHolder holder;
        // New rows store their holder in the view tag; recycled rows read it back, which assumes
        // only holder-tagged views come back as child convertViews.
        if (convertView == null) {
            Logger.debug(TAG, "create new ChannelViewHolder");
            holder = viewHolderFactory.createChannelViewHolder(parent, listener);
            convertView = holder.itemView;
            convertView.setTag(holder);
        } else {
            holder = (ChannelViewHolder) convertView.getTag();
            Logger.debug(TAG, "reuse convertView");
        }
        final Pair<ChannelData, ProgramInfo> channelAndProgram =
                getChild(groupPosition, childPosition);
        holder.bindProgramInfo(channelAndProgram, mode);
        // A row is highlighted only when a non-blank id is selected and it equals the row
        // channel's cid.
        holder.setSelectedHighlight(!channelSelectionHelper.isBlank(selectedChannelId)
                && channelAndProgram.getFirst().getCid().equals(selectedChannelId));

        final ChannelViewHolder finalHolder = holder;
        final View finalConvertView = convertView;
        // The listener is replaced on every bind so it captures the current channel; it does
        // nothing unless the holder reports itself interactive.
        holder.setDragTouchListener((v, event) -> {
            if (!finalHolder.isInteractive()) {
                return false;
            }
            int flags = event.getAction() & MotionEvent.ACTION_MASK;
            switch (flags) {
                case MotionEvent.ACTION_DOWN:
                    if (channelClickListener != null) {
                        isDragging = true;
                        channelClickListener.onChannelClicked(channelAndProgram.getFirst());
                    }
                    // The click is performed whether or not a channel listener is set; only the
                    // listener call and the isDragging flag depend on it.
                    finalConvertView.performClick();
                    break;
                case MotionEvent.ACTION_MOVE:
                default:
                    break;
            }
            // Returning false leaves the touch unconsumed, so later handling of the event still
            // happens.
            return false;
        });

        // While a drag is flagged the row's visibility is left as it is; markPendingUpdate clears
        // the flag and the refresh it triggers makes rows visible again.
        if (!isDragging) {
            convertView.setVisibility(View.VISIBLE);
        }

        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return childSelectable;
    }

    @Override
    public void onGroupCollapsed(int groupPosition) {
        // The list also calls this when getGroupView collapses a group; the set ignores a name
        // that is already in it.
        collapsedGroupNames.add(groups.get(groupPosition).getName());
    }

    @Override
    public void onGroupExpanded(int groupPosition) {
        collapsedGroupNames.remove(groups.get(groupPosition).getName());
    }

    /**
     * Walks every group, not just the first, in display order; this is the list flushPendingUpdate
     * sends.
     */
    private List<String> getAllChannelIds() {
        List<String> cids = new ArrayList<>();
        for (ChannelGroup group : groups) {
            for (Pair<ChannelData, ProgramInfo>
                    channelAndProgram : group.getChannels()) {
                final ChannelData channel = channelAndProgram.getFirst();
                cids.add(channel.getCid());
            }
        }
        return cids;
    }

    /**
     * Clearing hasPendingUpdate here throws away any reorder that has not been flushed yet.
     */
    public void setGroups(List<ChannelGroup> newGroups) {
        groups.clear();
        hasPendingUpdate = false;
        groups.addAll(newGroups);
        notifyDataSetChanged();
    }

    /**
     * Ends the drag and flags the current order for sending, but sends nothing until
     * flushPendingUpdate.
     */
    public void markPendingUpdate() {
        isDragging = false;
        hasPendingUpdate = true;
        notifyDataSetChanged();
    }

    // if position is not a channel, return null
    public ChannelData getChannelAt(int position) {
        // With group A holding two channels and group B one, position 1 yields A's first channel
        // and 4 yields B's only one; position 3 runs A down to 0 with no match left, breaks, and
        // returns null because it is B's header.
        if (position > 0) {
            for (ChannelGroup group : groups) {
                --position;
                List<Pair<ChannelData, ProgramInfo>>
                        channelAndProgramList = group.getChannels();
                for (Pair<ChannelData, ProgramInfo>
                        channelAndProgram : channelAndProgramList) {
                    if (position == 0) {
                        return channelAndProgram.getFirst();
                    } else {
                        --position;
                    }
                }
                if (position == 0) {
                    break;
                }
            }
        }
        // invalid position
        return null;
    }

    /**
     * Sends at most once per pending change, since the flag is lowered right after the call.
     */
    public void flushPendingUpdate() {
        if (hasPendingUpdate) {
            channelOrderUpdater.startFavoritesUpdate(getAllChannelIds());
            hasPendingUpdate = false;
        }
    }

    /**
     * The inverse of getChannelAt: in the example there, A's channels get 1 and 2, the extra
     * increment skips B's header slot, and B's channel gets 4; channels are matched by cid and -1
     * means not found.
     */
    public int indexOfChannel(ChannelData channel) {
        int index = 1;
        for (ChannelGroup group : groups) {
            final List<Pair<ChannelData, ProgramInfo>> programs =
                    group.getChannels();
            for (Pair<ChannelData, ProgramInfo> channelAndProgram : programs) {
                if (channelAndProgram.getFirst().getCid().equals(channel.getCid())) {
                    return index;
                }
                ++index;
            }
            ++index;
        }
        return -1;
    }

    public void setChannelClickListener(OnChannelClickListener channelClickListener) {
        this.channelClickListener = channelClickListener;
    }

    /**
     * Both positions go through toChannelIndex, so a swap only happens when both land inside the
     * first group; otherwise nothing changes and no refresh is fired.
     */
    public void swapChannels(int from, int to) {
        Logger.debug(TAG, "swapFavoriteChannels: " + from + ", " + to);
        if (!groups.isEmpty()) {
            final List<Pair<ChannelData, ProgramInfo>> list =
                    groups.get(0).getChannels();
            int fromIndex = toChannelIndex(from);
            int toIndex = toChannelIndex(to);
            if (fromIndex != -1 && toIndex != -1) {
                Collections.swap(list, toChannelIndex(from), toChannelIndex(to));
                notifyDataSetChanged();
            }
        }
    }

    /**
     * Null or an unchanged id is ignored to avoid a needless refresh, so clearing has to go
     * through clearSelectedChannel.
     */
    public void setSelectedChannel(String channelId) {
        if (channelId != null && !channelId.equals(selectedChannelId)) {
            selectedChannelId = channelId;
            notifyDataSetChanged();
        }
    }

    public void clearSelectedChannel() {
        if (selectedChannelId == null) {
            return;
        }
        selectedChannelId = null;
        notifyDataSetChanged();
    }

    public void setModeChangedListener(OnModeChangedListener listener) {
        modeChangedListener = listener;
    }

    /**
     * Views without a ChannelViewHolder tag, such as group headers, are skipped.
     */
    public void releaseViewHolder(View view) {
        Object tag = view.getTag();
        if (tag instanceof ChannelViewHolder) {
            ((ChannelViewHolder) tag).release();
        }
    }
}
