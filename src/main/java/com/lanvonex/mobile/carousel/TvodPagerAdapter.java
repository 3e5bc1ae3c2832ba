/*
 * Feeds a view pager with two fixed pages: the movie hub at position 0 and the user's rentals at
 * every other position. Titles come from string resources lowercased with the locale supplied by
 * the DateFormatter. The fragment manager calls getItem only when a page has no existing fragment.
 */
package com.lanvonex.mobile.carousel;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mnet.player.R;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.fragments.HubFragment;
import com.lanvonex.mobile.fragments.TvodMyRentalsFragment;

import app.util2.DateFormatter;

/**
 * Pager adapter with the all-movies hub and the user's rentals.
 */
public class TvodPagerAdapter extends FragmentPagerAdapter {

    private final Context context;
    private final DateFormatter localeProvider;

    public TvodPagerAdapter(Context context, FragmentManager fm, DateFormatter localeProvider) {
        super(fm);
        this.context = context;
        this.localeProvider = localeProvider;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            // Lowercasing with an explicit locale keeps results consistent with the formatter's
            // locale rather than the device default.
            return context.getString(R.string.tvod_all_movies).toLowerCase(localeProvider.getLocale());
        } else {
            return context.getString(R.string.tvod_my_movies).toLowerCase(localeProvider.getLocale());
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return HubFragment.newInstance(4, Tracking.Screen.navigation.getIdentifier());
        } else {
            return TvodMyRentalsFragment.newInstance();
        }
    }

    @Override
    public int getCount() {
        return 2;
    }
}
