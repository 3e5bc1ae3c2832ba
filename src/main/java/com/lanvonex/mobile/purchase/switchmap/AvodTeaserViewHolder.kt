/*
 * Binds an AvodTeaser into a card: title, subtitle, a duration in minutes, a brand logo, a live
 * thumbnail, an action button and three click targets. Views are looked up once when the holder is
 * built and reused, so each bind overwrites only what it sets, and fields whose source is null
 * keep the previous teaser's state. bind installs every listener, so it must run before taps are
 * expected. bindLiveThumb starts the thumbnail presenter, and the inherited no-argument bind stops
 * it.
 */
package com.lanvonex.mobile.purchase.switchmap

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.base.ViewIds
import app.hub.actions.ActionsViewState
import app.hub.teaser.model.AvodTeaser
import app.collection.action.BaseCollectionViewHolder
import app.hub.tracking.TrackingProvider
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.views.live.LiveThumbImageView
import com.lanvonex.mobile.hub.carousel2.LayoutSize

class AvodTeaserViewHolder(
    parent: View,
    teaserWidth: LayoutSize,
    collectionTrackingProvider: TrackingProvider,
    private val durationFormatter: ProgramTimeFormatter
) : BaseCollectionViewHolder(parent, collectionTrackingProvider) {

    /**
     * Each lookup uses !!, so a layout that lacks any of these ids throws NullPointerException
     * when the holder is built.
     */
    private val titleView: TextView = itemView.findViewById(ViewIds.itemTitle)!!
    private val subtitleView: TextView = itemView.findViewById(ViewIds.itemSubtitle)!!
    private val durationView: TextView = itemView.findViewById(ViewIds.itemDurationTextView)!!
    private val lowerCardContainer: ViewGroup =
        itemView.findViewById<ConstraintLayout>(ViewIds.itemLowerCardContainer)!!
    private val liveThumbView: LiveThumbImageView =
        itemView.findViewById(ViewIds.itemLiveThumbImageView)!!
    private val logoView: SimpleDraweeView = itemView.findViewById(ViewIds.itemLogoDraweeView)!!
    private val playButtonView: TextView = itemView.findViewById(ViewIds.itemPlayButtonTextView)!!
    private val moreInfoView: TextView = itemView.findViewById(ViewIds.moreInfoTextView)!!

    init {
        // Only MATCH_PARENT overrides the width, and other sizes keep the layout's own width; this
        // writes into layout params that itemView must already have.
        if (teaserWidth == LayoutSize.MATCH_PARENT) {
            itemView.layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        }
    }

    fun bind(avodTeaser: AvodTeaser) {
        titleView.text = avodTeaser.title
        subtitleView.text = avodTeaser.subtitle
        // Converts seconds to minutes before formatting, e.g. 5400 seconds becomes 90.
        val durationInMinutes = avodTeaser.avodVideo.durationInSec / 60
        durationView.text = durationFormatter.formatMinutes(durationInMinutes)

        bindMoreInfo(avodTeaser)
        bindBackground(avodTeaser)
        bindLiveThumb(avodTeaser)
        logoView.setImageURI(avodTeaser.brandLogoUrl)
        bindActions(avodTeaser.actionsViewState)
        bindClickListeners(avodTeaser)
    }

    private fun bindMoreInfo(avodTeaser: AvodTeaser) {
        // Shown on every bind; its tap reports the whole teaser as a pending action rather than a
        // collection action.
        moreInfoView.isVisible = true
        moreInfoView.setOnClickListener { actionListener?.onPendingAction(avodTeaser) }
    }

    private fun bindBackground(avodTeaser: AvodTeaser) {
        // count, when non-null, is used as a background resource id (as in ContentTeaserViewHolder).
        // When null, the container keeps its current background, including one set by an earlier
        // bind.
        avodTeaser.count?.let {
            lowerCardContainer.setBackgroundResource(it)
        }
    }

    private fun bindClickListeners(avodTeaser: AvodTeaser) {
        // Both listeners read actionListener and trackingObject at tap time, not at bind time.
        // Taps on the lower container go to its own listener and the secondary action, not to the
        // card's primary action.
        itemView.setOnClickListener {
            actionListener?.onCollectionAction(avodTeaser.actionsViewState.primaryAction, trackingObject)
        }
        lowerCardContainer.setOnClickListener {
            actionListener?.onCollectionAction(avodTeaser.actionsViewState.secondaryAction, trackingObject)
        }
    }

    /**
     * Stops the presenter that bindLiveThumb started.
     */
    override fun bind() {
        liveThumbView.stopPresenter()
    }

    private fun bindLiveThumb(avodTeaser: AvodTeaser) {
        liveThumbView.liveThumbImageViewPresenter.setLiveImageUri(avodTeaser.description)
        liveThumbView.startPresenter()
    }

    private fun bindActions(actionsViewState: ActionsViewState) {
        // With a null actionIcon the button is left untouched, keeping any text, background and
        // visibility from an earlier bind. A highlighted icon gets the oval background with t100
        // text; otherwise it gets the s100 oval with white text.
        actionsViewState.actionIcon?.let {
            playButtonView.setText(it)
            if (actionsViewState.actionIconHighlighted) {
                playButtonView.setBackgroundResource(R.drawable.button_oval_background)
                playButtonView.setTextColor(playButtonView.context.getColorCompat(R.color.t100))
            } else {
                playButtonView.setBackgroundResource(R.drawable.button_oval_s100_background)
                playButtonView.setTextColor(playButtonView.context.getColorCompat(R.color.white))
            }
            playButtonView.isVisible = true
        }
    }
}
