/*
 * Stand-in for the system's TV provider (authority android.media.tv, TvContract), which a device with the TV input
 * framework has and Robolectric lacks. It keeps channel and programme rows in an in-memory SQLite database and
 * answers the TvContract URIs the app uses: channel (all, or ?input=<id>), channel/<id>, program; insert, query,
 * update and delete work on the rows it holds. Tests register it with Robolectric.setupContentProvider.
 */
package stubs.tvinput;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.media.tv.TvContract;
import android.net.Uri;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TvProviderStandIn extends ContentProvider {

    private SQLiteDatabase db;

    @Override
    public boolean onCreate() {
        db = SQLiteDatabase.create(null);
        db.execSQL("CREATE TABLE channel (" + TvContract.Channels._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TvContract.Channels.COLUMN_INPUT_ID + " TEXT, " + TvContract.Channels.COLUMN_DISPLAY_NUMBER + " TEXT, "
                + TvContract.Channels.COLUMN_DISPLAY_NAME + " TEXT, " + TvContract.Channels.COLUMN_ORIGINAL_NETWORK_ID
                + " INTEGER, " + TvContract.Channels.COLUMN_INTERNAL_PROVIDER_DATA + ", "
                + TvContract.Channels.COLUMN_TYPE + " TEXT)");
        db.execSQL("CREATE TABLE program (" + TvContract.Programs._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
                + TvContract.Programs.COLUMN_CHANNEL_ID + " INTEGER, " + TvContract.Programs.COLUMN_TITLE + " TEXT, "
                + TvContract.Programs.COLUMN_EPISODE_TITLE + " TEXT, " + TvContract.Programs.COLUMN_START_TIME_UTC_MILLIS
                + " INTEGER, " + TvContract.Programs.COLUMN_END_TIME_UTC_MILLIS + " INTEGER, "
                + TvContract.Programs.COLUMN_SHORT_DESCRIPTION + " TEXT, " + TvContract.Programs.COLUMN_LONG_DESCRIPTION
                + " TEXT, " + TvContract.Programs.COLUMN_THUMBNAIL_URI + " TEXT, "
                + TvContract.Programs.COLUMN_POSTER_ART_URI + " TEXT)");
        return true;
    }

    /** The table of a URI: its first path segment (channel or program). */
    private static String table(Uri uri) {
        String table = uri.getPathSegments().isEmpty() ? "" : uri.getPathSegments().get(0);
        if (!table.equals("channel") && !table.equals("program")) {
            throw new IllegalArgumentException("not a TvContract URI of this provider: " + uri);
        }
        return table;
    }

    /** The rows a URI names (one row by its id, the channels of an input, or all) within the caller's filter. */
    private static String where(Uri uri, String selection, List<String> args) {
        StringBuilder where = new StringBuilder(selection == null ? "1" : "(" + selection + ")");
        if (uri.getPathSegments().size() > 1) {
            where.append(" AND _id=?");
            args.add(uri.getPathSegments().get(1));
        }
        if (uri.getQueryParameter("input") != null) {
            where.append(" AND ").append(TvContract.Channels.COLUMN_INPUT_ID).append("=?");
            args.add(uri.getQueryParameter("input"));
        }
        return where.toString();
    }

    private static List<String> args(String[] selectionArgs) {
        return selectionArgs == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(selectionArgs));
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        List<String> args = args(selectionArgs);
        String where = where(uri, selection, args);
        Cursor cursor = db.query(table(uri), projection, where, args.toArray(new String[0]), null, null, sortOrder);
        cursor.setNotificationUri(getContext().getContentResolver(), uri);
        return cursor;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        long id = db.insertOrThrow(table(uri), null, values);
        getContext().getContentResolver().notifyChange(uri, null);
        return table(uri).equals("channel") ? TvContract.buildChannelUri(id) : TvContract.buildProgramUri(id);
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        List<String> args = args(selectionArgs);
        int count = db.update(table(uri), values, where(uri, selection, args), args.toArray(new String[0]));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        List<String> args = args(selectionArgs);
        int count = db.delete(table(uri), where(uri, selection, args), args.toArray(new String[0]));
        getContext().getContentResolver().notifyChange(uri, null);
        return count;
    }

    @Override
    public String getType(Uri uri) {
        return table(uri).equals("channel") ? TvContract.Channels.CONTENT_TYPE : TvContract.Programs.CONTENT_TYPE;
    }
}
