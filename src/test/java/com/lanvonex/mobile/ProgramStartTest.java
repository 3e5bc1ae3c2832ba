package com.lanvonex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The program starts as the README's start command starts it, and a screen opens from its drawer.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgramStartTest extends ServerTest {

    @Test
    public void startsOnTheFirstScreenAndOpensTheGuideFromTheDrawer() {
        MobileActivity activity = ProgramStart.start(null);
        assertFalse(activity.isFinishing());
        assertNotNull(activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom));

        activity.onDrawerItemSelected(DrawerItem.GUIDE);
        shadowOf(Looper.getMainLooper()).idle();
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        assertEquals("GuideTabFragment", screen.getClass().getSimpleName());
    }

    @Test
    public void logsInOnTheOnboardingItOpensAndShowsTheServersChannels() {
        MobileActivity activity = ProgramStart.start(null, LoggedInStart.EMAIL + ":secret");
        String shown = LoggedInStart.texts(activity.findViewById(R.id.main_container_bottom));
        // Fetched by the channel and EPG update workers the login schedules: a channel of data.json and its programme.
        assertTrue(shown, shown.contains("Demo News"));
        assertTrue(shown, shown.contains("Midday News"));
    }
}
