/*
 * Links a ChannelsFragment's pager, tab strip and ad frame fields to views found by ID in the
 * given root, and clears them on unbind.
 */
package com.lanvonex.mobile.components.channel;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;

import com.mnet.player.R;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

public class ChannelsFragment_ViewBinding implements Unbinder {
    private ChannelsFragment target;

    public ChannelsFragment_ViewBinding(ChannelsFragment channelsFragment, View view) {
        this.target = channelsFragment;
        // Each lookup fails at once if the view is missing or of another type, so the layout must
        // contain all three IDs.
        channelsFragment.viewPager = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.fragment_tabs_viewpager, "field 'viewPager'", SwipeFixableViewPager.class);
        channelsFragment.pagerTabs = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.fragment_tabs_slidingtablayout, "field 'pagerTabs'", SlidingTabLayout.class);
        channelsFragment.adFrameLayout = butterknife.internal.Utils.findRequiredViewAsType(view, R.id.tabs_ad_layout, "field 'adFrameLayout'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        ChannelsFragment channelsFragment = this.target;
        if (channelsFragment == null) {
            // Unbind works only once; a second call finds target null and throws. After it,
            // fragment code that touches these fields would hit null.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        channelsFragment.viewPager = null;
        channelsFragment.pagerTabs = null;
        channelsFragment.adFrameLayout = null;
    }
}
