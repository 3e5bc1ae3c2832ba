/*
 * Shows a sponsored ad inside a carousel tile. bindAd can first stretch the container to full
 * width. attachAd then swaps any previous ad view for a new PublisherAdView, sizes it from the
 * container's layout params, and asks a loader from the injected provider to fetch the ad. A
 * failed load is reported to the owner through AdListener, while a successful one is only logged.
 * onRecycled destroys the ad view left in the container. The context, density converter and loader
 * provider come from component.inject.
 */
package com.lanvonex.mobile.adapter.viewholder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.common.internal.Preconditions;
import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.mnet.player.R;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.util.DensityConverter;
import com.lanvonex.core.util.Logger;

import javax.inject.Provider;

import app.di.component.MainComponent;
import app.util2.PublisherAdLoader;
import app.util2.SponsoredTileAdType;
import app.ui.holder.LayoutViewHolder;

public class SponsoredAdViewHolder extends LayoutViewHolder {

    private static final String TAG = "SponsoredAdViewHolder";
    Context context;
    DensityConverter densityConverter;
    Provider<PublisherAdLoader> adLoaderProvider;

    ViewGroup adContainer;

    private final SponsoredAdViewHolder.AdListener listener;

    SponsoredAdViewHolder(ViewGroup parent, SponsoredAdViewHolder.AdListener adListener, MainComponent component) {
        super(R.layout.view_carrousel_sponsored_tile_ad, parent, component);
        Preconditions.checkNotNull(adListener);
        this.listener = adListener;
    }

    @Override
    public void onRecycled() {
        super.onRecycled();
        // Only the first child is examined, which matches attachAd placing one ad view there.
        if(adContainer!=null && adContainer.getChildCount()>0 && adContainer.getChildAt(0)!=null){
            if(adContainer.getChildAt(0) instanceof PublisherAdView){
                ((PublisherAdView) adContainer.getChildAt(0)).destroy();
            }
        }

    }

    @Override
    protected void bind(MainComponent component) {
        component.inject(this);
    }

    public void bindAd(boolean matchParent, AdResponse adResponse) {
        if (matchParent) {

            // The width becomes MATCH_PARENT and the height WRAP_CONTENT, replacing whatever
            // params the layout gave the container.
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            adContainer.setLayoutParams(layoutParams);
        }
        attachAd(adContainer, adResponse);
    }

    private void attachAd(ViewGroup layout, AdResponse additionalSpots) {
        // With no container or no ad response nothing changes, and any ad already shown stays in
        // place.
        if (layout == null || additionalSpots == null)
            return;

        // The old view is destroyed and removed only when it is a PublisherAdView. Otherwise the
        // existing children stay and the new ad view is added after them.
        if(layout.getChildCount() > 0){
            if(layout.getChildAt(0) instanceof PublisherAdView){
                ((PublisherAdView) layout.getChildAt(0)).destroy();
                layout.removeAllViews();
            }
        }

        PublisherAdView publisherAdView = new PublisherAdView(context);
        layout.addView(publisherAdView);

        // The ad size is read from the container's params in pixels and converted before building
        // AdSize, which expects density-independent units.
        ViewGroup.LayoutParams layoutParameter = layout.getLayoutParams();
        int px_width = layoutParameter.width;
        int px_height = layoutParameter.height;
        int width =densityConverter.pxToDp(px_width);
        int height = densityConverter.pxToDp(px_height);
        com.google.android.gms.ads.AdSize adSize = new com.google.android.gms.ads.AdSize(width, height);

        publisherAdView.setAdListener(new com.google.android.gms.ads.AdListener() {
            // On failure the owner is notified so it can react, for example by dropping the tile.
            @Override public void onAdFailedToLoad(int error) {
                Logger.debug(TAG, "Sponsored Tile Ad Failed to load with code: " + error);
                SponsoredAdViewHolder.this.listener.onAdFailed();
            }

            @Override public void onAdLoaded() {
                Logger.debug(TAG, "Sponsored Tile Ad loaded");
            }
        });

        // A loader is taken from the provider on every attach and tied to this attach's ad view
        // and size.
        PublisherAdLoader adLoader = adLoaderProvider.get();
        adLoader.setAdView(publisherAdView);
        adLoader.setAdSize(adSize);

        // The response is passed through unchanged, tagged with the sponsored tile ad type.
        adLoader.loadAd(SponsoredTileAdType.INSTANCE, additionalSpots);
    }

    /**
     * Callback through which the owning adapter learns that an ad could not be loaded.
     */
    public interface AdListener {
        void onAdFailed();
    }
}
