/*
 * Binds a VOD series search result. The poster goes into the portrait or the landscape view
 * depending on its style, the other view is hidden, and the extra line shows the season count as a
 * plural string.
 */
package com.lanvonex.mobile.injectors.switchmap

import android.view.View
import android.widget.TextView
import app.search.result.VodSeriesSearchResult
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.core.model.ImageStyle

class VodSeriesSearchViewHolder(view: View) {

    private val portraitPoster: SimpleDraweeView = view.findViewById(R.id.posterPortrait)!!
    private val landscapePoster: SimpleDraweeView = view.findViewById(R.id.posterLandscape)!!
    private val title: TextView = view.findViewById(R.id.title)!!
    private val description: TextView = view.findViewById(R.id.description)!!
    private val extraInfoText: TextView = view.findViewById(R.id.extraInfoText)!!

    fun bind(vodSeriesSearchResult: VodSeriesSearchResult) {
        title.text = vodSeriesSearchResult.title

        if (vodSeriesSearchResult.posterStyle == ImageStyle.PORTRAIT) {
            portraitPoster.setImageURI(vodSeriesSearchResult.posterUri)
            portraitPoster.visibility = View.VISIBLE
            landscapePoster.visibility = View.GONE
        } else {
            landscapePoster.setImageURI(vodSeriesSearchResult.posterUri)
            landscapePoster.visibility = View.VISIBLE
            portraitPoster.visibility = View.GONE
        }

        description.text = vodSeriesSearchResult.description

        // seasonCount is passed twice: once to pick the plural form and once as the format
        // argument. A count of 3 selects the form for 3 and puts 3 into its format slot.
        extraInfoText.text = extraInfoText.context.resources.getQuantityString(
            R.plurals.seasons,
            vodSeriesSearchResult.seasonCount,
            vodSeriesSearchResult.seasonCount
        )
    }
}
