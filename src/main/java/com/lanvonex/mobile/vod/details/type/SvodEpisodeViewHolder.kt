/*
 * Binds a subscription episode to its row: text, thumbnail, watch progress and a locked or
 * unlocked look. Only episodes watchable through the subscription get a tap handler, and that
 * handler forwards to the holder's current listener. Each bind sets every view it touches, so
 * nothing from a previously shown episode remains on a reused row.
 */
package com.lanvonex.mobile.vod.details.type

import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import com.mnet.player.R
import com.lanvonex.core.component.hub.vod.carousel.SubscribableEpisodeViewState
import com.lanvonex.core.views.live.LiveThumbImageView
import app.base.ViewIds

class SvodEpisodeViewHolder(parent: ViewGroup) : EpisodeViewHolder(parent, R.layout.list_type_svod_series_episode_item) {

    private val subscriptionInfoText: TextView = itemView.findViewById(ViewIds.episodeSubscriptionInfoTextView)
    private val descriptionText: TextView = itemView.findViewById(ViewIds.episodeDescriptionTextView)
    private val thumbImage: LiveThumbImageView = itemView.findViewById(ViewIds.itemImageView)
    private val seasonEpisodeText: TextView = itemView.findViewById(ViewIds.seasonAndEpisodeNoTextView)
    private val greyOutView: ImageView = itemView.findViewById(ViewIds.greyOutView)
    /**
     * Read in the constructor while the inflated row has no parent, so this is the row view
     * itself.
     */
    private val rootView = itemView.rootView
    private val lockedView: FrameLayout = itemView.findViewById(ViewIds.lockedEpisodeView)
    private val progressBar: ProgressBar = itemView.findViewById(ViewIds.progressBarView)

    private fun loadThumb(imageUrl: String?) {
        thumbImage.liveThumbImageViewPresenter.setDefaultImageUri(imageUrl)
        thumbImage.startPresenter()
    }

    private class SvodEpisodeClickListener(private val vodEpisodeViewState: SubscribableEpisodeViewState, private val viewHolder: SvodEpisodeViewHolder) : View.OnClickListener {
        override fun onClick(v: View?) {
            // Reads the listener at tap time, not at bind time, so once recycling clears it the
            // tap does nothing.
            viewHolder.listener?.onEpisodeSelected(vodEpisodeViewState)
        }
    }

    fun bind(vodEpisodeViewState: SubscribableEpisodeViewState) {
        descriptionText.text = vodEpisodeViewState.description
        seasonEpisodeText.text = vodEpisodeViewState.episodeNumberText
        loadThumb(vodEpisodeViewState.imageUrl)
        subscriptionInfoText.text = vodEpisodeViewState.title
        bindProgress(vodEpisodeViewState.progressPercent)

        if (vodEpisodeViewState.isWatchableViaSubscription) {
            // INVISIBLE keeps the overlay's space in the layout, while the lock view is removed
            // from it.
            greyOutView.visibility = View.INVISIBLE
            lockedView.visibility = View.GONE
            rootView.setOnClickListener(SvodEpisodeClickListener(vodEpisodeViewState, this))
        } else {
            lockedView.visibility = View.VISIBLE
            greyOutView.visibility = View.VISIBLE
            // Clears any handler left from an earlier, unlocked episode bound to this row.
            rootView.setOnClickListener(null)
        }
    }

    private fun bindProgress(progress: Float?) {
        if (progress == null) {
            progressBar.visibility = View.INVISIBLE
        } else {
            // Progress is a fraction of max: with max 100 and 0.429, this truncates 42.9 to 42.
            progressBar.progress = (progressBar.max * progress).toInt()
            progressBar.visibility = View.VISIBLE
        }
    }
}
