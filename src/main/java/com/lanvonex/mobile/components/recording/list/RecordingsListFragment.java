/*
 * Shows one tab of recordings, either past or upcoming, depending on the type in its arguments. It
 * builds a filter string and a sort string from the type and the current time, and asks the
 * RecordingQueryLoader to load them. As a registered listener it receives the resulting list, puts
 * it into the adapter and toggles the empty-state view. Swipe-to-refresh reloads the same query
 * and, when online, shows the spinner and schedules a recording sync; updateRecordings stops the
 * spinner once results arrive. The host context must implement both RecordingItemListener and
 * BrowseGuideListener.
 */
package com.lanvonex.mobile.components.recording.list;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mnet.player.R;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.util.Tracking.TrackingObject;
import com.lanvonex.core.views.recyclerview.ItemDividerDecoration;
import com.lanvonex.mobile.components.common.tabs.TabItem;
import com.lanvonex.mobile.views.CustomSwipeRefreshLayout;

import app.adapter.DelegateAdapter;
import app.channel.RecordingListLoader;
import app.channel.RecordingQueryLoader;
import app.di.component.MainComponent;
import app.fragment.BaseFragment;
import app.util2.NetworkMonitor;
import app.util2.ToastFactory;

import org.joda.time.DateTime;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecordingsListFragment extends BaseFragment implements RecordingListLoader.RecordingsChangeListener {
    /**
     * Argument key for the tab type: 0 means past recordings, and any other value means upcoming
     * ones.
     */
    private static final String KEY_TYPE = "bundle_key_type";

    RecyclerView recordingsRecyclerView;
    CustomSwipeRefreshLayout recordingsSwipeLayout;
    View recordingsEmptyStateView;
    RecordingQueryLoader presenter;
    ItemDividerDecoration itemDecoration;
    DelegateAdapter adapter;
    RecordingsListAdapter itemAdapter;
    ToastFactory messenger;
    ZapiClient recordingService;
    NetworkMonitor networkConnectivity;
    private RecordingViewHolder.RecordingItemListener listener;
    private BrowseGuideListener browseGuideListener;

    private void updateEmptyState() {
        // Checked after each list update so the empty state follows the adapter's contents.
        recordingsEmptyStateView.setVisibility(adapter.isEmpty() ? View.VISIBLE : View.GONE);
    }

    public static RecordingsListFragment newInstance(int type) {
        Bundle bundle = new Bundle();
        bundle.putInt(KEY_TYPE, type);
        RecordingsListFragment fragment = new RecordingsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void updateRecordings(List<RecordingInfo> items) {
        // Ends a pull-to-refresh spinner once data arrives, whichever path triggered the load.
        if (recordingsSwipeLayout.isRefreshing()) {
            recordingsSwipeLayout.setRefreshing(false);
        }
        adapter.setItems(items);
        updateEmptyState();
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both casts throw ClassCastException if the host does not implement the interface.
        listener = (RecordingViewHolder.RecordingItemListener) context;
        browseGuideListener = (BrowseGuideListener) context;
    }

    public void onBrowseGuideClick() {
        browseGuideListener.onBrowseGuideRequested();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // presenter and itemAdapter must already be injected here. The listener from onAttach goes
        // to itemAdapter before the adapter is registered, so every holder it creates gets that
        // listener.
        presenter.addListener(this);
        itemAdapter.setListener(listener);
        adapter.registerAdapterType(RecordingInfo.class, itemAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        adapter = null;
        // Removing the listener stops the loader from calling updateRecordings on a destroyed
        // fragment.
        presenter.removeListener(this);
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        browseGuideListener = null;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Shows recordings the loader already holds without waiting for a new load; an empty
        // loader leaves the list as it was. The copy gives the adapter its own list.
        if (presenter.getCount() > 0) {
            ArrayList<RecordingInfo> items = new ArrayList<>(presenter.getRecordings());
            updateRecordings(items);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recordingsSwipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The reload is requested whether or not the device is online.
                presenter.loadFiltered(getTimeFilter(getArguments()), getSortOrder(getArguments()));
                if (!networkConnectivity.isConnected()) {
                    // When offline, the spinner stops at once and a long toast is shown.
                    recordingsSwipeLayout.setRefreshing(false);
                    messenger.show(R.string.no_internet_connection, Toast.LENGTH_LONG);
                } else {
                    // Posted so the spinner turns on after the layout has handled the current
                    // gesture; the check avoids setting it twice.
                    recordingsSwipeLayout.post(new Runnable() {
                        @Override
                        public void run() {
                            if (!recordingsSwipeLayout.isRefreshing()) {
                                recordingsSwipeLayout.setRefreshing(true);
                            }
                        }
                    });
                    recordingService.scheduleRecordingSync();
                }
            }
        });

        recordingsRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recordingsRecyclerView.addItemDecoration(itemDecoration);
        recordingsRecyclerView.setAdapter(adapter);

        // Initial load for this tab's time window.
        presenter.loadFiltered(getTimeFilter(getArguments()), getSortOrder(getArguments()));
    }

    public static TabItem createPage(final int type, int stringTitleId) {
        // Captures the type so the tab creates its fragment on demand.
        return new TabItem(stringTitleId) {
            @Override
            public Fragment createFragment() {
                return RecordingsListFragment.newInstance(type);
            }
        };
    }

    @Override
    public TrackingObject getTrackingObject() {
        return null;
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent component) {
        component.inject(this);
    }

    private String getSortOrder(Bundle args) {
        // Missing arguments fall to the else branch (upcoming, ascending), while arguments without
        // the key read as 0 (past, descending).
        if (args != null && args.getInt(KEY_TYPE, 0) == 0) {
            return "start DESC";
        } else {
            return "start ASC";
        }
    }

    private String getTimeFilter(Bundle args) {
        // For example, now = 5000 gives "start <= 5000" for type 0 and "start > 5000" otherwise,
        // so a recording starting exactly now counts as past.
        long now = new DateTime().getMillis();
        if (args != null && args.getInt(KEY_TYPE, 0) == 0) {
            return "start <= " + now;
        } else {
            return "start > " + now;
        }
    }

    // RecordingListLoader.RecordingsChangeListener implementation
    @Override
    public void onRecordingsChanged(List<RecordingInfo> recordings,
                                    Map<Long, RecordingInfo> deletedPlaylist,
                                    Map<Long, RecordingInfo> recordingsList) {
        // Only the list is used; both maps are ignored.
        updateRecordings(recordings);
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_recordings_list;
    }

    /**
     * The host implements this, and onBrowseGuideClick forwards to it.
     */
    public interface BrowseGuideListener {
        void onBrowseGuideRequested();
    }
}
