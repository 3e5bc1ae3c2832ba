/*
 * Reproduces the state the legacy app leaves behind and checks that the app's first hello takes it
 * over. legacyPost plays the legacy app's requests over a bare HttpURLConnection: a hello that
 * yields a session cookie, then a login on that cookie. The test stores the cookie in WebView's
 * CookieManager and an install id in the LANVONEX_PREFS preferences, and only then reads the
 * graph. It runs refreshSessionWithErrors and waits until either callback has fired. It then
 * expects a logged-in session, the legacy install id, and the first-start and cookie-migration
 * flags cleared.
 */
package com.lanvonex.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.webkit.CookieManager;

import app.base.AppSettings;
import app.di.providers.AppComponent;

import com.lanvonex.core.service.response.SessionResponse;
import com.lanvonex.core.service.retrofit.ZapiClientTest;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.ServerTest;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The first start after an update from the legacy app: SessionManager takes over its install id and its WebView
 * session cookie, CookieSynchronizer moves that cookie into the app's cookie jar, and the first hello continues the
 * legacy app's logged-in session.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstStartTest extends ServerTest {

    /** The legacy app's request: returns the session cookie the server set, or sends the one given. */
    private static String legacyPost(String path, String form, String cookie) throws IOException {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("zapi.base.url") + path).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        // Only a later call sends a cookie; the first hello goes without one, so the server opens
        // a fresh session.
        if (cookie != null) c.setRequestProperty("Cookie", "beaker.session.id=" + cookie);
        c.getOutputStream().write(form.getBytes(StandardCharsets.UTF_8));
        // Any status but 200 fails here, before the headers are read.
        assertEquals(200, c.getResponseCode());
        String set = c.getHeaderField("Set-Cookie");
        c.disconnect();
        // Takes the text between the first '=' and the first ';', so "beaker.session.id=abc;
        // Path=/" gives "abc"; it expects an attribute after the value. With no Set-Cookie header
        // the cookie sent is returned, so the login call hands back the hello's session.
        return set == null ? cookie : set.substring(set.indexOf('=') + 1, set.indexOf(';'));
    }

    @Test
    public void legacySessionAndInstallIdCarryOverOnTheFirstHello() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ProgramStart.pointAtStandInServer(context);
        String legacySession = legacyPost("/zapi/v2/session/hello", "", null);
        // The form is URL-encoded, %40 being '@', and goes out on the hello's cookie, which logs
        // that legacy session in.
        legacyPost("/zapi/v2/account/login", "login=test%40example.com&password=secret", legacySession);
        // Puts the logged-in session into the WebView cookie store, where the class comment says
        // the migration finds it.
        CookieManager.getInstance().setCookie("session.example", "beaker.session.id=" + legacySession);
        String installId = "0f8fad5b-d9cb-469f-a165-70867728950e";
        // commit writes synchronously, so the install id is stored before the graph is read below.
        context.getSharedPreferences("LANVONEX_PREFS", Context.MODE_PRIVATE).edit()
                .putString("install_id", installId).commit();

        AppComponent graph = ((MobileApp) context).getAppComponent();
        AppSettings settings = graph.getBootstrapper();
        // Before any hello the settings still count this as the first start.
        assertTrue(settings.isFirstStart());
        AtomicReference<Object> hello = new AtomicReference<>();
        // Both callbacks write into the same reference; whichever fires first makes it non-null
        // and ends the wait.
        graph.getApiProvider().refreshSessionWithErrors(hello::set, hello::set);
        ZapiClientTest.await(() -> hello.get() != null);

        // The message carries the stored object's text; only a SessionResponse gets past the cast.
        assertTrue(String.valueOf(hello.get()), ((SessionResponse) hello.get()).getSessionInfo().isLoggedin());
        // After the hello the app's uuid is the legacy install id, and both flags are cleared.
        assertEquals(installId, settings.getUuid());
        assertFalse(settings.isFirstStart());
        assertFalse(settings.isCookieMigrationNeeded());
    }
}
