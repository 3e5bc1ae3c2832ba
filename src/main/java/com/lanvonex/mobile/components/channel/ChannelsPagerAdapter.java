/*
 * Supplies the channel pager's two pages, all channels at position 0 and favourites at any other
 * position, with upper-cased tab titles. It keeps one instance of each page fragment. It also
 * makes sure whichever instance the pager actually shows carries the refresh listener, whether
 * that instance was made here or restored by the fragment manager.
 */
package com.lanvonex.mobile.components.channel;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.mnet.player.R;
import com.lanvonex.mobile.components.channel.list.BaseChannelListFragment;
import com.lanvonex.mobile.components.channel.list.ChannelFavoriteFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;

import app.util2.DateFormatter;
import app.util2.StringResolver;

class ChannelsPagerAdapter extends FragmentPagerAdapter {
    private final StringResolver stringProvider;
    private final DateFormatter localeProvider;
    private BaseChannelListFragment.RefreshListener listener;
    private ChannelListFragment allChannelsFragment;
    private ChannelFavoriteFragment favoritesFragment;

    ChannelsPagerAdapter(StringResolver stringProvider, FragmentManager fragmentManager, DateFormatter localeProvider,
                         BaseChannelListFragment.RefreshListener listener) {
        super(fragmentManager);
        this.stringProvider = stringProvider;
        this.localeProvider = localeProvider;
        this.listener = listener;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            // Upper-casing uses the formatter's locale, so titles follow its language rules rather
            // than the device default.
            return stringProvider.getString(R.string.all_channels).toUpperCase(localeProvider.getLocale());
        } else {
            return stringProvider.getString(R.string.favorites).toUpperCase(localeProvider.getLocale());
        }
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Created once and cached, so ChannelsFragment's getItem calls get the same instance
            // the pager shows.
            if (allChannelsFragment == null) {
                allChannelsFragment = ChannelListFragment.newInstance();
                allChannelsFragment.setRefreshListener(listener);
            }

            return allChannelsFragment;
        } else {
            if (favoritesFragment == null) {
                favoritesFragment = ChannelFavoriteFragment.newInstance();
                favoritesFragment.setRefreshListener(listener);
            }

            return favoritesFragment;
        }
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // FragmentPagerAdapter may return a fragment the fragment manager already holds, for
        // example after a state restore, without calling getItem. Replacing the cache here keeps
        // getItem and the listener pointing at that live instance.
        Object item = super.instantiateItem(container, position);
        if (position == 0) {
            if (item instanceof ChannelListFragment) {
                allChannelsFragment = (ChannelListFragment) item;
                allChannelsFragment.setRefreshListener(listener);
            }
        } else if (item instanceof ChannelFavoriteFragment) {
            favoritesFragment = (ChannelFavoriteFragment) item;
            favoritesFragment.setRefreshListener(listener);
        }
        return item;
    }

    @Override
    public int getCount() {
        // Fixed at two; positions outside 0 and 1 would still map to the favourites page.
        return 2;
    }
}
