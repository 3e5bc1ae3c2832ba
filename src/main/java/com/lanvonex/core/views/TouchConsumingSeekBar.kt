/*
 * Seek bar that, while enabled, asks its parent not to intercept touch events, so an enclosing
 * scrolling container does not take over drags on the bar. When disabled it handles touches as a
 * plain seek bar.
 */
package com.lanvonex.core.views

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent

class TouchConsumingSeekBar : androidx.appcompat.widget.AppCompatSeekBar {
    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    override fun onTouchEvent(event: MotionEvent?): Boolean {
        if (!isEnabled) {
            return super.onTouchEvent(event)
        }
        // This is requested on every event the bar handles, because the parent's disallow flag is
        // reset at the start of each new gesture.
        parent.requestDisallowInterceptTouchEvent(true)
        return super.onTouchEvent(event)
    }
}
