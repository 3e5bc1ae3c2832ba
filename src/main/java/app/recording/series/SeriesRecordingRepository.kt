/*
 * Wraps the remote playlist API so that each recording change made on the server is mirrored in
 * local state: the stored playlist duration, the local recording data source, analytics events
 * and, for series, a delayed recording sync. Every method returns a lazy Rx Single or Observable,
 * so none of these side effects happen until a caller subscribes and the request succeeds. The
 * setSeries and setSeriesById paths both funnel into handleSeriesResult, which stores the result,
 * schedules the refresh and tracks the event. A refresh is scheduled only when the current session
 * allows recording.
 */
package app.recording.series

import app.base.AppSettings
import app.prefs.SessionStore
import hub.teasercollection.PendingStateStore
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.model.SeriesSummaryInfo
import com.lanvonex.core.service.response.PlaylistDurationResponse
import com.lanvonex.core.service.response.RecordingResponse
import com.lanvonex.core.service.response.RecordingsBatchRemovalResponse
import com.lanvonex.core.service.response.StopSeriesRecordingResponse
import com.lanvonex.core.service.retrofit.ZapiClient
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper
import com.lanvonex.core.service.retrofit.ZapiApi
import com.lanvonex.core.util.AnalyticsTracker
import com.lanvonex.core.util.ContentTrackingObjects
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.util.TrackingObjects
import io.reactivex.Observable
import io.reactivex.Single

/**
 * Most success paths store the response's playlist duration through appPrefs and then add or
 * delete the affected recordings in recordingDataSource, keeping the local copy aligned with the
 * server.
 */
