/*
 * Turns a VodMovie and its optional status into the texts, badges, prices and image URLs shown in
 * teasers and on the detail screen. The ribbon and extra-info builders first ask SubscriptionTerms
 * about the title's terms catalog, and that answer decides whether anything appears at all.
 * createDetailsViewState combines the other helpers, using the extended date style and ignoring
 * expiry. ProgramTimeFormatter, ThumbnailUrlBuilder and StringResolver supply dates, image links
 * and localized strings; the class holds no other state.
 */
package com.lanvonex.core.component.hub.vod.detail

import app.hub.teaser.model.NoBadge
import app.hub.teaser.model.RibbonHidden
import app.hub.teaser.model.RibbonState
import app.hub.teaser.model.RibbonText
import app.hub.teaser.model.VodContentInfo
import app.hub.teaser.model.VodExtraInfo
import app.util2.StringResolver
import com.mnet.player.R
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.buildCredits
import com.lanvonex.core.component.hub.vod.findAvailableLanguages
import com.lanvonex.core.component.hub.vod.getProgressPercent
import com.lanvonex.core.component.hub.vod.getVideoQualities
import com.lanvonex.core.component.hub.vod.isOrderedEst
import com.lanvonex.core.component.hub.vod.factory.SubscribableState
import com.lanvonex.core.component.hub.vod.factory.SubscriptionTerms
import com.lanvonex.core.model.ImageStyle
import com.lanvonex.core.model.TeaserMetadataViewState
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodType
import com.lanvonex.core.util.ImageResolution
import com.lanvonex.core.util.LogoResolution
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.util.ProgramTimeFormatter.FormatStyle
import com.lanvonex.core.util.ThumbnailUrlBuilder

