/*
 * Checks ZapiService end to end. A Starter call queues an intent, and runStartedService takes that
 * intent from the application's started-service queue. It runs the intent once through the
 * IntentService and idles the main looper, so the local broadcast reaches the receiver registered
 * in setUp. The receiver records every ad-banner or favourites response in received, and tests
 * count and read those answers. Tests that need a logged-in session call helloAndLogin first. The
 * session-less favourites test instead expects a renewed session and no broadcast.
 */
package com.lanvonex.core.service;

import static com.lanvonex.core.service.retrofit.ZapiClientTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.di.providers.AppComponent;
import app.prefs.SessionStore;

import com.lanvonex.core.service.response.AdResponse;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The background requests the app starts through ZapiService.Starter: each started intent is handled by the
 * service as the system would run it, and its answer read from the local broadcast it sends.
 */
@RunWith(RobolectricTestRunner.class)
public class ZapiServiceTest extends ServerTest {

    private Application app;
    private SessionStore sessionStore;
    /**
     * Written by the receiver on the main looper. JUnit creates a new test instance per test, so
     * each test starts with an empty list.
     */
    private final List<Intent> received = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        com.lanvonex.mobile.ProgramStart.pointAtStandInServer(app);
        AppComponent graph = ((MobileApp) app).getAppComponent();
        sessionStore = graph.getChannelRepository();
        // Only these two actions are listened for, so received.size() counts just the answers to
        // the started requests.
        IntentFilter filter = new IntentFilter(ZapiService.ACTION_AD_BANNER_RESPONSE);
        filter.addAction(ZapiService.ACTION_FAVORITES_SET_RESPONSE);
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, filter);
    }

    /** Runs the service for the intent the Starter just sent, then delivers its broadcast. */
    private void runStartedService() {
        // Other services may be started on the application too. Entries whose component is not
        // ZapiService are dropped until one matches or the queue runs out, and in that case
        // assertNotNull fails.
        Intent started = shadowOf(app).getNextStartedService();
        while (started != null && !ZapiService.class.getName().equals(started.getComponent().getClassName())) {
            started = shadowOf(app).getNextStartedService();
        }
        assertNotNull(started);
        // handleIntent runs the service's work synchronously on the test thread, so that work is
        // done when it returns.
        Robolectric.buildIntentService(ZapiService.class, started).create().handleIntent();
        // The local broadcast is delivered through the main looper, so the receiver sees it only
        // after the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void helloAndLogin() {
        AtomicReference<Object> done = new AtomicReference<>();
        com.lanvonex.core.service.retrofit.ZapiClient client = ((MobileApp) app).getAppComponent().getApiProvider();
        client.refreshSessionWithErrors(done::set, done::set);
        await(() -> done.get() != null);
        // Cleared so the next await waits for the login's answer instead of ending at once on the
        // hello's.
        done.set(null);
        client.loginWithCredentials("test@example.com", "secret", done::set, done::set);
        await(() -> done.get() != null);
    }

    @Test
    public void adBannerRequestAnswersWithTheAdOfItsSlot() {
        helloAndLogin();
        new ZapiService.Starter(app).startAdBanner();
        runStartedService();
        // Exactly one broadcast arrives, and it carries the AdResponse as a parcelable extra.
        assertEquals(1, received.size());
        AdResponse ad = received.get(0).getParcelableExtra(ZapiService.EXTRA_AD_INFO);
        assertEquals("/0000/demo/banner", ad.getAdUnitId());
    }

    @Test
    public void favouritesWithoutSessionReloadTheSessionInsteadOfReportingAnError() {
        new ZapiService.Starter(app).startFavoritesUpdate(Arrays.asList("news1"));
        runStartedService();
        // With no session, the service renews the session rather than answering. The test waits
        // for a stored session, checks that it is flagged as renewed because of a ZapiException,
        // and expects no broadcast.
        await(() -> sessionStore.getSession() != null);
        assertTrue(sessionStore.getSession().isSessionRenewedCauseOfZapiException());
        assertTrue(received.isEmpty());
    }

    @Test
    public void refusedFavouritesAreReportedAsAnError() {
        helloAndLogin();
        new ZapiService.Starter(app).startFavoritesUpdate(Arrays.asList("no-such-channel"));
        runStartedService();
        assertEquals(1, received.size());
        // The refusal arrives as the error extra set to true, with no ad info attached.
        assertTrue(received.get(0).getBooleanExtra(ZapiService.EXTRA_ERROR, false));
        assertFalse(received.get(0).hasExtra(ZapiService.EXTRA_AD_INFO));
    }
}
