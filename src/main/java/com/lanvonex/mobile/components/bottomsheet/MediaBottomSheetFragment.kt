/*
 * Shows the audio and subtitle track picker as a bottom-sheet dialog, inflating its layout and
 * building one radio button per track. A registered PlaybackLifecycle follows the fragment's view:
 * its onCreate runs once the view exists, and its onDestroy runs before the view is torn down.
 * register must therefore be called before the view is created, or the presenter gets neither
 * call.
 */
package com.lanvonex.mobile.components.bottomsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioButton
import app.base.PlaybackLifecycle
import app.mvp.LifecycleRegistrar
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.mnet.player.R

class MediaBottomSheetFragment : BottomSheetDialogFragment(), LifecycleRegistrar {

    /**
     * Stays null until register is called; while null, the view lifecycle calls reach nothing.
     */
    private var presenterLifecycle: PlaybackLifecycle? = null

    override fun register(presenterLifecycle: PlaybackLifecycle) {
        this.presenterLifecycle = presenterLifecycle
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.audio_subtitle_bottom_sheet, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenterLifecycle?.onCreate(null)
    }

    override fun onDestroyView() {
        // Ends the presenter's work on the layout before the layout goes.
        presenterLifecycle?.onDestroy()
        super.onDestroyView()
    }

    /**
     * The button is inflated with root only for its layout params and is not attached, so the
     * caller must add it. The id becomes the RadioGroup's checked id that listeners receive.
     */
    fun createTrackButton(label: String, checked: Boolean, root: ViewGroup, id: Int) =
        (LayoutInflater.from(context)
                .inflate(R.layout.media_track_item, root, false) as RadioButton).apply {
            text = label
            isChecked = checked
            this.id = id
        }
}
