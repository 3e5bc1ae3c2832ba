/*
 * Feeds a list of teasers into a RecyclerView, with one holder class per teaser type.
 * getItemViewType maps a teaser's class to a TeaserViewType ordinal, and onCreateViewHolder turns
 * that ordinal back into a holder. onBindViewHolder then casts the teaser to the type its holder
 * expects, so all three mappings must stay in step. The shared click listener is handed to each
 * holder on bind and removed on recycle.
 */
package com.lanvonex.mobile.marquee2

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.collection.action.CollectionActionListener
import app.hub.teaser.model.AvodTeaser
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.teaser.model.ProgramTeaser
import app.hub.teaser.model.TeaserModel
import app.hub.teaser.model.VodMovieTeaser
import app.hub.teaser.model.VodSeriesTeaser
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.RecordingPresenter
import javax.inject.Provider

class MarqueeAdapter(private val dateFormatHelper: ProgramTimeFormatter,
                     private val liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>,
                     private val recordingStatusLiveIconPresenterProvider: Provider<RecordingPresenter>) : RecyclerView.Adapter<BaseTeaserViewHolder>() {
    /**
     * The list is held by reference as given, and setTeasers is the only place that writes it.
     */
    private var teasers: List<TeaserModel> = emptyList()

    var clickListener: CollectionActionListener? = null

    fun setTeasers(teasers: List<TeaserModel>) {
        this.teasers = teasers
        // Every item is rebound because no diff is computed between the old and new lists.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        return teasers.size
    }

    override fun getItemViewType(position: Int): Int {
        // The first matching branch wins, and any unlisted teaser type falls back to DEFAULT. For
        // example, an EditorialPageTeaser yields EDITORIAL, whose ordinal is 2.
        return when (val teaser = teasers[position]) {
            is ProgramTeaser -> TeaserViewType.PROGRAM_INFO
            is AvodTeaser -> TeaserViewType.AVOD
            is EditorialPageTeaser -> TeaserViewType.EDITORIAL
            is VodMovieTeaser -> TeaserViewType.VOD_MOVIE
            is VodSeriesTeaser -> TeaserViewType.VOD_SERIES
            else -> TeaserViewType.DEFAULT
        }.ordinal
    }

    override fun onBindViewHolder(holder: BaseTeaserViewHolder, position: Int) {
        val teaser = teasers[position]
        holder.clickListener = clickListener
        // If the holder and the teaser type disagree, the cast throws ClassCastException, so a new
        // teaser type needs an entry in all three mappings.
        when (holder) {
            is MarqueeProgramViewHolder -> holder.bind(teaser as ProgramTeaser)
            is AvodTeaserViewHolder -> holder.bind(teaser as AvodTeaser)
            is EditorialTeaserViewHolder -> holder.bind(teaser as EditorialPageTeaser)
            is MarqueeVodViewHolder -> holder.bind(teaser as VodMovieTeaser)
            is MarqueeSeriesViewHolder -> holder.bind(teaser as VodSeriesTeaser)
            is DefaultTeaserViewHolder -> holder.bind(teaser)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseTeaserViewHolder {
        return when (TeaserViewType.values()[viewType]) {
            TeaserViewType.AVOD -> AvodTeaserViewHolder(parent, dateFormatHelper)
            // Each program holder receives presenters fetched from the providers when the holder
            // is created.
            TeaserViewType.PROGRAM_INFO -> MarqueeProgramViewHolder(parent, liveProgressTimeViewPresenterProvider.get(), recordingStatusLiveIconPresenterProvider.get())
            TeaserViewType.EDITORIAL -> EditorialTeaserViewHolder(parent)
            TeaserViewType.VOD_MOVIE -> MarqueeVodViewHolder(parent)
            TeaserViewType.VOD_SERIES -> MarqueeSeriesViewHolder(parent)
            TeaserViewType.DEFAULT -> {
                DefaultTeaserViewHolder(parent)
            }
        }
    }

    override fun onViewRecycled(holder: BaseTeaserViewHolder) {
        super.onViewRecycled(holder)
        // Clearing the listener stops a pooled holder from forwarding taps after it leaves the
        // screen.
        holder.unbind()
        holder.clickListener = null
    }
}
