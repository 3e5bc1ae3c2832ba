/*
 * Thin adapter over VodApi that fetches the complete status response and sends a single status
 * update, passing the teasable type in its serialized form.
 */
package com.lanvonex.core.component.hub.vod.status

import com.lanvonex.core.component.hub.vod.api.VodApi
import com.lanvonex.core.model.VodStatusResponse
import com.lanvonex.core.model.VodStatusUpdateData
import io.reactivex.Single

class VodStatusZapiDataSource(private val vodZapiInterface: VodApi) {

    fun fetchVodStatusResponse(): Single<VodStatusResponse> = vodZapiInterface.getStatus()

    /**
     * The returned update data is what the repository then writes into the local table.
     */
    fun updateVodStatus(vodStatusUpdateData: VodStatusUpdateData): Single<VodStatusUpdateData> =
            vodZapiInterface.updateStatus(vodStatusUpdateData.teasableType.serialized, vodStatusUpdateData.teasableId,
                    vodStatusUpdateData.audioLanguageCode, vodStatusUpdateData.captionLanguageCode,
                    vodStatusUpdateData.positionInSeconds)
}
