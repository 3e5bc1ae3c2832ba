/*
 * Hosts the channel screen: a two-page pager of all channels and favourites with sliding tabs
 * above, plus an ad banner frame. The selected page is kept in step with the show-only-favourites
 * setting in both directions. Swiping writes the setting in onPageSelected, and a subscription
 * started in onResume moves the pager when the setting emits. Banner ads are requested through a
 * starter service and arrive as a broadcast, whose receiver swaps in a new ad view; a flag blocks
 * overlapping requests until that broadcast comes back. Refresh requests from the list pages
 * schedule channel and guide updates when the network is up.
 */
package com.lanvonex.mobile.components.channel;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.viewpager.widget.ViewPager;

import com.mnet.player.R;
import com.lanvonex.core.component.channel.ChannelsUpdateScheduler;
import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.epg.EpgUpdateScheduler;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking.Screen;
import com.lanvonex.core.util.Tracking.TrackingObject;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.mobile.components.channel.list.BaseChannelListFragment;
import com.lanvonex.mobile.components.channel.list.ChannelListFragment;
import com.lanvonex.mobile.fragments.BaseDrawerFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.views.SwipeFixableViewPager;

import app.base.AppSettings;
import app.di.component.MainComponent;
import app.prefs.SessionStore;
import app.schedulers.Schedulers;
import app.util2.DateFormatter;
import app.util2.MobileBannerAdStyle;
import app.util2.NetworkMonitor;
import app.util2.PublisherAdLoader;
import app.util2.StringResolver;
import app.util2.ToastFactory;

/**
 * Listens to its own pager for page changes and acts as the refresh listener handed to both list
 * pages.
 */
