package com.lanvonex.core.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Gson reads name under the JSON key "name" because it has no SerializedName, unlike the other two
 * fields.
 */
data class LocalRecorderInfo(

        /**
         * Recorder id of LPVR enabled provider.
         */
        @SerializedName("recorder_id")
        val recorderId: Long,

        /**
         * [RecorderStatus] of the LPVR enabled provider.
         */
        @SerializedName("status")
        val recorderStatus: RecorderStatus? = null,

        /**
         * Name of LPVR enabled provider.
         */
        val name: String? = null

) : Serializable
