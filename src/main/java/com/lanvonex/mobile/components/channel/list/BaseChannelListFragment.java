/*
 * Abstract channel-list screen that connects a ChannelListAdapter and a ChannelListView to a
 * ChannelListPresenter and turns the presenter's view calls into list updates and dialogs. The
 * adapter, presenter, dialog helper and version checker are filled by injection, as
 * ChannelFavoriteFragment does in onHubContentTypeSelected. The view binding fills the two view
 * fields. Lifecycle order matters: onAttach hands the host activity to the presenter, onCreate
 * sets the list type, and onViewCreated wires adapter and list before attaching the view. onStart
 * and onStop start and stop the presenter, while onDestroyView and onDetach undo the attachment.
 * Child clicks, positive dialog buttons and program selection go to the presenter, and swipe
 * refreshes go to the RefreshListener.
 */
package com.lanvonex.mobile.components.channel.list;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.DialogInterface;
import android.database.DataSetObserver;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ExpandableListView;

import com.mnet.player.R;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.util.Tracking.TrackingObject;
import com.lanvonex.mobile.MobileBindings;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.channel.list.item.ChannelGroup;
import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

import app.base.OnCompletedListener;
import app.channel.data.ChannelData;
import app.fragment.BaseFragment;
import app.util2.DialogHelper;
import app.util2.VersionChecker;

import java.util.List;

import kotlin.Pair;

