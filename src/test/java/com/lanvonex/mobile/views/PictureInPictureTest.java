package com.lanvonex.mobile.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.di.providers.AppComponent;
import app.player.host.ExoVideoPlayer;

import com.lanvonex.core.component.channel.ChannelProviderWrapper;
import com.lanvonex.core.component.channel.ChannelsUpdateUseCase;
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.fragments.MobilePlayerFragmentTest;
import com.mnet.player.R;

import java.io.IOException;
import java.time.Duration;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * The player's picture-in-picture button on a device that offers picture-in-picture: tapped while the live stream
 * is being prepared, it puts the program's activity into picture-in-picture mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = MobilePlayerFragmentTest.WidevineDevice.class)
public class PictureInPictureTest {

    @BeforeClass
    public static void startServer() throws IOException {
        ProgramStart.startServer();
    }

    @AfterClass
    public static void stopServer() {
        ProgramStart.stopServer();
    }

    @Test
    public void pipTappedWhileTheChannelLoadsEntersPictureInPicture() throws Exception {
        LoggedInStart.logIn();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        AppComponent g = ((MobileApp) context).getAppComponent();
        ChannelsUpdateUseCase channels = new ChannelsUpdateUseCase(new ChannelProviderWrapper(context),
                g.getServiceFactory(), g.getChannelRepository(), g.getStreamUrlProvider());
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> channels.execute(null, cont));

        MobileActivity activity = LoggedInStart.start(null);
        activity.startWatchIntent(new LiveWatchIntentParams("news1"));
        ExoVideoPlayer player = (ExoVideoPlayer) g.getPlayerConfig();
        // The stand-in's segments carry no media: the tap comes while ExoPlayer still buffers the channel, which
        // ExoVideoPlayer.isAdPlaying counts as active playback (one main looper task at a time, so the failed
        // preparation cannot slip in before the tap).
        long end = System.currentTimeMillis() + 15000;
        while (!player.isAdPlaying()) {
            assertTrue("news1 never buffered", System.currentTimeMillis() < end);
            if (shadowOf(Looper.getMainLooper()).isIdle()) {
                Thread.sleep(5);
                ShadowSystemClock.advanceBy(Duration.ofMillis(5));
            } else {
                shadowOf(Looper.getMainLooper()).runOneTask();
            }
        }
        assertFalse(activity.isInPictureInPictureMode());
        assertTrue(activity.findViewById(R.id.playerControlsPipButton).performClick());
        boolean inPip = activity.isInPictureInPictureMode();
        // The preparation fails before the test ends, so no stream request is still open when the server stops.
        while (player.isAdPlaying()) {
            assertTrue("news1 never failed", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue(inPip);
    }
}
