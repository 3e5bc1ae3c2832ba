package com.lanvonex.mobile.components.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import androidx.fragment.app.Fragment;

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
        assertEquals(1, available.getAdapter().getItemCount());
    }

    @Test
    public void recordingsDeepLinkShowsTheRecordingsHubWithTheRecording() throws InterruptedException {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start("recordings");
        Fragment screen = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        assertEquals("HubFragment2", screen.getClass().getSimpleName());
        String texts = LoggedInStart.texts(screen.getView());
        assertTrue(texts, texts.contains("My recordings"));
        assertTrue(texts, texts.contains("Morning News"));
    }
}
