/*
 * Shows a grid of channels, either every loaded channel or only favorites, depending on a boolean
 * argument. The injected LivePreviewPresenter loads the channel groups and calls back showChannels
 * or showEmptyView. A tap on a grid item goes to presenter.selectChannel, which calls openChannel
 * back here, and that is forwarded to the host activity's Listener. The host activity must
 * implement both ChannelsFragment.ChannelsListener and Listener. Both are cast in onAttach and
 * cleared in onDetach. The adapter has the presenter as its listener only between onResume and
 * onPause.
 */
package com.lanvonex.mobile.components.livepreview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.fragment.app.Fragment;

import com.mnet.player.R;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.module.CarouselAdapter;
import com.lanvonex.mobile.components.channel.ChannelsFragment;
import com.lanvonex.mobile.components.common.tabs.TabItem;

import app.base.PlaybackLifecycle;
import app.channel.data.ChannelData;
import app.channel.data.ChannelDataGroup;
import app.di.component.MainComponent;
import app.fragment.BaseFragment;
import app.util2.ToastFactory;

import java.util.List;

public class LivePreviewFragment extends BaseFragment implements AdapterView.OnItemClickListener, LivePreviewPresenter.View {
    private static final String TAG = LivePreviewFragment.class.getSimpleName();
    private static final String BUNDLE_ARGS_FAVORITE = "channel_bundle_args_favorite";

    LivePreviewPresenter presenter;

    CarouselAdapter adapter;

    ToastFactory sessionStore;

    GridView gridView;

    View favoritesEmpty;

    /**
     * The flag travels in the arguments Bundle, so it is still there when the framework re-creates
     * the fragment and onCreate reads it back.
     */
    private static LivePreviewFragment newInstance(boolean favorites) {
        LivePreviewFragment fragmnet = new LivePreviewFragment();
        Bundle args = new Bundle();
        args.putBoolean(BUNDLE_ARGS_FAVORITE, favorites);
        fragmnet.setArguments(args);
        return fragmnet;
    }

    /**
     * Each createFragment call builds a new fragment with the captured favorites flag, so the tab
     * container can re-create the tab at any time.
     */
    public static TabItem createScreenItem(int titleResId, boolean favorites) {
        return new TabItem(titleResId) {
            @Override
            public Fragment createFragment() {
                return newInstance(favorites);
            }
        };
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_live_preview;
    }

    @Override
    protected PlaybackLifecycle getPresenter() {
        return presenter;
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent component) {
        component.inject(this);
    }

    /**
     * Wired by LivePreviewFragment_ViewBinding as the click handler of the empty-favorites button.
     * It asks the host activity to show the full channel list.
     */
    void clickAllChannelsButton() {
        channelsListener.onChannelsRequested();
    }

    @Override
    public Tracking.TrackingObject getTrackingObject() {
        // Returns no tracking object of its own; the enclosing LivePreviewScreen reports
        // Tracking.Screen.preview.
        return null;
    }

    @Override
    public void openChannel(ChannelData channelData, Tracking.TrackingObject trackingObject) {
        // previewListener is null after onDetach, so a selection arriving then is dropped.
        if (previewListener != null) {
            previewListener.onChannelSelected(channelData, trackingObject);
        }
    }

    @Override
    public void showEmptyView() {
        // Hands the empty-state view to the grid, which shows it in place of the grid while the
        // adapter has no items.
        gridView.setEmptyView(favoritesEmpty);
    }

    @Override
    public void showChannels(List<ChannelDataGroup> channelGroups) {
        adapter.setChannels(channelGroups);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException unless the hosting activity implements
        // ChannelsFragment.ChannelsListener and Listener.
        channelsListener = (ChannelsFragment.ChannelsListener) context;
        previewListener = (Listener) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Relies on the arguments set by newInstance. The presenter field is dereferenced here, so
        // injection must already have run by onCreate.
        presenter.setFavoritesOnly(getArguments().getBoolean(BUNDLE_ARGS_FAVORITE));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        channelsListener = null;
        previewListener = null;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Logger.debug(TAG, "onItemClick");
        // selectChannel ignores a null item. The refresh lets the grid redraw, because the
        // adapter's listener is the presenter, whose isSelected now matches the tapped channel's
        // id.
        presenter.selectChannel(adapter.getItem(position));
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Detaching the listener while paused keeps the adapter from calling the presenter when
        // the screen is not in the foreground; onResume reattaches it.
        adapter.setListener(null);
    }

    @Override
    public void onResume() {
        super.onResume();
        adapter.setListener(presenter);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The view is registered with the presenter before the grid gets its adapter and click
        // listener.
        presenter.setView(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(this);
    }

    /**
     * Both are set from the host context in onAttach and are null while the fragment is detached.
     */
    private ChannelsFragment.ChannelsListener channelsListener;
    private Listener previewListener;

    /**
     * Must be implemented by the host activity; receives the channel the user picked together with
     * the tracking object from the presenter.
     */
    public interface Listener {
        void onChannelSelected(ChannelData channel, Tracking.TrackingObject trackingObject);
    }

}
