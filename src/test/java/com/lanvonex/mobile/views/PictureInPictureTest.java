package com.lanvonex.mobile.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.view.View;

import app.player.host.ExoVideoPlayer;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.components.mediaplayer.PlayerControlsTest;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The player's picture-in-picture button on a device that offers picture-in-picture: offered while a live channel
 * plays, its tap puts the program's activity into picture-in-picture mode.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class PictureInPictureTest extends ServerTest {

    @Test
    public void pipTappedWhileTheChannelPlaysEntersPictureInPicture() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .setSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE, true);
        LoggedInStart.logInWithChannelsAndGuide();
        MobileActivity activity = LoggedInStart.playLive("news1");
        ExoVideoPlayer player = (ExoVideoPlayer) ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getPlayerConfig();
        LoggedInStart.runUntil("news1 playing", player::isPlaying);
        // Offered: the controls' state shows the button (an inactive one is hidden and its tap only a long click).
        assertEquals(View.VISIBLE, activity.findViewById(R.id.playerControlsPipButton).getVisibility());
        assertFalse(activity.isInPictureInPictureMode());
        PlayerControlsTest.tapControl(activity, R.id.playerControlsPipButton);
        assertTrue(activity.isInPictureInPictureMode());
    }
}
