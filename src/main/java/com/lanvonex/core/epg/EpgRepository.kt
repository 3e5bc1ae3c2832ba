/*
 * Wraps the EPG DAO, converting between EpgEntity rows and ProgramInfo through the mapper. Lookups
 * come back as Rx streams, while inserts and getShowsInWindow call the DAO directly with no Rx
 * wrapper. Single-show lookups replace any DAO error with Exception("Empty result") through the
 * error mapper objects, then map the row and convert the stream to a Single.
 */
package com.lanvonex.core.epg

import com.lanvonex.core.model.ChannelProgramList
import com.lanvonex.core.model.PowerGuide
import com.lanvonex.core.model.ProgramInfo
import io.reactivex.Completable
import io.reactivex.Flowable
import io.reactivex.Single
import org.joda.time.Instant

class EpgRepository(
    private val epgDao: EpgEntityDao,
    private val epgConverter: EpgEntityMapper
) {
    /**
     * Only getFutureShows calls this, passing a show's end time as startInMillis.
     */
    private fun queryFutureShows(cid: String, startInMillis: Long): Single<List<ProgramInfo>> =
        epgDao.getFutureShows(cid, startInMillis).map(epgConverter::toProgramInfoList)

    fun insertShow(programInfoDetails: ProgramInfo, cid: String) {
        epgDao.insert(epgConverter.toEpgEntity(programInfoDetails, cid))
    }

    fun getPreviousShow(channelId: String, startInMillis: Long): Single<ProgramInfo> =
        epgDao.getPreviousShow(channelId, startInMillis)
            .onErrorResumeNext(PreviousShowErrorMapper)
            .map(epgConverter::toProgramInfo)
            .toSingle()

    // Stores the entities of all lists and reports whether the insert returned any ids.
    fun hasPrograms(channelProgramLists: List<ChannelProgramList>): Boolean {
        // Empty input returns false without touching the DAO.
        if (channelProgramLists.isEmpty()) {
            return false
        }

        // The entities from every list are gathered first, so one insertAll call writes them
        // together.
        return mutableListOf<EpgEntity>()
            .apply {
                channelProgramLists.forEach {
                    addAll(epgConverter.toEpgEntities(it))
                }
            }.run {
                epgDao.insertAll(this).isNotEmpty()
            }
    }

    /**
     * The query starts where this show ends; a null cid becomes the empty string rather than an
     * error.
     */
    fun getFutureShows(programInfo: ProgramInfo): Single<List<ProgramInfo>> =
        queryFutureShows(programInfo.cid.orEmpty(), programInfo.endInMillis)

    fun deleteAllShows(): Completable =
        Completable.create {
            epgDao.deleteAllShows()
            it.onComplete()
        }

    fun getNextShow(channelId: String, startInMillis: Long): Single<ProgramInfo> =
        epgDao.getNextShow(channelId, startInMillis)
            .onErrorResumeNext(NextShowErrorMapper)
            .map(epgConverter::toProgramInfo)
            .toSingle()

    fun findShow(showId: Long, cid: String?): Single<ProgramInfo> =
        cid?.let {
            epgDao.findShow(showId, it)
                .onErrorResumeNext(FindShowErrorMapper)
                .map(epgConverter::toProgramInfo)
                .toSingle()
        } ?: Single.error(Exception("cid is null"))

    fun getShowAt(cid: String, instant: Instant): Single<ProgramInfo> =
        epgDao.getShowAt(cid, instant.millis)
            .onErrorResumeNext(ShowAtErrorMapper)
            .map(epgConverter::toProgramInfo)
            .defaultIfEmpty(PowerGuide.INVALID_PROGRAM_INFO)
            .toSingle()

    fun getShowsAt(instant: Instant): Flowable<List<ProgramInfo>> =
        epgDao.getShowsAt(instant.millis)
            .map(epgConverter::toProgramInfoList)

    /**
     * Kotlin's list map converts the DAO rows one by one, on the caller's thread.
     */
    fun getShowsInWindow(cids: List<String>, startInMillis: Long, endInMillis: Long): List<ProgramInfo> =
        epgDao.getShowsInWindow(cids, startInMillis, endInMillis).map(epgConverter::toProgramInfo)
}
