/*
 * Holds every value the movie detail screen renders, filled in one pass by
 * VodMovieDetailsViewStateFactory.createDetailsViewState. Fields are null when the movie lacks the
 * data or, for prices and progress, when playability rules them out; as a data class it compares
 * by value.
 */
package com.lanvonex.core.component.hub.vod.detail

import app.hub.teaser.model.VodExtraInfo
import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.VodCredits

data class VodMovieDetailsViewState(
    val title: String?,
    val credits: Credits?,
    val overview: Overview,
    val moviePosterUrl: String?,
    val moviePosterStyle: ImageStyle,
    val extraInfo: VodExtraInfo?,
    val isWatchable: Boolean,
    val rating: Float?,
    val progressPercent: Float?,
    val rentFromPrice: String?,
    val buyFromPrice: String?,
    val buyButtonHighlighted: Boolean,
    val trailerAvailable: Boolean,
    val landscapeImageUrl: String?,
    val inWatchList: Boolean,
    val brandLogo: String?,
    val brandStatement: String?,
    val vodCredits: VodCredits?,
    val backgroundImageUrl: String?
)
