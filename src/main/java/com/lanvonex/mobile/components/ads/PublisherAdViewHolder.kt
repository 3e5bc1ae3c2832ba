/*
 * Shows a publisher ad inside a hub list row. bind takes a fresh loader from the provider,
 * configures it, loads an ad for the given state and adds the ad view to the row's container.
 * refresh destroys that view and removes it from the container again.
 */
package com.lanvonex.mobile.components.ads

import android.content.res.Configuration.ORIENTATION_LANDSCAPE
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import app.base.ViewIds
import app.util2.HubAdStyle
import app.util2.PublisherAdLoader
import com.google.android.gms.ads.doubleclick.PublisherAdView
import com.mnet.player.R
import com.lanvonex.core.component.hub.item.AdViewState
import com.lanvonex.core.component.hub.item.HubItemViewHolder
import javax.inject.Provider

class PublisherAdViewHolder(itemView: View,
                            private val publisherAdViewBuilderProvider: Provider<PublisherAdLoader>)
    : HubItemViewHolder(itemView) {

    private var adView: PublisherAdView? = null
    private val adContainer: ViewGroup = itemView.findViewById<LinearLayout>(ViewIds.adContainer)!!

    /**
     * True only when the device is in landscape and the tablet_ui boolean resource is set. In that
     * case bind asks the loader to prefer the largest ad size.
     */
    private val isTabletLandscape: Boolean
        get() {
            val resources = itemView.resources
            val isLandscape = (resources.configuration.orientation
                    == ORIENTATION_LANDSCAPE)
            return isLandscape && resources.getBoolean(R.bool.tablet_ui)
        }

    override fun getViewType(): Int {
        return -1
    }

    override fun getTitle(): String {
        return if (adView?.adUnitId != null) adView!!.adUnitId else ""
    }

    /**
     * adView is not cleared here, so the field still holds the destroyed view until the next bind
     * replaces it.
     */
    override fun refresh() {
        adView?.destroy()
        adContainer.removeView(adView)
    }

    fun bind(adViewState: AdViewState) {
        val adViewBuilder = publisherAdViewBuilderProvider.get()
        adViewBuilder.setHideFlags(true, false)
        adViewBuilder.setPreferLargest(isTabletLandscape)
        adView = adViewBuilder.loadAd(HubAdStyle, adViewState.adResponse)
        adContainer.addView(adView)
    }
}
