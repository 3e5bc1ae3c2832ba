package com.lanvonex.mobile.components.common;

import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;

import h.b;

public final class TabFragment_MembersInjector implements b<TabFragment> {
    /**
     * Must run before onCreate, which calls setItems on it.
     */
    public static void injectPagerAdapter(TabFragment tabFragment, TabPagerAdapter pagerAdapter) {
        tabFragment.pagerAdapter = pagerAdapter;
    }
}
