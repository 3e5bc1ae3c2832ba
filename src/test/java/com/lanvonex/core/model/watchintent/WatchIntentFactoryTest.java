/*
 * Logs in, loads the server's channel list into the channel provider, then opens a TifService
 * session and reads its WatchIntentFactory by reflection. The create helper turns screen params
 * into a WatchIntent and fails unless the result is WatchIntentCreated. The watch helper runs that
 * intent through the graph's WatchManager and checks the playable's class and stream URL. The
 * tests cover live, timeshift, recall, recording, TVOD and VOD playback, and also the cases
 * refused with a ValidationError or an HTTP 403.
 */
package com.lanvonex.core.model.watchintent;

import static com.lanvonex.core.service.retrofit.ZapiClientTest.await;
import static com.lanvonex.core.service.retrofit.ZapiClientTest.get;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;

import app.calletra.TvSession;
import app.di.providers.AppComponent;
import app.player.host.Playable;
import app.util2.ChannelSync;

import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.model.Teaser;
import com.lanvonex.core.model.TvodFilm;
import com.lanvonex.core.model.TvodFilmRental;
import com.lanvonex.core.model.VodMovie;
import com.lanvonex.core.model.VodStatus;
import com.lanvonex.core.model.VodTrailerInfo;
import com.lanvonex.core.player.types.LiveStreamPlayable;
import com.lanvonex.core.player.types.RecallPlayable;
import com.lanvonex.core.player.types.RecordingPlayable;
import com.lanvonex.core.player.types.TimeshiftStream;
import com.lanvonex.core.player.types.TvodRentalStream;
import com.lanvonex.core.player.types.TvodTrailerStream;
import com.lanvonex.core.player.types.VodMovieStream;
import com.lanvonex.core.player.types.VodTrailerStream;
import com.lanvonex.core.service.TifService;
import com.lanvonex.core.service.response.ChannelsResponseV2;
import com.lanvonex.core.service.response.TeaserCollectionResponse;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.core.service.retrofit.ZapiClient;
import com.lanvonex.core.service.retrofit.ZapiException;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.ServerTest;

