// Stands in for the kotlin-android-extensions plugin's generated accessors for
// R.layout.progress_control (that plugin is not part of this build). Each property looks its view up
// by id, as the generated code did.

package kotlinx.android.synthetic.main.progress_control.view

import android.view.View
import android.widget.SeekBar
import com.mnet.player.R

// The generated properties had platform types: they gave null when the view was missing (on a
// Fragment, also while it had no view) and failed only where the null was used. viewOrNull
// keeps that behaviour.
val View.progress_control_background: View
    get() = viewOrNull(findViewById<View>(R.id.progress_control_background))

val View.progress_control_progressbar: SeekBar
    get() = viewOrNull(findViewById<SeekBar>(R.id.progress_control_progressbar))

@Suppress("UNCHECKED_CAST")
private fun <T> viewOrNull(view: Any?): T = view as T
