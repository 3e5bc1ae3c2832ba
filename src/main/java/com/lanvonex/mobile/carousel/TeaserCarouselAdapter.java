/*
 * Feeds a marquee row. It keeps the loaded teasers padded with wrap-around copies at both ends,
 * reports teaserCount plus those copies as its size, and binds each position through a
 * MarqueeItemViewHolder. HighlightsAdapter advances its item offset in onLoadMore, rolls it back
 * on failure, and resets it through clearTeasers before each reuse. A CarouselPageListener set
 * from outside is told to restore the saved position whenever teasers arrive.
 */
package com.lanvonex.mobile.carousel;

import android.content.res.Configuration;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.mnet.player.R;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.util.Logger;
import com.lanvonex.mobile.adapter.viewholder.MarqueeItemViewHolder;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;

import app.channel.data.ChannelData;
import app.prefs.SessionStore;
import app.util2.OrientationProvider;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Deprecated public class TeaserCarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements TeaserCarouselView {
    private final static String TAG = "k";
    private java.util.List<Teaser> teasers = new ArrayList<>();
    private Map<String, ChannelData> metadata = new ConcurrentHashMap<>();
    /**
     * An item offset, not a page number: setCurrentPage adds to it and onLoadMore divides it by
     * perPage.
     */
    private int currentPage = 0;
    /**
     * 4 when wrap-around copies are present, otherwise 0.
     */
    private int extraCount = 0;
    /**
     * Drives getItemCount and the number of indicator dots, independently of how many teasers are
     * held.
     */
    private int teaserCount;
    private ViewGroup indicatorContainer;
    private CarouselPageListener pageListener;
    private String collectionId;
    private HighlightsAdapter.HighlightsListener highlightsListener;
    private LayoutInflater inflater;
    private ViewHolderFactory viewHolderFactory;
    private String pageId;
    private OrientationProvider orientationProvider;
    /**
     * Stays null when no session exists at construction.
     */
    private String imageBaseUrl;

    TeaserCarouselAdapter(SessionStore sessionStore, LayoutInflater inflater, ViewHolderFactory viewHolderFactory,
                          OrientationProvider orientationProvider) {
        this.inflater = inflater;
        this.viewHolderFactory = viewHolderFactory;
        this.orientationProvider = orientationProvider;
        SessionInfo sessionInfo = sessionStore.getSession();
        if (sessionInfo != null) {
            this.imageBaseUrl = sessionInfo.getImageBaseUrl();
        }
    }

    public void setHighlightsListener(HighlightsAdapter.HighlightsListener highlightsListener) {
        this.highlightsListener = highlightsListener;
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
    }

    public void setCollectionId(String collectionId) {
        this.collectionId = collectionId;
    }

    public void setTeaserCount(int teaserCount) {
        this.teaserCount = teaserCount;
    }

    /**
     * Zeroes the offset and counts as well as the list, so the shared instance restarts paging
     * from page 0.
     */
    public void clearTeasers() {
        teasers.clear();
        extraCount = 0;
        teaserCount = 0;
        currentPage = 0;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // With perPage 5 and 5 teasers loaded, this gives 5 + 4 = 9, which is the padded list
        // size.
        return teaserCount + extraCount;
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        ((MarqueeItemViewHolder) holder).bindTeaser(position, teasers, imageBaseUrl);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, int i) {
        return viewHolderFactory.createMarqueeItemViewHolder(highlightsListener, pageListener, collectionId, parent,
            pageId);
    }

    @Override
    public void setTeasers(List<Teaser> teasers) {
        // Example: [A,B,C] becomes [C,A,B,C], then [B,C,A,B,C], then gains A and B at the end,
        // giving [B,C,A,B,C,A,B]. The real teasers sit at 2..4, with the last two copied in front
        // and the first two copied behind. Lists of one or two teasers get no copies.
        this.teasers.clear();
        this.teasers.addAll(teasers);
        if (this.teasers.size() > 2) {
            // Duplicate teasers at both ends for the wrap-around marquee
            this.teasers.add(0, this.teasers.get(this.teasers.size() - 1));
            this.teasers.add(0, this.teasers.get(this.teasers.size() - 2));
            this.teasers.add(this.teasers.get(2));
            this.teasers.add(this.teasers.get(3));
            this.extraCount = 4;
        } else {
            this.extraCount = 0;
        }
        this.notifyDataSetChanged();
        // Subtracting extraCount logs only the real teasers.
        Logger.debug(TAG, "Teasers added: " + (this.teasers.size() - this.extraCount));

        if (pageListener != null) {
            pageListener.scrollToSavedPosition();
        }
    }

    @Override
    public void setCurrentPage(int currentPage) {
        // Adds a delta rather than setting a value; a negative delta undoes an earlier advance.
        this.currentPage += currentPage;
    }

    @Override
    public int getCurrentPage() {
        return currentPage;
    }

    @Override
    public void scrollToPage(int newPage) {}

    /**
     * Rebuilds the dots: none when teaserCount is below 2, otherwise one per teaser with one
     * selected. An out-of-range position selects the first dot, e.g. teaserCount 3 and position 5
     * selects dot 0.
     */
    public void updateIndicators(int currentPosition) {
        if (indicatorContainer == null) {
            return;
        }
        //removeAllViews
        indicatorContainer.removeAllViews();
        //Add indicators
        if (teaserCount < 2) {
            return;
        }
        for (int i = 0; i < teaserCount; i++) {
            // Attaching to the root adds each inflated dot as the container's next child, so child
            // i is dot i.
            inflater.inflate(R.layout.indicator, indicatorContainer, true);
        }
        if (currentPosition < 0 || currentPosition >= teaserCount) {
            currentPosition = 0;
        }

        //Activate current indicator
        indicatorContainer.getChildAt(currentPosition).setSelected(true);
    }

    @Override
    public void setMetadata(Map<String, ChannelData> metadata) {
        // A null map is ignored. The entries are copied into this adapter's own concurrent map, so
        // later changes to the caller's map do not reach it.
        if (metadata == null) {
            return;
        }
        this.metadata.clear();
        this.metadata.putAll(metadata);
        notifyDataSetChanged();
    }

    public void setIndicatorContainer(ViewGroup indicatorContainer) {
        this.indicatorContainer = indicatorContainer;
    }

    public void setPageListener(CarouselPageListener pageListener) {
        this.pageListener = pageListener;
    }

    public void updateScrollPosition(int selectedChannelPosition, int radius) {
        // Only landscape is passed on, and pageListener is assumed to be set by then.
        if (orientationProvider.getOrientation() != Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        pageListener.onPageScrolled(selectedChannelPosition, radius);
    }

    public interface CarouselPositionListener {
        void onPositionSelected(int currentPosition);
    }

    public interface CarouselPageListener extends CarouselPositionListener {
        void scrollToSavedPosition();
        void onPageScrolled(int selectedChannelPosition, int radius);
    }
}
