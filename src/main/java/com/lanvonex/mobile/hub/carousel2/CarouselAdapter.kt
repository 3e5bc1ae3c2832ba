/*
 * Lays out a carousel of teasers in four steps: map each TeaserModel subtype to a ViewType code,
 * inflate the matching holder and layout for that code, cast the item to the subtype that holder
 * expects, and bind it. getItemViewType and onCreateViewHolder must agree through ViewType.value
 * and fromValue, because onBindViewHolder relies on that pairing for its casts. The listener set
 * through setTrackingHelper is attached on every bind and cleared on recycle. Lists are diffed
 * with the callback from BaseCarouselAdapter, although this class extends ListAdapter directly.
 */
package com.lanvonex.mobile.hub.carousel2

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialCollectionTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.ProviderTeaser
import app.hub.teaser.model.SeriesTeaser
import app.hub.teaser.model.TeaserModel
import app.hub.teaser.model.VodMovieTeaser
import app.hub.teaser.model.VodSeriesTeaser
import app.collection.action.BaseCollectionViewHolder
import app.collection.action.CollectionActionListener
import app.hub.tracking.TrackingProvider
import com.mnet.player.R
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.util.Logger
import com.lanvonex.core.util.inflate
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.RecordingPresenter
import com.lanvonex.mobile.purchase.switchmap.AvodTeaserViewHolder
import com.lanvonex.mobile.purchase.switchmap.ContentTeaserViewHolder
import com.lanvonex.mobile.purchase.switchmap.EditorialCollectionViewHolder
import com.lanvonex.mobile.purchase.switchmap.EditorialPageViewHolder
import com.lanvonex.mobile.purchase.switchmap.LiveProgramTeaserViewHolder
import com.lanvonex.mobile.purchase.switchmap.MovieTeaserHolder
import com.lanvonex.mobile.purchase.switchmap.ProviderTeaserViewHolder
import com.lanvonex.mobile.purchase.switchmap.SeriesTeaserHolder
import com.lanvonex.mobile.purchase.switchmap.SeriesTeaserViewHolder
import javax.inject.Provider

