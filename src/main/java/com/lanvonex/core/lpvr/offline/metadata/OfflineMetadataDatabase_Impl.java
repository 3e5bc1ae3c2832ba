/*
 * Builds and checks, through Room, the SQLite schema behind OfflineMetadataDatabase: one
 * `offline_metadata` table with a unique index on show_id and cid, at schema version 1.
 * createOpenHelper wires a RoomOpenHelper delegate that creates, drops, opens and validates the
 * schema, then hands that callback to the configured SupportSQLiteOpenHelper factory. The CREATE
 * statements and the expected TableInfo in onValidateSchema describe the same columns, so they
 * must change together with the identity hash. clearAllTables empties the table, and
 * createInvalidationTracker lets observers learn when the table changes.
 */
package com.lanvonex.core.lpvr.offline.metadata;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class OfflineMetadataDatabase_Impl extends OfflineMetadataDatabase {
    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 1 is the schema version. RoomOpenHelper compares the two hash strings at the end
        // with the hash stored in room_master_table when the file opens, so a changed schema needs
        // a new hash.
        RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // Nullability here mirrors the notNull flags in onValidateSchema; for example,
                // `started_at_ms` has no NOT NULL and is expected there with notNull false.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `offline_metadata` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `remote_recording_id` INTEGER NOT NULL, `show_id` INTEGER NOT NULL, `cid` TEXT NOT NULL, `scheduled_start_time` INTEGER NOT NULL, `scheduled_end_time` INTEGER NOT NULL, `started_at_ms` INTEGER, `completed_at_ms` INTEGER, `positionMs` INTEGER NOT NULL, `quality` TEXT NOT NULL, `worker_id` TEXT, `stream_type` TEXT NOT NULL, `pre_padding_in_sec` INTEGER NOT NULL, `post_padding_in_sec` INTEGER NOT NULL, `forward_seeking_allowed` INTEGER NOT NULL, `license_id` BLOB, `title` TEXT, `channel_name` TEXT NOT NULL, `episode_title` TEXT NOT NULL, `episode` INTEGER, `season` INTEGER, `image_token` TEXT, `image_local` TEXT, `startMs` INTEGER NOT NULL, `endMs` INTEGER NOT NULL, `description` TEXT, `genres_list` TEXT, `country` TEXT, `category_list` TEXT, `category_ids` TEXT NOT NULL, `creditsJson` TEXT, `year` INTEGER NOT NULL, `fsk` TEXT, `series_id` INTEGER NOT NULL, `expiration` TEXT)");
                // No two rows may share the same show_id and cid pair, so a second insert of an
                // existing pair breaks the unique constraint.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_offline_metadata_show_id_cid` ON `offline_metadata` (`show_id`, `cid`)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the identity hash in a single row under a fixed id, which Room reads on
                // later opens to confirm that the file matches this schema.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36056eaf83460e0cefe6ea25b129ad55')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `offline_metadata`");
                // Registered callbacks learn that the data was wiped by a destructive migration,
                // after the table is already gone.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase _db) {
                // Runs on a fresh file after the tables have been created, so callbacks see the
                // new, empty schema.
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // mDatabase is set and the invalidation tracker is initialised before any callback
                // runs, so observers and queries made from an onOpen callback find a ready
                // database.
                mDatabase = _db;
                OfflineMetadataDatabase_Impl.this.internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's FTS sync triggers before any migration step runs; onPostMigrate
                // has nothing to restore.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The capacity of 35 matches the 35 columns put below.
                final HashMap<String, TableInfo.Column> _columnsOfflineMetadata = new HashMap<String, TableInfo.Column>(35);
                // The Column arguments are name, SQL type, notNull, primary key position (0 when
                // not in the key), default value and a created-from flag; `id` is the only key
                // column, at position 1.
                _columnsOfflineMetadata.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                _columnsOfflineMetadata.put("remote_recording_id", new TableInfo.Column("remote_recording_id", "INTEGER", true, 0, null, 1));
                _columnsOfflineMetadata.put("show_id", new TableInfo.Column("show_id", "INTEGER", true, 0, null, 1));
                _columnsOfflineMetadata.put("cid", new TableInfo.Column("cid", "TEXT", true, 0, null, 1));
                _columnsOfflineMetadata.put("scheduled_start_time", new TableInfo.Column("scheduled_start_time", "INTEGER", true, 0, null, 1));
                _columnsOfflineMetadata.put("scheduled_end_time", new TableInfo.Column("scheduled_end_time", "INTEGER", true, 0, null, 1));
                _columnsOfflineMetadata.put("started_at_ms", new TableInfo.Column("started_at_ms", "INTEGER", false, 0, null, 1));
                _columnsOfflineMetadata.put("completed_at_ms", new TableInfo.Column("completed_at_ms", "INTEGER", false, 0, null, 1));
                _columnsOfflineMetadata.put("positionMs", new TableInfo.Column("positionMs", "INTEGER", true, 0, null, 1));
                _columnsOfflineMetadata.put("quality", new TableInfo.Column("quality", "TEXT", true, 0, null, 1));
                _columnsOfflineMetadata.put("worker_id", new TableInfo.Column("worker_id", "TEXT", false, 0, null, 1));
                _columnsOfflineMetadata.put("stream_type", new TableInfo.Column("stream_type", "TEXT", true, 0, null, 1));
                _columnsOfflineMetadata.put("pre_padding_in_sec", new TableInfo.Column("pre_padding_in_sec", "INTEGER", true, 0, null, 1));
                _columnsOfflineMetadata.put("post_padding_in_sec", new TableInfo.Column("post_padding_in_sec", "INTEGER", true, 0, null, 1));
                _columnsOfflineMetadata.put("forward_seeking_allowed", new TableInfo.Column("forward_seeking_allowed", "INTEGER", true, 0, null, 1));
                _columnsOfflineMetadata.put("license_id", new TableInfo.Column("license_id", "BLOB", false, 0, null, 1));
                _columnsOfflineMetadata.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
                _columnsOfflineMetadata.put("channel_name", new TableInfo.Column("channel_name", "TEXT", true, 0, null, 1));
                _columnsOfflineMetadata.put("episode_title", new TableInfo.Column("episode_title", "TEXT", true, 0, null, 1));
                _columnsOfflineMetadata.put("episode", new TableInfo.Column("episode", "INTEGER", false, 0, null, 1));
                _columnsOfflineMetadata.put("season", new TableInfo.Column("season", "INTEGER", false, 0, null, 1));
                _columnsOfflineMetadata.put("image_token", new TableInfo.Column("image_token", "TEXT", false, 0, null, 1));
                _columnsOfflineMetadata.put("image_local", new TableInfo.Column("image_local", "TEXT", false, 0, null, 1));
                _columnsOfflineMetadata.put("startMs", new TableInfo.Column("startMs", "INTEGER", true, 0, null, 1));
                _columnsOfflineMetadata.put("endMs", new TableInfo.Column("endMs", "INTEGER", true, 0, null, 1));
                _columnsOfflineMetadata.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
                _columnsOfflineMetadata.put("genres_list", new TableInfo.Column("genres_list", "TEXT", false, 0, null, 1));
                _columnsOfflineMetadata.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
                _columnsOfflineMetadata.put("category_list", new TableInfo.Column("category_list", "TEXT", false, 0, null, 1));
                _columnsOfflineMetadata.put("category_ids", new TableInfo.Column("category_ids", "TEXT", true, 0, null, 1));
                _columnsOfflineMetadata.put("creditsJson", new TableInfo.Column("creditsJson", "TEXT", false, 0, null, 1));
                _columnsOfflineMetadata.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
                _columnsOfflineMetadata.put("fsk", new TableInfo.Column("fsk", "TEXT", false, 0, null, 1));
                _columnsOfflineMetadata.put("series_id", new TableInfo.Column("series_id", "INTEGER", true, 0, null, 1));
                _columnsOfflineMetadata.put("expiration", new TableInfo.Column("expiration", "TEXT", false, 0, null, 1));
                // No foreign keys are expected, so a foreign key found on the existing table also
                // fails validation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysOfflineMetadata = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesOfflineMetadata = new HashSet<TableInfo.Index>(1);
                // This entry must match the index from createAllTables in name, uniqueness and
                // column order.
                _indicesOfflineMetadata.add(new TableInfo.Index("index_offline_metadata_show_id_cid", true, Arrays.asList("show_id", "cid")));
                final TableInfo _infoOfflineMetadata = new TableInfo("offline_metadata", _columnsOfflineMetadata, _foreignKeysOfflineMetadata, _indicesOfflineMetadata);
                // Reads the columns, foreign keys and indices of the real table from the open
                // database, for comparison.
                final TableInfo _existingOfflineMetadata = TableInfo.read(_db, "offline_metadata");
                // A single mismatch, such as `cid` found nullable, makes the whole table invalid,
                // and the message prints the expected and found layouts side by side so the
                // difference can be spotted.
                if (!_infoOfflineMetadata.equals(_existingOfflineMetadata)) {
                    return new RoomOpenHelper.ValidationResult(false, "offline_metadata(com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataEntity).\n"
                            + " Expected:\n" + _infoOfflineMetadata + "\n"
                            + " Found:\n" + _existingOfflineMetadata);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "36056eaf83460e0cefe6ea25b129ad55", "11083f8dd4b9ab794bd5682722b0060d");
        // The open helper takes the database file name from the configuration and uses the
        // delegate above as its callback.
        final SupportSQLiteOpenHelper.Configuration.Builder builder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        builder.name(configuration.name);
        builder.callback(_openCallback);
        return configuration.sqliteOpenHelperFactory.create(builder.build());
    }

    @Override
    public void clearAllTables() {
        // Fails on the main thread unless the configuration allows main-thread queries, since the
        // delete and VACUUM below do blocking disk work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The rows are deleted inside a transaction, so a failure leaves the table as it was.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `offline_metadata`");
            super.setTransactionSuccessful();
        } finally {
            // These steps sit in finally, so they run whether or not the delete succeeded.
            super.endTransaction();
            // A full WAL checkpoint moves pending log pages into the main file before VACUUM
            // shrinks it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so it is skipped while an outer
            // transaction is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty and only
        // `offline_metadata` is watched for changes.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "offline_metadata");
    }
}
