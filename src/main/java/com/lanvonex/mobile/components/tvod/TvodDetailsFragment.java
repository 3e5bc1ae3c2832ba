/*
 * Shows the detail screen for one rentable film: title, rating, description tabs, a blurred
 * backdrop and a poster. Depending on whether the user holds a rental for it, the screen offers
 * either a play control with watch progress or rent and wishlist buttons. Clicks go to the
 * injected presenter, and the view methods such as setFilm, setRentals and addRental each redraw
 * through updateView. Rent and video choices run in TvodRentalDialogFragment dialogs whose results
 * return through onActivityResult, keyed by request code. Playback and content readiness are
 * handed to the hosting activity, which must implement TvodHost.
 */
package com.lanvonex.mobile.components.tvod;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Animatable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.drawee.controller.AbstractDraweeController;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.drawee.controller.ControllerListener;
import com.facebook.drawee.view.SimpleDraweeView;
import com.facebook.imagepipeline.image.ImageInfo;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.mnet.player.R;
import com.lanvonex.core.model.HomediaReviewRating;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.TvodTrailer;
import com.lanvonex.core.model.TvodVideo;
import com.lanvonex.core.model.watchintent.FilmTvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.TrailerTvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.core.util.Tracking.Screen;
import com.lanvonex.core.util.Tracking.TrackingObject;
import com.lanvonex.core.util.TvodFilmHelper;
import com.lanvonex.core.views.SlidingTabLayout;
import com.lanvonex.mobile.components.detail.BaseDetailFragment;
import com.lanvonex.mobile.views.TvodRentalDialogFragment;
import com.lanvonex.mobile.wishlist.WishlistStore;

import app.di.component.MainComponent;
import app.details.DetailsPagerAdapter;
import app.prefs.SessionStore;
import app.util2.StringResolver;
import app.util2.VersionChecker;

import java.util.ArrayList;
import java.util.List;

/**
 * The film comes from the arguments that newInstance stores, and sessionToken comes from the
 * session store. Rentals start empty until setRentals or addRental supplies them.
 */
public class TvodDetailsFragment extends BaseDetailFragment implements WishlistStore.WishlistListener, TvodDetailsView {

    /**
     * A single tag is shared by both rental dialogs, so showDialog can replace an open one and
     * dismissDialog can find it.
     */
    private static final String DIALOG_TAG = "tvod_dialog";

    /**
     * TvodDetailsFragment_ViewBinding assigns these views from the layout; they are
     * package-private so that class can set and clear them.
     */
    SimpleDraweeView poster;
    TextView iconPlayFilm;
    TextView buttonPlayTrailer;
    Button buttonRent;
    TextView buttonWishlist;
    TextView buttonClose;
    TextView titleTextView;
    SimpleDraweeView upperContainer;
    ProgressBar progressBar;
    RatingBar ratingStarsView;
    ViewPager detailsPager;
    SlidingTabLayout detailsPagerTabs;

    /**
     * TvodDetailsFragment_MembersInjector sets these dependencies; they are package-private for
     * the same reason.
     */
    TvodFilmPresenter presenter;
    SessionStore config;
    StringResolver textValidator;
    VersionChecker versionChecker;
    TvodFilmHelper tvodHelper;
    WishlistStore wishlist;
    DetailsPagerAdapter pagerAdapter;

    /**
     * Read from the session store's first TVOD provider in onCreate. A blank token hides the play
     * controls even when a rental exists.
     */
    private String sessionToken;
    private TvodFilm film;
    /**
     * setRentals replaces this list and keeps the caller's list object itself; addRental appends
     * to whatever list is held.
     */
    private List<TvodFilmRental> rentals = new ArrayList<>();
    /**
     * Set once the backdrop and poster requests are issued, so later redraws don't reload the
     * images.
     */
    private boolean imageLoaded = false;

    private TvodHost host;

    /**
     * Both image controllers share this listener. The host hears onContentReady when either image
     * finishes, whether it succeeds or fails, so one load can report twice.
     */
    private ControllerListener imageListener = new BaseControllerListener<ImageInfo>() {
        @Override
        public void onFinalImageSet(String id, ImageInfo imageInfo, Animatable extras) {
            if (host != null) {
                host.onContentReady();
            }
        }

        @Override
        public void onIntermediateImageSet(String id, ImageInfo imageInfo) {

        }

        @Override
        public void onFailure(String id, Throwable throwable) {
            if (host != null) {
                host.onContentReady();
            }
        }
    };

