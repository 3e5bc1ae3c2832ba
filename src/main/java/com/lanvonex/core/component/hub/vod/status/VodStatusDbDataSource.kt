/*
 * Wraps the DAO so callers work with domain VodStatus objects instead of Room entities: reads map
 * each emitted entity list through the mapper, updates pass the fields of a VodStatusUpdateData
 * straight to the SQL update, and saves convert statuses to entities before inserting.
 */
package com.lanvonex.core.component.hub.vod.status

import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodStatusUpdateData
import io.reactivex.Completable
import io.reactivex.Observable

class VodStatusDbDataSource(
    private val vodStatusDao: VodStatusDao,
    private val vodStatusFactory: VodStatusEntity.VodStatusEntityMapper
) {
    fun getAllVodStatuses(): Observable<List<VodStatus>> =
        vodStatusDao.getAllVodStatuses().map { entities -> entities.map { vodStatusFactory.toVodStatus(it) } }

    /**
     * Gives back a list, empty when no row matches, because it reuses the multi-id query with a
     * one-element list.
     */
    fun getVodStatus(teasableId: String, teasableType: TeasableType): Observable<List<VodStatus>> =
        vodStatusDao.getVodStatuses(listOf(teasableId), teasableType).map { entities -> entities.map { vodStatusFactory.toVodStatus(it) } }

    fun getVodStatuses(teasableIds: List<String>, teasableType: TeasableType): Observable<List<VodStatus>> =
            vodStatusDao.getVodStatuses(teasableIds, teasableType).map { entities -> entities.map { vodStatusFactory.toVodStatus(it) } }

    fun updateVodStatus(vodStatusUpdateData: VodStatusUpdateData): Completable = vodStatusDao.updateVodStatus(vodStatusUpdateData.teasableId,
            vodStatusUpdateData.teasableType, vodStatusUpdateData.audioLanguageCode, vodStatusUpdateData.captionLanguageCode, vodStatusUpdateData.positionInSeconds)

    /**
     * Runs the insert on the calling thread and returns nothing, so the caller decides where it
     * runs.
     */
    fun saveVodStatuses(vodStatuses: List<VodStatus>) {
        vodStatusDao.insertAll(vodStatuses.map(vodStatusFactory::toEntity))
    }
}
