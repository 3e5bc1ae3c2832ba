/*
 * Serves the recordings table of the shared database through three content URIs: the whole table,
 * the rows for one program id, and one recording by id. Read, update and delete take the trailing
 * path segment as an extra equality filter passed to the builder before the caller's selection,
 * while insert and bulkInsert ignore the path and write the given values into recordings. Writes
 * notify the request URI so cursors from query, which register that same URI, can reload.
 * bulkInsert and applyBatch wrap their work in one transaction.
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

import java.util.ArrayList;

public class RecordingProvider extends ContentProvider {

    /**
     * The # wildcard matches only digits, so a path such as recordings/program/abc falls through
     * to NO_MATCH, and a recording whose text id is not all digits cannot be addressed through
     * RECORDINGS_RECORDING.
     */
    private static final UriMatcher uriMatcher;
    private SQLiteOpenHelper dbHelper;

    private static final int RECORDINGS = 0;
    private static final int RECORDINGS_PROGRAM_ID = 1;
    private static final int RECORDINGS_RECORDING = 2;

    /**
     * The name argument is ignored; each call returns a fresh builder.
     */
    private SelectionBuilder createQueryBuilder(String queryName) {
        return new SelectionBuilder();
    }

    static {
        uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);
        uriMatcher.addURI("com.mnet.player.provider.recording", "recordings", RECORDINGS);
        uriMatcher.addURI("com.mnet.player.provider.recording", "recordings/program/#", RECORDINGS_PROGRAM_ID);
        uriMatcher.addURI("com.mnet.player.provider.recording", "recordings/recording/#", RECORDINGS_RECORDING);
    }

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
                case RECORDINGS:
                case RECORDINGS_PROGRAM_ID: {
                    insertRows(db, "recordings", values);
                    getContext().getContentResolver().notifyChange(uri, null);
                    break;
                }
                case RECORDINGS_RECORDING: {
                    insertRows(db, "recordings", values);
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
            case RECORDINGS: {
                SelectionBuilder builder = createQueryBuilder("Recordings");
                builder.where(selection, selectionArgs);
                builder.table("recordings");

                int affected = builder.delete(db);
                getContext().getContentResolver().notifyChange(uri, null);
                return affected;
            }
            case RECORDINGS_PROGRAM_ID: {
                SelectionBuilder builder = createQueryBuilder("Recordings");
                // For recordings/program/42 the path segments are recordings, program and 42, so
                // index 2 gives "42", which is matched against program_id.
                String pathValue = uri.getPathSegments().get(2);
                builder.where("program_id=?", pathValue);
                builder.where(selection, selectionArgs);
                builder.table("recordings");

                int affected = builder.delete(db);
                getContext().getContentResolver().notifyChange(uri, null);
                return affected;
            }
            case RECORDINGS_RECORDING: {
                SelectionBuilder builder = createQueryBuilder("Recordings");
                String pathValue = uri.getPathSegments().get(2);
                // Filters on the text id column, not on the _id primary key.
                builder.where("id=?", pathValue);
                builder.where(selection, selectionArgs);
                builder.table("recordings");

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
            case RECORDINGS:
            case RECORDINGS_PROGRAM_ID:
                return "vnd.android.cursor.dir/vnd.lanvonex.recording";
            case RECORDINGS_RECORDING:
                return "vnd.android.cursor.dir/vnd.lanvonex.recording";
            default: {
                throw new IllegalArgumentException("Unknown URI " + uri);
            }
        }
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case RECORDINGS: {
                long id = db.insertOrThrow("recordings", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                return ContentUris.withAppendedId(uri, id);
            }
            // The program id in the path is not applied to the new row; program_id is taken only
            // from values.
            case RECORDINGS_PROGRAM_ID: {
                long id = db.insertOrThrow("recordings", null, values);
                getContext().getContentResolver().notifyChange(uri, null);
                return ContentUris.withAppendedId(uri, id);
            }
            case RECORDINGS_RECORDING: {
                long id = db.insertOrThrow("recordings", null, values);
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
        // Same singleton as ChannelProvider, so both providers read and write one database.
        dbHelper = DatabaseHelper.getInstance(getContext());
        return true;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        switch(uriMatcher.match(uri)) {
            case RECORDINGS: {
                SelectionBuilder builder = createQueryBuilder("Recordings");
                builder.table("recordings");
                builder.where(selection, selectionArgs);

                // setNotificationUri ties this cursor to the request URI so the notifyChange calls
                // in the write methods can tell its users to re-query.
                Cursor cursor = builder.query(db, projection, null, null, sortOrder, null);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            }
            case RECORDINGS_PROGRAM_ID: {
                SelectionBuilder builder = createQueryBuilder("Recordings");
                builder.table("recordings");
                String pathValue = uri.getPathSegments().get(2);
                builder.where("program_id=?", pathValue);
                builder.where(selection, selectionArgs);

                Cursor cursor = builder.query(db, projection, null, null, sortOrder, null);
                cursor.setNotificationUri(getContext().getContentResolver(), uri);
                return cursor;
            }
            case RECORDINGS_RECORDING: {
                SelectionBuilder builder = createQueryBuilder("Recordings");
                builder.table("recordings");
                String pathValue = uri.getPathSegments().get(2);
                builder.where("id=?", pathValue);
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
        // Notifies only when the count is positive; when the path filter and the caller's
        // selection match no row, observers are not notified.
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        switch (uriMatcher.match(uri)) {
            case RECORDINGS: {
                SelectionBuilder builder = createQueryBuilder("Recordings");
                builder.where(selection, selectionArgs);
                builder.table("recordings");

                int affected = builder.update(db, values);
                if (affected > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return affected;
            }
            case RECORDINGS_PROGRAM_ID: {
                SelectionBuilder builder = createQueryBuilder("Recordings");
                String pathValue = uri.getPathSegments().get(2);
                builder.where("program_id=?", pathValue);
                builder.where(selection, selectionArgs);
                builder.table("recordings");

                int affected = builder.update(db, values);
                if (affected > 0) {
                    getContext().getContentResolver().notifyChange(uri, null);
                }
                return affected;
            }
            case RECORDINGS_RECORDING: {
                SelectionBuilder builder = createQueryBuilder("Recordings");
                String pathValue = uri.getPathSegments().get(2);
                builder.where("id=?", pathValue);
                builder.where(selection, selectionArgs);
                builder.table("recordings");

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
     * Inserts in array order and throws at the first rejected row; all-or-nothing behaviour comes
     * from the transaction that bulkInsert opens around this call.
     */
    private long[] insertRows(SQLiteDatabase db, String tableName, ContentValues[] cvArray) {
        long[] rowIds = new long[cvArray.length];
        for (int i = 0; i < cvArray.length; i++) {
            db.insertOrThrow(tableName, null, cvArray[i]);
        }
        return rowIds;
    }

}
