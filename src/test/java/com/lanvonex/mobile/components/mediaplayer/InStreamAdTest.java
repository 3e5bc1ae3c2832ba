package com.lanvonex.mobile.components.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileActivity;
import com.lanvonex.mobile.ProgramStart;
import com.lanvonex.mobile.cast.CastingStart;
import com.lanvonex.mobile.ServerTest;
import com.mnet.player.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;


/**
 * Job 6, in-stream video ads: the stand-in server's kids1 carries a 15 s pre-roll (data.json in_stream_ads) whose
 * VAST URL comes with the live watch answer; the IMA stand-in fetches it and plays the ad through the player's ad
 * listeners. The session lets ads be skipped after 5 s (ad_skip_time), so the user sees the countdown, then "Skip
 * ad"; the tap skips the ad and the live ad is reported complete to the server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = CastingStart.WidevineDevice.class)
public class InStreamAdTest extends ServerTest {

    @Test
    public void liveAdCountsDownToItsSkipButtonAndTheSkippedAdIsReportedComplete() throws Exception {
        LoggedInStart.logInWithChannelsAndGuide();
        MobileActivity activity = LoggedInStart.playLive("kids1");
        TextView skip = activity.findViewById(R.id.view_ad_layout_ima_forced_skip_textview);

        LoggedInStart.runUntil("countdown, have " + skip.getText(), () -> skip.getVisibility() == View.VISIBLE
                && "Skip ad in 5 seconds".contentEquals(skip.getText()));
        assertTrue(skip.isShown());
        LoggedInStart.runUntil("countdown at 2, have " + skip.getText(), () -> "Skip ad in 2 seconds".contentEquals(skip.getText()));
        LoggedInStart.runUntil("skip button, have " + skip.getText(), () -> "Skip ad".contentEquals(skip.getText()));
        assertEquals(Collections.emptyList(), ProgramStart.server().adCompletions());

        LoggedInStart.tap(activity.getWindow().getDecorView(), "Skip ad");
        LoggedInStart.runUntil("ad skipped and reported, have " + ProgramStart.server().adCompletions(),
                () -> skip.getVisibility() == View.GONE && !ProgramStart.server().adCompletions().isEmpty());
        assertEquals(Collections.singletonList(LoggedInStart.EMAIL), ProgramStart.server().adCompletions());
    }
}
