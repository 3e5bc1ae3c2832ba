/*
 * Declares the Room queries on the vod_status table: reads return observables of matching rows,
 * and the update rewrites only the language and position columns of one row found by teasable id
 * and type.
 */
package com.lanvonex.core.component.hub.vod.status

import androidx.room.Dao
import androidx.room.Query
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.room.BaseDao
import io.reactivex.Completable
import io.reactivex.Observable

@Dao
abstract class VodStatusDao : BaseDao<VodStatusEntity>() {

    @Query("SELECT * FROM vod_status")
    abstract fun getAllVodStatuses(): Observable<List<VodStatusEntity>>

    /**
     * Filters on both type and id, so the same id stored under a different teasable type is not
     * returned.
     */
    @Query("SELECT * FROM vod_status WHERE teasableType = :teasableType AND teasableId IN (:teasableIds)")
    abstract fun getVodStatuses(teasableIds: List<String>, teasableType: TeasableType): Observable<List<VodStatusEntity>>

    /**
     * A null argument writes NULL into its column, and when no row matches nothing is changed and
     * nothing is inserted.
     */
    @Query("UPDATE vod_status SET audioLanguageCode = :audioLanguageCode, subtitlesLanguageCode = :captionLanguageCode," +
            " positionInSeconds = :positionInSeconds " +
            "WHERE teasableId = :teasableId AND teasableType = :teasableType")
    abstract fun updateVodStatus(
            teasableId: String,
            teasableType: TeasableType,
            audioLanguageCode: String?,
            captionLanguageCode: String?,
            positionInSeconds: Long?
    ): Completable
}
