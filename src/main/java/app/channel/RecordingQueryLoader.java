/*
 * Loads recordings like its parent but passes selection, selection arguments and sort order to the
 * cursor loader through the args bundle. load fetches all recordings ordered by start, newest
 * first; loadFiltered applies a caller selection. Values the query checker reports as blank are
 * left out of the bundle, and because Bundle.getString returns null for a missing key,
 * CursorLoader then gets null for that part.
 */
package app.channel;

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
import app.util2.StringResolver;

import java.util.ArrayList;
import java.util.List;

public class RecordingQueryLoader extends RecordingListLoader {
    public static final String TAG = "i";

    private final StringResolver queryChecker;

    public RecordingQueryLoader(Context context, LoaderManager loaderManager,
                                StringResolver queryChecker) {
        super(context, loaderManager);
        this.queryChecker = queryChecker;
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
                        args.getString("selection"),
                        args.getStringArray("selection_args"),
                        args.getString("sortOrder")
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
    public void load() {
        // Orders by the start column descending, with no selection.
        loadQuery(RecordingsUris.CONTENT_URI, null, "start DESC");
    }

    public void loadFiltered(String selection, String queryString) {
        Bundle args = buildQueryArgs(RecordingsUris.CONTENT_URI, selection, queryString, null);
        startLoading(args);
    }

    private void loadQuery(Uri uri, String selection, String sortOrder) {
        Bundle args = buildQueryArgs(uri, selection, sortOrder, null);
        startLoading(args);
    }

    private Bundle buildQueryArgs(Uri uri, String selection, String sortOrder, String[] selectionArgs) {
        final Bundle args = buildUriArgs(uri);
        // A blank selection is left out, so the query has no filter.
        if (!queryChecker.isBlank(selection)) {
            args.putString("selection", selection);
        }
        if (selectionArgs != null && selectionArgs.length > 0) {
            args.putStringArray("selection_args", selectionArgs);
        }
        // A blank sort order is left out, so the provider's default order applies.
        if (!queryChecker.isBlank(sortOrder)) {
            args.putString("sortOrder", sortOrder);
        }
        return args;
    }
}
