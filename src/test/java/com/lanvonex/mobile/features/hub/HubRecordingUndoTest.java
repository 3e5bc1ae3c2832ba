package com.lanvonex.mobile.features.hub;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.ViewIds;

import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.components.recording.RecordingRowActionsTest;
import com.lanvonex.mobile.models.DrawerItem;
import com.mnet.player.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A recording cancelled from its teaser's sheet in the recordings hub comes back through the snackbar's undo. */
@RunWith(RobolectricTestRunner.class)
public class HubRecordingUndoTest {

    @Before
    public void startServer() throws Exception {
        ProgramStart.startServer();
    }

    @After
    public void stopServer() {
        ProgramStart.stopServer();
    }

    @Test
    public void cancelledRecordingTeaserIsRestoredOnServerAndLocallyByUndo() throws Exception {
        LoggedInStart.logIn();
        RecordingRowActionsTest.syncChannels();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment hub = LoggedInStart.open(activity, DrawerItem.HUBTYPE_RECORDINGS);
        LoggedInStart.settle();
        View title = find(hub.requireView(), "Morning News");
        assertNotNull(LoggedInStart.texts(hub.requireView()), title);
        View teaser = title;
        while (teaser.findViewById(ViewIds.moreInfoTextView) == null) {
            teaser = (View) teaser.getParent();
        }
        teaser.findViewById(ViewIds.moreInfoTextView).performClick();
        LoggedInStart.settle();
        View root = activity.getWindow().getDecorView().getRootView();
        View item = sheetItem(activity, activity.getString(R.string.cancel_this_recording),
                activity.getString(R.string.cancel_this_episode));
        while (!item.isClickable()) {
            item = (View) item.getParent();
        }
        item.performClick();
        for (int i = 0; i < 10 && serverIds().contains(9001L); i++) {
            LoggedInStart.settle();
        }
        assertFalse(serverIds().contains(9001L));

        // The snackbar is shown once the removal's answer has reached the view.
        View undo = null;
        for (int i = 0; i < 10 && undo == null; i++) {
            LoggedInStart.settle();
            undo = find(activity.getWindow().getDecorView(), activity.getString(R.string.undo));
        }
        assertNotNull("undo in " + LoggedInStart.texts(root), undo);
        undo.performClick();
        for (int i = 0; i < 10 && !serverIds().contains(9001L); i++) {
            LoggedInStart.settle();
        }
        assertTrue(serverIds().contains(9001L));
        List<Long> local = new ArrayList<>();
        for (RecordingInfo info : ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent()
                .getPlayerSettings().getAllRecordings().blockingFirst()) {
            local.add(info.getId());
        }
        assertTrue(local.toString(), local.contains(9001L));
    }

    /** The item of the sheet shown (any window) with one of the texts. */
    private static View sheetItem(MobileActivity activity, String... texts) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof androidx.fragment.app.DialogFragment && ((androidx.fragment.app.DialogFragment) fragment).getDialog() != null) {
                View sheet = ((androidx.fragment.app.DialogFragment) fragment).getDialog().getWindow().getDecorView();
                for (String text : texts) {
                    View item = find(sheet, text);
                    if (item != null) {
                        return item;
                    }
                }
                throw new AssertionError("no cancel item in " + LoggedInStart.texts(sheet));
            }
        }
        throw new AssertionError("no sheet shown");
    }

    private static List<Long> serverIds() {
        List<Long> ids = new ArrayList<>();
        for (RecordingInfo info : LoggedInStart.zapi().fetchRecordings().blockingGet()) {
            ids.add(info.getId());
        }
        return ids;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && view.isShown() && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
