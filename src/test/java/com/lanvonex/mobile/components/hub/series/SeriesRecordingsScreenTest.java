package com.lanvonex.mobile.components.hub.series;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Switch;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.lanvonex.core.model.RecordingInfo;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.components.recording.RecordingRowActionsTest;
import com.lanvonex.mobile.models.DrawerItem;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/**
 * A TV series teaser of the VOD hub opens the series screen: its title, its season tab and its episodes; its switch
 * records the whole series by its series id (the server records the episodes still to come).
 */
@RunWith(RobolectricTestRunner.class)
public class SeriesRecordingsScreenTest extends ServerTest {

    @Test
    public void seriesTeaserShowsTheSeriesAndItsEpisodes() throws Exception {
        Fragment screen = openSeriesTeaser(true);
        assertTrue(String.valueOf(screen), screen instanceof SeriesFragment);
        String texts = LoggedInStart.texts(screen.requireView());
        assertTrue(texts, texts.contains("Little Robots"));
        assertTrue(texts, texts.contains("The Lost Bolt") && texts.contains("The Big Spring") && texts.contains("The Tiny Nut"));
    }

    @Test
    public void theSeriesPageSwitchRecordsTheSeriesBySeriesId() throws Exception {
        Fragment page = openSeriesTeaser(true);
        Switch seriesSwitch = page.requireView().findViewById(R.id.seriesRecordingStateSwitch);
        assertFalse(seriesSwitch.isChecked());
        assertFalse(programIds().contains(4003L));
        seriesSwitch.performClick();
        LoggedInStart.settle();

        assertEquals(page.getString(R.string.series_recording_activated), ShadowToast.getTextOfLatestToast());
        // The server recorded the episode still to come (The Tiny Nut) of series 503 on kids1.
        assertTrue(programIds().toString(), programIds().contains(4003L));
        assertTrue(seriesSwitch.isChecked());
    }

    /**
     * Logs in, starts, opens the VOD hub from the drawer and taps the "Little Robots" series teaser; with
     * {@code channels}, the channel list is stored first, as the login's channel worker stores it.
     */
    private static Fragment openSeriesTeaser(boolean channels) throws Exception {
        LoggedInStart.logIn();
        if (channels) {
            RecordingRowActionsTest.syncChannels();
        }
        MobileActivity activity = LoggedInStart.start(null);
        Fragment hub = LoggedInStart.open(activity, DrawerItem.VOD);
        LoggedInStart.settle();
        View root = hub.requireView();
        for (int i = 0; i < 20 && LoggedInStart.find(root, "Little Robots") == null; i++) {
            scrollRows(root);
            LoggedInStart.settle();
        }
        LoggedInStart.tap(root, "Little Robots");
        LoggedInStart.settle();
        LoggedInStart.settle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
    }

    /** A series whose channel is not in the stored channel list (kids1 not stored yet) still shows its screen. */
    @Test
    public void seriesOfAChannelNotInTheChannelListIsShown() throws Exception {
        Fragment screen = openSeriesTeaser(false);
        assertTrue(String.valueOf(screen), screen instanceof SeriesFragment);
        String texts = LoggedInStart.texts(screen.requireView());
        assertTrue(texts, texts.contains("Little Robots"));
    }

    private static List<Long> programIds() {
        List<Long> ids = new ArrayList<>();
        for (RecordingInfo info : LoggedInStart.zapi().fetchRecordings().blockingGet()) {
            ids.add(info.getProgramId());
        }
        return ids;
    }

    /** Scrolls every horizontal row on by a short swipe, as a finger would, so later teasers are laid out in turn. */
    private static void scrollRows(View view) {
        if (view instanceof RecyclerView && ((RecyclerView) view).getLayoutManager() != null
                && ((RecyclerView) view).getLayoutManager().canScrollHorizontally()) {
            ((RecyclerView) view).scrollBy(300, 0);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                scrollRows(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
