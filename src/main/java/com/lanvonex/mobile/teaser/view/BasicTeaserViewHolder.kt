/*
 * Shows a generic TeaserModel as a plain row with a title, a subtitle and a thumbnail. The
 * selection overlay, live progress bar and more-info view are all hidden. bind(teaserModel) starts
 * the thumbnail presenter and the no-argument bind stops it. No click handler is set here.
 */
package com.lanvonex.mobile.teaser.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.base.ViewIds
import app.collection.action.BaseCollectionViewHolder
import app.hub.teaser.model.TeaserModel
import app.hub.tracking.TrackingProvider
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveThumbImageView

class BasicTeaserViewHolder(
    parent: View,
    collectionTrackingProvider: TrackingProvider
) : BaseCollectionViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.itemTitle)
    private val subtitleView: TextView = itemView.findViewById(ViewIds.itemSubtitle)
    private val thumbView: LiveThumbImageView = itemView.findViewById(ViewIds.itemLiveThumbImageView)
    private val overlayView: FrameLayout = itemView.findViewById(ViewIds.selectedOverlay)
    private val liveProgressBarView: LiveProgressBarView = itemView.findViewById(ViewIds.itemLiveProgressBarView)
    private val moreInfoView: TextView = itemView.findViewById(ViewIds.moreInfoTextView)

    override fun bind() {
        thumbView.stopPresenter()
    }

    fun bind(teaserModel: TeaserModel) {
        titleView.text = teaserModel.title
        subtitleView.text = teaserModel.subtitle
        bindThumb(teaserModel)
        overlayView.visibility = View.GONE
        liveProgressBarView.visibility = View.GONE
        // More-info is hidden, so this row offers no secondary action.
        moreInfoView.visibility = View.GONE
    }

    private fun bindThumb(teaserModel: TeaserModel) {
        // The model's description field is used as the image URI, not as text.
        thumbView.liveThumbImageViewPresenter.setDefaultImageUri(teaserModel.description)
        thumbView.startPresenter()
    }
}
