package com.lanvonex.mobile.settopbox;

import static com.lanvonex.mobile.cast.CastingStart.await;
import static com.lanvonex.mobile.cast.CastingStart.boxRoute;
import static com.lanvonex.mobile.cast.CastingStart.live;
import static com.lanvonex.mobile.cast.CastingStart.selectBox;
import static com.lanvonex.mobile.cast.CastingStart.startBox;
import static com.lanvonex.mobile.cast.CastingStart.stopBox;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import androidx.mediarouter.media.MediaRouter;

import app.di.providers.AppComponent;
import app.player.host.ExoVideoPlayer;
import app.player.host.Playable;

import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.settopbox.SetTopBoxStandIn;

/**
 * Casting to a set-top box from the program's start: the box (stand-in on loopback) announces itself to the backend,
 * the app finds it in ZAPI's receiver list while its cast dialog listens, publishes it as a MediaRouter route and the
 * route is picked as the dialog picks it; playback, volume and stop then go through the app graph's own objects.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class SetTopBoxCastingTest extends ServerTest {

    private static final String BOX = "stb-living-room";

    private SetTopBoxStandIn box;
    private AppComponent graph;
    private MobileActivity activity;

    @Before
    public void setUp() throws Exception {
        box = startBox(BOX, "Living room");
        LoggedInStart.logIn();
        activity = LoggedInStart.start(null);
        graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    @After
    public void tearDown() {
        stopBox(box);
    }

    /** Lets the route's status polling (every 5 s while selected) run once. */
    private static void nextPoll() throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        LoggedInStart.settle();
    }

    @Test
    public void castingAChannelPlaysItOnTheBoxAndStopReturnsTheBoxToItsOwnTv() throws Exception {
        selectBox(graph, BOX);
        RemotePlaybackController remote = graph.getAccountStore();
        assertTrue(remote.isRemoteConnected());

        remote.play(live(graph, "news1"), true, -1L, null);
        await(() -> "news1".equals(box.channel()));
        assertEquals("cast_mode", box.mode());
        assertEquals("PLAYING", box.playerState());
        // The box's status, polled while the route is selected, is mirrored by the app's set-top-box player.
        SetTopBoxPlayer player = graph.getSessionRepository();
        for (int i = 0; i < 3 && !player.isCastMode(); i++) {
            nextPoll();
        }
        assertTrue(player.isPlaying());
        assertTrue(player.isCastMode());

        remote.release();
        await(() -> "live".equals(box.mode()));
        assertEquals("", box.channel());
        assertTrue(box.calls().contains("quit"));
    }

    /**
     * The box picked while a channel plays on the phone: the channel moves to the box, the cast mini bar shows it and
     * the player's controls drive the box (their pause reaches it as pause).
     */
    @Test
    public void pickingTheBoxWhileAChannelPlaysMovesItThereWhereTheControlsPauseIt() throws Exception {
        live(graph, "news1"); // the channel list and guide, as the update workers store them
        ExoVideoPlayer local = (ExoVideoPlayer) graph.getPlayerConfig();
        activity.startWatchIntent(new LiveWatchIntentParams("news1"));
        LoggedInStart.runUntil("news1 playing on the phone", local::isPlaying);

        selectBox(graph, BOX);
        await(() -> "news1".equals(box.channel()) && "PLAYING".equals(box.playerState()));
        assertFalse(local.isPlaying());
        View bar = activity.findViewById(R.id.fragment_vp_cast_control);
        for (int i = 0; i < 3 && bar.getVisibility() != View.VISIBLE; i++) {
            nextPoll();
        }
        assertEquals(View.VISIBLE, bar.getVisibility());

        assertTrue(activity.findViewById(R.id.playerControlsButtonPlayPause).performClick());
        await(() -> box.calls().contains("pause") && "PAUSED".equals(box.playerState()));
    }

    @Test
    public void aBurstOfSeeksOnALiveStreamReachesTheBoxAsOneSkipToTheLastTarget() throws Exception {
        selectBox(graph, BOX);
        graph.getAccountStore().play(live(graph, "news1"), true, -1L, null);
        await(() -> "news1".equals(box.channel()));
        long before = box.position();
        SetTopBoxPlayer player = graph.getSessionRepository();
        // Live seeks are relative on the box and debounced by a second: three quick ones send one skip.
        player.seekTo(120_000L);
        player.seekTo(150_000L);
        player.seekTo(180_000L);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> box.calls().contains("seek"));
        LoggedInStart.settle();
        assertEquals(1, java.util.Collections.frequency(box.calls(), "seek"));
        long skipped = box.position() - before;
        assertTrue("box moved by " + skipped + " s", skipped >= 180 && skipped <= 190);
    }

    @Test
    public void routeVolumeReachesTheBoxClampedAndInFiveSteps() throws Exception {
        MediaRouter.RouteInfo route = selectBox(graph, BOX);
        route.requestSetVolume(40);
        await(() -> box.volume() == 40);
        route.requestUpdateVolume(3);
        await(() -> box.volume() == 45);
        route.requestSetVolume(130);
        await(() -> box.volume() == 100);
        route.requestUpdateVolume(-1);
        await(() -> box.volume() == 95);
    }

    @Test
    public void aBoxThatStopsAnsweringIsDroppedFromTheRoutes() throws Exception {
        selectBox(graph, BOX);
        assertNotNull(boxRoute(graph.getCastSession(), BOX));
        box.stop();
        nextPoll();
        await(() -> boxRoute(graph.getCastSession(), BOX) == null);
        assertFalse(graph.getCastStateManager().isConnected());
    }

    /**
     * Casting stopped before the channel's programme is looked up: the box gets no load after the stop and stays on
     * its own TV.
     */
    @Test
    public void aCastStoppedBeforeItsProgrammeIsLookedUpLeavesTheBoxOnItsOwnTv() throws Exception {
        selectBox(graph, BOX);
        Playable news = live(graph, "news1");
        RemotePlaybackController remote = graph.getAccountStore();
        remote.play(news, true, -1L, null);
        remote.release();
        await(() -> box.calls().contains("quit"));
        LoggedInStart.settle();
        assertFalse(box.calls().contains("set_event"));
        assertEquals("live", box.mode());
    }

    /**
     * A box switched off just before a channel is cast to it: the failed load leaves the status polling running, and
     * the poll drops the box from the routes.
     */
    @Test
    public void aBoxSwitchedOffBeforeALoadIsStillDroppedFromTheRoutes() throws Exception {
        selectBox(graph, BOX);
        Playable news = live(graph, "news1");
        box.stop();
        graph.getAccountStore().play(news, true, -1L, null);
        LoggedInStart.settle();
        for (int i = 0; i < 3 && boxRoute(graph.getCastSession(), BOX) != null; i++) {
            nextPoll();
        }
        assertNull(boxRoute(graph.getCastSession(), BOX));
    }
}
