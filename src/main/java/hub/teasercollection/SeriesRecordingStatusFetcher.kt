/*
 * Looks up series-recording activity for teasers by turning each one into a SeriesRecordingKey and
 * sending all the keys to the use case in one call. Errors become a single empty list. Teasers
 * without a teasableId are skipped, and so are TV_SERIES teasers whose teasable is not a
 * SeriesTeasable.
 */
package hub.teasercollection

import app.recording.series.SeriesRecordingActive
import app.recording.series.SeriesRecordingActiveUseCase
import app.recording.series.SeriesRecordingKey
import com.lanvonex.core.model.SeriesTeasable
import com.lanvonex.core.model.TeasableType
import com.lanvonex.core.model.Teaser
import io.reactivex.Observable

class SeriesRecordingStatusFetcher(
    private val isSeriesRecordingActiveUseCase: SeriesRecordingActiveUseCase
) {
    fun getSeriesRecordingStatuses(teasers: List<Teaser>): Observable<List<SeriesRecordingActive>> =
        isSeriesRecordingActiveUseCase.execute(teasers.mapNotNull { it.toSeriesRecordingKey() })
            .onErrorReturnItem(emptyList())

    private fun Teaser.toSeriesRecordingKey(): SeriesRecordingKey? = teasableId?.let { teasableId ->
        when (teasableType) {
            TeasableType.TV_SERIES -> {
                (teasable as? SeriesTeasable)?.let { SeriesRecordingKey(teasableId, it.cid, it.seriesId) }
            }

            else -> {
                // Other types take cid and seriesId from programBaseInfo, so both can be null.
                SeriesRecordingKey(
                    teasableId,
                    programBaseInfo?.cid,
                    programBaseInfo?.seriesId
                )
            }
        }
    }
}
