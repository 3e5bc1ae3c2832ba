/*
 * Carries what is needed to rebuild a cast stream: the stream identity, a mode naming which
 * optional content field is filled, and optional ad and license URLs, all serialized by Gson into
 * the JSON sent as custom data.
 */
package com.lanvonex.mobile.models.cast

import com.lanvonex.core.model.StreamInfo
import com.lanvonex.core.model.StreamType
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.player.types.VodEpisodePlayableData
import com.lanvonex.core.service.GsonWrapper
import org.json.JSONException
import org.json.JSONObject

/**
 * Metadata object as sent to the CAF receiver
 */
data class CafMetadata(
        val vastUrl: String? = null,
        val licenseUrl: String? = null,
        val cafStreamMode: CafStreamMode,
        val streamInfo: StreamInfo,
        val streamType: StreamType,
        val vodMovie: VodMovie? = null,
        val vodStatus: VodStatus? = null,
        val vodTrailerInfo: VodTrailerInfo? = null,
        val vodEpisodePlayableData: VodEpisodePlayableData? = null,
        val svodTerm: Term? = null) {
    /**
     * True when meta data is targeted for CAF player.
     */
    val isUsingCaf: Boolean = true

    /**
     * Serialize meta data to JSON payload.
     */
    fun toJson(gsonWrapper: GsonWrapper): JSONObject {
        // The explicit class token makes Gson serialize this object's declared fields as
        // CafMetadata.
        val data = gsonWrapper.toJson(this, CafMetadata::class.java)
        return try {
            JSONObject(data)
        } catch (e: JSONException) {
            // A malformed Gson result yields an empty object instead of an exception, so the media
            // info is still built but carries no usable metadata.
            JSONObject()
        }
    }
}
