// Stands in for the kotlin-android-extensions plugin's generated accessors for
// R.layout.fragment_easycast_howto (that plugin is not part of this build). Each property looks its view up
// by id, as the generated code did.

package kotlinx.android.synthetic.main.fragment_easycast_howto

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.TextView
import com.mnet.player.R

// The generated properties had platform types: they gave null when the view was missing (on a
// Fragment, also while it had no view) and failed only where the null was used. viewOrNull
// keeps that behaviour.
val Dialog.gotit_button: Button
    get() = viewOrNull(findViewById<Button>(R.id.gotit_button))

val Dialog.easycast_dialog_background_overlay: View
    get() = viewOrNull(findViewById<View>(R.id.easycast_dialog_background_overlay))

val Dialog.easycast_howto_text1: TextView
    get() = viewOrNull(findViewById<TextView>(R.id.easycast_howto_text1))

val Dialog.easycast_howto_text2: TextView
    get() = viewOrNull(findViewById<TextView>(R.id.easycast_howto_text2))

val Dialog.easycast_howto_text3: TextView
    get() = viewOrNull(findViewById<TextView>(R.id.easycast_howto_text3))

@Suppress("UNCHECKED_CAST")
private fun <T> viewOrNull(view: Any?): T = view as T
