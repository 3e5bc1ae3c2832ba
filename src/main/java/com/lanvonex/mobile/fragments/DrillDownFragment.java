/*
 * Shows one teaser collection as a paged grid and forwards content selections to the host
 * activity. onCreate reads the session's power guide hash, builds the collection from the
 * arguments, creates the carousel adapter and requests the first page. onCreateView then attaches
 * that adapter to a grid whose column width depends on whether the collection is TVOD. The inner
 * scroll listener requests more pages as the user nears the end of what has loaded, and each
 * request reads the adapter's page counter. TVOD collections fetch rentals on start and on a
 * refresh broadcast; other collections run a channel loader that supplies metadata keyed by cid.
 */
package com.lanvonex.mobile.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.loader.app.LoaderManager;
import androidx.loader.content.Loader;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mnet.player.R;
import com.lanvonex.core.component.hub.hubcontent.SpacingItemDecoration;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.SessionInfo;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.service.response.TeaserCollectionResponse;
import com.lanvonex.core.service.response.TvodRentalsResponse;
import com.lanvonex.core.service.retrofit.ZapiCallback;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.AnalyticsTracker;
import com.lanvonex.core.util.ContentTrackingObjects;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.util.Tracking.TrackingObject;
import com.lanvonex.core.views.GridAutofitLayoutManager;
import com.lanvonex.mobile.ContentClickListener;
import com.lanvonex.mobile.carousel.CarouselAdapter;
import com.lanvonex.mobile.carousel.CarouselAdapterFactory;
import com.lanvonex.mobile.carousel.HighlightsAdapter;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.models.TeaserCollection;

import app.channel.data.ChannelData;
import app.channel.data.ChannelDataRepository;
import app.di.component.MainComponent;
import app.channel.AvailableChannelsLoader;
import app.prefs.SessionStore;
import app.stream.TeaserTrackingFactory;
import app.util2.ChannelCursorReader;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as the loader callbacks for id 0 and as the listener for the adapter created in onCreate,
 * which is given this fragment when it is built.
 */
public class DrillDownFragment extends BaseDrawerFragment implements LoaderManager.LoaderCallbacks<List<ChannelData>>, HighlightsAdapter.HighlightsListener, CarouselAdapter.CarouselListener {

    /**
     * Requests pages based on scroll position and tracks only forward progress, so scrolling back
     * up never causes a request.
     */
    private class DrillDownScrollListener extends RecyclerView.OnScrollListener {

        /**
         * Stays null when the grid's layout manager is not a LinearLayoutManager, and then
         * onScrolled does nothing.
         */
        private LinearLayoutManager layoutManager;
        /**
         * Largest last-visible adapter position seen so far. It starts at 0 and only grows, and
         * each new view gets a fresh listener with this reset.
         */
        private int highestPosition = 0;

        DrillDownScrollListener(RecyclerView.LayoutManager layoutManager) {
            if (layoutManager instanceof LinearLayoutManager) {
                this.layoutManager = (LinearLayoutManager) layoutManager;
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
            int currentPosition = layoutManager.findLastVisibleItemPosition();
            // A position below the previous maximum means the user scrolled back, which needs no
            // new data.
            if (currentPosition < highestPosition) {
                return;
            }
            highestPosition = currentPosition;
            // The bound is re-read after every request. Requests repeat while the furthest
            // position is within 4 of adapter.getCurrentPage(), and stop at the first value that is no longer
            // that close.
            for (int i = adapter.getCurrentPage(); i < adapter.getItemCount(); i = adapter.getCurrentPage()) {
                // For example, with getCurrentPage() at 20 and the furthest position 17, 17 > 16
                // sends a request. If the counter then reads 30, 17 > 26 fails and the loop ends.
                // The loop also ends once the counter reaches getItemCount().
                if (highestPosition > i - 4) {
                    loadNextPage();
                } else {
                    break;
                }
            }
        }
    }

    /**
     * Created once in onCreate and kept across view recreation. The grid, the scroll listener, the
     * loader and the network callbacks all feed this one instance.
     */
    private CarouselAdapter adapter;
    /**
     * Set from the arguments in onCreate. It supplies the id, page size and title, and its title
     * may be filled in from a page response.
     */
    private TeaserCollection teaserCollection;
    /**
     * Last orientation seen, set in onCreateView and onConfigurationChanged. It picks the title
     * format and is passed to the grid layout manager.
     */
    private int orientation;

    /**
     * Filled, like the service fields below, by component.inject(this) in
     * onHubContentTypeSelected. onCreate dereferences them, so injection has to run first.
     */
    CarouselAdapterFactory adapterFactory;

    // --- view members ---
    RecyclerView recyclerView;
    /**
     * Built in onCreateView; recyclerView above is assigned by ButterKnife.bind in the same
     * method.
     */
    GridAutofitLayoutManager layoutManager;

