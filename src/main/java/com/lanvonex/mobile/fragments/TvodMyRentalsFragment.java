/*
 * Shows the user's rented TVOD films, followed by wishlisted films not already rented, in a grid.
 * An empty-state message replaces the grid when there is nothing to show. The parent fragment,
 * cast to RentalsHost, supplies the rentals and handles film selection, while the attaching
 * context, cast to RentalActionListener, handles rental actions. refreshRentals rebuilds the whole
 * adapter. It runs on resume, on wishlist changes while the fragment is started, and from the
 * receiver built for the rentals-update action. Lifecycle order matters: onAttach saves the
 * context, onCreate resolves the host and builds the WishlistStore from that context, and
 * onCreateView binds the views the refresh uses.
 */
package com.lanvonex.mobile.fragments;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.mnet.player.R;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.TeasableType;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.SpacingItemDecoration;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.core.util.Tracking.TrackingObject;
import com.lanvonex.core.views.GridAutofitLayoutManager;
import com.lanvonex.mobile.carousel.CarouselAdapter;
import com.lanvonex.mobile.carousel.CarouselAdapterFactory;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.wishlist.WishlistStore;

import app.channel.data.ChannelData;
import app.di.component.MainComponent;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class TvodMyRentalsFragment extends BaseDrawerFragment implements CarouselAdapter.CarouselListener, WishlistStore.WishlistListener {
    private static final String TAG = TvodMyRentalsFragment.class.getSimpleName();

    /**
     * Package-visible so TvodMyRentalsFragment_ViewBinding can assign it; it is set when
     * onCreateView binds the layout and cleared on unbind.
     */
    LinearLayout rentalsContainer;

    View rentalsEmptyView;

    TextView rentalsEmptyTextView;

    /**
     * Its adapter is replaced on every refresh, and updateEmptyState hides it whenever that
     * adapter has no items.
     */
    RecyclerView recyclerView;

    /**
     * Set by TvodMyRentalsFragmentMembersInjector. createPresenter dereferences it, so it must be
     * set before onCreate runs.
     */
    CarouselAdapterFactory presenterFactory;

    /**
     * Saved in onAttach because onCreate needs it to build the WishlistStore.
     */
    private Context context;
    private GridAutofitLayoutManager layoutManager;
    /**
     * Set from the parent fragment in onCreate. refreshRentals and onTvodFilmSelected use it
     * without a null check.
     */
    private TvodMyRentalsFragment.RentalsHost rentalsListener;
    private TvodMyRentalsFragment.RentalActionListener rentalActionListener;
    /**
     * Supplies wishlisted films and onWishlistChanged callbacks; it has this fragment registered
     * only between onStart and onStop.
     */
    private WishlistStore eventBus;
    /**
     * The adapter made in onCreate is the first one attached in onCreateView; every refresh
     * replaces it with a new one.
     */
    private CarouselAdapter presenter;

    /**
     * Film ids of the current rentals, rebuilt on each refresh. They keep rented films out of the
     * wishlist part of the list.
     */
    private final Set<Long> rentalIds = new HashSet<>();
    /**
     * The last orientation passed to the layout manager, so configuration changes without a
     * rotation leave the grid untouched.
     */
    private int orientation;

    /**
     * Each call returns a new adapter with this fragment as its listener.
     */
    private CarouselAdapter createPresenter() {
        return presenterFactory.createCarouselAdapter(this, "my_movies", 0);
    }
    public static BaseDrawerFragment newInstance() {
        return new TvodMyRentalsFragment();
    }

    private void updateEmptyState() {
        // An unset adapter counts as empty, as does one with zero items.
        if (recyclerView.getAdapter() == null || recyclerView.getAdapter().getItemCount() <= 0) {
            recyclerView.setVisibility(View.GONE);
            // The message is formatted with two other string resources as its arguments.
            rentalsEmptyTextView.setText(getString(R.string.tvod_empty_rentals_text, getString(R.string.tvod_all_movies), getString(R.string.tvod_add_to_wishlist)));
            rentalsEmptyView.setVisibility(View.VISIBLE);
        } else {
            recyclerView.setVisibility(View.VISIBLE);
            rentalsEmptyView.setVisibility(View.GONE);
        }
    }

    @Override
    protected IntentFilter createIntentFilter() {
        return new IntentFilter("com.lanvonex.player.service.event.TVOD_RENTALS_UPDATE");
    }

    @Override
    protected BroadcastReceiver createReceiver() {
        return new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Checks the action again, so only the rentals-update intent triggers a refresh.
                if ("com.lanvonex.player.service.event.TVOD_RENTALS_UPDATE".equals(intent.getAction())) {
                    refreshRentals();
                }
            }
        };
    }

    @Override
    public TrackingObject getTrackingObject() {
        return Tracking.Screen.tvod;
    }

    @Override
    public DrawerItem getDrawerItem() {
        return DrawerItem.TVOD;
    }

    /**
     * Rentals come first, in the host's order, then wishlist films whose id is not rented. For
     * example, rented films 1 and 2 with a wishlist of 2 and 3 give films 1, 2, 3: three teasers
     * and scrollToPage(3). Rentals are not deduplicated among themselves; the id set filters only
     * the wishlist.
     */
    public void refreshRentals() {
        List<TvodFilmRental> rentals = rentalsListener.getTvodRentals();
        // Cleared first so that ids from an earlier refresh cannot hide wishlist films that are no
        // longer rented.
        rentalIds.clear();
        for (TvodFilmRental rental : rentals) {
            rentalIds.add(rental.film.id);
        }
        // A new adapter each time instead of updating the current one; compact mode is set on the
        // new instance, as onCreate does.
        presenter = createPresenter();
        presenter.setCompactMode(true);
        presenter.setTvodRentals(rentals);

        List<TvodFilm> films = new ArrayList<>();
        films.addAll(toFilmList(rentals));

        List<TvodFilm> wishlist = eventBus.getWishlist();
        for (TvodFilm film : wishlist) {
            if (!rentalIds.contains(film.id)) {
                films.add(film);
            }
        }

        // Gets the combined count of rentals plus remaining wishlist films, before the teasers are
        // set.
        presenter.scrollToPage(films.size());

        List<Teaser> teasers = new ArrayList<>(films.size());
        for (TvodFilm film : films) {
            // Each teaser carries the film itself, its image token and title, and its id as a
            // string; the remaining arguments are null or false.
            teasers.add(new Teaser(TeasableType.TVOD_FILM, film.imageToken, null, Long.toString(film.id), null, film.title, film, false, null, null));
        }

        presenter.setTeasers(teasers);

        // Passing false keeps the existing views instead of recycling them all when the new
        // adapter goes in.
        recyclerView.swapAdapter(presenter, false);

        // Must follow the swap, because it checks the adapter now attached to recyclerView.
        updateEmptyState();
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent component) {
        // Hands this fragment to the component for member injection.
        component.inject(this);
    }

    @Override
    public void onWishlistChanged() {
        // Delivered only while the listener is registered, between onStart and onStop.
        refreshRentals();
    }

    public List<TvodFilm> toFilmList(List<TvodFilmRental> rentals) {
        List<TvodFilm> films = new ArrayList<>();
        for (TvodFilmRental rental : rentals)
            films.add(rental.film);
        return films;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        // The attaching context must implement RentalActionListener, or this cast throws
        // ClassCastException.
        rentalActionListener = (TvodMyRentalsFragment.RentalActionListener) context;
    }

    @Override
    public void onAttachFragment(Fragment childFragment) {
        // Treats the given fragment as the rentals host. onCreate passes the parent fragment,
        // which must implement RentalsHost, or the cast throws.
        rentalsListener = (TvodMyRentalsFragment.RentalsHost) childFragment;
    }

    public void onBrowseFilmsClicked() {
        // Does nothing while no host has been resolved.
        if (rentalsListener != null) {
            rentalsListener.onBrowseFilmsClicked();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // A rotation from portrait to landscape changes the orientation, so the grid is updated
        // and the new value is stored. A configuration change that keeps the same orientation is
        // ignored.
        if (newConfig.orientation != orientation) {
            Logger.debug(TAG, "onConfigurationChanged");
            layoutManager.setScreenOrientation(newConfig.orientation);
            orientation = newConfig.orientation;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.debug(TAG, "onCreate");
        // getParentFragment() returns null for a fragment with no parent, which leaves
        // rentalsListener null.
        onAttachFragment(getParentFragment());
        // Uses the context saved in onAttach, which runs before onCreate.
        eventBus = new WishlistStore(context);
        // Gives onCreateView an adapter to attach before the first refresh replaces it.
        presenter = createPresenter();
        presenter.setCompactMode(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tvod_my_rentals, container, false);
        ButterKnife.bind(this, view);

        // Records the starting orientation so onConfigurationChanged can tell real rotations
        // apart.
        orientation = getResources().getConfiguration().orientation;

        int spacing = getResources().getDimensionPixelSize(R.dimen.mobile_highlights_carrousel_item_padding);
        // Column width is the card width plus one spacing unit: a 120 px card with 8 px spacing
        // gives 128 px for the layout manager.
        int cardWidth = getResources().getDimensionPixelSize(R.dimen.mobile_carrousel_item_tvod_width) + spacing;

        layoutManager = new GridAutofitLayoutManager(getActivity(), cardWidth, orientation);

        recyclerView.setLayoutManager(layoutManager);
        recyclerView.addItemDecoration(new SpacingItemDecoration(spacing, false));
        recyclerView.setAdapter(presenter);

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        Logger.debug(TAG, "onResume");
        // Refreshes on every resume, so changes made while the screen was hidden appear.
        refreshRentals();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Paired with unregisterListener in onStop, so wishlist changes refresh the list only
        // while the fragment is started.
        eventBus.registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        eventBus.unregisterListener();
    }

    @Override
    public void onTvodFilmSelected(TvodFilm film, List<View> transitionViews, TrackingObject trackingReference) {
        // Forwards to the host without a null check, so the host must be set by now.
        rentalsListener.showTvodFilm(film, transitionViews, trackingReference);
    }

    @Override
    public void onTvodRentalSelected(String optionRef, TvodFilmRental rental, TrackingObject trackingReference) {
        // Rental actions go to the attaching context, not to the parent host.
        rentalActionListener.onRentalAction(optionRef, rental, trackingReference);
    }

    @Override
    public int getTitleResId() {
        return R.string.tvod_my_movies;
    }

    // --------------------------------------------------------------------------------------------
    // no-op

    @Override
    public void onAvodVideoSelected(AvodVideo avodVideo, TrackingObject snowplowParameters) {

    }

    /**
     * Like the other carousel callbacks below, it does nothing here; this screen builds only TVOD
     * film teasers.
     */
    @Override
    public void onAvodVideoWithViewsSelected(AvodVideo avodVideo, List<View> transitionViews, TrackingObject snowplowParameters) {
    }

    @Override
    public void onCarouselDismissed(String trackingReference) {
    }

    @Override
    public void onProgramSelected(ProgramInfo pInfo, TrackingObject mFollowChannelSnowplowParams) {
    }

    @Override
    public void onProgramWithViewsSelected(ProgramInfo pInfo, List<View> itemViews, TrackingObject mFollowChannelSnowplowParams) {
    }

    @Override
    public void onTileStyleSelected(ChannelData tileStyle, TrackingObject trackingReference) {
    }

    @Override
    public void onProviderTileSelected(String trackingReference, String providerId) {
    }

    @Override
    public void onLinkClicked(String title, String href) {
    }

    @Override
    public void onTeaserActionRequested(String optionRef, String trackingReference) {
    }

    /**
     * Implemented by the parent fragment; it supplies the rentals list and handles film display
     * and browsing.
     */
    public interface RentalsHost {
        void showTvodFilm(TvodFilm film, List<View> transitionViews, TrackingObject trackingReference);

        void onBrowseFilmsClicked();

        List<TvodFilmRental> getTvodRentals();
    }

    /**
     * Implemented by the attaching context to carry out a rental option chosen on a teaser.
     */
    public interface RentalActionListener {
        void onRentalAction(String optionRef, TvodFilmRental rental, TrackingObject trackingReference);
    }
}
