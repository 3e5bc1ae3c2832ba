/*
 * Checks that a recall which reaches the end of its show continues with the channel's next show.
 * The test finds show 1002 in the guide cache and starts a recall near its end. It then waits for
 * the player fragment and for playback, runs until the position is close to the show's end, and
 * waits for the watch manager to hold a different playable. That playable must be a recall of show
 * 1003 that plays, and playback is stopped at the end.
 */
package com.lanvonex.mobile.components.mediaplayer;

import static com.lanvonex.mobile.LoggedInStart.exoPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.di.providers.AppComponent;
import app.player.host.ExoVideoPlayer;
import app.player.host.Playable;

import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.watchintent.RecallWatchIntentParams;
import com.lanvonex.core.player.types.RecallPlayable;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.ServerTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 12: a recalled show that ends is followed by the channel's next recallable show. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class ContinuousRecallTest extends ServerTest {

    @Before
    public void logInWithChannelsAndGuide() throws Exception {
        // Runs before each test, so the guide cache holds the shows looked up below.
        LoggedInStart.logInWithChannelsAndGuide();
    }

    private static AppComponent graph() {
        return ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /**
     * Builds a diagnostic string for failure messages; it tolerates a missing SimpleExoPlayer and
     * adds the show id only for a RecallPlayable.
     */
    private static String describe(ExoVideoPlayer player, Playable playable) {
        SimpleExoPlayer exo = exoPlayer(player);
        return "playable " + playable + (playable instanceof RecallPlayable ? " show " + ((RecallPlayable) playable).getProgramInfo().getId() : "")
                + (exo == null ? " no player" : " state " + exo.getPlaybackState() + " position " + exo.getCurrentPosition()
                + " duration " + exo.getDuration() + " live " + player.isLive() + " error " + exo.getPlayerError());
    }

    /**
     * news1's "Weather Today" (1002), over already, is recalled from 10 s before its end; its live stream plays to
     * the show's last second, when the player moves on to the channel's next show, "Midday News" (1003), begun
     * already: it is recalled and plays.
     */
    @Test
    public void theEndedRecallMovesOnToTheNextRecallableShow() throws InterruptedException {
        MobileActivity activity = LoggedInStart.start(null);
        ExoVideoPlayer player = (ExoVideoPlayer) graph().getPlayerConfig();
        // The lookup is subscribed on the IO scheduler while blockingGet waits for it on the test
        // thread.
        ProgramInfo show = graph().getEpgCache().findShow(1002, "news1", true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
        // The show length in milliseconds. For example, a 30-minute show gives 1,800,000, so the
        // recall starts at 1,790,000.
        long length = show.getEndInMillis() - show.getStartInMillis();
        activity.startWatchIntent(new RecallWatchIntentParams(show, null, length - 10000, true));
        LoggedInStart.idleUntil("player shown", () -> activity.getSupportFragmentManager().findFragmentByTag("player") != null);
        MobilePlayerFragment fragment = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
        // The message supplier is evaluated only when it is needed, so it shows the state at the
        // time of a failure.
        LoggedInStart.runUntil(() -> "1002 playing: " + describe(player, fragment.watchManager.getPlayable()),
                () -> player.isPlaying() && fragment.watchManager.getPlayable() instanceof RecallPlayable);
        Playable recalled = fragment.watchManager.getPlayable();
        // Position minus pre-padding gives the position within the show. Starting 10 s before the
        // end, the check allows 1 s of slack, so with 1,800,000 the position must be at least
        // 1,789,000.
        assertTrue(describe(player, recalled), player.isLive() && exoPlayer(player).getCurrentPosition() - recalled.getPrePadding() >= length - 11000);

        // Played to within half a second of the show's end; then the program runs on without its clock moving.
        LoggedInStart.runUntil(() -> "1002 played to its end: " + describe(player, fragment.watchManager.getPlayable()),
                () -> fragment.watchManager.getPlayable() != recalled || exoPlayer(player) == null
                        || exoPlayer(player).getCurrentPosition() - recalled.getPrePadding() >= length - 500);
        // null is excluded so that an empty moment between playables does not count as having
        // moved on.
        LoggedInStart.idleUntil("moved on from 1002", () -> fragment.watchManager.getPlayable() != recalled
                && fragment.watchManager.getPlayable() != null);
        Playable next = fragment.watchManager.getPlayable();
        assertTrue(describe(player, next), next instanceof RecallPlayable);
        // The next playable must be the show with id 1003.
        assertEquals(1003, ((RecallPlayable) next).getProgramInfo().getId());
        LoggedInStart.runUntil(() -> "1003 playing: " + describe(player, next), player::isPlaying);

        // Stops playback and settles, so that no playback keeps running after the test.
        fragment.watchManager.stopPlayback();
        LoggedInStart.settle();
    }
}
