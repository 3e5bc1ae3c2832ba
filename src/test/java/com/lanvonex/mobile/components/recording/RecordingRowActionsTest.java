/*
 * Tests the recording actions end to end. Each test logs in and fills the channel list and
 * favourites with syncChannels(), and also the guide with downloadEpg() where channel rows must
 * show their running programme. It then starts MobileActivity and opens the recordings or channels
 * screen from the drawer. A row's overflow opens ProgramBottomSheetDialogFragment, which sheet()
 * finds through nested fragment managers, and choose() clicks the item labelled with the action's
 * text. Results are checked on several sides: the latest toast, the app's stored recordings, the
 * server's playlist read through LoggedInStart.zapi(), and, for a local recorder, its repository.
 */
package com.lanvonex.mobile.components.recording;

import static com.lanvonex.mobile.LoggedInStart.find;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ExpandableListView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.work.ListenableWorker;

import app.di.providers.AppComponent;
import app.recording.series.RecordingState.RecordingAction;

import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingInfo;
import com.lanvonex.core.lpvr.localrecording.data.LocalRecordingRepository;
import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.core.component.channel.ChannelProviderWrapper;
import com.lanvonex.core.component.channel.ChannelsUpdateUseCase;
import com.lanvonex.core.component.channel.FavoritesUpdateUseCase;
import com.lanvonex.core.service.retrofit.ZapiExceptionMapper;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.components.bottomsheet.BottomSheetItem;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The recording actions of a show, reached as a user reaches them: the overflow of a row of the recordings screen or
 * of the channel list opens the programme's bottom sheet, and a sheet item runs the action against the stand-in
 * server (the account's own cloud playlist, within the session's quota, or the local recorder of an account that has
 * one, within its tuners).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingRowActionsTest {

    /**
     * aFullPlaylistRefusesTheRecordingWithTheAppsMessage stops the server started here and starts
     * one with changed session data in its place.
     */
    @Before
    public void startServer() throws IOException {
        // A fresh server each test: the actions change its playlist.
        ProgramStart.startServer();
    }

    @After
    public void stopServer() {
        ProgramStart.stopServer();
    }

    @Test
    public void cancellingTheEpisodeRemovesItOnServerAndLocallyAndUndoBringsItBack() throws Exception {
        MobileActivity activity = recordingsScreen();
        chooseOnFirstRow(activity, RecordingAction.CANCEL_EPISODE);

        // The logged-in account holds a single recording, 9001, so cancelling the first row must
        // leave both the app's store and the server empty.
        assertEquals(new ArrayList<Long>(), localIds());
        assertEquals(new ArrayList<Long>(), serverIds());

        // The snackbar comes once the removal's answer is back on the main thread.
        View undo = find(activity.getWindow().getDecorView(), activity.getString(R.string.undo));
        // Up to 40 settle rounds, each followed by a search of the whole window for the undo text,
        // before the snackbar is declared missing.
        for (int i = 0; i < 40 && undo == null; i++) {
            LoggedInStart.settle();
            undo = find(activity.getWindow().getDecorView(), activity.getString(R.string.undo));
        }
        assertNotNull("undo snackbar", undo);
        undo.performClick();
        LoggedInStart.settle();
        assertEquals(activity.getString(R.string.undelete_recording_success), ShadowToast.getTextOfLatestToast());
        // Undo brings back the same recording id, 9001, both in the app's store and on the server,
        // rather than a new recording.
        assertTrue(localIds().contains(9001L));
        assertTrue(serverIds().contains(9001L));
    }

    @Test
    public void seriesRecordingStartsAfterConfirmationAndStops() throws Exception {
        MobileActivity activity = recordingsScreen();
        chooseOnFirstRow(activity, RecordingAction.RECORD_SERIES);

        // The server asks to confirm the episodes to come; the positive button repeats the request with force.
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertNotNull("series confirmation", confirm);
        // clickAndAnswer both clicks and waits for the server's answer, so the toast and the
        // playlist can be checked straight after.
        LoggedInStart.clickAndAnswer(confirm.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals(activity.getString(R.string.series_recording_activated), ShadowToast.getTextOfLatestToast());
        // Midday News (running) and Evening News (to come) of the series are recorded besides Morning News.
        List<Long> programs = serverProgramIds();
        assertTrue(programs.toString(), programs.contains(1003L) && programs.contains(1004L));

        // Pulls the server's recordings into the app before the screen is reopened, so its first
        // row reflects the series just activated.
        LoggedInStart.zapi().syncRecordingsImmediately();
        LoggedInStart.settle();
        activity = recordingsScreen();
        chooseOnFirstRow(activity, RecordingAction.CANCEL_SERIES);
        assertEquals(activity.getString(R.string.series_recording_canceled), ShadowToast.getTextOfLatestToast());
        // The series' recording of the programme to come is gone; the running one's stays.
        programs = serverProgramIds();
        // Cancelling the series removes only the programme still to come (1004); the running
        // programme's recording (1003) stays on the server.
        assertTrue(programs.toString(), programs.contains(1003L) && !programs.contains(1004L));
    }

    @Test
    public void recordingTheRunningEpisodeFromTheChannelListStoresItOnServerAndLocally() throws Exception {
        LoggedInStart.logIn();
        syncChannels();
        downloadEpg();
        MobileActivity activity = LoggedInStart.start(null);
        View row = channelRow(activity, "Midday News");
        // The message lists every text in the window, which shows which programmes the rows did
        // display when the row is missing.
        assertNotNull("channel row showing the running programme in " + LoggedInStart.texts(activity.getWindow().getDecorView()), row);
        row.findViewById(R.id.list_item_channel_overflow_menu).performClick();
        LoggedInStart.settle();
        // The overflow click above already opened the sheet, so the action is chosen directly
        // instead of through chooseOnFirstRow.
        choose(activity, RecordingAction.RECORD_EPISODE);

        assertEquals(activity.getString(R.string.added_to_playlist), ShadowToast.getTextOfLatestToast());
        assertTrue(localProgramIds().contains(1003L));
        assertTrue(serverProgramIds().contains(1003L));
    }

    @Test
    public void aProgrammeAlreadyOnTheServersPlaylistIsAddedOnceMore() throws Exception {
        LoggedInStart.logIn();
        syncChannels();
        downloadEpg();
        MobileActivity activity = LoggedInStart.start(null);
        // Recorded elsewhere (another device of the account): the server holds it, the app's list does not yet.
        ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getServiceFactory().addProgramToPlaylist(1003L).blockingGet();
        channelRow(activity, "Midday News").findViewById(R.id.list_item_channel_overflow_menu).performClick();
        LoggedInStart.settle();
        choose(activity, RecordingAction.RECORD_EPISODE);

        assertEquals(activity.getString(R.string.added_to_playlist), ShadowToast.getTextOfLatestToast());
        assertTrue(localProgramIds().contains(1003L));
        // The server holds exactly one entry for 1003 after the app's add, although it was added
        // twice in total.
        assertEquals(1, java.util.Collections.frequency(serverProgramIds(), 1003L));
    }

    @Test
    public void aFullPlaylistRefusesTheRecordingWithTheAppsMessage() throws Exception {
        // The server from startServer() is stopped first, since startServerWithSession starts its
        // own with a quota of 1.
        ProgramStart.stopServer();
        startServerWithSession("max_playlist_size", new JsonPrimitive(1)); // Morning News fills it
        LoggedInStart.logIn();
        syncChannels();
        downloadEpg();
        MobileActivity activity = LoggedInStart.start(null);
        channelRow(activity, "Midday News").findViewById(R.id.list_item_channel_overflow_menu).performClick();
        LoggedInStart.settle();
        choose(activity, RecordingAction.RECORD_EPISODE);

        assertEquals(activity.getString(R.string.playlist_too_large), ShadowToast.getTextOfLatestToast());
        // The refused add leaves the server's playlist as it was: only 1001.
        assertEquals(Arrays.asList(1001L), serverProgramIds());
    }

    @Test
    public void eachAccountKeepsItsOwnPlaylistAndFavourites() throws Exception {
        LoggedInStart.logInAs("lpvr@example.com");
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        // This account starts with no recordings and no favourites on the server.
        assertEquals(new ArrayList<Long>(), serverIds());
        assertEquals(new ArrayList<String>(), favourites());
        try {
            graph.getServiceFactory().removeRecordingFromPlaylist(9001L).blockingGet();
            fail("another account's recording was removed");
        } catch (RuntimeException e) {
            // The failure is mapped from the cause when there is one, because the exception thrown
            // from blockingGet may wrap the service's error; 404 means the other account's
            // recording is not found for this account.
            assertEquals(404, new ZapiExceptionMapper().toZapiException(e.getCause() == null ? e : e.getCause()).getHttpStatus());
        }

        // Logging back in as the first account shows its recording 9001 and favourites news1 and
        // sport1 untouched by the other account's session.
        LoggedInStart.logIn();
        assertEquals(Arrays.asList(9001L), serverIds());
        assertEquals(Arrays.asList("news1", "sport1"), favourites());
    }

    @Test
    public void withALocalRecorderTheEpisodeIsRecordedAndCancelledThere() throws Exception {
        LoggedInStart.logInAs("lpvr@example.com");
        LoggedInStart.settle();
        syncChannels();
        downloadEpg();
        MobileActivity activity = LoggedInStart.start(null);
        channelRow(activity, "Midday News").findViewById(R.id.list_item_channel_overflow_menu).performClick();
        LoggedInStart.settle();
        choose(activity, RecordingAction.RECORD_EPISODE);
        assertEquals(activity.getString(R.string.local_recordings_schedule_recording), ShadowToast.getTextOfLatestToast());
        // The local recorder's repository, read below through the first emission of
        // localRecordings(true).
        LocalRecordingRepository recorder = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getLocalRecordingStore();
        List<LocalRecordingInfo> scheduled = recorder.localRecordings(true).blockingFirst();
        assertEquals(1, scheduled.size());
        assertEquals(1003L, scheduled.get(0).getProgramId());
        // The cloud playlist is left alone.
        assertTrue(!serverProgramIds().contains(1003L));

        // The recorder has one tuner: Football Live, running at the same time, is refused with the app's message.
        channelRow(activity, "Football Live").findViewById(R.id.list_item_channel_overflow_menu).performClick();
        LoggedInStart.settle();
        choose(activity, RecordingAction.RECORD_EPISODE);
        assertEquals(activity.getString(R.string.local_recordings_error_too_many_concurrent), ShadowToast.getTextOfLatestToast());
        // The refused recording adds nothing: the recorder still holds only Midday News.
        assertEquals(1, recorder.localRecordings(true).blockingFirst().size());

        channelRow(activity, "Midday News").findViewById(R.id.list_item_channel_overflow_menu).performClick();
        LoggedInStart.settle();
        choose(activity, RecordingAction.CANCEL_EPISODE);
        assertEquals(activity.getString(R.string.local_recordings_stop_recording), ShadowToast.getTextOfLatestToast());
        // Cancelling Midday News from its channel row empties the recorder's schedule.
        assertEquals(0, recorder.localRecordings(true).blockingFirst().size());
    }

    /**
     * Starts the stand-in server (ProgramStart's) from data.json with a value of its session changed: a test's own
     * data, as a backend configured otherwise.
     */
    public static void startServerWithSession(String key, JsonElement value) throws IOException {
        // Searches upward from the working directory for the server's data file, so tests find it
        // whichever module directory they run from.
        Path dir = Paths.get("").toAbsolutePath();
        while (!Files.exists(dir.resolve("stubs/server/data.json"))) {
            dir = dir.getParent();
        }
        JsonObject data = new JsonParser().parse(new String(Files.readAllBytes(dir.resolve("stubs/server/data.json")),
                StandardCharsets.UTF_8)).getAsJsonObject();
        // JsonObject.add replaces any value the session already had under the key.
        data.getAsJsonObject("session").add(key, value);
        // The changed data goes to a temporary file that the JVM deletes on exit.
        Path file = Files.createTempFile("standin-data", ".json");
        file.toFile().deleteOnExit();
        Files.write(file, data.toString().getBytes(StandardCharsets.UTF_8));
        // The property is pointed at the temporary file only for this start; the earlier value is
        // restored, or the property cleared if there was none, even if the start throws, so later
        // startServer() calls read the default data again.
        String given = System.getProperty("standin.server.data");
        System.setProperty("standin.server.data", file.toString());
        try {
            ProgramStart.startServer();
        } finally {
            if (given == null) {
                System.clearProperty("standin.server.data");
            } else {
                System.setProperty("standin.server.data", given);
            }
        }
    }

    /** The account's favourites as the channel update reads them from the server. */
    private static List<String> favourites() throws InterruptedException {
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        // runBlocking runs the suspending getFavorites on the calling thread; the lambda hands its
        // continuation to the call, and the result's favourites list is returned.
        return BuildersKt.<com.lanvonex.core.service.response.FavoritesResponse>runBlocking(EmptyCoroutineContext.INSTANCE,
                (scope, cont) -> graph.getServiceFactory().getFavorites(cont)).getFavorites();
    }

    /** The guide of the next hours as EpgUpdateWorker stores it (its use case, built as its component builds it). */
    public static void downloadEpg() throws Exception {
        // Both arguments are 4 * 3600 = 14400 seconds.
        LoggedInStart.loadGuide(4 * 3600, 4 * 3600);
    }

    /** Opens the channel list from the drawer, unfolds its groups and returns the row showing the text. */
    private static View channelRow(MobileActivity activity, String text) throws InterruptedException {
        Fragment screen = LoggedInStart.open(activity, DrawerItem.CHANNELS);
        ExpandableListView list = screen.requireView().findViewById(R.id.channel_list);
        // Waits up to 20 settle rounds for the list's groups to load; an empty adapter after that
        // simply leaves nothing to expand.
        for (int i = 0; i < 20 && list.getExpandableListAdapter().getGroupCount() == 0; i++) {
            LoggedInStart.settle();
        }
        // Every group is expanded at once before a single settle, and the row is then looked up
        // among the list's rows by its text.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            list.expandGroup(g);
        }
        LoggedInStart.settle();
        return LoggedInStart.row(list, text);
    }

    private static MobileActivity recordingsScreen() throws Exception {
        LoggedInStart.logIn();
        syncChannels();
        // No guide is loaded here: the recordings screen is opened only after the channel sync.
        MobileActivity activity = LoggedInStart.start(null);
        Fragment screen = LoggedInStart.open(activity, DrawerItem.RECORDINGS);
        assertTrue(screen instanceof RecordingsFragment);
        return activity;
    }

    /**
     * The channel list and favourites as ChannelsUpdateWorker stores them (its two use cases, built as
     * ChannelWorkerInjector builds them; WorkManager does not run the worker under the start harness yet). Without
     * them every channel counts as unavailable and not recordable.
     */
    public static void syncChannels() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AppComponent graph = ((MobileApp) context).getAppComponent();
        ChannelsUpdateUseCase channels = new ChannelsUpdateUseCase(new ChannelProviderWrapper(context),
                graph.getServiceFactory(), graph.getChannelRepository(), graph.getStreamUrlProvider());
        FavoritesUpdateUseCase favorites = new FavoritesUpdateUseCase(graph.getServiceFactory(),
                new ChannelProviderWrapper(context), graph.getBroadcastManager());
        // Both use cases run on one background thread, one after the other; get() waits for each,
        // and a failure inside surfaces from get() as an ExecutionException.
        ExecutorService thread = Executors.newSingleThreadExecutor();
        // Channels are stored first; the favourites update runs only after the channels' get()
        // returned success.
        assertEquals(ListenableWorker.Result.success(), thread.submit(() -> BuildersKt.<ListenableWorker.Result>runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, cont) -> channels.execute(null, cont))).get());
        assertEquals(ListenableWorker.Result.success(), thread.submit(() -> BuildersKt.<ListenableWorker.Result>runBlocking(
                EmptyCoroutineContext.INSTANCE, (scope, cont) -> favorites.execute(cont))).get());
        // Lets the executor's single thread end once both tasks have finished.
        thread.shutdown();
    }

    /** Clicks the overflow of the first row of the available recordings and the sheet item of the action. */
    private static void chooseOnFirstRow(MobileActivity activity, RecordingAction action) throws Exception {
        RecyclerView list = activity.findViewById(R.id.recording_list);
        // Child 0 is the first row the RecyclerView has laid out; it is null when the list shows
        // no recording, which the assertion reports.
        View row = list.getChildAt(0);
        assertNotNull("first row", row);
        row.findViewById(R.id.list_item_recordings_overflow_menu_container).performClick();
        LoggedInStart.settle();
        choose(activity, action);
    }

    /** Clicks the sheet item of the action in the programme's bottom sheet shown. */
    static void choose(MobileActivity activity, RecordingAction action) throws InterruptedException {
        ProgramBottomSheetDialogFragment sheet = sheet(activity.getSupportFragmentManager());
        assertNotNull("bottom sheet", sheet);
        // The item is found by the text of the action's string resource, so the lookup depends on
        // the sheet showing exactly that label.
        View item = find(sheet.getDialog().getWindow().getDecorView(), activity.getString(action.getText()));
        assertNotNull("sheet item " + action + " in " + LoggedInStart.texts(sheet.getDialog().getWindow().getDecorView()), item);
        View clickable = item;
        // The text found is a view inside the item; parents are climbed to the BottomSheetItem,
        // which is the view that gets clicked.
        while (!(clickable instanceof BottomSheetItem)) {
            clickable = (View) clickable.getParent();
        }
        LoggedInStart.clickAndAnswer(clickable);
    }

    /**
     * Depth-first search: each fragment is tested before its child fragments, and the first sheet
     * found is returned; null if no manager in the tree holds one.
     */
    public static ProgramBottomSheetDialogFragment sheet(FragmentManager manager) {
        for (Fragment fragment : manager.getFragments()) {
            if (fragment instanceof ProgramBottomSheetDialogFragment) {
                return (ProgramBottomSheetDialogFragment) fragment;
            }
            ProgramBottomSheetDialogFragment inner = sheet(fragment.getChildFragmentManager());
            if (inner != null) {
                return inner;
            }
        }
        return null;
    }

    private static List<Long> localIds() {
        List<Long> ids = new ArrayList<>();
        // The app's stored recordings, first emission only; these are recording ids, not programme
        // ids.
        for (RecordingInfo info : ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent()
                .getPlayerSettings().getAllRecordings().blockingFirst()) {
            ids.add(info.getId());
        }
        return ids;
    }

    private static List<Long> serverIds() {
        List<Long> ids = new ArrayList<>();
        // The server's playlist as fetched through LoggedInStart.zapi(), blocking until the
        // answer.
        for (RecordingInfo info : LoggedInStart.zapi().fetchRecordings().blockingGet()) {
            ids.add(info.getId());
        }
        return ids;
    }

    private static List<Long> localProgramIds() {
        List<Long> ids = new ArrayList<>();
        for (RecordingInfo info : ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent()
                .getPlayerSettings().getAllRecordings().blockingFirst()) {
            // Same source as localIds, but the programme id of each recording, which is what the
            // channel-list tests check.
            ids.add(info.getProgramId());
        }
        return ids;
    }

    private static List<Long> serverProgramIds() {
        List<Long> ids = new ArrayList<>();
        // Programme ids of the server's playlist; duplicates are kept, so a programme added twice
        // would appear twice.
        for (RecordingInfo info : LoggedInStart.zapi().fetchRecordings().blockingGet()) {
            ids.add(info.getProgramId());
        }
        return ids;
    }
}
