package com.lanvonex.mobile.components.recording;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.core.player.types.RecordingPlayable;
import com.lanvonex.core.service.retrofit.WatchManager;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.fragments.MobilePlayerFragment;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.lang.reflect.Field;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A tap on a row of the recordings screen plays that recording in the player above the screen. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class RecordingRowPlaybackTest extends ServerTest {

    /**
     * Robolectric resets the framework's media router between tests but not androidx MediaRouter's process-wide
     * router, which the player's cast button makes and which would call into the reset one: the test starts with a
     * fresh one, as a new process has, and leaves none behind for later tests.
     */
    @Before
    @After
    public void freshMediaRouter() throws ReflectiveOperationException {
        Field global = androidx.mediarouter.media.MediaRouter.class.getDeclaredField("sGlobal");
        global.setAccessible(true);
        global.set(null, null);
    }

    @Test
    public void tappingARecordingRowPlaysTheRecording() throws Exception {
        LoggedInStart.logIn();
        // The row opens its recording only once its channel is known and unlocked.
        RecordingRowActionsTest.syncChannels();
        MobileActivity activity = LoggedInStart.start(null);
        Fragment screen = LoggedInStart.open(activity, DrawerItem.RECORDINGS);
        RecyclerView list = screen.requireView().findViewById(R.id.recording_list);
        View row = list.getChildAt(0);
        assertNotNull("first row", row);
        assertNotNull(LoggedInStart.find(row, "Morning News"));
        row.findViewById(R.id.list_item_recording_root).performClick();

        WatchManager watch = null;
        for (int i = 0; i < 20 && !(watch != null && watch.getPlayable() instanceof RecordingPlayable); i++) {
            LoggedInStart.settle();
            MobilePlayerFragment player = (MobilePlayerFragment) activity.getSupportFragmentManager().findFragmentByTag("player");
            watch = player == null ? null : player.watchManager;
        }
        assertNotNull("player shown", watch);
        assertTrue(String.valueOf(watch.getPlayable()), watch.getPlayable() instanceof RecordingPlayable);
        assertEquals(9001L, ((RecordingPlayable) watch.getPlayable()).getRecordingInfo().getId());
        assertTrue(activity.findViewById(R.id.main_container_top).isShown());

        // Playback ends here, as the player's stop does it, so nothing plays on in later tests.
        watch.stopPlayback();
        LoggedInStart.settle();
        assertNull(watch.getPlayable());
    }
}
