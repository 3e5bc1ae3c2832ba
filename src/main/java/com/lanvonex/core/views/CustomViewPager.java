/*
 * Makes a ViewPager's height follow its content instead of its parent. With no current view set,
 * every child is measured with unbounded height and the tallest sets an exact height. Once a view
 * is chosen through setCurrentView, only that view's measured height is used.
 */
package com.lanvonex.core.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class CustomViewPager extends ViewPager
{

    private View currentView = null;

    public CustomViewPager(Context context) {
        super(context);
    }

    public CustomViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onMeasure(int w, int h) {
        int height;
        if (currentView == null) {
            int max = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(w, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                int childHeight = child.getMeasuredHeight();
                if (childHeight > max) {
                    max = childHeight;
                }
            }
            height = MeasureSpec.makeMeasureSpec(max, MeasureSpec.EXACTLY);
        } else {
            currentView.measure(w, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            int currentHeight = currentView.getMeasuredHeight();
            // A negative measured height is clamped to zero so the exact spec never carries a
            // negative size.
            if (currentHeight <= 0) {
                currentHeight = 0;
            }
            height = MeasureSpec.makeMeasureSpec(currentHeight, MeasureSpec.EXACTLY);
        }
        super.onMeasure(w, height);
    }

    /**
     * Set the properly measured view
     *
     * @param currentView properly measured view
     */
    public void setCurrentView(View currentView) {
        this.currentView = currentView;
        // requestLayout makes onMeasure run again with the new view; passing null returns to
        // tallest-child sizing.
        requestLayout();
    }
}
