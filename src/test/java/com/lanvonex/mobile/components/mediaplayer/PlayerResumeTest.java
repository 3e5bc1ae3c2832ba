/*
 * Checks that leaving the app stops local playback and that coming back plays the same channel
 * again. MobileActivity is started on the deep link "live/news1" and then driven through pause,
 * stop, restart and resume by a Robolectric ActivityController. exoPlayer() gives null once the
 * player is released, so the stop shows as that value going null and the return as a ready player
 * again. Between the two, the fragment's streamSettingsCache is what still holds the channel.
 */
package com.lanvonex.mobile.components.mediaplayer;

import static com.lanvonex.mobile.LoggedInStart.exoPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import app.di.providers.AppComponent;
import app.player.host.ExoVideoPlayer;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.ServerTest;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** Job 2: leaving the app stops the local player; the next start plays the same channel again (rewatch). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class PlayerResumeTest extends ServerTest {

    /**
     * Looked up from the application's component on every call, so each wait and check reads the
     * player config the app holds at that moment.
     */
    private static ExoVideoPlayer player() {
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        return (ExoVideoPlayer) graph.getPlayerConfig();
    }

    @Test
    public void theChannelPlayedWhenTheAppWasLeftPlaysAgainAtTheNextStart() throws Exception {
        LoggedInStart.addAacDecoder();
        LoggedInStart.logInWithChannelsAndGuide();
        ActivityController<MobileActivity> controller = Robolectric.buildActivity(MobileActivity.class,
                ProgramStart.startIntent(RuntimeEnvironment.getApplication(), "live/news1")).setup();
        MobilePlayerFragment fragment = (MobilePlayerFragment) controller.get().getSupportFragmentManager().findFragmentByTag("player");
        LoggedInStart.runUntil("news1 playing", () -> exoPlayer(player()) != null
                && exoPlayer(player()).getPlaybackState() == Player.STATE_READY);

        // Pause then stop is the callback order of leaving the app; settle lets the work posted by
        // the stop run before the player is checked.
        controller.pause().stop();
        LoggedInStart.settle();
        assertNull("the player is stopped", exoPlayer(player()));
        assertEquals("news1", fragment.streamSettingsCache.getPlayable().getChannelId());

        // The activity is not recreated here, so the fragment taken before the stop is still the
        // one whose watchManager shows what the restart played.
        controller.restart().resume();
        LoggedInStart.runUntil("news1 playing again", () -> exoPlayer(player()) != null
                && exoPlayer(player()).getPlaybackState() == Player.STATE_READY);
        SimpleExoPlayer exo = exoPlayer(player());
        assertEquals(true, exo.getPlayWhenReady());
        assertEquals("news1", fragment.watchManager.getPlayable().getChannelId());
    }
}
