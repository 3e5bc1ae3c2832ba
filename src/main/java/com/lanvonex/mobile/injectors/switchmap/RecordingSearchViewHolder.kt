/*
 * Binds a recording search result into a row with a thumbnail, a title, an optional episode line,
 * a channel logo and a subtitle line. Views are looked up once in the constructor, and bind can
 * run again for another result.
 */
package com.lanvonex.mobile.injectors.switchmap

import android.view.View
import android.widget.TextView
import app.search.result.RecordingSearchResult
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.mnet.player.R

class RecordingSearchViewHolder(view: View) {

    private val thumbnail: SimpleDraweeView = view.findViewById(R.id.list_item_search_thumbnail)!!
    private val title: TextView = view.findViewById(R.id.list_item_search_title)!!
    private val episodeTitle: TextView = view.findViewById(R.id.list_item_search_episode_title)!!
    private val channelLogo: SimpleDraweeView = view.findViewById(R.id.list_item_search_channel_logo)!!
    private val subtitle: TextView = view.findViewById(R.id.list_item_search_results_subtitle)!!

    fun bind(recordingSearchResult: RecordingSearchResult) {
        title.text = recordingSearchResult.title
        // Null and empty subtitles both hide the episode line. Otherwise the line is filled and
        // shown again, which undoes a hide left by an earlier bind.
        if (recordingSearchResult.subtitle.isNullOrEmpty()) {
            episodeTitle.visibility = View.GONE
        } else {
            episodeTitle.text = recordingSearchResult.subtitle
            episodeTitle.visibility = View.VISIBLE
        }

        channelLogo.setImageURI(recordingSearchResult.channelLogoUrl)

        if (recordingSearchResult.imageUrl != null) {
            thumbnail.setImageURI(recordingSearchResult.imageUrl)
        } else {
            // With no image URL, the thumbnail loads the placeholder drawable through its resource
            // URI.
            val placeHolderRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.recording_preview_placeholder).build()
            thumbnail.setImageURI(placeHolderRequest.sourceUri)
        }
        // The subtitle view shows the recording's date, not its subtitle field, which goes to
        // episodeTitle.
        subtitle.text = recordingSearchResult.date
    }
}
