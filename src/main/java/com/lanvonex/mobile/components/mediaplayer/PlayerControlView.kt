/*
 * Inflates the player controls layout into this ConstraintLayout and keeps its child views in step
 * with four view-state properties: button state, stream info, progress and ad cues. Each property
 * setter stores the value and immediately pushes it into the child views, so the last value
 * assigned is what is shown. Click and seek handlers read playerControlsViewState when they fire,
 * so button behaviour follows later state changes without being bound again. Progress bar
 * visibility is set by two setters and depends on their order.
 */
package com.lanvonex.mobile.components.mediaplayer

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isGone
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.core.view.updateLayoutParams
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.mnet.player.R.id.playerControlsBackgroundImage
import com.mnet.player.R.id.playerControlsBackgroundOverlay
import com.mnet.player.R.id.playerControlsButtonClose
import com.mnet.player.R.id.playerControlsButtonForward
import com.mnet.player.R.id.playerControlsButtonLive
import com.mnet.player.R.id.playerControlsButtonPlayPause
import com.mnet.player.R.id.playerControlsButtonRestart
import com.mnet.player.R.id.playerControlsButtonRewind
import com.mnet.player.R.id.playerControlsChannelIcon
import com.mnet.player.R.id.playerControlsFullscreenButton
import com.mnet.player.R.id.playerControlsHeader
import com.mnet.player.R.id.playerControlsMain
import com.mnet.player.R.id.playerControlsMediaMenuButton
import com.mnet.player.R.id.playerControlsPipButton
import com.mnet.player.R.id.playerControlsProgress
import com.mnet.player.R.id.playerControlsRecordingButton
import com.mnet.player.R.id.playerControlsRemainingTime
import com.mnet.player.R.id.playerControlsSubtitle
import com.mnet.player.R.id.playerControlsTitle
import com.mnet.player.R.id.playerControlsVolumeButton
import com.lanvonex.core.component.player.ControlState
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.component.player.ProgressControl
import com.lanvonex.core.component.player.PlayerControlStreamInfoViewState
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.util.setImage
import com.lanvonex.core.util.setTextRes
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.ViewProgress
import com.lanvonex.mobile.views.TooltipHelper

