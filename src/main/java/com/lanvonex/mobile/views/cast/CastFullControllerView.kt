/*
 * Hosts the cast remote-control screen: it inflates a fixed layout into itself and forwards state,
 * listeners and recording-button calls to the inner PlayerControlView, while it handles the
 * background image, receiver name, receiver icon and buffering spinner itself. Every method looks
 * its child views up by id on each call, so no view references are held. bindStreamInfo reads
 * showOnlyTitle from the state last given to setButtonViewState. Button state should therefore be
 * set before stream info for the receiver line to match.
 */
package com.lanvonex.mobile.views.cast

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.base.ViewIds
import app.recording.series.RecordingButtonView
import com.facebook.drawee.view.SimpleDraweeView
import com.mnet.player.R
import com.lanvonex.core.component.player.PlayerControlsViewState
import com.lanvonex.core.component.player.PlayerControlStreamInfoViewState
import com.lanvonex.core.util.setImage
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.ViewProgress
import com.lanvonex.mobile.components.mediaplayer.MediaPlayerState
import com.lanvonex.mobile.components.mediaplayer.PlayerControlView

class CastFullControllerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr), RecordingButtonView {
    init {
        // The view fills its parent's width and wraps its content's height, in a parent that
        // accepts FrameLayout params.
        layoutParams = LayoutParams(
            FrameLayout.LayoutParams.MATCH_PARENT,
            FrameLayout.LayoutParams.WRAP_CONTENT
        )
        // attachToRoot is true, so the layout's views become children of this FrameLayout, and
        // every later findViewById resolves against them.
        LayoutInflater.from(context).inflate(R.layout.view_cast_full_controller, this, true)
        // The close button's label comes from a string resource set here, not from the layout.
        findViewById<TextView>(ViewIds.playerControlsButtonClose).apply {
            text = resources.getString(R.string.ic_z_arrow_thin_up)
        }
    }

    fun bindControls(
        playerActionListener: ((MediaPlayerState) -> Unit)?,
        touchListener: OnTouchListener?,
        headerClickListener: (() -> Unit)?,
        recordingButtonListener: (() -> Unit)?
    ) {

        findViewById<PlayerControlView>(ViewIds.castPlayerControl)
            .playerActionListener = playerActionListener
        // The click listener is always installed and checks headerClickListener at click time.
        // Passing null therefore makes the header do nothing on click instead of removing the
        // listener.
        findViewById<ConstraintLayout>(ViewIds.playerControlsHeader)
            .setOnClickListener { headerClickListener?.invoke() }
        // Touches on the whole dialog root go to touchListener, and passing null clears any
        // earlier one.
        findViewById<ConstraintLayout>(ViewIds.castDialogRoot)
            .setOnTouchListener(touchListener)
        findViewById<PlayerControlView>(ViewIds.castPlayerControl)
            .recordingButtonListener = recordingButtonListener
    }

    fun bindStreamInfo(playerControlStreamInfoViewState: PlayerControlStreamInfoViewState) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControl)
            .playerControlStreamInfoViewState = playerControlStreamInfoViewState

        // The flag is read from the control view's current button state, not from the argument, so
        // it reflects the last setButtonViewState call.
        val onlyTitle = findViewById<PlayerControlView>(ViewIds.castPlayerControl)
            .playerControlsViewState.showOnlyTitle

        findViewById<SimpleDraweeView>(ViewIds.castBackgroundImage).setImage(
            playerControlStreamInfoViewState.backgroundUrl,
            50
        )

        // In title-only mode the receiver name is cleared; otherwise it shows castDeviceName as
        // given, which may be null.
        findViewById<TextView>(ViewIds.castReceiverName).text =
            if (onlyTitle) null else playerControlStreamInfoViewState.castDeviceName

        // The icon shows only when the device name is not blank and title-only mode is off; for
        // example, a name of "  " hides it.
        findViewById<TextView>(ViewIds.castReceiverIcon).isVisible =
            !playerControlStreamInfoViewState.castDeviceName.isNullOrBlank() && !onlyTitle
    }

    override fun setRecordingButtonActivated(activated: Boolean) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControl)
            .setRecordingButtonActivated(activated)
    }

    override fun setRecordingButtonIconFont(iconFont: Int) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControl)
            .setRecordingButtonIconFont(iconFont)
    }

    override fun setRecordingButtonText(text: Int) {
    }

    override fun setRecordingButtonVisibility(visibility: Int) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControl)
            .setRecordingButtonVisibility(visibility)
    }

    fun setStreamInfoViewState(playerControlStreamInfoViewState: PlayerControlStreamInfoViewState) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControl)
            .playerControlStreamInfoViewState = playerControlStreamInfoViewState
    }

    fun setButtonViewState(playerControlButtonViewState: PlayerControlsViewState) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControl)
            .playerControlsViewState = playerControlButtonViewState
        // The buffering spinner follows the loading flag. The receiver name is hidden in
        // title-only mode, alongside the text that bindStreamInfo clears in the same mode.
        findViewById<ProgressBar>(ViewIds.bufferingView).isVisible =
            playerControlButtonViewState.loading
        findViewById<TextView>(ViewIds.castReceiverName).isVisible =
            !playerControlButtonViewState.showOnlyTitle
    }

    fun setProgressViewState(playerControlProgressViewState: ViewProgress) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControl)
            .playerControlProgressViewState = playerControlProgressViewState
    }

    fun setNormalizedAdCues(cuesNormalized: NormalizedAdCues) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControl)
            .normalizedAdCues = cuesNormalized
    }

    fun setPlayerActionListener(listener: ((MediaPlayerState) -> Unit)?) {
        findViewById<PlayerControlView>(ViewIds.castPlayerControl)
            .playerActionListener = listener
    }
}
