/*
 * Turns a series, its order status and its watch list flag into the details view state that the
 * presenter renders. Every season-specific field (languages, trailer flag, episodes, price, rating
 * and package text) comes from the series' current season, and falls back to null, false or -1
 * when there is no current season. Image and logo URLs are built from the series and brand tokens,
 * and the package line is formatted through the string resolver only when the subscription helper
 * returns a name.
 */
package com.lanvonex.core.component.hub.vod.series.details

import com.mnet.player.R
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.buildCredits
import com.lanvonex.core.component.hub.vod.findAvailableLanguages
import com.lanvonex.core.component.hub.vod.getOverviewString
import com.lanvonex.core.component.hub.vod.isOrderedEst
import com.lanvonex.core.component.hub.vod.factory.SubscriptionTerms
import com.lanvonex.core.model.VodSeason
import com.lanvonex.core.model.VodSeries
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType
import com.lanvonex.core.util.ImageResolution
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ThumbnailUrlBuilder
import app.util2.StringResolver

class VodSeriesDetailsViewStateFactory(
    private val imageUrlFactory: ThumbnailUrlBuilder,
    private val stringProvider: StringResolver,
    private val vodSubscriptionUtils: SubscriptionTerms
) {

    fun createViewState(vodSeries: VodSeries, status: VodStatus, inWatchList: Boolean): VodSeriesDetailsViewState {
        val overviewText = vodSeries.getOverviewString()

        val description = vodSeries.description

        val currentSeason = vodSeries.currentSeason

        val audioLanguages = currentSeason?.audioLanguages?.findAvailableLanguages()
        val subTitleLanguages = vodSeries.currentSeason?.subtitleLanguages?.findAvailableLanguages()

        val overview = Overview(
            overviewText,
            description,
            audioLanguages,
            subTitleLanguages
        )

        // Is false when there is no current season or the season has no trailer token.
        val trailerTokenAvailable = vodSeries.currentSeason?.trailerToken != null
        val vodSeasonViewStates = ArrayList<VodSeasonViewState>()
        // Only the entry for the current season carries its episodes, and every other season gets
        // null.
        for (vodSeasons in vodSeries.seasons) {
            vodSeasonViewStates.add(
                VodSeasonViewState(vodSeasons.number, if (vodSeasons.id == currentSeason?.id) currentSeason.episodes else null, vodSeasons.id)
            )
        }

        // Takes the price of the first term in the first EST catalog, and is null when any step is
        // missing.
        val estPrice = currentSeason?.let { getEstPrice(it, VodType.EST) }

        val title = vodSeries.title
        // An ordered EST hides the rating and disables availablePlayViewState, and a missing
        // current season gives selectedSeasonNumber -1.
        return VodSeriesDetailsViewState(
            title,
            buildCredits(vodSeries.credits),
            overview,
            imageUrlFactory.buildImageUrl(vodSeries.imageToken),
            trailerTokenAvailable,
            vodSeasonViewStates,
            estPrice,
            isPurchasedVod = isOrderedEst(status),
            rating = getReviewRating(status, currentSeason?.reviewRating),
            selectedSeasonNumber = currentSeason?.number ?: -1,
            inWatchList = inWatchList,
            currentVodSeason = currentSeason,
            availablePlayViewState = isRentable(trailerTokenAvailable, isOrderedEst(status)),
            brandLogo = imageUrlFactory.buildLogoUrl(vodSeries.brand?.logoToken, LogoResolution.ResolutionBrandLogo(true)),
            brandStatement = getPackageDescription(currentSeason),
            backgroundImageUrl = imageUrlFactory.buildImageUrl(vodSeries.imageToken, ImageResolution.ResolutionOriginal)
        )
    }

    /**
     * Returns null when there is no season or the helper finds no subscription name for its
     * catalog.
     */
    private fun getPackageDescription(season: VodSeason?): String? {
        if (season == null) return null

        return vodSubscriptionUtils.getSubscriptionName(season.termsCatalog)?.let { name ->
            getPackageDescriptionText(season, name)
        }
    }

    private fun getPackageDescriptionText(season: VodSeason, subscriptionTitle: String): String {
        // Subscribable catalogs use the "your package" wording, and all others use the plain
        // package wording, both with the name filled in.
        return if (vodSubscriptionUtils.isSubscribable(season.termsCatalog)) {
            stringProvider.getFormattedString(R.string.svod_your_package_name_description, subscriptionTitle)
        } else {
            stringProvider.getFormattedString(R.string.svod_package_name_description, subscriptionTitle)
        }
    }

    private fun getReviewRating(status: VodStatus, reviewRating: Float?): Float? {
        // Once an EST is ordered, no review rating is shown.
        return if (isOrderedEst(status)) {
            null
        } else {
            reviewRating
        }
    }

    private fun getEstPrice(season: VodSeason, vodType: VodType): String? {
        return season.termsCatalog
            ?.firstOrNull { it.vodType == vodType }
            ?.terms
            ?.firstOrNull()?.price
    }

    /**
     * For example, a trailer token with no EST order gives true, while a trailer token with an EST
     * order gives false.
     */
    private fun isRentable(trailerTokenAvailable: Boolean, isOrdered: Boolean) =
        trailerTokenAvailable && !isOrdered
}
