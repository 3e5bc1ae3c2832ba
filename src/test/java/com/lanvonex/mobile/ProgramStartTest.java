package com.lanvonex.mobile;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;
import com.lanvonex.mobile.components.detail.DetailsActivity;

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
    public void logsInOnTheOnboardingItOpensLandsOnTheStartPageAndShowsTheServersChannels() throws InterruptedException {
        MobileActivity activity = ProgramStart.start(null, LoggedInStart.EMAIL + ":secret");
        // Channels before the login; the session's start page (Highlights) after it.
        assertEquals("HubFragment2", activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom)
                .getClass().getSimpleName());
        assertTrue(((NavigationView) activity.findViewById(R.id.navigation_view)).getMenu().findItem(R.id.nav_highlights).isChecked());

        String shown = LoggedInStart.texts(LoggedInStart.open(activity, DrawerItem.CHANNELS).requireView());
        // Fetched by the channel and EPG update workers the login schedules: a channel of data.json and its programme.
        assertTrue(shown, shown.contains("Demo News"));
        assertTrue(shown, shown.contains("Midday News"));
    }

    /** A programme's link that starts the program opens its details once the program's window shows, and they load. */
    @Test
    public void programLinkAtAColdStartShowsTheDetails() throws Exception {
        LoggedInStart.logInWithChannelsAndGuide();
        DetailsActivity details = ProgramStart.openedDetails(LoggedInStart.start("program/news1/1003"));
        assertEquals("Midday News", ((TextView) details.findViewById(R.id.details_title)).getText().toString());

        details = ProgramStart.openedDetails(LoggedInStart.start("program/news1/999999"));
        assertTrue(LoggedInStart.texts(details.getWindow().getDecorView()), details.isFinishing());
    }
}
