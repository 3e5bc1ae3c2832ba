/*
 * Owns the single SQLite database that the channel and recording providers share, created lazily
 * through a double-checked singleton. On first creation it builds the recordings, channels and
 * qualities tables and then calls DatabaseCleaner.deleteLegacyDatabases; version changes are
 * handed to DatabaseCleaner.onUpgrade.
 */
package com.lanvonex.core.provider.generated;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.util2.DatabaseCleaner;

public class DatabaseHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "zdatabase11";
    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade on existing installs; onCreate runs only
     * when the database file does not exist yet.
     */
    private static final int DATABASE_VERSION = 1;
    /**
     * volatile lets the double-checked locking in getInstance publish a fully built helper to
     * other threads.
     */
    private static volatile DatabaseHelper instance = null;
    private Context appContext;

    private DatabaseHelper(Context context) {
        // Holds the application context rather than the caller's, so the singleton does not keep a
        // short-lived context alive.
        super(context.getApplicationContext(), DATABASE_NAME, null, DATABASE_VERSION);
        appContext = context.getApplicationContext();
    }

    /**
     * Only the first call's context is used; later calls return the existing helper whatever
     * context they pass.
     */
    public static DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (DatabaseHelper.class) {
                if (instance == null) {
                    instance = new DatabaseHelper(context);
                }
            }
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE recordings (_id INTEGER PRIMARY KEY AUTOINCREMENT,id TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,cid TEXT,start INTEGER,end INTEGER,program_id INTEGER,title TEXT,episode_title TEXT,image_url TEXT,image_url_tumb TEXT,position INTEGER,partial INTEGER,level TEXT,image_token TEXT,tv_series_id INTEGER,series_recording_eligible INTEGER,expiration TEXT)");
        db.execSQL("CREATE TABLE channels (_id INTEGER PRIMARY KEY AUTOINCREMENT,cid TEXT NOT NULL UNIQUE ON CONFLICT REPLACE,group_name TEXT,title TEXT,recording INTEGER NOT NULL,favorite INTEGER NOT NULL DEFAULT -1,selective_recall_seconds INTEGER NOT NULL DEFAULT -1,number INTEGER NOT NULL)");
        // The (channel_id, level) pair is unique with REPLACE, so writing the same level for a
        // channel again overwrites the earlier quality row.
        db.execSQL("CREATE TABLE qualities (channel_id TEXT NOT NULL REFERENCES channels(cid),level TEXT NOT NULL,stream_types TEXT NOT NULL,title TEXT NOT NULL,availability TEXT NOT NULL,logo_token TEXT,drm_required INTEGER NOT NULL, CONSTRAINT UNQ_TAG_FOR_NOTE UNIQUE ( channel_id, level ) ON CONFLICT REPLACE)");

        DatabaseCleaner.deleteLegacyDatabases(appContext,db);

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        DatabaseCleaner.onUpgrade(appContext,db, oldVersion, newVersion);
    }

}
