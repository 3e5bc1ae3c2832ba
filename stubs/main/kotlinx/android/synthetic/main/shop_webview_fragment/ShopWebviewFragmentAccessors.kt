// Stands in for the kotlin-android-extensions plugin's generated accessors for
// R.layout.shop_webview_fragment (that plugin is not part of this build). Each property looks its view up
// by id, as the generated code did.

package kotlinx.android.synthetic.main.shop_webview_fragment

import android.webkit.WebView
import androidx.fragment.app.Fragment
import com.mnet.player.R

// The generated properties had platform types: they gave null when the view was missing (on a
// Fragment, also while it had no view) and failed only where the null was used. viewOrNull
// keeps that behaviour.
val Fragment.shop_webview: WebView
    get() = viewOrNull(view?.findViewById<WebView>(R.id.shop_webview))

@Suppress("UNCHECKED_CAST")
private fun <T> viewOrNull(view: Any?): T = view as T
