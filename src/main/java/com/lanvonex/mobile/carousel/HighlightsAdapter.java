/*
 * Builds the vertical list of a hub page, where each row is either a teaser collection or an ad,
 * and a collection is drawn as a horizontal carousel or, at the top, as a marquee. Rows come in
 * through addTeaserCollection and addAdResponse. Each collection gets its own inner adapter, and
 * onLoadMore asks zapiService for its first page. updateTeaserCollection then fills that adapter,
 * or drops the row when the response holds no teasers. Every insert and removal on the shared
 * items list is followed by the matching notify call, so RecyclerView positions stay in step.
 * Clicks from inner adapters are passed on to the HighlightsListener, and onViewRecycled and
 * onConfigurationChanged save each row's first visible position so a later bind can scroll back to
 * it.
 */
package com.lanvonex.mobile.carousel;

import android.content.Context;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.mnet.player.R;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.PageElement;
import com.lanvonex.core.model.PageStyle;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.SponsoredTeasable;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.TeaserCollectionResponse;
import com.lanvonex.core.service.retrofit.ZapiCallback;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.LogoResolution;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.ThumbnailUrlBuilder;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.adapter.viewholder.MarqueeViewHolder;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;
import com.lanvonex.mobile.carousel.HubElement;
import com.lanvonex.mobile.models.TeaserCollection;
import com.lanvonex.mobile.views.CarouselLayout;

import app.channel.data.ChannelData;
import app.stream.RowLayout;
import app.stream.TeaserTrackingFactory;
import app.util2.HubAdStyle;
import app.util2.PublisherAdLoader;
import app.util2.StringResolver;

import dagger.Lazy;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

