/*
 * Serves the channels and qualities tables of the shared database through three content URIs under
 * one authority. Each operation matches the URI, gets a database from the singleton DatabaseHelper
 * set in onCreate, builds a SelectionBuilder for the target table from the caller's selection,
 * runs the statement and notifies the resolver so cursors registered by query can reload.
 * bulkInsert and applyBatch run inside one transaction, while single insert, update and delete do
 * not open one themselves. The join URI reads channels together with their qualities but writes
 * only to channels.
 */
package com.lanvonex.core.provider.generated;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentProviderResult;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.OperationApplicationException;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import app.util2.ChannelProviderContract;

import java.util.ArrayList;

public class ChannelProvider extends ContentProvider {

    /**
     * Maps the three paths to the CHANNELS, CHANNELS_WITH_QUALITIES and QUALITIES codes; any other
     * URI matches NO_MATCH, which every switch below turns into IllegalArgumentException.
     */
    private static final UriMatcher uriMatcher;
    private SQLiteOpenHelper dbHelper;

    private static final int CHANNELS = 0;
    private static final int CHANNELS_WITH_QUALITIES = 1;
    private static final int QUALITIES = 2;

    /**
     * The name argument is not used; every call returns a new, empty builder, so no filter carries
     * over between requests.
     */
    private SelectionBuilder createQueryBuilder(String queryName) {
        return new SelectionBuilder();
    }

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.mnet.player.provider.channel", "channels", CHANNELS);
        uriMatcher.addURI("com.mnet.player.provider.channel", "channels_with_qualities", CHANNELS_WITH_QUALITIES);
        uriMatcher.addURI("com.mnet.player.provider.channel", "qualities", QUALITIES);
    }

    /**
     * super.applyBatch dispatches each operation to insert, update or delete, which fetch the
     * writable database from the same helper, so all operations join this transaction; if any
     * throws, setTransactionSuccessful is skipped and endTransaction rolls back the whole batch.
     */
    @Override
    public ContentProviderResult[] applyBatch(ArrayList<ContentProviderOperation> operations) throws OperationApplicationException {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            ContentProviderResult[] results = super.applyBatch(operations);
            db.setTransactionSuccessful();
            return results;
        } finally {
            db.endTransaction();
        }
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        db.beginTransaction();
        try {
            switch (uriMatcher.match(uri)) {
                case CHANNELS:
                // The join URI writes only into channels; quality rows have to go through the
                // QUALITIES URI.
                case CHANNELS_WITH_QUALITIES: {
                    insertRows(db, "channels", values);
                    getContext().getContentResolver().notifyChange(uri, null);
                    break;
                }
                case QUALITIES: {
                    insertRows(db, "qualities", values);
                    getContext().getContentResolver().notifyChange(uri, null);
                    break;
                }
                default: {
                    throw new IllegalArgumentException("Unknown URI " + uri);
                }
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
        return values.length;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case CHANNELS: {
                SelectionBuilder builder = createQueryBuilder("Channel");
                builder.where(selection, selectionArgs);
                builder.table("channels");

                int affected = builder.delete(db);
                getContext().getContentResolver().notifyChange(uri, null);
                return affected;
            }
            // Deletes only from channels, never from qualities, using the same selection handling
            // as CHANNELS.
            case CHANNELS_WITH_QUALITIES: {
                SelectionBuilder builder = createQueryBuilder("ChannelQualities");
                builder.where(selection, selectionArgs);
                builder.table("channels");

                int affected = builder.delete(db);
                getContext().getContentResolver().notifyChange(uri, null);
                return affected;
            }
            case QUALITIES: {
                SelectionBuilder builder = createQueryBuilder("Quality");
                builder.where(selection, selectionArgs);
                builder.table("qualities");

                int affected = builder.delete(db);
                getContext().getContentResolver().notifyChange(uri, null);
                return affected;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
    }

    @Override
    public String getType(Uri uri) {
        switch (uriMatcher.match(uri)) {
            case CHANNELS:
            case CHANNELS_WITH_QUALITIES:
                return "vnd.android.cursor.dir/vnd.lanvonex.channel";
            case QUALITIES:
                return "vnd.android.cursor.dir/vnd.lanvonex.quality";
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case CHANNELS: {
                // cid is UNIQUE ON CONFLICT REPLACE in the schema, so inserting a cid that already
                // exists replaces that row instead of throwing, and the returned URI carries the
                // replacement row's _id.
                long id = db.insertOrThrow("channels", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                return ContentUris.withAppendedId(uri, id);
            }
            // Inserts into channels but, instead of notifying the request URI, notifies each URI
            // that ChannelProviderContract.QualitiesContract.getUris derives from the inserted
            // values.
            case CHANNELS_WITH_QUALITIES: {
                long id = db.insertOrThrow("channels", null, values);
                for (Uri joinUri : ChannelProviderContract.QualitiesContract.getUris(values)) {
                    getContext().getContentResolver().notifyChange(joinUri, null);
                }
                return ContentUris.withAppendedId(uri, id);
            }
            case QUALITIES: {
                long id = db.insertOrThrow("qualities", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                return ContentUris.withAppendedId(uri, id);
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
    }

    @Override
    public boolean onCreate() {
        // Uses the process-wide DatabaseHelper singleton, so this provider and RecordingProvider
        // share one helper and one database file.
        dbHelper = DatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        switch(uriMatcher.match(uri)) {
            case CHANNELS: {
                SelectionBuilder builder = createQueryBuilder("Channel");
                builder.table("channels");
                builder.where(selection, selectionArgs);

                Cursor cursor = builder.query(db, projection, null, null, sortOrder, null);
                // Registers the request URI so the notifyChange calls in the write methods tell
                // this cursor's users that the data changed.
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            }
            case CHANNELS_WITH_QUALITIES: {
                SelectionBuilder builder = createQueryBuilder("ChannelQualities");
                // The LEFT JOIN returns one row per channel and quality pair, and a channel with
                // no qualities still appears once with null quality columns; for example, a
                // channel with 3 quality levels yields 3 rows. Columns present in both tables,
                // such as title, need a table prefix in projection, selection and sortOrder.
                builder.table("channels" + " LEFT JOIN qualities ON qualities.channel_id = channels.cid");
                builder.where(selection, selectionArgs);

                Cursor cursor = builder.query(db, projection, null, null, sortOrder, null);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            }
            case QUALITIES: {
                SelectionBuilder builder = createQueryBuilder("Quality");
                builder.table("qualities");
                builder.where(selection, selectionArgs);

                Cursor cursor = builder.query(db, projection, null, null, sortOrder, null);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case CHANNELS: {
                SelectionBuilder builder = createQueryBuilder("Channel");
                builder.where(selection, selectionArgs);
                builder.table("channels");

                int affected = builder.update(db, values);
                if (affected > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return affected;
            }
            // As with delete, the join URI updates channels only.
            case CHANNELS_WITH_QUALITIES: {
                SelectionBuilder builder = createQueryBuilder("ChannelQualities");
                builder.where(selection, selectionArgs);
                builder.table("channels");

                int affected = builder.update(db, values);
                if (affected > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return affected;
            }
            case QUALITIES: {
                SelectionBuilder builder = createQueryBuilder("Quality");
                builder.where(selection, selectionArgs);
                builder.table("qualities");

                int affected = builder.update(db, values);
                if (affected > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return affected;
            }
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
    }

    /**
     * Inserts the rows in array order with insertOrThrow and throws at the first failure;
     * bulkInsert calls it inside a transaction so earlier rows are undone.
     */
    private long[] insertRows(SQLiteDatabase db, String tableName, ContentValues[] cvArray) {
        long[] rowIds = new long[cvArray.length];
        for (int i = 0; i < cvArray.length; i++) {
            db.insertOrThrow(tableName, null, cvArray[i]);
        }
        return rowIds;
    }

}