    // --- Services ---
    ZapiClient zapiService;
    SessionStore sessionManager;
    AnalyticsTracker trackingHelper;
    ChannelCursorReader loaderFactory;
    TeaserTrackingFactory trackingReferenceHelper;

    /**
     * The host activity, cast in onAttach and cleared in onDetach. Callbacks that check it for
     * null are dropped while the fragment is detached.
     */
    private DrillDownListener listener;

    private static final String TAG = DrillDownFragment.class.getSimpleName();

    /**
     * Read from the session in onCreate. While it is empty, loadNextPage sends no request, so no
     * pages are loaded.
     */
    private String powerGuideHash = null;

    /**
     * Set only for TVOD collections. A non-empty value selects the wider TVOD column, enables
     * rental refreshes and skips the channel loader.
     */
    private String tvodRentalsRef = null;

    /**
     * Channel metadata by cid from the last non-empty load. An entry with a repeated cid replaces
     * the earlier one.
     */
    private Map<String, ChannelData> loadedTeasers = new HashMap<>();

    public DrillDownFragment() {
    }

    /**
     * In landscape, a provider name is shown before the title: provider "News" and title "Top"
     * give "News: Top". In any other case only the title goes to the host.
     */
    private void updateTitle() {
        if (orientation == Configuration.ORIENTATION_LANDSCAPE && !TextUtils.isEmpty(
                teaserCollection.getProviderName())) {
            listener.onMessage(teaserCollection.getProviderName() + ": " +
                    teaserCollection.getTitle());
        } else {
            listener.onMessage(teaserCollection.getTitle());
        }
    }

    @Override
    public int getTitleResId() {
        return R.string.highlights;
    }

    @Override
    public TrackingObject getTrackingObject() {
        return Tracking.Screen.drilldown;
    }

    /**
     * Fetches the current rentals for the TVOD provider and gives them to the adapter. It runs on
     * every onStart and on the refresh broadcast, does nothing for non-TVOD collections, and
     * ignores failures.
     */
    public void refreshTvodRentals() {
        if (TextUtils.isEmpty(tvodRentalsRef)) {
            return;
        }
        zapiService.fetchTvodRentals(tvodRentalsRef, new ZapiCallback<TvodRentalsResponse>() {
            @Override
            public void onSuccess(TvodRentalsResponse tvodRentalsResponse) {
                if (null != adapter) {
                    adapter.setTvodRentals(tvodRentalsResponse.getRentals());
                }
            }

            @Override
            public void onError(ZapiException exception) {

            }
        });
    }

    /**
     * Requests the next page from adapter.getCurrentPage() and the page size. For example, with 10
     * per page and adapter.getCurrentPage() at 20, page 2 is requested.
     */
    public void loadNextPage() {
        // No request is sent without a power guide hash, and a missing session has the same
        // effect.
        if (TextUtils.isEmpty(powerGuideHash)) {
            return;
        }
        // The current Page = position of the dataset / number of items per page
        int currentPage = adapter.getCurrentPage() / teaserCollection.getPerPage();
        // The page number was already computed from the counter's value on entry, so this call
        // does not change which page is requested.
        adapter.setCurrentPage(teaserCollection.getPerPage());
        Logger.debug(TAG, "Requesting page " + currentPage + " for collection " +
                teaserCollection.getId());
        zapiService.fetchTeaserCollection(teaserCollection.getId(), currentPage, teaserCollection.getPerPage(), new ZapiCallback<TeaserCollectionResponse>() {
            @Override
            public void onSuccess(TeaserCollectionResponse response) {
                // The response's teasers and reported total go to the adapter; failures below are
                // only logged.
                adapter.setTeasers(response.getTeasers());
                adapter.scrollToPage(response.getTeaserTotal());
                // When the collection has no title yet, the response supplies one, and the host's
                // title is redone if a host is attached.
                if (TextUtils.isEmpty(teaserCollection.getTitle())) {
                    teaserCollection.updateFromTeaserCollectionResponse(response);
                    if (listener != null) {
                        updateTitle();
                    }
                }
            }

            @Override
            public void onError(ZapiException exception) {
                Logger.errorWithThrowable(TAG, "Requesting the next page failed", exception);
            }
        });
    }

    @Override
    public void onCarouselDismissed(String cid) {
        if (listener != null) {
            listener.onCarouselDismissed(cid);
        }
    }

    /**
     * Registers only the rentals refresh action, and the receiver from createReceiver checks the
     * same string, so any other action is ignored.
     */
    @Override
    protected IntentFilter createIntentFilter() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.lanvonex.player.service.action.REFRESH_TVOD_RENTALS");
        return intentFilter;
    }

