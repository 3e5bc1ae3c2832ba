package com.lanvonex.core.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lanvonex.core.epg.EpgCache;
import com.lanvonex.core.model.ProgramInfo;
import com.lanvonex.mobile.LoggedInStart;
import com.lanvonex.mobile.MobileApp;
import com.lanvonex.mobile.ServerTest;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The recall rules the player and the channel list rest on, with the graph's RecallPolicy on the stand-in server's
 * session (recall and selective recall eligible, seven days of recall, country DE) and its programme guide.
 */
@RunWith(RobolectricTestRunner.class)
public class RecallPolicyTest extends ServerTest {

    @Test
    public void selectiveRecallRunningAndFutureShows() throws InterruptedException {
        LoggedInStart.logIn();
        MobileApp app = (MobileApp) RuntimeEnvironment.getApplication();
        RecallPolicy policy = app.getAppComponent().getUserSettings();
        EpgCache epg = app.getAppComponent().getEpgCache();
        ProgramInfo past = epg.findShow(1001, "news1", true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
        ProgramInfo running = epg.findShow(1003, "news1", true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();
        ProgramInfo future = epg.findShow(1004, "news1", true)
                .subscribeOn(io.reactivex.schedulers.Schedulers.io()).blockingGet();

        assertEquals(7, policy.getRecallDays());
        assertTrue(policy.isAnyRecallEligible());

        // A past show of a selective-recall channel is recallable without looking at the channel.
        assertTrue(policy.isSelectiveRecallShow(past));
        assertTrue(policy.isRecallable(null, past));
        assertFalse("no channel, no plain recall", policy.canRecallShow(null, past));
        assertFalse(policy.isShowInWindow(past));

        assertTrue(policy.isShowInWindow(running));
        assertTrue(policy.isPlayableProgram(running));
        assertFalse(policy.isProgramStartValid(running));

        // A show that has not started is never recalled, even on a selective-recall channel.
        assertFalse(policy.isSelectiveRecallShow(future));
        assertFalse(policy.isRecallable(null, future));
        assertTrue(policy.isProgramStartValid(future));
        assertFalse(policy.isShowRecallable(future, false));
    }
}
