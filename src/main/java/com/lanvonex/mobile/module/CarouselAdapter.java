package com.lanvonex.mobile.module;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mnet.player.R;

import app.channel.data.ChannelData;
import app.channel.data.ChannelDataGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Grid adapter of the live preview screen (LivePreviewFragment's GridView): one cell per channel,
 * the channels of all given groups in group order. A cell is shown selected while the listener
 * reports its channel as the selected one; the listener is only set while the screen is resumed.
 */
public class CarouselAdapter extends BaseAdapter {
    private final List<ChannelData> channels = new ArrayList<>();
    private Listener listener;

    public void setChannels(List<ChannelDataGroup> channelGroups) {
        channels.clear();
        for (ChannelDataGroup group : channelGroups) {
            channels.addAll(group.getChannelDataList());
        }
        notifyDataSetChanged();
    }

    /**
     * Null removes the listener; cells are then drawn unselected.
     */
    public void setListener(Listener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public ChannelData getItem(int position) {
        return channels.get(position);
    }

    @Override
    public long getItemId(int position) {
        return channels.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The resources hold no cell layout for this grid, so the cell is a plain title view under
        // the cell's title id.
        TextView view = (TextView) convertView;
        if (view == null) {
            view = new TextView(parent.getContext());
            view.setId(R.id.grid_item_channel_title);
        }
        ChannelData channel = getItem(position);
        view.setText(channel.getChannel().getTitle());
        view.setSelected(listener != null && listener.isSelected(channel.getCid()));
        return view;
    }

    public interface Listener {
        boolean isSelected(String cid);
    }
}
