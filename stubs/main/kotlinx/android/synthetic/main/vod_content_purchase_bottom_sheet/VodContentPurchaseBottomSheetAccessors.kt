// Stands in for the kotlin-android-extensions plugin's generated accessors for
// R.layout.vod_content_purchase_bottom_sheet (that plugin is not part of this build). Each property looks its view up
// by id, as the generated code did.

package kotlinx.android.synthetic.main.vod_content_purchase_bottom_sheet

import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import com.mnet.player.R

// The generated properties had platform types: they gave null when the view was missing (on a
// Fragment, also while it had no view) and failed only where the null was used. viewOrNull
// keeps that behaviour.
val Fragment.episodeDescriptionTextView: TextView
    get() = viewOrNull(view?.findViewById<TextView>(R.id.episodeDescriptionTextView))

val Fragment.rootLayout: LinearLayout
    get() = viewOrNull(view?.findViewById<LinearLayout>(R.id.rootLayout))

val Fragment.seasonTitleTextView: TextView
    get() = viewOrNull(view?.findViewById<TextView>(R.id.seasonTitleTextView))

@Suppress("UNCHECKED_CAST")
private fun <T> viewOrNull(view: Any?): T = view as T
