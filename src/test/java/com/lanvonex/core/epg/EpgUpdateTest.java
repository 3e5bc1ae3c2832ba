/*
 * Runs UpdateEpgUseCase to completion on a worker thread, then queries the stored guide through
 * EpgCache and EpgRepository. The download helper builds the use case from the application's
 * component and blocks on its coroutine. The off helper moves each blocking call onto a fresh
 * single-thread executor. Most tests log in first. Without a login the download fails and the
 * guide stays empty. The last test instead schedules the update through WorkManager and polls the
 * store until a show appears.
 */
package com.lanvonex.core.epg;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.work.ListenableWorker;

import app.di.providers.AppComponent;

import com.lanvonex.core.model.PowerGuide;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.core.service.response.EpgDataContainer;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.ServerTest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The EPG download as EpgUpdateWorker runs it (its use case built from the app graph as EpgUpdateWorkerComponent
 * builds it), then the look-ups of the stored guide.
 */
@RunWith(RobolectricTestRunner.class)
public class EpgUpdateTest extends ServerTest {

    /**
     * One hour in seconds. Download bounds are in seconds, while the guide look-ups take
     * milliseconds, hence the "* 1000" where the two meet.
     */
    private static final long HOUR = 3_600L;

    /**
     * Each call reads the component from the application anew.
     */
    private static AppComponent graph() {
        return ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
    }

