package com.lanvonex.mobile.components.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;


import app.base.ViewIds;

import com.lanvonex.core.model.watchintent.LiveWatchIntentParams;
import com.lanvonex.core.model.watchintent.RecallWatchIntentParams;
import com.lanvonex.core.model.watchintent.WatchIntentParams;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.components.recording.RecordingRowActionsTest;
import com.lanvonex.mobile.search.SearchListGroup;
import com.lanvonex.mobile.search.SearchResultsAdapter;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Programmes found by search open their details, which load once their enter transition has run and offer the
 * programme's play, recall or record action.
 */
@RunWith(RobolectricTestRunner.class)
public class ProgrammeDetailsTest extends ServerTest {

    /** Searches "news" from the toolbar and opens the programme running now from the results. */
    private static ShadowActivity.IntentForResult openRunningNewsProgramme() throws Exception {
        LoggedInStart.logIn();
        return open(startWithChannels(), "news", R.string.search_result_group_available_now);
    }

    /** The program started with the channels stored, as their update worker stores them. */
    private static MobileActivity startWithChannels() throws Exception {
        RecordingRowActionsTest.syncChannels();
        return LoggedInStart.start(null);
    }

    /** Searches the query from the toolbar and opens the first programme of the results' group. */
    private static ShadowActivity.IntentForResult open(MobileActivity activity, String query, int group) throws Exception {
        LoggedInStart.search(activity, query);
        ExpandableListView list = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom)
                .requireView().findViewById(ViewIds.search_results_list);
        SearchResultsAdapter results = (SearchResultsAdapter) list.getExpandableListAdapter();
        int now = 0;
        while (((SearchListGroup<?>) results.getGroup(now)).getTitleRes() != group) {
            now++;
        }
        list.expandGroup(now);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(now, 0)), 0);
        LoggedInStart.settle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /** The details' view, started as start starts them. */
    private static View launch(ShadowActivity.IntentForResult started) throws InterruptedException {
        return start(started).findViewById(R.id.details_container);
    }

    /**
     * Starts the details as the system does: the launch options' scene transition is handed to the new activity, whose
     * window is shown (Robolectric marks windows visible only when asked), so its enter transition runs.
     */
    private static DetailsActivity start(ShadowActivity.IntentForResult started) throws InterruptedException {
        assertEquals(DetailsActivity.class.getName(), started.intent.getComponent().getClassName());
        System.setProperty("robolectric.areWindowsMarkedVisible", "true");
        DetailsActivity details;
        try {
            ActivityController<DetailsActivity> controller = Robolectric.buildActivity(DetailsActivity.class, started.intent, started.options);
            ReflectionHelpers.setField(controller.get(), "mSceneTransitionInfo", ReflectionHelpers.callInstanceMethod(
                    ActivityOptions.fromBundle(started.options), "getSceneTransitionInfo"));
            details = controller.setup().get();
        } finally {
            System.clearProperty("robolectric.areWindowsMarkedVisible");
        }
        for (int i = 0; i < 5; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            LoggedInStart.settle();
        }
        return details;
    }

    /** Taps the details' button showing the text and returns the watch intent they hand back to the host. */
    private static WatchIntentParams watch(DetailsActivity details, int button) throws InterruptedException {
        LoggedInStart.tap(details.findViewById(R.id.details_container), details.getString(button));
        LoggedInStart.settle();
        assertEquals(DetailsActivity.WATCH_INTENT_RESULT_CODE, shadowOf(details).getResultCode());
        return shadowOf(details).getResultIntent().getParcelableExtra("WATCH_INTENT_PARAMS");
    }

    @Test
    public void runningProgrammeFoundBySearchShowsItsDetailsOnceTheEnterTransitionHasRun() throws Exception {
        View details = launch(openRunningNewsProgramme());
        String texts = LoggedInStart.texts(details);
        assertEquals("Midday News", ((TextView) details.findViewById(R.id.details_title)).getText().toString());
        assertTrue(texts, ((TextView) details.findViewById(R.id.details_start_end)).getText().toString().endsWith("(60 min)"));
        assertTrue(texts, texts.contains(details.getContext().getString(R.string.recall_availability_window_hint) + " "));
        assertTrue(texts, texts.contains("The news of the day."));
    }

    /** On Wi-Fi the details postpone their enter transition; their views being ready starts it, and its end loads them. */
    @Test
    public void onWifiTheDetailsStartTheEnterTransitionTheyPostponedAndLoad() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        context.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        View details = launch(openRunningNewsProgramme());
        assertEquals("Midday News", ((TextView) details.findViewById(R.id.details_title)).getText().toString());
    }

    /** A playable channel's programmes are played while running, recalled once ended and recorded to come, from their details. */
    @Test
    public void playableProgrammesArePlayedRecalledAndRecordedFromTheirDetails() throws Exception {
        LoggedInStart.logIn();
        MobileActivity activity = startWithChannels();
        assertTrue(watch(start(open(activity, "news", R.string.search_result_group_available_now)), R.string.ic_z_play)
                instanceof LiveWatchIntentParams);
        assertTrue(watch(start(open(activity, "weather", R.string.search_result_group_available_past)), R.string.ic_z_restart)
                instanceof RecallWatchIntentParams);
        start(open(activity, "report", R.string.search_result_group_available_later)).findViewById(R.id.record_button).performClick();
        LoggedInStart.runUntil("the recording's outcome", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.added_to_playlist), ShadowToast.getTextOfLatestToast());
    }

    /** An ended programme's details name their close control and offer to watch it from the start, which recalls it (a programme to come offers none). */
    @Test
    public void watchFromTheStartRecallsAnEndedProgramme() throws Exception {
        LoggedInStart.logIn();
        MobileActivity activity = startWithChannels();
        assertFalse(start(open(activity, "report", R.string.search_result_group_available_later)).findViewById(R.id.recall_button).isShown());
        DetailsActivity details = start(open(activity, "weather", R.string.search_result_group_available_past));
        assertTrue(LoggedInStart.find(details.findViewById(R.id.details_container), details.getString(R.string.details_close)).isShown());
        assertTrue(watch(details, R.string.details_watch_from_start) instanceof RecallWatchIntentParams);
    }

    /** With a local recorder, a programme to come recorded from its details is scheduled there, and the details say so. */
    @Test
    public void recordingOnTheLocalRecorderFromTheDetailsSaysItIsScheduled() throws Exception {
        LoggedInStart.logInAs("lpvr@example.com");
        MobileActivity activity = startWithChannels();
        // Another programme than the cloud recording's above: the stand-in's recordings are the server's, not an account's.
        start(open(activity, "tennis", R.string.search_result_group_available_later)).findViewById(R.id.record_button).performClick();
        LoggedInStart.runUntil("the recording's outcome", () -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(activity.getString(R.string.local_recordings_schedule_recording), ShadowToast.getTextOfLatestToast());
    }
}
