/*
 * Renders an EditorialPageTeaser as a card with a title, an image and a left-to-right tint
 * gradient, and routes taps to the teaser's primary action. init fixes the width and gradient once
 * per holder. Each bind sets the text and image URI and installs a fresh click listener tied to
 * that teaser, replacing the previous one.
 */
package com.lanvonex.mobile.purchase.switchmap

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ViewIds
import app.hub.teaser.model.EditorialPageTeaser
import app.collection.action.BaseCollectionViewHolder
import app.hub.tracking.TrackingProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.core.util.getColorWithAlpha
import com.lanvonex.mobile.hub.carousel2.LayoutSize

class EditorialPageViewHolder(
    parent: View,
    teaserWidth: LayoutSize,
    collectionTrackingProvider: TrackingProvider
) : BaseCollectionViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.titleView)!!
    private val imageView: SimpleDraweeView = itemView.findViewById(ViewIds.imageView)!!

    init {
        // Only MATCH_PARENT changes the width; it writes into layout params that itemView must
        // already have.
        if (teaserWidth === LayoutSize.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }

        val startColor = itemView.context.getColorWithAlpha(R.color.b200g_start, .8f)
        val endColor = itemView.context.getColorWithAlpha(R.color.b200g_end, .2f)

        // The gradient view's background is replaced with a new GradientDrawable running from the
        // .8-alpha start color to the .2-alpha end color.
        itemView.findViewById<View>(ViewIds.gradientView)!!
            .background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor))
    }

    fun bind(editorialPageTeaser: EditorialPageTeaser) {
        titleView.text = editorialPageTeaser.title
        imageView.setImageURI(editorialPageTeaser.description)
        itemView.setOnClickListener(EditorialPageClickListener(editorialPageTeaser, this))
    }

    override fun bind() {
    }

    private class EditorialPageClickListener(
        private val teaser: EditorialPageTeaser,
        private val holder: EditorialPageViewHolder
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // Reads the holder's actionListener at tap time, so a listener set after bind still
            // receives the tap and a null one drops it.
            holder.actionListener?.onCollectionAction(teaser.actionsViewState.primaryAction, holder.trackingObject)
        }
    }

    companion object
}