    /**
     * Contract the hosting activity must meet; onAttach casts the context to it.
     */
    public interface TvodHost {

        void onWatchIntent(WatchIntentParams params);

        void onContentReady();
    }

    @Override
    protected int getContentLayoutRes() {
        return R.layout.fragment_tvod_detail;
    }

    @Override
    protected boolean isToolbarVisible() {
        return false;
    }

    @Override
    public int getTitleRes() {
        return R.string.tvod;
    }

    @Override
    protected void onHubContentTypeSelected(MainComponent component) {
        component.inject(this);
    }

    /**
     * Redraws every control from film, rentals, sessionToken and the wishlist. Each branch resets
     * the state the other branch sets, so it can run again after any change. Until a film is known
     * it returns without touching the views.
     */
    private void updateView() {
        if (film == null) {
            return;
        }

        titleTextView.setVisibility(View.VISIBLE);
        titleTextView.setText(film.title);

        buttonPlayTrailer.setEnabled(true);
        // Playback is offered only with both a matching rental and a non-blank token. The play
        // icon and the poster both carry the rental as their tag for rentalClickListener, and the
        // progress bar shows the helper's watch percentage.
        TvodFilmRental rental = tvodHelper.findRentalForFilm(film, rentals);
        if (rental != null && !textValidator.isBlank(sessionToken)) {
            iconPlayFilm.setTag(rental);
            iconPlayFilm.setVisibility(View.VISIBLE);
            poster.setTag(rental);
            poster.setOnClickListener(rentalClickListener);
            buttonRent.setVisibility(View.GONE);
            buttonWishlist.setVisibility(View.GONE);
            progressBar.setProgress(tvodHelper.getWatchProgressPercent(rental));
            progressBar.setVisibility(View.VISIBLE);
        } else {
            iconPlayFilm.setTag(null);
            iconPlayFilm.setVisibility(View.GONE);

            buttonWishlist.setVisibility(View.VISIBLE);
            poster.setTag(null);
            poster.setOnClickListener(null);

            // Without a rental, renting is offered only if the film has videos. For example,
            // videos plus a non-empty cheapest price give the tvod_rent_from label with that
            // price, while an empty price keeps the button's current text.
            List<TvodVideo> videos = film.videos;
            if (videos != null && !videos.isEmpty()) {
                buttonRent.setVisibility(View.VISIBLE);

                String price = tvodHelper.getCheapestVideoPrice(film);
                if (!TextUtils.isEmpty(price)) {
                    buttonRent.setText(getString(R.string.tvod_rent_from, price));
                }
            } else {
                buttonRent.setVisibility(View.GONE);
            }

            progressBar.setProgress(0);
            progressBar.setVisibility(View.GONE);
        }

        // The trailer button stores the film as its tag because its click listener reads the film
        // from there, not from the field.
        TvodTrailer trailer = film.getTrailer();
        if (trailer != null && !textValidator.isBlank(trailer.token)) {
            buttonPlayTrailer.setVisibility(View.VISIBLE);
            buttonPlayTrailer.setTag(film);
        } else {
            buttonPlayTrailer.setVisibility(View.GONE);
            buttonPlayTrailer.setTag(null);
        }

        // The stars string is parsed as a float, so "3.5" gives a 3.5-star rating. Without a
        // rating the view keeps whatever visibility it already had.
        HomediaReviewRating homediaReviewRating = film.homediaReviewRating;
        if (homediaReviewRating != null) {
            String stars = homediaReviewRating.stars;
            if (stars != null && !stars.isEmpty()) {
                ratingStarsView.setRating(Float.parseFloat(film.homediaReviewRating.stars));
                ratingStarsView.setVisibility(View.VISIBLE);
            }
        }

        // Wishlist
        if (wishlist.getWishlistIds().contains(film.id)) {
            // The icon text doubles as state: the wishlist click listener compares it with
            // ic_z_bookmark to choose between add and remove.
            buttonWishlist.setText(R.string.ic_z_bookmark_remove);
        } else {
            buttonWishlist.setText(R.string.ic_z_bookmark);
        }

        // Description, cast and a metadata line fill the pager, which is reattached to the adapter
        // and tab strip on every redraw.
        pagerAdapter.setDescription(film.description);
        pagerAdapter.setCast(tvodHelper.getCreditNamesByRole(film));
        String metadataLine = tvodHelper.buildMetadataLine(film);
        pagerAdapter.setCategories(metadataLine);

        detailsPager.setAdapter(pagerAdapter);
        detailsPagerTabs.setViewPager(detailsPager);
        detailsPagerTabs.setDistributeEvenly(true);

        // If the images are already loaded or there is no image URL, the host is told at once that
        // content is ready; otherwise readiness waits for imageListener.
        String imageUrl = tvodHelper.buildImageUrl(config.getImageBaseUrl(), film);
        if (imageLoaded || textValidator.isBlank(imageUrl)) {
            host.onContentReady();
            return;
        }

        // The backdrop uses the same URL as the poster but passes through a box blur of radius 25
        // before display.
        ImageRequest request = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imageUrl))
                .setPostprocessor(new com.facebook.imagepipeline.postprocessors.IterativeBoxBlurPostProcessor(25))
                .build();
        AbstractDraweeController upperContainerController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(request)
                .setControllerListener(imageListener)
                .build();
        upperContainer.setController(upperContainerController);

        ImageRequest posterRequest = ImageRequestBuilder
                .newBuilderWithSource(Uri.parse(imageUrl))
                .build();
        AbstractDraweeController posterController = Fresco.newDraweeControllerBuilder()
                .setImageRequest(posterRequest)
                .setControllerListener(imageListener)
                .build();
        poster.setController(posterController);

        // Set only after both controllers are attached, so any later redraw skips straight to
        // onContentReady.
        imageLoaded = true;
    }

    /**
     * Puts the film in the arguments bundle under the key that onCreate reads back, so it survives
     * fragment recreation.
     */
    public static TvodDetailsFragment newInstance(TvodFilm film) {
        Bundle args = new Bundle();
        args.putParcelable("details_bundle_tvod_film", film);

        TvodDetailsFragment fragment = new TvodDetailsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Retrying on this screen closes the overlay.
     */
    @Override
    public void retry() {
        closeOverlay();
    }

    /**
     * Request code 146 routes this dialog's result to the rent-dialog case of onActivityResult.
     */
    @Override
    public void showRentDialog() {
        showDialog(TvodRentalDialogFragment.newInstance(film), 146);
    }

    @Override
    public TrackingObject getTrackingObject() {
        return Screen.tvod;
    }

    /**
     * Dismisses whatever dialog is registered under DIALOG_TAG and does nothing if none is
     * present.
     */
    @Override
    public void dismissDialog() {
        Fragment fragment;
        if ((fragment = getFragmentManager().findFragmentByTag(DIALOG_TAG)) != null) {
            ((DialogFragment) fragment).dismiss();
        }
    }

    @Override
    public void playFilm(String sessionToken, TvodFilmRental rental, TrackingObject trackingObject) {
        host.onWatchIntent(new FilmTvodWatchIntentParams(sessionToken, rental, trackingObject, -1L));
    }

    @Override
    public void setRentals(List<TvodFilmRental> rentals) {
        // The list is kept by reference, so later addRental calls append to the caller's list.
        this.rentals = rentals;
        updateView();
    }

    @Override
    public void onWishlistChanged() {
        updateView();
    }

    @Override
    public void requestRentalRefresh() {
        // Asks for the rentals to be refreshed by sending an intent with this action through
        // dispatchIntent; nothing here waits for a reply.
        Intent intent = new Intent("com.lanvonex.player.service.action.REFRESH_TVOD_RENTALS");
        dispatchIntent(intent);
    }

    /**
     * Shared by the play icon and the poster. It reads the rental from the clicked view's tag,
     * which updateView sets only while a rental applies.
     */
    private View.OnClickListener rentalClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View view) {
            TvodFilmRental rental = (TvodFilmRental) view.getTag();
            presenter.onRentalClicked(rental);
        }
    };

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The view is attached before loadFilm so the fragment is registered with the presenter
        // before loading starts; onDetach detaches it again.
        presenter.attachView(this);
        presenter.loadFilm(film,  sessionToken);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles the results of the two dialogs opened through showDialog: 146 from
        // showRentDialog and 147 from openVideoDialog. On OK, both read the chosen video from the
        // tvod_video extra and skip a missing one. The rent dialog's choice goes to
        // onVideoSelected and the video dialog's choice to onRentalConfirmed. Other result codes
        // are ignored.
        switch (requestCode) {
            // rent dialog
            case 146:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        TvodVideo video = data.getParcelableExtra("tvod_video");
                        if (video != null) {
                            presenter.onVideoSelected(video);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        presenter.onDialogCancelled();
                        break;
                }
                break;
            // video dialog
            case 147:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        TvodVideo video = data.getParcelableExtra("tvod_video");
                        if (video != null) {
                            presenter.onRentalConfirmed(video);
                        }
                        break;
                    case Activity.RESULT_CANCELED:
                        presenter.onDialogCancelled();
                        break;
                }
                break;
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The hosting activity must implement TvodHost, otherwise this cast throws
        // ClassCastException.
        host = (TvodHost) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // config is dereferenced here, so it must already be injected when onCreate runs.
        sessionToken = config.getFirstTvodProvider();

        // Without a film argument, film stays null and updateView does nothing until setFilm
        // supplies one.
        if (getArguments().getParcelable("details_bundle_tvod_film") != null) {
            film = getArguments().getParcelable("details_bundle_tvod_film");
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the presenter's reference to this fragment once it leaves its activity.
        presenter.attachView(null);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Wishlist changes redraw the screen only between onStart and onStop.
        wishlist.registerListener(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        presenter.onStop();
        wishlist.unregisterListener();
    }

    @Override
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        buttonRent.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onRentClicked();
            }
        });

        buttonPlayTrailer.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                TvodFilm film = (TvodFilm) view.getTag();
                presenter.onTrailerClicked(film);
            }
        });

        iconPlayFilm.setOnClickListener(rentalClickListener);

        buttonClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                presenter.onCloseClicked();
            }
        });

        buttonWishlist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The current icon text decides the action, and the text is flipped immediately
                // rather than waiting for onWishlistChanged.
                if (buttonWishlist.getText().equals(getString(R.string.ic_z_bookmark))) {
                    presenter.addToWishlist();
                    buttonWishlist.setText(R.string.ic_z_bookmark_remove);
                } else {
                    presenter.removeFromWishlist();
                    buttonWishlist.setText(R.string.ic_z_bookmark);
                }
            }
        });

        // On API 21 and above, the poster gets the same transition name that TvodTeaserViewHolder
        // gives its image, so a shared-element transition can pair them.
        if (versionChecker.isSdkAtLeast(Build.VERSION_CODES.LOLLIPOP)) {
            poster.setTransitionName(tvodHelper.buildTransitionName(film));
        }
    }

    /**
     * Removes any dialog already under DIALOG_TAG, records that step on the back stack, then shows
     * the new dialog under the same tag. The target fragment and request code send the dialog's
     * result back to onActivityResult here.
     */
    private void showDialog(DialogFragment dialog, int requestCode) {
        FragmentManager fm = getFragmentManager();
        FragmentTransaction t = fm.beginTransaction();
        Fragment prev = fm.findFragmentByTag(DIALOG_TAG);
        if (prev != null) {
            t.remove(prev);
        }
        t.addToBackStack(null);
        t.commit();

        dialog.setTargetFragment(this, requestCode);
        dialog.show(fm, DIALOG_TAG);
    }

    @Override
    public void setFilm(TvodFilm film) {
        this.film = film;
        updateView();
    }

    @Override
    public void addRental(TvodFilmRental rental) {
        // Appends and redraws, so if findRentalForFilm matches the new rental, the screen switches
        // to its play state.
        rentals.add(rental);
        updateView();
    }

    @Override
    public void openVideoDialog(TvodVideo video) {
        // Request code 147 routes this dialog's result to the video-dialog case of
        // onActivityResult.
        showDialog(TvodRentalDialogFragment.newInstance(film, video), 147);
    }

    @Override
    public void playTrailer(String sessionToken, TvodFilm film, TrackingObject trackingObject) {
        host.onWatchIntent(new TrailerTvodWatchIntentParams(sessionToken, film, trackingObject, -1L));
    }
}
