/*
 * Declares the Retrofit endpoints of the recorder API. Two GET queries return recording lists for
 * a recorder id, one GET returns the recorders, and two form-encoded POSTs schedule and cancel
 * recordings. Each call returns an RxJava Single that emits one parsed response or an error.
 */
package com.lanvonex.core.lpvr.localrecording.data

import com.lanvonex.core.lpvr.localrecording.model.LocalRecorderStatusResponse
import com.lanvonex.core.lpvr.localrecording.model.LocalRecordersResponse
import com.lanvonex.core.lpvr.localrecording.model.LocalRecordingResponse
import com.lanvonex.core.lpvr.localrecording.model.LocalRecordingsResponse
import io.reactivex.Single
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface LocalRecordingZapiInterface {

    @GET("zapi/lpvr/pending_recordings")
    fun getPendingRecordings(
        @Query("recorder_id") recorderId: Long
    ): Single<LocalRecordingsResponse>

    @GET("zapi/lpvr/recent_completions")
    fun getRecentCompletions(
        @Query("recorder_id") recorderId: Long
    ): Single<LocalRecordingsResponse>

    @FormUrlEncoded
    @POST("zapi/lpvr/schedule_recording")
    fun scheduleRecording(
        @Field("recorder_id") recorderId: Long,
        @Field("program_id") programId: Long
    ): Single<LocalRecordingResponse>

    @GET("zapi/lpvr/recorders")
    fun getRecorders(): Single<LocalRecordersResponse>

    @FormUrlEncoded
    @POST("zapi/lpvr/cancel_recording")
    fun cancelRecording(
        @Field("recording_id") recordingId: Long
    ): Single<LocalRecorderStatusResponse>
}
