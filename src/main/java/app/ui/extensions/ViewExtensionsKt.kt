/*
 * Exposes View visibility as a Boolean; setting false uses GONE.
 */
package app.ui.extensions

import android.view.View

var View.isVisible: Boolean
    get() = visibility == View.VISIBLE
    set(visible) {
        visibility = if (visible) View.VISIBLE else View.GONE
    }
