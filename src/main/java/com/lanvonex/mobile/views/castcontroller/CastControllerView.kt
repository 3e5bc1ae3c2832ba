/*
 * Mini cast bar that mirrors its state into a CastControllerDialog it owns: each state setter
 * updates the bar's views and passes the same value to the dialog, and the action listener is
 * shared with the dialog so both report user actions through one callback. Clicks on the header or
 * the PIN alert open the dialog, the pause and close buttons send MediaPlayerState values, and the
 * PIN alert and the controls take turns on screen. Views are looked up by id on each use, all from
 * the layout inflated in init.
 */
package com.lanvonex.mobile.views.castcontroller

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import app.base.ViewIds
import app.feature.youthpin.BaseWatchIntent
import app.feature.youthpin.IndexRangeWatchIntent
import app.feature.youthpin.TimeRangeWatchIntent
import app.feature.youthpin.WatchIntentListener
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.component.player.PlayerControlStreamInfoViewState
import com.lanvonex.core.util.getColorCompat
import com.lanvonex.core.util.setImage
import com.lanvonex.core.util.setTextRes
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.ViewProgress
import com.lanvonex.mobile.components.mediaplayer.BufferingState
import com.lanvonex.mobile.components.mediaplayer.ErrorState
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerState
import com.lanvonex.mobile.components.mediaplayer.PayloadState
import com.lanvonex.mobile.components.mediaplayer.PlayPauseAction
import com.lanvonex.mobile.views.cast.CastControllerDialog

class CastControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : ConstraintLayout(context, attrs, defStyle), CastControllerScreen {
    /**
     * The initializer writes the backing field without running the setter, which matters because
     * castDialog is declared further down and is not yet set at that point.
     */
    override var playerActionListener: ((MediaPlayerState) -> Unit)? = null
        set(value) {
            field = value
            // Passing the callback on, null included, makes dialog actions reach the same handler
            // as the bar's buttons.
            castDialog.setActionCallback(value)
        }

    // Only forwarded to the dialog; the stored value stays unchanged.
    var playerControlProgressViewState: ViewProgress? = null
        set(value) {
            castDialog.overlayState = value
        }

    // Only forwarded to the dialog; the stored value stays unchanged.
    var normalizedAdCues: NormalizedAdCues? = null
        set(value) {
            castDialog.playerOverlay = value
        }

    /**
     * Created once with the view; showCastDialog shows it only while it is not added, and
     * setVisibility(GONE) dismisses it.
     */
    private val castDialog: CastControllerDialog = CastControllerDialog()

    /**
     * Like the other state properties, the initial value skips the setter, so no findViewById runs
     * before the layout is inflated.
     */
    override var playerControlStreamInfoViewState: PlayerControlStreamInfoViewState = PlayerControlStreamInfoViewState()
        set(value) {
            field = value

            val background: SimpleDraweeView = findViewById(ViewIds.castBackgroundImage)
            background.setImage(value.backgroundUrl, 50)

            val icon: SimpleDraweeView = findViewById(ViewIds.playerControlsChannelIcon)
            icon.setImageURI(value.iconUrl, context)

            val title: TextView = findViewById(ViewIds.playerControlsTitle)
            title.text = value.title

            val subtitle: TextView = findViewById(ViewIds.playerControlsSubtitle)
            subtitle.text = value.subTitle

            castDialog.playerState = value

            val subtitleV: TextView = findViewById(ViewIds.playerControlsSubtitle)
            // GONE also frees the line's space, so a null or whitespace-only subtitle leaves no
            // empty row.
            subtitleV.visibility = when {
                value.subTitle.isNullOrBlank() -> View.GONE
                else -> View.VISIBLE
            }
        }

    override var playerControlButtonViewState: PlayerControlsViewState = PlayerControlsViewState()
        set(value) {
            field = value

            val pauseButton: TextView = findViewById(ViewIds.castPauseButton)
            val pinAlert: TextView = findViewById(ViewIds.castPinAlert)
            // Shown only when play/pause is visible, nothing is loading and the PIN alert is not
            // visible; e.g. visible, not loading, alert shown gives GONE, so the alert takes the
            // button's place.
            pauseButton.visibility = when {
                !value.playPause.visible || value.loading -> View.GONE
                pinAlert.visibility != View.VISIBLE -> View.VISIBLE
                else -> View.GONE
            }

            pauseButton.isEnabled = value.playPause.enabled
            // The label names what a click will do: play while paused, pause while playing,
            // matching the click handler in init.
            pauseButton.setTextRes(when {
                value.paused -> R.string.ic_z_play
                else -> R.string.ic_z_pause
            })

            castDialog.playbackState = value

            val buffering: ProgressBar = findViewById(ViewIds.bufferingView)
            // The spinner is visible only while loading with the PIN alert hidden.
            buffering.visibility = when {
                !value.loading || pinAlert.visibility == View.VISIBLE -> View.GONE
                else -> View.VISIBLE
            }
        }

