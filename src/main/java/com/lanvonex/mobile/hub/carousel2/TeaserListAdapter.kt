/*
 * Turns teaser models into list rows for a carousel adapter, using the grid adapter's three-step
 * pattern but keyed by ContentType. getItemViewType chooses a ContentType per item, and
 * onCreateViewHolder builds the matching holder from that value. onBindViewHolder then casts the
 * item to the model that holder binds. Any teaser other than the four named models becomes DEFAULT
 * and is shown in a BasicTeaserViewHolder.
 */
package com.lanvonex.mobile.hub.carousel2

import android.view.ViewGroup
import com.mnet.player.R
import app.collection.action.BaseCollectionViewHolder
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.SeriesTeaser
import app.hub.tracking.TrackingProvider
import com.lanvonex.core.util.inflate
import com.lanvonex.mobile.teaser.view.AvodTeaserViewHolder
import com.lanvonex.mobile.teaser.view.BasicTeaserViewHolder
import com.lanvonex.mobile.teaser.view.EditorialPageTeaserViewHolder
import com.lanvonex.mobile.teaser.view.ProgramTeaserViewHolder
import com.lanvonex.mobile.teaser.view.SeriesTeaserViewHolder
import com.lanvonex.mobile.content.type.ContentType

class TeaserListAdapter(
    private val collectionTrackingProvider: TrackingProvider
) : BaseCarouselAdapter() {

    override fun onBindViewHolder(
        holder: BaseCollectionViewHolder,
        position: Int
    ) {
        val element = getItem(position)

        // This is set before the typed bind. The holder classes here come from the teaser.view
        // package, not from the grid adapter's same-named ones.
        holder.actionListener = trackingHelper
        // The casts hold only while getItemViewType and onCreateViewHolder map the same model to
        // the same holder. BasicTeaserViewHolder binds the uncast item as the fallback.
        when (holder) {
            is ProgramTeaserViewHolder -> bindProgramTeaser(holder, element as ProgramTeaser)
            is SeriesTeaserViewHolder -> holder.bind(element as SeriesTeaser)
            is BasicTeaserViewHolder -> holder.bind(element)
            is AvodTeaserViewHolder -> holder.bind(element as AvodTeaser)
            is EditorialPageTeaserViewHolder -> holder.bind(element as EditorialPageTeaser)
        }
    }

    override fun getItemViewType(position: Int): Int {
        val element = getItem(position)

        return when (element) {
            is ProgramTeaser -> ContentType.PROGRAM
            is SeriesTeaser -> ContentType.SERIES
            is AvodTeaser -> ContentType.AVOD
            is EditorialPageTeaser -> ContentType.EDITORIAL
            else -> ContentType.DEFAULT
        }.getValue()
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseCollectionViewHolder {
        val contentType = ContentType.fromValue(viewType)

        // Every branch names a ContentType value directly with no else, and none of these holders
        // takes a LayoutSize.
        return when (contentType) {
            ContentType.PROGRAM -> ProgramTeaserViewHolder(
                parent.inflate(R.layout.list_type_teaser_item),
                collectionTrackingProvider,
                liveProgressTimeViewPresenterProvider.get(),
                recordingStatusLiveIconPresenterProvider.get()
            )
            // Series rows alone use their own layout; the other four holders share
            // list_type_teaser_item.
            ContentType.SERIES -> SeriesTeaserViewHolder(
                parent.inflate(R.layout.teaser_series_list_viewholder),
                collectionTrackingProvider
            )
            ContentType.AVOD -> AvodTeaserViewHolder(
                parent.inflate(R.layout.list_type_teaser_item),
                collectionTrackingProvider,
                dateFormatHelper
            )
            ContentType.EDITORIAL -> EditorialPageTeaserViewHolder(
                parent.inflate(R.layout.list_type_teaser_item),
                collectionTrackingProvider
            )
            ContentType.DEFAULT -> BasicTeaserViewHolder(
                parent.inflate(R.layout.list_type_teaser_item),
                collectionTrackingProvider
            )
        }
    }

    private fun bindProgramTeaser(
        viewHolder: ProgramTeaserViewHolder,
        teaser: ProgramTeaser
    ) {
        // This is false when options is null or does not select this recording.
        val isSelected = options?.isSelected(teaser.recordingInfoId) == true
        viewHolder.bind(teaser, isSelected, enabled)
    }
}
