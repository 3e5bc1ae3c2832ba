/*
 * Loads all channel groups using the ChannelDataRepository.NO_PVR_AVAILABILITIES filter, ordered
 * by number, under loader id 100. After each load it rebuilds three lists: every channel, the
 * favorites sorted by favorite order, and a single group holding those favorites under the
 * localized favorites title. Registered listeners are notified afterwards, because the callbacks
 * run onCollectionLoaded before onChanged. The lists are the same objects each time, cleared and
 * refilled, so references returned by getAllChannels and getGroups see the new contents.
 */
package app.channel;

import android.content.Context;
import android.database.Cursor;
import android.os.Bundle;

import com.google.common.collect.Iterables;
import com.google.common.collect.Lists;
import com.mnet.player.R;

import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.channel.data.ChannelDataRepository;
import app.channel.data.ChannelData;
import app.channel.data.ChannelDataGroup;
import app.prefs.SessionStore;
import app.util2.ChannelCursorReader;
import app.util2.ChannelProviderContract;
import app.util2.NetworkMonitor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class FavoritesLoader extends ChannelDataLoader {

    private final List<ChannelData> allChannels = new ArrayList<>();
    private final List<ChannelData> favoriteChannels = new ArrayList<>();
    private final List<ChannelDataGroup> groups = new ArrayList<>();

    public FavoritesLoader(Context context, ChannelCursorReader channelCursorReader, SessionStore sessionStore, NetworkMonitor networkMonitor) {
        super(context, 100, channelCursorReader, sessionStore, networkMonitor);
    }

    private void clearLists() {
        allChannels.clear();
        favoriteChannels.clear();
        groups.clear();
    }

    public List<ChannelDataGroup> getLoadedGroups() {
        // Raw cast from the wildcard collection type to the concrete group list.
        return (List) getCollection();
    }

    @Override
    protected CollectionLoaderCallbacks<List<? extends ChannelDataGroup>> createLoader(int loaderId) {
        return new CollectionLoaderCallbacks<List<? extends ChannelDataGroup>>(loaderId) {

            @Override
            protected Loader<Cursor> createCursorLoader(Bundle args) {
                // Same selection and sort as AvailableChannelsLoader without the favorites filter
                // or a custom selection.
                return new CursorLoader(context, ChannelProviderContract.ChannelsWithQualitiesContract.channelsWithQualitiesUri,
                        ChannelProviderContract.channelColumns,
                        AvailableChannelsLoader.buildSelection(false, ChannelDataRepository.NO_PVR_AVAILABILITIES, null),
                        null,
                        AvailableChannelsLoader.buildSortOrder(false));
            }

            @Override
            protected List<ChannelDataGroup> buildCollection(Cursor cursor) {
                if (cursor == null) {
                    return new ArrayList<>();
                }
                return getChannelCursorExtractor().readChannelGroups(cursor);
            }

            @Override
            protected void onCollectionLoaded(List<? extends ChannelDataGroup> collection) {
                super.onCollectionLoaded(collection);

                // Clearing first makes each load replace the previous lists instead of appending
                // to them.
                clearLists();

                for (ChannelDataGroup group : collection) {
                    putAllChannels(mapChannelsById(group.getChannelDataList()));

                    allChannels.addAll(group.getChannelDataList());
                    favoriteChannels.addAll(filterFavorites(group.getChannelDataList()));
                }

                sortByNumber(favoriteChannels);
                // After each load, groups holds exactly one entry: the sorted favorites.
                groups.add(new ChannelDataGroup(context.getString(R.string.favorites), favoriteChannels));
            }
        };
    }

    public List<ChannelData> getAllChannels() {
        return allChannels;
    }

    public List<ChannelDataGroup> getGroups() {
        return groups;
    }

    @Deprecated
    public ChannelData getChannelById(String channelId) {
        return getChannelMap().get(channelId);
    }

    private List<ChannelData> filterFavorites(List<ChannelData> channelList) {
        return Lists.newArrayList(Iterables.filter(channelList, ChannelData::isFavorite));
    }

    private void sortByNumber(List<ChannelData> channelDataList) {
        // Ascending by favorite order, for example orders 3, 1, 2 become 1, 2, 3.
        Collections.sort(channelDataList, (o1, o2) -> o1.getFavoriteOrder() - o2.getFavoriteOrder());
    }

    public interface FavoritesListener {
        void onFavoritesChanged(FavoritesLoader favoritesLoader);
    }

    /**
     * A set, so a listener added twice is notified once per change.
     */
    private final Set<FavoritesListener> listeners = new HashSet<>();

    public void addListener(FavoritesListener l) {
        listeners.add(l);
    }

    public void removeListener(FavoritesListener l) {
        listeners.remove(l);
    }

    @Override
    public void onChanged(List<? extends ChannelDataGroup> oldGroups, List<? extends ChannelDataGroup> newGroups) {
        // Iterates over a copy, so listeners can add or remove themselves during the callback
        // without a ConcurrentModificationException.
        List<FavoritesListener> copy = new ArrayList<>(listeners);
        for (FavoritesListener l : copy) {
            l.onFavoritesChanged(this);
        }
    }
}
