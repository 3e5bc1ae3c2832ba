/*
 * Keeps a looping marquee's selected page, its page indicators and the adapter's scroll position
 * in step with user scrolling. The adapter's list carries two copies at each end around the real
 * items, so real items start at index 2 and indicator i matches index i + 2. When scrolling
 * settles on a copy, selectItem jumps to the matching real item; between selections onScrolled
 * accumulates the horizontal offset relative to the selected item.
 */
package com.lanvonex.mobile.carousel;

import android.os.Handler;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolder;

/**
 * Keeps the looping marquee and its page indicators in sync with the scroll position.
 */
public class MarqueeScrollListener extends RecyclerView.OnScrollListener {

    private MarqueeViewHolder holder;
    /**
     * Starts at 2, the first real item.
     */
    private int selectedIndex = 2;
    private int scrollOffset = 0;

    public MarqueeScrollListener(MarqueeViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        int position = holder.getFirstVisiblePosition();
        // Selection changes only when scrolling stops, not on every scroll step.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            selectItem(position);
        }
    }

    /**
     * @param position the position of the item to select
     */
    public void selectItem(int position) {
        if (position == RecyclerView.NO_POSITION || position == selectedIndex) {
            return;
        }
        selectedIndex = position;
        // Reset here, before the size check, so the offset is measured from the new selection.
        scrollOffset = 0;
        int count = holder.getMarqueeAdapter().getItemCount();
        // With two or fewer items no wrapping is possible; the new index is stored but indicators
        // and adapter are left untouched.
        if (count <= 2) {
            return;
        }
        // the first and last two items are copies, jump to the matching real item
        boolean scrollToPosition = false;
        // Example with 8 items (real ones at 2 to 5): 7 maps to 3, 6 to 2, 0 to 4 and 1 to 5.
        if (selectedIndex == count - 1) {
            selectedIndex = 3;
            scrollToPosition = true;
        } else if (selectedIndex == count - 2) {
            selectedIndex = 2;
            scrollToPosition = true;
        } else if (selectedIndex == 0) {
            selectedIndex = count - 4;
            scrollToPosition = true;
        } else if (selectedIndex == 1) {
            selectedIndex = count - 3;
            scrollToPosition = true;
        }

        if (scrollToPosition) {
            holder.scrollToPosition(selectedIndex);
        }

        for (int i = 0; i < holder.getIndicatorCount(); i++) {
            View indicator = holder.getIndicatorView(i);
            if (selectedIndex - 2 == i) {
                indicator.setSelected(true);
            } else {
                indicator.setSelected(false);
            }
        }

        TeaserCarouselAdapter adapter = holder.getMarqueeAdapter();
        // The adapter first gets the copy's position, then the real index in a posted runnable so
        // it runs after the jump has been handled.
        if (scrollToPosition) {
            adapter.updateScrollPosition(position, scrollOffset);
            new Handler().post(new Runnable() {
                @Override
                public void run() {
                    adapter.updateScrollPosition(selectedIndex, scrollOffset);
                }
            });
        } else {
            adapter.updateScrollPosition(selectedIndex, scrollOffset);
        }

    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        scrollOffset += dx;
        holder.getMarqueeAdapter().updateScrollPosition(selectedIndex, scrollOffset);
    }
}
