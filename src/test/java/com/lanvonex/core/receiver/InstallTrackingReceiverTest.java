package com.lanvonex.core.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.adjust.sdk.SharedPreferencesManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The install-referrer broadcast as the store sends it, through the receiver the manifest registers. */
@RunWith(RobolectricTestRunner.class)
public class InstallTrackingReceiverTest {

    @Test
    public void referrerBroadcastReachesAdjust() throws InterruptedException {
        Context context = RuntimeEnvironment.getApplication();
        context.sendBroadcast(new Intent("com.android.vending.INSTALL_REFERRER")
                .setPackage(context.getPackageName())
                .putExtra("referrer", "utm_source%3Dstore_test%26utm_campaign%3Dlaunch"));
        // Adjust keeps the referrer until its session sends it; it stores it on a background thread.
        String kept = "";
        for (int i = 0; i < 50 && !kept.contains("store_test"); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
            kept = new SharedPreferencesManager(context).getRawReferrerArray().toString();
        }
        assertTrue(kept, kept.contains("store_test"));
    }
}
