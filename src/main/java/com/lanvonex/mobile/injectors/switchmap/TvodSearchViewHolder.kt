/*
 * Binds a TVOD search result: title, extra text, a poster with its own placeholder, and a category
 * and star rating that are hidden when absent. Each optional view gets its visibility set both
 * ways, so a reused row does not carry over state from the previous result.
 */
package com.lanvonex.mobile.injectors.switchmap

import android.view.View
import android.widget.RatingBar
import android.widget.TextView
import app.search.result.TvodSearchResult
import com.facebook.drawee.view.SimpleDraweeView
import com.facebook.imagepipeline.request.ImageRequestBuilder
import com.mnet.player.R

class TvodSearchViewHolder(view: View) {

    private val thumbnail: SimpleDraweeView = view.findViewById(R.id.list_item_search_tvod_thumbnail)!!
    private val category: TextView = view.findViewById(R.id.list_item_search_tvod_category)!!
    private val title: TextView = view.findViewById(R.id.list_item_search_tvod_title)!!
    private val extraInfo: TextView = view.findViewById(R.id.list_item_search_tvod_extra_info)!!
    private val rating: RatingBar = view.findViewById(R.id.list_item_search_tvod_rating_stars)!!

    fun bind(tvodSearchResult: TvodSearchResult) {
        title.text = tvodSearchResult.title
        extraInfo.text = tvodSearchResult.extra

        if (tvodSearchResult.posterUri != null) {
            thumbnail.setImageURI(tvodSearchResult.posterUri)
        } else {
            // Unlike the other rows, this one falls back to the TVOD placeholder drawable.
            val placeHolderRequest = ImageRequestBuilder.newBuilderWithResourceId(R.drawable.tvod_preview_placeholder).build()
            thumbnail.setImageURI(placeHolderRequest.sourceUri)
        }

        if (tvodSearchResult.category != null) {
            category.text = tvodSearchResult.category
            category.visibility = View.VISIBLE
        } else {
            category.visibility = View.GONE
        }

        // Copying the rating into a local lets the null check smart-cast it, since
        // RatingBar.rating needs a non-null Float.
        val ratingValue = tvodSearchResult.rating
        if (ratingValue != null) {
            rating.rating = ratingValue
            rating.visibility = View.VISIBLE
        } else {
            rating.visibility = View.GONE
        }
    }
}
