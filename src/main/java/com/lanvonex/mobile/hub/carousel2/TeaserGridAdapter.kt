/*
 * Turns a list of teaser models into grid cells for a carousel adapter. getItemViewType picks a
 * TeaserType for each item. onCreateViewHolder maps that value back to a holder inflated with
 * MATCH_PARENT sizing and the tracking provider. onBindViewHolder then casts the item to the model
 * that holder expects. Program teasers also receive selection state from options and the enabled
 * flag, neither of which is declared in this file.
 */
package com.lanvonex.mobile.hub.carousel2

import android.view.ViewGroup
import com.mnet.player.R
import app.collection.action.BaseCollectionViewHolder
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialCollectionTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.SeriesTeaser
import app.hub.teaser.model.VodMovieTeaser
import app.hub.teaser.model.VodSeriesTeaser
import app.hub.tracking.TrackingProvider
import com.lanvonex.core.util.inflate
import com.lanvonex.mobile.purchase.switchmap.AvodTeaserViewHolder
import com.lanvonex.mobile.purchase.switchmap.ContentTeaserViewHolder
import com.lanvonex.mobile.purchase.switchmap.EditorialCollectionViewHolder
import com.lanvonex.mobile.purchase.switchmap.EditorialPageViewHolder
import com.lanvonex.mobile.purchase.switchmap.LiveProgramTeaserViewHolder
import com.lanvonex.mobile.purchase.switchmap.MovieTeaserHolder
import com.lanvonex.mobile.purchase.switchmap.SeriesTeaserHolder
import com.lanvonex.mobile.purchase.switchmap.SeriesTeaserViewHolder
import com.lanvonex.mobile.teaser.type.TeaserType

/**
 * collectionTrackingProvider is handed to every holder this adapter creates; the action listener
 * comes separately from trackingHelper at bind time.
 */
class TeaserGridAdapter(private val collectionTrackingProvider: TrackingProvider) : BaseCarouselAdapter() {

    override fun onBindViewHolder(holder: BaseCollectionViewHolder, position: Int) {
        val element = getItem(position)

        // This is assigned on every bind, before the typed bind, so a recycled holder always
        // carries trackingHelper. A holder matching no branch below gets only this.
        holder.actionListener = trackingHelper
        // Each cast relies on getItemViewType and onCreateViewHolder agreeing. A ProgramTeaser
        // yields TeaserType.PROGRAM, which builds a LiveProgramTeaserViewHolder, so the cast to
        // ProgramTeaser holds; if the mappings drifted apart, the cast would throw
        // ClassCastException. ContentTeaserViewHolder takes the item uncast because it is the
        // fallback for any other teaser.
        when (holder) {
            is LiveProgramTeaserViewHolder -> bindProgramTeaser(holder, element as ProgramTeaser)
            is SeriesTeaserViewHolder -> holder.bind(element as SeriesTeaser)
            is ContentTeaserViewHolder -> holder.bind(element)
            is AvodTeaserViewHolder -> holder.bind(element as AvodTeaser)
            is EditorialPageViewHolder -> holder.bind(element as EditorialPageTeaser)
            is EditorialCollectionViewHolder -> holder.bind(element as EditorialCollectionTeaser)
            is MovieTeaserHolder -> holder.bind(element as VodMovieTeaser)
            is SeriesTeaserHolder -> holder.bind(element as VodSeriesTeaser)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val element = getItem(position)

        // The first matching branch wins, and any other teaser falls back to DEFAULT. The returned
        // value must map back through TeaserType.fromValue in onCreateViewHolder.
        return when (element) {
            is ProgramTeaser -> TeaserType.PROGRAM
            is SeriesTeaser -> TeaserType.SERIES
            is AvodTeaser -> TeaserType.AVOD
            is EditorialPageTeaser -> TeaserType.EDITORIAL
            is EditorialCollectionTeaser -> TeaserType.EDITORIAL_COLLECTION
            is VodMovieTeaser -> TeaserType.VOD_MOVIE
            is VodSeriesTeaser -> TeaserType.VOD_SERIES
            else -> TeaserType.DEFAULT
        }.value
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCollectionViewHolder {
        // Any value matching none of the seven named branches, DEFAULT included, ends in the else
        // branch.
        val contentType = TeaserType.fromValue(viewType)

        return when (contentType) {
            // The two presenters are fetched from their providers each time a program holder is
            // created.
            TeaserType.PROGRAM -> LiveProgramTeaserViewHolder(
                parent.inflate(R.layout.teaser_viewholder),
                LayoutSize.MATCH_PARENT,
                collectionTrackingProvider,
                liveProgressTimeViewPresenterProvider.get(),
                recordingStatusLiveIconPresenterProvider.get()
            )
            TeaserType.SERIES -> SeriesTeaserViewHolder(
                parent.inflate(R.layout.teaser_series_grid_viewholder),
                LayoutSize.MATCH_PARENT,
                collectionTrackingProvider
            )
            // Only the AVOD holder also takes dateFormatHelper.
            TeaserType.AVOD -> AvodTeaserViewHolder(
                parent.inflate(R.layout.teaser_avod_viewholder),
                LayoutSize.MATCH_PARENT,
                collectionTrackingProvider,
                dateFormatHelper
            )
            TeaserType.EDITORIAL -> EditorialPageViewHolder(
                parent.inflate(R.layout.teaser_editorial_viewholder),
                LayoutSize.MATCH_PARENT,
                collectionTrackingProvider
            )
            // This reuses the editorial page layout but binds EditorialCollectionTeaser through
            // its own holder class.
            TeaserType.EDITORIAL_COLLECTION -> EditorialCollectionViewHolder(
                parent.inflate(R.layout.teaser_editorial_viewholder),
                LayoutSize.MATCH_PARENT,
                collectionTrackingProvider
            )
            TeaserType.VOD_MOVIE -> MovieTeaserHolder(
                parent.inflate(R.layout.teaser_vod_movie_viewholder),
                LayoutSize.MATCH_PARENT,
                collectionTrackingProvider
            )
            TeaserType.VOD_SERIES -> SeriesTeaserHolder(
                parent.inflate(R.layout.teaser_vod_series_viewholder),
                LayoutSize.MATCH_PARENT,
                collectionTrackingProvider
            )
            else -> ContentTeaserViewHolder(
                parent.inflate(R.layout.teaser_viewholder),
                LayoutSize.MATCH_PARENT,
                collectionTrackingProvider
            )
        }
    }

    private fun bindProgramTeaser(viewHolder: LiveProgramTeaserViewHolder, teaser: ProgramTeaser) {
        // A null options object, or one that does not select this recording, gives false.
        val isSelected = options?.isSelected(teaser.recordingInfoId) == true
        viewHolder.bind(teaser, isSelected, enabled)
    }
}
