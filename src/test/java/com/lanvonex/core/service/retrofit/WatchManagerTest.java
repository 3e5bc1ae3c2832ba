/*
 * Drives WatchManager.watch with an AVOD watch intent built by hand from the app graph's parts and
 * checks both outcomes. With a logged-in session, watch yields an AvodPlayable that WatchManager
 * keeps as its current playable until stopPlayback clears it. The stop is confirmed by sending the
 * stop URL to the server again. Without a session, watch fails with a CompositeException whose
 * ZapiExceptions carry code 3 and the intent, and the session is then renewed in the background.
 */
package com.lanvonex.core.service.retrofit;

import static com.lanvonex.core.service.retrofit.ZapiClientTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import app.di.providers.AppComponent;
import app.player.host.Playable;
import app.player.access.ChannelAccess;
import app.prefs.SessionStore;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.StreamType;
import com.lanvonex.core.model.watchintent.AvodWatchIntent;
import com.lanvonex.core.player.types.AvodPlayable;
import com.lanvonex.core.util.ThumbnailUrlBuilder;

import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.response.ZapiSuccessResponse;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Watch requests run through the WatchManager the app graph hands out, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class WatchManagerTest extends ServerTest {

    private Context context;
    private WatchManager watchManager;
    private ZapiClient client;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        com.lanvonex.mobile.ProgramStart.pointAtStandInServer(context);
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        watchManager = graph.getApiService();
        client = graph.getApiProvider();
    }

    /**
     * Hello first, then login, each awaited through Answer.get, which throws if the call is
     * refused; the login relies on the session the hello opened.
     */
    private void login() {
        ZapiClientTest.Answer<SessionResponse> hello = new ZapiClientTest.Answer<>();
        client.refreshSessionWithErrors(hello::onSuccess, hello::onError);
        hello.get();
        ZapiClientTest.Answer<SessionResponse> login = new ZapiClientTest.Answer<>();
        client.loginWithCredentials("test@example.com", "secret", login::onSuccess, login::onError);
        login.get();
    }

    /**
     * The player screens cannot come up under Robolectric (MediaRouter / player presenter), so the intent is built
     * here from the graph's own parts, as WatchIntentFactory builds an AVOD one, and run through WatchManager.
     */
    private AvodWatchIntent avodIntent(AvodVideo video) {
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        // Builds a new intent on each call, with a new AvodPlayableFactory bound to this test's
        // client; only the video differs between calls.
        return new AvodWatchIntent(graph.getServiceFactory(), video, StreamType.HLS, null, null, true, -1L, false, null,
                new AvodPlayable.AvodPlayableFactory(client, graph.getEventTracker()), "none", "none", "none", "none",
                new ThumbnailUrlBuilder(graph.getChannelRepository(), graph.getCacheStore(), graph.getResources()),
                "True", new ChannelAccess.UnavailableAccess(true, true));
    }

    private AvodVideo fetchVideo(String token) {
        ZapiClientTest.Answer<AvodVideo> video = new ZapiClientTest.Answer<>();
        // Answer.get waits for the callback and fails the test if the server refuses the token.
        client.fetchAvodVideo(token, video);
        return video.get();
    }

    @Test
    public void avodWatchGivesThePlayableAndStopEndsTheStream() throws Exception {
        login();
        // blockingGet waits for the watch result; a failed watch is thrown here.
        Playable playable = watchManager.watch(avodIntent(fetchVideo("avod-1"))).blockingGet();
        assertTrue(playable instanceof AvodPlayable);
        // WatchManager keeps the playable it handed out as its current one until playback stops.
        assertEquals(playable, watchManager.getPlayable());
        // The stream URL ends with the video token, so "avod-1" gives a path ending in
        // avod-avod-1.m3u8.
        assertTrue(playable.getStreamInfo().getUrl().endsWith("/streams/avod-avod-1.m3u8"));

        // Read before stopPlayback, because stopping clears the playable that holds the stream
        // info.
        String stopUrl = playable.getStreamInfo().getStopUrl();
        watchManager.stopPlayback();
        assertNull(watchManager.getPlayable());
        // The stop call went out: a second stop of the same stream is unknown to the server.
        Thread.sleep(1000);
        ZapiClientTest.Answer<ZapiSuccessResponse> again = new ZapiClientTest.Answer<>();
        client.fetchUrl(stopUrl, again);
        // The repeated stop is answered with HTTP 404, which shows the first stop ended the stream
        // on the server.
        assertEquals(404, again.error().getHttpStatus());
    }

    @Test
    public void failedWatchCarriesItsIntentAndCode3ReloadsTheSession() {
        // No hello yet, so no session cookie: the watch call is refused with code 3. The video as a teaser hands it on.
        AvodVideo video = com.lanvonex.core.service.GsonProvider.gson()
                .fromJson("{\"token\":\"avod-1\",\"title\":\"Free Clip\"}", AvodVideo.class);
        AvodWatchIntent intent = avodIntent(video);
        try {
            // If watch succeeds, fail's AssertionError is not a CompositeException, so it escapes
            // the catch and fails the test.
            watchManager.watch(intent).blockingGet();
            fail("watch without a session succeeded");
        } catch (io.reactivex.exceptions.CompositeException composite) {
            // Read as PlayerHostPresenter.showWatchError reads it: the ZapiExceptions inside the composite.
            for (Throwable t : composite.getExceptions()) {
                // Every exception in the composite must be a ZapiException; any other type throws
                // ClassCastException and fails the test.
                ZapiException e = (ZapiException) t;
                assertEquals(3, e.getInternalCode());
                assertEquals(intent, e.getWatchIntent());
            }
        }
        // A failed watch leaves no current playable behind.
        assertNull(watchManager.getPlayable());
        SessionStore store = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getChannelRepository();
        // The session reload runs asynchronously after the failure, so the test waits for a stored
        // session before reading its flag.
        await(() -> store.getSession() != null);
        assertTrue(store.getSession().isSessionRenewedCauseOfZapiException());
    }
}
