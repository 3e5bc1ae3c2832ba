/*
 * Room database implementation that owns three tables, epg, vod_status and guide, and hands out
 * one shared DAO per DAO type. createOpenHelper wires a RoomOpenHelper delegate that creates,
 * drops, validates and opens those tables. The resulting helper is what getOpenHelper later
 * returns to clearAllTables and to the DAOs. createInvalidationTracker registers the same three
 * table names so observers of DAO queries hear about row changes. Both DAO getters build their
 * instance lazily under the database's own lock, and clearAllTables must run off the main thread.
 */
package com.lanvonex.core.room;

import androidx.room.InvalidationTracker;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanvonex.core.component.hub.vod.status.VodStatusDao;
import com.lanvonex.core.component.hub.vod.status.VodStatusDaoImpl;
import com.lanvonex.core.epg.EpgDao;
import com.lanvonex.core.epg.EpgEntityDao;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class LanvonexRoomDatabase_Impl extends LanvonexRoomDatabase {
  /**
   * Cached DAO instance; volatile so a thread reading it outside the lock sees a fully built
   * object once another thread has assigned it.
   */
  private volatile EpgEntityDao epgDao;

  /**
   * Same lazy, volatile caching as epgDao, used for the vod_status DAO.
   */
  private volatile VodStatusDao vodStatusDao;

  @Override
  public EpgEntityDao epgEntityDao() {
    // The fast path skips locking once the DAO exists. Example: two threads call this first at the
    // same moment; both see null, one enters the lock and builds an EpgDao, and the other then
    // finds it set on the second check and returns that same instance.
    if (epgDao != null) {
      return epgDao;
    } else {
      synchronized(this) {
        if(epgDao == null) {
          epgDao = new EpgDao(this);
        }
        return epgDao;
      }
    }
  }

  @Override
  public VodStatusDao vodStatusDao() {
    if (vodStatusDao != null) {
      return vodStatusDao;
    } else {
      // Locks on this database object, the same monitor epgEntityDao uses, so the two getters
      // never build their DAOs at the same time.
      synchronized(this) {
        if(vodStatusDao == null) {
          vodStatusDao = new VodStatusDaoImpl(this);
        }
        return vodStatusDao;
      }
    }
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread unless main-thread queries were allowed on the
    // builder, because the deletes and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All three deletes share one transaction, so either every table is emptied or, if one
      // statement throws, none of them is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `epg`");
      _db.execSQL("DELETE FROM `vod_status`");
      _db.execSQL("DELETE FROM `guide`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even when a delete throws so the transaction is always closed; without it the
      // connection would stay inside an open transaction.
      super.endTransaction();
      // Forces the write-ahead log back into the main database file before the VACUUM that
      // follows, so the vacuum can reclaim the pages the deletes freed.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction; when the caller already holds an outer
      // transaction, endTransaction above only closed the nested level, so the vacuum is skipped.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These names must match the tables created below; a table left out here would never notify
    // observers when its rows change.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "epg","vod_status","guide");
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // 15 is the schema version; the first hash passed after the delegate must equal the one
    // createAllTables writes to room_master_table, or opening fails the identity check.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(15) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Nullable columns here, such as title, description, e_no and s_no, are exactly the ones
        // whose not-null flag is false in onValidateSchema; the two must stay in step or
        // validation fails on the next open.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `epg` (`_id` TEXT NOT NULL, `show_id` INTEGER NOT NULL, `title` TEXT, `episode_title` TEXT NOT NULL, `cid` TEXT NOT NULL, `category_list` TEXT NOT NULL, `category_ids` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `description` TEXT, `year` INTEGER NOT NULL, `country` TEXT, `credits` TEXT, `isBlackout` INTEGER NOT NULL, `i_t` TEXT, `sr_u` INTEGER NOT NULL, `genres_list` TEXT NOT NULL, `ser_e` INTEGER NOT NULL, `r_e` INTEGER NOT NULL, `ts_id` INTEGER NOT NULL, `yp_r` TEXT, `e_no` INTEGER, `s_no` INTEGER, `hide_unless_recording` INTEGER NOT NULL, `cw` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `vod_status` (`_id` TEXT NOT NULL, `caption_language_code` TEXT, `ordered` INTEGER, `order_id` INTEGER, `price` TEXT, `vod_type` INTEGER NOT NULL, `video_token` TEXT, `rental_period_in_seconds` INTEGER, `ordered_at` INTEGER, `quality` INTEGER NOT NULL, `audio_language_code` TEXT, `ordered_until` INTEGER, `title` TEXT NOT NULL, `expired` INTEGER, `teasable_id` TEXT NOT NULL, `term_token` TEXT, `teasable_type` TEXT NOT NULL, `position` INTEGER, `drm_required` INTEGER, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `guide` (`_id` TEXT NOT NULL, `show_id` INTEGER NOT NULL, `cid` TEXT NOT NULL, `title` TEXT NOT NULL, `episode_title` TEXT NOT NULL, `start` INTEGER NOT NULL, `end` INTEGER NOT NULL, `isBlackout` INTEGER NOT NULL, `sr_u` INTEGER NOT NULL, `ser_e` INTEGER NOT NULL, `ts_id` INTEGER NOT NULL, PRIMARY KEY(`_id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 holds the identity hash; changing this value without changing the matching
        // argument to RoomOpenHelper makes every open fail.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '2c6407780284667119608a3a414ce81f')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Reached on a destructive migration; each registered callback is told afterwards so it
        // can react to the lost data.
        _db.execSQL("DROP TABLE IF EXISTS `epg`");
        _db.execSQL("DROP TABLE IF EXISTS `vod_status`");
        _db.execSQL("DROP TABLE IF EXISTS `guide`");
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs after createAllTables on a fresh database; mCallbacks stays null when the builder
        // registered no callbacks, hence the check.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored and the invalidation tracker set up before user callbacks run,
        // so a callback that queries or observes tables already has both ready.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes any Room FTS sync triggers before migrations alter tables; onPostMigrate
        // recreates none because no table here has shadow tables.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Each column entry gives name, SQL type, not-null flag, primary-key position (1 for _id,
        // 0 otherwise), default value and creation source; the map capacities equal the column
        // counts, 25 here and 19 and 11 below.
        final HashMap<String, TableInfo.Column> _columnsEpg = new HashMap<String, TableInfo.Column>(25);
        _columnsEpg.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsEpg.put("show_id", new TableInfo.Column("show_id", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, 1));
        _columnsEpg.put("episode_title", new TableInfo.Column("episode_title", "TEXT", true, 0, null, 1));
        _columnsEpg.put("cid", new TableInfo.Column("cid", "TEXT", true, 0, null, 1));
        _columnsEpg.put("category_list", new TableInfo.Column("category_list", "TEXT", true, 0, null, 1));
        _columnsEpg.put("category_ids", new TableInfo.Column("category_ids", "TEXT", true, 0, null, 1));
        _columnsEpg.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("description", new TableInfo.Column("description", "TEXT", false, 0, null, 1));
        _columnsEpg.put("year", new TableInfo.Column("year", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("country", new TableInfo.Column("country", "TEXT", false, 0, null, 1));
        _columnsEpg.put("credits", new TableInfo.Column("credits", "TEXT", false, 0, null, 1));
        _columnsEpg.put("isBlackout", new TableInfo.Column("isBlackout", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("i_t", new TableInfo.Column("i_t", "TEXT", false, 0, null, 1));
        _columnsEpg.put("sr_u", new TableInfo.Column("sr_u", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("genres_list", new TableInfo.Column("genres_list", "TEXT", true, 0, null, 1));
        _columnsEpg.put("ser_e", new TableInfo.Column("ser_e", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("r_e", new TableInfo.Column("r_e", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("ts_id", new TableInfo.Column("ts_id", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("yp_r", new TableInfo.Column("yp_r", "TEXT", false, 0, null, 1));
        _columnsEpg.put("e_no", new TableInfo.Column("e_no", "INTEGER", false, 0, null, 1));
        _columnsEpg.put("s_no", new TableInfo.Column("s_no", "INTEGER", false, 0, null, 1));
        _columnsEpg.put("hide_unless_recording", new TableInfo.Column("hide_unless_recording", "INTEGER", true, 0, null, 1));
        _columnsEpg.put("cw", new TableInfo.Column("cw", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysEpg = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesEpg = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoEpg = new TableInfo("epg", _columnsEpg, _foreignKeysEpg, _indicesEpg);
        // Reads the live table's schema and compares it entry by entry. Example: an existing epg
        // table without the cw column reads back 24 columns, equals fails, and the method returns
        // at once with the Expected and Found text, so vod_status and guide are never checked.
        final TableInfo _existingEpg = TableInfo.read(_db, "epg");
        if (! _infoEpg.equals(_existingEpg)) {
          return new RoomOpenHelper.ValidationResult(false, "epg(com.lanvonex.core.epg.EpgEntity).\n"
                  + " Expected:\n" + _infoEpg + "\n"
                  + " Found:\n" + _existingEpg);
        }
        final HashMap<String, TableInfo.Column> _columnsVodStatus = new HashMap<String, TableInfo.Column>(19);
        _columnsVodStatus.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsVodStatus.put("caption_language_code", new TableInfo.Column("caption_language_code", "TEXT", false, 0, null, 1));
        _columnsVodStatus.put("ordered", new TableInfo.Column("ordered", "INTEGER", false, 0, null, 1));
        _columnsVodStatus.put("order_id", new TableInfo.Column("order_id", "INTEGER", false, 0, null, 1));
        _columnsVodStatus.put("price", new TableInfo.Column("price", "TEXT", false, 0, null, 1));
        _columnsVodStatus.put("vod_type", new TableInfo.Column("vod_type", "INTEGER", true, 0, null, 1));
        _columnsVodStatus.put("video_token", new TableInfo.Column("video_token", "TEXT", false, 0, null, 1));
        _columnsVodStatus.put("rental_period_in_seconds", new TableInfo.Column("rental_period_in_seconds", "INTEGER", false, 0, null, 1));
        _columnsVodStatus.put("ordered_at", new TableInfo.Column("ordered_at", "INTEGER", false, 0, null, 1));
        _columnsVodStatus.put("quality", new TableInfo.Column("quality", "INTEGER", true, 0, null, 1));
        _columnsVodStatus.put("audio_language_code", new TableInfo.Column("audio_language_code", "TEXT", false, 0, null, 1));
        _columnsVodStatus.put("ordered_until", new TableInfo.Column("ordered_until", "INTEGER", false, 0, null, 1));
        _columnsVodStatus.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsVodStatus.put("expired", new TableInfo.Column("expired", "INTEGER", false, 0, null, 1));
        _columnsVodStatus.put("teasable_id", new TableInfo.Column("teasable_id", "TEXT", true, 0, null, 1));
        _columnsVodStatus.put("term_token", new TableInfo.Column("term_token", "TEXT", false, 0, null, 1));
        _columnsVodStatus.put("teasable_type", new TableInfo.Column("teasable_type", "TEXT", true, 0, null, 1));
        _columnsVodStatus.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, 1));
        _columnsVodStatus.put("drm_required", new TableInfo.Column("drm_required", "INTEGER", false, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysVodStatus = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesVodStatus = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoVodStatus = new TableInfo("vod_status", _columnsVodStatus, _foreignKeysVodStatus, _indicesVodStatus);
        // Checked only after epg matched; a mismatch here likewise stops validation before guide
        // is read.
        final TableInfo _existingVodStatus = TableInfo.read(_db, "vod_status");
        if (! _infoVodStatus.equals(_existingVodStatus)) {
          return new RoomOpenHelper.ValidationResult(false, "vod_status(com.lanvonex.core.component.hub.vod.status.VodStatusEntity).\n"
                  + " Expected:\n" + _infoVodStatus + "\n"
                  + " Found:\n" + _existingVodStatus);
        }
        final HashMap<String, TableInfo.Column> _columnsGuide = new HashMap<String, TableInfo.Column>(11);
        _columnsGuide.put("_id", new TableInfo.Column("_id", "TEXT", true, 1, null, 1));
        _columnsGuide.put("show_id", new TableInfo.Column("show_id", "INTEGER", true, 0, null, 1));
        _columnsGuide.put("cid", new TableInfo.Column("cid", "TEXT", true, 0, null, 1));
        _columnsGuide.put("title", new TableInfo.Column("title", "TEXT", true, 0, null, 1));
        _columnsGuide.put("episode_title", new TableInfo.Column("episode_title", "TEXT", true, 0, null, 1));
        _columnsGuide.put("start", new TableInfo.Column("start", "INTEGER", true, 0, null, 1));
        _columnsGuide.put("end", new TableInfo.Column("end", "INTEGER", true, 0, null, 1));
        _columnsGuide.put("isBlackout", new TableInfo.Column("isBlackout", "INTEGER", true, 0, null, 1));
        _columnsGuide.put("sr_u", new TableInfo.Column("sr_u", "INTEGER", true, 0, null, 1));
        _columnsGuide.put("ser_e", new TableInfo.Column("ser_e", "INTEGER", true, 0, null, 1));
        _columnsGuide.put("ts_id", new TableInfo.Column("ts_id", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGuide = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGuide = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGuide = new TableInfo("guide", _columnsGuide, _foreignKeysGuide, _indicesGuide);
        final TableInfo _existingGuide = TableInfo.read(_db, "guide");
        if (! _infoGuide.equals(_existingGuide)) {
          return new RoomOpenHelper.ValidationResult(false, "guide(com.lanvonex.tv.component.guide.GuideItem).\n"
                  + " Expected:\n" + _infoGuide + "\n"
                  + " Found:\n" + _existingGuide);
        }
        // Reached only when all three tables match exactly; a null message marks success.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "2c6407780284667119608a3a414ce81f", "e2d4a8aa4865f80a43b5a6b66767416e");
    // The file name comes from the builder's configuration, and the callback built above is what
    // runs create, migrate, validate and open on it.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory supplied through the builder decides which concrete helper is returned; Room
    // keeps it and hands it out through getOpenHelper.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }
}
