package com.lanvonex.mobile.components.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.MenuItem;
import android.view.View;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;

import app.base.ViewIds;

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
import org.robolectric.util.ReflectionHelpers;

/** The programme running now, found by search, opens its details, which load once their enter transition has run. */
@RunWith(RobolectricTestRunner.class)
public class ProgrammeDetailsTest extends ServerTest {

    /** Searches "news" from the toolbar and opens the programme running now from the results. */
    private static ShadowActivity.IntentForResult openRunningNewsProgramme() throws Exception {
        LoggedInStart.logIn();
        RecordingRowActionsTest.syncChannels();
        MobileActivity activity = LoggedInStart.start(null);
        MenuItem search = ((Toolbar) activity.findViewById(R.id.main_toolbar)).getMenu().findItem(R.id.action_search);
        search.expandActionView();
        ((SearchView) search.getActionView()).setQuery("news", true);
        LoggedInStart.settle();
        ExpandableListView list = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom)
                .requireView().findViewById(ViewIds.search_results_list);
        SearchResultsAdapter results = (SearchResultsAdapter) list.getExpandableListAdapter();
        int now = 0;
        while (((SearchListGroup<?>) results.getGroup(now)).getTitleRes() != R.string.search_result_group_available_now) {
            now++;
        }
        list.expandGroup(now);
        list.performItemClick(null, list.getFlatListPosition(ExpandableListView.getPackedPositionForChild(now, 0)), 0);
        LoggedInStart.settle();
        return shadowOf(activity).getNextStartedActivityForResult();
    }

    /**
     * Starts the details as the system does: the launch options' scene transition is handed to the new activity, whose
     * window is shown (Robolectric marks windows visible only when asked), so its enter transition runs.
     */
    private static View launch(ShadowActivity.IntentForResult started) throws InterruptedException {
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
        return details.findViewById(R.id.details_container);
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
}
