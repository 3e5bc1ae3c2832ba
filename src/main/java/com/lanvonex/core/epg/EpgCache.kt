/*
 * Answers program-guide lookups for channels, mostly by handing them to the local EpgRepository.
 * findShow uses the local store only when a cid is given and forceZapi is false, and it falls back
 * to ZapiEpgDataSource on any local error. loadFromZapi writes a remote result back to the local
 * store when a cid is known. findNextRecallable joins the channel record with the shows after a
 * start show and picks the first one that RecallPolicy accepts.
 */
package com.lanvonex.core.epg

import app.channel.data.ChannelData
import app.channel.data.ChannelDataRepository
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.util.RecallPolicy
import io.reactivex.Flowable
import io.reactivex.Single
import org.joda.time.Instant

class EpgCache(
    private val dbEpgDataSource: EpgRepository,
    private val zapiEpgDataSource: ZapiEpgDataSource,
    private val programInfoHelper: RecallPolicy,
    private val channelsDataSource: ChannelDataRepository
) {
    /**
     * Resolves through getPreviousShow, with from as the time bound, not through a lookup of the
     * show running at from.
     */
    fun findByChannelId(channelId: String, from: Long): Single<ProgramInfo> {
        return dbEpgDataSource.getPreviousShow(channelId, from)
    }

    fun findByCid(cid: String, from: Long): Single<ProgramInfo> {
        return dbEpgDataSource.getShowAt(cid, Instant(from))
    }

    /**
     * Resolves through getNextShow, so the result is the next show from timestamp on, not
     * necessarily one that is already running.
     */
    fun getProgramAt(channelId: String, timestamp: Long): Single<ProgramInfo> {
        return dbEpgDataSource.getNextShow(channelId, timestamp)
    }

    /**
     * Any error from the local Single, whatever its cause, switches to the remote fetch. A null
     * cid skips the local store entirely.
     */
    fun findShow(showId: Long, cid: String?, forceZapi: Boolean): Single<ProgramInfo> {
        return if (cid != null && !forceZapi) {
            dbEpgDataSource.findShow(showId, cid)
                .onErrorResumeNext { _: Throwable -> loadFromZapi(showId, cid) }
        } else {
            loadFromZapi(showId, cid)
        }
    }

    /**
     * Instant.now() is taken once, when this method is called, so every emission of the Flowable
     * refers to that same instant.
     */
    fun getCurrentPrograms(): Flowable<List<ProgramInfo>> {
        return dbEpgDataSource.getShowsAt(Instant.now())
    }

    fun getCurrentProgram(cid: String): Single<ProgramInfo> {
        return dbEpgDataSource.getShowAt(cid, Instant.now())
    }

    /**
     * The two sources are zipped, so both must succeed. A missing channel reaches isRecallable as
     * null through orNull(). If no future show qualifies, the Single fails with
     * IllegalStateException.
     */
    fun findNextRecallable(startShow: ProgramInfo): Single<ProgramInfo> {
        return channelsDataSource.getChannelByCid(startShow.cid.orEmpty())
            .zipWith(dbEpgDataSource.getFutureShows(startShow)) { channel, showInfos ->
                showInfos
                    .firstOrNull { isRecallable(channel.orNull(), it) }
                    ?: throw IllegalStateException("no future recallable available")
            }
    }

    /**
     * Selective recall is checked on the show alone, so such a show qualifies even when the
     * channel is null.
     */
    private fun isRecallable(channel: ChannelData?, info: ProgramInfo): Boolean {
        return programInfoHelper.canRecallShow(channel, info) ||
            programInfoHelper.isSelectiveRecallShow(info)
    }

    // Fetches the show details remotely and caches them locally when the channel is known.
    private fun loadFromZapi(showId: Long, cid: String?): Single<ProgramInfo> {
        return zapiEpgDataSource.getProgramInfo(showId).doOnSuccess {
            if (cid != null) {
                dbEpgDataSource.insertShow(it, cid)
            }
        }
    }
}
