/*
 * Shows a hub as a vertical list of carousels. The hub type from the arguments decides where the
 * page id comes from: the session for most types, or the caller for type 3. The page is fetched
 * through the client and its teaser-collection elements go into the shared adapter. Highlight ads
 * and TVOD rentals reach the adapter by broadcast, and a sponsored header ad is placed above the
 * list. A channel loader supplies channel data keyed by id. Adapter clicks go to the host
 * activity's HubListener, or to the RentalsListener for films, and session changes between onStart
 * and onStop can switch the page and reload it.
 */
package com.lanvonex.mobile.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.doubleclick.PublisherAdView;
import com.mnet.player.R;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.PageElement;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.SponsoredTeasable;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.PageResponse;
import com.lanvonex.core.service.retrofit.ZapiCallback;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.ContentTrackingObjects;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking.Screen;
import com.lanvonex.core.util.Tracking.TrackingObject;
import com.lanvonex.mobile.ContentClickListener;
import com.lanvonex.mobile.carousel.HighlightsAdapter;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.models.TeaserCollection;

import app.channel.data.ChannelData;
import app.channel.data.ChannelDataRepository;
import app.di.component.MainComponent;
import app.channel.AvailableChannelsLoader;
import app.prefs.SessionStore;
import app.stream.TeaserTrackingFactory;
import app.util2.ChannelCursorReader;
import app.util2.PublisherAdLoader;
import app.util2.SponsoredHeaderAdType;
import app.util2.StringResolver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Provider;

/**
 * Listens to the session so it can follow page id changes, receives channel lists as loader
 * callbacks, and serves as the adapter's listener for every carousel click.
 */
