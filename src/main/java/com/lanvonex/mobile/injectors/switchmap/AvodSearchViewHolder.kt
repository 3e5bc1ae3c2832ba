/*
 * Fills one AVOD search result row: the constructor looks up the row's views once, and bind copies
 * a result's title, subtitle and images into them. A missing thumbnail falls back to a
 * placeholder, and a missing provider logo is hidden.
 */
package com.lanvonex.mobile.injectors.switchmap

import android.view.View
import android.widget.TextView
import app.search.result.AvodSearchResult
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.mnet.player.R

class AvodSearchViewHolder(view: View) {

    /**
     * The !! makes construction fail with a NullPointerException if the inflated layout lacks any
     * of these ids.
     */
    private val thumbnail: SimpleDraweeView = view.findViewById(R.id.list_item_search_avod_thumbnail)!!
    private val title: TextView = view.findViewById(R.id.list_item_search_avod_title)!!
    private val subtitle: TextView = view.findViewById(R.id.list_item_search_avod_subtitle)!!
    private val providerLogo: SimpleDraweeView = view.findViewById(R.id.list_item_search_avod_provider_logo)!!

    fun bind(avodSearchResult: AvodSearchResult) {
        title.text = avodSearchResult.title
        subtitle.text = avodSearchResult.subtitle

        if (avodSearchResult.thumbnailUri != null) {
            thumbnail.setImageURI(avodSearchResult.thumbnailUri)
        } else {
            // A null thumbnail URI is replaced by a request built from the placeholder drawable,
            // and its source URI goes through the same setImageURI call.
            val placeHolderRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.recording_preview_placeholder).build()
            thumbnail.setImageURI(placeHolderRequest.sourceUri)
        }

        // Visibility is set in both branches, so rebinding never keeps the previous result's logo
        // state.
        if (avodSearchResult.providerLogoUri != null) {
            providerLogo.setImageURI(avodSearchResult.providerLogoUri)
            providerLogo.visibility = View.VISIBLE
        } else {
            providerLogo.visibility = View.GONE
        }
    }
}
