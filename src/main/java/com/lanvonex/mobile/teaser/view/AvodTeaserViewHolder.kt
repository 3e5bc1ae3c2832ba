/*
 * Fills one collection row from an AvodTeaser: text, a duration in minutes, and a thumbnail driven
 * by its presenter. It has two click targets: the row sends the primary action, and the more-info
 * view sends a pending action. Views are looked up once at construction and reused for every bind.
 * The no-argument bind stops the thumbnail presenter that bind(avodTeaser) starts.
 */
package com.lanvonex.mobile.teaser.view

import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import app.base.ViewIds
import app.collection.action.BaseCollectionViewHolder
import app.hub.teaser.model.AvodTeaser
import app.hub.tracking.TrackingProvider
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.views.live.LiveProgressBarView
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.LiveThumbImageView

class AvodTeaserViewHolder(
    parent: View,
    collectionTrackingProvider: TrackingProvider,
    private val dateFormatHelper: ProgramTimeFormatter
) : BaseCollectionViewHolder(parent, collectionTrackingProvider) {

    private val titleView = itemView.findViewById<TextView>(ViewIds.itemTitle)
    private val subtitleView = itemView.findViewById<TextView>(ViewIds.itemSubtitle)
    private val durationView = itemView.findViewById<LiveProgressTimeTextView>(ViewIds.itemLiveProgressTimeTextView)
    private val moreInfoView = itemView.findViewById<TextView>(ViewIds.moreInfoTextView)
    private val selectedOverlay = itemView.findViewById<FrameLayout>(ViewIds.selectedOverlay)
    private val liveProgressBarView = itemView.findViewById<LiveProgressBarView>(ViewIds.itemLiveProgressBarView)
    private val thumbView = itemView.findViewById<LiveThumbImageView>(ViewIds.itemLiveThumbImageView)

    override fun bind() {
        thumbView.stopPresenter()
    }

    fun bind(avodTeaser: AvodTeaser) {
        titleView.text = avodTeaser.title
        subtitleView.text = avodTeaser.subtitle
        // Seconds become minutes before formatting; for example, 5400 s passes 90 to
        // formatMinutes.
        durationView.text = (avodTeaser.avodVideo.durationInSec / 60).let { dateFormatHelper.formatMinutes(it) }
        itemView.setOnClickListener {
            // actionListener is read when the row is clicked, not when it is bound, so a listener
            // set later still gets the click and a null one drops it.
            actionListener?.onCollectionAction(avodTeaser.actionsViewState.primaryAction, trackingObject)
        }
        bindMoreInfo(avodTeaser)
        bindThumb(avodTeaser)
        selectedOverlay.visibility = View.GONE
        liveProgressBarView.visibility = View.GONE
    }

    private fun bindThumb(avodTeaser: AvodTeaser) {
        // The default image is set before startPresenter, so the presenter starts with this
        // teaser's URI.
        thumbView.liveThumbImageViewPresenter.setDefaultImageUri(avodTeaser.imageUrl)
        thumbView.startPresenter()
    }

    private fun bindMoreInfo(avodTeaser: AvodTeaser) {
        moreInfoView.visibility = View.VISIBLE
        moreInfoView.setOnClickListener {
            actionListener?.onPendingAction(avodTeaser)
        }
    }
}
