/*
 * Binds a VodSeriesTeaser onto a recycled collection item view: title, image, a pluralized count
 * line, an optional ribbon and a brand logo. Views are looked up once at construction, and
 * bind(VodSeriesTeaser) fills them and installs a SeriesTeaserClickListener on the whole item.
 */
package com.lanvonex.mobile.purchase.switchmap

import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.mobile.hub.carousel2.LayoutSize
import app.base.ViewIds
import app.collection.action.BaseCollectionViewHolder
import app.hub.teaser.model.VodSeriesTeaser
import app.hub.tracking.TrackingProvider

class SeriesTeaserHolder(
    parent: View,
    teaserWidth: LayoutSize,
    collectionTrackingProvider: TrackingProvider
) : BaseCollectionViewHolder(parent, collectionTrackingProvider) {

    override fun bind() {
    }

    private val brandLogo: SimpleDraweeView = itemView.findViewById(ViewIds.brandLogo)!!
    private val seriesTitle: TextView = itemView.findViewById(ViewIds.seriesTitle)!!
    private val seriesImage: SimpleDraweeView = itemView.findViewById(ViewIds.seriesImage)!!
    private val seasons: TextView = itemView.findViewById(ViewIds.seasons)!!
    private val ribbon: TextView = itemView.findViewById(ViewIds.ribbon)!!

    private fun updateBrandLogo(url: String?) {
        brandLogo.visibility = if (url.isNullOrEmpty()) GONE else VISIBLE
        url?.let { brandLogo.setImageURI(url) }
    }

    private fun updateRibbon(text: String?) {
        ribbon.text = text
        // Blank text hides the ribbon as well as null does, while the logo check treats only null
        // or empty as missing.
        ribbon.visibility = if (text.isNullOrBlank()) GONE else VISIBLE
    }

    init {
        if (teaserWidth == LayoutSize.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    fun bind(vodSeriesTeaser: VodSeriesTeaser) {
        seriesTitle.text = vodSeriesTeaser.title
        seriesImage.setImageURI(vodSeriesTeaser.description)
        // The same count selects the plural form and fills the format argument, so 3 picks the
        // locale's form for three and prints 3.
        seasons.text = itemView.resources.getQuantityString(
            R.plurals.seasons,
            vodSeriesTeaser.episodeNumber,
            vodSeriesTeaser.episodeNumber
        )
        updateRibbon(vodSeriesTeaser.label)
        updateBrandLogo(vodSeriesTeaser.caption)

        // Each bind creates a new listener that holds this teaser, so a recycled holder never
        // fires the previous teaser's action.
        itemView.setOnClickListener(
            SeriesTeaserClickListener(vodSeriesTeaser, this)
        )
    }
}
