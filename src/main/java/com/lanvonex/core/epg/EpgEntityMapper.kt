/*
 * Converts between ProgramInfo and the stored EpgEntity row, at one row per show per channel.
 * toEpgEntity and toProgramInfo map field by field, and the list helpers apply them to a channel's
 * program list or to query results. When writing, the cid is passed in separately, because both
 * the row key and the cid column come from it. When reading, the cid comes from the row.
 */
package com.lanvonex.core.epg

import com.lanvonex.core.model.ChannelProgramList
import com.lanvonex.core.model.CreditsInfoJson
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.util.minutesBetween

class EpgEntityMapper {

    /**
     * The id joins the show id and the cid with a colon: show 42 on cid "abc" gives "42:abc".
     * Writing the same show for the same channel again therefore targets the same key. A null
     * episode title is stored as empty text, so it reads back as empty, not null.
     */
    fun toEpgEntity(programInfo: ProgramInfo, cid: String) = EpgEntity(
        id = "${programInfo.id}:${cid}",
        showId = programInfo.id,
        title = programInfo.title,
        episodeTitle = programInfo.episodeTitle.orEmpty(),
        cid = cid,
        categoryList = programInfo.categoryList,
        categoryIds = programInfo.categoryIds,
        start = programInfo.startInMillis,
        end = programInfo.endInMillis,
        description = programInfo.description,
        year = programInfo.productionYear,
        country = programInfo.productionCountryCode,
        credits = programInfo.creditsJsonString,
        isBlackout = programInfo.isBlackout,
        imageToken = programInfo.imageToken,
        selectiveRecallUntilInSec = programInfo.selectiveRecallUntilInMillis,
        genresList = programInfo.genresList,
        isSeriesRecordingEligible = programInfo.isSeriesRecordingEligible,
        isRecordingEligible = programInfo.isRecordingEligible,
        seriesId = programInfo.seriesId,
        fsk = programInfo.fsk,
        episode = programInfo.episode,
        season = programInfo.season,
        hideUnlessRecording = programInfo.hideUnlessRecording(),
        continueWatching = programInfo.continueWatching()
    )

    /**
     * Every program in the list is given the list's own cid.
     */
    fun toEpgEntities(channelProgramList: ChannelProgramList): List<EpgEntity> {
        return toEpgEntityList(channelProgramList.programInfoList, channelProgramList.cid)
    }

    /**
     * The constructor arguments are positional, so their order must match ProgramInfo's
     * parameters. Credits are rewrapped from the stored string in CreditsInfoJson. The last
     * argument is not stored; it is computed from start and end through minutesBetween.
     */
    fun toProgramInfo(epgEntity: EpgEntity): ProgramInfo {
        return ProgramInfo(
            epgEntity.showId,
            epgEntity.title,
            epgEntity.episodeTitle,
            epgEntity.start,
            epgEntity.end,
            epgEntity.cid,
            epgEntity.categoryList,
            epgEntity.categoryIds,
            epgEntity.isBlackout,
            epgEntity.description,
            epgEntity.imageToken,
            epgEntity.selectiveRecallUntilInSec,
            epgEntity.year,
            epgEntity.country,
            CreditsInfoJson(epgEntity.credits),
            epgEntity.genresList,
            epgEntity.seriesId,
            epgEntity.isSeriesRecordingEligible,
            epgEntity.isRecordingEligible,
            epgEntity.fsk,
            epgEntity.episode,
            epgEntity.season,
            epgEntity.hideUnlessRecording,
            epgEntity.continueWatching,
            epgEntity.start.minutesBetween(epgEntity.end)
        )
    }

    private fun toEpgEntityList(list: List<ProgramInfo>, cid: String): List<EpgEntity> {
        return list.map { toEpgEntity(it, cid) }
    }

    fun toProgramInfoList(epgEntityList: List<EpgEntity>): List<ProgramInfo> {
        return epgEntityList.map { toProgramInfo(it) }
    }
}
