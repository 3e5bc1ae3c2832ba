/*
 * Opens the help overlay from the drawer, clicks each of its link views, and checks the intent
 * each click starts: the help page and the store entry as view intents, the feedback mail as a
 * send-to intent whose body begins with the feedback text.
 */
package com.lanvonex.mobile.components.help;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The help overlay opens the help page and the feedback mail from its own links. */
@RunWith(RobolectricTestRunner.class)
public class HelpScreenTest extends ServerTest {

    private static Intent click(MobileActivity activity, View root, int id) {
        // The click may post its work, so the main looper is idled before reading the result.
        root.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Removes and returns the next recorded activity start, so consecutive calls see
        // successive starts.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void linksOpenHelpPageFeedbackMailAndStore() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start(null);
        View root = LoggedInStart.open(activity, DrawerItem.HELP).getView();

        Intent help = click(activity, root, R.id.help_help_link);
        assertEquals(Intent.ACTION_VIEW, help.getAction());
        assertEquals("http://www.provider.example/hilfe-service/", help.getDataString());

        Intent feedback = click(activity, root, R.id.help_feedback_link);
        assertEquals(Intent.ACTION_SENDTO, feedback.getAction());
        assertEquals("mailto:info@provider.example", feedback.getDataString());
        // Only the prefix is checked; text may follow the feedback body.
        assertTrue(feedback.getStringExtra(Intent.EXTRA_TEXT).startsWith(activity.getString(R.string.feedback_body)));

        Intent rate = click(activity, root, R.id.help_rate_link);
        assertEquals(Intent.ACTION_VIEW, rate.getAction());
        assertEquals("market://details?id=com.mnet.player", rate.getDataString());
        assertFalse("no like page without a country value", root.findViewById(R.id.help_like_link).isShown());
    }
}
