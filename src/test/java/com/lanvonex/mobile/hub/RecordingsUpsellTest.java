package com.lanvonex.mobile.hub;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.Menu;

import androidx.fragment.app.Fragment;

import app.util2.RecordingsWriter;

import com.google.android.material.navigation.NavigationView;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ProgramStart;
import com.mnet.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * An account that may not record but may subscribe to recordings (the stand-in server's upsell@example.com) logs in
 * on the onboarding; the drawer's recordings entry is the upsell, whose button asks the host (MobileActivity) to
 * open the shop.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingsUpsellTest {

    /**
     * A new device has no recordings: those an earlier test in this JVM left in the app's database (its helper is a
     * process-wide static) are deleted, as the app deletes them at logout.
     */
    @Before
    public void startServer() throws Exception {
        RecordingsWriter.deleteAllRecordings(RuntimeEnvironment.getApplication());
        ProgramStart.startServer();
    }

    @After
    public void stopServer() {
        ProgramStart.stopServer();
    }

    @Test
    public void theRecordingsEntryIsTheUpsellAndItsButtonOpensNoShopWithoutBrowserLogin() throws Exception {
        MobileActivity activity = ProgramStart.start(null, "upsell@example.com:secret");
        LoggedInStart.settle();
        Menu menu = ((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu();
        assertTrue(menu.findItem(R.id.nav_recordings_upsell).isVisible());
        assertFalse(menu.findItem(R.id.nav_hubtype_recordings).isVisible());

        assertTrue(menu.performIdentifierAction(R.id.nav_recordings_upsell, 0));
        LoggedInStart.settle();
        Fragment upsell = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        assertTrue(String.valueOf(upsell), upsell instanceof RecordingsUpsellFragment);

        upsell.requireView().findViewById(R.id.upsellCta).performClick();
        LoggedInStart.settle();
        // The host opens the shop only where login happens in the browser shop; this flavour has no shop entry, so
        // the upsell stays.
        assertNull(menu.findItem(R.id.nav_shop));
        assertSame(upsell, activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom));
    }
}
