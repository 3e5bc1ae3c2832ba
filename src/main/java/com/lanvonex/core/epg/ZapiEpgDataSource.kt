/*
 * Fetches guide data from ZapiApi with the power guide hash kept in the session. getEpg suspends
 * and returns the mapped ChannelProgramList values together with the response serialised back to
 * JSON by Gson. getPowerDetails and getProgramInfo build Rx Single chains for program details
 * instead. getProgramInfo narrows the result to one program and inserts it into TifContentManager.
 */
package com.lanvonex.core.epg

import com.google.android.gms.common.util.CollectionUtils
import com.google.gson.Gson
import com.lanvonex.core.model.ChannelProgramList
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.service.ZapiRequests
import com.lanvonex.core.service.response.PowerDetailsResponse
import com.lanvonex.core.service.response.PowerGuideResponse
import com.lanvonex.core.service.retrofit.ZapiErrorHandler
import com.lanvonex.core.service.retrofit.ZapiApi
import app.calletra.TifContentManager
import app.prefs.SessionStore
import io.reactivex.Single
import io.reactivex.functions.Function

class ZapiEpgDataSource(
    private val zapiInterface: ZapiApi,
    private val zapiErrorHandler: ZapiErrorHandler,
    private val sessionPrefs: SessionStore,
    private val tifHelper: TifContentManager,
    zapiClient: ZapiRequests,
    private val gson: Gson,
) {

    /**
     * Requests the details of the given programs.
     * The program ids are sent comma-separated, so one request can cover several programs.
     *
     * @param programIds program ids to request
     * @return details of the programs
     */
    fun getPowerDetails(programIds: List<Long>): Single<List<ProgramInfo>> {
        // An empty id list fails at once, before the session is read and before any request.
        if (programIds.isEmpty()) {
            return Single.error(Exception("programIds are empty"))
        }
        val pgHash = sessionPrefs.getSession()?.powerGuideHash
        // A null hash and an empty hash both give an error Single, and no request is made.
        if (!pgHash.isNullOrEmpty()) {
            // All ids go into one request; for example, ids 12 and 34 are sent as "12,34".
            return zapiInterface.getPowerDetails(
                pgHash,
                programIds.joinToString(",")
            )
                .map { r: PowerDetailsResponse ->
                    val programInfoList: MutableList<ProgramInfo> = mutableListOf()
                    for (program in r.programInfoList) {
                        programInfoList.add(program.toProgramInfo())
                    }
                    // The check runs after the response is mapped and tests the mapped list, so a
                    // response with no programs goes through zapiErrorHandler, and the list is
                    // returned only when this check completes without throwing.
                    zapiErrorHandler.checkSuccessIf<PowerDetailsResponse> { !CollectionUtils.isEmpty(programInfoList) }(r)
                    return@map programInfoList
                }
        } else {
            return Single.error(Exception("no pgHash available"))
        }
    }

    /**
     * Convenience call for only a single program.
     * [getPowerDetails]
     */
    fun getProgramInfo(programId: Long): Single<ProgramInfo> {
        // non-positive program ids are invalid
        if (programId <= 0) {
            return Single.error(Exception("invalid showId"))
        }
        // The id is wrapped in a one-element list, only the first mapped program is kept, and on
        // success it is inserted into TifContentManager as a side effect.
        return getPowerDetails(listOf(programId)).map(FirstProgramInfoMapper)
            .doOnSuccess { programInfo: ProgramInfo -> tifHelper.insertProgram(programInfo) }
    }

    private object FirstProgramInfoMapper : Function<List<ProgramInfo>, ProgramInfo> {
        @Throws(Throwable::class)
        override fun apply(t: List<ProgramInfo>): ProgramInfo {
            // first() throws on an empty list, and RxJava turns that exception inside map into an
            // error for the subscriber.
            return t.first()
        }
    }

    suspend fun getEpg(
        powerGuideHash: String,
        startInSeconds: Long,
        endInSeconds: Long
    ): ParsedPowerGuide {
        val powerGuide = zapiInterface.getPowerGuide(
            pgHash = powerGuideHash,
            start = startInSeconds,
            end = endInSeconds
        )
        val channelPrograms = mapChannelProgramList(powerGuide)
        // The whole response, with every channel, is serialised again so UpdateEpgUseCase can send
        // it as the broadcast payload. This runs on the calling coroutine.
        val data = gson.toJson(powerGuide)
        return ParsedPowerGuide(channelPrograms, data)
    }

    /**
     * Each channel keeps its cid, and its programs keep their response order as they are converted
     * with toProgramInfo.
     */
    private fun mapChannelProgramList(powerGuide: PowerGuideResponse) =
        powerGuide.channelProgramList.map { original ->
            ChannelProgramList(
                cid = original.cid,
                programInfoList = original.programs.map { response -> response.toProgramInfo() }
            )
        }
}
