/*
 * Runs a top-anchored dialog fragment that controls playback on a cast receiver through a
 * horizontally paging RecyclerView of channel pages. Adapter positions map to ZappingList entries
 * by taking them modulo the list's count, and the pager starts at the adapter's initial position
 * plus the current stream index, so the list can wrap. States pushed in from outside (stream info,
 * controls, progress, ad cues and the pin presenter) go as payload rebinds to the page at
 * selectedPosition only. When the user settles on another channel, the scroll listener reports it
 * through the action callback after 250 ms, while dragging reports StoppedState at once. Recording
 * callbacks are answered with toasts, snackbars and alert dialogs.
 */
package com.lanvonex.mobile.views.cast

import android.app.Dialog
import android.content.DialogInterface
import android.media.session.MediaController
import android.os.Build
import android.os.Bundle
import android.support.v4.media.session.MediaControllerCompat
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.appcompat.app.AppCompatDialogFragment
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import app.base.BaseActivity
import app.base.ViewIds
import app.channel.data.ChannelData
import app.feature.youthpin.BaseWatchIntent
import app.feature.youthpin.WatchIntentListener
import app.feature.youthpin.YouthPinPresenter
import app.util2.DialogHelper
import app.util2.RecordingSnackbar
import app.util2.ToastFactory
import app.util2.VersionChecker
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.component.player.PlayerControlStreamInfoViewState
import com.lanvonex.core.model.ProgramBaseInfo
import com.lanvonex.core.model.RecordingInfo
import com.lanvonex.core.service.retrofit.WatchManager
import com.lanvonex.core.util.DelayedRunner
import com.lanvonex.core.util.ThumbnailUrlBuilder
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.ViewProgress
import com.lanvonex.mobile.components.mediaplayer.ChannelDataState
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerState
import com.lanvonex.mobile.components.mediaplayer.PlayPauseAction
import com.lanvonex.mobile.components.mediaplayer.StoppedState
import com.lanvonex.mobile.components.recording.ProgramRecordingPresenter
import com.lanvonex.mobile.components.recording.RecordingDialogCallbacks
import com.lanvonex.mobile.views.channelselect.PlayerStateFactory
import com.lanvonex.mobile.views.channelselect.StreamSelector
import com.lanvonex.mobile.views.channelselect.StreamSelectorRouter
import com.lanvonex.mobile.views.zapping.datasources.ZappingItem
import com.lanvonex.mobile.views.zapping.datasources.ZappingList
import javax.inject.Provider

/**
 * The lateinit dependencies are filled by the activity component's inject call in bindPresenter,
 * so reading any of them before that throws UninitializedPropertyAccessException.
 */
class CastControllerDialog() : AppCompatDialogFragment(), RecordingDialogCallbacks {
    lateinit var androidOSProvider: VersionChecker
    lateinit var zappingFacade: StreamSelectorRouter
    lateinit var snackBarProvider: RecordingSnackbar
    lateinit var alertDialogProvider: DialogHelper
    lateinit var programBaseInfoMapper: PlayerStateFactory
    lateinit var mobileRecordingPresenterProvider: Provider<ProgramRecordingPresenter>
    lateinit var toastProvider: ToastFactory
    /**
     * Adapter position that scrollToSelected returns to. It starts as offset plus stream index in
     * onCreateDialog and takes the previous selection whenever the user settles on a different
     * channel.
     */
    private var scrollPosition: Int = 0
    /**
     * Adapter position of the page that receives payload rebinds. It is null until the dialog is
     * shown, and while it is null every notifyItemChanged call does nothing.
     */
    private var selectedPosition: Int? = null
    /**
     * Set by scrollToSelected so that the idle event ending that programmatic scroll does not mark
     * the dialog as user-scrolling.
     */
    private var pendingScroll = false
    @JvmField
    var pinPresenter: YouthPinPresenter? = null
    /**
     * Held until injection has run, then handed to the pin presenter in bindPresenter.
     */
    private var pendingPinState: WatchIntentListener? = null
    lateinit var zapiImageUrlFactory: ThumbnailUrlBuilder
    /**
     * Receiver name taken from playerState, or an empty string when the state has none. It is
     * passed to the adapter only when the dialog is built.
     */
    private var title: CharSequence = ""
    lateinit var simpleTimer: DelayedRunner
    lateinit var watchManager: WatchManager

    var playerState = PlayerControlStreamInfoViewState()
        set(value) {
            field = value
            // New stream info ends the scrolling mode, so overlayState updates are rebound again.
            isScrolling = false
            title = value.castDeviceName ?: ""
            notifyItemChanged(value)
        }

