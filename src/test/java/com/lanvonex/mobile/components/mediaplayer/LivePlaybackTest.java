package com.lanvonex.mobile.components.mediaplayer;

import static com.lanvonex.mobile.LoggedInStart.exoPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import app.di.providers.AppComponent;
import app.player.host.ExoVideoPlayer;

import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lanvonex.core.component.player.ActiveControlState;
import com.lanvonex.core.model.MediaTrack;
import com.lanvonex.core.player.types.TimeshiftStream;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * The local player reaching its playing state: the stand-in server's streams carry media (StandInMedia: DASH with
 * AAC audio and TTML subtitles), so ExoPlayer prepares them and plays; a live channel is started through its deep link and the player's controls and
 * media menu are used as a user does.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class LivePlaybackTest extends ServerTest {

    private static AppComponent graph() {
        return ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    private static ExoVideoPlayer player() {
        return (ExoVideoPlayer) graph().getPlayerConfig();
    }

    /** Times the player reported playing (ready, to play when ready). */
    private final java.util.concurrent.atomic.AtomicInteger started = new java.util.concurrent.atomic.AtomicInteger();

    /** Logged in, with the channels and the guide around now stored as the login's workers store them. */
    @Before
    public void logInWithChannelsAndGuide() throws Exception {
        com.google.android.exoplayer2.mediacodec.MediaCodecUtil.clearDecoderInfoCache();
        LoggedInStart.logInWithChannelsAndGuide();
        player().addListener(new LoggedInStart.PlayerEvents() {
            @Override public void onStarted() { started.incrementAndGet(); }
        });
    }

    private static void run(Duration time) throws InterruptedException {
        for (long t = 0; t < time.toMillis(); t += 20) {
            Thread.sleep(2);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private static String describe(ExoVideoPlayer player) {
        SimpleExoPlayer exo = exoPlayer(player);
        return exo == null ? "no player" : "state " + exo.getPlaybackState() + " playWhenReady " + exo.getPlayWhenReady()
                + " position " + exo.getCurrentPosition() + " buffered " + exo.getBufferedPosition() + " loading " + exo.isLoading() + " duration " + exo.getDuration()
                + " audio " + tracks(player, 1) + " text " + tracks(player, 3) + " error " + exo.getPlayerError();
    }

    private static String tracks(ExoVideoPlayer player, int type) {
        StringBuilder sb = new StringBuilder();
        for (MediaTrack t : player.getTracks(type)) sb.append(t.getLanguageIso()).append(t.isEnabled() ? "*" : "").append(' ');
        return sb.toString();
    }

    /** Starts news1 through its deep link and runs the program until the player reports it playing. */
    private MobileActivity playNews1() throws InterruptedException {
        MobileActivity activity = LoggedInStart.start("live/news1");
        LoggedInStart.runUntil("news1 playing: " + describe(player()), () -> started.get() > 0);
        return activity;
    }

    /**
     * Job 5: a playing live channel is paused with the controls' play/pause button and holds its position; the
     * next tap plays the channel on as a timeshift stream, and the live stream's position is saved as the player
     * stops it.
     */
    @Test
    public void playPauseTapPausesTheLiveChannelAndItsPositionIsSavedWhenThePlayerStops() throws InterruptedException {
        MobileActivity activity = playNews1();
        ExoVideoPlayer player = player();
        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        run(Duration.ofSeconds(3));
        SimpleExoPlayer exo = exoPlayer(player);
        assertTrue(describe(player), player.isPlaying());
        assertTrue(describe(player), exo.getCurrentPosition() >= 2000);
        assertFalse(controls.playerControlView.getPlayerControlsViewState().getPaused());

        assertTrue(activity.findViewById(R.id.playerControlsButtonPlayPause).performClick());
        run(Duration.ofSeconds(1));
        assertEquals(Player.STATE_READY, exo.getPlaybackState());
        assertFalse(exo.getPlayWhenReady());
        assertTrue(controls.playerControlView.getPlayerControlsViewState().getPaused());
        long position = exo.getCurrentPosition();
        run(Duration.ofSeconds(2));
        assertEquals(position, exo.getCurrentPosition());

        assertTrue(activity.findViewById(R.id.playerControlsButtonPlayPause).performClick());
        LoggedInStart.runUntil("news1 played again", () -> exoPlayer(player) != exo && player.isPlaying());
        assertEquals(Long.valueOf(position), graph().getStartupConfig().getLastPosition());
        assertEquals(System.getProperty("zapi.base.url") + "/streams/news1.mpd",
                String.valueOf(exoPlayer(player).getCurrentMediaItem().playbackProperties.uri));
        assertTrue(((com.lanvonex.mobile.fragments.MobilePlayerFragment) activity.getSupportFragmentManager()
                .findFragmentByTag("player")).watchManager.getPlayable() instanceof TimeshiftStream);
    }

    /**
     * Rewind on a timeshifted channel (news1 paused, then played on as a timeshift stream) steps back by the seek
     * step (30 s) instead of running on.
     */
    @Test
    public void rewindTapOnATimeshiftedChannelStepsBack() throws InterruptedException {
        MobileActivity activity = playNews1();
        run(Duration.ofSeconds(40));
        assertTrue(activity.findViewById(R.id.playerControlsButtonPlayPause).performClick());
        run(Duration.ofSeconds(1));
        SimpleExoPlayer live = exoPlayer(player());
        assertTrue(activity.findViewById(R.id.playerControlsButtonPlayPause).performClick());
        LoggedInStart.runUntil("news1 played on as a timeshift stream: " + describe(player()),
                () -> exoPlayer(player()) != live && player().isPlaying());
        run(Duration.ofSeconds(2));
        long before = exoPlayer(player()).getCurrentPosition();
        PlayerControlsTest.tapControl(activity, R.id.playerControlsButtonRewind);
        run(Duration.ofMillis(500));
        long after = exoPlayer(player()).getCurrentPosition();
        assertTrue("from " + before + " to " + after, after < before - 25000);
    }

    /** Job 7: the media menu lists the stream's audio languages; the one tapped becomes the player's audio track. */
    @Test
    public void audioTracksListedInTheMediaMenuAndChoiceApplied() throws InterruptedException {
        LoggedInStart.addAacDecoder();
        MobileActivity activity = LoggedInStart.start("live/news1");
        ExoVideoPlayer player = player();
        MobileVideoControllerView controls = activity.findViewById(R.id.fragment_vp_controllers);
        LoggedInStart.runUntil("news1 playing with its media menu: " + describe(player), () -> started.get() > 0
                && controls.playerControlView.getPlayerControlsViewState().getMediaTracks() instanceof ActiveControlState);
        assertEquals("en", player.getSelectedAudioLanguage());
        PlayerControlsTest.tapControl(activity, R.id.playerControlsMediaMenuButton);
        run(Duration.ofMillis(500));
        LoggedInStart.settle();
        android.view.View sheet = null;
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.lanvonex.mobile.components.bottomsheet.MediaBottomSheetFragment) {
                sheet = f.getView();
            }
        }
        assertTrue("no media sheet", sheet != null);
        android.view.View audio = sheet.findViewById(app.base.ViewIds.mediaAudioContainer);
        assertEquals("English\nGerman\n", LoggedInStart.texts(audio));
        LoggedInStart.tap(audio, "German");
        LoggedInStart.runUntil("German audio: " + describe(player), () -> "de".equals(player.getSelectedAudioLanguage()));
    }

    /** A software-secure (L3) device whose media DRM reports HDCP 2.3 (MediaDrm.HDCP_V2_3, 6) as its maximum. */
    @Implements(android.media.MediaDrm.class)
    public static class Hdcp23Device {
        @Implementation
        protected String getPropertyString(String name) {
            return "securityLevel".equals(name) ? "L3" : "";
        }

        @Implementation
        protected int getMaxHdcpLevel() {
            return 6;
        }
    }

    /** The player's stream stats show the HDCP level the device's media DRM reports, as the watch request sends it. */
    @Test
    @Config(shadows = Hdcp23Device.class)
    public void streamStatsShowHdcp23OfADeviceReportingIt() throws InterruptedException {
        MobileActivity activity = playNews1();
        String stats = String.valueOf(((android.widget.TextView) activity.findViewById(R.id.player_debug_text_view_right)).getText());
        assertTrue(stats, stats.contains("HDCP-Level: HDCP_V2_3"));
    }
}
