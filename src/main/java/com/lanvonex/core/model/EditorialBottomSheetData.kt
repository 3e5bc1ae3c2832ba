package com.lanvonex.core.model

import app.hub.teaser.model.EditorialPageTeaser

/**
 * Sheet data of an editorial page teaser: its title, subtitle and logo (caption) head the sheet.
 */
data class EditorialBottomSheetData(
    val editorialPageTeaser: EditorialPageTeaser
) : BottomSheetData(
    editorialPageTeaser.title,
    editorialPageTeaser.subtitle,
    editorialPageTeaser.caption,
    editorialPageTeaser.teasableId
)