class SeriesRecordingRepository(
        private val zapiClient: ZapiClient,
        private val zapiInterface: ZapiApi,
        private val appPrefs: AppSettings,
        private val recordingDataSource: RecordingRepository,
        private val zapiExceptionFactory: ZapiExceptionMapper,
    private val sessionPrefs: SessionStore,
    private val trackingHelper: AnalyticsTracker
) {

    fun removeRecording(recordingId: Long, teaserId: String): Single<PlaylistDurationResponse> {
        return zapiInterface
                .removeRecordingFromPlaylist(recordingId)
                .doOnSuccess {
                    // The teaser id is kept in the shared PendingStateStore only after the server
                    // confirms the removal; undeleteRecording writes pendingKey instead.
                    PendingStateStore.pendingTitle = teaserId
                    recordingDataSource.deleteRecording(recordingId)
                    appPrefs.setPlaylistDuration(it)
                }
                .doOnError { zapiExceptionFactory.toZapiException(it) }
    }

    fun recordProgram(programId: Long, trackingReferenceLabel: String): Single<RecordingInfo> {
        return zapiInterface
                .addProgramToPlaylist(programId)
                .map {
                    // The duration is stored inside map, before conversion, because the converted
                    // RecordingInfo no longer carries the whole response.
                    appPrefs.setPlaylistDuration(it)
                    return@map it.recording.toRecordingInfo()
                }
                .doOnSuccess {
                    // The tracking event and local insert run only on success, so a failed request
                    // leaves no trace in analytics or in the data source.
                    trackingHelper.trackEventWithObjects(
                        null,
                        null,
                        ContentTrackingObjects.recordings,
                        TrackingObjects.set,
                        trackingReferenceLabel
                    )
                    recordingDataSource.insertRecording(it)
                }
                .doOnError { zapiExceptionFactory.toZapiException(it) }
    }

    fun undeleteRecording(recordingId: Long, teaserId: String): Single<RecordingInfo> {
        return zapiInterface
                .undeleteRecording(recordingId)
                .map {
                    // As in recordProgram, these writes sit in map because they need the raw
                    // response, which the converted result no longer carries.
                    PendingStateStore.pendingKey = teaserId
                    appPrefs.setPlaylistDuration(it)
                    return@map it.recording.toRecordingInfo()
                }
                .doOnSuccess { recordingDataSource.insertRecording(it) }
                .doOnError { zapiExceptionFactory.toZapiException(it) }
    }

    /**
     * Sets a series recording for the given [programId].
     */
    fun setSeries(programId: Long, isEnabled: Boolean, trackingReferenceLabel: String): Single<RecordSeriesResult> {

        // The "True" flag is always sent here; isEnabled is passed separately, so that flag does
        // not depend on isEnabled.
        val setSeriesObservable: Single<RecordingResponse> = zapiInterface
                .addSeriesProgramToPlaylist(
                programId,
                "True",
                isEnabled
            )

        return handleSeriesResult(setSeriesObservable, TrackingObjects.setSeries, trackingReferenceLabel)
    }

    /**
     * Returns true if the session permits the user to record items.
     */
    private fun canRecord(): Boolean =
            sessionPrefs.session?.isRecordingEligible == true

    fun setSeriesById(
        seriesId: Int,
        cid: String,
        isEnabled: Boolean,
        trackingReferenceLabel: String
    ): Single<RecordSeriesResult> {

        // This is the same flow as setSeries, but the series is addressed by id and channel rather
        // than by a program.
        val setSeriesObservable: Single<RecordingResponse> = zapiInterface
                .startSeriesRecording(seriesId, cid, isEnabled)

        return handleSeriesResult(setSeriesObservable, TrackingObjects.setSeries, trackingReferenceLabel)
    }

    fun removeSeriesRecording(
        seriesId: Int,
        channelId: String,
        trackingReferenceLabel: String
    ): Single<StopSeriesRecordingResponse> {
        return zapiInterface
                .removeSeriesRecording(seriesId, channelId)
                .doOnSuccess {
                    appPrefs.setPlaylistDuration(it)
                    // When the server reports the removal as asynchronous, the sync waits 3500 ms
                    // to give it time to finish. Otherwise it is requested with no delay.
                    if (it.isAsync) {
                            scheduleRecordingRefresh(3500L)
                        } else {
                        scheduleRecordingRefresh()
                    }
                    trackingHelper.trackEventWithObjects(
                        null,
                        null,
                        ContentTrackingObjects.recordings,
                        TrackingObjects.unsetSeries,
                        trackingReferenceLabel
                    )
                }
                .doOnError { error ->
                    val zapiError = zapiExceptionFactory.toZapiException(error)
                    // doOnError only observes, so the subscriber still receives the original
                    // error. With 464 the session is also refetched. With any other code, the
                    // exception thrown here is combined by RxJava with the original error.
                    when (zapiError.internalCode) {
                        // Error code 464 is not rethrown; the client is called instead.
                        464 ->
                                zapiClient.fetchSession(null)
                        else -> throw zapiError
                    }
                }
    }

    /**
     * Asks [ZapiClient.scheduleRecordingSync] to refresh recordings with the given
     * [delayMillis], but only if the session is eligible to record.
     */
    fun scheduleRecordingRefresh(delayMillis: Long = 0L) {
        // A missing session counts as not eligible, because canRecord compares a nullable value
        // with true.
        if (canRecord()) {
            zapiClient.scheduleRecordingSync(delayMillis)
        }
    }

    /**
     * doOnSuccess runs before map, so the local insert, the refresh and tracking are all done
     * before the caller sees RecordSeriesResult. A response without a recording gives a null
     * RecordingInfo to both insertRecording and the result.
     */
    private fun handleSeriesResult(
        single: Single<RecordingResponse>,
        trackingObject: TrackingObject,
        trackingReferenceLabel: String
    ): Single<RecordSeriesResult> {
        return single
                .doOnSuccess {
                    recordingDataSource.insertRecording(it.recording?.toRecordingInfo())
                    appPrefs.setPlaylistDuration(it)
                    // A series recorded asynchronously delays the sync by 3500 ms, as
                    // removeSeriesRecording does; otherwise the sync starts at once.
                    if (it.series.seriesRecordedAsynchronously) {
                        scheduleRecordingRefresh(3500L)
                    } else {
                        scheduleRecordingRefresh()
                    }
                    trackingHelper.trackEventWithObjects(
                        null,
                        null,
                        ContentTrackingObjects.recordings,
                        trackingObject,
                        trackingReferenceLabel
                    )
                }
                .map {
                    RecordSeriesResult(
                        it.recording?.toRecordingInfo(),
                        it.series.seriesRecordedAsynchronously
                    )
                }
                .doOnError { error ->
                    val zapiError = zapiExceptionFactory.toZapiException(error)
                    // This works like removeSeriesRecording, but the session is refetched on code
                    // 461 instead of 464, and the original error still propagates.
                    when (zapiError.internalCode) {
                        // Error code 461 is not rethrown; the client is called instead.
                        461 ->
                                zapiClient.fetchSession(null)
                        else -> throw zapiError
                    }
                }
    }

    /**
     * Removes multiple recordings in a single call. The response is stored and
     * the returned recording ids are removed from [recordingDataSource].
     */
    fun batchRemoveRecordings(recordingIds: List<Long>, isEnabled: Boolean): Single<RecordingsBatchRemovalResponse> {
        // joinToString uses ", " as its separator, so ids [1, 2] are sent as "1, 2". The null
        // arguments leave the collection and exclusion fields out of this request.
        val setSeries = if (isEnabled) "True" else null
        return zapiInterface
                .batchRemoveRecordings(recordingIds.joinToString(), null, setSeries, null, emptyMap())
                .doOnSuccess {
                    appPrefs.setPlaylistDuration(it)
                    // Only the ids returned by the server are deleted locally, not the requested
                    // ones, so recordings the server did not remove stay in the data source.
                    recordingDataSource.deleteRecordings(it.recordingIds)
                }
    }

    /**
     * Batch removes recordings of the given teaser collection.
     *
     * @param teaserCollectionPublicId the public ID of the teaser collection.
     * @param excludeRecordingIds recording IDs to exclude; only sent when not empty.
     * @param params additional parameters for the request; an empty map is sent when null.
     * @param isEnabled when `true`, `"True"` is sent along with the request.
     */
    fun batchRemoveRecordingsByCollection(
        teaserCollectionPublicId: String,
        excludeRecordingIds: List<Long>,
        params: Map<String, String>?,
        isEnabled: Boolean
    ): Single<RecordingsBatchRemovalResponse> {
        val setSeries = if (isEnabled) "True" else null
        // An empty exclusion list becomes null, so no exclusion value is sent; [5, 9] would be
        // sent as "5, 9".
        val excludes = if (excludeRecordingIds.isNotEmpty()) {
            excludeRecordingIds.joinToString()
        } else {
            null
        }
        // The id list is null here because the server chooses the recordings from the collection.
        // Local deletion again uses the ids it returns.
        return zapiInterface
            .batchRemoveRecordings(null, teaserCollectionPublicId, setSeries, excludes, params ?: emptyMap())
            .doOnSuccess {
                appPrefs.setPlaylistDuration(it)
                recordingDataSource.deleteRecordings(it.recordingIds)
            }
    }

    /**
     * Emits the recorded TV series of the current session's account, or an empty set
     * when there is none. Repeated equal values are skipped.
     */
    fun getRecordedTvSeries(): Observable<Set<SeriesSummaryInfo>> {
        // Each session emission is mapped to its account's recorded series. A missing account or
        // series gives an empty set, and equal consecutive sets are dropped, so subscribers see
        // only real changes.
        return sessionPrefs
            .observeSession()
            .map { it.accountInfo?.recordedTvSeries ?: emptySet() }
            .distinctUntilChanged()
    }
}
