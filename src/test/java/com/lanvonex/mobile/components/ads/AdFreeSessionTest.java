/*
 * Checks that a live channel which otherwise carries an in-stream pre-roll plays with no ad once
 * the server session forbids ads. One server serves every test in the class: it is started before
 * them with the session flag set to false and stopped after them. The test looks for three signs
 * that no ad ran. The playable stream has no ad info, the forced-skip text is not showing after
 * ten seconds of main-looper time, and the server has recorded no ad completions.
 */
package com.lanvonex.mobile.components.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import com.google.gson.JsonPrimitive;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.components.recording.RecordingRowActionsTest;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.mnet.player.R;

import java.io.IOException;
import java.time.Duration;
import java.util.Collections;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A session that allows no ads (ads_allowed false) plays kids1 live without its in-stream pre-roll. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class AdFreeSessionTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // The server and its session override are static, shared by every test in this class, so
        // any test here sees a session that forbids ads.
        RecordingRowActionsTest.startServerWithSession("ads_allowed", new JsonPrimitive(false));
    }

    @AfterClass
    public static void stopServer() {
        ProgramStart.stopServer();
    }

    @Test
    public void liveChannelWithAPreRollPlaysWithoutIt() throws Exception {
        LoggedInStart.logInWithChannelsAndGuide();
        MobileActivity activity = LoggedInStart.playLive("kids1");
        MobilePlayerFragment player = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
        // This check runs as soon as play starts, before any looper time passes, so it catches ad
        // info attached to the stream itself.
        assertNull(player.watchManager.getPlayable().getStreamInfo().getAdInfo());

        // Where the ad played, its skip countdown showed within these seconds (InStreamAdTest).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        View skip = activity.findViewById(R.id.view_ad_layout_ima_forced_skip_textview);
        // A skip view that is missing from the layout counts the same as a hidden one, so this
        // holds whether or not the ad layout was ever inflated.
        assertFalse(skip != null && skip.isShown());
        // An empty list means the server logged no finished ad for this session.
        assertEquals(Collections.emptyList(), ProgramStart.server().adCompletions());
    }
}