    @Override
    protected BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if ("com.lanvonex.player.service.action.REFRESH_TVOD_RENTALS".equals(intent.getAction())) {
                    refreshTvodRentals();
                }
            }
        };
    }

    /**
     * Runs after onCreate, so tvodRentalsRef has already been decided. Only non-TVOD collections
     * start the channel loader with id 0.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (TextUtils.isEmpty(tvodRentalsRef)) {
            LoaderManager.getInstance(this).initLoader(0, null, this);
        }
    }

    /**
     * The host activity must implement DrillDownListener. If it does not, attaching fails with a
     * ClassCastException whose message includes the context.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        try {
            listener = (DrillDownListener) context;
        } catch (ClassCastException cce) {
            throw new ClassCastException(context.toString() + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Acts only when the orientation actually changes; other configuration changes leave the
        // grid and the title as they are.
        if (newConfig.orientation != orientation) {
            Logger.debug(TAG, "onConfigurationChanged");
            orientation = newConfig.orientation;
            layoutManager.setScreenOrientation(orientation);
            updateTitle();
        }
    }

    /**
     * Reads the session and arguments, creates the adapter and requests the first page before any
     * view exists. The adapter may therefore already hold data when onCreateView attaches it.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SessionInfo info = sessionManager.getSession();
        powerGuideHash = null != info ? info.getPowerGuideHash() : null;

        // A parcelled collection takes precedence; otherwise one is built from the id argument.
        // Both newInstance methods set arguments, and a fragment created without them fails here.
        Parcelable parcelable = getArguments().getParcelable("teaser_collection");
        if (parcelable != null) {
            teaserCollection = (TeaserCollection) parcelable;
        } else {
            String collectionResource = getArguments().getString("teaser_collection_id");
            teaserCollection = new TeaserCollection(collectionResource, 10, 1);
        }
        adapter = adapterFactory.createCarouselAdapter(this, teaserCollection.getId(), 0);
        adapter.setCompactMode(true);
        loadNextPage();

        // The id-only newInstance always stores false here.
        if (getArguments().getBoolean("teaser_collection_is_tvod")) {
            tvodRentalsRef = sessionManager.getFirstTvodProvider();
        }

        // Each onCreate records an open-page event, with the optional reference label from the
        // arguments.
        String trackingReferenceLabel = getArguments().getString("tracking_reference_label", null);
        TrackingObject trackingObject = trackingReferenceHelper.createTrackingObject(true, teaserCollection.getId());
        trackingHelper.trackEventWithObjects(null, null, ContentTrackingObjects.openPage, trackingObject, trackingReferenceLabel);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_drill_down, container, false);
        ButterKnife.bind(this, v);
        // Orientation is read before the layout manager is built, because its constructor takes
        // it.
        orientation = getResources().getConfiguration().orientation;
        // The item padding is added to the item width to give the column width, and the same value
        // spaces the items through the decoration.
        int space = getResources().getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding);
        if (!TextUtils.isEmpty(tvodRentalsRef)) {
            layoutManager = new GridAutofitLayoutManager(getActivity(), getResources().getDimensionPixelSize(R.dimen.mobile_carrousel_item_tvod_width)+space, orientation);
        } else {
            layoutManager = new GridAutofitLayoutManager(getActivity(), getResources().getDimensionPixelSize(R.dimen.mobile_carrousel_item_width)+space, orientation);
        }
        recyclerView.setLayoutManager(layoutManager);
        SpacingItemDecoration spacingItemDecoration = new SpacingItemDecoration(space);
        recyclerView.addItemDecoration(spacingItemDecoration);
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new DrillDownScrollListener(layoutManager));
        return v;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume()");
        updateTitle();
    }

    /**
     * Each start records the screen and refetches rentals, so the rentals are current whenever the
     * fragment becomes visible again.
     */
    @Override
    public void onStart() {
        super.onStart();
        Logger.debug(TAG, "onStart()");
        trackingHelper.trackScreen(Tracking.Screen.drilldown, teaserCollection.getId());
        refreshTvodRentals();
    }

    @Override
    public void onLinkClicked(String url, String title) {
        listener.onLinkClicked(url, title);
    }

    /**
     * Id-only variant, always marked non-TVOD, so it uses the channel loader and never fetches
     * rentals.
     */
    public static DrillDownFragment newInstance(String teaserCollectionId, String trackingReferenceLabel) {
        DrillDownFragment fragment = new DrillDownFragment();
        Bundle args = new Bundle();
        args.putString("teaser_collection_id", teaserCollectionId);
        args.putBoolean("teaser_collection_is_tvod", false);
        args.putString("tracking_reference_label", trackingReferenceLabel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * @param teaserCollection the collection to load
     * @param isTvodCollection whether the collection holds TVOD films
     * @param trackingReferenceLabel passed through to label the tracking event
     * @return the fragment to display
     */
    public static DrillDownFragment newInstance(TeaserCollection teaserCollection, boolean isTvodCollection, String trackingReferenceLabel) {
        DrillDownFragment fragment = new DrillDownFragment();
        Bundle args = new Bundle();
        args.putParcelable("teaser_collection", teaserCollection);
        args.putBoolean("teaser_collection_is_tvod", isTvodCollection);
        args.putString("tracking_reference_label", trackingReferenceLabel);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Fills the injected fields from the given component.
     */
    @Override
    protected void onHubContentTypeSelected(MainComponent component) {
        component.inject(this);
    }

    /**
     * Only id 0 is handled; any other id gets null.
     */
    @Override
    public Loader<List<ChannelData>> onCreateLoader(int id, Bundle args) {
        if (id == 0) {
            return new AvailableChannelsLoader(getActivity(), loaderFactory, false,
                    ChannelDataRepository.ALL_AVAILABILITIES);
        }
        return null;
    }

    @Override
    public void onLoadFinished(Loader<List<ChannelData>> loader, List<ChannelData> data) {
        // Null or empty results keep whatever metadata the adapter had before.
        if (loader.getId() == 0 &&  data != null && !data.isEmpty()) {
            loadedTeasers.clear();
            for (ChannelData channel : data) {
                loadedTeasers.put(channel.getCid(), channel);
            }
            adapter.setMetadata(loadedTeasers);
        }
    }

    /**
     * Gives the adapter an empty map once the loader's data is no longer valid.
     */
    @Override
    public void onLoaderReset(Loader<List<ChannelData>> loader) {
        if (loader.getId() == 0) {
            adapter.setMetadata(new HashMap<String, ChannelData>());
        }
    }

    @Override
    public void onTeaserActionRequested(TeaserCollection teasers, String trackingReferenceLabel) {
    }

    /**
     * Selections that carry transition views go to the host's click methods.
     */
    @Override
    public void onProgramWithViewsSelected(ProgramInfo programInfo, List<View> transitionViews, final TrackingObject trackingObject) {
        this.listener.onProgramClicked(programInfo, transitionViews, trackingObject);
    }

    @Override
    public void onAvodVideoWithViewsSelected(AvodVideo avodVideo, List<View> transitionViews, final TrackingObject trackingObject) {
        this.listener.onAvodVideoClicked(avodVideo, transitionViews, trackingObject);
    }

    @Override
    public void onTvodFilmSelected(TvodFilm tvodFilm, List<View> transitionViews, final TrackingObject trackingObject) {
        this.listener.onTvodFilmClicked(tvodFilm, transitionViews, trackingObject);
    }

    @Override
    public void onProviderTileSelected(String providerSlug, String trackingReferenceLabel) {
        this.listener.onProviderTileSelected(providerSlug, trackingReferenceLabel);
    }

    @Override
    public void onTeaserActionRequested(String actionType, String actionValue) {
        // Teaser actions are ignored here.
    }

    @Override
    public void onProgramSelected(ProgramInfo programInfo, final TrackingObject trackingObject) {
        if (listener != null) {
            listener.onProgramSelected(programInfo, trackingObject);
        }
    }

    @Override
    public void onAvodVideoSelected(AvodVideo avodVideo, final TrackingObject trackingObject) {
        if (listener != null) {
            listener.onAvodVideoSelected(avodVideo, trackingObject);
        }
    }

    @Override
    public void onTileStyleSelected(ChannelData channelData, final TrackingObject trackingObject) {
        if (listener != null) {
            listener.onTileStyleSelected(channelData, trackingObject);
        }
    }

    @Override
    public void onTvodRentalSelected(String resourceGuideId, TvodFilmRental rental, final TrackingObject trackingObject) {
        if (listener != null) {
            listener.onTvodRentalSelected(resourceGuideId, rental, trackingObject);
        }
    }

    // ---------------------------------
    // ----- BaseDrawerFragment -----
    // ---------------------------------
    @Override
    public DrawerItem getDrawerItem() {
        // No drawer item for the drill down fragment.
        return null;
    }

    @Override
    public boolean isSearchEnabled() {
        return true;
    }

    /**
     * Contract the host activity must meet. onMessage, used by updateTitle, and the click methods
     * called above come from the extended interfaces.
     */
    public interface DrillDownListener extends ContentClickListener, StringCallback {
        void onAvodVideoSelected(AvodVideo avodVideo, TrackingObject trackingObject);
        void onProgramSelected(ProgramInfo programInfo, TrackingObject trackingObject);
        void onTileStyleSelected(ChannelData channelData, TrackingObject trackingObject);
        void onTvodRentalSelected(String resourceGuideId, TvodFilmRental rental, TrackingObject trackingObject);
        void onProviderTileSelected(String slug, String trackingReferenceLabel);
        void onLinkClicked(String url, String title);
        void onCarouselDismissed(String cid);
    }
}
