/*
 * Vertical-list divider decoration that draws the app's own divider drawable between items instead
 * of the platform default.
 */
package com.lanvonex.core.views.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.DividerItemDecoration;

import com.mnet.player.R;

public class ItemDividerDecoration extends DividerItemDecoration {
    ItemDividerDecoration(Context context) {
        super(context, DividerItemDecoration.VERTICAL);
        setDrawable(context.getResources().getDrawable(R.drawable.divider_item_decoration_drawable));
    }
}
