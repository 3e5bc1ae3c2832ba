package com.lanvonex.mobile.settopbox;

import static com.lanvonex.mobile.cast.CastingStart.await;
import static com.lanvonex.mobile.cast.CastingStart.live;
import static com.lanvonex.mobile.cast.CastingStart.openCastDialog;
import static com.lanvonex.mobile.cast.CastingStart.pickBox;
import static com.lanvonex.mobile.cast.CastingStart.startBox;
import static com.lanvonex.mobile.cast.CastingStart.stopBox;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.di.providers.AppComponent;
import app.player.host.ExoVideoPlayer;
import app.player.host.Playable;

import com.lanvonex.core.player.types.LiveStreamPlayable;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.ServerTest;

import java.time.Duration;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.util.ReflectionHelpers;

import stubs.settopbox.SetTopBoxStandIn;

/**
 * Stopping a cast to the set-top box hands the stream back: the live channel the box played is what the player
 * resumes locally, live, when the user comes back to the app (its next start).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class StopCastingResumeTest extends ServerTest {

    private SetTopBoxStandIn box;

    @After
    public void tearDown() {
        stopBox(box);
    }

    @Test
    public void stoppingTheCastResumesTheBoxChannelLocallyLive() throws Exception {
        box = startBox("stb-den", "Den");
        LoggedInStart.logIn();
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        // The cast dialog listens, the user picks the box.
        openCastDialog(graph);
        live(graph, "news1"); // the channel list and guide, as the update workers store them
        pickBox(graph, "stb-den");

        // The app opened on a channel's link: with the box selected, the player casts it there.
        ActivityController<MobileActivity> app = Robolectric.buildActivity(MobileActivity.class,
                ProgramStart.startIntent(RuntimeEnvironment.getApplication(), "live/news1")).setup();
        await(() -> "news1".equals(box.channel()));
        SetTopBoxPlayer boxPlayer = graph.getSessionRepository();
        for (int i = 0; i < 3 && !boxPlayer.isCastMode(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the route's status poll
            LoggedInStart.settle();
        }

        // The user stops casting, leaves the app and comes back.
        graph.getAccountStore().release();
        await(() -> "live".equals(box.mode()));
        AtomicReference<Playable> resumed = new AtomicReference<>();
        ExoVideoPlayer local = (ExoVideoPlayer) graph.getPlayerConfig();
        local.addListener(new LoggedInStart.PlayerEvents() {
            @Override public void onBuffering() { resumed.compareAndSet(null, ReflectionHelpers.<Playable>getField(local, "currentStream")); }
        });
        app.pause().stop();
        app.restart().resume();

        await(() -> resumed.get() != null);
        assertEquals("news1", resumed.get().getChannelId());
        assertTrue(resumed.get() instanceof LiveStreamPlayable);
        assertEquals(-1L, resumed.get().getPosition());
    }
}
