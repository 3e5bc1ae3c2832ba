/*
 * Draws a player seek bar in front of a separate background view that shows ad markers. Each
 * constructor inflates the layout, scales the bar to 0..1000, hides the bar's own track background
 * and lines the background view up with the bar's padded track. Callers push a ViewProgress
 * through progress and a PlayerMode through mode. Both setters write straight into the bar, and
 * setActivated reruns them so the activated flag can zero the progress, swap in the empty thumb
 * and disable seeking.
 */
package com.lanvonex.core.component.player

import android.content.Context
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.SeekBar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import com.mnet.player.R
import com.lanvonex.core.views.AdMarkerDrawable
import com.lanvonex.core.views.NormalizedAdCues
import com.lanvonex.core.views.ViewProgress
import kotlinx.android.synthetic.main.progress_control.view.*

private const val PROGRESS_MAX = 1000

class ProgressControl : ConstraintLayout {

    /**
     * Property initializers below run after the super call but before this body, so
     * backgroundDrawable already exists when it becomes the background.
     */
    constructor(context: Context) : super(context) {
        View.inflate(context, R.layout.progress_control, this)
        progress_control_background.background = backgroundDrawable
        progress_control_progressbar.max = PROGRESS_MAX
        // Tints the secondary progress layer, with SRC_ATOP keeping the layer's shape and
        // replacing only its colour; the next line blanks the track layer with an empty bitmap so
        // the ad marker drawable behind shows through.
        setLayerColor(progress_control_progressbar.progressDrawable, android.R.id.secondaryProgress, ContextCompat.getColor(context, R.color.nuance70))
        (progress_control_progressbar.progressDrawable as? LayerDrawable)?.setDrawableByLayerId(android.R.id.background, BitmapDrawable())
        progress_control_progressbar.isFocusable = false
        (progress_control_background.layoutParams as ViewGroup.MarginLayoutParams).apply {
            // Margins match the bar's padding, so the markers span the same width as the track the
            // thumb moves along.
            leftMargin = progress_control_progressbar.paddingLeft
            rightMargin = progress_control_progressbar.paddingRight
        }
    }

    /**
     * Same setup as the one-argument constructor, used when inflated from XML with attributes.
     */
    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        View.inflate(context, R.layout.progress_control, this)
        progress_control_background.background = backgroundDrawable
        progress_control_progressbar.max = PROGRESS_MAX
        setLayerColor(progress_control_progressbar.progressDrawable, android.R.id.secondaryProgress, ContextCompat.getColor(context, R.color.nuance70))
        (progress_control_progressbar.progressDrawable as? LayerDrawable)?.setDrawableByLayerId(android.R.id.background, BitmapDrawable())
        progress_control_progressbar.isFocusable = false
        (progress_control_background.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = progress_control_progressbar.paddingLeft
            rightMargin = progress_control_progressbar.paddingRight
        }
    }

    /**
     * Same setup again, with a default style attribute.
     */
    constructor(context: Context, attrs: AttributeSet, defStyle: Int) : super(context, attrs, defStyle) {
        View.inflate(context, R.layout.progress_control, this)
        progress_control_background.background = backgroundDrawable
        progress_control_progressbar.max = PROGRESS_MAX
        setLayerColor(progress_control_progressbar.progressDrawable, android.R.id.secondaryProgress, ContextCompat.getColor(context, R.color.nuance70))
        (progress_control_progressbar.progressDrawable as? LayerDrawable)?.setDrawableByLayerId(android.R.id.background, BitmapDrawable())
        progress_control_progressbar.isFocusable = false
        (progress_control_background.layoutParams as ViewGroup.MarginLayoutParams).apply {
            leftMargin = progress_control_progressbar.paddingLeft
            rightMargin = progress_control_progressbar.paddingRight
        }
    }

    private fun setLayerColor(drawable: Drawable, id: Int, color: Int) {
        (drawable as? LayerDrawable)?.findDrawableByLayerId(id)?.setColorFilter(color, PorterDuff.Mode.SRC_ATOP)
    }

    /**
     * Thumb used while seeking is allowed; thumbEmpty replaces it otherwise.
     */
    private val thumbFilled = ContextCompat.getDrawable(context, R.drawable.progress_thumb_filled_dark)
    private val thumbEmpty = ContextCompat.getDrawable(context, R.drawable.empty)
    private val activeColor = ContextCompat.getColor(context, R.color.b100)
    private val backgroundDrawable = AdMarkerDrawable(context)

    /**
     * A non-null value rescales the bar and clips it at clippingEndProgress; null keeps the bar as
     * it was.
     */
    var progress: ViewProgress? = null
        set(value) {
            field = value
            value?.let {
                progress_control_progressbar.max = PROGRESS_MAX
                // While activated, both progress values show as 0.
                progress_control_progressbar.progress = if (!isActivated) value.primaryProgress else 0
                progress_control_progressbar.secondaryProgress = if (!isActivated) value.secondaryProgress else 0
                // Maps the 0..1000 end mark to pixels with integer maths: a width of 500 and a
                // clippingEndProgress of 400 give 200, and a 20 px thumb puts thumbLeft at 190.
                // Before layout the width is 0, so thumbLeft becomes minus half the thumb width.
                val progressPx = progress_control_progressbar.width * it.clippingEndProgress / PROGRESS_MAX
                val thumbLeft = progressPx - progress_control_progressbar.thumb.intrinsicWidth / 2
                // Only the part from thumbLeft rightward is drawn.
                ViewCompat.setClipBounds(
                    progress_control_progressbar,
                    Rect(thumbLeft, 0, progress_control_progressbar.right, progress_control_progressbar.bottom)
                )
            }
        }

    /**
     * Colour and thumb change only for the four listed mode types; any other value, null included,
     * keeps them, while the thumb offset and enabled state are reset every time.
     */
    var mode: PlayerMode? = null
        set(value) {
            field = value
            when (value) {
                is PlaybackMode, is ConfigurableControlMode, PinnedControlMode, IdleMode -> {
                    setLayerColor(progress_control_progressbar.progressDrawable, android.R.id.progress, activeColor)
                    // The filled thumb needs both an inactive view and an enabled mode, so
                    // PlaybackMode(false) gets the empty thumb.
                    progress_control_progressbar.thumb = if (!isActivated && value?.enabled == true) thumbFilled else thumbEmpty
                }
                else -> {}
            }
            progress_control_progressbar.thumbOffset = -1
            // Elvis binds tighter than &&, so a null mode counts as disabled, and an activated
            // view is disabled whatever the mode.
            progress_control_progressbar.isEnabled = !isActivated && value?.enabled ?: false
        }

    override fun setActivated(activated: Boolean) {
        super.setActivated(activated)
        // Self-assignment reruns both setters so the thumb, enabled state and progress values
        // follow the new activated flag.
        mode = mode
        progress = progress
    }

    fun setAdCues(adCues: NormalizedAdCues?) {
        // A null adCues passes a null list on.
        backgroundDrawable.setMarkerPositions(adCues?.list)
    }

    fun setOnSeekBarChangeListener(onSeekBarChangeListener: SeekBar.OnSeekBarChangeListener) {
        progress_control_progressbar.setOnSeekBarChangeListener(onSeekBarChangeListener)
    }
}
