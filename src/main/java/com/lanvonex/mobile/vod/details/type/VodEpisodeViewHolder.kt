/*
 * Binds a purchasable VOD episode to its row and wires its two tap targets. bind fills the texts
 * and thumbnail, then four helpers each set one group of views (purchased badge, upcoming release,
 * price, progress). Each helper writes both the shown and hidden states, so reused rows carry
 * nothing over. The card opens the episode only when it is purchased, while the order text always
 * reports the episode through onHubContentTypeSelected. Both click handlers read the holder's
 * listener at tap time.
 */
package com.lanvonex.mobile.vod.details.type

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.cardview.widget.CardView
import com.mnet.player.R
import com.lanvonex.core.component.hub.vod.carousel.VodEpisodeViewState
import com.lanvonex.core.views.live.LiveProgressTimeTextView
import com.lanvonex.core.views.live.LiveThumbImageView
import app.base.ViewIds

class VodEpisodeViewHolder(parent: ViewGroup) : EpisodeViewHolder(parent, R.layout.list_type_vod_series_episode_item) {

    private val titleText: TextView = itemView.findViewById(ViewIds.titleTextView)
    private val descriptionText: TextView = itemView.findViewById(ViewIds.episodeDescriptionTextView)
    private val thumbImage: LiveThumbImageView = itemView.findViewById(ViewIds.itemImageView)
    private val seasonEpisodeText: TextView = itemView.findViewById(ViewIds.seasonAndEpisodeNoTextView)
    private val extraInfoIcon: AppCompatTextView = itemView.findViewById(ViewIds.extraInfoIcon)
    private val extraInfoText: TextView = itemView.findViewById(ViewIds.extraInfoText)
    private val upcomingTimeText: LiveProgressTimeTextView = itemView.findViewById(ViewIds.upcomingEpisodeTimeTextView)
    /**
     * Shown only for upcoming episodes; purchase state does not affect it.
     */
    private val greyOutView: ImageView = itemView.findViewById(ViewIds.greyOutView)
    private val buyPriceText: TextView = itemView.findViewById(ViewIds.episodeBuyPrice)
    private val orderInfoText: TextView = itemView.findViewById(ViewIds.orderInfoTextView)
    private val rootCard: CardView = itemView.findViewById(ViewIds.viewRoot)
    private val progressBar: ProgressBar = itemView.findViewById(ViewIds.progressBarView)

    private fun bindExtraInfo(vodEpisodeViewState: VodEpisodeViewState) {
        // The icon and text appear together, and the text is fixed to the purchased string rather
        // than taken from the state.
        if (vodEpisodeViewState.isPurchasedVod) {
            extraInfoIcon.visibility = View.VISIBLE
            extraInfoText.visibility = View.VISIBLE
            extraInfoText.setText(R.string.purchased)
        } else {
            extraInfoIcon.visibility = View.GONE
            extraInfoText.visibility = View.GONE
        }
    }

    private fun bindUpcoming(vodEpisodeViewState: VodEpisodeViewState) {
        if (vodEpisodeViewState.isUpcomingVodEpisode) {
            upcomingTimeText.visibility = View.VISIBLE
            // The release date is shown as the state supplies it, with no formatting here.
            upcomingTimeText.text = vodEpisodeViewState.releaseDate
            greyOutView.visibility = View.VISIBLE
        } else {
            upcomingTimeText.visibility = View.GONE
            // Set to GONE here, unlike INVISIBLE in the subscription row, so the overlay takes no
            // space when the episode is not upcoming.
            greyOutView.visibility = View.GONE
        }
    }

    private fun loadThumb(imageUrl: String?) {
        thumbImage.liveThumbImageViewPresenter.setDefaultImageUri(imageUrl)
        thumbImage.startPresenter()
    }

    private fun bindBuyPrice(priceText: String?) {
        // Null, empty and whitespace-only prices all hide the label, so "  " counts as no price.
        if (priceText.isNullOrBlank()) {
            buyPriceText.visibility = View.GONE
        } else {
            buyPriceText.visibility = View.VISIBLE
            buyPriceText.text = priceText
        }
    }

    fun bind(vodEpisodeViewState: VodEpisodeViewState) {
        titleText.text = vodEpisodeViewState.title
        descriptionText.text = vodEpisodeViewState.description
        seasonEpisodeText.text = vodEpisodeViewState.episodeNumberText
        loadThumb(vodEpisodeViewState.imageUrl)

        bindExtraInfo(vodEpisodeViewState)
        bindUpcoming(vodEpisodeViewState)
        bindBuyPrice(vodEpisodeViewState.price)
        bindProgress(vodEpisodeViewState.progressPercent)

        if (vodEpisodeViewState.isPurchasedVod) {
            // Only purchased episodes open on a card tap. Others have any earlier handler cleared.
            rootCard.setOnClickListener(VodEpisodeItemClickListener(vodEpisodeViewState, this))
        } else {
            rootCard.setOnClickListener(null)
        }

        // Installed for every episode, purchased or not, so the order text can always be tapped.
        orderInfoText.setOnClickListener(VodEpisodeOrderClickListener(vodEpisodeViewState, this))
    }

    private fun bindProgress(progress: Float?) {
        if (progress == null) {
            // INVISIBLE keeps the bar's space in the layout.
            progressBar.visibility = View.INVISIBLE
        } else {
            // With max 100 and progress 0.75 this sets 75. The fraction is truncated, not rounded.
            progressBar.progress = (progressBar.max * progress).toInt()
            progressBar.visibility = View.VISIBLE
        }
    }

    private class VodEpisodeItemClickListener(private val vodEpisodeViewState: VodEpisodeViewState,
                                              private val viewHolder: VodEpisodeViewHolder) : View.OnClickListener {

        override fun onClick(v: View?) {
            viewHolder.listener?.onEpisodeSelected(vodEpisodeViewState)
        }
    }

    private class VodEpisodeOrderClickListener(private val vodEpisodeViewState: VodEpisodeViewState,
                                               private val viewHolder: VodEpisodeViewHolder) : View.OnClickListener {

        /**
         * Passes the state captured at bind time. If the row has been recycled, the listener is
         * null and nothing happens.
         */
        override fun onClick(v: View) {
            viewHolder.listener?.onHubContentTypeSelected(vodEpisodeViewState)
        }
    }
}
