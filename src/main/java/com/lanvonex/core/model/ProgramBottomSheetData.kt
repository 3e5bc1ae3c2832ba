package com.lanvonex.core.model

import app.hub.teaser.model.ProgramTeaser

/**
 * The base sheet fields come from the teaser's id, title, title2 and imageToken.
 */
data class ProgramBottomSheetData(
    val programTeaser: ProgramTeaser,
    val trackingReferenceLabel: String
) : BottomSheetData(
    title = programTeaser.title,
    episodeTitle = programTeaser.title2,
    channelLogo = programTeaser.imageUrl,
    teaserId = programTeaser.teasableId
)
