package com.lanvonex.mobile.components.common.tabs;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import app.util2.DateFormatter;
import app.util2.StringResolver;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages come from the items list, and each page's fragment is built by its TabItem only when the
 * pager asks for it through getItem.
 */
public class TabPagerAdapter extends FragmentStatePagerAdapter {

    private final List<TabItem> items;
    private final StringResolver resources;
    private final DateFormatter locale;

    public TabPagerAdapter(StringResolver resources, FragmentManager fm, DateFormatter locale) {
        super(fm);
        this.resources = resources;
        this.locale = locale;
        items = new ArrayList<>();
    }

    /**
     * For subclasses that build their own pages and titles (season pagers): no items, resources
     * or locale, so such a subclass overrides getItem, getCount and getPageTitle.
     */
    public TabPagerAdapter(FragmentManager fm) {
        this(null, fm, null);
    }

    /**
     * Replaces the whole list instead of appending to it. An empty list gives zero pages. Returns
     * this so calls can be chained.
     */
    public TabPagerAdapter setItems(List<TabItem> newItems) {
        items.clear();
        items.addAll(newItems);
        return this;
    }

    @Override
    public Fragment getItem(int position) {
        // Builds a new fragment on every call. Position must be in 0..getCount()-1, or the list
        // throws IndexOutOfBoundsException.
        return items.get(position).createFragment();
    }

    public Fragment getFragment(int pos) {
        return (Fragment) instantiateItem(null, pos);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Uppercases with the locale from DateFormatter instead of the device default, so
        // locale-specific casing rules apply to titles.
        return resources.getString(items.get(position).getTitleResId()).toUpperCase(locale.getLocale());
    }

    /**
     * Season name shown for a season pager's tab; the page title unless a subclass says otherwise.
     */
    public CharSequence getSeasonName(int position) {
        return getPageTitle(position);
    }

    /**
     * Season number shown for a season pager's tab; the 1-based position unless a subclass says
     * otherwise.
     */
    public String getSeasonNumberText(int position) {
        return String.valueOf(position + 1);
    }
}
