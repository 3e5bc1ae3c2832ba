/*
 * Base fragment that hosts a swipeable pager with a sliding tab strip. onCreate asks the subclass
 * for its tabs and gives them to the injected pager adapter, so the adapter must be injected
 * before onCreate. onViewCreated runs after view binding has filled viewPager and pagerTabs. It
 * attaches the adapter, applies isSwipeable, then wires the tab strip to the pager with this
 * fragment as the page change listener. The three page callbacks are empty, so subclasses override
 * only the ones they need.
 */
package com.lanvonex.mobile.components.common;

import android.os.Bundle;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.mnet.player.R;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.mobile.components.common.tabs.TabItem;
import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;
import com.lanvonex.mobile.fragments.MobileFragment;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

import app.fragment.BaseFragment;

import java.util.List;

public abstract class TabFragment extends MobileFragment implements ViewPager.OnPageChangeListener {

    SwipeFixableViewPager viewPager;
    SlidingTabLayout pagerTabs;

    TabPagerAdapter pagerAdapter;

    protected BaseFragment getCurrentPageFragment() {
        // The fragment at the current pager position is cast to BaseFragment, so every tab
        // fragment must extend it.
        return (BaseFragment) pagerAdapter.getFragment(viewPager.getCurrentItem());
    }

    protected void selectPage(int position) {
        viewPager.setCurrentItem(position);
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        List<TabItem> tabItemList = createTabs();
        // Runs in onCreate, before any view exists, so createTabs must not touch views.
        pagerAdapter.setItems(tabItemList);
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The adapter is set before setViewPager, so the tab strip can read the page titles when
        // it attaches.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setSwipeable(isSwipeable());
        // Page events reach this fragment through the tab strip, not through the pager itself.
        pagerTabs.setOnPageChangeListener(this);
        pagerTabs.setDistributeEvenly(true);
        pagerTabs.setWithUnderline(false);
        // Each tab is inflated from this layout, with its text placed in the given TextView id.
        pagerTabs.setTabViewIds(R.layout.view_details_tab_pager, R.id.pager_tab_text_view);
        pagerTabs.setViewPager(viewPager);
    }

    protected abstract List<TabItem> createTabs();

    protected boolean isSwipeable() {
        return true;
    }

    @Override public boolean isToolbarEnabled() {
        return true;
    }

    @Override protected int getLayoutResId() {
        return R.layout.fragment_tabs;
    }

    @Override public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override public void onPageSelected(int position) {

    }

    @Override public void onPageScrollStateChanged(int state) {

    }
}
