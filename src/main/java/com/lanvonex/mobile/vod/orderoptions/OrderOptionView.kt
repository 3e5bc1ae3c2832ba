/*
 * Declares the display calls ContentOrderPresenter makes: two text setters and two option-row
 * builders, one per order level, where only the season builder also takes a season number.
 */
package com.lanvonex.mobile.vod.orderoptions

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderOptionViewState

interface OrderOptionView {

    fun showSeasonOption(
        contentOrderOptionViewState: ContentOrderOptionViewState,
        seasonNumber: Int
    )

    fun showEpisodeOption(
        contentOrderOptionViewState: ContentOrderOptionViewState
    )

    fun showSeasonTitle(seasonTitle: String)

    fun showEpisodeDescription(episodeNumberText: String, episodeTitle: String)
}
