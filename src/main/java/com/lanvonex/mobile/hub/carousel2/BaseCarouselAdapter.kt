/*
 * Shared base for carousel adapters: a ListAdapter over TeaserModel items that diffs lists with
 * DIFF_CALLBACK. Rows with an equal hashKey count as the same item, and they are rebound when
 * equals() reports a change. Setting enabled or options calls notifyDataSetChanged, so every
 * visible holder rebinds against the new value. Recycled holders get their no-argument bind and
 * then lose their action listener.
 */
package com.lanvonex.mobile.hub.carousel2

import android.annotation.SuppressLint
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.hub.teaser.model.TeaserModel
import app.collection.action.BaseCollectionViewHolder
import app.collection.action.CollectionActionListener
import com.lanvonex.core.component.hub.options.SelectedRecordingProvider
import com.lanvonex.core.util.ProgramTimeFormatter
import com.lanvonex.core.util.ThumbnailUrlBuilder
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.RecordingPresenter
import javax.inject.Provider

abstract class BaseCarouselAdapter : ListAdapter<TeaserModel, BaseCollectionViewHolder>(
    DIFF_CALLBACK
) {
    lateinit var analyticsListener: ThumbnailUrlBuilder
    var trackingHelper: CollectionActionListener? = null
    lateinit var liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>
    lateinit var recordingStatusLiveIconPresenterProvider: Provider<RecordingPresenter>
    lateinit var dateFormatHelper: ProgramTimeFormatter
    var enabled = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    var options: SelectedRecordingProvider? = null
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    /**
     * The listener is cleared after the no-argument bind, so a holder waiting in the pool keeps no
     * reference to the last listener.
     */
    override fun onViewRecycled(holder: BaseCollectionViewHolder) {
        super.onViewRecycled(holder)
        holder.bind()
        holder.actionListener = null
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<TeaserModel> =
            object : DiffUtil.ItemCallback<TeaserModel>() {
                // Contents are compared with the teasers' equals()
                @SuppressLint("DiffUtilEquals")
                override fun areContentsTheSame(oldItem: TeaserModel, newItem: TeaserModel): Boolean {
                    return oldItem == newItem
                }

                override fun areItemsTheSame(oldItem: TeaserModel, newItem: TeaserModel): Boolean {
                    // Identity is hashKey alone, so two teasers with the same hashKey but
                    // different fields are treated as one item whose contents changed.
                    return oldItem.hashKey == newItem.hashKey
                }
            }
    }
}
