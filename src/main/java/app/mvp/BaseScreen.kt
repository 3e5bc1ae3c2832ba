/*
 * Base for screens that hold a nullable view. setView stores a non-null view, and detachView or
 * onStop clears it, so getView returns null after a stop until the next setView.
 */
package app.mvp

import android.content.Intent
import app.base.PlaybackLifecycle
import app.base.ViewHost
import com.facebook.common.internal.Preconditions

abstract class BaseScreen<View : Any> : PlaybackLifecycle, ViewHost<View> {

    /**
     * These JVM names stop the property accessors from clashing with the explicit getView and
     * setView methods below.
     */
    @get:JvmName("currentView")
    @set:JvmName("assignView")
    var view: View? = null
        private set

    open fun setView(view: View) {
        Preconditions.checkNotNull(view)
        this.view = view
    }

    open fun detachView() {
        view = null
    }

    override fun onStop() {
        detachView()
    }

    fun getView(): View? = view

    open fun onNewIntent(intent: Intent) {
        // Nothing to do
    }
}
