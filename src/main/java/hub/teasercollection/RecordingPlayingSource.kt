/*
 * Flags which recording is currently playing and exposes local recordings. Each new list from
 * getAllRecordings switches to a fresh subscription on the watch manager's playable stream and
 * drops the previous one. Every emission of that stream re-emits the whole list with updated
 * flags, so the output changes whenever either the list or the playable changes.
 */
package hub.teasercollection

import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.player.types.RecordingPlayable
import com.lanvonex.core.service.retrofit.WatchManager
import app.player.host.Playable
import app.recording.series.RecordingRepository
import io.reactivex.Observable

class RecordingPlayingSource(
    private val recordingDataSource: RecordingRepository,
    private val watchManager: WatchManager,
    private val localRecordingRepository: LocalRecordingRepository
) {
    fun observeRecordingsPlaying(): Observable<List<IsRecordingPlaying>> =
        recordingDataSource.getAllRecordings()
            .switchMap { recordings -> mapWithPlayingState(recordings) }

    fun getLocalRecordings(): Observable<List<LocalRecordingInfo>> =
        localRecordingRepository.localRecordings()
            .onErrorReturnItem(emptyList())
    private fun mapWithPlayingState(recordings: List<RecordingInfo>): Observable<List<IsRecordingPlaying>> {
        // An empty list emits once and never subscribes to the playable stream.
        if (recordings.isEmpty()) return Observable.just(emptyList())

        // Each playable emission maps over the whole recording list; in most cases at most one
        // entry is flagged, since only matching ids count.
        return watchManager.observePlayable()
            .map { playableOptional ->
                recordings.map { recording ->
                    IsRecordingPlaying(
                        recordingInfo = recording,
                        isPlaying = playableOptional.matchesPlayable(recording)
                    )
                }
            }
    }

    // True only when the current playable is a recording with the same id.
    private fun com.google.common.base.Optional<Playable>.matchesPlayable(recording: RecordingInfo): Boolean {
        return this.orNull()
            ?.let { it as? RecordingPlayable }
            ?.recordingInfo
            ?.id == recording.id
    }
}
