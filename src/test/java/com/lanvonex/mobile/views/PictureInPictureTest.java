package com.lanvonex.mobile.views;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Looper;

import app.di.providers.AppComponent;
import app.player.host.ExoVideoPlayer;

import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.time.Duration;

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
@Config(shadows = CastingStart.WidevineDevice.class)
public class PictureInPictureTest extends ServerTest {

    @Test
    public void pipTappedWhileTheChannelLoadsEntersPictureInPicture() throws Exception {
        LoggedInStart.logIn();
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(context.getPackageManager()).setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        AppComponent g = ((MobileApp) context).getAppComponent();
        LoggedInStart.loadChannels();

        MobileActivity activity = LoggedInStart.start(null);
        activity.startWatchIntent(new LiveWatchIntentParams("news1"));
        ExoVideoPlayer player = (ExoVideoPlayer) g.getPlayerConfig();
        // The tap comes once ExoPlayer buffers the channel, which ExoVideoPlayer.isAdPlaying counts as active playback.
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
        assertTrue(activity.isInPictureInPictureMode());
    }
}
