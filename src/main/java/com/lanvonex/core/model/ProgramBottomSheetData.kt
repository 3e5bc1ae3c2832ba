package com.lanvonex.core.model

import app.hub.teaser.model.ProgramTeaser

/**
 * The base sheet fields come from the teaser's id, title, title2 and imageToken.
 */
data class ProgramBottomSheetData(
    val programTeaser: ProgramTeaser,
    val trackingReferenceLabel: String
) : BottomSheetData(
    programTeaser.id,
    programTeaser.title,
    programTeaser.title2,
    programTeaser.imageToken
)
