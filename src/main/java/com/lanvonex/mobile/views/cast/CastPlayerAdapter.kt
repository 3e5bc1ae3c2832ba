/*
 * Supplies a RecyclerView with cast control screens, one CastFullControllerView per item of a
 * ZappingList. It makes the list circular by reporting Int.MAX_VALUE items and mapping each
 * position onto the data by modulo. Each view holder owns its own RecordingPresenter from the
 * provider, which gets the show on a full bind and is detached on recycle. Listeners are stored on
 * the adapter through the setters and handed to each view when it is bound, so they take effect
 * only for views bound afterwards. Partial updates arrive as typed payloads and are routed to the
 * matching view method without a full rebind.
 */
package com.lanvonex.mobile.views.cast

import android.net.Uri
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.ViewIds
import app.feature.youthpin.YouthPinPresenter
import app.util2.ToastFactory
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.component.player.PlayerControlStreamInfoViewState
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.util.ThumbnailUrlBuilder
import com.lanvonex.core.util.Tracking
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.ViewProgress
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerState
import com.lanvonex.mobile.components.recording.RecordingDialogCallbacks
import app.recording.series.RecordingPresenter
import app.recording.series.RecordingSheetCallback
import com.lanvonex.mobile.views.YouthPinProtectionView
import com.lanvonex.mobile.views.channelselect.PlayerStateFactory
import com.lanvonex.mobile.views.zapping.datasources.ZappingList
import javax.inject.Provider

