/*
 * Checks the base address ZapiUrlProvider gives for each Environment stored in AppSettings, and
 * that the login's session cookie is kept by the persistent cookie jar's shared-preferences store.
 * The first test changes the environment on one AppSettings and asks the same provider again, so
 * the provider reads the setting on each call. The second test finds no session cookie before
 * login and one after. It then checks that a fresh jar built from the same preferences gets a
 * logged-in answer from the session endpoint.
 */
package app.util2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.net.Uri;

import app.base.AppSettings;
import app.di.providers.AppComponent;
import app.environment.Environment;

import com.franmontiel.persistentcookiejar.PersistentCookieJar;
import com.franmontiel.persistentcookiejar.cache.SetCookieCache;
import com.franmontiel.persistentcookiejar.persistence.SharedPrefsCookiePersistor;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The API host the environment setting picks, and the session cookie the app's cookie jar keeps. */
@RunWith(RobolectricTestRunner.class)
public class ApiHostAndCookiesTest extends ServerTest {

    /**
     * The application's component; its getBootstrapper returns the AppSettings, and
     * getFeatureToggles returns the TrackingCookieManager.
     */
    private static AppComponent graph() {
        return ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    @Test
    public void eachEnvironmentHasItsHostWithoutATrailingSlashAndProductionIsTheDefault() {
        AppSettings settings = graph().getBootstrapper();
        // Built from the graph's parts, as NetworkModule builds it for the API clients.
        ZapiUrlProvider urls = new ZapiUrlProvider(graph().getNavigator(), settings);
        // With nothing set, the environment is PRODUCTION.
        assertEquals(Environment.PRODUCTION, settings.getZapiEnvironment());
        assertEquals("https://zapi.streaming.example", urls.getBaseUri().toString());

        settings.setZapiEnvironment(Environment.QA);
        assertEquals("https://qa.streaming.example", urls.getBaseUri().toString());
        settings.setZapiEnvironment(Environment.STAGING);
        assertEquals("https://zapi-staging.streaming.example", urls.getBaseUri().toString());
        settings.setZapiEnvironment(Environment.SANDBOX);
        assertEquals("https://sandbox.streaming.example", urls.getBaseUri().toString());
        settings.setZapiEnvironment(Environment.LOCAL);
        // LOCAL takes its address from the zapi.base.url system property; getBaseUri has no
        // trailing slash, while getBaseUrl adds one.
        assertEquals(System.getProperty("zapi.base.url"), urls.getBaseUri().toString());
        assertEquals(System.getProperty("zapi.base.url") + "/", urls.getBaseUrl().toString());
    }

    /** The next start builds its cookie jar from the same preferences and is still logged in. */
    @Test
    public void sessionCookieOutlivesTheProcessInTheCookieJarPreferences() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        TrackingCookieManager cookies = graph().getFeatureToggles();
        Uri base = Uri.parse(System.getProperty("zapi.base.url"));
        // Done before the first lookup, which must find no session cookie for the base address
        // yet.
        com.lanvonex.mobile.ProgramStart.pointAtStandInServer(context);
        assertNull(cookies.findCookieValue(base, "beaker.session.id"));

        LoggedInStart.logIn();
        // After login the cookie manager finds the session cookie for the same base address.
        String session = cookies.findCookieValue(base, "beaker.session.id");
        assertNotNull(session);

        // A new jar with an empty in-memory SetCookieCache can only get cookies from
        // SharedPreferences through SharedPrefsCookiePersistor, as a new process would.
        PersistentCookieJar nextStart = new PersistentCookieJar(new SetCookieCache(),
                new SharedPrefsCookiePersistor(context));
        OkHttpClient http = new OkHttpClient.Builder().cookieJar(nextStart).build();
        // Try-with-resources closes the response; the session endpoint reports loggedin true only
        // if the stored cookie was sent.
        try (Response response = http.newCall(new Request.Builder()
                .url(System.getProperty("zapi.base.url") + "/zapi/v2/session").build()).execute()) {
            assertEquals(200, response.code());
            assertTrue(response.body().string().contains("\"loggedin\":true"));
        }
    }
}
