/*
 * Bottom sheet data filled from an AvodTeaser: subtitle as title, brandLogoUrl as episode title,
 * imageUrl as channel logo.
 */
package com.lanvonex.core.model

import app.hub.teaser.model.AvodTeaser

data class AvodBottomSheetData(
    val avodTeaser: AvodTeaser,
    val trackingReferenceLabel: String
) : BottomSheetData(
    title = avodTeaser.subtitle,
    episodeTitle = avodTeaser.brandLogoUrl,
    channelLogo = avodTeaser.imageUrl,
    teaserId = avodTeaser.teasableId,
)
