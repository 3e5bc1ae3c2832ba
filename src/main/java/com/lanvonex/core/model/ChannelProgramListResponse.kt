/*
 * JSON response giving the programs listed for one channel cid.
 */
package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

data class ChannelProgramListResponse(
    @SerializedName("cid") val cid: String,
    @SerializedName("programs") val programs: List<ProgramInfoResponse>
)
