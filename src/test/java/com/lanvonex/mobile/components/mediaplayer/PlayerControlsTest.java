package com.lanvonex.mobile.components.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.view.View;

import app.di.providers.AppComponent;
import app.player.api.PlayerListener;
import app.player.host.ExoVideoPlayer;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lanvonex.core.component.channel.ChannelProviderWrapper;
import com.lanvonex.core.component.channel.ChannelsUpdateUseCase;
import com.lanvonex.core.component.player.ActiveControlState;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.epg.UpdateEpgUseCase;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.fragments.MobilePlayerFragmentTest;
import com.mnet.player.R;

import java.io.IOException;
import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The mobile player's controls from the program's start: a live channel is played through its deep link (as
 * MobilePlayerFragmentTest starts it), then the controls' buttons are tapped and the player's answer is checked.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MobilePlayerFragmentTest.WidevineDevice.class)
public class PlayerControlsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        ProgramStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ProgramStart.stopServer();
    }

    /** Streams the local player prepared, as "uri playing|paused", heard at each buffering start. */
    private final List<String> prepared = new CopyOnWriteArrayList<>();

    @Before
    public void logInWithChannelsAndGuide() throws Exception {
        LoggedInStart.logIn();
        Context context = RuntimeEnvironment.getApplication();
        AppComponent g = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        ChannelsUpdateUseCase channels = new ChannelsUpdateUseCase(new ChannelProviderWrapper(context),
                g.getServiceFactory(), g.getChannelRepository(), g.getStreamUrlProvider());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> channels.execute(null, cont));
        long now = System.currentTimeMillis() / 1000;
        UpdateEpgUseCase epg = new UpdateEpgUseCase(g.getChannelRepository(), g.getEpgStore(),
                g.getChannelGuide(), g.getStreamUrlProvider(), g.getSharedPrefs());
        // The guide around now, stored as EpgUpdateWorker stores it (Room refuses the main thread).
        ExecutorService worker = Executors.newSingleThreadExecutor();
        try {
            worker.submit(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                    (scope, cont) -> epg.execute(new UpdateEpgUseCase.Params(now - 3600, now + 3600, false, false), cont)))
                    .get();
        } finally {
            worker.shutdown();
        }
        ExoVideoPlayer player = (ExoVideoPlayer) g.getPlayerConfig();
        player.addListener(new PlayerListener() {
            @Override
            public void onBuffering() {
                SimpleExoPlayer exo = exoPlayer(player);
                MediaItem item = exo == null ? null : exo.getCurrentMediaItem();
                if (item != null) {
                    prepared.add(item.playbackProperties.uri + (exo.getPlayWhenReady() ? " playing" : " paused"));
                }
            }

            @Override public void onStopped() { }
            @Override public void onStarted() { }
            @Override public void onStateChanged(int state) { }
            @Override public void onCompleted() { }
            @Override public void onSeek() { }
            @Override public void onError() { }
        });
    }

    private static SimpleExoPlayer exoPlayer(ExoVideoPlayer player) {
        try {
            Field field = ExoVideoPlayer.class.getDeclaredField("exoPlayer");
            field.setAccessible(true);
            return (SimpleExoPlayer) field.get(player);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 15000;
        while (!done.getAsBoolean()) {
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    private String stream(String name) {
        return System.getProperty("zapi.base.url") + "/streams/" + name + ".m3u8 playing";
    }

    /**
     * The stand-in's segments carry no media, so the live stream never plays and its controls offer "play". Tapping
     * it resumes the channel's current show (recallable on news1) through recall, a minute behind live.
     */
    @Test
    public void playTappedOnAStoppedLiveChannelResumesItsShowThroughRecall() throws InterruptedException {
        MobileActivity activity = LoggedInStart.start("live/news1");
        idleUntil("news1 prepared, have " + prepared, () -> prepared.contains(stream("news1")));
        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        idleUntil("current show of news1", () -> controls.getPresenter().getProgramInfo() instanceof ProgramInfo
                && ((ProgramInfo) controls.getPresenter().getProgramInfo()).getId() > 0);
        ProgramInfo show = (ProgramInfo) controls.getPresenter().getProgramInfo();
        PlayerControlsViewState state = controls.playerControlView.getPlayerControlsViewState();
        assertEquals(String.valueOf(state), ActiveControlState.INSTANCE, state.getPlayPause());
        assertTrue(state.getPaused());

        prepared.clear();
        assertTrue(activity.findViewById(R.id.playerControlsButtonPlayPause).performClick());
        idleUntil("recall of " + show.getId() + ", have " + prepared,
                () -> prepared.contains(stream("selective_recall-news1-" + show.getId())));
    }

    /**
     * The controls' presenter hears the player: the buffering that starts news1 reaches the controls' view state
     * (loading, with the controls active). The fullscreen tap in portrait then hides the system bars.
     */
    @Test
    public void playerBufferingReachesTheControlsAndFullscreenTapHidesTheSystemBars() throws InterruptedException {
        MobileActivity activity = LoggedInStart.start("live/news1");
        idleUntil("news1 prepared, have " + prepared, () -> prepared.contains(stream("news1")));
        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        PlayerControlsViewState state = controls.playerControlView.getPlayerControlsViewState();
        assertEquals(String.valueOf(state), ActiveControlState.INSTANCE, state.getPlayPause());
        assertTrue(String.valueOf(state), state.getLoading());

        assertTrue(activity.findViewById(R.id.playerControlsFullscreenButton).performClick());
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                flags & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
    }
}