    var playbackState = PlayerControlsViewState()
        set(value) {
            field = value
            notifyItemChanged(value)
        }

    var overlayState: ViewProgress? = null
        /**
         * Skipped while scrolling or while the pin view is shown
         */
        set(value) {
            field = value
            // A missing presenter counts as not shown, because the comparison is against true.
            if (value != null && !isScrolling && pinPresenter?.isViewShown != true) {
                notifyItemChanged(value)
            }
        }

    var playerOverlay: NormalizedAdCues? = null
        set(value) {
            field = value
            notifyItemChanged(value)
        }

    private val scrollListener = CastScrollListener()
    private var touchListener: View.OnTouchListener? = null
    /**
     * Read from the selector on every access, so it gives the newest list rather than the one the
     * adapter was built with.
     */
    private val zappingDataSource: ZappingList
        get() = zappingFacade.castPlayerDataSourceSelector.state
    private var currentProgram: ProgramBaseInfo? = null
        private set(value) {
            field = value
        }

    /**
     * Maps the adapter position back into the list by modulo. For example, with 12 channels,
     * position 1005 resolves to item 9. It returns null with no selection or an empty list, and
     * the empty check also keeps the modulo from dividing by zero.
     */
    private val selectedProgram: ProgramBaseInfo?
        get() {
            val position = selectedPosition
            if (position != null) {
                val streams = zappingDataSource
                val itemCount = streams.count
                if (itemCount == 0) return null
                return streams.getItem(position % itemCount)?.programInfo
            }
            return null
        }

    private val currentStream: ZappingItem?
        get() = zappingFacade.castPlayerDataSourceSelector.currentStream

