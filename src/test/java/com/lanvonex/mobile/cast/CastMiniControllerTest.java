package com.lanvonex.mobile.cast;

import static com.lanvonex.mobile.cast.CastingStart.await;
import static com.lanvonex.mobile.cast.CastingStart.freshMediaRouter;
import static com.lanvonex.mobile.cast.CastingStart.live;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewIds;

import app.di.providers.AppComponent;
import app.player.host.ExoVideoPlayer;

import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.views.cast.CastControllerDialog;
import com.lanvonex.mobile.views.castcontroller.CastControllerView;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import stubs.cast.CastReceiverStandIn;
import stubs.settopbox.SetTopBoxStandIn;

/**
 * The cast mini bar at the bottom of the main screen: hidden while nothing is cast; casting a channel (as
 * ChromecastCastingTest does) shows the channel's current programme there, its pause button pauses the receiver
 * and its close button stops the cast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
// A sandbox of its own (Robolectric keys its sandboxes by graphics mode too): in the one the player tests share, the
// app's static state that their applications leave made the box's mini bar and full dialog miss their updates at times.
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CastMiniControllerTest extends ServerTest {

    @Test
    public void castingAChannelShowsItInTheMiniBarWhosePauseAndCloseReachTheReceiver() throws Exception {
        freshMediaRouter();
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        CastControllerView bar = activity.findViewById(R.id.fragment_vp_cast_control);
        assertEquals(View.GONE, bar.getVisibility());

        // The user opens the cast dialog and picks the Chromecast, then casts a channel.
        EasyCastManager.EasyCastListener dialog = new EasyCastManager.EasyCastListener() {
            @Override public void onRoutesAdded(List<MediaRouter.RouteInfo> routes) { }
            @Override public void onRoutesRemoved(List<MediaRouter.RouteInfo> routes) { }
        };
        graph.getCastSession().addListener(dialog);
        CastReceiverStandIn receiver = CastReceiverStandIn.get(RuntimeEnvironment.getApplication());
        receiver.connect();
        try {
            graph.getAccountStore().play(live(graph, "news1"), true, -1L, null);
            TextView title = bar.findViewById(R.id.playerControlsTitle);
            // "Midday News" is news1's programme now in the stand-in server's guide.
            await(() -> bar.getVisibility() == View.VISIBLE && "Midday News".contentEquals(title.getText()));
            assertEquals("news1", bar.getPlayerControlStreamInfoViewState().getCid());

            bar.findViewById(R.id.castPauseButton).performClick();
            await(() -> receiver.playerState() == CastReceiverStandIn.PAUSED
                    && bar.getPlayerControlButtonViewState().getPaused());

            bar.findViewById(R.id.playerControlsButtonClose).performClick();
            await(() -> receiver.playerState() == CastReceiverStandIn.IDLE && bar.getVisibility() == View.GONE);
        } finally {
            graph.getCastSession().removeListener(dialog);
            receiver.disconnect();
        }
    }

    /** Another channel cast to the set-top box: the mini bar shows the new channel's programme. */
    @Test
    public void castingAnotherChannelToTheBoxShowsItsProgrammeInTheMiniBar() throws Exception {
        SetTopBoxStandIn box = CastingStart.startBox("stb-next", "Next");
        try {
            CastControllerView bar = moveNewsToBox("stb-next");
            AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
            graph.getAccountStore().play(live(graph, "sport1"), true, -1L, null);
            await(() -> "sport1".equals(box.channel()));
            TextView title = bar.findViewById(R.id.playerControlsTitle);
            for (int i = 0; i < 3 && !"Football Live".contentEquals(title.getText()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the box's status poll
                LoggedInStart.settle();
            }
            assertEquals("Football Live", title.getText().toString());
        } finally {
            CastingStart.stopBox(box);
        }
    }

    /** Paused from the mini bar, played from the player: the bar shows the box playing, so its first tap pauses. */
    @Test
    public void playFromThePlayerShowsTheBoxPlayingInTheMiniBarWhoseTapPauses() throws Exception {
        SetTopBoxStandIn box = CastingStart.startBox("stb-play", "Play");
        try {
            CastControllerView bar = moveNewsToBox("stb-play");
            assertTrue(bar.findViewById(R.id.castPauseButton).isShown());
            bar.findViewById(R.id.castPauseButton).performClick();
            await(() -> "PAUSED".equals(box.playerState()));
            ((MobileActivity) bar.getContext()).findViewById(R.id.playerControlsButtonPlayPause).performClick();
            await(() -> "PLAYING".equals(box.playerState()));
            LoggedInStart.settle();
            bar.findViewById(R.id.castPauseButton).performClick();
            await(() -> "PAUSED".equals(box.playerState()));
        } finally {
            CastingStart.stopBox(box);
        }
    }

    /** The cast to the set-top box stopped (as the cast dialog's stop does): the mini bar goes. */
    @Test
    public void stoppingTheBoxCastHidesTheMiniBar() throws Exception {
        SetTopBoxStandIn box = CastingStart.startBox("stb-stop", "Stop");
        try {
            CastControllerView bar = moveNewsToBox("stb-stop");
            ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getCastStateManager().stopCasting();
            LoggedInStart.settle();
            assertEquals(View.GONE, bar.getVisibility());
        } finally {
            CastingStart.stopBox(box);
        }
    }

    /** news1 plays on the phone, then the user picks the box: news1 moves there; returns the mini bar showing it. */
    private static CastControllerView moveNewsToBox(String boxId) throws Exception {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        live(graph, "news1"); // the channel list and guide, as the update workers store them
        activity.startWatchIntent(new LiveWatchIntentParams("news1"));
        LoggedInStart.runUntil("news1 playing on the phone", ((ExoVideoPlayer) graph.getPlayerConfig())::isPlaying);
        CastingStart.selectBox(graph, boxId);
        return barShowingMiddayNews(activity);
    }

    /** The mini bar once it shows news1's Midday News, which may come with the box's next status poll. */
    private static CastControllerView barShowingMiddayNews(MobileActivity activity) throws InterruptedException {
        CastControllerView bar = activity.findViewById(R.id.fragment_vp_cast_control);
        TextView title = bar.findViewById(R.id.playerControlsTitle);
        long end = System.currentTimeMillis() + 30_000;
        while (!(bar.getVisibility() == View.VISIBLE && "Midday News".contentEquals(title.getText()))) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the box's status poll
            LoggedInStart.settle();
        }
        return bar;
    }

    /**
     * A channel moved to the set-top box shows in the mini bar; the full cast dialog a finger tap on its header opens
     * shows the receiver's name and the programme, with play/pause and rewind on the screen, whose finger taps pause
     * the box and step it back.
     */
    @Test
    public void theBoxPlayingShowsInTheMiniBarWhoseFullDialogPausesAndRewindsIt() throws Exception {
        SetTopBoxStandIn box = CastingStart.startBox("stb-bar", "Bar");
        try {
            CastControllerView bar = moveNewsToBox("stb-bar");
            MobileActivity activity = (MobileActivity) bar.getContext();
            String receiver = activity.getString(R.string.easycast_set_top_box_name, activity.getString(R.string.app_name));

            // The drawer that opened at the first start is closed, as the user would; then a finger on the bar's
            // header, at its channel logo (the bar's lower part lies below the 470 px screen).
            ((DrawerLayout) activity.findViewById(R.id.main_layout_drawer)).closeDrawer(GravityCompat.START, false);
            LoggedInStart.fingerTap(bar.findViewById(ViewIds.castHeader).findViewById(R.id.playerControlsChannelIcon));
            View[] item = new View[1];
            LoggedInStart.runUntil("the full cast dialog shows the receiver and the programme",
                    () -> (item[0] = dialogItem(activity)) != null && LoggedInStart.texts(item[0]).contains("Midday News")
                            && receiver.contentEquals(((TextView) item[0].findViewById(R.id.castReceiverName)).getText()));
            View pause = item[0].findViewById(R.id.playerControlsButtonPlayPause);
            View rewind = item[0].findViewById(R.id.playerControlsButtonRewind);
            for (View view : new View[] {item[0].findViewById(R.id.castReceiverName), pause, rewind}) {
                int[] at = new int[2];
                view.getLocationOnScreen(at);
                assertTrue(view + " on the screen", view.isShown() && at[0] >= 0 && at[1] >= 0
                        && at[0] + view.getWidth() <= view.getResources().getDisplayMetrics().widthPixels
                        && at[1] + view.getHeight() <= view.getResources().getDisplayMetrics().heightPixels);
            }
            LoggedInStart.fingerTap(pause);
            await(() -> "PAUSED".equals(box.playerState()));
            long paused = box.position();
            LoggedInStart.fingerTap(rewind);
            // the box's seeks are sent after a second
            LoggedInStart.runUntil(() -> "the box stepped back from " + paused + " s: at " + box.position() + " s",
                    () -> box.position() < paused);
        } finally {
            CastingStart.stopBox(box);
        }
    }

    /** The page the open full cast dialog shows, or null. */
    private static View dialogItem(MobileActivity activity) {
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof CastControllerDialog && ((CastControllerDialog) f).getDialog() != null) {
                return ((RecyclerView) ((CastControllerDialog) f).getDialog().findViewById(ViewIds.castControllerDialogRecycler)).getChildAt(0);
            }
        }
        return null;
    }
}
