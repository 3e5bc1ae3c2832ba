/*
 * Keeps a single flattened channel group for the live-preview grid and pushes it to the attached
 * View. onStart registers with FavoritesLoader and SessionStore, renders any channels already
 * cached and then triggers a load. onStop unregisters both. Each onFavoritesChanged rebuilds the
 * group from either the favorites or the loaded groups, chosen by favoritesOnly, and shows either
 * the channels or the empty view. The id of the last selected channel is remembered so the adapter
 * can highlight it through isSelected.
 */
package com.lanvonex.mobile.components.livepreview;

import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.module.CarouselAdapter;

import app.channel.FavoritesLoader;
import app.channel.data.ChannelData;
import app.channel.data.ChannelDataGroup;
import app.mvp.BaseScreen;
import app.prefs.SessionStore;

import java.util.ArrayList;
import java.util.List;

public class LivePreviewPresenter extends BaseScreen<LivePreviewPresenter.View> implements FavoritesLoader.FavoritesListener, SessionStore.Listener, CarouselAdapter.Listener {

    /**
     * The same list object is reused and handed to the view. It is empty until the first
     * onFavoritesChanged, and holds exactly one group after each one.
     */
    private final List<ChannelDataGroup> groups = new ArrayList<>(1);
    private final FavoritesLoader channelRepository;
    private final SessionStore eventBus;

    private boolean favoritesOnly;
    /**
     * Null until the first selection; it is kept across stop and start for as long as this
     * presenter lives.
     */
    private String lastChannelId;

    LivePreviewPresenter(FavoritesLoader channelRepository, SessionStore eventBus) {
        this.channelRepository = channelRepository;
        this.eventBus = eventBus;
    }

    @Override
    public void onStop() {
        // Both listeners are removed, so no callback reaches the presenter between onStop and the
        // next onStart.
        eventBus.removeListener(this);
        channelRepository.removeListener(this);
    }

    /**
     * Does nothing when the item is null or no view is attached; in that case lastChannelId is
     * left unchanged.
     */
    void selectChannel(ChannelData channelData) {
        final View view = getView();
        if (channelData != null && view != null) {
            lastChannelId = channelData.getCid();
            view.openChannel(channelData, Tracking.Screen.preview);
        }
    }

    List<ChannelDataGroup> getGroups() {
        return groups;
    }

    void setFavoritesOnly(boolean favorites) {
        favoritesOnly = favorites;
    }

    @Override
    public boolean isSelected(String cid) {
        // A null cid, or no selection yet, gives false.
        return lastChannelId != null && lastChannelId.equals(cid);
    }

    @Override
    public void onStart() {
        super.onStart();
        eventBus.addListener(this);
        channelRepository.addListener(this);
        // Renders already-cached channels at once instead of waiting for the load below to report
        // back.
        if (!channelRepository.getAllChannels().isEmpty()) {
            onFavoritesChanged(channelRepository);
        }

        channelRepository.load();
    }

    @Override
    public void onSessionChanged() {
        final View view = getView();
        if (view != null) {
            view.showChannels(getGroups());
        }
    }

    @Override
    public void onFavoritesChanged(FavoritesLoader favoritesLoader) {
        Logger.debug("ResponseHandlingInputStream", "channel dataChanged");

        // For example, with favoritesOnly false, groups of 3 and 2 channels become one group of 5
        // channels, in the same order.
        List<ChannelDataGroup> favoriteChannelGroups = favoritesOnly ? favoritesLoader.getGroups() : favoritesLoader.getLoadedGroups();

        List<ChannelData> channelDataList = new ArrayList<>();
        for (ChannelDataGroup g : favoriteChannelGroups) {
            channelDataList.addAll(g.getChannelDataList());
        }
        ChannelDataGroup dataGroup = new ChannelDataGroup("Test Group", channelDataList);
        // The list is replaced even when no view is attached, so a later onSessionChanged still
        // shows the latest data.
        groups.clear();
        groups.add(dataGroup);

        final View view = getView();
        if (view == null) {
            return;
        }

        if (hasNoChannels(groups)) {
            view.showEmptyView();
        } else {
            view.showChannels(groups);
        }


    }

    /**
     * Gives true for an empty list or when every group is empty. For example, [group(0 channels)]
     * gives true, and [group(0), group(2)] gives false.
     */
    boolean hasNoChannels(List<ChannelDataGroup> groups) {
        for (ChannelDataGroup group : groups) {
            if (!group.getChannelDataList().isEmpty()) {
                return false;
            }
        }

        return true;
    }

    /**
     * Implemented by LivePreviewFragment, which registers itself through setView in onViewCreated.
     */
    interface View {
        void openChannel(ChannelData channelData, Tracking.TrackingObject trackingObject);

        void showEmptyView();

        void showChannels(List<ChannelDataGroup> channelGroups);

    }
}
