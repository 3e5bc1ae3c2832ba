/*
 * Lets a web view take part in nested scrolling, so a scrolling parent can consume vertical drags
 * before and after the page scrolls. onTouchEvent first offers each vertical move to the parent as
 * a pre-scroll. It then hands what is left to the web view and offers the remaining distance back
 * to the parent. Every NestedScrollingChild call is delegated to a NestedScrollingChildHelper
 * created in the constructor. lastMotionY and scrollOffsetY carry state between the events of one
 * gesture, and scrollOffsetY is reset on ACTION_DOWN.
 */
package com.lanvonex.mobile.views;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

public class NestedWebView extends ListenerWebView implements NestedScrollingChild {
    /**
     * Finger Y of the previous event, corrected by any distance the parent moved this view in the
     * window. It is used to compute the delta of the next move.
     */
    private int lastMotionY;
    /**
     * Total on-window movement of this view caused by the parent during the current gesture. It is
     * added to each copied event so the web view sees coordinates as if it had not moved.
     */
    private int scrollOffsetY;
    /**
     * Out arrays filled by the helper; only index 1, the vertical value, is read.
     */
    private final int[] scrollOffset = new int[2];
    private final int[] scrollConsumed = new int[2];
    private NestedScrollingChildHelper childHelper;

    public NestedWebView(Context context) {
        this(context, null);
    }

    public NestedWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    @SuppressLint("NewApi")
    public NestedWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The helper must exist before setNestedScrollingEnabled runs, because that override
        // delegates straight to it.
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @SuppressLint("NewApi")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Works on a copy so the offsets applied below do not alter the event owned by the caller.
        MotionEvent motionEvent = MotionEvent.obtain(event);
        boolean isSuperTouched = false;
        int action = MotionEventCompat.getActionMasked(motionEvent);
        if (action == MotionEvent.ACTION_DOWN) {
            scrollOffsetY = 0;
        }
        // The raw Y is read before the offset is applied, so lastMotionY tracks the finger in the
        // view's own coordinates.
        int y = (int) motionEvent.getY();
        motionEvent.offsetLocation(0, scrollOffsetY);
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                isSuperTouched = super.onTouchEvent(motionEvent);
                lastMotionY = y;
                startNestedScroll(SCROLL_AXIS_VERTICAL);
                break;

            case MotionEvent.ACTION_MOVE:
                // Positive when the finger moves up. For example, lastMotionY 300 and y 280 give
                // deltaY 20, an upward scroll of 20 px that is offered to the parent first.
                int deltaY = lastMotionY - y;
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    // If the parent took 15 of those 20, only 5 remain for the page. Any movement
                    // of this view in the window is folded into lastMotionY and the running
                    // offset.
                    deltaY -= scrollConsumed[1];
                    lastMotionY = y - scrollOffset[1];
                    motionEvent.offsetLocation(0, -scrollOffset[1]);
                    scrollOffsetY += scrollOffset[1];
                }
                isSuperTouched = super.onTouchEvent(motionEvent);
                // After the web view has handled the event, the remaining deltaY is offered to the
                // parent as unconsumed scroll. If the parent moves the view again, the offsets
                // shift in the same way as above.
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    motionEvent.offsetLocation(0, scrollOffset[1]);
                    scrollOffsetY += scrollOffset[1];
                    lastMotionY -= scrollOffset[1];
                }
                break;

            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                isSuperTouched = super.onTouchEvent(motionEvent);
                // Ends the nested scroll so the parent stops receiving offers from this gesture.
                stopNestedScroll();
                break;
        }
        return isSuperTouched;
    }

    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        // Delegates to the helper, as every nested-scrolling method below does.
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed,
            int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedScroll(
            int dxConsumed,
            int dyConsumed,
            int dxUnconsumed,
            int dyUnconsumed,
            int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }
}
