/*
 * Returns the display width in pixels paired with the pixel width of the text as measured by a new
 * TextView's paint. It returns (0, 0) when there is no window manager or display.
 */
package com.lanvonex.core.util

import android.content.Context
import android.graphics.Point
import android.graphics.Rect
import android.view.WindowManager
import android.widget.TextView

fun Context.measureTextWidth(description: String): Pair<Int, Int> {
    val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager?
    wm?.apply {
        defaultDisplay
        val display = defaultDisplay
        if (display != null) {
            val width = Point().apply { display.getSize(this) }.x

            val rect = Rect()
            TextView(this@measureTextWidth).paint.getTextBounds(description, 0, description.length, rect)
            return Pair(width, rect.width())
        }
    }
    return Pair(0, 0)
}
