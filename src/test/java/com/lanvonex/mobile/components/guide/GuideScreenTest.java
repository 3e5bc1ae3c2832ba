/*
 * Drives the guide screen under Robolectric against the test server: each test logs in, opens the
 * guide from the drawer, finds the guide fragment in the nested fragment tree, and plays the
 * page's side of the bridge by calling the fragment's bridge methods itself. A shadow records
 * every URL and script the fragment hands the web view, so assertions can search the whole history
 * rather than the last call. EPG blocks are fetched by running the update use case directly on a
 * worker thread, then the main looper is settled so the fragment's reaction reaches the page. Some
 * tests also read the bundled index.html to check that the scripts sent and the bridge methods
 * registered match what the page defines.
 */
package com.lanvonex.mobile.components.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.work.ListenableWorker;

import app.di.providers.AppComponent;

import com.lanvonex.core.epg.UpdateEpgUseCase;
import com.lanvonex.core.service.ZapiService;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.components.recording.RecordingRowActionsTest;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWebView;

/** The guide screen: its web grid, the calls the page makes through the bridge, and the rows from the EPG download. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = GuideScreenTest.LoggingWebView.class)
public class GuideScreenTest extends ServerTest {

    /** Robolectric's web view keeping every URL and script it was given, not only the last. */
    @Implements(WebView.class)
    public static class LoggingWebView extends ShadowWebView {
        /**
         * Robolectric keeps one shadow per web view, so the list holds that view's history only;
         * it is package-visible because scripts reads it through Shadow.extract.
         */
        final List<String> loaded = new ArrayList<>();

        /**
         * Calling super keeps ShadowWebView's own bookkeeping, which getLastLoadedUrl relies on in
         * the first test.
         */
        @Implementation
        @Override
        protected void loadUrl(String url) {
            loaded.add(url);
            super.loadUrl(url);
        }
    }

    /** Everything the page was given so far, one a line. */
    private static String scripts(WebView webView) {
        // The cast holds only because the class-level Config installs this shadow for WebView.
        // Joining with newlines lets contains, regex scans and endsWith all work on one string.
        return String.join("\n", ((LoggingWebView) Shadow.extract(webView)).loaded);
    }

    /**
     * Depth-first search through each fragment's child manager; it compares exact classes, so an
     * instance of a subclass is not returned. It gives the first match in manager order, or null
     * when the tree has none.
     */
    private static <T extends Fragment> T find(FragmentManager manager, Class<T> type) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment.getClass() == type) {
                return type.cast(fragment);
            }
            T inner = find(fragment.getChildFragmentManager(), type);
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    /** What EpgUpdateWorker runs for a block the guide asked for, run here at once so the block is known. */
    private static void runEpgUpdate(long start, long end) throws Exception {
        // Builds the use case from the app's own dependency graph, so it writes into the same
        // stores and channel guide the fragment reads.
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        UpdateEpgUseCase useCase = new UpdateEpgUseCase(graph.getChannelRepository(), graph.getEpgStore(),
                graph.getChannelGuide(), graph.getStreamUrlProvider(), graph.getSharedPrefs());
        // The coroutine is run to completion on its own thread. get() blocks the test until it
        // ends and rethrows any failure wrapped in an ExecutionException.
        ExecutorService thread = Executors.newSingleThreadExecutor();
        ListenableWorker.Result result = thread.submit(() -> BuildersKt.<ListenableWorker.Result>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> useCase.execute(new UpdateEpgUseCase.Params(start, end, true, true), cont))).get();
        thread.shutdown();
        // A failure or retry result stops the test here, not later as a block that never arrives.
        assertEquals(ListenableWorker.Result.success(), result);
    }

    @Test
    public void guideGridGetsChannelsAndProgrammesOnceThePageIsReady() throws Exception {
        LoggedInStart.logIn();
        RecordingRowActionsTest.syncChannels();
        MobileActivity activity = LoggedInStart.start(null);
        LoggedInStart.open(activity, DrawerItem.GUIDE);
        GuideFragment guide = find(activity.getSupportFragmentManager(), GuideFragment.class);
        assertNotNull("guide page", guide);
        WebView webView = guide.requireView().findViewById(R.id.fragment_guide_webview);
        assertEquals("file:///android_asset/index.html", shadowOf(webView).getLastLoadedUrl());

        // The page reports through the bridge that it is ready; the guide asks for the current block, which
        // EpgUpdateWorker fetches through WorkManager and broadcasts back.
        guide.guideIsReady();
        // Polls for at most 40 settles, because the block arrives through WorkManager and a
        // broadcast. If it never comes, the loop just ends and the asserts below fail, showing the
        // full script history.
        for (int i = 0; i < 40 && !scripts(webView).contains("lanvonexGuide.setPowerGuide("); i++) {
            LoggedInStart.settle();
        }

        String script = scripts(webView);
        assertTrue(script, script.contains("javascript:lanvonexGuide.setOptions("));
        assertTrue(script, script.contains("lanvonexGuide.setChannels("));
        assertTrue(script, script.contains("Demo News"));
        assertTrue(script, script.contains("lanvonexGuide.setPowerGuide("));
        assertTrue(script, script.contains("Midday News"));
        // The recorded programme is marked in the grid.
        assertTrue(script, script.endsWith("javascript:lanvonexGuide.setPvrPrograms([1001],[]);"));

        // The page asks through the bridge for blocks beyond the guide's range on either side.
        guide.requestPowerGuide(0, 10800);
        // Bounds are in seconds: a 10800-second block at time zero and one far in the future. The
        // guide answers each by echoing its bounds in an edge call rather than fetching.
        guide.requestPowerGuide(4102444800L, 4102455600L);
        LoggedInStart.settle();
        script = scripts(webView);
        assertTrue(script, script.contains("lanvonexGuide.reachedLeftEdge(0, 10800)"));
        assertTrue(script, script.contains("lanvonexGuide.reachedRightEdge(4102444800, 4102455600)"));

        // The page ships in the app's assets. Every call of the guide's scripts goes to lanvonexGuide, which the
        // page defines with each function called; the page calls each method of the bridge the guide registers.
        String page;
        try (InputStream in = activity.getAssets().open("index.html")) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Matches every identifier.identifier( in the history. The colon after "javascript" is not
        // a word character, so the prefix does not join the match. Each function must be defined
        // in the page in the object-literal form "name: function (".
        Matcher call = Pattern.compile("(\\w+)\\.(\\w+)\\(").matcher(script);
        while (call.find()) {
            assertEquals(call.group(), "lanvonexGuide", call.group(1));
            assertTrue(call.group(2), page.contains(call.group(2) + ": function ("));
        }
        assertNotNull(shadowOf(webView).getJavascriptInterface("lanvonexApp"));
        // getMethods includes inherited public methods, but only those annotated as JavaScript
        // interfaces are checked.
        for (Method method : GuideFragment.class.getMethods()) {
            if (method.isAnnotationPresent(JavascriptInterface.class)) {
                assertTrue(method.getName(), page.contains("lanvonexApp." + method.getName() + "("));
            }
        }

        // The page's links, as it builds them, open the programme's details and the channel.
        Matcher link = Pattern.compile("LINK = '([^']+)'").matcher(page);
        // Captures the page's base link, so the URLs below are built as the page builds them.
        assertTrue(link.find());
        assertTrue(page.contains("LINK + 'program/' + p.id + '?cid=' + encodeURIComponent(channel.cid)"));
        assertTrue(page.contains("LINK + 'live/' + encodeURIComponent(channel.cid)"));
        // Calls the client's override directly, as the web view would on navigation; the test
        // checks only the side effect, the details being started.
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group(1) + "program/2001?cid=sport1");
        LoggedInStart.settle();
        Intent details = shadowOf(activity).getNextStartedActivity();
        // Compares only the class name after the last dot, so the details' package does not
        // matter.
        assertEquals("DetailsActivity", details.getComponent().getShortClassName().replaceAll(".*\\.", ""));
        List<Object> extras = new ArrayList<>();
        // Extras are gathered by value, whatever their keys. The programme id must be stored as a
        // Long, since contains(2001L) fails for an Integer or a String.
        for (String key : details.getExtras().keySet()) {
            extras.add(details.getExtras().get(key));
        }
        assertTrue(extras.toString(), extras.contains(2001L) && extras.contains("sport1"));
        shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link.group(1) + "live/sport1");
        LoggedInStart.settle();
        // The live link is taken to have worked once a fragment tagged "player" exists.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("player"));
    }

    @Test
    public void gridIsToldWhenTheSessionsRecallWindowStarts() throws Exception {
        LoggedInStart.logIn();
        RecordingRowActionsTest.syncChannels();
        MobileActivity activity = LoggedInStart.start(null);
        LoggedInStart.open(activity, DrawerItem.GUIDE);
        GuideFragment guide = find(activity.getSupportFragmentManager(), GuideFragment.class);
        WebView webView = guide.requireView().findViewById(R.id.fragment_guide_webview);
        guide.guideIsReady();
        for (int i = 0; i < 40 && !scripts(webView).contains("lanvonexGuide.setRecall("); i++) {
            LoggedInStart.settle();
        }

        // The server's session allows recall for 604800 s, starting that long before now.
        Matcher recall = Pattern.compile("lanvonexGuide\\.setRecall\\(true, 604800, (\\d+)\\)").matcher(scripts(webView));
        assertTrue(scripts(webView), recall.find());
        // Both values are seconds. The 600-second tolerance absorbs the time between the session's
        // reading of the clock and this one. With now at 1000000, expected is 395200, and a
        // reported 395300 passes.
        long expected = System.currentTimeMillis() / 1000 - 604800;
        assertTrue(recall.group(1), Math.abs(Long.parseLong(recall.group(1)) - expected) < 600);
    }

    @Test
    public void thePagesTextReadsOnItsBackgrounds() throws Exception {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        LoggedInStart.open(activity, DrawerItem.GUIDE);
        GuideFragment guide = find(activity.getSupportFragmentManager(), GuideFragment.class);
        guide.guideIsReady();
        LoggedInStart.settle();
        // The palette the guide hands the page, and the page's text rules (markers aside) drawn from it.
        Map<String, Integer> palette = new HashMap<>();
        // Collects each name:'#hex' pair from every script given. A later pair with the same name
        // overwrites an earlier one.
        Matcher colour = Pattern.compile("(\\w+):'(#\\w+)'").matcher(scripts(guide.requireView().findViewById(R.id.fragment_guide_webview)));
        while (colour.find()) {
            palette.put(colour.group(1), Color.parseColor(colour.group(2)));
        }
        String page;
        try (InputStream in = activity.getAssets().open("index.html")) {
            page = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
        // Matches rules the page builds as 'selector { background: ' + c.X + '; color: ' + c.Y,
        // with the background part optional.
        Matcher rule = Pattern.compile("'([^':]+) \\{ (?:background: ' \\+ c\\.(\\w+) \\+ '; )?color: ' \\+ c\\.(\\w+)").matcher(page);
        int rules = 0;
        while (rule.find()) {
            // A rule without its own background is judged against the background it sits on: B200
            // for selectors starting ".block", B100 otherwise. For example, '.block-x { color: ' +
            // c.T would check T against B200.
            String background = rule.group(2) != null ? rule.group(2) : rule.group(1).startsWith(".block") ? "B200" : "B100";
            // A colour name missing from the palette makes unboxing throw, which also fails the
            // test.
            double contrast = ColorUtils.calculateContrast(palette.get(rule.group(3)), palette.get(background));
            assertTrue(rule.group() + ": " + contrast, contrast >= 4.5);
            rules++;
        }
        // Pins the number of rules matched to six, so a text rule written in another form, and so
        // skipped by the regex, is noticed.
        assertEquals(6, rules);
    }

    @Test
    public void nowButtonShowsWhileTheTimelineEdgeIsScrolledAway() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        LoggedInStart.open(activity, DrawerItem.GUIDE);
        GuideFragment guide = find(activity.getSupportFragmentManager(), GuideFragment.class);
        View now = activity.findViewById(R.id.guide_fragment_now_button);
        // INVISIBLE is asserted exactly, so a button set GONE would fail here.
        assertEquals(View.INVISIBLE, now.getVisibility());

        // The page reports through the bridge that the edge is hidden, then shown again.
        guide.timelineEdgeVisibilityDidChange(true);
        LoggedInStart.settle();
        assertEquals(View.VISIBLE, now.getVisibility());
        guide.timelineEdgeVisibilityDidChange(false);
        LoggedInStart.settle();
        assertEquals(View.INVISIBLE, now.getVisibility());
    }

    @Test
    public void favouritesTabGridHoldsOnlyTheFavouriteChannels() throws Exception {
        LoggedInStart.logIn();
        RecordingRowActionsTest.syncChannels();
        MobileActivity activity = LoggedInStart.start(null);
        LoggedInStart.open(activity, DrawerItem.GUIDE);
        GuideFavoritesFragment favourites = find(activity.getSupportFragmentManager(), GuideFavoritesFragment.class);
        assertNotNull("favourites tab", favourites);
        favourites.guideIsReady();
        LoggedInStart.settle();
        // Seconds since the epoch; the block spans one hour either side of now.
        long now = System.currentTimeMillis() / 1000;
        runEpgUpdate(now - 3600, now + 3600);
        LoggedInStart.settle();

        // History accumulates, so any script that ever named these channels counts here.
        String script = scripts(favourites.requireView().findViewById(R.id.fragment_guide_webview));
        // The server's favourites are news1 and sport1.
        assertTrue(script, script.contains("Demo News") && script.contains("Demo Sport"));
        assertTrue(script, !script.contains("Demo Movies") && !script.contains("Demo Kids"));
    }

    @Test
    public void favouritesSwappedElsewhereReplaceTheFavouritesGridsChannels() throws Exception {
        LoggedInStart.logIn();
        RecordingRowActionsTest.syncChannels();
        MobileActivity activity = LoggedInStart.start(null);
        LoggedInStart.open(activity, DrawerItem.GUIDE);
        GuideFavoritesFragment favourites = find(activity.getSupportFragmentManager(), GuideFavoritesFragment.class);
        favourites.guideIsReady();
        LoggedInStart.settle();
        long now = System.currentTimeMillis() / 1000;
        runEpgUpdate(now - 3600, now + 3600);
        LoggedInStart.settle();

        // The server's favourites news1 and sport1 become news1 and movies1 (as set from another device): as many
        // channels, one swapped. The channel update brings them, and the next block redraws the grid.
        new ZapiService.Starter(RuntimeEnvironment.getApplication()).startFavoritesUpdate(Arrays.asList("news1", "movies1"));
        // getNextStartedService removes one intent per call. The loop skips other started services
        // until it reaches the one carrying the favourites extra, and throws if the queue runs out
        // first.
        Intent update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        while (!update.hasExtra(ZapiService.EXTRA_FAVORITES)) {
            update = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        }
        // handleIntent runs the service's work synchronously on this thread.
        Robolectric.buildIntentService(ZapiService.class, update).create().handleIntent();
        // Stores the channel list again after the favourites update, then fetches a block so the
        // grid is redrawn.
        RecordingRowActionsTest.syncChannels();
        LoggedInStart.settle();
        runEpgUpdate(now - 3600, now + 3600);
        LoggedInStart.settle();

        String script = scripts(favourites.requireView().findViewById(R.id.fragment_guide_webview));
        // Only the latest channels script is checked, since earlier ones still name Demo Sport.
        String channels = script.substring(script.lastIndexOf("lanvonexGuide.setChannels("));
        assertTrue(channels, channels.contains("Demo News") && channels.contains("Demo Movies"));
        assertTrue(channels, !channels.contains("Demo Sport"));
    }

    @Test
    public void afterTheAppIsStoppedAndStartedAgainTheGridStillGetsItsProgrammes() throws Exception {
        LoggedInStart.logIn();
        RecordingRowActionsTest.syncChannels();
        // The controller is kept so the activity can be stopped and started again below.
        ActivityController<MobileActivity> controller = Robolectric.buildActivity(MobileActivity.class,
                ProgramStart.startIntent(RuntimeEnvironment.getApplication(), null)).setup();
        MobileActivity activity = controller.get();
        LoggedInStart.settle();
        LoggedInStart.open(activity, DrawerItem.GUIDE);
        GuideFragment guide = find(activity.getSupportFragmentManager(), GuideFragment.class);
        guide.guideIsReady();
        LoggedInStart.settle();
        long now = System.currentTimeMillis() / 1000;
        runEpgUpdate(now - 3600, now + 3600);
        LoggedInStart.settle();

        // The guide reference and its web view from before the stop are reused, so the test
        // expects the same fragment instance to keep receiving blocks.
        controller.pause().stop();
        LoggedInStart.settle();
        controller.restart().start().resume();
        LoggedInStart.settle();
        runEpgUpdate(now + 3600, now + 3 * 3600);
        LoggedInStart.settle();
        String script = scripts(guide.requireView().findViewById(R.id.fragment_guide_webview));
        // The block's bounds must come back exactly as the first two arguments. With now at 1000,
        // the expected text is setPowerGuide(4600, 11800.
        assertTrue(script, script.contains("javascript:lanvonexGuide.setPowerGuide(" + (now + 3600) + ", " + (now + 3 * 3600)));
    }
}
