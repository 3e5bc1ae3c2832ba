/*
 * Fallback holder for teasers without a dedicated layout. It shows the title, image and optional
 * footer and registers no click listeners.
 */
package com.lanvonex.mobile.marquee2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ViewIds
import app.hub.teaser.model.TeaserModel
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R

internal class DefaultTeaserViewHolder(parent: ViewGroup) : BaseTeaserViewHolder(parent, R.layout.marquee_default_view_holder) {
    private val titleView: TextView = itemView.findViewById(ViewIds.title)
    private val subtitleView: TextView = itemView.findViewById(ViewIds.subtitle)
    private val imageView: SimpleDraweeView = itemView.findViewById(ViewIds.image)

    fun bind(teaserModel: TeaserModel) {
        titleView.text = teaserModel.title
        imageView.setImageURI(teaserModel.description)

        subtitleView.text = teaserModel.footer
        // The subtitle is hidden when the footer is null and shown otherwise. Setting it both ways
        // keeps a reused view from carrying over the last teaser's state.
        subtitleView.visibility = if (teaserModel.footer == null) View.GONE else View.VISIBLE
    }

    override fun unbind() {}
}
