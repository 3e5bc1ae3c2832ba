/*
 * Maps EpgEntity objects to and from the epg table through Room. Writes bind each entity's 25
 * fields into an INSERT OR REPLACE or UPDATE OR ABORT statement and run inside a transaction.
 * Reads bind their arguments into a RoomSQLiteQuery, run it through DBUtil.query and rebuild
 * entities column by column, either inline or through the shared readEntities helper. Results come
 * back in three shapes: Maybe or Single callables that run the query on each subscription,
 * Flowables that run it again whenever epg changes, and plain lists computed on the calling
 * thread. Every write and read shares one Converters instance for the list columns, and booleans
 * travel as 1 or 0, so both directions must change together.
 */
package com.lanvonex.core.epg;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanvonex.core.room.Converters;

import io.reactivex.Flowable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class EpgDao extends EpgEntityDao {
    /**
     * Supplies transactions, shared statements, query execution and epg change notification to
     * every method in the class. All of them depend on it, and none keeps its own connection.
     */
    private final RoomDatabase database;
    /**
     * Writes one entity per statement with INSERT OR REPLACE. A row with an existing _id is
     * replaced as a whole, so insert and insertAll act as upserts and don't fail on a duplicate
     * _id.
     */
    private final EntityInsertionAdapter<EpgEntity> insertAdapter;
    /**
     * Writes every column of the row whose _id equals the entity's id. Only update uses it.
     */
    private final EntityDeletionOrUpdateAdapter<EpgEntity> updateAdapter;
    /**
     * One converter instance handles every list column on both the write side (fromStringList,
     * fromIntegerList) and the read side (toStringList, toIntegerList), so stored text and parsed
     * lists stay in one format.
     */
    private final Converters converters = new Converters();
    /**
     * Holds the delete-all statement used by both deleteAllShows and deleteAll. Each caller
     * acquires it, runs it and hands it back, so the two methods share one prepared statement
     * rather than building their own.
     */
    private final SharedSQLiteStatement clearAllStatement;

    /**
     * Only creates the adapter and statement objects. No SQL runs here, and each statement is
     * compiled when it is first acquired.
     */
    public EpgDao(final RoomDatabase database) {
        this.database = database;
        this.insertAdapter = new EntityInsertionAdapter<EpgEntity>(database) {
            @Override
            public String createQuery() {
                // The position of each column name in this list fixes the index that bind uses for
                // it, from `_id` at 1 to `cw` at 25. Adding or moving a column means editing this
                // list, the VALUES placeholders, the UPDATE text and every bind index together.
                return "INSERT OR REPLACE INTO `epg` (`_id`,`show_id`,`title`,`episode_title`,`cid`,`category_list`,`category_ids`,`start`,`end`,`description`,`year`,`country`,`credits`,`isBlackout`,`i_t`,`sr_u`,`genres_list`,`ser_e`,`r_e`,`ts_id`,`yp_r`,`e_no`,`s_no`,`hide_unless_recording`,`cw`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Binds each nullable string through a null check, so an absent value is stored as SQL
            // NULL rather than failing inside bindString. Numbers and booleans are bound without a
            // check.
            @Override
            public void bind(SupportSQLiteStatement stmt, EpgEntity value) {
                // The `_id` value is written exactly as the entity holds it. Under OR REPLACE it
                // decides which existing row, if any, gets replaced.
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getShowId());
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getEpisodeTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEpisodeTitle());
                }
                if (value.getCid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCid());
                }
                String _tmp;
                // The category list is turned into one string by the shared converter. If the
                // converter gives null, the column holds SQL NULL, and readers pass that value
                // back to toStringList.
                _tmp = EpgDao.this.converters.fromStringList(value.getCategoryList());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                String _tmp_1;
                // Category ids use a separate integer-list converter. They must be read back with
                // toIntegerList, not toStringList, or the element types would not match.
                _tmp_1 = EpgDao.this.converters.fromIntegerList(value.getCategoryIds());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                // Start and end are stored as plain numbers with no conversion. Every time query
                // in this class compares its arguments directly against these two columns, so
                // callers must pass values in the same unit the entities carry.
                stmt.bindLong(8, value.getStart());
                stmt.bindLong(9, value.getEnd());
                if (value.getDescription() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDescription());
                }
                stmt.bindLong(11, value.getYear());
                if (value.getCountry() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCountry());
                }
                if (value.getCredits() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCredits());
                }
                final int _tmp_2;
                // Booleans are stored as 1 or 0. Every reader treats any nonzero value as true, so
                // a row holding 2 would also read back as true.
                _tmp_2 = value.isBlackout() ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
                if (value.getImageToken() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getImageToken());
                }
                // The value from getSelectiveRecallUntilInSec is bound as a long into column sr_u,
                // with no null branch.
                stmt.bindLong(16, value.getSelectiveRecallUntilInSec());
                String _tmp_3;
                _tmp_3 = EpgDao.this.converters.fromStringList(value.getGenresList());
                if (_tmp_3 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_3);
                }
                final int _tmp_4;
                _tmp_4 = value.isSeriesRecordingEligible() ? 1 : 0;
                stmt.bindLong(18, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.isRecordingEligible() ? 1 : 0;
                stmt.bindLong(19, _tmp_5);
                // The value from getSeriesId is bound into ts_id. Readers load it with getInt, so
                // values above the int range would not survive a round trip.
                stmt.bindLong(20, value.getSeriesId());
                if (value.getFsk() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getFsk());
                }
                // Episode and season are nullable, and the null branch stores SQL NULL. This keeps
                // an absent value apart from 0, and the readers check isNull before getInt for
                // exactly these two columns.
                if (value.getEpisode() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, value.getEpisode());
                }
                if (value.getSeason() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.getSeason());
                }
                final int _tmp_6;
                // The last two flags, hide_unless_recording and cw, follow the same 1 or 0 rule
                // and fill placeholders 24 and 25, which closes the 25-value list.
                _tmp_6 = value.getHideUnlessRecording() ? 1 : 0;
                stmt.bindLong(24, _tmp_6);
                final int _tmp_7;
                _tmp_7 = value.getContinueWatching() ? 1 : 0;
                stmt.bindLong(25, _tmp_7);
            }
        };
        new EntityDeletionOrUpdateAdapter<EpgEntity>(database) {
            @Override
            public String createQuery() {
                return "DELETE FROM `epg` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, EpgEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
            }
        };
        // Sets all 25 columns from the entity, `_id` included, and uses the entity's id again as
        // the WHERE key in position 26. A row is therefore located and rewritten by the same id.
        this.updateAdapter = new EntityDeletionOrUpdateAdapter<EpgEntity>(database) {
            @Override
            public String createQuery() {
                // With OR ABORT, a constraint violation stops this statement and throws. The
                // enclosing update then skips setTransactionSuccessful, so the transaction rolls
                // back.
                return "UPDATE OR ABORT `epg` SET `_id` = ?,`show_id` = ?,`title` = ?,`episode_title` = ?,`cid` = ?,`category_list` = ?,`category_ids` = ?,`start` = ?,`end` = ?,`description` = ?,`year` = ?,`country` = ?,`credits` = ?,`isBlackout` = ?,`i_t` = ?,`sr_u` = ?,`genres_list` = ?,`ser_e` = ?,`r_e` = ?,`ts_id` = ?,`yp_r` = ?,`e_no` = ?,`s_no` = ?,`hide_unless_recording` = ?,`cw` = ? WHERE `_id` = ?";
            }

            // Positions 1 to 25 bind exactly as the insert adapter does and must stay in step with
            // it. Position 26 repeats the id for the WHERE clause.
            @Override
            public void bind(SupportSQLiteStatement stmt, EpgEntity value) {
                if (value.getId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getId());
                }
                stmt.bindLong(2, value.getShowId());
                if (value.getTitle() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getTitle());
                }
                if (value.getEpisodeTitle() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getEpisodeTitle());
                }
                if (value.getCid() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getCid());
                }
                String _tmp;
                _tmp = EpgDao.this.converters.fromStringList(value.getCategoryList());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                String _tmp_1;
                _tmp_1 = EpgDao.this.converters.fromIntegerList(value.getCategoryIds());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                stmt.bindLong(8, value.getStart());
                stmt.bindLong(9, value.getEnd());
                if (value.getDescription() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getDescription());
                }
                stmt.bindLong(11, value.getYear());
                if (value.getCountry() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getCountry());
                }
                if (value.getCredits() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getCredits());
                }
                final int _tmp_2;
                _tmp_2 = value.isBlackout() ? 1 : 0;
                stmt.bindLong(14, _tmp_2);
                if (value.getImageToken() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getImageToken());
                }
                stmt.bindLong(16, value.getSelectiveRecallUntilInSec());
                String _tmp_3;
                _tmp_3 = EpgDao.this.converters.fromStringList(value.getGenresList());
                if (_tmp_3 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_3);
                }
                final int _tmp_4;
                _tmp_4 = value.isSeriesRecordingEligible() ? 1 : 0;
                stmt.bindLong(18, _tmp_4);
                final int _tmp_5;
                _tmp_5 = value.isRecordingEligible() ? 1 : 0;
                stmt.bindLong(19, _tmp_5);
                stmt.bindLong(20, value.getSeriesId());
                if (value.getFsk() == null) {
                    stmt.bindNull(21);
                } else {
                    stmt.bindString(21, value.getFsk());
                }
                if (value.getEpisode() == null) {
                    stmt.bindNull(22);
                } else {
                    stmt.bindLong(22, value.getEpisode());
                }
                if (value.getSeason() == null) {
                    stmt.bindNull(23);
                } else {
                    stmt.bindLong(23, value.getSeason());
                }
                final int _tmp_6;
                _tmp_6 = value.getHideUnlessRecording() ? 1 : 0;
                stmt.bindLong(24, _tmp_6);
                final int _tmp_7;
                _tmp_7 = value.getContinueWatching() ? 1 : 0;
                stmt.bindLong(25, _tmp_7);
                // When the id is null, the WHERE clause compares `_id` with NULL, which is never
                // true in SQL. The update then changes no row and reports no error.
                if (value.getId() == null) {
                    stmt.bindNull(26);
                } else {
                    stmt.bindString(26, value.getId());
                }
            }
        };
        new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM epg WHERE `end` < ?";
                return _query;
            }
        };
        // The clear statement is prepared lazily and shared between calls to deleteAllShows.
        this.clearAllStatement = new SharedSQLiteStatement(database) {
            @Override
            public String createQuery() {
                // A DELETE with no WHERE clause removes every row of epg. Once it commits,
                // Flowables that watch the epg table, such as getShowsAt and
                // observeEntitiesByShowId, query again and emit whatever remains, usually an empty
                // list.
                final String _query = "DELETE FROM epg";
                return _query;
            }
        };
    }

    /**
     * Inserts the whole list in one transaction, so either every entity is written or none is.
     * Returns one row id per entity, in the order the list iterates.
     */
    @Override
    public Long[] insertAll(final List<? extends EpgEntity> epgs) {
        // Room's guard, which throws when called from inside a suspending Room transaction, before
        // this blocking transaction starts.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Long[] _result = this.insertAdapter.insertAndReturnIdsArrayBox(epgs);
            // The transaction is marked successful only after every row is written. If any insert
            // throws, this line is skipped and endTransaction in the finally block rolls back all
            // the rows.
            this.database.setTransactionSuccessful();
            return _result;
        } finally {
            // endTransaction runs on success and on failure alike. It commits when the transaction
            // was marked successful and rolls back otherwise.
            this.database.endTransaction();
        }
    }

    @Override
    public void insert(final EpgEntity epgEntity) {
        this.database.assertNotSuspendingTransaction();
        // One row in its own transaction; OR REPLACE overwrites a row with the same _id.
        this.database.beginTransaction();
        try {
            // The single-entity insert on the same adapter, with OR REPLACE semantics and no row
            // id returned.
            this.insertAdapter.insert(epgEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Rewrites the row that has the entity's id, inside a transaction. The count of changed rows
     * from handle is dropped, so a missing row looks the same to the caller as a successful
     * update.
     */
    @Override
    public void update(final EpgEntity epgEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // handle binds the entity through updateAdapter.bind and executes the UPDATE. It
            // throws on an abort, which leaves the transaction unmarked so it rolls back.
            this.updateAdapter.handle(epgEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Empties the whole epg table in one transaction. Order matters here: acquire the shared
     * statement, begin, execute, mark success, end, then release.
     */
    @Override
    public void deleteAllShows() {
        this.database.assertNotSuspendingTransaction();
        // The statement is acquired before the transaction begins, and the finally block hands it
        // back after the transaction ends. Returning it while still in use would let the next
        // caller pick it up too early.
        final SupportSQLiteStatement _stmt = this.clearAllStatement.acquire();
        this.database.beginTransaction();
        try {
            // executeUpdateDelete returns the number of rows removed. The count is ignored, so an
            // already empty table still completes without error.
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            // Releasing the statement makes it available to the next deleteAllShows call. This runs
            // even when the delete throws.
            this.clearAllStatement.release(_stmt);
        }
    }

    /**
     * Finds the channel's entry that ended at or before the given end and has the latest start.
     * With end 30 and entries 10 to 20, 20 to 30 and 30 to 40, the last one fails `end` <= 30 and
     * 20 to 30 is returned.
     */
    @Override
    public Maybe<EpgEntity> getPreviousShow(final String cid, final long end) {
        // The end bound is inclusive, so an entry that ends exactly at the given time still counts
        // as previous. ORDER BY start DESC with LIMIT 1 keeps only the closest one.
        final String _sql = "SELECT * FROM epg WHERE cid == ? AND `end` <= ? ORDER BY start DESC limit 1";
        // Takes a pooled query object with room for two arguments. Binding happens now, when the
        // Maybe is built, not when it is subscribed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // In SQL, `cid == NULL` is never true. A null cid therefore binds NULL and the Maybe
        // completes empty instead of failing.
        if (cid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cid);
        }
        _argIndex++;
        _statement.bindLong(_argIndex, end);
        // The query runs each time the Maybe is subscribed, on the subscriber's thread, and reuses
        // the arguments bound above. An exception from the query reaches the subscriber as an
        // error.
        return Maybe.fromCallable(new Callable<EpgEntity>() {
            // The pooled query goes back to Room only when the garbage collector finalizes this
            // callable. Until then the statement stays bound, so resubscribing keeps working.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public EpgEntity call() throws Exception {
                // Runs the query directly on the cursor it returns, without copying it, and with
                // no cancellation signal.
                final Cursor _cursor = DBUtil.query(EpgDao.this.database, _statement, false, null);
                try {
                    // Column indices are looked up by name once, before any row is read.
                    // getColumnIndexOrThrow throws when a name is missing, so renaming a column in
                    // the schema shows up here as an error rather than as shifted data.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
                    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
                    final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
                    final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackout");
                    final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "i_t");
                    final int _cursorIndexOfSelectiveRecallUntilInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_u");
                    final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres_list");
                    final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_e");
                    final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "r_e");
                    final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
                    final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "yp_r");
                    final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "e_no");
                    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "s_no");
                    final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
                    final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "cw");
                    final EpgEntity _result;
                    // moveToFirst is false when no row matched. _result is then null, and
                    // Maybe.fromCallable turns a null result into completion with no value.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final long _tmpShowId;
                        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpEpisodeTitle;
                        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        final String _tmpCid;
                        _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        final List<String> _tmpCategoryList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfCategoryList);
                        // The stored text goes back through toStringList, the inverse of the
                        // fromStringList call used when the row was written.
                        _tmpCategoryList = EpgDao.this.converters.toStringList(_tmp);
                        final List<Integer> _tmpCategoryIds;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
                        _tmpCategoryIds = EpgDao.this.converters.toIntegerList(_tmp_1);
                        final long _tmpStart;
                        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                        final long _tmpEnd;
                        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final int _tmpYear;
                        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpCredits;
                        _tmpCredits = _cursor.getString(_cursorIndexOfCredits);
                        final boolean _tmpBlackout;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfBlackout);
                        // Any nonzero stored value becomes true, the same rule used for every
                        // boolean column below.
                        _tmpBlackout = _tmp_2 != 0;
                        final String _tmpImageToken;
                        _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                        final long _tmpSelectiveRecallUntilInSec;
                        _tmpSelectiveRecallUntilInSec = _cursor.getLong(_cursorIndexOfSelectiveRecallUntilInSec);
                        final List<String> _tmpGenresList;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
                        _tmpGenresList = EpgDao.this.converters.toStringList(_tmp_3);
                        final boolean _tmpSeriesRecordingEligible;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesRecordingEligible);
                        _tmpSeriesRecordingEligible = _tmp_4 != 0;
                        final boolean _tmpRecordingEligible;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfRecordingEligible);
                        _tmpRecordingEligible = _tmp_5 != 0;
                        final int _tmpSeriesId;
                        _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        final String _tmpFsk;
                        _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                        final Integer _tmpEpisode;
                        // Only episode and season check for SQL NULL first. This keeps "no
                        // episode" as null rather than turning it into 0.
                        if (_cursor.isNull(_cursorIndexOfEpisode)) {
                            _tmpEpisode = null;
                        } else {
                            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                        }
                        final Integer _tmpSeason;
                        if (_cursor.isNull(_cursorIndexOfSeason)) {
                            _tmpSeason = null;
                        } else {
                            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                        }
                        final boolean _tmpHideUnlessRecording;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfHideUnlessRecording);
                        _tmpHideUnlessRecording = _tmp_6 != 0;
                        final boolean _tmpContinueWatching;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
                        _tmpContinueWatching = _tmp_7 != 0;
                        // The arguments follow EpgEntity's constructor order, which differs in
                        // naming from the column order in places. A change to the constructor's
                        // signature needs every copy of this call in the class updated.
                        _result = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStart,_tmpEnd,_tmpDescription,_tmpYear,_tmpCountry,_tmpCredits,_tmpBlackout,_tmpImageToken,_tmpSelectiveRecallUntilInSec,_tmpGenresList,_tmpSeriesRecordingEligible,_tmpRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpHideUnlessRecording,_tmpContinueWatching);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // The cursor is closed even when mapping throws. The query object is not
                    // released here, because finalize does that later.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Looks up the entry with this show id on this channel. The SQL has no ORDER BY or LIMIT, so
     * if several rows share both values, which one moveToFirst picks depends on SQLite's scan
     * order.
     */
    @Override
    public Maybe<EpgEntity> findShow(final long showId, final String cid) {
        // Both conditions must hold. As with cid elsewhere, a null cid matches no row and the
        // Maybe completes empty.
        final String _sql = "SELECT * FROM epg WHERE show_id == ? AND cid == ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, showId);
        _argIndex++;
        if (cid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cid);
        }
        // Same deferred shape as getPreviousShow: binding happens now, the query runs on each
        // subscription, and the statement is released at finalization.
        return Maybe.fromCallable(new Callable<EpgEntity>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public EpgEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(EpgDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
                    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
                    final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
                    final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackout");
                    final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "i_t");
                    final int _cursorIndexOfSelectiveRecallUntilInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_u");
                    final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres_list");
                    final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_e");
                    final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "r_e");
                    final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
                    final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "yp_r");
                    final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "e_no");
                    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "s_no");
                    final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
                    final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "cw");
                    final EpgEntity _result;
                    // Only the first row of the cursor is mapped, and any further matches are
                    // ignored.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final long _tmpShowId;
                        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpEpisodeTitle;
                        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        final String _tmpCid;
                        _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        final List<String> _tmpCategoryList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfCategoryList);
                        _tmpCategoryList = EpgDao.this.converters.toStringList(_tmp);
                        final List<Integer> _tmpCategoryIds;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
                        _tmpCategoryIds = EpgDao.this.converters.toIntegerList(_tmp_1);
                        final long _tmpStart;
                        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                        final long _tmpEnd;
                        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final int _tmpYear;
                        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpCredits;
                        _tmpCredits = _cursor.getString(_cursorIndexOfCredits);
                        final boolean _tmpBlackout;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfBlackout);
                        _tmpBlackout = _tmp_2 != 0;
                        final String _tmpImageToken;
                        _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                        final long _tmpSelectiveRecallUntilInSec;
                        _tmpSelectiveRecallUntilInSec = _cursor.getLong(_cursorIndexOfSelectiveRecallUntilInSec);
                        final List<String> _tmpGenresList;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
                        _tmpGenresList = EpgDao.this.converters.toStringList(_tmp_3);
                        final boolean _tmpSeriesRecordingEligible;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesRecordingEligible);
                        _tmpSeriesRecordingEligible = _tmp_4 != 0;
                        final boolean _tmpRecordingEligible;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfRecordingEligible);
                        _tmpRecordingEligible = _tmp_5 != 0;
                        final int _tmpSeriesId;
                        _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        final String _tmpFsk;
                        _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                        final Integer _tmpEpisode;
                        if (_cursor.isNull(_cursorIndexOfEpisode)) {
                            _tmpEpisode = null;
                        } else {
                            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                        }
                        final Integer _tmpSeason;
                        if (_cursor.isNull(_cursorIndexOfSeason)) {
                            _tmpSeason = null;
                        } else {
                            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                        }
                        final boolean _tmpHideUnlessRecording;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfHideUnlessRecording);
                        _tmpHideUnlessRecording = _tmp_6 != 0;
                        final boolean _tmpContinueWatching;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
                        _tmpContinueWatching = _tmp_7 != 0;
                        _result = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStart,_tmpEnd,_tmpDescription,_tmpYear,_tmpCountry,_tmpCredits,_tmpBlackout,_tmpImageToken,_tmpSelectiveRecallUntilInSec,_tmpGenresList,_tmpSeriesRecordingEligible,_tmpRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpHideUnlessRecording,_tmpContinueWatching);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    // Closing the cursor in finally keeps a failed mapping from leaking the
                    // cursor.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Lists the entries of every channel that are running at the given moment, with both bounds
     * strict. At timeStamp 30, an entry from 20 to 40 matches, while entries from 20 to 30 and
     * from 30 to 40 do not, because neither 30 < 30 nor 30 > 30 holds.
     */
    @Override
    public Flowable<List<EpgEntity>> getShowsAt(final long timeStamp) {
        // There is no cid filter and no ORDER BY, so the list covers all channels in whatever
        // order SQLite returns them.
        final String _sql = "SELECT * FROM epg WHERE (start < ? AND `end` > ?)";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, timeStamp);
        // The same timestamp is bound twice, once for the start bound and once for the end bound.
        _argIndex = 2;
        _statement.bindLong(_argIndex, timeStamp);
        // The Flowable watches the epg table. It runs the query again and emits a fresh list after
        // every change to that table, including insertAll, insert, update and deleteAllShows. It emits the
        // current list first when subscribed.
        return RxRoom.createFlowable(database, new String[]{"epg"}, new Callable<List<EpgEntity>>() {
            // The Flowable holds this callable for as long as it lives and runs the query again on
            // each table change. The query object is therefore released only when the callable
            // itself is collected.
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<EpgEntity> call() throws Exception {
                // Every run opens a new cursor, so each emission reflects the table as it is at
                // that moment.
                final Cursor _cursor = DBUtil.query(EpgDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
                    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
                    final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
                    final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackout");
                    final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "i_t");
                    final int _cursorIndexOfSelectiveRecallUntilInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_u");
                    final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres_list");
                    final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_e");
                    final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "r_e");
                    final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
                    final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "yp_r");
                    final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "e_no");
                    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "s_no");
                    final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
                    final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "cw");
                    // The list is sized to the row count. When nothing is on air, the result is an
                    // empty list rather than null, and that list is what gets emitted.
                    final List<EpgEntity> _result = new ArrayList<EpgEntity>(_cursor.getCount());
                    // The cursor starts before the first row, so moveToNext visits each row
                    // exactly once. It returns false at once on an empty result.
                    while (_cursor.moveToNext()) {
                        final EpgEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final long _tmpShowId;
                        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpEpisodeTitle;
                        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        final String _tmpCid;
                        _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        final List<String> _tmpCategoryList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfCategoryList);
                        _tmpCategoryList = EpgDao.this.converters.toStringList(_tmp);
                        final List<Integer> _tmpCategoryIds;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
                        _tmpCategoryIds = EpgDao.this.converters.toIntegerList(_tmp_1);
                        final long _tmpStart;
                        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                        final long _tmpEnd;
                        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final int _tmpYear;
                        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpCredits;
                        _tmpCredits = _cursor.getString(_cursorIndexOfCredits);
                        final boolean _tmpBlackout;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfBlackout);
                        _tmpBlackout = _tmp_2 != 0;
                        final String _tmpImageToken;
                        _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                        final long _tmpSelectiveRecallUntilInSec;
                        _tmpSelectiveRecallUntilInSec = _cursor.getLong(_cursorIndexOfSelectiveRecallUntilInSec);
                        final List<String> _tmpGenresList;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
                        _tmpGenresList = EpgDao.this.converters.toStringList(_tmp_3);
                        final boolean _tmpSeriesRecordingEligible;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesRecordingEligible);
                        _tmpSeriesRecordingEligible = _tmp_4 != 0;
                        final boolean _tmpRecordingEligible;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfRecordingEligible);
                        _tmpRecordingEligible = _tmp_5 != 0;
                        final int _tmpSeriesId;
                        _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        final String _tmpFsk;
                        _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                        final Integer _tmpEpisode;
                        if (_cursor.isNull(_cursorIndexOfEpisode)) {
                            _tmpEpisode = null;
                        } else {
                            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                        }
                        final Integer _tmpSeason;
                        if (_cursor.isNull(_cursorIndexOfSeason)) {
                            _tmpSeason = null;
                        } else {
                            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                        }
                        final boolean _tmpHideUnlessRecording;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfHideUnlessRecording);
                        _tmpHideUnlessRecording = _tmp_6 != 0;
                        final boolean _tmpContinueWatching;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
                        _tmpContinueWatching = _tmp_7 != 0;
                        _item = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStart,_tmpEnd,_tmpDescription,_tmpYear,_tmpCountry,_tmpCredits,_tmpBlackout,_tmpImageToken,_tmpSelectiveRecallUntilInSec,_tmpGenresList,_tmpSeriesRecordingEligible,_tmpRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpHideUnlessRecording,_tmpContinueWatching);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing the cursor after each run matters here because the Flowable may run
                    // this callable many times.
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns all entries on the channel that start at or after timeStamp, earliest first. With
     * timeStamp 30, an entry starting at 30 is included, and one from 20 to 40 is not, even though
     * it is still running.
     */
    @Override
    public Single<List<EpgEntity>> getFutureShows(final String cid, final long timeStamp) {
        // There is no LIMIT, so the list can hold the channel's whole remaining schedule.
        final String _sql = "SELECT * FROM epg WHERE cid == ? AND start >= ? ORDER BY start ASC";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (cid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cid);
        }
        _argIndex++;
        _statement.bindLong(_argIndex, timeStamp);
        // Single must emit a value. The callable always returns a list, empty when nothing
        // matches, so no match gives an empty list rather than an error.
        return Single.fromCallable(new Callable<List<EpgEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<EpgEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(EpgDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
                    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
                    final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
                    final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackout");
                    final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "i_t");
                    final int _cursorIndexOfSelectiveRecallUntilInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_u");
                    final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres_list");
                    final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_e");
                    final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "r_e");
                    final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
                    final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "yp_r");
                    final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "e_no");
                    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "s_no");
                    final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
                    final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "cw");
                    // Rows are appended in cursor order, which here is ascending start because of
                    // the ORDER BY.
                    final List<EpgEntity> _result = new ArrayList<EpgEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final EpgEntity _item;
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final long _tmpShowId;
                        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpEpisodeTitle;
                        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        final String _tmpCid;
                        _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        final List<String> _tmpCategoryList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfCategoryList);
                        _tmpCategoryList = EpgDao.this.converters.toStringList(_tmp);
                        final List<Integer> _tmpCategoryIds;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
                        _tmpCategoryIds = EpgDao.this.converters.toIntegerList(_tmp_1);
                        final long _tmpStart;
                        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                        final long _tmpEnd;
                        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final int _tmpYear;
                        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpCredits;
                        _tmpCredits = _cursor.getString(_cursorIndexOfCredits);
                        final boolean _tmpBlackout;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfBlackout);
                        _tmpBlackout = _tmp_2 != 0;
                        final String _tmpImageToken;
                        _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                        final long _tmpSelectiveRecallUntilInSec;
                        _tmpSelectiveRecallUntilInSec = _cursor.getLong(_cursorIndexOfSelectiveRecallUntilInSec);
                        final List<String> _tmpGenresList;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
                        _tmpGenresList = EpgDao.this.converters.toStringList(_tmp_3);
                        final boolean _tmpSeriesRecordingEligible;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesRecordingEligible);
                        _tmpSeriesRecordingEligible = _tmp_4 != 0;
                        final boolean _tmpRecordingEligible;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfRecordingEligible);
                        _tmpRecordingEligible = _tmp_5 != 0;
                        final int _tmpSeriesId;
                        _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        final String _tmpFsk;
                        _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                        final Integer _tmpEpisode;
                        if (_cursor.isNull(_cursorIndexOfEpisode)) {
                            _tmpEpisode = null;
                        } else {
                            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                        }
                        final Integer _tmpSeason;
                        if (_cursor.isNull(_cursorIndexOfSeason)) {
                            _tmpSeason = null;
                        } else {
                            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                        }
                        final boolean _tmpHideUnlessRecording;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfHideUnlessRecording);
                        _tmpHideUnlessRecording = _tmp_6 != 0;
                        final boolean _tmpContinueWatching;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
                        _tmpContinueWatching = _tmp_7 != 0;
                        _item = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStart,_tmpEnd,_tmpDescription,_tmpYear,_tmpCountry,_tmpCredits,_tmpBlackout,_tmpImageToken,_tmpSelectiveRecallUntilInSec,_tmpGenresList,_tmpSeriesRecordingEligible,_tmpRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpHideUnlessRecording,_tmpContinueWatching);
                        _result.add(_item);
                    }
                    // An empty result still yields a non-null list, so the Single succeeds.
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns the channel's entry that covers the given moment, inclusive at both ends. A null cid
     * matches no row and the Maybe completes empty.
     */
    @Override
    public Maybe<EpgEntity> getShowAt(final String cid, final long stamp) {
        // Both ends of the interval are inclusive. An entry matches when stamp lies in [start,
        // end], and the latest start wins. With stamp 30, entries 20 to 30 and 30 to 40 both
        // match, and 30 to 40 comes back.
        final String _sql = "SELECT * FROM epg WHERE (cid == ? AND start <= ? AND `end` >= ?) ORDER BY start DESC limit 1";
        // Three arguments: the cid, and the same stamp bound twice for the start bound and the end
        // bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        int _argIndex = 1;
        if (cid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cid);
        }
        _argIndex++;
        _statement.bindLong(_argIndex, stamp);
        _argIndex++;
        // The third placeholder takes the stamp again, this time for the `end` >= ? bound.
        _statement.bindLong(_argIndex, stamp);
        return Maybe.fromCallable(new Callable<EpgEntity>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public EpgEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(EpgDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
                    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
                    final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
                    final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackout");
                    final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "i_t");
                    final int _cursorIndexOfSelectiveRecallUntilInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_u");
                    final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres_list");
                    final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_e");
                    final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "r_e");
                    final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
                    final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "yp_r");
                    final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "e_no");
                    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "s_no");
                    final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
                    final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "cw");
                    final EpgEntity _result;
                    // With LIMIT 1 the cursor holds at most one row, the latest-starting match. No
                    // row leads to a null result and an empty Maybe.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final long _tmpShowId;
                        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpEpisodeTitle;
                        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        final String _tmpCid;
                        _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        final List<String> _tmpCategoryList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfCategoryList);
                        _tmpCategoryList = EpgDao.this.converters.toStringList(_tmp);
                        final List<Integer> _tmpCategoryIds;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
                        _tmpCategoryIds = EpgDao.this.converters.toIntegerList(_tmp_1);
                        final long _tmpStart;
                        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                        final long _tmpEnd;
                        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final int _tmpYear;
                        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpCredits;
                        _tmpCredits = _cursor.getString(_cursorIndexOfCredits);
                        final boolean _tmpBlackout;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfBlackout);
                        _tmpBlackout = _tmp_2 != 0;
                        final String _tmpImageToken;
                        _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                        final long _tmpSelectiveRecallUntilInSec;
                        _tmpSelectiveRecallUntilInSec = _cursor.getLong(_cursorIndexOfSelectiveRecallUntilInSec);
                        final List<String> _tmpGenresList;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
                        _tmpGenresList = EpgDao.this.converters.toStringList(_tmp_3);
                        final boolean _tmpSeriesRecordingEligible;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesRecordingEligible);
                        _tmpSeriesRecordingEligible = _tmp_4 != 0;
                        final boolean _tmpRecordingEligible;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfRecordingEligible);
                        _tmpRecordingEligible = _tmp_5 != 0;
                        final int _tmpSeriesId;
                        _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        final String _tmpFsk;
                        _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                        final Integer _tmpEpisode;
                        if (_cursor.isNull(_cursorIndexOfEpisode)) {
                            _tmpEpisode = null;
                        } else {
                            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                        }
                        final Integer _tmpSeason;
                        if (_cursor.isNull(_cursorIndexOfSeason)) {
                            _tmpSeason = null;
                        } else {
                            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                        }
                        final boolean _tmpHideUnlessRecording;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfHideUnlessRecording);
                        _tmpHideUnlessRecording = _tmp_6 != 0;
                        final boolean _tmpContinueWatching;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
                        _tmpContinueWatching = _tmp_7 != 0;
                        _result = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStart,_tmpEnd,_tmpDescription,_tmpYear,_tmpCountry,_tmpCredits,_tmpBlackout,_tmpImageToken,_tmpSelectiveRecallUntilInSec,_tmpGenresList,_tmpSeriesRecordingEligible,_tmpRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpHideUnlessRecording,_tmpContinueWatching);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Returns the first entry on the channel starting at or after the given time. Given start 30
     * and entries 30 to 40 and 40 to 50, the first one comes back, because the bound is inclusive.
     */
    @Override
    public Maybe<EpgEntity> getNextShow(final String cid, final long start) {
        // Unlike getFutureShows, which has the same filter, LIMIT 1 keeps only the earliest start.
        final String _sql = "SELECT * FROM epg WHERE cid == ? AND start >= ? ORDER BY start ASC limit 1";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (cid == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, cid);
        }
        _argIndex++;
        _statement.bindLong(_argIndex, start);
        // Same deferred Maybe shape as the other single-entry lookups, with release at
        // finalization.
        return Maybe.fromCallable(new Callable<EpgEntity>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public EpgEntity call() throws Exception {
                final Cursor _cursor = DBUtil.query(EpgDao.this.database, _statement, false, null);
                try {
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
                    final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
                    final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
                    final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
                    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
                    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
                    final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
                    final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
                    final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
                    final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
                    final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackout");
                    final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "i_t");
                    final int _cursorIndexOfSelectiveRecallUntilInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_u");
                    final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres_list");
                    final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_e");
                    final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "r_e");
                    final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
                    final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "yp_r");
                    final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "e_no");
                    final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "s_no");
                    final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
                    final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "cw");
                    final EpgEntity _result;
                    // No row starting at or after the given time means a null result, and the
                    // Maybe completes empty.
                    if (_cursor.moveToFirst()) {
                        final String _tmpId;
                        _tmpId = _cursor.getString(_cursorIndexOfId);
                        final long _tmpShowId;
                        _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final String _tmpEpisodeTitle;
                        _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                        final String _tmpCid;
                        _tmpCid = _cursor.getString(_cursorIndexOfCid);
                        final List<String> _tmpCategoryList;
                        final String _tmp;
                        _tmp = _cursor.getString(_cursorIndexOfCategoryList);
                        _tmpCategoryList = EpgDao.this.converters.toStringList(_tmp);
                        final List<Integer> _tmpCategoryIds;
                        final String _tmp_1;
                        _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
                        _tmpCategoryIds = EpgDao.this.converters.toIntegerList(_tmp_1);
                        final long _tmpStart;
                        _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                        final long _tmpEnd;
                        _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                        final String _tmpDescription;
                        _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                        final int _tmpYear;
                        _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                        final String _tmpCountry;
                        _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                        final String _tmpCredits;
                        _tmpCredits = _cursor.getString(_cursorIndexOfCredits);
                        final boolean _tmpBlackout;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfBlackout);
                        _tmpBlackout = _tmp_2 != 0;
                        final String _tmpImageToken;
                        _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                        final long _tmpSelectiveRecallUntilInSec;
                        _tmpSelectiveRecallUntilInSec = _cursor.getLong(_cursorIndexOfSelectiveRecallUntilInSec);
                        final List<String> _tmpGenresList;
                        final String _tmp_3;
                        _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
                        _tmpGenresList = EpgDao.this.converters.toStringList(_tmp_3);
                        final boolean _tmpSeriesRecordingEligible;
                        final int _tmp_4;
                        _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesRecordingEligible);
                        _tmpSeriesRecordingEligible = _tmp_4 != 0;
                        final boolean _tmpRecordingEligible;
                        final int _tmp_5;
                        _tmp_5 = _cursor.getInt(_cursorIndexOfRecordingEligible);
                        _tmpRecordingEligible = _tmp_5 != 0;
                        final int _tmpSeriesId;
                        _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        final String _tmpFsk;
                        _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                        final Integer _tmpEpisode;
                        if (_cursor.isNull(_cursorIndexOfEpisode)) {
                            _tmpEpisode = null;
                        } else {
                            _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                        }
                        final Integer _tmpSeason;
                        if (_cursor.isNull(_cursorIndexOfSeason)) {
                            _tmpSeason = null;
                        } else {
                            _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                        }
                        final boolean _tmpHideUnlessRecording;
                        final int _tmp_6;
                        _tmp_6 = _cursor.getInt(_cursorIndexOfHideUnlessRecording);
                        _tmpHideUnlessRecording = _tmp_6 != 0;
                        final boolean _tmpContinueWatching;
                        final int _tmp_7;
                        _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
                        _tmpContinueWatching = _tmp_7 != 0;
                        _result = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStart,_tmpEnd,_tmpDescription,_tmpYear,_tmpCountry,_tmpCredits,_tmpBlackout,_tmpImageToken,_tmpSelectiveRecallUntilInSec,_tmpGenresList,_tmpSeriesRecordingEligible,_tmpRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpHideUnlessRecording,_tmpContinueWatching);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        });
    }

    /**
     * Runs synchronously on the caller's thread and returns, in ascending start order, the entries
     * on the given channels that overlap the window. Nothing here waits for a subscription.
     */
    @Override
    public List<EpgEntity> getShowsInWindow(final List<String> channels,
        final long rangeStartEpochSec, final long rangeEndEpochSec) {
        // The SQL is assembled at run time because the number of IN placeholders depends on the
        // size of the channel list.
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM epg WHERE cid IN(");
        // With an empty channel list, SQLite treats `cid IN()` as matching nothing, so the result
        // is an empty list while the four time arguments are still bound.
        final int _inputSize = channels.size();
        // Writes one "?" per channel, separated by commas, so two channels give "?,?".
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // The first time group keeps entries that start before the window ends and end after it
        // starts, so they overlap the window. With a window of 100 to 200, an entry from 150 to
        // 250 matches, while entries from 50 to 100 and from 200 to 300 do not, because the bounds
        // are strict.
        _stringBuilder.append(") AND ((start < ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `end` > ");
        _stringBuilder.append("?");
        // The second group keeps entries that begin before the window and end after it. Every such
        // entry also satisfies the first group.
        _stringBuilder.append(") OR (start < ");
        _stringBuilder.append("?");
        _stringBuilder.append(" AND `end` > ");
        _stringBuilder.append("?");
        _stringBuilder.append(")) ORDER BY start ASC");
        final String _sql = _stringBuilder.toString();
        // The argument count is the channel placeholders plus the four time bounds. Three channels
        // give 7.
        final int _argCount = _inputSize + 4;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : channels) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The time arguments follow the channel placeholders. With three channels, index 4 takes
        // the range end, 5 and 6 take the range start, and 7 takes the range end, matching the
        // order of the four "?" appended above.
        _argIndex = 1 + _inputSize;
        _statement.bindLong(_argIndex, rangeEndEpochSec);
        _argIndex = 1 + _inputSize + 1;
        _statement.bindLong(_argIndex, rangeStartEpochSec);
        _argIndex = 1 + _inputSize + 2;
        _statement.bindLong(_argIndex, rangeStartEpochSec);
        _argIndex = 1 + _inputSize + 2+ 1;
        _statement.bindLong(_argIndex, rangeEndEpochSec);
        // The query runs right here and blocks, so Room's guard against suspending transactions is
        // checked first.
        database.assertNotSuspendingTransaction();
        // The cursor is queried directly, without copying, and it is closed in the finally block
        // below.
        final Cursor _cursor = DBUtil.query(EpgDao.this.database, _statement, false, null);
        try {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
            final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
            final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
            final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
            final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
            final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
            final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
            final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
            final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
            final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
            final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
            final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackout");
            final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "i_t");
            final int _cursorIndexOfSelectiveRecallUntilInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_u");
            final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres_list");
            final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_e");
            final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "r_e");
            final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
            final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "yp_r");
            final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "e_no");
            final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "s_no");
            final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
            final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "cw");
            // The list is sized to the cursor's row count, and an empty match returns an empty
            // list.
            final List<EpgEntity> _result = new ArrayList<EpgEntity>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final EpgEntity _item_1;
                final String _tmpId;
                _tmpId = _cursor.getString(_cursorIndexOfId);
                final long _tmpShowId;
                _tmpShowId = _cursor.getLong(_cursorIndexOfShowId);
                final String _tmpTitle;
                _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                final String _tmpEpisodeTitle;
                _tmpEpisodeTitle = _cursor.getString(_cursorIndexOfEpisodeTitle);
                final String _tmpCid;
                _tmpCid = _cursor.getString(_cursorIndexOfCid);
                final List<String> _tmpCategoryList;
                final String _tmp;
                _tmp = _cursor.getString(_cursorIndexOfCategoryList);
                // The same shared converter field as in the deferred queries, here read without
                // the outer-class qualifier because this code is not inside a callable.
                _tmpCategoryList = converters.toStringList(_tmp);
                final List<Integer> _tmpCategoryIds;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(_cursorIndexOfCategoryIds);
                _tmpCategoryIds = converters.toIntegerList(_tmp_1);
                final long _tmpStart;
                _tmpStart = _cursor.getLong(_cursorIndexOfStart);
                final long _tmpEnd;
                _tmpEnd = _cursor.getLong(_cursorIndexOfEnd);
                final String _tmpDescription;
                _tmpDescription = _cursor.getString(_cursorIndexOfDescription);
                final int _tmpYear;
                _tmpYear = _cursor.getInt(_cursorIndexOfYear);
                final String _tmpCountry;
                _tmpCountry = _cursor.getString(_cursorIndexOfCountry);
                final String _tmpCredits;
                _tmpCredits = _cursor.getString(_cursorIndexOfCredits);
                final boolean _tmpBlackout;
                final int _tmp_2;
                _tmp_2 = _cursor.getInt(_cursorIndexOfBlackout);
                _tmpBlackout = _tmp_2 != 0;
                final String _tmpImageToken;
                _tmpImageToken = _cursor.getString(_cursorIndexOfImageToken);
                final long _tmpSelectiveRecallUntilInSec;
                _tmpSelectiveRecallUntilInSec = _cursor.getLong(_cursorIndexOfSelectiveRecallUntilInSec);
                final List<String> _tmpGenresList;
                final String _tmp_3;
                _tmp_3 = _cursor.getString(_cursorIndexOfGenresList);
                _tmpGenresList = converters.toStringList(_tmp_3);
                final boolean _tmpSeriesRecordingEligible;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(_cursorIndexOfSeriesRecordingEligible);
                _tmpSeriesRecordingEligible = _tmp_4 != 0;
                final boolean _tmpRecordingEligible;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(_cursorIndexOfRecordingEligible);
                _tmpRecordingEligible = _tmp_5 != 0;
                final int _tmpSeriesId;
                _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                final String _tmpFsk;
                _tmpFsk = _cursor.getString(_cursorIndexOfFsk);
                final Integer _tmpEpisode;
                if (_cursor.isNull(_cursorIndexOfEpisode)) {
                    _tmpEpisode = null;
                } else {
                    _tmpEpisode = _cursor.getInt(_cursorIndexOfEpisode);
                }
                final Integer _tmpSeason;
                if (_cursor.isNull(_cursorIndexOfSeason)) {
                    _tmpSeason = null;
                } else {
                    _tmpSeason = _cursor.getInt(_cursorIndexOfSeason);
                }
                final boolean _tmpHideUnlessRecording;
                final int _tmp_6;
                _tmp_6 = _cursor.getInt(_cursorIndexOfHideUnlessRecording);
                _tmpHideUnlessRecording = _tmp_6 != 0;
                final boolean _tmpContinueWatching;
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(_cursorIndexOfContinueWatching);
                _tmpContinueWatching = _tmp_7 != 0;
                _item_1 = new EpgEntity(_tmpId,_tmpShowId,_tmpTitle,_tmpEpisodeTitle,_tmpCid,_tmpCategoryList,_tmpCategoryIds,_tmpStart,_tmpEnd,_tmpDescription,_tmpYear,_tmpCountry,_tmpCredits,_tmpBlackout,_tmpImageToken,_tmpSelectiveRecallUntilInSec,_tmpGenresList,_tmpSeriesRecordingEligible,_tmpRecordingEligible,_tmpSeriesId,_tmpFsk,_tmpEpisode,_tmpSeason,_tmpHideUnlessRecording,_tmpContinueWatching);
                _result.add(_item_1);
            }
            // The list is handed to the caller directly, with no Rx wrapper.
            return _result;
        } finally {
            _cursor.close();
            // Nothing outlives this call, so the pooled query is released here, right after the
            // cursor closes, rather than at finalization.
            _statement.release();
        }
    }

    // The restored EpgEntityDao queries below run their own SQL, with every value bound as a
    // parameter, and map rows through readEntities.

    @Override
    public Single<List<EpgEntity>> getEntitiesByCid(final String id, final long time) {
        // Returns at most one entry, wrapped in a list: the channel's latest-starting entry with
        // start <= time < end. Here the end is exclusive, unlike getShowAt. At time 30, an entry
        // from 20 to 30 does not match, but one from 30 to 40 does. SQLite matches table names
        // without regard to case, so Epg refers to epg.
        final String _sql = "\n        SELECT * FROM Epg WHERE cid=? AND start <= ?\n        AND end > ? ORDER BY start DESC LIMIT 1\n        ";
        // Three arguments: the channel id, and the same time bound twice.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
        if (id == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, id);
        }
        // Indices 2 and 3 both take the time, one for the start bound and one for the end bound.
        _statement.bindLong(2, time);
        _statement.bindLong(3, time);
        // The Single runs listCallable on each subscription, and an empty match yields an empty
        // list, not an error.
        return Single.fromCallable(listCallable(_statement));
    }

    /**
     * Runs synchronously and returns the entries on the listed channels that fall entirely inside
     * the window, with both bounds inclusive. With a window of 100 to 200, an entry from 100 to
     * 200 matches, while one from 90 to 150 does not, because it starts too early. The rows are
     * not sorted.
     */
    @Override
    public List<EpgEntity> findEntitiesByCidsInRange(final List<String> cidList,
        final long isoStartTime, final long isoEndTime) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("\n        SELECT * FROM Epg WHERE cid IN (");
        final int _inputSize = cidList.size();
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        // After the channel placeholders come exactly two time bounds, so the argument count is
        // the list size plus two.
        _stringBuilder.append(") AND start >= ? AND `end` <= ?\n    ");
        // With two channels, the statement has four arguments: indices 1 and 2 for the cids, 3 for
        // the start bound and 4 for the end bound.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize + 2);
        int _argIndex = 1;
        for (String _item : cidList) {
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // After the loop, _argIndex is one past the last channel, so the time bounds land directly
        // after the cids, at 3 and 4 when there are two channels.
        _statement.bindLong(_argIndex, isoStartTime);
        _statement.bindLong(_argIndex + 1, isoEndTime);
        // The query blocks the caller here, so the suspending-transaction guard is checked before
        // it runs.
        database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(EpgDao.this.database, _statement, false, null);
        try {
            // Rows are mapped by the shared readEntities helper, so the column handling matches
            // the other restored queries.
            return readEntities(_cursor);
        } finally {
            _cursor.close();
            // Released immediately, because no callable keeps the query for later.
            _statement.release();
        }
    }

    /**
     * Emits every entry with the given show id across all channels, and emits again after each
     * change to epg.
     */
    @Override
    public Flowable<List<EpgEntity>> observeEntitiesByShowId(final long showId) {
        // This query has no cid filter, so the same show id on several channels produces several
        // entries in one list.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EPG WHERE show_id = ?", 1);
        _statement.bindLong(1, showId);
        // The table name is given in lowercase for change tracking. Writes through this class's
        // adapters and delete statements target epg, so they trigger a new emission.
        return RxRoom.createFlowable(database, new String[]{"epg"}, listCallable(_statement));
    }

    /**
     * Same lookup as findShow, but LIMIT 1 makes the SQL itself return at most one row. The Maybe
     * is empty when nothing matches or when cid is null.
     */
    @Override
    public Maybe<EpgEntity> findByShowIdAndCid(final long id, final String cid) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM Epg WHERE show_id =? AND cid=? LIMIT 1", 2);
        _statement.bindLong(1, id);
        if (cid == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, cid);
        }
        // firstOf wraps the list callable and turns an empty list into an empty Maybe.
        return firstOf(_statement);
    }

    /**
     * Does the same as deleteAllShows: it shares the same statement, follows the same acquire,
     * begin, execute, end and release order, and leaves the same empty table.
     */
    @Override
    public void deleteAll() {
        this.database.assertNotSuspendingTransaction();
        // The acquire and the release in the finally block must pair up, so the shared statement
        // is back in the pool for the next delete-all, whichever method makes the call.
        final SupportSQLiteStatement _stmt = this.clearAllStatement.acquire();
        this.database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
            this.clearAllStatement.release(_stmt);
        }
    }

    /**
     * Finds a channel entry by its exact start time, so nearby times don't match. With LIMIT 1,
     * one entry is returned even when several share the same start.
     */
    @Override
    public Maybe<EpgEntity> findByCidAndStart(final String cid, final long start) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EPG WHERE cid = ? AND start = ? LIMIT 1", 2);
        if (cid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, cid);
        }
        _statement.bindLong(2, start);
        return firstOf(_statement);
    }

    /**
     * Finds the entry whose end equals the given time exactly. For example, it can look up what
     * ran just before an entry by passing that entry's start.
     */
    @Override
    public Maybe<EpgEntity> findByCidAndEnd(final String cid, final long end) {
        // `end` is backquoted because it is an SQL keyword. The equality test means an entry
        // ending at 30 is found only by passing 30.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EPG WHERE cid = ? AND `end` = ? LIMIT 1", 2);
        if (cid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, cid);
        }
        _statement.bindLong(2, end);
        return firstOf(_statement);
    }

    /**
     * Takes the same arguments as findByShowIdAndCid in reverse order, with the same result. The
     * cid is bound first, at index 1.
     */
    @Override
    public Maybe<EpgEntity> findByCidAndShowId(final String cid, final long id) {
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM EPG WHERE cid = ? AND show_id = ? LIMIT 1", 2);
        if (cid == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, cid);
        }
        _statement.bindLong(2, id);
        return firstOf(_statement);
    }

    /**
     * Runs the bound statement on each call; like the queries above, the statement is released
     * only when the callable is collected.
     */
    private Callable<List<EpgEntity>> listCallable(final RoomSQLiteQuery _statement) {
        // The returned callable owns the bound query, and any Single, Maybe or Flowable that wraps
        // it may call it many times.
        return new Callable<List<EpgEntity>>() {
            @Override
            protected void finalize() {
                _statement.release();
            }

            @Override
            public List<EpgEntity> call() throws Exception {
                // Each call opens a new cursor over the same bound arguments and closes it in the
                // finally block. The query object itself lasts until this callable is collected.
                final Cursor _cursor = DBUtil.query(EpgDao.this.database, _statement, false, null);
                try {
                    return readEntities(_cursor);
                } finally {
                    _cursor.close();
                }
            }
        };
    }

    /**
     * The first row of the bound statement; the Maybe completes empty when no row matches.
     */
    private Maybe<EpgEntity> firstOf(final RoomSQLiteQuery _statement) {
        // Delegates to listCallable, so the statement's release is still tied to that inner
        // callable and not to this outer one.
        final Callable<List<EpgEntity>> _rows = listCallable(_statement);
        return Maybe.fromCallable(new Callable<EpgEntity>() {
            @Override
            public EpgEntity call() throws Exception {
                // The SQL in every caller ends in LIMIT 1, so the list holds zero or one row
                // before this check.
                final List<EpgEntity> _result = _rows.call();
                // Returning null from a Maybe callable makes the Maybe complete with no value, so
                // an empty list becomes an empty Maybe rather than an error.
                return _result.isEmpty() ? null : _result.get(0);
            }
        });
    }

    /**
     * Maps every row of the cursor to an EpgEntity, with the same 25 columns and converters as the
     * queries above.
     */
    private List<EpgEntity> readEntities(final Cursor _cursor) {
        // Resolves every column index once by name before the loop. A missing column throws here,
        // before any entity is built.
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
        final int _cursorIndexOfShowId = CursorUtil.getColumnIndexOrThrow(_cursor, "show_id");
        final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
        final int _cursorIndexOfEpisodeTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "episode_title");
        final int _cursorIndexOfCid = CursorUtil.getColumnIndexOrThrow(_cursor, "cid");
        final int _cursorIndexOfCategoryList = CursorUtil.getColumnIndexOrThrow(_cursor, "category_list");
        final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "category_ids");
        final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
        final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
        final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
        final int _cursorIndexOfYear = CursorUtil.getColumnIndexOrThrow(_cursor, "year");
        final int _cursorIndexOfCountry = CursorUtil.getColumnIndexOrThrow(_cursor, "country");
        final int _cursorIndexOfCredits = CursorUtil.getColumnIndexOrThrow(_cursor, "credits");
        final int _cursorIndexOfBlackout = CursorUtil.getColumnIndexOrThrow(_cursor, "isBlackout");
        final int _cursorIndexOfImageToken = CursorUtil.getColumnIndexOrThrow(_cursor, "i_t");
        final int _cursorIndexOfSelectiveRecallUntilInSec = CursorUtil.getColumnIndexOrThrow(_cursor, "sr_u");
        final int _cursorIndexOfGenresList = CursorUtil.getColumnIndexOrThrow(_cursor, "genres_list");
        final int _cursorIndexOfSeriesRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "ser_e");
        final int _cursorIndexOfRecordingEligible = CursorUtil.getColumnIndexOrThrow(_cursor, "r_e");
        final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "ts_id");
        final int _cursorIndexOfFsk = CursorUtil.getColumnIndexOrThrow(_cursor, "yp_r");
        final int _cursorIndexOfEpisode = CursorUtil.getColumnIndexOrThrow(_cursor, "e_no");
        final int _cursorIndexOfSeason = CursorUtil.getColumnIndexOrThrow(_cursor, "s_no");
        final int _cursorIndexOfHideUnlessRecording = CursorUtil.getColumnIndexOrThrow(_cursor, "hide_unless_recording");
        final int _cursorIndexOfContinueWatching = CursorUtil.getColumnIndexOrThrow(_cursor, "cw");
        // The list is sized to the row count, and a cursor with no rows gives an empty list.
        final List<EpgEntity> _result = new ArrayList<EpgEntity>(_cursor.getCount());
        while (_cursor.moveToNext()) {
            // Episode and season keep SQL NULL as null. Every other numeric column is read
            // straight with getInt or getLong.
            final Integer _tmpEpisode = _cursor.isNull(_cursorIndexOfEpisode) ? null : _cursor.getInt(_cursorIndexOfEpisode);
            final Integer _tmpSeason = _cursor.isNull(_cursorIndexOfSeason) ? null : _cursor.getInt(_cursorIndexOfSeason);
            // The arguments follow the EpgEntity constructor order used by the inline mappers
            // above, with list columns parsed by the shared converters and flags treated as true
            // when nonzero.
            _result.add(new EpgEntity(_cursor.getString(_cursorIndexOfId), _cursor.getLong(_cursorIndexOfShowId),
                _cursor.getString(_cursorIndexOfTitle), _cursor.getString(_cursorIndexOfEpisodeTitle),
                _cursor.getString(_cursorIndexOfCid), converters.toStringList(_cursor.getString(_cursorIndexOfCategoryList)),
                converters.toIntegerList(_cursor.getString(_cursorIndexOfCategoryIds)), _cursor.getLong(_cursorIndexOfStart),
                _cursor.getLong(_cursorIndexOfEnd), _cursor.getString(_cursorIndexOfDescription), _cursor.getInt(_cursorIndexOfYear),
                _cursor.getString(_cursorIndexOfCountry), _cursor.getString(_cursorIndexOfCredits),
                _cursor.getInt(_cursorIndexOfBlackout) != 0, _cursor.getString(_cursorIndexOfImageToken),
                _cursor.getLong(_cursorIndexOfSelectiveRecallUntilInSec), converters.toStringList(_cursor.getString(_cursorIndexOfGenresList)),
                _cursor.getInt(_cursorIndexOfSeriesRecordingEligible) != 0, _cursor.getInt(_cursorIndexOfRecordingEligible) != 0,
                _cursor.getInt(_cursorIndexOfSeriesId), _cursor.getString(_cursorIndexOfFsk), _tmpEpisode, _tmpSeason,
                _cursor.getInt(_cursorIndexOfHideUnlessRecording) != 0, _cursor.getInt(_cursorIndexOfContinueWatching) != 0));
        }
        // Returns the full list; the caller closes the cursor.
        return _result;
    }
}