class PlayerControlView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    init {
        // Must run before any property setter, since every setter looks up child views that exist
        // only after this inflation.
        inflate(context, R.layout.player_controls, this)
    }

    var playerControlsViewState = PlayerControlsViewState()
        set(value) {
            field = value

            // For each control, visible sets its visibility and enabled is stored inverted in
            // isActivated, so an activated view is a disabled control.
            findViewById<TextView>(playerControlsButtonRewind).applyControlState(value.rewind)
            findViewById<TextView>(playerControlsButtonForward).applyControlState(value.forward)
            findViewById<TextView>(playerControlsButtonRestart).applyControlState(value.restart)
            findViewById<TextView>(playerControlsButtonPlayPause).applyControlState(value.playPause)
            findViewById<TextView>(playerControlsButtonLive).applyControlState(value.switchToLive)
            findViewById<TextView>(playerControlsMediaMenuButton).applyControlState(value.mediaTracks)
            findViewById<TextView>(playerControlsPipButton).applyControlState(value.pip)
            findViewById<TextView>(playerControlsFullscreenButton).applyControlState(value.fullscreen)
            findViewById<TextView>(playerControlsVolumeButton).applyControlState(value.volume)
            findViewById<ProgressControl>(playerControlsProgress).applyControlState(value.progress)
            findViewById<TextView>(playerControlsRemainingTime).applyControlState(value.remainingTime)

            // This runs after the play/pause button's state is applied, so the glyph always
            // follows paused: paused shows the play icon, playing shows the pause icon.
            findViewById<TextView>(playerControlsButtonPlayPause).setTextRes(
                if (value.paused) R.string.ic_z_play else R.string.ic_z_pause
            )
            // When showOnlyTitle is false, the media menu button keeps the visibility set from
            // mediaTracks above. When it is true, the menu button is hidden even if mediaTracks
            // marks it visible.
            findViewById<ConstraintLayout>(playerControlsMain).isGone = value.showOnlyTitle

            if (value.showOnlyTitle) {
                findViewById<TextView>(playerControlsMediaMenuButton).isGone = true
            }

            // A null controlMode leaves the progress control's current mode unchanged instead of
            // clearing it.
            value.controlMode?.let {
                findViewById<ProgressControl>(playerControlsProgress).mode = it
            }
        }

    var playerControlStreamInfoViewState = PlayerControlStreamInfoViewState(null, null, null)
        set(value) {
            field = value
            findViewById<SimpleDraweeView>(playerControlsChannelIcon).setImageURI(value.iconUrl, context)
            // The blur value passed is 50 when blurBackground is set, otherwise 0.
            findViewById<SimpleDraweeView>(playerControlsBackgroundImage)
                .setImage(value.backgroundUrl, if (value.blurBackground) 50 else 0)
            // Hidden with INVISIBLE rather than GONE, so the image keeps its place in the layout
            // when there is no URL.
            findViewById<ImageView>(playerControlsBackgroundImage).isInvisible = value.backgroundUrl == null
            findViewById<View>(playerControlsBackgroundOverlay).setBackgroundResource(value.backgroundOverlayResourceDrawable)

            // The color replaces the drawable set just above unless it is -1. With -1 the drawable
            // resource stays as the background.
            if (value.backgroundOverlayColor != -1) {
                findViewById<View>(playerControlsBackgroundOverlay).setBackgroundColor(value.backgroundOverlayColor)
            }

            // A color of 0 hides the overlay entirely. Example: -1 keeps the drawable and leaves
            // the overlay visible, because -1 is not 0.
            findViewById<View>(playerControlsBackgroundOverlay).isVisible = value.backgroundOverlayColor != 0
            findViewById<TextView>(playerControlsTitle).text = value.title
            findViewById<TextView>(playerControlsSubtitle).text = value.subTitle
            // Blank or null subtitles collapse the view, so an empty line never takes space under
            // the title.
            findViewById<TextView>(playerControlsSubtitle).isVisible = !value.subTitle.isNullOrBlank()
        }

    /**
     * A null value leaves the last progress and remaining-time text in place and only hides both
     * views.
     */
    var playerControlProgressViewState: ViewProgress? = null
        set(value) {
            field = value
            val progress = value
            if (progress != null) {
                findViewById<ProgressControl>(playerControlsProgress).progress = progress
                findViewById<TextView>(playerControlsRemainingTime).text = progress.remainingTime
            }

            // Shown only if progress exists and controlMode is already set. Setting
            // playerControlsViewState afterwards re-applies progress.visible and
            // remainingTime.visible through applyControlState, so whichever setter runs last
            // decides visibility.
            val visibility = value != null && playerControlsViewState.controlMode != null
            findViewById<ProgressControl>(playerControlsProgress).isVisible = visibility
            findViewById<TextView>(playerControlsRemainingTime).isVisible = visibility
        }

    var normalizedAdCues: NormalizedAdCues? = null
        set(value) {
            field = value
            findViewById<ProgressControl>(playerControlsProgress).setAdCues(value)
        }

    /**
     * Gives the close button a top margin of space_normal. resetCloseButtonMargin below sets it
     * back to zero.
     */
    fun restoreCloseButtonMargin() {
        findViewById<TextView>(playerControlsButtonClose).updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.topMargin = resources.getDimensionPixelSize(R.dimen.space_normal)
        }
    }

    fun resetCloseButtonMargin() {
        findViewById<TextView>(playerControlsButtonClose).updateLayoutParams<ViewGroup.MarginLayoutParams> {
            this.topMargin = 0
        }
    }

    /**
     * Rewind and restart get a full end margin, live and forward a full start margin, and
     * play/pause neither. All five also get half-margin padding on every side.
     */
    fun applyButtonMargins() {
        findViewById<TextView>(playerControlsButtonRewind).applyMargins(start = false, end = true)
        findViewById<TextView>(playerControlsButtonRestart).applyMargins(start = false, end = true)
        findViewById<TextView>(playerControlsButtonPlayPause).applyMargins(start = false, end = false)
        findViewById<TextView>(playerControlsButtonLive).applyMargins(start = true, end = false)
        findViewById<TextView>(playerControlsButtonForward).applyMargins(start = true, end = false)
    }

    var playerActionListener: ((MediaPlayerState) -> Unit)? = null
        set(value) {
            // The close button is checked against DefaultStateSupplier instead of
            // playerControlsViewState, and is shown only while a listener is set.
            findViewById<TextView>(playerControlsButtonClose).bindClick(value, DefaultStateSupplier, PlayPauseAction)
            findViewById<TextView>(playerControlsButtonClose).isVisible = value != null
            // Both lambdas run at click time, so the state sent depends on paused when the tap
            // happens: ErrorState if paused, BufferingState otherwise.
            findViewById<TextView>(playerControlsButtonPlayPause).bindClick(value,
                { playerControlsViewState.playPause },
                { if (playerControlsViewState.paused) ErrorState else BufferingState }
            )
            findViewById<TextView>(playerControlsButtonRewind).bindClick(value, { playerControlsViewState.rewind }, LoadingState)
            findViewById<TextView>(playerControlsButtonForward).bindClick(value, { playerControlsViewState.forward }, RecordAction)
            findViewById<TextView>(playerControlsButtonRestart).bindClick(value, { playerControlsViewState.restart }, EndedState)
            findViewById<TextView>(playerControlsButtonLive).bindClick(value, { playerControlsViewState.switchToLive }, IdleState)
            findViewById<TextView>(playerControlsMediaMenuButton).bindClick(value, { playerControlsViewState.mediaTracks }, SubtitlesAction)
            findViewById<TextView>(playerControlsPipButton).bindClick(value, { playerControlsViewState.pip }, PlayingState)
            findViewById<TextView>(playerControlsFullscreenButton).bindClick(value, { playerControlsViewState.fullscreen }, LiveAction)
            findViewById<TextView>(playerControlsVolumeButton).bindClick(value, { playerControlsViewState.volume }, PausedState)
            // Seek events go to the same listener. Drag updates send IndexState only for user
            // changes, so programmatic progress updates stay silent. Touch start sends a
            // DismissedState, and release sends PositionState with the final progress.
            findViewById<ProgressControl>(playerControlsProgress).setOnSeekBarChangeListener(
                object : SeekBar.OnSeekBarChangeListener {

                    override fun onProgressChanged(seekBar: SeekBar?, progress: Int, fromUser: Boolean) {
                        if (fromUser) {
                            value?.invoke(IndexState(progress))
                        }
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar?) {
                        value?.invoke(DismissedState())
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar?) {
                        seekBar?.let { value?.invoke(PositionState(seekBar.progress)) }
                    }
                })
        }

    /**
     * Shows the controls again, e.g. once playback has started after prepareForPlaybackStart hid
     * them.
     */
    fun resetControls() {
        showControls()
    }

    fun showControls() {
        isVisible = true
    }

    fun hideControls() {
        isVisible = false
    }

    /**
     * Each call replaces the recording button's click listener. With a null value, clicks on the
     * button do nothing.
     */
    var recordingButtonListener: (() -> Unit)? = null
        set(value) {
            findViewById<TextView>(playerControlsRecordingButton).setOnClickListener { value?.invoke() }
        }

    /**
     * The header also receives the listener, so touches landing on it reach the same handler as
     * touches on this view.
     */
    override fun setOnTouchListener(l: OnTouchListener?) {
        super.setOnTouchListener(l)
        findViewById<ConstraintLayout>(playerControlsHeader).setOnTouchListener(l)
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE.
     */
    fun setRecordingButtonVisibility(visibility: Int) {
        findViewById<TextView>(playerControlsRecordingButton).visibility = visibility
    }

    /**
     * Activated shows the button in nuance100, otherwise in nuance70.
     */
    fun setRecordingButtonActivated(isActivated: Boolean) {
        if (isActivated) {
            findViewById<TextView>(playerControlsRecordingButton).setTextColor(context.getColorCompat(R.color.nuance100))
        } else {
            findViewById<TextView>(playerControlsRecordingButton).setTextColor(context.getColorCompat(R.color.nuance70))
        }
    }

    /**
     * res is used as a string resource id for the button text.
     */
    fun setRecordingButtonIconFont(res: Int) {
        findViewById<TextView>(playerControlsRecordingButton).setText(res)
    }

    private fun TextView.applyMargins(start: Boolean, end: Boolean) {
        // Margins change only when at least one side is requested. The parameters are edited in
        // place, so requestLayout on the parent is needed for the new margins to be laid out.
        if (start or end) {
            (layoutParams as ConstraintLayout.LayoutParams).apply {
                if (start) {
                    marginStart = context.resources.getDimensionPixelSize(R.dimen.player_control_button_margin_full)
                }
                if (end) {
                    marginEnd = context.resources.getDimensionPixelSize(R.dimen.player_control_button_margin_full)
                }
            }
            this@PlayerControlView.requestLayout()
        }
        // Padding is applied in every case, including play/pause, which gets no margin.
        val spacing = context.resources.getDimensionPixelSize(R.dimen.player_control_button_margin_half)
        setPadding(spacing, spacing, spacing, spacing)
    }

    private fun View.applyControlState(state: ControlState) {
        isVisible = state.visible
        isActivated = !state.enabled
        // Reattaches the tooltip on every state change, so the tooltip text follows the current
        // title.
        TooltipHelper.attachTooltip(this, state.title)
    }

    private fun View.bindClick(
        listener: ((MediaPlayerState) -> Unit)?,
        enabled: () -> ControlState,
        action: MediaPlayerState
    ) {
        // Wraps a fixed state in a lambda so both overloads share one click path.
        bindClick(listener, enabled, { action })
    }

    private fun View.bindClick(
        listener: ((MediaPlayerState) -> Unit)?,
        enabled: () -> ControlState,
        action: () -> MediaPlayerState
    ) {
        // Both the state check and the action are evaluated per click. With no listener, a visible
        // control's click does nothing.
        setOnClickListener {
            // A click on an inactive control is handled as a long click instead of an action
            if (!enabled().visible) {
                performLongClick()
            } else {
                listener?.invoke(action())
            }
        }
    }
}
