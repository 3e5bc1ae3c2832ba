package com.lanvonex.core.service.response

import com.google.gson.annotations.SerializedName

/**
 * Response of the batch recording removal: the ids of the recordings that were removed.
 */
data class RecordingsBatchRemovalResponse(
    @SerializedName("recording_ids") val recordingIds: List<Long>
) : PlaylistDurationResponse()
