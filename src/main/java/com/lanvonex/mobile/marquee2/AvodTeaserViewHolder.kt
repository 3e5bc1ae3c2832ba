/*
 * Binds an AvodTeaser into a marquee item: title, optional footer, image, brand logo, duration and
 * an optional play button styled from the teaser's action state. A tap on the detail container
 * sends the secondary action to the adapter-assigned listener. A tap anywhere else on the item
 * sends the primary action.
 */
package com.lanvonex.mobile.marquee2

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import app.base.ViewIds
import app.hub.actions.ActionsViewState
import app.hub.teaser.model.AvodTeaser
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.util.Tracking.TrackingObject
import com.lanvonex.core.util.getColorCompat

internal class AvodTeaserViewHolder(parent: ViewGroup, private val dateFormatHelper: ProgramTimeFormatter) :
    BaseTeaserViewHolder(parent, R.layout.marquee_avod_item_view_holder) {

    private val titleView: TextView = itemView.findViewById(ViewIds.title)
    private val subtitleView: TextView = itemView.findViewById(ViewIds.subtitle)
    private val openDetailContainer: View = itemView.findViewById(ViewIds.openDetailContainer)
    private val imageView: SimpleDraweeView = itemView.findViewById(ViewIds.image)
    private val playButton: TextView = itemView.findViewById(ViewIds.playButton)
    private val durationView: TextView = itemView.findViewById(ViewIds.durationTime)
    private val brandLogo: SimpleDraweeView = itemView.findViewById(ViewIds.brandLogo)

    fun bind(avodTeaser: AvodTeaser) {
        titleView.text = avodTeaser.title
        imageView.setImageURI(avodTeaser.imageUrl)
        brandLogo.setImageURI(avodTeaser.brandLogoUrl)
        subtitleView.text = avodTeaser.footer
        // Visibility is set in both cases because a recycled holder may still be hidden from an
        // earlier teaser that had no footer.
        subtitleView.visibility = if (avodTeaser.footer == null) View.GONE else View.VISIBLE
        showDuration(avodTeaser.avodVideo.durationInSec)
        bindPlayButton(avodTeaser.actionsViewState)
        // Listeners are replaced on every bind so they act on the current teaser. They read
        // clickListener at tap time, so once recycling clears it, taps do nothing.
        openDetailContainer.setOnClickListener {
            clickListener?.onCollectionAction(avodTeaser.actionsViewState.secondaryAction, TrackingObject(""))
        }
        itemView.setOnClickListener {
            clickListener?.onCollectionAction(avodTeaser.actionsViewState.primaryAction, TrackingObject(""))
        }
    }

    private fun showDuration(durationInSeconds: Long) {
        // Integer division drops leftover seconds: 125 seconds gives 2 minutes, and anything under
        // 60 gives 0.
        val minutes = durationInSeconds / 60
        durationView.text = dateFormatHelper.formatMinutes(minutes)
    }

    private fun bindPlayButton(actionsViewState: ActionsViewState?) {
        val number: Number? = actionsViewState?.actionIcon

        // With no state or no icon the button is hidden. Both branches set visibility so a reused
        // holder never keeps a previous teaser's button state.
        if (actionsViewState == null || number == null) {
            playButton.visibility = View.GONE
        } else {
            // the number is a string resource id
            playButton.setText(number.toInt())
            if (actionsViewState.actionIconHighlighted) {
                playButton.setBackgroundResource(R.drawable.button_oval_background)
                playButton.setTextColor(playButton.context.getColorCompat(R.color.t100))
            } else {
                playButton.setBackgroundResource(R.drawable.button_oval_s100_background)
                playButton.setTextColor(playButton.context.getColorCompat(R.color.white))
            }

            playButton.visibility = View.VISIBLE
        }
    }

    override fun unbind() {}
}