class CarouselAdapter(
    private val collectionTrackingProvider: TrackingProvider,
    private val liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>,
    private val recordingStatusLiveIconPresenterProvider: Provider<RecordingPresenter>,
    private val dateFormatHelper: ProgramTimeFormatter
) : ListAdapter<TeaserModel, BaseCollectionViewHolder>(
    BaseCarouselAdapter.Companion.DIFF_CALLBACK
) {
    /**
     * Handed to each holder in onBindViewHolder; while it is null, holders are bound without a
     * listener.
     */
    private var trackingHelper: CollectionActionListener? = null

    /**
     * The first matching is-check wins, so a teaser that passed more than one check would get the
     * earlier type. Any subtype not listed falls to DEFAULT; for example, an item of another
     * TeaserModel class yields 8.
     */
    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        val type: ViewType
        type = when (item) {
            is ProgramTeaser -> {
                ViewType.PROGRAM
            }
            is AvodTeaser -> {
                ViewType.AVOD
            }
            is ProviderTeaser -> {
                ViewType.PROVIDER
            }
            is EditorialPageTeaser -> {
                ViewType.EDITORIAL_PAGE
            }
            is EditorialCollectionTeaser -> {
                ViewType.EDITORIAL_COLLECTION
            }
            is SeriesTeaser -> {
                ViewType.SERIES
            }
            is VodMovieTeaser -> {
                ViewType.VOD_MOVIE
            }
            is VodSeriesTeaser -> {
                ViewType.VOD_SERIES
            }
            else -> ViewType.DEFAULT
        }
        return type.value
    }

    /**
     * RecyclerView consults this only when stable ids are enabled; the id is the same hashKey that
     * the diff callback compares.
     */
    override fun getItemId(position: Int): Long {
        return getItem(position).hashKey
    }

    override fun onBindViewHolder(teaserViewHolder: BaseCollectionViewHolder, position: Int) {
        Logger.info("CarouselAdapter", "onBindViewHolder")
        val item = getItem(position)
        // The listener is set before binding and on every bind, so a listener changed through
        // setTrackingHelper reaches a holder only once that holder is bound again.
        teaserViewHolder.actionListener = trackingHelper
        // Each cast below assumes onCreateViewHolder built this holder for the item's own view
        // type; a mismatch throws ClassCastException. ContentTeaserViewHolder takes the item
        // uncast because it serves DEFAULT.
        when (teaserViewHolder) {
            is LiveProgramTeaserViewHolder -> {
                teaserViewHolder.bind(item as ProgramTeaser)
            }
            is AvodTeaserViewHolder -> {
                item as AvodTeaser
                teaserViewHolder.bind(item)
            }
            is ProviderTeaserViewHolder -> {
                item as ProviderTeaser
                teaserViewHolder.bind(item)
            }
            is EditorialPageViewHolder -> {
                item as EditorialPageTeaser
                teaserViewHolder.bind(item)
            }
            is EditorialCollectionViewHolder -> {
                item as EditorialCollectionTeaser
                teaserViewHolder.bind(item)
            }
            is SeriesTeaserViewHolder -> {
                item as SeriesTeaser
                teaserViewHolder.bind(item)
            }
            is MovieTeaserHolder -> {
                item as VodMovieTeaser
                teaserViewHolder.bind(item)
            }
            is SeriesTeaserHolder -> {
                item as VodSeriesTeaser
                teaserViewHolder.bind(item)
            }
            is ContentTeaserViewHolder -> {
                teaserViewHolder.bind(item)
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseCollectionViewHolder {
        Logger.info("CarouselAdapter", "onCreateViewHolder $viewType")
        val holder: BaseCollectionViewHolder
        when (ViewType.fromValue(viewType)) {
            ViewType.PROGRAM -> {
                // Calls get() on both providers for each new holder, so whether holders share a
                // presenter depends on how those providers are bound.
                holder = LiveProgramTeaserViewHolder(parent.inflate(R.layout.teaser_viewholder), LayoutSize.DEFAULT, collectionTrackingProvider, liveProgressTimeViewPresenterProvider.get(), recordingStatusLiveIconPresenterProvider.get())
            }
            ViewType.AVOD -> {
                holder = AvodTeaserViewHolder(
                    parent.inflate(
                        R.layout.teaser_avod_viewholder
                    ), LayoutSize.DEFAULT, collectionTrackingProvider, dateFormatHelper
                )
            }
            ViewType.PROVIDER -> {
                holder = ProviderTeaserViewHolder(parent.inflate(R.layout.view_carrousel_provider_item), collectionTrackingProvider)
            }
            ViewType.EDITORIAL_PAGE -> {
                holder = EditorialPageViewHolder(parent.inflate(R.layout.teaser_editorial_viewholder), LayoutSize.DEFAULT, collectionTrackingProvider)
            }
            ViewType.EDITORIAL_COLLECTION -> {
                // Editorial collections reuse the editorial page layout but bind through a
                // different holder class.
                holder = EditorialCollectionViewHolder(parent.inflate(R.layout.teaser_editorial_viewholder), LayoutSize.DEFAULT, collectionTrackingProvider)
            }
            ViewType.SERIES -> {
                holder = SeriesTeaserViewHolder(parent.inflate(R.layout.teaser_series_grid_viewholder), LayoutSize.DEFAULT, collectionTrackingProvider)
            }
            ViewType.VOD_MOVIE -> {
                holder = MovieTeaserHolder(parent.inflate(R.layout.teaser_vod_movie_viewholder), LayoutSize.DEFAULT, collectionTrackingProvider)
            }
            ViewType.VOD_SERIES -> {
                holder = SeriesTeaserHolder(parent.inflate(R.layout.teaser_vod_series_viewholder), LayoutSize.DEFAULT, collectionTrackingProvider)
            }
            else -> {
                // DEFAULT and any code that fromValue does not recognise end here, using the
                // generic teaser layout.
                holder = ContentTeaserViewHolder(parent.inflate(R.layout.teaser_viewholder), LayoutSize.DEFAULT, collectionTrackingProvider)
            }
        }
        return holder
    }

    /**
     * Mirrors BaseCarouselAdapter.onViewRecycled: the no-argument bind runs first, then the
     * listener is dropped so a pooled holder keeps no reference to it.
     */
    override fun onViewRecycled(holder: BaseCollectionViewHolder) {
        super.onViewRecycled(holder)
        holder.bind()
        holder.actionListener = null
    }

    /**
     * These numbers are the view-type codes RecyclerView passes back to onCreateViewHolder, so
     * they must stay unique and match fromValue. Declaration order does not matter:
     * EDITORIAL_COLLECTION is declared after VOD_SERIES yet carries 7.
     */
    enum class ViewType(val value: Int) {
        PROGRAM(0),
        AVOD(1),
        PROVIDER(2),
        EDITORIAL_PAGE(3),
        SERIES(4),
        VOD_MOVIE(5),
        VOD_SERIES(6),
        EDITORIAL_COLLECTION(7),
        DEFAULT(8);

        companion object {
            /**
             * Maps a code back by explicit cases, not by ordinal. For example, 7 gives
             * EDITORIAL_COLLECTION, while an unknown code such as -1 or 9 gives DEFAULT instead of
             * throwing.
             */
            fun fromValue(value: Int): ViewType {
                return when (value) {
                    0 -> PROGRAM
                    1 -> AVOD
                    2 -> PROVIDER
                    3 -> EDITORIAL_PAGE
                    4 -> SERIES
                    5 -> VOD_MOVIE
                    6 -> VOD_SERIES
                    7 -> EDITORIAL_COLLECTION
                    else -> DEFAULT
                }
            }
        }
    }

    /**
     * Stores the listener without notifying, so holders already on screen keep the old one until
     * RecyclerView rebinds them.
     */
    fun setTrackingHelper(trackingHelper: CollectionActionListener?) {
        this.trackingHelper = trackingHelper
    }
}
