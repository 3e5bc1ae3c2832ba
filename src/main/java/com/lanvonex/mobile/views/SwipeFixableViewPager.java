/*
 * ViewPager whose touch paging can be switched off. While setSwipeable(false) is in effect, it
 * neither intercepts touches from its children nor handles its own, so drags reach the page
 * content and pages change only through code.
 */
package com.lanvonex.mobile.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class SwipeFixableViewPager extends ViewPager {
    /**
     * Starts as true, so the pager behaves like a plain ViewPager until paging is disabled.
     */
    private boolean swipeEnabled = true;

    public SwipeFixableViewPager(final Context context) {
        super(context);
    }

    public SwipeFixableViewPager(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSwipeable(final boolean swipeEnabled) {
        this.swipeEnabled = swipeEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(final MotionEvent ev) {
        return swipeEnabled ? super.onInterceptTouchEvent(ev) : false;
    }

    @Override
    public boolean onTouchEvent(final MotionEvent ev) {
        return swipeEnabled ? super.onTouchEvent(ev) : false;
    }
}