@Deprecated
public class HubFragment extends BaseDrawerFragment
                         implements SessionStore.Listener,
                                    LoaderManager.LoaderCallbacks<List<ChannelData>>,
                                    HighlightsAdapter.HighlightsListener {

    private final static String TAG = HubFragment.class.getSimpleName();

    /**
     * Set by HubFragment_ViewBinding and set back to null on unbind.
     */
    RecyclerView carrousels;
    LinearLayout hubRoot;

    /**
     * Filled by mainComponent.inject in onHubContentTypeSelected; onCreate already calls
     * carouselAdapter, so injection has to happen before onCreate runs.
     */
    ZapiClient zapiRepository;
    HighlightsAdapter carouselAdapter;
    SessionStore sessionManager;
    AnalyticsTracker trackingHelper;
    ZapiService.Starter adsRequester;
    ChannelCursorReader contentDataSource;
    StringResolver stringUtils;
    Provider<PublisherAdLoader> adPresenterProvider;
    TeaserTrackingFactory trackingObjectFactory;

    private String pageId;
    private String title;
    /**
     * Type 1 shows the highlights title, 2 AVOD, 3 a caller-given page, 4 TVOD and 5 recordings,
     * as the switches below map them; 0 means unset and onCreate rejects it.
     */
    private int hubType;
    /**
     * The sponsored header view; refreshSponsoredAd replaces it each time it runs, and
     * onDestroyView destroys it.
     */
    private PublisherAdView adView;
    private SponsoredTeasable sponsoredTeasable;
    /**
     * The last orientation seen, so that onConfigurationChanged rebuilds the header only on a real
     * rotation.
     */
    private int orientation;

    private HubListener hubListener;
    private RentalsListener rentalsListener;

    /**
     * Channel data keyed by cid, rebuilt from each non-empty loader result and passed to the
     * adapter.
     */
    private Map<String, ChannelData> teasersById = new HashMap<>();

    /**
     * Stores no page id, so this factory suits types whose page comes from the session; type 3
     * created here throws in onCreate.
     */
    public static HubFragment newInstance(final int hubType, String tracking) {
        final HubFragment fragment = new HubFragment();
        final Bundle arguments = new Bundle();
        arguments.putInt("hub_type", hubType);
        arguments.putString("tracking_reference_label", tracking);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * For types other than 3, updatePageId can still replace this page id with the session's,
     * whenever the session gives a different non-empty id.
     */
    public static HubFragment newInstanceForPage(final String pageId, final int hubType,
                                                 String trackingReference) {
        final HubFragment fragment = new HubFragment();
        final Bundle arguments = new Bundle();
        arguments.putString("page_id", pageId);
        arguments.putInt("hub_type", hubType);
        arguments.putString("tracking_reference_label", trackingReference);
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_hub;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // onCreate also calls this with getParentFragment(), which is null for a fragment that has
        // no parent, so null is ignored.
        if (childFragment == null) {
            return;
        }
        // Type 4 hubs need a RentalsListener here, because onViewCreated and onTvodFilmSelected
        // call it directly.
        if (childFragment instanceof RentalsListener) {
            rentalsListener = (RentalsListener) childFragment;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");

        onAttachFragment(getParentFragment());

        // Without arguments hubType stays 0, and the check below throws.
        if (getArguments() != null) {
            pageId = getArguments().getString("page_id");
            hubType = getArguments().getInt("hub_type");
        }

        // For example, type 3 with an empty page id throws, while type 1 with no page id passes
        // because updatePageId takes the id from the session.
        if (hubType == 0 ||
            (hubType == 3 && TextUtils.isEmpty(pageId))) {
            throw new IllegalStateException("A hub type must be specified, and if type == other, a "
                    + "publicid page needs to be specified as well");
        }
        // Resolves the session page id before the adapter gets it, so the adapter and later
        // requests use the same page.
        updatePageId();
        carouselAdapter.setListener(this);
        carouselAdapter.setDisplayMode(hubType);
        carouselAdapter.setPageId(pageId);

        orientation = getContext().getResources().getConfiguration().orientation;
        String trackingReferenceLabel = getArguments().getString("tracking_reference_label", null);
        // The open-page event carries the page id as resolved at this point, which can still be
        // null when a session type has no session yet.
        TrackingObject trackingObject = trackingObjectFactory.createTrackingObject(false, pageId);
        trackingHelper.trackEventWithObjects(null, null, ContentTrackingObjects.openPage, trackingObject, trackingReferenceLabel);
    }

    private void requestPage(String pageId) {
        // Returns when the fragment is not attached, because loading a page result touches the
        // adapter, the context and the views.
        if (!isAdded()) {
            return;
        }
        Logger.debug(TAG, "Requesting page: " + pageId);
        // The fetch runs asynchronously; errors are only logged, so the adapter keeps whatever it
        // showed before.
        zapiRepository.fetchPage(pageId, new ZapiCallback<PageResponse>() {
            @Override
            public void onSuccess(PageResponse result) {
                loadPage(result);
            }

            @Override
            public void onError(ZapiException error) {
                Logger.debugZapiError(TAG, error);
            }
        });
    }
    private void loadPage(PageResponse page) {
        Logger.debug(TAG, "loadPage");

        if (page == null) {
            return;
        }

        // Set before any addTeaserCollection call below, so the adapter sees the flag for the
        // whole reload.
        carouselAdapter.setPendingClear(true);

        // Only type 3 takes the page title and sends it to the host; a logo token also sets a
        // provider header, and other types clear that header.
        if (hubType == 3) {
            if (!TextUtils.isEmpty(page.getLogoToken())) {
                carouselAdapter.setProviderInfo(page.getTitle(), page.getLogoToken());
            }
            title = page.getTitle();
            notifyTitleChanged();
        } else {
            carouselAdapter.setProviderInfo(null, null);
        }

        // Stored so that onStart and orientation changes can rebuild the header without fetching
        // the page again.
        sponsoredTeasable = page.getSponsoredAd();
        refreshSponsoredAd();

        // Elements of any other type are skipped, and collections are added in the page's order.
        for (final PageElement element : page.getElements()) {
            if (element.getElementType()
                .equals("teaser-collection-link")) {
                carouselAdapter.addTeaserCollection(element);
            }
        }

        // Runs after the page content is in place, and either starts a highlights ad request or
        // removes ad items, depending on the session and the hub type.
        refreshAds();
    }

    private void dismissProgramBottomSheet() {
        // Found by tag; onConfigurationChanged calls this on rotation so an open program sheet is
        // closed.
        Fragment fragment = getFragmentManager().findFragmentByTag(ProgramBottomSheetDialogFragment.TAG);
        if (fragment != null) {
            ((ProgramBottomSheetDialogFragment) fragment).dismissIfAttached();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        if (carouselAdapter != null) {
            // Passes the holder at position 0, which is null when that row is not laid out.
            carouselAdapter.onConfigurationChanged(newConfig, carrousels.findViewHolderForAdapterPosition(0));
        }

        // Only a real orientation change rebuilds the sponsored header and closes the program
        // sheet; other configuration changes go only to the adapter.
        if (newConfig.orientation != orientation) {
            orientation = newConfig.orientation;
            refreshSponsoredAd();
            dismissProgramBottomSheet();
        }

    }

    @Override
    public int getTitleResId() {
        // Type 3 returns an empty title resource, because its title comes from the page through
        // notifyTitleChanged.
        switch (hubType) {
            case 1:
                return R.string.highlights;
            case 2:
                return R.string.avod;
            case 4:
                return R.string.tvod;
            case 5:
                return R.string.hubtype_recordings;
            case 3:
            default:
                return R.string.empty_string;
        }
    }

    @Override
    public DrawerItem getDrawerItem() {
        final Bundle args = getArguments();
        // Reads the argument instead of the field, so this works before onCreate sets hubType;
        // types 3 and 4 and missing arguments have no drawer item.
        int hubType = -1;
        if (args != null) {
            hubType = getArguments().getInt("hub_type", -1);
        }

        switch (hubType) {
            case 1:
                return DrawerItem.HIGHLIGHTS;
            case 2:
                return DrawerItem.ON_DEMAND;
            case 5:
                return DrawerItem.HUBTYPE_RECORDINGS;
            default:
                return null;
        }
    }

    @Override
    public boolean isSearchEnabled() {
        // Search is offered only on caller-given pages.
        return hubType == 3;
    }

    @Override
    protected void onHubContentTypeSelected(final MainComponent mainComponent) {
        mainComponent.inject(this);
    }

    @Override
    protected IntentFilter createIntentFilter() {
        // The receiver built below handles these three actions.
        final IntentFilter filter = new IntentFilter("com.lanvonex.player.service.event.AD_HIGHLIGHTS_PHONE");
        filter.addAction("com.lanvonex.player.service.event.AD_HIGHLIGHTS_TABLET");
        filter.addAction("com.lanvonex.player.service.event.TVOD_RENTALS_UPDATE");
        return filter;
    }

    @Override
    protected BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(final Context context, final Intent intent) {
                Logger.debug(TAG, "onReceive: " + intent.getAction());
                final String action = intent.getAction();
                // The phone and tablet actions differ only in the second argument passed to
                // addAdResponse; an intent without the AD_INFO extra is ignored.
                if ("com.lanvonex.player.service.event.AD_HIGHLIGHTS_PHONE".equals(action)) {
                    if (intent.hasExtra("com.lanvonex.player.service.extra.AD_INFO")) {
                        Logger.debug(TAG, "EVENT_AD_HIGHLIGHTS_PHONE: Success");
                        final AdResponse adResponse = (AdResponse) intent
                                .getSerializableExtra("com.lanvonex.player.service.extra.AD_INFO");
                        carouselAdapter.addAdResponse(adResponse, 2);
                    }
                } else if ("com.lanvonex.player.service.event.AD_HIGHLIGHTS_TABLET".equals(action)) {
                    if (intent.hasExtra("com.lanvonex.player.service.extra.AD_INFO")) {
                        Logger.debug(TAG, "EVENT_AD_HIGHLIGHTS_TABLET: Success");
                        final AdResponse adResponse = (AdResponse) intent
                                .getSerializableExtra("com.lanvonex.player.service.extra.AD_INFO");
                        carouselAdapter.addAdResponse(adResponse, 1);
                    }
                } else if ("com.lanvonex.player.service.event.TVOD_RENTALS_UPDATE".equals(action)) {
                    if (intent.hasExtra("com.lanvonex.player.service.extra.TVOD_RENTALS")) {
                        Logger.debug(TAG, "EVENT_TVOD_RENTALS_UPDATE: Success");
                        final ArrayList<TvodFilmRental> rentals = intent
                                .getParcelableArrayListExtra("com.lanvonex.player.service.extra.TVOD_RENTALS");
                        // Replaces the adapter's rentals with the list from the broadcast; an
                        // intent without the rentals extra changes nothing.
                        carouselAdapter.setRentals(rentals);
                    }
                }
            }
        };
    }

    public int getHubType() {
        // Reads the type lazily when called before onCreate; the fragment must have arguments at
        // that point.
        if (hubType == 0) {
            hubType = getArguments().getInt("hub_type");
        }
        return hubType;
    }

    @Override
    public TrackingObject getTrackingObject() {
        // Type 3 and any unknown type are tracked as the generic hub screen.
        switch (hubType) {
            case 1:
                return Screen.highlights;
            case 2:
                return Screen.avod;
            case 4:
                return Screen.tvod;
            case 5:
                return Screen.hubTypeRecordings;
            default:
                return Screen.hub;
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Logger.debug(TAG, "onActivityCreated");

        // TVOD hubs skip the channel loader, so their adapter never receives a channel map; the
        // loader uses id 0, which is the only id onCreateLoader handles.
        if (hubType != 4) {
            LoaderManager.getInstance(this).initLoader(0, null, this);
        }
    }

    @Override
    public void onAttach(final Context context) {
        super.onAttach(context);
        Logger.debug(TAG, "onAttach");

        try {
            // The host activity must implement HubListener, otherwise attaching throws a
            // ClassCastException.
            hubListener = (HubListener) context;
        } catch (final ClassCastException e) {
            throw new ClassCastException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Logger.debug(TAG, "onDetach");
        // After detach the null checks in the forwarding methods drop clicks and titles instead of
        // sending them to a departed host.
        hubListener = null;
    }

    @Override
    public void onDestroyView() {
        Logger.debug(TAG, "onDestroyView");

        // The adapter is injected and reused by the next view, which onViewCreated gives it again,
        // so the old RecyclerView is cut loose from it here.
        if (carouselAdapter != null) {
            carrousels.setLayoutManager(null);
            carrousels.setAdapter(null);
        }

        if (adView != null) {
            adView.destroy();
            hubRoot.removeView(adView);
        }
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(),
                LinearLayoutManager.VERTICAL, false);

        carrousels.setLayoutManager(layoutManager);
        carrousels.setAdapter(carouselAdapter);

        // Type 4 adds top padding and seeds the adapter with the parent's current rentals, since
        // rental broadcasts only bring later updates.
        if (hubType == 4) {
            carrousels.setPadding(0, getResources()
                                          .getDimensionPixelSize(R.dimen.detail_fragment_padding_half), 0, 0);
            carouselAdapter.setRentals(rentalsListener.getTvodRentals());
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
        if (carouselAdapter != null) {
            // Reapplies the current configuration on each resume; split mode is on only when a
            // HubListener is attached and reports the hub as visible.
            carouselAdapter.onConfigurationChanged(getResources().getConfiguration(),
                    carrousels.findViewHolderForAdapterPosition(0));
            carouselAdapter.setSplitMode(hubListener != null && hubListener.isHubVisible());
        }
        // Sends the title to the host again, because the host may have shown another title while
        // this fragment was paused.
        notifyTitleChanged();
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart");
        // Session changes are followed only between onStart and onStop; reloadIfEmpty covers a
        // page that never loaded while the fragment was stopped.
        sessionManager.addListener(this);
        reloadIfEmpty();
        hideAdsIfDisallowed();
        // Only caller-given pages log a screen view with their page id here.
        if (hubType == 3 && !TextUtils.isEmpty(pageId)) {
            trackingHelper.trackScreen(Screen.hub, pageId);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.debug(TAG, "onStop");
        sessionManager.removeListener(this);
    }

    @Override
    public void onSessionChanged() {
        // Fetches again only when the session gives a different non-empty page id; for type 3 the
        // id never changes, so session changes do not reload it.
        if (updatePageId()) {
            requestPage(pageId);
        }
    }

    /**
     * Updates pageId and returns true only when the id for this type is non-empty and differs from
     * the current one. Example: type 5 with pageId null and a recordings id "a" sets pageId to "a"
     * and returns true, and a second call returns false.
     */
    private boolean updatePageId() {
        if (sessionManager == null) {
            return false;
        }

        final SessionInfo sessionInfo = sessionManager.getSession();

        if (sessionInfo == null) {
            return false;
        }

        String newPageId;
        switch (hubType) {
            case 1:
                newPageId = sessionInfo.getStartPagePublicId();
                break;
            case 2:
            // AVOD and TVOD hubs read the same VOD page id from the session.
            case 4:
                newPageId = sessionInfo.getVODPagePublicId();
                break;
            case 5:
                newPageId = sessionInfo.getRecordingsPagePublicId();
                break;
            case 3:
            default:
                newPageId = pageId;
                break;
        }

        if (!TextUtils.isEmpty(newPageId) && !newPageId.equals(pageId)) {
            pageId = newPageId;
            return true;
        }

        return false;
    }

    private void reloadIfEmpty() {
        Logger.debug(TAG, "reloadIfEmpty");
        // An empty adapter with a known page means nothing is loaded yet, so the page is fetched.
        // Otherwise the content stays, and only the sponsored header is rebuilt, because
        // onDestroyView destroyed the old header view.
        if (carouselAdapter.getItemCount() == 0 && !TextUtils.isEmpty(pageId)) {
            requestPage(pageId);
        } else {
            refreshSponsoredAd();
        }
    }

    private void refreshAds() {
        final SessionInfo session = sessionManager.getSession();
        // Ads are requested only for type 1, with a session that allows ads and an attached
        // context; in every other case existing ad items are removed.
        if (session == null || !session.isAdsAllowed()
                || hubType != 1
                || null == getContext()) {
            carouselAdapter.removeAdItems();
        } else {
            // Tablet ads need both the minimum height and minimum width resource flags to be true.
            if (isTabletAdSized()) {
                adsRequester.startAdHighlightsTablet();
            } else {
                adsRequester.startAdHighlightsPhone();
            }
        }
    }

    private void refreshSponsoredAd() {
        // Does nothing unless the page has a valid teasable in the sponsored-page style and a page
        // id; any existing header then stays as it is.
        if (sponsoredTeasable == null || !sponsoredTeasable.isValid()
                || TextUtils.isEmpty(pageId)
                || !SponsoredTeasable.Companion.getSTYLE_SPONSORED_PAGE().equals(
                sponsoredTeasable.getStyle())) {
            return;
        }
        
        // The previous header is destroyed and removed first, so repeated calls leave only one
        // header in the layout.
        if (adView != null) {
            adView.destroy();
            hubRoot.removeView(adView);
        }

        adView = new PublisherAdView(getContext());
        // Index 0 puts the header above the carousel list in the root layout.
        hubRoot.addView(adView, 0, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        // The ad fetch is asynchronous. On success, a fresh PublisherAdLoader from the provider
        // loads into adView; on error the header is hidden but stays in the layout.
        zapiRepository.fetchAdDisplayByPage(sponsoredTeasable.getStyle(), pageId, new ZapiCallback<AdResponse>() {
            @Override
            public void onSuccess(AdResponse result) {
                final PublisherAdLoader adPresenter = adPresenterProvider.get();
                adPresenter.setHideFlags(true,false);
                adPresenter.setAdView(adView);
                adPresenter.loadAd(SponsoredHeaderAdType.INSTANCE, result);
            }

            @Override
            public void onError(ZapiException error) {
                adView.setVisibility(View.GONE);
            }
        });
    }

    public void setAdsVisible(boolean active) {
        if (carouselAdapter != null) {
            carouselAdapter.setSplitMode(active);
        }
    }

    public boolean isTabletAdSized() {
        Context context = getContext();
        if (context != null) {
            Resources res = getContext().getResources();
            return res.getBoolean(R.bool.minimum_tablet_ad_height) &&
                   res.getBoolean(R.bool.minimum_tablet_ad_width);
        }
        return false;
    }

    /**
     * Hides all ads if the currently loaded session disallows ads.
     */
    private void hideAdsIfDisallowed() {
        // Unlike refreshAds, this does nothing when there is no session and never starts an ad
        // request.
        final SessionInfo sessionInfo = sessionManager.getSession();
        if (sessionInfo == null) {
            return;
        }
        if (!sessionInfo.isAdsAllowed()) {
            carouselAdapter.removeAdItems();
        }
    }

    private void notifyTitleChanged() {
        // Only non-blank titles are sent, and only while a host is attached; loadPage sets title
        // only for type 3.
        if (!stringUtils.isBlank(title) && hubListener != null) {
            hubListener.onMessage(title);
        }
    }

    public void onTeaserAction(String target, String actionId) {
        if (hubListener != null) {
            hubListener.onTeaserAction(target, actionId);
        }
    }

    @Override
    public void onCarouselDismissed(String collectionId) {
        // The hub page keeps its carousels; a dismissed carousel is not removed here.
    }

    @Override
    public void onProviderTileSelected(String pageId, String tracking) {
        if (hubListener != null) {
            hubListener.onPageSelected(pageId);
        }
    }

    @Override
    public Loader<List<ChannelData>> onCreateLoader(int id,
            Bundle args) {
        // Only loader id 0 is served; any other id gets null.
        if (id == 0) {
            return new AvailableChannelsLoader(getContext(), contentDataSource, false, ChannelDataRepository.ALL_AVAILABILITIES);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<List<ChannelData>> loader,
            List<ChannelData> data) {
        // Null or empty results leave the previous map and adapter data in place.
        if (data == null) {
            return;
        }

        if (loader.getId() == 0 && !data.isEmpty()) {
            // Cleared before refilling so channels absent from the new list are dropped; when two
            // entries share a cid, the later one is kept.
            teasersById.clear();
            for (ChannelData teaserInfo : data) {
                teasersById.put(teaserInfo.getCid(), teaserInfo);
            }

            carouselAdapter.setExtraParams(teasersById);
        }
    }

    @Override
    public void onLoaderReset(Loader<List<ChannelData>> loader) {
    }

    @Override
    public void onProgramWithViewsSelected(ProgramInfo programInfo, List<View> views, TrackingObject trackingObj) {
        if (hubListener != null) {
            hubListener.onProgramClicked(programInfo, views, trackingObj);
        }
    }

    @Override
    public void onAvodVideoWithViewsSelected(AvodVideo avodVideo, List<View> views, TrackingObject trackingObj) {
        if (hubListener != null) {
            hubListener.onAvodVideoClicked(avodVideo, views, trackingObj);
        }
    }

    @Override
    public void onTvodFilmSelected(TvodFilm tvodFilm, List<View> views, TrackingObject trackingObj) {
        // Goes to the rentals listener rather than the host, and relies on onAttachFragment having
        // captured one.
        rentalsListener.showTvodFilm(tvodFilm, views, trackingObj);
    }

    @Override
    public void onTeaserActionRequested(TeaserCollection teaserCollection, String trackingReference) {
        if (hubListener != null) {
            // The tvod flag is true only for type 4 hubs.
            hubListener.onTeaserCollectionClicked(teaserCollection, hubType == 4, trackingReference);
        }
    }

    @Override
    public void onTileStyleSelected(ChannelData teaser, TrackingObject trackingObject) {
        if (hubListener != null) {
            hubListener.onTeaserClicked(teaser, trackingObject);
        }
    }

    @Override
    public void onProgramSelected(ProgramInfo programInfo, TrackingObject trackingObj) {
        if (hubListener != null) {
            hubListener.onProgramClicked(programInfo, trackingObj);
        }
    }

    @Override
    public void onAvodVideoSelected(AvodVideo avodVideo, TrackingObject trackingObj) {
        if (hubListener != null) {
            hubListener.onAvodClicked(avodVideo, trackingObj);
        }
    }

    @Override
    public void onTvodRentalSelected(String rentalId, TvodFilmRental tvodFilmRental, TrackingObject trackingObj) {
        if (hubListener != null) {
            hubListener.onRentalClicked(rentalId, tvodFilmRental, trackingObj);
        }
    }

    @Override
    public void onLinkClicked(String url, String domain) {
        if (hubListener != null) {
            hubListener.onLinkClicked(url, domain);
        }
    }

    /**
     * The host activity implements this, as onAttach checks. Through the inherited interfaces it
     * also takes the title via onMessage and the clicks that carry shared views.
     */
    public interface HubListener extends ContentClickListener, StringCallback {

        void onTeaserCollectionClicked(TeaserCollection teaserCollection, boolean tvod, String trackingReference);

        void onTeaserClicked(ChannelData teaser, TrackingObject trackingObj);

        void onProgramClicked(ProgramInfo programInfo, TrackingObject trackingObj);

        void onAvodClicked(final AvodVideo avodVideo, TrackingObject trackingObj);

        void onRentalClicked(String rentalId, TvodFilmRental tvodFilmRental, TrackingObject trackingObj);

        void onLinkClicked(String url, String domain);

        void onTeaserAction(String target, String actionId);

        boolean isHubVisible();

        void onPageSelected(String pageId);
    }

    /**
     * Supplied by a parent or child fragment, not by the activity; it gives the initial rentals
     * for type 4 and shows film details.
     */
    public interface RentalsListener {

        void showTvodFilm(TvodFilm film, List<View> views, TrackingObject trackingObj);

        List<TvodFilmRental> getTvodRentals();
    }
}
