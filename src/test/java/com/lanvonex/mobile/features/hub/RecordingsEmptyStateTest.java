/*
 * Unlike the other hub tests, this class starts and stops the server itself around each test. The
 * single test clears the account's one recording, opens the recordings hub, checks its empty state
 * and button, records a programme through the channel list, and then checks that the hub lists it.
 * recordFromTheChannelList walks the channel list, the row's overflow menu and the programme
 * sheet, and clicks the record item.
 */
package com.lanvonex.mobile.features.hub;

import static com.lanvonex.mobile.LoggedInStart.find;
import static com.lanvonex.mobile.components.recording.RecordingRowActionsTest.sheet;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ExpandableListView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import app.di.providers.AppComponent;
import app.recording.series.RecordingState.RecordingAction;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.components.bottomsheet.BottomSheetItem;
import com.lanvonex.mobile.components.common.bottomsheet.ProgramBottomSheetDialogFragment;
import com.lanvonex.mobile.components.guide.GuideTabFragment;
import com.lanvonex.mobile.components.recording.RecordingRowActionsTest;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recordings hub of an account without recordings shows its empty state, whose button opens the guide; once the
 * user has recorded a programme (channel list → programme sheet → record), the hub shows the recording instead.
 */
@RunWith(RobolectricTestRunner.class)
public class RecordingsEmptyStateTest {

    @Before
    public void startServer() throws Exception {
        // A fresh server for each test means the removal and the recording below cannot carry over
        // into another test.
        ProgramStart.startServer();
    }

    @After
    public void stopServer() {
        // JUnit runs @After even when the test fails, so the server is always stopped.
        ProgramStart.stopServer();
    }

    @Test
    public void emptyStateUntilAProgrammeIsRecordedThenTheRecording() throws Exception {
        LoggedInStart.logIn();
        // The channels and the EPG are loaded first, so the channel list later shows the programme
        // on its channel's row.
        RecordingRowActionsTest.syncChannels();
        RecordingRowActionsTest.downloadEpg();
        // The account's one recording is removed as the app removes it, so it starts with none.
        AppComponent graph = ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent();
        // blockingGet waits until the server has removed the recording. Deleting the local copy
        // next means the hub's first load finds none in either place.
        graph.getServiceFactory().removeRecordingFromPlaylist(9001L).blockingGet();
        graph.getPlayerSettings().deleteRecording(9001L);
        MobileActivity activity = LoggedInStart.start(null);

        Fragment hub = LoggedInStart.open(activity, DrawerItem.HUBTYPE_RECORDINGS);
        // The fragment's string is the message, so a wrong page names its own class.
        assertTrue(String.valueOf(hub), hub instanceof HubFragment2);
        LoggedInStart.settle();
        String texts = LoggedInStart.texts(hub.getView());
        assertTrue(texts, texts.contains(activity.getString(R.string.recordings_hub_empty_state_title)));
        assertTrue(texts, texts.contains(activity.getString(R.string.recordings_hub_empty_state_text)));
        assertTrue(texts, texts.contains(activity.getString(R.string.recordings_hub_empty_state_button_label)));
        // isShown requires the image and all its parents to be visible, not just the image itself.
        assertTrue(hub.getView().findViewById(R.id.emptyStateImageView).isShown());
        // The row of the empty recordings collection is gone from the list while the empty state shows.
        assertEquals(0, ((RecyclerView) hub.getView().findViewById(R.id.carouselsView)).getAdapter().getItemCount());

        // The empty state's button must swap the guide into the bottom container.
        hub.getView().findViewById(R.id.emptyStateButton).performClick();
        LoggedInStart.settle();
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom) instanceof GuideTabFragment);

        recordFromTheChannelList(activity, "Midday News");

        // Opening the hub again makes it load once more, so it picks up the new recording instead
        // of keeping its empty state.
        hub = LoggedInStart.open(activity, DrawerItem.HUBTYPE_RECORDINGS);
        LoggedInStart.settle();
        texts = LoggedInStart.texts(hub.getView());
        assertTrue(texts, texts.contains("Midday News"));
        assertFalse(texts, texts.contains(activity.getString(R.string.recordings_hub_empty_state_title)));
    }

    /** The channel row showing the programme: its overflow opens the programme's sheet, whose item records it. */
    private static void recordFromTheChannelList(MobileActivity activity, String programme) throws Exception {
        Fragment channels = LoggedInStart.open(activity, DrawerItem.CHANNELS);
        ExpandableListView list = channels.requireView().findViewById(R.id.channel_list);
        // Up to 20 settles wait for the channel groups. If none arrive, no row is found and the
        // assertNotNull below fails with the list's texts.
        for (int i = 0; i < 20 && list.getExpandableListAdapter().getGroupCount() == 0; i++) {
            LoggedInStart.settle();
        }
        // Every group is expanded so the channel rows exist as child views before they are
        // searched.
        for (int g = 0; g < list.getExpandableListAdapter().getGroupCount(); g++) {
            list.expandGroup(g);
        }
        LoggedInStart.settle();
        View row = null;
        // getChildCount only counts rows that are currently attached, so the programme's row has
        // to be among them. The loop stops at the first row containing the text.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            row = find(list.getChildAt(i), programme) != null ? list.getChildAt(i) : null;
        }
        assertNotNull(programme + " in " + LoggedInStart.texts(list), row);
        row.findViewById(R.id.list_item_channel_overflow_menu).performClick();
        LoggedInStart.settle();
        ProgramBottomSheetDialogFragment sheet = sheet(activity.getSupportFragmentManager());
        assertNotNull("programme sheet", sheet);
        // The sheet is a dialog with its own window, so the record action's text is searched in
        // that window's decor view and not in the activity.
        View item = find(sheet.getDialog().getWindow().getDecorView(), activity.getString(RecordingAction.RECORD_EPISODE.getText()));
        // The search climbs from the matched text to the BottomSheetItem around it, and the click
        // is performed on that item rather than on the text view.
        while (!(item instanceof BottomSheetItem)) {
            item = (View) item.getParent();
        }
        item.performClick();
        LoggedInStart.settle();
    }
}