    /**
     * Null while the dialog has no view. The cast relies on the layout manager set in
     * onCreateDialog.
     */
    private val firstVisiblePosition: Int?
        get() = recyclerView?.let {
            (it.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
        }

    private val recyclerView: RecyclerView?
        get() = dialog?.findViewById<RecyclerView>(ViewIds.castControllerDialogRecycler)

    private val castAdapter: CastPlayerAdapter?
        get() = recyclerView?.adapter as? CastPlayerAdapter

    /**
     * Zero when no adapter is attached yet.
     */
    private val adapterOffset: Int
        get() = castAdapter?.getInitialPosition() ?: 0

    /**
     * @return index of the current stream in the [ZappingList]
     */
    private val streamIndex: Int
        get() {
            val streams = zappingDataSource
            val selectedStream = currentStream?.programInfo?.cid
            // Looks up the playing stream by channel id, passing null when there is no current
            // stream.
            return streams.indexOfCid(selectedStream)
        }

    /**
     * True after the user settles on a channel other than the playing one. While it is true,
     * overlayState updates are stored but not rebound. A new playerState or scrollToSelected
     * clears it.
     */
    private var isScrolling: Boolean = false
    /**
     * Wrapper built in setActionCallback. Both the adapter and the scroll listener invoke it.
     */
    private var actionCallback: ((MediaPlayerState) -> Unit)? = null

    /**
     * Runs the block with the presenter as receiver, or does nothing when no presenter is set.
     */
    private fun pinPresenter(callback: YouthPinPresenter.() -> Unit) {
        pinPresenter?.let {
            callback(it)
        }
    }

    /**
     * Throws when the host activity is not a BaseActivity. The pending listener is applied after
     * injection so that it reaches the presenter that exists after injection.
     */
    private fun bindPresenter() {
        val baseActivity = activity as? BaseActivity
            ?: throw IllegalStateException("Activity must be of type BaseActivity")
        baseActivity.getActivityComponent().inject(this)
        pendingPinState?.let {
            pinPresenter?.setListener(it)
        }
    }

    /**
     * On every start, the selected page is rebound with the pin presenter, and the watch manager's
     * current stream selection is pushed into the presenter.
     */
    override fun onStart() {
        super.onStart()
        notifyItemChanged(pinPresenter)
        handlePinInput(watchManager.streamSelection)
    }

    fun handlePinInput(pinInputState: BaseWatchIntent) = pinPresenter {
        setPinState(pinInputState)
    }

    /**
     * Only stored here. It takes effect at the next bindPresenter call, which onCreateDialog makes
     * when no presenter exists.
     */
    fun setPendingPinState(state: WatchIntentListener) {
        pendingPinState = state
    }

    fun releasePresenter() = pinPresenter {
        resetPinFields()
    }

    /**
     * Builds the dialog in order: injection if needed, window layout, media controller, then the
     * pager. A listener on the selector keeps the pager on the playing channel whenever the list
     * or the stream changes.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        if (pinPresenter == null) bindPresenter()
        val dialog = Dialog(activity, com.mnet.player.R.style.OverlayDialog)
        dialog.setContentView(com.mnet.player.R.layout.dialog_cast_full_controller_container)
        // Full width with wrapping height, anchored to the top of the screen by the next line.
        dialog.window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        dialog.window.setGravity(Gravity.TOP)
        applyMediaController(dialog)

        val playerOverlay = dialog.findViewById<RecyclerView>(ViewIds.castControllerDialogRecycler)
        playerOverlay?.let { view ->
            val streams = zappingDataSource
            val nuance10 = ContextCompat.getColor(view.context, com.mnet.player.R.color.nuance10_60_alpha)

            val controllerAdapter = CastPlayerAdapter(
                streams,
                nuance10,
                programBaseInfoMapper,
                title,
                mobileRecordingPresenterProvider,
                zapiImageUrlFactory,
                toastProvider
            )
            controllerAdapter.setRecordingListener(this)

            (view.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                activity?.findViewById<Toolbar>(ViewIds.main_toolbar)?.let { toolbar ->
                    it.topMargin = toolbar.height
                }
            }

            view.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            view.adapter = controllerAdapter

            // Snaps every fling to one page, so the first visible position is the page on screen.
            PagerSnapHelper().attachToRecyclerView(view)
            view.addOnScrollListener(scrollListener)

            // For example, an initial position of 1000 with the playing stream at index 3 gives
            // 1003.
            scrollPosition = adapterOffset + streamIndex
            view.scrollToPosition(scrollPosition)

            // The selector keeps a reference to this dialog's view through the listener. It is
            // cleared in onDestroyView.
            zappingFacade.castPlayerDataSourceSelector.setListener(object : StreamSelector.StreamSelectorListener {
                override fun onStateChanged(dataSource: ZappingList) {
                    scrollToCurrentChannel(view, controllerAdapter, dataSource)
                }

                override fun onStreamChanged(currentStream: ZappingItem) {
                    scrollToCurrentChannel(view, controllerAdapter, zappingDataSource)
                }
            })
        }

        // The selector listener is detached on dismiss as well as in onDestroyView, whichever
        // comes first.
        dialog.setOnDismissListener {
            zappingFacade.castPlayerDataSourceSelector.setListener(null)
        }

        return dialog
    }

    /**
     * Compares the shown page and the current stream as list indices, and jumps only when they
     * differ. With 8 items, page 1010 is index 2; if the stream is now at index 5, the pager jumps
     * to the initial position plus 5. An empty list changes nothing. The adapter takes the new
     * state before streamIndex is read.
     */
    private fun scrollToCurrentChannel(view: RecyclerView, controllerAdapter: CastPlayerAdapter, state: ZappingList) {
        val lm = view.layoutManager as LinearLayoutManager
        val position = lm.findFirstVisibleItemPosition()
        val itemCount = zappingDataSource.count
        if (itemCount > 0) {
            val listPosition = position % itemCount
            controllerAdapter.setDataSource(state)
            val newPos = streamIndex
            if (listPosition != newPos) {
                view.scrollToPosition(controllerAdapter.getInitialPosition() + newPos)
                controllerAdapter.notifyDataSetChanged()
            }
        }
    }

    /**
     * Adapter listeners are attached only if an adapter is already found; otherwise these calls
     * are skipped. On show, the first visible page becomes the selection and every held state is
     * replayed to it, because updates that arrived while selectedPosition was null were dropped.
     */
    override fun setupDialog(dialog: Dialog, style: Int) {
        castAdapter?.setTouchListener(touchListener)
        castAdapter?.setRecordingClickListener {
            dialog.dismiss()
        }
        castAdapter?.setPlayerActionListener(actionCallback)
        dialog.setOnShowListener {
            val firstVisiblePosition = firstVisiblePosition
            selectedPosition = firstVisiblePosition
            refreshSelectedItem()
            // Playback before player: the page shows the receiver's name only under controls that are not title-only.
            notifyItemChanged(playbackState)
            notifyItemChanged(playerState)
            overlayState?.let { notifyItemChanged(it) }
            notifyItemChanged(pinPresenter)
            playerOverlay?.let { notifyItemChanged(it) }
        }
    }

    /**
     * On Lollipop and later, the window gets the platform controller behind the activity's compat
     * controller, so media and volume keys go to it. Null is passed when the activity has none.
     */
    private fun applyMediaController(dialog: Dialog) {
        if (androidOSProvider.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            activity?.let { fragmentActivity ->
                val window = dialog.window
                window.setMediaController(
                    MediaControllerCompat.getMediaController(fragmentActivity)?.mediaController as? MediaController
                )
            }
        }
    }

    /**
     * Smooth-scrolls back to scrollPosition and selects it at once, before the scroll finishes.
     * pendingScroll keeps the idle event that follows from setting isScrolling.
     */
    fun scrollToSelected() {
        recyclerView?.let {
            pendingScroll = true
            isScrolling = false
            it.smoothScrollToPosition(scrollPosition)
            selectedPosition = scrollPosition
        }
    }

    /**
     * Rebinds only the selected page, passing the object as payload. It does nothing without a
     * selection or an adapter.
     */
    private fun notifyItemChanged(any: Any?) {
        selectedPosition?.let { castAdapter?.notifyItemChanged(it, any) }
    }

    /**
     * @param l listener function to be called on player actions
     */
    fun setActionCallback(l: ((MediaPlayerState) -> Unit)?) {
        // Replaces any earlier wrapper. Even with a null listener, play/pause still dismisses the
        // dialog and other actions are dropped.
        actionCallback = { action ->
            // Play/pause closes the dialog instead of being forwarded
            if (action == PlayPauseAction) {
                dismiss()
            } else {
                l?.invoke(action)
            }
        }

        castAdapter?.setPlayerActionListener(actionCallback)
        // The raw listener also reaches the selected page, wrapped in a PlayerActionHolder
        // payload.
        notifyItemChanged(CastPlayerAdapter.PlayerActionHolder(l))
    }

    fun getActionCallback() = actionCallback

    /**
     * Only stored here and handed to the adapter in setupDialog.
     */
    fun setTouchListener(listener: View.OnTouchListener?) {
        touchListener = listener
    }

    /**
     * Clears the selector's listener so it no longer refers to the destroyed pager.
     */
    override fun onDestroyView() {
        zappingFacade.castPlayerDataSourceSelector.setListener(null)
        super.onDestroyView()
    }

    /**
     * Recording callbacks answer with toasts of fixed string resources. Recording start is the
     * only one that uses the long duration.
     */
    override fun onRecordingStarted() {
        showToast(com.mnet.player.R.string.playlist_too_large, Toast.LENGTH_LONG)
    }

    override fun onRecordingStopped() {
        showToast(com.mnet.player.R.string.playlist_too_large, Toast.LENGTH_SHORT)
    }

    override fun onRecordingFailed(programTitle: String, episodeTitle: String, channelName: String) {
        showToast(com.mnet.player.R.string.series_recording_activated, Toast.LENGTH_SHORT)
    }

    /**
     * A non-null recording info goes to the snackbar's undeleteRecording together with its teaser
     * id. Null shows a toast instead.
     */
    override fun onRecordingUpdated(teaserId: String, recordingInfo: RecordingInfo?) {
        if (recordingInfo != null) {
            snackBarProvider.undeleteRecording(recordingInfo, teaserId)
        } else {
            showToast(com.mnet.player.R.string.removed_from_playlist, Toast.LENGTH_SHORT)
        }
    }

    override fun showConfirmation(message: String, onUndoCallback: () -> Unit) {
        snackBarProvider.showWithUndo(message, View.OnClickListener {
            onUndoCallback()
        })
    }

    override fun onEpisodeCancelled() {
        showToast(com.mnet.player.R.string.local_recordings_error_no_available_recorders, Toast.LENGTH_SHORT)
    }

    override fun showConfirmation(programTitle: String, episodeTitle: String) {
        showToast(com.mnet.player.R.string.added_to_playlist, Toast.LENGTH_SHORT)
    }

    override fun onRecordClicked() {
        showToast(com.mnet.player.R.string.local_recordings_error_too_many_concurrent, Toast.LENGTH_SHORT)
    }

    override fun onPlayClicked() {
        showToast(com.mnet.player.R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    override fun onEpisodeClicked() {
        showToast(com.mnet.player.R.string.unknown_error, Toast.LENGTH_SHORT)
    }

    override fun showRecordingLink(programTitle: String, channelName: String) {
        showToast(com.mnet.player.R.string.series_recording_canceled, Toast.LENGTH_SHORT)
    }

    override fun onCancelClicked() {
        showToast(com.mnet.player.R.string.local_recordings_stop_recording, Toast.LENGTH_SHORT)
    }

    /**
     * The callback runs only when the dialog's button is clicked, not directly.
     */
    override fun runWhenReady(onConfirmCallback: () -> Unit) {
        alertDialogProvider.showRemoveCurrentlyPlayingDialog(DialogInterface.OnClickListener { _, _ -> onConfirmCallback() })
    }

    override fun onSeriesClicked() {
        showToast(com.mnet.player.R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    /**
     * Only the positive button runs the callback. Other buttons, or a null callback, do nothing.
     */
    override fun showActionDialog(resId: Int, programTitle: String, onConfirmCallback: (() -> Unit)?) {
        val listener = DialogInterface.OnClickListener { _, which: Int ->
            if (which == DialogInterface.BUTTON_POSITIVE) {
                onConfirmCallback?.invoke()
            }
        }
        alertDialogProvider.showSeriesRecordingDialog(resId, programTitle, listener)
    }

    override fun showMessage(stringId: Int) {
        alertDialogProvider.showMessageWithButton(stringId, com.mnet.player.R.string.ok)
    }

    override fun onSeriesCancelled() {
        showToast(com.mnet.player.R.string.local_recordings_stop_recording_failed, Toast.LENGTH_SHORT)
    }

    override fun onDismissed() {
        showToast(com.mnet.player.R.string.local_recordings_schedule_recording, Toast.LENGTH_SHORT)
    }

    override fun onRetry() {
        showToast(com.mnet.player.R.string.playlist_error, Toast.LENGTH_SHORT)
    }

    /**
     * Text messages go through makeToastFromText, while resource ids go through show.
     */
    override fun showToast(message: String) {
        showToastMessage(message, Toast.LENGTH_SHORT)
    }

    private fun showToast(stringRes: Int, duration: Int) {
        toastProvider.show(stringRes, duration)
    }

    private fun showToastMessage(message: String, duration: Int) {
        toastProvider.makeToastFromText(message, duration)
    }

    /**
     * Drives the selection from user scrolling. On idle it resolves the visible page to a list
     * item; on drag it reports StoppedState.
     */
    inner class CastScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)
            when (newState) {
                RecyclerView.SCROLL_STATE_IDLE -> {
                    // Returns when the pager is gone, and on an empty list before the modulo.
                    val firstVisiblePosition = firstVisiblePosition ?: return
                    val itemCount = zappingDataSource.count
                    if (itemCount == 0) return
                    val currentPosition = firstVisiblePosition % itemCount
                    val zappingItem = zappingDataSource.getItem(currentPosition)
                    currentProgram = zappingItem?.programInfo

                    // Back on the playing stream: it is the selection again, nothing is reset or
                    // reported, and a report still pending for a channel swiped past is dropped.
                    if (currentProgram == currentStream?.programInfo) {
                        selectedPosition = firstVisiblePosition
                        pendingScroll = false
                        simpleTimer.cancelTask()
                        return
                    }

                    // Remembers the page left behind so that scrollToSelected can return to it.
                    // The old value stays when nothing was selected.
                    scrollPosition = selectedPosition ?: scrollPosition
                    selectedPosition = firstVisiblePosition

                    // The pin state is reset and rebound on the newly selected page.
                    pinPresenter?.let {
                        it.resetState()
                        notifyItemChanged(it)
                    }

                    // A settle caused by scrollToSelected consumes the flag instead of marking a
                    // user scroll.
                    if (!pendingScroll) {
                        isScrolling = true
                    } else {
                        pendingScroll = false
                    }

                    val channel: ChannelData? = zappingDataSource.getChannel(currentPosition)
                    channel?.let { chan ->
                        // Report the newly selected channel after a short delay
                        simpleTimer.postTask(250, object : DelayedRunner.Task {
                            override fun execute() {
                                actionCallback?.invoke(ChannelDataState(chan))
                            }
                        })
                    }
                }
                RecyclerView.SCROLL_STATE_DRAGGING -> {
                    // Reported at once when dragging begins, before any channel report.
                    actionCallback?.invoke(StoppedState)
                }
            }
        }
    }

    /**
     * Rebinds the selected item with the program info of its stream
     */
    private fun refreshSelectedItem() {
        // Nothing is rebound without both a selection and a program resolved from it.
        val position = selectedPosition ?: return
        val programInfo = selectedProgram ?: return
        castAdapter?.notifyItemChanged(position, programInfo)
    }
}
