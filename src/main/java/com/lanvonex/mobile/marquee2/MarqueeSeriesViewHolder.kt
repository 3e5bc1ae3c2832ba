/*
 * Binds a VodSeriesTeaser to a marquee series card: title, poster from description, a pluralised
 * seasons count, an optional ribbon and brand logo, and a card tap handled by
 * SeriesItemClickListener. unbind has nothing to release because bind starts no presenters.
 */
package com.lanvonex.mobile.marquee2

import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import app.base.ViewIds
import app.hub.teaser.model.VodSeriesTeaser
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R

class MarqueeSeriesViewHolder(parent: ViewGroup) : BaseTeaserViewHolder(
    parent,
    R.layout.marquee_vod_series_item_viewholder
) {

    private val brandLogoView = itemView.findViewById<SimpleDraweeView>(ViewIds.brandLogo)
    private val titleView = itemView.findViewById<TextView>(ViewIds.seriesTitle)
    private val posterView = itemView.findViewById<SimpleDraweeView>(ViewIds.seriesImage)
    private val seasonsView = itemView.findViewById<TextView>(ViewIds.seasons)
    private val ribbonView = itemView.findViewById<TextView>(ViewIds.ribbon)

    override fun unbind() {
    }

    fun bind(vodSeriesTeaser: VodSeriesTeaser) {
        titleView.text = vodSeriesTeaser.title
        posterView.setImageURI(vodSeriesTeaser.description)
        // episodeNumber both selects the plural form and fills in the number; in English, 1 picks
        // the singular string and 3 picks the plural one with 3 inserted.
        seasonsView.text = itemView.resources.getQuantityString(
            R.plurals.seasons,
            vodSeriesTeaser.episodeNumber,
            vodSeriesTeaser.episodeNumber
        )
        setRibbon(vodSeriesTeaser.label)
        setBrandLogo(vodSeriesTeaser.caption)

        itemView.setOnClickListener(
            SeriesItemClickListener(
                vodSeriesTeaser,
                this
            )
        )
    }

    private fun setBrandLogo(brandUrl: String?) {
        // The logo hides for null or empty URLs, but a non-null empty URL is still passed to
        // setImageURI.
        brandLogoView.isVisible = brandUrl.isNullOrEmpty().not()
        brandUrl?.let { brandLogoView.setImageURI(it) }
    }

    private fun setRibbon(label: String?) {
        ribbonView.apply {
            // Unlike the logo, a label of only spaces also hides the ribbon; the text is set in
            // every case.
            val showRibbon = label.isNullOrBlank().not()
            text = label
            isVisible = showRibbon
        }
    }
}
