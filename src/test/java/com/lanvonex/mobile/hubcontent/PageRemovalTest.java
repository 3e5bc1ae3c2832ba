/*
 * Selects the whole page of a recordings collection with "Select all" and removes it. The removal
 * is checked in three places: the confirmation's wording, the toast, and the server's own
 * recordings list. The list shown on screen is checked again after the delayed reload. The edit
 * control is tapped twice with the select-all tap between them: the first tap enters selection and
 * the second opens the confirmation.
 */
package com.lanvonex.mobile.hubcontent;

import static com.lanvonex.mobile.LoggedInStart.drillDown;
import static com.lanvonex.mobile.LoggedInStart.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** In a recordings collection's hub content, "Select all" removes every recording of the page (the collection, less exclusions). */
@RunWith(RobolectricTestRunner.class)
public class PageRemovalTest extends ServerTest {

    @Test
    public void selectAllRemovesTheWholeCollectionAfterConfirming() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        View root = drillDown(activity).getView();
        // This precondition makes the final assertFalse meaningful: the title has to be shown
        // before it can disappear.
        assertTrue(LoggedInStart.texts(root).contains("Morning News"));

        View edit = root.findViewById(R.id.editLayout);
        edit.performClick();
        LoggedInStart.settle();
        // The select-all text is searched in the activity's whole window rather than under the
        // drill-down root.
        tap(activity.getWindow().getDecorView(), activity.getString(R.string.select_all));
        LoggedInStart.settle();
        edit.performClick();
        LoggedInStart.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(String.valueOf(dialog), dialog instanceof AlertDialog && dialog.isShowing());
        // The warning is the resource string formatted with the count "1", so the page holds one
        // recording. That matches the "1 recording removed" toast below.
        assertEquals(activity.getString(R.string.batch_recording_removal_warning, "1"), ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoggedInStart.settle();
        assertEquals("1 recording removed", ShadowToast.getTextOfLatestToast());
        // blockingGet waits for the server's answer. An empty list shows that the removal reached
        // the server, not just the screen.
        assertTrue(LoggedInStart.zapi().fetchRecordings().blockingGet().isEmpty());
        // One second of looper time lets the delayed reload run before the list is checked again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoggedInStart.settle();
        assertFalse(LoggedInStart.texts(root).contains("Morning News"));
    }
}
