/*
 * Declares Room queries over the epg table. Single or Maybe returns a one-shot result, Flowable
 * returns an observed result, and plain return types block the calling thread. The point-in-time
 * lookups differ in whether their start and end bounds are inclusive, and that changes which show
 * wins at a boundary.
 */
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
     * Returns a list with at most one row: the latest-starting show on the channel with start <=
     * time < end. The list is empty when nothing runs at that time.
     */
    @Query(
        """
        SELECT * FROM Epg WHERE cid=:id AND start <= :time
        AND end > :time ORDER BY start DESC LIMIT 1
        """
    )
    abstract fun getEntitiesByCid(id: String, time: Long): Single<List<EpgEntity>>

    /**
     * This call blocks. Only shows lying wholly inside the range match, with inclusive bounds, so
     * a show that crosses either edge is left out.
     */
    @Query("""
        SELECT * FROM Epg WHERE cid IN (:cidList) AND start >= :isoStartTime AND `end` <= :isoEndTime
    """)
    abstract fun findEntitiesByCidsInRange(cidList: List<String>, isoStartTime: Long, isoEndTime: Long): List<EpgEntity>

    /**
     * The Flowable emits again whenever the epg table changes.
     */
    @Query("SELECT * FROM EPG WHERE show_id = :showId")
    abstract fun observeEntitiesByShowId(showId: Long): Flowable<List<EpgEntity>>

    @Query("SELECT * FROM Epg WHERE show_id =:id AND cid=:cid LIMIT 1")
    abstract fun findByShowIdAndCid(id: Long, cid: String): Maybe<EpgEntity>

    @Query("DELETE FROM EPG")
    abstract fun deleteAll()

    @Query("SELECT * FROM EPG WHERE cid = :cid AND start = :start LIMIT 1")
    abstract fun findByCidAndStart(cid: String, start: Long): Maybe<EpgEntity>

    @Query("SELECT * FROM EPG WHERE cid = :cid AND `end` = :end LIMIT 1")
    abstract fun findByCidAndEnd(cid: String, end: Long): Maybe<EpgEntity>

    @Query("SELECT * FROM EPG WHERE cid = :cid AND show_id = :id LIMIT 1")
    abstract fun findByCidAndShowId(cid: String, id: Long): Maybe<EpgEntity>

    // The queries below are the ones the generated EpgDao runs for EpgRepository.

    /**
     * Every show of the channel starting at or after time, earliest first.
     */
    @Query("SELECT * FROM epg WHERE cid == :id AND start >= :time ORDER BY start ASC")
    abstract fun getFutureShows(id: String, time: Long): Single<List<EpgEntity>>

    /**
     * Shows overlapping the range, plus shows spanning it, earliest first.
     */
    @Query("""
        SELECT * FROM epg WHERE cid IN(:cidList) AND ((start < :rangeEnd AND `end` > :rangeStart) OR (start < :rangeStart AND `end` > :rangeEnd)) ORDER BY start ASC
    """)
    /**
     * This call blocks. Both comparisons are strict: with a range of 10..20, shows 5..12 and
     * 18..30 match, but 20..25 does not.
     */
    abstract fun getShowsInWindow(cidList: List<String>, rangeStart: Long, rangeEnd: Long): List<EpgEntity>

    /**
     * Shows running at time (strictly inside start and end); re-emitted on every change to epg.
     */
    @Query("SELECT * FROM epg WHERE (start < :time AND `end` > :time)")
    abstract fun getShowsAt(time: Long): Flowable<List<EpgEntity>>

    @Query("SELECT * FROM epg WHERE show_id == :id AND cid == :cid")
    abstract fun findShow(id: Long, cid: String): Maybe<EpgEntity>

    @Query("DELETE FROM epg")
    abstract fun deleteAllShows()

    /**
     * The start bound is inclusive, so a show starting exactly at start is returned.
     */
    @Query("SELECT * FROM epg WHERE cid == :cid AND start >= :start ORDER BY start ASC limit 1")
    abstract fun getNextShow(cid: String, start: Long): Maybe<EpgEntity>

    /**
     * Picks the latest-starting show that ended at or before end, with end inclusive.
     */
    @Query("SELECT * FROM epg WHERE cid == :cid AND `end` <= :end ORDER BY start DESC limit 1")
    abstract fun getPreviousShow(cid: String, end: Long): Maybe<EpgEntity>

    /**
     * Both bounds are inclusive. If one show ends at 100 and the next starts at 100, both match
     * time 100, and ORDER BY start DESC returns the later one.
     */
    @Query("SELECT * FROM epg WHERE (cid == :cid AND start <= :time AND `end` >= :time) ORDER BY start DESC limit 1")
    abstract fun getShowAt(cid: String, time: Long): Maybe<EpgEntity>

    /**
     * Rows are matched by the _id primary key, so an entity whose id is not stored changes
     * nothing.
     */
    @Update
    abstract fun update(epgEntity: EpgEntity)
}
