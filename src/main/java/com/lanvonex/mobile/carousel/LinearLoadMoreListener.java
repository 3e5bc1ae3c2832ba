/*
 * Asks a LoadMoreListener for more content once a horizontally or vertically scrolled list gets
 * close to the end of its loaded items. Only LinearLayoutManager is supported; any other manager
 * leaves both fields null, so onScrolled returns at once and nothing is ever requested.
 */
package com.lanvonex.mobile.carousel;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.mobile.models.TeaserCollection;

/**
 * Requests more data when scrolling near the end of the loaded content.
 */
public class LinearLoadMoreListener extends RecyclerView.OnScrollListener {

    private LinearLayoutManager layoutManager;
    private LoadMoreListener listener;

    // highest last visible position seen so far
    private int maxPosition = -1;

    public LinearLoadMoreListener(RecyclerView.LayoutManager layoutManager, LoadMoreListener listener) {
        if (layoutManager instanceof LinearLayoutManager) {
            this.layoutManager = (LinearLayoutManager) layoutManager;
            this.listener = listener;
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (layoutManager == null) {
            return;
        }
        // May be RecyclerView.NO_POSITION (-1), which never exceeds the initial maxPosition of -1.
        int lastItem = layoutManager.findLastVisibleItemPosition();

        // only react when scrolling further than before
        if (lastItem <= maxPosition) {
            return;
        }
        // Each new furthest position past the threshold fires again: with 20 content items
        // requestSize is 16, so first reaching 17, then 18, then 19 each call onLoadMore.
        maxPosition = lastItem;
        // The attached adapter must be a CarouselAdapter and the view's tag a TeaserCollection, or
        // these casts fail.
        CarouselAdapter adapter = (CarouselAdapter) recyclerView.getAdapter();
        int contentCount = adapter.getContentCount();
        // Requests happen only while the adapter reports more items than loaded content.
        if (listener != null && contentCount < adapter.getItemCount()) {
            // load more when you are within 4 spaces of the end
            int requestSize = contentCount - 4;
            if (lastItem > requestSize) {
                TeaserCollection collection = (TeaserCollection) recyclerView.getTag();
                listener.onLoadMore(collection);
            }
        }
    }

    public interface LoadMoreListener {
        void onLoadMore(TeaserCollection collection);
    }
}
