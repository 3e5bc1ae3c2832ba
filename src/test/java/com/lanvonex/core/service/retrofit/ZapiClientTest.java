/*
 * Tests ZapiClient's session, account, purchase, playlist and content calls through the app graph
 * against the local test server, and provides the waiting helpers that the other test classes here
 * share. await idles until a condition holds, and get and Answer turn ZapiClient's callbacks into
 * a returned value or a failed assertion. hello and login open an anonymous and then a logged-in
 * session, and most tests begin with one or both. post sends raw form requests under a separate
 * cookie to act as a second device. Assertions check callback answers and the effects left in
 * SessionStore, AppSettings and the stored recordings.
 */
package com.lanvonex.core.service.retrofit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.base.AppSettings;
import app.di.providers.AppComponent;
import app.prefs.SessionStore;

import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.PendingSubscription;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.Shop;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.WatchListResponse;
import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.core.service.response.CredentialsResponse;
import com.lanvonex.core.service.response.PageResponse;
import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.response.TeaserCollectionResponse;
import com.lanvonex.core.service.response.TvodRentalsResponse;
import com.lanvonex.core.service.response.ZapiSuccessResponse;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.ServerTest;

import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The session, account, purchase, playlist and content jobs of ZapiClient, reached through the graph the
 * Application builds and answered by the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
public class ZapiClientTest extends ServerTest {

    private ZapiClient client;
    private SessionStore sessionStore;
    private AppSettings settings;

    @Before
    public void setUp() {
        Context context = RuntimeEnvironment.getApplication();
        // As ProgramStart.pointAtStandInServer (package-private there) stores it.
        com.lanvonex.mobile.ProgramStart.pointAtStandInServer(context);
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        client = graph.getApiProvider();
        sessionStore = graph.getChannelRepository();
        // The graph exposes AppSettings here; tests read the failed subscription and the playlist
        // duration from it.
        settings = graph.getBootstrapper();
    }

    /** Idles the main looper until done holds, for work that hops from the io threads back to it. */
    public static void await(BooleanSupplier done) {
        // Answer, get and the other test classes all wait through this one method.
        CastingStart.await(done);
    }

    /** Hands a callback to the call and returns its answer once the main looper has it; an error fails. */
    public static <T> T get(java.util.function.Consumer<ZapiCallback<T>> call) {
        // Typed as Object so one slot can hold either the data or the ZapiException. Null means no
        // answer yet, so a success with null data would never end the wait.
        java.util.concurrent.atomic.AtomicReference<Object> out = new java.util.concurrent.atomic.AtomicReference<>();
        call.accept(new ZapiCallback<T>() {
            @Override
            public void onSuccess(T data) {
                out.set(data);
            }

            @Override
            public void onError(ZapiException exc) {
                out.set(exc);
            }
        });
        await(() -> out.get() != null);
        // An error answer is turned into an AssertionError whose message is the exception itself.
        if (out.get() instanceof ZapiException) throw new AssertionError(out.get());
        // Only onSuccess stores a value that is not a ZapiException, so the cast is to the type
        // that onSuccess received.
        @SuppressWarnings("unchecked") T t = (T) out.get();
        return t;
    }

    /** Records the one answer a ZapiCallback gets. */
    static final class Answer<T> implements ZapiCallback<T> {
        /**
         * Volatile so a value written by the callback's thread is seen by the polling loop.
         */
        volatile T data;
        volatile ZapiException error;

        @Override
        public void onSuccess(T data) {
            this.data = data;
        }

        @Override
        public void onError(ZapiException exc) {
            this.error = exc;
        }

        T get() {
            // Either field ends the wait; a success carrying null data never does.
            await(() -> data != null || error != null);
            // The message includes the internal code, and the exception is kept as the cause.
            if (error != null) throw new AssertionError("error " + error.getInternalCode(), error);
            return data;
        }

        ZapiException error() {
            await(() -> data != null || error != null);
            // Fails the test if a call expected to fail succeeded instead.
            assertNull(data);
            return error;
        }
    }

    void hello() {
        Answer<SessionResponse> answer = new Answer<>();
        // refreshSessionWithErrors takes separate success and error callbacks, so the Answer's two
        // methods are passed as method references.
        client.refreshSessionWithErrors(answer::onSuccess, answer::onError);
        answer.get();
    }

