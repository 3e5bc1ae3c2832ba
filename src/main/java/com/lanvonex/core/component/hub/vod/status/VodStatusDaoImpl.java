/*
 * Stores VOD status records in the SQLite table vod_status through Room and maps each row to and
 * from a VodStatusEntity. Writes use either an INSERT OR REPLACE adapter, with one transaction per
 * call, or a shared UPDATE statement. That UPDATE rewrites only the audio language, caption
 * language and position of rows that match a teasable id and type. Reads return RxJava
 * Observables, which run their query on subscribe and again whenever Room reports a change to
 * vod_status. Booleans are stored as 1, 0 or NULL, and the VOD type, quality and teasable type go
 * through one shared Converters instance.
 */
package com.lanvonex.core.component.hub.vod.status;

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

import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.VodQuality;
import com.lanvonex.core.model.VodType;
import com.lanvonex.core.room.Converters;

import io.reactivex.Observable;

import io.reactivex.Completable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class VodStatusDaoImpl extends VodStatusDao {
    /**
     * The database that every statement, transaction and table-change notification in this DAO
     * runs against.
     */
    private final RoomDatabase __db;

    /**
     * Binds all 19 columns of a VodStatusEntity into an INSERT OR REPLACE. Both insert and
     * insertAll write through it.
     */
    private final EntityInsertionAdapter<VodStatusEntity> __insertionAdapterOfVodStatusEntity;

    /**
     * Serves updateVodStatus. Each acquire must be paired with a release so the compiled statement
     * can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfUpdateVodStatus;

    /**
     * Handles the enum-backed columns vod_type, quality and teasable_type. The same instance is
     * used by the bind code and by both row readers.
     */
    private final Converters __converters = new Converters();

    /**
     * Only builds the adapter and statement objects. No SQL is executed until one of the methods
     * below is called.
     */
    public VodStatusDaoImpl(RoomDatabase __db) {
        this.__db = __db;
        // The anonymous adapter supplies the SQL text and the per-entity binding. Room handles
        // compiling and executing the statement.
        this.__insertionAdapterOfVodStatusEntity = new EntityInsertionAdapter<VodStatusEntity>(__db) {
            @Override
            public String createQuery() {
                // With OR REPLACE, a row that collides on a unique or primary key is removed and
                // the new row is inserted in its place. So saving an entity that already exists
                // overwrites all 19 columns, including position and the language codes.
                // Placeholder n stands for the nth column listed, which is the index each bind
                // call below uses.
                return "INSERT OR REPLACE INTO `vod_status` (`_id`,`caption_language_code`,`ordered`,`order_id`,`price`,`vod_type`,`video_token`,`rental_period_in_seconds`,`ordered_at`,`quality`,`audio_language_code`,`ordered_until`,`title`,`expired`,`teasable_id`,`term_token`,`teasable_type`,`position`,`drm_required`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VodStatusEntity value) {
                // A nullable string or number is bound as SQL NULL when it is absent. Every column
                // follows this pattern except vod_type and quality, which are bound
                // unconditionally.
                if (value.getEntityId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEntityId());
                }
                if (value.getSubtitlesLanguageCode() == null) {
                    stmt.bindNull(2);
                } else {
                    // The entity's subtitles language is written to the caption_language_code
                    // column, and the readers map that column back to the subtitles argument.
                    stmt.bindString(2, value.getSubtitlesLanguageCode());
                }
                // A nullable Boolean becomes 1, 0 or NULL. For example, ordered = false stores 0,
                // while a null ordered stores NULL rather than 0, so a reader can return null
                // again.
                final Integer _tmp;
                if (value.getOrdered() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getOrdered() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                if (value.getOrderId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getOrderId());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPrice());
                }
                // There is no null branch here: the converter's result is bound as a number, so
                // vod_type always gets a value.
                stmt.bindLong(6, __converters.serializeVodType(value.getVodType()));
                if (value.getVideoToken() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVideoToken());
                }
                if (value.getRentalPeriodInSeconds() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getRentalPeriodInSeconds());
                }
                if (value.getOrderedAtTimestamp() == null) {
                    stmt.bindNull(9);
                } else {
                    // Timestamps, the rental period and the position are stored as plain integers,
                    // with no unit conversion in this DAO.
                    stmt.bindLong(9, value.getOrderedAtTimestamp());
                }
                // Like vod_type, quality is always written as the number the converter returns.
                stmt.bindLong(10, __converters.serializeVodQuality(value.getVodQuality()));
                if (value.getAudioLanguageCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAudioLanguageCode());
                }
                if (value.getOrderedUntilTimestamp() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getOrderedUntilTimestamp());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTitle());
                }
                final Integer _tmp_1;
                if (value.getExpired() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getExpired() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_1);
                }
                if (value.getTeasableId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getTeasableId());
                }
                if (value.getTermToken() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getTermToken());
                }
                String _tmp_2;
                // The teasable type is stored as text. If the converter returns null, the column
                // is NULL, and that row can never satisfy the teasable_type == ? filters in the
                // update or in getVodStatuses, because a comparison with NULL is never true in
                // SQL.
                _tmp_2 = __converters.serializeTeasableType(value.getTeasableType());
                if (_tmp_2 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_2);
                }
                if (value.getPositionInSeconds() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getPositionInSeconds());
                }
                // drm_required uses the same 1, 0 or NULL encoding as ordered and expired.
                final Integer _tmp_3;
                if (value.getDrmRequired() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.getDrmRequired() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_3);
                }
            }
        };
        // Built but never kept; no method of this DAO uses it.
        new EntityDeletionOrUpdateAdapter<VodStatusEntity>(__db) {
            @Override
            public String createQuery() {
                return "DELETE FROM `vod_status` WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VodStatusEntity value) {
                if (value.getEntityId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEntityId());
                }
            }
        };
        // Built but never kept; no method of this DAO uses it.
        new EntityDeletionOrUpdateAdapter<VodStatusEntity>(__db) {
            @Override
            public String createQuery() {
                return "UPDATE OR ABORT `vod_status` SET `_id` = ?,`caption_language_code` = ?,`ordered` = ?,`order_id` = ?,`price` = ?,`vod_type` = ?,`video_token` = ?,`rental_period_in_seconds` = ?,`ordered_at` = ?,`quality` = ?,`audio_language_code` = ?,`ordered_until` = ?,`title` = ?,`expired` = ?,`teasable_id` = ?,`term_token` = ?,`teasable_type` = ?,`position` = ?,`drm_required` = ? WHERE `_id` = ?";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, VodStatusEntity value) {
                if (value.getEntityId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getEntityId());
                }
                if (value.getSubtitlesLanguageCode() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSubtitlesLanguageCode());
                }
                final Integer _tmp;
                if (value.getOrdered() == null) {
                    _tmp = null;
                } else {
                    _tmp = value.getOrdered() ? 1 : 0;
                }
                if (_tmp == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindLong(3, _tmp);
                }
                if (value.getOrderId() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindLong(4, value.getOrderId());
                }
                if (value.getPrice() == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindString(5, value.getPrice());
                }
                stmt.bindLong(6, __converters.serializeVodType(value.getVodType()));
                if (value.getVideoToken() == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, value.getVideoToken());
                }
                if (value.getRentalPeriodInSeconds() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindLong(8, value.getRentalPeriodInSeconds());
                }
                if (value.getOrderedAtTimestamp() == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindLong(9, value.getOrderedAtTimestamp());
                }
                stmt.bindLong(10, __converters.serializeVodQuality(value.getVodQuality()));
                if (value.getAudioLanguageCode() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getAudioLanguageCode());
                }
                if (value.getOrderedUntilTimestamp() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindLong(12, value.getOrderedUntilTimestamp());
                }
                if (value.getTitle() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getTitle());
                }
                final Integer _tmp_1;
                if (value.getExpired() == null) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = value.getExpired() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindLong(14, _tmp_1);
                }
                if (value.getTeasableId() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getTeasableId());
                }
                if (value.getTermToken() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getTermToken());
                }
                String _tmp_2;
                _tmp_2 = __converters.serializeTeasableType(value.getTeasableType());
                if (_tmp_2 == null) {
                    stmt.bindNull(17);
                } else {
                    stmt.bindString(17, _tmp_2);
                }
                if (value.getPositionInSeconds() == null) {
                    stmt.bindNull(18);
                } else {
                    stmt.bindLong(18, value.getPositionInSeconds());
                }
                final Integer _tmp_3;
                if (value.getDrmRequired() == null) {
                    _tmp_3 = null;
                } else {
                    _tmp_3 = value.getDrmRequired() ? 1 : 0;
                }
                if (_tmp_3 == null) {
                    stmt.bindNull(19);
                } else {
                    stmt.bindLong(19, _tmp_3);
                }
                if (value.getEntityId() == null) {
                    stmt.bindNull(20);
                } else {
                    stmt.bindString(20, value.getEntityId());
                }
            }
        };
        // The compiled UPDATE is shared across calls to updateVodStatus. acquire hands it out and
        // release makes it available to the next caller.
        this.__preparedStmtOfUpdateVodStatus = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Only three columns change. In SQLite, == means the same as =. A NULL id or a
                // NULL type makes the WHERE clause false for every row, so the update then touches
                // nothing.
                final String _query = "UPDATE vod_status SET audio_language_code=?, caption_language_code=?, position=? WHERE teasable_id = ? AND teasable_type == ?";
                return _query;
            }
        };
    }

    /**
     * Inserts or replaces every entity in one transaction and returns the row ids in list order,
     * so a list of three entities gives an array of three ids. If binding or inserting any entity
     * throws, setTransactionSuccessful is skipped and endTransaction rolls back the whole batch,
     * so none of the list is saved. An empty list commits an empty transaction and returns an
     * empty array.
     */
    @Override
    public Long[] insertAll(List<? extends VodStatusEntity> vodStatusEntities) {
        // Room's check before opening a blocking transaction: it throws if the calling thread is
        // inside a suspending transaction.
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // The adapter runs the INSERT once per entity, rebinding the statement each time
            // through the bind method above.
            Long[] _result = __insertionAdapterOfVodStatusEntity.insertAndReturnIdsArrayBox(vodStatusEntities);
            // This must come after the last insert and before endTransaction; without it,
            // endTransaction rolls the transaction back.
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            // Runs on both success and exception, so the transaction is never left open.
            __db.endTransaction();
        }
    }

    /**
     * Inserts (or replaces) one entity in its own transaction, like insertAll.
     */
    @Override
    public void insert(VodStatusEntity vodStatus) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            // Unlike insertAll, the row id is not returned. A conflicting existing row is replaced
            // as the INSERT OR REPLACE statement describes.
            __insertionAdapterOfVodStatusEntity.insert(vodStatus);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Returns a cold Completable: nothing is bound or written until it is subscribed, and each
     * subscription runs the UPDATE again with the same captured arguments. The work happens on the
     * subscribing thread unless the caller adds subscribeOn. The Completable completes even when
     * no row matched, because the count from executeUpdateDelete is discarded.
     */
    @Override
    public Completable updateVodStatus(final String positionOnlyAndTeasableId,
                                       final TeasableType teasableType,
                                       final String audioLanguageCode,
                                       final String subtitlesLanguageCode,
                                       final Long positionInSeconds) {
        return Completable.fromCallable(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                // The statement is acquired per subscription, so it is held only while this call
                // runs, and the finally block below gives it back.
                final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateVodStatus.acquire();
                // Indices follow the order of the ? marks in the UPDATE, not the parameter order:
                // audio is 1, caption 2, position 3, teasable id 4 and type 5.
                int _argIndex = 1;
                if (audioLanguageCode == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, audioLanguageCode);
                }
                _argIndex = 2;
                // The subtitles code is written to caption_language_code, the same mapping the
                // insert uses.
                if (subtitlesLanguageCode == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, subtitlesLanguageCode);
                }
                _argIndex = 3;
                if (positionInSeconds == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, positionInSeconds);
                }
                _argIndex = 4;
                // The first parameter is bound into the WHERE clause to pick the rows; it is not
                // one of the columns being set.
                if (positionOnlyAndTeasableId == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, positionOnlyAndTeasableId);
                }
                _argIndex = 5;
                String _tmp;
                // Uses the same converter as the insert, so the text being filtered on matches the
                // text that was stored.
                _tmp = __converters.serializeTeasableType(teasableType);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindString(_argIndex, _tmp);
                }
                // The transaction starts only after binding. If the update throws,
                // setTransactionSuccessful is skipped, endTransaction rolls back, and the error
                // reaches the subscriber through onError.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    // Released after the transaction ends, whether or not the update threw, so the
                    // next call can acquire the statement again.
                    __preparedStmtOfUpdateVodStatus.release(_stmt);
                }
            }
        });
    }

    /**
     * Emits the whole table as a list on subscribe and again after each change to vod_status that
     * Room tracks, including inserts and updates made through this DAO. An empty table emits an
     * empty list.
     */
    @Override
    public Observable<List<VodStatusEntity>> getAllVodStatuses() {
        final String _sql = "SELECT * FROM vod_status";
        // Acquired once when the Observable is built and reused by every re-query. The query has
        // no arguments, so nothing needs rebinding.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createObservable(__db, new String[]{"vod_status"}, new Callable<List<VodStatusEntity>>() {
            @Override
            public List<VodStatusEntity> call() throws Exception {
                // RxRoom runs this query on Room's query executor. Here false tells DBUtil not to
                // copy the cursor, and null attaches no cancellation signal.
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Columns are found by name once per query, so the reader does not depend on
                    // the column order of SELECT *. A missing column makes getColumnIndexOrThrow
                    // throw IllegalArgumentException.
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfSubtitlesLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "caption_language_code");
                    final int _cursorIndexOfOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "ordered");
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfVodType = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_type");
                    final int _cursorIndexOfVideoToken = CursorUtil.getColumnIndexOrThrow(_cursor, "video_token");
                    final int _cursorIndexOfRentalPeriodInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "rental_period_in_seconds");
                    final int _cursorIndexOfOrderedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ordered_at");
                    final int _cursorIndexOfVodQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
                    final int _cursorIndexOfAudioLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_language_code");
                    final int _cursorIndexOfOrderedUntilTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ordered_until");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
                    final int _cursorIndexOfTeasableId = CursorUtil.getColumnIndexOrThrow(_cursor, "teasable_id");
                    final int _cursorIndexOfTermToken = CursorUtil.getColumnIndexOrThrow(_cursor, "term_token");
                    final int _cursorIndexOfTeasableType = CursorUtil.getColumnIndexOrThrow(_cursor, "teasable_type");
                    final int _cursorIndexOfPositionInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfDrmRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_required");
                    // Sized to the row count, so the list does not grow while it is being filled.
                    final List<VodStatusEntity> _result = new ArrayList<VodStatusEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VodStatusEntity _item;
                        final String _tmpEntityId;
                        _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                        final String _tmpSubtitlesLanguageCode;
                        _tmpSubtitlesLanguageCode = _cursor.getString(_cursorIndexOfSubtitlesLanguageCode);
                        final Boolean _tmpOrdered;
                        final Integer _tmp;
                        // A NULL flag reads back as null. Any non-zero integer reads as true, so a
                        // stored 2 becomes true and a stored 0 becomes false.
                        if (_cursor.isNull(_cursorIndexOfOrdered)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(_cursorIndexOfOrdered);
                        }
                        _tmpOrdered = _tmp == null ? null : _tmp != 0;
                        final Long _tmpOrderId;
                        if (_cursor.isNull(_cursorIndexOfOrderId)) {
                            _tmpOrderId = null;
                        } else {
                            _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                        }
                        final String _tmpPrice;
                        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        final VodType _tmpVodType;
                        final int _tmp_1;
                        // Read with no null check, which matches the insert side, since that side
                        // always writes a value here.
                        _tmp_1 = _cursor.getInt(_cursorIndexOfVodType);
                        _tmpVodType = __converters.deserializeVodType(_tmp_1);
                        final String _tmpVideoToken;
                        _tmpVideoToken = _cursor.getString(_cursorIndexOfVideoToken);
                        final Long _tmpRentalPeriodInSeconds;
                        if (_cursor.isNull(_cursorIndexOfRentalPeriodInSeconds)) {
                            _tmpRentalPeriodInSeconds = null;
                        } else {
                            _tmpRentalPeriodInSeconds = _cursor.getLong(_cursorIndexOfRentalPeriodInSeconds);
                        }
                        final Long _tmpOrderedAtTimestamp;
                        if (_cursor.isNull(_cursorIndexOfOrderedAtTimestamp)) {
                            _tmpOrderedAtTimestamp = null;
                        } else {
                            _tmpOrderedAtTimestamp = _cursor.getLong(_cursorIndexOfOrderedAtTimestamp);
                        }
                        final VodQuality _tmpVodQuality;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfVodQuality);
                        _tmpVodQuality = __converters.deserializeVodQuality(_tmp_2);
                        final String _tmpAudioLanguageCode;
                        _tmpAudioLanguageCode = _cursor.getString(_cursorIndexOfAudioLanguageCode);
                        final Long _tmpOrderedUntilTimestamp;
                        if (_cursor.isNull(_cursorIndexOfOrderedUntilTimestamp)) {
                            _tmpOrderedUntilTimestamp = null;
                        } else {
                            _tmpOrderedUntilTimestamp = _cursor.getLong(_cursorIndexOfOrderedUntilTimestamp);
                        }
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final Boolean _tmpExpired;
                        final Integer _tmp_3;
                        if (_cursor.isNull(_cursorIndexOfExpired)) {
                            _tmp_3 = null;
                        } else {
                            _tmp_3 = _cursor.getInt(_cursorIndexOfExpired);
                        }
                        _tmpExpired = _tmp_3 == null ? null : _tmp_3 != 0;
                        final String _tmpTeasableId;
                        _tmpTeasableId = _cursor.getString(_cursorIndexOfTeasableId);
                        final String _tmpTermToken;
                        _tmpTermToken = _cursor.getString(_cursorIndexOfTermToken);
                        final TeasableType _tmpTeasableType;
                        final String _tmp_4;
                        _tmp_4 = _cursor.getString(_cursorIndexOfTeasableType);
                        // The stored text is turned back into a TeasableType by
                        // teasableTypeFromString. What comes back for NULL or unknown text depends
                        // on Converters.
                        _tmpTeasableType = __converters.teasableTypeFromString(_tmp_4);
                        final Long _tmpPositionInSeconds;
                        if (_cursor.isNull(_cursorIndexOfPositionInSeconds)) {
                            _tmpPositionInSeconds = null;
                        } else {
                            _tmpPositionInSeconds = _cursor.getLong(_cursorIndexOfPositionInSeconds);
                        }
                        final Boolean _tmpDrmRequired;
                        final Integer _tmp_5;
                        if (_cursor.isNull(_cursorIndexOfDrmRequired)) {
                            _tmp_5 = null;
                        } else {
                            _tmp_5 = _cursor.getInt(_cursorIndexOfDrmRequired);
                        }
                        _tmpDrmRequired = _tmp_5 == null ? null : _tmp_5 != 0;
                        // Values are passed in constructor order, the same order as the insert
                        // columns. Swapping two values of the same type, such as the Long
                        // timestamps, would still compile but would put them in the wrong fields.
                        _item = new VodStatusEntity(_tmpEntityId, _tmpSubtitlesLanguageCode, _tmpOrdered, _tmpOrderId, _tmpPrice, _tmpVodType, _tmpVideoToken, _tmpRentalPeriodInSeconds, _tmpOrderedAtTimestamp, _tmpVodQuality, _tmpAudioLanguageCode, _tmpOrderedUntilTimestamp, _tmpTitle, _tmpExpired, _tmpTeasableId, _tmpTermToken, _tmpTeasableType, _tmpPositionInSeconds, _tmpDrmRequired);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closed in finally, so an exception while reading a row does not leave the
                    // cursor open.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // The query object goes back to Room's pool only when this callable is
                // garbage-collected, because the Observable may re-run the query at any time until
                // then.
                _statement.release();
            }
        });
    }

    /**
     * Works like getAllVodStatuses but limited to rows whose teasable id is in the list and whose
     * teasable type matches. The list must be non-null, since its size is read straight away. Its
     * contents are bound when this method is called, so changing the list afterwards does not
     * change the query.
     */
    @Override
    public Observable<List<VodStatusEntity>> getVodStatuses(final List<String> teasableIds,
                                                     final TeasableType teasableType) {
        final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
        _stringBuilder.append("SELECT ");
        _stringBuilder.append("*");
        _stringBuilder.append(" FROM vod_status WHERE teasable_id IN (");
        // Each id needs one placeholder. For three ids the SQL ends IN (?,?,?) AND teasable_type
        // == ? and takes four arguments, with the type bound at index 4.
        final int _inputSize = teasableIds.size();
        // An empty list writes no placeholders and gives IN (), which SQLite accepts and which
        // matches no row, so the Observable emits empty lists.
        StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(") AND teasable_type == ");
        _stringBuilder.append("?");
        final String _sql = _stringBuilder.toString();
        // One slot per id plus one slot for the type; the acquired query must be sized to hold
        // every bound argument.
        final int _argCount = 1 + _inputSize;
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        for (String _item : teasableIds) {
            // A null id is bound as NULL, which never equals a stored teasable_id, so it matches
            // nothing.
            if (_item == null) {
                _statement.bindNull(_argIndex);
            } else {
                _statement.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        // The type always takes the slot right after the last id.
        _argIndex = 1 + _inputSize;
        String _tmp;
        _tmp = __converters.serializeTeasableType(teasableType);
        if (_tmp == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, _tmp);
        }
        // Each table-change notification re-runs this same bound query, so every emission uses the
        // ids and type given when this method was called.
        return RxRoom.createObservable(__db, new String[]{"vod_status"}, new Callable<List<VodStatusEntity>>() {
            @Override
            public List<VodStatusEntity> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    final int _cursorIndexOfEntityId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
                    final int _cursorIndexOfSubtitlesLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "caption_language_code");
                    final int _cursorIndexOfOrdered = CursorUtil.getColumnIndexOrThrow(_cursor, "ordered");
                    final int _cursorIndexOfOrderId = CursorUtil.getColumnIndexOrThrow(_cursor, "order_id");
                    final int _cursorIndexOfPrice = CursorUtil.getColumnIndexOrThrow(_cursor, "price");
                    final int _cursorIndexOfVodType = CursorUtil.getColumnIndexOrThrow(_cursor, "vod_type");
                    final int _cursorIndexOfVideoToken = CursorUtil.getColumnIndexOrThrow(_cursor, "video_token");
                    final int _cursorIndexOfRentalPeriodInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "rental_period_in_seconds");
                    final int _cursorIndexOfOrderedAtTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ordered_at");
                    final int _cursorIndexOfVodQuality = CursorUtil.getColumnIndexOrThrow(_cursor, "quality");
                    final int _cursorIndexOfAudioLanguageCode = CursorUtil.getColumnIndexOrThrow(_cursor, "audio_language_code");
                    final int _cursorIndexOfOrderedUntilTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "ordered_until");
                    final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
                    final int _cursorIndexOfExpired = CursorUtil.getColumnIndexOrThrow(_cursor, "expired");
                    final int _cursorIndexOfTeasableId = CursorUtil.getColumnIndexOrThrow(_cursor, "teasable_id");
                    final int _cursorIndexOfTermToken = CursorUtil.getColumnIndexOrThrow(_cursor, "term_token");
                    final int _cursorIndexOfTeasableType = CursorUtil.getColumnIndexOrThrow(_cursor, "teasable_type");
                    final int _cursorIndexOfPositionInSeconds = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
                    final int _cursorIndexOfDrmRequired = CursorUtil.getColumnIndexOrThrow(_cursor, "drm_required");
                    // Rows from here on are read exactly as in getAllVodStatuses: the same null
                    // handling, 0 or 1 flags and converters.
                    final List<VodStatusEntity> _result = new ArrayList<VodStatusEntity>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final VodStatusEntity _item_1;
                        final String _tmpEntityId;
                        _tmpEntityId = _cursor.getString(_cursorIndexOfEntityId);
                        final String _tmpSubtitlesLanguageCode;
                        _tmpSubtitlesLanguageCode = _cursor.getString(_cursorIndexOfSubtitlesLanguageCode);
                        final Boolean _tmpOrdered;
                        final Integer _tmp_1;
                        if (_cursor.isNull(_cursorIndexOfOrdered)) {
                            _tmp_1 = null;
                        } else {
                            _tmp_1 = _cursor.getInt(_cursorIndexOfOrdered);
                        }
                        _tmpOrdered = _tmp_1 == null ? null : _tmp_1 != 0;
                        final Long _tmpOrderId;
                        if (_cursor.isNull(_cursorIndexOfOrderId)) {
                            _tmpOrderId = null;
                        } else {
                            _tmpOrderId = _cursor.getLong(_cursorIndexOfOrderId);
                        }
                        final String _tmpPrice;
                        _tmpPrice = _cursor.getString(_cursorIndexOfPrice);
                        final VodType _tmpVodType;
                        final int _tmp_2;
                        _tmp_2 = _cursor.getInt(_cursorIndexOfVodType);
                        _tmpVodType = __converters.deserializeVodType(_tmp_2);
                        final String _tmpVideoToken;
                        _tmpVideoToken = _cursor.getString(_cursorIndexOfVideoToken);
                        final Long _tmpRentalPeriodInSeconds;
                        if (_cursor.isNull(_cursorIndexOfRentalPeriodInSeconds)) {
                            _tmpRentalPeriodInSeconds = null;
                        } else {
                            _tmpRentalPeriodInSeconds = _cursor.getLong(_cursorIndexOfRentalPeriodInSeconds);
                        }
                        final Long _tmpOrderedAtTimestamp;
                        if (_cursor.isNull(_cursorIndexOfOrderedAtTimestamp)) {
                            _tmpOrderedAtTimestamp = null;
                        } else {
                            _tmpOrderedAtTimestamp = _cursor.getLong(_cursorIndexOfOrderedAtTimestamp);
                        }
                        final VodQuality _tmpVodQuality;
                        final int _tmp_3;
                        _tmp_3 = _cursor.getInt(_cursorIndexOfVodQuality);
                        _tmpVodQuality = __converters.deserializeVodQuality(_tmp_3);
                        final String _tmpAudioLanguageCode;
                        _tmpAudioLanguageCode = _cursor.getString(_cursorIndexOfAudioLanguageCode);
                        final Long _tmpOrderedUntilTimestamp;
                        if (_cursor.isNull(_cursorIndexOfOrderedUntilTimestamp)) {
                            _tmpOrderedUntilTimestamp = null;
                        } else {
                            _tmpOrderedUntilTimestamp = _cursor.getLong(_cursorIndexOfOrderedUntilTimestamp);
                        }
                        final String _tmpTitle;
                        _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
                        final Boolean _tmpExpired;
                        final Integer _tmp_4;
                        if (_cursor.isNull(_cursorIndexOfExpired)) {
                            _tmp_4 = null;
                        } else {
                            _tmp_4 = _cursor.getInt(_cursorIndexOfExpired);
                        }
                        _tmpExpired = _tmp_4 == null ? null : _tmp_4 != 0;
                        final String _tmpTeasableId;
                        _tmpTeasableId = _cursor.getString(_cursorIndexOfTeasableId);
                        final String _tmpTermToken;
                        _tmpTermToken = _cursor.getString(_cursorIndexOfTermToken);
                        final TeasableType _tmpTeasableType;
                        final String _tmp_5;
                        _tmp_5 = _cursor.getString(_cursorIndexOfTeasableType);
                        _tmpTeasableType = __converters.teasableTypeFromString(_tmp_5);
                        final Long _tmpPositionInSeconds;
                        if (_cursor.isNull(_cursorIndexOfPositionInSeconds)) {
                            _tmpPositionInSeconds = null;
                        } else {
                            _tmpPositionInSeconds = _cursor.getLong(_cursorIndexOfPositionInSeconds);
                        }
                        final Boolean _tmpDrmRequired;
                        final Integer _tmp_6;
                        if (_cursor.isNull(_cursorIndexOfDrmRequired)) {
                            _tmp_6 = null;
                        } else {
                            _tmp_6 = _cursor.getInt(_cursorIndexOfDrmRequired);
                        }
                        _tmpDrmRequired = _tmp_6 == null ? null : _tmp_6 != 0;
                        // The same constructor order applies as in getAllVodStatuses, with the
                        // caption column again feeding the subtitles argument.
                        _item_1 = new VodStatusEntity(_tmpEntityId, _tmpSubtitlesLanguageCode, _tmpOrdered, _tmpOrderId, _tmpPrice, _tmpVodType, _tmpVideoToken, _tmpRentalPeriodInSeconds, _tmpOrderedAtTimestamp, _tmpVodQuality, _tmpAudioLanguageCode, _tmpOrderedUntilTimestamp, _tmpTitle, _tmpExpired, _tmpTeasableId, _tmpTermToken, _tmpTeasableType, _tmpPositionInSeconds, _tmpDrmRequired);
                        _result.add(_item_1);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                // Released only when this callable is collected, for the same reason as in
                // getAllVodStatuses: re-queries keep using the bound statement.
                _statement.release();
            }
        });
    }
}