    /** What EpgUpdateWorker.doWork runs with the input data EpgUpdateScheduler.enqueueUpdate writes. */
    private static ListenableWorker.Result download(long startInSeconds, long endInSeconds, boolean broadcast) throws Exception {
        AppComponent graph = graph();
        UpdateEpgUseCase useCase = new UpdateEpgUseCase(graph.getChannelRepository(), graph.getEpgStore(),
                graph.getChannelGuide(), graph.getStreamUrlProvider(), graph.getSharedPrefs());
        // The third argument is the flag the first test sets to true to get the power guide
        // broadcast.
        UpdateEpgUseCase.Params params = new UpdateEpgUseCase.Params(startInSeconds, endInSeconds, broadcast, false);
        // The worker runs off the main thread, and Room refuses queries on it.
        return off(() -> BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, continuation) -> useCase.execute(params, continuation)));
    }

    /**
     * get() blocks the caller until the work ends and rethrows any failure wrapped in an
     * ExecutionException. The finally block shuts the thread down even when the work fails, so no
     * executor outlives the call.
     */
    private static <T> T off(Callable<T> work) throws Exception {
        ExecutorService thread = Executors.newSingleThreadExecutor();
        try {
            return thread.submit(work).get();
        } finally {
            thread.shutdown();
        }
    }

    /**
     * Keeps the order of the shows, so the assertions compare ordered lists.
     */
    private static List<String> titles(List<ProgramInfo> shows) {
        List<String> titles = new ArrayList<>();
        for (ProgramInfo show : shows) {
            titles.add(show.getTitle());
        }
        return titles;
    }

    @Test
    public void downloadedGuideIsStoredBroadcastAndLookedUp() throws Exception {
        LoggedInStart.logIn();
        // An AtomicReference carries the container from the receiver callback to the test body.
        AtomicReference<EpgDataContainer> broadcast = new AtomicReference<>();
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication()).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast.set(intent.getParcelableExtra("com.lanvonex.player.service.extra.POWER_GUIDE_JSON"));
            }
        }, new IntentFilter("com.lanvonex.player.service.event.POWER_GUIDE_JSON"));
        // Current time in seconds, the unit the download expects.
        long now = System.currentTimeMillis() / 1000;

        assertEquals(ListenableWorker.Result.success(), download(now - 4 * HOUR, now + 4 * HOUR, true));
        // Runs the main looper's queue so the local broadcast reaches the receiver before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull("power guide broadcast", broadcast.get());
        // The broadcast container carries the requested window start, now - 4 h.
        assertEquals(now - 4 * HOUR, broadcast.get().getStart());
        assertEquals(true, broadcast.get().getPowerGuideJsonString().contains("Midday News"));

        EpgCache epg = graph().getEpgCache();
        ProgramInfo current = off(() -> epg.getCurrentProgram("news1").blockingGet());
        assertEquals("Midday News", current.getTitle());
        // At the instant Midday News ends, the show at that time is Evening News.
        assertEquals("Evening News", off(() -> epg.getProgramAt("news1", current.getEndInMillis()).blockingGet()).getTitle());
        // At Midday News's start time, findByChannelId returns the show before it, Weather Today.
        assertEquals("Weather Today", off(() -> epg.findByChannelId("news1", current.getStartInMillis()).blockingGet()).getTitle());
        // No show is stored a day ahead.
        assertSame(PowerGuide.INVALID_PROGRAM_INFO,
                off(() -> epg.findByCid("news1", (now + 24 * HOUR) * 1000).blockingGet()));

        // Every field of a show survives the database row.
        ProgramInfo match = off(() -> epg.findShow(2001L, "sport1", false).blockingGet());
        assertEquals(Arrays.asList("Football Live", "Reds v Blues", "sport1"),
                Arrays.asList(match.getTitle(), match.getEpisodeTitle(), match.getCid()));
        assertEquals(Arrays.asList(1, 7), Arrays.asList(match.getSeason(), match.getEpisode()));
        assertEquals(Collections.singletonList("Sport"), match.getCategoryList());
        assertEquals(Collections.singletonList("Football"), match.getGenresList());
        // 120 minutes is 7,200,000 ms between start and end.
        assertEquals(120 * 60_000L, match.getEndInMillis() - match.getStartInMillis());

        // The window keeps shows overlapping it, not those that only touch its bounds.
        EpgRepository store = graph().getChannelGuide();
        // A window from one to two minutes after Midday News starts lies inside that show alone.
        assertEquals(Collections.singletonList("Midday News"), titles(off(() -> store.getShowsInWindow(
                Collections.singletonList("news1"), current.getStartInMillis() + 60_000, current.getStartInMillis() + 120_000))));
        // Starting one minute before Midday News catches the last minute of Weather Today. Ending
        // at Midday News's end only touches the next show, so that show is left out.
        assertEquals(Arrays.asList("Weather Today", "Midday News"), titles(off(() -> store.getShowsInWindow(
                Collections.singletonList("news1"), current.getStartInMillis() - 60_000, current.getEndInMillis()))));
    }

    @Test
    public void atTheMomentOneShowEndsTheShowStartingThenIsTheOneRunning() throws Exception {
        LoggedInStart.logIn();
        long now = System.currentTimeMillis() / 1000;
        assertEquals(ListenableWorker.Result.success(), download(now - 4 * HOUR, now + 4 * HOUR, false));
        EpgCache epg = graph().getEpgCache();
        ProgramInfo current = off(() -> epg.getCurrentProgram("news1").blockingGet());
        // Weather Today ends as Midday News starts.
        assertEquals("Midday News", off(() -> epg.findByCid("news1", current.getStartInMillis()).blockingGet()).getTitle());
    }

    @Test
    public void withoutALoginNothingIsDownloaded() throws Exception {
        // Only points the app at the server; no session exists, so the use case reports failure.
        ProgramStart.pointAtStandInServer(RuntimeEnvironment.getApplication());
        long now = System.currentTimeMillis() / 1000;
        assertEquals(ListenableWorker.Result.failure(), download(now - HOUR, now + HOUR, false));
        assertEquals(Collections.emptyList(), off(() -> graph().getChannelGuide().getShowsInWindow(
                Collections.singletonList("news1"), (now - HOUR) * 1000, (now + HOUR) * 1000)));
    }

    @Test
    public void programmeDetailsComeFromTheServerAndAreKeptForTheLookUps() throws Exception {
        LoggedInStart.logIn();
        EpgCache epg = graph().getEpgCache();
        // Nothing is stored yet, so the details are fetched.
        ProgramInfo details = off(() -> epg.findShow(1005L, "news1", false).blockingGet());
        assertEquals(Arrays.asList("Late Report", "A late report."), Arrays.asList(details.getTitle(), details.getDescription()));
        // Kept under its channel, so the window look-up finds it without a download.
        assertEquals(Collections.singletonList("Late Report"), titles(off(() -> graph().getChannelGuide().getShowsInWindow(
                Collections.singletonList("news1"), details.getStartInMillis(), details.getEndInMillis()))));
        // A programme id that cannot exist is refused before any request.
        assertEquals("invalid showId", off(() -> {
            try {
                // The id 0 with a null channel triggers the refusal.
                epg.findShow(0L, null, true).blockingGet();
                return null;
            } catch (RuntimeException e) {
                // blockingGet rethrows the error as a RuntimeException, so the message is read
                // from its cause when there is one.
                return e.getCause() != null ? e.getCause().getMessage() : e.getMessage();
            }
        }));
    }

    @Test
    public void scheduledNearTermUpdateRunsTheWorkerThroughWorkManager() throws Exception {
        LoggedInStart.logIn();
        // As the graph builds the scheduler for the login screen and the channel list.
        new EpgUpdateScheduler(graph().getWorkManager()).scheduleNearTerm();
        long now = System.currentTimeMillis();
        List<ProgramInfo> stored = Collections.emptyList();
        // Polls at most 200 times with 50 ms sleeps, about ten seconds, and stops as soon as any
        // show is stored. Idling the main looper each round lets queued main-thread work run while
        // the worker progresses.
        for (int i = 0; i < 200 && stored.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            // Here now is in milliseconds, so the window is the next minute.
            stored = off(() -> graph().getChannelGuide().getShowsInWindow(Collections.singletonList("news1"), now, now + 60_000));
        }
        // The programme running now is stored (the next one joins it in the last minute before it starts).
        assertTrue(titles(stored).toString(), titles(stored).contains("Midday News"));
    }
}
