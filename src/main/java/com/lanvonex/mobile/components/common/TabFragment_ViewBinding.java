/*
 * ButterKnife binding for TabFragment. The constructor finds the pager and the tab strip in the
 * inflated view and stores them on the fragment. unbind nulls both fields and can run only once
 * per binding.
 */
package com.lanvonex.mobile.components.common;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mnet.player.R;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

public class TabFragment_ViewBinding implements Unbinder {
    private TabFragment target;

    public TabFragment_ViewBinding(TabFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type.
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.fragment_tabs_viewpager, "field 'viewPager'", SwipeFixableViewPager.class);
        target.pagerTabs = Utils.findRequiredViewAsType(source, R.id.fragment_tabs_slidingtablayout, "field 'pagerTabs'", SlidingTabLayout.class);
    }

    @Override
    public void unbind() {
        TabFragment target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.viewPager = null;
        target.pagerTabs = null;
    }
}
