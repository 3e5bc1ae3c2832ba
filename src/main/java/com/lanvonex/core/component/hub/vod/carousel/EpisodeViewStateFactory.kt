/*
 * Builds the row state for one episode of a season from the season number and the episode's
 * optional VodStatus. The episode's terms catalogs choose the branch. Any subscribable state other
 * than NOT_SUBSCRIBABLE yields a SubscribableEpisodeViewState. Otherwise it yields a
 * VodEpisodeViewState with price, release badge and purchase flags. The private helpers below
 * derive labels, prices and progress from the same episode and status.
 */
package com.lanvonex.core.component.hub.vod.carousel

import android.content.res.Resources

import com.mnet.player.R
import com.lanvonex.core.component.hub.vod.getProgressPercent
import com.lanvonex.core.component.hub.vod.isOrderedEst
import com.lanvonex.core.component.hub.vod.factory.SubscribableState
import com.lanvonex.core.component.hub.vod.factory.SubscriptionTerms
import com.lanvonex.core.model.VodEpisode
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.util.ThumbnailUrlBuilder

import app.util2.StringResolver

class EpisodeViewStateFactory(
    private val imageUrlFactory: ThumbnailUrlBuilder,
    private val resources: Resources,
    private val dateFormatHelper: ProgramTimeFormatter,
    private val stringProvider: StringResolver,
    private val vodSubscriptionUtils: SubscriptionTerms
) {
    fun create(vodEpisode: VodEpisode, seasonNumber: Int, status: VodStatus?): EpisodeViewState {
        val subscribableState = vodSubscriptionUtils.getSubscribableState(vodEpisode.termsCatalogs)
        return if (subscribableState != SubscribableState.NOT_SUBSCRIBABLE) {
            // This check is separate from the state above. When it is false, the row is marked not
            // watchable and the progress helper returns null whatever the position.
            val isSubscribable = vodSubscriptionUtils.isSubscribable(vodEpisode.termsCatalogs)
            SubscribableEpisodeViewState(
                id = vodEpisode.id,
                title = vodEpisode.title,
                description = vodEpisode.description,
                imageUrl = imageUrlFactory.buildImageUrl(vodEpisode.imageToken),
                episodeNumberText = vodEpisode.getEpisodeNumberText(seasonNumber),
                isWatchableViaSubscription = isSubscribable,
                termsCatalog = vodEpisode.termsCatalogs,
                progressPercent = getProgressPercent(
                    vodEpisode.runtimeInMinutes,
                    isSubscribable,
                    status?.positionInSeconds
                )
            )
        } else {
            // Progress is computed only for a non-preview episode whose status is ordered and
            // whose expired is exactly false. A null status or a null expired gives no progress.
            val progressPercent = if (vodEpisode.isOrderable(status)) {
                (status to vodEpisode.runtimeInMinutes).getProgressPercent()
            } else {
                null
            }
            VodEpisodeViewState(
                id = vodEpisode.id,
                title = vodEpisode.title,
                description = vodEpisode.description,
                imageUrl = imageUrlFactory.buildImageUrl(vodEpisode.imageToken),
                episodeNumberText = vodEpisode.getEpisodeNumberText(seasonNumber),
                releaseDate = vodEpisode.getReleaseDateText(stringProvider),
                price = vodEpisode.getPrice(status),
                isPurchasedVod = isOrderedEst(status),
                isUpcomingVodEpisode = vodEpisode.isUpcomingEpisode(),
                termsCatalog = vodEpisode.termsCatalogs,
                progressPercent = progressPercent
            )
        }
    }

    // Upcoming episodes without a release date are shown as "coming soon"
    private fun VodEpisode.getReleaseDateText(stringProvider: StringResolver): String? =
        dateFormatHelper.formatReleaseDate(
            releaseDate,
            ProgramTimeFormatter.FormatStyle.MINI
        ).let { releaseDateBadge ->
            if (preview && releaseDateBadge == null) {
                stringProvider.getString(R.string.coming_soon)
            } else {
                releaseDateBadge
            }
        }

    /**
     * A null or blank price, an ordered EST status or a preview episode all give null. For
     * example, "4.99" on a non-preview, not-ordered episode is returned unchanged.
     */
    private fun VodEpisode.getPrice(status: VodStatus?): String? {
        return if (this.price?.isNotBlank() == true &&
            !isOrderedEst(status) &&
            !this.isUpcomingEpisode()
        ) {
            this.price
        } else {
            null
        }
    }

    /**
     * For season 2, episode 3 this gives the season label + "2" + the episode label + "03".
     * padStart only pads up to two digits, so 12 stays "12" and 123 stays "123".
     */
    private fun VodEpisode.getEpisodeNumberText(seasonNumber: Int) =
        resources.getString(R.string.details_season_number) +
            "$seasonNumber${resources.getString(R.string.details_episode_number)}${this.number.toString().padStart(2, '0')}"

    private fun VodEpisode.isUpcomingEpisode(): Boolean = preview

    private fun VodEpisode.isOrderable(status: VodStatus?): Boolean {
        return !this.preview && status?.ordered == true && status.expired == false
    }

    /**
     * Returns a fraction of the runtime, not a 0–100 value. A position of 900 s with a 45-minute
     * runtime gives 900 / 2700 ≈ 0.33. The result exceeds 1 once the position passes the runtime.
     * Because the division is done in Float, a runtime of 0 gives Infinity.
     */
    private fun getProgressPercent(
        vodEpisodeRuntime: Int,
        isPurchased: Boolean,
        vodEpisodePlaybackPositionSec: Long?
    ): Float? {
        // A null or non-positive position, or isPurchased false, makes takeIf yield null.
        val percentWatched = vodEpisodePlaybackPositionSec
            .takeIf { it?.let { it > 0 && isPurchased } ?: false }
            ?.let { position ->
                position.toFloat() / (vodEpisodeRuntime * 60)
            }
        return percentWatched
    }
}
