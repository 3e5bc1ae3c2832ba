package com.lanvonex.mobile.features.hub;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Hub pages show the server's teaser collections with their teasers. */
@RunWith(RobolectricTestRunner.class)
public class HubScreensTest extends ServerTest {

    @Test
    public void startShowsTheHighlightsHubWithTheStartPagesTeasers() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        assertTrue(screen instanceof HubFragment2);
        // The start page's first row is the "On now" marquee: the programme running now on the first channel.
        for (int i = 0; i < 20 && !LoggedInStart.texts(screen.getView()).contains("Midday News"); i++) {
            LoggedInStart.settle();
        }
        String texts = LoggedInStart.texts(screen.getView());
        assertTrue(texts, texts.contains("Midday News"));
    }

    @Test
    public void vodFromTheDrawerShowsTheVodPagesTeasers() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment screen = LoggedInStart.open(activity, DrawerItem.VOD);
        assertTrue(screen instanceof HubFragment2);
        String texts = LoggedInStart.texts(screen.getView());
        assertTrue(texts, texts.contains("The Demo Film"));
    }

    /** A session the server forgot (code 3) is renewed by the page load, whose retries then fill Highlights again. */
    @Test
    public void highlightsFillAgainAfterTheServerForgetsTheSession() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        ProgramStart.server().forgetSessions();
        Fragment screen = LoggedInStart.open(activity, DrawerItem.HIGHLIGHTS);
        LoggedInStart.runUntil(() -> LoggedInStart.texts(screen.getView()),
                () -> LoggedInStart.texts(screen.getView()).contains("Midday News"));
    }
}
