/*
 * Binds an EditorialPageTeaser's title, image and optional footer. A tap anywhere on the item
 * sends its primary action to the listener the adapter assigned.
 */
package com.lanvonex.mobile.marquee2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ViewIds
import app.hub.teaser.model.EditorialPageTeaser
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.core.util.Tracking.TrackingObject

internal class EditorialTeaserViewHolder(parent: ViewGroup) : BaseTeaserViewHolder(parent, R.layout.marquee_editorial_item_view_holder) {
    private val titleView: TextView = itemView.findViewById(ViewIds.title)
    private val subtitleView: TextView = itemView.findViewById(ViewIds.subtitle)
    private val imageView: SimpleDraweeView = itemView.findViewById(ViewIds.image)

    fun bind(editorialPageTeaser: EditorialPageTeaser) {
        titleView.text = editorialPageTeaser.title
        imageView.setImageURI(editorialPageTeaser.description)
        subtitleView.text = editorialPageTeaser.footer

        subtitleView.visibility = if (editorialPageTeaser.footer == null) View.GONE else View.VISIBLE
        // The listener is set on each bind so it refers to the current teaser. A null
        // clickListener, as after recycling, makes the tap a no-op.
        itemView.setOnClickListener {
            clickListener?.onCollectionAction(editorialPageTeaser.actionsViewState.primaryAction, TrackingObject(""))
        }
    }

    override fun unbind() {}
}