public abstract class BaseChannelListFragment extends BaseFragment
        implements ChannelListAdapter.OnProgramSelectedListener, ExpandableListView.OnChildClickListener,
                   DialogInterface.OnClickListener, ChannelListViewContract {

    ChannelListView channelListView;
    CustomSwipeRefreshLayout customSwipeRefreshLayout;

    ChannelListAdapter adapter;
    VersionChecker sdkChecker;
    DialogHelper dialogHelper;

    ChannelListPresenter presenter;

    private RefreshListener refreshListener;

    /**
     * Passed to the upgrade dialog; when the dialog reports completion the presenter reloads the
     * list.
     */
    private final OnCompletedListener scrollRequest = new OnCompletedListener() {
        @Override
        public void onCompleted() {
            presenter.onListRefresh();
        }
    };

    @Override
    protected int getLayoutResId() {
        return R.layout.channel_list_fragment;
    }

    ChannelListAdapter getListAdapter() {
        return adapter;
    }

    /**
     * Returns whatever host the presenter holds; onDetach clears it to null, which is why
     * ChannelFavoriteFragment null-checks the result.
     */
    ChannelListHost getListHost() {
        return presenter.getListener();
    }

    public void setRefreshListener(RefreshListener listener) {
        refreshListener = listener;
    }

    /**
     * Mode 3 is the mode ChannelListView treats as edit mode: updateMode(3) hides the parent's
     * tabs and disables its swipe, and any other value such as 1 shows and enables them again. The
     * parent fragment must be a ChannelsFragment or the cast throws ClassCastException.
     */
    protected void updateMode(int newMode) {
        adapter.setMode(newMode);

        ChannelsFragment parentFragment = (ChannelsFragment) getParentFragment();
        parentFragment.setTabsVisible(newMode != 3);
        parentFragment.setSwipeEnabled(newMode != 3);
    }

    @Override
    public void showChannelNotAvailable() {
        dialogHelper.showUpgradeDialog(scrollRequest);
    }

    @Override
    public void showChannelLocked() {
        dialogHelper.showWifiRequiredDialog();
    }

    @Override
    public void showChannelGroups(List<ChannelGroup> channelGroups) {
        adapter.setGroups(channelGroups);
        // A pull-to-refresh that led to this reload stops showing progress once the new groups are
        // in the adapter.
        if (customSwipeRefreshLayout.isRefreshing()) {
            customSwipeRefreshLayout.setRefreshing(false);
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The attaching activity must implement ChannelListHost, otherwise the cast throws
        // ClassCastException; the presenter must already be injected here.
        presenter.setListener((ChannelListHost) context);
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View view, int groupPosition, int childPosition, long id) {
        // Without an activity the click is not handled and the list keeps its default behaviour.
        if (getActivity() == null) {
            return false;
        }

        Pair<ChannelData, ProgramInfo> cp = adapter.getChild(groupPosition, childPosition);
        // A null child means there is nothing to open. Returning false leaves the click to the
        // list.
        // A row click is a channel click: the presenter plays the channel or tells why not.
        if (cp != null) {
            presenter.onChannelClicked(cp.getFirst());
            return true;
        }

        return false;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Every button except the positive one only dismisses the dialog; the positive button
        // leaves it to the dialog and asks the presenter to reload.
        if (which != DialogInterface.BUTTON_POSITIVE) {
            dialog.dismiss();
        } else {
            presenter.onListRefresh();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The subclass decides which list the presenter loads; the favorites screen passes 1.
        presenter.setViewMode(getListType());
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The presenter is detached first so no further view calls reach a view that is being torn
        // down; then the adapter and list drop their references to this fragment and its
        // listeners.
        presenter.detachView();
        adapter.setProgramListener(null);
        channelListView.releaseListeners();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        presenter.setListener(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        presenter.start();
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.stop();
    }

    @Override
    @TargetApi(21)
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        adapter.setProgramListener(this);
        // After every data change, if the presenter's selected channel is no longer in the adapter
        // (indexOfChannel gives -1), the list's highlighted choice is cleared. The presenter keeps
        // its selection because false is passed.
        adapter.registerDataSetObserver(new DataSetObserver() {

            @Override
            public void onChanged() {
                super.onChanged();

                final ChannelData selectedChannel = presenter.getSelectedChannel();

                if (selectedChannel == null) {
                    return;
                }

                if (adapter.indexOfChannel(selectedChannel) == -1) {
                    resetSelection(false);
                }
            }
        });

        channelListView.setAdapter(adapter);
        channelListView.setGroupIndicator(null);
        channelListView.setOnChildClickListener(this);

        // setNestedScrollingEnabled exists only from API 21 (Lollipop), hence the check and the
        // TargetApi annotation.
        if (sdkChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            channelListView.setNestedScrollingEnabled(true);
        }

        channelListView.setSwipeRefreshView(customSwipeRefreshLayout);
        // The spinner is stopped right after the listener is told, so it does not wait for the
        // reload to finish.
        customSwipeRefreshLayout.setOnRefreshListener(() -> {
            if (refreshListener != null) {
                refreshListener.onRefresh();
            }
            customSwipeRefreshLayout.setRefreshing(false);
        });

        // Attached last so presenter calls such as showChannelGroups find the adapter and list
        // already wired.
        presenter.attachView(this);
    }

    /**
     * Value handed to the presenter's view mode in onCreate.
     */
    abstract protected int getListType();

    @Override
    public TrackingObject getTrackingObject() {
        // No tracking object is supplied for these lists.
        return null;
    }

    @Override
    public void playChannel(String cid) {
        // Only marks the channel with this cid as selected in the adapter; nothing happens before
        // the adapter is injected.
        if (adapter != null) {
            adapter.setSelectedChannel(cid);
        }
    }

    /**
     * Does nothing by default; ChannelFavoriteFragment overrides it to show its own empty view.
     */
    @Override
    public void showEmptyChannelList() {

    }

    /**
     * Passing true also clears the presenter's selected channel. Each step checks its objects for
     * null, so the method can run before injection or after the view fields were unbound.
     */
    public void resetSelection(boolean resetSelectedChannel) {
        if (resetSelectedChannel && presenter != null) {
            presenter.setSelectedChannel(null);
        }
        if (channelListView != null && adapter != null) {
            channelListView.clearChoices();
            adapter.clearSelectedChannel();
        }
    }

    @Override
    public void onProgramSelected(ProgramInfo programInfo) {
        // Program taps reported by the adapter are handed to the presenter, which opens the
        // program detail.
        presenter.openProgramDetail(programInfo);
    }

    public interface RefreshListener {

        void onRefresh();
    }

    /**
     * Callbacks the hosting activity must provide; onAttach casts the context to this type and
     * hands it to the presenter.
     */
    public interface ChannelListHost extends MobileBindings {

        boolean isTabsVisible();

        void setEditMode(boolean isEditMode);

        void refreshHost();

        void setSwipeEnabled(boolean isEnabled);

        void showChannelDetail(final ChannelData channel, final TrackingObject trackingObject);

        void showProgramDetail(ProgramInfo programInfo, final List<View> views, final TrackingObject trackingObject);

        /**
         * ChannelsFragment asks this before it requests a banner ad.
         */
        boolean shouldHideAds();

        /**
         * ChannelsFragment passes the inverse of its tab visibility.
         */
        void setTabsHidden(boolean hidden);
    }
}