    void login(String email, String password) {
        Answer<SessionResponse> answer = new Answer<>();
        client.loginWithCredentials(email, password, answer::onSuccess, answer::onError);
        answer.get();
    }

    @Test
    public void helloLoginAndLogoutMoveTheStoredSession() {
        hello();
        // After hello the session has a power guide hash, is anonymous and is not flagged as
        // renewed because of an error.
        assertNotNull(sessionStore.getSession().getPowerGuideHash());
        assertFalse(sessionStore.getSession().isLoggedin());
        assertFalse(sessionStore.getSession().isSessionRenewedCauseOfZapiException());

        login("test@example.com", "secret");
        assertTrue(sessionStore.getSession().isLoggedin());
        assertEquals("test@example.com", sessionStore.getAccount().getLogin());
        // Syncs the recordings into local storage, giving the logout below something to wipe.
        client.fetchRecordings().blockingGet();

        // renewSession logs out: both the returned session and the stored one are anonymous.
        SessionResponse out = client.renewSession().blockingGet();
        assertFalse(out.getSessionInfo().isLoggedin());
        assertFalse(sessionStore.getSession().isLoggedin());
        // The logout wipes the user's local data, the synced recordings among it.
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        assertTrue(graph.getPlayerSettings().getAllRecordings().blockingFirst().isEmpty());
    }

    @Test
    public void wrongPasswordIsRefusedWithItsCodeAndLeavesTheSessionAnonymous() {
        hello();
        Answer<SessionResponse> answer = new Answer<>();
        client.loginWithCredentials("test@example.com", "wrong", answer::onSuccess, answer::onError);
        ZapiException error = answer.error();
        // A wrong password gives internal code 200 with HTTP status 403.
        assertEquals(200, error.getInternalCode());
        assertEquals(403, error.getHttpStatus());
        assertFalse(sessionStore.getSession().isLoggedin());
    }

    /** ZapiExceptionInterceptor throws the error body as a ZapiException; code 3 then reloads the session. */
    @Test
    public void requestWithoutSessionFailsWithCode3AndReloadsTheSession() {
        // No hello has run, so nothing is stored yet.
        assertNull(sessionStore.getSession());
        Answer<SessionResponse> answer = new Answer<>();
        client.fetchSession(answer);
        assertEquals(3, answer.error().getInternalCode());

        // The reload runs after the error is delivered, so the test waits for a stored session.
        await(() -> sessionStore.getSession() != null);
        assertTrue(sessionStore.getSession().isSessionRenewedCauseOfZapiException());
        assertFalse(sessionStore.getSession().isLoggedin());
    }

    /** Code 18: the account was renamed through another device's session; the stale session is renewed. */
    @Test
    public void accountRenamedElsewhereFailsWithCode18AndRenewsTheSession() throws Exception {
        hello();
        Answer<SessionResponse> created = new Answer<>();
        // Creating the account also logs this client in; the failed subscription is planted so the
        // test can see it cleared later.
        client.createAccount("moved@example.com", "secret1", 0, null, false, created);
        created.get();
        settings.setFailedSubscription(new PendingSubscription(Shop.ANDROID, "{}"));

        // A second device opens its own session, logs into the same account and renames its login,
        // which leaves this client's session stale.
        String otherDevice = post("/zapi/v2/session/hello", "", null);
        post("/zapi/v2/account/login", "login=moved%40example.com&password=secret1", otherDevice);
        post("/zapi/account/update", "new_login=moved2%40example.com", otherDevice);

        Answer<SessionResponse> answer = new Answer<>();
        client.fetchSession(answer);
        assertEquals(18, answer.error().getInternalCode());
        // The renewal runs after the code-18 error, so the test waits for the flag. The renewed
        // session is anonymous and the planted failed subscription is gone.
        await(() -> sessionStore.getSession().isSessionRenewedCauseOfZapiException());
        assertFalse(sessionStore.getSession().isLoggedin());
        assertNull(settings.getFailedSubscription());
    }

