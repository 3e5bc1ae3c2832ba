/*
 * Builds one stream of recording usage from the session limits, the stored playlist duration and
 * the recording count. Duration and size are each built with combineLatest and then joined by a
 * third combineLatest. Nothing is emitted until every source has emitted at least once, and after
 * that any change from any source produces a new RecordingNumber. An absent duration limit becomes
 * a null duration, and a non-positive size limit becomes a null max.
 */
package com.lanvonex.core.component.recording.recordingnumber

import app.base.AppSettings
import app.prefs.SessionStore
import app.recording.series.RecordingRepository
import com.google.common.base.Optional
import com.lanvonex.core.model.SessionInfo
import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Function
import org.joda.time.Duration

class RecordingNumberRepository(
    private val recordingsDataSource: RecordingRepository,
    private val sessionPrefs: SessionStore,
    private val appPrefs: AppSettings
) {

    private fun observeRecordingDurations(): Observable<Optional<RecordingDuration>> {
        // Optional wraps the possibly null limit because RxJava 2 streams cannot carry null
        // values.
        val duration = sessionPrefs.observeSession().map(MaxPlaylistDurationMapper)

        // The stored playlist duration is used as inUse only when a session limit exists;
        // otherwise the pair collapses to absent.
        return Observable.combineLatest(duration, appPrefs.playlistDurationObservable, RecordingDurationCombiner)
    }

    private fun observeRecordingSizes(): Observable<RecordingSize> {
        val size = sessionPrefs.observeSession().map(MaxPlaylistSizeMapper)

        return Observable.combineLatest(size, recordingsDataSource.countRecordings(), RecordingSizeCombiner)
    }

    fun observeRecordingNumbers(): Observable<RecordingNumber> {
        return Observable.combineLatest(observeRecordingDurations(), observeRecordingSizes(), RecordingNumberCombiner)
    }

    private object MaxPlaylistDurationMapper : Function<SessionInfo, Optional<Duration>> {
        override fun apply(sessionInfo: SessionInfo): Optional<Duration> {
            return Optional.fromNullable(sessionInfo.maxPlaylistDuration)
        }
    }

    private object RecordingDurationCombiner : BiFunction<Optional<Duration>, Duration, Optional<RecordingDuration>> {
        override fun apply(maxPlaylistDurationOptional: Optional<Duration>, lastPlaylistDuration: Duration): Optional<RecordingDuration> {
            if (!maxPlaylistDurationOptional.isPresent) return Optional.absent()

            val maxPlaylistDuration = maxPlaylistDurationOptional.get()
            return Optional.of(RecordingDuration(lastPlaylistDuration, maxPlaylistDuration))
        }
    }

    private object MaxPlaylistSizeMapper : Function<SessionInfo, Int> {
        override fun apply(sessionInfo: SessionInfo): Int {
            return toMaxPlaylistSize(sessionInfo)
        }

        private fun toMaxPlaylistSize(sessionInfo: SessionInfo) = sessionInfo.maxPlaylistSize
    }

    private object RecordingSizeCombiner : BiFunction<Int, Int, RecordingSize> {
        override fun apply(maxPlaylistSize: Int, recordingCount: Int): RecordingSize {
            return createRecordingSize(maxPlaylistSize, recordingCount)
        }

        private fun createRecordingSize(maxPlaylistSize: Int, lastPlaylistSize: Int): RecordingSize {
            // Zero or negative means no limit: 0 gives max null, and 20 gives max 20.
            val max = if (maxPlaylistSize > 0) maxPlaylistSize else null
            return RecordingSize(lastPlaylistSize, max)
        }
    }

    private object RecordingNumberCombiner : BiFunction<Optional<RecordingDuration>, RecordingSize, RecordingNumber> {
        override fun apply(recordingDurationOptional: Optional<RecordingDuration>, recordingSize: RecordingSize): RecordingNumber {
            // orNull turns an absent duration into null, which makes the presenter show size
            // instead.
            val recordingDuration = recordingDurationOptional.orNull()

            return RecordingNumber(recordingDuration, recordingSize)
        }
    }

}
