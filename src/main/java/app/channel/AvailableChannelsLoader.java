/*
 * Loads channels from the channels-with-qualities content URI on a background thread, filtered by
 * availability, optionally limited to favorites, and narrowed further by an optional caller
 * selection; favorites are sorted by favorite order and all others by channel number. Each
 * background load closes the previous cursor, runs the query, maps the rows with the channel
 * cursor reader, and keeps the new cursor open with a content observer on it, so later data
 * changes mark the loader's content as changed. The last delivered list is cached: on restart it
 * is delivered at once, and a reload happens only if content changed or nothing is cached.
 * FavoritesLoader calls the static query builders to build the same query.
 */
package app.channel;

import android.content.Context;
import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.text.TextUtils;

import androidx.loader.content.AsyncTaskLoader;

import com.lanvonex.core.model.Availability;

import app.channel.data.ChannelData;
import app.util2.ChannelCursorReader;
import app.util2.ChannelProviderContract;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class AvailableChannelsLoader extends AsyncTaskLoader<List<ChannelData>> {

    private final boolean favoritesOnly;

    private final Availability[] availabilities;
    private final ChannelCursorReader channelMapper;
    /**
     * Cursor from the latest load, kept open so the content observer keeps receiving changes; it
     * is closed before the next query, on cancel and on reset.
     */
    private Cursor cursor;
    /**
     * Last list passed to deliverResult; a non-null value lets onStartLoading deliver without
     * querying again.
     */
    private List<ChannelData> cachedChannels;
    private final String selection;

    private ContentObserver contentObserver;

    public AvailableChannelsLoader(Context context,
                                   ChannelCursorReader channelMapper,
                                   boolean favoritesOnly,
                                   Availability[] availabilities) {
        this(context, channelMapper, favoritesOnly, availabilities, null);
    }

    public AvailableChannelsLoader(Context context,
                                   ChannelCursorReader channelMapper,
                                   boolean favoritesOnly,
                                   Availability[] availabilities,
                                   String selection) {
        super(context);
        this.channelMapper = channelMapper;
        this.favoritesOnly = favoritesOnly;
        this.availabilities = availabilities;
        this.selection = selection;
        // The Handler is created without a Looper argument, so it binds to the constructing
        // thread's Looper, and that thread must have one; onChange then runs there and calls
        // onContentChanged, which forces a load when started or records the change for
        // takeContentChanged.
        this.contentObserver = new ContentObserver(new Handler()) {
            @Override
            public void onChange(boolean selfChange) {
                AvailableChannelsLoader.this.onContentChanged();
            }

            @Override
            public boolean deliverSelfNotifications() {
                return true;
            }
        };
    }

    @Override
    public List<ChannelData> loadInBackground() {
        // The old cursor is closed before querying so that each load holds only one open cursor.
        closeCursor();
        Cursor cursor = getContext().getContentResolver().query(ChannelProviderContract.ChannelsWithQualitiesContract.channelsWithQualitiesUri, ChannelProviderContract.channelColumns,
                buildSelection(favoritesOnly, availabilities, selection),
                null,
                buildSortOrder(favoritesOnly));

        List<ChannelData> list = channelMapper.readChannelList(cursor);

        this.cursor = cursor;
        // Registering the observer on the new cursor is what makes later provider changes trigger
        // a reload through onContentChanged.
        this.cursor.registerContentObserver(contentObserver);
        return list;
    }

    private void closeCursor() {
        if (cursor != null && !cursor.isClosed()) {
            cursor.close();
        }
    }

    @Override
    public void onCanceled(List<ChannelData> data) {
        super.onCanceled(data);

        closeCursor();
    }

    @Override
    protected void onReset() {
        super.onReset();

        // Cancels any load still running before the cached state is dropped.
        onStopLoading();

        if (cachedChannels != null) {
            closeCursor();

            cachedChannels = null;
        }
    }

    @Override
    protected void onStartLoading() {
        if (cachedChannels != null) {
            deliverResult(cachedChannels);
        }

        // takeContentChanged returns and clears the flag left by a change seen while stopped, so
        // one change causes one reload.
        if (takeContentChanged() || cachedChannels == null) {
            forceLoad();
        }
    }

    @Override
    protected void onStopLoading() {
        cancelLoad();
    }

    @Override
    public void deliverResult(List<ChannelData> data) {
        // After reset no consumer remains, so the cursor behind this result is closed right away.
        if (isReset()) {
            closeCursor();
        }

        cachedChannels = data;

        // While stopped the result is only cached, and onStartLoading delivers it later.
        if (isStarted()) {
            super.deliverResult(data);
        }
    }

    /**
     * Joins the non-empty parts with AND; for serialized values "a" and "b", favoritesOnly true
     * and custom "x=1" it returns "( availability IN ('a','b'))  AND favorite != -1 AND (x=1)",
     * and with none of them it returns the empty string.
     */
    public static String buildSelection(boolean favoritesOnly, Availability[] availabilities, String customSelection) {
        String selection = "";

        String availabilityFilter = buildAvailabilityFilter(availabilities);
        selection += availabilityFilter;

        if (favoritesOnly) {
            if (!TextUtils.isEmpty(selection)) {
                selection += " AND ";
            }
            selection += "favorite != -1";
        }

        if (!TextUtils.isEmpty(customSelection)) {
            if (!TextUtils.isEmpty(selection)) {
                selection += " AND ";
            }

            // Parentheses keep the custom selection grouped when it is combined with AND
            selection += "(" + customSelection + ")";
        }

        return selection;
    }

    /**
     * Favorites are ordered by the favorite column, all other channels by the number column, both
     * ascending.
     */
    public static String buildSortOrder(boolean favoritesOnly) {
        if (favoritesOnly) {
            return "favorite ASC";
        } else {
            return "number ASC";
        }
    }

    public static String buildAvailabilityFilter(Availability[] availabilities) {
        List<CharSequence> availabilityStrings = new ArrayList<>();
        String availabilityFilter = "";
        // A null or empty array gives the empty string, so no availability clause is added.
        if ((availabilities != null) && (availabilities.length > 0)) {
            for (Availability i : availabilities) {
                availabilityStrings.add(i.serialized);
            }
            // All serialized values go into a single quoted IN list, joined by "','".
            availabilityFilter = String.format("( %s IN ('%s')) ",
                    "availability",
                    TextUtils.join("','",
                            availabilityStrings));
        }
        return availabilityFilter;
    }
}
