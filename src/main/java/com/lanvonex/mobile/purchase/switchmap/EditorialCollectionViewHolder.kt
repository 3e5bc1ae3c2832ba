/*
 * Shows an EditorialCollectionTeaser as a titled image card with a fixed left-to-right tint
 * gradient, and sends taps to the teaser's primary action. The width and gradient are set once in
 * init because they do not depend on the teaser. bind then fills the title and image and replaces
 * the click listener with one that holds the current teaser.
 */
package com.lanvonex.mobile.purchase.switchmap

import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ViewIds
import app.hub.teaser.model.EditorialCollectionTeaser
import app.collection.action.BaseCollectionViewHolder
import app.hub.tracking.TrackingProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.core.util.getColorWithAlpha
import com.lanvonex.mobile.hub.carousel2.LayoutSize

class EditorialCollectionViewHolder(
    parent: View,
    teaserWidth: LayoutSize,
    collectionTrackingProvider: TrackingProvider
) : BaseCollectionViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.titleView)!!
    private val imageView: SimpleDraweeView = itemView.findViewById(ViewIds.imageView)!!

    init {
        if (teaserWidth === LayoutSize.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
        // The start color gets alpha factor .8 on the left, and the end color gets .2 on the
        // right.
        val startColor = itemView.context.getColorWithAlpha(R.color.b200g_start, .8f)
        val endColor = itemView.context.getColorWithAlpha(R.color.b200g_end, .2f)

        itemView.findViewById<View>(ViewIds.gradientView)!!
            .background = GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, intArrayOf(startColor, endColor))
    }

    fun bind(editorialCollectionTeaser: EditorialCollectionTeaser) {
        titleView.text = editorialCollectionTeaser.title
        imageView.setImageURI(editorialCollectionTeaser.description)
        itemView.setOnClickListener(EditorialCollectionClickListener(editorialCollectionTeaser, this))
    }

    /**
     * Does nothing for this holder; all content is set by the typed bind.
     */
    override fun bind() {
    }

    private class EditorialCollectionClickListener(
        private val teaser: EditorialCollectionTeaser,
        private val holder: EditorialCollectionViewHolder
    ) : View.OnClickListener {

        override fun onClick(view: View) {
            // actionListener and trackingObject are read from the holder when the tap happens, so
            // a null listener drops the tap.
            holder.actionListener?.onCollectionAction(teaser.actionsViewState.primaryAction, holder.trackingObject)
        }
    }

    companion object
}
