/*
 * Wraps the recorder API interface and passes each response through zapiErrorHandler.checkSuccess
 * before callers see it. cancelRecording is the only call without that check. The repository
 * relies on these methods for scheduling, for the two lists it merges, and for cancelling.
 */
package com.lanvonex.core.lpvr.localrecording.data

import com.lanvonex.core.lpvr.localrecording.model.LocalRecorderStatusResponse
import com.lanvonex.core.lpvr.localrecording.model.LocalRecordersResponse
import com.lanvonex.core.lpvr.localrecording.model.LocalRecordingResponse
import com.lanvonex.core.lpvr.localrecording.model.LocalRecordingsResponse
import com.lanvonex.core.service.retrofit.ZapiErrorHandler
import io.reactivex.Single

class LocalRecordingZapiDataSource(
    private val localRecordingZapiInterface: LocalRecordingZapiInterface,
    private val zapiErrorHandler: ZapiErrorHandler
) {

    fun scheduleRecording(recorderId: Long, programId: Long): Single<LocalRecordingResponse> {
        return localRecordingZapiInterface.scheduleRecording(recorderId, programId)
            .map(zapiErrorHandler.checkSuccess<LocalRecordingResponse>())
    }

    fun getPendingRecordings(recorderId: Long): Single<LocalRecordingsResponse> {
        return localRecordingZapiInterface.getPendingRecordings(recorderId)
            .map(zapiErrorHandler.checkSuccess<LocalRecordingsResponse>())
    }

    fun getRecentCompletions(recorderId: Long): Single<LocalRecordingsResponse> {
        return localRecordingZapiInterface.getRecentCompletions(recorderId)
            .map(zapiErrorHandler.checkSuccess<LocalRecordingsResponse>())
    }

    fun getRecorders(): Single<LocalRecordersResponse> {
        return localRecordingZapiInterface.getRecorders()
            .map(zapiErrorHandler.checkSuccess<LocalRecordersResponse>())
    }

    /**
     * The status response reaches the caller unchecked. LocalRecordingRepository.cancelRecording
     * drops the cached entry whenever a response is delivered, whatever its status.
     */
    fun cancelRecording(recordingId: Long): Single<LocalRecorderStatusResponse> {
        return localRecordingZapiInterface.cancelRecording(recordingId)
    }
}