    init {
        // attachToRoot true puts the layout's views under this ConstraintLayout, so the
        // findViewById calls here and in the setters find them.
        LayoutInflater.from(context).inflate(R.layout.cast_mini_controller, this, true)

        val close: TextView = findViewById(ViewIds.playerControlsButtonClose)
        close.setOnClickListener {
            playerActionListener?.invoke(PlayPauseAction)
        }

        val pauseButton: TextView = findViewById(ViewIds.castPauseButton)
        // Reads paused from the last button state: ErrorState while paused, BufferingState while
        // playing, which CastController turns into play and pause.
        pauseButton.setOnClickListener {
            playerActionListener?.invoke(
                when {
                    playerControlButtonViewState.paused -> ErrorState
                    else -> BufferingState
                }
            )
        }

        // The listener's onError sends the PIN entered in the dialog as a PayloadState; onDismiss
        // swaps the controls for the PIN alert, whose click reopens the dialog.
        castDialog.setPendingPinState(object : WatchIntentListener {
            override fun onError(youthProtectionPin: String) {
                playerActionListener?.invoke(PayloadState(youthProtectionPin))
            }

            override fun onDismiss() {
                hideControls()
                showPinAlert()
            }

        })

        setBackgroundColor(context.getColorCompat(R.color.nuance30))

        val header: ConstraintLayout = findViewById(ViewIds.castHeader)
        header.setOnClickListener { showCastDialog() }

        val pinAlert: TextView = findViewById(ViewIds.castPinAlert)
        pinAlert.setOnClickListener { showCastDialog() }
    }

    /**
     * Shows header and pause button and sets the spinner from the last button state's loading
     * flag; the PIN alert is left as it is.
     */
    override fun showControls() {
        val header: ConstraintLayout = findViewById(ViewIds.castHeader)
        header.visibility = View.VISIBLE

        val pauseButton: TextView = findViewById(ViewIds.castPauseButton)
        pauseButton.visibility = View.VISIBLE

        val buffering: ProgressBar = findViewById(ViewIds.bufferingView)
        buffering.visibility = when {
            playerControlButtonViewState.loading -> View.VISIBLE
            else -> View.GONE
        }
    }

    fun scrollToSelected() {
        castDialog.scrollToSelected()
    }

    override fun showPinAlert() {
        val pinAlert: TextView = findViewById(ViewIds.castPinAlert)
        pinAlert.visibility = View.VISIBLE
    }

    override fun handlePinInput(pinInputState: BaseWatchIntent) {
        // IndexRangeWatchIntent and TimeRangeWatchIntent keep the alert up and any other state
        // hides it; the dialog gets every state.
        if (pinInputState !is IndexRangeWatchIntent && pinInputState !is TimeRangeWatchIntent) {
            hidePinAlert()
        }

        castDialog.handlePinInput(pinInputState)
    }

    override fun hidePinAlert() {
        val pinAlert: TextView = findViewById(ViewIds.castPinAlert)
        pinAlert.visibility = View.GONE
    }

    /**
     * Returns the bar to its controls without the alert before the dialog's presenter is released.
     */
    override fun release() {
        hidePinAlert()
        showControls()
        castDialog.releasePresenter()
    }

    override fun showCastDialog() {
        // The fragment manager comes from an AppCompatActivity context; with any other context
        // nothing is shown, and isAdded keeps the dialog from being shown twice.
        val activity: AppCompatActivity = context as? AppCompatActivity ?: return
        when {
            !castDialog.isAdded -> castDialog.show(activity.supportFragmentManager, null)
        }
    }

    /**
     * Hides header, pause button and spinner so that showPinAlert can put the alert in their
     * place.
     */
    override fun hideControls() {
        val header: ConstraintLayout = findViewById(ViewIds.castHeader)
        header.visibility = View.GONE

        val pauseButton: TextView = findViewById(ViewIds.castPauseButton)
        pauseButton.visibility = View.GONE

        val buffering: ProgressBar = findViewById(ViewIds.bufferingView)
        buffering.visibility = View.GONE
    }

    override fun setVisibility(visibility: Int) {
        super.setVisibility(visibility)

        // Hiding the bar, as CastController does once nothing is cast, also closes an open dialog.
        if (visibility == View.GONE && castDialog.isAdded) {
            castDialog.dismiss()
        }
    }

    override fun setOnTouchListener(listener: OnTouchListener?) {
        super.setOnTouchListener(listener)

        // The header has its own click listener, so it consumes its touches before this view's
        // listener sees them; setting the listener on the header and the dialog lets it see
        // touches on all three.
        val header: ConstraintLayout = findViewById(ViewIds.castHeader)
        header.setOnTouchListener(listener)

        castDialog.setTouchListener(listener)
    }
}
