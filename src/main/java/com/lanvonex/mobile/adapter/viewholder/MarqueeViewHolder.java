/*
 * Hosts the horizontal marquee carousel of MarqueeItemViewHolder tiles with page snapping and
 * indicator dots. bindAdapter wires a TeaserCarouselAdapter to the indicators and to this holder
 * as page listener, then jumps to a saved position without animation. As pages scroll,
 * onPageScrolled fades the current tile and its two neighbours through setImageAndMetadataAlpha. A
 * tapped, dimmed tile calls onPositionSelected, which smooth-scrolls to it. onRecycled removes the
 * scroll listener and the adapter added during binding.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.content.Context;
import android.graphics.Point;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.mnet.player.R;
import com.lanvonex.core.views.recyclerview.CenterLayoutManager;
import com.lanvonex.mobile.carousel.MarqueeScrollListener;
import com.lanvonex.mobile.carousel.TeaserCarouselAdapter;
import com.lanvonex.mobile.image.MarqueeSizer;
import com.lanvonex.mobile.image.PageSnapHelper;

import app.di.component.MainComponent;
import app.ui.holder.LayoutViewHolder;

public class MarqueeViewHolder extends LayoutViewHolder implements TeaserCarouselAdapter.CarouselPageListener {

    LinearLayout indicators;

    FrameLayout adContainer;

    Context context;

    MarqueeSizer snapHelper;

    RecyclerView marqueeRecyclerView;

    private final LinearLayoutManager layoutManager = new CenterLayoutManager(context, LinearLayoutManager.HORIZONTAL, false);

    /**
     * Created once per holder in the constructor, added in bindAdapter and removed in onRecycled.
     */
    private final MarqueeScrollListener scrollListener;

    MarqueeViewHolder(ViewGroup parent,
                      MainComponent mainComponent) {
        super(R.layout.view_teaser_marquee, parent, mainComponent);
        marqueeRecyclerView.setLayoutManager(layoutManager);
        scrollListener = new MarqueeScrollListener(this);
        // A new PageSnapHelper is attached once, in the constructor, so snapping survives adapter
        // swaps.
        new PageSnapHelper().attachToRecyclerView(marqueeRecyclerView);

    }

    @Override
    protected void bind(MainComponent mainComponent) {
        mainComponent.inject(this);
    }

    @Override
    public void scrollToSavedPosition() {
        // Before bindAdapter has run there is no provider, so this does nothing.
        if (savedPositionProvider == null) {
            return;
        }
        scrollToPosition(savedPositionProvider.getSavedFirstPosition());
    }

    @Override
    public void onPositionSelected(int position) {
        scrollTo(position, true);
    }

    /**
     * The saved-position provider is stored before scrollToSavedPosition, which reads that field.
     * The indicators receive the saved position minus 2.
     */
    public void bindAdapter(TeaserCarouselAdapter adapter, SavedPositionProvider savedPositionProvider) {
        adapter.setIndicatorContainer(indicators);
        adapter.setPageListener(this);
        // swapAdapter with true removes and recycles the previous adapter's views rather than
        // reusing them for the new one.
        marqueeRecyclerView.swapAdapter(adapter, true);
        this.savedPositionProvider = savedPositionProvider;
        adapter.updateIndicators(savedPositionProvider.getSavedFirstPosition() - 2);
        scrollToSavedPosition();
        adContainer.setVisibility(View.GONE);
        // Added on every bind, which relies on onRecycled removing it to avoid stacking listeners.
        marqueeRecyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPageScrolled(int position, int delta) {
        // Styles the previous, current and next tiles. For example, position 5 styles 4, 5 and 6,
        // with only 5 marked as current.
        applyOffsetStyle(position - 1, delta, false);
        applyOffsetStyle(position, delta, true);
        applyOffsetStyle(position + 1, delta, false);
    }

    private void scrollTo(int position, boolean smooth) {
        if (smooth) {
            marqueeRecyclerView.smoothScrollToPosition(position);
        } else {
            int deviceWidth = getScreenWidth();
            int itemHeight = snapHelper.getMarqueeHeight();
            if (itemHeight > 0) {
                // Offsets the item by half the leftover width. For example, a 1080 px screen and a
                // 360 px marquee height give (1080 - 360) / 2 = 360 px. A non-positive height
                // falls back to a plain scroll.
                layoutManager.scrollToPositionWithOffset(position, (deviceWidth - itemHeight) / 2);
            } else {
                layoutManager.scrollToPosition(position);
            }
        }
    }

    private void applyOffsetStyle(int position, int delta, boolean isCurrent) {
        // The tile to style comes from snapHelper.advanceByDelta. The image alpha blends from a
        // base of 0.3 and the metadata alpha from 0.0, depending on delta and whether the tile is
        // current.
        setItemAlpha(snapHelper.advanceByDelta(position, delta),
                snapHelper.blendedScale(0.3f, delta, isCurrent),
                snapHelper.blendedScale(0.0f, delta, isCurrent));
    }

    private void setItemAlpha(int position, float imageAlpha, float layoutAlpha) {
        // Returns null for positions not currently laid out, such as neighbours past either end,
        // and those are skipped.
        MarqueeItemViewHolder holder = (MarqueeItemViewHolder) marqueeRecyclerView.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            return;
        }
        holder.setImageAndMetadataAlpha(imageAlpha, layoutAlpha);
    }

    public int getFirstVisiblePosition() {
        // Only fully visible items count, so the result can be RecyclerView.NO_POSITION in the
        // middle of a scroll.
        return layoutManager.findFirstCompletelyVisibleItemPosition();
    }

    private int getScreenWidth() {
        // Reads the full display width through the window manager rather than the RecyclerView's
        // own width.
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = windowManager.getDefaultDisplay();
        Point size = new Point();
        display.getSize(size);
        return size.x;
    }

    public void scrollToPosition(int position) {
        scrollTo(position, false);
    }

    private SavedPositionProvider savedPositionProvider;

    @Override
    public void onRecycled() {
        super.onRecycled();

        // Undoes what bindAdapter added, so the next bind starts without a stale listener or
        // adapter.
        marqueeRecyclerView.removeOnScrollListener(scrollListener);
        marqueeRecyclerView.setAdapter(null);
    }

    /**
     * Supplies the first position to restore when an adapter is bound.
     */
    public interface SavedPositionProvider {
        int getSavedFirstPosition();
    }

    public int getIndicatorCount() {
        return indicators.getChildCount();
    }

    public View getIndicatorView(int index) {
        return indicators.getChildAt(index);
    }

    public TeaserCarouselAdapter getMarqueeAdapter() {
        // Casts whatever adapter is set, which is null after onRecycled.
        return  (TeaserCarouselAdapter) marqueeRecyclerView.getAdapter();
    }
}