import java.lang.reflect.Field;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * Watch requests of every content type: the WatchIntentFactory the app graph builds for a TV-input session
 * (TifService.onCreateSession) turns the params the screens hand over into intents, and the graph's WatchManager
 * runs them against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class WatchIntentFactoryTest extends ServerTest {

    /**
     * Graph objects set in setUp, which runs after the login so they belong to the logged-in
     * session.
     */
    private AppComponent graph;
    private ZapiClient client;
    private WatchManager watchManager;
    private WatchIntentFactory factory;

    @Before
    public void setUp() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoggedInStart.logIn();
        graph = ((MobileApp) context).getAppComponent();
        client = graph.getApiProvider();
        watchManager = graph.getApiService();
        // The channel list as ChannelsUpdateUseCase writes it into the channel provider.
        String hash = graph.getChannelRepository().getSession().getPowerGuideHash();
        // runBlocking lets the suspending getChannels be called from Java; the session's power
        // guide hash goes in as its first argument.
        ChannelsResponseV2 channels = BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> graph.getServiceFactory().getChannels(hash, "False", cont));
        ChannelSync.syncChannels(context, channels.getChannelGroupList());

        // MediaRouter may only be created on the main thread; in the running app the cast UI touches it there
        // first, before any watch intent is built on the io threads.
        graph.getBillingClient().isActive();

        // create() runs the service's onCreate before a session is asked for.
        TifService service = Robolectric.buildService(TifService.class).create().get();
        TvSession session = (TvSession) service.onCreateSession("lanvonex");
        // The factory is a private field of TvSession, so renaming the field makes this throw
        // NoSuchFieldException.
        Field field = TvSession.class.getDeclaredField("watchIntentFactory");
        field.setAccessible(true);
        factory = (WatchIntentFactory) field.get(session);
    }

    private WatchIntent create(WatchIntentParams params) {
        WatchIntentResult result = factory.createWatchIntent(params, false).blockingGet();
        // The failure message shows the actual result, for example a ValidationError, when no
        // intent was created.
        assertTrue(String.valueOf(result), result instanceof WatchIntentCreated);
        return ((WatchIntentCreated) result).getWatchIntent();
    }

    private Playable watch(WatchIntentParams params, Class<?> type, String stream) {
        Playable playable = watchManager.watch(create(params)).blockingGet();
        assertTrue(String.valueOf(playable), type.isInstance(playable));
        // Stream names match by suffix. For example, "news1" requires a URL ending in
        // "/streams/news1.mpd".
        assertTrue(playable.getStreamInfo().getUrl(), playable.getStreamInfo().getUrl().endsWith("/streams/" + stream + ".mpd"));
        return playable;
    }

    @Test
    public void liveThenTimeshiftRebuiltFromThePlayableAndAnUnknownChannelIsRefused() {
        // Tracked as the TV input session tracks it (WatchManager reports the watch to AnalyticsTracker).
        Playable live = watch(new LiveWatchIntentParams("news1", com.lanvonex.core.util.Tracking.Screen.tvInputFramework),
                LiveStreamPlayable.class, "news1");
        // After a watch the manager holds the returned playable as its current one.
        assertEquals(live, watchManager.getPlayable());

        AtomicReference<Object> ready = new AtomicReference<>();
        watchManager.startTimeshift(new WatchManager.TimeshiftListener() {
            @Override
            public void onTimeshiftReady(com.lanvonex.core.component.timeshift.TimeshiftSettings settings) {
                ready.set(settings);
            }

            @Override
            public void onTimeshiftError() {
                ready.set("error");
            }
        });
        // Waits until either listener callback has stored something: the settings, or the string
        // "error".
        await(() -> ready.get() != null);
        // Success is judged by the current playable now being a TimeshiftStream, not by which
        // callback fired.
        assertTrue(String.valueOf(ready.get()), watchManager.getPlayable() instanceof TimeshiftStream);

        // As after a cast switch: the current playable's own params give the next intent.
        WatchIntent rebuilt = factory.createFromPlayable(watchManager.getPlayable(), false).blockingGet();
        assertTrue(rebuilt instanceof TimeshiftWatchIntent);
        assertTrue(watchManager.watch(rebuilt).blockingGet() instanceof TimeshiftStream);

        WatchIntentResult unknown = factory.createWatchIntent(new LiveWatchIntentParams("no-such-channel"), false)
                .blockingGet();
        // The refusal is compared by value against a ValidationError wrapping
        // ChannelUnavailableError.
        assertEquals(new ValidationError(ChannelUnavailableError.INSTANCE), unknown);
    }

    @Test
    public void timeshiftOnAChannelWithoutItStopsTheLiveStream() {
        // movies1 is the channel without timeshift, so only the error callback is expected.
        Playable live = watch(new LiveWatchIntentParams("movies1"), LiveStreamPlayable.class, "movies1");
        AtomicReference<Object> result = new AtomicReference<>();
        watchManager.startTimeshift(new WatchManager.TimeshiftListener() {
            @Override
            public void onTimeshiftReady(com.lanvonex.core.component.timeshift.TimeshiftSettings settings) {
                result.set(settings);
            }

            @Override
            public void onTimeshiftError() {
                result.set("error");
            }
        });
        await(() -> result.get() != null);
        assertEquals("error", result.get());
        // The failed timeshift also leaves the live playable inactive.
        assertFalse(live.isActive());
    }

    @Test
    public void selectiveAndPlainRecallAndARecordingArePlayedAndAFutureShowIsNotRecallable() {
        // news1 keeps its shows a day for selective recall; movies1 has only the account's plain recall.
        ProgramInfo selective = graph.getEpgCache().findShow(1001, "news1", true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
        // The selective recall stream name carries the channel and show id:
        // "selective_recall-news1-1001".
        Playable recall = watch(new RecallWatchIntentParams(selective, null, -1, true), RecallPlayable.class,
                "selective_recall-news1-1001");
        assertEquals("news1", recall.getChannelId());
        ProgramInfo past = graph.getEpgCache().findShow(3001, "movies1", true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
        // A movies1 show plays through the plain recall stream, named "recall-movies1-3001".
        watch(new RecallWatchIntentParams(past, null, -1, true), RecallPlayable.class, "recall-movies1-3001");

        ProgramInfo future = graph.getEpgCache().findShow(1004, "news1", true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
        // Show 1004 on news1 has not aired yet, so the factory refuses it with RecallIsNotAllowed
        // before any stream is requested.
        assertEquals(new ValidationError(RecallIsNotAllowed.INSTANCE),
                factory.createWatchIntent(new RecallWatchIntentParams(future, null, -1, true), false).blockingGet());

        RecordingInfo recording = null;
        // Scans the fetched recordings for id 9001; if it occurred more than once, the last match
        // would be kept.
        for (RecordingInfo r : client.fetchRecordings().blockingGet()) if (r.getId() == 9001) recording = r;
        assertNotNull(recording);
        watch(new RecordingWatchIntentParams(recording, null, -1, true), RecordingPlayable.class, "recording-9001");
    }

    @Test
    public void tvodRentalAndTrailerAreWatchedUnderTheirTokens() {
        TvodFilm film = get(cb -> client.fetchFilm(701, cb));
        // Grants the purchase before the rental request, which the rental call then uses.
        com.lanvonex.mobile.ProgramStart.server().grantNextPurchase(); // paid
        // The rental ties video "v701-hd" to its asset, and its stream is named after the video
        // id.
        TvodFilmRental rental = get(cb -> client.updateRentalAvailability("v701-hd", "a701-hd", "demo", cb));
        watch(new FilmTvodWatchIntentParams("demo", rental, null, -1), TvodRentalStream.class, "tvod-v701-hd");
        // The trailer stream is named "trailer-" plus the trailer's own id, "trailer-701".
        watch(new TrailerTvodWatchIntentParams("demo", film, null, 0), TvodTrailerStream.class, "trailer-trailer-701");
    }

    @Test
    public void vodTrailerIsFreeAndTheMovieIsWatchedOnlyOnceOrdered() {
        TeaserCollectionResponse films = get(cb -> client.fetchTeaserCollection("tc-films", 0, 10, cb));
        VodMovie movie = null;
        // Takes the last VodMovie among the first ten teasers of "tc-films".
        for (Teaser t : films.getTeasers()) if (t.getTeasable() instanceof VodMovie) movie = (VodMovie) t.getTeasable();
        assertNotNull(movie);
        watch(new VodTrailerWatchIntentParams(new VodTrailerInfo.Factory().crateFromVodMovie(movie), null, 0),
                VodTrailerStream.class, "trailer-vm-1");

        try {
            // Creating the intent succeeds; the refusal only comes when the stream is requested.
            watchManager.watch(create(new VodMovieWatchIntentParams(movie, null, null, null, -1))).blockingGet();
            fail("an unordered movie was streamed");
        } catch (RuntimeException e) {
            // As PlayerHostPresenter reads it: the ZapiException, alone or inside the composite.
            Throwable t = e instanceof io.reactivex.exceptions.CompositeException || e.getCause() == null ? e : e.getCause();
            // Without an order the server answers 403.
            assertEquals(403, new ZapiExceptionMapper().toZapiException(t).getHttpStatus());
        }

        com.lanvonex.mobile.ProgramStart.server().grantNextPurchase(); // paid
        // Orders term "term-vm-1-hd" of movie "vm-1" after granting the payment.
        graph.getVodHub().placeOrder("Vod::Movie", "vm-1", "term-vm-1-hd").blockingGet();
        VodStatus status = null;
        for (VodStatus s : graph.getVodCatalog().fetchVodStatuses(true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingFirst()) {
            if ("vm-1".equals(s.getTeasableId())) status = s;
        }
        assertNotNull(status);
        // The same movie now passes with its ordered status and plays "vod-vm-1".
        watch(new VodMovieWatchIntentParams(movie, status, null, null, -1), VodMovieStream.class, "vod-vm-1");
    }
}