public class ChannelsFragment extends BaseDrawerFragment
        implements ViewPager.OnPageChangeListener, BaseChannelListFragment.RefreshListener {
    private static final String TAG = ChannelsFragment.class.getSimpleName();
    SwipeFixableViewPager viewPager;
    SlidingTabLayout pagerTabs;
    FrameLayout adFrameLayout;
    AppSettings sessionManager;
    SessionStore adConfig;
    ZapiService.Starter adLoader;
    DateFormatter channelRepository;
    ChannelsUpdateScheduler channelListStore;
    EpgUpdateScheduler epgFetcher;
    NetworkMonitor networkStatus;
    ToastFactory snackbarHelper;
    EpgCache epgRepository;
    StringResolver stringProvider;
    /**
     * A provider, not a loader, so each received banner gets a fresh PublisherAdLoader instance.
     */
    javax.inject.Provider<PublisherAdLoader> trackingProvider;
    /**
     * The attached context, cast to the host interface in onAttach; it is asked whether ads must
     * be hidden and told when tabs are hidden.
     */
    private BaseChannelListFragment.ChannelListHost listener;
    private ChannelsPagerAdapter pagerAdapter;
    private io.reactivex.disposables.Disposable disposable;
    private com.google.android.gms.ads.doubleclick.PublisherAdView adView;
    /**
     * Set when a banner request starts and cleared only when the banner broadcast arrives, so
     * until then further requests just log.
     */
    private boolean adRequestInProgress = false;

    public static ChannelsFragment newInstance() {
        return new ChannelsFragment();
    }

    /**
     * The flag is not read by the page code directly; onCreate copies it into the settings, and
     * onStart then picks the page from there.
     */
    public static ChannelsFragment newInstance(boolean showFavoritesOnStart) {
        Bundle arguments = new Bundle();
        arguments.putBoolean("show_favorites", showFavoritesOnStart);
        ChannelsFragment channelsFragment = new ChannelsFragment();
        channelsFragment.setArguments(arguments);
        return channelsFragment;
    }

    private void subscribeChannels() {
        // Disposes any earlier subscription first, so a repeated call never leaves two observers
        // moving the pager.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
        // Setting reads run on the io scheduler, but page changes must run on the main thread;
        // errors are dropped, which leaves the pager on its current page.
        this.disposable = this.sessionManager.observeShowOnlyFavorites()
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.mainThread())
                .subscribe(this::selectFavoritesPage, e -> {
                    // nothing to do
                });
    }

    /**
     * True selects page 1, the favourites page in ChannelsPagerAdapter; false selects page 0.
     */
    private void selectFavoritesPage(boolean isFavoritesSelection) {
        if (isFavoritesSelection) {
            this.viewPager.setCurrentItem(1);
        } else {
            showAllChannelsPage();
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_tabs_with_ads;
    }

    @Override
    public int getTitleResId() {
        return R.string.channels;
    }

    @Override
    public boolean isToolbarEnabled() {
        return true;
    }

    @Override
    protected IntentFilter createIntentFilter() {
        return new IntentFilter("com.lanvonex.player.service.event.AD_BANNER");
    }

    @Override
    protected BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                Logger.debug(TAG, "onReceive: " + intent.getAction());
                if ("com.lanvonex.player.service.event.AD_BANNER".equals(intent.getAction())) {
                    // Cleared whether or not an ad came back, so the next updateBannerAd can
                    // request again.
                    adRequestInProgress = false;
                    if (intent.hasExtra("com.lanvonex.player.service.extra.AD_INFO")) {
                        Logger.debug(TAG, "EVENT_AD_BANNER: Success");
                        AdResponse adResponse = (AdResponse) intent
                                .getSerializableExtra("com.lanvonex.player.service.extra.AD_INFO");
                        // Any previous ad view is detached and destroyed before a new one is made,
                        // so at most one ad view sits in the frame.
                        if (ChannelsFragment.this.adView != null) {
                            ChannelsFragment.this.adFrameLayout.removeView(adView);
                            ChannelsFragment.this.adView.destroy();
                        }
                        Activity activity = getActivity();
                        // No new view is built for a missing or finishing activity, and the ad
                        // data from this broadcast is then dropped.
                        if (activity != null && !activity.isFinishing()) {
                            ChannelsFragment.this.adView = new com.google.android.gms.ads.doubleclick.PublisherAdView(activity);
                            ChannelsFragment.this.adFrameLayout.addView(adView);

                            PublisherAdLoader publisherAdLoader = ChannelsFragment.this.trackingProvider
                                    .get();
                            publisherAdLoader.setAdView(adView);
                            publisherAdLoader.setHideFlags(true, true);
                            publisherAdLoader.loadAd(MobileBannerAdStyle.INSTANCE, adResponse);

                        }
                    } else {
                        // A broadcast without ad data counts as no ad to show.
                        ChannelsFragment.this.hideAdBanner();
                    }
                }
            }
        };
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent mainComponent) {
        mainComponent.inject(this);
    }

    @Override
    public TrackingObject getTrackingObject() {
        return Screen.channelList;
    }

    @Override
    public void onRefresh() {
        // When offline, nothing is scheduled and a long toast reports the missing connection
        // instead.
        if(networkStatus.isConnected()) {
            channelListStore.schedule();
            epgFetcher.scheduleNearTerm();
        } else {
            snackbarHelper.show(R.string.no_internet_connection, Toast.LENGTH_LONG);
        }
    }

    @Override
    public DrawerItem getDrawerItem() {
        return DrawerItem.CHANNELS;
    }

    /**
     * Returns the current page's fragment; the adapter's getItem creates it if the pager has not
     * done so yet.
     */
    private BaseChannelListFragment getChannelListFragment() {
        return (BaseChannelListFragment) this.pagerAdapter.getItem(getCurrentPosition());
    }

    /**
     * Calls resetSelection(true) on the current page's list, which need not be the favourites
     * page.
     */
    public void showFavoritesTab() {
        getChannelListFragment().resetSelection(true);
    }

    public void showAllChannelsPage() {
        this.viewPager.setCurrentItem(0);
    }

    private void requestAdBanner() {
        // Example: two calls before any broadcast returns start one banner request; the second
        // call only logs.
        if (!this.adRequestInProgress) {
            this.adRequestInProgress = true;
            this.adLoader.startAdBanner();
            return;
        }
        Logger.debug(TAG, "Banner Ad requested but one currently in progress");
    }

    private void updateAdBanner() {
        if (this.adConfig.areAdsAllowed()) {
            requestAdBanner();
        } else {
            hideAdBanner();
        }
    }

    private void hideAdBanner() {
        if (this.adFrameLayout != null) {
            this.adFrameLayout.setVisibility(8);
        }
    }

    private boolean canShowAd() {
        // Checks run in order: host veto, then whether the fragment is attached, so getResources
        // is only reached while attached. Example: portrait on a phone gives true, landscape on a
        // phone gives false, landscape on a tablet gives true.
        if (this.listener != null && this.listener.shouldHideAds()) {
            return false;
        }
        if (!isAdded()) {
            return false;
        }
        // in landscape the banner is only shown on tablets
        if (getResources().getConfiguration().orientation != 2
                || getResources().getBoolean(R.bool.tablet_ui)) {
            return true;
        }
        return false;
    }

    /**
     * Entry point for banner refresh: when showing is allowed, it defers to the ad setting;
     * otherwise it hides the frame.
     */
    public void updateBannerAd() {
        if (canShowAd()) {
            updateAdBanner();
        } else {
            hideAdBanner();
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host activity does not implement ChannelListHost.
        this.listener = (BaseChannelListFragment.ChannelListHost) context;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Rotation can change whether a banner may show, so the check is run again.
        updateBannerAd();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        if (args != null) {
            // Requires sessionManager to be injected before this point. With no arguments the
            // stored setting is left as it was; arguments without the key turn favourites-only
            // off.
            this.sessionManager.setShowOnlyFavorites(args.getBoolean("show_favorites", false));
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the settings subscription while paused; onResume makes a new one.
        if (this.disposable != null) {
            this.disposable.dispose();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        subscribeChannels();
        // Hides first, so an old banner is not shown while the new check and request run.
        hideAdBanner();
        updateBannerAd();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered in onStart and removed in onStop, so settings writes only happen while the
        // fragment is started.
        this.viewPager.addOnPageChangeListener(this);
        // Syncs the page once from the stored setting before the onResume subscription takes over.
        selectFavoritesPage(this.sessionManager.isShowOnlyFavorites());
    }

    @Override
    public void onStop() {
        super.onStop();
        this.viewPager.removeOnPageChangeListener(this);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The child fragment manager ties the page fragments to this fragment's lifecycle; this
        // fragment is passed as the pages' refresh listener.
        this.pagerAdapter = new ChannelsPagerAdapter(stringProvider, getChildFragmentManager(),
                channelRepository, this);
        viewPager.setAdapter(pagerAdapter);
        viewPager.setSwipeable(true);
        pagerTabs.setDistributeEvenly(true);
        pagerTabs.setWithUnderline(false);
        pagerTabs.setTabViewIds(R.layout.view_details_tab_pager, R.id.pager_tab_text_view);
        pagerTabs.setViewPager(this.viewPager);
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // nothing to do
    }

    @Override
    public void onPageSelected(int position) {
        // Page 1 turns favourites-only on and any other page turns it off; the subscription may
        // echo this back through selectFavoritesPage, which selects the same page again.
        this.sessionManager.setShowOnlyFavorites(position == 1);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // nothing to do
    }

    public void searchChannels(String text) {
        if (this.pagerAdapter == null) {
            return;
        }
        // Always searches the all-channels page, whichever tab is showing, and hands the text to
        // its playChannel.
        ChannelListFragment listFragment = (ChannelListFragment) this.pagerAdapter.getItem(0);
        if (listFragment == null) {
            return;
        }
        listFragment.playChannel(text);
    }

    private int getCurrentPosition() {
        return this.viewPager.getCurrentItem();
    }

    public interface ChannelsListener {
        void onChannelsRequested();
    }

    public void setTabsVisible(boolean visible) {
        // The host is told the opposite flag, hidden rather than visible; listener must already be
        // set by onAttach.
        this.pagerTabs.setVisibility(visible ? View.VISIBLE : View.GONE);
        this.listener.setTabsHidden(!visible);
    }

    public void setSwipeEnabled(boolean isSwipeEnabled) {
        this.viewPager.setSwipeable(isSwipeEnabled);
    }
}
