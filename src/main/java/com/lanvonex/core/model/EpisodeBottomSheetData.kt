package com.lanvonex.core.model

import app.di.provider.EpisodeViewState

/**
 * Sheet data of a series episode: the episode title heads the sheet, its subtitle is the episode
 * title line and the white-background channel logo is shown; there is no teaser id.
 */
data class EpisodeBottomSheetData(
    val episodeViewState: EpisodeViewState,
    val trackingReferenceLabel: String
) : BottomSheetData(
    episodeViewState.title,
    episodeViewState.subTitle,
    episodeViewState.bottomSheetChannelLogoUri
)
