package com.lanvonex.mobile.image;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q;

/**
 * Snap helper that moves along the recycler view page by page.
 */
public class PageSnapHelper extends q {

    /**
     * Moves exactly one item per fling, whatever the speed; returns -1 when c() yields no view.
     */
    @Override
    public int a(RecyclerView.LayoutManager layoutManager, int velocityX, int velocityY) {
        View centerView = this.c(layoutManager);
        if (centerView == null) {
            return -1;
        }

        int pos = layoutManager.l(centerView);
        int targetPos = -1;
        if (layoutManager.a()) {
            // A negative velocity steps back one item; anything else, including zero, steps
            // forward.
            if (velocityX < 0) {
                targetPos = pos - 1;
            } else {
                targetPos = pos + 1;
            }
        }

        // When both checks pass, this vertical result overwrites the horizontal one.
        if (layoutManager.b()) {
            if (velocityY < 0) {
                targetPos = pos - 1;
            } else {
                targetPos = pos + 1;
            }
        }

        targetPos = Math.max(targetPos, 0);
        // The min is applied last, so if j() is 0 the result is -1 rather than 0.
        targetPos = Math.min(layoutManager.j() - 1, targetPos);
        return targetPos;
    }
}
