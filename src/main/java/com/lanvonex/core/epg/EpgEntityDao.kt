package com.lanvonex.core.epg

import androidx.room.Dao
import androidx.room.Query
import com.lanvonex.core.room.BaseDao
import i.a.h_2
import i.a.l_2
import i.a.w

@Dao
internal abstract class EpgEntityDao : BaseDao<EpgEntity>() {

    /**
     * Only the show running at time is returned: start is inclusive and end is exclusive, so a
     * show ending exactly at time is skipped. If shows overlap, the latest start wins.
     */
    @Query(
        """
        SELECT * FROM Epg WHERE cid=:id AND start <= :time
        AND end > :time ORDER BY start DESC LIMIT 1
        """
    )
    abstract fun getEntitiesByCid(id: String, time: Long): w<List<EpgEntity>>

    /**
     * Only shows lying wholly inside the range are kept. A show that straddles either bound is
     * left out.
     */
    @Query("""
        SELECT * FROM Epg WHERE cid IN (:cidList) AND datetime(start) >= datetime(:isoStartTime) AND datetime(`end`) <= datetime(:isoEndTime)
    """)
    abstract fun findEntitiesByCidsInRange(cidList: List<String>, isoStartTime: Long, isoEndTime: Long): List<EpgEntity>

    @Query("SELECT * FROM EPG WHERE show_id = :showId")
    abstract fun observeEntitiesByShowId(showId: Long): h_2<List<EpgEntity>>

    @Query("SELECT * FROM Epg WHERE show_id =:id AND cid=:cid LIMIT 1")
    abstract fun findByShowIdAndCid(id: Long, cid: String): l_2<EpgEntity>

    @Query("DELETE FROM EPG")
    abstract fun deleteAll()

    @Query("SELECT * FROM EPG WHERE cid = :cid AND start = :start LIMIT 1")
    abstract fun findByCidAndStart(cid: String, start: Long): l_2<EpgEntity>

    /**
     * The end column is quoted because END is an SQL keyword.
     */
    @Query("SELECT * FROM EPG WHERE cid = :cid AND `end` = :end LIMIT 1")
    abstract fun findByCidAndEnd(cid: String, end: Long): l_2<EpgEntity>

    @Query("SELECT * FROM EPG WHERE cid = :cid AND show_id = :id LIMIT 1")
    abstract fun findByCidAndShowId(cid: String, id: Long): l_2<EpgEntity>
}
