package com.lanvonex.mobile.image;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.LinearSnapHelper;

/**
 * Snap helper that moves along the recycler view page by page.
 */
public class PageSnapHelper extends LinearSnapHelper {

    /**
     * Moves exactly one item per fling, whatever the speed; returns -1 when findSnapView yields no view.
     */
    @Override
    public int findTargetSnapPosition(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View centerView = this.findSnapView(layoutManager);
        if (centerView == null) {
            return -1;
        }

        int pos = layoutManager.getPosition(centerView);
        int targetPos = -1;
        if (layoutManager.canScrollHorizontally()) {
            // A negative velocity steps back one item; anything else, including zero, steps
            // forward.
            if (velocityX < 0) {
                targetPos = pos - 1;
            } else {
                targetPos = pos + 1;
            }
        }

        // When both checks pass, this vertical result overwrites the horizontal one.
        if (layoutManager.canScrollVertically()) {
            if (velocityY < 0) {
                targetPos = pos - 1;
            } else {
                targetPos = pos + 1;
            }
        }

        targetPos = Math.max(targetPos, 0);
        // The min is applied last, so if the item count is 0 the result is -1 rather than 0.
        targetPos = Math.min(layoutManager.getItemCount() - 1, targetPos);
        return targetPos;
    }
}
