package com.lanvonex.core.epg

import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update
import com.lanvonex.core.room.BaseDao
import io.reactivex.Flowable
import io.reactivex.Maybe
import io.reactivex.Single

@Dao
abstract class EpgEntityDao : BaseDao<EpgEntity>() {

    /**
     * Every show of the channel starting at or after time, earliest first. The SQL is the one the
     * generated EpgDao runs.
     */
    @Query("SELECT * FROM epg WHERE cid == :id AND start >= :time ORDER BY start ASC")
    abstract fun getFutureShows(id: String, time: Long): Single<List<EpgEntity>>

    /**
     * Shows overlapping the range, plus shows spanning it, earliest first (plain numeric
     * comparison of the millisecond columns, as in the generated EpgDao).
     */
    @Query("""
        SELECT * FROM epg WHERE cid IN(:cidList) AND ((start < :isoEndTime AND `end` > :isoStartTime) OR (start < :isoStartTime AND `end` > :isoEndTime)) ORDER BY start ASC
    """)
    abstract fun findEntitiesByCidsInRange(cidList: List<String>, isoStartTime: Long, isoEndTime: Long): List<EpgEntity>

    /**
     * Shows running at time (strictly inside start and end); re-emitted on every change to epg.
     */
    @Query("SELECT * FROM epg WHERE (start < :time AND `end` > :time)")
    abstract fun getShowsAt(time: Long): Flowable<List<EpgEntity>>

    @Query("SELECT * FROM epg WHERE show_id == :id AND cid == :cid")
    abstract fun findShow(id: Long, cid: String): Maybe<EpgEntity>

    @Query("DELETE FROM epg")
    abstract fun deleteAllShows()

    @Query("SELECT * FROM epg WHERE cid == :cid AND start >= :start ORDER BY start ASC limit 1")
    abstract fun getNextShow(cid: String, start: Long): Maybe<EpgEntity>

    /**
     * The end column is quoted because END is an SQL keyword.
     */
    @Query("SELECT * FROM epg WHERE cid == :cid AND `end` <= :end ORDER BY start DESC limit 1")
    abstract fun getPreviousShow(cid: String, end: Long): Maybe<EpgEntity>

    @Query("SELECT * FROM epg WHERE (cid == :cid AND start <= :time AND `end` >= :time)")
    abstract fun getShowAt(cid: String, time: Long): Maybe<EpgEntity>

    @Update
    abstract fun update(epgEntity: EpgEntity)
}
