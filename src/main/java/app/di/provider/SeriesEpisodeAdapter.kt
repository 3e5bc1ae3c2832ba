/*
 * Shows EpisodeViewState rows in EpisodeViewHolders, diffing submitted lists by stableId and
 * equality. Each new holder gets presenters from injected providers, so all injected fields must
 * be set before the first onCreateViewHolder. Changing the filter or recordingsOnly rebinds every
 * row.
 */
package app.di.provider

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.hub.tracking.TrackingProvider
import com.lanvonex.core.component.hub.options.SelectedRecordingProvider
import com.lanvonex.core.views.live.LiveProgressTimePresenter
import com.lanvonex.core.views.live.RecordingPresenter
import episode.viewholder.EpisodeViewHolder
import javax.inject.Inject
import javax.inject.Provider

class SeriesEpisodeAdapter : ListAdapter<EpisodeViewState, EpisodeViewHolder>(diffCallback) {

    companion object {
        /**
         * Rows with equal stableId count as the same item, so they are updated or moved rather
         * than removed and inserted. Such a row is rebound only when equals reports a change.
         */
        private val diffCallback = object : DiffUtil.ItemCallback<EpisodeViewState>() {
            override fun areItemsTheSame(oldItem: EpisodeViewState, newItem: EpisodeViewState): Boolean {
                return oldItem.stableId == newItem.stableId
            }

            override fun areContentsTheSame(oldItem: EpisodeViewState, newItem: EpisodeViewState): Boolean {
                return oldItem == newItem
            }
        }
    }

    /**
     * Uses the same stableId as the diff callback, so item ids and diff identity agree.
     */
    override fun getItemId(position: Int) = getItem(position).stableId

    @Inject
    lateinit var liveProgressTimeViewPresenterProvider: Provider<LiveProgressTimePresenter>

    @Inject
    lateinit var recordingStatusLiveIconPresenterProvider: Provider<RecordingPresenter>

    @Inject
    lateinit var collectionTrackingProvider: TrackingProvider

    var listener: EpisodeActionListener? = null

    var hubOptionsFilter: SelectedRecordingProvider? = null
        set(value) {
            field = value
            // The filter changes how every row binds but not the list, so a diff would see
            // nothing; all rows are rebound instead.
            notifyDataSetChanged()
        }

    var recordingsOnly = false
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): EpisodeViewHolder {
        // Called once per created holder, so a holder keeps these presenters across rebinds.
        val liveProgressTimePresenter = liveProgressTimeViewPresenterProvider.get()
        val recordingPresenter = recordingStatusLiveIconPresenterProvider.get()
        return EpisodeViewHolder(parent, liveProgressTimePresenter, recordingPresenter, collectionTrackingProvider)
    }

    override fun onBindViewHolder(seriesEpisodeViewHolder: EpisodeViewHolder, position: Int) {

        val episode = getItem(position)
        // With no filter set, every row binds as unselected.
        val isSelected = hubOptionsFilter?.isSelected(episode.recordingId) ?: false

        seriesEpisodeViewHolder.apply {
            // The listener is copied at bind time, so a later change reaches a holder only on its
            // next bind.
            listener = this@SeriesEpisodeAdapter.listener
            bind(episode, isSelected, recordingsOnly)
        }
    }

    override fun onViewRecycled(seriesEpisodeViewHolder: EpisodeViewHolder) {
        super.onViewRecycled(seriesEpisodeViewHolder)
        seriesEpisodeViewHolder.apply {
            // Clearing the listener on recycle keeps a pooled holder from forwarding actions until
            // it is bound again.
            refreshLiveState()
            listener = null
        }
    }
}
