/*
 * Covers ZapiClient's SSO login, partner and recall, restoring a deleted recording, and TVOD and
 * VOD rentals against the local test server. Tests open either an anonymous session with hello or
 * a full login through LoggedInStart. Some first prepare server state, such as granting the next
 * purchase or ending VOD orders. Results are read from callback answers through
 * ZapiClientTest.Answer and from the app's local stores, such as the recordings in player settings
 * and the session in SessionStore.
 */
package com.lanvonex.core.service.retrofit;

import static com.lanvonex.core.service.retrofit.ZapiClientTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import app.di.providers.AppComponent;
import app.prefs.SessionStore;

import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.SsoProvider;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.response.TvodRentalsResponse;
import com.lanvonex.core.service.response.ZapiSuccessResponse;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;

import java.util.List;

import org.joda.time.DateTime;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The SSO, partner/recall, recording-restore and rental (TVOD and VOD) jobs of ZapiClient against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class ZapiClientPlaylistAndRentalsTest extends ServerTest {

    private AppComponent graph;
    private ZapiClient client;
    private SessionStore sessionStore;

    @Before
    public void setUp() {
        com.lanvonex.mobile.ProgramStart.pointAtStandInServer(RuntimeEnvironment.getApplication());
        graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        client = graph.getApiProvider();
        sessionStore = graph.getChannelRepository();
    }

    private void hello() {
        ZapiClientTest.Answer<SessionResponse> answer = new ZapiClientTest.Answer<>();
        client.refreshSessionWithErrors(answer::onSuccess, answer::onError);
        answer.get();
    }

    /**
     * Linear search over the first emission of the stored-recordings stream; returns null when no
     * stored recording has the id, so callers that dereference it fail with a
     * NullPointerException.
     */
    private RecordingInfo stored(long id) {
        for (RecordingInfo r : graph.getPlayerSettings().getAllRecordings().blockingFirst()) {
            if (r.getId() == id) return r;
        }
        return null;
    }

    @Test
    public void ssoLoginCreatesTheAccountAndAnEmptyTokenIsRefused() {
        hello();
        ZapiClientTest.Answer<SessionResponse> refused = new ZapiClientTest.Answer<>();
        // An empty SSO token is refused with HTTP 403, and the stored session stays anonymous.
        client.loginWithSso(SsoProvider.GOOGLE, "", refused);
        assertEquals(403, refused.error().getHttpStatus());
        assertFalse(sessionStore.getSession().isLoggedin());

        ZapiClientTest.Answer<SessionResponse> in = new ZapiClientTest.Answer<>();
        // A real token logs in, and the stored account's login begins with "google-", showing the
        // account was created from the provider.
        client.loginWithSso(SsoProvider.GOOGLE, "google-token", in);
        assertTrue(in.get().getSessionInfo().isLoggedin());
        assertTrue(sessionStore.getAccount().getLogin().startsWith("google-"));
    }

    @Test
    public void partnerIsSetForAnySessionButRecallIsActivatedOnlyWhenLoggedIn() throws Exception {
        hello();
        ZapiClientTest.Answer<ZapiSuccessResponse> partner = new ZapiClientTest.Answer<>();
        // Partner setting needs only the anonymous session; get throws if it is refused.
        client.setPartner("demo-partner", partner);
        partner.get();
        ZapiClientTest.Answer<ZapiSuccessResponse> anonymous = new ZapiClientTest.Answer<>();
        client.recallChannels(anonymous);
        // Recall on an anonymous session is refused with internal code 1.
        assertEquals(1, anonymous.error().getInternalCode());

        LoggedInStart.logIn();
        ZapiClientTest.Answer<ZapiSuccessResponse> recall = new ZapiClientTest.Answer<>();
        client.recallChannels(recall);
        recall.get();
    }

    @Test
    public void deletedRecordingIsRestoredLocallyAndItsPositionIsStored() throws Exception {
        LoggedInStart.logIn();
        // The recording is removed both on the server and from local storage, so the restore has
        // to bring it back in both places.
        graph.getServiceFactory().removeRecordingFromPlaylist(9001L).blockingGet();
        graph.getPlayerSettings().deleteRecording(9001L);

        // Besides returning the recording, the restore leaves the given teaser key pending in
        // PendingStateStore, as the next assertion checks.
        RecordingInfo restored = client.undeleteRecording(9001L, "teaser-9001").blockingGet();
        assertEquals(9001L, restored.getId());
        assertEquals("teaser-9001", hub.teasercollection.PendingStateStore.INSTANCE.getPendingKey());
        // The local store holds the recording again.
        assertEquals(9001L, stored(9001L).getId());
        try {
            // A second restore of the same id is refused; blockingGet wraps the error, so the
            // mapper reads its cause to get HTTP 404.
            client.undeleteRecording(9001L, "again").blockingGet();
            fail("a recording was restored twice");
        } catch (RuntimeException e) {
            assertEquals(404, new ZapiExceptionMapper().toZapiException(e.getCause()).getHttpStatus());
        }

        // A position 600,000 ms (ten minutes) after the programme start; a start of 1,000,000 ms,
        // for example, gives 1,600,000 ms.
        DateTime at = new DateTime(restored.getStartInMillis() + 600_000L);
        // The call returns nothing to wait on, so the test polls the store until the stored
        // position equals that instant in milliseconds.
        client.addRecordingToPlaylist(9001L, at.toString());
        await(() -> stored(9001L).getPositionInMillis() == at.getMillis());
    }

    @Test
    public void rentalKeepsItsPositionAndAudioTrackForItsProviderOnly() throws Exception {
        LoggedInStart.logIn();
        ZapiClientTest.Answer<TvodFilmRental> rented = new ZapiClientTest.Answer<>();
        com.lanvonex.mobile.ProgramStart.server().grantNextPurchase(); // paid
        client.updateRentalAvailability("v702-sd", "a702-sd", "demo", rented);
        // The rental id addresses the position and audio updates that follow.
        long id = rented.get().getId();

        ZapiClientTest.Answer<TvodFilmRental> moved = new ZapiClientTest.Answer<>();
        client.updateRentalPosition(id, "demo", 1200, moved);
        // The audio-track update keeps the position of 1200 s stored by the earlier update.
        assertEquals(1200, moved.get().positionInSec);
        ZapiClientTest.Answer<TvodFilmRental> audio = new ZapiClientTest.Answer<>();
        client.updateRentalAudioTrack(id, "demo", "en", audio);
        assertEquals("en", audio.get().selectedAudioTrack);
        assertEquals(1200, audio.get().positionInSec);

        ZapiClientTest.Answer<TvodFilmRental> other = new ZapiClientTest.Answer<>();
        // The same rental under provider "other" is answered 404, so a rental is found only under
        // its own provider.
        client.updateRentalPosition(id, "other", 5, other);
        assertEquals(404, other.error().getHttpStatus());

        ZapiClientTest.Answer<TvodRentalsResponse> rentals = new ZapiClientTest.Answer<>();
        client.fetchTvodRentals("demo", rentals);
        List<TvodFilmRental> list = rentals.get().getRentals();
        // The provider's rental list shows the updated position for this rental.
        assertTrue(list.stream().anyMatch(r -> r.getId() == id && r.positionInSec == 1200));
    }

    @Test
    public void vodRentalWhoseEndPassedIsAnsweredExpiredAndNoLongerPlays() throws Exception {
        LoggedInStart.logIn();
        com.lanvonex.mobile.ProgramStart.server().grantNextPurchase(); // paid
        // The order goes through only because of the grant; the server then ends every VOD order
        // of the logged-in account.
        graph.getVodHub().placeOrder("Vod::Movie", "vm-1", "term-vm-1-hd").blockingGet();
        com.lanvonex.mobile.ProgramStart.server().endVodOrders(LoggedInStart.EMAIL);

        // The status reports the movie's order as expired.
        assertTrue(graph.getVodHub().getStatus().blockingGet().getVodMovies().get("vm-1").getExpired());
        try {
            graph.getServiceFactory().watchVodVideo("vm-1", "Vod::Movie", "term-vm-1-hd", "dash", null, "true", false, false).blockingGet();
            fail("an expired rental played");
        } catch (RuntimeException e) {
            // Watching the expired order is refused; the cause of the wrapped error maps to
            // internal code 146.
            assertEquals(146, new ZapiExceptionMapper().toZapiException(e.getCause()).getInternalCode());
        }
    }
}
