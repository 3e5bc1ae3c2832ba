/*
 * Three tests log in with LoggedInStart, start MobileActivity and check what the recordings
 * screens show of the server's data. The first opens the screen from the drawer and checks its
 * list and quota ring. The second cancels the first row's episode through its overflow menu,
 * checks that the undo snackbar's texts contrast with its background, then undoes it. The third
 * starts the activity with "recordings" instead of null and reads the texts of the hub placed in
 * the bottom container. In each test, logIn runs before start.
 */
package com.lanvonex.mobile.components.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.core.graphics.ColorUtils;
import androidx.fragment.app.Fragment;

import app.recording.series.RecordingState.RecordingAction;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import androidx.recyclerview.widget.RecyclerView;

/** The recordings screens of a logged-in user, opened as the program opens them, list the server's recordings. */
@RunWith(RobolectricTestRunner.class)
public class RecordingsScreensTest extends ServerTest {

    @Test
    public void recordingsFromTheDrawerListTheServersRecording() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment screen = LoggedInStart.open(activity, DrawerItem.RECORDINGS);
        assertTrue(screen instanceof RecordingsFragment);
        RecyclerView available = screen.getView().findViewById(R.id.recording_list);
        // One item in the adapter means the list holds exactly the one recording the server
        // returns, no more.
        assertEquals(1, available.getAdapter().getItemCount());
        // The quota ring shows the share as its arc only: its figure (minutes with a "%") is not drawn.
        DonutProgress ring = screen.getView().findViewById(R.id.number_of_recordings_progress);
        assertTrue(ring.isShown());
        // An alpha of 0 makes the ring's text color fully transparent, so any figure it might draw
        // cannot be seen.
        assertEquals(0, Color.alpha(ring.getTextColor()));
    }

    @Test
    public void theUndoSnackbarOfACancelledRecordingReadsOnItsBackground() throws Exception {
        LoggedInStart.logIn();
        RecordingRowActionsTest.syncChannels();
        MobileActivity activity = LoggedInStart.start(null);
        LoggedInStart.open(activity, DrawerItem.RECORDINGS);
        ((RecyclerView) activity.findViewById(R.id.recording_list)).getChildAt(0)
                .findViewById(R.id.list_item_recordings_overflow_menu_container).performClick();
        LoggedInStart.settle();
        RecordingRowActionsTest.choose(activity, RecordingAction.CANCEL_EPISODE);
        View root = activity.getWindow().getDecorView();
        // The undo action appears only after the cancel goes through, so the test settles up to 40
        // times until a view with the undo text is found, rather than waiting forever.
        for (int i = 0; i < 40 && LoggedInStart.find(root, activity.getString(R.string.undo)) == null; i++) {
            LoggedInStart.settle();
        }
        TextView text = root.findViewById(R.id.snackbar_text);
        TextView undo = root.findViewById(R.id.snackbar_action);
        // The background is read from the text view's grandparent; the cast expects a plain
        // ColorDrawable there, so any other background drawable ends the test with a
        // ClassCastException.
        int background = ((ColorDrawable) ((View) text.getParent().getParent()).getBackground()).getColor();
        for (TextView view : new TextView[] {text, undo}) {
            // The shown color joins the text color to the view's alpha: an alpha of 0.5 gives
            // round(127.5) = 128, that is 0x80, so a faded text is judged as it is drawn.
            int shown = ColorUtils.setAlphaComponent(view.getCurrentTextColor(), Math.round(255 * view.getAlpha()));
            assertTrue(Integer.toHexString(shown) + " on " + Integer.toHexString(background),
                    ColorUtils.calculateContrast(shown, background) >= 4.5);
        }
        // The recording comes back, as the other tests of this class expect it.
        undo.performClick();
        LoggedInStart.settle();
    }

    @Test
    public void recordingsDeepLinkShowsTheRecordingsHubWithTheRecording() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start("recordings");
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        // The class is matched by its simple name, so a rename of the hub class fails this check.
        assertEquals("HubFragment2", screen.getClass().getSimpleName());
        String texts = LoggedInStart.texts(screen.getView());
        assertTrue(texts, texts.contains("My recordings"));
        assertTrue(texts, texts.contains("Morning News"));
    }
}
