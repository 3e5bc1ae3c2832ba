/*
 * Thin wrapper over the AndroidX LocalBroadcastManager instance for the given Context, so
 * broadcasts stay inside the app's process. A receiver is removed only by passing the same
 * receiver object to unregisterReceiver.
 */
package app.util2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public class LocalBroadcastHelper {

    private final LocalBroadcastManager broadcastManager;

    public LocalBroadcastHelper(Context context) {
        this.broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        broadcastManager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        broadcastManager.unregisterReceiver(receiver);
    }

    public void sendBroadcast(Intent intent) {
        broadcastManager.sendBroadcast(intent);
    }
}
