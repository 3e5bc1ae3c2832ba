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

import androidx.fragment.app.Fragment;
import androidx.mediarouter.media.MediaRouter;
import androidx.recyclerview.widget.RecyclerView;

import app.base.ViewIds;

import app.di.providers.AppComponent;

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

import stubs.cast.CastReceiverStandIn;
import stubs.settopbox.SetTopBoxStandIn;

/**
 * The cast mini bar at the bottom of the main screen: hidden while nothing is cast; casting a channel (as
 * ChromecastCastingTest does) shows the channel's current programme there, its pause button pauses the receiver
 * and its close button stops the cast.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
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

    /**
     * A channel playing on the set-top box shows in the mini bar too; the full cast dialog its header opens shows
     * the programme with its controls, whose pause and rewind reach the box as pause and seek.
     */
    @Test
    public void theBoxPlayingShowsInTheMiniBarWhoseFullDialogPausesAndRewindsIt() throws Exception {
        SetTopBoxStandIn box = CastingStart.startBox("stb-bar", "Bar");
        try {
            LoggedInStart.logIn();
            MobileActivity activity = LoggedInStart.start(null);
            AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
            CastingStart.selectBox(graph, "stb-bar");
            graph.getAccountStore().play(live(graph, "news1"), true, -1L, null);
            CastControllerView bar = activity.findViewById(R.id.fragment_vp_cast_control);
            TextView title = bar.findViewById(R.id.playerControlsTitle);
            for (int i = 0; i < 3 && bar.getVisibility() != View.VISIBLE; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5)); // the box's status poll
                LoggedInStart.settle();
            }
            await(() -> bar.getVisibility() == View.VISIBLE && "Midday News".contentEquals(title.getText()));

            bar.findViewById(ViewIds.castHeader).performClick();
            View[] item = new View[1];
            LoggedInStart.runUntil("the full cast dialog shows the programme", () -> (item[0] = dialogItem(activity)) != null
                    && LoggedInStart.texts(item[0]).contains("Midday News"));
            View pause = item[0].findViewById(R.id.playerControlsButtonPlayPause);
            assertTrue(pause.isShown());
            pause.performClick();
            await(() -> box.calls().contains("pause") && "PAUSED".equals(box.playerState()));
            item[0].findViewById(R.id.playerControlsButtonRewind).performClick();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the box's seeks are sent after a second
            await(() -> box.calls().contains("seek"));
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
