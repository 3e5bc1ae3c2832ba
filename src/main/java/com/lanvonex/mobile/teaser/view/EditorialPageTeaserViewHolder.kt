/*
 * Binds an EditorialPageTeaser into a collection row with a title, a subtitle and a thumbnail
 * whose URI comes from the description. A row click forwards the teaser's primary action together
 * with the tracking object. The more-info view is made visible on each bind and passes the whole
 * teaser to onEditorialPageTeaserSelected. The no-argument bind stops the thumbnail presenter that
 * bindThumb starts.
 */
package com.lanvonex.mobile.teaser.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.base.ViewIds
import app.collection.action.BaseCollectionViewHolder
import app.hub.teaser.model.EditorialPageTeaser
import app.hub.tracking.TrackingProvider
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveThumbImageView

class EditorialPageTeaserViewHolder(parent: View, collectionTrackingProvider: TrackingProvider) : BaseCollectionViewHolder(parent, collectionTrackingProvider) {

    private val titleView = itemView.findViewById<TextView>(ViewIds.itemTitle)
    private val subtitleView = itemView.findViewById<TextView>(ViewIds.itemSubtitle)
    private val thumbView = itemView.findViewById<LiveThumbImageView>(ViewIds.itemLiveThumbImageView)
    private val overlayView = itemView.findViewById<FrameLayout>(ViewIds.selectedOverlay)
    private val liveProgressBarView = itemView.findViewById<LiveProgressBarView>(ViewIds.itemLiveProgressBarView)
    private val moreInfoView = itemView.findViewById<TextView>(ViewIds.moreInfoTextView)

    override fun bind() {
        thumbView.stopPresenter()
    }

    fun bind(editorialPageTeaser: EditorialPageTeaser) {
        titleView.text = editorialPageTeaser.title
        subtitleView.text = editorialPageTeaser.subtitle
        bindThumb(editorialPageTeaser)
        overlayView.visibility = View.GONE
        liveProgressBarView.visibility = View.GONE
        // Both click lambdas capture this teaser and read actionListener only when tapped, so a
        // null listener makes the tap do nothing.
        itemView.setOnClickListener {
            actionListener?.onCollectionAction(editorialPageTeaser.actionsViewState.primaryAction, trackingObject)
        }

        moreInfoView.visibility = View.VISIBLE
        moreInfoView.setOnClickListener {
            actionListener?.onEditorialPageTeaserSelected(editorialPageTeaser)
        }
    }

    private fun bindThumb(editorialPageTeaser: EditorialPageTeaser) {
        // The description is passed as the default image URI before the presenter is started.
        thumbView.liveThumbImageViewPresenter.setDefaultImageUri(editorialPageTeaser.description)
        thumbView.startPresenter()
    }
}
