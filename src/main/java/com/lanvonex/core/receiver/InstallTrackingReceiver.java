package com.lanvonex.core.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.adjust.sdk.AdjustReferrerReceiver;
import com.lanvonex.core.util.Logger;

/**
 * Passes one install broadcast to two receivers in turn with the same context and intent. An
 * exception from the first stops the second.
 */
public class InstallTrackingReceiver extends BroadcastReceiver {
    public static final String TAG = InstallTrackingReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Logger.debug(TAG, "onReceive()");
        //forward the install referrer broadcast to Adjust
        new AdjustReferrerReceiver().onReceive(context, intent);

        //forward the same broadcast to the Google Analytics receiver
        new com.google.android.gms.analytics.CampaignTrackingReceiver().onReceive(context, intent);

    }
}
