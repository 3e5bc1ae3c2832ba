/*
 * Binds a SeriesTeaser into a card with a title, a main image taken from description, a caption
 * logo and a series-recording icon. A tap on the whole item runs the primary action with the
 * tracking object. The width may be stretched to MATCH_PARENT once at construction, and the no-arg
 * bind does nothing.
 */
package com.lanvonex.mobile.purchase.switchmap

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ViewIds
import app.collection.action.BaseCollectionViewHolder
import app.hub.teaser.model.SeriesTeaser
import app.hub.tracking.TrackingProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.mobile.hub.carousel2.LayoutSize

class SeriesTeaserViewHolder(
    parent: View,
    teaserWidth: LayoutSize,
    collectionTrackingProvider: TrackingProvider
) : BaseCollectionViewHolder(parent, collectionTrackingProvider) {

    private val titleView: TextView = itemView.findViewById(ViewIds.itemTitle)!!
    private val imageView: SimpleDraweeView = itemView.findViewById(ViewIds.itemImageView)!!
    private val logoView: SimpleDraweeView = itemView.findViewById(ViewIds.itemLogoDraweeView)!!
    private val recordingStatusIcon: TextView = itemView.findViewById(ViewIds.recordingStatusIcon)!!

    init {
        if (teaserWidth == LayoutSize.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    /**
     * The glyph is set on every bind. INVISIBLE rather than GONE keeps the icon's space in the
     * layout, so recorded and unrecorded series occupy the same room.
     */
    private fun bindRecordingStatus(isRecording: Boolean) {
        recordingStatusIcon.setText(R.string.ic_z_record_series_success)
        recordingStatusIcon.visibility = if (isRecording) View.VISIBLE else View.INVISIBLE
    }

    fun bind(seriesTeaser: SeriesTeaser) {
        titleView.text = seriesTeaser.title
        imageView.setImageURI(seriesTeaser.description)
        logoView.setImageURI(seriesTeaser.caption)
        // Any non-null recording counts as recording, whatever its contents.
        bindRecordingStatus(seriesTeaser.recordingViewStateData.recording != null)
        itemView.setOnClickListener {
            actionListener?.onCollectionAction(
                seriesTeaser.actionsViewState.primaryAction,
                trackingObject
            )
        }
    }

    override fun bind() {
        // not needed
    }
}
