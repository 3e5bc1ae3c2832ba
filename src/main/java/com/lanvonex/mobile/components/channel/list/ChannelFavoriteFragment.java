/*
 * Favorites list: type 1, plus an options menu item that enters a support action mode for editing.
 * Entering edit mode switches the list to mode 3, disables pull-to-refresh and tells the host it
 * is editing. Leaving the action mode, by the user or by onStop, flushes the adapter's pending
 * update, returns to mode 1 and tells the host editing ended. An empty list shows the
 * favoritesEmpty view, whose button asks the ChannelsListener host for all channels.
 */
package com.lanvonex.mobile.components.channel.list;

import android.content.Context;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;

import com.mnet.player.R;
import com.lanvonex.mobile.MobileAppComponent;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.list.item.ChannelGroup;

import app.di.component.MainComponent;
import androidx.appcompat.view.ActionMode;

import java.util.Collections;

public class ChannelFavoriteFragment extends BaseChannelListFragment {

    View favoritesEmpty;
    private MenuItem editMenuItem;
    private ActionMode actionMode;
    private ChannelsFragment.ChannelsListener channelsHost;

    public static ChannelFavoriteFragment newInstance() {
        return new ChannelFavoriteFragment();
    }

    private void startEditMode() {
        // The activity must be a MobileAppComponent, since the support action mode is started on
        // it.
        final MobileAppComponent component = (MobileAppComponent) getActivity();

        actionMode = component.startSupportActionMode(new ActionMode.Callback() {

            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                mode.setTitle(getString(R.string.edit_favorites));
                return true;
            }

            // Runs however the action mode ends; the flush comes first so drops marked by
            // ChannelListView are applied before the list leaves mode 3.
            @Override
            public void onDestroyActionMode(ActionMode mode) {
                actionMode = null;
                getListAdapter().flushPendingUpdate();
                setDefaultTab();

                ChannelListHost host = getListHost();
                if (host != null) {
                    host.setEditMode(false);
                }
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                // No action items are handled; the mode only shows its title.
                return false;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                return false;
            }
        });

        // The host learns about edit mode only after the action mode has been started.
        final ChannelListHost host = getListHost();
        if (host != null) {
            host.setEditMode(true);
        }
    }

    private void setEditModeTab() {
        updateMode(3);
    }

    private void setDefaultTab() {
        updateMode(1);
    }

    private void showEditMenuItem() {
        // onResume can run before the menu is created, so the item may not exist yet.
        if (editMenuItem == null) {
            return;
        }

        editMenuItem.setVisible(true);
    }

    @Override
    protected int getListType() {
        return 1;
    }

    @Override
    public void showEmptyChannelList() {
        super.showEmptyChannelList();
        // The adapter is emptied so the list has no rows and shows the favoritesEmpty view set
        // below.
        adapter.setGroups(Collections.<ChannelGroup>emptyList());
        channelListView.setEmptyView(favoritesEmpty);
    }

    @Override
    protected void updateMode(int newMode) {
        super.updateMode(newMode);
        // The fragment's own swipe layout is also disabled in mode 3; ChannelListView leaves swipe
        // enabling alone while in edit mode, so it stays off until mode 1.
        customSwipeRefreshLayout.setEnabled(newMode != 3);
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent mainComponent) {
        mainComponent.inject(this);
    }

    void clickAllChannelsButton() {
        channelsHost.onChannelsRequested();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The activity must also implement ChannelsFragment.ChannelsListener for the empty-list
        // button to work.
        channelsHost = (ChannelsFragment.ChannelsListener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu is not called and the edit item never
        // exists.
        setHasOptionsMenu(true);
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);

        inflater.inflate(R.menu.favorite_channels_menu, menu);
        editMenuItem = menu.findItem(R.id.edit_favorites);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.edit_favorites) {
            // The list switches to mode 3 before the action mode opens, and the host is told last
            // inside startEditMode.
            setEditModeTab();
            startEditMode();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();

        if (editMenuItem == null) {
            return;
        }

        // Hidden while paused and shown again by onResume through showEditMenuItem.
        editMenuItem.setVisible(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        showEditMenuItem();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (actionMode == null) {
            return;
        }

        // Finishing runs onDestroyActionMode, which flushes updates, restores mode 1 and clears
        // the host's edit mode.
        actionMode.finish();
        actionMode = null;
    }

}
