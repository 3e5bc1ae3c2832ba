package app.recording.series

import app.prefs.SessionStore
import com.lanvonex.core.model.SeriesSummaryInfo
import io.reactivex.Observable
import javax.inject.Inject

/**
 * Tells whether series recordings are active, from the recorded series of the session. A series
 * counts as recorded only with the same series id on the same channel (as
 * RecordingActionsProvider.isSeriesRecorded). Every change of the recorded series emits again.
 */
class SeriesRecordingActiveUseCase @Inject constructor(
    private val sessionStore: SessionStore
) {

    /**
     * One SeriesRecordingActive per key, in the order of keys.
     */
    fun execute(keys: List<SeriesRecordingKey>): Observable<List<SeriesRecordingActive>> =
        sessionStore.observeRecordedSeries()
            .map { recordedSeries ->
                keys.map { SeriesRecordingActive(it.teasableId, isRecorded(recordedSeries, it.cid, it.seriesId)) }
            }

    /**
     * True while the series seriesId on channel cid is recorded.
     */
    fun observe(teasableId: String, cid: String?, seriesId: Int?): Observable<Boolean> =
        execute(listOf(SeriesRecordingKey(teasableId, cid, seriesId)))
            .map { it.first().isActive }

    private fun isRecorded(recordedSeries: Set<SeriesSummaryInfo>, cid: String?, seriesId: Int?): Boolean {
        if (cid == null || seriesId == null) return false
        return recordedSeries.any { it.id == seriesId && it.cid == cid }
    }
}