class CastPlayerAdapter(
    private var zappingDataSource: ZappingList,
    private val sourceId: Int,
    private val programBaseInfoMapper: PlayerStateFactory,
    private val castDeviceName: CharSequence,
    private val recordingPresenterProvider: Provider<out RecordingPresenter<*>>,
    private val zapiImageUrlFactory: ThumbnailUrlBuilder,
    private val toastProvider: ToastFactory,
) : RecyclerView.Adapter<CastPlayerAdapter.CastPlayerViewHolder>() {

    /**
     * Wraps a nullable listener so it can travel as a RecyclerView payload and be told apart from
     * the other payload types.
     */
    class PlayerActionHolder(val action: ((MediaPlayerState) -> Unit)?)

    class CastPlayerViewHolder(itemView: View, recordingPresenterProvider: Provider<out RecordingPresenter<*>>) : RecyclerView.ViewHolder(itemView) {
        val playerView: CastFullControllerView = itemView as CastFullControllerView
        /**
         * Each holder takes a new presenter from the provider, so presenters are not shared
         * between holders.
         */
        val presenter: RecordingPresenter<*> = recordingPresenterProvider.get()
    }

    /**
     * Sits in the middle of the virtual range, which leaves about a billion positions to scroll in
     * each direction.
     */
    private val startPosition = Int.MAX_VALUE / 2
    private var playerActionListener: ((MediaPlayerState) -> Unit)? = null
    private var touchListener: View.OnTouchListener? = null
    private var youthPinView: YouthPinProtectionView? = null
    private var recordingClickListener: (() -> Unit)? = null
    private var recordingListener: RecordingDialogCallbacks? = null

    /**
     * Builds the base state from the mapper, then overrides the background with the program's
     * image URL, blurred, and adds the receiver name given to this adapter. A null image URL
     * leaves backgroundUrl null.
     */
    private fun createPlayerInfo(info: ProgramBaseInfo) = programBaseInfoMapper
        .createPlayerState(info, false)
        .copy(
            backgroundUrl = getImageUrl(info)?.let(Uri::parse),
            blurBackground = true,
            backgroundOverlayColor = sourceId,
            castDeviceName = castDeviceName
        )

    fun setPlayerActionListener(listener: ((MediaPlayerState) -> Unit)?) {
        playerActionListener = listener
    }

    fun getInitialPosition() =
        when {
            // With zero or one item there is nothing to wrap, so the start is 0. Otherwise the
            // start is aligned down to a multiple of count so it maps to item 0. For example, with
            // 5 items, 1073741823 - 3 = 1073741820, and 1073741820 % 5 = 0.
            zappingDataSource.count <= 1 -> 0
            else -> startPosition - startPosition % zappingDataSource.count
        }

    override fun getItemCount() =
        when {
            // With zero or one item the real count is used. Otherwise the list is made effectively
            // endless, and positions are folded back onto the data in onBindViewHolder.
            zappingDataSource.count <= 1 -> zappingDataSource.count
            else -> Int.MAX_VALUE
        }

    fun setTouchListener(listener: View.OnTouchListener?) {
        touchListener = listener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CastPlayerViewHolder {
        val castPlayerComposeView = CastFullControllerView(parent.context)

        return CastPlayerViewHolder(castPlayerComposeView, recordingPresenterProvider)
    }

    fun setRecordingClickListener(listener: (() -> Unit)?) {
        recordingClickListener = listener
    }

    fun setRecordingListener(listener: RecordingDialogCallbacks?) {
        recordingListener = listener
    }

    fun setDataSource(value: ZappingList) {
        // The lists are compared with equals, so an equal list causes no full refresh.
        if (zappingDataSource != value) {
            zappingDataSource = value
            notifyDataSetChanged()
        }
    }

    override fun onBindViewHolder(holder: CastPlayerViewHolder, position: Int) {
        holder.presenter.setButtonView(holder.playerView)
        // Modulo folds the virtual position onto a real item. If getItem returns null, this bind
        // leaves the stream info and the presenter's show untouched.
        zappingDataSource.getItem(position % zappingDataSource.count)?.let { item ->
            holder.playerView.setStreamInfoViewState(createPlayerInfo(item.programInfo))
            (holder.presenter as RecordingPresenter<RecordingSheetCallback>).attach(recordingListener)
            holder.presenter.setShow(item.programInfo)
        }

        // The trailing lambda is the recording-button listener: it lets this holder's presenter
        // handle the click, tagged with the cast player screen identifier.
        holder.playerView.bindControls(
            playerActionListener = this.playerActionListener,
            touchListener = this.touchListener,
            headerClickListener = recordingClickListener,
        ) {
            holder.presenter.onButtonClicked(Tracking.Screen.castPlayer.identifier, "")
        }
    }

    override fun onViewRecycled(holder: CastPlayerViewHolder) {
        super.onViewRecycled(holder)
        // Clears every listener and detaches the presenter, so a recycled view cannot fire
        // callbacks for its old item.
        holder.playerView.bindControls(null, null, headerClickListener = null, recordingButtonListener = null)
        holder.presenter.detach()
    }

    override fun onBindViewHolder(holder: CastPlayerViewHolder, position: Int, payloads: MutableList<Any>) {
        when {
            // An empty payload list means a full rebind, so that case goes through super, which
            // calls the two-argument onBindViewHolder.
            payloads.isNotEmpty() -> {
                with(holder.playerView) {
                    payloads.forEach {
                        when (it) {
                            is NormalizedAdCues -> { setNormalizedAdCues(it) }
                            is ViewProgress -> { setProgressViewState(it) }
                            is PlayerControlsViewState -> { setButtonViewState(it) }
                            is PlayerControlStreamInfoViewState -> { bindStreamInfo(it) }
                            is PlayerActionHolder -> { setPlayerActionListener(it.action) }
                            is ProgramBaseInfo -> {
                                // A new program rebuilds the stream info and points the presenter
                                // at the new show.
                                bindStreamInfo(createPlayerInfo(it))
                                holder.presenter.setShow(it)
                            }
                            is YouthPinPresenter -> {
                                // The adapter tracks only one youth PIN view. The previous view is
                                // cleared and unbound before the view inside this holder takes the
                                // presenter, and the presenter then reapplies its PIN state.
                                youthPinView?.clearInput()
                                youthPinView?.setYouthPinPresenter(null)
                                youthPinView = findViewById(ViewIds.castYouthPinInput)
                                youthPinView?.setToastProvider(toastProvider)
                                youthPinView?.setYouthPinPresenter(it)
                                it.reapplyPinState()
                            }
                        }
                    }
                }
            }
            else -> super.onBindViewHolder(holder, position, payloads)
        }
    }

    private fun getImageUrl(info: ProgramBaseInfo): String? {
        return zapiImageUrlFactory.buildImageUrl(info.imageToken)
    }
}
