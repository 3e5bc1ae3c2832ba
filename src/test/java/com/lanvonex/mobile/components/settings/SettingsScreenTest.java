/*
 * A test reads the analytics flag from the app's AppSettings, flips the overlay's switch to the
 * opposite value, closes the overlay and expects the stored flag to be flipped. It compares
 * against the starting value, so it passes whichever default is stored.
 */
package com.lanvonex.mobile.components.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import android.widget.CompoundButton;
import app.base.AppSettings;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;
import org.robolectric.RuntimeEnvironment;

/** The settings overlay stores a switched setting when it closes. */
@RunWith(RobolectricTestRunner.class)
public class SettingsScreenTest extends ServerTest {

    @Test
    public void analyticsSwitchIsStoredWhenTheOverlayCloses() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        AppSettings settings = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getBootstrapper();
        boolean before = settings.isAnalyticsTrackingEnabled();
        Fragment overlay = LoggedInStart.open(activity, DrawerItem.SETTINGS);
        assertTrue(overlay instanceof SettingsFragment);
        // The switch sits inside the analytics row, so it is found in two steps: first the row,
        // then settings_switch.
        CompoundButton toggle = overlay.getView().findViewById(R.id.settings_google_analytics_settingsswitch)
                .findViewById(R.id.settings_switch);
        assertEquals(before, toggle.isChecked());
        toggle.setChecked(!before);
        // Only closing stores the flag; it is checked after the settle.
        activity.onClose();
        LoggedInStart.settle();
        assertEquals(!before, settings.isAnalyticsTrackingEnabled());
    }
}
