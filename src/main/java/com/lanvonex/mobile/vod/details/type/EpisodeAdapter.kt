/*
 * Shows a list of episode states in a RecyclerView and picks a subscription row or a purchase row
 * for each item by its runtime type. setEpisodes passes lists to the ListAdapter diff, which
 * matches rows by id and rebinds those whose state has changed. getItemViewType, the ViewType
 * lookup and onCreateViewHolder must agree on the two integer codes. A single listener is stored
 * here, copied into each holder on bind and cleared on recycle.
 */
package com.lanvonex.mobile.vod.details.type

import android.annotation.SuppressLint
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import com.lanvonex.core.component.hub.vod.carousel.EpisodeViewState
import com.lanvonex.core.component.hub.vod.carousel.SubscribableEpisodeViewState
import com.lanvonex.core.component.hub.vod.carousel.VodEpisodeViewState

/**
 * Adapter for SVOD and VOD series episodes.
 */
class EpisodeAdapter : ListAdapter<EpisodeViewState, EpisodeViewHolder>(DIFF_CALLBACK) {

    /**
     * Shared by all rows. A change reaches a row only when that row is next bound.
     */
    private var listener: EpisodeActionListener? = null

    fun setListener(listener: EpisodeActionListener?) {
        this.listener = listener
    }

    /**
     * Replaces the rows; the list is diffed against the current one by DIFF_CALLBACK.
     */
    fun setEpisodes(episodes: List<EpisodeViewState>) {
        submitList(episodes)
    }

    override fun getItemViewType(position: Int): Int {
        val vodEpisode = getItem(position)
        return if (vodEpisode is SubscribableEpisodeViewState) {
            ViewType.SVOD.value
        } else {
            ViewType.VOD.value
        }
    }

    override fun onBindViewHolder(holder: EpisodeViewHolder, position: Int) {
        val vodEpisode = getItem(position)
        // Assigned on every bind because recycling clears it. The row click handlers read it when
        // the tap happens.
        holder.listener = listener

        if (holder is SvodEpisodeViewHolder) {
            holder.bind(vodEpisode as SubscribableEpisodeViewState)
        } else if (holder is VodEpisodeViewHolder) {
            holder.bind(vodEpisode as VodEpisodeViewState)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        val viewTypeFromValue = ViewType.factory.fromValue(viewType)

        return when (viewTypeFromValue) {
            ViewType.SVOD -> SvodEpisodeViewHolder(parent)
            ViewType.VOD -> VodEpisodeViewHolder(parent)
        }
    }

    override fun onViewRecycled(holder: EpisodeViewHolder) {
        super.onViewRecycled(holder)
        // Drops the holder's listener so a recycled row neither holds it nor forwards taps until
        // it is bound again.
        holder.listener = null
    }

    enum class ViewType(val value: Int) {

        SVOD(0),
        VOD(1);

        class ViewTypeLookup {
            /**
             * Any code other than 0 maps to VOD, so 1 and 7 both give VOD.
             */
            fun fromValue(value: Int) = when (value) {
                0 -> SVOD
                else -> VOD
            }
        }

        companion object {
            val factory = ViewTypeLookup()
        }
    }

    companion object {

        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<EpisodeViewState>() {
            override fun areItemsTheSame(oldItem: EpisodeViewState, newItem: EpisodeViewState): Boolean {
                // Identity is the id alone, so an episode whose fields change stays the same row
                // and is only rebound.
                return oldItem.id == newItem.id
            }

            @SuppressLint("DiffUtilEquals")
            override fun areContentsTheSame(oldItem: EpisodeViewState, newItem: EpisodeViewState): Boolean {
                return oldItem == newItem
            }
        }
    }
}
