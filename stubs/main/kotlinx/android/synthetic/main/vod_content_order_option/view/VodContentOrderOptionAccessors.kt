// Stands in for the kotlin-android-extensions plugin's generated accessors for
// R.layout.vod_content_order_option (that plugin is not part of this build). Each property looks its view up
// by id, as the generated code did.

package kotlinx.android.synthetic.main.vod_content_order_option.view

import android.view.View
import android.widget.TextView
import com.mnet.player.R

// The generated properties had platform types: they gave null when the view was missing (on a
// Fragment, also while it had no view) and failed only where the null was used. viewOrNull
// keeps that behaviour.
val View.contentNameAndPrice: TextView
    get() = viewOrNull(findViewById<TextView>(R.id.contentNameAndPrice))

@Suppress("UNCHECKED_CAST")
private fun <T> viewOrNull(view: Any?): T = view as T
