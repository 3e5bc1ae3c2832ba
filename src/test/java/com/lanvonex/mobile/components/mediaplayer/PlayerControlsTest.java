package com.lanvonex.mobile.components.mediaplayer;

import static com.lanvonex.mobile.LoggedInStart.exoPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import app.player.host.ExoVideoPlayer;

import com.lanvonex.core.component.player.ActiveControlState;
import com.lanvonex.core.component.player.PlayerControlsViewState;
import com.lanvonex.core.player.types.RecallPlayable;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Before;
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
@Config(shadows = CastingStart.WidevineDevice.class)
public class PlayerControlsTest extends ServerTest {

    /** Times the local player reported playing. */
    private final AtomicInteger started = new AtomicInteger();

    private static ExoVideoPlayer player() {
        return (ExoVideoPlayer) ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getPlayerConfig();
    }

    @Before
    public void logInWithChannelsAndGuide() throws Exception {
        LoggedInStart.logInWithChannelsAndGuide();
        player().addListener(new LoggedInStart.PlayerEvents() {
            @Override public void onStarted() { started.incrementAndGet(); }
        });
    }

    /**
     * The controls' presenter hears the player: news1 started playing reaches the controls' view state (no
     * longer loading, not paused, pause offered). The fullscreen tap in portrait then hides the system bars, and a
     * second tap gives them back.
     */
    @Test
    public void playerStartReachesTheControlsAndFullscreenTapTogglesTheSystemBars() throws InterruptedException {
        MobileActivity activity = LoggedInStart.playLive("news1");
        LoggedInStart.runUntil("news1 playing", () -> started.get() > 0);
        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        PlayerControlsViewState state = controls.playerControlView.getPlayerControlsViewState();
        assertEquals(String.valueOf(state), ActiveControlState.INSTANCE, state.getPlayPause());
        assertFalse(String.valueOf(state), state.getLoading());
        assertFalse(String.valueOf(state), state.getPaused());

        assertTrue(activity.findViewById(R.id.playerControlsFullscreenButton).performClick());
        int flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION,
                flags & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
        assertTrue(activity.findViewById(R.id.playerControlsFullscreenButton).performClick());
        flags = activity.getWindow().getDecorView().getSystemUiVisibility();
        assertEquals(0, flags & (View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION));
    }

    /**
     * The restart control, offered while the live channel plays its programme, plays that programme from its
     * start (news1's "Midday News" in the stand-in server's guide).
     */
    @Test
    public void restartTapPlaysTheLiveProgrammeFromItsStart() throws InterruptedException {
        MobileActivity activity = LoggedInStart.playLive("news1");
        LoggedInStart.runUntil("news1 playing", () -> started.get() > 0);
        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        assertEquals(ActiveControlState.INSTANCE, controls.playerControlView.getPlayerControlsViewState().getRestart());
        assertTrue(activity.findViewById(R.id.playerControlsButtonRestart).performClick());
        MobilePlayerFragment fragment = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
        LoggedInStart.runUntil(() -> "the programme recalled: " + fragment.watchManager.getPlayable(),
                () -> fragment.watchManager.getPlayable() instanceof RecallPlayable);
        RecallPlayable recall = (RecallPlayable) fragment.watchManager.getPlayable();
        assertEquals("Midday News", recall.getProgramInfo().getTitle());
        assertEquals(-1L, recall.getPosition());
    }

    /** The close tap on a playing channel stops the watch and the local player, which releases ExoPlayer. */
    @Test
    public void closeTappedStopsTheChannelAndThePlayer() throws InterruptedException {
        MobileActivity activity = LoggedInStart.playLive("news1");
        LoggedInStart.runUntil("news1 playing", () -> started.get() > 0);
        assertTrue(activity.findViewById(R.id.playerControlsButtonClose).performClick());
        LoggedInStart.settle();
        MobilePlayerFragment fragment = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
        assertNull(fragment.watchManager.getPlayable());
        assertNull(exoPlayer(player()));
    }
}
