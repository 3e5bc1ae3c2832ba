/*
 * Before each test, the login runs, a listener is attached to the app's ExoVideoPlayer, and the
 * channels and favourites are loaded. The listener writes every player event to states, and at
 * each buffering start it also writes the current media URI with whether it will play when ready
 * to prepared. assertPlays polls prepared with idleUntil until the expected stream URI shows up.
 * Each test starts playback its own way (channel list click, deep link, startWatchIntent,
 * onRecordingSelected) and then waits for that stream. The listener is attached in @Before, ahead
 * of any playback, so the first preparation is not missed.
 */
package com.lanvonex.mobile.fragments;

import static com.lanvonex.core.service.retrofit.ZapiClientTest.get;
import static com.lanvonex.mobile.LoggedInStart.exoPlayer;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;

import app.di.providers.AppComponent;
import app.player.api.PlayerListener;
import app.player.host.ExoVideoPlayer;

import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.lanvonex.core.component.channel.ChannelProviderWrapper;
import com.lanvonex.core.component.channel.FavoritesUpdateUseCase;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.AvodVideo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.VodMovie;
import com.lanvonex.core.model.VodStatus;
import com.lanvonex.core.model.VodTrailerInfo;
import com.lanvonex.core.model.watchintent.AvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.TrailerTvodWatchIntentParams;
import com.lanvonex.core.model.watchintent.VodMovieWatchIntentParams;
import com.lanvonex.core.model.watchintent.VodTrailerWatchIntentParams;
import com.lanvonex.core.service.response.TeaserCollectionResponse;
import com.lanvonex.core.model.watchintent.RecallWatchIntentParams;
import com.lanvonex.core.model.watchintent.TimeshiftWatchIntentParams;
import com.lanvonex.core.player.types.LiveStreamPlayable;
import com.lanvonex.core.player.types.TimeshiftStream;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Local playback from the program's start: a watch request from the channel list, a deep link or a screen's host
 * call reaches the player fragment, the stand-in server's watch answer becomes a playable and ExoVideoPlayer
 * prepares ExoPlayer with the stream URL of that answer.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class MobilePlayerFragmentTest extends ServerTest {

    /**
     * Every call looks up the app component again from the Robolectric application.
     */
    private static AppComponent graph() {
        return ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /**
     * Logged in, with the channel list as the ChannelsUpdateWorker writes it after login (its two use cases, built
     * as ChannelWorkerInjector builds them).
     */
    @Before
    public void logInWithChannels() throws InterruptedException {
        LoggedInStart.logIn();
        // The listener goes on before channels load and before any activity starts, so no
        // buffering event is missed.
        listenToThePlayer();
        LoggedInStart.loadChannels();
        Context context = RuntimeEnvironment.getApplication();
        AppComponent g = graph();
        FavoritesUpdateUseCase favorites = new FavoritesUpdateUseCase(g.getServiceFactory(),
                new ChannelProviderWrapper(context), g.getBroadcastManager());
        // runBlocking calls the suspending execute from Java and blocks until the favourites are
        // written, so they exist before a test starts the activity.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, cont) -> favorites.execute(cont));
    }

    /**
     * Polls with a wall-clock limit of 30 seconds. Each round runs the main looper's queued tasks,
     * sleeps 20 ms so background threads can move on, and then advances the looper clock 20 ms so
     * delayed tasks fire. A condition that is already true returns before any idling.
     */
    static void idleUntil(String what, BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (!done.getAsBoolean()) {
            // The check runs before idling, so a timeout fails with the description, which callers
            // build from the lists collected so far.
            assertTrue("timed out: " + what, System.currentTimeMillis() < end);
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
        }
    }

    /**
     * Returns null until the player fragment has been added under the "player" tag.
     */
    static MobilePlayerFragment player(MobileActivity activity) {
        return (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
    }

    /**
     * What the local player prepared, as its state listeners hear it: at each buffering start, the URI of the media
     * item ExoPlayer was given and whether it plays when ready.
     */
    private final List<String> prepared = new CopyOnWriteArrayList<>();
    /**
     * states holds every callback in the order it arrives, with state changes written as "state"
     * followed by the number. Both lists are copy-on-write, so reading them while callbacks add to
     * them never throws.
     */
    private final List<String> states = new CopyOnWriteArrayList<>();

    private void listenToThePlayer() {
        // The cast assumes the configured player is an ExoVideoPlayer. The same instance is cast
        // again in the tests to check isPlaying.
        ExoVideoPlayer player = (ExoVideoPlayer) graph().getPlayerConfig();
        player.addListener(new PlayerListener() {
            @Override
            public void onBuffering() {
                states.add("buffering");
                // Before the underlying ExoPlayer or its media item exists, only "buffering" goes
                // into states and nothing goes into prepared.
                SimpleExoPlayer exo = exoPlayer(player);
                MediaItem item = exo == null ? null : exo.getCurrentMediaItem();
                if (item != null) {
                    prepared.add(item.playbackProperties.uri + (exo.getPlayWhenReady() ? " playing" : " paused"));
                }
            }

            @Override
            public void onStopped() {
                states.add("stopped");
            }

            @Override
            public void onStarted() {
                states.add("started");
            }

            @Override
            public void onStateChanged(int state) {
                states.add("state" + state);
            }

            @Override
            public void onCompleted() {
                states.add("completed");
            }

            @Override
            public void onSeek() {
                states.add("seek");
            }

            @Override
            public void onError() {
                states.add("error");
            }
        });
    }

    /** Waits until the local player prepared the stand-in server's stream of that name, to play when ready. */
    void assertPlays(MobileActivity activity, String stream) throws InterruptedException {
        // The URI is built the way onBuffering writes it: with the base URL property and stream
        // "news1" it is the base plus "/streams/news1.mpd playing". A preparation that waits
        // paused does not match.
        String uri = System.getProperty("zapi.base.url") + "/streams/" + stream + ".mpd playing";
        idleUntil("stream " + stream + ", have " + prepared, () -> prepared.contains(uri));
        // The top container must also be visible, so playback that starts without showing the
        // player fails.
        assertTrue(activity.findViewById(R.id.main_container_top).isShown());
    }

    @Test
    public void aChannelClickedInTheChannelListPlaysLocally() throws InterruptedException {
        MobileActivity activity = LoggedInStart.start(null);
        Fragment screen = LoggedInStart.open(activity, DrawerItem.CHANNELS);
        ExpandableListView list = screen.getView().findViewById(R.id.channel_list);
        // The flat count includes group headers, so more than one entry means at least one
        // expanded row or a second group is listed.
        idleUntil("channels listed", () -> list.getCount() > 1);
        list.expandGroup(0);
        // After group 0 is expanded, its first child's flat position comes right after the header.
        // getChildAt uses that position as the view index, which holds while the list is scrolled
        // to the top.
        int position = list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(0, 0));
        assertTrue(list.performItemClick(list.getChildAt(position), position, list.getItemIdAtPosition(position)));

        assertPlays(activity, "news1");
        assertTrue(player(activity).watchManager.getPlayable() instanceof LiveStreamPlayable);
        assertEquals("news1", player(activity).watchManager.getPlayable().getChannelId());
    }

    @Test
    public void theLiveDeepLinkPlaysItsChannelOnceThePlayerHasStarted() throws InterruptedException {
        MobileActivity activity = LoggedInStart.start("live/sport1");
        assertPlays(activity, "sport1");
        // indexOf finds each first occurrence, and a missing "started" gives -1. The wait
        // therefore ends only when the first "started" comes after the first "buffering".
        idleUntil("started after buffering, have " + states, () -> states.indexOf("started") > states.indexOf("buffering"));
        assertTrue(((ExoVideoPlayer) graph().getPlayerConfig()).isPlaying());
    }

    @Test
    public void recallAndRecordingFromTheHostPlayTheirStreams() throws InterruptedException {
        MobileActivity activity = LoggedInStart.start(null);
        // The EPG cache lookup for show 1001 on news1 runs on the io scheduler and blocks until
        // the show is returned.
        ProgramInfo show = graph().getEpgCache().findShow(1001, "news1", true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
        activity.startWatchIntent(new RecallWatchIntentParams(show, null, -1, true));
        // The recall stream's name joins the channel and the show id.
        assertPlays(activity, "selective_recall-news1-1001");
        idleUntil("recall playing, have " + states, () -> states.contains("started"));

        RecordingInfo recording = null;
        // Among the fetched recordings, the one with id 9001 is kept, and assertNotNull fails if
        // none has that id.
        for (RecordingInfo r : LoggedInStart.zapi().fetchRecordings().blockingGet()) {
            if (r.getId() == 9001) {
                recording = r;
            }
        }
        assertNotNull(recording);
        activity.onRecordingSelected(recording, null);
        assertPlays(activity, "recording-9001");
    }

    @Test
    public void timeshiftRegisteredOnLiveThenWatchedFromTheHost() throws InterruptedException {
        MobileActivity activity = LoggedInStart.start("live/news1");
        assertPlays(activity, "news1");
        MobilePlayerFragment player = player(activity);
        // The player's timeshift edge: the live stream is registered for timeshift and becomes a timeshift stream.
        player.showTimeshiftEdge();
        idleUntil("timeshift registered", () -> player.watchManager.getPlayable() instanceof TimeshiftStream);
        // The registration time in epoch seconds is taken only after the stream has become a
        // TimeshiftStream, and it is passed as the timeshift's time.
        int registeredAt = (int) (System.currentTimeMillis() / 1000);

        // prepared is cleared so the assertPlays below needs a new preparation of news1 and cannot
        // reuse the live one from before.
        prepared.clear();
        activity.startWatchIntent(new TimeshiftWatchIntentParams("news1", null, 0L, registeredAt, true));
        assertPlays(activity, "news1");
        assertTrue(player.watchManager.getPlayable() instanceof TimeshiftStream);
    }

    @Test
    public void trailersFreeVideoAndAnOrderedMovieFromTheHostPlayTheirStreams() throws InterruptedException {
        MobileActivity activity = LoggedInStart.start(null);
        // get turns the callback-based fetch into a blocking result. The teasers come from the
        // first 10 of tc-films.
        TeaserCollectionResponse films = get(cb -> LoggedInStart.zapi().fetchTeaserCollection("tc-films", 0, 10, cb));
        VodMovie movie = null;
        // If several teasers hold a VodMovie, the last one is used.
        for (Teaser t : films.getTeasers()) {
            if (t.getTeasable() instanceof VodMovie) {
                movie = (VodMovie) t.getTeasable();
            }
        }
        assertNotNull(movie);
        activity.startWatchIntent(new VodTrailerWatchIntentParams(new VodTrailerInfo.Factory().crateFromVodMovie(movie), null, 0));
        assertPlays(activity, "trailer-vm-1");

        TvodFilm film = get(cb -> LoggedInStart.zapi().fetchFilm(701, cb));
        activity.startWatchIntent(new TrailerTvodWatchIntentParams("demo", film, null, 0));
        assertPlays(activity, "trailer-trailer-701");

        AvodVideo video = get(cb -> LoggedInStart.zapi().fetchAvodVideo("avod-1", cb));
        activity.startWatchIntent(new AvodWatchIntentParams(video, null, -1, true));
        assertPlays(activity, "avod-avod-1");

        // The movie streams once the server holds an order for it (placed as the order dialog places it).
        com.lanvonex.mobile.ProgramStart.server().grantNextPurchase(); // paid
        // blockingGet waits until the order is placed before the statuses are fetched, so they
        // include the new order.
        graph().getVodHub().placeOrder("Vod::Movie", "vm-1", "term-vm-1-hd").blockingGet();
        VodStatus status = null;
        // fetchVodStatuses(true) is read once through blockingFirst on the io scheduler, and
        // vm-1's status is picked out because the movie's watch intent needs it.
        for (VodStatus s : graph().getVodCatalog().fetchVodStatuses(true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst()) {
            if ("vm-1".equals(s.getTeasableId())) {
                status = s;
            }
        }
        assertNotNull(status);
        activity.startWatchIntent(new VodMovieWatchIntentParams(movie, status, null, null, -1));
        assertPlays(activity, "vod-vm-1");
    }
}