public class HighlightsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements LinearLoadMoreListener.LoadMoreListener,
    CarouselAdapter.CarouselListener {
    private static final String TAG = "j";
    private HighlightsListener listener;
    private String pageId;
    private String providerName;
    private String providerLogoToken;
    /**
     * Only the values 4 and 3 are acted on, both in addTeaserCollection: 4 puts every carousel row
     * into rental mode with the rentals list, and 3 gives the first row the provider name and
     * logo.
     */
    private int displayMode;
    /**
     * Handed to every inner adapter through setMetadata; setExtraParams replaces this reference
     * rather than merging into it.
     */
    private Map<String, ChannelData> extraParams = new HashMap<>();
    /**
     * Pushed into CarouselAdapter rows when they are created in displayMode 4, and again on every
     * setRentals call.
     */
    private java.util.List<TvodFilmRental> rentals = new ArrayList<>();
    private final Context context;
    /**
     * When set, the next addTeaserCollection empties items before adding, so a reload replaces the
     * old rows only once the first new element arrives.
     */
    private boolean pendingClear = false;
    /**
     * Becomes true once any marquee-styled element is added and is never reset here; setSplitMode
     * restyles row 0 only while it is true.
     */
    private boolean hasMarquee = false;

    /**
     * When true, marquee elements are added as ordinary carousels and bindAdView hides ad rows.
     */
    private boolean splitMode;
    /**
     * Rows of type 0 hold a TeaserCollection and rows of type 1 an AdResponse; every reader checks
     * type (or instanceof) before casting data.
     */
    private final java.util.List<HubElement> items = new ArrayList<>();
    private final ZapiClient zapiService;
    /**
     * Last known orientation, compared in onConfigurationChanged and read by bindAdView to choose
     * ad size.
     */
    private int orientation;
    private final CarouselAdapterFactory adapterFactory;
    /**
     * dagger.Lazy returns the same instance on every get, so all marquee rows share one
     * TeaserCarouselAdapter, which newCarouselAdapter resets before each reuse.
     */
    private Lazy<TeaserCarouselAdapter> carouselAdapterProvider;
    private ViewHolderFactory viewHolderFactory;
    private StringResolver logoValidator;
    private final Provider<PublisherAdLoader> adManagerProvider;

    private final TeaserTrackingFactory trackingHelper;
    private final ThumbnailUrlBuilder imageUrlBuilder;

    public HighlightsAdapter(Context context, CarouselAdapterFactory adapterFactory, ZapiClient zapiService, Lazy<TeaserCarouselAdapter> carouselAdapterProvider, ViewHolderFactory viewHolderFactory, StringResolver logoValidator, Provider<PublisherAdLoader> adManagerProvider, TeaserTrackingFactory trackingHelper, ThumbnailUrlBuilder imageUrlBuilder) {
        this.context = context;
        this.zapiService = zapiService;
        // Captured at construction so the first onConfigurationChanged has an orientation to
        // compare against.
        orientation = context.getResources().getConfiguration().orientation;
        this.adapterFactory = adapterFactory;
        this.carouselAdapterProvider = carouselAdapterProvider;
        this.viewHolderFactory = viewHolderFactory;
        this.logoValidator = logoValidator;
        this.adManagerProvider = adManagerProvider;
        this.trackingHelper = trackingHelper;
        this.imageUrlBuilder = imageUrlBuilder;
    }

    private void clearItems() {
        Logger.debug(TAG, "clearPage");
        items.clear();
        notifyDataSetChanged();
    }

    public void setPageId(String pageId) {
        this.pageId = pageId;
        notifyDataSetChanged();
    }

    public void setProviderInfo(String providerName, String providerLogoToken) {
        this.providerName = providerName;
        this.providerLogoToken = providerLogoToken;
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
    }

    /**
     * Removes every ad row. After a removal, both the index and the length step back, so the
     * element that shifted into slot i is checked as well. Example: ads at 1 and 2; removing 1
     * moves the second ad into slot 1, i returns to 1 and that ad is removed too.
     */
    public void removeAdItems() {
        int length = items.size();
        for (int i = 0; i < length; i++) {
            if (items.get(i).type == 1) {
                items.remove(i);
                length--;
                notifyItemRemoved(i);
                i--;
            }
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /**
     * Ad rows map to view type 2. A collection with style 0 maps to type 0, which
     * onCreateViewHolder builds as a marquee holder; any other style maps to type 1, a carousel.
     */
    @Override
    public int getItemViewType(int position) {
        HubElement item = items.get(position);
        if (item.type == 1) {
            return 2;
        } else if (((TeaserCollection) item.data).getStyle() == 0) {
            return 0;
        } else {
            return 1;
        }
    }

    @Override
    public void onCarouselDismissed(String collectionId) {
        if (listener != null) {
            listener.onCarouselDismissed(collectionId);
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        HubElement item = items.get(position);
        if (holder instanceof CarouselViewHolder) {
            final TeaserCollection teaserCollection = (TeaserCollection) item.data;
            final CarouselViewHolder carouselHolder = (CarouselViewHolder) holder;
            CarouselAdapter adapter = (CarouselAdapter) teaserCollection.getAdapter();
            // Reapplied on every bind, so a pageId changed through setPageId (which rebinds all
            // rows) reaches adapters created earlier.
            adapter.setProviderKey(pageId);
            adapter.setProviderName(teaserCollection.getPageId());
            if (!TextUtils.isEmpty(teaserCollection.getTitle())) {
                carouselHolder.headerTextView.setText(teaserCollection.getTitle());
                carouselHolder.headerArrow.setVisibility(View.VISIBLE);
            } else {
                carouselHolder.headerTextView.setText("");
                carouselHolder.headerArrow.setVisibility(View.GONE);
            }
            // The tracking row position is read when the click happens, not at bind time. A
            // collection without its own page id is opened through onTeaserActionRequested with a
            // copy; otherwise the provider page is opened by its id.
            carouselHolder.headerContainer.setOnClickListener(v -> {
                Tracking.TrackingObject trackingObject = trackingHelper.createRowTracking(pageId, teaserCollection.getId(), RowLayout.CAROUSEL, carouselHolder.getAdapterPosition());
                String trackingData = trackingObject.getIdentifier();
                if (TextUtils.isEmpty(teaserCollection.getPageId())) {
                    listener.onTeaserActionRequested(new TeaserCollection(teaserCollection), trackingData);
                } else {
                    listener.onProviderTileSelected(teaserCollection.getPageId(), trackingData);
                }
            });
            String logoUrl = imageUrlBuilder.buildLogoUrl(teaserCollection.getProviderLogoToken(), new LogoResolution.NoneLogoResolution(true));
            // The provider header shows only when the built logo URL is not blank by
            // logoValidator's rule; in practice that is a row given a logo token through
            // displayMode 3 or through the response data.
            if (!logoValidator.isBlank(logoUrl)) {
                carouselHolder.providerHeaderView.setVisibility(View.VISIBLE);
                carouselHolder.providerHeaderText.setText(teaserCollection.getProviderName());
                carouselHolder.providerLogo.setImageURI(Uri.parse(logoUrl));
            } else {
                carouselHolder.providerHeaderView.setVisibility(View.GONE);
            }

            // The collection owns the inner adapter across rebinds; swapping with removal of
            // existing views keeps item views from a previous row's adapter off this row.
            carouselHolder.carouselRecycler.swapAdapter(adapter, true);
            carouselHolder.carouselRecycler.setTag(teaserCollection);

            // With a provider or sponsored tile present, a saved first position of exactly 1 is
            // turned into 0, so the restored scroll lands on the very first item.
            if ((teaserCollection.hasProviderTile() || adapter.hasSponsoredTile()) && teaserCollection.getSavedFirstPosition() == 1) {
                teaserCollection.setSavedFirstPosition(0);
            }

            // Restores the position saved by onViewRecycled or preset by addTeaserCollection and
            // setSplitMode.
            carouselHolder.carouselRecycler.scrollToPosition(teaserCollection.getSavedFirstPosition());

        } else if (holder instanceof AdViewHolder) {
            AdResponse adResponse = (AdResponse) item.data;
            this.bindAdView(((AdViewHolder) holder).layout, adResponse);
        } else if (holder instanceof MarqueeViewHolder) {
            // The cast assumes a style 0 row holds a TeaserCarouselAdapter, which is what
            // newCarouselAdapter supplies for marquee rows.
            TeaserCollection teaserCollection = (TeaserCollection) item.data;
            ((MarqueeViewHolder) holder).bindAdapter((TeaserCarouselAdapter) teaserCollection.getAdapter(), teaserCollection);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            final CarouselLayout carouselLayout = new CarouselLayout(context);
            carouselLayout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            final CarouselViewHolder carouselHolder = new CarouselViewHolder(carouselLayout);
            // The load-more listener is attached once per holder rather than per bind, so it keeps
            // working across adapter swaps and reports to onLoadMore here.
            LinearLoadMoreListener loadMoreListener = new LinearLoadMoreListener(carouselHolder.carouselRecycler.getLayoutManager(), this);
            carouselHolder.carouselRecycler.addOnScrollListener(loadMoreListener);
            return carouselHolder;
        } else if (viewType == 2) {
            FrameLayout adFrame = new FrameLayout(context);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // The bottom margin spaces the ad row from the next row, using the same padding
            // dimension as the carousel rows.
            lp.setMargins(0, 0, 0, parent.getResources().getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding));
            adFrame.setId(R.id.highlights_teaser_collection_ad);
            adFrame.setLayoutParams(lp);
            return new AdViewHolder(adFrame);
        } else {
            return viewHolderFactory.createMarqueeViewHolder(parent);
        }
    }

    /**
     * Saves a row's inner scroll position before its holder is reused. Carousels read it from a
     * LinearLayoutManager and detach their adapter; marquees ask the holder. -1 means no position,
     * both for the inner position and for getAdapterPosition.
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        int firstVisiblePosition = -1;
        boolean wasCarrousel = holder instanceof CarouselViewHolder;
        if (wasCarrousel) {
            CarouselViewHolder carouselHolder = (CarouselViewHolder) holder;
            RecyclerView.LayoutManager llm = carouselHolder.carouselRecycler.getLayoutManager();
            if (llm instanceof LinearLayoutManager) {
                firstVisiblePosition = ((LinearLayoutManager) llm).findFirstVisibleItemPosition();
            }
            // Detaching leaves the adapter owned only by its TeaserCollection until
            // onBindViewHolder swaps it back in.
            carouselHolder.carouselRecycler.setAdapter(null);
        } else if (holder instanceof MarqueeViewHolder) {
            MarqueeViewHolder marqueeViewHolder = (MarqueeViewHolder) holder;
            firstVisiblePosition = marqueeViewHolder.getFirstVisiblePosition();
            marqueeViewHolder.onRecycled();
        }
        if (wasCarrousel || holder instanceof MarqueeViewHolder) {
            int position = holder.getAdapterPosition();
            // The adapter position can be -1 or beyond the list after rows were removed, so both
            // bounds are checked before indexing.
            if (position != -1 && firstVisiblePosition != -1 && position < items.size()) {
                HubElement item = items.get(position);
                // The row at that position may now be an ad, in which case nothing is saved.
                if (item.type == 0) {
                    ((TeaserCollection) item.data).setSavedFirstPosition(firstVisiblePosition);
                }
            }
        }
    }

    public void setListener(HighlightsListener listener) {
        this.listener = listener;
    }

    @Override
    public void onTeaserActionRequested(String collectionId, String tracking) {
        TeaserCollection teaserCollection = findTeaserCollection(collectionId);
        if (teaserCollection != null) {
            listener.onTeaserActionRequested(teaserCollection, tracking);
        }
    }

    /**
     * Linear scan returning the first collection row with an equal id; ad rows are skipped.
     */
    private TeaserCollection findTeaserCollection(String collectionId) {
        if (TextUtils.isEmpty(collectionId)) {
            return null;
        }

        int length = items.size();
        for (int i = 0; i < length; i++) {
            HubElement item = items.get(i);
            if (item.type == 0 && ((TeaserCollection) item.data).getId().equals(collectionId)) {
                return (TeaserCollection) item.data;
            }
        }
        return null;
    }

    public void addTeaserCollection(PageElement element) {
        // Check if there are items to be cleared
        if (pendingClear) {
            clearItems();
            pendingClear = false;
        }
        // Only teaser collection links are handled
        if (!element.getElementType().equals("teaser-collection-link")) {
            return;
        }
        // This local shadows the field, which is only ever set to true from here.
        boolean hasMarquee = PageStyle.MARQUEE.equals(element.getPageContent().getPageStyle());
        int perPage = element.getPageContent().getPerPage();
        int insertAt;

        TeaserCarouselView adapter;
        if (hasMarquee) {
            this.hasMarquee = true;
        }
        // Without a marquee, or in split mode, the collection is appended as a carousel. Only the
        // first row (insertAt 0) uses the element's perPage; later rows use 10. Example: perPage 6
        // gives the first row 6 and each later row 10. insertAt is also passed as
        // createTeaserAdapter's pageCount.
        if (!hasMarquee || splitMode) {
            insertAt = items.size();
            TeaserCollection collection = new TeaserCollection(element.getElementContentId(), insertAt != 0 ? 10 : perPage, 1);
            adapter = createTeaserAdapter(element.getElementContentId(), insertAt);
            adapter.scrollToPage(10);
            // In mode 4 every carousel row gets rental mode and the current rentals; in mode 3
            // only the first row gets the provider name and logo that onBindViewHolder shows.
            if (displayMode == 4) {
                ((CarouselAdapter) adapter).setTvodMode(true);
                ((CarouselAdapter) adapter).setTvodRentals(rentals);
            } else if (displayMode == 3 && insertAt == 0) {
                collection.setProviderNameAndLogoToken(providerName, providerLogoToken);
            }
            adapter.setMetadata(extraParams);
            collection.setAdapter(adapter);
            items.add(insertAt, new HubElement(0, collection));
            this.notifyItemInserted(insertAt);
            // The first page is requested right after insertion; the response returns
            // asynchronously to updateTeaserCollection, which looks the row up again by id.
            onLoadMore(collection);
        } else {
            // A marquee always goes to the top. Its saved position 2 is the first real teaser,
            // because TeaserCarouselAdapter.setTeasers puts two wrap-around copies in front.
            insertAt = 0;
            TeaserCollection collection = new TeaserCollection(element.getElementContentId(), perPage, 0);
            collection.setSavedFirstPosition(2);
            adapter = newCarouselAdapter(element.getElementContentId(), perPage);
            adapter.setMetadata(extraParams);
            collection.setAdapter(adapter);
            items.add(insertAt, new HubElement(0, collection));
            this.notifyItemInserted(insertAt);
            onLoadMore(collection);
        }
    }

    /**
     * Acts only on a real change. When a marquee exists and row 0 is a collection, row 0 is
     * rebuilt: split mode turns it into a style 1 carousel starting at 0, otherwise it becomes a
     * style 0 marquee starting at 2. Either way, data is reloaded from the first page through the
     * new adapter.
     */
    public void setSplitMode(boolean splitMode) {
        if (splitMode != this.splitMode) {
            Logger.debug(TAG, "setSplitMode: " + Boolean.toString(splitMode));
            this.splitMode = splitMode;
            if (hasMarquee) {
                if (items.size() <= 0) {
                    return;
                    // Theoretically, the first element should be the marquee
                } else if (items.get(0).type != 0) {
                    return;
                }
                HubElement element = items.get(0);
                final TeaserCarouselView adapter;
                if (splitMode) {
                    ((TeaserCollection) element.data).setStyle(1);
                    adapter = createTeaserAdapter(((TeaserCollection) element.data).getId(), 0);
                    adapter.scrollToPage(10);
                    ((TeaserCollection) element.data).setSavedFirstPosition(0);
                } else {
                    ((TeaserCollection) element.data).setStyle(0);
                    adapter = newCarouselAdapter(((TeaserCollection) element.data).getId(), ((TeaserCollection) element.data).getPerPage());
                    ((TeaserCollection) element.data).setSavedFirstPosition(2);
                }
                adapter.setMetadata(extraParams);
                ((TeaserCollection) element.data).setAdapter(adapter);
                onLoadMore((TeaserCollection) element.data);
            }
            // Refresh all items after a short delay
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    notifyDataSetChanged();
                }
            }, 500);
        }
    }

    /**
     * Resets the shared adapter to offset 0 and copies the current listener and pageId into it.
     * The listener is read only here, so setListener must come before marquee rows are added for
     * their clicks to arrive.
     */
    private TeaserCarouselAdapter newCarouselAdapter(String collectionId, int perPage) {
        TeaserCarouselAdapter adapter = carouselAdapterProvider.get();
        adapter.clearTeasers();
        adapter.setHighlightsListener(listener);
        adapter.setCollectionId(collectionId);
        adapter.setPageId(pageId);
        // getItemCount of the marquee adapter starts from this count, so perPage slots are
        // reported before teasers load.
        adapter.setTeaserCount(perPage);
        return adapter;
    }

    public void setPendingClear(boolean pendingClear) {
        this.pendingClear = pendingClear;
    }

    /**
     * Pushes the map into every collection row's adapter; ad rows are skipped by the instanceof
     * check. The rebind refreshes visible rows.
     */
    public void setExtraParams(Map<String, ChannelData> extraParams) {
        this.extraParams = extraParams;
        for (HubElement item : items) {
            if (item.data instanceof TeaserCollection) {
                ((TeaserCollection) item.data).getAdapter().setMetadata(extraParams);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Only rows backed by a CarouselAdapter take rentals. No notify is sent here, so visible rows
     * redraw only if that adapter does so itself.
     */
    public void setRentals(java.util.List<TvodFilmRental> rentals) {
        this.rentals = rentals;
        for (HubElement item : items) {
            if (item.data instanceof TeaserCollection && ((TeaserCollection) item.data).getAdapter() instanceof CarouselAdapter) {
                TeaserCollection collection = (TeaserCollection) item.data;
                ((CarouselAdapter) collection.getAdapter()).setTvodRentals(rentals);
            }
        }
    }

    /**
     * Keeps at most one ad row: old ones are removed first, so position counts in the list without
     * ads. Example: [A, ad, B] with position 3 shrinks to size 2, and the new ad is dropped.
     * Position equal to size appends.
     */
    public void addAdResponse(AdResponse adResponse, int position) {
        removeAdItems();
        if (position <= items.size()) {
            items.add(position, new HubElement(1, adResponse));
            this.notifyItemInserted(position);
        }
    }

    /**
     * Matches by id, not by object, and returns -1 for a null collection, an empty id, or a row
     * that is gone. This lets late responses for removed rows be ignored.
     */
    private int indexOfTeaserCollection(TeaserCollection teaserCollection) {
        if (teaserCollection == null || TextUtils.isEmpty(teaserCollection.getId())) {
            return -1;
        }

        int length = items.size();

        for (int i = 0; i < length; i++) {
            HubElement item = items.get(i);
            if (item.type == 0 && ((TeaserCollection) item.data).getId().equals(teaserCollection.getId())) {
                return i;
            }
        }

        return -1;
    }

    private CarouselAdapter createTeaserAdapter(String collectionId, int pageCount) {
        // This adapter is passed as the CarouselListener, so carousel clicks and load-more calls
        // come back here.
        CarouselAdapter adapter = adapterFactory.createCarouselAdapter(this, collectionId, pageCount);
        adapter.setProviderKey(pageId);
        return adapter;
    }

    /**
     * Reacts only when the orientation really changed. The holder passed in is treated as row 0's
     * holder: if it is a marquee, its position is stored on row 0 before the full rebind rebuilds
     * views for the new orientation.
     */
    public void onConfigurationChanged(Configuration newConfig, RecyclerView.ViewHolder viewHolder) {
        if (getItemCount() == 0) {
            return;
        }
        if (this.orientation != newConfig.orientation) {
            this.orientation = newConfig.orientation;
            // This is to save the state
            if (viewHolder != null && viewHolder instanceof MarqueeViewHolder) {
                int firstVisiblePosition = ((MarqueeViewHolder) viewHolder).getFirstVisiblePosition();
                if (items.get(0).type == 0) {
                    ((TeaserCollection) items.get(0).data).setSavedFirstPosition(firstVisiblePosition);
                }
            }
            notifyDataSetChanged();
        }
    }

    @Override
    public void onLinkClicked(String pageId, String tracking) {
        listener.onLinkClicked(pageId, tracking);
    }

    @Override
    public void onLoadMore(final TeaserCollection collection) {
        // Example: perPage 10 and offset 20 request page 2. setCurrentPage adds perPage, so the
        // next call asks for page 3, or for page 2 again if this request fails. A perPage of 0
        // makes this division throw.
        int firstPage = collection.getAdapter().getCurrentPage() / collection.getPerPage();
        // Advance the offset for the next request
        collection.getAdapter().setCurrentPage(collection.getPerPage());
        Logger.debug(TAG, "Requesting page " + firstPage + " for collection " + collection.getId());
        // The success path runs updateTeaserCollection with the same collection object captured
        // here.
        zapiService.fetchTeaserCollection(collection.getId(), firstPage, collection.getPerPage(), new ZapiCallback<TeaserCollectionResponse>() {
            @Override
            public void onSuccess(TeaserCollectionResponse page) {
                updateTeaserCollection(collection, page);
            }

            @Override
            public void onError(ZapiException exception) {
                Logger.debugZapiError(TAG, exception);
                collection.getAdapter().setCurrentPage(-collection.getPerPage());
            }
        });
    }

    /**
     * A response with teasers fills the adapter and scrolls to the total. The first time only
     * (while the title is still empty), it also copies the response into the collection, adds
     * provider and sponsored tiles to carousel rows, and rebinds the row. An empty title marks a
     * row that is not yet set up, so later pages add no second tile. A response with zero teasers
     * removes the row.
     */
    private void updateTeaserCollection(TeaserCollection teaserCollection, TeaserCollectionResponse page) {
        TeaserCarouselView adapter = teaserCollection.getAdapter();
        int index = indexOfTeaserCollection(teaserCollection);
        if (index == -1) {
            return;
        }

        Logger.debug(TAG, "updateTeaserCollectionWithResponse: " + index);

        if (page.getTeaserTotal() > 0) {
            adapter.setTeasers(page.getTeasers());
            adapter.scrollToPage(page.getTeaserTotal());

            if (TextUtils.isEmpty(teaserCollection.getTitle())) {
                teaserCollection.updateFromTeaserCollectionResponse(page);
                if (teaserCollection.getAdapter() instanceof CarouselAdapter) {
                    CarouselAdapter carouselAdapter = (CarouselAdapter) teaserCollection.getAdapter();
                    if (teaserCollection.hasProviderTile()) {
                        carouselAdapter.insertProviderTile(teaserCollection.getTitle(), teaserCollection.getLogoToken());
                    }
                    // The sponsored tile is added only when the response's ad carries the
                    // sponsored teaser-collection style.
                    if (page.hasSponsoredAd() && SponsoredTeasable.Companion.getSTYLE_SPONSORED_TC().equals(page.getSponsoredAd().getStyle())) {
                        carouselAdapter.insertSponsoredTile(page.getSponsoredAd());
                    }
                }
                // Only the first load rebinds the outer row; later pages update only the inner
                // adapter.
                this.notifyItemChanged(index);
            }
        } else {
            Logger.debug(TAG, "Removing empty carrousel at position " + index);
            items.remove(index);
            this.notifyItemRemoved(index);
        }
    }

    private void bindAdView(final FrameLayout adHolder, AdResponse adResponse) {
        if (adHolder == null) {
            return;
        }
        // The frame is reused across ad rows, so any ad view from an earlier bind is destroyed and
        // removed before a new one is built.
        if (adHolder.getChildCount() > 0 && adHolder.getChildAt(0) instanceof com.google.android.gms.ads.doubleclick.PublisherAdView) {
            ((com.google.android.gms.ads.doubleclick.PublisherAdView) adHolder.getChildAt(0)).destroy();
            adHolder.removeAllViews();
        }

        // With no response, or in split mode, the row stays in the list but takes no space.
        if (adResponse == null || splitMode) {
            adHolder.setVisibility(View.GONE);
            return;
        }
        adHolder.setVisibility(View.VISIBLE);

        boolean isInLandscape = orientation == Configuration.ORIENTATION_LANDSCAPE;
        // Uses the stored orientation field, so the largest-size preference follows the last seen
        // configuration together with the tablet_ui resource flag.
        boolean largePhablet = isInLandscape
            && adHolder.getResources().getBoolean(R.bool.tablet_ui);
        com.google.android.gms.ads.doubleclick.PublisherAdView adView = new com.google.android.gms.ads.doubleclick.PublisherAdView(context);
        adHolder.addView(adView);

        PublisherAdLoader adLoader = adManagerProvider.get();
        adLoader.setHideFlags(true, false);
        adLoader.setPreferLargest(largePhablet);
        adLoader.setAdView(adView);
        adLoader.loadAd(HubAdStyle.INSTANCE, adResponse);
    }

    @Override
    public void onProgramWithViewsSelected(ProgramInfo info, List<View> views, Tracking.TrackingObject trackingObject) {
        listener.onProgramWithViewsSelected(info, views, trackingObject);
    }

    @Override
    public void onAvodVideoWithViewsSelected(AvodVideo avodVideo, List<View> views, Tracking.TrackingObject trackingObject) {
        listener.onAvodVideoWithViewsSelected(avodVideo, views, trackingObject);
    }

    @Override
    public void onTvodFilmSelected(TvodFilm tvodFilm, List<View> views, Tracking.TrackingObject trackingObject) {
        listener.onTvodFilmSelected(tvodFilm, views, trackingObject);
    }

    @Override
    public void onProviderTileSelected(String pageId, String tracking) {
        listener.onProviderTileSelected(pageId, tracking);
    }

    /**
     * Inner-adapter selections from here on are passed to the listener only when one is set.
     */
    @Override
    public void onTileStyleSelected(ChannelData channel, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.onTileStyleSelected(channel, trackingObject);
        }
    }

    @Override
    public void onProgramSelected(ProgramInfo programInfo, Tracking.TrackingObject tracking) {
        if (listener != null) {
            listener.onProgramSelected(programInfo, tracking);
        }
    }

    @Override
    public void onAvodVideoSelected(AvodVideo avodVideo, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.onAvodVideoSelected(avodVideo, trackingObject);
        }
    }

    @Override
    public void onTvodRentalSelected(String tvodFilmId, TvodFilmRental tvodFilmRental, Tracking.TrackingObject trackingObject) {
        if (listener != null) {
            listener.onTvodRentalSelected(tvodFilmId, tvodFilmRental, trackingObject);
        }
    }

    /**
     * Looks up the header, provider header and inner RecyclerView by id inside the CarouselLayout
     * built in onCreateViewHolder.
     */
    private static class CarouselViewHolder extends RecyclerView.ViewHolder {

        TextView headerTextView;
        View headerArrow;
        View headerContainer;

        RecyclerView carouselRecycler;
        View providerHeaderView;
        TextView providerHeaderText;
        SimpleDraweeView providerLogo;

        CarouselViewHolder(View view) {
            super(view);
            headerTextView = (TextView) view.findViewById(R.id.carouselHeaderTextView);
            headerArrow = view.findViewById(R.id.carouselHeaderArrow);
            carouselRecycler = (RecyclerView) view.findViewById(R.id.highlights_teaser_collection_carrousel);
            headerContainer = view.findViewById(R.id.carouselHeaderContainer);
            FrameLayout adHolder = (FrameLayout) view.findViewById(R.id.highlights_teaser_collection_ad);
            providerHeaderView = view.findViewById(R.id.carrouselProviderHeaderView);
            providerHeaderText = (TextView) view.findViewById(R.id.carrouselProviderHeaderTextView);
            providerLogo = (SimpleDraweeView) view.findViewById(R.id.carrouselProviderHeaderLogoSimpleDraweeView);
        }
    }

    /**
     * The item view itself is the FrameLayout created for view type 2, used as the ad container.
     */
    private static class AdViewHolder extends RecyclerView.ViewHolder {
        FrameLayout layout;

        AdViewHolder(View view) {
            super(view);
            this.layout = (FrameLayout) view;
        }
    }

    /**
     * Implemented by the host screen; the adapter passes it both its own header clicks and the
     * selections forwarded from inner adapters.
     */
    public interface HighlightsListener {
        void onTeaserActionRequested(TeaserCollection teaserCollection, String tracking);

        void onLinkClicked(String pageId, String tracking);

        void onCarouselDismissed(String pageId);

        void onProgramSelected(ProgramInfo programInfo, Tracking.TrackingObject tracking);

        void onProgramWithViewsSelected(ProgramInfo programInfo, List<View> views, Tracking.TrackingObject trackingObject);

        void onAvodVideoSelected(AvodVideo avodVideo, Tracking.TrackingObject trackingObject);

        void onAvodVideoWithViewsSelected(AvodVideo avodVideo, List<View> views, Tracking.TrackingObject trackingObject);

        void onTvodFilmSelected(TvodFilm tvodFilm, List<View> views, Tracking.TrackingObject trackingObject);

        void onTvodRentalSelected(String tvodFilmId, TvodFilmRental tvodFilmRental, Tracking.TrackingObject trackingObject);

        void onProviderTileSelected(String pageId, String tracking);

        void onTileStyleSelected(ChannelData channel, Tracking.TrackingObject trackingObject);
    }
}
