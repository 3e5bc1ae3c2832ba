/*
 * Runs program searches through the Zapi client and turns the hits into ShowSearchResult rows.
 * Each public search wraps a blocking search call in a Single. A null response, an unsuccessful
 * response or missing results end it with an error; otherwise the hits are truncated and mapped.
 * Mapping gathers extra program details, the channel list and recordings for each program,
 * blocking on each, then passes everything to ProgramItemFactory. All of this runs on whatever
 * thread subscribes, because Single.create does its work at subscription.
 */
package app.search.epg

import app.channel.data.ChannelDataRepository
import app.recording.series.RecordingRepository
import app.search.result.ShowSearchResult
import com.lanvonex.core.epg.ZapiEpgDataSource
import com.lanvonex.core.model.ProgramDetails
import com.lanvonex.core.model.ProgramInfo
import com.lanvonex.core.service.ZapiRequests
import com.lanvonex.core.util.minutesBetween
import io.reactivex.Single

class ProgramSearchRepository(
    private val zapiClient: ZapiRequests,
    private val zapiEpgDataSource: ZapiEpgDataSource,
    private var channelDataSource: ChannelDataRepository,
    private val recordingDataSource: RecordingRepository,
    private val time: String,
    private val showSearchFactory: ProgramItemFactory
) {
    /**
     * Up to MAX_SEARCH_RESULTS (50) hits are requested and limit trims them afterwards, so a limit
     * above 50 still yields at most 50. A negative limit makes take throw, and the catch turns
     * that into onError.
     */
    fun searchPrograms(query: String, limit: Int = DEFAULT_LIMIT): Single<List<ShowSearchResult>> {
        return Single.create { emitter ->
            try {
                // A null response ends the Single with NullPointerException; return@create skips
                // the success path.
                val response = fetchQueryResponse(query) ?: run {
                    emitter.onError(NullPointerException())
                    return@create
                }
                // An empty but successful result list emits an empty list. IllegalStateException
                // is raised only when isSuccess is false or searchResults is null.
                response.takeIf { it.isSuccess }?.searchResults?.take(limit)
                    ?.let { result ->
                        emitter.onSuccess(toProgramItems(result))
                    } ?: emitter.onError(IllegalStateException())
            } catch (exception: Exception) {
                // Failures thrown while mapping, including from the blocking channel and recording
                // calls, also end up here.
                emitter.onError(exception)
            }
        }
    }

    /**
     * Follows the same flow as searchPrograms, except the query is empty, the series id fills the
     * last search argument, and the cap is fixed at MAX_TV_SERIES_PROGRAMS.
     */
    fun searchTvSeriesPrograms(tvSeriesId: String): Single<List<ShowSearchResult>> {
        return Single.create { emitter ->
            try {
                val response = fetchTvSeriesResponse(tvSeriesId) ?: run {
                    emitter.onError(NullPointerException())
                    return@create
                }
                response.takeIf { it.isSuccess }?.searchResults?.take(MAX_TV_SERIES_PROGRAMS)
                    ?.let { result ->
                        emitter.onSuccess(toProgramItems(result))
                    } ?: emitter.onError(IllegalStateException())
            } catch (exception: Exception) {
                emitter.onError(exception)
            }
        }
    }

    /**
     * Passes an empty string in the last argument, the slot fetchTvSeriesResponse fills with the
     * series id; the offset is 0 and the count is 50.
     */
    private fun fetchQueryResponse(query: String) =
        zapiClient.search(query, 0, MAX_SEARCH_RESULTS, time, "")

    private fun fetchTvSeriesResponse(tvSeriesId: String) =
        zapiClient.search("", 0, MAX_SEARCH_RESULTS, time, tvSeriesId)

    /**
     * Ids keep the order of the results, and duplicates are kept.
     */
    private fun fetchProgramInfo(searchResults: List<ProgramDetails>): Single<List<ProgramInfo>> {
        val programIds = mutableListOf<Long>().apply {
            searchResults.forEach { add(it.id) }
        }
        return zapiEpgDataSource.getPowerDetails(programIds)
    }

    /**
     * Only ids, titles, times, channel id, image token and description come from the search. The
     * other fields get the placeholders -1, false, empty lists or null. The last argument is the
     * start-to-end span computed by minutesBetween.
     */
    private fun toProgramInfo(pd: ProgramDetails, description: String?): ProgramInfo {
        return ProgramInfo(
            pd.id,
            pd.title,
            pd.episodeTitle,
            pd.startTimeInMillis,
            pd.endTimeInMillis,
            pd.cid,
            emptyList(),
            emptyList(),
            false,
            description,
            pd.imageToken,
            -1L,
            -1,
            null,
            null,
            null,
            -1,
            false,
            false,
            null,
            -1,
            -1,
            false,
            false,
            pd.startTimeInMillis.minutesBetween(pd.endTimeInMillis)
        )
    }

    private fun toProgramItems(searchResults: List<ProgramDetails>): List<ShowSearchResult> {
        var programInfoList: List<ProgramInfo> = emptyList()
        // programInfoList is replaced only in the success callback. An error is swallowed and
        // leaves it empty, so every description is then null.
        fetchProgramInfo(searchResults).subscribe({ programInfoList = it }, {})

        // Blocks until the channel stream emits its first list.
        val channelDataList = channelDataSource.getChannels().blockingFirst()

        return searchResults.map { details ->
            val channelData = channelDataList?.find { it.cid == details.cid }
            val programInfo = programInfoList.find { it.programId == details.id }
            val searchProgramInfo = toProgramInfo(details, programInfo?.description)
            // Recordings are looked up only for positive program ids. An error in that stream
            // becomes an empty list, giving null recordingInfo, and only the first recording found
            // is used.
            val recordingInfo = searchProgramInfo
                .takeIf { it.programId > 0 }
                ?.run {
                    recordingDataSource.getRecordingsForProgram(programId)
                        .onErrorReturnItem(emptyList())
                        .blockingFirst()
                        .firstOrNull()
                }
            showSearchFactory.createProgramItem(
                details,
                searchProgramInfo,
                channelData,
                recordingInfo
            )
        }
    }

    companion object {
        private const val MAX_SEARCH_RESULTS = 50
        private const val DEFAULT_LIMIT = 20
        private const val MAX_TV_SERIES_PROGRAMS = 20
    }
}
