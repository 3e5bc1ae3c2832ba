/*
 * Binds a ProviderTeaser into a card that shows its logoInfo as the label and the caption image
 * twice, plain as the logo and blurred as the background. Tapping the card container, not the
 * whole item, runs the primary action with this holder's tracking object. The no-arg bind does
 * nothing.
 */
package com.lanvonex.mobile.purchase.switchmap

import android.view.View
import android.widget.TextView
import androidx.cardview.widget.CardView
import app.base.ViewIds
import app.collection.action.BaseCollectionViewHolder
import app.hub.teaser.model.ProviderTeaser
import app.hub.tracking.TrackingProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.lanvonex.core.util.setImageUrl

class ProviderTeaserViewHolder(
    parent: View,
    collectionTrackingProvider: TrackingProvider
) : BaseCollectionViewHolder(parent, collectionTrackingProvider) {
    private val titleView: TextView = itemView.findViewById(ViewIds.label)!!
    private val logoView: SimpleDraweeView = itemView.findViewById(ViewIds.logo)!!
    private val backgroundView: SimpleDraweeView = itemView.findViewById(ViewIds.backgroundView)!!
    private val cardContainer: View = itemView.findViewById<CardView>(ViewIds.container)!!

    private fun loadImages(url: String?) {
        // Both images come from the same URL; the background copy is passed
        // PROVIDER_LOGO_BLUR_AMOUNT as its blur.
        logoView.setImageURI(url)
        backgroundView.setImageUrl(url, PROVIDER_LOGO_BLUR_AMOUNT)
    }

    fun bind(providerTeaser: ProviderTeaser) {
        titleView.text = providerTeaser.logoInfo
        loadImages(providerTeaser.caption)
        cardContainer.setOnClickListener {
            actionListener?.onCollectionAction(
                providerTeaser.actionsViewState.primaryAction,
                trackingObject
            )
        }
    }

    override fun bind() {}

    companion object {
        private const val PROVIDER_LOGO_BLUR_AMOUNT = 15
    }
}
