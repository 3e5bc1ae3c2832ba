/*
 * Loads every recording from RecordingsUris.CONTENT_URI with no projection, selection or sort
 * under loader id 102, and keeps the current ones indexed by program id. On each change it maps
 * the previous collection, rebuilds the current map from the new one, and hands the new list with
 * both maps to each listener so they can compare old and new recordings. The constructor without a
 * LoaderManager starts loading at once.
 */
package app.channel;

import android.annotation.SuppressLint;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;

import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.util.Logger;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.CursorLoader;
import androidx.loader.content.Loader;

import app.util2.RecordingCursorReader;
import app.util2.RecordingsUris;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RecordingListLoader
        extends CollectionLoader<List<RecordingInfo>> {

    public static final String TAG = "k";

    /**
     * Holds only recordings whose program id is above zero; when two share an id, the later one in
     * the list wins.
     */
    @SuppressLint("UseSparseArrays")
    private final Map<Long, RecordingInfo> recordingsById = new HashMap<>();

    /**
     * A list, so listeners are notified in the order they were added, and one added twice is
     * called twice.
     */
    private final List<RecordingsChangeListener> listeners = new ArrayList<>();

    public RecordingListLoader(Context context, LoaderManager loaderManager) {
        super(context, loaderManager, 102);
    }

    // Without a LoaderManager; starts loading right away
    public RecordingListLoader(Context context) {
        super(context, 102);
        load();
    }

    @Override
    public void load() {
        // The URI is passed under the "uri" key, which createCursorLoader reads back.
        startLoading(buildUriArgs(RecordingsUris.CONTENT_URI));
    }

    public Collection<RecordingInfo> getRecordings() {
        // Returns the map's live values view, whose contents change on the next load or reset.
        return recordingsById.values();
    }

    public int getCount() {
        return recordingsById.size();
    }

    @Override
    protected CollectionLoaderCallbacks<List<RecordingInfo>> createLoader(int loaderId) {
        return new CollectionLoaderCallbacks<List<RecordingInfo>>(loaderId) {

            @Override
            protected Loader<Cursor> createCursorLoader(Bundle args) {
                Logger.debug(TAG, "create cursorloader");
                return new CursorLoader(context,
                        (Uri) args.getParcelable("uri"),
                        null, // projection
                        null, // selection
                        null, // selection_args
                        null // sortOrder
                );
            }

            @Override
            protected List<RecordingInfo> buildCollection(Cursor cursor) {
                Logger.debug(TAG, "create collection");
                if (cursor == null) {
                    return new ArrayList<>();
                }
                return RecordingCursorReader.readRecordings(cursor);
            }
        };
    }

    @Override
    public void onChanged(List<RecordingInfo> oldCollection, List<RecordingInfo> newCollection) {
        // The old collection is indexed into a separate map first because recordingsById is about
        // to be cleared and refilled.
        androidx.collection.ArrayMap<Long, RecordingInfo> oldRecordingsById = new androidx.collection.ArrayMap<>();
        indexByProgramId(oldCollection, oldRecordingsById);

        recordingsById.clear();
        indexByProgramId(newCollection, recordingsById);

        notifyListeners(newCollection, oldRecordingsById);
    }

    private void indexByProgramId(List<RecordingInfo> recordings, Map<Long, RecordingInfo> list) {
        if (recordings == null) {
            return;
        }
        for (RecordingInfo i : recordings) {
            // Recordings with program id 0 or below are left out; for two entries with id 7, the
            // second replaces the first.
            if (i.getProgramId() > 0L) {
                list.put(i.getProgramId(), i);
            }
        }
    }

    public RecordingInfo getRecording(long programId) {
        return recordingsById.get(programId);
    }

    @Override
    public void reset() {
        super.reset();
        // The map is emptied after the loader reset, and listeners are not notified of this.
        recordingsById.clear();
    }

    public void removeListener(RecordingsChangeListener l) {
        listeners.remove(l);
    }

    private void notifyListeners(List<RecordingInfo> recordings, Map<Long, RecordingInfo> oldRecordingsById) {
        for (RecordingsChangeListener l : listeners) {
            l.onRecordingsChanged(recordings, oldRecordingsById, recordingsById);
        }
    }

    public void addListener(RecordingsChangeListener l) {
        listeners.add(l);
    }

    protected Bundle buildUriArgs(Uri uri) {
        Bundle args = new Bundle();
        // A null uri throws NullPointerException here, before the bundle is built.
        com.facebook.common.internal.Preconditions.checkNotNull(uri);
        args.putParcelable("uri", uri);
        return args;
    }

    public interface RecordingsChangeListener {
        void onRecordingsChanged(List<RecordingInfo> recordings,
                                 Map<Long, RecordingInfo> oldRecordingsById,
                                 Map<Long, RecordingInfo> recordingsById);
    }
}
