/*
 * Backs a spinner with two fixed filter entries, "all channels" then "favorites", read from string
 * resources once in the constructor. The open list shows each entry's text, while the closed
 * spinner ignores the position and shows only the fixed label resource and the optional favorites
 * icon. Calling setIconVisible triggers a rebind of the closed view so the icon change takes
 * effect.
 */
package com.lanvonex.mobile.carousel;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;
import android.widget.TextView;

import com.mnet.player.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Spinner Adapter with an "All Channels" filter item and a "Favorites" filter item.
 */
public class FilterSpinnerAdapter extends BaseAdapter {

    /**
     * Position 0 is the all-channels entry and position 1 is favorites, in the order the
     * constructor adds them.
     */
    private List<String> items = new ArrayList<>();
    private boolean iconVisible = false;

    private Drawable favoritesIcon;

    private LayoutInflater inflater;

    /**
     * Stays 0 unless assigned; 0 means the closed view keeps whatever text its layout or recycled
     * view already holds.
     */
    private int labelResId;

    public FilterSpinnerAdapter(Context context) {
        items.add(context.getString(R.string.all_channels));
        items.add(context.getString(R.string.favorites));
        inflater = LayoutInflater.from(context);
        favoritesIcon = context.getResources().getDrawable(R.drawable.ic_favorites_grey);
    }

    public void setIconVisible(boolean visible) {
        iconVisible = visible;
        // Without this notification the closed spinner would keep its old drawable until something
        // else rebinds it.
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        // Recycles the given row when possible; the layout must contain a CheckedTextView with id
        // text1, or the cast below fails.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.list_item_actionbar_navigation_spinner, parent, false);
        }
        CheckedTextView view = (CheckedTextView) convertView.findViewById(android.R.id.text1);
        view.setText(items.get(position));
        return convertView;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Positions serve as ids, which suits the fixed two-entry list and the false return of
        // hasStableIds.
        return position;
    }

    /**
     * The closed spinner always shows labelResId, when one is set, whatever the position,
     * with an optional favorites icon.
     */
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = inflater.inflate(R.layout.list_item_nav_spinner, parent, false);
            holder.label = (TextView) convertView.findViewById(R.id.nav_spinner_filter);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Skipping the call on 0 avoids passing an invalid resource id to setText.
        if (labelResId != 0) {
            holder.label.setText(labelResId);
        }
        // Both branches set the drawable, so a recycled view never keeps an icon from a previous
        // bind.
        if (iconVisible) {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(favoritesIcon, null, null, null);
        } else {
            holder.label.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }

        return convertView;
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

    @Override
    public int getViewTypeCount() {
        return 1;
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isEmpty() {
        return items.isEmpty();
    }

    /**
     * Holds the label found on first inflation so recycled views skip findViewById.
     */
    static class ViewHolder {
        TextView label;
    }
}
