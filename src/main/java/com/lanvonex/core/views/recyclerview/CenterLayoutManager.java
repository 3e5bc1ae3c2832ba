/*
 * Linear layout manager whose smooth scrolls end with the target item centred in the list rather
 * than just brought into view. smoothScrollToPosition builds a new CenterSmoothScroller for each
 * call, and that scroller overrides only the distance calculation, so timing and target search
 * stay with LinearSmoothScroller.
 */
package com.lanvonex.core.views.recyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

public class CenterLayoutManager extends LinearLayoutManager {

    public CenterLayoutManager(
            Context context,
            int orientation,
            boolean reverseLayout
    ) {
        super(context, orientation, reverseLayout);
    }

    public CenterLayoutManager(
            Context context,
            AttributeSet attrs,
            int defStyleAttr,
            int defStyleRes
    ) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    @Override
    public void smoothScrollToPosition(
            RecyclerView recyclerView,
            RecyclerView.State state,
            int position
    ) {
        RecyclerView.SmoothScroller smoothScroller = new CenterSmoothScroller(recyclerView.getContext());
        smoothScroller.setTargetPosition(position);
        startSmoothScroll(smoothScroller);
    }

    /**
     * Scrolls so that the center of the target view lines up with the center of the box.
     */
    private static class CenterSmoothScroller extends LinearSmoothScroller {

        CenterSmoothScroller(Context context) {
            super(context);
        }

        @Override
        public int calculateDtToFit(
                int viewStart,
                int viewEnd,
                int boxStart,
                int boxEnd,
                int snapPreference
        ) {
            // Box centre minus view centre, with each half truncated toward zero; snapPreference
            // is ignored. Example: box 0..1000 and view 1200..1400 give 500 - 1300 = -800, a
            // negative distance that moves the view toward the start.
            return (boxStart + (boxEnd - boxStart) / 2) - (viewStart + (viewEnd - viewStart) / 2);
        }
    }
}
