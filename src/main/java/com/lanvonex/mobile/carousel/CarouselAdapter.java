/*
 * RecyclerView adapter for one carousel row that can report more positions than it has teasers.
 * scrollToPage sets itemCount ahead of the data, positions past the loaded list stay as unbound
 * placeholders, and setTeasers fills them in later. A provider tile and a sponsored ad tile can
 * each be inserted at index 0 and counted in itemCount, so the page arithmetic subtracts them.
 * compactMode changes binding and tracking for every position, and tvodMode changes the
 * placeholder view type.
 */
package com.lanvonex.mobile.carousel;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import app.channel.data.ChannelData;
import app.di.component.MainComponent;
import app.prefs.SessionStore;
import app.stream.RowLayout;
import app.stream.TeaserTrackingFactory;
import app.ui.holder.LayoutViewHolder;

import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.SponsoredTeasable;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.retrofit.ZapiCallback;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.adapter.viewholder.ProviderViewHolder;
import com.lanvonex.mobile.adapter.viewholder.SponsoredAdViewHolder;
import com.lanvonex.mobile.adapter.viewholder.TeaserViewHolder;
import com.lanvonex.mobile.adapter.viewholder.ViewHolderFactory;
import com.lanvonex.mobile.components.tvod.TvodTeaserViewHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class CarouselAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder>
        implements TeaserCarouselView, TeaserViewHolder.TeaserItemAdapter, ProviderViewHolder.ProviderData, TvodTeaserViewHolder.TrackingProvider,
        SponsoredAdViewHolder.AdListener {

    private static final String TAG = "b";
    ZapiClient zapiService;
    SessionStore playerController;
    ViewHolderFactory viewHolderFactory;
    TeaserTrackingFactory carouselTracker;
    /**
     * Lets the ad callback post its list update onto the main thread.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<Teaser> teasers;
    /**
     * Running sum of every setCurrentPage argument; nothing in this class resets it after
     * construction.
     */
    private int pendingCount;
    /**
     * Number of positions reported to RecyclerView: the target teaser count plus one for each
     * inserted tile. It can exceed teasers.size(), and the extra positions are placeholders.
     */
    private int itemCount;
    private boolean compactMode;
    private boolean tvodMode;
    private boolean providerTileAdded;
    private boolean sponsoredTileAdded;
    private String providerName;
    private String providerKey;
    private String countryCode;
    private String carouselId;
    private int carouselIndex;
    private Map<String, ChannelData> tileStyleMap;
    private List<TvodFilmRental> tvodRentals;
    private CarouselListener listener;
    private AdResponse sponsoredAd;

    public CarouselAdapter(
            final MainComponent eventBus,
            final CarouselListener listener,
            final String carouselId,
            final int carouselIndex
    ) {
        // Injection must come first, because the country-code read below uses the injected
        // playerController.
        eventBus.inject(this);
        this.pendingCount = 0;
        this.itemCount = 0;
        this.compactMode = false;
        this.tvodMode = false;
        this.providerTileAdded = false;
        this.sponsoredTileAdded = false;
        this.tileStyleMap = new HashMap<>();
        this.tvodRentals = new CopyOnWriteArrayList<>();
        this.listener = listener;
        this.carouselId = carouselId;
        this.carouselIndex = carouselIndex;
        this.countryCode = playerController.getCountryCode();

        this.teasers = new ArrayList<>();
        this.pendingCount = 0;
    }

    private void loadSponsoredAd(final String adtechTargetPageId) {

        // TextUtils.isEmpty is also true for null, so a missing page id or carouselId skips the
        // request and leaves the sponsored tile in place with no ad.
        if (TextUtils.isEmpty(adtechTargetPageId) || TextUtils.isEmpty(carouselId)) {
            return;
        }

        zapiService.fetchAdByTeaser(adtechTargetPageId, carouselId, new ZapiCallback<AdResponse>() {
            @Override
            public void onSuccess(AdResponse data) {
                sponsoredAd = data;
                // RecyclerView change notifications must run on the UI thread, hence the post.
                // Position 0 is where insertSponsoredTile placed the tile.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        notifyItemChanged(0);
                    }
                });
            }

            @Override
            public void onError(ZapiException e) {
                // A failed request removes the sponsored tile through onAdFailed.
                onAdFailed();
                Logger.debugZapiError(TAG, e);
            }
        });
    }

    void setTvodMode(boolean tvodMode) {
        // A full rebind happens only on a real change, because placeholder positions take their
        // view type from this flag.
        if (this.tvodMode != tvodMode) {
            this.tvodMode = tvodMode;
            notifyDataSetChanged();
        }
    }

    /**
     * Treats page as the new total number of teasers and resizes itemCount to fit it, keeping room
     * for inserted tiles. Example: with only the provider tile and itemCount 11, teasersTotal is
     * 10. Page 20 sets itemCount to 21 and inserts 10 positions at 11. Page 5 sets itemCount to 6,
     * trims teasers to 6 and removes 5 positions from 6.
     */
    @Override
    public void scrollToPage(int page) {
        int teasersTotal = providerTileAdded ? itemCount - 1 : itemCount;
        teasersTotal = sponsoredTileAdded ? teasersTotal - 1 : teasersTotal;

        if (teasersTotal != page) {
            Logger.debug(TAG, "Updating total items in carrousel to " + page);
            int oldSize = itemCount;
            int toInsert = providerTileAdded ? page + 1 : page;
            itemCount = sponsoredTileAdded ? toInsert + 1 : toInsert;

            if (itemCount <= oldSize) {
                // Loaded teasers past the new count are discarded, not kept for a later grow.
                while (teasers.size() > itemCount) {
                    teasers.remove(teasers.size() - 1);
                }
                notifyItemRangeRemoved(itemCount, oldSize - itemCount);
            } else {
                notifyItemRangeInserted(oldSize, itemCount - oldSize);
            }
        }
    }

    /**
     * Number of teasers loaded so far; getItemCount also counts placeholders and extra tiles.
     */
    public int getContentCount() {
        return teasers.size();
    }

    boolean hasSponsoredTile() {
        return sponsoredTileAdded;
    }

    @Override
    public int getItemCount() {
        return itemCount;
    }

    @Override
    public int getItemViewType(int position) {
        // Positions not yet loaded are placeholders: film holders in tvod mode, broadcast holders
        // otherwise.
        if (position >= teasers.size()) {
            return (tvodMode) ? TeasableType.TVOD_FILM.typeNo : TeasableType.TV_BROADCAST.typeNo;
        }
        Teaser teaser = teasers.get(position);
        return teaser.getTeasableType().typeNo;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Placeholders get no data until their position holds a teaser and is rebound.
        if (position >= teasers.size()) {
            return; //empty
        }

        final Teaser teaser = teasers.get(position);
        // Dispatch is by holder class. The sponsored holder ignores the teaser and reads
        // sponsoredAd, which stays null until the request succeeds.
        if (holder instanceof TeaserViewHolder) {
            ((TeaserViewHolder) holder).bind(compactMode, teaser);
        } else if (holder instanceof ProviderViewHolder) {
            ((ProviderViewHolder) holder).bind(teaser, providerName);
        } else if (holder instanceof TvodTeaserViewHolder) {
            ((TvodTeaserViewHolder) holder).bindTeaser(teaser, compactMode, position, tvodRentals);
        } else if (holder instanceof SponsoredAdViewHolder) {
            ((SponsoredAdViewHolder) holder).bindAd(compactMode, sponsoredAd);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The provider holder's id comes from the tracking object built with carouselIndex as the
        // position. Every type not matched here, including broadcast placeholders, gets a plain
        // teaser holder.
        if (viewType == TeasableType.PROVIDER_TILE.typeNo) {
            final String providerId = getTrackingObject(carouselIndex).getIdentifier();
            return viewHolderFactory.createProviderViewHolder(parent, this, providerId, listener);
        } else if (viewType == TeasableType.AD_SPONSORED_TILE.typeNo) {
            return viewHolderFactory.createSponsoredAdViewHolder(parent, this);
        } else if (viewType == TeasableType.TVOD_FILM.typeNo) {
            return viewHolderFactory.createTvodTeaserViewHolder(parent, this, listener, countryCode);
        } else {
            return viewHolderFactory.createTeaserViewHolder(parent, listener, this, carouselId, providerKey, carouselIndex);
        }
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (holder instanceof LayoutViewHolder) {
            ((LayoutViewHolder) holder).onRecycled();
        }
    }

    public void setCompactMode(boolean compactMode) {
        // Compact mode changes both binding and tracking objects, so a real change rebinds every
        // position.
        if (this.compactMode != compactMode) {
            this.compactMode = compactMode;
            notifyDataSetChanged();
        }
    }

    @Override
    public String getProviderId() {
        return carouselId;
    }

    public void setTvodRentals(List<TvodFilmRental> tvodRentals) {
        // A null list is ignored and the previous rentals stay; a non-null list replaces them and
        // rebinds everything.
        if (tvodRentals == null) {
            return;
        }
        this.tvodRentals = tvodRentals;
        notifyDataSetChanged();
    }

    @Override
    public void setTeasers(List<Teaser> newTeasers) {
        // Appends rather than replaces, and reports the range as changed, not inserted, because
        // those positions already exist as placeholders. Example: with itemCount 20 and nothing
        // loaded, 10 arriving teasers rebind positions 0 to 9. The list must not be null.
        if (!newTeasers.isEmpty()) {
            Logger.debug(TAG, "Adding " + newTeasers.size() + " teasers");
            int oldSize = teasers.size();
            teasers.addAll(newTeasers);
            notifyItemRangeChanged(oldSize, newTeasers.size());
        }
    }

    void setProviderName(String name) {
        this.providerName = name;
    }

    @Override
    public void setCurrentPage(int currentPage) {
        // Adds to the total rather than setting it: calls with 10 and then 10 leave getCurrentPage
        // at 20.
        this.pendingCount += currentPage;
    }

    @Override
    public int getCurrentPage() {
        return pendingCount;
    }

    @Override
    public void setMetadata(Map<String, ChannelData> styleMap) {
        this.tileStyleMap = styleMap;
    }

    @Override
    public Tracking.TrackingObject getTrackingObject(int position) {
        // -1 means no position, so no tracking object is built.
        if (position == -1) {
            return null;
        }
        // Compact carousels track by carouselId and position alone; full rows also record
        // providerKey, the carousel layout and carouselIndex.
        if (compactMode) {
            return carouselTracker.createTeaserTracking(carouselId, position);
        } else {
            return carouselTracker.createRowTracking(providerKey, carouselId, RowLayout.CAROUSEL, carouselIndex, position);
        }
    }

    void setProviderKey(String providerKey) {
        this.providerKey = providerKey;
    }

    void insertProviderTile(final String tileId, final String tileName) {
        // The flag allows only one tile. The tile goes to index 0 and shifts every loaded teaser
        // one place right, and itemCount grows with it so scrollToPage can subtract it again.
        if (!providerTileAdded) {
            Logger.debug(TAG, "insertProviderTile");

            Teaser t = new Teaser(TeasableType.PROVIDER_TILE, null, tileName, null, tileId, tileId, null, false, null, null);
            teasers.add(0, t);
            itemCount++;
            providerTileAdded = true;
            notifyItemInserted(0);
        }
    }

    void insertSponsoredTile(final SponsoredTeasable sponsoredTeasable) {
        // Same single-insert rule as the provider tile, and whichever tile is inserted later sits
        // in front. The teasable's style becomes the ad page id, and the ad is requested only
        // after the tile is in the list.
        if (!sponsoredTileAdded) {
            Logger.debug(TAG, "insertSponsoredTile");
            Teaser t = new Teaser(TeasableType.AD_SPONSORED_TILE, null, null, null, null, null, null, false, null, null);
            teasers.add(0, t);
            itemCount++;
            sponsoredTileAdded = true;
            notifyItemInserted(0);
            loadSponsoredAd(sponsoredTeasable.getStyle());
        }
    }

    @Override
    public void onAdFailed() {
        Logger.debug(TAG, "removing failed sponsored ad from carrousel");
        // The flag makes repeat calls harmless: only the first call removes entry 0 and shrinks
        // itemCount.
        if (sponsoredTileAdded) {
            teasers.remove(0);
            itemCount--;
            notifyItemRemoved(0);
            sponsoredTileAdded = false;
        }
    }

    @Override
    public ChannelData getChannel(String styleType) {
        return tileStyleMap.get(styleType);
    }

    /**
     * Passed to the provider, TVOD and teaser holders that onCreateViewHolder creates; the
     * sponsored holder does not receive it.
     */
    public interface CarouselListener {
        void onTeaserActionRequested(final String action, final String link);

        void onProgramSelected(ProgramInfo program, Tracking.TrackingObject trackingObject);

        void onAvodVideoSelected(AvodVideo avodVideo, Tracking.TrackingObject trackingObject);

        void onProgramWithViewsSelected(ProgramInfo program, List<View> views, Tracking.TrackingObject trackingObject);

        void onAvodVideoWithViewsSelected(AvodVideo avodVideo, List<View> views, Tracking.TrackingObject trackingObject);

        void onTvodFilmSelected(TvodFilm tvodFilm, List<View> views, final Tracking.TrackingObject trackingObject);

        void onTileStyleSelected(ChannelData channelData, Tracking.TrackingObject trackingObject);

        void onTvodRentalSelected(String rentalId, TvodFilmRental rental, Tracking.TrackingObject trackingObject);

        void onLinkClicked(final String link, String title);

        void onProviderTileSelected(String style, String broadcastsKey);

        void onCarouselDismissed(String carouselId);
    }
}
