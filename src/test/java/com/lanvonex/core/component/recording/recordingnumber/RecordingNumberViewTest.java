/*
 * Logs in, opens the recordings screen and finds the quota view inside the fragment in the bottom
 * container. It then checks the view's label and donut against the playlist the server reports.
 * Next it pushes a new playlist duration through the app settings and checks that both the label
 * and the donut follow it. The donut's maximum and progress are counted in minutes.
 */
package com.lanvonex.core.component.recording.recordingnumber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.TextView;

import androidx.fragment.app.Fragment;

import app.base.ViewIds;

import com.github.lzyzsd.circleprogress.DonutProgress;
import com.lanvonex.core.service.response.PlaylistDurationResponse;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The quota indicator of the recordings hub: playlist time in use of the session's maximum. */
@RunWith(RobolectricTestRunner.class)
public class RecordingNumberViewTest extends ServerTest {

    @Test
    public void hubShowsHoursInUseOfTheMaximumAndMinutesBelowAnHour() throws Exception {
        LoggedInStart.logIn();
        MobileActivity activity = LoggedInStart.start("recordings");
        Fragment hub = activity.getSupportFragmentManager().findFragmentById(R.id.main_container_bottom);
        // The lookup goes through the hub fragment's own view, so the fragment must be attached
        // when this runs.
        RecordingNumberView quota = hub.getView().findViewById(R.id.numberOfRecordingView);
        assertNotNull(quota);
        TextView text = quota.findViewById(ViewIds.numberOfRecordingsTextView);
        DonutProgress donut = quota.findViewById(ViewIds.numberOfRecordingsDonutProgress);
        // The server's playlist holds one 60-minute recording; the session allows 6000 minutes.
        assertEquals("1 of 100 hours", text.getText().toString());
        // 6000 minutes is 100 hours, and 60 minutes is the one hour the label shows as "1 of 100
        // hours".
        assertEquals(6000, donut.getMax());
        assertEquals(60, donut.getProgress());

        // A new playlist duration from the server reaches the indicator at once.
        PlaylistDurationResponse response = new com.google.gson.Gson()
                .fromJson("{\"success\":true,\"playlist_duration\":45}", PlaylistDurationResponse.class);
        ((MobileApp) RuntimeEnvironment.getApplication()).getAppComponent().getBootstrapper().setPlaylistDuration(response);
        // The new duration is asserted only after settle returns.
        LoggedInStart.settle();
        // 45 is under an hour, so the label switches to minutes while the maximum stays in hours.
        assertEquals("45 minutes of 100 hours", text.getText().toString());
        // Only the progress changes; the maximum of 6000 is left as it was.
        assertEquals(45, donut.getProgress());
    }
}
