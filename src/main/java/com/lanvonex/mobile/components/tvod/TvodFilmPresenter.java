/*
 * Runs a rented-film details screen: it loads a film and the user's rentals, handles rent, video,
 * trailer and play taps, and keeps the wishlist in step with the server. loadFilm must run before
 * anything that reads film or source, because it sets both. Each request goes through ZapiClient
 * with a callback. A success pushes data to the attached view, or into WishlistStore for wishlist
 * changes, and every failure goes through showError. attachView can come before or after loadFilm,
 * since each view call first checks that a view is attached.
 */
package com.lanvonex.mobile.components.tvod;

import android.text.TextUtils;
import android.widget.Toast;

import app.util2.StringResolver;
import app.util2.ToastFactory;

import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.TvodVideo;
import com.lanvonex.core.model.WatchListResponse;
import com.lanvonex.core.service.response.TvodRentalsResponse;
import com.lanvonex.core.service.retrofit.ZapiCallback;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.util.Logger;
import com.lanvonex.core.util.Tracking;
import com.lanvonex.mobile.wishlist.WishlistStore;

public class TvodFilmPresenter implements TvodMarker {

    /**
     * Tag under which showError logs the error messages.
     */
    private static final String TAG = "d";
    private final ZapiClient zapiService;
    private final WishlistStore wishlistStore;
    private final ToastFactory messageDisplayer;
    /**
     * Null until attachView, and every use below checks it first, so calls and late callbacks
     * without a view only skip the UI step.
     */
    private TvodDetailsView view;
    /**
     * Set only by loadFilm, so addToWishlist and removeFromWishlist throw a NullPointerException
     * on film.id if called before it.
     */
    private TvodFilm film;
    /**
     * Passed along with the wishlist, rental and playback calls; it stays null until loadFilm, and
     * while it is empty the trailer tap does nothing.
     */
    private String source;
    /**
     * Used here only for its isBlank check on error messages.
     */
    private final StringResolver networkChecker;

    /**
     * Package-private, so code outside the package gets instances through
     * TvodFilmPresenterFactory.
     */
    TvodFilmPresenter(ZapiClient zapiService, WishlistStore wishlistStore, ToastFactory messageDisplayer, StringResolver networkChecker) {
        this.wishlistStore = wishlistStore;
        this.zapiService = zapiService;
        this.messageDisplayer = messageDisplayer;
        this.networkChecker = networkChecker;
    }

    public void removeFromWishlist() {
        // The server answers with the whole watch list, which overwrites the stored list rather
        // than dropping one id locally.
        zapiService.removeFromWatchList(source, film.id, new ZapiCallback<WatchListResponse>() {
            @Override
            public void onSuccess(WatchListResponse watchlist) {
                wishlistStore.saveWishlist(watchlist.getTvodWishlistFilms());
            }

            @Override
            public void onError(ZapiException e) {
                showError(e.getMessage());
            }
        });
    }

    public void onRentClicked() {
        if (view != null) {
            view.showRentDialog();
        }
    }

    /**
     * A cancelled rent or video dialog has already closed itself; nothing else changes.
     */
    public void onDialogCancelled() {
    }

    /**
     * The dialog closes before the request goes out, so the rental result arrives on the details
     * screen itself.
     */
    public void onRentalConfirmed(TvodVideo tvodVideo) {
        if (view != null) {
            view.dismissDialog();
        }
        zapiService.updateRentalAvailability(tvodVideo.token, tvodVideo.availabilityToken, source, new ZapiCallback<TvodFilmRental>() {
            @Override
            public void onSuccess(TvodFilmRental filmRental) {
                // The view may be gone by the time the answer comes back.
                if (view == null) {
                    return;
                }
                view.addRental(filmRental);
                // After adding the one new rental locally, the view is asked to reload the full
                // rental list.
                view.requestRentalRefresh();
            }

            @Override
            public void onError(ZapiException e) {
                showError(e.getMessage());
            }
        });
    }

    public void attachView(TvodDetailsView view) {
        this.view = view;
    }

    /**
     * The passed film is shown at once, then two independent requests follow. One fetches a fresh
     * copy of the film by id and the other fetches the rentals for source. Either may answer
     * first, and each fills only its own part of the view.
     */
    public void loadFilm(TvodFilm film, String source) {
        // Must be set before fetchTvodRentals below, which reads this.source.
        this.source = source;
        this.film = film;
        if (view != null) {
            view.setFilm(film);
        }
        zapiService.fetchFilm(film.id, new ZapiCallback<TvodFilm>() {
            @Override
            public void onSuccess(TvodFilm film) {
                if (view != null) {
                    view.setFilm(film);
                }
            }

            @Override
            public void onError(ZapiException e) {
                showError(e.getMessage());
            }
        });
        zapiService.fetchTvodRentals(this.source, new ZapiCallback<TvodRentalsResponse>() {
            @Override
            public void onSuccess(TvodRentalsResponse tvodRentalsResponse) {
                if (view != null) {
                    view.setRentals(tvodRentalsResponse.getRentals());
                }
            }

            @Override
            public void onError(ZapiException e) {
                showError(e.getMessage());
            }
        });
    }

    public void onCloseClicked() {
        if (view != null) {
            view.retry();
        }
    }

    public void onVideoSelected(TvodVideo video) {
        if (view != null) {
            // The open dialog is closed first so the video dialog is not stacked on top of it.
            view.dismissDialog();
            view.openVideoDialog(video);
        }
    }

    public void onTrailerClicked(TvodFilm tvodFilm) {
        // TextUtils.isEmpty is true for both null and an empty string, so there is no trailer
        // before loadFilm has set a non-empty source.
        if (TextUtils.isEmpty(source)) {
            return;
        }
        if (view != null) {
            // Plays the film passed in by the caller, not this.film, and tags playback with the
            // programInfo screen.
            view.playTrailer(source, tvodFilm, Tracking.Screen.programInfo);
        }
    }

    public void addToWishlist() {
        zapiService.addToWatchList(source, film.id, new ZapiCallback<WatchListResponse>() {
            @Override
            public void onSuccess(WatchListResponse watchListResponse) {
                wishlistStore.saveWishlist(watchListResponse.getTvodWishlistFilms());
            }

            @Override
            public void onError(ZapiException e) {
                showError(e.getMessage());
            }
        });
    }

    public void onRentalClicked(TvodFilmRental rental) {
        if (view != null) {
            view.playFilm(source, rental, Tracking.Screen.programInfo);
        }
    }

    /**
     * Errors from every request callback are routed here. A message is shown when there is one;
     * without one only a generic line is logged.
     */
    private void showError(String e) {
        // A non-blank message is logged under TAG and shown as a long toast.
        if (!networkChecker.isBlank(e)) {
            Logger.debug(TAG, e);
            messageDisplayer.makeToastFromText(e, Toast.LENGTH_LONG);
        } else {
            Logger.debug(TAG, "An unexpected network error ocurred");
        }
    }

    /**
     * All three lifecycle hooks from TvodMarker are empty, so the presenter does nothing on
     * resume, stop or destroy.
     */
    @Override
    public void onResume() {

    }

    @Override
    public void onStop() {

    }

    @Override
    public void onDestroy() {

    }
}