    /** A request from another device: returns the session cookie it was given, or sends the one passed. */
    private static String post(String path, String form, String cookie) throws java.io.IOException {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection)
                new java.net.URL(System.getProperty("zapi.base.url") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // The cookie is sent under the name beaker.session.id.
        if (cookie != null) c.setRequestProperty("Cookie", "beaker.session.id=" + cookie);
        c.getOutputStream().write(form.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        // Any status other than 200 fails the test.
        assertEquals(200, c.getResponseCode());
        String set = c.getHeaderField("Set-Cookie");
        c.disconnect();
        // Takes the text between the first '=' and the first ';' of Set-Cookie; for example
        // "beaker.session.id=abc; Path=/" gives "abc". Without Set-Cookie it returns the cookie
        // passed in, which is null on a first call.
        return set == null ? cookie : set.substring(set.indexOf('=') + 1, set.indexOf(';'));
    }

    @Test
    public void signUpLogsInAndAnExistingLoginIsRefused() {
        hello();
        Answer<SessionResponse> taken = new Answer<>();
        client.createAccount("test@example.com", "secret", 0, null, false, taken);
        // Signing up with a login that already exists is refused with code 202, and the session
        // stays anonymous.
        assertEquals(202, taken.error().getInternalCode());
        assertFalse(sessionStore.getSession().isLoggedin());

        Answer<SessionResponse> created = new Answer<>();
        client.createAccount("new.user@example.com", "longsecret", 946684800000L, com.lanvonex.core.model.Gender.FEMALE,
                true, created);
        // A successful sign-up comes back logged in and stores the new account's login.
        assertTrue(created.get().getSessionInfo().isLoggedin());
        assertEquals("new.user@example.com", sessionStore.getAccount().getLogin());
    }

    @Test
    public void accountUpdateChangesThePasswordOnlyWithTheCurrentOne() {
        hello();
        Answer<SessionResponse> created = new Answer<>();
        client.createAccount("pw.user@example.com", "oldsecret", 0, null, false, created);
        created.get();

        Answer<CredentialsResponse> wrong = new Answer<>();
        client.updateAccount("pw.user@example.com", "notit", "newsecret", "newsecret", null, null, null, wrong);
        // An update with a wrong current password is refused with code 200.
        assertEquals(200, wrong.error().getInternalCode());

        Answer<CredentialsResponse> right = new Answer<>();
        client.updateAccount("pw.user@example.com", "oldsecret", "newsecret", "newsecret", null, null, null, right);
        right.get();

        // Logs out and waits until the stored session is anonymous.
        client.renewSession().blockingGet();
        await(() -> sessionStore.getSession() != null && !sessionStore.getSession().isLoggedin());
        // renewSession's own hello may answer late; a fresh hello's answer comes before the login.
        hello();
        // Logging in with the new password succeeds, showing the change was kept.
        login("pw.user@example.com", "newsecret");
        assertTrue(sessionStore.getSession().isLoggedin());
    }

    @Test
    public void passwordResetIsSentForAnAddressAndRefusedWithTheFieldErrorOtherwise() {
        hello();
        Answer<ZapiSuccessResponse> sent = new Answer<>();
        client.requestPasswordReset("test@example.com", sent);
        sent.get();

        Answer<ZapiSuccessResponse> refused = new Answer<>();
        client.requestPasswordReset("not-an-address", refused);
        // An invalid address is refused with code 203 and a message for the "login" field.
        ZapiException error = refused.error();
        assertEquals(203, error.getInternalCode());
        assertEquals("Please enter a valid e-mail address.", error.getErrorValue("login"));
    }

    @Test
    public void purchaseIsRegisteredAndARejectedOneIsNotKeptForRetry() {
        hello();
        login("test@example.com", "secret");
        com.lanvonex.mobile.ProgramStart.server().grantNextPurchase(); // the server takes it only where the test granted it
        PendingSubscription good = new PendingSubscription(Shop.ANDROID,
                "{\"packageName\":\"com.mnet.player\",\"subscriptionId\":\"premium_monthly\",\"purchaseToken\":\"t1\"}");
        // An accepted purchase is not kept as a failed subscription.
        assertNotNull(client.purchaseSubscription(good).blockingGet());
        assertNull(settings.getFailedSubscription());

        PendingSubscription bad = new PendingSubscription(Shop.ANDROID, "not json");
        try {
            client.purchaseSubscription(bad).blockingGet();
            fail("a malformed receipt was accepted");
        } catch (RuntimeException expected) {
            // blockingGet may wrap the error, so its cause is mapped when one exists; a malformed
            // receipt gives code 400.
            assertEquals(400, new ZapiExceptionMapper().toZapiException(expected.getCause() != null
                    ? expected.getCause() : expected).getInternalCode());
        }
        // A rejected purchase is not kept for a later retry either.
        assertNull(settings.getFailedSubscription());
    }

    @Test
    public void playlistSyncWritesTheRecordingsAndThePlaylistDuration() {
        hello();
        login("test@example.com", "secret");
        List<RecordingInfo> recordings = client.fetchRecordings().blockingGet();
        // Recording 9001 is in the fetched list and was also written to local storage.
        assertTrue(recordings.stream().anyMatch(r -> r.getId() == 9001));
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        List<RecordingInfo> stored = graph.getPlayerSettings().getAllRecordings().blockingFirst();
        assertTrue(stored.stream().anyMatch(r -> r.getId() == 9001));
        // The minutes the playlist holds: the one 60-minute programme recorded.
        assertEquals(60, settings.getPlaylistDuration());
    }

    /** A sync scheduled with a delay (as after a series the server records asynchronously) fetches after it. */
    @Test
    public void scheduledRecordingSyncFetchesThePlaylistAfterItsDelay() throws Exception {
        hello();
        login("test@example.com", "secret");
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        // The sync is scheduled 2000 ms ahead; after a 1000 ms sleep the server-side change still
        // falls inside that delay.
        client.scheduleRecordingSync(2000);
        Thread.sleep(1000);
        // Within the delay the server's playlist gets Midday News.
        graph.getServiceFactory().addProgramToPlaylist(1003L).blockingGet();
        // Nothing else in the test reads the playlist, so programme 1003 can reach local storage
        // only through the scheduled sync.
        await(() -> graph.getPlayerSettings().getAllRecordings().blockingFirst().stream()
                .anyMatch(r -> r.getProgramId() == 1003L));
    }

    @Test
    public void pageTeaserCollectionAndAdAreFetchedForTheSession() {
        Answer<PageResponse> noSession = new Answer<>();
        client.fetchPage("home", noSession);
        // Without a hello the page request is refused with code 3.
        assertEquals(3, noSession.error().getInternalCode());

        hello();
        Answer<PageResponse> page = new Answer<>();
        client.fetchPage("home", page);
        // After hello the home page comes back titled Home, with three elements.
        assertEquals("Home", page.get().getTitle());
        assertEquals(3, page.get().getElements().size());

        Answer<TeaserCollectionResponse> teasers = new Answer<>();
        client.fetchTeaserCollection("tc-films", 0, 10, teasers);
        assertEquals("tc-films", teasers.get().getPublicId());

        Answer<AdResponse> ad = new Answer<>();
        // The ad is looked up by style and page, and the returned slot matches the medrect style.
        client.fetchAdDisplayByPage("mobile_medrect", "home", ad);
        assertEquals("/0000/demo/medrect", ad.get().getAdUnitId());
    }

    @Test
    public void avodAndTvodDetailsRentalsAndWatchListAreFetched() {
        hello();
        Answer<AvodVideo> video = new Answer<>();
        // AVOD and TVOD details are fetched on the anonymous session, before any login.
        client.fetchAvodVideo("avod-1", video);
        assertEquals("avod-1", video.get().getToken());

        Answer<TvodFilm> film = new Answer<>();
        client.fetchFilm(701, film);
        assertEquals("The Demo Film", film.get().title);

        login("test@example.com", "secret");
        // Rentals and the watch list need the login, so they come after it.
        Answer<TvodRentalsResponse> rentals = new Answer<>();
        client.fetchTvodRentals("demo", rentals);
        assertNotNull(rentals.get().getRentals());

        Answer<WatchListResponse> added = new Answer<>();
        // Adding the film makes it appear in the watch list, and removing it makes it disappear;
        // each step is awaited before the next request is sent.
        client.addToWatchList("demo", 701, added);
        added.get();
        Answer<WatchListResponse> list = new Answer<>();
        client.fetchWatchList("demo", list);
        assertTrue(list.get().getTvodWishlistFilms().stream().anyMatch(f -> f.title.equals("The Demo Film")));
        Answer<WatchListResponse> removed = new Answer<>();
        client.removeFromWatchList("demo", 701, removed);
        removed.get();
        Answer<WatchListResponse> after = new Answer<>();
        client.fetchWatchList("demo", after);
        assertFalse(after.get().getTvodWishlistFilms().stream().anyMatch(f -> f.title.equals("The Demo Film")));
    }
}
