// Stands in for the kotlin-android-extensions plugin's generated accessors for
// R.layout.fragment_vp (that plugin is not part of this build). Each property looks its view up
// by id, as the generated code did.

package kotlinx.android.synthetic.main.fragment_vp

import androidx.fragment.app.Fragment
import com.lanvonex.mobile.views.MobilePlayerView
import com.mnet.player.R

// The generated properties had platform types: they gave null when the view was missing (on a
// Fragment, also while it had no view) and failed only where the null was used. viewOrNull
// keeps that behaviour.
val Fragment.mobilePlayerView: MobilePlayerView
    get() = viewOrNull(view?.findViewById<MobilePlayerView>(R.id.mobilePlayerView))

@Suppress("UNCHECKED_CAST")
private fun <T> viewOrNull(view: Any?): T = view as T
