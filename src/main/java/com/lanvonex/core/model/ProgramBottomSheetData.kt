package com.lanvonex.core.model

import app.hub.teaser.model.ProgramTeaser

/**
 * The base sheet fields come from the teaser's title, subtitle (episode title), title2 (bottom-sheet
 * channel logo) and teasableId.
 */
data class ProgramBottomSheetData(
    val programTeaser: ProgramTeaser,
    val trackingReferenceLabel: String
) : BottomSheetData(
    title = programTeaser.title,
    episodeTitle = programTeaser.subtitle,
    channelLogo = programTeaser.title2,
    teaserId = programTeaser.teasableId
)
