/*
 * Fetches one series through VodApi and passes the season filter as given; a null seasonId omits
 * season_id.
 */
package com.lanvonex.core.component.hub.vod.details

import com.lanvonex.core.component.hub.vod.api.VodApi
import com.lanvonex.core.model.VodSeries

import io.reactivex.Single

class SeriesRepository(private val vodZapiInterface: VodApi) {

    fun getSeries(seriesId: String, seasonId: String?): Single<VodSeries> = vodZapiInterface.getSeries(seriesId, seasonId)
}
