/*
 * Abstract tab entry: a title string resource id plus createFragment, which TabPagerAdapter calls
 * to build each page.
 */
package com.lanvonex.mobile.components.common.tabs;

import androidx.fragment.app.Fragment;

public abstract class TabItem {
    public int titleResId;

    public TabItem(int titleResId) {
        this.titleResId = titleResId;
    }

    public int getTitleResId() {
        return titleResId;
    }

    public abstract Fragment createFragment();
}
