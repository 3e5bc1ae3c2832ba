/*
 * Removes a selected recording from the drill-down of a recordings collection. The edit control is
 * tapped once to start selecting, then a title is tapped, and the edit control is tapped again,
 * which opens a confirmation dialog. Confirming it shows a toast that counts the removals. Once
 * the main looper has advanced, the title is gone from the list. Each interaction is followed by
 * LoggedInStart.settle before the next step or assertion.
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

/** In a recordings collection's hub content (the VOD page's "Recorded films" drill-down), chosen recordings are removed together. */
@RunWith(RobolectricTestRunner.class)
public class BatchRemovalTest extends ServerTest {

    @Test
    public void chosenRecordingsAreRemovedTogetherAfterConfirming() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        View root = drillDown(activity).getView();
        View edit = root.findViewById(R.id.editLayout);
        edit.performClick();
        LoggedInStart.settle();
        // Tapping a title while in selection mode adds that recording to the selection.
        tap(root, "Morning News");
        LoggedInStart.settle();
        String editLabel = ((TextView) root.findViewById(R.id.editText)).getText().toString();
        // With one recording chosen, the edit label must contain the digit 1 as the size of the
        // selection. The label text doubles as the failure message.
        assertTrue(editLabel, editLabel.contains("1"));

        // The second tap on the same control opens the removal confirmation instead of starting
        // selection again, because a selection now exists.
        edit.performClick();
        LoggedInStart.settle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog must be a showing AlertDialog so that the cast and the positive-button click
        // below hold. On failure the message prints whatever dialog was found, or null.
        assertTrue(String.valueOf(dialog), dialog instanceof AlertDialog && dialog.isShowing());
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        LoggedInStart.settle();
        assertEquals("1 recording removed", ShadowToast.getTextOfLatestToast());
        // the collection is loaded again half a second after the removal
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        LoggedInStart.settle();
        // The check scans every text under the drill-down root, so any leftover row with that
        // title fails it.
        assertFalse(LoggedInStart.texts(root).contains("Morning News"));
    }
}
