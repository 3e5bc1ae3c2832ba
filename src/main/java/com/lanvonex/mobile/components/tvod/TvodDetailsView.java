/*
 * Operations the TVOD details screen offers for showing film and rental data, opening the rent and
 * video dialogs, starting playback and requesting a rental refresh; TvodDetailsFragment implements
 * it.
 */
package com.lanvonex.mobile.components.tvod;

import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.TvodVideo;
import com.lanvonex.core.util.Tracking.TrackingObject;

import java.util.List;

public interface TvodDetailsView {

    void retry();
    void showRentDialog();
    void dismissDialog();
    void setFilm(TvodFilm film);
    void addRental(TvodFilmRental rental);
    void openVideoDialog(TvodVideo video);
    void playTrailer(String sessionToken, TvodFilm film, TrackingObject trackingObject);
    void playFilm(String sessionToken, TvodFilmRental rental, TrackingObject trackingObject);
    /**
     * In TvodDetailsFragment, setRentals replaces the list while addRental appends to it, and both
     * redraw.
     */
    void setRentals(List<TvodFilmRental> rentals);
    void requestRentalRefresh();
}
