/*
 * Pushes a content order view state into an OrderOptionView. It sets the two title texts first,
 * then adds one option row for each list entry, and the entry's position in the list decides which
 * kind of row it becomes.
 */
package com.lanvonex.mobile.vod.orderoptions

import com.lanvonex.core.component.hub.vod.orderflow.ContentOrderViewState

class ContentOrderPresenter(private val view: OrderOptionView) : OrderOptionPresenter {

    fun present(contentOrderViewState: ContentOrderViewState) {

        view.showSeasonTitle(contentOrderViewState.seasonTitle)

        view.showEpisodeDescription(
            contentOrderViewState.episodeNumberText,
            contentOrderViewState.episodeTitle
        )

        // Index 0 becomes a season row carrying the current season number, and index 1 becomes an
        // episode row. Any entry at index 2 or later matches no branch and is skipped.
        contentOrderViewState.contentOrderOptionViewState.forEachIndexed { index, state ->
            when (index) {
                ContentOrderLevel.SEASON.getIndex() -> {
                    view.showSeasonOption(
                        contentOrderOptionViewState = state,
                        seasonNumber = contentOrderViewState.currentSeasonNumber
                    )
                }

                ContentOrderLevel.EPISODE.getIndex() -> {
                    view.showEpisodeOption(contentOrderOptionViewState = state)
                }
            }
        }
    }
}
