/*
 * Checks TvodFilmHelper's rental facts on real server answers. The test logs in and fetches films
 * 701 and 702 through ZapiClient, with ZapiClientTest.get waiting on each callback. It lets the
 * next purchase succeed, rents film 701 and moves the rental's position. The helper is then fed
 * the server's rental list and asked for matching, progress, remaining time and price.
 */
package com.lanvonex.core.util;

import static com.lanvonex.core.service.retrofit.ZapiClientTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.di.providers.AppComponent;

import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.service.response.TvodRentalsResponse;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rental facts the TVOD screens show, for a film rented from the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TvodFilmHelperTest extends ServerTest {

    @Test
    public void rentedFilmShowsItsRentalProgressRemainingTimeAndCheapestPrice() throws Exception {
        LoggedInStart.logIn();
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        ZapiClient client = graph.getApiProvider();
        // As TvodFilmHelperFactory builds it for the TVOD screens.
        TvodFilmHelper helper = TvodFilmHelperFactory.create(graph.getRecordingSettings());
        TvodFilm film = get(cb -> client.fetchFilm(701, cb));
        TvodFilm other = get(cb -> client.fetchFilm(702, cb));
        // The expected price is formatted with String.format in the JVM's default locale, with two
        // decimals after EUR.
        assertEquals(String.format("EUR %.2f", 3.99), helper.getCheapestVideoPrice(film));

        // Lets the server accept the next purchase, so the rental below succeeds.
        com.lanvonex.mobile.ProgramStart.server().grantNextPurchase(); // paid
        TvodFilmRental rental = get(cb -> client.updateRentalAvailability("v701-hd", "a701-hd", "demo", cb));
        // The position is sent in seconds; the rental the server returns must carry it back as
        // 2700.
        TvodFilmRental moved = get(cb -> client.updateRentalPosition(rental.getId(), "demo", 2700, cb));
        assertEquals(2700, moved.positionInSec);
        TvodRentalsResponse rentals = get(cb -> client.fetchTvodRentals("demo", cb));
        List<TvodFilmRental> list = rentals.getRentals();

        // The rental is matched to film 701, and film 702 has no rental in the list, so it gives
        // null.
        TvodFilmRental found = helper.findRentalForFilm(film, list);
        assertEquals(rental.getId(), found.getId());
        assertNull(helper.findRentalForFilm(other, list));
        // 2700 s of a 5400 s film; 48 rental hours left.
        assertEquals(50, helper.getWatchProgressPercent(found));
        assertEquals("48 hours remaining", helper.getRemainingTimeHint(found));
    }
}
