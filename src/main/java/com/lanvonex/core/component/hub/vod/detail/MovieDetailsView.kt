/*
 * Declares the screen contract MovieDetailsPresenter drives: show and hide calls for each details
 * field, opening playback, trailer and order dialogs, and reporting order results.
 */
package com.lanvonex.core.component.hub.vod.detail

import com.lanvonex.core.component.hub.vod.Credits
import com.lanvonex.core.component.hub.vod.Overview
import com.lanvonex.core.component.hub.vod.b.VodAction
import com.lanvonex.core.component.hub.vod.orderflow.OrderConfirmationViewState
import com.lanvonex.core.component.hub.vod.orderflow.OrderOptionsViewState
import com.lanvonex.core.model.Term
import com.lanvonex.core.model.VodCreditsPerson
import com.lanvonex.core.model.VodMovie
import com.lanvonex.core.model.VodStatus
import com.lanvonex.core.model.VodTrailerInfo
import com.lanvonex.core.model.VodType

import app.hub.teaser.model.VodExtraInfo

interface MovieDetailsView {

    fun showTitle(title: String)

    fun showTagline(tagline: String?)

    fun showPortraitImage(imageUrl: String)

    fun showLandscapeImage(imageUrl: String)

    fun showCredits(credits: Credits)

    fun showOverview(overview: Overview)

    fun showAvailability(extraInfo: VodExtraInfo)

    fun hideAvailability()

    fun showRating(rating: Float)

    fun hideRating()

    fun hideGenre()

    fun showUserRating(rating: Float)

    fun hideUserRating()

    fun showNotInWatchList()

    fun showPlayable()

    fun hideStartButton()

    fun showOrderButtons()

    fun hideTrailerButton()

    /**
     * MovieDetailsPresenter passes the buy-from price and whether the buy button is highlighted.
     */
    fun showReleaseInfo(releaseInfo: String, inHighlighted: Boolean)

    fun hideReleaseInfo()

    fun showTrailer(trailerToken: VodTrailerInfo)

    /**
     * status is null until the presenter's status stream has delivered a non-empty list.
     */
    fun showPlayback(
        vod: VodMovie,
        status: VodStatus?,
        term: Term?
    )

    /**
     * Receives the action resolved by ActionStateHolder: PLAY, TRAILER, BOOKMARK or META_LAYER.
     */
    fun showActionState(vodAction: VodAction)

    fun showOrderOptions(orderOptionsViewState: OrderOptionsViewState, vodType: VodType)

    /**
     * Called only when the movie's terms catalog has a term matching the option's type.
     */
    fun showOrderConfirmation(orderConfirmationViewState: OrderConfirmationViewState)

    fun showPurchaseConfirmation(title: String, qualityGroup: String, price: String)

    /**
     * period is the rental length in whole hours, truncated.
     */
    fun showRentalConfirmation(title: String, qualityGroup: String, price: String, period: Int)

    fun showOrderError()

    fun hideLoadingIndicator()

    fun showCopyright(copyright: String?)

    fun showTrailerButton()

    fun showGenre(genre: String?)

    /**
     * Has an empty default body, so implementations need not override it.
     */
    fun showCast(vodCreditsPerson: List<VodCreditsPerson>) {}
}
