package com.lanvonex.mobile.cast;

import static com.lanvonex.mobile.cast.CastingStart.await;
import static com.lanvonex.mobile.cast.CastingStart.freshMediaRouter;
import static com.lanvonex.mobile.cast.CastingStart.live;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;


import app.di.providers.AppComponent;
import app.player.api.PlayerListener;

import com.google.android.gms.cast.MediaInfo;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.core.model.watchintent.RecallWatchIntentParams;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.settopbox.RemotePlaybackController;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;


import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import stubs.cast.CastReceiverStandIn;

/**
 * Casting to a Chromecast-type receiver from the program's start: a Cast session starts on the receiver stand-in (as
 * the framework starts one when the user picks the device), then the app graph's remote playback casts a live channel
 * through CastHelper; stop and the receiver's end/error reports come back through CastHelper's callbacks.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class ChromecastCastingTest extends ServerTest {

    private AppComponent graph;
    private MobileActivity activity;
    private CastReceiverStandIn receiver;
    private final List<String> heard = new ArrayList<>();

    private final PlayerListener listener = new PlayerListener() {
        @Override public void onStopped() { heard.add("stopped"); }
        @Override public void onStarted() { heard.add("started"); }
        @Override public void onStateChanged(int state) { }
        @Override public void onCompleted() { heard.add("completed"); }
        @Override public void onSeek() { }
        @Override public void onError() { heard.add("error"); }
        @Override public void onPaused() { heard.add("paused"); }
    };

    private final EasyCastManager.EasyCastListener dialog = new EasyCastManager.EasyCastListener() {
        @Override
        public void onRoutesAdded(List<androidx.mediarouter.media.MediaRouter.RouteInfo> routes) {
        }

        @Override
        public void onRoutesRemoved(List<androidx.mediarouter.media.MediaRouter.RouteInfo> routes) {
        }
    };

    @Before
    public void setUp() throws Exception {
        freshMediaRouter();
        LoggedInStart.logIn();
        activity = LoggedInStart.start(null);
        graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        // The user opens the cast dialog (it listens to the routes) and picks the Chromecast: a Cast session starts.
        graph.getCastSession().addListener(dialog);
        receiver = CastReceiverStandIn.get(RuntimeEnvironment.getApplication());
        receiver.connect();
        graph.getCastHelper().addListener(listener);
    }

    @After
    public void tearDown() {
        if (graph != null) graph.getCastHelper().removeListener(listener);
        if (graph != null) graph.getCastSession().removeListener(dialog);
        if (receiver != null) receiver.disconnect();
    }

    private RemotePlaybackController castNews() throws Exception {
        RemotePlaybackController remote = graph.getAccountStore();
        assertTrue(remote.isRemoteConnected());
        remote.play(live(graph, "news1"), true, -1L, null);
        await(() -> receiver.loadedMedia() != null);
        return remote;
    }

    @Test
    public void castingAChannelLoadsItOnTheReceiverAndStopShowsItsIdleScreen() throws Exception {
        RemotePlaybackController remote = castNews();
        MediaInfo media = receiver.loadedMedia();
        assertEquals("news1", channelOnReceiver());
        assertEquals(MediaInfo.STREAM_TYPE_LIVE, media.getStreamType());
        assertTrue(media.getContentId(), media.getContentId().endsWith("/streams/news1.mpd"));
        assertEquals("application/dash+xml", media.getContentType()); // the type of the stream the cast asked for
        assertEquals(CastReceiverStandIn.PLAYING, receiver.playerState());
        await(() -> heard.contains("started"));

        remote.release();
        await(() -> receiver.playerState() == CastReceiverStandIn.IDLE);
        assertTrue(heard.contains("stopped"));
        assertTrue(receiver.messages().toString(), receiver.messages().contains("{\"type\":\"idle_screen\",\"display\":true}"));
    }

    @Test
    public void switchingChannelWhileCastingLoadsTheNewOneWithoutReportingAnEnd() throws Exception {
        RemotePlaybackController remote = castNews();
        await(() -> heard.contains("started"));
        remote.play(live(graph, "sport1"), true, -1L, null);
        await(() -> channelOnReceiver().equals("sport1"));
        await(() -> receiver.playerState() == CastReceiverStandIn.PLAYING);
        LoggedInStart.settle();
        assertFalse(heard.toString(), heard.contains("completed"));
        assertEquals("sport1", graph.getCastHelper().getCurrentStreamInfo().getChannelId());
    }

    /**
     * A channel the player casts (picked while the Chromecast is connected): the player's controls drive the
     * receiver: their pause pauses it and their play then resumes what it holds.
     */
    @Test
    public void theControlsPauseAndPlayTheCastChannelOnTheReceiver() throws Exception {
        live(graph, "news1"); // the channel list and guide, as the update workers store them
        activity.startWatchIntent(new LiveWatchIntentParams("news1"));
        await(() -> receiver.playerState() == CastReceiverStandIn.PLAYING);
        assertTrue(activity.findViewById(R.id.playerControlsButtonPlayPause).performClick());
        await(() -> receiver.playerState() == CastReceiverStandIn.PAUSED);
        LoggedInStart.settle();
        MediaInfo paused = receiver.loadedMedia();
        assertTrue(activity.findViewById(R.id.playerControlsButtonPlayPause).performClick());
        await(() -> receiver.playerState() == CastReceiverStandIn.PLAYING);
        LoggedInStart.settle();
        assertSame(paused, receiver.loadedMedia());
    }

    /**
     * news1's "Weather Today" (1002), over already, recalled from its start while the Chromecast is connected: the
     * receiver gets the watch answer's padding (60 s before, 300 s after) in seconds, as the show's start and end.
     */
    @Test
    public void aRecallCastTellsTheReceiverItsPaddingInSeconds() throws Exception {
        live(graph, "news1"); // the channel list and guide, as the update workers store them
        ProgramInfo show = graph.getEpgCache().findShow(1002, "news1", true).subscribeOn(Schedulers.io()).blockingGet();
        activity.startWatchIntent(new RecallWatchIntentParams(show, null, -1, true));
        await(() -> receiver.loadedMedia() != null);
        org.json.JSONObject stream = receiver.loadedMedia().getCustomData().getJSONObject("stream");
        assertEquals("recall", stream.getString("mode"));
        assertEquals(show.getStartInMillis() / 1000, stream.getLong("start"));
        assertEquals(60, stream.getLong("startPadding"));
        assertEquals(300, stream.getLong("endPadding"));
    }

    private String channelOnReceiver() {
        try {
            return receiver.loadedMedia().getCustomData().getJSONObject("channel").getString("id");
        } catch (org.json.JSONException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void aReceiverRefusingAutoplayIsReportedPausedAndOtherNamespacesAreIgnored() throws Exception {
        castNews();
        String refused = "{\"type\":\"error_occurred\",\"errorType\":\"autoplay_forbidden\"}";
        receiver.receiverMessage("urn:x-cast:com.example.other", refused);
        LoggedInStart.settle();
        assertFalse(heard.contains("paused"));
        receiver.receiverMessage("urn:x-cast:com.lanvonex.cast.media", refused);
        assertTrue(heard.toString(), heard.contains("paused"));
        // error_occurred also ends the pending load and re-allows autoplay.
        assertTrue(graph.getCastHelper().getPosition());
    }

    @Test
    public void aReceiverErrorIsReportedAsAnErrorAndTheEndOfTheStreamAsCompleted() throws Exception {
        castNews();
        receiver.fail();
        await(() -> heard.contains("error"));
        assertFalse(heard.contains("completed"));

        // The same channel again: the player forgot it with the error, so it is cast anew.
        heard.clear();
        graph.getCastHelper().load(live(graph, "news1"), true, true);
        await(() -> receiver.playerState() == CastReceiverStandIn.PLAYING);
        receiver.finish();
        await(() -> heard.contains("completed"));
        assertFalse(heard.contains("error"));
    }
}
