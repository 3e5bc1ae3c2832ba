/*
 * Shows the TVOD section as a tabbed pager and keeps the user's rentals and watch list current
 * from the remote API. Each onStart requests both lists for the session's first TVOD provider.
 * Rentals are stored for getTvodRentals and broadcast as an intent, while the watch list is saved
 * into a WishlistStore. A received refresh action reloads rentals. The @Inject fields are filled
 * in onHubContentTypeSelected.
 */
package com.lanvonex.mobile.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.ButterKnife;

import com.mnet.player.R;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.WatchListResponse;
import com.lanvonex.core.service.response.TvodRentalsResponse;
import com.lanvonex.core.service.retrofit.ZapiCallback;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.mobile.ContentClickListener;
import com.lanvonex.mobile.carousel.TvodPagerAdapter;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.wishlist.WishlistStore;

import app.di.component.MainComponent;
import app.prefs.SessionStore;
import app.util2.DateFormatter;
import app.util2.DialogHelper;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class TvodFragment extends BaseDrawerFragment
                          implements TvodMyRentalsFragment.RentalsHost, HubFragment.RentalsListener {

    private static final String TAG = TvodFragment.class.getSimpleName();

    /**
     * These flags stop overlapping requests: a load started while one is running is skipped. Each
     * flag is reset on both success and error.
     */
    private boolean watchListLoading = false;
    private boolean rentalsLoading = false;

    @Inject ZapiClient zapiService;

    @Inject SessionStore sessionManager;

    @Inject DateFormatter filmStore;

    @Inject DialogHelper rentalStore;

    ViewPager mTvodPager;

    SlidingTabLayout mTvodTabs;

    private TvodPagerAdapter pagerAdapter;
    private ContentClickListener tvodListener;
    private WishlistStore watchListAdapter;
    /**
     * Starts empty, so getTvodRentals returns a list before the first successful load. Each
     * success replaces the whole list.
     */
    private List<TvodFilmRental> rentals = new ArrayList<>();

    public static BaseDrawerFragment newInstance() {
        return new TvodFragment();
    }

    /**
     * Does nothing when the session has no TVOD provider id (null or empty) or a rentals request
     * is already running. On success the list is replaced and broadcast before the flag is
     * cleared; on error the previous list stays.
     */
    private void loadRentals() {
        String providerId = sessionManager.getFirstTvodProvider();
        if (!TextUtils.isEmpty(providerId) && !rentalsLoading) {
            rentalsLoading = true;
            zapiService.fetchTvodRentals(providerId, new ZapiCallback<TvodRentalsResponse>() {
                @Override public void onSuccess(TvodRentalsResponse result) {
                    rentals = result.getRentals();
                    broadcastRentals(rentals);
                    rentalsLoading = false;
                }
                @Override public void onError(ZapiException error) {
                    rentalsLoading = false;
                }
            });
        }
    }

    /**
     * Follows the same guard pattern as loadRentals. On success the films go to
     * watchListAdapter.saveWishlist, and on error nothing is saved.
     */
    private void loadWatchList() {
        String providerId = sessionManager.getFirstTvodProvider();
        if (!TextUtils.isEmpty(providerId) && !watchListLoading) {
            watchListLoading = true;
            zapiService.fetchWatchList(providerId, new ZapiCallback<WatchListResponse>() {
                @Override public void onSuccess(WatchListResponse result) {
                    List<TvodFilm> wishlistFilms = result.getTvodWishlistFilms();
                    watchListAdapter.saveWishlist(wishlistFilms);
                    watchListLoading = false;
                }
                @Override public void onError(ZapiException error) {
                    watchListLoading = false;
                }
            });
        }
    }

    /**
     * Copies into a new ArrayList because putParcelableArrayListExtra accepts only an ArrayList.
     */
    private void broadcastRentals(List<TvodFilmRental> rentals) {
        Intent data = new Intent("com.lanvonex.player.service.event.TVOD_RENTALS_UPDATE");
        data.putParcelableArrayListExtra("com.lanvonex.player.service.extra.TVOD_RENTALS", new ArrayList<>(rentals));
        dispatchIntent(data);
    }

    @Override protected IntentFilter createIntentFilter() {
        return new IntentFilter("com.lanvonex.player.service.action.REFRESH_TVOD_RENTALS");
    }

    /**
     * The receiver checks the action again and reloads rentals only for the refresh action named
     * in createIntentFilter.
     */
    @Override protected BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override public void onReceive(Context context, Intent intent) {
                if ("com.lanvonex.player.service.action.REFRESH_TVOD_RENTALS".equals(intent.getAction())) {
                    loadRentals();
                }
            }
        };
    }

    @Override public Tracking.TrackingObject getTrackingObject() {
        return Tracking.Screen.tvod;
    }

    @Override public DrawerItem getDrawerItem() {
        return DrawerItem.TVOD;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement ContentClickListener;
        // showTvodFilm forwards clicks to it.
        this.tvodListener = (ContentClickListener) context;
    }

    @Override
    public void onBrowseFilmsClicked() {
        // home fragment of tvod is browse tab which is located at pos 0
        if (mTvodPager != null && mTvodPager.getAdapter() != null && mTvodPager.getAdapter().getCount() > 0) {
            // Position 0 is the browse tab. The checks above skip the jump when the pager is not
            // bound, has no adapter, or the adapter has no pages.
            mTvodPager.setCurrentItem(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");

        // Both objects are created once per fragment instance, not once per view, so the same
        // pager adapter is reattached in each onCreateView.
        watchListAdapter = new WishlistStore(getContext());
        pagerAdapter = new TvodPagerAdapter(getContext(), getChildFragmentManager(), filmStore);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Logger.debug(TAG, "onCreateView");

        View root = inflater.inflate(R.layout.fragment_tvod, container, false);
        ButterKnife.bind(this, root);

        mTvodTabs.setDistributeEvenly(true);
        mTvodTabs.setWithUnderline(false);
        mTvodTabs.setTabViewIds(R.layout.view_details_tab_pager, R.id.pager_tab_text_view);

        // attach the adapter
        mTvodPager.setAdapter(pagerAdapter);
        // sync with tabs
        mTvodTabs.setViewPager(mTvodPager);

        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart");
        // Both loads start on every start; each guard drops the call if a previous request for the
        // same list is still running.
        loadRentals();
        loadWatchList();
    }

    @Override
    public List<TvodFilmRental> getTvodRentals() {
        return rentals;
    }

    @Override protected void onHubContentTypeSelected(MainComponent mainComponent) {
        mainComponent.inject(this);
    }

    @Override
    public void showTvodFilm(TvodFilm film, List<View> sourceViews, Tracking.TrackingObject trackingObject) {
        tvodListener.onTvodFilmClicked(film, sourceViews, trackingObject);
    }

    @Override
    public int getTitleResId() {
        return R.string.tvod;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }
}