class VodMovieDetailsViewStateFactory(
    private val imageUrlFactory: ThumbnailUrlBuilder,
    private val stringProvider: StringResolver,
    private val dateFormatHelper: ProgramTimeFormatter,
    private val vodSubscriptionUtils: SubscriptionTerms
) {

    /**
     * Missing fields become empty strings and a missing year becomes -1, so the metadata never
     * carries nulls; only the first genre is kept and the last field is always empty.
     */
    fun createTeaserMetadata(vodMovie: VodMovie): TeaserMetadataViewState {
        val description = vodMovie.description ?: ""
        val duration = dateFormatHelper.formatMinutes(vodMovie.runtimeInMinutes.toLong())
        val year = vodMovie.year ?: -1
        val ageRating = vodMovie.ageRating ?: ""
        val genre = vodMovie.genres?.firstOrNull() ?: ""
        return TeaserMetadataViewState(description.orEmpty(), duration, year, ageRating, genre, "")
    }

    /**
     * Checks run in order: a subscription-only title that is not currently subscribable gets
     * NoBadge before the movie's own ribbon text is considered; with neither, the ribbon is
     * hidden.
     */
    fun createButtonInfo(vodMovie: VodMovie): RibbonState {
        val subscribableState = vodSubscriptionUtils.getSubscribableState(vodMovie.termsCatalog)
        return when {
            subscribableState == SubscribableState.ONLY_SUBSCRIBABLE &&
                !vodSubscriptionUtils.isSubscribable(vodMovie.termsCatalog) -> NoBadge

            !vodMovie.ribbon.isNullOrEmpty() -> RibbonText(vodMovie.ribbon)
            else -> RibbonHidden
        }
    }

    fun createRibbon(vodMovie: VodMovie, dateFormat: FormatStyle): VodContentInfo? {
        val subscribableState = vodSubscriptionUtils.getSubscribableState(vodMovie.termsCatalog)

        // Only subscribable titles that are already subscribable get no ribbon
        if (subscribableState == SubscribableState.ONLY_SUBSCRIBABLE &&
            vodSubscriptionUtils.isSubscribable(vodMovie.termsCatalog)
        ) {
            return null
        }

        // An upcoming title shows its release date even when it also has ribbon text, because that
        // branch is checked first.
        return when {
            vodMovie.isUpcomingVodMovie() -> VodContentInfo(
                dateFormatHelper.formatReleaseDate(vodMovie.releaseDate, dateFormat),
                VodContentInfo.VodContentIcon.UPCOMING
            )
            !vodMovie.ribbon.isNullOrEmpty() -> VodContentInfo(
                vodMovie.ribbon,
                VodContentInfo.VodContentIcon.RIBBON
            )
            else -> null
        }
    }

    fun createExtraInfo(
        vodMovie: VodMovie,
        vodStatus: VodStatus?,
        dateFormat: FormatStyle,
        ignoreExpired: Boolean = false
    ): VodExtraInfo? {
        val subscribableState = vodSubscriptionUtils.getSubscribableState(vodMovie.termsCatalog)

        // No extra info for subscription based titles
        if (subscribableState == SubscribableState.ONLY_SUBSCRIBABLE ||
            vodSubscriptionUtils.isSubscribable(vodMovie.termsCatalog)
        ) {
            return null
        }

        // Branch order sets priority: upcoming release date, then an ordered rental, then an EST
        // purchase, then the display price. The price appears only for non-EXTENDED styles, so the
        // detail screen, which always asks for EXTENDED, never shows it here.
        return when {
            vodMovie.isUpcomingVodMovie() -> VodExtraInfo(
                dateFormatHelper.formatReleaseDate(vodMovie.releaseDate, dateFormat),
                true
            )
            vodStatus.isOrderedTvod() -> createStatusInfo(vodStatus, dateFormat, ignoreExpired)
            isOrderedEst(vodStatus) -> VodExtraInfo(
                stringProvider.getString(R.string.purchased),
                false,
                VodExtraInfo.VodExtraIcon.PURCHASED
            )
            vodMovie.displayPrice?.isNotBlank() == true && dateFormat != FormatStyle.EXTENDED ->
                VodExtraInfo(
                    vodMovie.displayPrice,
                    false
                )
            else -> null
        }
    }

    private fun createStatusInfo(
        vodStatus: VodStatus?,
        dateFormat: FormatStyle,
        ignoreExpired: Boolean
    ): VodExtraInfo {
        // Example: an expired rental gives the expired text with the info icon when ignoreExpired
        // is false, but the available-until date with the alert icon when it is true.
        return if (vodStatus?.expired == true && !ignoreExpired) {
            VodExtraInfo(
                stringProvider.getString(R.string.expired),
                false,
                VodExtraInfo.VodExtraIcon.INFO
            )
        } else {
            VodExtraInfo(
                dateFormatHelper.formatAvailableUntil(vodStatus, dateFormat),
                false,
                VodExtraInfo.VodExtraIcon.ALERT
            )
        }
    }

    fun createDetailsViewState(
        vodMovie: VodMovie,
        inWatchList: Boolean,
        status: VodStatus?
    ): VodMovieDetailsViewState {
        val overview = vodMovie.run {
            Overview(
                overview = buildOverview(dateFormatHelper, vodMovie),
                description = description,
                audioLanguages = audioLanguages?.findAvailableLanguages(),
                subtitleLanguages = subtitleLanguages?.findAvailableLanguages(),
                videoQualities = qualities?.getVideoQualities()
            )
        }
        val isWatchable = vodSubscriptionUtils.isPlayable(vodMovie, status)
        // Progress is computed only for playable titles, and the rating below is kept only when
        // progress is null, so a title with progress shows progress instead of a rating.
        val progressPercent = vodMovie.run {
            if (isWatchable) Pair(status, runtimeInMinutes).getProgressPercent() else null
        }
        val rating = vodMovie.reviewRating.takeIf { progressPercent == null }

        // Prices are looked up only for titles that cannot be played yet, so a playable title has
        // neither a rent price nor a buy price.
        val rentFromPrice = if (isWatchable) null else vodMovie.findPriceForVodType(VodType.TVOD)
        val buyFromPrice = if (isWatchable) null else vodMovie.findPriceForVodType(VodType.EST)
        val trailerAvailable = vodMovie.trailerToken != null
        val title = vodMovie.title
        val credits = buildCredits(vodMovie.credits)
        val moviePosterUrl =
            imageUrlFactory.buildImageUrl(vodMovie.imageToken, ImageResolution.ResolutionPoster)
        val moviePosterStyle = vodMovie.imageStyle ?: ImageStyle.UNKNOWN
        // EXTENDED style with ignoreExpired set to true means the display-price branch never fires
        // here, and an expired rental shows its available-until date.
        val extraInfo = createExtraInfo(
            vodMovie,
            status,
            FormatStyle.EXTENDED,
            true
        )
        // True only when there is no rent price but there is a non-blank buy price; a playable
        // title has both prices null and so gets false.
        val enableWatchButton = rentFromPrice.isNullOrBlank() && !buyFromPrice.isNullOrBlank()

        // The same image token feeds three URLs: poster resolution above, default resolution here
        // and original resolution for the background.
        val landscapeImageUrl = imageUrlFactory.buildImageUrl(vodMovie.imageToken)

        val brandLogo = imageUrlFactory.buildLogoUrl(
            vodMovie.brand?.logoToken,
            LogoResolution.ResolutionBrandLogo(true)
        )
        val brandStatement = vodMovie.packageDescription

        val vodCredits = vodMovie.credits

        val backgroundImageUrl =
            imageUrlFactory.buildImageUrl(vodMovie.imageToken, ImageResolution.ResolutionOriginal)

        return VodMovieDetailsViewState(
            title,
            credits,
            overview,
            moviePosterUrl,
            moviePosterStyle,
            extraInfo,
            isWatchable,
            rating,
            progressPercent,
            rentFromPrice,
            buyFromPrice,
            enableWatchButton,
            trailerAvailable,
            landscapeImageUrl,
            inWatchList,
            brandLogo,
            brandStatement,
            vodCredits,
            backgroundImageUrl
        )
    }

    /**
     * Null when SubscriptionTerms names no subscription for the catalog; otherwise the name is
     * wrapped in one of two resource strings.
     */
    private val VodMovie.packageDescription: String?
        get() = vodSubscriptionUtils.getSubscriptionName(termsCatalog)
            ?.let { formatPackageDescription(it) }

    /**
     * Titles not yet subscribable use svod_package_name_description and subscribable ones use
     * svod_your_package_name_description, each with the package name as the argument.
     */
    private fun VodMovie.formatPackageDescription(packageName: String): String =
        if (!vodSubscriptionUtils.isSubscribable(termsCatalog)) {
            stringProvider.getFormattedString(
                R.string.svod_package_name_description,
                packageName
            )
        } else {
            stringProvider.getFormattedString(
                R.string.svod_your_package_name_description,
                packageName
            )
        }

    companion object {

        /**
         * Segments are joined with three spaces, and a missing genre, year or age rating is
         * skipped, but the separator before the runtime is always written. Example: genres
         * ["Drama"], no year and age rating "12" give "Drama", three spaces, the formatted
         * runtime, three spaces, then "12".
         */
        fun buildOverview(
            dateFormatHelper: ProgramTimeFormatter,
            vodMovie: VodMovie
        ): String = buildString {
            vodMovie.genres?.let {
                append(it.firstOrNull().orEmpty())
            }
            vodMovie.year?.let {
                append("   $it")
            }
            append("   ")
            append(dateFormatHelper.formatMinutes(vodMovie.runtimeInMinutes.toLong()))
            vodMovie.ageRating?.let {
                append("   $it")
            }
        }
    }
}
