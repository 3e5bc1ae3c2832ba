package com.lanvonex.mobile.cast;

import static com.lanvonex.mobile.cast.CastingStart.await;
import static com.lanvonex.mobile.cast.CastingStart.freshMediaRouter;
import static com.lanvonex.mobile.cast.CastingStart.live;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.TextView;

import androidx.mediarouter.media.MediaRouter;

import app.di.providers.AppComponent;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.views.castcontroller.CastControllerView;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.cast.CastReceiverStandIn;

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
}
