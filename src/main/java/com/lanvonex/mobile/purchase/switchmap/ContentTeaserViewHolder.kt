/*
 * Binds a TeaserModel into a card: title, subtitle, a logo loaded from caption, a background
 * resource taken from count, and a live thumbnail whose image URI comes from description. Views
 * are looked up once and reused across binds, and no click listeners are set here. bindLiveThumb
 * starts the thumbnail presenter on each bind, and the inherited no-argument bind stops it.
 */
package com.lanvonex.mobile.purchase.switchmap

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ViewIds
import app.hub.teaser.model.TeaserModel
import app.collection.action.BaseCollectionViewHolder
import app.hub.tracking.TrackingProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.views.live.LiveThumbImageView
import com.lanvonex.mobile.hub.carousel2.LayoutSize

class ContentTeaserViewHolder(
    parent: View,
    teaserWidth: LayoutSize,
    collectionTrackingProvider: TrackingProvider
) : BaseCollectionViewHolder(parent, collectionTrackingProvider) {

    /**
     * The !! lookups throw when the inflated layout lacks one of these ids.
     */
    private val titleView: TextView = itemView.findViewById(ViewIds.itemTitle)!!
    private val subtitleView: TextView = itemView.findViewById(ViewIds.itemSubtitle)!!
    private val lowerCardContainer: ViewGroup =
        itemView.findViewById<ConstraintLayout>(ViewIds.itemLowerCardContainer)!!
    private val liveThumbView: LiveThumbImageView =
        itemView.findViewById(ViewIds.itemLiveThumbImageView)!!
    private val logoView: SimpleDraweeView = itemView.findViewById(ViewIds.itemLogoDraweeView)!!

    init {
        // MATCH_PARENT widens the card to its parent; any other size keeps the layout's own width.
        if (teaserWidth === LayoutSize.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }
    fun bind(teaserModel: TeaserModel) {
        titleView.text = teaserModel.title
        subtitleView.text = teaserModel.subtitle
        logoView.setImageURI(teaserModel.caption)

        bindBackground(teaserModel)
        bindLiveThumb(teaserModel)
    }


    private fun bindBackground(teaserModel: TeaserModel) {
        // A null count leaves the background from the previous bind in place.
        teaserModel.count?.let {
            lowerCardContainer.setBackgroundResource(it)
        }
    }

    private fun bindLiveThumb(teaserModel: TeaserModel) {
        liveThumbView.liveThumbImageViewPresenter.setLiveImageUri(teaserModel.description)
        liveThumbView.startPresenter()
    }

    override fun bind() {
        liveThumbView.stopPresenter()
    }
}
