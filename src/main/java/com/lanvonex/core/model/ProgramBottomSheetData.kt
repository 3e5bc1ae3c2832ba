package com.lanvonex.core.model

import app.hub.teaser.model.ProgramTeaser

/**
 * The base sheet fields come from the teaser's title, subtitle (episode title), bottomSheetChannelLogo
 * and teasableId.
 */
data class ProgramBottomSheetData(
    val programTeaser: ProgramTeaser,
    val trackingReferenceLabel: String
) : BottomSheetData(
    title = programTeaser.title,
    episodeTitle = programTeaser.subtitle,
    channelLogo = programTeaser.bottomSheetChannelLogo,
    teaserId = programTeaser.teasableId
)
