/*
 * Binds a show search result into a row that adds a lock marker and a combined status line to the
 * recording layout. bind chooses the status text first, then fills the images and visibility. It
 * writes the status line last, from the chosen status and the channel title.
 */
package com.lanvonex.mobile.injectors.switchmap

import android.annotation.SuppressLint
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import app.search.result.ShowSearchResult
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.mnet.player.R

class ShowSearchViewHolder(view: View) {

    /**
     * Only used for its context, to load the airing-now string.
     */
    private val root: View = view.findViewById<RelativeLayout>(R.id.list_item_search_root)!!
    private val thumbnail: SimpleDraweeView = view.findViewById(R.id.list_item_search_thumbnail)!!
    private val title: TextView = view.findViewById(R.id.list_item_search_title)!!
    private val episodeTitle: TextView = view.findViewById(R.id.list_item_search_episode_title)!!
    private val channelLogo: SimpleDraweeView = view.findViewById(R.id.list_item_search_channel_logo)!!
    private val subtitle: TextView = view.findViewById(R.id.list_item_search_results_subtitle)!!
    private val lockIcon: ImageView = view.findViewById(R.id.list_item_channel_lock)!!

    /**
     * The lint suppression covers the concatenated text written to the subtitle at the end of
     * bind.
     */
    @SuppressLint("SetTextI18n")
    fun bind(showSearchResult: ShowSearchResult) {
        title.text = showSearchResult.title
        if (showSearchResult.subtitle.isNullOrEmpty()) {
            episodeTitle.visibility = View.GONE
        } else {
            episodeTitle.text = showSearchResult.subtitle
            episodeTitle.visibility = View.VISIBLE
        }
        val status = if (showSearchResult.runsNow) {
            root.context.getString(R.string.show_status_airing_now)
        } else {
            showSearchResult.date
        }

        channelLogo.setImageURI(showSearchResult.channelLogoUri)

        lockIcon.apply {
            visibility = if (showSearchResult.isAvailable) View.GONE else View.VISIBLE
        }

        if (showSearchResult.imageUrl != null) {
            thumbnail.setImageURI(showSearchResult.imageUrl)
        } else {
            val placeHolderRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.recording_preview_placeholder).build()
            thumbnail.setImageURI(placeHolderRequest.sourceUri)
        }

        // Example: with channel title "News 1" and runsNow true, this gives the airing-now string,
        // a spaced dash, then "News 1". With runsNow false, the date takes the status place.
        subtitle.text = "$status - ${showSearchResult.channelTitle}"
    }
}
