/*
 * Guide tab limited to favorite channels. It reuses the guide fragment but answers true to
 * isFavoritesOnly, which the base passes to the presenter in onCreate. It shows a bound empty view
 * when the presenter reports no favorites, and sends the empty view's button click to the host's
 * channel listener.
 */
package com.lanvonex.mobile.components.guide;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.mnet.player.R;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.common.tabs.TabItem;

import app.di.component.MainComponent;

public class GuideFavoritesFragment extends GuideFragment {

    View favoritesEmptyView;

    private ChannelsFragment.ChannelsListener channelsListener;

    /**
     * Hides the base factory of the same name; this tab uses the favorites label and builds this
     * subclass.
     */
    public static TabItem createAllChannelsTab() {
        return new TabItem(R.string.favorites) {
            @Override
            public Fragment createFragment() {
                return new GuideFavoritesFragment();
            }
        };
    }

    @Override
    public void showEmptyFavorites() {
        favoritesEmptyView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent mainComponent) {
        mainComponent.inject(this);
    }

    void clickAllChannelsButton() {
        channelsListener.onChannelsRequested();
    }

    @Override
    public void onAttach(Context activity) {
        super.onAttach(activity);
        // Throws ClassCastException unless the hosting context implements ChannelsListener.
        channelsListener = (ChannelsFragment.ChannelsListener) activity;
    }

    @Override
    boolean isFavoritesOnly() {
        return true;
    }
}
