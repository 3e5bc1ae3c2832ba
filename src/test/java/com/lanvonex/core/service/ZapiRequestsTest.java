/*
 * Exercises the blocking calls of ZapiRequests (programme, AVOD and TVOD search, ad lookup and
 * favourites update) against the local test server the app is pointed at in setUp. Each test
 * starts only after setUp has obtained an anonymous session through ZapiClient. The favourites
 * test then logs in partway through, so the same call can be seen refused without a login and
 * accepted with one.
 */
package com.lanvonex.core.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.di.providers.AppComponent;

import com.lanvonex.core.model.ProgramDetails;
import com.lanvonex.core.service.response.SearchResponse;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.response.ZapiResponse;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The blocking ZapiRequests jobs (search, ad lookup, favourites) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ZapiRequestsTest extends ServerTest {

    private ZapiRequests requests;
    private ZapiClient client;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        com.lanvonex.mobile.ProgramStart.pointAtStandInServer(context);
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        requests = graph.getAccountService();
        client = graph.getApiProvider();
        // The session refresh answers on either its success or its error callback. Whichever fires
        // stores its argument, and the await ends once something is stored, so tests begin after
        // the hello has finished, whether it worked or not.
        AtomicReference<Object> done = new AtomicReference<>();
        client.refreshSessionWithErrors(done::set, done::set);
        com.lanvonex.core.service.retrofit.ZapiClientTest.await(() -> done.get() != null);
    }

    /**
     * Keeps the server's result order, so a test can compare with equals, which is
     * order-sensitive, or with containsAll, which is not.
     */
    private static List<String> titles(SearchResponse response) {
        List<String> out = new ArrayList<>();
        for (ProgramDetails p : response.getSearchResults()) out.add(p.title);
        return out;
    }

    @Test
    public void programSearchFindsMatchesAndTheDayNarrowsThem() {
        // With SEARCH_TIME_NO_TIME all three news programmes match; containsAll still allows
        // further matches.
        SearchResponse all = requests.search("news", 0, 20, SearchResponse.SEARCH_TIME_NO_TIME, null);
        assertTrue(titles(all).containsAll(Arrays.asList("Morning News", "Midday News", "Evening News")));

        // With the time argument "g" only Evening News is left, and equals requires it to be the
        // sole result.
        SearchResponse future = requests.search("news", 0, 20, "g", null);
        assertEquals(Arrays.asList("Evening News"), titles(future));
    }

    @Test
    public void avodAndTvodSearchFindTheirTitles() {
        assertEquals("Free Clip", requests.searchAvod("clip").getAvodVideos().get(0).getTitle());
        assertEquals("The Demo Film", requests.searchTvod("demo film", "demo").getFilms().get(0).title);
        // The same query under the provider "other" gives an empty film list, so TVOD search is
        // scoped by provider.
        assertTrue(requests.searchTvod("demo film", "other").getFilms().isEmpty());
    }

    @Test
    public void adLookupGivesTheSlotOfTheStyle() {
        assertEquals("/0000/demo/billboard",
                requests.fetchAd(com.lanvonex.core.model.AdStyle.MOBILE_BILLBOARD).getAdUnitId());
    }

    /** The interceptor's ZapiException reaches the result as its error code instead of a body. */
    @Test
    public void favouritesAreSavedWhenLoggedInAndRefusedWithTheCodeOtherwise() {
        ZapiResponse anonymous = requests.updateFavorites(Arrays.asList("news1"));
        // Without a login the update throws nothing; the refusal comes back as the response's
        // error, with internal code 1.
        assertEquals(1, anonymous.getError().getInternalCode());

        AtomicReference<Object> done = new AtomicReference<>();
        // Login also answers asynchronously on one of two callbacks; the instanceof check tells a
        // SessionResponse success apart from an error object set by the failure callback.
        client.loginWithCredentials("test@example.com", "secret", done::set, done::set);
        com.lanvonex.core.service.retrofit.ZapiClientTest.await(() -> done.get() != null);
        assertTrue(done.get() instanceof SessionResponse);

        ZapiResponse saved = requests.updateFavorites(Arrays.asList("sport1", "news1"));
        // Once logged in, the same call returns no error and reports success.
        assertNull(saved.getError());
        assertTrue(saved.isSuccess());
    }
}
