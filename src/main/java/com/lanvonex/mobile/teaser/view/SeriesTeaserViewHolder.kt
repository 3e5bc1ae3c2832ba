/*
 * Binds a SeriesTeaser with a title, a main image taken from the description, a logo taken from
 * the caption, and a recording icon. A row click forwards the primary action with the tracking
 * object. Images are set directly on the drawee views, so the no-argument bind has no presenter to
 * stop.
 */
package com.lanvonex.mobile.teaser.view

import android.view.View
import android.widget.TextView
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import app.base.ViewIds
import app.collection.action.BaseCollectionViewHolder
import app.hub.teaser.model.SeriesTeaser
import app.hub.tracking.TrackingProvider

class SeriesTeaserViewHolder(parent: View, collectionTrackingProvider: TrackingProvider) : BaseCollectionViewHolder(parent, collectionTrackingProvider) {

    private val titleView = itemView.findViewById<TextView>(ViewIds.itemTitle)
    private val imageView = itemView.findViewById<SimpleDraweeView>(ViewIds.itemImageView)
    private val logoView = itemView.findViewById<SimpleDraweeView>(ViewIds.itemLogoDraweeView)
    private val recordingStatusView = itemView.findViewById<TextView>(ViewIds.recordingStatusIcon)

    override fun bind() {
        // Nothing to release
    }

    fun bind(seriesTeaser: SeriesTeaser) {
        titleView.text = seriesTeaser.title
        imageView.setImageURI(seriesTeaser.description)
        logoView.setImageURI(seriesTeaser.caption)
        updateRecordingStatus(seriesTeaser.recordingViewStateData.isRecording)
        itemView.setOnClickListener {
            actionListener?.onCollectionAction(seriesTeaser.actionsViewState.primaryAction, trackingObject)
        }
    }

    /**
     * The icon text is set on every call and only its visibility varies. INVISIBLE keeps the
     * icon's layout space, so the row does not shift when the recording state changes.
     */
    private fun updateRecordingStatus(isRecording: Boolean) {
        recordingStatusView.setText(R.string.ic_z_record_series_success)
        recordingStatusView.visibility = if (isRecording) View.VISIBLE else View.INVISIBLE
    }
}
