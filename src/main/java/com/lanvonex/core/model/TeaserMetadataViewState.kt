/*
 * Immutable teaser metadata: text fields plus an integer production year.
 */
package com.lanvonex.core.model

data class TeaserMetadataViewState(
    val description: String,
    val duration: String,
    val productionYear: Int,
    val fsk: String,
    val genre: String,
    val productionCountryCode: String
)
