/*
 * Serves local recordings either from stored offline metadata or from the recorder API through the
 * shared cache, and variant.hasNotice() chooses which. In API mode, recordings are fetched for one
 * recorder id as a pending list and a recent-completions list. The two lists are merged, written
 * into the cache with replaceAll, and then observed from the cache. In API mode, scheduling and
 * cancelling also update the cache directly. A recorder id of -1 means there is no usable
 * recorder.
 */
package com.lanvonex.core.lpvr.localrecording.data

import app.base.DefaultAppConfig
import app.prefs.SessionStore
import com.lanvonex.core.lpvr.localrecording.model.LocalRecordingResponse
import com.lanvonex.core.lpvr.localrecording.model.LocalRecordingsResponse
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadata
import com.lanvonex.core.lpvr.offline.metadata.OfflineMetadataRepository
import com.lanvonex.core.util.isInFuture
import io.reactivex.Completable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.functions.BiFunction

class LocalRecordingRepository(
    private val localRecordingZapiDataSource: LocalRecordingZapiDataSource,
    private val localRecordingZapiCacheDataSource: LocalRecordingCache,
    private val offlineMetadataDataRepository: OfflineMetadataRepository,
    private val offlineLocalRecordingFactory: OfflineLocalRecording.OfflineLocalRecordingFactory,
    private val recorderIdDataSource: RecorderIdProvider,
    private val sessionPrefs: SessionStore,
    private val variant: DefaultAppConfig
) {

    fun localRecordings(useZapi: Boolean = false): Observable<List<LocalRecordingInfo>> {
        // Without the local recording permission, callers get one empty list, and neither the API
        // nor the metadata is touched.
        if (!sessionPrefs.isLocalRecordingAllowed()) {
            return Observable.just(listOf())
        }

        return when {
            variant.hasNotice() -> allOfflineLocalRecordings()
            else -> loadLocalRecordings(useZapi)
        }
    }

    fun localRecordingsForProgramId(programId: Long, useZapi: Boolean): Observable<List<LocalRecordingInfo>> {
        return when {
            variant.hasNotice() -> {
                val metadataList = offlineMetadataDataRepository.getMetadataById(programId)
                toOfflineLocalRecordings(metadataList.toObservable())
            }
            else -> localRecordings(useZapi).switchMap {
                localRecordingZapiCacheDataSource.observeRecordingsForProgramId(programId)
            }
        }
    }

    fun scheduleRecording(programId: Long): Single<LocalRecordingResponse> = recorderIdDataSource
        .fetchRecorderId()
        .flatMap { recorderId ->
            if (recorderId == -1L) {
                // With no valid recorder, the Single fails and no schedule request is sent.
                Single.error(IllegalStateException("Invalid target recorder"))
            } else {
                localRecordingZapiDataSource.scheduleRecording(recorderId, programId)
            }
        }
        .doOnSuccess { localRecordingResponse ->
            if (!variant.hasNotice()) {
                // The new recording goes straight into the cache, so observers see it without
                // another fetch.
                localRecordingZapiCacheDataSource.put(localRecordingResponse.localRecording)
            }
        }

    fun cancelRecording(recordingId: Long): Completable =
        localRecordingZapiDataSource.cancelRecording(recordingId)
            .doOnSuccess {
                if (!variant.hasNotice()) {
                    // Runs only after the cancel response arrives, so a failed request leaves the
                    // entry cached.
                    localRecordingZapiCacheDataSource.remove(recordingId)
                }
            }
            .ignoreElement()

    private fun loadLocalRecordings(useZapi: Boolean): Observable<List<LocalRecordingInfo>> {
        // Fetches when forced or when no recorder id is cached yet. Otherwise it serves the cache
        // as it stands, without a network call.
        return if (useZapi || !recorderIdDataSource.hasCachedRecorderId()) {
            recorderIdDataSource.fetchRecorderId()
                .flatMap(::fetchRecordings)
                .doOnSuccess(localRecordingZapiCacheDataSource::replaceAll)
                .flatMapObservable { localRecordingZapiCacheDataSource.observeRecordings() }
        } else {
            localRecordingZapiCacheDataSource.observeRecordings()
        }
    }

    private fun fetchRecordings(recorderId: Long): Single<List<RemoteLocalRecording>> {
        // No recorder gives an empty list, which replaceAll then uses to clear the cache.
        if (recorderId == -1L) return Single.just(emptyList())

        // zip subscribes to both requests and fails as a whole if either one fails.
        return Single.zip(
            localRecordingZapiDataSource.getPendingRecordings(recorderId),
            localRecordingZapiDataSource.getRecentCompletions(recorderId),
            RecordingsMerger
        )
    }

    private fun allOfflineLocalRecordings(): Observable<List<LocalRecordingInfo>> {
        val metadataList = offlineMetadataDataRepository.getAllMetadata()
        return toOfflineLocalRecordings(metadataList.toObservable())
    }

    private fun toOfflineLocalRecordings(
        metadata: Observable<List<OfflineMetadata>>
    ): Observable<List<LocalRecordingInfo>> {
        // Each metadata emission maps one-to-one into OfflineLocalRecording objects built by the
        // factory.
        return metadata
            .map { metadataList ->
                metadataList.map { offlineLocalRecordingFactory.create(it) }
            }
    }

    // Keeps pending recordings that have not ended yet and completed recordings with status code 0
    private object RecordingsMerger : BiFunction<LocalRecordingsResponse, LocalRecordingsResponse, List<RemoteLocalRecording>> {
        override fun apply(
            pending: LocalRecordingsResponse,
            completed: LocalRecordingsResponse
        ): List<RemoteLocalRecording> = mutableListOf<RemoteLocalRecording>().apply {
            // Items with programId 0 or below are dropped from both lists, as are pending items
            // whose end time is not in the future.
            addAll(pending.localRecordings.filter { it.endTimeMillis.isInFuture() && it.programId > 0 })
            addAll(completed.localRecordings.filter { it.statusCode == 0 && it.programId > 0 })
        }
    }
}
