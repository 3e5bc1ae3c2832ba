/*
 * Static injector that writes the TabPagerAdapter into the fragment's pagerAdapter field.
 */
package com.lanvonex.mobile.components.common;

import com.lanvonex.mobile.components.common.tabs.TabPagerAdapter;


public final class TabFragment_MembersInjector {
    public static void injectPagerAdapter(TabFragment tabFragment, TabPagerAdapter pagerAdapter) {
        tabFragment.pagerAdapter = pagerAdapter;
    }
}
