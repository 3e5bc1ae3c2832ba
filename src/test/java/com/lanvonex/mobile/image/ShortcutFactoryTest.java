/*
 * Checks the launcher shortcuts MobileActivity publishes after a logged-in start. The last live
 * channel "sport1" is stored through the bootstrapper before the start. The dynamic shortcuts are
 * then read back from ShortcutManager as "id deep-link" strings and compared in order. The
 * expected order is last_watched (the stored channel), then channels, then recordings.
 */
package com.lanvonex.mobile.image;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.content.pm.ShortcutInfo;
import android.content.pm.ShortcutManager;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The launcher shortcuts MobileActivity publishes at its start, each a deep link back into the app. */
@RunWith(RobolectricTestRunner.class)
public class ShortcutFactoryTest extends ServerTest {

    /**
     * Joins each shortcut's id and its intent's data URI with one space, keeping the order in
     * which ShortcutManager returns them.
     */
    private static List<String> published(MobileActivity activity) {
        List<String> out = new ArrayList<>();
        for (ShortcutInfo s : activity.getSystemService(ShortcutManager.class).getDynamicShortcuts()) {
            out.add(s.getId() + " " + s.getIntent().getData());
        }
        return out;
    }

    @Test
    public void loggedInStartPublishesLastChannelChannelsAndRecordings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoggedInStart.logIn();
        ((MobileApp) context).getAppComponent().getBootstrapper().setLastLiveChannel("sport1");
        // The deep-link base is built from the scheme and host resources, so the expectations
        // follow whatever values the build defines.
        String base = context.getString(R.string.DEEP_LINK_SCHEME) + "://" + context.getString(R.string.DEEP_LINK_HOST);

        MobileActivity activity = LoggedInStart.start(null);
        List<String> expected = new ArrayList<>();
        expected.add("last_watched " + base + "/live/sport1");
        expected.add("channels " + base + "/channels");
        expected.add("recordings " + base + "/recordings");
        // List equality makes both order and count part of the check.
        assertEquals(expected, published(activity));
    }
}
