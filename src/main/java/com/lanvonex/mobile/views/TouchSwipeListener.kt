/*
 * Turns raw touch events into gestures for one callback. ACTION_DOWN records the start point, each
 * ACTION_MOVE reports the offset from it as a Move, and ACTION_UP classifies the whole offset,
 * reports it only if it is a Swipe, then clears the start. Slop and threshold grow linearly with
 * the scale passed in.
 */
package com.lanvonex.mobile.views

import android.view.MotionEvent
import android.view.View
import kotlin.math.abs

class TouchSwipeListener(private val swipeCallback: (Swipe) -> Unit, scale: Float) : View.OnTouchListener {
    private var startPoint: Pair<Float, Float>? = null
    private val tapSlop = 10 * scale
    private val swipeThreshold = 100 * scale

    // Movements within the slop count as no gesture; otherwise the dominant axis decides the direction.
    private fun classify(start: Pair<Float, Float>, end: Pair<Float, Float>): TouchGesture {
        val diffX = end.first - start.first
        val diffY = end.second - start.second

        // With scale 2 the slop is 20 and the threshold 200: an offset of (250, 80) gives
        // SwipeRight, (150, 10) gives Unclassified and (5, 5) gives NoGesture.
        return when {
            abs(diffX) < tapSlop && abs(diffY) < tapSlop -> NoGesture
            diffX > swipeThreshold && diffX > abs(diffY) -> SwipeRight
            diffY > swipeThreshold && diffY > abs(diffX) -> SwipeDown
            diffX < -swipeThreshold && abs(diffX) > abs(diffY) -> SwipeLeft
            diffY < -swipeThreshold && abs(diffY) > abs(diffX) -> SwipeUp
            else -> Unclassified
        }
    }

    /**
     * Always returns false, so the touch is not consumed and the view's own handling still runs;
     * moves and ups with no recorded down are ignored.
     */
    override fun onTouch(v: View, event: MotionEvent) = false.also {
        when (event.action) {
            MotionEvent.ACTION_DOWN -> startPoint = event.x to event.y
            MotionEvent.ACTION_MOVE -> startPoint?.let { startPoint ->
                swipeCallback(Move(event.x - startPoint.first, event.y - startPoint.second))
            }
            MotionEvent.ACTION_UP -> startPoint?.let { startPoint ->
                when (val swipe = classify(startPoint, event.x to event.y)) {
                    is Swipe -> swipeCallback(swipe)
                    else -> {}
                }
                // Cleared so later moves without a new down send no Move.
                this.startPoint = null
            }
        }
    }
}
