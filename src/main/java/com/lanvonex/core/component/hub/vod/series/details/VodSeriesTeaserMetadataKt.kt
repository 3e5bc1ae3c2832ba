/*
 * Maps a series to teaser metadata, filling a missing description, age rating or genre with "" and
 * a missing year with -1.
 */
package com.lanvonex.core.component.hub.vod.series.details

import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodSeries

fun VodSeries.toTeaserMetadataViewState() = TeaserMetadataViewState(
    description = description ?: "",
    "",
    productionYear = currentSeason?.year ?: -1,
    fsk = ageRating ?: "",
    genre = genres?.firstOrNull() ?: "",
    ""
)
