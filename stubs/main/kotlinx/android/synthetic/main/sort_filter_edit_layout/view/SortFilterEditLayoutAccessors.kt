// Stands in for the kotlin-android-extensions plugin's generated accessors for
// R.layout.sort_filter_edit_layout (that plugin is not part of this build). Each property looks its view up
// by id, as the generated code did.

package kotlinx.android.synthetic.main.sort_filter_edit_layout.view

import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.mnet.player.R

// The generated properties had platform types: they gave null when the view was missing (on a
// Fragment, also while it had no view) and failed only where the null was used. viewOrNull
// keeps that behaviour.
val View.editLayout: LinearLayout
    get() = viewOrNull(findViewById<LinearLayout>(R.id.editLayout))

val View.editText: TextView
    get() = viewOrNull(findViewById<TextView>(R.id.editText))

val View.sortAndFilterLayout: LinearLayout
    get() = viewOrNull(findViewById<LinearLayout>(R.id.sortAndFilterLayout))

@Suppress("UNCHECKED_CAST")
private fun <T> viewOrNull(view: Any?): T = view as T
